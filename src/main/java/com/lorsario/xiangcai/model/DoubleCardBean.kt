/*
 * Declares DoubleCardBean as an empty class; its instances carry no data.
 */
package com.lorsario.xiangcai.model

class DoubleCardBean
