/*
 * Declares VipPackageAllBean as an empty class with no fields or methods.
 */
package com.lorsario.xiangcai.model

class VipPackageAllBean
