package pl.evdedex.dziecko.google.play.analytics.overlays;

// Named by ApplicationModule's injection lists.
public class VideoOverlayTracker {
}
