/*
 * Lets the user enter one Quíntuple bet (six spinner picks, a draw date, a price and an optional
 * prize) and stores it as a row through ApuestaDBAdapter. onCreate builds the screen, loads an ad
 * banner, logs a page view, fills the six spinners from one number list and wires a button that
 * picks random positions. Saving runs from an on-screen image button before Honeycomb, or from the
 * action bar menu on later versions. Both paths build the same record, set result code 1 and close
 * the activity.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class anadir_quintuple extends Activity {
	
	/**
	 * Views are looked up in onCreate; the save code reads them only when clicked, after onCreate
	 * has assigned them all.
	 */
	Spinner ball1, ball2, ball3, ball4, ball5, ball6;
	EditText premio, precio;
	DatePicker fecha;
	Button aleatorio;
	ImageView logo, guardar;
	String sorteo;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.anadir_quintuple);
		
		// Look up the AdView as a resource and load a request.
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    // The API level decides which controls carry back and save: the layout's own image
	    // buttons, or the action bar.
	    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Añado el tracker de Google Analytics
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		// Starts the tracker so queued hits are dispatched every 30 seconds, then records one view
		// of this screen.
		tracker.start("UA-XXXXXXXX-X", 30, this);
		tracker.trackPageView("/Anadir_Quintuple");
		
	    // Below Honeycomb there is no action bar, so the layout's back and save images get click
	    // handlers here.
	    if (currentapiVersion < android.os.Build.VERSION_CODES.HONEYCOMB){
	    	final ImageView atras = (ImageView)findViewById(R.id.BtnSlide);
	    	atras.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					finish();
				}
		    });
	    	guardar = (ImageView)findViewById(R.id.BtnSave);
	    	guardar.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// The database is opened for each save and closed right after the single
					// insert.
					ApuestaDBAdapter apuestasDb = new ApuestaDBAdapter(anadir_quintuple.this);
					apuestasDb.open();
					// Shown date is day/month/year without padding; DatePicker months are
					// zero-based, hence the +1.
					String fecha_sorteo = "" + fecha.getDayOfMonth() + "/" +(fecha.getMonth()+1) + "/" + fecha.getYear();
					String mes = "";
					// Maps the zero-based month index to its name; any other value would leave the
					// name empty.
					switch(fecha.getMonth()){
						case 0: mes = "Enero";break;
						case 1: mes = "Febrero";break;
						case 2: mes = "Marzo";break;
						case 3: mes = "Abril";break;
						case 4: mes = "Mayo";break;
						case 5: mes = "Junio";break;
						case 6: mes = "Julio";break;
						case 7: mes = "Agosto";break;
						case 8: mes = "Septiembre";break;
						case 9: mes = "Octubre";break;
						case 10: mes = "Noviembre";break;
						case 11: mes = "Diciembre";break;
					}	
					// Stores the six selected spinner texts joined by single spaces, in ball
					// order.
					String combinacion = ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString() + " " + ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString() + " " + ball6.getSelectedItem().toString();
					//Añado las cifras de la fecha a un campo auxiliar para realizar búsquedas por fecha
					String mes_s, dia_s, resu;
					// Builds a sortable yyyyMMdd key by zero-padding month and day, so month index
					// 2 and day 5 give a key ending in 0305.
					if ((fecha.getMonth()+1)<10)mes_s = "0" + (fecha.getMonth()+1); else mes_s = "" + (fecha.getMonth()+1);
					if (fecha.getDayOfMonth()<10)dia_s = "0" + fecha.getDayOfMonth(); else dia_s = "" + fecha.getDayOfMonth();
					resu = "" + fecha.getYear() + mes_s + dia_s;

					String semanal_ap = "0";
					String premios_ap = "0";
					// An empty prize field is stored as "0" and an empty price as "1.0"; any other
					// text is stored exactly as typed.
					if (!premio.getText().toString().equals("")) premios_ap = premio.getText().toString();
					String precio_ap = precio.getText().toString();
					if (precio.getText().toString().equals("")) precio_ap = "1.0";
					// The game name is fixed and the weekly flag is always "0" for bets added on
					// this screen.
					apuestasDb.insertApuesta("Quíntuple", fecha_sorteo, mes, "" + fecha.getYear(), combinacion , precio_ap, premios_ap, semanal_ap, resu, "0","0","0");
					
					apuestasDb.close();
					// Result code 1 tells the caller a bet was stored; leaving by back never sets
					// it.
					anadir_quintuple.this.setResult(1);
			        finish();
				}
		    });
	    } else{
	    	// From Honeycomb on, the action bar's up arrow arrives in onOptionsItemSelected as
	    	// android.R.id.home.
	    	getActionBar().setDisplayHomeAsUpEnabled(true);
	    }
		logo = (ImageView) findViewById(R.id.logo);
        // Requires the launching intent to carry extras; getExtras() would return null otherwise
        // and this line would throw.
        sorteo = this.getIntent().getExtras().getString("sorteo"); 
        logo.setImageResource(R.drawable.qp);
		ball1 = (Spinner) findViewById(R.id.ball1);
		ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3);
		ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5);
		ball6 = (Spinner) findViewById(R.id.ball6);
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);
		premio = (EditText) findViewById(R.id.etPremio);
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		
		// Fills the spinners with random positions instead of a typed choice.
		aleatorio.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// Each list holds 0 to 10 in shuffled order, so its first element is a random
				// spinner position in that range.
				ArrayList<Integer> list = new ArrayList<Integer>();
				for(int i = 0; i < 11; i++)
				{
				    list.add(Integer.valueOf(i));
				}
				Collections.shuffle(list);
				ArrayList<Integer> list2 = new ArrayList<Integer>();
				for(int i = 0; i < 11; i++)
				{
				    list2.add(Integer.valueOf(i));
				}
				Collections.shuffle(list2);
				ArrayList<Integer> list3 = new ArrayList<Integer>();
				for(int i = 0; i < 11; i++)
				{
				    list3.add(Integer.valueOf(i));
				}
				Collections.shuffle(list3);
				ArrayList<Integer> list4 = new ArrayList<Integer>();
				for(int i = 0; i < 11; i++)
				{
				    list4.add(Integer.valueOf(i));
				}
				Collections.shuffle(list4);
				ArrayList<Integer> list5 = new ArrayList<Integer>();
				for(int i = 0; i < 11; i++)
				{
				    list5.add(Integer.valueOf(i));
				}
				Collections.shuffle(list5);
				// The first four balls come from separate lists, so they can repeat each other.
				ball1.setSelection(list.get(0));
				ball2.setSelection(list2.get(0));
				ball3.setSelection(list3.get(0));
				ball4.setSelection(list4.get(0));
				// Balls five and six take different slots of the same shuffled list, so they never
				// hold the same position.
				ball5.setSelection(list5.get(1));
				ball6.setSelection(list5.get(2));
			}
		});
		// Every spinner is filled from the same numeros_q4 array, which gives the random button's
		// positions their meaning.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter1.setDropDownViewResource(R.layout.spinner_textview);
		ball1.setAdapter(adapter1);
		
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter2.setDropDownViewResource(R.layout.spinner_textview);
		ball2.setAdapter(adapter2);
		
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter3.setDropDownViewResource(R.layout.spinner_textview);
		ball3.setAdapter(adapter3);
		
		ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter4.setDropDownViewResource(R.layout.spinner_textview);
		ball4.setAdapter(adapter4);
		
		ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter5.setDropDownViewResource(R.layout.spinner_textview);
		ball5.setAdapter(adapter5);
		// Balls five and six share one adapter and therefore always offer the same entries.
		ball6.setAdapter(adapter5);
  
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated menu supplies the menu_save item handled below.
		this.getMenuInflater().inflate(R.menu.menu_anadir, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen without setting a result, so the caller sees no stored bet.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		// Repeats the pre-Honeycomb save handler step for step; a change to the stored record must
		// be made in both places.
		case R.id.menu_save:
			ApuestaDBAdapter apuestasDb = new ApuestaDBAdapter(this);
			apuestasDb.open();
			String fecha_sorteo = "" + fecha.getDayOfMonth() + "/" +(fecha.getMonth()+1) + "/" + fecha.getYear();
			String mes = "";
			switch(fecha.getMonth()){
				case 0: mes = "Enero";break;
				case 1: mes = "Febrero";break;
				case 2: mes = "Marzo";break;
				case 3: mes = "Abril";break;
				case 4: mes = "Mayo";break;
				case 5: mes = "Junio";break;
				case 6: mes = "Julio";break;
				case 7: mes = "Agosto";break;
				case 8: mes = "Septiembre";break;
				case 9: mes = "Octubre";break;
				case 10: mes = "Noviembre";break;
				case 11: mes = "Diciembre";break;
			}	
			String combinacion = ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString() + " " + ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString() + " " + ball6.getSelectedItem().toString();
			//Añado las cifras de la fecha a un campo auxiliar para realizar búsquedas por fecha
			String mes_s, dia_s, resu;
			if ((fecha.getMonth()+1)<10)mes_s = "0" + (fecha.getMonth()+1); else mes_s = "" + (fecha.getMonth()+1);
			if (fecha.getDayOfMonth()<10)dia_s = "0" + fecha.getDayOfMonth(); else dia_s = "" + fecha.getDayOfMonth();
			resu = "" + fecha.getYear() + mes_s + dia_s;

			String semanal_ap = "0";
			String premios_ap = "0";
			if (!premio.getText().toString().equals("")) premios_ap = premio.getText().toString();
			String precio_ap = precio.getText().toString();
			if (precio.getText().toString().equals("")) precio_ap = "1.0";
			apuestasDb.insertApuesta("Quíntuple", fecha_sorteo, mes, "" + fecha.getYear(), combinacion , precio_ap, premios_ap, semanal_ap, resu, "0","0","0");

			apuestasDb.close();
			this.setResult(1);
			finish();
			return true;
		default:
			// Any other item falls through to the default Activity handling.
			return super.onOptionsItemSelected(item);
		}
	}
}
