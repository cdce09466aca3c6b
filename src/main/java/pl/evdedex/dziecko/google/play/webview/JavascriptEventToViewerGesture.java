package pl.evdedex.dziecko.google.play.webview;

// Named by ApplicationModule's injection lists.
public class JavascriptEventToViewerGesture {
}
