/*
 * An empty singleton that Dagger builds through the no-argument @Inject constructor, sharing one
 * instance per graph.
 */
package pl.evdedex.dziecko.google.play.persistence;

import javax.inject.Inject;
import javax.inject.Singleton;

// Named by ApplicationModule's injection lists and injected into ArticleParse.
@Singleton
public class PersistenceManager {
	@Inject
	public PersistenceManager() {
	}
}
