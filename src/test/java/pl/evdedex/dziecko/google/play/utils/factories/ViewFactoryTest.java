/*
 * Checks that ViewFactory builds its views and that the folio view's drawer list is linked back to
 * the drawer layout that holds it.
 */
package pl.evdedex.dziecko.google.play.utils.factories;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.evdedex.dziecko.google.play.MainApplication;
import pl.evdedex.dziecko.google.play.folioview.toc.TocListView;
import pl.evdedex.dziecko.google.play.folioview.view.FolioDrawerLayout;

@RunWith(RobolectricTestRunner.class)
public class ViewFactoryTest {

	@Test
	public void viewsComeOutOfTheirLayouts() {
		ViewFactory factory = MainApplication.getApplication().getApplicationGraph().get(ViewFactory.class);
		Context context = RuntimeEnvironment.getApplication();

		assertNotNull(factory.createScrollView(context));
		assertNotNull(factory.createArticleView(context));
		FolioDrawerLayout folioView = factory.createFolioView(context);
		// The view with the drawer id inside the folio layout must be a TocListView, or this cast
		// fails.
		TocListView toc = (TocListView) folioView.findViewById(pl.evdedex.dziecko.google.play.R.id.drawer);
		// The list must point back to the very layout it was found in.
		assertSame(folioView, toc.getDrawerLayout());
	}
}
