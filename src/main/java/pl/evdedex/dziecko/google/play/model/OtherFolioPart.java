/*
 * Holds a SignalFactory that Dagger's static injection sets; the class declares nothing else.
 */
package pl.evdedex.dziecko.google.play.model;

import pl.evdedex.dziecko.google.play.signal.SignalFactory;

import javax.inject.Inject;

// Named by ApplicationModule's injection lists. Dagger refuses a class listed for static injection
// that has no static @Inject field.
public class OtherFolioPart {
	@Inject static SignalFactory _signalFactory;
}
