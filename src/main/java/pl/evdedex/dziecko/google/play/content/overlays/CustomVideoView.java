package pl.evdedex.dziecko.google.play.content.overlays;

// Named by ApplicationModule's injection lists.
public class CustomVideoView {
}
