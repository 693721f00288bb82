/*
 * Form for a new Quiniela bet, made of fifteen radio groups of 1, X and 2, a date picker, and
 * price and prize fields. A random button checks one sign in every group. guardar reads the
 * checked sign of each group, formats the dates and prices, inserts one row under the game name
 * "Quiniela", returns result code 1 and closes. It runs from the BtnSave image below API 11, or
 * from the menu_save item otherwise.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class anadir_quiniela extends Activity {
	
	GoogleAnalyticsTracker tracker;
	DatePicker fecha;
	// rg[0] to rg[13] hold the fourteen matches and rg[14] the pleno; each group holds the
	// buttons 1, X and 2 in that order.
	RadioGroup[] rg;
	Button aleatorio;
	EditText precio,premio;
	/**
	 * Read from the "sorteo" extra; the stored game name is always the literal "Quiniela".
	 */
	String sorteo;
	ImageView guardar,logo;
	
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_quiniela);
		
				//AdViews
				AdView adView = (AdView)this.findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
		
		//Analytics
		int sdk=Integer.valueOf(android.os.Build.VERSION.SDK).intValue();
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", 30, this);
		tracker.trackPageView("/Anadir_Quiniela"); 
		
		//Preparar ActionBar
		if (sdk < 11 ){
			ImageView ic = (ImageView)findViewById(R.id.BtnSlide);
			guardar = (ImageView)findViewById(R.id.BtnSave);
			ic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
			guardar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					guardar();
				}
			});
			
		}
		else{
		getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		logo = (ImageView)findViewById(R.id.logo);
		sorteo = getIntent().getExtras().getString("sorteo");
		logo.setImageResource(R.drawable.lq);

		// The order of this array fixes the order of the signs in the stored combination: rg1
		// comes first and rg15 is the pleno.
		rg = new RadioGroup[] {
				(RadioGroup) findViewById(R.id.rg1), (RadioGroup) findViewById(R.id.rg2),
				(RadioGroup) findViewById(R.id.rg3), (RadioGroup) findViewById(R.id.rg4),
				(RadioGroup) findViewById(R.id.rg5), (RadioGroup) findViewById(R.id.rg6),
				(RadioGroup) findViewById(R.id.rg7), (RadioGroup) findViewById(R.id.rg8),
				(RadioGroup) findViewById(R.id.rg9), (RadioGroup) findViewById(R.id.rg10),
				(RadioGroup) findViewById(R.id.rg11), (RadioGroup) findViewById(R.id.rg12),
				(RadioGroup) findViewById(R.id.rg13), (RadioGroup) findViewById(R.id.rg14),
				(RadioGroup) findViewById(R.id.rg15) };
        aleatorio  = (Button) findViewById(R.id.btAleatorio);
        precio = (EditText)findViewById(R.id.etPrecio);
        premio = (EditText)findViewById(R.id.etPremio);
        
        fecha = (DatePicker) findViewById(R.id.dpFecha);
        
        aleatorio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ArrayList<Integer> numbers = new ArrayList<Integer>();
				// The three positions 0, 1 and 2 stand for the child buttons 1, X and 2.
				for (int i = 0; i < 3; i++) numbers.add(i);
				
				// Each group reshuffles and takes the first position, an independent pick of
				// 1, X or 2.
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
		// Looks up the checked button by its id in the activity's view tree and returns its label.
		return ((RadioButton) findViewById(grupo.getCheckedRadioButtonId())).getText().toString();
	}

	/**
	 * Builds every stored value from the current form and inserts a new row; the form is never
	 * checked against an existing row.
	 */
	private void guardar() {
		ApuestaDBAdapter mApuestaDbHelper = new ApuestaDBAdapter(this);
		mApuestaDbHelper.open();
		// Day/month/year with a one-based month and no padding, the format editar_quiniela splits
		// on "/".
		String fecha_sorteo = fecha.getDayOfMonth() + "/" + (fecha.getMonth()+1) + "/" + fecha.getYear();
		String mes = "";
		switch(fecha.getMonth()){
		case 0: mes = "Enero"; break;
		case 1: mes = "Febrero"; break;
		case 2: mes = "Marzo"; break;
		case 3: mes = "Abril"; break;
		case 4: mes = "Mayo";break;
		case 5: mes = "Junio";break;
		case 6: mes = "Julio";break;
		case 7: mes = "Agosto";break;
		case 8: mes = "Septiembre";break;
		case 9: mes = "Octubre";break;
		case 10:mes = "Noviembre";break;
		case 11:mes = "Diciembre";break;
		}
		
		// Fourteen signs joined by single spaces, then "   P: " and the pleno, for example
		// "1 X 2 1 1 X 2 2 1 X 1 2 1 X   P: 1".
		String combinacion = signo(rg[0]);
		for (int i = 1; i < 14; i++) combinacion += " " + signo(rg[i]);
		combinacion += "   P: " + signo(rg[14]);
		
		// Zero-padding makes resu an eight-digit yyyymmdd key; for example month index 0 and day 7
		// give "0107" after the year.
		String mes_s=null,dia_s=null;
		if(fecha.getMonth()+1<10)
			mes_s="0"+(fecha.getMonth()+1);
		else
			mes_s=""+(fecha.getMonth()+1);
		
		if(fecha.getDayOfMonth()<10)
			dia_s="0"+fecha.getDayOfMonth();
		else
			dia_s=""+fecha.getDayOfMonth();
		
		String resu = fecha.getYear()+mes_s+dia_s;
		// Quiniela bets are never weekly, so the flag is always "0".
		String semanal_ap ="0";
		String premios_ap = "0";
		if(!premio.getText().toString().equals(""))
			premios_ap = (premio.getText().toString());
		
		String precio_ap = precio.getText().toString();
		// An empty price defaults to "1.0"; there is no weekly or joker surcharge here.
		if(precio.getText().toString().equals(""))
			precio_ap = "1.0";
		
		// The three trailing "0" values fill the columns after resu.
		mApuestaDbHelper.insertApuesta("Quiniela", fecha_sorteo, mes, ""+fecha.getYear(), 
				combinacion, precio_ap , premios_ap, semanal_ap, resu,
				"0", "0", "0");
		mApuestaDbHelper.close();
		setResult(1);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_anadir, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// menu_save and home are consumed here; any other item goes to the superclass.
		switch (item.getItemId()) {
	    case R.id.menu_save:
	    	guardar();
	    	return true;

	    case android.R.id.home:
	    	finish();
            return true;
		default:
	        return super.onOptionsItemSelected(item);
	    }
	}

}
