package com.lorsario.xiangcai.model

/**
 * Night (special) mode offer and status. sy_status 0 is off, 1 shows the entry, 2 is running;
 * inviteRemainingTime is in seconds from phoneTimber, the local time in milliseconds at which the
 * answer was read.
 */
data class SpecialModeBean(
    var sy_status: Int = 0,
    var inviteRemainingTime: Long = 0,
    var phoneTimber: Long = 0,
    var inviteTitle: String? = null,
    var tips: String? = null,
    var permanentId: String? = null,
    var permanentTitle: String? = null,
    var permanentSubTitle: String? = null,
    var permanentDesc: String? = null,
    var permanentPrice: String? = null,
    var tonightId: String? = null,
    var tonightTitle: String? = null,
    var tonightPrice: String? = null,
)
