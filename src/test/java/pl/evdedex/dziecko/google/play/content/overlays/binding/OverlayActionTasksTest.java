/*
 * Drives single actions, sequence and parallel groups, and sleeps through
 * OverlayBindingActionService. It uses test overlays that record each action they are asked to run
 * instead of running it. Each recorded ExecutionDelegate waits in a queue until the test calls
 * done or cancel, so the test controls when an action finishes and can check what the service
 * starts next and when. setUp registers a sender and a target overlay on one article; actions
 * built by onTarget go to the target, and others go to the sender.
 */
package pl.evdedex.dziecko.google.play.content.overlays.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.content.overlays.IOverlayView;
import pl.evdedex.dziecko.google.play.foliomodel.BaseOverlayAction;
import pl.evdedex.dziecko.google.play.foliomodel.OnEventOverlayBinding;
import pl.evdedex.dziecko.google.play.foliomodel.OverlayAction;
import pl.evdedex.dziecko.google.play.foliomodel.OverlayActionGroup;
import pl.evdedex.dziecko.google.play.foliomodel.SleepOverlayAction;
import pl.evdedex.dziecko.google.play.model.Article;
import pl.evdedex.dziecko.google.play.model.Folio;

/**
 * Overlay actions run through the app's OverlayBindingActionService.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayActionTasksTest {

	/** An overlay that reports each action it is asked to run and lets the test finish it. */
	static class Overlay extends View implements IOverlayView, IOverlayActionTarget {
		/**
		 * A blocking queue lets the test wait, with a timeout, for the next started action; each
		 * delegate is what the test later finishes or cancels.
		 */
		final BlockingQueue<ExecutionDelegate> started = new LinkedBlockingQueue<ExecutionDelegate>();
		/**
		 * System.nanoTime stamps, used to check how long a sleep held back the first action.
		 */
		final List<Long> startTimes = new ArrayList<Long>();
		private final Article _article;

		Overlay(Context context, Article article) {
			super(context);
			_article = article;
		}

		@Override
		public Article getArticle() {
			return _article;
		}

		@Override
		public void executeAction(OverlayAction action, ExecutionDelegate delegate, OnEventOverlayBinding.Type event) {
			// Records the time and keeps the delegate without calling it, so the action counts as
			// running until the test finishes it.
			startTimes.add(System.nanoTime());
			started.add(delegate);
		}
	}

	private OverlayBindingActionService _service;
	private Overlay _sender;
	private Overlay _target;

	@Before
	public void setUp() {
		_service = MainApplication.getApplication().getApplicationGraph().get(OverlayBindingActionService.class);
		Article article = new Article(new Folio("f1", new File("f1")), "a1", new File("a1"));
		_sender = new Overlay(RuntimeEnvironment.getApplication(), article);
		_target = new Overlay(RuntimeEnvironment.getApplication(), article);
		_service.registerOverlay(article, "sender", _sender);
		_service.registerOverlay(article, "target", _target);
	}

	private static OverlayAction onTarget() {
		OverlayAction action = new OverlayAction();
		action.target = "target";
		return action;
	}

	private static OverlayActionGroup group(OverlayActionGroup.Type type, int loopCount, BaseOverlayAction... actions) {
		OverlayActionGroup group = new OverlayActionGroup();
		group.type = type;
		group.loopCount = loopCount;
		group.actions = Arrays.asList(actions);
		return group;
	}

	/**
	 * Waits up to five seconds and returns null on timeout, so a missing action makes the calling
	 * test fail.
	 */
	private IOverlayActionTarget.ExecutionDelegate next() throws InterruptedException {
		return _target.started.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void sequenceSleepsThenWaitsForTheOverlayBeforeItsNextAction() throws Exception {
		SleepOverlayAction sleep = new SleepOverlayAction();
		// A 100 ms sleep looped twice should hold back the first target action by at least 200 ms.
		sleep.timeInMs = 100;
		sleep.loopCount = 2;
		long start = System.nanoTime();
		_service.executeAction(group(OverlayActionGroup.Type.SEQUENCE, 1, sleep, onTarget(), onTarget()),
				_sender, "sender", OnEventOverlayBinding.Type.TAP);

		IOverlayActionTarget.ExecutionDelegate first = next();
		assertTrue(_target.startTimes.get(0) - start >= TimeUnit.MILLISECONDS.toNanos(200));
		// While the first delegate is still open, no second action may start within 200 ms, which
		// shows the sequence waits for done.
		assertNull(_target.started.poll(200, TimeUnit.MILLISECONDS));
		first.done();
		next().done();
		// Every step here ran on the target, so the sender's queue stays empty.
		assertTrue(_sender.started.isEmpty());
	}

	@Test
	public void loopCountsRepeatGroupsAndCancelStopsASequence() throws Exception {
		// Loop count 2 on a one-action sequence gives two target actions, each finished before the
		// next is taken.
		_service.executeAction(group(OverlayActionGroup.Type.SEQUENCE, 2, onTarget()), _sender, "sender", OnEventOverlayBinding.Type.TAP);
		next().done();
		next().done();
		// A parallel group of two looped twice gives four target actions in total.
		_service.executeAction(group(OverlayActionGroup.Type.PARALLEL, 2, onTarget(), onTarget()), _sender, "sender", OnEventOverlayBinding.Type.TAP);
		for (int i = 0; i < 4; i++) {
			next().done();
		}
		// With loop count -1, cancelling the first delegate must stop the sequence, so nothing
		// further starts within 300 ms.
		_service.executeAction(group(OverlayActionGroup.Type.SEQUENCE, -1, onTarget(), onTarget()), _sender, "sender", OnEventOverlayBinding.Type.TAP);
		next().cancel();
		assertNull(_target.started.poll(300, TimeUnit.MILLISECONDS));
		// Loop count 0 runs nothing at all.
		_service.executeAction(group(OverlayActionGroup.Type.SEQUENCE, 0, onTarget()), _sender, "sender", OnEventOverlayBinding.Type.TAP);
		assertNull(_target.started.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void parallelRoundsWaitForTheirChildrenAndKeepTheirLoopCount() throws Exception {
		_service.executeAction(group(OverlayActionGroup.Type.PARALLEL, 2, onTarget()), _sender, "sender", OnEventOverlayBinding.Type.TAP);
		next().done();
		next().done();
		// The two children start together, and no third action starts until both are done.
		_service.executeAction(group(OverlayActionGroup.Type.PARALLEL, -1, onTarget(), onTarget()), _sender, "sender", OnEventOverlayBinding.Type.TAP);
		IOverlayActionTarget.ExecutionDelegate first = next();
		IOverlayActionTarget.ExecutionDelegate second = next();
		assertNull(_target.started.poll(300, TimeUnit.MILLISECONDS));
		first.done();
		second.done();
		// The third and fourth actions are the next round, so the -1 count carried over.
		// Cancelling one child of that round ends the loop once the other is done.
		next().cancel();
		next().done();
		assertNull(_target.started.poll(300, TimeUnit.MILLISECONDS));
	}

	@Test
	public void actionWithoutTargetRunsOnTheSenderWithoutWaiting() throws Exception {
		// An action with no target runs on the sender, and run() returns with the action already
		// recorded, without waiting for its delegate.
		OverlayActionTasks.createTaskForAction(new OverlayAction(), _sender, "sender", OnEventOverlayBinding.Type.TAP, _service).run();
		assertEquals(1, _sender.started.size());
	}

	@Test
	public void unsupportedActionsGiveNoTask() {
		// Both a bare BaseOverlayAction and a bare OverlayActionGroup give no task, and the last
		// OVERLAYS log line names the group's class.
		assertNull(OverlayActionTasks.createTaskForAction(new BaseOverlayAction(), _sender, "sender", OnEventOverlayBinding.Type.TAP, _service));
		assertNull(OverlayActionTasks.createTaskForAction(new OverlayActionGroup(), _sender, "sender", OnEventOverlayBinding.Type.TAP, _service));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("OVERLAYS");
		assertEquals("Asked to create unsupported action " + OverlayActionGroup.class.getName(), logs.get(logs.size() - 1).msg);
	}
}
