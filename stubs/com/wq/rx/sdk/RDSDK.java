// Stand-in for the RD ad SDK's handle, handed to ISDKinitialize.initSucceed.
package com.wq.rx.sdk;

public class RDSDK {
}
