/*
 * Starts the library activity through Bridge and checks that its page is loaded. It then checks
 * that the ready handshake returns one init entry per service, in a fixed order. A second test
 * destroys one of two live activities and checks that updates still reach the open page but no
 * longer reach the destroyed one's WebView.
 */
package pl.evdedex.dziecko.google.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityStartTest {

	@Test
	public void libraryPageGetsEveryServiceInitialized() throws Exception {
		Bridge bridge = Bridge.start();
		assertEquals(LibraryActivity.LIBRARY_PAGE, shadowOf(bridge.webView).getLastLoadedUrl());

		JSONArray init = bridge.ready();

		// The init array is compared position by position, so both its length and the order of its
		// paths are part of what is checked.
		String[] order = { "authenticationService", "libraryService", "transactionService", "dialogService",
				"deviceService", "configurationService", "analyticsService", "settingsService" };
		assertEquals(order.length, init.length());
		for (int i = 0; i < order.length; i++) {
			assertEquals(order[i], init.getJSONObject(i).getString("path"));
		}
	}

	@Test
	public void aDestroyedLibraryPageGetsNoMoreUpdates() throws Exception {
		Bridge closed = Bridge.start();
		closed.ready();
		Bridge open = Bridge.start();
		open.ready();
		// Both bridges are ready before one is destroyed. The broadcast still reaching the open
		// page shows the connectivity updates keep running, and the unchanged last URL on the
		// closed WebView shows nothing more was sent to it.
		closed.controller.destroy();
		String last = shadowOf(closed.webView).getLastLoadedUrl();

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(open.update("deviceService").has("isOnline"));
		assertEquals(last, shadowOf(closed.webView).getLastLoadedUrl());
	}
}
