/*
 * Declares ScriptCustomBean as an empty class; its instances carry no fields.
 */
package com.lorsario.xiangcai.model

class ScriptCustomBean
