package com.lorsario.xiangcai.aop.annotations

/** Marks an action that needs the network, with the toast for when there is none. A marker only: nothing processes it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CheckNetwork(val toastText: String = "")
