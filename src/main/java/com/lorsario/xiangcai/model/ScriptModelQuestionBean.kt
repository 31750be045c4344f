/*
 * Declares ScriptModelQuestionBean as an empty class with no fields or behaviour.
 */
package com.lorsario.xiangcai.model

class ScriptModelQuestionBean
