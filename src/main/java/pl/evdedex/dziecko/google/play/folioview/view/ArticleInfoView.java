package pl.evdedex.dziecko.google.play.folioview.view;

// Named by ApplicationModule's injection lists.
public class ArticleInfoView {
}
