package pl.evdedex.dziecko.google.play.folioview;

// Named by ApplicationModule's injection lists.
public class FolioActivity {
}
