/*
 * Shows role styles as image tiles with a name label, one of them marked as selected.
 * selectedPosition starts at 0, and each tap moves it, redraws the old and new tiles and reports
 * the position to onItemClick. getSelectBean reads the selection back with a range check.
 */
package com.lorsario.xiangcai.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.pelvezo.common.R.color
import com.pelvezo.common.adapter.AppAdapter
import com.pelvezo.resource.R.mipmap
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.exts.loadUrl
import com.lorsario.xiangcai.model.RoleStyle
import ext.setOnIntervalClickListener

/**
 * 剧本图
 *
 */
class ScriptStyleImgAdapter protected constructor() : AppAdapter<RoleStyle>(null) {
    private var selectedPosition = 0

    /**
     * Must be assigned before the first tap; invoking it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (position: Int) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * Null when the selection is out of range, such as on an empty list.
     */
    fun getSelectBean(): RoleStyle? {
        if (selectedPosition < 0 || selectedPosition >= data.size) {
            return null
        }
        return data[selectedPosition]
    }

    inner class ViewHolder : AppViewHolder(R.layout.item_script_style_img) {
        val typeNameText: TextView? by lazy { findViewById(R.id.tv_script_type_name) }
        private val styleBgImage: ShapeableImageView? by lazy { findViewById(R.id.iv_script_style_bg) }
        private val selectedTag: View? by lazy { findViewById(R.id.tv_selected_tag) }
        private val viewLeft: View? by lazy { findViewById(R.id.view_left) }
        private val selectedStyleBg: View? by lazy { findViewById(R.id.view_selected_style_bg) }
        override fun onBindView(position: Int) {
            val item = getItem(position)
            // The left spacer is shown only for positions 0 and 1.
            viewLeft?.visibility = if (position < 2) View.VISIBLE else View.GONE
            //根据样式类型加载图片
            styleBgImage?.let {
                // Type 1 passes a mipmap image as the argument to E; every other type passes a
                // color resource instead.
                if (item.type == 1) {
                    k5.a_2.c(it).loadUrl(item.url).E(mipmap.znt_pic_zdy).i0(it)
                } else {
                    k5.a_2.c(it).loadUrl(item.url).E(color.common_color_f3f3f3).i0(it)
                }
            }
            // A null name is shown as "自定义".
            typeNameText?.text = item.name ?: "自定义"
            if (selectedPosition == position) {
                selectedStyleBg?.visibility = View.VISIBLE
                selectedTag?.visibility = View.VISIBLE
            } else {
                selectedStyleBg?.visibility = View.INVISIBLE
                selectedTag?.visibility = View.INVISIBLE
            }
            itemView.setOnIntervalClickListener {
                // The tapped row becomes the selection; the old and new rows are redrawn.
                val oldSelected = selectedPosition
                selectedPosition = position
                notifyItemChanged(oldSelected)
                notifyItemChanged(position)
                // Called even when the tapped tile was already selected, since nothing compares
                // the old and new positions.
                onItemClick.invoke(position)
            }
        }
    }
}
