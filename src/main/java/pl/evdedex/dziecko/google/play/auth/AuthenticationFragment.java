/*
 * Sign-in dialog. Injected dependencies are filled in onCreate, before onCreateView uses them. A
 * click reads the fields on the UI thread, calls the provider on the background executor, and then
 * returns to the UI thread to close the dialog or show the refusal. While one attempt is pending
 * the button stays disabled, so only one sign-in runs at a time.
 */
package pl.evdedex.dziecko.google.play.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.R;
import pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor;
import pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils;

/**
 * The sign-in dialog. It signs in off the UI thread, closes when the server accepts and says so
 * when it refuses.
 */
public class AuthenticationFragment extends DialogFragment {

	/**
	 * Whichever provider ApplicationModule binds, so the dialog works with either one.
	 */
	@Inject AuthenticationProvider _authenticationProvider;
	@Inject BackgroundExecutor _backgroundExecutor;
	@Inject ThreadUtils _threadUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to happen here, because onCreateView's click handler uses all three
		// fields.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only valid when the fragment is shown as a dialog, as LibraryActivity.showAuthentication
		// does.
		getDialog().setTitle(R.string.sign_in);
		final View view = inflater.inflate(R.layout.authentication, container, false);
		final TextView message = (TextView) view.findViewById(R.id.message);
		final View signIn = view.findViewById(R.id.sign_in);

		signIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read on the UI thread and passed as finals, because the view must
				// not be touched from the background task.
				final String userName = ((EditText) view.findViewById(R.id.user_name)).getText().toString();
				final String password = ((EditText) view.findViewById(R.id.password)).getText().toString();
				// Stays disabled until a refusal re-enables it, which blocks a second attempt
				// while one is pending.
				signIn.setEnabled(false);
				message.setText(R.string.signing_in);
				_backgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {
						// Blocks on the server, which is why this runs on the background executor.
						final boolean signedIn = _authenticationProvider.signIn(userName, password);
						// The result is applied on the UI thread, because it changes views.
						_threadUtils.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (signedIn) {
									// The answer may come after the activity has saved its state;
									// plain dismiss would throw then.
									dismissAllowingStateLoss();
								} else {
									// After a refusal the dialog stays open and the button can be
									// used again.
									signIn.setEnabled(true);
									message.setText(R.string.sign_in_refused);
								}
							}
						});
					}
				});
			}
		});
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return view;
	}
}
