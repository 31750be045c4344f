package com.lorsario.xiangcai.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The Mine tab's member card: a frame its layout fills. */
class MemberCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
