// Stand-in for libpag's org.libpag.PAGImageView on the TEST class path only (it comes before the
// real class there): the JVM has no libpag native renderer, so the real view cannot be built
// (PAGAnimator.nativeInit), and its obfuscated bytecode cannot be instrumented for a Robolectric
// shadow. Same class, with the members the app calls but composition (nothing can be preloaded
// here, as PAGFile cannot load without libpag): it keeps the path it is given (a file or
// "assets://name"), repeat count and listeners, and renders nothing. play() on loaded
// content reports start, then (for a finite repeat count) end on the main looper, as a finished
// animation does.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PAGImageView extends View {
    private static final String ASSETS = "assets://";

    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final ArrayList<PAGImageViewListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private int repeatCount = 1;
    private boolean playing;

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the path when its file or asset ("assets://name") exists; false otherwise. */
    public boolean setPath(String path) {
        playing = false;
        this.path = exists(path) ? path : null;
        return this.path != null;
    }

    /** Nothing is drawn, so how it would scale does not matter here. */
    public void setScaleMode(int scaleMode) {
    }

    public void setCacheAllFramesInMemory(boolean enable) {
    }

    /** 0 repeats for ever. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = Math.max(repeatCount, 0);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** With nothing loaded there is nothing to play. */
    public void play() {
        if (playing || path == null) {
            return;
        }
        playing = true;
        for (PAGImageViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationStart(this);
        }
        if (repeatCount > 0) {
            main.post(() -> {
                if (!playing) {
                    return;
                }
                playing = false;
                for (PAGImageViewListener l : new ArrayList<>(listeners)) {
                    l.onAnimationEnd(this);
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public void addListener(PAGImageViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playing) {
            playing = false;
            for (PAGImageViewListener l : new ArrayList<>(listeners)) {
                l.onAnimationCancel(this);
            }
        }
    }

    private boolean exists(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.startsWith(ASSETS)) {
            try (InputStream in = getContext().getAssets().open(path.substring(ASSETS.length()))) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new File(path).isFile();
    }
}
