/*
 * A static test of a URI's scheme; the private constructor stops instances.
 */
package pl.evdedex.dziecko.google.play.utils;

import android.net.Uri;

public final class UriUtils {

	private UriUtils() {
	}

	/**
	 * True for http and https in any case.
	 */
	public static boolean isHttpUri(Uri uri) {
		// getScheme is null for a relative URI, and equalsIgnoreCase(null) is false, so that gives
		// false.
		String scheme = uri.getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
