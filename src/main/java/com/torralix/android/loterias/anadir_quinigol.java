/*
 * Records one Quinigol bet: twelve spinners hold six score pairs, and together with a date picker
 * and price and prize fields they are turned into strings and inserted as one row through
 * ApuestaDBAdapter. onCreate loads an ad banner, starts page-view tracking, binds the views and
 * fills every spinner from one shared adapter. Saving goes through one of two identical code
 * paths: an image button in the layout below API 11, or the action bar save item handled in
 * onOptionsItemSelected. Both paths set result 1 and finish.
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

public class anadir_quinigol extends Activity {
	
	GoogleAnalyticsTracker tracker;
	DatePicker fecha;
	/**
	 * Spinners are read in pairs (p11 with p12, p21 with p22, and so on), and each pair becomes
	 * one "a-b" segment of the stored combination.
	 */
	Spinner p11,p12,p21,p22,p31,p32,p41,p42,p51,p52,p61,p62;
	Button aleatorio;
	EditText precio,premio;
	String sorteo;
	ImageView guardar,logo;
	
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_quinigol);
		
				//AdViews
				AdView adView = (AdView)this.findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
		
		//Analytics
		int sdk=Integer.valueOf(android.os.Build.VERSION.SDK).intValue();
		tracker = GoogleAnalyticsTracker.getInstance();
		// Dispatch every 30 seconds
		tracker.start("UA-00000000-0", 30, this);
		tracker.trackPageView("/Anadir_Quinigol"); 
		
		//Preparar ActionBar
		if (sdk < 11 ){
			//ImageView Slide
			ImageView ic = (ImageView)findViewById(R.id.BtnSlide);
			// Below API 11 there is no action bar, so the layout's own back and save image buttons
			// take its place.
			guardar = (ImageView)findViewById(R.id.BtnSave);
			//Set onsClick Listener
			ic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
			// The fields this listener reads (fecha, the spinners, precio, premio) are assigned
			// further down in onCreate. A click can only arrive after onCreate returns, so they
			// are set by then.
			guardar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					//Guardar
					ApuestaDBAdapter mApuestaDbHelper = new ApuestaDBAdapter(anadir_quinigol.this);
					mApuestaDbHelper.open();
					// DatePicker months are zero-based, hence the +1, and no padding is applied
					// here: 5 March 2014 gives "5/3/2014".
					String fecha_sorteo = fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
					String mes = "";
					// The zero-based month index picks the Spanish month name, for example 2 gives
					// "Marzo".
					switch(fecha.getMonth()){
					case 0: mes = "Enero"; break;
					case 1: mes = "Febrero"; break;
					case 2: mes = "Marzo"; break;
					case 3: mes = "Abril"; break;
					case 4: mes = "Mayo";break;
					case 5: mes = "Junio";break;
					case 6: mes = "Julio";break;
					case 7: mes = "Agosto";break;
					case 8: mes = "Septiembre";break;
					case 9: mes = "Octubre";break;
					case 10:mes = "Noviembre";break;
					case 11:mes = "Diciembre";break;
					}
					
					// The combination is six "a-b" pairs separated by two spaces, such as "1-0
					// 2-2  0-1  3-0  1-1  2-0".
					String combinacion = p11.getSelectedItem().toString()+ "-"+p12.getSelectedItem().toString()+"  "
							+p21.getSelectedItem().toString()+"-"+p22.getSelectedItem().toString()+"  "
							+p31.getSelectedItem().toString()+"-"+p32.getSelectedItem().toString()+"  "
							+p41.getSelectedItem().toString()+"-"+p42.getSelectedItem().toString()+"  "
							+p51.getSelectedItem().toString()+"-"+p52.getSelectedItem().toString()+"  "
							+p61.getSelectedItem().toString()+"-"+p62.getSelectedItem().toString()
							
							;
					// Month and day are zero-padded to two digits, so resu below sorts correctly
					// as text.
					String mes_s=null,dia_s=null;
					if(fecha.getMonth()+1<10)
						mes_s="0"+(fecha.getMonth()+1);
					else
						mes_s=""+(fecha.getMonth()+1);
					
					if(fecha.getDayOfMonth()<10)
						dia_s="0"+fecha.getDayOfMonth();
	        		else
						dia_s=""+fecha.getDayOfMonth();
					
					// For 5 March 2014, resu is "2014" + "03" + "05" = "20140305" (yyyyMMdd).
					String resu = fecha.getYear()+mes_s+dia_s;
					String semanal_ap ="0";
					String premios_ap = "0";
					// An empty prize field is stored as "0"; any other text is stored exactly as
					// typed.
					if(!premio.getText().toString().equals(""))
						premios_ap = (premio.getText().toString());
					
					String precio_ap = precio.getText().toString();
					// An empty price defaults to "1.0".
					if(precio.getText().toString().equals(""))
						precio_ap = "1.0";
					
					// The trailing "0" arguments, together with semanal_ap, fill the remaining
					// columns with zero for a new bet.
					mApuestaDbHelper.insertApuesta("Quinigol", fecha_sorteo, mes, ""+fecha.getYear(), 
							combinacion, precio_ap , premios_ap, semanal_ap, resu,
							"0", "0", "0");
					mApuestaDbHelper.close();
					// Result code 1 tells the launching activity that a row was inserted.
					setResult(1);
					finish();
				}
			});
			
		}
		else{
		// getActionBar exists only from API 11, which is why onCreate carries the NewApi
		// suppression.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		logo = (ImageView)findViewById(R.id.logo);
		// The launching intent must carry extras. Otherwise getExtras returns null and this line
		// throws.
		sorteo = getIntent().getExtras().getString("sorteo");
		logo.setImageResource(R.drawable.qg);


        p11 = (Spinner) findViewById(R.id.p11); p12 = (Spinner) findViewById(R.id.p12);
        p21 = (Spinner) findViewById(R.id.p21); p22 = (Spinner) findViewById(R.id.p22);
        p31 = (Spinner) findViewById(R.id.p31); p32 = (Spinner) findViewById(R.id.p32);
        p41 = (Spinner) findViewById(R.id.p41); p42 = (Spinner) findViewById(R.id.p42);
        p51 = (Spinner) findViewById(R.id.p51); p52 = (Spinner) findViewById(R.id.p52);
        p61 = (Spinner) findViewById(R.id.p61); p62 = (Spinner) findViewById(R.id.p62);
        aleatorio  = (Button) findViewById(R.id.btAleatorio);
        precio = (EditText)findViewById(R.id.etPrecio);
        premio = (EditText)findViewById(R.id.etPremio);
        
        fecha = (DatePicker) findViewById(R.id.dpFecha);
        
        // A list holding 0 to 3 is reshuffled before each spinner, and its first element becomes
        // that spinner's position. Each spinner therefore gets its own uniform pick from positions
        // 0 to 3 of the numeros_qgol entries.
        aleatorio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<Integer> numbers = new ArrayList<Integer>();
				for (int i = 0; i < 4; i++) numbers.add(i);
				
				Collections.shuffle(numbers);
				p11.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p12.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p21.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p22.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p31.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p32.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p41.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p42.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p51.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p52.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p61.setSelection(numbers.get(0));
				Collections.shuffle(numbers);
				p62.setSelection(numbers.get(0));
				
			}
		});
		
		  // A single adapter backs all twelve spinners, since they offer the same choices. It is
		  // attached before onCreate returns, so getSelectedItem has items to return when saving.
		  ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
			        R.array.numeros_qgol, R.layout.spinner_textview);
			adapter.setDropDownViewResource(R.layout.spinner_textview);
			p11.setAdapter(adapter);
			p12.setAdapter(adapter);
			p21.setAdapter(adapter);
			p22.setAdapter(adapter);
			p31.setAdapter(adapter);
			p32.setAdapter(adapter);
			p41.setAdapter(adapter);
			p42.setAdapter(adapter);
			p51.setAdapter(adapter);
			p52.setAdapter(adapter);
			p61.setAdapter(adapter);
			p62.setAdapter(adapter);
		 
	}

	/**
	 * The menu_anadir resource supplies the save item; returning true makes the menu show.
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
	    // The action bar save builds exactly the same strings as the legacy button listener, so
	    // any change to the stored format must be made in both places.
	    case R.id.menu_save:
	    	
	    	ApuestaDBAdapter mApuestaDbHelper = new ApuestaDBAdapter(this);
			mApuestaDbHelper.open();
			String fecha_sorteo = fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
			String mes = "";
			switch(fecha.getMonth()){
			case 0: mes = "Enero"; break;
			case 1: mes = "Febrero"; break;
			case 2: mes = "Marzo"; break;
			case 3: mes = "Abril"; break;
			case 4: mes = "Mayo";break;
			case 5: mes = "Junio";break;
			case 6: mes = "Julio";break;
			case 7: mes = "Agosto";break;
			case 8: mes = "Septiembre";break;
			case 9: mes = "Octubre";break;
			case 10:mes = "Noviembre";break;
			case 11:mes = "Diciembre";break;
			}
			String combinacion = p11.getSelectedItem().toString()+ "-"+p12.getSelectedItem().toString()+"  "
					+p21.getSelectedItem().toString()+"-"+p22.getSelectedItem().toString()+"  "
					+p31.getSelectedItem().toString()+"-"+p32.getSelectedItem().toString()+"  "
					+p41.getSelectedItem().toString()+"-"+p42.getSelectedItem().toString()+"  "
					+p51.getSelectedItem().toString()+"-"+p52.getSelectedItem().toString()+"  "
					+p61.getSelectedItem().toString()+"-"+p62.getSelectedItem().toString()
					
					;
			String mes_s=null,dia_s=null;
			if(fecha.getMonth()+1<10)
				mes_s="0"+(fecha.getMonth()+1);
			else
				mes_s=""+(fecha.getMonth()+1);
			
			if(fecha.getDayOfMonth()<10)
				dia_s="0"+fecha.getDayOfMonth();
    		else
				dia_s=""+fecha.getDayOfMonth();
			
			String resu = fecha.getYear()+mes_s+dia_s;
			String semanal_ap ="0";
			String premios_ap = "0";
			if(!premio.getText().toString().equals(""))
				premios_ap = (premio.getText().toString());
			
			String precio_ap = precio.getText().toString();
			if(precio.getText().toString().equals(""))
				precio_ap = "1.0";
			
			mApuestaDbHelper.insertApuesta("Quinigol", fecha_sorteo, mes, ""+fecha.getYear(), 
					combinacion, precio_ap , premios_ap, semanal_ap, resu,
					"0", "0", "0");
			mApuestaDbHelper.close();
			setResult(1);
			this.finish();
	    	return true;

	    // The up arrow closes the screen without saving and without setting a result.
	    case android.R.id.home:
	    	finish();
            return true;
		// Any other item is left to the default Activity handling.
		default:
	        return super.onOptionsItemSelected(item);
	    }
	}

	

}
