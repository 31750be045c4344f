package com.lorsario.xiangcai.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsario.xiangcai.R

/**
 * One package card of the memory capacity screen: title, price, rule lines, the "recommended" tag
 * and, for the package that covers all roles, its mark. Selected type 1 draws the selected frame,
 * 0 the plain card.
 */
class MemoryCountCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentLayout: LinearLayout
    private val titleView: TextView
    private val priceView: TextView
    private val rulesLayout: LinearLayout
    private val tagView: TextView
    private val allView: ImageView

    private var selectedType = 0
    private var ruleMinLines = 1

    init {
        LayoutInflater.from(context).inflate(R.layout.view_memory_count_card, this, true)
        contentLayout = findViewById(R.id.ll_card_content)
        titleView = findViewById(R.id.tv_card_title)
        priceView = findViewById(R.id.tv_card_price)
        rulesLayout = findViewById(R.id.ll_card_rules)
        tagView = findViewById(R.id.tv_card_tag)
        allView = findViewById(R.id.iv_card_all)
        setSelectedType(0)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setPrice(price: String) {
        priceView.text = price
    }

    /** One line of text a rule; each keeps at least [setRuleMinLines] lines. */
    fun setRules(rules: List<String>?) {
        rulesLayout.removeAllViews()
        rules?.forEach { rule ->
            rulesLayout.addView(TextView(context).apply {
                text = rule
                textSize = 12f
                setTextColor(Color.parseColor("#B0BEC5"))
                minLines = ruleMinLines
            })
        }
    }

    fun setRuleMinLines(lines: Int) {
        ruleMinLines = lines
        ruleViews().forEach { it.minLines = lines }
    }

    /** Whether a rule wraps onto a second line; known once the card has been laid out. */
    fun hasAnyRuleTwoLines(): Boolean = ruleViews().any { it.lineCount >= 2 }

    fun setTagVisible(visible: Boolean) {
        tagView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** True marks the package that unlocks memory for every role. */
    fun setAll(isAll: Boolean) {
        allView.visibility = if (isAll) View.VISIBLE else View.GONE
    }

    /** A lone card centres its content across the width it then has. */
    fun setSingleMode(single: Boolean) {
        contentLayout.gravity = if (single) Gravity.CENTER_HORIZONTAL else Gravity.START
    }

    fun setSelectedType(type: Int) {
        selectedType = type
        setBackgroundResource(if (type == 1) R.drawable.bg_selected_frame else R.drawable.bg_shape_161616_10dp)
    }

    fun getSelectedType(): Int = selectedType

    private fun ruleViews() = (0 until rulesLayout.childCount).map { rulesLayout.getChildAt(it) as TextView }
}
