/*
 * Stand-in for the UMeng push SDK (see PushAgent): the answer of a registration.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s2);
}
