/*
 * Base of background work. Each operation injects itself when constructed; OperationManager.start
 * then calls run on a pool thread, which records any throwable and dispatches work done, and the
 * manager later calls dispatchRemoved. cancel may come from any thread and acts through the
 * volatile flag and the recorded running thread.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.model.OperationOwner;
import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;

/**
 * A piece of work that the OperationManager runs in the background. A state-changing operation is
 * made its owner's current one while it runs and gets the owner's key in _key.
 */
public abstract class Operation<T> {

	/**
	 * Set by the constructor's inject call; both signals are created from it, so injection must
	 * come before they are made.
	 */
	@Inject SignalFactory _signalFactory;

	/**
	 * The key that the owner's updates check. Set while the operation is its owner's current one.
	 */
	protected Object _key = null;

	private final boolean _isStateChanging;
	private final SignalFactory.SignalImpl<Operation<T>> _workDoneSignal;
	private final SignalFactory.SignalImpl<Operation<T>> _removedSignal;
	private OperationOwner<?> _owner = null;
	private volatile Throwable _throwable = null;
	private volatile boolean _isCanceled = false;
	private volatile Thread _thread = null;

	/**
	 * The graph injects subclass fields here as well, before the subclass constructor body runs.
	 */
	public Operation(boolean isStateChanging) {
		// Every concrete operation must be in ApplicationModule's injection list.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_isStateChanging = isStateChanging;
		_workDoneSignal = _signalFactory.createSignal();
		_removedSignal = _signalFactory.createSignal();
	}

	public abstract void doWork() throws Throwable;

	public void setOwner(OperationOwner<?> owner) {
		_owner = owner;
	}

	public OperationOwner<?> getOwner() {
		return _owner;
	}

	public boolean isStateChanging() {
		return _isStateChanging;
	}

	/**
	 * What doWork threw, or null when it finished.
	 */
	public Throwable getThrowable() {
		return _throwable;
	}

	/**
	 * Dispatched after doWork, whether it failed or not.
	 */
	public Signal<Operation<T>> getWorkDoneSignal() {
		return _workDoneSignal;
	}

	/**
	 * Dispatched once the operation has left the current operations.
	 */
	public Signal<Operation<T>> getRemovedSignal() {
		return _removedSignal;
	}

	/**
	 * An operation canceled before it starts does no work; a running one is interrupted.
	 */
	public void cancel() {
		_isCanceled = true;
		Thread thread = _thread;
		if (thread != null) {
			thread.interrupt();
		}
	}

	/**
	 * Runs doWork on this thread and records what it threw.
	 */
	void run() {
		// The thread is recorded before the cancel check, so a cancel either sets the flag in time
		// for the check or finds the thread and interrupts it.
		_thread = Thread.currentThread();
		try {
			if (_isCanceled) {
				// A cancel before the start is recorded as a CancellationException, so
				// getThrowable is non-null and doWork never runs.
				throw new CancellationException();
			}
			doWork();
		} catch (Throwable t) {
			_throwable = t;
		} finally {
			_thread = null;
			// Leaves no interrupt behind for the pool's next task.
			Thread.interrupted();
		}
		// Dispatched on the background thread after the thread field is cleared, so a cancel from
		// a handler interrupts nothing.
		_workDoneSignal.dispatch(this);
	}

	void dispatchRemoved() {
		_removedSignal.dispatch(this);
	}
}
