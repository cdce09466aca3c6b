/*
 * A state-changing operation owned by the LibraryModel that calls the authentication provider's
 * signOut on a background thread.
 */
package pl.evdedex.dziecko.google.play.library.operation;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.auth.AuthenticationProvider;
import pl.evdedex.dziecko.google.play.library.model.LibraryModel;

/**
 * Signs the reader out.
 */
public class SignOut extends Operation<Void> {

	@Inject AuthenticationProvider _authenticationProvider;
	@Inject LibraryModel _libraryModel;

	/**
	 * Operation's constructor has already injected _libraryModel when it is set as owner.
	 */
	public SignOut() {
		super(true);
		setOwner(_libraryModel);
	}

	@Override
	public void doWork() {
		_authenticationProvider.signOut();
	}
}
