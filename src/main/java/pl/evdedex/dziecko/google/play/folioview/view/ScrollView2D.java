/*
 * A FrameLayout that adds no behavior, created by layout inflation through its constructor taking
 * the layout's attributes.
 */
package pl.evdedex.dziecko.google.play.folioview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view that a folio's pages scroll in, inflated from the scroll2d layout.
 */
public class ScrollView2D extends FrameLayout {

	public ScrollView2D(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
