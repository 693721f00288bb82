/*
 * Form for adding a new Primitiva or BonoLoto bet. onCreate sets up six number spinners, a
 * reintegro spinner, a date picker, weekly and joker options and a random-pick button. Saving
 * first checks that a weekly bet falls on its draw day. It then builds the stored strings and
 * inserts one row through ApuestaDBAdapter. Below API 11 the save runs from the BtnSave image;
 * otherwise it runs from the menu_save action-bar item, and both run the same steps. The sorteo
 * extra decides the logo and the draw-day rule, and it is stored as the game name. A save returns
 * result code 1 and closes the screen.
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

/**
 * Screen that adds a new Primitiva or BonoLoto bet.
 */
public class anadir_primi extends Activity {


	/**
	 * ball1 to ball6 share the numeros_p_b adapter and ballr uses numeros_rein; the text of each
	 * selected item is what gets stored.
	 */
	Spinner ball1, ball2, ball3, ball4, ball5, ball6, ballr;
	Button aleatorio;
	EditText precio, premio, joker;
	DatePicker fecha;
	/**
	 * Read from the "sorteo" intent extra and compared with "BonoLoto" and "Primitiva" by the logo
	 * choice and the draw-day check.
	 */
	String sorteo;
	GoogleAnalyticsTracker tracker;
	ImageView logo, guardar;
	/**
	 * semanal drives the draw-day check, the " (Semanal)" date suffix, the stored flag and the
	 * default price; juegajoker decides whether a joker is appended and also affects the default
	 * price.
	 */
	CheckBox semanal, juegajoker;

	/**
	 * Needs the "sorteo" extra.
	 */
	@SuppressLint({"NewApi",
			"NewApi"
		})
		@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.anadir_primi);

		
		//Anuncio
				AdView mAdView = (AdView) findViewById(R.id.adView);
				AdRequest request = new AdRequest.Builder()
				     .build();				
				mAdView.loadAd(request);

		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 30, this);
		// A page view under "/Anadir_Primi" is recorded each time the screen is created.
		tracker.trackPageView("/Anadir_Primi");

		
		
		// Below API 11 there is no action bar, so the layout's own back and save images do the
		// work that the up button and save menu item do otherwise.
		int sdk = Integer.valueOf(Build.VERSION.SDK);

		if(sdk < 11) {

			ImageView icono= (ImageView) findViewById(R.id.BtnSlide);
			guardar= (ImageView) findViewById(R.id.BtnSave);

			icono.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					finish();
				}
			});



			// Same save steps as the menu_save case in onOptionsItemSelected; any change must be
			// made in both.
			guardar.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// These fields are read when the click happens, after the rest of onCreate has
					// assigned fecha, semanal, sorteo and the spinners.
					int yearForWeek = fecha.getYear();
					int monthForWeek = fecha.getMonth();
					int dayForWeek = fecha.getDayOfMonth();

					GregorianCalendar calendar = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);

					// Calendar counts days of the week from Sunday = 1, so 6 is Friday and 7 is
					// Saturday; the DatePicker month is zero-based like GregorianCalendar's.
					int dayInNumber = calendar.get(Calendar.DAY_OF_WEEK); 

					// A weekly bet must start on its game's draw day, Friday for BonoLoto and
					// Saturday for Primitiva; nothing is saved until the date matches.
					if((semanal.isChecked() && dayInNumber != 6 && sorteo.equals("BonoLoto")) ||
							(semanal.isChecked() && dayInNumber != 7 && sorteo.equals("Primitiva"))) {

						if(sorteo.equals("BonoLoto")) {

							Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del viernes", 
									Toast.LENGTH_SHORT).show();

						} else {

							Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del sábado", 
									Toast.LENGTH_SHORT).show();
						}

					} else {

						// The adapter is opened and closed inside this one save; nothing keeps it
						// open between clicks.
						ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_primi.this);

						db.open();

						//RECUPERAR FECHA
						String fecha_sorteo = fecha.getDayOfMonth() + "/" + (fecha.getMonth() + 1) + "/" + fecha.getYear();

						//RECUPERAR MES
						int fecha_mes = fecha.getMonth();
						String mes = "";
						// Spanish month name stored beside the date; months outside 0 to 11 leave
						// it empty.
						switch(fecha_mes) {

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


						// Six numbers separated by single spaces, then three spaces, "R: " and the
						// reintegro, for example "3 12 20 31 40 49   R: 4".
						String combinacion = ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString() + " "
								+ ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString() + " " + ball6.getSelectedItem().toString() + "   R: " + ballr.getSelectedItem().toString();

						if(juegajoker.isChecked()) {

							String j = joker.getText().toString();
							if(j.equals("")) {

								j = "1234567";
							}

							// Any joker shorter than 7 characters, including an empty one, is
							// stored as "1234567"; longer values are kept as typed.
							if(j.length() < 7) {

								j = "1234567";
							}

							combinacion += "   J: " + j;
						}

						String mes_s;
						String dia_s;

						if((fecha.getMonth() + 1) < 10) {

							mes_s = "0" + (fecha.getMonth() + 1);

						} else {

							mes_s = "" + (fecha.getMonth() + 1);
						}

						if(fecha.getDayOfMonth() < 10) {

							dia_s = "0" + fecha.getDayOfMonth();

						} else {

							dia_s = "" + fecha.getDayOfMonth();
						}

						// Zero-padded yyyymmdd key, so day 5 of month index 2 ends in "0305" and
						// keys sort in date order.
						String resu = fecha.getYear() + mes_s + dia_s;

						// Stored weekly flag: "1" for weekly, "0" otherwise.
						String semanal_ap = "0";

						if(semanal.isChecked()) {

							semanal_ap = "1";
							// This suffix is part of the stored date text and is removed again
							// when the bet is loaded.
							fecha_sorteo += " (Semanal)";
						}

						// An empty prize field is stored as "0"; any other text is stored as
						// typed.
						String premios_ap = "0";
						if(!premio.getText().toString().equals("")) {

							premios_ap = premio.getText().toString();
						}

						// A typed price is kept as its text without parsing.
						String precio_ap = precio.getText().toString();

						// With no price typed, the default is 1.0 for a plain bet, 2.0 for weekly
						// or joker alone, and 4.0 for weekly with joker.
						if(precio.getText().toString().equals("")) {

							if(semanal.isChecked() && juegajoker.isChecked()) {

								precio_ap = "4.0";
							} else {

								if(!semanal.isChecked() && !juegajoker.isChecked()) {

									precio_ap = "1.0";

								} else {

									precio_ap = "2.0";
								}
							}
						}


						// The values are passed in column order: game, display date, month name,
						// year, combination, price, prize, weekly flag and the yyyymmdd key, and
						// the three columns after that start at "0".
						db.insertApuesta(sorteo, fecha_sorteo, mes, fecha.getYear() + "", combinacion, precio_ap, premios_ap, semanal_ap, resu, "0", "0", "0");

						db.close();

						// Result code 1 tells the calling screen a bet was saved.
						setResult(1); 

						finish();
					}

				}
			});

		} else {

			ActionBar actionBar = getActionBar();

			// The up arrow arrives in onOptionsItemSelected as android.R.id.home.
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		//DATOS QUE CARGARA
		sorteo = getIntent().getExtras().getString("sorteo");
		//COMPONENTES
		logo = (ImageView) findViewById(R.id.logo);

		// Any game other than "BonoLoto" gets the Primitiva logo.
		if(sorteo.equals("BonoLoto")) {

			logo.setImageResource(R.drawable.bn);

		} else {

			logo.setImageResource(R.drawable.lp);
		}

		ball1 = (Spinner) findViewById(R.id.ball1);
		ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3);
		ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5);
		ball6 = (Spinner) findViewById(R.id.ball6);
		ballr = (Spinner) findViewById(R.id.ballr);
		
		 //ADAPTADOR NUMEROS
		   ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
		           R.array.numeros_p_b, R.layout.spinner_textview);

		   // One adapter instance backs all six number spinners, so spinner position i always
		   // means item i of numeros_p_b.
		   adapter.setDropDownViewResource(R.layout.spinner_textview);

		   //Le asignamos el adaptador al Spinner
		   ball1.setAdapter(adapter);
		   ball2.setAdapter(adapter);
		   ball3.setAdapter(adapter);
		   ball4.setAdapter(adapter);
		   ball5.setAdapter(adapter);
		   ball6.setAdapter(adapter);

		  
		   //ADAPTADOR REINTEGRO
		    adapter = ArrayAdapter.createFromResource(this,
		           R.array.numeros_rein, R.layout.spinner_textview);

		   adapter.setDropDownViewResource(R.layout.spinner_textview);	  

		   ballr.setAdapter(adapter);
		   
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);

		premio = (EditText) findViewById(R.id.etPremio);

		fecha = (DatePicker) findViewById(R.id.dpFecha);

		joker = (EditText) findViewById(R.id.etJoker);		
		semanal = (CheckBox) findViewById(R.id.cbSemanal);		
		juegajoker = (CheckBox) findViewById(R.id.cbJoker);		
		// The joker field is editable only while the joker box is checked; its state before the
		// first change comes from the layout.
		juegajoker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if(isChecked) {

					joker.setEnabled(true);

				} else {

					joker.setEnabled(false);
				}
			}
		});

		aleatorio.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				ArrayList<Integer> numeros = new ArrayList<Integer>();	 

				// Shuffling positions 0 to 48 and taking the first six gives six different spinner
				// positions; the reintegro takes one of positions 0 to 9.
				for (int li=0;li<49;li++) {			   
					numeros.add(li);	   			   
				}	

				Collections.shuffle(numeros);


				ArrayList<Integer> reintegros = new ArrayList<Integer>();	 

				for (int li=0;li<10;li++) {			   
					reintegros.add(li);	   			   
				}	

				Collections.shuffle(reintegros);

				// Selection is by position, so numeros_p_b needs at least 49 entries and
				// numeros_rein at least 10.
				ball1.setSelection(numeros.get(0));
				ball2.setSelection(numeros.get(1));
				ball3.setSelection(numeros.get(2));
				ball4.setSelection(numeros.get(3));
				ball5.setSelection(numeros.get(4));
				ball6.setSelection(numeros.get(5));

				ballr.setSelection(reintegros.get(0));
			}
		});


	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_anadir, menu);
		// Returning true shows the menu_anadir items, including menu_save.
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch(item.getItemId()){

		// The action bar up button only closes the screen without saving.
		case android.R.id.home:

			finish();
			return true;


		// Same draw-day check, insert and close as the BtnSave listener in onCreate.
		case R.id.menu_save:

			int yearForWeek = fecha.getYear();
			int monthForWeek = fecha.getMonth();
			int dayForWeek = fecha.getDayOfMonth();

			GregorianCalendar calendar = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);

			int dayInNumber = calendar.get(Calendar.DAY_OF_WEEK); 

			if((semanal.isChecked() && dayInNumber != 6 && sorteo.equals("BonoLoto")) ||
					(semanal.isChecked() && dayInNumber != 7 && sorteo.equals("Primitiva"))) {

				if(sorteo.equals("BonoLoto")) {

					Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del viernes", 
							Toast.LENGTH_SHORT).show();

				} else {

					Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del sábado", 
							Toast.LENGTH_SHORT).show();
				}

			} else {

				ApuestaDBAdapter db = new ApuestaDBAdapter(this);

				db.open();

				//RECUPERAR FECHA
				String fecha_sorteo = fecha.getDayOfMonth() + "/" + (fecha.getMonth() + 1) + "/" + fecha.getYear();

				//RECUPERAR MES
				int fecha_mes = fecha.getMonth();
				String mes = "";
				switch(fecha_mes) {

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


				String combinacion = ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString() + " "
						+ ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString() + " " + ball6.getSelectedItem().toString() + "   R: " + ballr.getSelectedItem().toString();

				if(juegajoker.isChecked()) {

					String j = joker.getText().toString();
					if(j.equals("")) {

						j = "1234567";
					}

					if(j.length() < 7) {

						j = "1234567";
					}

					combinacion += "   J: " + j;
				}

				String mes_s;
				String dia_s;

				if((fecha.getMonth() + 1) < 10) {

					mes_s = "0" + (fecha.getMonth() + 1);

				} else {

					mes_s = "" + (fecha.getMonth() + 1);
				}

				if(fecha.getDayOfMonth() < 10) {

					dia_s = "0" + fecha.getDayOfMonth();

				} else {

					dia_s = "" + fecha.getDayOfMonth();
				}

				String resu = fecha.getYear() + mes_s + dia_s;

				String semanal_ap = "0";

				if(semanal.isChecked()) {

					semanal_ap = "1";
					fecha_sorteo += " (Semanal)";
				}

				String premios_ap = "0";
				if(!premio.getText().toString().equals("")) {

					premios_ap = premio.getText().toString();
				}

				String precio_ap = precio.getText().toString();

				if(precio.getText().toString().equals("")) {

					if(semanal.isChecked() && juegajoker.isChecked()) {

						precio_ap = "4.0";
					} else {

						if(!semanal.isChecked() && !juegajoker.isChecked()) {

							precio_ap = "1.0";

						} else {

							precio_ap = "2.0";
						}
					}
				}


				db.insertApuesta(sorteo, fecha_sorteo, mes, fecha.getYear() + "", combinacion, precio_ap, premios_ap, semanal_ap, resu, "0", "0", "0");

				db.close();

				setResult(1); 

				finish();
			}


		}

		// After the menu_save case the switch ends and this superclass result is returned; every
		// item id other than home also arrives here.
		return super.onOptionsItemSelected(item);
	}





}
