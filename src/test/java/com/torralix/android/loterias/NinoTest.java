package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class NinoTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static nino start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), nino.class);
        return Robolectric.buildActivity(nino.class, intent).setup().get();
    }

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.premio_cat)).getText() + "|"
                + ((TextView) row.findViewById(R.id.premio_acer)).getText() + "|"
                + ((TextView) row.findViewById(R.id.premio_pre)).getText();
    }

    @Test
    public void listsThePrizesAndReloadsFromTheMenu() throws Exception {
        server.put("nino.txt", "Primer premio;12345;200.000\nSegundo premio;54321;75.000\n");
        nino screen = start();
        ListView list = screen.findViewById(R.id.list_premios);
        LocalServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Primer premio|12345|200.000", row(list, 0));
        assertEquals("Segundo premio|54321|75.000", row(list, 1));

        server.put("nino.txt", "Primer premio;12345;200.000\nSegundo premio;54321;75.000\nTercer premio;00777;25.000\n");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_act));
        LocalServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("Tercer premio|00777|25.000", row(list, 2));
    }

    @Test
    public void aListWhoseFieldsDoNotMakeTriplesShowsNoRows() throws Exception {
        server.put("nino.txt", "Primer premio;12345;200.000\n");
        nino screen = start();
        ListView list = screen.findViewById(R.id.list_premios);
        LocalServer.await(() -> list.getAdapter().getCount() == 1);

        server.put("nino.txt", "Primer premio;12345;200.000\nSegundo premio;54321\n");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_act));
        LocalServer.await(() -> list.getAdapter().getCount() == 0);
    }
}
