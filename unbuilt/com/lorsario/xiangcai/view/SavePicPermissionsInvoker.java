/*
 * Casts the target to ShareActivity and calls its AndroidAOP-suffixed savePicPermissions with no
 * arguments, returning null.
 */
package com.lorsario.xiangcai.view;

import aop.MethodInvoker;

public class SavePicPermissionsInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
         ((ShareActivity)target).savePicPermissions$$a728f14555d4472937b38c78b1b752a2$$AndroidAOP();
        return null;
    }
}
