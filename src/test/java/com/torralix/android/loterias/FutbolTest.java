/*
 * Exercises the football screens against draw files written into LocalServer. It covers the futbol
 * screen, which reads per-match XML draws, and three other screens that read semicolon-separated
 * export lines. Each test writes files under a path built from a game id and a date, starts an
 * activity with tipo and fecha extras, and polls with LocalServer.await until the background load
 * fills the views. Picking another date works in one of two ways. Either the screen finishes and
 * restarts itself with a new fecha extra, or it reloads in place through the calendar result.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FutbolTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** A football draw as the results feed sends it: each match with sign or score, then prizes. */
    private static String draw(String game, String date, String[][] matches, int prizes) {
        // Unlike Draws, the root is Sorteo and each Premio sits directly under it without a
        // Premios wrapper. Every match gets n="1" and empty a and b. Prize i gets importe
        // 1000*(i+1) followed by ",00", so prize 1 has "2000,00", and it gets acertantes i+1.
        StringBuilder xml = new StringBuilder("<Sorteo><NombreJuego>" + game + "</NombreJuego><Fecha>" + date + "</Fecha>");
        for (String[] m : matches) {
            xml.append("<Resultado n=\"1\" signo=\"").append(m[0]).append("\" partido=\"").append(m[1])
                    .append("\" a=\"\" local=\"").append(m[2]).append("\" b=\"\" visitante=\"").append(m[3]).append("\"/>");
        }
        for (int i = 0; i < prizes; i++) {
            xml.append("<Premio categoria=\"").append(i).append("\" importe=\"").append(1000 * (i + 1))
                    .append(",00\" acertantes=\"").append(i + 1).append("\"/>");
        }
        return xml.append("<enlace>Escrutinio</enlace></Sorteo>").toString();
    }

    /**
     * Fifteen matches, all signed X except the first, with every score 1-1. The one exception is
     * the first match's local score, which is set to 2, so the first match row reads "2-1".
     */
    private static String[][] quiniela(String first) {
        String[][] matches = new String[15][];
        for (int i = 0; i < 15; i++) {
            matches[i] = new String[] {i == 0 ? first : "X", "Local" + i + " - Visitante" + i, "1", "1"};
        }
        matches[0][2] = "2";
        return matches;
    }

    private static Intent futbolIntent(String tipo, String fecha, String futbol) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), futbol.class);
        // The cast makes the call resolve to putExtra(String, String). Without it, a bare null
        // would be ambiguous among the overloads.
        intent.putExtra("id", (String) null);
        intent.putExtra("tipo", tipo);
        intent.putExtra("fecha", fecha);
        intent.putExtra("futbol", futbol);
        return intent;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void quinielaShowsSignsPrizesAndMatchesAndReloadsForPickedDate() throws Exception {
        // Draw files live under the same game id and a yyyyMMdd date. The screen has to derive
        // that date from the "domingo 06-03-2011" extra.
        server.put("results/13/20110306.xml", draw("La Quiniela", "20110306", quiniela("1"), 6));
        server.put("results/13/20110313.xml", draw("La Quiniela", "20110313", quiniela("2"), 6));
        futbol screen = Robolectric.buildActivity(futbol.class, futbolIntent("LAQU", "domingo 06-03-2011", "laqu")).setup().get();
        ListView partidos = screen.findViewById(R.id.list_partidos);
        // The load runs in the background, so the test waits until both the result line and all 15
        // match rows are present.
        LocalServer.await(() -> text(screen, R.id.resultados).length() > 0 && partidos.getAdapter().getCount() == 15);

        // The first fourteen signs are joined by single spaces. The fifteenth sign follows after
        // three spaces and "P: ".
        assertEquals("1 X X X X X X X X X X X X X   P: X", text(screen, R.id.resultados));
        // The title shows the capitalised weekday taken from the fecha extra, not the feed's
        // NombreJuego.
        assertEquals("Domingo", text(screen, R.id.tvNombreSorteo));
        ListView premios = screen.findViewById(R.id.list_premios);
        assertEquals(6, premios.getAdapter().getCount());
        // The category label comes from the screen, not from the feed's categoria value "0".
        assertEquals("Pleno al 15", row(premios, 0, R.id.premio_cat));
        assertEquals("1", row(premios, 0, R.id.premio_acer));
        assertEquals("2000,00", row(premios, 1, R.id.premio_pre));
        assertEquals("Local0 - Visitante0", row(partidos, 0, R.id.partido));
        assertEquals("2-1", row(partidos, 0, R.id.resultado));

        TitlePageIndicator indicator = screen.findViewById(R.id.indicator);
        ViewPager pager = screen.findViewById(R.id.viewPagerId);
        // Child 1 of the indicator is the match tab. Clicking it must move the pager to page 1,
        // and clicking child 0 then moves it back.
        assertEquals("Partidos", ((TextView) indicator.getChildAt(1)).getText().toString());
        indicator.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        indicator.getChildAt(0).performClick();

        // BtnSig must start the calendar for a result. Handing back "13-3-2011" makes the screen
        // finish and restart itself with a padded, capitalised fecha while keeping the futbol
        // extra.
        screen.findViewById(R.id.BtnSig).performClick();
        ShadowActivity.IntentForResult calendar = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SimpleCalendarViewActivity.class.getName(), calendar.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(calendar.intent, 4, new Intent().putExtra("fecha", "13-3-2011"));
        assertTrue(screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals("Domingo 13-03-2011", again.getStringExtra("fecha"));
        assertEquals("laqu", again.getStringExtra("futbol"));

        // The restarted screen loads the 20110313 file, whose first sign is "2". The test
        // therefore waits for a result line that starts with "2 ".
        futbol next = Robolectric.buildActivity(futbol.class, again).setup().get();
        LocalServer.await(() -> text(next, R.id.resultados).startsWith("2 "));
        assertEquals("13/03/2011", text(next, R.id.tvFechaSorteo));
    }

    @Test
    public void quinigolShowsScoresAndFivePrizeRows() throws Exception {
        // Match i gets the sign "i - 1" and a local score of i.
        String[][] matches = new String[6][];
        for (int i = 0; i < 6; i++) {
            matches[i] = new String[] {i + " - 1", "Equipo" + i + " - Rival" + i, String.valueOf(i), "1"};
        }
        server.put("results/18/20110306.xml", draw("El Quinigol", "20110306", matches, 5));
        futbol screen = Robolectric.buildActivity(futbol.class, futbolIntent("QGOL", "domingo 06-03-2011", "qgol")).setup().get();
        ListView partidos = screen.findViewById(R.id.list_partidos);
        LocalServer.await(() -> text(screen, R.id.resultados).length() > 0 && partidos.getAdapter().getCount() == 6);

        // The spaces inside each sign are dropped ("0 - 1" becomes "0-1"), and the signs are
        // joined with two spaces.
        assertEquals("0-1  1-1  2-1  3-1  4-1  5-1", text(screen, R.id.resultados));
        ListView premios = screen.findViewById(R.id.list_premios);
        assertEquals("6 aciertos", row(premios, 0, R.id.premio_cat));
        // Row 0 shows 5 winners, which is the value of the fifth and last Premio element. Row 0 is
        // therefore fed from the end of the prize list.
        assertEquals("5", row(premios, 0, R.id.premio_acer));
        // The match rows, unlike the prizes, keep the feed order, so row 5 is the sixth match.
        assertEquals("Equipo5 - Rival5", row(partidos, 5, R.id.partido));
    }

    @Test
    public void dateWithNoDrawShowsTheMessage() throws Exception {
        // No file is written, so the load finds no draw. The screen must toast the message and
        // leave the prize list empty.
        futbol screen = Robolectric.buildActivity(futbol.class, futbolIntent("LAQU", "domingo 06-03-2011", "laqu")).setup().get();
        LocalServer.await(() -> "Sorteo no realizado o fecha errónea".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) screen.findViewById(R.id.list_premios)).getAdapter().getCount());
    }

    /** One draw line of the official export: [3] date, [6] name, [10] result, [13] pleno, prizes from [27]. */
    private static String exportLine(String date, String name, String result, String pleno) {
        // Each of the 45 fields is filled with "f" followed by its index. A field the test does
        // not set therefore shows which column a view reads, as "f28" and "f27" do below.
        String[] fields = new String[45];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = "f" + i;
        }
        fields[3] = date;
        fields[6] = name;
        fields[10] = result;
        fields[13] = pleno;
        // The line ends with a newline, and LocalServer.put writes it as ISO-8859-1 because the
        // path does not end in .xml.
        return String.join(";", fields) + "\n";
    }

    @Test
    public void officialExportScreensShowTheDrawAndPickAnotherDate() throws Exception {
        // Export files are keyed by tipo and an ISO yyyy-MM-dd date, unlike the XML feed's numeric
        // id and yyyyMMdd date.
        server.put("export/LAQU/2011-03-06.txt", exportLine("06/03/2011", "JORNADA 30", "1X21X21X21X21X", "1"));
        server.put("export/LAQU/2011-03-13.txt", exportLine("13/03/2011", "JORNADA 31", "2222222222222X", "2"));
        server.put("export/QGOL/2011-03-06.txt", exportLine("06/03/2011", "QUINIGOL 30", "1-0 2-2", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), detalles_quiniela.class)
                .putExtra("tipo", "LAQU").putExtra("fecha", "domingo 06-03-2011");
        detalles_quiniela quiniela = Robolectric.buildActivity(detalles_quiniela.class, intent).setup().get();
        LocalServer.await(() -> text(quiniela, R.id.tvNombreSorteo).length() > 0);
        // The uppercase name from field 6 is shown title-cased, so "JORNADA 30" becomes "Jornada
        // 30".
        assertEquals("Jornada 30", text(quiniela, R.id.tvNombreSorteo));
        assertEquals("06/03/2011", text(quiniela, R.id.tvFechaSorteo));
        // After the result string come two spaces, "P: " and the pleno field.
        assertEquals("1X21X21X21X21X  P: 1", text(quiniela, R.id.resultados));
        ListView premios = quiniela.findViewById(R.id.list_premios);
        assertEquals(6, premios.getAdapter().getCount());
        assertEquals("Pleno al 15", row(premios, 0, R.id.premio_cat));
        // The category label is the screen's own text, and the winners come from field 28 of the
        // line.
        assertEquals("f28", row(premios, 0, R.id.premio_acer));

        quiniela.findViewById(R.id.BtnSig).performClick();
        // This screen starts the calendar through a plain start, and it takes the result in place
        // without finishing. The same activity is then awaited until it shows the 13/03 draw.
        Intent calendar = shadowOf(quiniela).getNextStartedActivity();
        assertEquals(SimpleCalendarViewActivity.class.getName(), calendar.getComponent().getClassName());
        shadowOf(quiniela).receiveResult(calendar, 4, new Intent().putExtra("fecha", "13-3-2011"));
        LocalServer.await(() -> text(quiniela, R.id.tvNombreSorteo).equals("Jornada 31"));

        // Both quinigol screens read the QGOL export the same way: five prize rows, with row 0's
        // label taken from field 27.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(detalles_quinigol.class, resultados_quini.class)) {
            Intent qgol = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("tipo", "QGOL").putExtra("fecha", "domingo 06-03-2011");
            Activity quinigol = Robolectric.buildActivity(screen, qgol).setup().get();
            LocalServer.await(() -> text(quinigol, R.id.tvNombreSorteo).length() > 0);
            assertEquals("1-0 2-2", text(quinigol, R.id.resultados));
            ListView rows = quinigol.findViewById(R.id.list_premios);
            assertEquals(5, rows.getAdapter().getCount());
            assertEquals("f27", row(rows, 0, R.id.premio_cat));
        }
    }

    @Test
    public void officialExportScreensClearTheLastDrawForADateWithNone() throws Exception {
        server.put("export/LAQU/2011-03-06.txt", exportLine("06/03/2011", "JORNADA 30", "1X21X21X21X21X", "1"));
        server.put("export/QGOL/2011-03-06.txt", exportLine("06/03/2011", "QUINIGOL 30", "1-0 2-2", ""));
        // No 2011-03-13 file exists for any game, so each screen's pick of that date must fail
        // after a successful first load.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(detalles_quiniela.class, detalles_quinigol.class, resultados_quini.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("tipo", screen == detalles_quiniela.class ? "LAQU" : "QGOL").putExtra("fecha", "domingo 06-03-2011");
            Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
            LocalServer.await(() -> text(shown, R.id.tvNombreSorteo).length() > 0);
            // The toast count is read first because the latest toast may already carry the same
            // text from an earlier pass of the loop. Waiting for the count to grow ensures the
            // toast came from this pick.
            int toasts = ShadowToast.shownToastCount();
            shown.findViewById(R.id.BtnSig).performClick();
            shadowOf(shown).receiveResult(shadowOf(shown).getNextStartedActivity(), 4, new Intent().putExtra("fecha", "13-3-2011"));
            LocalServer.await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Sorteo no realizado o fecha errónea", ShadowToast.getTextOfLatestToast());
            // Name, date and result must all be empty. This proves the earlier draw's text was
            // cleared and not left on screen.
            assertEquals("", text(shown, R.id.tvNombreSorteo) + text(shown, R.id.tvFechaSorteo) + text(shown, R.id.resultados));
            assertEquals(0, ((ListView) shown.findViewById(R.id.list_premios)).getAdapter().getCount());
        }
    }
}
