/*
 * Declares MsgItemBean as an empty class that holds no data or behaviour.
 */
package com.lorsario.xiangcai.model

class MsgItemBean
