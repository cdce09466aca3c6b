/*
 * A FrameLayout that adds no behavior; its attribute constructor lets layout inflation create it,
 * and TocListView keeps a reference to it.
 */
package pl.evdedex.dziecko.google.play.folioview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the folio layout, holding the folio and its table of contents.
 */
public class FolioDrawerLayout extends FrameLayout {

	public FolioDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
