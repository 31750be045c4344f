package com.lorsario.xiangcai.view.adapter
