/*
 * An empty class that Dagger builds through its @Inject constructor. Lacking @Singleton, each
 * injection gets a new instance.
 */
package pl.evdedex.dziecko.google.play.utils;

import javax.inject.Inject;

// Injected into LibraryViewModel.
public class RenditionUtils {

	@Inject
	public RenditionUtils() {
	}
}
