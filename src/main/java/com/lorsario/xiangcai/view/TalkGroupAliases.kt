package com.lorsario.xiangcai.view

import com.lorsario.xiangcai.view.adapter.BaseTalkMsgAdapter
import com.lorsario.xiangcai.view.adapter.TalkMsgAdapter
import com.lorsario.xiangcai.viewmodel.BaseScriptTalkViewModel

/*
 * The chat screens' parts under the names the screens were written with. The view groups are the
 * groups BaseScriptTalkActivity takes.
 */

typealias ContentGroup = LayoutGroup

typealias HeadBind = HeaderGroup

typealias TipBind = InputGroup

typealias MyDrawerBind = DrawerGroup

typealias EffectViewBind = TipPanelGroup

typealias AnimBind = RewriteGroup

/** The last reply, which a rewrite replaces. */
var BaseTalkMsgAdapter.rewriteLastMsg: String
    get() = lastMsg
    set(value) = setRewriteLastMsg(value)

fun TalkMsgAdapter.setDarkMode(isDarkMode: Boolean) {
    darkMode = isDarkMode
}

fun BaseScriptTalkViewModel.getPayPackageId(): String? = payPackageId
