/*
 * Lets Dagger build a StreamFactory: the constructor registers the class under its type and
 * members keys with the singleton flag set, and get() calls the empty constructor.
 */
package pl.evdedex.dziecko.google.play.utils.factories;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}ed constructors, fields and methods.
 */
public final class StreamFactory$$InjectAdapter extends Binding<StreamFactory> implements Provider<StreamFactory> {

  public StreamFactory$$InjectAdapter() {
    super("pl.evdedex.dziecko.google.play.utils.factories.StreamFactory", "members/pl.evdedex.dziecko.google.play.utils.factories.StreamFactory", true, StreamFactory.class);
  }

  @Override
  public StreamFactory get() {
    StreamFactory result = new StreamFactory();
    return result;
  }

}
