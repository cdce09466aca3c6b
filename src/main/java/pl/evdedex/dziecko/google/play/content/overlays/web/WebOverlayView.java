package pl.evdedex.dziecko.google.play.content.overlays.web;

// Named by ApplicationModule's injection lists.
public class WebOverlayView {
}
