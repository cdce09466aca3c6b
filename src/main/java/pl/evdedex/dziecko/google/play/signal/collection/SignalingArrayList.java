/*
 * An ArrayList that dispatches a one-element list through its add signal after add(E), and through
 * its remove signal after a remove(Object) that found the element. Only these two overrides
 * dispatch. Listeners subscribe through the getters.
 */
package pl.evdedex.dziecko.google.play.signal.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;

/**
 * A list that tells which elements were added and which were removed. It is not thread-safe:
 * callers on several threads hold its lock while they change it.
 */
public class SignalingArrayList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by Dagger's static injection. It must be set before any instance is made, since the
	 * field initializers below read it.
	 */
	@Inject static SignalFactory _signalFactory;

	private final transient SignalFactory.SignalImpl<List<E>> _addSignal = _signalFactory.createSignal();
	private final transient SignalFactory.SignalImpl<List<E>> _removeSignal = _signalFactory.createSignal();

	@Override
	public boolean add(E element) {
		super.add(element);
		// Dispatched after the element is stored, so handlers already see it in the list. As in
		// ArrayList, the result is always true.
		_addSignal.dispatch(Collections.singletonList(element));
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean remove(Object element) {
		boolean removed = super.remove(element);
		// A remove that finds nothing returns false and signals nothing.
		if (removed) {
			_removeSignal.dispatch(Collections.singletonList((E)element));
		}
		return removed;
	}

	public Signal<List<E>> getAddSignal() {
		return _addSignal;
	}

	public Signal<List<E>> getRemoveSignal() {
		return _removeSignal;
	}
}
