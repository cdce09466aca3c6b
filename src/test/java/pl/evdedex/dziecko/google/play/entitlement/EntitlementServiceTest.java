/*
 * Checks EntitlementService's sign-in rules and the signals it fires. Every dispatched token and
 * authentication value is recorded into one list in arrival order, so the test checks both the
 * values and their sequence.
 */
package pl.evdedex.dziecko.google.play.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.signal.Signal;

@RunWith(RobolectricTestRunner.class)
public class EntitlementServiceTest {

	@Test
	public void refusedSignInChangesNothingAndSignOutClearsTheReader() {
		EntitlementService service = MainApplication.getApplication().getApplicationGraph().get(EntitlementService.class);
		final List<Object> dispatched = new ArrayList<Object>();
		service.getTokenChangedSignal().add(new Signal.Handler<String>() {
			@Override
			public void onDispatch(String token) {
				dispatched.add(token);
			}
		});
		service.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>() {
			@Override
			public void onDispatch(Boolean isAuthenticated) {
				dispatched.add(isAuthenticated);
			}
		});

		// An empty user name or a null password is refused. A refused sign-in dispatches nothing
		// and leaves the service signed out.
		assertFalse(service.signIn("", "secret"));
		assertFalse(service.signIn("reader", null));
		assertFalse(service.isAuthenticated());
		assertTrue(dispatched.isEmpty());

		assertTrue(service.signIn("reader", "secret"));
		// A successful sign-in dispatches the token first, then true.
		assertEquals("[" + service.getToken() + ", true]", dispatched.toString());
		service.signOut();
		assertNull(service.getToken());
		assertNull(service.getUserName());
		// Sign-out clears the token and user name and dispatches null, then false, after the two
		// sign-in entries.
		assertEquals("[" + dispatched.get(0) + ", true, null, false]", dispatched.toString());
	}
}
