/*
 * Edits a stored Quiniela bet. onCreate reads the row id from the intent, loads that row into an
 * Apuesta and fills the shared anadir_quiniela layout. The stored combination string sets the
 * fifteen radio groups and the stored date sets the date picker. guardar rebuilds the strings the
 * same way the add screen does and overwrites the row with updateApuesta, keeping resd and
 * resetting the two columns after it to "0". A save returns result code 1.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Edits an existing Quiniela bet: it loads the row by id, fills the form and writes it back
 * through updateApuesta.
 */
public class editar_quiniela extends Activity {
	/**
	 * rg[0] to rg[13] hold the fourteen matches and rg[14] the pleno; each group holds the
	 * buttons 1, X and 2 in that order.
	 */
	RadioGroup[] rg;
	EditText precio, premio;
	DatePicker fecha;
	Button aleatorio;
	/**
	 * id is the row key as text and is parsed with Integer.valueOf for both the load and the
	 * update; resd comes from the "resd" extra and defaults to "0".
	 */
	String sorteo, id, resd;
	ImageView logo;
	ImageView guardar;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_quiniela);
		//Creamos el objeto AdView
		AdView adView = (AdView) this.findViewById(R.id.adView);
		//Cargamos la publicidad
		adView.loadAd(new AdRequest.Builder().build());
		
		if (Integer.valueOf(android.os.Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			guardar = (ImageView) findViewById(R.id.BtnSave);
			icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					finish();
				}
			});
			guardar.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					guardar();
				}
			});
		}else {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		Bundle extras = getIntent().getExtras();
	    sorteo = extras.getString("sorteo");
	    id = extras.getString("id");
	    resd = extras.getString("resd");
	    
	    // A missing "resd" extra becomes "0", so the update always writes a non-null value in that
	    // column.
	    if (resd == null) {
	    	resd = "0";
	    }
	    
	    Apuesta apuesta = new Apuesta();
	    
	    ApuestaDBAdapter db = new ApuestaDBAdapter(editar_quiniela.this);
		db.open();	
	    // Columns 0 to 12 are read by position, so this mapping depends on the column order
	    // getApuesta returns.
	    Cursor c = db.getApuesta(Integer.valueOf(id));
    	if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				// Every row the cursor holds is copied in turn, so the last row's values end up in
				// apuesta.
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
		logo.setImageResource(R.drawable.lq);
		
		rg = new RadioGroup[] {
				(RadioGroup) findViewById(R.id.rg1), (RadioGroup) findViewById(R.id.rg2),
				(RadioGroup) findViewById(R.id.rg3), (RadioGroup) findViewById(R.id.rg4),
				(RadioGroup) findViewById(R.id.rg5), (RadioGroup) findViewById(R.id.rg6),
				(RadioGroup) findViewById(R.id.rg7), (RadioGroup) findViewById(R.id.rg8),
				(RadioGroup) findViewById(R.id.rg9), (RadioGroup) findViewById(R.id.rg10),
				(RadioGroup) findViewById(R.id.rg11), (RadioGroup) findViewById(R.id.rg12),
				(RadioGroup) findViewById(R.id.rg13), (RadioGroup) findViewById(R.id.rg14),
				(RadioGroup) findViewById(R.id.rg15) };
		
		// Dropping "   P:" leaves fifteen signs split on single spaces. In each group the button
		// whose text is the sign gets checked.
		String[] signos = apuesta.getCombinacion().replace("   P:", "").split(" ");
		for (int i = 0; i < 15; i++) {
			for (int j = 0; j < 3; j++) {
				RadioButton boton = (RadioButton) rg[i].getChildAt(j);
				if (boton.getText().toString().equals(signos[i])) boton.setChecked(true);
			}
		}
		
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);
		// Price and prize go back into the fields as stored; guardar applies its defaults again
		// only if a field is left empty.
		precio.setText(apuesta.getPrecio());
		premio = (EditText) findViewById(R.id.etPremio);
		premio.setText(apuesta.getPremio());
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		
		// The weekly suffix comes off before splitting; Quiniela rows store "0" as their weekly
		// flag, so it is normally absent.
		String fecha_vieja = apuesta.getFecha().replace(" (Semanal)", "");
		String[] fecha_nueva = fecha_vieja.split("/");
		int year = Integer.valueOf(fecha_nueva[2]);
		// The stored month is one-based and the DatePicker's is zero-based, so "9/12/..." gives
		// month index 11.
		int month = Integer.valueOf(fecha_nueva[1]) - 1;
		int day = Integer.valueOf(fecha_nueva[0]);
		
		// The date must be set here, because guardar rebuilds the date, month name and yyyymmdd
		// key from the picker.
		fecha.updateDate(year, month, day);

		aleatorio.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				ArrayList<Integer> numbers = new ArrayList<Integer>();
				for(int i=0;i<3;i++) {
					 numbers.add(i);
				}
				// Each group gets an independent random sign, which replaces the signs that were
				// loaded.
				for (int i = 0; i < 15; i++) {
					Collections.shuffle(numbers);
					((RadioButton) rg[i].getChildAt(numbers.get(0))).setChecked(true);
				}
			}
		});
	}

	/**
	 * The sign is the text of the checked button: "1", "X" or "2".
	 */
	private String signo(RadioGroup grupo) {
		return ((RadioButton) findViewById(grupo.getCheckedRadioButtonId())).getText().toString();
	}

	private void guardar() {
		ApuestaDBAdapter db = new ApuestaDBAdapter(editar_quiniela.this);
		db.open();	
		// Same unpadded day/month/year format that onCreate parses when the screen loads.
		String fecha_sorteo = "" + fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
		String mes = "";
		switch (fecha.getMonth()) {
		case 0: mes = "Enero"; break;
		case 1: mes = "Febrero"; break;
		case 2: mes = "Marzo"; break;
		case 3: mes = "Abril"; break;
		case 4: mes = "Mayo"; break;
		case 5: mes = "Junio"; break;
		case 6: mes = "Julio"; break;
		case 7: mes = "Agosto"; break;
		case 8: mes = "Septiembre"; break;
		case 9: mes = "Octubre"; break;
		case 10: mes = "Noviembre"; break;
		case 11: mes = "Diciembre"; break;
		}
		// Produces "s1 s2 ... s14   P: s15", the format onCreate turns back into fifteen signs.
		String combinacion = signo(rg[0]);
		for (int i = 1; i < 14; i++) combinacion += " " + signo(rg[i]);
		combinacion += "   P: " + signo(rg[14]);
		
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
		String semanal_ap ="0";
		String premios_ap ="0";
		if (!premio.getText().toString().equals("")) {
			premios_ap =  premio.getText().toString();
		}
		String precio_ap = precio.getText().toString();
		if (precio.getText().toString().equals("")) {
			precio_ap ="1.0";
		}
		
		// The row keeps its id and resd, while the two result columns after resd are set back to
		// "0".
		db.updateApuesta(Integer.valueOf(id), "Quiniela", fecha_sorteo, mes, fecha.getYear()+"", combinacion, precio_ap, premios_ap, semanal_ap, resu, resd, "0", "0");
		db.close();
		setResult(1);
		// Result code 1 tells the calling screen the row was changed.
		editar_quiniela.this.finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.menu_anadir, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    switch (item.getItemId())
	    {
	        case android.R.id.home:
	            finish();
	            return true;
	        case R.id.menu_save:
	        	guardar();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
