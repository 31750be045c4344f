package com.pelvezo.common.net.data

import com.pelvezo.common.net.ApiException

/** The backend's success code. */
const val CODE_SUCCESS = 0

/** An unpaid order must be finished first (the pay code). */
const val CODE_UNPAID_ORDER = 40022

/** The signed-in member's level does not allow the request. */
const val CODE_MEMBER_LEVEL = 40023

/**
 * Hands the response back when its code is success or one of [passed]; otherwise throws a failure
 * whose message is the backend's msg and whose cause is the [ApiException] carrying the code.
 */
private fun <T> BaseResponse<T>.checkCode(vararg passed: Int): BaseResponse<T> {
    if (code == CODE_SUCCESS || code in passed) return this
    throw IllegalStateException(msg, ApiException(code, msg))
}

/** Lets only a successful response through. */
fun <T> BaseResponse<T>.checkData(): BaseResponse<T> = checkCode()

/** Lets a success and the unpaid-order answer (40022) through; the caller reads the code. */
fun <T> BaseResponse<T>.checkDataNot40022(): BaseResponse<T> = checkCode(CODE_UNPAID_ORDER)

/** Lets a success and the pay answer (the unpaid order, 40022) through. */
fun <T> BaseResponse<T>.checkDataNotPay(): BaseResponse<T> = checkCode(CODE_UNPAID_ORDER)

/** Lets a success and the member-level answer through; the latter carries no data. */
fun <T> BaseResponse<T>.checkDataNotMemberLevel(): BaseResponse<T> = checkCode(CODE_MEMBER_LEVEL)
