/*
 * Shows a popup that cannot be cancelled from outside, fills it with a double card's price, title,
 * intro and tips, and reports a buy tap. After construction, callers chain bindDoubleCard and
 * setListener. onClick then dismisses on cancel, or on buy dismisses and calls onBuy.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.anim.AnimStyles
import com.pelvezo.base.BaseDialog
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.IntimacyRuleBean

class AcceleratorCardDialog(
    context: Context
) : BaseDialog.Builder(context) {

    /**
     * The lazy lookups run on first access, after init has already set the content view.
     */
    private val priceView: TextView? by lazy { findViewById<TextView>(R.id.tv_buy_price) }
    private val nameView: TextView? by lazy { findViewById<TextView>(R.id.tv_card_name) }
    private val descView: TextView? by lazy { findViewById<TextView>(R.id.tv_card_desc) }
    private val tipsView: TextView? by lazy { findViewById<TextView>(R.id.tv_card_tips) }

    private var listener: BuyListener? = null

    init {
        setContentView(R.layout.dialog_accelerator_card)
        setAnimStyle(AnimStyles.POPUP)
        setCancelable(false)
        setOnClickListener(R.id.iv_buy, R.id.iv_cancel)
    }

    /**
     * 绑定数据
     */
    fun bindDoubleCard(
        card: IntimacyRuleBean.DoubleCard?
    ): AcceleratorCardDialog {
        // A null card passes null to all four views.
        priceView?.text = card?.buy
        nameView?.text = card?.title
        descView?.text = card?.intro
        tipsView?.text = card?.tips
        return this
    }

    /**
     * 设置购买回调
     */
    fun setListener(listener: BuyListener): AcceleratorCardDialog {
        this.listener = listener
        return this
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_buy -> {
                // With no listener set, tapping buy does nothing and the dialog stays open.
                listener?.let {
                    dismiss()
                    it.onBuy()
                }
            }

            R.id.iv_cancel -> {
                dismiss()
            }
        }
    }
}
