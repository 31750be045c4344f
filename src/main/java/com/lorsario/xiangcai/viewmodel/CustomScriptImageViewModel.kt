/*
 * Declares a view model that adds no members to BaseFileViewModel.
 */
package com.lorsario.xiangcai.viewmodel

class CustomScriptImageViewModel : BaseFileViewModel() {
}
