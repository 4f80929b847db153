// Stand-in for the RD ad SDK's error codes, carried by ISDKinitialize.initError.
package com.wq.rx.sdk.Utils;

public enum ErrorCode {
    APP_ID_EMPTY
}
