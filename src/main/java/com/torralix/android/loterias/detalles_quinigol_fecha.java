/*
 * Shows the results of one draw for a date passed in the intent. onCreate turns the day-month-year
 * extra into a query address, shows a progress dialog and starts muestraTodos. Its background step
 * downloads a semicolon-separated export, keeps field 10 in prim and regroups later fields into
 * "a;b;c" rows. onPostExecute copies those rows into premios on the UI thread and signals handler,
 * which fills the result text, closes the dialog and shows a toast on failure. The error flag is
 * shared between the task and handler.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class detalles_quinigol_fecha extends Activity {
	
	TextView primer,nombre,fecha;
	ListView premios_list;
	ImageView logo;
	String dia,s_fecha,s_nombre,id,id_original,fecha_b,tipo,prim,link;
	
	ProgressDialog myProgressDialog = null;
	
	ArrayList<String> premios;
	PremiosAdapter m_adapter;
	
	boolean error=false;
	AdView adView;
	
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle icicle) {
		 super.onCreate(icicle);
		 setContentView(R.layout.detalles_quinigol_fecha);
		 
		//Creo el botón home
	    if(Integer.valueOf(Build.VERSION.SDK)<11){
	    	// Before API level 11 there is no action bar, so the layout's own icon closes the
	    	// screen; from 11 on, the home-up arrow is handled in onOptionsItemSelected.
	    	ImageView icono = (ImageView)findViewById(R.id.BtnSlide);
	    	icono.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					finish();
				}
			});
	    }else{
	    	ActionBar actionBar = getActionBar();
	    	actionBar.setDisplayHomeAsUpEnabled(true);
	    }
	
		
		nombre = (TextView)findViewById(R.id.tvNombreSorteo);
		fecha = (TextView)findViewById(R.id.tvFechaSorteo);
		primer = (TextView)findViewById(R.id.resultados);
		
		adView=(AdView)findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		
		logo = (ImageView)findViewById(R.id.logo);
		
		premios = new ArrayList<String>();
		premios_list = (ListView)findViewById(R.id.list_premios);

		
		//Recojo la fecha y el tipo del sorteo
		fecha_b = getIntent().getExtras().getString("fecha");
		tipo = getIntent().getExtras().getString("tipo");
		
		
		//Calculo la fecha del sorteo
		String [] parte_fecha = fecha_b.split("-");
		// The extra is read as day-month-year and single-digit parts are zero-padded, e.g.
		// "5-3-2014" becomes "05","03","2014" and fecha_trans "2014-03-05"; fewer than three parts
		// throws here.
		if(parte_fecha[0].length()==1)
			parte_fecha[0]="0" + parte_fecha[0];
		if(parte_fecha[1].length()==1)
			parte_fecha[1]="0" + parte_fecha[1];
		String fecha_trans=parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];
		
		// The same date is used as both start and end of the range, so only that one day is
		// requested, with tipo as the game.
		link="http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego."+tipo+"/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";

		logo.setImageResource(R.drawable.qg);
		// The dialog is shown before the task starts and is dismissed in handler once results
		// arrive.
		myProgressDialog = ProgressDialog.show(detalles_quinigol_fecha.this, "Cargando","Obteniendo datos...", true);
		new muestraTodos().execute();
		
		// Assigning the adapter after execute() still works, because onPostExecute runs on the
		// main thread only after onCreate has returned.
		m_adapter = new PremiosAdapter(detalles_quinigol_fecha.this, R.layout.row_premio, premios);
	    premios_list.setAdapter(m_adapter);
		
	}
	
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    			case android.R.id.home:
                	finish();
                	return true;
                default:
                	return super.onOptionsItemSelected(item);
    	}
    }
	
	//Actualizo la pantalla cuando termina la búsqueda
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

				//Trato de traer todos los resultados
				try{
					// When no line was parsed prim is still null, so toString throws and the catch
					// clears the list and sets error, which leads to the toast below.
					primer.setText(prim.toString());
				}catch(Exception c){
					premios.clear();
					primer.setText("");
					error=true;					
				}
				
			m_adapter.notifyDataSetChanged();
			myProgressDialog.dismiss();
			if(error==true){
            	Toast.makeText(detalles_quinigol_fecha.this.getBaseContext(),"Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
			}
			// Reset so that a later message does not repeat the toast.
			error=false;
		}
	};
	
	
	@Override
	protected void onDestroy() {
		// Dismissing a still-open dialog keeps it from outliving the activity's window.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {
		
		/**
		 * Rows are collected here off the UI thread and only handed to premios in onPostExecute,
		 * so the list bound to the adapter is changed on the main thread.
		 */
		private final ArrayList<String> filas = new ArrayList<String>();
		
		protected void onPostExecute(Integer result) {
			premios.clear();
			premios.addAll(filas);
			m_adapter.notifyDataSetChanged();
			handler.sendEmptyMessage(0);
		}
		
		protected Integer doInBackground(String... params) {
	
			try {
				URL url = new URL(link);
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(),"ISO-8859-1"));
				// The first line of the response is discarded; parsing starts at the second.
				reader.readLine();
				String line = reader.readLine();
				
				filas.clear();
				
				while (line != null) { 
					String[] values = line.split(";");
					// The next line is read before the current one is parsed, so a malformed line
					// cannot stop the loop.
					line = reader.readLine();
					try{
						// Each line overwrites prim and appends five rows built from fields 27 to
						// 41 in groups of three, so several lines accumulate rows while prim keeps
						// the last line's value.
						prim=values[10];
						filas.add(values[27]+";"+values[28]+";"+values[29]);
						filas.add(values[30]+";"+values[31]+";"+values[32]);
						filas.add(values[33]+";"+values[34]+";"+values[35]);
						filas.add(values[36]+";"+values[37]+";"+values[38]);
						
						// A line with 41 fields (indexes 0 to 40) lacks the final value, so "0" is
						// used; a shorter line throws and sets error.
						if(values.length<42)
							filas.add(values[39]+";"+values[40]+";"+"0");
						else
							filas.add(values[39]+";"+values[40]+";"+values[41]);
						
					}catch(Exception e){
						id=id_original;
						error=true;
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The return value is not used; onPostExecute reads filas instead.
			return null;
		}
	}
	
	
}
