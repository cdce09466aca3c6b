/*
 * Where a clicked URL was opened, as trackURLClicks reports it.
 */
package pl.evdedex.dziecko.google.play.analytics;

public enum UrlDestination {
	IN_DEVICE_BROWSER
}
