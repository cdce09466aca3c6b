/*
 * Singleton OperationOwner holding the library's folios in a signaling map keyed by folio id.
 * LibraryUpdate fills and prunes this map, and operations such as LibraryUpdate and SignOut take
 * this model as their owner.
 */
package pl.evdedex.dziecko.google.play.library.model;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.model.OperationOwner;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;
import pl.evdedex.dziecko.google.play.signal.collection.SignalingHashMap;
import pl.evdedex.dziecko.google.play.signal.collection.SignalingMap;

/**
 * The folios of the library, by id.
 */
@Singleton
public class LibraryModel extends OperationOwner<LibraryModel> {

	private final SignalingMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();

	@Inject
	public LibraryModel(SignalFactory signalFactory) {
		super(signalFactory);
	}

	public SignalingMap<String, Folio> getFolios() {
		return _folios;
	}
}
