/*
 * Checks Version parsing and ordering, the mapping from NetworkInfo to NetworkType, and how http
 * URIs are recognised.
 */
package pl.evdedex.dziecko.google.play.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

	@Test
	public void versionsCompareByNumberPartByPart() {
		// The parts compare as numbers, so 10 is greater than 9, where a string comparison would
		// put it first.
		assertTrue(Version.fromString("1.10").compareTo(Version.fromString("1.9")) > 0);
		// An extra part makes a version greater than the same version without it.
		assertTrue(Version.fromString("1.0.1").compareTo(new Version(1, 0)) > 0);
		// A part that is not a number compares as 0.
		assertEquals(0, Version.fromString("1.x").compareTo(new Version(1, 0)));
		// A missing minor part counts as 0.
		assertEquals(0, Version.fromString("2").compareTo(new Version(2, 0)));
		// toString prints every part it was given, and a Version built from two numbers prints
		// both of them.
		assertEquals("1.2.3", Version.fromString("1.2.3").toString());
		assertEquals("1.0", new Version(1, 0).toString());
	}

	@Test
	public void networkTypeKnowsWifiAndMobileOnly() {
		// A null NetworkInfo maps to UNKNOWN instead of throwing.
		assertEquals(NetworkType.UNKNOWN, NetworkType.getNetworkType(null));
		assertEquals(NetworkType.WIFI, NetworkType.getNetworkType(network(ConnectivityManager.TYPE_WIFI)));
		assertEquals(NetworkType.MOBILE, NetworkType.getNetworkType(network(ConnectivityManager.TYPE_MOBILE)));
		// Any type other than Wi-Fi and mobile, such as ethernet, maps to UNKNOWN.
		assertEquals(NetworkType.UNKNOWN, NetworkType.getNetworkType(network(ConnectivityManager.TYPE_ETHERNET)));
	}

	@Test
	public void httpUrisAreHttpAndHttpsInAnyCase() {
		// The scheme is matched without regard to case.
		assertTrue(UriUtils.isHttpUri(Uri.parse("HTTPS://example.com")));
		assertTrue(UriUtils.isHttpUri(Uri.parse("http://example.com")));
		assertFalse(UriUtils.isHttpUri(Uri.parse("mailto:a@example.com")));
		// A relative path has no scheme, so it is not an http URI.
		assertFalse(UriUtils.isHttpUri(Uri.parse("HTMLResources/a.html")));
	}

	/**
	 * Builds a connected, available NetworkInfo of the given type with subtype 0.
	 */
	private static NetworkInfo network(int type) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
	}
}
