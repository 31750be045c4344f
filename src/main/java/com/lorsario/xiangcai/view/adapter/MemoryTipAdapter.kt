/*
 * Binds feature tips to rows showing an icon, a sort code, a title and a description, and picks
 * the icon from the bean's sort string.
 */
package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelvezo.common.adapter.AppAdapter
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.FeatureBean
import com.pelvezo.resource.R as ResourceR

class MemoryTipAdapter(context: Context):AppAdapter<FeatureBean>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    inner class ViewHolder : AppAdapter<FeatureBean>.AppViewHolder(R.layout.item_memory_tip) {
        /**
         * Looked up when the holder is built, unlike the text views, which are found lazily.
         */
        private val ivLogo: ImageView? = findViewById<ImageView>(R.id.iv_logo)
        private val tvSort: TextView? by lazy { itemView.findViewById<TextView>(R.id.tv_sort) }
        private val tvTitle: TextView? by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        private val tvDesc: TextView? by lazy { itemView.findViewById<TextView>(R.id.tv_desc) }

        override fun bind(position: Int) {
            val bean = getItem(position)
            // Skips binding when getItem returns null, which leaves the row's previous content in
            // place.
            bean?.let {
                // Sort codes "01" to "04" select the icon with the same suffix; any other value
                // falls back to the 01 icon.
                when (it.sort) {
                    "01" -> ResourceR.mipmap.amount_ico_advantage01
                    "02" -> ResourceR.mipmap.amount_ico_advantage02
                    "03" -> ResourceR.mipmap.amount_ico_advantage03
                    "04" -> ResourceR.mipmap.amount_ico_advantage04
                    else -> ResourceR.mipmap.amount_ico_advantage01
                }.let { resId ->
                    ivLogo?.setImageResource(resId)
                }

                // The raw sort code is also shown as text.
                tvSort?.text = it.sort
                tvTitle?.text = it.title
                tvDesc?.text = it.desc
            }
        }
    }

}
