package pl.evdedex.dziecko.google.play.folioview.controller;

// Named by ApplicationModule's injection lists.
public class ArticleContentViewController {
}
