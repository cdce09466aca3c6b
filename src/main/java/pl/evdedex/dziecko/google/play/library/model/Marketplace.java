/*
 * Enumerates four marketplace values, with NONE for no marketplace.
 */
package pl.evdedex.dziecko.google.play.library.model;

@SuppressWarnings("javadoc")
public enum Marketplace {
	AMAZON,

	GOOGLE,

	SAMSUNG,

	NONE;
}
