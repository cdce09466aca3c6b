package pl.evdedex.dziecko.google.play.net;

// Named by ApplicationModule's injection lists.
public class HttpUrlConnectionFactory {
}
