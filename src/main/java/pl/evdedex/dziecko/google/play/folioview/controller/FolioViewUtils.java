/*
 * Holds a statically injected Context for folio view code.
 */
package pl.evdedex.dziecko.google.play.folioview.controller;

import android.content.Context;

import javax.inject.Inject;

// Named by ApplicationModule's injection lists. Dagger refuses a class listed for static injection
// that has no static @Inject field.
public class FolioViewUtils {
	/**
	 * Filled by injectStatics in MainApplication.onCreate, and null before then.
	 */
	@Inject static Context _context;
}
