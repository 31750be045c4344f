package com.lorsario.xiangcai.utils

import androidx.fragment.app.Fragment

/** Swaps a fragment's list and empty view; skipped while the fragment has no view to change. */
object EmptyStateHelper {
    fun update(fragment: Fragment, block: () -> Unit) {
        if (fragment.view != null) block()
    }
}
