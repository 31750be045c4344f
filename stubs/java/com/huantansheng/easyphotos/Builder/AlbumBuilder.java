// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry here serves: the album
// request. start() opens the system's image picker (ACTION_GET_CONTENT, image/*), with the camera
// offered beside it when asked for and the file provider covers the photo file, and hands the
// chosen images (at most count) to the callback, or a cancel when none was chosen.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike EasyPhotos, which opens its own album screen, this stub hands the choice to the system's
 * image picker, and to the camera only through a chooser.
 */
public class AlbumBuilder {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private final boolean showCamera;
    private int count = 1;
    private String fileProviderAuthority;

    public AlbumBuilder(FragmentActivity activity, boolean showCamera) {
        this.activity = activity;
        this.showCamera = showCamera;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** The authority of the app's FileProvider, through which the camera writes its photo. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    public void start(SelectCallback callback) {
        File shot = showCamera ? new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg") : null;
        Uri shotUri = shot == null ? null : providerUri(shot);
        String key = "easyphotos_album_" + NEXT_KEY.getAndIncrement();
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    ArrayList<Photo> photos = picked(result, shot, shotUri);
                    if (photos.isEmpty()) {
                        callback.onCancel();
                    } else {
                        // The original-image flag is always false here, whatever the user chose.
                        callback.onResult(photos, false);
                    }
                });
        launcher[0].launch(pickIntent(shotUri));
    }

    private Uri providerUri(File file) {
        if (fileProviderAuthority == null) {
            return null;
        }
        try {
            return FileProvider.getUriForFile(activity, fileProviderAuthority, file);
        } catch (IllegalArgumentException e) {
            return null; // the provider does not cover the file: no camera
        }
    }

    private Intent pickIntent(Uri shotUri) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        if (shotUri == null) {
            return pick;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, shotUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        camera.setClipData(ClipData.newRawUri(null, shotUri));
        return Intent.createChooser(pick, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {camera});
    }

    private ArrayList<Photo> picked(ActivityResult result, File shot, Uri shotUri) {
        ArrayList<Photo> photos = new ArrayList<>();
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                // The count limit is applied here, after the picker returns, by dropping extra
                // images; EasyPhotos limits the selection on its album screen instead.
                for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        photos.add(new Photo(clip.getItemAt(i).getUri()));
                    }
                }
            } else if (data != null && data.getData() != null) {
                photos.add(new Photo(data.getData()));
            } else if (shotUri != null && shot.length() > 0) {
                photos.add(new Photo(shotUri));
            }
        }
        if (shot != null && (photos.isEmpty() || !photos.get(0).uri.equals(shotUri))) {
            shot.delete();
        }
        return photos;
    }
}
