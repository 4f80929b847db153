/*
 * Shows a splash view after runtime permissions are settled, then hands off to
 * UnityPlayerActivity. onCreate sets an empty LinearLayout and checks the permissions, requesting
 * any that are missing. If all are granted, showsplash runs at once; otherwise
 * onRequestPermissionsResult runs it, or finishes the activity while any permission is still
 * denied. showsplash registers callbacks on the SplashView and calls load. A successful load calls
 * show, the rendered ViewGroup is added to the screen, and either an error or a close leads to
 * gotomain.
 */
package com.belbelor.game.bkxzbysdtqb;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.wq.rx.sdk.Interfaces.RDInterface;
import com.wq.rx.sdk.rds.SplashView;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    static String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    SplashView sv = new SplashView();
    LinearLayout layout;
    /**
     * Guards showsplash so the SplashView is loaded and given callbacks at most once per activity
     * instance.
     */
    boolean hasshowsplash;
    /**
     * Returns true when all permissions are granted, or on API levels below 23, where they are
     * granted at install. When request is true, it also requests the missing ones with request code 1.
     */
    boolean isGotPermission(boolean request) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        List<String> list = new ArrayList<>();
        for (String s : permissions) {
            if (checkCallingOrSelfPermission(s) != PackageManager.PERMISSION_GRANTED) list.add(s);
        }
        if (list.size() > 0) {
            if (request) requestPermissions(list.toArray(new String[list.size()]), 1);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and grantResults are ignored and the permissions are checked again directly,
        // so denying either one closes the activity instead of continuing.
        if (isGotPermission(false))
            showsplash();
        else
            finish();
    }

    void showsplash() {
        if (hasshowsplash)
            return;
        hasshowsplash = true;
        sv.setInterface(SplashActivity.this, new RDInterface() {
            @Override
            public void rdView(ViewGroup viewGroup) {
                super.rdView(viewGroup);
                System.out.println("-------------splashshowview " + viewGroup);
                SplashActivity.this.addContentView(viewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onError(String err) {
                super.onError(err);
                System.out.println("-------------splashloaderror " + err);
                gotomain();
            }

            @Override
            public void onClose() {
                super.onClose();
                System.out.println("::onclose>" + Thread.currentThread().getName());
                gotomain();
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                System.out.println("-------------splashloadsuccess");
                sv.show();
            }

        });
        sv.load();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this runs
        // before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        layout = new LinearLayout(this);
        setContentView(layout);
        if (isGotPermission(true)) showsplash();
        System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxx");
    }

    private void gotomain() {
        // finish takes the splash off the back stack, so Back from the main screen does not return
        // here.
        startActivity(new Intent(this, UnityPlayerActivity.class));
        finish();
    }
}
