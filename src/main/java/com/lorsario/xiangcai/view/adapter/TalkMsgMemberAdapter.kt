/*
 * Picks and binds the row views for a script chat list: view types 2, 3 and 4 get an introduction
 * row, an opening-remark row and a content row, and any other type gets an empty row. Each holder
 * reads its message with getItem and sends taps to callbacks on the enclosing adapter, such as
 * introClick, nextScriptClick, userInfoSetClick and dismissTip. Only the row whose position equals
 * lastAiIndex shows the next arrow and, in the content row, the note tip; every other row hides
 * the arrow. Holders are reused, so bind sets visibility in both branches instead of relying on
 * layout defaults.
 */
package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.lorsario.xiangcai.exts.singleClick
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.pelvezo.common.adapter.AppAdapter
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.exts.InputBindingUtils
import com.lorsario.xiangcai.model.ChatMessage
import com.lorsario.xiangcai.widget.selection.SelectableTextView
import com.lorsario.xiangcai.widget.selection.SelectionHelper
import org.libpag.PAGImageView

class TalkMsgMemberAdapter(context: Context,scope: LifecycleCoroutineScope): BaseTalkMsgAdapter(context,scope) {
    /**
     * The mapping is by number only: a viewType of 4 builds a ContentAiViewHolder, while 0, 1 or 5
     * all fall through to the empty OtherViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder =
        when (viewType) {
            2 -> IntroductionAIViewHolder()
            3 -> OpenRemarkViewHolder()
            4 -> ContentAiViewHolder()
            else -> OtherViewHolder()
        }

    inner class IntroductionAIViewHolder() : AppViewHolder(R.layout.item_msg_script_introduction_ai_member) {

        val tvContent: TextView? = findViewById(R.id.tv_content)
        val clIntroductionBg: ShapeConstraintLayout? = findViewById(R.id.cl_introduction_bg)
        val ivOpenIntroduction: View? = findViewById(R.id.iv_open_introduction)

        override fun bind(position: Int) {
            val item = getItem(position)
            // The listener is set again on every bind, so a reused holder always calls the current
            // introClick.
            ivOpenIntroduction?.singleClick(){
                introClick.invoke()
            }
            // The introduction text comes from normalMsg; aiMsg is not read in this row.
            tvContent?.let { InputBindingUtils.bindIntroText(it,item.normalMsg) }
        }

    }

    inner class OpenRemarkViewHolder() : AppViewHolder(R.layout.item_msg_script_open_remark_member) {
        val ivNext: ImageView? = findViewById(R.id.iv_next)
        val tvContentLeft: SelectableTextView? = findViewById(R.id.tv_content_left)
        val llContentLeft: ShapeLinearLayout? = findViewById(R.id.ll_content_left)
        val llUserIdentity: LinearLayout? = findViewById(R.id.ll_user_identity)


        override fun bind(position: Int) {
            val item = getItem(position)
            // An empty normalMsg hides the whole bubble rather than showing an empty box.
            if (item.normalMsg.isNotEmpty()){
                llContentLeft?.visibility = View.VISIBLE
                tvContentLeft?.let { InputBindingUtils.bindSelectableText(it, item.normalMsg) }
            }else{
                llContentLeft?.visibility = View.GONE
            }

            ivNext?.singleClick(){
                nextScriptClick.invoke()
            }

            llUserIdentity?.singleClick {
                userInfoSetClick.invoke()
            }
            // The identity entry is shown when no scriptUserInfo exists or its gender is null or
            // empty, and hidden once a gender is set.
            llUserIdentity?.visibility = if(scriptUserInfo == null || scriptUserInfo!!.gender.isNullOrEmpty()) View.VISIBLE else View.GONE


            // When several rows exist, only the one at lastAiIndex keeps the arrow;
            // setCurrentImage decides how it is drawn.
            if (position == lastAiIndex){

                setCurrentImage(ivNext)

            }else{

                ivNext?.visibility=View.GONE
            }
        }
    }

    inner class ContentAiViewHolder() : AppViewHolder(R.layout.item_msg_script_content_ai_member) {

        /** 内容 */
        val tvContentLeft: SelectableTextView? = findViewById(R.id.tv_content_left)
        val viewBottom1: View? = findViewById(R.id.view_bottom_1)
        val viewBottom2: View? = findViewById(R.id.view_bottom_2)
        val viewBottom3: View? = findViewById(R.id.view_bottom_3)
        val ivTip: PAGImageView? = findViewById(R.id.iv_tip)
        val ivState3Tip: PAGImageView? = findViewById(R.id.iv_state3_tip)
        val tvContentRight: SelectableTextView? = findViewById(R.id.tv_content_right)
        val llContentLeft: ShapeLinearLayout? = findViewById(R.id.ll_content_left)
        val llContentRight: ShapeLinearLayout? = findViewById(R.id.ll_content_right)
        val ivError: ImageView? = findViewById(R.id.iv_error)
        val ivNext: ImageView? = findViewById(R.id.iv_next)

        override fun bind(position: Int) {
            val item = getItem(position)

            // The layouts are nullable, so apply runs even when the view is missing and each call
            // inside guards with this?.
            llContentLeft.apply {
                if (item.aiMsg.isNotEmpty()) {
                    this?.visibility = View.VISIBLE
                    tvContentLeft?.let { InputBindingUtils.bindSelectableText(it, item.aiMsg) }
                } else {
                    this?.visibility = View.GONE
                }
            }
            // The right bubble shows the user's normalMsg, the left one the aiMsg; either side can
            // be hidden on its own.
            llContentRight.apply {
                if (item.normalMsg.isNotEmpty()) {
                    tvContentRight?.let { InputBindingUtils.bindRightText(it, item.normalMsg) }
                    this?.visibility = View.VISIBLE
                } else {
                    this?.visibility = View.GONE
                }
            }
            // Both text views carry the message id before selectionController.bind, so one
            // message's two bubbles share an id.
            tvContentLeft?.tagId = item.id
            tvContentRight?.tagId = item.id

            tvContentLeft?.let { selectionController.bind(it) }
            tvContentRight?.let { selectionController.bind(it) }

            ivError.apply {
                // INVISIBLE, not GONE, keeps the icon's space so the bubble does not shift when
                // the error clears.
                this?.visibility = if (item.isError) View.VISIBLE else View.INVISIBLE
                this?.singleClick(){
                    // Resend takes the text shown in the right bubble; if that text is null,
                    // neither errorReSend nor resendMessage runs.
                    tvContentRight?.text?.toString()?.let { it1 ->
                        errorReSend(it1)
                        resendMessage(item) }
                }
            }
            ivNext?.singleClick(){ nextScriptClick.invoke() }
            // All three tip footers are hidden first, so a reused holder never keeps a tip from an
            // earlier message.
            viewBottom1?.visibility = View.GONE
            viewBottom2?.visibility = View.GONE
            viewBottom3?.visibility = View.GONE
            if (position == lastAiIndex){
                // needShowTip is compared with true, so a null value counts as false; a note_type
                // outside 1 to 3 shows no footer.
                if (showTip && (item.needShowTip == true)){
                    when(item.note_type){
                        1->{
                            viewBottom1?.singleClick{
                                dismissTip()
                            }
                            playNoteTip(ivTip)
                            viewBottom1?.visibility=View.VISIBLE
                        }
                        // Type 2 shows its footer with no animation and no dismiss click.
                        2->{viewBottom2?.visibility=View.VISIBLE}
                        3->{
                            playNoteTip(ivState3Tip)
                            viewBottom3?.visibility=View.VISIBLE
                            viewBottom3?.singleClick(){
                                dismissTip()
                            }
                        }
                    }
                }

                SelectionHelper.setLastMsgId(item.id)

                // The arrow's tag holds this row's position, e.g. 7 when lastAiIndex is 7.
                ivNext?.tag=position
                setCurrentImage(ivNext)
            }else{
                ivNext?.visibility=View.GONE
            }


        }

    }

    inner class OtherViewHolder  : AppViewHolder(R.layout.item_msg_other) {

        /**
         * Unknown view types bind nothing and show the layout as it is.
         */
        override fun bind(position: Int) {

        }
    }


}
