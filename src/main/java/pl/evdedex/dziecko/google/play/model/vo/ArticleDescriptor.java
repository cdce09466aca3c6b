/*
 * An immutable value whose public final fields are set once in the constructor; it has no
 * behaviour.
 */
package pl.evdedex.dziecko.google.play.model.vo;

/**
 * What an article's Folio.xml says of the article.
 */
public class ArticleDescriptor {

	public final String id;
	public final String title;
	public final boolean isRightBinding;

	public ArticleDescriptor(String id, String title, boolean isRightBinding) {
		this.id = id;
		this.title = title;
		this.isRightBinding = isRightBinding;
	}
}
