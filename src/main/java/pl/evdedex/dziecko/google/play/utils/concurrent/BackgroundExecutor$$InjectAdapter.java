/*
 * Lets Dagger build a BackgroundExecutor: the constructor registers the class under its type key
 * and its members key with the singleton flag set, and get() calls the no-argument constructor
 * without injecting anything else.
 */
package pl.evdedex.dziecko.google.play.utils.concurrent;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}ed constructors, fields and methods.
 */
public final class BackgroundExecutor$$InjectAdapter extends Binding<BackgroundExecutor> implements Provider<BackgroundExecutor> {

  public BackgroundExecutor$$InjectAdapter() {
    super("pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor", "members/pl.evdedex.dziecko.google.play.utils.concurrent.BackgroundExecutor", true, BackgroundExecutor.class);
  }

  @Override
  public BackgroundExecutor get() {
    BackgroundExecutor result = new BackgroundExecutor();
    return result;
  }

}
