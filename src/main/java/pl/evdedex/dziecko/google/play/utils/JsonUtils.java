package pl.evdedex.dziecko.google.play.utils;

// Named by ApplicationModule's injection lists.
public class JsonUtils {
}
