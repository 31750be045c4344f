package com.lorsario.xiangcai.viewmodel

import com.pelvezo.common.basic.BaseViewModel

/** The base of the view models that only run requests (the memory pay and script model ones). */
open class BaseEventUpViewModel : BaseViewModel()
