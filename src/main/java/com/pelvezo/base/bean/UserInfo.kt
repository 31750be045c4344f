package com.pelvezo.base.bean

/** The signed-in member as the backend sends it (member/info, member/setInfo); names are the JSON keys. */
data class UserInfo(
    var id: String? = null,
    var nick: String? = null,
    var sign: String? = null,
    var head_img: String? = null,
    /** The end of the membership as shown; empty for a non-member. */
    var memberEndTime: String = "",
    /** How many roles the member has chatted with. */
    var role_count: String? = null,
    var follow_count: String? = null,
    var coin: String? = null,
    /** The chat model the member chose (sent with each message) and its name. */
    var modelCode: String? = null,
    var modelName: String? = null,
    /** "1" when the member wants girl / boy / other roles recommended. */
    var tj_girl: String? = null,
    var tj_boy: String? = null,
    var tj_other: String? = null,
) {
    fun updateMode(model: String, modelName: String) {
        modelCode = model
        this.modelName = modelName
    }
}
