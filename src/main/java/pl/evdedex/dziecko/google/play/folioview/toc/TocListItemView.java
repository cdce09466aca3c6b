package pl.evdedex.dziecko.google.play.folioview.toc;

// Named by ApplicationModule's injection lists.
public class TocListItemView {
}
