/*
 * Lists purchasable plans as single-choice cards and keeps track of which one is checked.
 * checkedPosition is the source of truth and is read through checkedItem. checkedHolder points at
 * the holder currently drawn as selected, so a tap can swap the highlight directly without
 * rebinding the list. bind restores the highlight for whichever position matches checkedPosition.
 */
package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeView
import com.pelvezo.common.adapter.AppAdapter
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.MemoryPayPlanBean

class MemoryPayPlanAdapter(context: Context) :
    AppAdapter<MemoryPayPlanBean>(context) {

    var checkedPosition = 0
        private set
    /**
     * Set during bind and on click; it stays null until a checked row has been bound.
     */
    private var checkedHolder: ViewHolder? = null

    val checkedItem: MemoryPayPlanBean?
        get() {
            // Returns null for an empty list or a position outside the data, such as the default 0
            // before any items arrive.
            return if(checkedPosition in 0 until count) getItem(checkedPosition) else null
        }
    /** Checks the plan at [position]: the one the view model preselects. */
    fun selectPosition(position: Int) { checkedPosition = position; notifyDataSetChanged() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }
    
    inner class ViewHolder : AppViewHolder(R.layout.item_memory_pay_plan) {
        
        private val cardView: View? by lazy { findViewById<View>(R.id.cl_card) }
        private val bgNormal: ShapeView? by lazy { findViewById<ShapeView>(R.id.bg_normal) }
        private val bgSelected: ShapeView? by lazy { findViewById<ShapeView>(R.id.bg_selected) }

        private val tvTag: TextView? by lazy { findViewById<TextView>(R.id.tv_tag) }
        private val ivIcon: ImageView? by lazy { findViewById<ImageView>(R.id.iv_icon) }
        private val ivIconNormal: ImageView? by lazy { findViewById<ImageView>(R.id.iv_icon_normal) }
        private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
        private val tvDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_desc) }
        private val tvPrice: TextView? by lazy { findViewById<TextView>(R.id.tv_price) }

        fun setSelectedState(selected: Boolean) {
            if (selected) {
                bgNormal?.visibility = View.GONE
                bgSelected?.visibility = View.VISIBLE
            } else {
                bgNormal?.visibility = View.VISIBLE
                bgSelected?.visibility = View.GONE
            }
        }
        
        private fun onCardClick(view: View) {
            // Tapping the card that is already checked changes nothing.
            if (checkedPosition == bindingAdapterPosition) return
            
            // Clears the old highlight in place before this holder takes it over.
            checkedHolder?.setSelectedState(false)
            
            checkedPosition = bindingAdapterPosition
            setSelectedState(true)
            checkedHolder = this
        }

        override fun bind(position: Int) {
            val bean = getItem(position)

            // An is_all of 1 shows ivIcon and hides ivIconNormal, and any other value does the
            // reverse; INVISIBLE is used so the hidden icon still keeps its space in the layout.
            if (bean.is_all == 1) {
                ivIcon?.visibility = View.VISIBLE
                ivIconNormal?.visibility = View.INVISIBLE
            } else {
                ivIcon?.visibility = View.INVISIBLE
                ivIconNormal?.visibility = View.VISIBLE
            }

            tvTitle?.text = bean.title
            tvDesc?.text = bean.desc
            tvPrice?.text = bean.price.orEmpty()
            tvTag?.apply {
                val tagText = bean.tag
                // A null or empty tag hides the label entirely.
                visibility = if (tagText.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = tagText ?: ""
            }

            val isSelected = position == checkedPosition
            setSelectedState(isSelected)
            // Registers this holder again as the checked one whenever it is rebound at
            // checkedPosition.
            if (isSelected) {
                checkedHolder = this
            }

            cardView?.setOnClickListener { onCardClick(it) }
        }
    }
}
