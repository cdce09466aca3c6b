package pl.evdedex.dziecko.google.play.folioview.model;

// Named by ApplicationModule's injection lists.
public class ContentViewModel {
}
