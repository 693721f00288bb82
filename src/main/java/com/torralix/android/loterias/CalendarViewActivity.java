/*
 * Maps the game code passed in "tipo" to a per-game detail activity and starts it for the picked
 * day, forwarding both the date and the code.
 */
package com.torralix.android.loterias;

import android.content.Intent;
import android.os.Bundle;

/**
 * The calendar started by info's game buttons with the extra "tipo": a picked day opens that
 * game's results of the date. It never sets a result, so info gets RESULT_CANCELED.
 */
public class CalendarViewActivity extends SimpleCalendarViewActivity {

	@Override
	protected void onDayPicked(int day, int month, int year) {
		// The code is read from the launching intent at each pick, so this screen must be started
		// with extras holding "tipo" or this read throws.
		String tipo = getIntent().getExtras().getString("tipo");
		Class<?> pantalla = null;
		if (tipo.equals("BONO"))
			pantalla = detalles_bono_primi_fecha.class;
		else if (tipo.equals("LAPR"))
			pantalla = detalles_primi_fecha.class;
		else if (tipo.equals("ELGR"))
			pantalla = detalles_gordo_fecha.class;
		else if (tipo.equals("EMIL"))
			pantalla = detalles_euro_fecha.class;
		else if (tipo.equals("LNAC"))
			pantalla = detalles_loteria_fecha.class;
		else if (tipo.equals("LAQU"))
			pantalla = detalles_quiniela_fecha.class;
		else if (tipo.equals("QGOL"))
			pantalla = detalles_quinigol_fecha.class;
		else if (tipo.equals("LOTU"))
			pantalla = detalles_lototurf_fecha.class;
		else if (tipo.equals("QUPL"))
			pantalla = detalles_quintuple_fecha.class;
		else if (tipo.equals("EUJA"))
			pantalla = detalles_euroj_fecha.class;
		else if (tipo.equals("SITR"))
			pantalla = detalles_stn_fecha.class;
		else if (tipo.equals("SUON"))
			pantalla = detalles_super_fecha.class;
		Bundle b = new Bundle();
		b.putString("fecha", day + "-" + month + "-" + year);
		// The detail screen gets the same code it was chosen by, along with the unpadded date,
		// where day 5 of month 3 is "5-3-" plus the year.
		b.putString("tipo", tipo);
		Intent i = new Intent(this, pantalla);
		i.putExtras(b);
		startActivity(i);
	}
}
