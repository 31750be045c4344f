/*
 * Returns a new, empty mutable list on every call, through one shared instance.
 */
package com.ui.base

import functions.Provider

class ListProviderOne: Provider {
    override fun invoke(): ArrayList<Any?> {
        return arrayListOf()
    }

    companion object {

        @JvmField
        val instance = ListProviderOne()

    }
}
