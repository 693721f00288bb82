/*
 * Form for adding a bet on the game named by the "sorteo" extra: seven number spinners, a
 * reintegro spinner, a draw date, a weekly checkbox, price and prize. On save it checks that a
 * weekly bet falls on a Sunday, builds the display date, month name, combination and sort key
 * strings, inserts one row through ApuestaDBAdapter and finishes with result 1. Below Honeycomb
 * the save runs from the layout's image button, otherwise from the options menu, and the two
 * copies must stay identical. A random button only changes the spinner selections.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

public class anadir_739 extends Activity {
	Button aleatorio;
	ImageView guardar, logo;
	 /**
	  * The seven number spinners share one list; ballr holds the reintegro from its own list.
	  */
	 Spinner ball1, ball2, ball3, ball4, ball5, ball6, ball7, ballr;
	/**
	 * Game name from the intent extra "sorteo", stored unchanged with the bet.
	 */
	String sorteo;
	GoogleAnalyticsTracker tracker;
	DatePicker fecha;
	EditText precio, premio;
	CheckBox semanal;
	 
	 
	 @SuppressLint({ "NewApi", "NewApi" })
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);	
	        setContentView(R.layout.anadir_739);
	                            
	        AdView mAdView = (AdView) findViewById(R.id.adView);
	     	AdRequest adRequest = new AdRequest.Builder().build();
	    	mAdView.loadAd(adRequest);
	    	
	    	tracker = GoogleAnalyticsTracker.getInstance();
	    	tracker.start("UA-XXXXXXXX-X", 30, this);
	    	// Records a view of this screen each time it is created.
	    	tracker.trackPageView("/Anadir_739");
	    	
	    	// Devices older than Honeycomb have no action bar, so the layout's own back and save
	    	// images do its job. Newer devices save through the options menu instead.
	    	int currentapiVersion = Integer.valueOf(android.os.Build.VERSION.SDK);			
			if (currentapiVersion < android.os.Build.VERSION_CODES.HONEYCOMB){
				// BtnSlide closes the screen without setting a result, so the caller sees nothing
				// saved.
				ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
				guardar = (ImageView) findViewById(R.id.BtnSave);
	        
		        icono.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {
		 				finish();
		 			}
		 		});
		 
		        
		        // This listener reads fecha, semanal, precio and premio, which onCreate assigns
		        // further down. That works because a click can only happen after onCreate has
		        // returned.
		        guardar.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View v) {

						int year= fecha.getYear();
						int month= fecha.getMonth();
						int day= fecha.getDayOfMonth();
						
						GregorianCalendar date = new GregorianCalendar(year, month, day);
						int dayInNumber = date.get(Calendar.DAY_OF_WEEK);
							
						// A weekly bet must be dated on a Sunday. GregorianCalendar and DatePicker
						// both count months from 0, so the picker's values pass straight through.
						if(semanal.isChecked() && !(dayInNumber == Calendar.SUNDAY) ){
							CharSequence text = "Selecciona la fecha del sorteo del domingo";
						    Toast toast = Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT);
						    toast.show(); 
						}else{
		 				
							// The database is opened only for this insert and closed right after
							// it.
							ApuestaDBAdapter db=new ApuestaDBAdapter(anadir_739.this);
		 							
		 					db.open();
		 					
					        // Unpadded display date: day 7 of month index 2 gives "7/3/" followed
					        // by the year.
					        String fecha_sorteo=fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" +fecha.getYear();
				 			String mes="";
				 			
				 			// Spanish month name from the picker's 0-based month, so index 2 gives
				 			// "Marzo"; for any other index mes stays empty.
				 			switch (fecha.getMonth()) {
							case 0:
								mes="Enero";
								break;
							case 1:
								mes="Febrero";
								break;
							case 2:
								mes="Marzo";
								break;
							case 3:
								mes="Abril";
								break;
							case 4:
								mes="Mayo";
								break;
							case 5:
								mes="Junio";
								break;
							case 6:
								mes="Julio";
								break;
							case 7:
								mes="Agosto";
								break;
							case 8:
								mes="Septiembre";
								break;
							case 9:
								mes="Octubre";
								break;
							case 10:
								mes="Noviembre";
								break;
							case 11:
								mes="Diciembre";
								break;							
								}

				 			// Items are joined by single spaces, then three spaces, "R:", a space
				 			// and the reintegro; the stored text keeps exactly this layout.
				 			String combinacion=ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString()
					 			+ " "+ ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString() + " " + ball6.getSelectedItem().toString() 
					 			+ " " + ball7.getSelectedItem().toString() + "   R: " + ballr.getSelectedItem().toString();
				 			
				 			String mes_s;
				 			String dia_s;
			  
				 			// Month and day are zero-padded to two digits only for the sort key;
				 			// the display date stays unpadded.
				 			if ((fecha.getMonth()+1) <10) 
				 			{  mes_s= "0"+(fecha.getMonth()+1);
				 			}
				 			else 
				 			{  mes_s= ""+(fecha.getMonth()+1);
				 			}
				 			
				 			if (fecha.getDayOfMonth()<10)  
				 			{  dia_s="0"+fecha.getDayOfMonth();
				 			}
				 			else
				 			{  dia_s=""+fecha.getDayOfMonth();
				 			}
				 			
				 			// This is a yyyyMMdd key. Month index 2 and day 7 become "03" and
				 			// "07", so the keys compare in date order as plain text.
				 			String resu=fecha.getYear() + mes_s + dia_s;
				 			
				 			// The weekly flag is stored as "1" or "0", and a weekly bet's display
				 			// date gets the " (Semanal)" suffix.
				 			String semanal_ap="0";
				 			if(semanal.isChecked()){
				 				semanal_ap="1";
				 				fecha_sorteo=fecha_sorteo + " (Semanal)";
				 			}
				 			
				 			// An empty prize is stored as "0". An empty price defaults to "2.0"
				 			// for weekly bets and "1.0" otherwise.
				 			String premios_ap="0";
				 			if (!premio.getText().toString().equals("")) {
				 				premios_ap=premio.getText().toString();
							}
				 			String precio_ap=precio.getText().toString();
				 			if (precio.getText().toString().equals("")) {
				 				if(semanal.isChecked()){
				 					precio_ap="2.0";
				 				}else{
				 					precio_ap="1.0";
				 				}
							}
		 				
		 				// Argument order: game, display date, month name, year as text,
		 				// combination, price, prize, weekly flag and sort key, then three "0"
		 				// values stored as given.
		 				db.insertApuesta(sorteo, fecha_sorteo, mes,
		 							"" + fecha.getYear(), combinacion,precio_ap,
		 							premios_ap,semanal_ap,resu,"0","0","0");
		 					
		 					db.close();
		 					// Result code 1 tells the caller a bet was saved. Leaving with
		 					// back or home sets no result.
		 					setResult(1);
		 					finish();
					    
}
		 			}
	});	        
	        }
	        

	        else
	        {
	        
	        // From Honeycomb on, the up arrow and the menu's save item replace the layout's image
	        // buttons.
	        final ActionBar actionbar = getActionBar();
	        actionbar.setDisplayHomeAsUpEnabled(true);
	        }

	        // The launching intent must carry extras with "sorteo"; if getExtras() returns null,
	        // this line throws.
	        sorteo= getIntent().getExtras().getString("sorteo");
			
			logo=(ImageView)findViewById(R.id.logo);
			// The logo is fixed for this screen, whatever sorteo holds.
			logo.setImageResource(R.drawable.lst);
		 
		 ball1 = (Spinner) findViewById(R.id.ball1);
			ball2 = (Spinner) findViewById(R.id.ball2);
			ball3 = (Spinner) findViewById(R.id.ball3);
			ball4 = (Spinner) findViewById(R.id.ball4);
			ball5 = (Spinner) findViewById(R.id.ball5);
			ball6 = (Spinner) findViewById(R.id.ball6);
			
			ball7 = (Spinner) findViewById(R.id.ball7);
			ballr = (Spinner) findViewById(R.id.ballr);
			
			 ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,
			            R.array.numeros_stn, R.layout.spinner_textview );
			 // One adapter is shared by all seven number spinners, so they all offer the same
			 // list.
			 adapter1.setDropDownViewResource(R.layout.spinner_textview);
			 ball1.setAdapter(adapter1);			
			 ball2.setAdapter(adapter1);
			 ball3.setAdapter(adapter1);
			 ball4.setAdapter(adapter1);
			 ball5.setAdapter(adapter1);
			 ball6.setAdapter(adapter1);		
			 ball7.setAdapter(adapter1);
			 
			 
			 // The reintegro spinner gets its own list from numeros_rein.
			 ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
			            R.array.numeros_rein, R.layout.spinner_textview );
			 adapter2.setDropDownViewResource(R.layout.spinner_textview);
			 ballr.setAdapter(adapter2);
			

			aleatorio = (Button) findViewById(R.id.btAleatorio);
			
			precio=(EditText) findViewById(R.id.etPrecio);
			
			premio=(EditText) findViewById(R.id.etPremio);
			
			
			fecha=(DatePicker) findViewById(R.id.dpFecha);

			semanal=(CheckBox) findViewById(R.id.cbSemanal);
			 // Fills the spinners with random positions; it changes only the selection and saves
			 // nothing.
			 aleatorio.setOnClickListener(new View.OnClickListener() {				  
					@Override
					public void onClick(View v) {
					  // con 39 bolas, que son las posibles, creamos un array con números linealmente
					  // correlativos empezando por el 0
					  // Dentro, con objetos Integer
					  ArrayList<Integer> listaIntegers = new ArrayList<Integer>();
					  // Positions 0 to 38 cover all 39 entries of the spinners. Taking the first
					  // seven after shuffling gives seven different numbers.
					  for (int i = 0; i < 39; i++) {
					    listaIntegers.add(i);
					  }
					  // Con este algoritmo las bolas se remueven de una manera
					  //"aleatoria" y luego tomamos las siete primeras
					  Collections.shuffle(listaIntegers);
					  
					  // reintegro: posiciones del 0 al 9
					  ArrayList<Integer> listaIntegers2 = new ArrayList<Integer>();
					  // The reintegro positions are shuffled separately, so its pick does not
					  // depend on the number picks.
					  for (int i2 = 0; i2 < 10; i2++) {
						    listaIntegers2.add(i2);
						  }
					  Collections.shuffle(listaIntegers2);
					  
					   // setSelection takes a position in the spinner's list, not the number
					   // shown, so the number each pick shows depends on the order of numeros_stn.
					   ball1.setSelection(listaIntegers.get(0));
					   ball2.setSelection(listaIntegers.get(1));
					   ball3.setSelection(listaIntegers.get(2));
					   ball4.setSelection(listaIntegers.get(3));
					   ball5.setSelection(listaIntegers.get(4));
					   ball6.setSelection(listaIntegers.get(5));				   
					   ball7.setSelection(listaIntegers.get(6));
					  
					   // The reintegro takes one of positions 0 to 9.
					   ballr.setSelection(listaIntegers2.get(0));
					 }			  
					 });

	    }
	    

		

	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// The menu_anadir resource supplies the menu_save item handled in
			// onOptionsItemSelected.
			getMenuInflater().inflate(R.menu.menu_anadir, menu);
			
			return true;
		} 
		
		 
		@Override	
		public boolean onOptionsItemSelected(MenuItem item) {
		    switch (item.getItemId()) {
		        // The up arrow closes the screen without saving.
		        case android.R.id.home:
	                finish();
	                return true;
	                
		        // Same steps as the image-button save in onCreate: the Sunday check, then building
		        // the strings and the insert. A change to one copy must be made in the other.
		        case R.id.menu_save:

					int year= fecha.getYear();
					int month= fecha.getMonth();
					int day= fecha.getDayOfMonth();
					
					GregorianCalendar date = new GregorianCalendar(year, month, day);
					int dayInNumber = date.get(Calendar.DAY_OF_WEEK);

					// A weekly bet not dated on a Sunday shows a toast and saves nothing, and the
					// screen stays open.
					if(semanal.isChecked() && !(dayInNumber == Calendar.SUNDAY) ){
						CharSequence text = "Selecciona la fecha del sorteo del domingo";
					    Toast toast = Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT);
					    toast.show(); 
					}else{
	 				
						ApuestaDBAdapter db=new ApuestaDBAdapter(anadir_739.this);
	 							
	 					db.open();

				        String fecha_sorteo=fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" +fecha.getYear();
			 			String mes="";
			 			
			 			switch (fecha.getMonth()) {
						case 0:
							mes="Enero";
							break;
						case 1:
							mes="Febrero";
							break;
						case 2:
							mes="Marzo";
							break;
						case 3:
							mes="Abril";
							break;
						case 4:
							mes="Mayo";
							break;
						case 5:
							mes="Junio";
							break;
						case 6:
							mes="Julio";
							break;
						case 7:
							mes="Agosto";
							break;
						case 8:
							mes="Septiembre";
							break;
						case 9:
							mes="Octubre";
							break;
						case 10:
							mes="Noviembre";
							break;
						case 11:
							mes="Diciembre";
							break;							
							}

			 			String combinacion=ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString()
				 			+ " "+ ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString() + " " + ball6.getSelectedItem().toString() 
				 			+ " " + ball7.getSelectedItem().toString() + "   R: " + ballr.getSelectedItem().toString();
			 			
			 			
			 			String mes_s;
			 			String dia_s;
		  
			 			if ((fecha.getMonth()+1) <10) 
			 			{  mes_s= "0"+(fecha.getMonth()+1);
			 			}
			 			else 
			 			{  mes_s= ""+(fecha.getMonth()+1);
			 			}
			 			
			 			if (fecha.getDayOfMonth()<10)  
			 			{  dia_s="0"+fecha.getDayOfMonth();
			 			}
			 			else
			 			{  dia_s=""+fecha.getDayOfMonth();
			 			}
			 			
			 			// Same zero-padded yyyyMMdd key as the other path: month index 10 and day
			 			// 3 give the year followed by "1103".
			 			String resu=fecha.getYear() + mes_s + dia_s;
			 			
			 			String semanal_ap="0";
			 			if(semanal.isChecked()){
			 				semanal_ap="1";
			 				fecha_sorteo=fecha_sorteo + " (Semanal)";
			 			}
			 			
			 			String premios_ap="0";
			 			if (!premio.getText().toString().equals("")) {
			 				premios_ap=premio.getText().toString();
						}
			 			String precio_ap=precio.getText().toString();
			 			// An empty price defaults to "2.0" weekly and "1.0" otherwise; non-empty
			 			// text is stored as typed, with no number check.
			 			if (precio.getText().toString().equals("")) {
			 				if(semanal.isChecked()){
			 					precio_ap="2.0";
			 				}else{
			 					precio_ap="1.0";
			 				}
						}
	 				
	 				db.insertApuesta(sorteo, fecha_sorteo, mes,
	 							"" + fecha.getYear(), combinacion,precio_ap,
	 							premios_ap,semanal_ap,resu,"0","0","0");
	 					
	 					db.close();
	 					// Result 1 tells the caller a bet was saved, the same as the image-button
	 					// path.
	 					setResult(1);
	 					finish();
				    
}					
	                // After a save, or after the Sunday warning, control falls through to the
	                // superclass call. That call's return value becomes the result.
	                break;
	                
	        // Items not handled here go straight to the superclass.
	        default:
	            break;
	    }
	    
	    return super.onOptionsItemSelected(item);
	}

	}
