/*
 * Builds Runnables from overlay action models and runs them. createTaskForAction looks at the
 * model's type: parallel and sequence groups build their child tasks recursively with forGroup set
 * to true, sleeps become timed waits, links become OpenLinkActionTask, and other overlay actions
 * become tasks that are handed to a target view. CancellationException is the shared stop signal:
 * an interrupted sleep or wait, or a target's cancel, throws it, and group tasks catch it to end
 * their loops. Group tasks block on sleeps and latches in whichever thread runs them, while link
 * handling is posted through ThreadUtils.
 */
package pl.evdedex.dziecko.google.play.content.overlays.binding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.R;
import pl.evdedex.dziecko.google.play.analytics.TrackerService;
import pl.evdedex.dziecko.google.play.analytics.UrlDestination;
import pl.evdedex.dziecko.google.play.content.overlays.IOverlayView;
import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.foliomodel.BaseOverlayAction;
import pl.evdedex.dziecko.google.play.foliomodel.OnEventOverlayBinding;
import pl.evdedex.dziecko.google.play.foliomodel.OpenLinkAction;
import pl.evdedex.dziecko.google.play.foliomodel.OverlayAction;
import pl.evdedex.dziecko.google.play.foliomodel.OverlayActionGroup;
import pl.evdedex.dziecko.google.play.foliomodel.SleepOverlayAction;
import pl.evdedex.dziecko.google.play.foliomodel.parser.OverlayType;
import pl.evdedex.dziecko.google.play.folioview.controller.NavigationController;
import pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel;
import pl.evdedex.dziecko.google.play.utils.ExternalIntentHandler;
import pl.evdedex.dziecko.google.play.utils.FileUtils;
import pl.evdedex.dziecko.google.play.utils.UriUtils;
import pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor;
import pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils;

public class OverlayActionTasks {

    /**
     * Passes forGroup as false, so a top-level simple action uses the non-blocking delegate. The
     * result is null for a null action or an unsupported type, so callers must handle a null task.
     */
    public static Runnable createTaskForAction(final BaseOverlayAction action, final IOverlayView sender, final String overlayId, final OnEventOverlayBinding.Type event, final OverlayBindingActionService bindingService) {
        return internalCreateTaskForAction(action, sender, overlayId, event, bindingService, false);
    }

    /**
     * With forGroup true, a simple child task blocks until its target calls done or cancel, which
     * lets a group know when the child has finished.
     */
    private static Runnable internalCreateTaskForAction(final BaseOverlayAction action, final IOverlayView sender, final String overlayId, final OnEventOverlayBinding.Type event, final OverlayBindingActionService bindingService, final boolean forGroup) {
        Runnable task = null;
        if (action instanceof OverlayActionGroup) {
            OverlayActionGroup group = (OverlayActionGroup) action;
            // A group whose type is neither PARALLEL nor SEQUENCE leaves task null and is logged
            // below as unsupported.
            if (group.type == OverlayActionGroup.Type.PARALLEL) {
                // A parallel group with exactly one child and a single round is replaced by that
                // child's own task. The caller's forGroup is passed through unchanged, not set to
                // true.
                if (group.actions != null && group.actions.size() == 1 && group.loopCount == 1) {
                    return internalCreateTaskForAction(group.actions.get(0), sender, overlayId, event, bindingService, forGroup);
                } else {
                    task = new ParallelActionTask(group, sender, overlayId, event, bindingService);
                }
            } else if (group.type == OverlayActionGroup.Type.SEQUENCE) {
                task = new SequenceActionTask(group, sender, overlayId, event, bindingService);
            }
        } else if (action instanceof SleepOverlayAction) {
            final SleepOverlayAction sleepAction = (SleepOverlayAction) action;
            // A loopCount of zero or less counts as one pass. For example, loopCount 3 with
            // timeInMs 500 gives one SleepActionTask that sleeps 1500 ms.
            int loopCount = 1;
            if (sleepAction.loopCount > 0) {
                loopCount = sleepAction.loopCount;
            }
            task = new SleepActionTask(loopCount * sleepAction.timeInMs);
        } else if (action instanceof OpenLinkAction) {
            // Only the overlay id is passed on; the sender, event and binding service are not used
            // for links.
            task = new OpenLinkActionTask((OpenLinkAction) action, overlayId);
        } else if (action instanceof OverlayAction) {
            // OverlayAction is tested last, so any type matched by an earlier branch never becomes
            // a simple task.
            task = new SimpleActionTask((OverlayAction) action, sender, event, bindingService, forGroup);
        }

        if (task == null) {
            DpsLog.d(DpsLogCategory.OVERLAYS, "Asked to create unsupported action %s", action != null ? action.getClass().getName() : "null");
        }
        return task;
    }

    /**
     * Submits every child to the background executor once per round. A round ends when the
     * children have finished; a child's cancel ends the remaining rounds.
     */
    public static class ParallelActionTask implements Runnable {

        /**
         * Filled by the application graph in the constructor through the generated injector.
         */
        @Inject
        BackgroundExecutor _backgroundExecutor;

        private final OverlayActionGroup _group;
        private final List<Runnable> _tasks = new ArrayList<>();

        ParallelActionTask(final OverlayActionGroup group, final IOverlayView sender, final String overlayId, final OnEventOverlayBinding.Type event, final OverlayBindingActionService bindingService) {
            // Injection runs before anything else, so _backgroundExecutor is already set when run
            // submits work.
            MainApplication.getApplication().getApplicationGraph().inject(this);
            _group = group;
            for (BaseOverlayAction action : _group.actions) {
                // Children of an unsupported type return null and are left out, so the group runs
                // only the tasks it was able to build.
                Runnable task = internalCreateTaskForAction(action, sender, overlayId, event, bindingService, true);
                if (task != null) {
                    _tasks.add(task);
                }
            }
        }

        @Override
        public void run() {
            // A group with no usable children runs no rounds and only writes the finishing log
            // line.
            if (!_tasks.isEmpty()) {
                try {
                    // A negative loopCount repeats rounds until a CancellationException escapes,
                    // and zero runs no round. For example, loopCount 2 runs runActions twice.
                    if (_group.loopCount < 0) {
                        while (true) {
                            runActions();
                        }
                    } else {
                        for (int i = _group.loopCount; i > 0; i--) {
                            runActions();
                        }
                    }
                } catch (CancellationException e) {
                }
            }
            DpsLog.d(DpsLogCategory.OVERLAYS, "Finished with parallel action %s", _group.toString());
        }

        private void runActions() throws CancellationException {
            // The latch and flag are created fresh for each round, so a cancel or count-down in
            // one round never affects the next. The latch starts at the number of children.
            final CountDownLatch finished = new CountDownLatch(_tasks.size());
            final AtomicBoolean canceled = new AtomicBoolean(false);
            for (final Runnable task : _tasks) {
                _backgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.run();
                        } catch (CancellationException e) {
                            canceled.set(true);
                        } finally {
                            // Counting down in finally releases the latch even when a child
                            // throws, so await cannot hang because of a failed child.
                            finished.countDown();
                        }
                    }
                });
            }
            try {
                // Waits for every child of the round, even after one of them has canceled; a
                // cancel is reported only after the whole round has finished.
                finished.await();
            } catch (InterruptedException e) {
                // An interrupt while waiting is turned into the same CancellationException, which
                // ends every remaining round in run.
                throw new CancellationException();
            }
            if (canceled.get()) {
                throw new CancellationException();
            }
        }
    }

    /**
     * Runs the children one after another on the calling thread, repeating the whole list
     * loopCount times under the same rules as the parallel group; it has no injected fields.
     */
    private static class SequenceActionTask implements Runnable {

        private final OverlayActionGroup _group;
        private final List<Runnable> _tasks = new ArrayList<>();

        SequenceActionTask(final OverlayActionGroup group, final IOverlayView sender, final String overlayId, final OnEventOverlayBinding.Type event, final OverlayBindingActionService bindingService) {
            _group = group;
            for (BaseOverlayAction action : _group.actions) {
                Runnable task = internalCreateTaskForAction(action, sender, overlayId, event, bindingService, true);
                if (task != null) {
                    _tasks.add(task);
                }
            }
        }

        @Override
        public void run() {
            if (!_tasks.isEmpty()) {
                try {
                    if (_group.loopCount < 0) {
                        while (true) {
                            runActions();
                        }
                    } else {
                        for (int i = _group.loopCount; i > 0; i--) {
                            runActions();
                        }
                    }
                } catch (CancellationException e) {
                }
            }
            DpsLog.d(DpsLogCategory.OVERLAYS, "Finished with sequence action %s", _group.toString());
        }

        /**
         * A CancellationException from any child skips the children after it and ends the
         * remaining rounds as well.
         */
        private void runActions() throws CancellationException {
            for (Runnable task : _tasks) {
                task.run();
            }
        }
    }

    /**
     * Resolves the link URI once at construction; run then tracks the overlay and opens the link
     * on the UI thread.
     */
    public static class OpenLinkActionTask implements Runnable {

        private final Uri _uri;
        private final boolean _openInApp;
        private final boolean _requestConfirmation;
        private final String _overlayId;

        @Inject
        NavigationController _navigationController;

        @Inject
        TrackerService _trackerService;

        @Inject
        ExternalIntentHandler _externalIntentHandler;

        @Inject
        FileUtils _fileUtils;

        @Inject
        FolioViewModel _folioViewModel;

        @Inject
        ThreadUtils _threadUtils;

        OpenLinkActionTask(final OpenLinkAction action, final String overlayId) {
            // Must run before the lines below, because they use _fileUtils and _folioViewModel.
            MainApplication.getApplication().getApplicationGraph().inject(this);
            if (action.uri != null && action.uri.getScheme() == null) {
                File htmlFolder = _fileUtils.appendPathToFile(_folioViewModel.getCurrentFolio().getRoot(), "HTMLResources");
                _uri = Uri.parse(action.uri.getPath().replaceFirst("HTMLResources", "file://" + htmlFolder.getAbsolutePath()));
            } else {
                _uri = action.uri;
            }
            _openInApp = action.openInApp;
            _requestConfirmation = action.requestConfirmation;
            _overlayId = overlayId;
        }

        @Override
        public void run() {
            // The task has no delegate and never throws CancellationException, so a group moves on
            // as soon as runOnUiThread returns, without waiting for the link to open.
            _threadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    String scheme = _uri != null ? _uri.getScheme() : null;
                    // Nothing is tracked or opened for a missing URI or one without a scheme.
                    if (scheme == null) {
                        DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot activate link because uri scheme is null.");
                        return;
                    }
                    // The scheme check ignores case. navto and goto URIs go to their own
                    // navigation handlers and skip both the URL-click tracking and the
                    // confirmation dialog.
                    if (scheme.equalsIgnoreCase("navto")) {
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);
                        _navigationController.handleNavToUri(_uri);
                    } else if (scheme.equalsIgnoreCase("goto")) {
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);
                        _navigationController.handleGoToUri(_uri);
                    } else {
                        // Every other scheme is tracked as an overlay start before anything is
                        // opened.
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);

                        if (UriUtils.isHttpUri(_uri)) {
                            // Recorded with IN_DEVICE_BROWSER whatever _openInApp is, and before
                            // the confirmation dialog appears, so a link the user then cancels is
                            // still counted.
                            _trackerService.trackURLClicks(_uri.toString(), UrlDestination.IN_DEVICE_BROWSER, _overlayId, OverlayType.HYPERLINK);
                        }

                        // The dialog is shown only when the link opens outside the app and the
                        // model asks for confirmation. If there is no current activity, the link
                        // is neither confirmed nor opened.
                        if (!_openInApp && _requestConfirmation) {
                            Activity currentActivity = MainApplication.getCurrentActivity();
                            if (currentActivity != null) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                                builder.setTitle(R.string.folio_overlay_external_link);
                                builder.setMessage(R.string.folio_overlay_external_link_message);
                                builder.setPositiveButton(R.string.folio_overlay_external_link_action, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openUri();
                                    }
                                });
                                // With a null listener the negative button only closes the dialog,
                                // and nothing is opened.
                                builder.setNegativeButton(R.string.folio_overlay_external_link_cancel, null);
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            } else {
                                DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show external link dialog because the currentActivity is null");
                            }
                        } else {
                            openUri();
                        }
                    }
                }
            });
        }

        /**
         * Used both by the direct path and by the dialog's positive button, so both end in the
         * same handleUri call.
         */
        private void openUri() {
            _navigationController.handleUri(_uri, _openInApp);
        }

    }

    private static class SleepActionTask implements Runnable {

        private int _timeInMs;

        SleepActionTask(final int timeInMs) {
            this._timeInMs = timeInMs;
        }

        @Override
        public void run() {
            try {
                // An interrupt is turned into CancellationException, so an interrupted sleep stops
                // the enclosing group's loop.
                Thread.sleep(_timeInMs);
            } catch (InterruptedException e) {
                throw new CancellationException();
            }
        }
    }

    private static class SimpleActionTask implements Runnable {

        private final OverlayAction _action;
        private final IOverlayView _sender;
        private final boolean _forGroup;
        private final OnEventOverlayBinding.Type _event;
        private final OverlayBindingActionService _bindingService;

        SimpleActionTask(final OverlayAction action, final IOverlayView sender, final OnEventOverlayBinding.Type event, final OverlayBindingActionService bindingService, final boolean forGroup) {
            _bindingService = bindingService;
            _action = action;
            _sender = sender;
            _forGroup = forGroup;
            _event = event;
        }

        @Override
        public void run() {
            // If no target is found, the task does nothing and throws nothing, so a group simply
            // moves to the next child.
            IOverlayActionTarget target = resolveTarget();

            if (target != null) {
                invokeActionOnTarget(target);
            }
        }

        private void invokeActionOnTarget(final IOverlayActionTarget target) {
            final ActionTaskDelegate delegate;
            // Inside a group the blocking delegate holds this thread until the target calls done
            // or cancel. At top level the non-blocking delegate's await returns at once and
            // isCanceled is always false.
            if (_forGroup) {
                delegate = new BlockingDelegate();
            } else {
                delegate = new NonBlockingDelegate();
            }
            // With a blocking delegate the target must eventually call done or cancel, otherwise
            // the await on the next line never returns.
            target.executeAction(_action, delegate, _event);
            delegate.await();
            if (delegate.isCanceled()) {
                // Turns a target's cancel into the exception that stops the enclosing group.
                throw new CancellationException();
            }
        }

        private IOverlayActionTarget resolveTarget() {
            IOverlayActionTarget target = null;
            // When the sender has an article and the action names a target, the target is looked
            // up by id in that article; a missing id or a view that is not an action target gives
            // null. Otherwise the sender itself is used if it is an action target.
            if (_sender.getArticle() != null && _action.target != null) {
                View recipientTarget = _bindingService.getOverlayById(_sender.getArticle(), _action.target);
                if (recipientTarget instanceof IOverlayActionTarget) {
                    target = (IOverlayActionTarget) recipientTarget;
                }
            } else if (_sender instanceof IOverlayActionTarget) {
                target = (IOverlayActionTarget) _sender;
            }
            return target;
        }
    }

    /**
     * Adds waiting and a cancel query to the delegate handed to targets, so SimpleActionTask can
     * handle both delegate kinds in the same way.
     */
    private interface ActionTaskDelegate extends IOverlayActionTarget.ExecutionDelegate {
        // May block the calling thread; do not call on the UI thread.
        void await();

        boolean isCanceled();
    }

    /**
     * Every method does nothing and cancel is ignored, so top-level actions never block and never
     * report a cancel.
     */
    private static final class NonBlockingDelegate implements ActionTaskDelegate {

        @Override
        public void done() {
            // Noop
        }

        @Override
        public void await() {
            // Noop
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void cancel() {
            // Noop
        }
    }

    /**
     * One-shot gate: the first call to done or cancel releases await, and later calls change
     * nothing more than the stored cancel flag.
     */
    private static final class BlockingDelegate implements ActionTaskDelegate {

        /**
         * Written under the lock and read through a synchronized method; volatile also makes the
         * write visible to the thread that was waiting.
         */
        private volatile boolean _canceled = false;
        private final CountDownLatch _flag = new CountDownLatch(1);

        @Override
        public void done() {
            _flag.countDown();
        }

        @Override
        public void await() {
            try {
                _flag.await();
            } catch (InterruptedException e) {
                // An interrupt while waiting is reported as CancellationException, the same as a
                // cancel by the target.
                throw new CancellationException();
            }
        }

        @Override
        public void cancel() {
            // The flag is set before the count-down, so a thread released from await already sees
            // isCanceled as true.
            synchronized (this) {
                _canceled = true;
                _flag.countDown();
            }

        }

        @Override
        public synchronized boolean isCanceled() {
            return _canceled;
        }
    }

}
