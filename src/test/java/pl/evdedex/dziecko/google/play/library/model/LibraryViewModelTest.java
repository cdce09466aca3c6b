/*
 * Tests LibraryViewModel's list of displayable folios: which folios it shows, in what order, and
 * how the filter and content viewer setting narrow it. setUp publishes five folios on the shared
 * PublisherServer stub, and tearDown unpublishes them by id. Each dispatch of the view model's
 * changed signal releases a semaphore permit. A test waits on the semaphore for an operation to
 * finish and counts permits to see how many changes were signalled.
 */
package pl.evdedex.dziecko.google.play.library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.ObjectGraph;
import pl.evdedex.dziecko.google.play.Bridge;
import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.configuration.SettingsService;
import pl.evdedex.dziecko.google.play.library.operation.LibraryUpdate;
import pl.evdedex.dziecko.google.play.library.operation.SignOut;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.signal.Signal;
import stubs.publisher.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewModelTest {

	/**
	 * All five are expected in the library model after an update, but only four are displayed: the
	 * one with id hidden is left out.
	 */
	private static final String[] PUBLISHED = {
		"{\"id\":\"kids-dec\",\"magazineTitle\":\"Kids\",\"date\":\"2026-12-01\",\"isFree\":true}",
		"{\"id\":\"kids-nov\",\"magazineTitle\":\"Kids\",\"date\":\"2026-11-01\",\"price\":\"2.99\"}",
		"{\"id\":\"adults-dec\",\"magazineTitle\":\"Adults\",\"date\":\"2026-12-01\",\"entitlementType\":\"sub\"}",
		"{\"id\":\"undated\",\"magazineTitle\":\"Kids\",\"isViewable\":true}",
		"{\"id\":\"hidden\",\"magazineTitle\":\"Kids\",\"date\":\"2026-12-02\"}" };

	private ObjectGraph _graph;
	private LibraryViewModel _viewModel;
	private final Semaphore _changes = new Semaphore(0);

	@Before
	public void setUp() throws Exception {
		for (String folio : PUBLISHED) {
			PublisherServer.getInstance().publish(new JSONObject(folio));
		}
		_graph = MainApplication.getApplication().getApplicationGraph();
		_viewModel = _graph.get(LibraryViewModel.class);
		_viewModel.getChangedSignal().add(new Signal.Handler<Void>() {
			@Override
			public void onDispatch(Void data) {
				_changes.release();
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		for (String folio : PUBLISHED) {
			PublisherServer.getInstance().unpublish(new JSONObject(folio).getString("id"));
		}
	}

	private List<String> displayed() {
		List<String> ids = new ArrayList<String>();
		for (Folio folio : _viewModel.getDisplayableFolios()) {
			ids.add(folio.getId());
		}
		return ids;
	}

	private static Folio folio(String json) throws Exception {
		Folio folio = new Folio(new JSONObject(json).getString("id"), new File("folio"));
		folio.updateWith(new JSONObject(json));
		return folio;
	}

	@Test
	public void libraryUpdateFillsTheModelAndTheDisplayableFoliosFollow() throws Exception {
		Bridge.run(new LibraryUpdate());
		// Waits for the changed signal that follows LibraryUpdate before reading the model.
		assertTrue(_changes.tryAcquire(5, TimeUnit.SECONDS));

		assertEquals(5, _graph.get(LibraryModel.class).getFolios().size());
		// Expected order: the undated folio first, then the newest date, then by title among equal
		// dates.
		assertEquals(Arrays.asList("undated", "adults-dec", "kids-dec", "kids-nov"), displayed());

		// ADU matches Adults, so the filter ignores case. The one change this update dispatches is
		// left as one permit.
		_viewModel.setFilterConstraint("ADU");
		_viewModel.updateDisplayableFolios();
		assertEquals(Arrays.asList("adults-dec"), displayed());
		assertEquals(1, _changes.availablePermits());
	}

	@Test
	public void signOutRebuildsTheDisplayableFolios() throws Exception {
		Bridge.run(new LibraryUpdate());
		assertTrue(_changes.tryAcquire(5, TimeUnit.SECONDS));
		// Strips kids-nov down to its id; after SignOut the rebuilt list leaves it out.
		_graph.get(LibraryModel.class).getFolios().get("kids-nov").updateWith(new JSONObject("{\"id\":\"kids-nov\"}"));

		Bridge.run(new SignOut());
		assertTrue(_changes.tryAcquire(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList("undated", "adults-dec", "kids-dec"), displayed());
	}

	@Test
	public void comparatorPutsUndatedThenNewestThenTitleNumberAndStageFirst() throws Exception {
		List<Folio> folios = new ArrayList<Folio>(Arrays.asList(
				folio("{\"id\":\"1\",\"date\":\"2026-01-01\"}"),
				folio("{\"id\":\"2\",\"date\":\"2026-02-01\",\"magazineTitle\":\"b\"}"),
				folio("{\"id\":\"3\",\"date\":\"2026-02-01\",\"magazineTitle\":\"A\",\"folioNumber\":\"2\"}"),
				folio("{\"id\":\"4\",\"date\":\"2026-02-01\",\"magazineTitle\":\"a\",\"folioNumber\":\"1\"}"),
				folio("{\"id\":\"5\",\"date\":\"2026-02-01\",\"magazineTitle\":\"a\",\"folioNumber\":\"1\",\"isStage\":true}"),
				folio("{\"id\":\"6\"}")));
		// Expected 654321: the undated folio first, the older folio last. Among equal dates,
		// titles compare ignoring case with a before b, then folio number ascending, and a stage
		// folio comes before its otherwise equal twin.
		java.util.Collections.sort(folios, _viewModel._folioComparator);
		StringBuilder order = new StringBuilder();
		for (Folio folio : folios) {
			order.append(folio.getId());
		}
		assertEquals("654321", order.toString());
	}

	@Test
	public void contentViewerShowsOnlyFreeOrViewableFoliosThatMatchTheFilter() throws Exception {
		// Replaces the settings service with one that always reports the content viewer mode.
		_viewModel._settingsService = new SettingsService(RuntimeEnvironment.getApplication().getResources()) {
			@Override
			public boolean isAdobeContentViewer() {
				return true;
			}
		};
		LibraryModel model = _graph.get(LibraryModel.class);
		for (String json : new String[] { "{\"id\":\"free\",\"isFree\":true,\"productId\":\"com.kids.1\"}",
				"{\"id\":\"viewable\",\"isViewable\":true,\"folioNumber\":\"Winter\"}",
				"{\"id\":\"priced\",\"price\":\"1.99\",\"productId\":\"com.kids.2\"}" }) {
			Folio folio = folio(json);
			model.getFolios().put(folio.getId(), folio);
		}

		_viewModel.updateDisplayableFolios();
		// In this mode only the free folio and the viewable one are shown; the priced one is
		// dropped.
		assertEquals(2, displayed().size());
		// kids matches the free folio through its productId, while the viewable one has no
		// productId or title to match.
		_viewModel.setFilterConstraint("kids");
		_viewModel.updateDisplayableFolios();
		assertEquals(Arrays.asList("free"), displayed());
	}
}
