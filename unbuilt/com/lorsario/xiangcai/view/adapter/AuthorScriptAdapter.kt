/*
 * Binds ScriptSaveModel items into item_author_script rows. Each row shows the name, intro,
 * message-count text and a background image, and a click reports the item's id and image URL
 * through onItemClick.
 */
package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import b5.a_2
import com.pelvezo.common.adapter.AppAdapter
import com.pelvezo.resource.R.mipmap
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.exts.loadImage
import com.lorsario.xiangcai.model.ScriptSaveModel
import util.setOnClick
import x.l_2

class AuthorScriptAdapter(
    context: Context
) : AppAdapter<ScriptSaveModel>(context) {

    /**
     * Receives the id, or "" when it is null, and the image URL, which may be null.
     */
    var onItemClick: ((String, String?) -> Unit) = { _, _ -> }

    override fun getItemId(position: Int): Long {
        // Uses the item's hashCode as the stable id, and falls back to the position when getItem
        // yields null.
        return getItem(position)?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder()

    inner class ViewHolder : AppViewHolder(R.layout.item_author_script) {
        val tvLeadRole: TextView? = findViewById(R.id.tv_lead_role)
        val tvMsgNum: TextView? = findViewById(R.id.tv_msg_num)
        val tvIntro: TextView? = findViewById(R.id.tv_intro)
        val ivImgBg: ImageView? = findViewById(R.id.iv_img_bg)

        override fun bind(position: Int) {

            val item = getItem(position)
            itemView.setOnClick {
                onItemClick.invoke(item.id ?: "", item.img_url)
            }
            tvLeadRole?.text = item.name
            tvIntro?.text = item.intro
            tvMsgNum?.text = item.msg_num
            // The image request is built only when the layout has iv_img_bg, and it is attached to
            // that view.
            ivImgBg?.let {
                a_2.c(it).let { manager ->
                    manager.loadImage(context, item.img_url).h(l_2.a).D0().y0()
                        .F(mipmap.wd_znt_pic_kong).j0(it)
                }
            }

        }
    }

}
