// Stand-in for the Chartboost SDK: no ad service; its pages are plain dialogs on the created activity.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

public final class Chartboost {

	private static final String TAG = "Chartboost";

	private static Activity activity = null;
	private static ChartboostDelegate delegate = null;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity created) {
		activity = created;
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity destroyed) {
		activity = null;
	}

	/**
	 * The SDK shows a fetched ad here; this stub only opens a plain titled dialog.
	 */
	public static void showInterstitial(final String location) {
		show("Chartboost interstitial", new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				delegate.didDismissInterstitial(location);
			}
		});
	}

	public static void showMoreApps(final String location) {
		show("Chartboost more apps", new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				delegate.didDismissMoreApps(location);
			}
		});
	}

	/**
	 * Only logs here, where the SDK fetches an ad to cache.
	 */
	public static void cacheInterstitial(String location) {
		Log.i(TAG, "Cached interstitial for " + location);
	}

	public static void cacheRewardedVideo(String location) {
		Log.i(TAG, "Cached rewarded video for " + location);
	}

	private static void show(String title, DialogInterface.OnDismissListener onDismiss) {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(title);
		dialog.setOnDismissListener(onDismiss);
		dialog.show();
	}
}
