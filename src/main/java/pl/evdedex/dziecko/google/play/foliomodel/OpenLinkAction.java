/*
 * An overlay action that carries a link and how it opens; openInApp picks the in-app screen or
 * another app.
 */
package pl.evdedex.dziecko.google.play.foliomodel;

import android.net.Uri;

/**
 * Opens a link: in the app or outside it, asking first when requestConfirmation is set.
 */
public class OpenLinkAction extends OverlayAction {
	public Uri uri;
	/**
	 * Passed to NavigationController.handleUri as its openInApp flag.
	 */
	public boolean openInApp;
	public boolean requestConfirmation;
}
