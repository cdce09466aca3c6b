/*
 * A ListView that keeps a reference to its FolioDrawerLayout, which stays null until
 * setDrawerLayout is called after inflation.
 */
package pl.evdedex.dziecko.google.play.folioview.toc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import pl.evdedex.dziecko.google.play.folioview.view.FolioDrawerLayout;

/**
 * The folio's table of contents, in the drawer of a FolioDrawerLayout.
 */
public class TocListView extends ListView {

	private FolioDrawerLayout _drawerLayout = null;

	/**
	 * This two-argument constructor is the one that layout inflation calls.
	 */
	public TocListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawerLayout(FolioDrawerLayout drawerLayout) {
		_drawerLayout = drawerLayout;
	}

	public FolioDrawerLayout getDrawerLayout() {
		return _drawerLayout;
	}
}
