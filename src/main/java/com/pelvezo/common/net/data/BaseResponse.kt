package com.pelvezo.common.net.data

/**
 * The envelope of every backend answer: code 0 is success, any other code an error described by msg.
 */
data class BaseResponse<T>(
    var code: Int = 0,
    var msg: String? = null,
    var data: T? = null,
)
