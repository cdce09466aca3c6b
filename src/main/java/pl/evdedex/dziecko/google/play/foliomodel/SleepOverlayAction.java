/*
 * An overlay action that only waits, for timing within sequences.
 */
package pl.evdedex.dziecko.google.play.foliomodel;

/**
 * Waits timeInMs, loopCount times.
 */
public class SleepOverlayAction extends OverlayAction {
	public int loopCount;
	public int timeInMs;
}
