/*
 * Records one bet. The user picks five numbers and two extra numbers from spinners (or uses a
 * random pick), then a date, a weekly flag, a price and a prize. Saving writes one row through
 * ApuestaDBAdapter and closes the screen with result code 1. onCreate wires up the views, the ad,
 * the analytics and the "sorteo" extra. On API levels below 11 the layout's save image triggers
 * the save; on later levels the menu_save item does, and both run the same Friday check and build
 * the same strings.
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
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

public class anadir_euro extends Activity {
	
	/**
	 * The five ball spinners share the numeros_euro adapter and the two ballr spinners share
	 * numeros_est; their selected texts are joined into the stored combination.
	 */
	Spinner ball1, ball2, ball3, ball4, ball5, ballr1, ballr2;
	Button aleatorio;
	EditText precio, premio;
	DatePicker fecha;
	CheckBox semanal;
	GoogleAnalyticsTracker tracker;
	/**
	 * Taken from the launching intent's "sorteo" extra and passed unchanged as the first value of
	 * every inserted row.
	 */
	String sorteo;
	ImageView logo;
	/**
	 * Assigned only on API levels below 11, where it stands in for the action bar save item.
	 */
	ImageView guardar;
	
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_euro);
		
		// Look up the AdView as a resource and load a request.
	    AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    	    
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 30, this);
		// Records a page view for this screen each time it is created.
		tracker.trackPageView("/Anadir_Euro");

		//Retrocompatibilidad barra de acciones
		int version = Integer.valueOf(android.os.Build.VERSION.SDK);
		// Build.VERSION.SDK is parsed as a string. Below 11 there is no action bar, so the
		// layout's own images act as back and save; newer levels use the home-up arrow and the
		// menu from onCreateOptionsMenu.
		if (version < 11){
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			guardar = (ImageView) findViewById(R.id.BtnSave);

			icono.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	finish();
			    }
			});
			
			// Its body mirrors the menu_save branch in onOptionsItemSelected, so any change to the
			// stored format must be made in both places.
			guardar.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
					
			    	//Las apuestas semanales solo aceptan fechas de viernes
			    	int yearForWeek = fecha.getYear();
					int monthForWeek = fecha.getMonth();
					int dayForWeek = fecha.getDayOfMonth();
					@SuppressWarnings("static-access")
					GregorianCalendar cal = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);
					int dayInNumber=cal.get(Calendar.DAY_OF_WEEK);
					
					if (semanal.isChecked() && dayInNumber!=Calendar.FRIDAY){
						Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del viernes", 
				    			   Toast.LENGTH_SHORT).show();
					}
					else{
						ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_euro.this);
						db.open();
						
						// Readable date with no padding and a one-based month: day 5 of month
						// index 2 in year Y gives "5/3/Y".
						String fecha_sorteo = fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
						
						//Cogemos la fecha introducida
						String mes = "";
						// Maps the zero-based month to its Spanish name; mes stays empty only for
						// an index outside 0–11, which the picker does not produce.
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
						
						// The stored form is the five numbers separated by spaces, then three
						// spaces, "E:" and the two extra numbers, as in "a b c d e   E: x y".
						String combinacion = ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString()
								 + " " + ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString()
								 + "   E: " + ballr1.getSelectedItem().toString() + " " + ballr2.getSelectedItem().toString();
						
						String mes_s;
						String dia_s;
						
						if (fecha.getMonth()+1 < 10)
							mes_s="0" + (fecha.getMonth()+1);
						else
							mes_s="" + (fecha.getMonth()+1);
						
						if (fecha.getDayOfMonth() < 10)
							dia_s="0" + fecha.getDayOfMonth();
						else
							dia_s="" + fecha.getDayOfMonth();

						// Zero-padded year, month and day: day 5, month index 2, year Y gives
						// "Y0305", so for four-digit years string order matches date order.
						String resu = fecha.getYear()+mes_s+dia_s;
						
						String semanal_ap="0";
						if (semanal.isChecked()){
							semanal_ap="1";
							// Weekly bets store flag "1" and get " (Semanal)" appended to the
							// readable date.
							fecha_sorteo+=   " (Semanal)";
						}

						// An empty prize field is stored as "0"; any other text is stored as
						// typed, without parsing.
						String premios_ap="0";
						if (!premio.getText().toString().equals("")){
							premios_ap = premio.getText().toString();
						}
						
						// An empty price falls back to "4.0" for weekly bets and "2.0" otherwise.
						String precio_ap = precio.getText().toString();
						if (precio.getText().toString().equals("")){
							if (semanal.isChecked()){
								precio_ap = "4.0";
							}
							else
								precio_ap = "2.0";
						}
						
						// The adapter is opened before the insert and closed right after. Result
						// code 1 then goes to the launching activity as the screen closes.
						db.insertApuesta(sorteo, fecha_sorteo, mes, fecha.getYear()+"",combinacion,precio_ap,
								premios_ap,semanal_ap,resu,"0","0","0");
						db.close();
						setResult(1);
				     	finish();
					}
				}
			});
		}
		else{
			// On API 11 and up the home arrow is handled by the android.R.id.home case in
			// onOptionsItemSelected.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}		
		
		logo = (ImageView) findViewById(R.id.logo);
		

		// Throws if the activity is started without extras, since getExtras() then returns null,
		// so callers must pass "sorteo".
		sorteo = getIntent().getExtras().getString("sorteo");
		
		logo.setImageResource(R.drawable.em);
		

		
		// These lookups run after the save listener above is registered; that works because the
		// handler reads the fields only on click, after onCreate has returned.
		ball1 = (Spinner) findViewById(R.id.ball1);
		ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3);
		ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5);
		ballr1 = (Spinner) findViewById(R.id.balle1);
		ballr2 = (Spinner) findViewById(R.id.balle2);
		
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		
		precio = (EditText) findViewById(R.id.etPrecio);
		premio = (EditText) findViewById(R.id.etPremio);
		
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		
		semanal = (CheckBox) findViewById(R.id.cbSemanal);
		
        //Creamos el adaptador
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
                this, R.array.numeros_euro, R.layout.spinner_textview);
        // Especificamos el layout a usar cuando la lista de opciones aparezca
        adapter1.setDropDownViewResource(R.layout.spinner_textview);
 		// Aplicamos el adaptador
        ball1.setAdapter(adapter1);
        ball2.setAdapter(adapter1);
        ball3.setAdapter(adapter1);
        ball4.setAdapter(adapter1);
        ball5.setAdapter(adapter1);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.numeros_est, R.layout.spinner_textview);
        // Especificamos el layout a usar cuando la lista de opciones aparezca
        adapter.setDropDownViewResource(R.layout.spinner_textview);
 		// Aplicamos el adaptador
        ballr1.setAdapter(adapter);
        ballr2.setAdapter(adapter);
        
        aleatorio.setOnClickListener(new View.OnClickListener(){
			 public void onClick(View v){
				 
				 // Shuffling 0–49 and taking the first five gives five distinct positions, so the
				 // main numbers never repeat; 0–10 does the same for the two extra spinners. This
				 // assumes numeros_euro has at least 50 entries and numeros_est at least 11.
				 ArrayList<Integer> numbers = new ArrayList<Integer>();
				 for (int i=0;i<50;i++) numbers.add(i);
				 Collections.shuffle(numbers);
				 
				 ArrayList<Integer> numbers2 = new ArrayList<Integer>();
				 for (int i=0;i<11;i++) numbers2.add(i);
				 Collections.shuffle(numbers2);
				 
				 ball1.setSelection(numbers.get(0));
				 ball2.setSelection(numbers.get(1));
				 ball3.setSelection(numbers.get(2));
				 ball4.setSelection(numbers.get(3));
				 ball5.setSelection(numbers.get(4));
				 
				 ballr1.setSelection(numbers2.get(0));
				 ballr2.setSelection(numbers2.get(1));
			 }
		});
        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflates menu_anadir, whose menu_save item triggers the save branch below.
		getMenuInflater().inflate(R.menu.menu_anadir, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
			// Same validation and insert as the old-API save handler. After the break, control
			// reaches the superclass call instead of returning true.
			case R.id.menu_save:
			{
				
				//Las apuestas semanales solo aceptan fechas de viernes
		    	int yearForWeek = fecha.getYear();
				int monthForWeek = fecha.getMonth();
				int dayForWeek = fecha.getDayOfMonth();
				@SuppressWarnings("static-access")
				GregorianCalendar cal = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);
				int dayInNumber=cal.get(Calendar.DAY_OF_WEEK);
				
				if (semanal.isChecked() && dayInNumber!=Calendar.FRIDAY){
					Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del viernes", 
			    			   Toast.LENGTH_SHORT).show();
				}
				else{
					ApuestaDBAdapter db = new ApuestaDBAdapter(this);
					db.open();
					
					String fecha_sorteo = fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
					
					//Cogemos la fecha introducida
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
					
					String combinacion = ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString()
							 + " " + ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString()
							 + "   E: " + ballr1.getSelectedItem().toString() + " " + ballr2.getSelectedItem().toString();
					
					String mes_s;
					String dia_s;
					
					if (fecha.getMonth()+1 < 10)
						mes_s="0" + (fecha.getMonth()+1);
					else
						mes_s="" + (fecha.getMonth()+1);
					
					if (fecha.getDayOfMonth() < 10)
						dia_s="0" + fecha.getDayOfMonth();
					else
						dia_s="" + fecha.getDayOfMonth();

					String resu = fecha.getYear()+mes_s+dia_s;
					
					String semanal_ap="0";
					if (semanal.isChecked()){
						semanal_ap="1";
						fecha_sorteo+=   " (Semanal)";
					}

					String premios_ap="0";
					if (!premio.getText().toString().equals("")){
						premios_ap = premio.getText().toString();
					}
					
					String precio_ap = precio.getText().toString();
					if (precio.getText().toString().equals("")){
						if (semanal.isChecked()){
							precio_ap = "4.0";
						}
						else
							precio_ap = "2.0";
					}
					
					db.insertApuesta(sorteo, fecha_sorteo, mes, fecha.getYear()+"",combinacion,precio_ap,
							premios_ap,semanal_ap,resu,"0","0","0");
					db.close();
					setResult(1);
			     	finish();
				}
				break;
			}
		
			// Handles the home-up arrow enabled in onCreate; it closes the screen without saving
			// or setting a result.
			case android.R.id.home:
			{
				finish();
				return true;
			}

		}
		return super.onOptionsItemSelected(item);
	}

}
