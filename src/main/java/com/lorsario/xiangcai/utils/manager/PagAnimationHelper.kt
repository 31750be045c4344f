package com.lorsario.xiangcai.utils.manager

import android.util.Log
import org.libpag.PAGImageView

/**
 * Plays the PAG animations kept in the app's assets. An asset that cannot be loaded or played (a
 * placeholder file, or no PAG renderer at all) is skipped: the view shows nothing and the screen
 * goes on.
 */
object PagAnimationHelper {

    private const val TAG = "PagAnimationHelper"

    /**
     * Plays [assetName] in [view], [repeatCount] times (0: for ever), reporting to [listener].
     * Returns false when the animation could not be started.
     */
    fun playPag(
        view: PAGImageView,
        assetName: String,
        repeatCount: Int = 0,
        listener: PAGImageView.PAGImageViewListener? = null,
    ): Boolean {
        listener?.let { view.addListener(it) }
        val started = try {
            val preloaded = PagPreloader.get(assetName)
            val loaded = if (preloaded != null) {
                view.composition = preloaded
                true
            } else {
                view.setPath("assets://$assetName")
            }
            if (loaded) {
                view.setRepeatCount(repeatCount)
                view.play()
            }
            loaded
        } catch (e: Throwable) {
            Log.w(TAG, "cannot play $assetName", e)
            false
        }
        if (!started) listener?.let { view.removeListener(it) }
        return started
    }
}

/** Plays [assetName] in this view, looping: the loading and hint animations. */
fun PAGImageView.playPag(assetName: String): Boolean = PagAnimationHelper.playPag(this, assetName)
