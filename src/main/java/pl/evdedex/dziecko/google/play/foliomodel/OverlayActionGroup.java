/*
 * A composite action holding child actions and a round count; nesting groups builds trees.
 */
package pl.evdedex.dziecko.google.play.foliomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions run together or one after another, loopCount rounds; a negative count repeats without
 * end.
 */
public class OverlayActionGroup extends BaseOverlayAction {

	public enum Type {
		PARALLEL,
		SEQUENCE
	}

	public Type type;
	public List<BaseOverlayAction> actions = new ArrayList<BaseOverlayAction>();
	/**
	 * Defaults to a single round when the Folio.xml sets no count.
	 */
	public int loopCount = 1;
}
