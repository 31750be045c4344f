/*
 * Shows a dimmed popup that cannot be cancelled from outside and offers a permanent and a tonight
 * package from a SpecialModeBean, with an optional countdown for a time-limited invite. bind must
 * run before show. It either stores the bean and starts the countdown, or marks the dialog expired
 * so that show does nothing. Package taps pass the chosen id to the listener and then dismiss.
 * Cancel dismisses and then notifies. The countdown's finish also dismisses, and each dismiss
 * stops the countdown first.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.anim.AnimStyles
import com.pelvezo.base.BaseDialog
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.SpecialModeBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.widget.AlignCenterTextView
import com.lorsario.xiangcai.widget.CountDownTimeView

class NightModeMemberDialog(
    context: Context,
) : BaseDialog.Builder(context) {

    private val timeTitleView: TextView? by lazy { findViewById<TextView>(R.id.tv_time_title) }
    private val countDownView: CountDownTimeView? by lazy { findViewById<CountDownTimeView>(R.id.count_down_time_view) }
    private val packageTagView: TextView? by lazy { findViewById<TextView>(R.id.tv_package_tag) }
    private val permanentPriceView: TextView? by lazy { findViewById<TextView>(R.id.tv_permanent_price) }
    private val permanentSubtitleView: TextView? by lazy { findViewById<TextView>(R.id.tv_permanent_subtitle) }
    private val permanentDescView: TextView? by lazy { findViewById<TextView>(R.id.tv_permanent_desc) }
    private val tonightTitleView: AlignCenterTextView? by lazy { findViewById<AlignCenterTextView>(R.id.tv_tonight_title) }
    private val tonightPriceView: TextView? by lazy { findViewById<TextView>(R.id.tv_tonight_price) }

    private var listener: NightModeListener? = null
    private var bean: SpecialModeBean? = null
    /**
     * Only bind sets this, when the invite deadline has passed. Nothing here resets it, so show
     * stays a no-op afterwards.
     */
    var expired = false

    init {
        setContentView(R.layout.dialog_member_buy_night_mode)
        setAnimStyle(AnimStyles.POPUP)
        setCancelable(false) // 禁止点击外部取消
        setBackgroundDimAmount(0.8f) // 设置背景变暗


        // 点击事件监听
        setOnClickListener(
            R.id.cl_first_package,
            R.id.ll_second_package,
            R.id.iv_cancel,
            R.id.tv_tip,
        )
    }

    /**
     * Stopping the countdown here covers every close path, including the timer's own finish
     * callback.
     */
    override fun dismiss() {
        countDownView?.stop()
        super.dismiss()
    }

    fun isExpired(bean: SpecialModeBean): Boolean {
        // The deadline is phoneTimber in milliseconds plus the remaining seconds converted to
        // milliseconds. For example, phoneTimber 1,000,000 with 60 seconds left gives 1,060,000,
        // which counts as expired once the current time reaches it.
        val timeMillis = bean.phoneTimber + bean.inviteRemainingTime * 1000L
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis >= timeMillis) {
            return true // 已超时
        }
        return false // 未超时
    }

    fun bind(bean: SpecialModeBean): NightModeMemberDialog {
        // When inviteRemainingTime is zero or less, the expiry check and the countdown are
        // skipped, so the bean always binds.
        if (bean.inviteRemainingTime > 0 && isExpired(bean)) {
            expired = true // 设置为超时状态
            this.bean = null // 清空bean
            return this // 已超时，不再绑定
        }
        this.bean = bean
        timeTitleView?.text = bean.inviteTitle
        if (bean.inviteRemainingTime > 0) {
            countDownView?.initTime(bean.phoneTimber, bean.inviteRemainingTime)
            countDownView?.setCallback(object : CountDownTimeView.CountDownCallback {
                override fun countDownFinish() {
                    dismiss()
                }
            })
            countDownView?.start()
        }
        packageTagView?.text = bean.permanentTitle
        permanentPriceView?.text = bean.permanentPrice
        permanentSubtitleView?.text = bean.permanentSubTitle
        permanentDescView?.text = bean.permanentDesc
        tonightTitleView?.text = bean.tonightTitle
        tonightPriceView?.text = bean.tonightPrice
        return this
    }

    fun setListener(listener: NightModeListener): NightModeMemberDialog {
        this.listener = listener
        return this
    }

    override fun onClick(view: View) {
        val viewId = view.id
        if (viewId == R.id.cl_first_package) {
            listener?.let {
                // bean is null if bind was never called or the invite had expired, so the listener
                // can receive a null id.
                it.onPackageSelected(bean?.permanentId)
                dismiss()
            }
        } else if (viewId == R.id.ll_second_package) {
            listener?.let {
                it.onPackageSelected(bean?.tonightId)
                dismiss()
            }
        } else if (viewId == R.id.iv_cancel) {
            // Dismissing first stops the countdown before the listener reacts to the cancel.
            dismiss()
            listener?.cancel()
        } else if (viewId == R.id.tv_tip) {
            // Missing tips are replaced instead of being passed on as null.
            val tip = bean?.tips ?: ""
            ARouterUtils.showSpecialModeTips(tip)
        }
    }

    override fun show() {
        // An expired bind leaves no bean and no views filled, so showing is skipped entirely.
        if (expired) return
        super.show()
    }
}
