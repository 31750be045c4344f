package com.lorsario.xiangcai.widget.selection

import android.widget.PopupMenu
import app.event.EventKeys
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsario.xiangcai.utils.ClipboardUtils
import com.lorsario.xiangcai.utils.ToastUtil

/**
 * The one open bubble menu of the chat. Every message can be copied, and one with an id revoked;
 * only the newest AI message ([setLastMsgId]) can also be rewritten or generated again. The actions
 * go to the chat screen as the script_msg_* events.
 */
object SelectionHelper {

    private const val COPY = 1
    private const val REWRITE = 2
    private const val REBUILD = 3
    private const val REVOKE = 4

    var lastMsgId: String? = null
        private set

    private var current: SelectableTextView? = null
    private var menu: PopupMenu? = null

    fun setLastMsgId(id: String?) {
        lastMsgId = id
    }

    fun show(view: SelectableTextView) {
        clearAll()
        val msgId = view.tagId
        val popup = PopupMenu(view.context, view)
        popup.menu.add(0, COPY, 0, "复制")
        if (!msgId.isNullOrEmpty()) {
            if (msgId == lastMsgId) {
                popup.menu.add(0, REWRITE, 1, "改写")
                popup.menu.add(0, REBUILD, 2, "重新生成")
            }
            popup.menu.add(0, REVOKE, 3, "撤回")
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                COPY -> copy(view)
                REWRITE -> LiveEventBus.get<String>(EventKeys.script_msg_rewrite).post(msgId)
                REBUILD -> LiveEventBus.get<String>(EventKeys.script_msg_rebuild).post(msgId)
                REVOKE -> LiveEventBus.get<String>(EventKeys.script_msg_revoke).post(msgId)
            }
            true
        }
        popup.setOnDismissListener {
            if (menu === popup) {
                menu = null
                current?.isSelected = false
                current = null
            }
        }
        current = view
        menu = popup
        view.isSelected = true
        popup.show()
    }

    /** Closes the open menu, if any. */
    fun clearAll() {
        val open = menu
        menu = null
        current?.isSelected = false
        current = null
        open?.dismiss()
    }

    /** Closes the menu if it belongs to [view]. */
    fun clear(view: SelectableTextView) {
        if (current === view) clearAll()
    }

    private fun copy(view: SelectableTextView) {
        ClipboardUtils.copy(view.text.toString())
        ToastUtil.show("已复制")
    }
}
