/*
 * Casts the target to MainActivity and calls its AndroidAOP-suffixed postActivationRequest with no
 * arguments, returning null.
 */
package com.lorsario.xiangcai.view;

import aop.MethodInvoker;

public class PostActivationInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
         ((MainActivity)target).postActivationRequest$$54aa255eedc3fcae792b15723805c198$$AndroidAOP();
        return null;
    }
}
