package com.lorsario.xiangcai.exts

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** A Glide request for a network address; a null or empty address fails to the placeholder. */
fun RequestManager.loadUrl(url: String?): RequestBuilder<Drawable> = load(url)

/** A Glide request for any image source: an address, a file path, a Uri or a File. */
fun RequestManager.loadImage(source: Any?): RequestBuilder<Drawable> = load(source)

/** Loads [source] into this view, with the load bound to [context]'s lifecycle. */
fun ImageView.loadImage(context: Context, source: Any?) {
    Glide.with(context).load(source).into(this)
}
