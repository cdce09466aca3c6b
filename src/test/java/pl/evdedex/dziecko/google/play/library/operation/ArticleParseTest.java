/*
 * Runs ArticleParse on a real Folio.xml in the Robolectric app's files directory and checks what
 * it does to an Article. setUp builds article "a1" in folio "f1" and records each property change
 * the article signals as "name=value" in _changes. parse() writes the manifest, runs the operation
 * through Bridge.run and requires exactly one work-done dispatch, whose throwable it keeps. The
 * tests then check that throwable, the recorded changes and the last Robolectric log message under
 * a tag.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pl.evdedex.dziecko.google.play.Bridge;
import pl.evdedex.dziecko.google.play.foliomodel.parser.FolioReaderException;
import pl.evdedex.dziecko.google.play.model.Article;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.model.PropertyChange;
import pl.evdedex.dziecko.google.play.model.vo.ArticleDescriptor;
import pl.evdedex.dziecko.google.play.signal.Signal;

@RunWith(RobolectricTestRunner.class)
public class ArticleParseTest {

	private File _root;
	private Article _article;
	/**
	 * Never cleared, so it holds the changes of every parse in one test, and a check that no
	 * "title=" appears covers all of them.
	 */
	private final List<String> _changes = new ArrayList<String>();
	private final List<Throwable> _done = new ArrayList<Throwable>();

	@Before
	public void setUp() {
		// The article directory must exist before parse() can write Folio.xml into it.
		_root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a1");
		_root.mkdirs();
		// The folio's root is the parent of the article directory, so the article sits at <folio
		// root>/a1.
		_article = new Article(new Folio("f1", _root.getParentFile()), "a1", _root);
		_article.getChangedSignal().add(new Signal.Handler<List<PropertyChange<Article>>>() {
			@Override
			public void onDispatch(List<PropertyChange<Article>> changes) {
				for (PropertyChange<Article> change : changes) {
					_changes.add(change.getPropertyName() + "=" + change.getNewValue());
				}
			}
		});
	}

	/**
	 * With a null folioXml no manifest is written, which gives the missing-manifest case on a
	 * fresh files directory; with cancel set, the operation is cancelled before it runs.
	 */
	private ArticleParse parse(String folioXml, boolean cancel) throws Exception {
		if (folioXml != null) {
			FileWriter writer = new FileWriter(new File(_root, "Folio.xml"));
			writer.write(folioXml);
			writer.close();
		}
		ArticleParse parse = new ArticleParse(_article, true);
		parse.getWorkDoneSignal().add(new Signal.Handler<Operation<Void>>() {
			@Override
			public void onDispatch(Operation<Void> operation) {
				_done.add(operation.getThrowable());
			}
		});
		if (cancel) {
			parse.cancel();
		}
		// Cleared after cancel() and just before the run, so only dispatches made by Bridge.run
		// are counted; even a cancelled operation must dispatch exactly once.
		_done.clear();
		Bridge.run(parse);
		assertEquals(1, _done.size());
		return parse;
	}

	/**
	 * Gives "" when the tag has no logs, so the caller's assertion fails on the value instead of
	 * on an index.
	 */
	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void articleTakesTheTitleAndBindingOfItsFolioXml() throws Exception {
		// The XML has no binding attribute, yet the test expects isRightBinding=true to be
		// reported. The last change must clear currentStateChangingOperation, so the operation
		// releases the article after it updates it.
		assertNull(parse("<folio id=\"a1\" title=\"Spring\"/>", false).getThrowable());
		assertTrue(_changes.contains("title=Spring"));
		assertTrue(_changes.contains("isRightBinding=true"));
		assertEquals("currentStateChangingOperation=null", _changes.get(_changes.size() - 1));
	}

	@Test
	public void missingFolioXmlFailsWithMissingDataEntry() throws Exception {
		assertTrue(parse(null, false).getThrowable() instanceof FileNotFoundException);
		assertEquals("VIEWER_ARTICLE_ERROR MISSING_DATA issue=f1 article=a1 reason=CANNOT_LOAD_ARTICLE", lastLog("LOGGING"));
		assertTrue(lastLog("FOLIO_PROCESSING").startsWith("Article manifest was not found"));
	}

	@Test
	public void brokenFolioXmlFailsWithXmlParseEntry() throws Exception {
		assertTrue(parse("<folio id=\"a1\" title=", false).getThrowable() instanceof FolioReaderException);
		assertEquals("VIEWER_ARTICLE_ERROR XML_PARSE issue=f1 article=a1 reason=CANNOT_LOAD_ARTICLE", lastLog("LOGGING"));
		// A folio element with an id but no title is also rejected as a reader error.
		assertTrue(parse("<folio id=\"a1\"/>", false).getThrowable() instanceof FolioReaderException);
		assertTrue(_changes.toString(), !_changes.toString().contains("title="));
	}

	@Test
	public void canceledParseDoesNoWork() throws Exception {
		// Cancelling before the run still yields one work-done dispatch, which carries a
		// CancellationException.
		assertTrue(parse("<folio id=\"a1\" title=\"Spring\"/>", true).getThrowable() instanceof CancellationException);
		assertTrue(!_changes.toString().contains("title="));
	}

	@Test
	public void onlyTheCurrentOperationsKeyUpdatesTheArticle() {
		ArticleDescriptor descriptor = new ArticleDescriptor("a1", "Spring", false);
		// Before any operation has claimed the article, neither a null key nor a new object may
		// update it.
		for (Object key : new Object[] { null, new Object() }) {
			try {
				_article.updateWith(key, descriptor);
				fail();
			} catch (IllegalStateException expected) {
			}
		}
		// Each call returns a new key and replaces the previous one, so once the second call is
		// made the first key is stale and is refused.
		Object first = _article.setCurrentStateChangingOperation(null);
		_article.setCurrentStateChangingOperation(null);
		try {
			_article.updateWith(first, descriptor);
			fail();
		} catch (IllegalStateException expected) {
		}
		assertTrue(!_changes.toString().contains("title="));
	}
}
