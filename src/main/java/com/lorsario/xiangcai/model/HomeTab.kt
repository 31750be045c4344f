/*
 * Declares HomeTab as an empty class; instances carry no fields or logic.
 */
package com.lorsario.xiangcai.model

class HomeTab
