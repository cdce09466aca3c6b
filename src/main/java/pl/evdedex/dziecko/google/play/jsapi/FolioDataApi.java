package pl.evdedex.dziecko.google.play.jsapi;

// Named by ApplicationModule's injection lists.
public class FolioDataApi {
}
