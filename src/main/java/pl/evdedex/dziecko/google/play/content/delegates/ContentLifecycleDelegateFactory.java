package pl.evdedex.dziecko.google.play.content.delegates;

// Named by ApplicationModule's injection lists.
public class ContentLifecycleDelegateFactory {
}
