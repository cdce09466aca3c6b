/*
 * Categories that DpsLog writes as the log tag.
 */
package pl.evdedex.dziecko.google.play.debug.log;

/**
 * The area a log line belongs to. DpsLog writes the name as the log tag.
 */
public enum DpsLogCategory {
	ACTIVITY,
	ANALYTICS,
	AUTHENTICATION,
	FOLIO_PROCESSING,
	JS_BRIDGE,
	LIBRARY,
	LOGGING,
	OVERLAYS
}
