/*
 * Injected singleton that builds a fresh OverScroller for the given Context on every call, caching
 * nothing.
 */
package pl.evdedex.dziecko.google.play.utils.factories;

import android.content.Context;
import android.widget.OverScroller;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScrollerFactory {

  @Inject
  public ScrollerFactory() {

  }

  public OverScroller createOverScroller(Context c) {
    return new OverScroller(c);
  }

}
