/*
 * Shows the results of one Quinigol draw, fetched as semicolon-separated text for the date passed
 * in the launching intent. onCreate builds the query link from the intent's "tipo" and "fecha",
 * shows a progress dialog and starts muestraTodos. The background task fills the name, date,
 * result and error fields, and returns the prize list to the UI thread. The handler then writes
 * those fields into the views and closes the dialog. The next button opens a calendar, and a
 * result code of 4 rebuilds the link for the chosen date and runs the same load again.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class resultados_quini extends Activity {
	TextView nombre, fecha, primer;
	ImageView siguiente;
	/**
	 * Written on the background thread in doInBackground and read on the UI thread by the handler.
	 */
	String dia, prim, s_nombre, s_fecha;
	ImageView logo;
	/**
	 * id_original keeps the intent's id, so id is put back to it when a row fails to parse.
	 */
	String id, id_original, tipo;
	ArrayList<String> premios;
	PremiosAdapter m_adapter;
	ListView premios_list;
	String link;
	ProgressDialog myProgressDialog = null;
	/**
	 * Set by a parse failure or a display failure, shown as a toast and cleared by the handler
	 * after each load.
	 */
	boolean error = false;
	
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_quinigol);
		
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance(); 
		tracker.start("UA-00000000-0", 30, this); 
		tracker.trackPageView("/Det_Quinigol"); 
		
		// Below API 11 there is no action bar, so the BtnSlide image acts as the back control
		// instead of the Up button.
		if (Integer.valueOf(Build.VERSION.SDK) < 11) {			
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				resultados_quini.this.finish();
			      }
			    });
		}
		else {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		 }
		nombre = (TextView) findViewById(R.id.tvNombreSorteo);
		fecha = (TextView) findViewById(R.id.tvFechaSorteo);
		primer = (TextView) findViewById(R.id.resultados);
		siguiente = (ImageView) findViewById(R.id.BtnSig);
		logo = (ImageView) findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView) findViewById(R.id.list_premios);

		// Consigue el identificador del sorteo del intent
		id = this.getIntent().getExtras().getString("id");
		id_original = id;
		tipo = this.getIntent().getExtras().getString("tipo");
		String fecha = this.getIntent().getExtras().getString("fecha");
		// Splitting on a space or a hyphen expects four parts (word, day, month, year); for
		// example [x, 5, 3, Y] gives "Y-03-05". Fewer than four parts throws here.
		String[] parte_fecha = fecha.split(" |-");
		if (parte_fecha[1].length() == 1) parte_fecha[1] = "0"+parte_fecha[1];
		if (parte_fecha[2].length() == 1) parte_fecha[2] = "0"+parte_fecha[2];
		String fecha_trans = parte_fecha[3]+"-"+parte_fecha[2]+"-"+parte_fecha[1];
		
		link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego."+tipo+"/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
		
		logo.setImageResource(R.drawable.qg);
		
		// Muestra una barra de progreso mientras se piden los datos
		myProgressDialog = ProgressDialog.show(this, "Cargando","Obteniendo datos...", true);
		// onPostExecute is posted to this main thread, so it cannot run before onCreate returns
		// and m_adapter is set below.
		new muestraTodos().execute();
		
		// Crea y asocia el adapter de premios
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
		
		// Configura el botón siguiente
	
		siguiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// muestra un calendario para seleccionar fecha
				Intent intent = new Intent(resultados_quini.this,SimpleCalendarViewActivity.class);
				startActivityForResult(intent, 0);
			}
		});
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retValue = true;

	    switch (item.getItemId()) {
	        // Respond to the action bar's Up button
	        case android.R.id.home:
	        	finish();
	            break;

	        default:
	            retValue = super.onOptionsItemSelected(item);
	            break;
	    }
	    
	    return retValue;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 4 carries a date; the calendar must then return data with a "fecha"
		// extra.
		if (resultCode == 4) {
			// Recupera la fecha seleccionada
	         String fecha = data.getExtras().getString("fecha");
	         // The calendar date comes as day-month-year, so "5-3-Y" becomes "Y-03-05". The game
	         // code here is fixed to QGOL rather than taken from tipo.
	         String[] parte_fecha = fecha.split("-");
	         if (parte_fecha[0].length() == 1) parte_fecha[0] = "0"+parte_fecha[0];
	         if (parte_fecha[1].length() == 1) parte_fecha[1] = "0"+parte_fecha[1];
	         String fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];
	         link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.QGOL/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
	         myProgressDialog = ProgressDialog.show(this, "Cargando","Obteniendo datos...", true);
	         new muestraTodos().execute();
		}
	}
	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity's window if it is destroyed
		// mid-load.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {
		/**
		 * This list shadows the activity's list. It is built off the UI thread and stays null if
		 * the connection fails before reading starts.
		 */
		ArrayList<String> premios;

		protected void onPostExecute(Integer result) {
			if (premios != null) {
				// The adapter's list is only changed here on the UI thread. When the fetch failed,
				// the old prizes are kept.
				resultados_quini.this.premios.clear();
				resultados_quini.this.premios.addAll(premios);
				m_adapter.notifyDataSetChanged();
			}
			handler.sendEmptyMessage(0);
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			// Reset so that, if no row parses, the handler's substring throws and the screen is
			// cleared with an error.
			s_nombre = null;
			try {
				URL url = new URL(link);

				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"ISO-8859-1"));
				// La primera linea no tiene informacion
				String line = reader.readLine();
				line = reader.readLine();
				// A new list is started before reading so a reload replaces the previous prizes
				// instead of appending.
				premios = new ArrayList<String>();
				while (line != null) {
					String[] values = line.split(";");
					// The next line is read before the row is parsed, so a bad row does not stop
					// the loop.
					line = reader.readLine();
					try {
						s_nombre = values[6];
						s_fecha = values[3];
						prim = values[10];
						dia = values[6];
						// Each row adds five prize entries built from fields 27 to 41, as three
						// values joined by ";". With a later row, the name and date are
						// overwritten but its prizes are appended.
						premios.add(values[27]+";"+values[28]+";"+values[29]);
						premios.add(values[30]+";"+values[31]+";"+values[32]);
						premios.add(values[33]+";"+values[34]+";"+values[35]);
						premios.add(values[36]+";"+values[37]+";"+values[38]);
						// A row of 41 fields has no index 41, so "0" fills the last value.
						if (values.length < 42) {
							premios.add(values[39]+";"+values[40]+";"+"0");
						} else premios.add(values[39]+";"+values[40]+";"+values[41]);		
					} catch (Exception e) {
						id = id_original;
						error = true;
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	
	// Metodo que muestra los resultados
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Capitalises only the first letter, e.g. "QUINIGOL" becomes "Quinigol". A null or
				// empty name throws and falls into the clearing branch.
				s_nombre = s_nombre.substring(0, 1).toUpperCase()+s_nombre.substring(1).toLowerCase();
				nombre.setText(s_nombre);
				fecha.setText(s_fecha);
				primer.setText(prim+"");
			} catch (Exception e) {
				premios.clear();
				primer.setText("");
				nombre.setText("");
				fecha.setText("");
				error = true;
			}
			
			m_adapter.notifyDataSetChanged();
			myProgressDialog.dismiss();
			if (error) {
				Toast.makeText(getBaseContext(),"Sorteo no realizado o fecha errónea",Toast.LENGTH_SHORT).show();
			}
			// Cleared so the next load starts without an error.
			error = false;
		}
    };
}
