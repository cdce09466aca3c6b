/*
 * The base of actions aimed at a single overlay, which is named by the target id.
 */
package pl.evdedex.dziecko.google.play.foliomodel;

/**
 * An action run on one overlay: the one with the id in target, or, without one, the overlay whose
 * event it is.
 */
public class OverlayAction extends BaseOverlayAction {
	public String target;
}
