/*
 * Backs a chat list whose rows are chosen by each message's type string. addAiMessage puts an AI
 * reply in the last row and then reveals its text one character every 30 ms in a coroutine on the
 * given lifecycle scope. typingJob tracks that coroutine, so canSendMessage can refuse new sends
 * until typing ends. lastAiIndex marks the latest AI row: addAiMessage sets it directly, and
 * updateLastAiIndex recomputes it after a reset or removal. A tip is flagged once typing ends;
 * clearShowTip then unflags every message and notifies maskLayerListener.
 */
package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.pelvezo.common.adapter.AppAdapter
import com.lorsario.xiangcai.exts.scrollToBottom
import com.lorsario.xiangcai.model.ChatMessage
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.manager.playPag
import com.lorsario.xiangcai.widget.selection.SelectionController
import com.lorsario.xiangcai.widget.selection.SelectionHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGImageView
import com.lorsario.xiangcai.utils.ToastUtil
import com.blankj.utilcode.util.CollectionUtils

abstract class BaseTalkMsgAdapter(
    context: Context,
    val scope: LifecycleCoroutineScope
) : AppAdapter<ChatMessage>(context) {
    /**
     * Non-null only while a reply is typing; the coroutine's finally block clears it only if no
     * newer reply has replaced it.
     */
    private var typingJob: Job? = null
    var loadJob: Job? = null
    var nextScriptClick: (() -> Unit) = {}
    var maskLayerListener: ((Boolean) -> Unit) = {}
    /**
     * Each assignment rebinds the first "open_remark" row so it picks up the new info; nothing is
     * notified when no such row exists.
     */
    var scriptUserInfo: ScriptUserInfoBean? = null
        set(value) {
            field = value
            val index = data.indexOfFirst { it.type == "open_remark" }
            if (index != -1) notifyItemChanged(index)
        }

    var userInfoSetClick: (() -> Unit) = {}
    var showTip = false
    var introClick: (() -> Unit) = {}
    var errorReSend: ((String) -> Unit) = {}
    /**
     * -1 means no AI row is known.
     */
    var lastAiIndex = -1
    val selectionController = SelectionController()
    private var currentImage: ImageView? = null

    /**
     * Any type other than the three listed, including null, maps to 1; for example "intro" gives
     * 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when (item.type) {
            "intro" -> 2
            "open_remark" -> 3
            "msg" -> 4
            else -> 1
        }
    }

    /**
     * Reads the last row's reply, then its msg, then ""; an empty list also gives "".
     */
    val lastMsg: String
        get() = data.takeIf { !CollectionUtils.isEmpty(it) }?.let {
            it[it.size - 1].run {
                reply ?: msg ?: ""
            }
        } ?: ""

    val lastBean: ChatMessage?
        get() = data.takeIf { !CollectionUtils.isEmpty(it) }?.let { it[it.size - 1] }

    fun addAiMessage(recyclerView: RecyclerView, msgReplayBean: ChatMessage?) {
        SelectionHelper.clearAll()

        val targetText = msgReplayBean?.reply ?: ""
        val rawMsg = msgReplayBean?.msg ?: ""
        // 先取消上一个未完成的打字任务，以及初始化必要状态
        typingJob?.cancel()
        // The row starts with the full reply text; the typing loop below then overwrites reply
        // with a growing prefix.
        val newItem = ChatMessage(
            type = "msg",
            msg = rawMsg,
            reply = targetText,
            id = msgReplayBean?.id,
            isAi = true,
            needShowTip = msgReplayBean?.needShowTip,
            note_line = msgReplayBean?.note_line,
            note_type = msgReplayBean?.note_type ?: 0
        )
        // 原消息为空时追加新消息，否则替换最后一条
        if (rawMsg.isNullOrEmpty()) {
            // The else branch overwrites the last row, so it needs a non-empty list: with no rows,
            // data.lastIndex is -1.
            addItem(newItem)
        } else {
            val insertIndex = data.lastIndex
            data[insertIndex] = newItem
            notifyItemChanged(insertIndex)
        }
        // Captured once, so every typing step rebinds this index even if rows are added later.
        val currentIndex = data.lastIndex
        lastAiIndex = currentIndex

        // 首次进来的气泡滑到最下面
        val scrollTask = Runnable { recyclerView.scrollToBottom() }
        recyclerView.post(scrollTask)

        // For a reply "Hi!", this takes about 90 ms: three rebinds, each followed by a 10 px
        // smooth scroll while the list is attached.
        typingJob = scope.launch {
            try {
                var currentText = StringBuilder()
                for (char in targetText) {
                    delay(30)
                    currentText.append(char)
                    newItem.reply = currentText.toString()
                    notifyItemChanged(currentIndex)
                    recyclerView.post {
                        if (recyclerView.isAttachedToWindow) {
                            recyclerView.smoothScrollBy(0, 10)
                        }
                    }
                }
                newItem.isNew = false
                // 判断第一次进来的气泡是否已经填充完，如果填充完并显示了出来 并配置显示了提示 就显示提示
                if (msgReplayBean?.needShowTip == true && currentIndex == data.lastIndex) {
                    showTip = true
                    maskLayerListener.invoke(false)
                }
                if (recyclerView.isAttachedToWindow) notifyItemChanged(currentIndex)
            } finally {
                // Runs on completion or cancellation, so canSendMessage stops blocking either way;
                // a job already replaced by a newer reply leaves the newer one in place.
                if (typingJob == coroutineContext[Job]) typingJob = null
            }
        }
    }

    /**
     * Cancels loadJob but not typingJob, then rebuilds lastAiIndex before the full rebind.
     */
    fun resetMessages() {
        loadJob?.cancel()
        updateLastAiIndex()
        notifyDataSetChanged()
    }

    /**
     * Flags only a last row that has a msg, but rebinds that row either way; the list must not be
     * empty.
     */
    fun markLastMsgError() {
        data.lastIndex.also {
            if (!data[it].msg.isNullOrEmpty()) {
                data[it].isError = true
            }
            notifyItemChanged(it)
        }
    }

    fun setRewriteLastMsg(lastMsg: String) {
        data.lastIndex.also { lastIndex ->
            data[lastIndex].reply = lastMsg
            notifyItemChanged(lastIndex)
        }
    }

    /**
     * Keeps at most one tracked image visible: switching hides the previous one, and null leaves
     * everything as it is.
     */
    fun setCurrentImage(current: ImageView?) {
        if (current == null) return
        if (currentImage != current) {
            currentImage?.visibility = View.GONE
            currentImage = current
        }
        currentImage?.visibility = View.VISIBLE
    }

    /**
     * bottomShow is checked first; both blocking cases show the same toast and return false.
     */
    fun canSendMessage(bottomShow: Boolean): Boolean {
        when {
            bottomShow -> ToastUtil.show("消息加载中，请稍后")
            typingJob != null -> ToastUtil.show("消息加载中，请稍后")
            else -> return true
        }
        return false
    }

    /** 清除提示派发信号 */
    fun clearShowTip() {
        // Acts only while showTip is set: the listener gets true here, and false when the tip was
        // raised.
        if (showTip) {
            showTip = false
            maskLayerListener.invoke(true)
            data.forEachIndexed { index, message ->
                if (message.needShowTip == true) {
                    message.needShowTip = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    /** 关闭提示 */
    fun dismissTip() {
        clearShowTip()
        ARouterUtils.showSpecialModeTips("")
    }

    fun playNoteTip(pagView: PAGImageView?) {
        // The view's tag marks that the animation has played, so a recycled view keeping tag true
        // will not replay it.
        if (pagView != null && pagView.tag != true) {
            pagView.playPag("note_tip.pag")
            pagView.tag = true
        }
    }

    /**
     * Scans from the end and the first match wins. For example, [open_remark with normalMsg, msg
     * with empty aiMsg] gives 0.
     */
    fun updateLastAiIndex() {
        for (i in data.indices.reversed()) {
            val item = data[i]
            if (item.type == "msg" && item.aiMsg.isNotEmpty()) {
                lastAiIndex = i
                return
            }
            if (item.type == "open_remark" && item.normalMsg.isNotEmpty()) {
                lastAiIndex = i
                return
            }
        }
        lastAiIndex = -1
    }

    /** A failed message was sent again as a new one (errorReSend): its failed row goes. */
    fun resendMessage(message: ChatMessage) {
        // Uses identity, so an equal but different instance is not removed.
        val index = data.indexOfFirst { it === message }
        if (index < 0) return
        data.removeAt(index)
        notifyItemRemoved(index)
        updateLastAiIndex()
    }

    companion object
}
