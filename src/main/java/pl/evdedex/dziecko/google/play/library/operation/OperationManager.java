/*
 * Singleton that starts operations and lists those not yet finished. start does its setup on the
 * caller's thread, and the executor then runs the work and the teardown; both sides lock the list
 * itself while changing it.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.model.OperationOwner;
import pl.evdedex.dziecko.google.play.signal.collection.SignalingArrayList;
import pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor;

/**
 * Runs operations on the BackgroundExecutor and lists those that have not finished.
 */
@Singleton
public class OperationManager {

	private final BackgroundExecutor _executor;
	private final SignalingArrayList<Operation<?>> _currentOperations = new SignalingArrayList<Operation<?>>();

	@Inject
	public OperationManager(BackgroundExecutor executor) {
		_executor = executor;
	}

	/**
	 * Lock the list while reading it, as the manager does while changing it.
	 */
	public SignalingArrayList<Operation<?>> getCurrentOperations() {
		return _currentOperations;
	}

	/**
	 * Adds the operation to the current operations and, when it changes state, makes it its owner's
	 * current one, both before this returns. In the background it then works, dispatches work
	 * done, is released by its owner and leaves the current operations.
	 */
	public void start(final Operation<?> operation) {
		// Added before the work is queued, so the removal on the background thread can never come
		// before this add.
		synchronized (_currentOperations) {
			_currentOperations.add(operation);
		}
		final OperationOwner<?> owner = operation.isStateChanging() ? operation.getOwner() : null;
		if (owner != null) {
			// The key is handed out before execution, so doWork already sees it; operations that
			// are not state-changing, or that have no owner, get no key.
			operation._key = owner.setCurrentStateChangingOperation(operation);
		}
		_executor.execute(new Runnable() {
			@Override
			public void run() {
				operation.run();
				// A failure is only logged, for example as "LibraryUpdate failed", and the
				// teardown goes on as for a success.
				if (operation.getThrowable() != null) {
					DpsLog.w(DpsLogCategory.LIBRARY, operation.getThrowable(), "%s failed", operation.getClass().getSimpleName());
				}
				if (owner != null) {
					// The owner releases the operation and the key is cleared before the operation
					// leaves the list, so a listener on the removed signal sees the release
					// already done.
					owner.releaseStateChangingOperation(operation);
					operation._key = null;
				}
				synchronized (_currentOperations) {
					_currentOperations.remove(operation);
				}
				operation.dispatchRemoved();
			}
		});
	}
}
