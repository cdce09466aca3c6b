/*
 * An OperationOwner for one article of a folio, with a fixed folio, id and folder, and a title and
 * binding side that updateWith changes. Its signal factory is injected statically and passed to
 * the owner in the constructor, so static injection must be done before any Article is built.
 */
package pl.evdedex.dziecko.google.play.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.model.vo.ArticleDescriptor;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;

/**
 * An article of a folio, kept in its own folder under the folio.
 */
public class Article extends OperationOwner<Article> {

	@Inject static SignalFactory _signalFactory;

	private final Folio _folio;
	private final String _id;
	private final File _root;
	private String _title = null;
	private boolean _isRightBinding = false;

	public Article(Folio folio, String id, File root) {
		super(_signalFactory);
		_folio = folio;
		_id = id;
		_root = root;
	}

	public String getId() {
		return _id;
	}

	public File getRoot() {
		return _root;
	}

	public Folio getFolio() {
		return _folio;
	}

	/**
	 * Takes the title and binding that the article's Folio.xml gave. The key must be that of the
	 * current state-changing operation.
	 */
	public void updateWith(Object key, ArticleDescriptor descriptor) {
		List<PropertyChange<Article>> changes = new ArrayList<PropertyChange<Article>>();
		// The key check, comparisons and stores all happen under the lock, and the changes are
		// dispatched after it, so handlers run without the article's lock. Example: a title going
		// from null to "Intro" with the binding unchanged dispatches one change, for title.
		synchronized (this) {
			checkKey(key);
			if (!Objects.equals(_title, descriptor.title)) {
				changes.add(new PropertyChange<Article>("title", _title, descriptor.title));
				_title = descriptor.title;
			}
			if (_isRightBinding != descriptor.isRightBinding) {
				changes.add(new PropertyChange<Article>("isRightBinding", _isRightBinding, descriptor.isRightBinding));
				_isRightBinding = descriptor.isRightBinding;
			}
		}
		dispatchChanges(changes);
	}
}
