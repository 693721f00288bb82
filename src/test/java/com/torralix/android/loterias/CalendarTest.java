package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /** Taps the cell of the given day in a calendar screen's grid, checking it sits under its weekday (Monday first). */
    static void tapDay(Activity calendar, LocalDate date) {
        GridView grid = calendar.findViewById(R.id.calendar);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Button cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_day_gridcell);
            if (cell.getText().toString().equals(String.valueOf(date.getDayOfMonth()))) {
                assertEquals(date.getDayOfWeek().getValue() - 1, i % 7);
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no cell for " + date);
    }

    @Test
    public void pickingADayInTheNextMonthEndsWithCode4AndTheDate() {
        SimpleCalendarViewActivity screen = Robolectric.buildActivity(SimpleCalendarViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleCalendarViewActivity.class)).setup().get();
        TextView month = screen.findViewById(R.id.currentMonth);
        String shown = month.getText().toString();
        screen.findViewById(R.id.nextMonth).performClick();
        screen.findViewById(R.id.nextMonth).performClick();
        screen.findViewById(R.id.prevMonth).performClick();
        LocalDate next = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        assertTrue(month.getText().toString().endsWith(String.valueOf(next.getYear())));
        assertTrue(!shown.equals(month.getText().toString()));
        GridView grid = screen.findViewById(R.id.calendar);
        assertEquals((next.getDayOfWeek().getValue() - 1) + next.lengthOfMonth(), grid.getAdapter().getCount());

        tapDay(screen, next.withDayOfMonth(5));

        assertTrue(screen.isFinishing());
        assertEquals(4, shadowOf(screen).getResultCode());
        assertEquals("5-" + next.getMonthValue() + "-" + next.getYear(),
                shadowOf(screen).getResultIntent().getStringExtra("fecha"));
    }
}
