// Stand-in for the RD ad SDK's splash ad: shows a plain "Ad" view and closes it 3 seconds later.
package com.wq.rx.sdk.rds;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wq.rx.sdk.Interfaces.RDInterface;
import com.wq.rx.sdk.RDCpplict;

public class SplashView {
    private static final long SHOW_MILLIS = 3000;

    private Activity activity;
    private RDInterface listener;

    public void setInterface(Activity activity, RDInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        if (RDCpplict.isInitialized()) {
            listener.onLoadSuccess();
        } else {
            listener.onError("sdk not initialized");
        }
    }

    public void show() {
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setTextSize(48);
        text.setGravity(Gravity.CENTER);
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(Color.rgb(0, 90, 160));
        view.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listener.rdView(view);
        new Handler(Looper.getMainLooper()).postDelayed(listener::onClose, SHOW_MILLIS);
    }
}
