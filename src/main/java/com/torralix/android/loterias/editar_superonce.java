/*
 * Edits one stored Super Once bet. onCreate reads the row whose id arrives in the intent extras
 * and loads it into eleven number spinners, a date picker, price and prize fields and a weekly
 * checkbox. Saving goes through an image button on pre-Honeycomb devices and through the action
 * bar menu item otherwise. Both paths reject a weekly bet not dated on a Sunday, then rebuild
 * every column from the screen and write it back with updateApuesta. Both need the id and sorteo
 * fields set in onCreate, and a successful save returns result code 1 before closing.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

public class editar_superonce extends Activity {

	/**
	 * Eleven spinners, one per number of the combination, all sharing one adapter built from the
	 * same string array.
	 */
	Spinner ball1,ball2,ball3,ball4,ball5,ball6,ball7,ball8,ball9,ball10,ball11;
	DatePicker fecha;
	EditText premio,precio;
	CheckBox semanal;
	Button aleatorio;
	/**
	 * Values taken from the launching intent: the row id as text, the game name that is written
	 * back unchanged, and resd, which defaults to "0" when absent.
	 */
	String id,sorteo,resd;

	ImageView logo,guardar;

	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as adding a bet, then prefills it from the database row further
		// down.
		setContentView(R.layout.anadir_superonce);

		// Create an ad.
		AdView adView = (AdView)this.findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad.
		adView.loadAd(new AdRequest.Builder().build());

		// Below Honeycomb there is no action bar, so the layout's own image buttons act as back
		// and save; from Honeycomb on, the menu handles both.
		int currentapiVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		if (currentapiVersion < android.os.Build.VERSION_CODES.HONEYCOMB){
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			guardar = (ImageView) findViewById(R.id.BtnSave);
			icono.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	finish();
	            }
	        });	
			// The listener reads fecha, semanal, premio, precio and the spinners only when
			// clicked, which is after onCreate has assigned them further down.
			guardar.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {	            	
	            	int eYear = fecha.getYear();
	            	int eMonth = fecha.getMonth();
	            	int eDay = fecha.getDayOfMonth();


	            	GregorianCalendar calendar = new GregorianCalendar(eYear, eMonth,eDay);

	            	// Calendar.DAY_OF_WEEK is 1 for Sunday, so a weekly bet must carry the Sunday
	            	// draw date or it is not saved.
	            	int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

	            	if(semanal.isChecked() && dayOfWeek!=1){
	            		Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del domingo", Toast.LENGTH_SHORT).show();
	            	}else{
            			ApuestaDBAdapter db = new ApuestaDBAdapter(editar_superonce.this);

            			db.open();

						/* Cogemos los datos de la pantalla y los guardamos en la BD */
						String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear(), mes = "";

						// Maps the picker's zero-based month to its Spanish name for the mes
						// column; for example month 2 gives Marzo.
						switch(fecha.getMonth()){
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

						String combinacion = ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString()+" "+ball5.getSelectedItem().toString()+" "+ball6.getSelectedItem().toString()+" "+ball7.getSelectedItem().toString()+" "+ball8.getSelectedItem().toString()+" "+ball9.getSelectedItem().toString()+" "+ball10.getSelectedItem().toString()+" "+ball11.getSelectedItem().toString(),resu="",premios_ap, precio_ap,semanal_ap;;
						// Trims and collapses repeated spaces, so an empty spinner label leaves no
						// double gap in the stored combination.
						combinacion = combinacion.trim().replaceAll(" +", " ");
						String mes_s,dia_s;
						if((fecha.getMonth()+1)<10) mes_s = "0"+(fecha.getMonth()+1);
						else mes_s = ""+(fecha.getMonth()+1);
						if(fecha.getDayOfMonth()<10) dia_s = "0"+fecha.getDayOfMonth();
						else dia_s = ""+fecha.getDayOfMonth();
						// Builds a sortable yyyyMMdd key with zero padding: 5 March 2015 turns
						// month 3 into "03", day 5 into "05" and gives resu "20150305".
						resu = fecha.getYear()+mes_s+dia_s;

						if(semanal.isChecked()){
							semanal_ap = "1";
							// The suffix marks the weekly draw in the stored date text; onCreate
							// strips it again before parsing the date.
							fecha_sorteo = fecha_sorteo+" (Semanal)";
						}else semanal_ap = "0";

						premios_ap = "0";
						if(!premio.getText().toString().equals("")) premios_ap = premio.getText().toString();

						precio_ap = precio.getText().toString();
						if(precio.getText().toString().equals("")){
							// With no price entered, a weekly bet defaults to 7.0 and a single
							// draw to 1.0; an empty prize is stored as "0".
							if(semanal.isChecked()) precio_ap = "7.0";
							else precio_ap = "1.0";
						}

						// Overwrites every column of row id, keeping the game name from the
						// intent; the three trailing result fields are reset to "0" on each edit.
						db.updateApuesta(Integer.valueOf(id).intValue(), sorteo, fecha_sorteo,mes,""+fecha.getYear(),combinacion,precio_ap,premios_ap,semanal_ap,resu,"0","0","0");

						db.close();

						// Result code 1 tells the calling activity that the bet was changed.
						setResult(1, null);
						finish();
	            	}
	            }
	        });	
		}else{
			ActionBar actionBar =  getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// getExtras() is used directly, so the launching intent must carry extras, and id must
		// parse as an integer both here and on save.
		sorteo = getIntent().getExtras().getString("sorteo");
		id = getIntent().getExtras().getString("id");
		resd = getIntent().getExtras().getString("resd");
		if(resd==null) resd = "0";

		Apuesta apuesta = new Apuesta();
		ApuestaDBAdapter apuestaDB;
		apuestaDB=new ApuestaDBAdapter(this);
		apuestaDB.open();
		// If the cursor returned several rows, each pass overwrites apuesta, so the last row's
		// values are the ones shown; with no rows apuesta keeps its defaults.
		Cursor c=apuestaDB.getApuesta(Integer.valueOf(id).intValue());
		if(c.getCount()>0){
			if (c.moveToFirst()){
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

				} while(c.moveToNext());
			}
		}
		apuestaDB.close();

		logo = (ImageView) findViewById(R.id.logo);
		logo.setImageResource(R.drawable.lso);

		ball1 = (Spinner) findViewById(R.id.ball1);
		ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3);	
		ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5);
		ball6 = (Spinner) findViewById(R.id.ball6);
		ball7 = (Spinner) findViewById(R.id.ball7);
		ball8 = (Spinner) findViewById(R.id.ball8);
		ball9 = (Spinner) findViewById(R.id.ball9);
		ball10 = (Spinner) findViewById(R.id.ball10);
		ball11 = (Spinner) findViewById(R.id.ball11);

		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
				R.array.numeros_super, R.layout.spinner_textview);
		// Specify the layout to use when the list of choices appears
		adapter.setDropDownViewResource(R.layout.spinner_textview);
		// Apply the adapter to the spinner
		ball1.setAdapter(adapter);
		ball2.setAdapter(adapter);
		ball3.setAdapter(adapter);
		ball4.setAdapter(adapter);
		ball5.setAdapter(adapter);
		ball6.setAdapter(adapter);
		ball7.setAdapter(adapter);
		ball8.setAdapter(adapter);
		ball9.setAdapter(adapter);
		ball10.setAdapter(adapter);
		ball11.setAdapter(adapter);

		// The stored combination is space-separated, one token per spinner in order.
		String[] bolas = apuesta.getCombinacion().split(" ");
		int bols = bolas.length;

		// Each number is used directly as the spinner position; a missing token or one that does
		// not parse selects position 0 instead.
		try {
			ball1.setSelection(Integer.valueOf(bolas[0]).intValue());
		} catch (Exception e) {
			ball1.setSelection(0);
		}
		try {
			ball2.setSelection(Integer.valueOf(bolas[1]).intValue());
		} catch (Exception e) {
			ball2.setSelection(0);
		}
		try {
			ball3.setSelection(Integer.valueOf(bolas[2]).intValue());
		} catch (Exception e) {
			ball3.setSelection(0);
		}
		try {
			ball4.setSelection(Integer.valueOf(bolas[3]).intValue());
		} catch (Exception e) {
			ball4.setSelection(0);
		}
		try {
			ball5.setSelection(Integer.valueOf(bolas[4]).intValue());
		} catch (Exception e) {
			ball5.setSelection(0);
		}
		try {
			ball6.setSelection(Integer.valueOf(bolas[5]).intValue());
		} catch (Exception e) {
			ball6.setSelection(0);
		}
		try {
			ball7.setSelection(Integer.valueOf(bolas[6]).intValue());
		} catch (Exception e) {
			ball7.setSelection(0);
		}
		try {
			ball8.setSelection(Integer.valueOf(bolas[7]).intValue());
		} catch (Exception e) {
			ball8.setSelection(0);
		}
		try {
			ball9.setSelection(Integer.valueOf(bolas[8]).intValue());
		} catch (Exception e) {
			ball9.setSelection(0);
		}
		try {
			ball10.setSelection(Integer.valueOf(bolas[9]).intValue());
		} catch (Exception e) {
			ball10.setSelection(0);
		}
		try {
			ball11.setSelection(Integer.valueOf(bolas[10]).intValue());
		} catch (Exception e) {
			ball11.setSelection(0);
		}

		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);
		precio.setText(apuesta.getPrecio());
		premio = (EditText) findViewById(R.id.etPremio);
		premio.setText(apuesta.getPremio());
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		// Dates are stored as d/m/yyyy, possibly followed by " (Semanal)"; "5/3/2015 (Semanal)"
		// splits into 5, 3 and 2015 and becomes updateDate(2015, 2, 5) because the picker's months
		// start at 0.
		String[] fecha_nueva = apuesta.getFecha().replace(" (Semanal)", "").split("/");
		int year,month,day;
		year=Integer.valueOf(fecha_nueva[2]);
		month=Integer.valueOf(fecha_nueva[1])-1;
		day=Integer.valueOf(fecha_nueva[0]);
		fecha.updateDate(year, month, day);
		semanal = (CheckBox) findViewById(R.id.cbSemanal);
		// The checkbox is only set here, and only when the semanal column is exactly "1".
		if(apuesta.getSemanal().equals("1")) semanal.setChecked(true);

		aleatorio.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ArrayList<Integer> lista = new ArrayList<Integer>();
				// Shuffling 1 to 80 and taking the first eleven gives eleven distinct positions,
				// so the random combination repeats no number.
				for(int i=1;i<81;i++) lista.add(i);
				Collections.shuffle(lista);

				ball1.setSelection(lista.get(0));
				ball2.setSelection(lista.get(1));
				ball3.setSelection(lista.get(2));
				ball4.setSelection(lista.get(3));
				ball5.setSelection(lista.get(4));
				ball6.setSelection(lista.get(5));
				ball7.setSelection(lista.get(6));
				ball8.setSelection(lista.get(7));
				ball9.setSelection(lista.get(8));
				ball10.setSelection(lista.get(9));
				ball11.setSelection(lista.get(10));
			}
		});
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_anadir, menu);
		return true;

	}

	/**
	 * Home closes without saving; menu_save repeats the image-button save steps so both API levels
	 * store the bet the same way.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.menu_save:
			int eYear = fecha.getYear();
        	int eMonth = fecha.getMonth();
        	int eDay = fecha.getDayOfMonth();


        	GregorianCalendar calendar = new GregorianCalendar(eYear, eMonth,eDay);

        	int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        	if(semanal.isChecked() && dayOfWeek!=1){
        		Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del domingo", Toast.LENGTH_SHORT).show();
        	}else{
        		ApuestaDBAdapter db = new ApuestaDBAdapter(this);

        		db.open();

        		// Cogemos los datos de la pantalla y los guardamos en la BD
        		String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear(), mes = "";

        		switch(fecha.getMonth()){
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

        		String combinacion = ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString()+" "+ball5.getSelectedItem().toString()+" "+ball6.getSelectedItem().toString()+" "+ball7.getSelectedItem().toString()+" "+ball8.getSelectedItem().toString()+" "+ball9.getSelectedItem().toString()+" "+ball10.getSelectedItem().toString()+" "+ball11.getSelectedItem().toString(),resu="",premios_ap, precio_ap;
        		combinacion = combinacion.trim().replaceAll(" +", " ");
        		String mes_s,dia_s;
        		if((fecha.getMonth()+1)<10) mes_s = "0"+(fecha.getMonth()+1);
				else mes_s = ""+(fecha.getMonth()+1);
				if(fecha.getDayOfMonth()<10) dia_s = "0"+fecha.getDayOfMonth();
				else dia_s = ""+fecha.getDayOfMonth();
				resu = fecha.getYear()+mes_s+dia_s;
				
				String semanal_ap;
				if(semanal.isChecked()){
        			semanal_ap = "1";
        			fecha_sorteo = fecha_sorteo+" (Semanal)";
        		}else semanal_ap = "0";

				premios_ap = "0";
				if(!premio.getText().toString().equals("")) premios_ap = premio.getText().toString();
				
				precio_ap = precio.getText().toString();
				if(precio.getText().toString().equals("")){
					if(semanal.isChecked()) precio_ap = "7.0";
					else precio_ap = "1.0";
				}

        		// Same write as the pre-Honeycomb path: the row keeps its id and game, and its
        		// result fields are reset to "0".
        		db.updateApuesta(Integer.valueOf(id).intValue(), sorteo, fecha_sorteo,mes,""+fecha.getYear(),combinacion,precio_ap,premios_ap,semanal_ap,resu,"0","0","0");

        		db.close();

        		setResult(1, null);
        		finish();
        	}
			// After a save or a rejected date the method falls through and returns the superclass
			// result instead of true.
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
