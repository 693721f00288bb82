/*
 * Turns a picked day into a ONCE draw screen: onDayPicked finds the weekday, chooses the detail
 * activity for it and starts that activity with the date in the extra "fecha".
 */
package com.torralix.android.loterias;

import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The calendar started by info's ONCE button: a picked day opens the ONCE draw of that weekday
 * (Saturday or Sunday Fin de Semana, Friday Cuponazo, other days the daily coupon), the rule info
 * uses for a scanned coupon. It never sets a result, so info gets RESULT_CANCELED.
 */
public class CalendarOnceActivity extends SimpleCalendarViewActivity {

	@Override
	protected void onDayPicked(int day, int month, int year) {
		// The grid reports months from 1 to 12 while GregorianCalendar counts from 0, hence month
		// - 1; day 5 of month 3 is built as (year, 2, 5).
		int dayInNumber = new GregorianCalendar(year, month - 1, day).get(Calendar.DAY_OF_WEEK);
		Class<?> pantalla;
		if (dayInNumber == Calendar.SATURDAY || dayInNumber == Calendar.SUNDAY)
			pantalla = detalles_fin_fecha.class;
		else if (dayInNumber == Calendar.FRIDAY)
			pantalla = detalles_cuponazo_fecha.class;
		else
			pantalla = detalles_once_fecha.class;
		Bundle b = new Bundle();
		// Unpadded day-month-year text, so day 5 of month 3 becomes "5-3-" followed by the year.
		b.putString("fecha", day + "-" + month + "-" + year);
		Intent i = new Intent(this, pantalla);
		i.putExtras(b);
		startActivity(i);
	}
}
