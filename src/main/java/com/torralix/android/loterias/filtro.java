/*
 * Lets the user choose which of eleven draws raise alarms by showing their names in a checkbox
 * list and saving each choice as a boolean in the "alarmas" preferences. onCreate builds the name
 * list and its adapter. Saving runs from an image button before Honeycomb or from the menu_save
 * action otherwise, and both read each row's checkbox through the adapter and write one key per
 * draw before closing. A name's position in the list decides which preference key it sets, so the
 * list order and the key order must stay aligned.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class filtro extends Activity{

	ArrayList<String> m_markets;
	FiltroAdapter m_adapter;
	ListView listaMarkets;

	boolean[] itemChecked = new boolean[11];
	String[] listado;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filtro);

		int currentapiVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		if (currentapiVersion < android.os.Build.VERSION_CODES.HONEYCOMB){

			ImageView buscar = (ImageView) findViewById(R.id.BtnAdd);
			buscar.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					// One flag per list row, sized for the eleven draws the list is built from.
					boolean[] itemSelection = new boolean[11];
					for(int i=0; i<listaMarkets.getCount(); i++) { 
						// Each checkbox is read from a fresh view the adapter builds for that
						// position, not from the row on screen, so the value is whatever
						// FiltroAdapter puts into a new row.
						View item = m_adapter.getView(i, null, null);
						CheckBox cb = (CheckBox) item.findViewById(R.id.cbFilter);
						itemSelection[i] = cb.isChecked();
					}

					SharedPreferences guardaAlarmas = getApplicationContext().getSharedPreferences("alarmas", Context.MODE_PRIVATE);
					SharedPreferences.Editor geditor = guardaAlarmas.edit();

					// Index order follows the names string: position 0 is Lotería Nacional and
					// position 10 is Eurojackpot.
					geditor.putBoolean("loteriaAlarm", itemSelection[0]);
					geditor.putBoolean("euromillonAlarm", itemSelection[1]);
					geditor.putBoolean("primitivaAlarm", itemSelection[2]);
					geditor.putBoolean("bonolotoAlarm", itemSelection[3]);
					geditor.putBoolean("gordoAlarm", itemSelection[4]);
					geditor.putBoolean("diarioAlarm", itemSelection[5]);
					geditor.putBoolean("cuponazoAlarm", itemSelection[6]);
					geditor.putBoolean("fdsAlarm", itemSelection[7]);
					geditor.putBoolean("stnAlarm", itemSelection[8]);
					geditor.putBoolean("superonceAlarm", itemSelection[9]);
					geditor.putBoolean("eurojackpotAlarm", itemSelection[10]);

					// commit writes synchronously, so the preferences are stored before the
					// activity closes.
					geditor.commit();

					finish();
				}
			});
		}else{
			ActionBar actionBar=getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		listaMarkets = (ListView) findViewById(R.id.lvFiltros);
		// Semicolon-separated draw names; their order fixes which preference key each row
		// controls.
		String sorteos = "Loter\u00eda Nacional;Euromillones;La Primitiva;Bonoloto;El Gordo;Cup\u00f3n Diario;Cuponazo;Fin de Semana;7/39;Super Once;Eurojackpot";
		ArrayList<String> items = new ArrayList<String>();
		String[] nombres = sorteos.split(";");
		for(int i=0;i<nombres.length;i++){
			items.add(nombres[i]);
		}

		m_adapter = new FiltroAdapter(this,R.layout.row_filter, items);
		listaMarkets.setAdapter(m_adapter);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_filtro_save, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_save:
			// Same steps as the pre-Honeycomb button, so both entry points store identical keys.
			boolean[] itemSelection = new boolean[11];
			for(int i=0; i<listaMarkets.getCount(); i++) { 
				View item2 = m_adapter.getView(i, null, null);
				CheckBox cb = (CheckBox) item2.findViewById(R.id.cbFilter);
				itemSelection[i] = cb.isChecked();
			}

			SharedPreferences guardaAlarmas = getApplicationContext().getSharedPreferences("alarmas", Context.MODE_PRIVATE);
			SharedPreferences.Editor geditor = guardaAlarmas.edit();

			geditor.putBoolean("loteriaAlarm", itemSelection[0]);
			geditor.putBoolean("euromillonAlarm", itemSelection[1]);
			geditor.putBoolean("primitivaAlarm", itemSelection[2]);
			geditor.putBoolean("bonolotoAlarm", itemSelection[3]);
			geditor.putBoolean("gordoAlarm", itemSelection[4]);
			geditor.putBoolean("diarioAlarm", itemSelection[5]);
			geditor.putBoolean("cuponazoAlarm", itemSelection[6]);
			geditor.putBoolean("fdsAlarm", itemSelection[7]);
			geditor.putBoolean("stnAlarm", itemSelection[8]);
			geditor.putBoolean("superonceAlarm", itemSelection[9]);
			geditor.putBoolean("eurojackpotAlarm", itemSelection[10]);

			geditor.commit();
			
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		// Home and save are handled here and report true; any other item goes to the superclass.
		return true;
	}
}
