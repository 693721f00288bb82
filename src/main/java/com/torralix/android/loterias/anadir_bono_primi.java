/*
 * Form for adding a BonoLoto or Primitiva bet. The "sorteo" extra chooses the logo, the weekday a
 * weekly bet must fall on and the default price. Six numbers and a reintegro come from spinners,
 * along with a draw date, a weekly checkbox, price and prize; one row is stored through
 * ApuestaDBAdapter and the screen finishes with result 1. The save logic exists twice, in the
 * image-button listener used below API 11 and in the menu_save branch, and the two must stay in
 * step. The random button only changes spinner selections.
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
import java.util.Collections;
import java.util.GregorianCalendar;

public class anadir_bono_primi extends Activity {

	/**
	 * The six number spinners share one list; ballr uses the reintegro list.
	 */
	Spinner ball1, ball2, ball3, ball4, ball5,ball6, ballr;
	Button aleatorio;
	EditText precio,premio;
	DatePicker fecha;
	CheckBox semanal;
	ImageView guardar, logo;
	/**
	 * Only "BonoLoto" and "Primitiva" get a weekday check, and only "BonoLoto" gets the bn logo
	 * and the 0.5 default price.
	 */
	String sorteo;
	GoogleAnalyticsTracker tracker;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_bono_primi);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 30, this);
		// Records a view of this screen each time it is created.
		tracker.trackPageView("/Anadir_BonoPrimi");
		
		// Below API 11 there is no action bar, so the layout's image buttons handle back and save.
		// From API 11 on, the home button and menu_save handle them instead.
		int sdk= Integer.valueOf(Build.VERSION.SDK);
		if (sdk<11){
			// Get the ImageView view
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			// Attach an OnClickListener
			guardar = (ImageView) findViewById(R.id.BtnSave);
			icono.setOnClickListener(new View.OnClickListener() {
				 
				@Override
				public void onClick(View view) { 
					// The back image closes without a result, so the caller sees nothing saved.
					finish();
				}
			});
			        
			// This listener reads fecha, semanal, precio and the spinners, which are assigned
			// further down in onCreate. That works because a click can only arrive after onCreate
			// has finished.
			guardar.setOnClickListener(new View.OnClickListener() {
				 
				@Override
				public void onClick(View view) {
					int selectedYear = fecha.getYear();
					int selectedMonth = fecha.getMonth();
					int selectedDay = fecha.getDayOfMonth();
					// DatePicker and GregorianCalendar both number months from 0, so the picker
					// month is passed on without adjustment.
					GregorianCalendar date = new GregorianCalendar(selectedYear,selectedMonth,selectedDay);
					// DAY_OF_WEEK follows Calendar, where 6 is Friday and 7 is Saturday. A weekly
					// BonoLoto bet must be dated on a Friday and a weekly Primitiva bet on a
					// Saturday. Any other sorteo value skips the check.
					int dayOfWeek = date.get(GregorianCalendar.DAY_OF_WEEK);
					// Comprobamos que se pone la fecha correcta.
					if(semanal.isChecked()&&dayOfWeek!=6&&sorteo.equals("BonoLoto")||semanal.isChecked()&&dayOfWeek!=7&&sorteo.equals("Primitiva")){
						// Only those two games can reach this branch, so any name here other than
						// BonoLoto is Primitiva.
						if(sorteo.equals("BonoLoto")){
							Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del viernes", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del sábado", Toast.LENGTH_SHORT).show();
						}	
					} else {
						//Cargamos la base de datos
						ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_bono_primi.this);
						// Opened only for this insert and closed right after it.
						db.open();
						
						// The stored date is day/month/year without padding. Day 5 of month index
						// 2 gives "5/3/" followed by the year. The edit screen splits this on "/"
						// and subtracts 1 from the month.
						String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
						String mes = "";
						// Spanish month name from the 0-based picker month, so index 11 gives
						// "Diciembre"; for any other index mes stays empty.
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
						// Stored as six numbers, then "   R: " and the reintegro. In the edit screen,
						// removing "   R:" leaves seven space-separated tokens.
						String combinacion = ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString()+" "+ball5.getSelectedItem().toString()+" "+ball6.getSelectedItem().toString()+"   R: "+ballr.getSelectedItem().toString();
						
						String mes_s,dia_s,resu;
						if((fecha.getMonth()+1)<10){
							mes_s = "0"+(fecha.getMonth()+1);
						}else{
							mes_s = ""+(fecha.getMonth()+1);
						}
						if((fecha.getDayOfMonth())<10){
							dia_s = "0"+fecha.getDayOfMonth();
						}else{
							dia_s = ""+fecha.getDayOfMonth();
						}
						// resu is the date as yyyyMMdd with zero padding, so it orders correctly
						// as text. Month index 2 and day 5 give the year followed by "0305".
						resu = fecha.getYear()+mes_s+dia_s;
						
						// Stored as "1" for a weekly bet and "0" otherwise.
						String semanal_ap = "0";
						if(semanal.isChecked()){
							semanal_ap = "1";
							// The " (Semanal)" suffix must match the text stripped at load time,
							// or the year field will not parse.
							fecha_sorteo = fecha_sorteo+" (Semanal)";
						}
						String premios_ap = "0";
						if(!premio.getText().toString().equals("")){
							premios_ap = premio.getText().toString();
						}
						// An empty price defaults to 2.0 for a weekly bet, 0.5 for a single
						// BonoLoto and 1.0 for anything else. An empty prize is stored as "0".
						String precio_ap = precio.getText().toString();
						if(precio.getText().toString().equals("")){
							if(semanal.isChecked()){
								precio_ap = "2.0";
							}else{
								if(sorteo.equals("BonoLoto")){
									precio_ap = "0.5";
								}else{
									precio_ap = "1.0";
								}
							}
						}
						
						// Argument order: game, display date, month name, year as text,
						// combination, price, prize, weekly flag and sort key, then three "0"
						// values stored as given.
						db.insertApuesta(sorteo, fecha_sorteo, mes, ""+fecha.getYear(), combinacion, precio_ap, premios_ap, semanal_ap, resu,"0","0","0");              
						
						
						// Cerramos la base y salimos
						db.close();
						// A result code of 1 tells the calling activity that a bet was saved.
						setResult(1);
						finish();

					}


				}
			});
		}else{
			// From API 11 on, the up arrow and menu_save take over from the image buttons.
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);	
		}
		// Read after the listeners are set up, which works because they use it only on a click;
		// the intent must carry extras with "sorteo", or this line throws.
		sorteo = getIntent().getExtras().getString("sorteo");
		//Ponemos foto
		logo = (ImageView) findViewById(R.id.logo);
		// Any value other than "BonoLoto" shows the lp logo.
		if (sorteo.equals("BonoLoto")){
			logo.setImageResource(R.drawable.bn);
		}else{
			logo.setImageResource(R.drawable.lp);
		}
		//Spinners
		ball1 = (Spinner) findViewById(R.id.ball1);
		ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3);
		ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5);
		ball6 = (Spinner) findViewById(R.id.ball6);
		ballr = (Spinner) findViewById(R.id.ballr);
		
		// One adapter is shared by the six main spinners, and a separate one is used for the
		// reintegro.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.numeros_p_b,R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinner_textview);
		ball1.setAdapter(adapter);
		ball2.setAdapter(adapter);
		ball3.setAdapter(adapter);
		ball4.setAdapter(adapter);
		ball5.setAdapter(adapter);
		ball6.setAdapter(adapter);
		// Reassigning the variable leaves the six spinners already set on the first adapter.
		adapter = ArrayAdapter.createFromResource(this, R.array.numeros_rein,R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinner_textview);
		ballr.setAdapter(adapter);
		
		//Botones
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		//Precio
		precio = (EditText) findViewById(R.id.etPrecio);
		//Premio
		premio = (EditText) findViewById(R.id.etPremio);
		//Fecha
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		//Semanal
		semanal = (CheckBox) findViewById(R.id.cbSemanal);

		
		// Only selections change; nothing is stored until the user saves.
		aleatorio.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View view) {
				//Bolas
				ArrayList<Integer> numbers = new ArrayList<Integer>();
			    // Shuffling indices 0 to 48 and taking the first six gives six distinct spinner
			    // positions. The reintegro takes one of the indices 0 to 9.
			    for(int i = 0; i < 49; i++){
			        numbers.add(i);
			    }
			    Collections.shuffle(numbers);
			    //Reintegro
				ArrayList<Integer> numbers2 = new ArrayList<Integer>();
			    for(int i = 0; i < 10; i++){
			        numbers2.add(i);
			    }
			    Collections.shuffle(numbers2);
			    //Seleccionar en los Spinners
			    ball1.setSelection(numbers.get(0));
			    ball2.setSelection(numbers.get(1));
			    ball3.setSelection(numbers.get(2));
			    ball4.setSelection(numbers.get(3));
			    ball5.setSelection(numbers.get(4));
			    ball6.setSelection(numbers.get(5));
			    // The reintegro takes one of positions 0 to 9 from its own shuffle.
			    ballr.setSelection(numbers2.get(0));

			}
		});	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.menu_anadir, menu);
	    // Returning true shows the menu, with its menu_save item.
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
	        case android.R.id.home:
	        	// Closes without a result, so nothing is reported as saved.
	        	finish();
		        return true;
			// This branch repeats the save performed by the image button used below API 11.
			case R.id.menu_save:

				int selectedYear = fecha.getYear();
				int selectedMonth = fecha.getMonth();
				int selectedDay = fecha.getDayOfMonth();
				GregorianCalendar date = new GregorianCalendar(selectedYear,selectedMonth,selectedDay);
				int dayOfWeek = date.get(GregorianCalendar.DAY_OF_WEEK);

				// Comprobamos que se pone la fecha correcta.
				if(semanal.isChecked()&&dayOfWeek!=6&&sorteo.equals("BonoLoto")||semanal.isChecked()&&dayOfWeek!=7&&sorteo.equals("Primitiva")){

					if(sorteo.equals("BonoLoto")){
						Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del viernes", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del sábado", Toast.LENGTH_SHORT).show();
					}	
				} else {
					//Cargamos la base de datos
					ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_bono_primi.this);
					db.open();



					// Same unpadded date string as the other save path, so both paths store
					// identical text.
					String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
					String mes = "";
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
					String combinacion = ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString()+" "+ball5.getSelectedItem().toString()+" "+ball6.getSelectedItem().toString()+"   R: "+ballr.getSelectedItem().toString();

					String mes_s,dia_s,resu;
					if((fecha.getMonth()+1)<10){
						mes_s = "0"+(fecha.getMonth()+1);
					}else{
						mes_s = ""+(fecha.getMonth()+1);
					}
					if((fecha.getDayOfMonth())<10){
						dia_s = "0"+fecha.getDayOfMonth();
					}else{
						dia_s = ""+fecha.getDayOfMonth();
					}
					// Zero-padded yyyyMMdd key: month index 0 and day 9 give the year followed by
					// "0109".
					resu = fecha.getYear()+mes_s+dia_s;

					String semanal_ap = "0";
					if(semanal.isChecked()){
						semanal_ap = "1";
						fecha_sorteo = fecha_sorteo+" (Semanal)";
					}
					String premios_ap = "0";
					if(!premio.getText().toString().equals("")){
						premios_ap = premio.getText().toString();
					}
					String precio_ap = precio.getText().toString();
					if(precio.getText().toString().equals("")){
						if(semanal.isChecked()){
							precio_ap = "2.0";
						}else{
							if(sorteo.equals("BonoLoto")){
								precio_ap = "0.5";
							}else{
								precio_ap = "1.0";
							}
						}
					}

					db.insertApuesta(sorteo, fecha_sorteo, mes, ""+fecha.getYear(), combinacion, precio_ap, premios_ap, semanal_ap, resu,"0","0","0");              


					// Cerramos la base y salimos
					db.close();
					// Result 1 tells the caller a bet was saved, the same as the image-button
					// path.
					setResult(1);
					finish();

				}
			// After a save, control falls through to the superclass result instead of returning
			// true.
			break;
		}
		// Reached after a save, after a refused weekly bet and for every unhandled item; the
		// superclass decides the return value.
		return super.onOptionsItemSelected(item);
	}
}
