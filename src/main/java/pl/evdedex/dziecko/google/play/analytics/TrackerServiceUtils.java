package pl.evdedex.dziecko.google.play.analytics;

// Named by ApplicationModule's injection lists.
public class TrackerServiceUtils {
}
