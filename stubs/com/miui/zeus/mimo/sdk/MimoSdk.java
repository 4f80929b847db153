// Stand-in for the Mimo ad SDK: no ad service is reached. init succeeds when app id and key are set.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            listener.onSdkInitFailed();
        } else {
            listener.onSdkInitSuccess();
        }
    }
}
