/*
 * On each broadcast, starts a background task that posts result-available notifications for the
 * games the user enabled. The task reads per-game flags from the "alarmas" shared preferences, the
 * same keys the filter list uses. It then checks the current weekday and time and calls
 * muestraNotificacion for each enabled game listed for that weekday. The context stored in
 * onReceive is shared with the task, so it must be set before execute().
 */
package com.torralix.android.loterias;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import java.util.Calendar;

public class LotoAlarm extends BroadcastReceiver {
	
    final int HELLO_ID = 1;

    NotificationManager nm;

    Cursor cursor;
    Context context;
    StringBuilder sb;

    /**
     * Per-game flags, refreshed from preferences on every run of the task before the time check.
     */
    boolean bonolotoAlarm, primitivaAlarm, gordoAlarm, euromillonAlarm, loteriaAlarm;
    boolean fdsAlarm, superonceAlarm, cuponazoAlarm, diarioAlarm;
    boolean stnAlarm, eurojackpotAlarm;
    
	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored in a field because the AsyncTask below reads it on its worker thread.
		this.context = context;
		
		new muestraTodos().execute();
	}
	
	private class muestraTodos extends AsyncTask<String, Float, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			
			// Comprueba que loterías estaban marcadas para saltar la notificación oportuna
			SharedPreferences sorteos = context.getSharedPreferences("alarmas", Context.MODE_PRIVATE);
			// Keys missing from the preferences read as false, so a game that was never configured
			// gets no notification.
			bonolotoAlarm = sorteos.getBoolean("bonolotoAlarm", false);
			primitivaAlarm = sorteos.getBoolean("primitivaAlarm", false);
			gordoAlarm = sorteos.getBoolean("gordoAlarm", false);
			euromillonAlarm = sorteos.getBoolean("euromillonAlarm", false);
			loteriaAlarm = sorteos.getBoolean("loteriaAlarm", false);
			fdsAlarm = sorteos.getBoolean("fdsAlarm", false);
			superonceAlarm = sorteos.getBoolean("superonceAlarm", false);
			cuponazoAlarm = sorteos.getBoolean("cuponazoAlarm", false);
			eurojackpotAlarm = sorteos.getBoolean("eurojackpotAlarm", false);
			diarioAlarm = sorteos.getBoolean("diarioAlarm", false);
			stnAlarm = sorteos.getBoolean("stnAlarm", false);

			// Salta la notificación si juega ese día de la semana y a la hora indicada
			Calendar horaActual = Calendar.getInstance();
			// Calendar weekdays run from 1 for Sunday to 7 for Saturday, which is how the diasem
			// checks below read.
			int diasem = horaActual.get(Calendar.DAY_OF_WEEK);
			int hora = horaActual.get(Calendar.HOUR_OF_DAY); 
			int minuto = horaActual.get(Calendar.MINUTE);
			
			// Fires only from 21:54 to 21:56 local time, with both ends included because 53 and 57
			// are excluded; a broadcast at 21:53 or 21:57 posts nothing.
			if (hora==21 && minuto>53 && minuto<57) {
				// Each game and weekday pair has its own id from 1 to 28, so several notifications
				// can stand together, and a second broadcast inside the window replaces them
				// rather than adding copies. Example: on a Tuesday (diasem 3) at 21:55 with
				// bonolotoAlarm and euromillonAlarm set, the task posts ids 10 and 11.
				if (diasem==1 && gordoAlarm)
					muestraNotificacion(1, "Ya disponible el resultado de El Gordo", context);
				if (diasem==1 && superonceAlarm)
					muestraNotificacion(2, "Ya disponible el resultado de SuperOnce", context);
				if (diasem==1 && stnAlarm)
					muestraNotificacion(3, "Ya disponible el resultado de 7/39", context);
				if (diasem==1 && fdsAlarm)
					muestraNotificacion(4, "Ya disponible el resultado de ONCE Fin de Semana", context);
				if (diasem==2 && superonceAlarm)
					muestraNotificacion(5, "Ya disponible el resultado de SuperOnce", context);
				if (diasem==2 && diarioAlarm)
					muestraNotificacion(6, "Ya disponible el resultado de Cupón diario", context);
				if (diasem==2 && bonolotoAlarm)
					muestraNotificacion(7, "Ya disponible el resultado de Bonoloto", context);
				if (diasem==3 && superonceAlarm)
					muestraNotificacion(8, "Ya disponible el resultado de SuperOnce", context);
				if (diasem==3 && diarioAlarm)
					muestraNotificacion(9, "Ya disponible el resultado de Cupón diario", context);
				if (diasem==3 && bonolotoAlarm)
					muestraNotificacion(10, "Ya disponible el resultado de Bonoloto", context);
				if (diasem==3 && euromillonAlarm)
					muestraNotificacion(11, "Ya disponible el resultado de Euromillón", context);
				if (diasem==4 && superonceAlarm)
					muestraNotificacion(12, "Ya disponible el resultado de SuperOnce", context);
				if (diasem==4 && diarioAlarm)
					muestraNotificacion(13, "Ya disponible el resultado de Cupón diario", context);
				if (diasem==4 && bonolotoAlarm)
					muestraNotificacion(14, "Ya disponible el resultado de Bonoloto", context);
			    if (diasem==5 && superonceAlarm)
					muestraNotificacion(15, "Ya disponible el resultado de SuperOnce", context);
				if (diasem==5 && diarioAlarm)
					muestraNotificacion(16, "Ya disponible el resultado de Cupón diario", context);
				if (diasem==5 && stnAlarm)
					muestraNotificacion(17, "Ya disponible el resultado de 7/39", context);
				if (diasem==5 && primitivaAlarm)
					muestraNotificacion(18, "Ya disponible el resultado de Primitiva", context);
				if (diasem==5 && loteriaAlarm)
					muestraNotificacion(19, "Ya disponible el resultado de Lotería Nacional", context);
				if (diasem==6 && superonceAlarm)
					muestraNotificacion(20, "Ya disponible el resultado de SuperOnce", context);
				if (diasem==6 && eurojackpotAlarm)
					muestraNotificacion(21, "Ya disponible el resultado de EuroJackpot", context);
				if (diasem==6 && cuponazoAlarm)
					muestraNotificacion(22, "Ya disponible el resultado de Cuponazo", context);
				if (diasem==6 && bonolotoAlarm)
					muestraNotificacion(23, "Ya disponible el resultado de Bonoloto", context);
				if (diasem==6 && euromillonAlarm)
					muestraNotificacion(24, "Ya disponible el resultado de Euromillón", context);
				if (diasem==7 && superonceAlarm)
					muestraNotificacion(25, "Ya disponible el resultado de SuperOnce", context);
				if (diasem==7 && fdsAlarm)
					muestraNotificacion(26, "Ya disponible el resultado de ONCE Fin de Semana", context);
				if (diasem==7 && primitivaAlarm)
					muestraNotificacion(27, "Ya disponible el resultado de Primitiva", context);
				if (diasem==7 && loteriaAlarm)
					muestraNotificacion(28, "Ya disponible el resultado de Lotería Nacional", context);				
			}
			// Nothing is returned and onPostExecute does nothing, so all the work is the side
			// effect of posting notifications.
			return null;
		}
		
		@Override
		protected void onPostExecute(Integer bytes) {
		}
	}
	
	/**
	 * Crea y muestra en la barra de notificación del móvil
	 * una notificación con el texto indicado
	 * @param mensaje Texto de la notificación
	 * @param context
	 */
	public void muestraNotificacion(int id, String mensaje, Context context) {
		// Posts one notification under the given id, with the app name as title and mensaje as
		// text; tapping it opens the main activity.
		String ns = Context.NOTIFICATION_SERVICE;
		nm = (NotificationManager) context.getSystemService(ns);
		CharSequence contentText = mensaje;
		Intent notificationIntent = new Intent(context, main.class);
		// Request code 0 and flags 0 give every notification the same PendingIntent to main.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		Notification notif = new Notification(R.drawable.ic_launcher, "",
				System.currentTimeMillis());
		// Vibration and sound are OR-ed into defaults so both apply.
		notif.defaults |= Notification.DEFAULT_VIBRATE;
		notif.defaults |= Notification.DEFAULT_SOUND;
		notif.setLatestEventInfo(context, context.getString(R.string.app_name), contentText, contentIntent);
		// Lanza la notificación
		nm.notify(id, notif);
	}
}
