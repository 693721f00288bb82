/*
 * Lets the user record an El Gordo bet: five main numbers, one "R" number chosen with spinners, a
 * draw date, a price and a prize. onCreate wires the widgets, a random-pick button and one of two
 * save paths. Below API 11 the path is an in-layout image button; from API 11 up it is an
 * action-bar menu item handled in onOptionsItemSelected. Both paths build identical strings and
 * insert one row through ApuestaDBAdapter with the draw name fixed to "El Gordo", then set result
 * code 1 and finish.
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

public class anadir_gordo extends Activity {

	/**
	 * ball1–ball5 hold the main numbers and ballr the single extra number; the save and random
	 * listeners read them only when clicked, after onCreate has assigned them.
	 */
	Spinner ball1,ball2,ball3,ball4,ball5,ballr;
	Button aleatorio;
	ImageView guardar,logo;
	DatePicker fecha;
	GoogleAnalyticsTracker tracker;
	
	String sorteo;
	EditText premio,precio;
	CheckBox semanal;
	
    @SuppressLint({ "NewApi", "NewApi" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anadir_gordo);
        
        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
         
        // Build.VERSION.SDK is the API level as a string, parsed to choose between the layout
        // buttons and the action bar.
        int sdk = Integer.valueOf(Build.VERSION.SDK);
        
        tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 30, this);
		tracker.trackPageView("/Anadir_Gordo");
		
        // With no action bar below API 11, the layout's back and save images stand in for the up
        // arrow and save menu item.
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
    				// Opened for the single insert and closed right after it.
    				ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_gordo.this);
    		    	db.open();
    		    	
    		    	// Unpadded day/month/year text; the DatePicker month is 0-based, so month
    		    	// index 0 with day 9 yields "9/1/" followed by the year.
    		    	String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
    				String mes_sorteo = "";
    				
    				// Converts the 0-based month to the Spanish month name kept in its own column.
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
    				
    		    	// The five spinner texts are separated by single spaces, then three spaces and
    		    	// "R: " come before the extra number.
    		    	String combinacion = ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString() +" "+ball5.getSelectedItem().toString()+"   R: "+ballr.getSelectedItem().toString();
    		    	
    		    	String mes_s = "",dia_s = "";
    				
    				// Two-digit month and day keep the yyyyMMdd key fixed-width: month index 0 and
    				// day 9 give year + "0109".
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
    			    // The weekly flag is saved as "0" on this path.
    			    String semanal_ap = "0";
    			    
    			    String premios_ap = "0";
    			    // A blank prize becomes "0"; otherwise the typed text is stored unchanged and
    			    // unchecked.
    			    if(premio.getText().toString().equals(""))
    			    	premios_ap = "0";
    			    else
    			    	premios_ap = premio.getText().toString();
    			    
    			    String precio_ap = precio.getText().toString();
    			    // A blank price defaults to "1.5".
    			    if(precio.getText().toString().equals(""))
    			    	precio_ap = "1.5";
    			    	
    		    	// The draw name is the literal "El Gordo" here, not an intent extra; the
    		    	// remaining arguments follow the same column order as every insert in this
    		    	// screen.
    		    	db.insertApuesta("El Gordo", fecha_sorteo, mes_sorteo, ""+fecha.getYear(), combinacion, precio_ap, premios_ap,semanal_ap,resu,"0","0","0");
    		    	db.close();
    				// Result code 1 lets the calling activity know that a row was added.
    				setResult(1);
    				finish();
    				
    			}
    		});
        	
        } else {
        	
			// Enables the up arrow, which is delivered as android.R.id.home.
			getActionBar().setDisplayHomeAsUpEnabled(true);

        }
        
        logo = (ImageView) findViewById(R.id.logo);
        logo.setImageResource(R.drawable.eg);
        
        ball1 = (Spinner) findViewById(R.id.ball1);
		ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3);
		ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5);
		ballr = (Spinner) findViewById(R.id.ballr);
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);
		premio = (EditText) findViewById(R.id.etPremio);
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		semanal = (CheckBox) findViewById(R.id.cbSemanal);
		
		aleatorio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				ArrayList<Integer> aleatorio1 = new ArrayList<Integer>();
				
				// Shuffling positions 0–53 and taking the first five yields five distinct
				// main-number positions. The listener is attached before the adapters, which is
				// fine because it only runs on a later click.
				for(int a=0;a<54;a++)
					aleatorio1.add(a);
				
				Collections.shuffle(aleatorio1);
				
				ArrayList<Integer> aleatorio2 = new ArrayList<Integer>();
				
				// Positions 0–9 are shuffled and the first one picks the extra number.
				for(int a=0;a<10;a++)
					aleatorio2.add(a);
				
				Collections.shuffle(aleatorio2);
				
				ball1.setSelection(aleatorio1.get(0));
				ball2.setSelection(aleatorio1.get(1));
				ball3.setSelection(aleatorio1.get(2));
				ball4.setSelection(aleatorio1.get(3));
				ball5.setSelection(aleatorio1.get(4));
				
				ballr.setSelection(aleatorio2.get(0));
				
			}
			
		});
		
		// A single adapter serves all five main spinners, so each lists the same entries at the
		// same positions.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.numeros_gordo, R.layout.spinner_textview);
		adapter1.setDropDownViewResource(R.layout.spinner_textview);
		
		ball1.setAdapter(adapter1);
		ball2.setAdapter(adapter1);
		ball3.setAdapter(adapter1);
		ball4.setAdapter(adapter1);
		ball5.setAdapter(adapter1);
		
		// Separate list for the extra-number spinner.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.numeros_rein, R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinner_textview);
		
		ballr.setAdapter(adapter);
		
    }
        

	/**
	 * Adds the save item to the action bar, which is the save path from API 11 up.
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
      
			// Up closes the screen without saving.
			case android.R.id.home:
				finish();
				return true;
		
		  	// Same steps as the image-button save listener in onCreate; keep the two in step when
		  	// changing either.
		  	case R.id.menu_save:
		  		
		  		ApuestaDBAdapter db = new ApuestaDBAdapter(this);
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
				
		    	String combinacion = ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString() +" "+ball5.getSelectedItem().toString()+"   R: "+ballr.getSelectedItem().toString();
		    	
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
			    	precio_ap = "1.5";
			    	
		    	db.insertApuesta("El Gordo", fecha_sorteo, mes_sorteo, ""+fecha.getYear(), combinacion, precio_ap, premios_ap,semanal_ap,resu,"0","0","0");
		    	db.close();
				setResult(1);
				finish();
				// falls through to the default handler
		  		default:
		              return super.onOptionsItemSelected(item);
  		}
  			
  	}

}
