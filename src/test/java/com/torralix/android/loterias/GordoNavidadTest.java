/*
 * Checks the Christmas-draw screen. It loads a semicolon-separated prize file into a list page and
 * loads a fixed check page into a WebView on the second pager page. Its refresh menu item reloads
 * the file, so the test rewrites the file and waits for the row count to change.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class GordoNavidadTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static int rows(gordoNavidad screen) {
        ListView list = screen.findViewById(R.id.list_premios);
        // Returns -1 while the list or its adapter does not exist yet. The await can then poll
        // before the screen has built its adapter, without a NullPointerException.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void showsPrizeListAndCheckPageAndReloadsFromMenu() throws Exception {
        // Each line holds category;number;amount, and these fill premio_cat, premio_acer and
        // premio_pre of one row.
        server.put("gordo.txt", "Primer premio;71198;400.000\nSegundo premio;49726;125.000\n");
        gordoNavidad screen = Robolectric.buildActivity(gordoNavidad.class).setup().get();
        LocalServer.await(() -> rows(screen) == 2);
        ListView list = screen.findViewById(R.id.list_premios);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Segundo premio", ((TextView) row.findViewById(R.id.premio_cat)).getText().toString());
        assertEquals("49726", ((TextView) row.findViewById(R.id.premio_acer)).getText().toString());
        assertEquals("125.000", ((TextView) row.findViewById(R.id.premio_pre)).getText().toString());

        ViewPager pager = screen.findViewById(R.id.viewPagerId);
        TitlePageIndicator indicator = screen.findViewById(R.id.indicator);
        assertEquals("Comprobrar décimos", ((TextView) indicator.getChildAt(1)).getText().toString());
        indicator.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        WebView browser = screen.findViewById(R.id.browser);
        assertEquals("http://www.buscarloteria.com/movil/comprobar-loteria-navidad-movil.php",
                shadowOf(browser).getLastLoadedUrl());

        // The file is rewritten with a third line before the reload. Reaching three rows shows the
        // menu item really read the file again, and the pager must also be back on page 0.
        server.put("gordo.txt", "Primer premio;71198;400.000\nSegundo premio;49726;125.000\nPedrea;1;100\n");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_act));
        LocalServer.await(() -> rows(screen) == 3);
        assertEquals(0, pager.getCurrentItem());
    }
}
