/*
 * The contract SignalingHashMap implements: handlers subscribe through the two getters and receive
 * lists of the values that came or went.
 */
package pl.evdedex.dziecko.google.play.signal.collection;

import java.util.List;
import java.util.Map;

import pl.evdedex.dziecko.google.play.signal.Signal;

/**
 * A map that tells which values were added and which were removed.
 */
public interface SignalingMap<K, V> extends Map<K, V> {

	Signal<List<V>> getAddSignal();

	Signal<List<V>> getRemoveSignal();

	/**
	 * A plain copy that does not signal and is not changed by later changes to this map.
	 */
	Map<K, V> clone();
}
