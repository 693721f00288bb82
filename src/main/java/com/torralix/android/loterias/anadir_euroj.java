/*
 * Lets the user record a bet for the draw named by the launching intent's "sorteo" extra. The bet
 * has five main numbers and two stars chosen with spinners, a draw date, a price and a prize.
 * onCreate wires the widgets and a random-pick button. Saving runs from an in-layout image button
 * below API 11, or from the action-bar menu from API 11 up; both paths build the same strings and
 * insert one row through ApuestaDBAdapter. After the insert the activity sets result code 1 and
 * finishes, so the caller can tell that a bet was added.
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;

public class anadir_euroj extends Activity {

	/**
	 * ball1–ball5 share the main-number adapter and ballr1 and ballr2 share the star adapter. They
	 * are looked up after the save listener is attached, which works because the listener reads
	 * them only when clicked.
	 */
	Spinner ball1,ball2,ball3,ball4,ball5,ballr1,ballr2;
	Button aleatorio;
	ImageView guardar,logo;
	GoogleAnalyticsTracker tracker;
	DatePicker fecha;
	/**
	 * Draw name read from the intent extra; it becomes the first column of every row this screen
	 * saves.
	 */
	String sorteo;
	EditText premio,precio;
	CheckBox semanal;
	
    @SuppressLint({ "NewApi", "NewApi" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anadir_euro);
        
        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // Build.VERSION.SDK holds the API level as a string; it is parsed so the layout buttons or
        // the action bar can be chosen.
        int sdk = Integer.valueOf(Build.VERSION.SDK);
        
        tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 30, this);
		tracker.trackPageView("/Anadir_EuroJack");		
        
        // Below API 11 there is no action bar, so the layout's back and save images take its
        // place. From 11 up, back and save arrive through onOptionsItemSelected instead.
        if(sdk<11) {
	    	ImageView btnSlideMenu = (ImageView) findViewById(R.id.BtnSlide);
	    	guardar = (ImageView) findViewById(R.id.BtnSave);
	    	
	    	btnSlideMenu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();		
				}
	    	});
	    	
	    	guardar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					int año = fecha.getYear();
					int mes = fecha.getMonth();
					int dia = fecha.getDayOfMonth();
					GregorianCalendar tiempo = new GregorianCalendar(año, mes, dia);
					
					// Opened for this one insert and closed right after it.
					ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_euroj.this);
					db.open();
					
					// Display date as day/month/year with no zero padding. DatePicker months are
					// 0-based, hence the +1: day 5 with month index 2 gives "5/3/" followed by the
					// year.
					String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
					String mes_sorteo = "";
					
					// Maps the 0-based month to its Spanish name, which is stored as its own
					// column.
					switch(fecha.getMonth()) {
						case 0:
							mes_sorteo = "Enero";
				    	break;
				    	case 1:
				    		mes_sorteo = "Febrero";
				    	break;
				    	case 2:
				    		mes_sorteo = "Marzo";
				    	break;
				    	case 3:
				    		mes_sorteo = "Abril";
				    	break;
				    	case 4:
				    		mes_sorteo = "Mayo";
				    	break;
				    	case 5:
				    		mes_sorteo = "Junio";
				    	break;
				    	case 6:
				    		mes_sorteo = "Julio";
				    	break;
				    	case 7:
				    		mes_sorteo = "Agosto";
				    	break;
				    	case 8:
				    		mes_sorteo = "Septiembre";
				    	break;
				    	case 9:
				    		mes_sorteo = "Octubre";
				    	break;
				    	case 10:
				    		mes_sorteo = "Noviembre";
				    	break;
				    	case 11:
				    		mes_sorteo = "Diciembre";
				    	break;
					}
					
					// The spinner texts are joined by single spaces, then three spaces and "S: "
					// come before the two stars.
					String combinacion = ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString() +" "+ball5.getSelectedItem().toString()+"   S: "+ballr1.getSelectedItem().toString()+" "+ballr2.getSelectedItem().toString();
					
					String mes_s = "",dia_s = "";
	    			
					// Month and day are zero-padded to two digits so the key below has a fixed
					// width. Month index 2 becomes "03" and day 5 becomes "05", giving year +
					// "0305".
					if((fecha.getMonth()+1)<10) {
						mes_s = "0"+(fecha.getMonth()+1);
					} else {
						mes_s = ""+(fecha.getMonth()+1);
					}
					
					if(fecha.getDayOfMonth()<10) {
						dia_s = "0"+fecha.getDayOfMonth();
					} else {
						dia_s = ""+fecha.getDayOfMonth();
					}
					
				    // Draw date as yyyyMMdd
				    String resu = fecha.getYear()+mes_s+dia_s;
				    // The weekly flag is always saved as "0" here.
				    String semanal_ap = "0";
				    
				    String premios_ap = "0";
				    // An empty prize field is stored as "0"; any other text is stored exactly as
				    // typed, without numeric checking.
				    if(premio.getText().toString().equals(""))
				    	premios_ap = "0";
				    else
				    	premios_ap = premio.getText().toString();
				    
				    String precio_ap = precio.getText().toString();
				    // An empty price falls back to "2.0".
				    if(precio.getText().toString().equals(""))
				    	precio_ap = "2.0";
				    	
					// Argument order: draw, display date, month name, year, combination, price,
					// prize, weekly flag, yyyyMMdd key, then three "0" columns.
					db.insertApuesta(sorteo, fecha_sorteo, mes_sorteo, ""+fecha.getYear(), combinacion, precio_ap, premios_ap,semanal_ap,resu,"0","0","0");
					db.close();
					// Result code 1 signals the launching activity that a row was inserted.
					setResult(1);
					finish();
					
				}
			});
	    	
	    	
        } else {

			// Shows the up arrow; pressing it arrives as android.R.id.home in
			// onOptionsItemSelected.
			getActionBar().setDisplayHomeAsUpEnabled(true);
	    	
        }
        
        logo = (ImageView) findViewById(R.id.logo);
        // The launching intent must carry extras containing "sorteo", because getExtras() is
        // dereferenced directly.
        Bundle extras = getIntent().getExtras();
        sorteo = extras.getString("sorteo");
        logo.setImageResource(R.drawable.lej);
        
        ball1 = (Spinner) findViewById(R.id.ball1);
		ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3);
		ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5);
		ballr1 = (Spinner) findViewById(R.id.balle1);
		ballr2 = (Spinner) findViewById(R.id.balle2);
        
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);
		premio = (EditText) findViewById(R.id.etPremio);
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		semanal = (CheckBox) findViewById(R.id.cbSemanal);
		// Hidden; the saved weekly flag is fixed at "0" whatever its state.
		semanal.setVisibility(View.INVISIBLE);
		
		// One adapter instance backs all five main spinners, so they list the same numbers in the
		// same positions.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.numeros_euro, R.layout.spinner_textview);
		adapter1.setDropDownViewResource(R.layout.spinner_textview);
		
		ball1.setAdapter(adapter1);
		ball2.setAdapter(adapter1);
		ball3.setAdapter(adapter1);
		ball4.setAdapter(adapter1);
		ball5.setAdapter(adapter1);
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.numeros_est, R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinner_textview);
		
		ballr1.setAdapter(adapter);
		ballr2.setAdapter(adapter);
		
		aleatorio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				ArrayList<Integer> aleatorio1 = new ArrayList<Integer>();
				
				// Shuffling positions 0–49 and taking the first five gives five distinct spinner
				// positions, so no main number repeats. setSelection may therefore receive
				// positions up to 49.
				for(int a=0;a<50;a++)
					aleatorio1.add(a);
				
				Collections.shuffle(aleatorio1);
				
				ArrayList<Integer> aleatorio2 = new ArrayList<Integer>();
				
				// Positions 0–10 are shuffled the same way and the first two are taken, so the two
				// stars always differ.
				for(int a=0;a<11;a++)
					aleatorio2.add(a);
				
				Collections.shuffle(aleatorio2);
				
				ball1.setSelection(aleatorio1.get(0));
				ball2.setSelection(aleatorio1.get(1));
				ball3.setSelection(aleatorio1.get(2));
				ball4.setSelection(aleatorio1.get(3));
				ball5.setSelection(aleatorio1.get(4));
				
				ballr1.setSelection(aleatorio2.get(0));
				ballr2.setSelection(aleatorio2.get(1));
				
			}
			
		});
    }
        

	/**
	 * Puts the save item from menu_anadir on the action bar, which is the save path from API 11
	 * up.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_anadir, menu);
		return true;
	}
	
  	@Override
  	public boolean onOptionsItemSelected(MenuItem item) {
  	
  		switch (item.getItemId()) {
		
			// The up arrow closes the screen without saving anything.
			case android.R.id.home:
				finish();
				return true;
		
      	// Repeats the save steps of the image-button listener in onCreate, so a change to one path
      	// must be mirrored in the other.
      	case R.id.menu_save:
      		int año = fecha.getYear();
			int mes = fecha.getMonth();
			int dia = fecha.getDayOfMonth();
			GregorianCalendar tiempo = new GregorianCalendar(año, mes, dia);
			
			ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_euroj.this);
			db.open();
			
			String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
			String mes_sorteo = "";
			
			switch(fecha.getMonth()) {
				case 0:
					mes_sorteo = "Enero";
		    	break;
		    	case 1:
		    		mes_sorteo = "Febrero";
		    	break;
		    	case 2:
		    		mes_sorteo = "Marzo";
		    	break;
		    	case 3:
		    		mes_sorteo = "Abril";
		    	break;
		    	case 4:
		    		mes_sorteo = "Mayo";
		    	break;
		    	case 5:
		    		mes_sorteo = "Junio";
		    	break;
		    	case 6:
		    		mes_sorteo = "Julio";
		    	break;
		    	case 7:
		    		mes_sorteo = "Agosto";
		    	break;
		    	case 8:
		    		mes_sorteo = "Septiembre";
		    	break;
		    	case 9:
		    		mes_sorteo = "Octubre";
		    	break;
		    	case 10:
		    		mes_sorteo = "Noviembre";
		    	break;
		    	case 11:
		    		mes_sorteo = "Diciembre";
		    	break;
			}
			
			String combinacion = ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString() +" "+ball5.getSelectedItem().toString()+"   S: "+ballr1.getSelectedItem().toString()+" "+ballr2.getSelectedItem().toString();
			
			String mes_s = "",dia_s = "";
			
			if((fecha.getMonth()+1)<10) {
				mes_s = "0"+(fecha.getMonth()+1);
			} else {
				mes_s = ""+(fecha.getMonth()+1);
			}
			
			if(fecha.getDayOfMonth()<10) {
				dia_s = "0"+fecha.getDayOfMonth();
			} else {
				dia_s = ""+fecha.getDayOfMonth();
			}
			
		    // Draw date as yyyyMMdd
		    String resu = fecha.getYear()+mes_s+dia_s;
		    String semanal_ap = "0";
		    
		    String premios_ap = "0";
		    if(premio.getText().toString().equals(""))
		    	premios_ap = "0";
		    else
		    	premios_ap = premio.getText().toString();
		    
		    String precio_ap = precio.getText().toString();
		    if(precio.getText().toString().equals(""))
		    	precio_ap = "2.0";
		    	
			db.insertApuesta(sorteo, fecha_sorteo, mes_sorteo, ""+fecha.getYear(), combinacion, precio_ap, premios_ap,semanal_ap,resu,"0","0","0");
			db.close();
			setResult(1);
			finish();
			// falls through to the default handler
  		default:
              return super.onOptionsItemSelected(item);
  		}
	
  	}

}
