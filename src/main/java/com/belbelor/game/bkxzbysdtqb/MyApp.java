/*
 * Runs once per process when the application starts, before any activity: it initializes RDCpplict
 * with an app id built through Builder, then MimoSdk with an id, key and token. Each SDK reports
 * its result through a listener.
 */
package com.belbelor.game.bkxzbysdtqb;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.wq.rx.sdk.Datas.Builder;
import com.wq.rx.sdk.Interfaces.ISDKinitialize;
import com.wq.rx.sdk.RDCpplict;
import com.wq.rx.sdk.RDSDK;
import com.wq.rx.sdk.Utils.ErrorCode;

public class MyApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Both callbacks only print a line, so a failed init neither retries nor stops startup.
		RDCpplict.init(this, new Builder().setAppId("YOUR_RD_APP_ID"),new ISDKinitialize(){

			@Override
			public void initSucceed(RDSDK rdsdk) {
				System.out.println("::ad init success----------");

			}
			@Override
			public void initError(ErrorCode errorCode) {
				System.out.println("::ad init fail----------");

			}
		});

		// Started right after the previous init call without waiting for its callback.
		MimoSdk.init(this, "YOUR_MIMO_APP_ID", "YOUR_MIMO_APP_KEY", "fake_app_token", new IMimoSdkListener() {

			@Override
			public void onSdkInitSuccess() {
				System.out.println("::mi init success-------------");
			}

			@Override
			public void onSdkInitFailed() {
				System.out.println("::mi init fail-------------");
			}
		});
	}
	
}
