package com.lorsario.xiangcai.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import eightbitlab.com.blurview.BlurView

/**
 * The chat's right drawer: it slides in over the screen, above a dimming mask that closes it when
 * tapped, and shows the role, the user's identity for it and the chat mode. Its blurred backdrop is
 * the layout's BlurView child.
 */
class SlideInDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var isOpened = false
        private set

    private var mask: View? = null
    private val nameView = text(17f, true)
    private val introView = text(13f, false)
    private val identityView = text(13f, false)
    private val modelView = text(14f, false)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val padding = dp(16f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding * 3, padding, padding)
        }
        for (view in listOf(nameView, introView, identityView, modelView)) {
            content.addView(view, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = padding / 2
            })
        }
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        modelView.text = "当前模式：请选择模式"
        identityView.visibility = GONE
    }

    /** [mask] dims the screen while the drawer is open; [blurView] blurs [root] behind the drawer. */
    fun setMaskAndBlur(mask: View, blurView: BlurView?, root: View) {
        this.mask = mask
        mask.setOnClickListener { close() }
        (root as? ViewGroup)?.let { blurView?.setupWith(it)?.setBlurRadius(20f)?.setOverlayColor(Color.parseColor("#99000000")) }
    }

    fun open() {
        if (isOpened) return
        isOpened = true
        mask?.visibility = VISIBLE
        visibility = VISIBLE
        animate().cancel()
        translationX = slideWidth()
        animate().translationX(0f).setDuration(250L).start()
    }

    fun close() {
        if (!isOpened) return
        isOpened = false
        mask?.visibility = GONE
        animate().cancel()
        animate().translationX(slideWidth()).setDuration(250L).withEndAction { visibility = GONE }.start()
    }

    /** The role's name and introduction, and the identity the user chose for it. */
    fun updateInfo(scriptBean: ScriptBean?, userInfo: ScriptUserInfoBean?) {
        nameView.text = scriptBean?.name
        introView.text = scriptBean?.intro
        val gender = userInfo?.gender
        identityView.text = "我的身份：${gender.orEmpty()}"
        identityView.visibility = if (gender.isNullOrEmpty()) GONE else VISIBLE
    }

    fun updateModelInfo(modelName: String) {
        modelView.text = "当前模式：$modelName"
    }

    /** The member (special mode) chat has no mode to choose, so its drawer hides the mode. */
    fun updateMemberModel(isMember: Boolean) {
        modelView.visibility = if (isMember) GONE else VISIBLE
    }

    private fun slideWidth(): Float = (if (width > 0) width else layoutParams?.width?.coerceAtLeast(0) ?: 0).toFloat()

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private fun text(sizeSp: Float, bold: Boolean) = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        if (bold) paint.isFakeBoldText = true
    }
}
