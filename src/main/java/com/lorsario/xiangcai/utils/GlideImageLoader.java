/*
 * Implements the EasyPhotos image engine on top of Glide, scoping each request to the given
 * Context. getInstance lazily creates one shared instance. getBitmap blocks for a decoded Bitmap
 * of the requested size, while the three load methods fill an ImageView asynchronously and differ
 * only in decode type and whether a cross-fade is applied.
 */
package com.lorsario.xiangcai.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.util.concurrent.ExecutionException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 图片加载实现
 */
public class GlideImageLoader implements ImageEngine {
    public static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                // Rechecked under the lock so two threads that both saw null don't each create an
                // instance.
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }

        return instance;
    }



    @Override
    public Bitmap getBitmap(Context context, Uri uri, int width, int height) throws InterruptedException, ExecutionException {
        // get() blocks the caller until decoding finishes; load failures surface as
        // ExecutionException.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }



    @Override
    public void loadDrawable(Context context, Uri uri, ImageView imageView) {
        Glide.with(context)
                .asDrawable()
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }

    @Override
    public void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadBitmapImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(uri).into(imageView);
    }
}
