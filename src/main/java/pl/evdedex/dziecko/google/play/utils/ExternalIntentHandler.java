/*
 * Builds one ACTION_VIEW intent shape, used both to test whether a URI can be opened and to open
 * it, so the check and the launch match the same activities.
 */
package pl.evdedex.dziecko.google.play.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands URIs to the other apps on the device.
 */
@Singleton
public class ExternalIntentHandler {

	private final Context _context;

	@Inject
	public ExternalIntentHandler(Context context) {
		_context = context;
	}

	/**
	 * True when an installed activity can view the URI.
	 */
	public boolean canHandleUri(Uri uri) {
		// resolveActivity gives null when no activity matches, which makes this false.
		return _context.getPackageManager().resolveActivity(createViewIntent(uri), 0) != null;
	}

	public void openUri(Uri uri) {
		// startActivity throws ActivityNotFoundException when nothing matches, which canHandleUri
		// lets a caller test first.
		_context.startActivity(createViewIntent(uri));
	}

	private Intent createViewIntent(Uri uri) {
		// The application context starts activities only in a new task.
		return new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
