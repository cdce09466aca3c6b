// Stand-in for the publisher's server, which is not rebuilt. It runs in the app's process, signs
// readers in and lists the folios published on it; whoever runs the app publishes them with
// publish().
package stubs.publisher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PublisherServer {

	private static final PublisherServer INSTANCE = new PublisherServer();

	private final Map<String, String> _folios = new LinkedHashMap<String, String>();

	private PublisherServer() {
	}

	public static PublisherServer getInstance() {
		return INSTANCE;
	}

	/**
	 * Issues a new token for a non-empty user name and password, and refuses anything else with
	 * null.
	 */
	public synchronized String signIn(String userName, String password) {
		if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
			return null;
		}
		return UUID.randomUUID().toString();
	}

	/**
	 * Publishes a folio entry under its "id", in place of an entry with the same id.
	 */
	public synchronized void publish(JSONObject folio) throws JSONException {
		_folios.put(folio.getString("id"), folio.toString());
	}

	public synchronized void unpublish(String id) {
		_folios.remove(id);
	}

	/**
	 * Copies of the published entries, in the order they were first published.
	 */
	public synchronized JSONArray getFolios() throws JSONException {
		JSONArray folios = new JSONArray();
		for (String folio : _folios.values()) {
			folios.put(new JSONObject(folio));
		}
		return folios;
	}
}
