package pl.evdedex.dziecko.google.play.image;

// Named by ApplicationModule's injection lists.
public class BitmapPool {
}
