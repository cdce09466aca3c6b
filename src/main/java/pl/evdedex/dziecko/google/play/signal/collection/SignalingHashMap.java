/*
 * Extends ConcurrentHashMap, so each put or remove on the map is atomic; the signals are
 * dispatched afterwards. Handlers receive one-element lists of values, never keys, and only put
 * and remove(Object) are overridden to dispatch.
 */
package pl.evdedex.dziecko.google.play.signal.collection;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;

/**
 * A thread-safe SignalingMap. Signals are dispatched on the thread that changed the map, after the
 * change. A put that replaces a value signals the old value removed and the new one added.
 */
public class SignalingHashMap<K, V> extends ConcurrentHashMap<K, V> implements SignalingMap<K, V> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by Dagger's static injection before any instance exists, since the field initializers
	 * read it.
	 */
	@Inject static SignalFactory _signalFactory;

	private final transient SignalFactory.SignalImpl<List<V>> _addSignal = _signalFactory.createSignal();
	private final transient SignalFactory.SignalImpl<List<V>> _removeSignal = _signalFactory.createSignal();

	@Override
	public V put(K key, V value) {
		V old = super.put(key, value);
		// Compared by reference. Example: on an empty map, put("a", x) signals add [x]; put("a",
		// y) signals remove [x] then add [y]; repeating put("a", y) signals nothing.
		if (old != value) {
			if (old != null) {
				_removeSignal.dispatch(Collections.singletonList(old));
			}
			_addSignal.dispatch(Collections.singletonList(value));
		}
		return old;
	}

	@Override
	public V remove(Object key) {
		V old = super.remove(key);
		// An absent key gives null, so nothing is dispatched.
		if (old != null) {
			_removeSignal.dispatch(Collections.singletonList(old));
		}
		return old;
	}

	@Override
	public Signal<List<V>> getAddSignal() {
		return _addSignal;
	}

	@Override
	public Signal<List<V>> getRemoveSignal() {
		return _removeSignal;
	}

	@Override
	public Map<K, V> clone() {
		// The copy is a plain HashMap, so it has no signals.
		return new HashMap<K, V>(this);
	}
}
