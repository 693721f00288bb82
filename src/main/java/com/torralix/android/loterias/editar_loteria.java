/*
 * Edits a stored Loteria ticket. onCreate loads the row named by the id extra into an Apuesta,
 * splits its combination into number, fraction and series text fields, and fills the price, prize
 * and date picker. Saving rebuilds the combination and date strings from those fields and
 * overwrites the same row through updateApuesta, then finishes with result 1. Saving comes from
 * BtnSave below API 11 and from the menu_save item otherwise. Field text is stored as typed, with
 * defaults only for a blank price or prize.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class editar_loteria extends Activity{
	
	/**
	 * id is parsed as an integer both to load and to overwrite the row; resd is carried through to
	 * the save unchanged and defaults to "0".
	 */
	String 	sorteo, id, resd;
	
	ImageView logo; 
	
	EditText precio;
	EditText premio;
	
	/**
	 * The three parts are joined on save as "numero   F: fraccion   S: serie" and split apart
	 * again in onCreate.
	 */
	EditText numero,fraccion,serie;
	
	//GuardarBtn
	ImageView guardar;
	
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anadir_loteria);

		//AdMob
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		//AdMob
		
    	//DetectVersion
    	int version = Integer.valueOf(Build.VERSION.SDK);    	
    	
    	// API level below 11 uses the layout's own back and save images; newer versions show an up
    	// arrow and save through the options menu.
    	if (version < 11){
    		//BtnPanel and Slide
    	    ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
    	    guardar = (ImageView) findViewById(R.id.BtnSave);
    	    icono.setOnClickListener(new View.OnClickListener(){
    			public void onClick(View arg0) {
    				finish();
    			}
    	    });	
      	    // numero, fraccion, serie, precio, premio and fecha are all assigned later in
      	    // onCreate, which completes before a click can be handled.
      	    guardar.setOnClickListener(new View.OnClickListener(){
    			public void onClick(View view) {
    					ApuestaDBAdapter db = new ApuestaDBAdapter(editar_loteria.this);
    					db.open();   
    					String 	dia = String.valueOf(fecha.getDayOfMonth()),
    						mes_actual = String.valueOf(fecha.getMonth() + 1),
    						ano_actual = String.valueOf(fecha.getYear());
    					
    					// Unpadded day/month/year in the slash form that onCreate parses back.
    					String fecha_sorteo = dia + "/" + mes_actual + "/" + ano_actual;
    					String mes = "";
    					// Spanish name for the zero-based month; stays empty only for a month
    					// outside 0 to 11.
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
    					
    					// Empty parts still keep their markers, e.g. a blank series gives "12345
    					// F: 3   S: ", which the loading code handles through its catch branch.
    					String combinacion = numero.getText().toString() + "   F: " + fraccion.getText().toString() + "   S: " + serie.getText().toString();
    					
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
    			        
    			        // Zero-padded year, month and day, so the key sorts in date order.
    			        String resu = fecha.getYear() + mes_s + dia_s;
    			        
    			        String semanal_ap = "0";
    			     
    					String premios_ap = "0", precio_ap;
    					
    					if(!premio.getText().toString().equals("")) premios_ap = premio.getText().toString();
    					
    			        precio_ap = precio.getText().toString();
    			        // Blank price defaults to "6.0" and blank prize to "0".
    			        if(precio.getText().toString().equals("")) precio_ap = "6.0";

    					// Overwrites row id with game "Loteria"; the last two result columns are
    					// reset to "0".
    					db.updateApuesta(Integer.valueOf(id), "Loteria", fecha_sorteo, mes, String.valueOf(fecha.getYear()), combinacion, precio_ap, premios_ap, semanal_ap, resu, resd, "0", "0");

    	    			db.close();
    	    			// Result code 1 tells the caller a save happened.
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
        
    	
    	// Expects an extras bundle on the intent; id must be present and numeric.
    	if(getIntent().getExtras().getString("sorteo") != null) 
    	sorteo = getIntent().getExtras().getString("sorteo");
    	
    	id = getIntent().getExtras().getString("id");
    	
    	if(getIntent().getExtras().getString("resd") != null)
    	resd = getIntent().getExtras().getString("resd");
    	else resd = "0";
    	
    	Apuesta apuesta = new Apuesta();
		ApuestaDBAdapter db = new ApuestaDBAdapter(editar_loteria.this);
		db.open();
		// Copies columns 0 to 12; with several rows the last one read wins.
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
		logo.setImageResource(R.drawable.ln);
		//Logo
	    		
        //Apuesta
		String combinacion_lt = apuesta.getCombinacion().replace("   F:", "");
		combinacion_lt = combinacion_lt.replace("   S:", "");

		String spt[] = combinacion_lt.split(" ");
		
		numero = (EditText) findViewById(R.id.etDecimo);
        fraccion = (EditText) findViewById(R.id.etFrac);
        serie = (EditText) findViewById(R.id.etSerie);

		// String.split drops trailing empty tokens, so a blank series or fraction leaves fewer
		// than three entries and the later index throws ArrayIndexOutOfBoundsException after the
		// earlier fields were already set.
		try{
        numero.setText(spt[0]);
        fraccion.setText(spt[1]);
        serie.setText(spt[2]);
		} 
		catch(Exception ex)
		{
			// Two tokens means number and fraction were filled, so only the series is cleared; one
			// token clears fraction and series; otherwise no token exists and all three are
			// cleared.
			if(spt.length == 2)
			{
		        serie.setText("");
			}
			else if(spt.length == 1)
			{
		        serie.setText("");
		        fraccion.setText("");
			}
			else
			{
				 serie.setText("");
			     fraccion.setText("");
			     numero.setText("");
		    }
		}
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
        
    	// Drops any weekly suffix, then converts the one-based stored month to the picker's
    	// zero-based month, e.g. day 5, month 3 becomes updateDate(year, 2, 5).
    	String[] fecha_nueva = (apuesta.getFecha().replace(" (Semanal)", "")).split("/");
        
    	int fecha_int_f = Integer.valueOf(fecha_nueva[2]);
    	int fecha_int_m = Integer.valueOf(fecha_nueva[1]) - 1;
    	int fecha_int_d = Integer.valueOf(fecha_nueva[0]);
    	
    	fecha.updateDate(fecha_int_f, fecha_int_m, fecha_int_d);
    	//Fecha
    }
    

	/**
	 * Set in onCreate and read by both save paths.
	 */
	DatePicker fecha;
	
	//Menus
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_anadir, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
       switch (item.getItemId())
       {
           // Up arrow closes without saving, so no result code is set.
           case android.R.id.home:
               finish();
               return true;
           // Same steps as the BtnSave handler in onCreate, with the "6.0" default price, so both
           // paths write the same row content.
           case R.id.menu_save:
               
               //Guardar
            	ApuestaDBAdapter db = new ApuestaDBAdapter(editar_loteria.this);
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
    					
    					String combinacion = numero.getText().toString() + "   F: " + fraccion.getText().toString() + "   S: " + serie.getText().toString();
    					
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
    			        if(precio.getText().toString().equals("")) precio_ap = "6.0";

    					db.updateApuesta(Integer.valueOf(id), "Loteria", fecha_sorteo, mes, String.valueOf(fecha.getYear()), combinacion, precio_ap, premios_ap, semanal_ap, resu, resd, "0", "0");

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
