// Stand-in for the RD ad SDK's ad callback; callers override what they need and call super.
package com.wq.rx.sdk.Interfaces;

import android.view.ViewGroup;

public class RDInterface {
    public void rdView(ViewGroup viewGroup) {
    }

    public void onError(String err) {
    }

    public void onClose() {
    }

    public void onLoadSuccess() {
    }
}
