/*
 * Shows the results of a weekly draw for a date taken from the launching intent, and lets the user
 * step a week back or forward. onCreate splits the "fecha" extra into a weekday name and three
 * date parts, builds a compact date key in link and starts muestraTodos. Each run shows a progress
 * dialog in onPreExecute and parses with BonolotoParser, game code "3", on a background thread
 * into noticias. onPostExecute then posts message 0 or 1 to handler depending on ups. Message 0
 * fills the balls, date, prize rows and link text; message 1 starts another load. The arrow
 * listeners shift parte_fecha by seven days and reload.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Listado del sorteo del gordo de la primitiva
 */
public class detalles_gordo extends Activity {
	
	ImageView logo;
	TextView fecha,nombre;
	/**
	 * Holds the weekday name at 0 and the date parts at 1 to 3. Both arrow listeners rewrite 1 to
	 * 3 in place, so the shown date and link follow the last navigation.
	 */
	String[] parte_fecha;
	String id_original,resultado;
	String id;
	String s_fecha, s_nombre;
	TextView ball1, ball2, ball3, ball4, ball5;
	TextView ballr,linkL;
	String dia;
	String est,tipo,link,juego;
	ProgressDialog myProgressDialog = null;
	ImageView anterior,siguiente;
	/**
	 * error marks a failed display until the toast is shown; ups picks which message onPostExecute
	 * sends.
	 */
	boolean error = false,ups=false;
	ArrayList<String> noticias = new ArrayList<String>();
	PremiosAdapter m_adapter;
	ListView premios_list;
	ArrayList<String> premios;
	
	/**
	 * msg.what 0 means new data is in noticias; any other value clears ups and starts a fresh
	 * load.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==0){
			try {
				dia = parte_fecha[0];
				// Capitalises only the first letter, so "DOMINGO" and "domingo" both show as
				// "Domingo"; an empty name throws and takes the error path.
				s_nombre = dia.substring(0, 1).toUpperCase()
						+ dia.substring(1).toLowerCase();
				nombre.setText(s_nombre);
				fecha.setText(parte_fecha[1] + "/" + parte_fecha[2]
						+ "/" + parte_fecha[3]);
				// Values 0 to 4 are the main numbers and value 5 goes to ballr. The prize rows use
				// pairs 6 to 23 as semicolon-separated "label;value;value" strings.
				ballr.setText(noticias.get(5));
				ball1.setText(noticias.get(0));
				ball2.setText(noticias.get(1));
				ball3.setText(noticias.get(2));
				ball4.setText(noticias.get(3));
				ball5.setText(noticias.get(4));
				premios.clear(); 
				premios.add("5 + 1;" + noticias.get(6) + ";"
						+ noticias.get(7));
				premios.add("5 + 0;" + noticias.get(8) + ";"
						+ noticias.get(9));
				premios.add("4 + 1 ;" + noticias.get(10) + ";"
						+ noticias.get(11));
				premios.add("4 + 0;" + noticias.get(12) + ";"
						+ noticias.get(13));
				premios.add("3 + 1;" + noticias.get(14) + ";"
						+ noticias.get(15));
				premios.add("3 + 0;" + noticias.get(16) + ";"
						+ noticias.get(17));
				premios.add("2 + 1;" + noticias.get(18) + ";"
						+ noticias.get(19));
				premios.add("2 + 0;" + noticias.get(20) + ";"
						+ noticias.get(21));
				premios.add("Reintegro;" + noticias.get(22) + ";"
						+ noticias.get(23));
				// Value 24 replaces the link text, underlined like the initial one; the click
				// listener set in onCreate stays in place.
				SpannableString content = new SpannableString( noticias.get(24));
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				linkL.setText(content);

				
			} catch (Exception e) {
				// Any missing value lands here, so the table and balls are blanked rather than
				// left half-filled or still showing the previous week.
				error = true;
				premios.clear();
				ball1.setText("");
				ball2.setText("");
				ball3.setText("");
				ball4.setText("");
				ball5.setText("");
				ballr.setText("");
			}

			m_adapter.notifyDataSetChanged();
			myProgressDialog.dismiss();
			if (error)
				Toast.makeText(getBaseContext(),
						"Sorteo no realizado o fecha errónea",
						Toast.LENGTH_SHORT).show();
			// Reset so the next load starts without a pending error.
			error = false;
			} else {
				ups=false;
				new muestraTodos().execute();
			}
		}
		
			
		
	};

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.detalles_gordo);
		
		// AdMob
		AdView adView = (AdView) this.findViewById(R.id.adView);
		
        adView.loadAd(new AdRequest.Builder().build());

		
			linkL = (TextView) findViewById(R.id.tvLink);
			SpannableString content = new SpannableString(getText(R.string.link));
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			linkL.setText(content);
			linkL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent marketIntent = new Intent("android.intent.action.VIEW",
							Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=4&user=YOUR_AFFILIATE_USER&mod=xml"));
					startActivity(marketIntent);
				}
			});
			// Records one page view each time the screen is created.
			GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
			tracker.start("UA-00000000-0", 30, this);
			tracker.trackPageView("/Det_Gordo");
			// Below API 11 there is no action bar, so the BtnSlide image finishes the activity;
			// later versions use the up arrow handled in onOptionsItemSelected.
			if (Integer.valueOf(Build.VERSION.SDK) < 11) {
				final  ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
				icono.setOnClickListener(new View.OnClickListener() {
			           public void onClick(View v) {
			        	   finish();
		                }    
		            });
			} else {
			    ActionBar actionBar = getActionBar();
			    actionBar.setDisplayHomeAsUpEnabled(true);

			}
			

			// conectamos
			
			nombre = (TextView) findViewById(R.id.tvNombreSorteo);
			fecha = (TextView) findViewById(R.id.tvFechaSorteo);
			
			ball1 = (TextView) findViewById(R.id.ball1);
			ball2 = (TextView) findViewById(R.id.ball2);
			ball3 = (TextView) findViewById(R.id.ball3);
			ball4 = (TextView) findViewById(R.id.ball4);
			ball5 = (TextView) findViewById(R.id.ball5);
			ballr = (TextView) findViewById(R.id.ballr);

			anterior = (ImageView) findViewById(R.id.BtnAnt);
			siguiente = (ImageView) findViewById(R.id.BtnSig);
			
			logo = (ImageView) findViewById(R.id.logo);
			
			premios = new ArrayList<String>();
			premios_list = (ListView) findViewById(R.id.list_premios);
			

			
			// Recuperamos la información pasada en el intent
			id = this.getIntent().getExtras().getString("id");
			id_original = id;
			tipo = this.getIntent().getExtras().getString("tipo");
		
			logo.setImageResource(R.drawable.eg);
			
			// Splits on a space or a hyphen, so "domingo 8-3-2015" becomes
			// ["domingo","08","03","2015"] after padding, and link becomes "20150308".
			parte_fecha = this.getIntent().getExtras().getString("fecha").split(" |-");
			if (parte_fecha[1].length() == 1) parte_fecha[1]="0"+parte_fecha[1];
			if (parte_fecha[2].length() == 1) parte_fecha[2]="0"+parte_fecha[2];
			String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
			link=fecha_trans;
			juego="3";
			
			// lanzamos hilo secundario para obtener la noticia

			new muestraTodos().execute();
			m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
	        premios_list.setAdapter(m_adapter);	
	        anterior.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Calendar.set takes a zero-based month, hence the minus one when building the
					// date and the plus one when reading it back.
					Calendar ca1 = Calendar.getInstance();
					ca1.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2])-1,Integer.parseInt(parte_fecha[1]));
					// Calendar handles month and year rollover: 05/01/2015 minus seven days gives
					// 29/12/2014 and link "20141229".
					ca1.add(Calendar.DATE,-7);
					parte_fecha[1]=ca1.get(Calendar.DATE)+"";
					parte_fecha[2]=(ca1.get(Calendar.MONTH)+1)+"";
					parte_fecha[3]=ca1.get(Calendar.YEAR)+"";
					if (parte_fecha[1].length() == 1) parte_fecha[1]="0"+parte_fecha[1];
					if (parte_fecha[2].length() == 1) parte_fecha[2]="0"+parte_fecha[2];
					String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
					link=fecha_trans;
					juego="3";
					
					
							// Each click starts its own task, which shows a new progress dialog in
							// onPreExecute.
							new muestraTodos().execute();
					
				}
			});
	        
	        siguiente.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Calendar ca1 = Calendar.getInstance();
					ca1.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2])-1,Integer.parseInt(parte_fecha[1]));
					// Forward by a week: 29/12/2014 becomes 05/01/2015 and link "20150105".
					ca1.add(Calendar.DATE,7);
					parte_fecha[1]=ca1.get(Calendar.DATE)+"";
					parte_fecha[2]=(ca1.get(Calendar.MONTH)+1)+"";
					parte_fecha[3]=ca1.get(Calendar.YEAR)+"";
					if (parte_fecha[1].length() == 1) parte_fecha[1]="0"+parte_fecha[1];
					if (parte_fecha[2].length() == 1) parte_fecha[2]="0"+parte_fecha[2];
					String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
					link=fecha_trans;
					juego="3";
					
					
							new muestraTodos().execute();
					
				}
			});
		
	}
	
	
	 @Override
	    public boolean onOptionsItemSelected(
	                        MenuItem item) {
	        switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	    }

	@Override
	protected void onDestroy()
	{
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	// Tarea encargada de obtener los datos
	private class muestraTodos extends
			AsyncTask<String, Float, Integer> {
		
		/**
		 * Showing the dialog here rather than in onCreate makes it appear for every load,
		 * including arrow navigation.
		 */
		protected void onPreExecute() { 
			myProgressDialog = ProgressDialog.show(detalles_gordo.this, "Cargando",
					"Obteniendo datos...", true); 
		}
		protected void onPostExecute(Integer result) {
			myProgressDialog.dismiss();
			// ups decides between showing the results (message 0) and starting another load
			// (message 1).
			if (ups==false)
			handler.sendEmptyMessage(0);
			else
				handler.sendEmptyMessage(1);
		}
				
		/**
		 * The parameters are ignored; the date key and game code come from link and juego, read
		 * when the background work starts.
		 */
		protected Integer doInBackground(String... strings) {
			
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				noticias=saxparser.parse();
			
			return null;
		}

	}
}
