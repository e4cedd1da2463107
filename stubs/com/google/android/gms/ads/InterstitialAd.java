// Stand-in for the AdMob SDK's interstitial: loads as AdRequest says and shows as a plain dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd {

	private final Context context;
	private AdListener adListener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return this.loaded;
	}

	public void loadAd(AdRequest adRequest) {
		adRequest.load(this.context, this.adListener, new Runnable() {
			@Override
			public void run() {
				InterstitialAd.this.loaded = true;
			}
		});
	}

	// Shows only an ad that has loaded, and only once.
	public void show() {
		if (!this.loaded) {
			return;
		}
		this.loaded = false;
		Dialog dialog = new Dialog(this.context);
		dialog.setTitle("AdMob interstitial");
		dialog.show();
	}
}
