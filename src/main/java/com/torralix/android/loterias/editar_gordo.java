/*
 * Edits a stored El Gordo bet. onCreate reads the row whose id arrives in the intent extras into
 * an Apuesta, then fills five number spinners, a reintegro spinner, the price and prize fields and
 * a date picker from it. Saving reads those widgets back, rebuilds the combination and date
 * strings and overwrites the same row through ApuestaDBAdapter.updateApuesta, then finishes with
 * result 1. Saving is triggered by the BtnSave image below API 11 and by the menu_save action item
 * otherwise. The random button only changes spinner selections, so nothing is stored until a save.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class editar_gordo extends Activity{
	
	/**
	 * id is the row key kept as text and parsed with Integer.valueOf both when loading and when
	 * saving, so it must be numeric; resd is written back unchanged on save and becomes "0" when
	 * the extra is absent.
	 */
	String 	sorteo, id, resd;
	
	ImageView logo; 
	
	EditText precio;
	EditText premio;
	
	CheckBox semanal;
	
	/**
	 * ball1 to ball5 hold the main numbers and ballr the reintegro; the text of each selected item
	 * is what gets saved.
	 */
	Spinner ball1, ball2, ball3, ball4, ball5, ballr;
	Button aleatorio;
	
	//GuardarBtn
	ImageView guardar;
	
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anadir_gordo);

		//AdMob
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		//AdMob
		
    	//DetectVersion
    	int version = Integer.valueOf(Build.VERSION.SDK);    	
    	
    	// Build.VERSION.SDK is the API level as a string. Below 11 the layout's own BtnSlide and
    	// BtnSave images act as back and save; from 11 on an up arrow is shown and saving goes
    	// through the options menu.
    	if (version < 11){
    		//BtnPanel and Slide
    	    ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
    	    guardar = (ImageView) findViewById(R.id.BtnSave);
    	    // Back image closes without saving, so the caller gets no result code 1.
    	    icono.setOnClickListener(new View.OnClickListener(){
    			public void onClick(View arg0) {
    				finish();
    			}
    	    });	
      	    // Every widget, fecha included, is read at click time; fecha is only assigned further
      	    // down in onCreate, which is finished before any click can arrive.
      	    guardar.setOnClickListener(new View.OnClickListener(){
    			public void onClick(View view) {
    					ApuestaDBAdapter db = new ApuestaDBAdapter(editar_gordo.this);
    					db.open();   
    					String 	dia = String.valueOf(fecha.getDayOfMonth()),
    						mes_actual = String.valueOf(fecha.getMonth() + 1),
    						ano_actual = String.valueOf(fecha.getYear());
    					
    					// Unpadded day/month/year, the same slash form that onCreate splits when
    					// loading, e.g. day 5 of month index 2 gives "5/3/" plus the year.
    					String fecha_sorteo = dia + "/" + mes_actual + "/" + ano_actual;
    					String mes = "";
    					// Maps the zero-based DatePicker month to a Spanish month name for the
    					// separate month column; mes stays empty only for a value outside 0 to 11.
    					switch (fecha.getMonth()){
    					case 0:
    						mes = "Enero";
    						break;
    					case 1:
    						mes = "Febrero";
    						break;
    					case 2:
    						mes = "Marzo";
    						break;
    					case 3:
    						mes = "Abril";
    						break;
    					case 4: 
    						mes = "Mayo";
    						break;
    					case 5:
    						mes = "Junio";
    						break;
    					case 6:
    						mes = "Julio";
    						break;
    					case 7:
    						mes = "Agosto";
    						break;
    					case 8:
    						mes = "Septiembre";
    						break;
    					case 9:
    						mes = "Octubre";
    						break;
    					case 10:
    						mes = "Noviembre";
    						break;
    					case 11:
    						mes = "Diciembre";
    						break;
    					}
    					
    					// Produces "a b c d e   R: r", the exact layout onCreate strips and splits
    					// when the record is reopened.
    					String combinacion = ball1.getSelectedItem().toString() + " "  + ball2.getSelectedItem().toString() + " "  + ball3.getSelectedItem().toString() + " "  + ball4.getSelectedItem().toString() + " "  + ball5.getSelectedItem().toString() + "   R: " + ballr.getSelectedItem().toString();
    			 		
    					String mes_s;

    			        if((fecha.getMonth() + 1)<10){
    			        	mes_s = "0" + (fecha.getMonth()+1);
    			        }
    			        else {
    			        	mes_s = ""+(fecha.getMonth()+1);
    			        }
    			        
    			        String dia_s;
    			        
    			        if((fecha.getDayOfMonth())<10){
    			        	dia_s = "0"+fecha.getDayOfMonth();
    			        }
    			        else {
    			        	dia_s = ""+fecha.getDayOfMonth();
    			        }
    			        
    			        // Zero-padded year, month, day key, e.g. month index 2 and day 5 give the
    			        // year followed by "0305", so string order follows date order.
    			        String resu = fecha.getYear() + mes_s + dia_s;
    			        
    			        // The weekly flag is written as "0" and fecha_sorteo carries no "
    			        // (Semanal)" suffix.
    			        String semanal_ap = "0";
    			     
    					String premios_ap = "0", precio_ap;
    					
    					// Blank prize is stored as "0" and blank price as "1.5"; any other text is
    					// stored as typed.
    					if(!premio.getText().toString().equals("")) premios_ap = premio.getText().toString();
    					
    			        precio_ap = precio.getText().toString();
    			        if(precio.getText().toString().equals("")) precio_ap = "1.5";

    					// Overwrites row id with game "El Gordo" and the rebuilt fields; the last
    					// two result columns are reset to "0" while resd keeps the value read at
    					// start.
    					db.updateApuesta(Integer.valueOf(id), "El Gordo", fecha_sorteo, mes, String.valueOf(fecha.getYear()), combinacion, precio_ap, premios_ap, semanal_ap, resu, resd, "0", "0");

    	    			db.close();
    	    			// Result code 1 tells the caller a save happened; the other exits finish
    	    			// without setting it, which leaves RESULT_CANCELED.
    	    			setResult(1);
    					finish();
    					
    			}
    	    });	   
    	}
    	else {
    		//PanelSuperior
    		ActionBar actionBar = getActionBar();
    		actionBar.setDisplayHomeAsUpEnabled(true);
    	}
        
    	
    	// Assumes the intent carries an extras bundle; getExtras() being null would stop onCreate
    	// here.
    	if(getIntent().getExtras().getString("sorteo") != null) 
    	sorteo = getIntent().getExtras().getString("sorteo");
    	
    	id = getIntent().getExtras().getString("id");
    	
    	if(getIntent().getExtras().getString("resd") != null)
    	resd = getIntent().getExtras().getString("resd");
    	else resd = "0";
    	
    	Apuesta apuesta = new Apuesta();
		ApuestaDBAdapter db = new ApuestaDBAdapter(editar_gordo.this);
		db.open();
		// Copies columns 0 to 12 into the Apuesta; if several rows come back the last one wins,
		// and the parsing below relies on a row having been found.
		Cursor cursor = db.getApuesta(Integer.valueOf(id));
		
		if (cursor.getCount()>0){ 
			if (cursor.moveToFirst())
			    {
			    		do{ 
			    			apuesta.setValorId(cursor.getString(0));
			    			apuesta.setJuego(cursor.getString(1));
			    			apuesta.setFecha(cursor.getString(2));
			    			apuesta.setMes(cursor.getString(3));
			    			apuesta.setAno(cursor.getString(4));
			    			apuesta.setCombinacion(cursor.getString(5));
			    			apuesta.setPrecio(cursor.getString(6));
			    			apuesta.setPremio(cursor.getString(7));
			    			apuesta.setSemanal(cursor.getString(8));
			    			apuesta.setResu(cursor.getString(9));
			    			apuesta.setResd(cursor.getString(10));	
			    			apuesta.setRest(cursor.getString(11));
			    			apuesta.setResc(cursor.getString(12));
			    		} while (cursor.moveToNext());
			    }
		 }
		db.close();
		
		//Logo
		logo = (ImageView) findViewById(R.id.logo);
		logo.setImageResource(R.drawable.eg);
		//Logo
    	
		//Spinners1	
    	ball1 = (Spinner) findViewById(R.id.ball1);
    	ball2 = (Spinner) findViewById(R.id.ball2);
    	ball3 = (Spinner) findViewById(R.id.ball3);
    	ball4 = (Spinner) findViewById(R.id.ball4);
    	ball5 = (Spinner) findViewById(R.id.ball5);
        
    	ballr = (Spinner) findViewById(R.id.ballr);
    	
        // One adapter built from numeros_gordo serves all five main spinners; the reintegro
        // spinner gets its own adapter from numeros_rein.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		this, R.array.numeros_gordo, R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinner_textview);		
		ball1.setAdapter(adapter);
		ball2.setAdapter(adapter);
		ball3.setAdapter(adapter);
		ball4.setAdapter(adapter);
		ball5.setAdapter(adapter);
		
		adapter = ArrayAdapter.createFromResource(
				this, R.array.numeros_rein, R.layout.spinner_textview);
				adapter.setDropDownViewResource(R.layout.spinner_textview);		
		ballr.setAdapter(adapter);
		//Spinners1	
		
		//Apuesta
		String combinacion_spp = apuesta.getCombinacion().replace("   R:", "");
		String bolast[] = combinacion_spp.split(" ");
		
		//Do for String to Integer
		int bola1s = Integer.valueOf(bolast[0]);
		int bola2s = Integer.valueOf(bolast[1]);
		int bola3s = Integer.valueOf(bolast[2]);
		int bola4s = Integer.valueOf(bolast[3]);
		int bola5s = Integer.valueOf(bolast[4]);
		
		int bola6s = Integer.valueOf(bolast[5]);
		
		// Main numbers are selected at value minus one and the reintegro at its value as is, e.g.
		// main 7 goes to index 6 and reintegro 7 to index 7; these offsets must match how the two
		// arrays are ordered.
		ball1.setSelection(bola1s-1);
        ball2.setSelection(bola2s-1);
        ball3.setSelection(bola3s-1);
        ball4.setSelection(bola4s-1);
        ball5.setSelection(bola5s-1);
        
        ballr.setSelection(bola6s);
        
        //Button
	    aleatorio = (Button) findViewById(R.id.btAleatorio);	    
	    //Button
		  
		//Precio
        precio = (EditText) findViewById(R.id.etPrecio);
        precio.setText(apuesta.getPrecio());
        //Precio
        
        //premio
        premio = (EditText) findViewById(R.id.etPremio);
        premio.setText(apuesta.getPremio());
        //Premio
        
        //Fecha
        fecha = (DatePicker) findViewById(R.id.dpFecha);
        
    	// A weekly suffix is dropped before splitting; month minus one converts to the
    	// DatePicker's zero-based month, e.g. "5/3/" plus a year becomes updateDate(year, 2, 5).
    	String[] fecha_nueva = (apuesta.getFecha().replace(" (Semanal)", "")).split("/");
        
    	int fecha_int_f = Integer.valueOf(fecha_nueva[2]);
    	int fecha_int_m = Integer.valueOf(fecha_nueva[1]) - 1;
    	int fecha_int_d = Integer.valueOf(fecha_nueva[0]);
    	
    	fecha.updateDate(fecha_int_f, fecha_int_m, fecha_int_d);
    	//Fecha
		
        
        aleatorio.setOnClickListener(new View.OnClickListener(){
 
		public void onClick(View arg0) {
			
			// Shuffling indexes 0 to 53 and taking the first five gives five distinct positions,
			// so no main number repeats; numeros_gordo needs at least 54 entries for every index
			// to be valid.
			ArrayList<Integer> positions = new ArrayList<Integer>();
			
			int i;
			  for(i=0; i<54; i++){
			    positions.add(i);
			  }
			  Collections.shuffle(positions);
			
			ArrayList<Integer> positions2 = new ArrayList<Integer>();
			
			  // The reintegro is picked independently from indexes 0 to 9.
			  for(i=0; i<10; i++){
			    positions2.add(i);
			  }
			  Collections.shuffle(positions2);
			
			  ball1.setSelection(positions.get(0));
		      ball2.setSelection(positions.get(1));
		      ball3.setSelection(positions.get(2));
		      ball4.setSelection(positions.get(3));
		      ball5.setSelection(positions.get(4));
		      
		      ballr.setSelection(positions2.get(0));
			}
		});	
    	
        
    }
    

	/**
	 * Assigned in onCreate and read by both save paths.
	 */
	DatePicker fecha;
	
	//Menus
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        // menu_anadir supplies the menu_save item used below.
        menuInflater.inflate(R.menu.menu_anadir, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
       switch (item.getItemId())
       {
           // Up arrow closes without saving, leaving the result code unset.
           case android.R.id.home:
               finish();
               return true;
           // Runs the same steps as the BtnSave handler in onCreate, including the "1.5" default
           // price, so both save paths write identical rows.
           case R.id.menu_save:
               
               //Guardar
            	
    					ApuestaDBAdapter db = new ApuestaDBAdapter(editar_gordo.this);
    					db.open();   
    					String 	dia = String.valueOf(fecha.getDayOfMonth()),
    						mes_actual = String.valueOf(fecha.getMonth() + 1),
    						ano_actual = String.valueOf(fecha.getYear());
    					
    					String fecha_sorteo = dia + "/" + mes_actual + "/" + ano_actual;
    					String mes = "";
    					switch (fecha.getMonth()){
    					case 0:
    						mes = "Enero";
    						break;
    					case 1:
    						mes = "Febrero";
    						break;
    					case 2:
    						mes = "Marzo";
    						break;
    					case 3:
    						mes = "Abril";
    						break;
    					case 4: 
    						mes = "Mayo";
    						break;
    					case 5:
    						mes = "Junio";
    						break;
    					case 6:
    						mes = "Julio";
    						break;
    					case 7:
    						mes = "Agosto";
    						break;
    					case 8:
    						mes = "Septiembre";
    						break;
    					case 9:
    						mes = "Octubre";
    						break;
    					case 10:
    						mes = "Noviembre";
    						break;
    					case 11:
    						mes = "Diciembre";
    						break;
    					}
    					
    					String combinacion = ball1.getSelectedItem().toString() + " "  + ball2.getSelectedItem().toString() + " "  + ball3.getSelectedItem().toString() + " "  + ball4.getSelectedItem().toString() + " "  + ball5.getSelectedItem().toString() + "   R: " + ballr.getSelectedItem().toString();
    			 		
    					String mes_s;

    			        if((fecha.getMonth() + 1)<10){
    			        	mes_s = "0" + (fecha.getMonth()+1);
    			        }
    			        else {
    			        	mes_s = ""+(fecha.getMonth()+1);
    			        }
    			        
    			        String dia_s;
    			        
    			        if((fecha.getDayOfMonth())<10){
    			        	dia_s = "0"+fecha.getDayOfMonth();
    			        }
    			        else {
    			        	dia_s = ""+fecha.getDayOfMonth();
    			        }
    			        
    			        String resu = fecha.getYear() + mes_s + dia_s;
    			        
    			        String semanal_ap = "0";
    			     
    					String premios_ap = "0", precio_ap;
    					
    					if(!premio.getText().toString().equals("")) premios_ap = premio.getText().toString();
    					
    			        precio_ap = precio.getText().toString();
    			        if(precio.getText().toString().equals("")) precio_ap = "1.5";

    					db.updateApuesta(Integer.valueOf(id), "El Gordo", fecha_sorteo, mes, String.valueOf(fecha.getYear()), combinacion, precio_ap, premios_ap, semanal_ap, resu, resd, "0", "0");

    	    			db.close();
    	    			setResult(1);
    					finish();
               
               //Guardar
    					
    					return true;
           default:
               return super.onOptionsItemSelected(item);
       }
    }
    //Menus
}
