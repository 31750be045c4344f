package com.pelvezo.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * A screen's title bar: a back button on the left, the title in the middle and an optional
 * button on the right. In a layout, `android:title` is the title, `android:icon` the right
 * button's image and `android:textColor` the title's colour. Tapping back acts as the back key.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftView = ImageView(context)
    private val titleView = TextView(context)
    private val rightView = ImageView(context)

    init {
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        val a = context.obtainStyledAttributes(
            attrs,
            // in ascending id order, as obtainStyledAttributes requires
            intArrayOf(android.R.attr.icon, android.R.attr.textColor, android.R.attr.title)
        )
        val rightIcon = a.getDrawable(0)
        a.getColorStateList(1)?.let { titleView.setTextColor(it) }
        titleView.text = a.getText(2)
        a.recycle()

        val theme = context.obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
        leftView.setImageDrawable(theme.getDrawable(0))
        theme.recycle()
        leftView.scaleType = ImageView.ScaleType.CENTER
        leftView.setOnClickListener { findActivity(context)?.onBackPressed() }
        addView(leftView, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.maxLines = 1
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        rightView.scaleType = ImageView.ScaleType.CENTER
        rightView.setImageDrawable(rightIcon)
        rightView.visibility = if (rightIcon == null) GONE else VISIBLE
        addView(rightView, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setRightClick(onClick: () -> Unit) {
        if (rightView.drawable == null) rightView.setImageResource(android.R.drawable.ic_menu_more)
        rightView.visibility = VISIBLE
        rightView.setOnClickListener { onClick() }
    }

    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
