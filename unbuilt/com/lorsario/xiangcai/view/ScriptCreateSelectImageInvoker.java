/*
 * Casts the target to ScriptCreateActivity and calls its AndroidAOP-suffixed selectImage with no
 * arguments, returning null.
 */
package com.lorsario.xiangcai.view;

import aop.MethodInvoker;

public class ScriptCreateSelectImageInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
         ((ScriptCreateActivity)target).selectImage$$640a73d9d87ad627914cbcb58c113007$$AndroidAOP();
        return null;
    }
}
