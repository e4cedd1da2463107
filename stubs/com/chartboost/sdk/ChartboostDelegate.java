// Stand-in for the Chartboost SDK's delegate: does nothing until the app overrides it.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {

	public void didDismissInterstitial(String location) {
	}

	public void didDismissMoreApps(String location) {
	}

	public void didDismissRewardedVideo(String location) {
	}
}
