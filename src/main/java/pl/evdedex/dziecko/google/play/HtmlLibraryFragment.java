package pl.evdedex.dziecko.google.play;

// Named by ApplicationModule's injection lists.
public class HtmlLibraryFragment {
}
