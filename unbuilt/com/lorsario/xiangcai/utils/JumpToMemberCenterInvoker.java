/*
 * Casts the target to ARouterUtils and calls its AndroidAOP-suffixed jumpToMemberCenter with
 * params[0] cast to Integer; returns null.
 */
package com.lorsario.xiangcai.utils;

import aop.MethodInvoker;

public class JumpToMemberCenterInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
         ((ARouterUtils)target).jumpToMemberCenter$$142fd840573445bd5a8d7e98ee698272$$AndroidAOP((Integer)params[0]);
        return null;
    }
}
