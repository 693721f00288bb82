/*
 * Records a new lottery bet from a form of eleven number spinners, a draw date, price and prize
 * fields and a weekly checkbox, and stores it through ApuestaDBAdapter. onCreate wires the
 * widgets, shares one adapter across all eleven spinners and adds a button that fills them at
 * random. Saving validates the date, builds the display date, month name, combination string and a
 * sortable date key, fills defaults, inserts the row, sets result 1 and finishes. On SDK levels
 * below 11 saving is driven by an image button in the layout; otherwise the action bar's home item
 * and the save menu item do the same work.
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

/**
 * Form activity launched with an intent extra "sorteo"; every widget field below is looked up in
 * onCreate and read only when saving.
 */
public class anadir_superonce extends Activity {
	
	/**
	 * Source of the draw date; its month is zero-based, so each use that shows or stores a month
	 * adds 1.
	 */
	DatePicker fecha;
	EditText precio;
	EditText premio;
	Spinner ball1;
	Spinner ball2;
	Spinner ball3;
	Spinner ball4;
	Spinner ball5;
	Spinner ball6;
	Spinner ball7;
	Spinner ball8;
	Spinner ball9;
	Spinner ball10;
	Spinner ball11;
	ImageView logo;
	ImageView guardar;
	CheckBox semanal;
	Button aleatorio;
	/**
	 * Draw identifier from the launching intent, passed unchanged as the first column of the
	 * inserted bet.
	 */
	String sorteo;
	GoogleAnalyticsTracker tracker;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_superonce);

		AdView adView = (AdView) this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest.Builder().build());
	    // Build.VERSION.SDK is a string, so it is parsed to choose between the layout buttons
	    // (below 11) and the action bar (11 and up).
	    int sdk = Integer.valueOf(Build.VERSION.SDK);
	    
	    // Google Analytics
	    tracker = GoogleAnalyticsTracker.getInstance();
	    // Starts the shared tracker session with a 30 second dispatch period before logging this
	    // screen as a page view.
	    tracker.start( "UA-XXXXXXXX-X", 30, this );
	    tracker.trackPageView("/Anadir_Superonce");
		
		if(sdk<11){
			// Pre-11 devices have no action bar, so the layout's own image buttons stand in for
			// the home and save actions.
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			guardar = (ImageView) findViewById(R.id.BtnSave);
	    	icono.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {
					finish();
				  }
				});
	    	guardar.setOnClickListener(new View.OnClickListener() {
				 public void onClick(View v) {
					 int yearForWeek = anadir_superonce.this.fecha.getYear();
					 int monthForWeek = anadir_superonce.this.fecha.getMonth(); // the argument for months starts with 0 for January
					 int dayForWeek = anadir_superonce.this.fecha.getDayOfMonth();
					 GregorianCalendar cal = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);
					 int dayInNumber = cal.get(GregorianCalendar.DAY_OF_WEEK); // the weekdays start with 1 for Sunday
					 // A weekly bet must be dated on a Sunday; if it is not, only a toast is shown
					 // and nothing is saved or closed. Non-weekly bets accept any day.
					 if(anadir_superonce.this.semanal.isChecked() && dayInNumber!=1){
				        Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del domingo", Toast.LENGTH_SHORT).show();
				      }else{
				    	  ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_superonce.this);
				    	  db.open();
					      // Human-readable date without padding, for example day 7 and month index
					      // 2 give "7/3/" followed by the year.
					      String fecha_sorteo = ""+anadir_superonce.this.fecha.getDayOfMonth()+"/"+(anadir_superonce.this.fecha.getMonth()+1)+"/"+anadir_superonce.this.fecha.getYear()+"";
					      String mes="";
					      // Maps the zero-based month index to its Spanish name, stored as a
					      // separate column alongside the year.
					      switch (anadir_superonce.this.fecha.getMonth()) {
					  	  case Calendar.JANUARY : 		mes="Enero";break;
						  case Calendar.FEBRUARY : 		mes="Febrero";break;
						  case Calendar.MARCH : 		mes="Marzo";break;
						  case Calendar.APRIL : 		mes="Abril";break;
						  case Calendar.MAY : 			mes="Mayo";break;
						  case Calendar.JUNE : 			mes="Junio";break;
						  case Calendar.JULY : 			mes="Julio";break;
						  case Calendar.AUGUST : 		mes="Agosto";break;
						  case Calendar.SEPTEMBER : 	mes="Septiembre";break;
						  case Calendar.OCTOBER : 		mes="Octubre";break;
						  case Calendar.NOVEMBER : 		mes="Noviembre";break;
						  case Calendar.DECEMBER : 		mes="Diciembre";break;
						  } 
					      // Joins the eleven selected spinner texts with single spaces in spinner
					      // order; the order chosen on screen is kept.
					      String combinacion = ""+anadir_superonce.this.ball1.getSelectedItem().toString()+" "+anadir_superonce.this.ball2.getSelectedItem().toString()+" "+
								anadir_superonce.this.ball3.getSelectedItem().toString()+" "+anadir_superonce.this.ball4.getSelectedItem().toString()+" "+
								anadir_superonce.this.ball5.getSelectedItem().toString()+" "+anadir_superonce.this.ball6.getSelectedItem().toString()+" "+
								anadir_superonce.this.ball7.getSelectedItem().toString()+" "+anadir_superonce.this.ball8.getSelectedItem().toString()+" "+
								anadir_superonce.this.ball9.getSelectedItem().toString()+" "+anadir_superonce.this.ball10.getSelectedItem().toString()+" "+
								anadir_superonce.this.ball11.getSelectedItem().toString()+"";
						  String mes_s;
						  if((anadir_superonce.this.fecha.getMonth()+1) <10){
							  mes_s = "0"+(anadir_superonce.this.fecha.getMonth()+1);
						  }else{
							  mes_s = ""+(anadir_superonce.this.fecha.getMonth()+1);
						  }
						  String dia_s;
						  if(anadir_superonce.this.fecha.getDayOfMonth() <10){
							  dia_s = "0"+anadir_superonce.this.fecha.getDayOfMonth();
						  }else{
							  dia_s = ""+anadir_superonce.this.fecha.getDayOfMonth();
						  }
						  // Zero-padded year-month-day key that sorts correctly as text: month
						  // index 2 becomes "03" and day 7 becomes "07", so the key is the year
						  // followed by "0307".
						  String resu = anadir_superonce.this.fecha.getYear()+mes_s+dia_s;
						  // Trims the ends and collapses any run of spaces to one, so empty
						  // spinner texts cannot leave double gaps.
						  combinacion = combinacion.trim().replaceAll(" +"," ");
						  String semanal_ap = "0";
				          if(anadir_superonce.this.semanal.isChecked()){
				        	  semanal_ap = "1"; 
				        	  // The weekly flag is stored both as "1" and as a " (Semanal)" suffix
				        	  // on the display date.
				        	  fecha_sorteo = fecha_sorteo+" (Semanal)"; 	
						  }
				          String premios_ap = "0";
						  // An empty prize field is stored as "0"; any other text is stored as
						  // typed, unparsed.
						  if(!anadir_superonce.this.premio.getText().toString().equals("")){
							  premios_ap = anadir_superonce.this.premio.getText().toString();
						  }
						  String precio_ap = anadir_superonce.this.precio.getText().toString();
						  // An empty price falls back to 7.0 for a weekly bet and 1.0 otherwise; a
						  // typed price is kept as entered.
						  if(anadir_superonce.this.precio.getText().toString().equals("")){
							  if(anadir_superonce.this.semanal.isChecked()){
								  precio_ap = "7.0";
							  }else{
								  precio_ap="1.0";
							  }
						  }
						  // Argument order must match insertApuesta's parameters; the last three
						  // values are always "0" here.
						  db.insertApuesta(anadir_superonce.this.sorteo, fecha_sorteo, mes, anadir_superonce.this.fecha.getYear()+"", combinacion, precio_ap, premios_ap, semanal_ap, resu, "0", "0", "0");
						  db.close();
						  // Result 1 tells the caller a bet was stored; leaving through finish
						  // alone returns the default cancelled result.
						  setResult(1);
						  finish();
					}
				  }
				});
	    	}else{
	    		// On SDK 11 and up the home icon acts as back, handled in onOptionsItemSelected.
	    		getActionBar().setDisplayHomeAsUpEnabled(true);
	        }
		

				
		logo = (ImageView) findViewById(R.id.logo);
		// The launching intent must carry extras with a "sorteo" entry; without any extras
		// getExtras returns null and this line throws.
		sorteo = getIntent().getExtras().getString("sorteo");
		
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
		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);
		premio = (EditText) findViewById(R.id.etPremio);
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		semanal = (CheckBox) findViewById(R.id.cbSemanal);
		
		// Random fill: the numbers 1 to 80 are shuffled and the first eleven are used as spinner
		// positions, so the eleven spinners land on distinct positions.
		aleatorio.setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				ArrayList<Integer> numbers = new ArrayList<Integer>();
				for (int i=1; i<81; i++) {
					  numbers.add(i);
				}
				
				Collections.shuffle(numbers);
				ball1.setSelection(numbers.get(0)); ball2.setSelection(numbers.get(1)); ball3.setSelection(numbers.get(2));
				ball4.setSelection(numbers.get(3)); ball5.setSelection(numbers.get(4)); ball6.setSelection(numbers.get(5));
				ball7.setSelection(numbers.get(6)); ball8.setSelection(numbers.get(7)); ball9.setSelection(numbers.get(8));
				ball10.setSelection(numbers.get(9)); ball11.setSelection(numbers.get(10));
			}
		});
		
		// One adapter built from the numeros_super array backs all eleven spinners, so they always
		// offer the same list.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
			this, R.array.numeros_super, R.layout.spinner_textview);
		adapter1.setDropDownViewResource(R.layout.spinner_textview);
			
		ball1.setAdapter(adapter1); ball2.setAdapter(adapter1); ball3.setAdapter(adapter1);
		ball4.setAdapter(adapter1); ball5.setAdapter(adapter1); ball6.setAdapter(adapter1);
		ball7.setAdapter(adapter1); ball8.setAdapter(adapter1); ball9.setAdapter(adapter1);
		ball10.setAdapter(adapter1); ball11.setAdapter(adapter1);
		
	}
	
	/**
	 * Inflates the save item that onOptionsItemSelected handles on devices with an action bar.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_anadir, menu);
        return true;
    }
	
	/**
	 * Home finishes without saving; menu_save repeats the same validation, defaults and insert as
	 * the pre-11 save button, so a change to one must be made to both.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		int menu_id = item.getItemId();
		switch(menu_id) {
        case android.R.id.home:
			finish();         
        	return true;
		case R.id.menu_save:
			int yearForWeek = anadir_superonce.this.fecha.getYear();
			int monthForWeek = anadir_superonce.this.fecha.getMonth(); // the argument for months starts with 0 for January
			int dayForWeek = anadir_superonce.this.fecha.getDayOfMonth();
			GregorianCalendar cal = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);
			int dayInNumber = cal.get(GregorianCalendar.DAY_OF_WEEK); // the weekdays start with 1 for Sunday
			if(anadir_superonce.this.semanal.isChecked() && dayInNumber!=1){
			       Toast.makeText(getBaseContext(), "Selecciona la fecha del sorteo del domingo", Toast.LENGTH_SHORT).show();
			}else{
				ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_superonce.this);
			    db.open();
			    String fecha_sorteo = ""+anadir_superonce.this.fecha.getDayOfMonth()+"/"+(anadir_superonce.this.fecha.getMonth()+1)+"/"+anadir_superonce.this.fecha.getYear()+"";
			    String mes="";
			    switch (anadir_superonce.this.fecha.getMonth()) {
			  	  case Calendar.JANUARY : 		mes="Enero";break;
				  case Calendar.FEBRUARY : 		mes="Febrero";break;
				  case Calendar.MARCH : 		mes="Marzo";break;
				  case Calendar.APRIL : 		mes="Abril";break;
				  case Calendar.MAY : 			mes="Mayo";break;
				  case Calendar.JUNE : 			mes="Junio";break;
				  case Calendar.JULY : 			mes="Julio";break;
				  case Calendar.AUGUST : 		mes="Agosto";break;
				  case Calendar.SEPTEMBER : 	mes="Septiembre";break;
				  case Calendar.OCTOBER : 		mes="Octubre";break;
				  case Calendar.NOVEMBER : 		mes="Noviembre";break;
				  case Calendar.DECEMBER : 		mes="Diciembre";break;
				  } 
			      String combinacion = ""+anadir_superonce.this.ball1.getSelectedItem().toString()+" "+anadir_superonce.this.ball2.getSelectedItem().toString()+" "+
						anadir_superonce.this.ball3.getSelectedItem().toString()+" "+anadir_superonce.this.ball4.getSelectedItem().toString()+" "+
						anadir_superonce.this.ball5.getSelectedItem().toString()+" "+anadir_superonce.this.ball6.getSelectedItem().toString()+" "+
						anadir_superonce.this.ball7.getSelectedItem().toString()+" "+anadir_superonce.this.ball8.getSelectedItem().toString()+" "+
						anadir_superonce.this.ball9.getSelectedItem().toString()+" "+anadir_superonce.this.ball10.getSelectedItem().toString()+" "+
						anadir_superonce.this.ball11.getSelectedItem().toString()+"";
				  String mes_s;
				  if((anadir_superonce.this.fecha.getMonth()+1) <10){
					  mes_s = "0"+(anadir_superonce.this.fecha.getMonth()+1);
				  }else{
					  mes_s = ""+(anadir_superonce.this.fecha.getMonth()+1);
				  }
				  String dia_s;
				  if(anadir_superonce.this.fecha.getDayOfMonth() <10){
					  dia_s = "0"+anadir_superonce.this.fecha.getDayOfMonth();
				  }else{
					  dia_s = ""+anadir_superonce.this.fecha.getDayOfMonth();
				  }
				  String resu = anadir_superonce.this.fecha.getYear()+mes_s+dia_s;
				  combinacion = combinacion.trim().replaceAll(" +"," ");
				  String semanal_ap = "0";
		          if(anadir_superonce.this.semanal.isChecked()){
		        	  semanal_ap = "1"; 
		        	  fecha_sorteo = fecha_sorteo+" (Semanal)"; 	
				  }
		          String premios_ap = "0";
				  if(!anadir_superonce.this.premio.getText().toString().equals("")){
					  premios_ap = anadir_superonce.this.premio.getText().toString();
				  }
				  String precio_ap = anadir_superonce.this.precio.getText().toString();
				  if(anadir_superonce.this.precio.getText().toString().equals("")){
					  if(anadir_superonce.this.semanal.isChecked()){
						  precio_ap = "7.0";
					  }else{
						  precio_ap="1.0";
					  }
				  }
				  db.insertApuesta(anadir_superonce.this.sorteo, fecha_sorteo, mes, anadir_superonce.this.fecha.getYear()+"", combinacion, precio_ap, premios_ap, semanal_ap, resu, "0", "0", "0");
				  db.close();
				  setResult(1);
				  finish();
			}
			// After a save or a rejected date the switch exits and the superclass result is
			// returned, unlike home which returns true directly.
			break;
        }
		return super.onOptionsItemSelected(item);
    }

}
