package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static String bote(String juego, String fecha, String importe) {
        return "<bote><juego>" + juego + "</juego><fecha>" + fecha + "</fecha><importe>" + importe + "</importe></bote>";
    }

    @Test
    public void listsJackpotsInGameOrderAndLeavesUnknownGamesOut() throws Exception {
        server.put("botes.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><botes>"
                + bote("Bonoloto", "sábado 05/03/2011", "3.000.000 €")
                + bote("Lotto 6/49", "sábado 05/03/2011", "1.000.000 €")
                + bote("Euromillones", "viernes 04/03/2011", "45.000.000 €")
                + bote("La Primitiva", "jueves 03/03/2011", "8.000.000 €")
                + "</botes>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), noticias.class);
        noticias screen = Robolectric.buildActivity(noticias.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listNoticias);
        LocalServer.await(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount());
        String[] expected = {"Euromillones\nviernes 04/03/2011\n45.000.000 €",
            "La Primitiva\njueves 03/03/2011\n8.000.000 €", "Bonoloto\nsábado 05/03/2011\n3.000.000 €"};
        int[] icons = {R.drawable.euromillon, R.drawable.primitiva, R.drawable.bonoloto};
        for (int i = 0; i < 3; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.rssDetailsTextView)).getText().toString());
            ImageView icon = row.findViewById(R.id.iconBandera);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
