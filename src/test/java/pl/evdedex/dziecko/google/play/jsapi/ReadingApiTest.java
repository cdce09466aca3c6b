/*
 * Checks that the reading page's mediator sends the current folio once the page signals ready, and
 * then follows changes to it. The Bridge is built directly on a plain WebView with
 * ReadingApiMediator and no activity. The ready call uses the ReadingAPIReady event name instead
 * of the library page's.
 */
package pl.evdedex.dziecko.google.play.jsapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.evdedex.dziecko.google.play.Bridge;
import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel;
import pl.evdedex.dziecko.google.play.model.Folio;

@RunWith(RobolectricTestRunner.class)
public class ReadingApiTest {

	@Test
	public void readingPageGetsTheCurrentFolioAndItsChanges() throws Exception {
		FolioViewModel folioViewModel = MainApplication.getApplication().getApplicationGraph().get(FolioViewModel.class);
		Folio first = new Folio("first", new File("first"));
		Folio second = new Folio("second", new File("second"));
		// The first folio is set before the bridge exists, so it must appear in the init entry.
		folioViewModel.setCurrentFolio(first);
		WebView webView = new WebView(RuntimeEnvironment.getApplication());
		Bridge bridge = new Bridge(null, webView, new ReadingApiMediator(webView));

		JSONArray init = bridge.ready("ReadingAPIReady");
		assertEquals("first", init.getJSONObject(0).getJSONObject("update").getJSONObject("currentFolio").getString("id"));

		folioViewModel.setCurrentFolio(second);
		assertEquals("second", bridge.update("readingService").getJSONObject("currentFolio").getString("id"));

		// A change to the current folio's data reaches the page as an update on
		// readingService.currentFolio.
		second.updateWith(new JSONObject("{\"magazineTitle\":\"Kids\"}"));
		assertEquals("Kids", bridge.update("readingService.currentFolio").getString("title"));

		String before = shadowOf(webView).getLastLoadedUrl();
		// The replaced folio no longer sends updates, so the WebView's last URL stays the same
		// after it changes.
		first.updateWith(new JSONObject("{\"magazineTitle\":\"Old\"}"));
		assertEquals(before, shadowOf(webView).getLastLoadedUrl());
	}
}
