/*
 * Shows one draw's results for a date in its own activity. onCreate reads the "fecha"
 * (day-month-year) and "tipo" extras and builds an export query whose start and end dates are both
 * that date, then starts muestraTodos. The task downloads semicolon-separated text, skips the
 * first line, and turns each data line into the signs string prim and six prize rows in leidos.
 * onPostExecute copies leidos into premios, refreshes the adapter and posts to handler, which
 * shows prim and dismisses the dialog, or shows a toast on failure. Back navigation uses BtnSlide
 * below API 11 and the action bar home button from API 11 on.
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

public class detalles_quiniela_fecha extends Activity {
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	TextView nombre,fecha,primer;
	ListView premios_list;
	ArrayList<String> premios;
	PremiosAdapter m_adapter;
	String link;
	String dia;
	String s_nombre;
	String s_fecha;
	String tipo;
	String id;
	String prim;
	String id_original;
	String fecha_b;
	ImageView logo;
	AdView adView;
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_quinigol_fecha);
		// Build.VERSION.SDK is a string, so it is parsed here. Below API 11 there is no action
		// bar, so a layout icon finishes the activity instead.
		if(Integer.valueOf(Build.VERSION.SDK) < 11){
		ImageView icono=(ImageView)findViewById(R.id.BtnSlide);
		icono.setOnClickListener(new View.OnClickListener() {
			 @Override
		         public void onClick(View arg0) {
				 finish();
				 }
				});}
		else{
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		nombre=(TextView)findViewById(R.id.tvNombreSorteo);
		fecha=(TextView)findViewById(R.id.tvFechaSorteo);
		primer=(TextView)findViewById(R.id.resultados);
		adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		logo=(ImageView)findViewById(R.id.logo);
		premios=new ArrayList<String>();
		premios_list=(ListView)findViewById(R.id.list_premios);
		fecha_b=getIntent().getExtras().getString("fecha");
		tipo=getIntent().getExtras().getString("tipo");
		String[] parte_fecha=fecha_b.split("-");
		if(parte_fecha[0].length()==1)
			parte_fecha[0]="0"+parte_fecha[0];
		if(parte_fecha[1].length()==1)
			parte_fecha[1]="0"+parte_fecha[1];
		// Reorders the date to year-month-day. For example, "5-3-" followed by a year becomes that
		// year then "-03-05".
		String fecha_trans= parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];
		link="http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego."+tipo+"/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
		logo.setImageResource(R.drawable.lq);
		myProgressDialog = ProgressDialog.show(this, "Cargando", "Obteniendo datos...",true);
		new muestraTodos().execute();
		// Creating the adapter after execute still works because onPostExecute cannot run until
		// onCreate returns on the main thread.
		m_adapter= new PremiosAdapter(this,R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
		}
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	try{
				// prim stays null when no line was parsed, so toString throws and the catch
				// reports the error. That catch also clears the rows onPostExecute just added.
				primer.setText(prim.toString());}catch(Exception e){premios.clear();primer.setText("");error=true;}
        	m_adapter.notifyDataSetChanged();
    		myProgressDialog.dismiss();
    		if(error)Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
    		error=false;
        }
    };
    /**
     * The action bar home button ends the activity, matching the pre-11 icon.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
          
             case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	@Override
	protected void onDestroy() {
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String,Float,Integer> {
		/**
		 * Filled only on the background thread and copied into premios in onPostExecute, so the
		 * adapter's list changes only on the main thread.
		 */
		private ArrayList<String> leidos=new ArrayList<String>();
		@Override
		protected void onPostExecute(Integer bytes) {
			premios.clear();
			premios.addAll(leidos);
			m_adapter.notifyDataSetChanged();
			handler.sendEmptyMessage(0);
		}
		@Override
		protected Integer doInBackground(String... params) {
			try {
	    		URL url = new URL(link);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"ISO-8859-1"));
				// Discards the first line as a header.
				reader.readLine();
				String line = reader.readLine();
				leidos.clear();
				while (line != null) {
			    	String[] values = line.split(";");
			    	// The next line is read before parsing the current one, so the loop still
			    	// advances when parsing throws.
			    	line = reader.readLine();
			    	try{
						// Each later line overwrites prim and adds six more rows to leidos.
						prim=values[10]+"  P: "+values[13];
						// Columns 28 to 43 form label and value groups; a line with fewer fields
						// throws and sets error.
						leidos.add("Pleno al 15;"+values[28]+";"+values[29]);
						leidos.add(values[30]+";"+values[31]+";"+values[32]);
						leidos.add(values[33]+";"+values[34]+";"+values[35]);
						leidos.add(values[36]+";"+values[37]+";"+values[38]);
						leidos.add(values[39]+";"+values[40]+";"+values[41]);
						// With fewer than 45 fields the last row gets "0" as its third value
						// instead of column 44.
						if(values.length<45)leidos.add(values[42]+";"+values[43]+";0");
						else leidos.add(values[42]+";"+values[43]+";"+values[44]);
						
			    	}catch(Exception e){id=id_original;error=true;}
				}
	    	} catch (MalformedURLException e) {
				// Network failures are only logged. prim stays null, so handler shows the error
				// toast.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return (null);
		}
	}
}
