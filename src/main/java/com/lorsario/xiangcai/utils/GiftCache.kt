package com.lorsario.xiangcai.utils

import com.lorsario.xiangcai.model.GiftBean

/** The gift list, fetched once and shared by the chat screens until a refresh replaces it. */
object GiftCache {
    var giftList: MutableList<GiftBean>? = null
}
