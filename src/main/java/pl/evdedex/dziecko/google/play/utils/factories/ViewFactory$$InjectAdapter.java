/*
 * Lets Dagger build a ViewFactory: the constructor registers the class under its type and members
 * keys with the singleton flag set, and get() calls the empty constructor.
 */
package pl.evdedex.dziecko.google.play.utils.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}ed constructors, fields and methods.
 */
public final class ViewFactory$$InjectAdapter extends Binding<ViewFactory> implements Provider<ViewFactory> {

  public ViewFactory$$InjectAdapter() {
    super("pl.evdedex.dziecko.google.play.utils.factories.ViewFactory", "members/pl.evdedex.dziecko.google.play.utils.factories.ViewFactory", true, ViewFactory.class);
  }

  @Override
  public ViewFactory get() {
    ViewFactory result = new ViewFactory();
    return result;
  }

}
