/*
 * Checks the bindings of the graph that MainApplication builds, under Robolectric. Each test asks
 * holder() for a fresh child graph that adds HolderModule, whose hand-written adapter makes Holder
 * injectable. Comparing two holders separates singletons from per-injection bindings. Other tests
 * call a provider method directly, or run work on the injected executor to check how it is set up.
 */
package pl.evdedex.dziecko.google.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.ObjectGraph;
import dagger.internal.ModuleAdapter;
import pl.evdedex.dziecko.google.play.auth.AuthenticationProvider;
import pl.evdedex.dziecko.google.play.configuration.SettingsService;
import pl.evdedex.dziecko.google.play.content.overlays.AnimatorSetFactory;
import pl.evdedex.dziecko.google.play.distribution.DistributionService;
import pl.evdedex.dziecko.google.play.entitlement.EntitlementService;
import pl.evdedex.dziecko.google.play.library.operation.DownloadManager;
import pl.evdedex.dziecko.google.play.library.operation.StackDownloadManager;
import pl.evdedex.dziecko.google.play.persistence.ApplicationOpenHelper;

/**
 * ApplicationModule's bindings in the graph that MainApplication builds. The graph hands out only
 * the types in its injection list, so the test reads the bindings through a holder that an
 * extension of that graph injects; the extension shares the graph's singletons.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationModuleTest {

	/**
	 * Each field is filled by the child graph, so comparing fields of two holders shows which
	 * bindings are shared.
	 */
	public static class Holder {
		@Inject Application application;
		@Inject Context context;
		@Inject ObjectGraph graph;
		@Inject Resources resources;
		@Inject ConnectivityManager connectivityManager;
		@Inject ApplicationOpenHelper openHelper;
		@Inject DownloadManager downloadManager;
		@Inject AnimatorSetFactory animatorSetFactory;
		@Inject AuthenticationProvider authenticationProvider;
		@Inject ImageLoader imageLoader;
		@Inject ScheduledExecutorService scheduledExecutor;
	}

	public static class HolderModule {
	}

	/** What Dagger 1 reads instead of HolderModule's annotation. */
	public static final class HolderModule$$ModuleAdapter extends ModuleAdapter<HolderModule> {
		public HolderModule$$ModuleAdapter() {
			// The first argument makes "members/" plus Holder's class name an injectable key,
			// which lets the child graph inject Holder. The empty class arrays declare no static
			// injections and no includes.
			super(new String[] { "members/" + Holder.class.getName() }, new Class<?>[0], false, new Class<?>[0], false, true);
		}

		@Override
		protected HolderModule newModule() {
			return new HolderModule();
		}
	}

	private final MainApplication _app = MainApplication.getApplication();
	private final ObjectGraph _graph = _app.getApplicationGraph();

	private Holder holder() {
		// Each call builds a new child graph and Holder; singletons come from the parent graph, so
		// every holder gets the same ones.
		return _graph.plus(new HolderModule()).inject(new Holder());
	}

	@Test
	public void applicationBindingsAreTheRunningApplication() {
		Holder holder = holder();
		// First ties MainApplication.getApplication() to the Robolectric application, so the later
		// checks compare against the running app.
		assertSame(RuntimeEnvironment.getApplication(), _app);
		assertSame(_app, holder.application);
		assertSame(_app, holder.context);
		assertSame(_graph, holder.graph);
		assertSame(_app.getResources(), holder.resources);
		assertSame(_app.getSystemService(Context.CONNECTIVITY_SERVICE), holder.connectivityManager);
	}

	@Test
	public void singletonProvidersGiveOneInstance() {
		Holder first = holder();
		Holder second = holder();
		assertSame(first.openHelper, second.openHelper);
		// The name and version match ApplicationOpenHelper's constants. getReadableDatabase opens
		// or creates the file, giving version 1.
		assertEquals("viewer.db", first.openHelper.getDatabaseName());
		assertEquals(1, first.openHelper.getReadableDatabase().getVersion());

		assertTrue(first.downloadManager instanceof StackDownloadManager);
		assertSame(first.downloadManager, second.downloadManager);
		assertSame(first.animatorSetFactory, second.animatorSetFactory);
		assertSame(first.imageLoader, second.imageLoader);
		assertSame(first.scheduledExecutor, second.scheduledExecutor);
	}

	@Test
	public void authenticationProviderFollowsTheSettingAndIsChosenOnce() {
		// With the default settings the provider is the graph's EntitlementService.
		assertSame(_graph.get(EntitlementService.class), holder().authenticationProvider);
		// Two child graphs give the same provider, so it is chosen once and shared.
		assertSame(holder().authenticationProvider, holder().authenticationProvider);

		SettingsService contentViewer = new SettingsService(_app.getResources()) {
			@Override
			public boolean isAdobeContentViewer() {
				return true;
			}
		};
		// Calls the provider method outside the graph, with a SettingsService that reports the
		// content viewer; it must give the graph's DistributionService.
		assertSame(_graph.get(DistributionService.class), new ApplicationModule(_app).provideAuthenticationProvider(contentViewer));
	}

	@Test
	public void imageLoaderIsInitializedWithACacheKeyWithoutTheQuery() {
		ImageLoader loader = holder().imageLoader;
		assertTrue(loader.isInited());
		// The disc cache maps a URL with a query to the same file as the URL without it. A
		// different path gets a different file.
		assertEquals(loader.getDiscCache().get("http://example.com/a.png"), loader.getDiscCache().get("http://example.com/a.png?v=2"));
		assertNotEquals(loader.getDiscCache().get("http://example.com/a.png"), loader.getDiscCache().get("http://example.com/b.png"));
	}

	@Test
	public void scheduledExecutorNamesItsThreads() throws Exception {
		String name = holder().scheduledExecutor.submit(new Callable<String>() {
			@Override
			public String call() {
				return Thread.currentThread().getName();
			}
		}).get();
		// The first thread the executor makes carries index 0 in its name; the task runs on it and
		// reports that name.
		assertEquals("ScheduledExecutor-Thread-0", name);
	}
}
