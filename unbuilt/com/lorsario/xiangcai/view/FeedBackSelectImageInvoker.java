/*
 * Casts the target to FeedBackActivity and calls its AndroidAOP-suffixed selectImage with no
 * arguments, returning null.
 */
package com.lorsario.xiangcai.view;

import aop.MethodInvoker;

public class FeedBackSelectImageInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
         ((FeedBackActivity)target).selectImage$$7279c9cb29c890f690eab32a3f8225b5$$AndroidAOP();
        return null;
    }
}
