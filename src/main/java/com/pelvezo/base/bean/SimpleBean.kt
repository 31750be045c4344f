package com.pelvezo.base.bean

/**
 * A small body shared by several endpoints, each sending or reading only its own fields (Gson
 * leaves the null ones out). Field names are the JSON keys.
 */
data class SimpleBean(
    /** The package an order is created for (order/create). */
    var package_id: String? = null,
    /** The chosen pay way's code (order/create, third/pay). */
    var pay_type: String? = null,
    /** The order number (third/pay). */
    var rid: String? = null,
    /** Pictures to upload: a JSON array of Base64 strings with their data-URI prefix (feedback/upload). */
    var images: String? = null,
    /** The order's state; "2" is paid (order/status). */
    var status: String? = null,
    /** How many scripts the user has and may create (ai/getMemberRoleCount). */
    var count: String? = null,
    var max: String? = null,
)
