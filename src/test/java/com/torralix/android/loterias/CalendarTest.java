/*
 * Drives the three calendar screens under Robolectric and checks what a tapped day leads to. The
 * general calendar returns a result and finishes. The game calendar starts the date screen that
 * matches its "tipo" extra. The Once calendar picks a screen by weekday. Every test builds its
 * screen with start and taps a cell with tapDay, which also checks that the grid is laid out in
 * Monday-first weeks of seven columns.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /** Taps the cell of the given day (in the month shown), checking it sits under its weekday (Monday first). */
    static void tapDay(Activity calendar, LocalDate date) {
        // Cells are taken from the adapter by position, so the loop index i is the grid position
        // used below to check the column.
        GridView grid = calendar.findViewById(R.id.calendar);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Button cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_day_gridcell);
            // Cells are matched on their text, and the first cell whose text equals the day number
            // is the one tapped.
            if (cell.getText().toString().equals(String.valueOf(date.getDayOfMonth()))) {
                // The column is i % 7 and must equal the ISO weekday minus one. A Monday (value 1)
                // sits in column 0 and a Sunday (value 7) in column 6.
                assertEquals(date.getDayOfWeek().getValue() - 1, i % 7);
                cell.performClick();
                return;
            }
        }
        // Reached only when no cell shows that day number, so the test fails instead of tapping
        // nothing.
        throw new AssertionError("no cell for " + date);
    }

    /**
     * Builds the "fecha" text the screens are expected to send: day-month-year with no zero
     * padding, so 5 March 2011 gives "5-3-2011".
     */
    static String fecha(LocalDate date) {
        return date.getDayOfMonth() + "-" + date.getMonthValue() + "-" + date.getYear();
    }

    static <T extends Activity> T start(Class<T> screen, String tipo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null tipo leaves the extra out altogether rather than storing a null value under
        // "tipo".
        if (tipo != null) {
            intent.putExtra("tipo", tipo);
        }
        // setup() takes the activity through create, start and resume, so its views can be looked
        // up as soon as this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void pickingADayInTheNextMonthEndsWithCode4AndTheDate() {
        SimpleCalendarViewActivity screen = start(SimpleCalendarViewActivity.class, null);
        TextView month = screen.findViewById(R.id.currentMonth);
        String shown = month.getText().toString();
        // Two steps forward and one back leave the screen showing the month after the current one.
        screen.findViewById(R.id.nextMonth).performClick();
        screen.findViewById(R.id.nextMonth).performClick();
        screen.findViewById(R.id.prevMonth).performClick();
        // The first day of next month gives both the year the header must end with and the weekday
        // the grid starts on.
        LocalDate next = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        assertTrue(month.getText().toString().endsWith(String.valueOf(next.getYear())));
        assertFalse(shown.equals(month.getText().toString()));
        GridView grid = screen.findViewById(R.id.calendar);
        // The grid has one leading cell per weekday before the 1st, plus one cell per day. A month
        // that starts on a Wednesday (value 3) and has 31 days gives 2 + 31 = 33 cells.
        assertEquals((next.getDayOfWeek().getValue() - 1) + next.lengthOfMonth(), grid.getAdapter().getCount());

        // Day 5 exists in every month. The tap must finish the screen with result code 4 and a
        // "fecha" extra in the same unpadded form that fecha builds.
        tapDay(screen, next.withDayOfMonth(5));

        assertTrue(screen.isFinishing());
        assertEquals(4, shadowOf(screen).getResultCode());
        assertEquals("5-" + next.getMonthValue() + "-" + next.getYear(),
                shadowOf(screen).getResultIntent().getStringExtra("fecha"));
    }

    @Test
    public void gameCalendarStartsEachGamesDateScreenAndLeavesTheResultCanceled() {
        // tipos and screens are parallel arrays, so tipos[i] must start screens[i]. The tipo
        // doubles as the assertion message when the wrong class is started.
        String[] tipos = {"BONO", "LAPR", "ELGR", "EMIL", "LNAC", "LAQU", "QGOL", "LOTU", "QUPL", "EUJA", "SITR", "SUON"};
        Class<?>[] screens = {detalles_bono_primi_fecha.class, detalles_primi_fecha.class, detalles_gordo_fecha.class,
            detalles_euro_fecha.class, detalles_loteria_fecha.class, detalles_quiniela_fecha.class,
            detalles_quinigol_fecha.class, detalles_lototurf_fecha.class, detalles_quintuple_fecha.class,
            detalles_euroj_fecha.class, detalles_stn_fecha.class, detalles_super_fecha.class};
        // Day 9 of the current month, which exists in every month.
        LocalDate day = LocalDate.now().withDayOfMonth(9);
        for (int i = 0; i < tipos.length; i++) {
            // A new calendar is built for each game, so each started intent and result code comes
            // from exactly one tap.
            CalendarViewActivity calendar = start(CalendarViewActivity.class, tipos[i]);
            tapDay(calendar, day);
            Intent started = shadowOf(calendar).getNextStartedActivity();
            assertEquals(tipos[i], screens[i].getName(), started.getComponent().getClassName());
            assertEquals(fecha(day), started.getStringExtra("fecha"));
            assertEquals(tipos[i], started.getStringExtra("tipo"));
            // The game calendar starts the next screen without setting a result, so its code stays
            // RESULT_CANCELED.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(calendar).getResultCode());
        }
    }

    @Test
    public void onceCalendarPicksTheDrawOfTheWeekday() {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        Object[][] cases = {
            {DayOfWeek.FRIDAY, detalles_cuponazo_fecha.class},
            {DayOfWeek.SATURDAY, detalles_fin_fecha.class},
            {DayOfWeek.SUNDAY, detalles_fin_fecha.class},
            {DayOfWeek.THURSDAY, detalles_once_fecha.class}};
        for (Object[] c : cases) {
            // nextOrSame from the 1st always lands between day 1 and day 7. For example, in a
            // month that starts on a Friday, the FRIDAY case taps day 1.
            LocalDate day = first.with(TemporalAdjusters.nextOrSame((DayOfWeek) c[0]));
            CalendarOnceActivity calendar = start(CalendarOnceActivity.class, null);
            tapDay(calendar, day);
            Intent started = shadowOf(calendar).getNextStartedActivity();
            assertEquals(c[0].toString(), ((Class<?>) c[1]).getName(), started.getComponent().getClassName());
            assertEquals(fecha(day), started.getStringExtra("fecha"));
            // The Once calendar passes only the date on to the screen it starts, never a tipo.
            assertNull(started.getStringExtra("tipo"));
            assertEquals(Activity.RESULT_CANCELED, shadowOf(calendar).getResultCode());
        }
    }
}
