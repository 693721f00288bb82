/*
 * Checks the search for where a Loteria number was sold. A LocalServer rule serves a canned feed,
 * the screen runs its search, and the test reads the listed outlets along with the dial and map
 * intents their buttons start. The feed is made of blocks, each beginning with "Nombre del
 * receptor:", followed by optional address lines and a comma-separated series list.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class BuscarResultadosTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void listsWhereANinoNumberWasSoldWithCallAndMapButtons() throws Exception {
        // The first outlet has full address lines and the series "1,2,3"; the second has only a
        // name and one series, to show how a sparse block is listed.
        server.put("pois/859109002/12345.txt", "Nombre del receptor: Administracion 5\n"
                + "Direccion: Mayor 1\nPoblacion: Soria\nProvincia: Soria\nTelefono: 975000000\n1,2,3\n"
                + "Nombre del receptor: Terminal 7\n4\n");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), buscar_resultados.class);
        buscar_resultados screen = Robolectric.buildActivity(buscar_resultados.class, intent).setup().get();
        ((Spinner) screen.findViewById(R.id.spSorteo)).setSelection(1);
        ((EditText) screen.findViewById(R.id.etDecimo)).setText("12345");
        // Spinner position 1 together with number 12345 makes the search read the file put above.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_buscar));
        ListView list = screen.findViewById(R.id.lvAdministraciones);
        // The list fills in after the search returns, so the test waits for both outlets before
        // reading them.
        LocalServer.await(() -> list.getAdapter().getCount() == 2);

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("C/ Mayor 1", ((TextView) first.findViewById(R.id.tvDireccion)).getText().toString());
        assertEquals(" Soria ( Soria)", ((TextView) first.findViewById(R.id.tvCiudad)).getText().toString());
        // The series line counts the comma-separated entries, three here.
        assertEquals("Series: 3", ((TextView) first.findViewById(R.id.tvSeries)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        // With no address lines, the first word of the name takes the address line.
        assertEquals("Terminal", ((TextView) second.findViewById(R.id.tvDireccion)).getText().toString());
        assertEquals("Series: 1", ((TextView) second.findViewById(R.id.tvSeries)).getText().toString());

        first.findViewById(R.id.btLlamar).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial number is "tel: " plus the Telefono text, and the map query joins the shown
        // address and town with "+".
        assertEquals("tel: 975000000", call.getData().toString());
        first.findViewById(R.id.btMapa).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:0,0?q=C/ Mayor 1+ Soria", map.getData().toString());
    }
}
