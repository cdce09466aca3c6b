/*
 * Parses an article's Folio.xml with the platform DOM parser into an ArticleDescriptor. The stream
 * is always closed, and both parse failures and missing required attributes surface as
 * FolioReaderException.
 */
package pl.evdedex.dziecko.google.play.foliomodel.parser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import pl.evdedex.dziecko.google.play.model.vo.ArticleDescriptor;

/**
 * Reads Folio.xml files.
 */
@Singleton
public class FolioXmlReader {

	@Inject
	public FolioXmlReader() {
	}

	/**
	 * Reads an article's Folio.xml, whose root element carries the article's "id" and "title", and
	 * closes the stream. The root folder is where the article's files lie.
	 */
	public ArticleDescriptor readArticleFolioXml(InputStream stream, File root, boolean isRightBinding)
			throws FolioReaderException {
		Element element;
		try {
			// Any failure, from parser setup to malformed XML, lands in the catch below.
			element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
		} catch (Exception e) {
			// The root folder is named in the message, so the log shows which article failed.
			throw new FolioReaderException("Cannot parse the Folio.xml of " + root, e);
		} finally {
			// Runs on success and on failure; a close error is ignored so it cannot hide the parse
			// error.
			try {
				stream.close();
			} catch (IOException ignored) {
			}
		}
		String id = element.getAttribute("id");
		String title = element.getAttribute("title");
		// DOM getAttribute returns an empty string for an absent attribute, so missing and empty
		// are rejected alike.
		if (id.isEmpty() || title.isEmpty()) {
			throw new FolioReaderException("The Folio.xml of " + root + " has no id or title", null);
		}
		return new ArticleDescriptor(id, title, isRightBinding);
	}
}
