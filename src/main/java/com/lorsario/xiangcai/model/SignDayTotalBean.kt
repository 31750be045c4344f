/*
 * Declares SignDayTotalBean as an empty class with no properties or methods.
 */
package com.lorsario.xiangcai.model

class SignDayTotalBean
