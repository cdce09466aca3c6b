package pl.evdedex.dziecko.google.play.content;

// Named by ApplicationModule's injection lists.
public class RendererFactory {
}
