/*
 * The kinds of purchase that analytics events report.
 */
package pl.evdedex.dziecko.google.play.analytics;

public enum PurchaseType {
	SINGLE,
	SUBSCRIPTION,
	FREE;

	/**
	 * Matches the name in any case; anything else gives null.
	 */
	public static PurchaseType fromString(String value) {
		for (PurchaseType type : values()) {
			// equalsIgnoreCase returns false for null, so a null value also gives null.
			if (type.name().equalsIgnoreCase(value)) {
				return type;
			}
		}
		return null;
	}
}
