package com.lorsario.xiangcai.exts

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [source] into this view, with the load bound to [context]'s lifecycle. */
fun ImageView.loadImage(context: Context, source: Any?) {
    Glide.with(context).load(source).into(this)
}
