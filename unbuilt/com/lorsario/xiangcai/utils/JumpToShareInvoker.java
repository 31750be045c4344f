/*
 * Casts the target to ARouterUtils and calls its AndroidAOP-suffixed jumpToShare with params[0]
 * cast to InviteRuleBean; returns null.
 */
package com.lorsario.xiangcai.utils;

import com.lorsario.xiangcai.model.InviteRuleBean;

import aop.MethodInvoker;

public class JumpToShareInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
         ((ARouterUtils)target).jumpToShare$$00e289c36ab8aede75978c6cd0a32dd2$$AndroidAOP((InviteRuleBean)params[0]);
        return null;
    }
}
