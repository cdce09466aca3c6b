/*
 * An OperationOwner for one issue, keeping its values in a map filled from its folio list entry.
 * updateWith replaces the map's contents and reports what changed; the getters read single values
 * under the same lock, turning strings out with toString and reading booleans strictly. The signal
 * factory is static and injected, so static injection must run before a Folio is built.
 */
package pl.evdedex.dziecko.google.play.model;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONObject;

import pl.evdedex.dziecko.google.play.signal.SignalFactory;

/**
 * One issue of the publication. Its values are those of its entry in the publisher's folio list,
 * under the same names; "date" is a day such as "2026-12-01".
 */
public class Folio extends OperationOwner<Folio> {


	@Inject static SignalFactory _signalFactory;

	private final String _id;
	private final File _root;
	private final Map<String, Object> _values = new HashMap<String, Object>();

	public Folio(String id, File root) {
		super(_signalFactory);
		_id = id;
		_root = root;
	}

	public String getId() {
		return _id;
	}

	public File getRoot() {
		return _root;
	}

	/**
	 * Null when the folio has no date or one that is not a day.
	 */
	public Date getDate() {
		String date = getString("date");
		if (date == null) {
			return null;
		}
		// A date that does not parse gives null, the same as no date.
		try {
			return createDateFormat().parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The format of "date". A new one each call, as a format is not thread-safe.
	 */
	public static DateFormat createDateFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// UTC makes parsing and formatting inverse on any device: "2026-12-01" parses to that
		// day's midnight UTC and formats back as "2026-12-01". Locale.US keeps the digits ASCII.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}

	public String getMagazineTitle() {
		return getString("magazineTitle");
	}

	public String getFolioNumber() {
		return getString("folioNumber");
	}

	public String getProductId() {
		return getString("productId");
	}

	public String getEntitlementType() {
		return getString("entitlementType");
	}

	public String getPrice() {
		return getString("price");
	}

	public boolean isStage() {
		return getBoolean("isStage");
	}

	public boolean isFree() {
		return getBoolean("isFree");
	}

	public boolean isViewable() {
		return getBoolean("isViewable");
	}

	/**
	 * Takes every value of the folio's entry; a value the entry no longer has is cleared. The
	 * changed values are dispatched together on the changed signal.
	 */
	public void updateWith(JSONObject entry) {
		List<PropertyChange<Folio>> changes = new ArrayList<PropertyChange<Folio>>();
		synchronized (this) {
			// The names are the union of held keys and entry keys, so a key missing from the entry
			// is still visited and cleared.
			Set<String> names = new HashSet<String>(_values.keySet());
			for (Iterator<String> i = entry.keys(); i.hasNext();) {
				names.add(i.next());
			}
			for (String name : names) {
				// isNull is true both for a missing key and for JSON null, and both clear the
				// value. Example: held {price "1.99", isFree false} with entry {price "2.99"}
				// gives price "1.99" to "2.99" and isFree false to null.
				Object value = entry.isNull(name) ? null : entry.opt(name);
				Object old = (value == null) ? _values.remove(name) : _values.put(name, value);
				if (!Objects.equals(old, value)) {
					changes.add(new PropertyChange<Folio>(name, old, value));
				}
			}
		}
		dispatchChanges(changes);
	}

	private synchronized String getString(String name) {
		Object value = _values.get(name);
		return value == null ? null : value.toString();
	}

	private synchronized boolean getBoolean(String name) {
		// Only a real Boolean true counts; a missing value or the string "true" gives false.
		return Boolean.TRUE.equals(_values.get(name));
	}
}
