/*
 * Base of SignalFactory.SignalImpl. It keeps the handler list and the once-set that dispatch
 * reads, and its package-private constructor keeps outside code from making one.
 */
package pl.evdedex.dziecko.google.play.signal;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of handlers that are told when something happens. Handlers may be added and removed from
 * any thread, also while a dispatch is running. Only SignalFactory.SignalImpl can dispatch.
 */
public class Signal<T> {

	public interface Handler<T> {
		void onDispatch(T data);
	}

	/**
	 * Copy-on-write: a dispatch iterates the snapshot taken when it starts, so a handler added
	 * during a dispatch is first called by the next one.
	 */
	protected final CopyOnWriteArrayList<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();
	/**
	 * Handlers added with addOnce. Each is taken out before its only call.
	 */
	protected final Set<Handler<T>> _onceHandlers = ConcurrentHashMap.newKeySet();

	Signal() {
	}

	/**
	 * A handler that is already added is held once.
	 */
	public void add(Handler<T> handler) {
		_handlers.addIfAbsent(handler);
	}

	/**
	 * The handler is removed when it is first dispatched to.
	 */
	public void addOnce(Handler<T> handler) {
		// Marked as once before it is put in the list, so any dispatch that can see it in the list
		// also finds it in the once-set.
		_onceHandlers.add(handler);
		add(handler);
	}

	public void remove(Handler<T> handler) {
		// Clearing both sets keeps a later add of the same handler from being treated as once.
		_handlers.remove(handler);
		_onceHandlers.remove(handler);
	}
}
