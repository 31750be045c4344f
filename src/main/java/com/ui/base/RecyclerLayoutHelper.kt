package com.ui.base

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Sets up the app's lists: a layout manager and the adapter. */
class RecyclerLayoutHelper private constructor() {

    /** A grid of [spanCount] columns (rows when [orientation] is horizontal) showing [adapter]. */
    fun initGrid(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, spanCount: Int, orientation: Int) {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount, orientation, false)
        recyclerView.adapter = adapter
    }

    companion object {
        private val instance = RecyclerLayoutHelper()

        @JvmStatic
        fun getInstance(): RecyclerLayoutHelper = instance
    }
}
