package pl.evdedex.dziecko.google.play.model;

// Named by ApplicationModule's injection lists.
public class FolioFactory {
}
