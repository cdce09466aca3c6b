/*
 * Lets Dagger build a ScrollerFactory: the constructor registers the class under its type key and
 * its members key as a singleton, and get() returns a new instance from the empty constructor.
 */
package pl.evdedex.dziecko.google.play.utils.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}ed constructors, fields and methods.
 */
public final class ScrollerFactory$$InjectAdapter extends Binding<ScrollerFactory> implements Provider<ScrollerFactory> {

  public ScrollerFactory$$InjectAdapter() {
    super("pl.evdedex.dziecko.google.play.utils.factories.ScrollerFactory", "members/pl.evdedex.dziecko.google.play.utils.factories.ScrollerFactory", true, ScrollerFactory.class);
  }

  @Override
  public ScrollerFactory get() {
    ScrollerFactory result = new ScrollerFactory();
    return result;
  }

}
