/*
 * Checks how ThreadUtils runs work on the UI thread, both at once and through delayed posts that
 * can be removed, and how its named thread factory names threads. The Robolectric main looper is
 * idled by hand so that posted work runs.
 */
package pl.evdedex.dziecko.google.play.utils.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.evdedex.dziecko.google.play.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

	private final ThreadUtils _threadUtils = MainApplication.getApplication().getApplicationGraph().get(ThreadUtils.class);
	private final List<String> _ran = new ArrayList<String>();

	private Runnable record(final String name) {
		return new Runnable() {
			@Override
			public void run() {
				// Records the name and whether the runnable ran on the main thread.
				_ran.add(name + (_threadUtils.isMainThread() ? "@main" : "@other"));
			}
		};
	}

	@Test
	public void runOnUiThreadRunsAtOnceOnlyOnTheMainThread() throws Exception {
		// The test thread counts as the main thread, so the runnable runs within this call.
		_threadUtils.runOnUiThread(record("direct"));
		assertEquals("[direct@main]", _ran.toString());

		final Runnable posted = record("posted");
		// Called from a background thread, runOnUiThread has to post the runnable to the main
		// looper.
		MainApplication.getApplication().getApplicationGraph().get(BackgroundExecutor.class).execute(new Runnable() {
			@Override
			public void run() {
				_threadUtils.runOnUiThread(posted);
			}
		});
		// Polls up to 500 times with 10 ms sleeps, idling the main looper each time, until the
		// background task has posted the runnable and it has run.
		for (int i = 0; i < 500 && _ran.size() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("[direct@main, posted@main]", _ran.toString());
	}

	@Test
	public void delayedPostWithCleanUpReplacesThePendingOne() {
		Runnable r = record("r");
		_threadUtils.postOnUiThread(r, 100, false);
		// Posting with the last argument true removes the pending 100 ms post. At 150 ms nothing
		// has run, and by 250 ms the 200 ms post has run, once.
		_threadUtils.postOnUiThread(r, 200, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertEquals("[]", _ran.toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("[r@main]", _ran.toString());

		_threadUtils.postOnUiThread(r, 0, false);
		// A post removed before the looper idles never runs, so the count stays at 1.
		_threadUtils.removeUiThreadRunnable(r);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, _ran.size());
	}

	@Test
	public void namedThreadFactoryCountsItsThreads() {
		ThreadFactory factory = ThreadUtils.getNamedThreadFactory("Test");
		// Names are "<name>-Thread-<n>" with n counting from 0 for each factory. newThread does
		// not run the runnable.
		assertEquals("Test-Thread-0", factory.newThread(record("x")).getName());
		assertEquals("Test-Thread-1", factory.newThread(record("x")).getName());
		assertTrue(_ran.isEmpty());
	}
}
