/*
 * Lets Dagger build ThreadUtils: the constructor registers the class under its type and members
 * keys with the singleton flag set, and get() simply calls the no-argument constructor.
 */
package pl.evdedex.dziecko.google.play.utils.concurrent;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}ed constructors, fields and methods.
 */
public final class ThreadUtils$$InjectAdapter extends Binding<ThreadUtils> implements Provider<ThreadUtils> {

  public ThreadUtils$$InjectAdapter() {
    super("pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils", "members/pl.evdedex.dziecko.google.play.utils.concurrent.ThreadUtils", true, ThreadUtils.class);
  }

  @Override
  public ThreadUtils get() {
    ThreadUtils result = new ThreadUtils();
    return result;
  }

}
