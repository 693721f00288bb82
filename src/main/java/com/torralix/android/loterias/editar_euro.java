/*
 * Lets the user edit one stored bet: five main numbers, two extra numbers, draw date, weekly flag,
 * price and prize. onCreate reads the "sorteo", "id" and "resd" intent extras, loads the row for
 * that id through ApuestaDBAdapter and fills the form from it. Saving rebuilds the stored strings
 * from the widgets, calls updateApuesta, returns result 1 and finishes. There are two save paths
 * with the same body: an image button wired only below API 11, and the action-bar menu item
 * otherwise.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

public class editar_euro extends Activity{
	
	ImageView logo, guardar;
	Spinner ball1, ball2, ball3, ball4, ball5, ballr1, ballr2;
	Button aleatorio;
	EditText premio, precio;
	DatePicker fecha;
	CheckBox semanal;
	/**
	 * Set from intent extras in onCreate and passed unchanged to updateApuesta on save; a missing
	 * "resd" extra becomes "0".
	 */
	String sorteo, id, resd;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_euro);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		// Build.VERSION.SDK is the API level as a string. Below 11 the layout's own back and save
		// images are wired; from 11 on, the action bar's up button and menu take over.
		int sdk = Integer.valueOf(Build.VERSION.SDK);
	    if(sdk < 11){
	    	ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			guardar = (ImageView) findViewById(R.id.BtnSave);		
				
			icono.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	finish();
			    }
			});
			
			guardar.setOnClickListener(new OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	// The listener runs only after onCreate has finished, so fecha, semanal and
			    	// the spinners are already assigned when it reads them.
			    	int y = fecha.getYear();
			   		int m = fecha.getMonth();
			   		int d = fecha.getDayOfMonth();
			   		GregorianCalendar cal = new GregorianCalendar(y, m, d);
			   		
			   		// DAY_OF_WEEK counts from Sunday = 1, so 6 means Friday.
			   		int dia_s = cal.get(Calendar.DAY_OF_WEEK);
			    	
			   		// Weekly bets must start on a Friday draw
			    	if(semanal.isChecked()==true && dia_s != 6){
			    		Toast.makeText(getBaseContext(), 
			        			"Selecciona la fecha del sorteo del viernes", 
			        			Toast.LENGTH_SHORT).show();
			    	}
			    	else {
			    	
				    	ApuestaDBAdapter db = new ApuestaDBAdapter(editar_euro.this);
			    		db.open();
			    		
			    		// Unpadded day/month/year text. Month is 0-based in DatePicker, so for
			    		// month index 2 this stores "3". onCreate splits this format on "/" when
			    		// the screen loads.
			    		String fecha_sorteo = "" + fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
						String mes = "";
						
						switch (fecha.getMonth()) {
						    case 0:  mes = "Enero"; break;
						    case 1:  mes = "Febrero"; break;
						    case 2:  mes = "Marzo"; break;
						    case 3:  mes = "Abril"; break;
						    case 4:  mes = "Mayo";  break;
						    case 5:  mes = "Junio"; break;
						    case 6:  mes = "Julio"; break;
						    case 7:  mes = "Agosto"; break;
						    case 8:  mes = "Septiembre"; break;
						    case 9:  mes = "Octubre"; break;
						    case 10:  mes = "Noviembre"; break;
						    case 11:  mes = "Diciembre"; break;
						}
			    		    		
			    		// Stored format is "n1 n2 n3 n4 n5   E: e1 e2". onCreate relies on this
			    		// exact "   E:" separator to split it back into seven values.
			    		String combinacion = ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString() + " " + ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString() + "   E: " + ballr1.getSelectedItem().toString() + " " + ballr2.getSelectedItem().toString();
			    		
				    	String mes_s, dia_s2, resu;
						// Zero-padding makes the key sort as text. For example, day 7 with month
						// index 2 gives mes_s "03" and dia_s2 "07", so resu is the year followed
						// by "0307".
						if ( (fecha.getMonth()+1) < 10 ) 
							mes_s = "0" + (fecha.getMonth()+1);
						else mes_s = "" + (fecha.getMonth()+1);
						
						if ( fecha.getDayOfMonth() < 10 )
							dia_s2 = "0" + fecha.getDayOfMonth();
						else dia_s2 = "" + fecha.getDayOfMonth();
					    
					    // yyyyMMdd key
					    resu = fecha.getYear() + mes_s + dia_s2;
					    
			    		
						String semanal_valor = "0";
					    // The " (Semanal)" suffix on the date text is stripped again in onCreate
					    // before parsing.
					    if(semanal.isChecked() == true){
							semanal_valor = "1";
							fecha_sorteo = fecha_sorteo + " (Semanal)";
						}
					    
					    String premios = "0";
					    if (premio.getText().toString().equals("") == false)
					    	premios = premio.getText().toString();
					    
					    String precio_valor = precio.getText().toString();
					    
					    // An empty price falls back to "4.0" for weekly bets and "2.0" otherwise.
					    // An empty prize was already replaced with "0" above.
					    if (precio.getText().toString().equals(""))
					    	if (semanal.isChecked()==true)
					    		precio_valor = "4.0";
					    	else precio_valor = "2.0";
			    		
						// The last two values are always written as "0", so whatever was loaded
						// into rest and resc is not carried over. id must parse as an integer.
						db.updateApuesta(Integer.valueOf(id), sorteo, fecha_sorteo, mes, "" + fecha.getYear(), 
						    		combinacion, precio_valor, premios, semanal_valor, resu, resd, "0", "0");
			    		
			    		db.close();
						// Result code 1 tells the calling activity that the row changed. Leaving
						// by the back icon sets no result.
						setResult(1);
			    		finish();
			    	}
			
			    }
			
			});
	    }
		else{
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}	
		
		sorteo = getIntent().getExtras().getString("sorteo");
		id = getIntent().getExtras().getString("id");
		resd = getIntent().getExtras().getString("resd");
		
		if (resd == null)
			resd = "0";
		
		Apuesta apuesta = new Apuesta();
		ApuestaDBAdapter db = new ApuestaDBAdapter(this);
		db.open();
		
		// Columns are read by position 0 to 12, so their order must match the cursor returned by
		// getApuesta.
		Cursor c = db.getApuesta(Integer.valueOf(id));
	       
	    if (c.getCount() > 0) {
			if (c.moveToFirst()){
				// If several rows come back, each overwrites the previous values and the last row
				// wins.
				do{
					apuesta.setValorId(c.getString(0));
					apuesta.setJuego(c.getString(1));
					apuesta.setFecha(c.getString(2));
					apuesta.setMes(c.getString(3));
					apuesta.setAno(c.getString(4));
					apuesta.setCombinacion(c.getString(5));
					apuesta.setPrecio(c.getString(6));
					apuesta.setPremio(c.getString(7));
					apuesta.setSemanal(c.getString(8));
					apuesta.setResu(c.getString(9));
					apuesta.setResd(c.getString(10));
					apuesta.setRest(c.getString(11));
					apuesta.setResc(c.getString(12));
				}while (c.moveToNext());
			}
		}
			
		db.close();
		
		logo = (ImageView) findViewById(R.id.logo);
		logo.setImageResource(R.drawable.em);
		
		ball1 = (Spinner) findViewById(R.id.ball1);
		ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3);
		ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5);
		
		ballr1 = (Spinner)findViewById(R.id.balle1);
		ballr2 = (Spinner)findViewById(R.id.balle2);
		
		// One adapter is shared by the five main spinners and a second by the two extra spinners.
		// The adapters must be set before the setSelection calls below.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.numeros_euro, R.layout.spinner_textview);  
		adapter.setDropDownViewResource(R.layout.spinner_textview);  
		ball1.setAdapter(adapter);
		ball2.setAdapter(adapter);
		ball3.setAdapter(adapter);
		ball4.setAdapter(adapter);
		ball5.setAdapter(adapter);
		
		ArrayAdapter<CharSequence> adapter_e = ArrayAdapter.createFromResource(this, R.array.numeros_est, R.layout.spinner_textview);  
		adapter_e.setDropDownViewResource(R.layout.spinner_textview);  
		ballr1.setAdapter(adapter_e);
		ballr2.setAdapter(adapter_e);
		
		String[] letras;
    	// Removing "   E:" leaves one space between the fifth main number and the first extra
    	// number. The split therefore yields seven tokens: indices 0 to 4 are main numbers and 5
    	// and 6 are extra numbers.
    	letras = apuesta.getCombinacion().replace("   E:", "").split(" ");
		
        // Each spinner position is the stored number minus one. For example, "12" selects position
        // 11.
        ball1.setSelection( (Integer.valueOf(letras[0])-1) );
		ball2.setSelection( (Integer.valueOf(letras[1])-1) );
		ball3.setSelection( (Integer.valueOf(letras[2])-1) );
		ball4.setSelection( (Integer.valueOf(letras[3])-1) );
		ball5.setSelection( (Integer.valueOf(letras[4])-1) );
		
		ballr1.setSelection( (Integer.valueOf(letras[5])-1) );
		ballr2.setSelection( (Integer.valueOf(letras[6])-1) );
		
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		
		precio = (EditText) findViewById(R.id.etPrecio);
		precio.setText(apuesta.getPrecio());
		
		premio = (EditText) findViewById(R.id.etPremio);
		premio.setText(apuesta.getPremio());
		
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		
		String fecha_nueva = apuesta.getFecha();
		fecha_nueva = fecha_nueva.replace(" (Semanal)", "");
		// Stored as d/m/yyyy, so date[0] is the day, date[1] the 1-based month and date[2] the
		// year. The month is reduced by one because updateDate takes a 0-based month.
		String[] date = fecha_nueva.split("/");
		
		int year = Integer.valueOf(date[2]);
		int month = Integer.valueOf(date[1])-1;
		int day = Integer.valueOf(date[0]);
		fecha.updateDate(year, month, day);
		
		semanal = (CheckBox) findViewById(R.id.cbSemanal);
		
		// The checkbox is only ever turned on here, never off, since the layout state is the
		// starting point.
		if (apuesta.getSemanal().equals("1"))
			semanal.setChecked(true);
		
		aleatorio.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	
		    	// Shuffling positions 0 to 49 and taking the first five gives five distinct
		    	// spinner positions, so no main number repeats. The main adapter needs at least 50
		    	// entries for these positions to exist.
		    	ArrayList<Integer> array = new ArrayList<Integer>();
		        for (int i = 0; i < 50; ++i) {
		            array.add(i);
		        }
		        Collections.shuffle(array);
		        
		        // The same scheme over positions 0 to 10 gives the two extra spinners two
		        // different values.
		        ArrayList<Integer> array2 = new ArrayList<Integer>();
		        for (int i = 0; i < 11; ++i) {
		            array2.add(i);
		        }
		        Collections.shuffle(array2);
		    	
		    	ball1.setSelection(array.get(0));
				ball2.setSelection(array.get(1));
				ball3.setSelection(array.get(2));
				ball4.setSelection(array.get(3));
				ball5.setSelection(array.get(4));
				
				ballr1.setSelection(array2.get(0));
				ballr2.setSelection(array2.get(1));
				
		    }
		
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    // The menu is inflated on every API level, but the home button is enabled only when the
	    // action bar is configured in onCreate.
	    inflater.inflate(R.menu.menu_anadir, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // app icon in action bar clicked; close this screen
	            finish();
	            return true;
	        case R.id.menu_save:
	        {
	        	// Same validation and save sequence as the image-button listener in onCreate; any
	        	// change to the stored formats must be made in both places.
	        	int y = fecha.getYear();
	        	int m = fecha.getMonth();
	        	int d = fecha.getDayOfMonth();
	        	GregorianCalendar cal = new GregorianCalendar(y, m, d);
	        
	        	int dia_s = cal.get(Calendar.DAY_OF_WEEK);
	        	
	        	// Weekly bets must start on a Friday draw
	        	if(semanal.isChecked()==true && dia_s != 6){
	    			Toast.makeText(getBaseContext(), 
	    					"Selecciona la fecha del sorteo del viernes", 
	    					Toast.LENGTH_SHORT).show();
	    		}
	        	else {
	    	    	ApuestaDBAdapter db = new ApuestaDBAdapter(this);
	    	    	db.open();
	    	    					 
	    	    	String fecha_sorteo = "" + fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
		        	String mes = "";
		        	
		        	switch (fecha.getMonth()) {
		        	    case 0:  mes = "Enero"; break;
		        	    case 1:  mes = "Febrero"; break;
		        	    case 2:  mes = "Marzo"; break;
		        	    case 3:  mes = "Abril"; break;
		        	    case 4:  mes = "Mayo";  break;
		        	    case 5:  mes = "Junio"; break;
		        	    case 6:  mes = "Julio"; break;
		        	    case 7:  mes = "Agosto"; break;
		        	    case 8:  mes = "Septiembre"; break;
		        	    case 9:  mes = "Octubre"; break;
		        	    case 10:  mes = "Noviembre"; break;
		        	    case 11:  mes = "Diciembre"; break;
		        	}
	    	    						   		    		
	    	    	String combinacion = ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString() + " " + ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString() + "   E: " + ballr1.getSelectedItem().toString() + " " + ballr2.getSelectedItem().toString();
	    		    	
	    	    	String mes_s, dia_s2, resu;
		        	if ( (fecha.getMonth()+1) < 10 ) 
		        		mes_s = "0" + (fecha.getMonth()+1);
		        	else mes_s = "" + (fecha.getMonth()+1);
		        	
		        	if ( fecha.getDayOfMonth() < 10 )
		        		dia_s2 = "0" + fecha.getDayOfMonth();
		        	else dia_s2 = "" + fecha.getDayOfMonth();
		        	
		          
		        	// yyyyMMdd key
		        	resu = fecha.getYear() + mes_s + dia_s2;
		        	
		        	String semanal_valor = "0";
		        	if(semanal.isChecked() == true){
						semanal_valor = "1";
						fecha_sorteo = fecha_sorteo + " (Semanal)";
					}
	    	    	
		        	String premios = "0";
					if (premio.getText().toString().equals("") == false)
						premios = premio.getText().toString();
					
					String precio_valor = precio.getText().toString();
					    
					if (precio.getText().toString().equals(""))
					   	if (semanal.isChecked()==true)
					   		precio_valor = "4.0";
					   	else precio_valor = "2.0";
		        	
					// As in the other save path, rest and resc are written as "0" and resd is
					// passed through.
					db.updateApuesta(Integer.valueOf(id), sorteo, fecha_sorteo, mes, "" + fecha.getYear(), 
					    	combinacion, precio_valor, premios, semanal_valor, resu, resd, "0", "0");
	    	    	
	    	    	db.close();
	    	    	setResult(1);
	        		finish();
	        	}
	        	
	        } break;
	            
	    }
	    // The save case breaks out of the switch rather than returning true, so it returns the
	    // superclass result. Every other item also reaches this line.
	    return super.onOptionsItemSelected(item);
	}
}
