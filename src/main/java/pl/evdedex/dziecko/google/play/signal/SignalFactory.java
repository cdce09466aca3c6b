/*
 * A singleton that builds SignalImpl instances. SignalImpl adds dispatch on top of Signal's
 * handler list and once-set, which it reads inside the package.
 */
package pl.evdedex.dziecko.google.play.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates signals. The owner keeps the SignalImpl to dispatch and hands out the Signal.
 */
@Singleton
public class SignalFactory {

	@Inject
	public SignalFactory() {
	}

	public <T> SignalImpl<T> createSignal() {
		return new SignalImpl<T>();
	}

	public static class SignalImpl<T> extends Signal<T> {

		SignalImpl() {
		}

		/**
		 * Calls every handler on this thread, in the order they were added. A handler added with
		 * addOnce is called once even when two dispatches overlap.
		 */
		public void dispatch(T data) {
			// Iterates a snapshot, so removals during the loop are caught by the checks below, not
			// by the iterator.
			for (Handler<T> handler : _handlers) {
				if (_onceHandlers.contains(handler)) {
					// Only the dispatch that takes it out of the list calls it.
					if (!_handlers.remove(handler)) {
						continue;
					}
					_onceHandlers.remove(handler);
				} else if (!_handlers.contains(handler)) {
					// Removed since this dispatch began.
					continue;
				}
				// Runs on the dispatching thread; an exception thrown by a handler ends this
				// dispatch before the later handlers.
				handler.onDispatch(data);
			}
		}
	}
}
