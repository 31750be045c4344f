package com.pelvezo.common.net

/**
 * A backend answer whose code is not success. The checks throw it as the cause of the failure the
 * view models receive, so they read it as `it.cause as? ApiException`.
 */
class ApiException(val code: Int, message: String? = null) : Exception(message)
