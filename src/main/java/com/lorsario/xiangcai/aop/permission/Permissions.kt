package com.lorsario.xiangcai.aop.permission

/**
 * Marks an action that needs [value], with the words of the request ([titleName], [titleAfterName]).
 * A marker only: nothing processes it; the screens ask through utils.PermissionHelper.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Permissions(
    val value: Array<String>,
    val titleName: String = "",
    val titleAfterName: String = "",
)
