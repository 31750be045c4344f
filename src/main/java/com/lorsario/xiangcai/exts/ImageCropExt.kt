package com.lorsario.xiangcai.exts

import android.graphics.Matrix
import android.widget.ImageView
import java.util.WeakHashMap

/**
 * Scales the image to cover the view and keeps its top edge at the top: the crop falls on the
 * bottom (and evenly on both sides), so a portrait background shows its upper part.
 */
fun setTopCropMatrix(imageView: ImageView) {
    val drawable = imageView.drawable ?: return
    val viewWidth = imageView.width - imageView.paddingLeft - imageView.paddingRight
    val viewHeight = imageView.height - imageView.paddingTop - imageView.paddingBottom
    val drawableWidth = drawable.intrinsicWidth
    val drawableHeight = drawable.intrinsicHeight
    if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) return
    val scale = maxOf(viewWidth.toFloat() / drawableWidth, viewHeight.toFloat() / drawableHeight)
    val matrix = Matrix()
    matrix.setScale(scale, scale)
    matrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, 0f)
    imageView.scaleType = ImageView.ScaleType.MATRIX
    imageView.imageMatrix = matrix
}

/** The views that already re-apply the crop on layout, so a second call adds no second listener. */
private val autoTopCropViews = WeakHashMap<ImageView, Unit>()

/** Keeps [setTopCropMatrix] applied whenever the view is laid out again (new size or new image). */
fun ImageView.setupAutoTopCrop() {
    if (!autoTopCropViews.containsKey(this)) {
        autoTopCropViews[this] = Unit
        addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> setTopCropMatrix(view as ImageView) }
    }
    setTopCropMatrix(this)
}
