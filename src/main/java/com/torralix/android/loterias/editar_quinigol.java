/*
 * Edits one saved Quinigol bet, found by the "id" intent extra. onCreate reads the row through
 * ApuestaDBAdapter and fills twelve spinners, the price and prize fields and the date picker from
 * it. A save rebuilds the stored strings from those widgets, calls updateApuesta on the same id,
 * returns result 1 and finishes. On devices older than Honeycomb, save and back are image views in
 * the layout. On newer ones they are the action bar's menu_save and home items, which run the same
 * save code. The widget fields are assigned in onCreate and only read later by the click and menu
 * handlers.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class editar_quinigol extends Activity {
	/**
	 * Six pairs of spinners; each pair is written as "a-b" and pairs are separated by two spaces
	 * in the stored combination.
	 */
	Spinner p11, p12, p21, p22, p31, p32, p41, p42, p51, p52, p61, p62;
	EditText precio, premio;
	DatePicker fecha;
	Button aleatorio;
	/**
	 * id must be a numeric string because every use parses it with Integer.valueOf; resd falls
	 * back to "0" and is written back unchanged on save.
	 */
	String sorteo, id, resd;
	ImageView logo;
	ImageView guardar;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_quinigol);
		//Creamos el objeto AdView
		AdView adView = (AdView) this.findViewById(R.id.adView);
		//Cargamos la publicidad
		adView.loadAd(new AdRequest.Builder().build());
		
		// The SDK string is parsed and compared with HONEYCOMB; below that level there is no
		// action bar, so the layout's image views act as the back and save controls.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			guardar = (ImageView) findViewById(R.id.BtnSave);
			icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					finish();
				}
			});
			// The handler reads fecha, the spinners, precio and premio, which are assigned further
			// down in onCreate; this works because a click can only happen after onCreate has
			// returned.
			guardar.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(editar_quinigol.this);
					db.open();	
					// Day and month are not zero-padded here, and DatePicker months are
					// zero-based, so 5 March 2014 gives "5/3/2014".
					String fecha_sorteo = "" + fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
					String mes = "";
					// Maps the zero-based month index to its Spanish name; index 2 gives "Marzo".
					switch (fecha.getMonth()) {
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
					// With selections 1,0 2,2 0,1 3,0 1,1 2,0 this gives "1-0  2-2  0-1  3-0  1-1
					// 2-0", the format that the parsing below onCreate's cursor read reverses.
					String combinacion =  p11.getSelectedItem().toString() +
                  			"-" +
                    		p12.getSelectedItem().toString() +
                    		"  " +
                    		p21.getSelectedItem().toString() +
                    		"-" +
                    		p22.getSelectedItem().toString() +
                    		"  " +
                    		p31.getSelectedItem().toString() +
                    		"-" +
                    		p32.getSelectedItem().toString() +
                    		"  " +
                    		p41.getSelectedItem().toString() +
                    		"-" +
                    		p42.getSelectedItem().toString() +
                    		"  " +
                    		p51.getSelectedItem().toString() +
                    		"-" +
                    		p52.getSelectedItem().toString() +
                    		"  " +
                    		p61.getSelectedItem().toString() +
                    		"-" +
                    		p62.getSelectedItem().toString();
					String mes_s;
					// Month and day are zero-padded so resu is always yyyyMMdd; 5 March 2014 gives
					// "20140305".
					if ((fecha.getMonth()+1)<10) {
						mes_s = "0" + (fecha.getMonth()+1);
					}else {
						mes_s = fecha.getMonth()+1 + "";
					}
					String dia_s;
					if (fecha.getDayOfMonth()<10) {
						dia_s = "0" + fecha.getDayOfMonth();
					}else {
						dia_s = fecha.getDayOfMonth() + "";
					}
					String resu = fecha.getYear() + mes_s + dia_s;
					String semanal_ap;
					String premios_ap;
					String precio_ap;
					
					semanal_ap ="0";
                    premios_ap ="0";
                    // An empty prize is stored as "0" and an empty price as "1.0"; any other text
                    // is stored as typed.
                    if (!premio.getText().toString().equals("")) {
                        premios_ap =  premio.getText().toString();
                    }
                    precio_ap = precio.getText().toString();
                    if (precio.getText().toString().equals("")) {
                        precio_ap ="1.0";
                    }
                    
					// semanal and the last two result fields are always written as "0", and
					// fecha_sorteo never carries the " (Semanal)" suffix that the load path
					// strips.
					db.updateApuesta(Integer.valueOf(id), "Quinigol", fecha_sorteo, mes, fecha.getYear()+"", combinacion, precio_ap, premios_ap, semanal_ap, resu, resd, "0", "0");
					db.close();
					// Result code 1 tells the launching activity that the bet was updated.
					setResult(1);
					editar_quinigol.this.finish();
					
				}
			});
		}else {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		// getExtras must be non-null and contain "id"; sorteo is read here but nothing else in
		// this class uses it.
		Bundle extras = getIntent().getExtras();
	    sorteo = extras.getString("sorteo");
	    id = extras.getString("id");
	    resd = extras.getString("resd");
	    
	    if (resd == null) {
	    	resd = "0";
	    }
	    
	    Apuesta apuesta = new Apuesta();
	    
	    ApuestaDBAdapter db = new ApuestaDBAdapter(editar_quinigol.this);
		db.open();	
	    // Each row's columns 0 to 12 are copied into apuesta in order, so if several rows matched,
	    // the last one's values would remain.
	    Cursor c = db.getApuesta(Integer.valueOf(id));
    	if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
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
				} while (c.moveToNext());
			}
    	}
		db.close();
		logo = (ImageView) findViewById(R.id.logo);
		logo.setImageResource(R.drawable.qg);
		
		//Obtenemos los spinners en java
		p11 = (Spinner) findViewById(R.id.p11);
        p12 = (Spinner) findViewById(R.id.p12);
        p21 = (Spinner) findViewById(R.id.p21);
        p22 = (Spinner) findViewById(R.id.p22);
        p31 = (Spinner) findViewById(R.id.p31);
        p32 = (Spinner) findViewById(R.id.p32);
        p41 = (Spinner) findViewById(R.id.p41);
        p42 = (Spinner) findViewById(R.id.p42);
        p51 = (Spinner) findViewById(R.id.p51);
        p52 = (Spinner) findViewById(R.id.p52);
        p61 = (Spinner) findViewById(R.id.p61);
        p62 = (Spinner) findViewById(R.id.p62);
		//Aquí definimos los adapters de los spinners
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(editar_quinigol.this, R.array.numeros_qgol, R.layout.spinner_textview);
		adapter1.setDropDownViewResource(R.layout.spinner_textview);
		p11.setAdapter(adapter1);
		p12.setAdapter(adapter1);
		p21.setAdapter(adapter1);
		p22.setAdapter(adapter1);
		p31.setAdapter(adapter1);
		p32.setAdapter(adapter1);
		p41.setAdapter(adapter1);
		p42.setAdapter(adapter1);
		p51.setAdapter(adapter1);
		p52.setAdapter(adapter1);
		p61.setAdapter(adapter1);
		p62.setAdapter(adapter1);
		
		// Turns the stored combination back into spinner indices. For example, "1-0  M-2" becomes
		// "1-0 M-2", then "1-0 3-2", then "1 0 3 2", giving [1,0,3,2]. The code depends on each
		// numeric label sitting at the index equal to its value and on "M" sitting at index 3.
		String[] results= apuesta.getCombinacion().replace("  ", " ").replace("M", "3").replace("-", " ").split(" ");
		p11.setSelection(Integer.valueOf(results[0]));
		p12.setSelection(Integer.valueOf(results[1]));
		p21.setSelection(Integer.valueOf(results[2]));
		p22.setSelection(Integer.valueOf(results[3]));
		p31.setSelection(Integer.valueOf(results[4]));
		p32.setSelection(Integer.valueOf(results[5]));
		p41.setSelection(Integer.valueOf(results[6]));
		p42.setSelection(Integer.valueOf(results[7]));
		p51.setSelection(Integer.valueOf(results[8]));
		p52.setSelection(Integer.valueOf(results[9]));
		p61.setSelection(Integer.valueOf(results[10]));
		p62.setSelection(Integer.valueOf(results[11]));
		
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);
		precio.setText(apuesta.getPrecio());
		premio = (EditText) findViewById(R.id.etPremio);
		premio.setText(apuesta.getPremio());
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		
		// The stored date is "d/m/yyyy", possibly followed by " (Semanal)". "5/3/2014 (Semanal)"
		// gives year 2014, month 2 (zero-based) and day 5.
		String fecha_vieja = apuesta.getFecha().replace(" (Semanal)", "");
		String[] fecha_nueva = fecha_vieja.split("/");
		int year = Integer.valueOf(fecha_nueva[2]);
		int month = Integer.valueOf(fecha_nueva[1]) - 1;
		int day = Integer.valueOf(fecha_nueva[0]);
		
		fecha.updateDate(year, month, day);

		// Each spinner gets an independent uniform pick from indices 0 to 3. The list 0..3 is
		// reshuffled before each pick and its first element is taken.
		aleatorio.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				ArrayList<Integer> numbers = new ArrayList<Integer>();
				for(int i=0;i<4;i++) {
					 numbers.add(i);
				}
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
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.menu_anadir, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // On Honeycomb and later, the up arrow and the save item arrive here instead of at the
	    // layout's image views.
	    switch (item.getItemId())
	    {
	        case android.R.id.home:
	            finish();
	            return true;
	        // Repeats the pre-Honeycomb save listener step by step, so any change to a stored
	        // format must be made in both places or edits saved on old and new devices will
	        // differ.
	        case R.id.menu_save:
	        	ApuestaDBAdapter db = new ApuestaDBAdapter(editar_quinigol.this);
				db.open();	
				String fecha_sorteo = "" + fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
				String mes = "";
				switch (fecha.getMonth()) {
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
				String combinacion =  p11.getSelectedItem().toString() +
	              		"-" +
	                	p12.getSelectedItem().toString() +
	                	"  " +
	                	p21.getSelectedItem().toString() +
	                	"-" +
	                	p22.getSelectedItem().toString() +
	                	"  " +
	                	p31.getSelectedItem().toString() +
	                	"-" +
	                	p32.getSelectedItem().toString() +
	                	"  " +
	                	p41.getSelectedItem().toString() +
	                	"-" +
	                	p42.getSelectedItem().toString() +
	                	"  " +
	                	p51.getSelectedItem().toString() +
	                	"-" +
	                	p52.getSelectedItem().toString() +
	                	"  " +
	                	p61.getSelectedItem().toString() +
	                	"-" +
	                	p62.getSelectedItem().toString();
				
				String mes_s;
				if ((fecha.getMonth()+1)<10) {
					mes_s = "0" + (fecha.getMonth()+1);
				}else {
					mes_s = fecha.getMonth()+1 + "";
				}
				String dia_s;
				if (fecha.getDayOfMonth()<10) {
					dia_s = "0" + fecha.getDayOfMonth();
				}else {
					dia_s = fecha.getDayOfMonth() + "";
				}
				String resu = fecha.getYear() + mes_s + dia_s;
				String semanal_ap;
				String premios_ap;
				String precio_ap;
				
				semanal_ap ="0";
                premios_ap ="0";
                if (!premio.getText().toString().equals("")) {
                    premios_ap =  premio.getText().toString();
                }
                precio_ap = precio.getText().toString();
                if (precio.getText().toString().equals("")) {
                    precio_ap ="1.0";
                }
                
	            db.updateApuesta(Integer.valueOf(id), "Quinigol", fecha_sorteo, mes, fecha.getYear()+"", combinacion, precio_ap, premios_ap, semanal_ap, resu, resd, "0", "0");
				db.close();
				setResult(1);
				editar_quinigol.this.finish();
	            return true;
	        // Other items go to the default Activity handling.
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
