// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry here serves: the entry
// point that opens the album. Here the album is the system's picker (see AlbumBuilder).
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    private EasyPhotos() {
    }

    /**
     * isShowCamera offers taking a photo as well; useWidth (reading each photo's size) and the
     * engine (drawing the album's thumbnails) are the library's own album's, which the system
     * picker does without.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera,
            boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera);
    }
}
