/*
 * Shows the library page in a WebView and exposes a LibraryApiMediator to the page's script under
 * BRIDGE_NAME. Dependencies are injected from the application graph before anything else in
 * onCreate. The bridge is registered before the page loads, and a LibraryUpdate is started once
 * the page is requested. onDestroy releases the mediator.
 */
package pl.evdedex.dziecko.google.play;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.auth.AuthenticationFragment;
import pl.evdedex.dziecko.google.play.jsapi.LibraryApiMediator;
import pl.evdedex.dziecko.google.play.library.operation.LibraryUpdate;
import pl.evdedex.dziecko.google.play.library.operation.OperationManager;

/**
 * The start screen: the library page, whose script talks to the app's services through a
 * LibraryApiMediator.
 */
public class LibraryActivity extends Activity {

	/**
	 * The name under which the page's script finds the mediator.
	 */
	public static final String BRIDGE_NAME = "nativeBridge";
	/**
	 * A page packaged in the app's assets, loaded through the file URL scheme.
	 */
	public static final String LIBRARY_PAGE = "file:///android_asset/library/index.html";

	/**
	 * Filled by the graph injection in onCreate, so it is null until then.
	 */
	@Inject OperationManager _operationManager;
	private LibraryApiMediator _mediator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first: the LibraryUpdate below uses the injected manager.
		MainApplication.getApplication().getApplicationGraph().inject(this);

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		_mediator = new LibraryApiMediator(webView);
		// Registered before loadUrl so the bridge already exists when the page's script first
		// runs.
		webView.addJavascriptInterface(_mediator, BRIDGE_NAME);
		setContentView(webView);
		webView.loadUrl(LIBRARY_PAGE);

		// Started on every creation of the activity, and runs alongside the page load.
		_operationManager.start(new LibraryUpdate());
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy so the mediator is released while the activity is still
		// valid.
		_mediator.destroy();
		super.onDestroy();
	}

	/**
	 * Opens the sign-in dialog.
	 */
	public void showAuthentication() {
		new AuthenticationFragment().show(getFragmentManager(), "authentication");
	}
}
