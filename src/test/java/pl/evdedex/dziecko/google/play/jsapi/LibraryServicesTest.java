/*
 * Exercises each JavaScript-facing library service through LibraryActivity's mediator, using the
 * Bridge test helper. Actions go in as service calls, and answers are read back as updates or
 * messages sent into the WebView. setUp fixes the device id, starts the activity, waits for
 * pending operations and keeps the ready handshake's init array, which the init helper searches by
 * service path. PublisherServer is a shared stub, so tearDown unpublishes the folio the library
 * test adds.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import pl.evdedex.dziecko.google.play.Bridge;
import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.R;
import pl.evdedex.dziecko.google.play.auth.AuthenticationFragment;
import pl.evdedex.dziecko.google.play.library.operation.LibraryUpdate;
import stubs.publisher.PublisherServer;

/**
 * Each library service through the mediator of the app's own LibraryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryServicesTest {

	private Bridge _bridge;
	private JSONArray _init;

	@Before
	public void setUp() throws Exception {
		// The device test expects both id fields to equal this value, so it is set before the
		// activity starts.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		_bridge = Bridge.start();
		Bridge.awaitOperations();
		_init = _bridge.ready();
	}

	@After
	public void tearDown() {
		PublisherServer.getInstance().unpublish("f1");
	}

	private JSONObject init(String service) throws Exception {
		for (int i = 0; i < _init.length(); i++) {
			if (_init.getJSONObject(i).getString("path").equals(service)) {
				// Returns the entry's update object, or null when the entry carries only a path.
				// An unknown path fails the test with the service name as its message.
				return _init.getJSONObject(i).optJSONObject("update");
			}
		}
		throw new AssertionError(service);
	}

	private AuthenticationFragment signInDialog() {
		// Idles the main looper first so a pending fragment transaction commits before the lookup;
		// null means no sign-in dialog is showing.
		shadowOf(Looper.getMainLooper()).idle();
		return (AuthenticationFragment) _bridge.activity.getFragmentManager().findFragmentByTag("authentication");
	}

	private void signIn(AuthenticationFragment dialog, String userName, String password) throws Exception {
		((EditText) dialog.getView().findViewById(R.id.user_name)).setText(userName);
		((EditText) dialog.getView().findViewById(R.id.password)).setText(password);
		dialog.getView().findViewById(R.id.sign_in).performClick();
		// Polls up to 500 times at 10 ms each, about five seconds, while the sign-in button stays
		// disabled. It stops early once the dialog's view is gone.
		for (int i = 0; i < 500 && dialog.getView() != null && !dialog.getView().findViewById(R.id.sign_in).isEnabled(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void authenticationServiceSignsInThroughTheDialog() throws Exception {
		JSONObject state = init("authenticationService");
		assertFalse(state.getBoolean("isUserAuthenticated"));
		assertEquals("", state.getString("token"));

		_bridge.action("authenticationService", "call", "{\"method\":\"displaySignIn\"}");
		AuthenticationFragment dialog = signInDialog();
		assertNotNull(dialog);
		String before = shadowOf(_bridge.webView).getLastLoadedUrl();
		// An empty password is refused: the dialog shows the refusal message and no new URL
		// reaches the WebView.
		signIn(dialog, "reader", "");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sign_in_refused),
				((TextView) dialog.getView().findViewById(R.id.message)).getText().toString());
		assertEquals(before, shadowOf(_bridge.webView).getLastLoadedUrl());

		signIn(dialog, "reader", "secret");
		JSONObject update = _bridge.update("authenticationService");
		assertTrue(update.getBoolean("isUserAuthenticated"));
		assertEquals("reader", update.getString("userName"));
		assertFalse(update.getString("token").isEmpty());
		// After a successful sign-in the dialog is dismissed. Asking for it again while signed in
		// shows nothing.
		assertNull(signInDialog());

		_bridge.action("authenticationService", "call", "{\"method\":\"displaySignIn\"}");
		assertNull(signInDialog());
	}

	@Test
	public void libraryServiceFollowsTheLibrary() throws Exception {
		assertEquals(0, init("libraryService").getJSONArray("folioMap").length());
		PublisherServer server = PublisherServer.getInstance();

		server.publish(new JSONObject("{\"id\":\"f1\",\"magazineTitle\":\"Kids\",\"folioNumber\":\"1\"}"));
		// A publish or unpublish reaches the page only after a LibraryUpdate runs. A new folio
		// arrives as an add message on folioMap, a change as an update on that folio's own path,
		// and a removal as a remove message holding the id.
		Bridge.run(new LibraryUpdate());
		JSONObject added = _bridge.message("libraryService.folioMap").getJSONArray("add").getJSONObject(0);
		assertEquals("Kids", added.getString("title"));

		server.publish(new JSONObject("{\"id\":\"f1\",\"magazineTitle\":\"Kids\",\"folioNumber\":\"2\"}"));
		Bridge.run(new LibraryUpdate());
		assertEquals("2", _bridge.update("libraryService.folioMap['f1']").getString("folioNumber"));

		server.unpublish("f1");
		Bridge.run(new LibraryUpdate());
		assertEquals("f1", _bridge.message("libraryService.folioMap").getJSONArray("remove").getString(0));
	}

	@Test
	public void deviceServiceSendsTheDeviceAndEachNetworkChange() throws Exception {
		JSONObject device = init("deviceService");
		assertEquals("Android " + Build.VERSION.RELEASE, device.getString("os"));
		assertEquals(Build.MANUFACTURER + " " + Build.MODEL, device.getString("deviceName"));
		assertTrue(device.getBoolean("isPurchasingEnabled"));
		assertEquals("device-1", device.getString("deviceId"));
		assertEquals("device-1", device.getString("omnitureVisitorId"));

		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network plus the connectivity broadcast should report online with type
		// WIFI. A null active network reports offline with type UNKNOWN.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		JSONObject update = _bridge.update("deviceService");
		assertTrue(update.getBoolean("isOnline"));
		assertEquals("WIFI", update.getString("networkType"));

		shadowOf(connectivity).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		update = _bridge.update("deviceService");
		assertFalse(update.getBoolean("isOnline"));
		assertEquals("UNKNOWN", update.getString("networkType"));
	}

	@Test
	public void configurationServiceAnswersCanOpenUrl() throws Exception {
		JSONObject configuration = init("configurationService");
		assertEquals("pl.evdedex.dziecko.google.play", configuration.getString("applicationID"));
		assertEquals("1.0", configuration.getString("applicationVersion"));
		assertEquals(MainApplication.VIEWER_VERSION.toString(), configuration.getString("adobeApplicationVersion"));

		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registers a handler for a view intent on this URL so canOpenURL finds one. The second
		// URL has no handler and reports false.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/")), browser);

		_bridge.action("configurationService", "call", "{\"method\":\"canOpenURL\",\"url\":\"http://example.com/\",\"callbackId\":\"7\"}");
		JSONObject answer = _bridge.update("configurationService");
		// The answer echoes the call's callbackId so the page can match it to its request.
		assertEquals("7", answer.getString("callbackId"));
		assertTrue(answer.getBoolean("urlCanBeOpened"));

		_bridge.action("configurationService", "call", "{\"method\":\"canOpenURL\",\"url\":\"nowhere://x\",\"callbackId\":\"8\"}");
		assertFalse(_bridge.update("configurationService").getBoolean("urlCanBeOpened"));
	}

	@Test
	public void analyticsServiceTracksEachEvent() throws Exception {
		_bridge.action("analyticsService", "call", "{\"method\":\"trackPurchaseStart\",\"event\":{\"variables\":"
				+ "{\"entitlementCategory\":\"single\",\"productId\":\"p1\",\"customVariable3\":\"c3\"}}}");
		_bridge.action("analyticsService", "call", "{\"method\":\"trackPurchaseComplete\",\"event\":{\"variables\":"
				+ "{\"productId\":\"p1\",\"purchasePrice\":\"2.99\"}}}");
		_bridge.action("analyticsService", "call", "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":"
				+ "\"customEvent10\",\"variables\":{\"stackId\":\"s1\"}}}");
		_bridge.action("analyticsService", "call", "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":"
				+ "\"CustomEvent1\",\"variables\":{}}}");

		StringBuilder events = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ANALYTICS")) {
			events.append(item.msg).append('\n');
		}
		// Category single becomes purchaseType SINGLE, purchasePrice is logged as price, and
		// customEvent10 becomes CUSTOM_EVENT10. The fourth call, CustomEvent1 with no variables,
		// must log nothing.
		assertEquals("FOLIO_PURCHASE_START purchaseType=SINGLE productId=p1 customVariable3=c3\n"
				+ "FOLIO_PURCHASE_COMPLETE productId=p1 price=2.99\n"
				+ "CUSTOM_EVENT10 stackId=s1\n", events.toString());
	}

	@Test
	public void pathOnlyServicesAreInitializedWithTheirPath() throws Exception {
		for (String service : new String[] { "transactionService", "dialogService", "settingsService", "analyticsService" }) {
			// These services send only their path at startup, so init returns null for each.
			assertNull(init(service));
		}
	}

	@Test
	public void mediatorDropsUnknownDestinationsAndLogsBadJson() throws Exception {
		String before = shadowOf(_bridge.webView).getLastLoadedUrl();
		// An unknown destination and truncated JSON must both leave the page unchanged. The bad
		// JSON is logged as an error under JS_BRIDGE.
		_bridge.action("noSuchService", "call", "{\"method\":\"canOpenURL\",\"url\":\"http://x/\",\"callbackId\":\"1\"}");
		_bridge.mediator.out("{\"event\":");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, shadowOf(_bridge.webView).getLastLoadedUrl());
		ShadowLog.LogItem last = ShadowLog.getLogsForTag("JS_BRIDGE").get(ShadowLog.getLogsForTag("JS_BRIDGE").size() - 1);
		assertEquals(Log.ERROR, last.type);
		assertTrue(last.msg.startsWith("Can't parse JSON data from bridge"));
	}
}
