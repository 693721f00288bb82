/*
 * Collects a Lototurf bet and stores it as one row through ApuestaDBAdapter, then closes with
 * result code 1. The bet is six numbers, a horse and a reintegro picked from spinners, plus draw
 * date, price and prize. onCreate finds the views, wires a random-fill button and attaches three
 * string-array adapters to the spinners. Saving uses an on-screen image below Honeycomb and the
 * action bar menu item otherwise, and both run the same insert. The random button and both save
 * paths work only on spinner selections, so all adapters are in place once onCreate returns and
 * before any tap can arrive.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class anadir_lototurf extends Activity {
	DatePicker fecha;
	EditText precio,premio;
	Button aleatorio;
	ImageView logo,guardar;
	String sorteo;
	GoogleAnalyticsTracker tracker;
	/**
	 * The six number spinners share one adapter, while ballcab and ballr each have their own list.
	 */
	Spinner ball1,ball2,ball3,ball4,ball5,ball6,ballcab,ballr;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_lototurf);
		
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		
		// The API level string is parsed so it can be compared with the Honeycomb constant that
		// chooses between on-screen buttons and the action bar.
		int sdk = Integer.valueOf(Build.VERSION.SDK);		
		// Get tracker.
	    tracker = GoogleAnalyticsTracker.getInstance();
	    // Start tracker.
	    tracker.start("UA-00000000-0", 30, this);
	    // Page view.
	    tracker.trackPageView("/Anadir_Lototurf");
	    // Without an action bar, the layout's back and save images carry navigation and saving;
	    // from Honeycomb on, the up arrow and menu item do.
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
		        ApuestaDBAdapter mDbHelper = new ApuestaDBAdapter(anadir_lototurf.this);
		        mDbHelper.open();
		        // DatePicker months start at 0, so picker month 2 and day 5 give "5/3/" followed
		        // by the year, with no padding in this readable form.
		        String fecha_sorteo = ""+fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
		        String mes = "";
		        // Converts the zero-based month index to its Spanish name; an index outside 0 to
		        // 11 would leave mes empty.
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
		        // Built from the displayed spinner items: six numbers separated by spaces, then "
		        // Cab: " with the horse and "   R: " with the reintegro, for example "3 8 15 21 27
		        // 30   Cab: 7   R: 4".
		        String combinacion = ""+ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString();
		        combinacion+=" "+ball4.getSelectedItem().toString()+" "+ball5.getSelectedItem().toString();
		        combinacion+=" "+ball6.getSelectedItem().toString()+"   Cab: "+ballcab.getSelectedItem().toString();
		        combinacion+="   R: "+ballr.getSelectedItem().toString();
		        String mes_s; String dia_s;
		        // Padding month and day to two digits makes resu a yyyyMMdd string, so index 2 and
		        // day 5 end in "0305" and rows sort by date as text.
		        if((fecha.getMonth()+1)<10){mes_s="0"+(fecha.getMonth()+1);}else{mes_s=""+(fecha.getMonth()+1);}
		        if(fecha.getDayOfMonth()<10){dia_s="0"+fecha.getDayOfMonth();}else{dia_s=""+fecha.getDayOfMonth();}
		        String resu = fecha.getYear()+mes_s+dia_s;
		        String semanal_ap = "0"; String premios_ap="0";
		        if(premio.getText().toString().equals("")){premios_ap="0";}else{premios_ap=premio.getText().toString();}
		        String precio_ap = precio.getText().toString();
		        // An empty price defaults to "1.0" here, not the "6.0" of the lottery screen; an
		        // empty prize becomes "0".
		        if(precio.getText().toString().equals("")){precio_ap="1.0";}else{precio_ap=precio.getText().toString();}
		        // Stored under the "Lototurf" label; semanal_ap and the trailing three arguments
		        // are fixed at "0" by this screen.
		        mDbHelper.insertApuesta("Lototurf", fecha_sorteo, mes, ""+fecha.getYear(), combinacion, precio_ap, premios_ap, semanal_ap, resu, "0", "0", "0");
		        //*****************FIN INSERT**********************************************************
				mDbHelper.close();
				// Result code 1 signals the caller that a bet row was written.
				setResult(1);
				finish();
			}
		});
	    } else{
	    	getActionBar().setDisplayHomeAsUpEnabled(true);
	    }
	
		logo = (ImageView) findViewById(R.id.logo);
		sorteo = getIntent().getExtras().getString("sorteo");			
		logo.setImageResource(R.drawable.lt);
		ball1 = (Spinner) findViewById(R.id.ball1); ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3); ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5); ball6 = (Spinner) findViewById(R.id.ball6);
		ballr = (Spinner) findViewById(R.id.ballr);
		ballcab = (Spinner) findViewById(R.id.ballcab);
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);
		premio = (EditText) findViewById(R.id.etPremio);
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		// Fills every spinner with a random pick by shuffling lists of positions and taking the
		// first entries.
		aleatorio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ArrayList<Integer> ballots;
				ArrayList<Integer> rein;
				ArrayList<Integer> cab;
				int i=0;
				ballots = new ArrayList<Integer>();
				// Positions 0 to 30 are shuffled and the first six are taken, so ball1 to ball6
				// always get six different positions and no number repeats.
				while(i< 31){
					ballots.add(Integer.valueOf(i+0));
					i++;
				}
				Collections.shuffle(ballots);
				// Reintegro positions 0 to 9; only the first after shuffling is used.
				rein = new ArrayList<Integer>();i=0;
				while(i< 10){
					rein.add(Integer.valueOf(i));
					i++;
				}
				Collections.shuffle(rein);
				// Horse positions 0 to 11; only the first after shuffling is used.
				cab = new ArrayList<Integer>();i=0;
				while(i< 12){
					cab.add(Integer.valueOf(i));
					i++;
				}
				Collections.shuffle(cab);
				// These are spinner positions, not values; the number shown is whichever string
				// sits at that index in the matching array resource.
				ball1.setSelection(ballots.get(0));
				ball2.setSelection(ballots.get(1));
				ball3.setSelection(ballots.get(2));
				ball4.setSelection(ballots.get(3));
				ball5.setSelection(ballots.get(4));
				ball6.setSelection(ballots.get(5));
				ballr.setSelection(rein.get(0));
				ballcab.setSelection(cab.get(0));
			}
			});
		// One adapter over the numbers array backs all six number spinners, so they offer
		// identical choices and positions line up with the 0 to 30 shuffle above.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
		        this, R.array.numeros_lotot, R.layout.spinner_textview);
		    adapter1.setDropDownViewResource(R.layout.spinner_textview);
		                ball1.setAdapter(adapter1);
		                ball2.setAdapter(adapter1);
		                ball3.setAdapter(adapter1);
		                ball4.setAdapter(adapter1);
		                ball5.setAdapter(adapter1);
		                ball6.setAdapter(adapter1);
		// The reintegro list gets its own adapter, matching the 0 to 9 positions drawn for ballr.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.numeros_rein, R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinner_textview);
		                ballr.setAdapter(adapter);
		// The horse list gets its own adapter, matching the 0 to 11 positions drawn for ballcab.
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
		        this, R.array.numeros_caballos, R.layout.spinner_textview);
		adapter2.setDropDownViewResource(R.layout.spinner_textview);
		                ballcab.setAdapter(adapter2);		
			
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
	        // Same insert as the pre-Honeycomb save image, reached from the action bar; both
	        // copies have to be changed together.
	        case R.id.menu_save:{
	    		//**************INSERT DBAdapter******************************************************
	            ApuestaDBAdapter mDbHelper = new ApuestaDBAdapter(anadir_lototurf.this);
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
	            String combinacion = ""+ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString();
	            combinacion+=" "+ball4.getSelectedItem().toString()+" "+ball5.getSelectedItem().toString();
	            combinacion+=" "+ball6.getSelectedItem().toString()+"   Cab: "+ballcab.getSelectedItem().toString();
	            combinacion+="   R: "+ballr.getSelectedItem().toString();
	            String mes_s; String dia_s;
	            if((fecha.getMonth()+1)<10){mes_s="0"+(fecha.getMonth()+1);}else{mes_s=""+(fecha.getMonth()+1);}
	            if(fecha.getDayOfMonth()<10){dia_s="0"+fecha.getDayOfMonth();}else{dia_s=""+fecha.getDayOfMonth();}		            
	            String resu = fecha.getYear()+mes_s+dia_s;
	            String semanal_ap = "0"; String premios_ap="0";
	            if(premio.getText().toString().equals("")){premios_ap="0";}else{premios_ap=premio.getText().toString();}
	            String precio_ap = precio.getText().toString();
	            // Empty price again falls back to "1.0", matching the on-screen save path.
	            if(precio.getText().toString().equals("")){precio_ap="1.0";}else{precio_ap=precio.getText().toString();}
	            mDbHelper.insertApuesta("Lototurf", fecha_sorteo, mes, ""+fecha.getYear(), combinacion, precio_ap, premios_ap, semanal_ap, resu, "0", "0", "0");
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
