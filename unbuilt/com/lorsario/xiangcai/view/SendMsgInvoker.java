/*
 * Casts the target to BaseScriptTalkActivity and calls its AndroidAOP-suffixed sendMsg with
 * params[0] converted by ArgConverter.toPrimitive; returns null.
 */
package com.lorsario.xiangcai.view;

import args.ArgConverter;

import aop.MethodInvoker;

public class SendMsgInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
         ((BaseScriptTalkActivity)target).sendMsg$$36d0b38966d09e326bd7e93a5ee750c8$$AndroidAOP(ArgConverter.toPrimitive(params[0]));
        return null;
    }
}
