/*
 * Runs a bottom navigation bar with four tabs (home, library, messages and mine) plus a separate
 * AI button. Each tab has a selected view and an unselected view. Tapping an unselected view calls
 * changeTextView to swap which view of the pair shows, then reports the tab index to the
 * BottomListener. The messages tab first checks for a session token and sends the user to login
 * without switching when there is none.
 */
package com.lorsario.xiangcai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.UserInfoManager as UserSession

class MainBottomView : FrameLayout, View.OnClickListener {
    var ivLibrarySelected: View? = null
    var ivLibraryUnselected: View? = null
    var ivMineUnselected: View? = null
    var ivMsgUnselected: View? = null
    var ivHomeUnselected: View? = null
    var ivMineSelected: View? = null
    var ivMsgSelected: View? = null
    var ivHomeSelected: View? = null
    var ivHomeAi: View? = null
    private var listener: BottomListener? = null

    /**
     * Invoked for taps on the AI button; by default it does nothing.
     */
    var onScriptClick: (() -> Unit) = {}

    /**
     * Receives the tab index, 0 to 3, after the bar has already updated its own selection.
     */
    interface BottomListener {
        fun onType(type: Int)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initViews(context)
    }

    fun setListener(listener: BottomListener?) {
        this.listener = listener
    }

    private fun initViews(mContext: Context) {
        // Inflating with this view as root attaches the layout to the bar, so the lookups below
        // search its children.
        val view = View.inflate(mContext, R.layout.main_layout_bottom, this)
        ivLibrarySelected = view.findViewById(R.id.iv_library)
        ivLibraryUnselected = view.findViewById(R.id.iv_library_unselected)
        ivMineUnselected = view.findViewById(R.id.iv_mine_unselected)
        ivMsgUnselected = view.findViewById(R.id.iv_msg_unselected)
        ivHomeUnselected = view.findViewById(R.id.iv_home_unselected)
        ivMineSelected = view.findViewById(R.id.iv_mine_selected)
        ivMsgSelected = view.findViewById(R.id.iv_msg_selected)
        ivHomeSelected = view.findViewById(R.id.iv_home_selected)
        ivHomeAi = view.findViewById(R.id.iv_home_ai)
        // Only the unselected views and the AI button get click listeners. The active tab's
        // unselected view is INVISIBLE and so receives no taps, which means tapping the active tab
        // does nothing.
        ivMineUnselected?.setOnClickListener(this)
        ivHomeUnselected?.setOnClickListener(this)
        ivMsgUnselected?.setOnClickListener(this)
        ivLibraryUnselected?.setOnClickListener(this)
        ivHomeAi?.setOnClickListener(this)

    }

    /**
     * Resets every tab to its unselected look, then flips the pair for the given index. An index
     * outside 0 to 3, such as -1, leaves all tabs unselected. INVISIBLE is used so the swapped
     * views keep their place in the layout.
     */
    fun changeTextView(index: Int) {
        ivHomeUnselected?.visibility = View.VISIBLE
        ivLibraryUnselected?.visibility = View.VISIBLE
        ivMsgUnselected?.visibility = View.VISIBLE
        ivMineUnselected?.visibility = View.VISIBLE
        ivHomeSelected?.visibility = View.INVISIBLE
        ivLibrarySelected?.visibility = View.INVISIBLE
        ivMsgSelected?.visibility = View.INVISIBLE
        ivMineSelected?.visibility = View.INVISIBLE
        when (index) {
            0 -> {
                ivHomeSelected?.visibility = VISIBLE
                ivHomeUnselected?.visibility = View.INVISIBLE
            }

            1 -> {
                ivLibrarySelected?.visibility = VISIBLE
                ivLibraryUnselected?.visibility = View.INVISIBLE

            }

            2 -> {
                ivMsgSelected?.visibility = VISIBLE
                ivMsgUnselected?.visibility = View.INVISIBLE
            }

            3 -> {
                ivMineSelected?.visibility = VISIBLE
                ivMineUnselected?.visibility = View.INVISIBLE

            }
        }

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_home_unselected -> {
                changeTextView(0)
                listener?.onType(0)
            }
            R.id.iv_library_unselected -> {
                changeTextView(1)
                listener?.onType(1)
            }
            R.id.iv_msg_unselected -> {
                // Without a token the tap opens login and returns before the selection or the
                // listener changes, so the previous tab stays highlighted.
                if (UserSession.token.isNullOrEmpty()) {
                    ARouterUtils.jumpToNeedLogin("")
                    return
                }
                changeTextView(2)
                listener?.onType(2)
            }
            R.id.iv_mine_unselected -> {
                changeTextView(3)
                listener?.onType(3)
            }
            R.id.iv_home_ai -> {
                // The AI button leaves the tab selection untouched.
                onScriptClick.invoke()
            }
        }
    }

}
