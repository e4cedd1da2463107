// Stand-in for the AdMob SDK's AdRequest: there is no ad network, so a load succeeds when the
// device reports a connected network and fails with a network error when it does not.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {

	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	// The listener hears of the load later on the main thread; loaded runs just before it hears of a success.
	void load(Context context, final AdListener listener, final Runnable loaded) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		final boolean up = network != null && network.isConnected();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (up) {
					loaded.run();
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
