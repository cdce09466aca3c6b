/*
 * Runs OpenLinkAction tasks built by OverlayActionTasks against the app's
 * OverlayBindingActionService and checks what they do. The results are read from Robolectric's
 * record of started activities, the latest dialog and the ANALYTICS log lines. setUp starts the
 * bridge, waits for its operations and sets a current folio, so every link resolves against one
 * known folio directory. The open helper fills the action's fields and runs the task at once, with
 * a null sender and overlay id link1.
 */
package pl.evdedex.dziecko.google.play.content.overlays.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import dagger.ObjectGraph;
import pl.evdedex.dziecko.google.play.Bridge;
import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.WebViewActivity;
import pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel;
import pl.evdedex.dziecko.google.play.foliomodel.OnEventOverlayBinding;
import pl.evdedex.dziecko.google.play.foliomodel.OpenLinkAction;
import pl.evdedex.dziecko.google.play.library.model.LibraryModel;
import pl.evdedex.dziecko.google.play.model.Folio;

@RunWith(RobolectricTestRunner.class)
public class OpenLinkActionTaskTest {

	private ObjectGraph _graph;
	private FolioViewModel _folioViewModel;
	private ShadowApplication _app;

	@Before
	public void setUp() throws Exception {
		Bridge.start();
		Bridge.awaitOperations();
		_graph = MainApplication.getApplication().getApplicationGraph();
		_folioViewModel = _graph.get(FolioViewModel.class);
		// The in-app test expects relative link paths to resolve under this folio's directory,
		// giving a file URI rooted at /folios/current.
		_folioViewModel.setCurrentFolio(new Folio("current", new File("/folios/current")));
		_app = shadowOf(RuntimeEnvironment.getApplication());
		// Clears activities started during startup, so getNextStartedActivity returns only what
		// the tested action starts.
		_app.clearNextStartedActivities();
	}

	private void open(String uri, boolean openInApp, boolean requestConfirmation) {
		OpenLinkAction action = new OpenLinkAction();
		// A null uri is kept null rather than parsed, which the no-uri test uses to check that
		// neither an activity nor a dialog appears.
		action.uri = uri != null ? Uri.parse(uri) : null;
		action.openInApp = openInApp;
		action.requestConfirmation = requestConfirmation;
		OverlayActionTasks.createTaskForAction(action, null, "link1", OnEventOverlayBinding.Type.TAP,
				_graph.get(OverlayBindingActionService.class)).run();
	}

	@Test
	public void externalLinkAsksFirstAndOpensOnTheActionButton() {
		open("http://example.com/a", false, true);
		// With requestConfirmation set, nothing is started until the confirmation dialog's
		// positive button is pressed.
		assertNull(_app.getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("External link", shadowOf(dialog).getTitle().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so that work posted by the button click runs before the started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = _app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/a", intent.getDataString());
		StringBuilder events = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ANALYTICS")) {
			events.append(item.msg).append('\n');
		}
		// Two analytics lines are expected, in order: the overlay start, then the URL click with
		// destination IN_DEVICE_BROWSER, since openInApp was false.
		assertEquals("OVERLAY_START overlayId=link1 overlayType=HYPERLINK\n"
				+ "URL_CLICK url=http://example.com/a destination=IN_DEVICE_BROWSER overlayId=link1 overlayType=HYPERLINK\n",
				events.toString());
	}

	@Test
	public void linkWithoutUriOpensNothing() {
		open(null, false, false);
		assertNull(_app.getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void inAppLinkResolvesUnderTheFoliosHtmlResources() {
		// requestConfirmation is true here, yet the activity is read at once without a click, so
		// in-app links are expected to open without a dialog.
		open("HTMLResources/page.html", true, true);
		Intent intent = _app.getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("file:///folios/current/HTMLResources/page.html", intent.getDataString());
	}

	@Test
	public void navtoSetsTheArticleAndGotoTheFolio() throws Exception {
		// A navto link only sets the current article name on the view model.
		open("navto://Article2", false, true);
		assertEquals("Article2", _folioViewModel.getCurrentArticleName());

		Folio other = new Folio("other", new File("other"));
		// The goto link finds its folio by productId, so the folio is given one and put into the
		// library model under its id before the link runs.
		other.updateWith(new JSONObject("{\"productId\":\"com.kids.2\"}"));
		_graph.get(LibraryModel.class).getFolios().put("other", other);
		open("GOTO://folio/com.kids.2", false, true);
		assertEquals(other, _folioViewModel.getCurrentFolio());
		// Neither navto nor goto starts an activity; both act on the folio view model alone.
		assertNull(_app.getNextStartedActivity());
	}
}
