/*
 * Tests the Lototurf and Quintuple Plus detail screens. Each test writes two Draws XML files: one
 * for the fixed start date and one for a day of the current month. It opens the screen with the
 * extras of a tapped row, waits for the first draw, then picks the second day in a real calendar
 * activity and hands its result back. The screen must then reload and show the picked day's balls,
 * link and date.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LototurfQuintupleTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts the screen with the extras ultimos puts on a row tap. */
    private static <T extends Activity> T open(Class<T> screen, String tipo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("id", (String) null);
        intent.putExtra("tipo", tipo);
        intent.putExtra("fecha", "domingo 06-03-2011");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps BtnSig, picks the day in the calendar it starts and hands the calendar's result back. */
    private static void pickDate(Activity screen, LocalDate day) {
        screen.findViewById(R.id.BtnSig).performClick();
        Intent calendarIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SimpleCalendarViewActivity.class.getName(), calendarIntent.getComponent().getClassName());
        // The real calendar is built from the intent the screen started. Its tap then produces the
        // result code and intent that receiveResult hands back, unlike FutbolTest, which hands
        // back a fixed result.
        SimpleCalendarViewActivity calendar = Robolectric.buildActivity(SimpleCalendarViewActivity.class, calendarIntent)
                .setup().get();
        CalendarTest.tapDay(calendar, day);
        shadowOf(screen).receiveResult(calendarIntent, shadowOf(calendar).getResultCode(),
                shadowOf(calendar).getResultIntent());
    }

    /**
     * Joins a row's category, winners and amount with semicolons so one assertion can check all
     * three views.
     */
    private static String prizeRow(ListView list, int i) {
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.premio_cat)).getText() + ";"
                + ((TextView) v.findViewById(R.id.premio_acer)).getText() + ";"
                + ((TextView) v.findViewById(R.id.premio_pre)).getText();
    }

    @Test
    public void lototurfShowsTheDrawAndAnotherDatePickedInTheCalendar() throws Exception {
        // The file name for the picked date is derived from the same LocalDate that is tapped. The
        // screen's request after the pick therefore matches the written file.
        LocalDate day = LocalDate.now().withDayOfMonth(4);
        String picked = day.format(DateTimeFormatter.BASIC_ISO_DATE);
        // The first six values go to the number balls, and the seventh and eighth go to ballc and
        // ballr.
        server.put("results/16/20110306.xml", Draws.draw("Lototurf", "20110306",
                new String[] {"02", "09", "14", "20", "27", "31", "7", "3"}, Draws.prizes(8), "Enlace 6 marzo"));
        server.put("results/16/" + picked + ".xml", Draws.draw("Lototurf", picked,
                new String[] {"01", "05", "12", "18", "22", "30", "11", "9"}, Draws.prizes(8), "Enlace nuevo"));

        detalles_lototurf screen = open(detalles_lototurf.class, "LOTU");
        ListView list = screen.findViewById(R.id.list_premios);
        // Waiting for prize rows is enough here, because the balls, date and link must already be
        // set in the same load.
        LocalServer.await(() -> list.getAdapter().getCount() > 0);
        assertEquals("Domingo", text(screen, R.id.tvNombreSorteo));
        assertEquals("06/03/2011", text(screen, R.id.tvFechaSorteo));
        assertEquals("02 09 14 20 27 31 7 3", String.join(" ", text(screen, R.id.ball1), text(screen, R.id.ball2),
                text(screen, R.id.ball3), text(screen, R.id.ball4), text(screen, R.id.ball5), text(screen, R.id.ball6),
                text(screen, R.id.ballc), text(screen, R.id.ballr)));
        assertEquals(8, list.getAdapter().getCount());
        // The category label is the screen's own text. Winners 0 and amount 1.000,00 come from
        // Draws.prizes index 0.
        assertEquals("6+Caballo;0;1.000,00", prizeRow(list, 0));
        assertEquals("Enlace 6 marzo", text(screen, R.id.tvLink));
        // The link view opens a fixed redirect URL through ACTION_VIEW. The feed's enlace text is
        // only what it displays.
        screen.findViewById(R.id.tvLink).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://lotoluck.com/utils/lotoluck_redirect.php?i=7&user=demo_user&mod=xml", link.getDataString());

        pickDate(screen, day);
        LocalServer.await(() -> text(screen, R.id.tvLink).equals("Enlace nuevo"));
        // The picked day must appear as dd/MM/yyyy, with day and month padded to two digits.
        assertEquals(String.format("%02d/%02d/%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()),
                text(screen, R.id.tvFechaSorteo));
        assertEquals("01", text(screen, R.id.ball1));
        assertEquals("11", text(screen, R.id.ballc));
    }

    @Test
    public void quintupleLoadsTheDatePickedInTheCalendar() throws Exception {
        // Day 6 of the current month. When the test runs in March 2011 this is the start date
        // itself, and both files are then the same path.
        LocalDate day = LocalDate.now().withDayOfMonth(6);
        String picked = day.format(DateTimeFormatter.BASIC_ISO_DATE);
        server.put("results/17/20110306.xml", Draws.draw("Quintuple Plus", "20110306",
                new String[] {"1", "2", "3", "4", "5", "6"}, Draws.prizes(5), "Enlace 6 marzo"));
        server.put("results/17/" + picked + ".xml", Draws.draw("Quintuple Plus", picked,
                new String[] {"8", "3", "12", "1", "7", "10"}, Draws.prizes(5), "Enlace nuevo"));

        detalles_quintuple screen = open(detalles_quintuple.class, "QUPL");
        // The link text is the only value that differs between the two files, so it marks which
        // draw has loaded.
        LocalServer.await(() -> text(screen, R.id.tvLink).equals("Enlace 6 marzo"));
        assertEquals(5, ((ListView) screen.findViewById(R.id.list_premios)).getAdapter().getCount());

        pickDate(screen, day);
        LocalServer.await(() -> text(screen, R.id.tvLink).equals("Enlace nuevo"));
        assertEquals("8", text(screen, R.id.ball1));
        assertEquals("10", text(screen, R.id.ball6));
        assertEquals(String.format("%02d/%02d/%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()),
                text(screen, R.id.tvFechaSorteo));
    }
}
