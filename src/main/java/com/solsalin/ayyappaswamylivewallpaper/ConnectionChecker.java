/*
 * Reports whether a network is connected by asking the system ConnectivityManager for its active
 * network.
 */
package com.solsalin.ayyappaswamylivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, so that ads are requested only then.
 */
public class ConnectionChecker {

	private Context context;

	public ConnectionChecker(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// No active network gives null, so the check returns false before isConnected, which is
		// still false while a network is only connecting.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
