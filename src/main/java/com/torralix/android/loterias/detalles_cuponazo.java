/*
 * Shows the results of one draw, picked by a date passed in the launching Intent, and lets the
 * user step a week back or forward. onCreate turns that date into a compact yyyymmdd key in link
 * and starts muestraTodos, which hands link and juego to OnceParser in the background and stores
 * the returned strings in noticias. When the task ends it dismisses the progress dialog and
 * messages handler, which copies fixed positions of noticias into the digit views, the prize list
 * and the link text. The previous and next buttons rewrite the shared parte_fecha and link, then
 * run a new task.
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

public class detalles_cuponazo extends Activity {
	/**
	 * link holds the yyyymmdd key sent to the parser, and juego the game code sent with it; both
	 * are read by doInBackground, so they must be set before each execute().
	 */
	String resultado, rein, fecha_b, comp, tipo, dia, link, juego, id_original, s_fecha, s_nombre ;
	String[] parte_fecha;
	ListView premios_list;
	TextView nombre, fecha, resultados, ball1, ball2, ball3, ball4, ball5, balls1, balls2, balls3, linkL;
	ImageView anterior, siguiente, logo;
	ArrayList<String> premios;
	PremiosAdapter m_adapter;
	ProgressDialog myProgressDialog = null;
	/**
	 * Set only by the handler's catch block and reset right after the toast, so each load reports
	 * its own failure.
	 */
	boolean error = false;
	/**
	 * Replaced, not appended to, by each background parse; the handler reads it by absolute index.
	 */
	ArrayList<String> noticias = new ArrayList<String>(); 
	AdView adView;
		
	@Override
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_cuponazo);
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
	    tracker.start("UA-XXXXXXXX-X", 30, this);
	    tracker.trackPageView("/Det_Cupozano");
	      linkL =(TextView) findViewById(R.id.tvLink);
	       SpannableString content = new SpannableString(getText(R.string.link));
	        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
	        linkL.setText(content);
	        linkL.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intento = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=12&user=exampleuser&mod=xml"));
	 				startActivity(intento);
				}
			});
	// Build.VERSION.SDK is a string, so it is parsed before comparing. Below API 11 there is no
	// ActionBar, so a layout button closes the screen; otherwise the ActionBar's up arrow does,
	// handled in onOptionsItemSelected.
	if (Integer.valueOf(android.os.Build.VERSION.SDK) < 11){
		ImageView icono;
        icono = (ImageView)findViewById(R.id.BtnSlide);
        icono.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }else{
 	   ActionBar actionBar = this.getActionBar();
 	       actionBar.setDisplayHomeAsUpEnabled(true);
    }
		nombre = (TextView) findViewById(R.id.tvNombreSorteo);
		fecha = (TextView) findViewById(R.id.tvFechaSorteo);
		resultados = (TextView) findViewById(R.id.tvResultados);
		ball1 = (TextView) findViewById(R.id.ball1);
		ball2 = (TextView) findViewById(R.id.ball2);
		ball3 = (TextView) findViewById(R.id.ball3);
		ball4 = (TextView) findViewById(R.id.ball4);
		ball5 = (TextView) findViewById(R.id.ball5);
		balls1 = (TextView) findViewById(R.id.balls1);
		balls2 = (TextView) findViewById(R.id.balls2);
		balls3 = (TextView) findViewById(R.id.balls3);
		anterior = (ImageView) findViewById(R.id.BtnAnt);
		siguiente = (ImageView) findViewById(R.id.BtnSig);
		logo = (ImageView) findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView) findViewById(R.id.list_premios);
		Bundle extras = getIntent().getExtras();
		fecha_b = extras.getString("fecha");
		// Splitting on a space or a hyphen gives the day name, day, month and year; for example
		// "viernes 7-3-2014" gives ["viernes","7","3","2014"].
		parte_fecha = fecha_b.split(" |-");
		dia = parte_fecha[0];
		// Day and month are zero-padded so the key always has eight digits; the example becomes
		// link "20140307".
		if(parte_fecha[1].length()==1){parte_fecha[1] = "0"+parte_fecha[1];}
		if(parte_fecha[2].length()==1){parte_fecha[2] = "0"+parte_fecha[2];}
		String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
		link = fecha_trans;
		juego = "11";
		logo.setImageResource(R.drawable.lco);
		// The task's onPostExecute runs on the UI thread only after onCreate returns, so the
		// adapter set below already exists when the handler calls notifyDataSetChanged.
		new muestraTodos().execute();
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
		
		anterior.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Calendar ca1 = Calendar.getInstance();
				// Calendar months are zero-based, hence the -1 here and the +1 when reading the
				// month back.
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));
				// Calendar.add carries across month and year ends; for example 03/03/2014 minus 7
				// days gives 24/02/2014. The day label is then overwritten with a fixed value
				// instead of being computed.
				ca1.add(Calendar.DAY_OF_MONTH, -7);
				parte_fecha[0] = "Viernes";
				parte_fecha[1] = ""+ca1.get(Calendar.DAY_OF_MONTH);
				parte_fecha[2] = ""+(ca1.get(Calendar.MONTH)+1);
				parte_fecha[3] = ""+ca1.get(Calendar.YEAR);
				if(parte_fecha[1].length()==1){parte_fecha[1] = "0"+parte_fecha[1];}
				if(parte_fecha[2].length()==1){parte_fecha[2] = "0"+parte_fecha[2];}
				String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
				link = fecha_trans;
				juego = "11";
				new muestraTodos().execute();		
			}
		});
		
		// Same steps as the previous-week button, moving forward seven days.
		siguiente.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Calendar ca1 = Calendar.getInstance();
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));
				ca1.add(Calendar.DAY_OF_MONTH, 7);
				parte_fecha[0] = "Viernes";
				parte_fecha[1] = ""+ca1.get(Calendar.DAY_OF_MONTH);
				parte_fecha[2] = ""+(ca1.get(Calendar.MONTH)+1);
				parte_fecha[3] = ""+ca1.get(Calendar.YEAR);
				if(parte_fecha[1].length()==1){parte_fecha[1] = "0"+parte_fecha[1];}
				if(parte_fecha[2].length()==1){parte_fecha[2] = "0"+parte_fecha[2];}
				String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
				link = fecha_trans;
				juego = "11";
				new muestraTodos().execute();
			}
		});
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)	{
        switch (item.getItemId())
        {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	
	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed first.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer>{  
	    @Override
	    protected void onPreExecute() 
	    {
	        // The dialog is indeterminate and stays up until onPostExecute dismisses it.
	        myProgressDialog = ProgressDialog.show(detalles_cuponazo.this,"Cargando", "Obteniendo datos...", true);  
	    }	    
	    @Override
	    protected void onPostExecute(Integer bytes) 
	    {
	        myProgressDialog.dismiss();
	        // Results are applied through the handler, so the views are updated on the UI thread.
	        handler.sendEmptyMessage(0);
	    }	    
	    @Override
	    protected Integer doInBackground(String... params) 
	    {
			// Runs off the UI thread and reads link and juego as they are at that moment; the
			// Integer result is always null and is not used.
			OnceParser saxparser = new OnceParser(link, juego);
			noticias = saxparser.parse();	
	        return null;
	    }
	}
	
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) 
        {
        	try{
        		 dia = parte_fecha[0];
        		 // Capitalises only the first letter, so "VIERNES" becomes "Viernes". An empty day
        		 // name makes substring throw, which leads to the error path below.
        		 s_nombre = dia.substring(0, 1).toUpperCase()+dia.substring(1).toLowerCase();
        		 nombre.setText(s_nombre);
                 fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);
                 // Entry 0 must hold at least five characters, one per digit view, and entry 1 at
                 // least three; shorter strings throw and fall into the catch.
                 ball1.setText(noticias.get(0).substring(0,1));
                 ball2.setText(noticias.get(0).substring(1,2));
                 ball3.setText(noticias.get(0).substring(2,3));
                 ball4.setText(noticias.get(0).substring(3,4));
                 ball5.setText(noticias.get(0).substring(4,5));
                 balls1.setText(noticias.get(1).substring(0,1));
                 balls2.setText(noticias.get(1).substring(1,2));
                 balls3.setText(noticias.get(1).substring(2,3));
        	
	                // Each premios row is "label;value;value", split apart by PremiosAdapter. Rows
	                // use pairs of entries 4–15 and 52–69, so any list with 70 or fewer entries
	                // throws before entry 70 is read.
	                premios.clear();
                    premios.add("5+serie;"+noticias.get(4)+";"+noticias.get(5));
                    premios.add("5 cifras;"+noticias.get(6)+";"+noticias.get(7));
                    premios.add("4 cifras;"+noticias.get(8)+";"+noticias.get(9));
                    premios.add("3 cifras;"+noticias.get(10)+";"+noticias.get(11));
                    premios.add("2 cifras;"+noticias.get(12)+";"+noticias.get(13));
                    premios.add("Última;"+noticias.get(14)+";"+noticias.get(15));
                    // The nine additional-number rows join two consecutive entries with a hyphen
                    // and use a fixed text in the last field.
                    premios.add("N.Adicional;"+noticias.get(52)+"-"+noticias.get(53)+";"+"600/100.000");
                    premios.add("N.Adicional;"+noticias.get(54)+"-"+noticias.get(55)+";"+"600/100.000");
                    premios.add("N.Adicional;"+noticias.get(56)+"-"+noticias.get(57)+";"+"600/100.000");
                    premios.add("N.Adicional;"+noticias.get(58)+"-"+noticias.get(59)+";"+"600/100.000");
                    premios.add("N.Adicional;"+noticias.get(60)+"-"+noticias.get(61)+";"+"600/100.000");
                    premios.add("N.Adicional;"+noticias.get(62)+"-"+noticias.get(63)+";"+"600/100.000");
                    premios.add("N.Adicional;"+noticias.get(64)+"-"+noticias.get(65)+";"+"600/100.000");
                    premios.add("N.Adicional;"+noticias.get(66)+"-"+noticias.get(67)+";"+"600/100.000");
                    premios.add("N.Adicional;"+noticias.get(68)+"-"+noticias.get(69)+";"+"600/100.000");
                    // Entry 70 replaces the underlined link label; its click handler still opens
                    // the fixed address set in onCreate.
                    SpannableString content = new SpannableString(noticias.get(70));
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    linkL.setText(content);
                }catch (Exception e) {
                	error = true;
                	premios.clear();
                	ball1.setText("");
                    ball2.setText("");
                    ball3.setText("");
                    ball4.setText("");
                    ball5.setText("");
                    balls1.setText("");
                    balls2.setText("");
                    balls3.setText("");
				}
        	// Runs on both paths, so the list shows either the new rows or nothing.
        	m_adapter.notifyDataSetChanged();
        	if(error){Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();}
        	error = false;
        }
    };

}
