/*
 * Sets up the application: it builds the Dagger object graph from ApplicationModule and fills the
 * static @Inject fields of the classes listed for static injection. It also keeps static handles
 * to itself and to the activity that is resumed, updated through activity lifecycle callbacks. The
 * static getters return null until onCreate has run.
 */
package pl.evdedex.dziecko.google.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import dagger.ObjectGraph;
import pl.evdedex.dziecko.google.play.utils.Version;

/**
 * Builds the object graph at start and keeps track of the activity in front.
 */
public class MainApplication extends Application {

	public static final Version VIEWER_VERSION = new Version(1, 0);

	private static MainApplication _application = null;
	/**
	 * Set on resume and cleared on pause, so it is non-null only while an activity of the app is
	 * in front.
	 */
	private static Activity _currentActivity = null;

	private ObjectGraph _applicationGraph = null;

	@Override
	public void onCreate() {
		super.onCreate();
		_application = this;
		_currentActivity = null;
		_applicationGraph = ObjectGraph.create(new ApplicationModule(this));
		// Fills static @Inject fields, such as FolioViewUtils._context, from the graph just built.
		_applicationGraph.injectStatics();

		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				// Each resume replaces the recorded activity.
				_currentActivity = activity;
			}

			@Override
			public void onActivityPaused(Activity activity) {
				// The field is cleared only when the paused activity is the one recorded, so a
				// pause never clears a different activity that has since resumed.
				if (_currentActivity == activity) {
					_currentActivity = null;
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	public static MainApplication getApplication() {
		return _application;
	}

	public static Context getAppContext() {
		return _application;
	}

	public ObjectGraph getApplicationGraph() {
		return _applicationGraph;
	}

	/**
	 * The resumed activity, or null when none is.
	 */
	public static Activity getCurrentActivity() {
		return _currentActivity;
	}
}
