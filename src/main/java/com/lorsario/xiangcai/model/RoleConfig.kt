/*
 * Declares RoleConfig as an empty class with no properties or methods.
 */
package com.lorsario.xiangcai.model

class RoleConfig
