package pl.evdedex.dziecko.google.play.library;

// Named by ApplicationModule's injection lists.
public class PreviewCachingStrategyFactory {
}
