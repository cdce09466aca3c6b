/*
 * Overlay kinds reported in analytics events.
 */
package pl.evdedex.dziecko.google.play.foliomodel.parser;

public enum OverlayType {
	HYPERLINK
}
