package com.lorsario.xiangcai.widget.horizontalrefreshlayout

/** Told when a pull past the start (left) or the end (right) of the list is let go far enough. */
interface RefreshCallBack {
    fun onLeftRefreshing()

    fun onRightRefreshing()
}
