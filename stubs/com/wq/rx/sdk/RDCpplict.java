// Stand-in for the RD ad SDK's entry point: no ad service is reached. init succeeds when an app id is set.
package com.wq.rx.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.wq.rx.sdk.Datas.Builder;
import com.wq.rx.sdk.Interfaces.ISDKinitialize;
import com.wq.rx.sdk.Utils.ErrorCode;

public class RDCpplict {
    private static RDSDK sdk;

    public static void init(Context context, Builder builder, ISDKinitialize listener) {
        if (TextUtils.isEmpty(builder.getAppId())) {
            listener.initError(ErrorCode.APP_ID_EMPTY);
            return;
        }
        sdk = new RDSDK();
        listener.initSucceed(sdk);
    }

    /** True once init has succeeded in this process; ads load only then. */
    public static boolean isInitialized() {
        return sdk != null;
    }
}
