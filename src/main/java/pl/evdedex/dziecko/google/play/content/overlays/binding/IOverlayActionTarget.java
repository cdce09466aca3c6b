/*
 * Contract for overlays that run actions. The target reports the end of each action through its
 * delegate, so a group can move on.
 */
package pl.evdedex.dziecko.google.play.content.overlays.binding;

import pl.evdedex.dziecko.google.play.foliomodel.OnEventOverlayBinding;
import pl.evdedex.dziecko.google.play.foliomodel.OverlayAction;

/**
 * An overlay that actions can run on.
 */
public interface IOverlayActionTarget {

	/**
	 * Told when the target has finished the action or given it up. A group waits for it.
	 */
	interface ExecutionDelegate {
		void done();

		void cancel();
	}

	/**
	 * Exactly one of done or cancel is expected per action; event names what triggered it.
	 */
	void executeAction(OverlayAction action, ExecutionDelegate delegate, OnEventOverlayBinding.Type event);
}
