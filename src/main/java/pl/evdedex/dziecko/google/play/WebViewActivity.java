/*
 * Opens the URI carried as the intent's data in a full-screen WebView with JavaScript on.
 * NavigationController starts it for links meant to open inside the app.
 */
package pl.evdedex.dziecko.google.play;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page of the intent's URI inside the app.
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links on the page open here too.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		// The URI comes from the intent's data, as set by NavigationController.handleUri.
		webView.loadUrl(getIntent().getDataString());
	}
}
