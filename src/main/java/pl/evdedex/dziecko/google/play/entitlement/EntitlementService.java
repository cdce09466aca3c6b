/*
 * A sign-in provider that stores the server's token and the user name under the object's lock, and
 * reports changes on two signals. Sign-in calls the server outside the lock, stores the results
 * inside it, and dispatches the token before the authentication state. Sign-out clears both and
 * dispatches null and false in the same order.
 */
package pl.evdedex.dziecko.google.play.entitlement;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.auth.AuthenticationProvider;
import pl.evdedex.dziecko.google.play.debug.log.DpsLog;
import pl.evdedex.dziecko.google.play.debug.log.DpsLogCategory;
import pl.evdedex.dziecko.google.play.signal.Signal;
import pl.evdedex.dziecko.google.play.signal.SignalFactory;
import stubs.publisher.PublisherServer;

/**
 * Signs the reader in with the publisher's server and keeps the token it issues.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {

	private final SignalFactory.SignalImpl<Boolean> _authenticationChangedSignal;
	private final SignalFactory.SignalImpl<String> _tokenChangedSignal;
	/**
	 * Non-null exactly when signed in; isAuthenticated relies on this.
	 */
	private String _token = null;
	/**
	 * Set and cleared together with the token.
	 */
	private String _userName = null;

	@Inject
	public EntitlementService(SignalFactory signalFactory) {
		_authenticationChangedSignal = signalFactory.createSignal();
		_tokenChangedSignal = signalFactory.createSignal();
	}

	@Override
	public synchronized boolean isAuthenticated() {
		return _token != null;
	}

	public synchronized String getToken() {
		return _token;
	}

	public synchronized String getUserName() {
		return _userName;
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		return _authenticationChangedSignal;
	}

	public Signal<String> getTokenChangedSignal() {
		return _tokenChangedSignal;
	}

	@Override
	public boolean signIn(String userName, String password) {
		// The server is called outside the lock, so readers are not blocked while it answers.
		String token = PublisherServer.getInstance().signIn(userName, password);
		if (token == null) {
			DpsLog.w(DpsLogCategory.AUTHENTICATION, "Sign-in refused for %s", userName);
			return false;
		}
		// The token and user name change together, so a reader never sees one without the other.
		synchronized (this) {
			_token = token;
			_userName = userName;
		}
		// The token is dispatched before the authentication state, so listeners of the latter can
		// already read it. Both dispatches happen outside the lock.
		_tokenChangedSignal.dispatch(token);
		_authenticationChangedSignal.dispatch(true);
		return true;
	}

	@Override
	public void signOut() {
		synchronized (this) {
			_token = null;
			_userName = null;
		}
		// Listeners of the token signal receive null on sign-out.
		_tokenChangedSignal.dispatch(null);
		_authenticationChangedSignal.dispatch(false);
	}
}
