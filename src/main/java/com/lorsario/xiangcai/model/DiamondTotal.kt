/*
 * Declares DiamondTotal as an empty class with no properties, constructor parameters or methods.
 */
package com.lorsario.xiangcai.model

class DiamondTotal
