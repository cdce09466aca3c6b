/*
 * Injected singleton that creates the reader's views, either by inflating a layout through the
 * Context's LayoutInflater or by calling a constructor directly. Each call returns a new view that
 * has no parent.
 */
package pl.evdedex.dziecko.google.play.utils.factories;

import android.content.Context;
import android.view.LayoutInflater;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.dziecko.google.play.R;
import pl.evdedex.dziecko.google.play.folioview.toc.TocListView;
import pl.evdedex.dziecko.google.play.folioview.view.ArticleView;
import pl.evdedex.dziecko.google.play.folioview.view.FolioDrawerLayout;
import pl.evdedex.dziecko.google.play.folioview.view.ScrollView2D;

@Singleton
public class ViewFactory {

  @Inject
  public ViewFactory() {

  }

  public ScrollView2D createScrollView(Context c) {
    LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with a null root attaches the view to no parent, and any layout_ attributes on the
    // layout's root element are ignored.
    return (ScrollView2D) inflater.inflate(R.layout.scroll2d, null);
  }
  
  public ArticleView createArticleView(Context c) {
    return new ArticleView(c);
  }

  public FolioDrawerLayout createFolioView(Context c) {
    LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    FolioDrawerLayout result = (FolioDrawerLayout) inflater.inflate(R.layout.folio, null);
    // Relies on the folio layout having a TocListView with the id drawer; otherwise the cast or
    // the call fails. The list is given its enclosing drawer layout.
    TocListView toc = (TocListView) result.findViewById(R.id.drawer);
    toc.setDrawerLayout(result);
    
    return result;
  }
}
