package com.lorsario.xiangcai.view

import com.lorsario.xiangcai.databinding.ActivityCustomScriptBinding
import com.lorsario.xiangcai.databinding.ActivityScriptCustomImageShowBinding

// The image screens read these views by their ids' names; the bindings name them by their role.
internal val ActivityCustomScriptBinding.ivScriptBg get() = scriptBgImage
internal val ActivityScriptCustomImageShowBinding.llProgress get() = progressLayout
