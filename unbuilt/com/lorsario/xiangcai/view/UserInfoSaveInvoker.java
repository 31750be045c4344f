/*
 * Casts the target to UserInfoSettingActivity and calls its AndroidAOP-suffixed saveInfo with no
 * arguments, returning null.
 */
package com.lorsario.xiangcai.view;

import aop.MethodInvoker;

public class UserInfoSaveInvoker implements MethodInvoker {

    @Override
    public Object invoke(Object target, Object[] params) {
         ((UserInfoSettingActivity)target).saveInfo$$505796e56ab390a0e557d2480e0835fb$$AndroidAOP();
        return null;
    }
}
