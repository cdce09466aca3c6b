/*
 * Turns analytics events into single log lines under the ANALYTICS category. Each public track
 * method passes its event type and name-value pairs to the private track, which builds the line
 * and leaves out null and empty values. The class is a singleton with no state, so any thread may
 * call it.
 */
package pl.evdedex.dziecko.google.play.analytics;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.foliomodel.parser.OverlayType;
import pl.evdedex.dziecko.google.play.model.Folio;

/**
 * Records analytics events. The analytics server is not rebuilt: each event is written to the log
 * as its name followed by its non-empty values, such as "FOLIO_PURCHASE_START productId=p1".
 */
@Singleton
public class TrackerService {

	/**
	 * There is no state to set up; the annotation lets Dagger create the singleton.
	 */
	@Inject
	public TrackerService() {
	}

	public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId,
			String folioTitle, String folioManifestId, String price, Folio folio, Date purchaseDate, String screenId,
			String stackId, String stackTitle, String customVariable1, String customVariable2,
			String customVariable3, String customVariable4, String customVariable5, String customVariable6,
			String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
		// Only the folio's id is written, and a null folio drops that pair. The purchase date is
		// written by its toString.
		track(eventType, "purchaseType", purchaseType, "productId", productId, "folioTitle", folioTitle,
				"folioManifestId", folioManifestId, "price", price,
				"folioId", folio == null ? null : folio.getId(), "purchaseDate", purchaseDate,
				"screenId", screenId, "stackId", stackId, "stackTitle", stackTitle,
				"customVariable1", customVariable1, "customVariable2", customVariable2,
				"customVariable3", customVariable3, "customVariable4", customVariable4,
				"customVariable5", customVariable5, "customVariable6", customVariable6,
				"customVariable7", customVariable7, "customVariable8", customVariable8,
				"customVariable9", customVariable9, "customVariable10", customVariable10);
	}

	public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String price,
			String screenId, String stackId, String stackTitle, String customVariable1, String customVariable2,
			String customVariable3, String customVariable4, String customVariable5, String customVariable6,
			String customVariable7, String customVariable8, String customVariable9, String customVariable10) {
		track(eventType, "productId", productId, "folioManifestId", folioManifestId, "price", price,
				"screenId", screenId, "stackId", stackId, "stackTitle", stackTitle,
				"customVariable1", customVariable1, "customVariable2", customVariable2,
				"customVariable3", customVariable3, "customVariable4", customVariable4,
				"customVariable5", customVariable5, "customVariable6", customVariable6,
				"customVariable7", customVariable7, "customVariable8", customVariable8,
				"customVariable9", customVariable9, "customVariable10", customVariable10);
	}

	public void trackFolioOverlayStartedAtCurrentPosition(String overlayId, OverlayType overlayType) {
		// Example: overlay "o1" of type HYPERLINK gives "OVERLAY_START overlayId=o1
		// overlayType=HYPERLINK".
		track(TrackEventType.OVERLAY_START, "overlayId", overlayId, "overlayType", overlayType);
	}

	public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType) {
		// The enum values are written by their names, for example "destination=IN_DEVICE_BROWSER".
		track(TrackEventType.URL_CLICK, "url", url, "destination", destination, "overlayId", overlayId,
				"overlayType", overlayType);
	}

	/**
	 * namesAndValues holds a name, then its value, and so on.
	 */
	private void track(TrackEventType eventType, Object... namesAndValues) {
		StringBuilder event = new StringBuilder(eventType.name());
		// The condition i + 1 < length drops a trailing name that has no value. With 5 elements, i
		// takes 0 and 2, and index 4 is never read.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			Object value = namesAndValues[i + 1];
			// A value whose toString is empty is treated like null. Example: price "" and stackId
			// null both leave no "price=" or "stackId=" in the line.
			if (value != null && value.toString().length() > 0) {
				event.append(' ').append(namesAndValues[i]).append('=').append(value);
			}
		}
		// The line goes in as an argument, not as the pattern, so a '%' inside a value is not read
		// as a format directive.
		DpsLog.d(DpsLogCategory.ANALYTICS, "%s", event);
	}
}
