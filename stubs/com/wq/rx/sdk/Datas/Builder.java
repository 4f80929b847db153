// Stand-in for the RD ad SDK's settings builder.
package com.wq.rx.sdk.Datas;

public class Builder {
    private String appId;

    public Builder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return appId;
    }
}
