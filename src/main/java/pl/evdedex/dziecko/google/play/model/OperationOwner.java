/*
 * Guards a model object with a single-holder lease. setCurrentStateChangingOperation swaps in an
 * operation and makes a fresh key object. Subclasses pass that key to checkKey before each update,
 * and releaseStateChangingOperation ends the lease. The operation and key fields change together
 * under the object's monitor. The change is announced after the monitor is left, so handlers run
 * without the lock held.
 */
package pl.evdedex.dziecko.google.play.model;

import java.util.Collections;
import java.util.List;

import pl.evdedex.dziecko.google.play.library.operation.Operation;
import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;

/**
 * A model object that at most one state-changing operation works on at a time. Making an operation
 * the current one hands it a new key; the object's updates check that key, so an operation that is
 * no longer current cannot change it. Each change of the current operation is announced as the
 * property "currentStateChangingOperation".
 */
public abstract class OperationOwner<T> {

	public static final String CURRENT_STATE_CHANGING_OPERATION = "currentStateChangingOperation";

	/**
	 * Handed out as the plain Signal type, which has no dispatch, so only this class and its
	 * subclasses announce changes.
	 */
	private final SignalFactory.SignalImpl<List<PropertyChange<T>>> _changedSignal;
	private Operation<?> _currentStateChangingOperation = null;
	private Object _key = null;

	protected OperationOwner(SignalFactory signalFactory) {
		_changedSignal = signalFactory.createSignal();
	}

	public Signal<List<PropertyChange<T>>> getChangedSignal() {
		return _changedSignal;
	}

	public synchronized Operation<?> getCurrentStateChangingOperation() {
		return _currentStateChangingOperation;
	}

	/**
	 * Makes the operation the current one, in place of any other, and returns its key.
	 */
	public Object setCurrentStateChangingOperation(Operation<?> operation) {
		Operation<?> old;
		// Each call makes a new key, so setting the same operation twice retires its first key.
		// Example: set(A) returns k1, set(A) again returns k2, and checkKey(k1) then throws.
		Object key = new Object();
		synchronized (this) {
			old = _currentStateChangingOperation;
			_currentStateChangingOperation = operation;
			_key = key;
		}
		dispatchChange(CURRENT_STATE_CHANGING_OPERATION, old, operation);
		return key;
	}

	/**
	 * Clears the current operation if it is still the given one.
	 */
	public void releaseStateChangingOperation(Operation<?> operation) {
		synchronized (this) {
			// Compared by reference. A stale release, such as A releasing after B took over,
			// changes nothing and dispatches nothing.
			if (_currentStateChangingOperation != operation) {
				return;
			}
			_currentStateChangingOperation = null;
			_key = null;
		}
		dispatchChange(CURRENT_STATE_CHANGING_OPERATION, operation, null);
	}

	/**
	 * Refuses a key that is not the current operation's.
	 */
	protected synchronized void checkKey(Object key) {
		// While no operation is current, _key is null; the null test comes first, so no update
		// passes then.
		if (key == null || key != _key) {
			throw new IllegalStateException("Only the current state-changing operation may update " + this);
		}
	}

	protected void dispatchChanges(List<PropertyChange<T>> changes) {
		// An empty list is dropped, so handlers never get a call that carries no changes.
		if (!changes.isEmpty()) {
			_changedSignal.dispatch(changes);
		}
	}

	private void dispatchChange(String propertyName, Object oldValue, Object newValue) {
		dispatchChanges(Collections.singletonList(new PropertyChange<T>(propertyName, oldValue, newValue)));
	}
}
