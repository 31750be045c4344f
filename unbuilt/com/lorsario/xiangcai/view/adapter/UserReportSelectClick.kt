/*
 * A row click handler for the report list that marks only the row at selectedIndex as selected and
 * stores that row as the adapter's selectedReport.
 */
package com.lorsario.xiangcai.view.adapter

import android.view.View
import com.lorsario.xiangcai.model.UserReport

class UserReportSelectClick(private val adapter: UserReportAdapter,
    private val selectedIndex: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val data: List<UserReport>? = adapter.data
        // With null data nothing is marked, yet the list is still refreshed.
        if (data != null) {
            for ((index, item) in data.withIndex()) {
                if (selectedIndex == index) {
                    item.select = true
                    adapter.selectedReport = item
                } else {
                    item.select = false
                }
            }
        }
        // Every row may change its select flag, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
    }
}
