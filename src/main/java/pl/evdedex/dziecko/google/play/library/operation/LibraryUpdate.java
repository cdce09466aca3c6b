/*
 * A state-changing operation owned by the LibraryModel that reads the publisher's folio list and
 * updates the model's folio map in place. Each entry's "id" is its key in the map, and each new
 * folio gets a folder named by that id under the app's "folios" directory.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.library.model.LibraryModel;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.signal.collection.SignalingMap;
import pl.evdedex.dziecko.google.play.utils.FileUtils;
import stubs.publisher.PublisherServer;

/**
 * Brings the library's folios in line with the publisher's folio list: new folios are added,
 * listed ones take their entry's values and those no longer listed are removed.
 */
public class LibraryUpdate extends Operation<Void> {

	@Inject Context _context;
	@Inject FileUtils _fileUtils;
	@Inject LibraryModel _libraryModel;

	/**
	 * Operation's constructor has already injected the fields, so _libraryModel is set here;
	 * giving these fields initializers would overwrite the injected values.
	 */
	public LibraryUpdate() {
		super(true);
		setOwner(_libraryModel);
	}

	@Override
	public void doWork() throws Throwable {
		JSONArray entries = PublisherServer.getInstance().getFolios();
		SignalingMap<String, Folio> folios = _libraryModel.getFolios();
		File folioFolder = _fileUtils.appendPathToFile(_context.getFilesDir(), "folios");
		// Ids seen in this list; any map id outside it is removed afterwards.
		Set<String> listed = new HashSet<String>();

		for (int i = 0; i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			String id = entry.getString("id");
			listed.add(id);
			Folio folio = folios.get(id);
			if (folio == null) {
				// A new folio is filled from its entry before it enters the map, so it is never
				// reachable through the map while still empty.
				folio = new Folio(id, _fileUtils.appendPathToFile(folioFolder, id));
				folio.updateWith(entry);
				folios.put(id, folio);
			} else {
				folio.updateWith(entry);
			}
		}

		// Iterates over a copy of the keys because the loop removes from the map. Example: map
		// holds a and b, list holds b and c, so c is added, b updated and a removed.
		for (String id : new ArrayList<String>(folios.keySet())) {
			if (!listed.contains(id)) {
				folios.remove(id);
			}
		}
	}
}
