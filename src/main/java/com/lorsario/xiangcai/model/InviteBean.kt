package com.lorsario.xiangcai.model

/**
 * The invite list's item is the base module's InviteBean.
 */
typealias InviteBean = com.pelvezo.base.bean.InviteBean
