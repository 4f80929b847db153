// Stand-in for the RD ad SDK's init callback.
package com.wq.rx.sdk.Interfaces;

import com.wq.rx.sdk.RDSDK;
import com.wq.rx.sdk.Utils.ErrorCode;

public interface ISDKinitialize {
    void initSucceed(RDSDK rdsdk);

    void initError(ErrorCode errorCode);
}
