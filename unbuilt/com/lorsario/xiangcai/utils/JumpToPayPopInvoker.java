/*
 * Casts the target to ARouterUtils and calls its AndroidAOP-suffixed jumpToPayPop: params 0 and 3
 * via toPrimitive, param 1 via toOtherPrimitive, param 2 as PayTypeBean; returns null.
 */
package com.lorsario.xiangcai.utils;

import com.lorsario.xiangcai.model.PayTypeBean;

import aop.MethodInvoker;
import args.ArgConverter;

public class JumpToPayPopInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
        ((ARouterUtils)target).jumpToPayPop$$2c327e29f6038b6ed260976fe5b3a42b$$AndroidAOP(ArgConverter.toPrimitive(params[0]),ArgConverter.toOtherPrimitive(params[1]),(PayTypeBean)params[2],ArgConverter.toPrimitive(params[3]));
        return null;
    }
}
