package com.lorsario.xiangcai.aop.annotations

/** Marks a click handler that must not run twice for one double tap. A marker only: nothing processes it. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick
