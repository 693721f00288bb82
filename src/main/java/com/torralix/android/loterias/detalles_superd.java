/*
 * Shows one draw's results for a single date. The date string from the launching intent is split
 * into day name, day, month and year, turned into a yyyymmdd key, and handed with a fixed game
 * code to BonolotoParser inside a background AsyncTask. When the task ends it signals a Handler on
 * the UI thread, which copies the parsed list into twenty-one number views and the link label, or
 * blanks them and shows a toast if any read fails. The previous and next buttons shift the shared
 * parte_fecha array by one day and start a new task, so parte_fecha, link, juego and noticias are
 * shared by the click listeners, the task and the Handler.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class detalles_superd extends Activity {
	TextView nombre;
	TextView fecha;
	TextView resultados;
	TextView linkL;
	TextView ball1;
	TextView ball2;
	TextView ball3;
	TextView ball4;
	TextView ball5;
	TextView ball6;
	TextView ball7;
	TextView ball8;
	TextView ball9;
	TextView ball10;
	TextView ball11;
	TextView ball12;
	TextView ball13;
	TextView ball14;
	TextView ball15;
	TextView ball16;
	TextView ball17;
	TextView ball18;
	TextView ball19;
	TextView ball20;
	TextView balld;	
	String resultado;
	String fecha_b;
	String tipo;
	String dia;
	/**
	 * Holds day name, day, month and year in slots 0 to 3. Day and month are kept zero-padded to
	 * two digits so they can be joined into link and shown directly.
	 */
	String[] parte_fecha;
	String link;
	String juego;
	ImageView anterior;
	ImageView siguiente;
	String s_fecha;
	String s_nombre;
	String id_original;
	/**
	 * Stays null until the first task's onPreExecute, which is why onDestroy checks for null.
	 */
	ProgressDialog myProgressDialog = null;
	ImageView logo;
	/**
	 * Set only inside the Handler's catch block and reset there after the toast, so it never
	 * carries over between loads.
	 */
	boolean error = false;
	/**
	 * Replaced wholesale by the background task. Indexes 0 to 20 feed the number views and index
	 * 55 feeds the link label.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	AdView adView;

    @SuppressLint({ "NewApi", "NewApi" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalles_superd);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
	    // The second argument is the dispatch period in seconds for queued hits.
	    tracker.start("UA-XXXXXXXX-X", 30, this);
	    tracker.trackPageView("/Det_Super10");	      
	    resultados = (TextView) findViewById(R.id.tvResultados);  
	    linkL = (TextView) findViewById(R.id.tvLink);  
	    SpannableString content = new SpannableString(getText(R.string.link));
	    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
	    linkL.setText(content);
	    linkL.setOnClickListener(new View.OnClickListener() {	 
	     public void onClick(View v) {	      
	      // ACTION_VIEW on an http Uri lets the system hand the address to a browser.
	      Intent market_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=15&user=EXAMPLE_USER&mod=xml"));
	      startActivity(market_intent);
	     }	 
	    });	         
	    // Build.VERSION.SDK is a string, so it is parsed before comparing. Below API 11 there is
	    // no ActionBar, so the BtnSlide image serves as the back control. Otherwise the home-as-up
	    // arrow is routed through onOptionsItemSelected.
	    if (Integer.valueOf(android.os.Build.VERSION.SDK)<11){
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
	    ball1 = (TextView) findViewById(R.id.ball1);         
	    ball2 = (TextView) findViewById(R.id.ball2);         
	    ball3 = (TextView) findViewById(R.id.ball3);         
	    ball4 = (TextView) findViewById(R.id.ball4);         
	    ball5 = (TextView) findViewById(R.id.ball5);      
	    ball6 = (TextView) findViewById(R.id.ball6);         
	    ball7 = (TextView) findViewById(R.id.ball7);         
	    ball8 = (TextView) findViewById(R.id.ball8);         
	    ball9 = (TextView) findViewById(R.id.ball9);         
	    ball10 = (TextView) findViewById(R.id.ball10);  
	    ball11 = (TextView) findViewById(R.id.ball11);         
	    ball12 = (TextView) findViewById(R.id.ball12);         
	    ball13 = (TextView) findViewById(R.id.ball13);         
	    ball14 = (TextView) findViewById(R.id.ball14);         
	    ball15 = (TextView) findViewById(R.id.ball15);      
	    ball16 = (TextView) findViewById(R.id.ball16);         
	    ball17 = (TextView) findViewById(R.id.ball17);         
	    ball18 = (TextView) findViewById(R.id.ball18);         
	    ball19 = (TextView) findViewById(R.id.ball19);         
	    ball20 = (TextView) findViewById(R.id.ball20);
	    balld = (TextView) findViewById(R.id.balld);
	    anterior = (ImageView) findViewById(R.id.BtnAnt);
	    siguiente = (ImageView) findViewById(R.id.BtnSig);
	    logo = (ImageView) findViewById(R.id.logo);
	    //-------variables-------------------
	    Bundle bundle = getIntent().getExtras();
		fecha_b = bundle.getString("fecha");
		tipo = bundle.getString("tipo");
		// Splitting on a single space or hyphen expects a form like dayname D-M-YYYY. Fewer than
		// four tokens makes the indexing below throw before the task starts.
		parte_fecha = fecha_b.split(" |-");
		dia = parte_fecha[0];
		// Pads one-digit values, e.g. day 5 and month 3 become 05 and 03, so link becomes the year
		// followed by 0305.
		if (parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
		if (parte_fecha[2].length()==1) parte_fecha[2]="0"+parte_fecha[2];		
		link= parte_fecha[3]+parte_fecha[2]+parte_fecha[1];		
		juego = "21";
		logo.setImageResource(R.drawable.logo_superd); 														 
	    // Every load goes through this task. The views are filled only later, when the Handler
	    // receives its message.
	    new muestraTodos().execute();	 
	    anterior.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View v) {
            	Calendar ca1 = Calendar.getInstance();
                // Calendar months are zero-based, hence the minus one here and the plus one when
                // reading the month back.
                ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2]) - 1, Integer.parseInt(parte_fecha[1]));
                // Calendar.add rolls across month and year ends, e.g. day 01 of month 03 moves
                // back to the last day of month 02.
                ca1.add(Calendar.DATE, -1);                
                // The day name is derived from dia, not from parte_fecha[0]. The Handler copies
                // parte_fecha[0] into dia after each load, which is what lets the next click start
                // from the new name.
                if (dia.equals("domingo")) parte_fecha[0]= "sábado";
                else if (dia.equals("sábado")) parte_fecha[0]= "viernes";
                else if (dia.equals("viernes")) parte_fecha[0]= "jueves";
                else if (dia.equals("jueves")) parte_fecha[0]= "miércoles";
                else if (dia.equals("miércoles")) parte_fecha[0]= "martes";
                else if (dia.equals("martes")) parte_fecha[0]= "lunes";
                else if (dia.equals("lunes")) parte_fecha[0]= "domingo";
                parte_fecha[1] = ""+ca1.get(Calendar.DAY_OF_MONTH);
                parte_fecha[2] = ""+(ca1.get(Calendar.MONTH)+1);
                parte_fecha[3] = ""+ca1.get(Calendar.YEAR);  
                if (parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
		    	if (parte_fecha[2].length()==1) parte_fecha[2]="0"+parte_fecha[2];
            	link= parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
            	juego = "21";
            	// Starts a fresh task. AsyncTask instances can run only once, so each click needs
            	// a new one.
            	new muestraTodos().execute();	 
	        }
       });        
	    siguiente.setOnClickListener(new View.OnClickListener() {            
            public void onClick(View v) {
            	Calendar ca1 = Calendar.getInstance();
            	ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2]) - 1, Integer.parseInt(parte_fecha[1]));
            	// The next-day path mirrors the previous-day path. Only the sign and the order of
            	// day names differ.
            	ca1.add(Calendar.DATE, 1);
            	if (dia.equals("lunes")) parte_fecha[0]= "martes";
                 else if (dia.equals("martes")) parte_fecha[0]= "miércoles";
                 else if (dia.equals("miércoles")) parte_fecha[0]= "jueves";
                 else if (dia.equals("jueves")) parte_fecha[0]= "viernes";
                 else if (dia.equals("viernes")) parte_fecha[0]= "sábado";
                 else if (dia.equals("sábado")) parte_fecha[0]= "domingo";
                 else if (dia.equals("domingo")) parte_fecha[0]= "lunes";          
                parte_fecha[1] = ""+ca1.get(Calendar.DAY_OF_MONTH);
                parte_fecha[2] = ""+(ca1.get(Calendar.MONTH)+1);
                parte_fecha[3] = ""+ca1.get(Calendar.YEAR);
                if (parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
		    	if (parte_fecha[2].length()==1) parte_fecha[2]="0"+parte_fecha[2];
            	link= parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
            	juego = "21";
            	new muestraTodos().execute();
	        }
       });			
    }	
    /**
     * The Integer result is always null and unused. The real output goes into the noticias field,
     * which the Handler reads after onPostExecute.
     */
    private class muestraTodos extends AsyncTask<String, Float, Integer> {		
        @Override
		protected void onPreExecute() {
        	// The dialog is indeterminate and shown on the UI thread before the background work
        	// begins.
        	myProgressDialog = ProgressDialog.show(detalles_superd.this,"Cargando", "Obteniendo datos...", true);
		}	
        @Override
		protected void onPostExecute(Integer bytes) {
        	myProgressDialog.dismiss();
			// The empty message with code 0 hands control to the Handler, which does all of the
			// view updates.
			handler.sendEmptyMessage(0);		
		}
		@Override
		protected Integer doInBackground(String... params) {
				//-------------datos sorteo-------------------
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				// Runs off the UI thread. Views must not be touched here; the result is only
				// stored in the field.
				noticias = saxparser.parse();				
				return null;
		}
	}
	/**
	 * Created while the activity is being built on the main thread, so handleMessage runs where
	 * views can be changed.
	 */
	private Handler handler = new Handler() { 
		@Override 
		public void handleMessage(Message msg) {
			// Any failure in the block, such as a list shorter than 56 entries or an empty day
			// name in substring, lands in the catch. Views set before the failure keep their new
			// text.
			try{				
				dia = parte_fecha[0];
		    	// Capitalises the first letter and lowercases the rest, e.g. "martes" becomes
		    	// "Martes".
		    	s_nombre = dia.substring(0, 1).toUpperCase() + dia.substring(1).toLowerCase();
		    	nombre.setText(s_nombre);
		    	// Because day and month were padded earlier, this shows a DD/MM/YYYY form.
		    	fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);			
		    	ball1.setText(noticias.get(0));          
		    	ball2.setText(noticias.get(1));         
		    	ball3.setText(noticias.get(2));         
		    	ball4.setText(noticias.get(3));         
		    	ball5.setText(noticias.get(4));      
		    	ball6.setText(noticias.get(5));         
		    	ball7.setText(noticias.get(6));         
		    	ball8.setText(noticias.get(7));         
		    	ball9.setText(noticias.get(8));         
		    	ball10.setText(noticias.get(9));  
		    	ball11.setText(noticias.get(10));         
		    	ball12.setText(noticias.get(11));         
		    	ball13.setText(noticias.get(12));         
		    	ball14.setText(noticias.get(13));         
		    	ball15.setText(noticias.get(14));      
		    	ball16.setText(noticias.get(15));         
		    	ball17.setText(noticias.get(16));         
		    	ball18.setText(noticias.get(17));         
		    	ball19.setText(noticias.get(18));         
		    	ball20.setText(noticias.get(19));
		    	balld.setText(noticias.get(20));
		    	// The link label is replaced by the value at index 55, underlined like the default
		    	// text set in onCreate.
		    	SpannableString content = new SpannableString(noticias.get(55));
			    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			    linkL.setText(content);
			}catch(Exception e){
				// Only ball1 to ball20 are blanked here. The day name, date and link label keep
				// whatever was set before the failure.
				error= true;
				ball1.setText("");          		    	       
				ball2.setText("");         
				ball3.setText("");         
				ball4.setText("");         
				ball5.setText("");      
				ball6.setText("");         
				ball7.setText("");         
				ball8.setText("");         
				ball9.setText("");         
				ball10.setText("");  
				ball11.setText("");         
				ball12.setText("");         
				ball13.setText("");         
				ball14.setText("");         
				ball15.setText("");      
				ball16.setText("");         
				ball17.setText("");         
				ball18.setText("");         
				ball19.setText("");         
				ball20.setText("");
		    }
			myProgressDialog.dismiss();
			if(error){	
				Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();				
			}	
			error=false;
        } 
    };  
    @Override
	protected void onDestroy() {
		// Dismisses the dialog if it is still showing, so the dialog window does not outlive the
		// activity.
		if (myProgressDialog != null && myProgressDialog.isShowing()) myProgressDialog.dismiss();
		super.onDestroy();
	}
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // This is the ActionBar home-as-up arrow enabled on API 11 and above. It closes this
	        // screen just like BtnSlide does on older versions.
	        case android.R.id.home:
	            finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

}
