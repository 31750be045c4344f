/*
 * Nullable string fields for invite sharing; only invite_code can be reassigned.
 */
package com.pelvezo.base.bean

data class InviteBean(
    val code: String?,
    var invite_code:String?,
    val share_image_url:String?,
    val appshare_url:String?,
    val params:String?,
    val invite_note:String?,
    val invite_note2:String?,
)
