// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry here serves: one chosen
// photo. The app reads only its uri.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public final Uri uri;

    public Photo(Uri uri) {
        this.uri = uri;
    }
}
