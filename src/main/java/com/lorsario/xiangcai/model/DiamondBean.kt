/*
 * Declares DiamondBean as an empty class that holds no fields or behaviour.
 */
package com.lorsario.xiangcai.model

class DiamondBean
