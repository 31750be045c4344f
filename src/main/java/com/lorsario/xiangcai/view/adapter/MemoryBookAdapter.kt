/*
 * Lays out memory book entries padded with placeholder beans up to a slot count. fillSlots builds
 * the padded list, getItemViewType sends each position to the empty or filled holder, and taps
 * leave through the two callback properties. needPay is read at bind time; it turns placeholders
 * into filled rows and blurs every row after the first.
 */
package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.pelvezo.common.adapter.AppAdapter
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.MemoryBookBean
import com.lorsario.xiangcai.exts.singleClick

class MemoryBookAdapter(context: Context) :
    AppAdapter<MemoryBookBean>(context) {

    companion object

    /**
     * Invoked when a placeholder slot is tapped; if it is null, the tap does nothing.
     */
    var onEmptySlotClick: (() -> Unit)? = null

    var onMoreClick: ((MemoryBookBean) -> Unit)? = null
    var needPay = false
    private var lastItem: MemoryBookBean? = null

    /**
     * Number of real entries from the last fillSlots call, not counting the padding.
     */
    var filledCount = 0
        private set

    // 1 = empty slot, 0 = filled (or locked) entry
    override fun getItemViewType(position: Int): Int {
        val bean = getItem(position)
        // With needPay set, placeholders also get type 0, so they bind as locked filled rows
        // instead of tappable slots.
        return if (bean.isEmpty && !needPay) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return if (viewType == 1) {
            return EmptyViewHolder()
        } else {
            return FilledViewHolder()
        }
    }

    // Pads the real entries with empty slots up to maxCount
    fun fillSlots(realData: List<MemoryBookBean>, maxCount: Int) {
        filledCount = realData.size
        lastItem = realData.lastOrNull()
        val list = ArrayList<MemoryBookBean>()
        list.addAll(realData)
        // If realData already has maxCount or more items, this is zero or negative, the range
        // below is empty and nothing is padded; for example, 3 entries with maxCount 5 add 2
        // placeholders.
        val emptyCount = maxCount - realData.size
                for (i in 0 until emptyCount) {
            list.add(MemoryBookBean(isEmpty = true))
        }
        data = list
    }

    inner class EmptyViewHolder : AppViewHolder(R.layout.item_memory_book_empty) {
        val clEmptySlot: View? by lazy { findViewById<View>(R.id.cl_empty_slot) }
        override fun bind(position: Int) {
            clEmptySlot?.singleClick {
                onEmptySlotClick?.invoke()
            }
        }
    }

    inner class FilledViewHolder : AppViewHolder(R.layout.item_memory_book) {
        val groupMemoryBook: Group? by lazy { findViewById<Group>(R.id.group_memory_book) }
        val ivStar: ImageView? by lazy { findViewById<ImageView>(R.id.iv_star) }
        val tvDate: TextView? by lazy { findViewById<TextView>(R.id.tv_date) }
        val ivMore: ImageView? by lazy { findViewById<ImageView>(R.id.iv_more) }
        val tvContent: TextView? by lazy { findViewById<TextView>(R.id.tv_content) }
        val vBlurVignette: View? by lazy { findViewById<View>(R.id.v_blur_vignette) }

        override fun bind(position: Int) {
            val bean = getItem(position)
            // When payment is required, only position 0 keeps its content; for every other row the
            // group is hidden and the blur overlay is shown.
            if (position > 0 && needPay) {
                groupMemoryBook?.visibility = View.GONE
                vBlurVignette?.visibility = View.VISIBLE
            } else {
                groupMemoryBook?.visibility = View.VISIBLE
                vBlurVignette?.visibility = View.GONE
                tvDate?.text = bean.date
                tvContent?.text = bean.text
                ivMore?.singleClick {
                    onMoreClick?.invoke(bean)
                }
                ivMore?.isClickable = true
            }
        }
    }
}
