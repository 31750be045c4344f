package com.lorsario.xiangcai.model

/**
 * One row of a role chat. type "msg" holds the user's msg and the AI's reply; "intro" and
 * "open_remark" hold their text in msg. A send answer also carries the new intimacy and the
 * user's coin balance.
 */
data class ChatMessage(
    var type: String? = null,
    var msg: String? = null,
    var reply: String? = null,
    var id: String? = null,
    var isAi: Boolean = false,
    var needShowTip: Boolean? = null,
    var note_line: String? = null,
    var note_type: Int? = null,
    var isNew: Boolean = true,
    var isError: Boolean = false,
    var showTip: Boolean? = null,
    var intimacy: Int? = null,
    var user_coin: String? = null,
) {
    /** The AI side of the row: its reply, or "" when there is none. */
    val aiMsg: String
        get() = reply ?: ""

    /** The user side of the row (or the intro / opening remark text): its msg, or "". */
    val normalMsg: String
        get() = msg ?: ""
}
