package pl.evdedex.dziecko.google.play.folioview.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.WebViewActivity;
import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.folioview.model.FolioViewModel;
import pl.evdedex.dziecko.google.play.library.model.LibraryModel;
import pl.evdedex.dziecko.google.play.model.Folio;
import pl.evdedex.dziecko.google.play.utils.ExternalIntentHandler;

/**
 * Follows links: within the folio, to another folio, or out of it.
 */
@Singleton
public class NavigationController {

	private final Context _context;
	private final ExternalIntentHandler _externalIntentHandler;
	private final FolioViewModel _folioViewModel;
	private final LibraryModel _libraryModel;

	@Inject
	public NavigationController(Context context, ExternalIntentHandler externalIntentHandler,
			FolioViewModel folioViewModel, LibraryModel libraryModel) {
		_context = context;
		_externalIntentHandler = externalIntentHandler;
		_folioViewModel = folioViewModel;
		_libraryModel = libraryModel;
	}

	/**
	 * navto://ArticleName shows that article of the current folio.
	 */
	public void handleNavToUri(Uri uri) {
		_folioViewModel.setCurrentArticleName(uri.getHost());
	}

	/**
	 * goto://folio/ProductId makes the library's folio with that product id the current folio.
	 */
	public void handleGoToUri(Uri uri) {
		String productId = uri.getLastPathSegment();
		for (Folio folio : _libraryModel.getFolios().values()) {
			// The first folio with an equal product id wins; a null id never matches.
			if (productId != null && productId.equals(folio.getProductId())) {
				_folioViewModel.setCurrentFolio(folio);
				return;
			}
		}
		// An unknown product id only writes a warning; the current folio stays as it was.
		DpsLog.w(DpsLogCategory.ACTIVITY, "No folio in the library for %s", uri);
	}

	/**
	 * Opens the URI in the app's own browser screen, or in another app.
	 */
	public void handleUri(Uri uri, boolean openInApp) {
		if (openInApp) {
			Intent intent = new Intent(_context, WebViewActivity.class).setData(uri);
			// The injected Context need not be an activity, and starting an activity from a
			// non-activity context requires FLAG_ACTIVITY_NEW_TASK.
			_context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			_externalIntentHandler.openUri(uri);
		}
	}
}
