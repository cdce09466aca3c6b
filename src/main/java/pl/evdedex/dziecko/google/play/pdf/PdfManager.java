package pl.evdedex.dziecko.google.play.pdf;

// Named by ApplicationModule's injection lists.
public class PdfManager {
}
