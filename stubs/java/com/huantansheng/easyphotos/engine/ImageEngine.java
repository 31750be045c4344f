// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry here serves: the image
// loader the album is given. The app's GlideImageLoader implements it.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, Uri uri, ImageView imageView);

    void loadBitmapImage(Context context, Uri uri, ImageView imageView);

    void loadDrawable(Context context, Uri uri, ImageView imageView);

    Bitmap getBitmap(Context context, Uri uri, int width, int height) throws Exception;
}
