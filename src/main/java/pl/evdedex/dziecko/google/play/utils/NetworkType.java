/*
 * Maps an Android NetworkInfo to the three network kinds the app tells apart.
 */
package pl.evdedex.dziecko.google.play.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType {
	WIFI,
	MOBILE,
	UNKNOWN;

	/**
	 * Null, and any type but Wi-Fi and mobile, give UNKNOWN.
	 */
	public static NetworkType getNetworkType(NetworkInfo networkInfo) {
		if (networkInfo == null) {
			return UNKNOWN;
		}
		// Only getType() is read, so every mobile subtype, such as LTE or 3G, gives MOBILE.
		switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				return MOBILE;
			default:
				return UNKNOWN;
		}
	}
}
