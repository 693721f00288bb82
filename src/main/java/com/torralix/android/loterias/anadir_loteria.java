/*
 * Collects a lottery ticket entry (draw date, ticket number, fraction, series, price and prize)
 * and stores it as one row through ApuestaDBAdapter, then closes with result code 1. onCreate
 * finds the views and picks the save path by platform level. Below Honeycomb, an on-screen save
 * image runs the insert. Otherwise the action bar's save item in onOptionsItemSelected runs an
 * identical insert. Both paths read the same date picker and text fields, which onCreate looks up
 * before either can fire.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class anadir_loteria extends Activity {
	/**
	 * These views are looked up at the end of onCreate; the save handlers read them only when
	 * tapped, which is after that lookup.
	 */
	DatePicker fecha;
	EditText precio,premio,numero,serie,fraccion;
	ImageView logo,guardar;
	/**
	 * Filled from the starting intent's "sorteo" extra, so the intent must carry extras or
	 * onCreate throws.
	 */
	String sorteo;	
    GoogleAnalyticsTracker tracker;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_loteria);
		
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		
		// Build.VERSION.SDK holds the API level as a string; it is parsed so it can be compared
		// with the Honeycomb constant below.
		int sdk = Integer.valueOf(Build.VERSION.SDK);		
		
	    // Get tracker.
	    tracker = GoogleAnalyticsTracker.getInstance();
	    // Start tracker.
	    tracker.start("UA-00000000-0", 30, this);
	    // Page view.
	    tracker.trackPageView("/Anadir_Loteria");			
		
		// Before Honeycomb there is no action bar, so the layout's own back and save images carry
		// those actions; from Honeycomb on, the up arrow and the menu item do instead.
		if (sdk < Build.VERSION_CODES.HONEYCOMB){
		ImageView lyLeft = (ImageView) findViewById(R.id.BtnSlide);
		guardar = (ImageView) findViewById(R.id.BtnSave);
		lyLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		guardar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				//**************INSERT DBAdapter******************************************************
		        ApuestaDBAdapter mDbHelper = new ApuestaDBAdapter(anadir_loteria.this);
		        mDbHelper.open();
		        // Readable date with unpadded fields; DatePicker months count from 0, hence the
		        // +1, so picker month 2 and day 5 give "5/3/" followed by the year.
		        String fecha_sorteo = ""+fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
		        String mes = "";
		        // Maps the zero-based month index to a Spanish month name; any other index would
		        // leave mes empty.
		        switch(fecha.getMonth()){
		        	case 0:{mes="Enero";break;}
		        	case 1:{mes="Febrero";break;}
		        	case 2:{mes="Marzo";break;}
		        	case 3:{mes="Abril";break;}
		        	case 4:{mes="Mayo";break;}
		        	case 5:{mes="Junio";break;}
		        	case 6:{mes="Julio";break;}
		        	case 7:{mes="Agosto";break;}
		        	case 8:{mes="Septiembre";break;}
		        	case 9:{mes="Octubre";break;}
		        	case 10:{mes="Noviembre";break;}
		        	case 11:{mes="Diciembre";break;}
		        }
		        // Joins number, fraction and series into one display string, e.g. "12345   F: 3
		        // S: 7"; empty fields stay empty rather than being rejected.
		        String combinacion = ""+numero.getText().toString()+"   F: "+fraccion.getText().toString()+"   S: "+serie.getText().toString();
		        String mes_s; String dia_s;
		        // Zero padding makes resu a fixed-width yyyyMMdd string, so month index 2 and day
		        // 5 give the year followed by "0305", and such strings sort in date order.
		        if((fecha.getMonth()+1)<10){mes_s="0"+(fecha.getMonth()+1);}else{mes_s=""+(fecha.getMonth()+1);}
		        if(fecha.getDayOfMonth()<10){dia_s="0"+fecha.getDayOfMonth();}else{dia_s=""+fecha.getDayOfMonth();}
		        String resu = fecha.getYear()+mes_s+dia_s;
		        String semanal_ap = "0"; String premios_ap="0";
		        if(premio.getText().toString().equals("")){premios_ap="0";}else{premios_ap=premio.getText().toString();}
		        String precio_ap = precio.getText().toString();
		        // An empty price falls back to "6.0", while an empty prize above becomes "0";
		        // other input is stored as typed, without number checks.
		        if(precio.getText().toString().equals("")){precio_ap="6.0";}else{precio_ap=precio.getText().toString();}
		        // The game label comes first, then the dates, combination and amounts; semanal_ap
		        // and the last three arguments are always "0" from this screen.
		        mDbHelper.insertApuesta("Loteria", fecha_sorteo, mes, ""+fecha.getYear(), combinacion, precio_ap, premios_ap, semanal_ap, resu, "0", "0", "0");
		        //*****************FIN INSERT**********************************************************
				mDbHelper.close();
				// Result code 1 lets the calling activity know a row was added before this screen
				// closes.
				setResult(1);
				finish();
			}
		});
		}else{
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	
		logo = (ImageView) findViewById(R.id.logo);
		sorteo = getIntent().getExtras().getString("sorteo");			
		logo.setImageResource(R.drawable.ln);
		precio = (EditText) findViewById(R.id.etPrecio);
		premio = (EditText) findViewById(R.id.etPremio);
		numero = (EditText) findViewById(R.id.etDecimo);	
		fraccion = (EditText) findViewById(R.id.etFrac);	
		serie = (EditText) findViewById(R.id.etSerie);
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		
			
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.menu_anadir, menu);
	    return true;
	} 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        // Same insert as the pre-Honeycomb save image, reached through the action bar item; a
	        // change to one copy has to be made in the other as well.
	        case R.id.menu_save:{
	    		//**************INSERT DBAdapter******************************************************
	            ApuestaDBAdapter mDbHelper = new ApuestaDBAdapter(anadir_loteria.this);
	            mDbHelper.open();
	            String fecha_sorteo = ""+fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
	            String mes = "";
	            switch(fecha.getMonth()){
	            	case 0:{mes="Enero";break;}
	            	case 1:{mes="Febrero";break;}
	            	case 2:{mes="Marzo";break;}
	            	case 3:{mes="Abril";break;}
	            	case 4:{mes="Mayo";break;}
	            	case 5:{mes="Junio";break;}
	            	case 6:{mes="Julio";break;}
	            	case 7:{mes="Agosto";break;}
	            	case 8:{mes="Septiembre";break;}
	            	case 9:{mes="Octubre";break;}
	            	case 10:{mes="Noviembre";break;}
	            	case 11:{mes="Diciembre";break;}
	            }
	            String combinacion = ""+numero.getText().toString()+"   F: "+fraccion.getText().toString()+"   S: "+serie.getText().toString();
	            String mes_s; String dia_s;
	            if((fecha.getMonth()+1)<10){mes_s="0"+(fecha.getMonth()+1);}else{mes_s=""+(fecha.getMonth()+1);}
	            if(fecha.getDayOfMonth()<10){dia_s="0"+fecha.getDayOfMonth();}else{dia_s=""+fecha.getDayOfMonth();}
	            String resu = fecha.getYear()+mes_s+dia_s;
	            String semanal_ap = "0"; String premios_ap="0";
	            if(premio.getText().toString().equals("")){premios_ap="0";}else{premios_ap=premio.getText().toString();}
	            String precio_ap = precio.getText().toString();
	            if(precio.getText().toString().equals("")){precio_ap="6.0";}else{precio_ap=precio.getText().toString();}
	            mDbHelper.insertApuesta("Loteria", fecha_sorteo, mes, ""+fecha.getYear(), combinacion, precio_ap, premios_ap, semanal_ap, resu, "0", "0", "0");
	            //*****************FIN INSERT**********************************************************
				mDbHelper.close();
				setResult(1);
				finish();
		        return true;
		    }
	        // The up arrow enabled in onCreate closes the screen without saving or setting a
	        // result.
	        case android.R.id.home:{
				finish();
		        return true;	        	
	        }
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

}
