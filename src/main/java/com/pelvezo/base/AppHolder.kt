package com.pelvezo.base

import android.content.Context

/** Holds the application context for code that has none of its own; AppApplication sets it first. */
object AppHolder {
    lateinit var context: Context
}
