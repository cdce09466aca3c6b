/*
 * What action code needs from an overlay view: the article it belongs to.
 */
package pl.evdedex.dziecko.google.play.content.overlays;

import pl.evdedex.dziecko.google.play.model.Article;

/**
 * A view that shows an overlay of an article.
 */
public interface IOverlayView {
	/**
	 * The key OverlayBindingActionService uses to find the overlay's sibling overlays.
	 */
	Article getArticle();
}
