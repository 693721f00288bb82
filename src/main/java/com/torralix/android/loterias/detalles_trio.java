/*
 * Shows one draw's results and prize table for a single date and lets the user step back or
 * forward one day. The date arrives as an intent extra and is split into parte_fecha, which
 * becomes the yyyymmdd string in link. A muestraTodos task parses results for link and juego off
 * the main thread into noticias. Its onPostExecute posts to handler, which fills the ball views
 * and the premios list from fixed positions in noticias. The previous and next buttons rewrite
 * parte_fecha and link and start a new task, so parte_fecha, dia, link and noticias are shared
 * state between listeners, task and handler.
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

public class detalles_trio extends Activity {

	/**
	 * Created in muestraTodos.onPreExecute; null until the first task starts, which is why
	 * onDestroy checks it.
	 */
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	ImageView anterior,siguiente,logo;
	String id,s_fecha,s_nombre,dia,jok,rein,comp,tipo,id_original;
	TextView nombre,fecha, ball1,ball2,ball3,linkL;
	ListView premios_list;
	ArrayList<String> premios; 
	/**
	 * Holds weekday name, day, month and year in that order. Day and month are kept zero-padded to
	 * two characters.
	 */
	String[] parte_fecha;
	PremiosAdapter m_adapter;
	 /**
	  * link is the yyyymmdd key passed with juego to BonolotoParser on every fetch.
	  */
	 String link,resultado,juego;
	boolean ups = false;

	/**
	 * Replaced wholesale by the parser result on the background thread and read by index in
	 * handler only after the task finishes.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	/**
	 * Runs on the main thread, so it can touch views that doInBackground must not.
	 */
	private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        	// Message 0 renders noticias: positions 0–2 are the three balls, 3–14 are six pairs of
        	// winner count and prize, and 15 is the link text.
        	if(msg.what == 0)
        	{
        	  try{
        		dia = parte_fecha[0];
        		s_nombre = dia.substring(0,1).toUpperCase() + dia.substring(1).toLowerCase(); 
      		  	nombre.setText(s_nombre);
      		  	fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);
      		  	ball1.setText(noticias.get(0));
      		  	ball2.setText(noticias.get(1));
      		  	ball3.setText(noticias.get(2));
      		  	
      		   premios.clear();
      		   // Each row is "label;count;prize" joined by semicolons, in the category order
      		   // listed in onCreate's notes.
      		   premios.add("3 + Supertrio"+";"+noticias.get(3)+";"+noticias.get(4));
      		   premios.add("3 números"+";"+noticias.get(5)+";"+noticias.get(6));
      		   premios.add("2 primeros"+";"+noticias.get(7)+";"+noticias.get(8));
      		   premios.add("2 últimos"+";"+noticias.get(9)+";"+noticias.get(10));
      		   premios.add("Primero y último"+";"+noticias.get(11)+";"+noticias.get(12));
      		   premios.add("Último"+";"+noticias.get(13)+";"+noticias.get(14));
      		   // The underline is reapplied because setText with a plain string would drop it.
      		   SpannableString content = new SpannableString(noticias.get(15));
       			content.setSpan(new UnderlineSpan(), 0, content.length(), 0) ;
       			linkL.setText(content); 
        	 }catch(Exception e)
    			{
        			error = true;
        			premios.clear();
        			ball1.setText("");
        		  	ball2.setText("");
        		  	ball3.setText("");
    			}
    	      // Runs on both the success and failure paths so the list reflects the cleared or
    	      // refilled premios.
    	      m_adapter.notifyDataSetChanged();  
    	      myProgressDialog.dismiss();
    	      if(error == true)
		    		Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
    	      // Reset so the next fetch starts without an error flagged.
    	      error = false;
        	}
        	else
        	{
        		// Any other message clears ups and retries the same fetch with the current link
        		// and juego.
        		ups = false;
        		new muestraTodos().execute();
        	}
           }
        };
    
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalles_trio);
        
        
        AdView adView = (AdView) this.findViewById(R.id.adView);
  	    AdRequest adRequest = new AdRequest.Builder().build();
  	    adView.loadAd(adRequest);
  	    
  	    
  	    
  	   // Shows the string resource underlined until the first result replaces it with noticias
  	   // entry 15.
  	   linkL = (TextView) findViewById(R.id.tvLink);
  		SpannableString content = new SpannableString(getText(R.string.link));
  		content.setSpan(new UnderlineSpan(), 0, content.length(), 0) ;
  		linkL.setText(content); 
  		linkL.setOnClickListener(new View.OnClickListener(){

  			@Override
  			public void onClick(View arg0) {
  				Intent viewIntent = 
  						 new Intent("android.intent.action.VIEW",Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=2&user=YOUR_USER_ID&mod=xml"));
  						startActivity(viewIntent);
  				
  			}
  			 
  	    	 
  	     });
  	     
  	     //ANALYTICS
  	   	 GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
  	   	    tracker.start("UA-XXXXXXXX-X", 30, this);
  	   	    tracker.trackPageView("/Det_Trio");
  	    //ACABA ANALYTICS
        
      //ACTION BAR
  	   if(Integer.valueOf(Build.VERSION.SDK) < 11)
  	  {
        // Below API 11 there is no action bar, so a layout image acts as the back control.
        ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
        icono.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
				
			}
	    	 
	     });
  	  }
  	  else
  	  {
			final ActionBar actionBar = getActionBar();
  		   
  		  	// The home-as-up button is handled in onOptionsItemSelected, which finishes the
  		  	// activity.
  		  	actionBar.setDisplayHomeAsUpEnabled(true);
  	  }
      //ACABA ACTION BAR
        nombre = (TextView) findViewById(R.id.tvNombreSorteo);
        fecha = (TextView) findViewById(R.id.tvFechaSorteo);
        ball1 = (TextView) findViewById(R.id.ball1);
    	ball2 = (TextView) findViewById(R.id.ball2);
    	ball3 = (TextView) findViewById(R.id.ball3);
    	
    	anterior = (ImageView) findViewById(R.id.BtnAnt);
    	siguiente = (ImageView) findViewById(R.id.BtnSig);
    	logo = (ImageView) findViewById(R.id.logo);
    	
    	premios = new ArrayList<String>();
    	premios_list = (ListView) findViewById(R.id.list_premios);
        
		
		id = getIntent().getExtras().getString("id");
		id_original = id;
		tipo = getIntent().getExtras().getString("tipo");
		logo.setImageResource(R.drawable.logo_trio);
		
		
		// Splits on either a space or a hyphen, turning "dayname d-m-yyyy" into four parts. Fewer
		// parts would throw here.
		parte_fecha = getIntent().getExtras().getString("fecha").split(" |-"); //separo por espacios y guiones
		// Padding keeps link at eight digits, so a day "7" becomes "07".
		if(parte_fecha[1].length() == 1)parte_fecha[1] = "0"+parte_fecha[1];
		if(parte_fecha[2].length() == 1)parte_fecha[2] = "0"+parte_fecha[2];
						
		String fecha_trans = parte_fecha[3]+ parte_fecha[2] + parte_fecha[1];
		link = fecha_trans;
		juego = "20";
		// Starting before m_adapter exists is fine: handler messages are processed on the main
		// looper only after onCreate returns.
		new muestraTodos().execute();
		/*FECHAS
		0 - dia
		1 - dd
		2 - mm
		3 - aaaa*/
		
		/*GESTION DE PREMIOS:
		0 - nombre ganador
		1 - numero ganadores
		2 - premio por jugada
		
		RESULTADOS:
		0 - 3 numeros + supertrio
		1 - 3 numeros
		2 - 2 primeros
		3 - 2 ultimos
		4 - primero y ultimo
		5 - ultimo*/

		m_adapter = new PremiosAdapter(this,R.layout.row_premio,premios);
		premios_list.setAdapter(m_adapter);
		
		//ANTERIOR Y SIGUIENTE
		
		anterior.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Calendar ca1=Calendar.getInstance(); 
				 // Calendar months are zero-based, hence the minus one.
				 ca1.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2])-1,Integer.parseInt(parte_fecha[1])); //es el mes-1
				  // Calendar.add rolls over month and year boundaries, so the first of a month
				  // steps back to the previous month's last day.
				  ca1.add(Calendar.DATE,-1);
				  // The weekday name is stepped by hand from dia. A name that matches none of
				  // these leaves parte_fecha[0] unchanged.
				  if(dia.equals("domingo"))
					  parte_fecha[0] = "sábado";
				  else if(dia.equals("sábado"))
					  parte_fecha[0] = "viernes";
				  else if(dia.equals("viernes"))
					  parte_fecha[0] = "jueves";
				  else if(dia.equals("jueves"))
					  parte_fecha[0] = "miércoles";
				  else if(dia.equals("miércoles"))
					  parte_fecha[0] = "martes";
				  else if(dia.equals("martes"))
					  parte_fecha[0] = "lunes";
				  else if(dia.equals("lunes"))
					  parte_fecha[0] = "domingo";

				  // Calendar returns unpadded numbers, so day and month are padded again below.
				  parte_fecha[1] = (""+ca1.get(Calendar.DAY_OF_MONTH));
				  parte_fecha[2] =  (""+(ca1.get(Calendar.MONTH)+1));
				  parte_fecha[3] =  (""+ca1.get(Calendar.YEAR));
				  if(parte_fecha[1].length() == 1)parte_fecha[1] = "0"+parte_fecha[1];
					if(parte_fecha[2].length() == 1)parte_fecha[2] = "0"+parte_fecha[2];
									
					String fecha_trans = parte_fecha[3]+parte_fecha[2] + parte_fecha[1];
					link = fecha_trans;
					juego = "20";
					
					new muestraTodos().execute();
				
			}
			});
		
		siguiente.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Calendar ca1=Calendar.getInstance(); 
				 ca1.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2])-1,Integer.parseInt(parte_fecha[1]));
				  // Same rollover as the previous button, forward one day; the last day of a month
				  // moves to the next month's first.
				  ca1.add(Calendar.DATE,1);
				  // Mirror of the backward mapping: each name advances one day, and domingo wraps
				  // to lunes.
				  if(dia.equals("lunes"))
					  parte_fecha[0] = "martes";
				  else if(dia.equals("martes"))
					  parte_fecha[0] = "miércoles";
				  else if(dia.equals("miércoles"))
					  parte_fecha[0] = "jueves";
				  else if(dia.equals("jueves"))
					  parte_fecha[0] = "viernes";
				  else if(dia.equals("viernes"))
					  parte_fecha[0] = "sábado";
				  else if(dia.equals("sábado"))
					  parte_fecha[0] = "domingo";
				  else if(dia.equals("domingo"))
					  parte_fecha[0] = "lunes";

				  parte_fecha[1] = (""+ca1.get(Calendar.DAY_OF_MONTH));
				  parte_fecha[2] =  (""+(ca1.get(Calendar.MONTH)+1));
				  parte_fecha[3] =  (""+ca1.get(Calendar.YEAR));
				 if(parte_fecha[1].length() == 1)parte_fecha[1] = "0"+parte_fecha[1];
					if(parte_fecha[2].length() == 1)parte_fecha[2] = "0"+parte_fecha[2];
					
					String fecha_trans = parte_fecha[3]+parte_fecha[2] + parte_fecha[1];
					link = fecha_trans;
					juego = "20";
					
					new muestraTodos().execute();
			}
			});
	  	 
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
            	finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
	
    @Override
    protected void onDestroy() {
    	// Dismissing here keeps a dialog that is still showing from outliving the activity's
    	// window.
    	if (myProgressDialog != null && myProgressDialog.isShowing())
    		myProgressDialog.dismiss();
    	super.onDestroy();
    }

    private class muestraTodos extends AsyncTask<String, Float, Integer> {
      protected void onPreExecute(){
    	 
    	  // Indeterminate dialog shown for the duration of the fetch.
    	  myProgressDialog = ProgressDialog.show(detalles_trio.this,
                  "Cargando","Obteniendo datos...",true);
    	  }

      /**
       * Dismisses the dialog, then hands rendering to handler.
       */
      protected void onPostExecute(Integer bytes) {
    	  myProgressDialog.dismiss();
    	    if(!ups)
    		handler.sendEmptyMessage(0);
    	    else
    	    handler.sendEmptyMessage(1);
         } 
      protected Integer doInBackground(String... params) {
    		 BonolotoParser saxparser = new BonolotoParser(link,juego);
    		 // Runs on a worker thread; the return value is unused, as results travel through the
    		 // noticias field.
    		 noticias = saxparser.parse();
          return null;

         }
      }

}
