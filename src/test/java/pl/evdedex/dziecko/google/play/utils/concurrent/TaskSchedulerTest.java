/*
 * Runs TaskScheduler with a limit of two running tasks and an executor that only collects what it
 * is given. The test then runs these wrappers by hand, so it decides when each task ends, and
 * checks how queued tasks start, pause, resume and cancel.
 */
package pl.evdedex.dziecko.google.play.utils.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;

public class TaskSchedulerTest {

	/** Holds what the scheduler hands it until the test runs it. */
	private final List<Runnable> _submitted = new ArrayList<Runnable>();
	private final Executor _executor = new Executor() {
		@Override
		public void execute(Runnable command) {
			_submitted.add(command);
		}
	};
	/**
	 * At most two tasks are handed to the executor at a time, and the rest wait in the queue.
	 */
	private final TaskScheduler _scheduler = new TaskScheduler(_executor, new LinkedBlockingQueue<Runnable>(), 2);
	private final List<String> _ran = new ArrayList<String>();

	private Runnable task(final String name) {
		return new Runnable() {
			@Override
			public void run() {
				_ran.add(name);
			}
		};
	}

	@Test
	public void atMostTheLimitRunsAndTheNextStartsWhenOneEnds() {
		Runnable a = task("a");
		_scheduler.schedule(a);
		_scheduler.schedule(task("b"));
		_scheduler.schedule(task("c"));
		assertEquals(2, _submitted.size());
		assertEquals(2, _scheduler.getRunningTasks().size());

		// Running the first wrapper finishes a, removes it from the running tasks and hands the
		// queued c to the executor during that call.
		_submitted.get(0).run();
		assertEquals(3, _submitted.size());
		assertTrue(!_scheduler.getRunningTasks().contains(a));
		// Index 2 is c, and b's wrapper is never run, so only a and c ran.
		_submitted.get(2).run();
		assertEquals("[a, c]", _ran.toString());
	}

	@Test
	public void pauseHoldsTheQueueUntilResume() {
		_scheduler.pause();
		_scheduler.schedule(task("a"));
		assertEquals(0, _submitted.size());
		_scheduler.resume();
		assertEquals(1, _submitted.size());
	}

	@Test
	public void cancelFreesItsPlaceOrLeavesTheQueueAndCancelAllEmptiesTheQueue() {
		Runnable a = task("a");
		Runnable c = task("c");
		_scheduler.schedule(a);
		_scheduler.schedule(task("b"));
		_scheduler.schedule(c);
		_scheduler.schedule(task("d"));
		_scheduler.schedule(task("e"));
		// c is still queued, so it simply leaves the queue. a is running, so its wrapper Future is
		// cancelled and its place goes to d, which becomes the third submission.
		_scheduler.cancel(c);
		_scheduler.cancel(a);
		assertTrue(((Future<?>) _submitted.get(0)).isCancelled());
		assertEquals(3, _submitted.size());
		// When d finishes, e is submitted as the fourth wrapper.
		_submitted.get(2).run();
		assertEquals("[d]", _ran.toString());
		assertEquals(4, _submitted.size());

		// cancelAll submits nothing more and empties the running set. Running every wrapper
		// afterwards still adds nothing to _ran.
		_scheduler.cancelAll();
		assertEquals(4, _submitted.size());
		assertTrue(_scheduler.getRunningTasks().isEmpty());
		for (Runnable wrapped : _submitted) {
			wrapped.run();
		}
		assertEquals("[d]", _ran.toString());
	}

	@Test(expected = IllegalArgumentException.class)
	public void schedulerMustRunAtLeastOneTask() {
		// A limit of 0 is rejected when the scheduler is built.
		new TaskScheduler(_executor, new LinkedBlockingQueue<Runnable>(), 0);
	}
}
