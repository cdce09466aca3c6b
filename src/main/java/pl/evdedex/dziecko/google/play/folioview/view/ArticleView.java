/*
 * A FrameLayout for one article, built in code, as it has no constructor taking layout attributes.
 */
package pl.evdedex.dziecko.google.play.folioview.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows one article.
 */
public class ArticleView extends FrameLayout {

	public ArticleView(Context context) {
		super(context);
	}
}
