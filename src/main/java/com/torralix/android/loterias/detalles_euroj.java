/*
 * Shows the results of one lottery draw and lets the user step back or forward one week at a time.
 * The incoming "fecha" extra is split into parte_fecha and turned into a yyyyMMdd key in link. The
 * muestraTodos task passes link and juego to BonolotoParser on a worker thread and stores the list
 * it returns in noticias. The handler then writes the numbers, the prize rows and the link text
 * into the views on the main thread. The previous and next buttons rewrite parte_fecha and link,
 * then start a new task.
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

public class detalles_euroj extends Activity {
	
	TextView linkL,nombre,fecha,resultados;
	TextView ball1,ball2,ball3,ball4,ball5,ballc,ballr;
	ImageView anterior,siguiente;
	ListView premios_list;
	ArrayList<String> premios;
	PremiosAdapter m_adapter;
	ProgressDialog myProgressDialog = null;
	ImageView logo;
	/**
	 * Set only inside the handler's catch block and reset after the toast, so each load reports
	 * its own failure.
	 */
	boolean error = false;
	/**
	 * Replaced by each parse result; the handler reads it by fixed index: 0–4 main numbers, 5 and
	 * 6 the two extra balls, 7–30 prize pairs, 31 the link text.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	/**
	 * link and juego are read by doInBackground, so they must be set before every execute().
	 */
	String fecha_b,comp,id_original,dia,s_nombre,s_fecha,rein,link, juego, tipo;
	/**
	 * Holds [day name, day, month, year] as zero-padded strings; onCreate, both navigation buttons
	 * and the handler read and rewrite it.
	 */
	String[] parte_fecha;
	AdView adView;
	String resultado;
	
	@Override
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.detalles_euro);
		
		adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
	    //Analytics
	    GoogleAnalyticsTracker tracker;
        // Handle Google Analytics
        tracker = GoogleAnalyticsTracker.getInstance();
        // Start the tracker, dispatching every 30 seconds
        tracker.start("UA-XXXXXXXX-X", 30, this);
        tracker.trackPageView("/Det_Eurojack");
	    
		// Enlace a Lotoluck
		linkL = (TextView) findViewById(R.id.tvLink);
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		 linkL.setText(content);
		 
		 linkL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				            Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=21&user=YOUR_USER_ID&mod=xml"));
				    startActivity(marketIntent);
					
				}
		 });
		
		//Definicion botones
		if (Integer.valueOf(Build.VERSION.SDK) < 11)
		{
			// Build.VERSION.SDK is parsed as an integer; below API 11 there is no action bar, so
			// an image in the layout closes the activity instead.
			ImageView icono;
			icono=(ImageView) findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					detalles_euroj.this.finish();
					
				}
			});
		}else {
			// From API 11 the home-as-up arrow is used; its tap reaches onOptionsItemSelected as
			// android.R.id.home.
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			
		}
		
		//Definicion de los components
		nombre = (TextView) findViewById(R.id.tvNombreSorteo);
		fecha = (TextView) findViewById(R.id.tvFechaSorteo);
		resultados = (TextView) findViewById(R.id.tvResultados);
    	ball1 = (TextView) findViewById(R.id.ball1);
    	ball2 = (TextView) findViewById(R.id.ball2);
    	ball3 = (TextView) findViewById(R.id.ball3);
    	ball4 = (TextView) findViewById(R.id.ball4);
    	ball5 = (TextView) findViewById(R.id.ball5);
    	ballc = (TextView) findViewById(R.id.ballc);
    	ballr = (TextView) findViewById(R.id.ballr);
    	anterior = (ImageView) findViewById(R.id.BtnAnt);
    	siguiente = (ImageView) findViewById(R.id.BtnSig);
    	logo=(ImageView)findViewById(R.id.logo);
    	
    	//Lista premios
    	premios = new ArrayList<String>();
    	premios_list = (ListView) findViewById(R.id.list_premios);
    	
    	//Parametros desde la activity anterior
    	Intent intent1=getIntent();
    	// getExtras() is dereferenced directly, so starting this activity without extras throws.
    	fecha_b= intent1.getExtras().getString("fecha");
    	tipo = getIntent().getExtras().getString("tipo");
    	
    	//parte el string con las fechas
    	parte_fecha = fecha_b.split(" |-");
    	
    	// The extra is split on spaces and hyphens into [day name, day, month, year]; a
    	// single-digit day or month gets a leading zero, e.g. "7" becomes "07".
    	if (parte_fecha[1].length() == 1) {
			parte_fecha[1] = "0" + parte_fecha[1];
		}
		if (parte_fecha[2].length() == 1) {
			parte_fecha[2] = "0" + parte_fecha[2];
		}
		
		// Builds the year + month + day key, e.g. day "07", month "03" and year Y give Y + "0307".
		String fecha_trans = parte_fecha[3]  + parte_fecha[2] + parte_fecha[1];
		link = fecha_trans;
		juego="27";
		logo.setImageResource(R.drawable.lej);
		// The adapter is created after execute(), but the result can only be delivered on the main
		// thread after onCreate returns, so m_adapter exists by then.
		new muestraTodos().execute();
		
		
		
		//Adapter lista premios
		
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
        premios_list.setAdapter(m_adapter);
        
        
        //Boton para sorteo anterior (una semana antes)
        anterior.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Calendar ca1;
				ca1 = Calendar.getInstance();
				// Calendar months are zero-based, hence -1 here and +1 below; adding -7 days rolls
				// over month and year, so day 3 goes back to a day near the end of the previous
				// month.
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));
				ca1.add(Calendar.DATE, -7);
			    	
				// The day name is set to "Viernes" for every draw reached by stepping a week,
				// whatever name arrived in the extra.
				parte_fecha[0] = "Viernes";
				parte_fecha[1] = ca1.get(Calendar.DAY_OF_MONTH) + "";
				parte_fecha[2] = (ca1.get(Calendar.MONTH)+1) + "";
				parte_fecha[3] = ca1.get(Calendar.YEAR) + "";
				
				if (parte_fecha[1].length() == 1) {
					parte_fecha[1] = "0" + parte_fecha[1];
				}
				if (parte_fecha[2].length() == 1) {
				    parte_fecha[2] = "0" + parte_fecha[2];
				}
				
				String fecha_trans = parte_fecha[3]  + parte_fecha[2] + parte_fecha[1];
				link = fecha_trans;
				juego="27";
				// Each tap starts a new task with its own progress dialog.
				new muestraTodos().execute();
				
		 
			}
		});
        
        //Boton para sorteo siguiente (una semana despues)
        siguiente.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Calendar ca1;
				ca1 = Calendar.getInstance();
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));
				// Same computation as the previous-draw button but seven days forward, e.g. day 28
				// of a 30-day month becomes day 5 of the next one.
				ca1.add(Calendar.DATE, 7);
			    	
				parte_fecha[0] = "Viernes";
				parte_fecha[1] = ca1.get(Calendar.DAY_OF_MONTH) + "";
				parte_fecha[2] = (ca1.get(Calendar.MONTH)+1) + "";
				parte_fecha[3] = ca1.get(Calendar.YEAR) + "";
				
				if (parte_fecha[1].length() == 1) {
					parte_fecha[1] = "0" + parte_fecha[1];
				}
				if (parte_fecha[2].length() == 1) {
				    parte_fecha[2] = "0" + parte_fecha[2];
				}
				
				String fecha_trans = parte_fecha[3]  + parte_fecha[2] + parte_fecha[1];
				link = fecha_trans;
				juego="27";
				new muestraTodos().execute();
			       
			}
        });
	}
	
	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Fetches one draw: shows a blocking dialog, fills noticias off the UI thread, then hands all
	 * view updates to the handler.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> {
        @Override
        protected void onPreExecute() {  
    		myProgressDialog = ProgressDialog.show(detalles_euroj.this, "Cargando", "Obteniendo datos...", true);
		}
		@Override
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			// The handler dismisses the dialog a second time; dismissing twice does no harm.
			handler.sendEmptyMessage(0);
		}
		@Override
		protected Integer doInBackground(String... params) {
			BonolotoParser saxparser =new BonolotoParser(link, juego);			
			// Runs on a worker thread and only reassigns noticias; no views are touched here.
			noticias=saxparser.parse();
		    
			// onPostExecute ignores this value.
			return null;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retval = false;
	    switch (item.getItemId()) {
	    case (android.R.id.home):
	    	finish();
	    	retval=true;
	    	break;
        default:
        	retval=super.onOptionsItemSelected(item);
        	break;
	    }
		return retval;
	}
	
	 /**
	  * Created with the activity on the main thread, so handleMessage runs there and may touch
	  * views; the message content is ignored.
	  */
	 private Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	        	try {
	        		dia = parte_fecha[0];
	        		// Capitalises the day name, e.g. "VIERNES" becomes "Viernes"; an empty name
	        		// throws and lands in the catch block.
	        		s_nombre = dia.substring(0, 1).toUpperCase() + dia.substring(1).toLowerCase();
	        		nombre.setText(s_nombre);
	        		fecha.setText(parte_fecha[1] + "/" + parte_fecha[2] + "/" + parte_fecha[3]);
	        		// Any index missing from noticias throws, so a short or empty parse result is
	        		// shown as an error with cleared balls and prizes.
	        		ballc.setText(noticias.get(5));
	        		ballr.setText(noticias.get(6));
	    	    	ball1.setText(noticias.get(0));
	        		ball2.setText(noticias.get(1));
	        		ball3.setText(noticias.get(2));
	        		ball4.setText(noticias.get(3));
	        		ball5.setText(noticias.get(4));
				
	        		
	        		premios.clear();
	        		// Each prize row is "label;value;value" built from two consecutive noticias
	        		// entries, e.g. entries 7 and 8 for "5 + 2".
	        		premios.add("5 + 2;" + noticias.get(7)+";"+noticias.get(8));
	        		premios.add("5 + 1;" + noticias.get(9)+";"+noticias.get(10));
	        		premios.add("5 + 0;" + noticias.get(11)+";"+noticias.get(12));
	        		premios.add("4 + 2;" + noticias.get(13)+";"+noticias.get(14));
	        		premios.add("4 + 1;" + noticias.get(15)+";"+noticias.get(16));
	        		premios.add("4 + 0;" + noticias.get(17)+";"+noticias.get(18));
	        		premios.add("3 + 2;" + noticias.get(19)+";"+noticias.get(20));
	        		premios.add("3 + 1;" + noticias.get(21) + ";" +noticias.get(22));
	        		premios.add("2 + 2;" + noticias.get(23)+";"+noticias.get(24));
	        		premios.add("3 + 0;" + noticias.get(25)+";"+noticias.get(26));
	        		premios.add("1 + 2;" + noticias.get(27)+";"+noticias.get(28));
	        		premios.add("2 + 1;" + noticias.get(29)+";"+noticias.get(30));
		        		 
	        		// Texto del enlace devuelto por el parser
	        		SpannableString content = new SpannableString(noticias.get(31));
	        		// Index 31 replaces the link text; the click still opens the same fixed
	        		// address.
	        		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
	        		  linkL.setText(content);
	        	    } catch (Exception e) {
	        	    	// The name and date were set before the first list read, so they keep the
	        	    	// new draw even on error.
	        	    	error = true;
	        	        premios.clear();
	        	        ball1.setText("");
	    	    		ball2.setText("");
	    	    		ball3.setText("");
	    	    		ball4.setText("");
	    	    		ball5.setText("");
	    	    		ballc.setText("");
	    	    		ballr.setText("");
	        	        
	        	    }
	        	
	        	// Notified on both paths so the list shows the new rows, or is empty after an
	        	// error.
	        	m_adapter.notifyDataSetChanged();
	        	myProgressDialog.dismiss();
	        	if (error) Toast.makeText(getBaseContext(),"Sorteo no realizado o fecha errónea",Toast.LENGTH_SHORT).show();
	        	error = false;
	        	
	        }
	 };

}
