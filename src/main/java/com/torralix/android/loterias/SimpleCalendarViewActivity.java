/*
 * Draws one month at a time: mes holds the first day of the shown month, the arrow buttons move it
 * by one month, and muestraMes relabels the header and tells the grid adapter to redraw. The
 * adapter reads mes on every call, so the grid always follows the current month. A tap on a day
 * cell calls onDayPicked, which subclasses override to change what a pick does.
 */
package com.torralix.android.loterias;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month grid with previous and next month. Tapping a day picks it: this screen ends with result
 * code 4 and the extra "fecha" as "d-m-yyyy". CalendarViewActivity and CalendarOnceActivity use the
 * same grid and only change what a picked day does.
 */
public class SimpleCalendarViewActivity extends Activity {

	Button prevMonth, nextMonth;
	TextView currentMonth;
	GridView calendarView;
	GridCellAdapter adapter;
	Calendar mes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_calendar_view);

		mes = Calendar.getInstance();
		// Keeping mes on day 1 lets blancos read the weekday the month starts on, and adding or
		// removing a month never has to clamp a day past a month's end.
		mes.set(Calendar.DAY_OF_MONTH, 1);

		prevMonth = (Button)findViewById(R.id.prevMonth);
		currentMonth = (TextView)findViewById(R.id.currentMonth);
		nextMonth = (Button)findViewById(R.id.nextMonth);
		calendarView = (GridView)findViewById(R.id.calendar);

		adapter = new GridCellAdapter(this);
		calendarView.setAdapter(adapter);
		muestraMes();

		prevMonth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mes.add(Calendar.MONTH, -1);
				muestraMes();
			}
		});
		nextMonth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mes.add(Calendar.MONTH, 1);
				muestraMes();
			}
		});
	}

	private void muestraMes() {
		// The header always uses Spanish month names, whatever the device language.
		currentMonth.setText(new SimpleDateFormat("MMMM yyyy", new Locale("es", "ES")).format(mes.getTime()));
		adapter.notifyDataSetChanged();
	}

	/** Called with the tapped day; month runs from 1 to 12. */
	protected void onDayPicked(int day, int month, int year) {
		Intent intent = new Intent();
		intent.putExtra("fecha", day + "-" + month + "-" + year);
		// The caller must treat result code 4 as a picked day; the date is unpadded, so day 5 of
		// month 3 gives "5-3-" plus the year.
		setResult(4, intent);
		finish();
	}

	/** Blank cells up to the first day of the month (weeks start on Monday), then one cell per day. */
	private class GridCellAdapter extends BaseAdapter {
		private Context context;

		public GridCellAdapter(Context context) {
			this.context = context;
		}

		private int blancos() {
			// Turns Calendar's Sunday=1 to Saturday=7 into a Monday-first offset: Monday (2) gives
			// 0, Wednesday (4) gives 2, Sunday (1) gives 6.
			return (mes.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		}

		public int getCount() {
			// A 31-day month that starts on a Wednesday needs 2 + 31 = 33 cells.
			return blancos() + mes.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.day_gridcell, parent, false);
			}
			Button gridcell = (Button)row.findViewById(R.id.calendar_day_gridcell);
			// In that month, position 2 is day 1 and positions 0 and 1 come out below 1, so they
			// are blanks.
			final int day = position - blancos() + 1;
			if (day < 1) {
				gridcell.setText("");
				// Cells are recycled, so both branches reset the text, visibility and listener a
				// previous binding may have left.
				gridcell.setVisibility(View.INVISIBLE);
				gridcell.setOnClickListener(null);
			} else {
				// Month and year are captured when the cell is bound, so a tap reports the month
				// that was on screen then, in the 1 to 12 range.
				final int month = mes.get(Calendar.MONTH) + 1;
				final int year = mes.get(Calendar.YEAR);
				gridcell.setText(String.valueOf(day));
				gridcell.setVisibility(View.VISIBLE);
				gridcell.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onDayPicked(day, month, year);
					}
				});
			}
			return row;
		}
	}
}
