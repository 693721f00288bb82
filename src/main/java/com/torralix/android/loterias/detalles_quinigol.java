/*
 * Shows the prize table of one draw for a date: onCreate turns the intent's "tipo" and "fecha"
 * extras into an export URL in link, then starts muestraTodos. That task downloads
 * semicolon-separated lines on a background thread and fills a private row buffer and the name,
 * date and result fields. onPostExecute copies the rows into premios on the UI thread and signals
 * handler, which fills the text views, closes the progress dialog and shows a toast on error.
 * Picking a date in SimpleCalendarViewActivity (result code 4) rebuilds link with the game fixed
 * to QGOL and runs the same fetch again.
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

public class detalles_quinigol extends Activity{
	String link,id,s_nombre,s_fecha,tipo,dia,prim,id_original;
	ListView premios_list;	
	TextView nombre;
	TextView fecha;
	TextView primer;
	ImageView siguiente;
	ImageView logo;
	PremiosAdapter m_adapter;
	ArrayList<String> premios;
	ProgressDialog myProgressDialog = null;
	boolean error=false;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalles_quinigol);
        
        GoogleAnalyticsTracker tracker= GoogleAnalyticsTracker.getInstance();
        tracker.start("UA-00000000-0", 30, this);
        tracker.trackPageView("/Det_Quinigol");
        
        // Build.VERSION.SDK is a string, so it is parsed first. Below API 11 there is no action
        // bar, so the layout's BtnSlide image closes the screen. From 11 on, the home-as-up arrow
        // is handled in onOptionsItemSelected.
        if (Integer.valueOf(Build.VERSION.SDK) < 11){
	        ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
				});
        }else{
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
        id=getIntent().getExtras().getString("id");
		id_original=id;
		tipo = getIntent().getExtras().getString("tipo");
	    // The extra is split on spaces and hyphens, with a word at index 0 and then day, month and
	    // year. For example, "Sábado 5-3-2011" becomes "Sábado","5","3","2011", is padded to "05"
	    // and "03", and gives fecha_trans "2011-03-05".
	    String [] parte_fecha = getIntent().getExtras().getString("fecha").split(" |-");
	    if(parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
	    if(parte_fecha[2].length()==1) parte_fecha[2]="0"+parte_fecha[2];
	    String fecha_trans = parte_fecha[3]+"-"+parte_fecha[2]+"-"+parte_fecha[1];  	
		link="http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego."+tipo+"/fecha_ini."
				+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
			
		logo.setImageResource(R.drawable.qg);	
		
		// The task is started before m_adapter is set. This works because onPostExecute runs on
		// the UI thread only after onCreate has returned, so the adapter exists by then.
		myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...", true);
		(new muestraTodos()).execute();
		
		// The adapter holds the premios list that onPostExecute refills, so notifyDataSetChanged
		// shows the new rows.
		m_adapter = new PremiosAdapter(this,R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
	    
	    siguiente.setOnClickListener(new View.OnClickListener() {
	    	    	
	    	public void onClick(View v) {
				Intent intent = new Intent(detalles_quinigol.this, SimpleCalendarViewActivity.class);
		        startActivityForResult(intent, 0);			
			}
		});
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
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        	if(resultCode==4){	  
	            // The calendar returns "fecha" as day-month-year with no weekday. So "5-3-2011" is
	            // padded and reordered to "2011-03-05".
	            String [] parte_fecha = data.getExtras().getString("fecha").split("-");
	            if(parte_fecha[0].length()==1) parte_fecha[0]="0"+parte_fecha[0];
	            if(parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
	            String fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];  	
	    		link="http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.QGOL/fecha_ini."
	    				+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
	    			
	    		// Each reload opens a new dialog and overwrites the field, and handler dismisses
	    		// whichever dialog is current.
	    		myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...", true);
	    		(new muestraTodos()).execute();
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
		 * Rows are collected here on the background thread and only copied into premios in
		 * onPostExecute. This keeps the list the adapter watches from changing off the UI thread.
		 */
		private final ArrayList<String> nuevos = new ArrayList<String>();

		@Override
		
        protected Integer doInBackground(String... params) {
        	URL url = null;
        	// s_nombre is cleared so that a fetch that parses no row leaves it null. The substring
        	// call in handler then throws, and the catch blanks the views and reports the error.
        	s_nombre=null;
			try {
				url = new URL(link);
				
	            HttpURLConnection conn = (HttpURLConnection) url.openConnection();	
			
			    BufferedReader in = new BufferedReader(new InputStreamReader( conn.getInputStream(),"ISO-8859-1"));	
	            String inputLine=null;
			    String [] array=null;
			    //Lo primero que leo es el nombre de los campos que no voy a usar
			    inputLine=in.readLine();
	            // Any line with fewer than 28 fields fails in the nested catch, which marks error
	            // and restores id.
	            inputLine=in.readLine();
	            nuevos.clear();
	            while (inputLine !=null){	        		            	
	    			array=inputLine.split(";");
					// The next line is read before the current one is parsed, so a parse exception
					// cannot stop the loop from advancing.
					inputLine=in.readLine();
					try{
						s_nombre=array[6];
						s_fecha=array[3];
						prim=array[10];
						dia=array[6];
						// Each row joins three consecutive fields. Fields 27 to 41 give five rows;
						// a later line would add five more and overwrite the header fields.
						nuevos.add(array[27]+";"+array[28]+";"+array[29]);
						nuevos.add(array[30]+";"+array[31]+";"+array[32]);
						nuevos.add(array[33]+";"+array[34]+";"+array[35]);
						nuevos.add(array[36]+";"+array[37]+";"+array[38]);
						// If a line stops at field 40, the fifth row gets "0" as its third value
						// instead of throwing.
						if(array.length<42){
							nuevos.add(array[39]+";"+array[40]+";0");
						}else{
							nuevos.add(array[39]+";"+array[40]+";"+array[41]);	
						}				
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
            // The result is unused; onPostExecute reads only shared fields.
            return null;	
        }        
		
		@Override
		protected void onPostExecute(Integer result) {
			// onPostExecute runs on the UI thread; it publishes the rows and the handler does the
			// other view updates.
			premios.clear();
			premios.addAll(nuevos);
			m_adapter.notifyDataSetChanged();
			handler.sendEmptyMessage(0);
		}
	}
	
	private Handler handler = new Handler() {
		 @Override
		 public void handleMessage(Message msg) {
			 try{
				// The first letter is upper-cased and the rest lower-cased, so "JORNADA" becomes
				// "Jornada". A null or empty name throws, and the catch clears the screen.
				s_nombre=s_nombre.substring(0,1).toUpperCase() + s_nombre.substring(1).toLowerCase(); 
				nombre.setText(s_nombre);
				fecha.setText(s_fecha);	
				primer.setText(""+prim);
			 }catch(Exception e){
				premios.clear();
				primer.setText("");
				nombre.setText("");
				fecha.setText("");
				error=true;	
			 }
		    m_adapter.notifyDataSetChanged();
	        myProgressDialog.dismiss();
	        if(error) {
	        	Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea",Toast.LENGTH_SHORT).show(); 
	        }	       	        
	        // error is reset so the next fetch starts without the old failure.
	        error = false;
	    }         
	};
}
