/*
 * The sign-in contract that the sign-in dialog and other services rely on, whatever server is
 * behind it.
 */
package pl.evdedex.dziecko.google.play.auth;

import pl.evdedex.dziecko.google.play.signal.Signal;

/**
 * Signs the reader in and out. ApplicationModule binds the one that SettingsService chooses.
 */
public interface AuthenticationProvider {

	/**
	 * Reflects the last successful sign-in or sign-out.
	 */
	boolean isAuthenticated();

	/**
	 * Dispatches the new state after each sign-in and sign-out.
	 */
	Signal<Boolean> getAuthenticationChangedSignal();

	/**
	 * Blocks while the server answers, so call it off the UI thread. False when the server
	 * refuses the user name and password.
	 */
	boolean signIn(String userName, String password);

	/**
	 * Clears the signed-in state and dispatches false on the changed signal.
	 */
	void signOut();
}
