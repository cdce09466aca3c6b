/*
 * Checks a signal's dispatch order, its duplicate and one-shot handlers, and handler removal
 * during a dispatch. Each handler made by handler() records "name:data" in _calls.
 */
package pl.evdedex.dziecko.google.play.signal;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SignalTest {

	private final SignalFactory.SignalImpl<String> _signal = new SignalFactory().createSignal();
	private final List<String> _calls = new ArrayList<String>();

	private Signal.Handler<String> handler(final String name) {
		return new Signal.Handler<String>() {
			@Override
			public void onDispatch(String data) {
				_calls.add(name + ":" + data);
			}
		};
	}

	@Test
	public void handlersAreCalledInOrderAndOnceHandlersOnlyOnce() {
		Signal.Handler<String> always = handler("always");
		_signal.add(always);
		// Adding the same handler a second time registers it only once, as the expected output
		// shows one "always" call per dispatch.
		_signal.add(always);
		// A once-handler runs at the first dispatch and is dropped after it.
		_signal.addOnce(handler("once"));

		_signal.dispatch("a");
		_signal.dispatch("b");

		assertEquals("[always:a, once:a, always:b]", _calls.toString());
	}

	@Test
	public void aHandlerRemovedDuringADispatchIsNotCalled() {
		final Signal.Handler<String> second = handler("second");
		_signal.add(new Signal.Handler<String>() {
			@Override
			public void onDispatch(String data) {
				// Removing the later handler while a dispatch is running keeps it from being
				// called in that same dispatch.
				_signal.remove(second);
			}
		});
		_signal.add(second);

		_signal.dispatch("a");

		assertEquals("[]", _calls.toString());
	}
}
