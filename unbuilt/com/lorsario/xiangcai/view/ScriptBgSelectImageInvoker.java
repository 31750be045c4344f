/*
 * Casts the target to ScriptBgSettingActivity and calls its AndroidAOP-suffixed selectImage with
 * no arguments, returning null.
 */
package com.lorsario.xiangcai.view;

import aop.MethodInvoker;

public class ScriptBgSelectImageInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
         ((ScriptBgSettingActivity)target).selectImage$$67ae264aec9a4d5ea2d3a8cb9c6e5ae0$$AndroidAOP();
        return null;
    }
}
