/*
 * Binds chat items of a scripted conversation into four holder kinds, chosen by view type, and
 * styles backgrounds and text from the shared darkMode flag. refreshTheme sets the flag and posts
 * a "theme_update" payload for open_remark and msg items. onBindViewHolder catches that payload
 * and restyles those rows in place without a full bind, so its drawable choices must match each
 * holder's bind. Holders use shared state such as lastAiIndex, showTip and scriptUserInfo, and
 * route clicks to shared callbacks. Only the row at lastAiIndex keeps its next button and tip
 * area.
 */
package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleCoroutineScope

import com.lorsario.xiangcai.exts.singleClick as clickDelay

import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.pelvezo.common.adapter.AppAdapter
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.exts.InputBindingUtils
import com.lorsario.xiangcai.model.ChatMessage
import com.lorsario.xiangcai.widget.selection.SelectableTextView
import com.lorsario.xiangcai.widget.selection.SelectionHelper

import org.libpag.PAGImageView

class TalkMsgAdapter(
    context: Context,
    scope: LifecycleCoroutineScope,
) : BaseTalkMsgAdapter(context, scope) {

    /** 当前主题模式：true = dark，false = light */
    var darkMode: Boolean = false

    /**
     * 切换亮/暗模式，并以 "theme_update" payload 局部刷新 open_remark / msg 类型的 item。
     */
    fun refreshTheme(isDarkMode: Boolean) {
        // The flag is set before any row is notified, because both the partial and the full rebind
        // read darkMode when they run.
        darkMode = isDarkMode
        val list = data
        for (i in list.indices) {
            val type = list[i].type
            // Only these two types are notified. Other rows, including the introduction, keep
            // their old theme until a later full bind.
            if (type == "open_remark" || type == "msg") {
                // The payload makes RecyclerView pass "theme_update" to the three-argument
                // onBindViewHolder below instead of asking for a plain rebind.
                notifyItemChanged(i, "theme_update")
            }
        }
    }

    /**
     * Any viewType other than 2, 3 or 4 falls back to OtherViewHolder, whose bind does nothing, so
     * an unknown type shows the bare item_msg_other layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return when (viewType) {
            2 -> IntroductionAIViewHolder()
            3 -> OpenRemarkViewHolder()
            4 -> ContentAiViewHolder()
            else -> OtherViewHolder()
        }
    }

    /**
     * 重写 onBindViewHolder：
     * - 当 payload 标记为 "theme_update" 时，只刷新背景并按当前主题重新绑定文字；
     * - 其它情况交给父类默认实现。
     */
    override fun onBindViewHolder(holder: AppViewHolder, position: Int, payloads: List<Any>) {
        // Only the first payload is checked. For example, ["theme_update", x] takes the partial
        // path, while [x, "theme_update"] goes to the parent.
        if (payloads.isNotEmpty() && payloads[0] == "theme_update") {
            // The model is read fresh from the current data at this position, so the restyled text
            // matches the list as it is now.
            val model = getItem(position)
            when (holder) {
                is IntroductionAIViewHolder -> {
                    // 介绍区不做局部刷新
                }
                is OpenRemarkViewHolder -> {
                    // This must choose the same drawables as bind(), or a theme switch and a full
                    // bind would give different looks.
                    holder.llContentLeft?.setBackgroundResource(
                        if (darkMode) R.drawable.bg_shape_161616_10dp
                        else R.drawable.bg_shape_000000_80_10dp
                    )
                    // The opening remark shows normalMsg styled as AI text, matching bind().
                    // Visibility is not touched here.
                    holder.tvContentLeft?.let {
                        InputBindingUtils.bindAiText(it, model.normalMsg, darkMode)
                    }
                }
                is ContentAiViewHolder -> {
                    holder.llContentLeft?.setBackgroundResource(
                        if (darkMode) R.drawable.bg_shape_161616_10dp
                        else R.drawable.bg_shape_000000_80_10dp
                    )
                    // As in bind(), the right-hand background goes on the text view itself, not on
                    // llContentRight.
                    holder.tvContentRight?.setBackgroundResource(
                        if (darkMode) R.drawable.bg_shape_7cac15_10dp
                        else R.drawable.bg_shape_ffffff_80_10dp
                    )
                    // 左侧 AI 消息文字
                    holder.tvContentLeft?.let {
                        InputBindingUtils.bindAiText(it, model.aiMsg, darkMode)
                    }
                    // 右侧用户消息文字
                    holder.tvContentRight?.let {
                        InputBindingUtils.bindNormalText(it, model.normalMsg, darkMode)
                    }
                }
                else -> Unit
            }
        } else {
            // Any other payload, or an empty payload list, is passed to the parent implementation.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * AI 对话内容 item，负责：
     * - 左侧 AI 消息与右侧消息的展示；
     * - 底部提示区域的显隐与点击；
     * - 复用全局 tip 逻辑（lastAiIndex / showTip / dismissTip / playNoteTip）。
     */
    inner class ContentAiViewHolder : AppViewHolder(R.layout.item_msg_script_content_ai) {
        /**
         * Views are looked up once when the holder is created. Each one is nullable, and every use
         * goes through ?. so a missing id is skipped.
         */
        val tvContentLeft: SelectableTextView? = findViewById(R.id.tv_content_left)
        val viewBottom1: View? = findViewById(R.id.view_bottom_1)
        val viewBottom2: View? = findViewById(R.id.view_bottom_2)
        val viewBottom3: View? = findViewById(R.id.view_bottom_3)
        val ivTip: PAGImageView? = findViewById(R.id.iv_tip)
        val ivState3Tip: PAGImageView? = findViewById(R.id.iv_state3_tip)

        val tvContentRight: SelectableTextView? = findViewById(R.id.tv_content_right)
        val llContentLeft: ShapeLinearLayout? = findViewById(R.id.ll_content_left)
        val llContentRight: ShapeLinearLayout? = findViewById(R.id.ll_content_right)

        val ivError: ImageView? = findViewById(R.id.iv_error)
        val ivNext: ImageView? = findViewById(R.id.iv_next)

        override fun bind(position: Int) {
            val model = getItem(position)
            // 按当前主题设置背景
            if (darkMode) {
                llContentLeft?.setBackgroundResource(R.drawable.bg_shape_161616_10dp)
                tvContentRight?.setBackgroundResource(R.drawable.bg_shape_7cac15_10dp)
            } else {
                tvContentRight?.setBackgroundResource(R.drawable.bg_shape_ffffff_80_10dp)
                llContentLeft?.setBackgroundResource(R.drawable.bg_shape_000000_80_10dp)
            }
            // An empty aiMsg hides the whole left bubble. The text view is not cleared, so a
            // recycled holder's old text stays in it, hidden.
            if (model.aiMsg.isNotEmpty()) {
                llContentLeft?.visibility = View.VISIBLE
                tvContentLeft?.let { InputBindingUtils.bindAiText(it, model.aiMsg, darkMode) }
            } else {
                llContentLeft?.visibility = View.GONE
            }
            if (model.normalMsg.isNotEmpty()) {
                tvContentRight?.let { InputBindingUtils.bindNormalText(it, model.normalMsg, darkMode) }
                llContentRight?.visibility = View.VISIBLE
            } else {
                llContentRight?.visibility = View.GONE
            }
            // Tags and selection binding are redone on every bind because a recycled holder may
            // have belonged to another message.
            tvContentLeft?.setTagId(model.id)
            tvContentRight?.setTagId(model.id)
            tvContentLeft?.let { selectionController.bind(it) }
            tvContentRight?.let { selectionController.bind(it) }
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
            // the error state changes.
            ivError?.visibility = if (model.isError) View.VISIBLE else View.INVISIBLE
            ivError?.clickDelay {
                // Resend reads the text currently shown on the right, not model.normalMsg. If that
                // text is null, nothing is resent.
                tvContentRight?.text?.let {
                    errorReSend(it.toString())
                    resendMessage(model)
                }
            }
            ivNext?.clickDelay { nextScriptClick() }

            // tip 底部区域统一“先隐藏”，只有满足条件时再显示
            viewBottom1?.visibility = View.GONE
            // All three tip areas are hidden first so that a recycled holder that was the last row
            // does not keep a visible tip.
            viewBottom2?.visibility = View.GONE
            viewBottom3?.visibility = View.GONE

            // Tips, the last message id and the next button apply only to the row at lastAiIndex.
            // Every other row hides the button.
            if (position == lastAiIndex) {
                // 只有在允许展示提示且当前消息标记 needShowTip 为 true 时，才根据 note_type 显示底部区域
                val showNoteTip = showTip && model.needShowTip == true
                if (showNoteTip) {
                    // A note_type outside 1–3 leaves every tip area hidden. Type 2 only becomes
                    // visible, with no animation and no click handler.
                    when (model.note_type) {
                        1 -> {
                            viewBottom1?.clickDelay { dismissTip() }
                            playNoteTip(ivTip)
                            viewBottom1?.visibility = View.VISIBLE
                        }
                        2 -> {
                            viewBottom2?.visibility = View.VISIBLE
                        }
                        3 -> {
                            playNoteTip(ivState3Tip)
                            viewBottom3?.visibility = View.VISIBLE
                            viewBottom3?.clickDelay { dismissTip() }
                        }
                    }
                }
                // This runs for the last row even when no tip is shown.
                SelectionHelper.setLastMsgId(model.id)

                // The adapter position is stored on the button before it is handed to
                // setCurrentImage.
                ivNext?.tag = position
                setCurrentImage(ivNext)
            } else {
                ivNext?.visibility = View.GONE
            }
        }
    }

    /**
     * 介绍 item：展示介绍文案，点击打开介绍。
     */
    inner class IntroductionAIViewHolder : AppViewHolder(R.layout.item_msg_script_introduction_ai) {
        val tvContent: TextView? = findViewById(R.id.tv_content)
        val clIntroductionBg: ShapeConstraintLayout? = findViewById(R.id.cl_introduction_bg)
        val ivOpenIntroduction: View? = findViewById(R.id.iv_open_introduction)

        /**
         * The introduction background follows darkMode only on a full bind, because the
         * theme_update path skips this holder.
         */
        override fun bind(position: Int) {
            val model = getItem(position)
            ivOpenIntroduction?.clickDelay { introClick() }
            clIntroductionBg?.setBackgroundResource(
                if (darkMode) R.drawable.bg_shape_1b1b1b_70_10dp else R.drawable.bg_shape_000000_40_10dp
            )
            // bindIntroText gets no theme flag, so the introduction text looks the same in both
            // modes.
            tvContent?.let { InputBindingUtils.bindIntroText(it, model.normalMsg) }
        }
    }

    /**
     * “开场白”对应的 item：左侧文案 + 下一步按钮 + 修改身份信息入口
     */
    inner class OpenRemarkViewHolder : AppViewHolder(R.layout.item_msg_script_open_remark) {
        val tvContentLeft: SelectableTextView? = findViewById(R.id.tv_content_left)
        val ivNext: ImageView? = findViewById(R.id.iv_next)
        val llContentLeft: ShapeLinearLayout? = findViewById(R.id.ll_content_left)
        val llUserIdentity: LinearLayout? = findViewById(R.id.ll_user_identity)

        override fun bind(position: Int) {
            val model = getItem(position)
            llContentLeft?.setBackgroundResource(
                if (darkMode) R.drawable.bg_shape_161616_10dp else R.drawable.bg_shape_000000_80_10dp
            )

            // 开场白文案
            if (model.normalMsg.isNotEmpty()) {
                llContentLeft?.visibility = View.VISIBLE
                tvContentLeft?.let { InputBindingUtils.bindAiText(it, model.normalMsg, darkMode) }
            } else {
                llContentLeft?.visibility = View.GONE
            }
            ivNext?.clickDelay { nextScriptClick() }
            llUserIdentity?.clickDelay { userInfoSetClick() }
            // The identity entry shows when there is no user info or its gender is null or empty,
            // and is hidden once a gender is set.
            llUserIdentity?.visibility =
                if (scriptUserInfo == null || scriptUserInfo?.gender.isNullOrEmpty()) View.VISIBLE else View.GONE
            // As in ContentAiViewHolder, only the last row hands the next button to
            // setCurrentImage. Other rows hide it.
            if (position == lastAiIndex) {
                setCurrentImage(ivNext)
            } else {
                ivNext?.visibility = View.GONE
            }
        }
    }

    inner class OtherViewHolder : AppViewHolder(R.layout.item_msg_other) {

        /**
         * Binding is empty, so this layout shows no per-item data.
         */
        override fun bind(position: Int) {
        }
    }
}
