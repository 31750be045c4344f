package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.PayTypeBean
import com.pelvezo.common.adapter.AppAdapter

/**
 * The pay ways the backend offers, one of them checked: at first the last one the backend marks
 * checked (else the first), then the one tapped.
 */
class PayTypeAdapter(context: Context) : AppAdapter<PayTypeBean>(context) {

    private var checkedPosition = 0

    override fun setData(data: MutableList<PayTypeBean>?) {
        checkedPosition = data?.indexOfLast { it.checked == true }?.coerceAtLeast(0) ?: 0
        super.setData(data)
    }

    /** Null while the list is empty. */
    fun getCheckedItem(): PayTypeBean? = data.getOrNull(checkedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder = ViewHolder()

    inner class ViewHolder : AppViewHolder(R.layout.item_pay_type) {
        private val nameView: TextView? by lazy { findViewById<TextView>(R.id.tv_pay_name) }
        private val checkBox: CheckBox? by lazy { findViewById<CheckBox>(R.id.cb_pay) }

        override fun bind(position: Int) {
            val bean = getItem(position)
            nameView?.text = when (bean.type) {
                "wechat" -> "微信支付"
                "alipay" -> "支付宝"
                else -> bean.type
            }
            checkBox?.isChecked = position == checkedPosition
            itemView.setOnClickListener {
                checkedPosition = bindingAdapterPosition
                notifyDataSetChanged()
            }
        }
    }
}
