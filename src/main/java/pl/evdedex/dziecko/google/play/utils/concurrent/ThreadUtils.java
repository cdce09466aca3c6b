package pl.evdedex.dziecko.google.play.utils.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utils for dealing with threads.
 */
@Singleton
public class ThreadUtils {
  /**
   * Bound to the main looper, so posts from any thread run on the UI thread.
   */
  private static final Handler _uiHandler = new Handler(Looper.getMainLooper());

  @Inject
  public ThreadUtils() {

  }

  /**
   * Returns true if called on the main thread.
   */
  public boolean isMainThread() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * Run a {@link Runnable} on the UI thread.
   * Runs it directly when already on the main thread, otherwise posts it.
   */
  public void runOnUiThread(Runnable r) {
    // On the main thread the runnable finishes before this returns; from another thread this
    // returns at once.
    if (Looper.getMainLooper() == Looper.myLooper()) {
      // Already on main thread.
      r.run();
    } else {
      _uiHandler.post(r);
    }
  }

  /**
   * Post a {@link Runnable} to the UI thread, optionally delayed.
   * If cleanUp is set, pending posts of the same runnable are removed first.
   */
  public void postOnUiThread(Runnable r, long delay, boolean cleanUp) {
    if (cleanUp) {
      _uiHandler.removeCallbacks(r);
    }

    // A delay of zero or less posts without delay.
    if (delay > 0) {
      _uiHandler.postDelayed(r, delay);
    } else {
      _uiHandler.post(r);
    }
  }

  /**
   * Posts the runnable via {@link View#post(Runnable)}.
   */
  public void post(View v, Runnable r) {
    v.post(r);
  }
  
  /**
   * Allows user to remove a runnable from the UI thread handler.
   */
  public void removeUiThreadRunnable(Runnable r) {
    _uiHandler.removeCallbacks(r);
  }

  /**
   * Create a thread factory that gives threads names starting with the given text.
   */
  public static ThreadFactory getNamedThreadFactory(final String prefix) {
    return new ThreadFactory() {
      private int count = 0;
      @Override
      public synchronized Thread newThread(Runnable r) {
        // Names come out as the given text plus "-Thread-" and a counter from 0, e.g.
        // "BackgroundExecutor-Thread-0", then "-1".
        Thread result = Executors.defaultThreadFactory().newThread(r);
        result.setName(prefix + "-Thread-" + count++);
        return result;
      }
    };

  }
}
