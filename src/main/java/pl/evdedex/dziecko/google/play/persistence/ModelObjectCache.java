package pl.evdedex.dziecko.google.play.persistence;

// Named by ApplicationModule's injection lists.
public class ModelObjectCache {
}
