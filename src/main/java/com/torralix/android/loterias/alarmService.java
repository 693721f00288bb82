/*
 * A started service that, when created, schedules a daily repeating broadcast to LotoAlarm and
 * cancels it when destroyed. Binding is not supported, since onBind returns null.
 */
package com.torralix.android.loterias;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

public class alarmService extends Service{
	 AlarmManager am;
	 public PendingIntent pendingIntent;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	  public void onCreate() {
	    am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	    setAlarm();
	  }

	 @Override
	  public void onDestroy(){
		 am.cancel(pendingIntent);
	 }

	 @Override
	 public void onStart(Intent pullIntent, int startid){

	 }

	 /**
	  * Only hour, minute and second are set, so the first trigger falls on today's date even if
	  * that time has already passed. Reusing request code 0 with FLAG_UPDATE_CURRENT updates the
	  * same PendingIntent, so a repeat call replaces the alarm instead of adding one.
	  */
	 public void setAlarm(){
		 Calendar sixCalendar = Calendar.getInstance(); 
		 sixCalendar.set(Calendar.HOUR_OF_DAY, 21);
		 sixCalendar.set(Calendar.MINUTE, 54);
		 sixCalendar.set(Calendar.SECOND, 00);	 
		 	
		Intent intent = new Intent(this, LotoAlarm.class);
		pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		am.setRepeating(AlarmManager.RTC_WAKEUP,sixCalendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendingIntent);
	 }
}
