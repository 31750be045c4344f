/*
 * Declares EventBean as an empty class that holds no state or behaviour.
 */
package com.lorsario.xiangcai.model

class EventBean
