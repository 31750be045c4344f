/*
 * Data class holding one mutable, nullable memberInfo; equality and hashing depend only on it.
 */
package com.pelvezo.base.bean

data class User(
    var memberInfo: UserInfo?,
)
