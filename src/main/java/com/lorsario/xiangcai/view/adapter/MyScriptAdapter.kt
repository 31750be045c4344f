/*
 * Binds each saved script's name and picture into an item_my_script row, loading the picture with
 * Glide from img_url, or from thumbnailUrl when img_url is null.
 */
package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.ScriptSaveModel
import com.pelvezo.common.adapter.AppAdapter

/** The Mine tab's grid of the user's own scripts: picture and name; a tap hands the item on. */
class MyScriptAdapter(context: Context) : AppAdapter<ScriptSaveModel>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder()

    inner class ViewHolder : AppViewHolder(R.layout.item_my_script) {
        // Each view is looked up once per holder, on first bind, and kept; a null result skips
        // that field in bind.
        private val ivImg: ImageView? by lazy { findViewById<ImageView>(R.id.iv_script_img) }
        private val tvName: TextView? by lazy { findViewById<TextView>(R.id.tv_script_name) }

        override fun bind(position: Int) {
            val item = getItem(position)
            tvName?.text = item.name
            // Glide.with(view) ties the load to the view's lifecycle, and into replaces any
            // earlier load on a reused row.
            ivImg?.let { Glide.with(it).load(item.img_url ?: item.thumbnailUrl).into(it) }
        }
    }
}
