/*
 * Singleton holding the current folio and the current article name, with every getter and setter
 * locking on the model so any thread may use it. Only a folio change is announced: listeners take
 * the signal from getCurrentFolioChangedSignal and get both the previous and the new folio. The
 * article name changes silently.
 */
package pl.evdedex.dziecko.google.play.folioview.model;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.signal.ChangeSignalMessage;
import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;

/**
 * The folio being read and the article shown in it.
 */
@Singleton
public class FolioViewModel {

	private final SignalFactory.SignalImpl<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
	private Folio _currentFolio = null;
	private String _currentArticleName = null;

	@Inject
	public FolioViewModel(SignalFactory signalFactory) {
		_currentFolioChangedSignal = signalFactory.createSignal();
	}

	public synchronized Folio getCurrentFolio() {
		return _currentFolio;
	}

	/**
	 * Dispatches the old and new folio when the folio changes.
	 */
	public void setCurrentFolio(Folio folio) {
		Folio old;
		// The swap happens under the lock, but the dispatch waits until after it, so handlers
		// never run holding the model's lock.
		synchronized (this) {
			old = _currentFolio;
			_currentFolio = folio;
		}
		// Compares by identity, so setting the same instance again, or null twice, dispatches
		// nothing.
		if (old != folio) {
			_currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(old, folio));
		}
	}

	public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
		return _currentFolioChangedSignal;
	}

	public synchronized String getCurrentArticleName() {
		return _currentArticleName;
	}

	public synchronized void setCurrentArticleName(String articleName) {
		_currentArticleName = articleName;
	}
}
