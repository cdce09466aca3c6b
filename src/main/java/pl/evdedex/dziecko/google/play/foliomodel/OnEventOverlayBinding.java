/*
 * Links an overlay event to the action it triggers.
 */
package pl.evdedex.dziecko.google.play.foliomodel;

/**
 * Binds an overlay event to the action it runs.
 */
public class OnEventOverlayBinding {

	/**
	 * The overlay events that run actions.
	 */
	public enum Type {
		TAP,
		STATE_CHANGE
	}
}
