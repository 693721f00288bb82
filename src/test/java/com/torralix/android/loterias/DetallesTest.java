/*
 * Opens the draw detail screens with the extras a row tap passes, then checks what they show and
 * how their previous and next buttons move between draw dates. Results come from hand-written XML
 * served by a LocalServer rule. Every assertion after a start or a click first waits with
 * LocalServer.await for the screen to change. The step helper reduces each date test to one start,
 * one click and the label shown afterwards.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetallesTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Starts a detail screen as ultimos does on a row tap. */
    private static <T extends Activity> T start(Class<T> screen, String tipo, String fecha) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The "id" extra is put explicitly as a null String.
        intent.putExtra("id", (String) null);
        intent.putExtra("tipo", tipo);
        // The date is given as the list gives it: lower-case weekday, then dd-MM-yyyy, as in
        // "miércoles 02-03-2011".
        intent.putExtra("fecha", fecha);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String label(Activity screen) {
        // The tests expect the two views to read together as one weekday-and-date label, such as
        // "Miércoles 02/03/2011".
        return text(screen, R.id.tvNombreSorteo) + " " + text(screen, R.id.tvFechaSorteo);
    }

    private static String row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.list_premios);
        View row = list.getAdapter().getView(position, null, list);
        // Category, hit count and prize, joined with "|".
        return ((TextView) row.findViewById(R.id.premio_cat)).getText() + "|"
                + ((TextView) row.findViewById(R.id.premio_acer)).getText() + "|"
                + ((TextView) row.findViewById(R.id.premio_pre)).getText();
    }

    private static String bonoloto(String fecha, String... numbers) {
        StringBuilder draw = new StringBuilder("<sorteo><NombreJuego>Bonoloto</NombreJuego><Fecha>" + fecha + "</Fecha>");
        for (String n : numbers) {
            draw.append("<Resultado t=\"n\" v=\"").append(n).append("\"/>");
        }
        draw.append("<Premios>");
        String[] labels = {"6", "5+C", "5", "4", "3", "R"};
        for (int i = 0; i < labels.length; i++) {
            // Prize i pays 100*(6-i) followed by ",00", with a count of i+1. The "6" row pays
            // 600,00 to 1, and the "R" row (i = 5) pays 100,00 to 6.
            draw.append("<Premio c=\"").append(labels[i]).append("\" i=\"").append(100 * (6 - i)).append(",00\" a=\"")
                    .append(i + 1).append("\"/>");
        }
        // The enlace text is "Bonoloto del " plus the yyyymmdd date, and the screen shows it as
        // the link text.
        return draw.append("</Premios><enlace>Bonoloto del ").append(fecha).append("</enlace></sorteo>").toString();
    }

    /** Steps once from the given draw and returns the weekday and date the screen then shows. */
    private static String step(Class<? extends Activity> screenClass, String tipo, String fecha, int button)
            throws Exception {
        Activity screen = start(screenClass, tipo, fecha);
        // The starting label is read only once the date view is filled, so "before" is never the
        // empty text.
        LocalServer.await(() -> !text(screen, R.id.tvFechaSorteo).isEmpty());
        String before = label(screen);
        screen.findViewById(button).performClick();
        // Waits for any change in the label, then returns the new one. If a click never changes
        // it, the test stays in await.
        LocalServer.await(() -> !label(screen).equals(before));
        return label(screen);
    }

    @Test
    public void showsTheDrawsOfTwoGamesFollowsTheLinkAndStepsToTheNextDraw() throws Exception {
        // Two draws, Wednesday 2/3 and Friday 4/3, so the next button has a draw to load.
        server.put("results/2/20110302.xml", bonoloto("20110302", "03", "11", "19", "27", "35", "43", "08", "5"));
        server.put("results/2/20110304.xml", bonoloto("20110304", "01", "02", "13", "24", "38", "49", "30", "7"));
        server.put("results/12/20110305.xml", "<sorteo><NombreJuego>Fin de Semana</NombreJuego><Fecha>20110305</Fecha>"
                + "<Resultado t=\"n\" v=\"48213\"/><Resultado t=\"s\" v=\"037\"/>"
                + "<Premio c=\"p\" a=\"1\" b=\"x\" i=\"0\"/><Premio c=\"5s\" a=\"1\" b=\"x\" i=\"6.000.000 euros\"/>"
                + "<Premio c=\"5\" a=\"2\" b=\"x\" i=\"35.000\"/><Premio c=\"4\" a=\"9\" b=\"x\" i=\"200\"/>"
                + "<Premio c=\"3\" a=\"90\" b=\"x\" i=\"20\"/><Premio c=\"2\" a=\"900\" b=\"x\" i=\"2\"/>"
                + "<Premio c=\"u\" a=\"9000\" b=\"x\" i=\"1\"/>"
                + "<Numero n=\"11111\" s=\"001\"/><Numero n=\"22222\" s=\"002\"/><Numero n=\"33333\" s=\"003\"/>"
                + "<Numero n=\"44444\" s=\"004\"/><enlace>Fin de Semana</enlace></sorteo>");

        // The wait is on the first ball rather than the label, so the results are loaded and not
        // just the date.
        detalles_bono_primi bono = start(detalles_bono_primi.class, "BONO", "miércoles 02-03-2011");
        LocalServer.await(() -> text(bono, R.id.ball1).equals("03"));
        // The lower-case weekday from the extra is shown capitalised, and the date with slashes.
        assertEquals("Miércoles 02/03/2011", label(bono));
        assertEquals("03 11 19 27 35 43 08 5", text(bono, R.id.ball1) + " " + text(bono, R.id.ball2) + " "
                + text(bono, R.id.ball3) + " " + text(bono, R.id.ball4) + " " + text(bono, R.id.ball5) + " "
                + text(bono, R.id.ball6) + " " + text(bono, R.id.ballc) + " " + text(bono, R.id.ballr));
        // Rows 0 and 5 are the "6" and "R" entries built by bonoloto.
        assertEquals("6 aciertos|1|600,00", row(bono, 0));
        assertEquals("Reintegro|6|100,00", row(bono, 5));
        assertEquals("Bonoloto del 20110302", text(bono, R.id.tvLink));
        // Tapping the link starts an ACTION_VIEW intent, checked through the next started
        // activity.
        bono.findViewById(R.id.tvLink).performClick();
        Intent link = shadowOf(bono).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("lotoluck.com", link.getData().getHost());

        // Next skips Thursday 3/3 and loads the Friday 4/3 draw.
        bono.findViewById(R.id.BtnSig).performClick();
        LocalServer.await(() -> text(bono, R.id.ball1).equals("01"));
        assertEquals("Viernes 04/03/2011", label(bono));
        assertEquals("6 aciertos|1|600,00", row(bono, 0));
        // The home item finishes the screen.
        bono.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(bono.isFinishing());

        detalles_fin fin = start(detalles_fin.class, null, "sábado 05-03-2011");
        // The number 48213 is shown one digit per view, so ball1 reads "4" once loaded. The series
        // 037 takes three more views.
        LocalServer.await(() -> text(fin, R.id.ball1).equals("4"));
        assertEquals("48213 037", text(fin, R.id.ball1) + text(fin, R.id.ball2) + text(fin, R.id.ball3)
                + text(fin, R.id.ball4) + text(fin, R.id.ball5) + " " + text(fin, R.id.balls1)
                + text(fin, R.id.balls2) + text(fin, R.id.balls3));
        // The "5s" category and its "6.000.000 euros" amount are shown reworded in row 0. Row 6 is
        // built from the first Numero entry.
        assertEquals("5+serie|1|6.000.000(25a)", row(fin, 0));
        assertEquals("11111+001|-|2000mes/10a", row(fin, 6));
        assertEquals("Fin de Semana", text(fin, R.id.tvLink));
    }

    @Test
    public void aDateWithNoDrawSaysSo() throws Exception {
        // No draw is published for this date.
        start(detalles_gordo.class, "ELGR", "domingo 06-03-2011");
        LocalServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sorteo no realizado o fecha errónea", ShadowToast.getTextOfLatestToast());

        // a step from a draw to a date without one
        server.put("results/2/20110302.xml", bonoloto("20110302", "03", "11", "19", "27", "35", "43", "08", "5"));
        // Only Wednesday's draw is published here, so next moves to Friday 4/3, which has none.
        detalles_bono_primi bono = start(detalles_bono_primi.class, "BONO", "miércoles 02-03-2011");
        LocalServer.await(() -> text(bono, R.id.ball1).equals("03"));
        // Toasts are counted first because the expected text is the same as the earlier toast.
        int shown = ShadowToast.shownToastCount();
        bono.findViewById(R.id.BtnSig).performClick();
        LocalServer.await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("Sorteo no realizado o fecha errónea", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finStepsBetweenSaturdaysAndSundays() throws Exception {
        // the first step starts from the lower-case weekday that ultimos gives
        assertEquals("Domingo 27/02/2011", step(detalles_fin.class, null, "sábado 05-03-2011", R.id.BtnAnt));
        assertEquals("Domingo 06/03/2011", step(detalles_fin.class, null, "sábado 05-03-2011", R.id.BtnSig));
        assertEquals("Sábado 05/03/2011", step(detalles_fin.class, null, "domingo 06-03-2011", R.id.BtnAnt));
    }

    @Test
    public void twiceWeeklyGamesAlternateBetweenTheirTwoDays() throws Exception {
        // Saturday goes back to Thursday, Friday forward to Tuesday, Saturday back to Wednesday,
        // and Sunday forward to Thursday.
        assertEquals("Jueves 03/03/2011", step(detalles_primi.class, "LAPR", "sábado 05-03-2011", R.id.BtnAnt));
        assertEquals("Martes 08/03/2011", step(detalles_euro.class, "EMIL", "viernes 04-03-2011", R.id.BtnSig));
        assertEquals("Miércoles 02/03/2011", step(detalles_649.class, null, "sábado 05-03-2011", R.id.BtnAnt));
        assertEquals("Jueves 10/03/2011", step(detalles_stn.class, null, "domingo 06-03-2011", R.id.BtnSig));
        // This screen's label is expected to read "Sabado" without the accent, unlike "Sábado" on
        // detalles_fin.
        assertEquals("Sabado 26/02/2011", step(detalles_loteria.class, "LNAC", "jueves 03-03-2011", R.id.BtnAnt));
    }

    @Test
    public void weekdayGamesSkipTheirDaysOff() throws Exception {
        // Back from Friday skips Thursday 3/3 and lands on Wednesday 2/3.
        assertEquals("Miércoles 02/03/2011",
                step(detalles_bono_primi.class, "BONO", "viernes 04-03-2011", R.id.BtnAnt));
        // Next from Thursday skips Friday to Sunday and lands on Monday 7/3.
        assertEquals("Lunes 07/03/2011", step(detalles_once.class, null, "jueves 03-03-2011", R.id.BtnSig));
    }

    @Test
    public void weeklyGamesMoveAWeekAndDailyGamesADay() throws Exception {
        // The El Gordo, Cuponazo and euroj screens move seven days, keeping the weekday.
        assertEquals("Domingo 13/03/2011", step(detalles_gordo.class, "ELGR", "domingo 06-03-2011", R.id.BtnSig));
        assertEquals("Viernes 25/02/2011", step(detalles_cuponazo.class, null, "viernes 04-03-2011", R.id.BtnAnt));
        assertEquals("Viernes 11/03/2011", step(detalles_euroj.class, null, "viernes 04-03-2011", R.id.BtnSig));
        // The trio, super and superd screens move a single day, crossing from Sunday to Monday or
        // Saturday to Sunday.
        assertEquals("Domingo 06/03/2011", step(detalles_trio.class, null, "lunes 07-03-2011", R.id.BtnAnt));
        assertEquals("Lunes 07/03/2011", step(detalles_super.class, null, "domingo 06-03-2011", R.id.BtnSig));
        assertEquals("Domingo 06/03/2011", step(detalles_superd.class, null, "sábado 05-03-2011", R.id.BtnSig));
    }
}
