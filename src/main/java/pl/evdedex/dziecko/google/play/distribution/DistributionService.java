/*
 * A sign-in provider that asks the publisher's server to check the user name and password and
 * keeps only a flag. Sign-in and sign-out set the flag first and then dispatch the new state on
 * the changed signal. The flag is volatile because signIn runs on a background thread while other
 * threads read it.
 */
package pl.evdedex.dziecko.google.play.distribution;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.auth.AuthenticationProvider;
import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;
import stubs.publisher.PublisherServer;

/**
 * The content viewer's sign-in: the publisher's server checks the reader, and no token is kept.
 */
@Singleton
public class DistributionService implements AuthenticationProvider {

	private final SignalFactory.SignalImpl<Boolean> _authenticationChangedSignal;
	/**
	 * Written by signIn on a background thread and read from any thread, hence volatile.
	 */
	private volatile boolean _isAuthenticated = false;

	@Inject
	public DistributionService(SignalFactory signalFactory) {
		_authenticationChangedSignal = signalFactory.createSignal();
	}

	@Override
	public boolean isAuthenticated() {
		return _isAuthenticated;
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		return _authenticationChangedSignal;
	}

	@Override
	public boolean signIn(String userName, String password) {
		// Any non-null answer means the server accepted; the answer itself is discarded.
		if (PublisherServer.getInstance().signIn(userName, password) == null) {
			DpsLog.w(DpsLogCategory.AUTHENTICATION, "Sign-in refused for %s", userName);
			return false;
		}
		_isAuthenticated = true;
		// The flag is set before the dispatch, so listeners that query isAuthenticated see true.
		_authenticationChangedSignal.dispatch(true);
		return true;
	}

	@Override
	public void signOut() {
		_isAuthenticated = false;
		// The dispatch happens even when no one was signed in.
		_authenticationChangedSignal.dispatch(false);
	}
}
