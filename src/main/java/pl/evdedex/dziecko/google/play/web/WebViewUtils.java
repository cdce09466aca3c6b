package pl.evdedex.dziecko.google.play.web;

// Named by ApplicationModule's injection lists.
public class WebViewUtils {
}
