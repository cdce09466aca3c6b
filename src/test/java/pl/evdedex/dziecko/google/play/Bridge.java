/*
 * Plays the library page's part of the bridge in tests. start builds LibraryActivity under
 * Robolectric and finds the JsApiMediator registered on its WebView. send pushes event JSON into
 * the mediator as the page would, and input reads back the javascript: URL the app last loaded.
 * run and awaitOperations wait until the OperationManager is idle, then flush the main looper, so
 * tests call them before reading results.
 */
package pl.evdedex.dziecko.google.play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pl.evdedex.dziecko.google.play.jsapi.JsApiMediator;
import pl.evdedex.dziecko.google.play.library.operation.Operation;
import pl.evdedex.dziecko.google.play.library.operation.OperationManager;

/**
 * The library page's side of the bridge, for tests: it sends what the page sends and reads what
 * the app asked the WebView to load.
 */
public class Bridge {

	public final LibraryActivity activity;
	public final WebView webView;
	public final JsApiMediator mediator;
	/**
	 * Not final: start sets it after construction, so a Bridge built through the constructor
	 * leaves it null.
	 */
	public ActivityController<LibraryActivity> controller;

	public Bridge(LibraryActivity activity, WebView webView, JsApiMediator mediator) {
		this.activity = activity;
		this.webView = webView;
		this.mediator = mediator;
	}

	/** Starts the app's LibraryActivity and finds its page's mediator. */
	public static Bridge start() {
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		LibraryActivity activity = controller.get();
		// The WebView is taken as the first child of the content view; any other layout fails this
		// cast.
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Looks the mediator up by the name under which the activity registered its JavaScript
		// interface.
		JsApiMediator mediator = (JsApiMediator) shadowOf(webView).getJavascriptInterface(LibraryActivity.BRIDGE_NAME);
		Bridge bridge = new Bridge(activity, webView, mediator);
		bridge.controller = controller;
		return bridge;
	}

	/** Starts the operation through the app's OperationManager and waits for it. */
	public static void run(Operation<?> operation) throws InterruptedException {
		MainApplication.getApplication().getApplicationGraph().get(OperationManager.class).start(operation);
		awaitOperations();
	}

	/** Waits until no operation runs, then runs what they posted to the UI thread. */
	public static void awaitOperations() throws InterruptedException {
		OperationManager manager = MainApplication.getApplication().getApplicationGraph().get(OperationManager.class);
		// Polls up to 500 times at 10 ms, about five seconds, before the assertion below fails.
		for (int i = 0; i < 500; i++) {
			// Reads the collection under its own lock, since operation threads change it.
			synchronized (manager.getCurrentOperations()) {
				if (manager.getCurrentOperations().isEmpty()) {
					break;
				}
			}
			Thread.sleep(10);
		}
		assertTrue(manager.getCurrentOperations().isEmpty());
		// Runs the tasks posted to the main thread, so their effects on the UI side are visible.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends the page's two start events and returns the _initialize messages. */
	public JSONArray ready() throws Exception {
		// LibraryAPIReady is the default ready event.
		return ready("LibraryAPIReady");
	}

	/** Sends BridgeInitialized and the given ready event, and returns the _initialize messages. */
	public JSONArray ready(String readyEvent) throws Exception {
		send("{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"libraryBridge\"}");
		// The ready event carries a fixed version "1.0" and id "page".
		send("{\"type\":\"" + readyEvent + "\",\"version\":\"1.0\",\"id\":\"page\"}");
		return input("_initialize");
	}

	public void send(String event) {
		// Wraps the event in the envelope that out() receives. Example: send("{\"type\":\"X\"}")
		// passes {"event":{"type":"X"}}.
		mediator.out("{\"event\":" + event + "}");
	}

	/** Sends one LibraryAPIActions action. */
	public void action(String destination, String action, String data) {
		// data is spliced in raw, so it must already be JSON text, such as {} or a quoted string.
		send("{\"type\":\"LibraryAPIActions\",\"actions\":[{\"destination\":\"" + destination + "\",\"action\":\""
				+ action + "\",\"data\":" + data + "}]}");
	}

	/** The messages of the last input call, which must be for the given method. */
	public JSONArray input(String method) throws Exception {
		// Idles the looper first, so a load posted to the main thread has already happened.
		shadowOf(Looper.getMainLooper()).idle();
		String url = shadowOf(webView).getLastLoadedUrl();
		String prefix = "javascript:libraryBridge.input(";
		String suffix = ",'" + method + "')";
		// Example: "javascript:libraryBridge.input([{...}],'_initialize')" loses its prefix and
		// suffix, leaving "[{...}]" to be parsed. The URL is the assertion's message.
		assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
		return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
	}

	/** The message of the last input call, which must be an _update for the given path. */
	public JSONObject message(String path) throws Exception {
		// Only the first message of the array is read and checked.
		JSONObject message = input("_update").getJSONObject(0);
		org.junit.Assert.assertEquals(path, message.getString("path"));
		return message;
	}

	/** The update of the last input call, which must be an _update for the given path. */
	public JSONObject update(String path) throws Exception {
		return message(path).getJSONObject("update");
	}
}
