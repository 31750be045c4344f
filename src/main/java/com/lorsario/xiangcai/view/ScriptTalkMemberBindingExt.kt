/*
 * Exposes the member chat layout's views as extension properties on its binding, each found by id
 * on every read through a depth-first search from the bound root. The search never descends into a
 * RecyclerView's children and returns the first match in child order, so list rows that share an
 * id with the outer layout are never picked. Every getter repeats the walk, so code that touches a
 * view often can keep it in a local. An id missing from the layout gives null, which the non-null
 * cast in view turns into an exception when the property is read.
 */
package com.lorsario.xiangcai.view

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.databinding.ActivityScriptTalkMemberBinding
import com.lorsario.xiangcai.widget.FadeTopRecyclerView

/*
 * The member chat screen reads its layout's views under their id names, as the binding's
 * ActivityScriptTalkMemberBindingImpl maps them; ActivityScriptTalkMemberBinding keeps them under
 * names of another layout. These are those views, found by id in the bound layout outside the
 * message list, whose rows reuse some of the ids (iv_tip).
 */

@Suppress("UNCHECKED_CAST")
private fun <V : View> ActivityScriptTalkMemberBinding.view(id: Int): V = root.findOutsideLists(id) as V

/**
 * Checks this view itself first, then each child in order, and stops at the first non-null result.
 */
private fun View.findOutsideLists(id: Int): View? = when {
    this.id == id -> this
    // The RecyclerView check sits below the id check, so a list can still match on its own id
    // while its rows are skipped.
    this is ViewGroup && this !is RecyclerView -> children.firstNotNullOfOrNull { it.findOutsideLists(id) }
    else -> null
}

val ActivityScriptTalkMemberBinding.ivImg: ImageView get() = view(R.id.iv_img)
val ActivityScriptTalkMemberBinding.tvScriptRoleName: TextView get() = view(R.id.tv_script_role_name)
val ActivityScriptTalkMemberBinding.tvChatNum: TextView get() = view(R.id.tv_chat_num)
val ActivityScriptTalkMemberBinding.clScriptDetail: View get() = view(R.id.cl_script_detail)
val ActivityScriptTalkMemberBinding.maskContent: View get() = view(R.id.mask_content)
/**
 * The declared types go unchecked in view; if et_content became a plain TextView in the layout,
 * reading etContent would throw ClassCastException.
 */
val ActivityScriptTalkMemberBinding.etContent: EditText get() = view(R.id.et_content)
val ActivityScriptTalkMemberBinding.ivBracket: ImageView get() = view(R.id.iv_bracket)
val ActivityScriptTalkMemberBinding.viewInputRightSplit: View get() = view(R.id.view_input_right_split)
val ActivityScriptTalkMemberBinding.ivSend: View get() = view(R.id.iv_send)
val ActivityScriptTalkMemberBinding.viewInputBootom: View get() = view(R.id.view_input_bootom)
/**
 * rcv is found through the first branch, before the RecyclerView exclusion applies.
 */
val ActivityScriptTalkMemberBinding.rcv: FadeTopRecyclerView get() = view(R.id.rcv)
val ActivityScriptTalkMemberBinding.ivScriptBg: ImageView get() = view(R.id.iv_script_bg)
/**
 * Only the outer iv_tip is returned; the message rows that reuse this id are never searched.
 */
val ActivityScriptTalkMemberBinding.ivTip: ImageView get() = view(R.id.iv_tip)
val ActivityScriptTalkMemberBinding.llBottom: View get() = view(R.id.ll_bottom)
val ActivityScriptTalkMemberBinding.llContent1: View get() = view(R.id.ll_content_1)
val ActivityScriptTalkMemberBinding.llContent2: View get() = view(R.id.ll_content_2)
val ActivityScriptTalkMemberBinding.llContent3: View get() = view(R.id.ll_content_3)
val ActivityScriptTalkMemberBinding.llPagTip: View get() = view(R.id.ll_pag_tip)
val ActivityScriptTalkMemberBinding.tvTipContent1: TextView get() = view(R.id.tv_tip_content_1)
val ActivityScriptTalkMemberBinding.tvTipContent2: TextView get() = view(R.id.tv_tip_content_2)
val ActivityScriptTalkMemberBinding.tvTipContent3: TextView get() = view(R.id.tv_tip_content_3)
val ActivityScriptTalkMemberBinding.ivTipCopy1: View get() = view(R.id.iv_tip_copy_1)
val ActivityScriptTalkMemberBinding.ivTipCopy2: View get() = view(R.id.iv_tip_copy_2)
val ActivityScriptTalkMemberBinding.ivTipCopy3: View get() = view(R.id.iv_tip_copy_3)
val ActivityScriptTalkMemberBinding.ivTipDetail1: View get() = view(R.id.iv_tip_detail_1)
val ActivityScriptTalkMemberBinding.ivTipDetail2: View get() = view(R.id.iv_tip_detail_2)
val ActivityScriptTalkMemberBinding.ivTipDetail3: View get() = view(R.id.iv_tip_detail_3)
val ActivityScriptTalkMemberBinding.llRewrite: View get() = view(R.id.ll_rewrite)
val ActivityScriptTalkMemberBinding.ivRewriteSend: View get() = view(R.id.iv_rewrite_send)
val ActivityScriptTalkMemberBinding.etRewrite: EditText get() = view(R.id.et_rewrite)
val ActivityScriptTalkMemberBinding.ivRewriteClose: View get() = view(R.id.iv_rewrite_close)
