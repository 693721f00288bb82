package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultadosFechaTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static final DateTimeFormatter YYYYMMDD = DateTimeFormatter.BASIC_ISO_DATE;

    /** Opens the game's calendar as info does, taps the day and starts the screen it asks for. */
    private static <T extends Activity> T pick(Class<? extends SimpleCalendarViewActivity> calendarClass, String tipo,
            LocalDate day, Class<T> expected) {
        SimpleCalendarViewActivity calendar = CalendarTest.start(calendarClass, tipo);
        CalendarTest.tapDay(calendar, day);
        Intent started = shadowOf(calendar).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int i) {
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.premio_cat)).getText() + ";"
                + ((TextView) v.findViewById(R.id.premio_acer)).getText() + ";"
                + ((TextView) v.findViewById(R.id.premio_pre)).getText();
    }

    @Test
    public void bonolotoOfAPickedDayShowsThatDraw() throws Exception {
        LocalDate day = LocalDate.now().withDayOfMonth(3);
        server.put("results/2/" + day.format(YYYYMMDD) + ".xml", Draws.draw("Bonoloto", day.format(YYYYMMDD),
                new String[] {"04", "11", "19", "23", "37", "42", "08", "5"}, Draws.prizes(6), "Enlace bono"));
        server.put("results/2/" + day.plusDays(1).format(YYYYMMDD) + ".xml", Draws.draw("Bonoloto",
                day.plusDays(1).format(YYYYMMDD), new String[] {"01", "02", "03", "04", "05", "06", "07", "8"},
                Draws.prizes(6), "Otro"));

        detalles_bono_primi_fecha screen = pick(CalendarViewActivity.class, "BONO", day, detalles_bono_primi_fecha.class);
        ListView list = screen.findViewById(R.id.list_premios);
        LocalServer.await(() -> list.getAdapter().getCount() > 0);

        assertEquals(String.format("Resultados - %02d/%02d/%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()),
                text(screen, R.id.tvResultados));
        int[] balls = {R.id.ball1, R.id.ball2, R.id.ball3, R.id.ball4, R.id.ball5, R.id.ball6, R.id.ballc, R.id.ballr};
        String[] expected = {"04", "11", "19", "23", "37", "42", "08", "5"};
        for (int i = 0; i < balls.length; i++) {
            assertEquals(expected[i], text(screen, balls[i]));
        }
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("6 aciertos;0;1.000,00", row(list, 0));
        assertEquals("Reintegro;5;6.000,00", row(list, 5));
        assertEquals(shadowOf(screen.getResources().getDrawable(R.drawable.bn)).getCreatedFromResId(),
                shadowOf(((android.widget.ImageView) screen.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onceDailyDrawOfAPickedDayAndNoDrawMessage() throws Exception {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        LocalDate monday = first.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        LocalDate tuesday = first.with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY));
        server.put("results/10/" + monday.format(YYYYMMDD) + ".xml", Draws.draw("Ordinario", monday.format(YYYYMMDD),
                new String[] {"40719", "052"}, Draws.prizes(11), "Enlace once"));

        detalles_once_fecha screen = pick(CalendarOnceActivity.class, null, monday, detalles_once_fecha.class);
        ListView list = screen.findViewById(R.id.list_premios);
        LocalServer.await(() -> list.getAdapter().getCount() > 0);
        int[] digits = {R.id.ball1, R.id.ball2, R.id.ball3, R.id.ball4, R.id.ball5, R.id.balls1, R.id.balls2, R.id.balls3};
        String shown = "";
        for (int id : digits) {
            shown += text(screen, id);
        }
        assertEquals("40719052", shown);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("5 cifras;1.000,00;0", row(list, 0));

        detalles_once_fecha empty = pick(CalendarOnceActivity.class, null, tuesday, detalles_once_fecha.class);
        LocalServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sorteo no realizado o fecha errónea", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) empty.findViewById(R.id.list_premios)).getAdapter().getCount());
        assertEquals("", text(empty, R.id.ball1));
    }

    @Test
    public void quinielaOfAPickedDayComesFromTheOfficialExport() throws Exception {
        LocalDate day = LocalDate.now().withDayOfMonth(7);
        String[] f = new String[45];
        for (int i = 0; i < f.length; i++) {
            f[i] = "x" + i;
        }
        f[3] = day.toString();
        f[6] = "La Quiniela";
        f[10] = "1X21X21X21X21X";
        f[13] = "2-1";
        f[28] = "3";
        f[29] = "1.500.000,00";
        server.put("export/LAQU/" + day + ".txt", String.join(";", f) + "\n");

        detalles_quiniela_fecha screen = pick(CalendarViewActivity.class, "LAQU", day, detalles_quiniela_fecha.class);
        LocalServer.await(() -> text(screen, R.id.resultados).length() > 0);

        assertEquals("1X21X21X21X21X  P: 2-1", text(screen, R.id.resultados));
        ListView list = screen.findViewById(R.id.list_premios);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Pleno al 15;3;1.500.000,00", row(list, 0));
        assertEquals("x42;x43;x44", row(list, 5));

        detalles_quiniela_fecha empty = pick(CalendarViewActivity.class, "LAQU", day.minusDays(1), detalles_quiniela_fecha.class);
        LocalServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sorteo no realizado o fecha errónea", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(empty, R.id.resultados));
    }
}
