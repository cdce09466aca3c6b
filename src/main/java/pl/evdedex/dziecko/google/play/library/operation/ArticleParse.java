/*
 * Reads one article's Folio.xml from the article's root folder and applies the parsed descriptor
 * to the article. The constructor stores the article and the binding flag passed to the XML
 * reader, and sets the article as owner. The injected services must be set before doWork runs.
 * doWork builds the path, opens a stream through the factory, parses it and calls updateWith with
 * the operation's key. A missing file or a parse failure is reported to the logging service and
 * the debug log, then rethrown.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URISyntaxException;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.foliomodel.parser.FolioReaderException;
import pl.evdedex.dziecko.google.play.foliomodel.parser.FolioXmlReader;
import pl.evdedex.dziecko.google.play.logging.LoggingService;
import pl.evdedex.dziecko.google.play.model.Article;
import pl.evdedex.dziecko.google.play.model.vo.ArticleDescriptor;
import pl.evdedex.dziecko.google.play.persistence.PersistenceManager;
import pl.evdedex.dziecko.google.play.utils.FileUtils;
import pl.evdedex.dziecko.google.play.utils.factories.StreamFactory;

/**
 * Operation which parses the Folio.xml of one article and updates the article with the result.
 */
public class ArticleParse extends Operation<Void> {

	@Inject FileUtils _fileUtils;
	@Inject FolioXmlReader _folioXmlReader;
	@Inject LoggingService _loggingService;
	@Inject PersistenceManager _persistenceManager;
	@Inject StreamFactory _streamFactory;

	/**
	 * Handed to readArticleFolioXml unchanged.
	 */
	boolean _isRightBinding = false;

	private Article _article;

	public ArticleParse(final Article article, boolean isRightBinding) {
		super(true);
		_article = article;
		_isRightBinding = isRightBinding;
		setOwner(article);
	}

	@Override
	public void doWork() throws FileNotFoundException, URISyntaxException, FolioReaderException, Throwable {
		try {
			final File articleRoot = _article.getRoot();
			// The path is the article root plus the platform separator and "Folio.xml"; for
			// example, root /a/b gives /a/b/Folio.xml.
			final File folioXmlFile = _fileUtils.createFile(articleRoot.getAbsolutePath() + File.separatorChar + "Folio.xml");
			final InputStream folioXmlStream = _streamFactory.createFileInputStream(folioXmlFile);
			final ArticleDescriptor articleDescriptor = _folioXmlReader.readArticleFolioXml(folioXmlStream, articleRoot, _isRightBinding);

			// _key is inherited from Operation and is passed to the article along with the
			// descriptor.
			_article.updateWith(_key, articleDescriptor);

		} catch (final FileNotFoundException e) {
			// Issue and article ids come from the article, so _article.getFolio() must be non-null
			// here or building the log entry itself throws.
			_loggingService
				.createLogBuilder()
				.setIssueId(_article.getFolio().getId())
				.setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
				.setClientEventErrorType(LoggingService.ClientEventErrorType.MISSING_DATA)
				.setArticleId(_article.getId())
				.setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
				.send();
			DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Article manifest was not found %s", e.getMessage());
			// Rethrowing keeps the failure visible to whatever runs doWork. Exception types other
			// than these two pass through without log events.
			throw e;

		} catch (final FolioReaderException e) {
			_loggingService
				.createLogBuilder()
				.setIssueId(_article.getFolio().getId())
				.setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR)
				.setClientEventErrorType(LoggingService.ClientEventErrorType.XML_PARSE)
				.setArticleId(_article.getId())
				.setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE)
				.send();
			DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, e, "Exception thrown while reading folio.");
			throw e;
		}
	}
}
