/*
 * Reacts to any received broadcast by starting the alarmService service; the incoming intent's
 * contents are ignored.
 */
package com.torralix.android.loterias;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent myIntent = new Intent(context, alarmService.class);
		context.startService(myIntent);
	}

}
