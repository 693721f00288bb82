/*
 * Edits one stored Lototurf bet through ApuestaDBAdapter. onCreate reads the row whose id comes in
 * the intent extras, parses its combination string back into spinner positions and its date into
 * the DatePicker, and wires a random-pick button. Saving rebuilds the combination, date strings
 * and Spanish month name from the widgets, calls updateApuesta on the same id, sets result 1 and
 * finishes. Below API 11 saving and going back use image buttons from the layout; otherwise they
 * come from the action bar menu, and both save paths run identical steps.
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
import android.view.View.OnClickListener;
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

public class editar_lototurf extends Activity {
	
	/**
	 * Six number spinners plus the Cab and R spinners; their selected texts are joined into one
	 * string whose format onCreate must be able to split back into eight tokens.
	 */
	Spinner ball1, ball2, ball3, ball4, ball5, ball6, ballcab, ballr;
	DatePicker fecha;
	Button aleatorio ;
	ImageView logo, guardar;
	EditText premio, precio;
	/**
	 * id is the row key, kept as text from the extras; resd is written back unchanged on save and
	 * defaults to "0".
	 */
	String sorteo, id, resd;
	
	@Override
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate (Bundle savedInstanceState){

		super.onCreate (savedInstanceState);
		setContentView (R.layout.anadir_lototurf);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// Build.VERSION.SDK is the API level as a string, so it is parsed before the comparison.
		int sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		// ActionBar exists only from API 11, so older devices get the layout's own back and save
		// image buttons instead of the menu.
		if (sdkVersion < 11) {
			ImageView icono=(ImageView)findViewById(R.id.BtnSlide);
			guardar  = (ImageView) findViewById(R.id.BtnSave);
			icono.setOnClickListener(new OnClickListener(){
				public void onClick(View arg0){
					finish();
				}
			});
			guardar.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View view) {
					
					// The widget fields used here are assigned later in onCreate; a click can only
					// arrive after onCreate returns, so they are set by then.
					ApuestaDBAdapter db = new ApuestaDBAdapter(com.torralix.android.loterias.editar_lototurf.this);
					db.open();
					// Day and month are not padded here; day 5 with month index 2 gives "5/3/"
					// followed by the year.
					String fecha_sorteo=fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
					String mes="";
					// DatePicker months are zero-based, so index 0 maps to Enero; the default
					// branch leaves mes empty.
					switch (fecha.getMonth()) {
					case 0:
						mes="Enero";
						break;
					case 1:
						mes="Febrero";
						break;
					case 2:
						mes="Marzo";
						break;
					case 3:
						mes="Abril";
						break;
					case 4:
						mes="Mayo";
						break;
					case 5:
						mes="Junio";
						break;
					case 6:
						mes="Julio";
						break;
					case 7:
						mes="Agosto";
						break;
					case 8:
						mes="Septiembre";
						break;
					case 9:
						mes="Octubre";
						break;
					case 10:
						mes="Noviembre";
						break;
					case 11:
						mes="Diciembre";
						break;
					default:	
						break;
					}
					// Produces "n1 n2 n3 n4 n5 n6   Cab: c   R: r" with three spaces before each
					// label; the load code strips exactly "   Cab:" and "   R:", so the spacing
					// must stay in step.
					String combinacion=ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString()+" "+ball5.getSelectedItem().toString()+" "+ball6.getSelectedItem().toString()+"   Cab: "+ballcab.getSelectedItem().toString()+"   R: "+ballr.getSelectedItem().toString();
					String resu;	
					String mes_s,dia_s;				
					// resu is year, month and day zero-padded; day 5 with month index 2 gives
					// mes_s "03" and dia_s "05", so resu is the year followed by "0305".
					if (fecha.getMonth()+1<10){
						mes_s="0"+(fecha.getMonth()+1);
						}
					else{
						mes_s=""+(fecha.getMonth()+1);
						}
					if (fecha.getDayOfMonth()<10){
					dia_s="0"+fecha.getDayOfMonth();}
					else{
					dia_s=""+fecha.getDayOfMonth();}
					resu=fecha.getYear()+mes_s+dia_s;
					// The weekly flag is always "0" here; an empty prize field is stored as "0"
					// and an empty price as "1.0".
					String semanal_ap="0";
					String premios_ap="0";
					if (!premio.getText().toString().equals("")){
						premios_ap=premio.getText().toString();
						}
					String precio_ap=precio.getText().toString();
					if (precio.getText().toString().equals("")){
						precio_ap="1.0";
						}
					// Integer.valueOf throws NumberFormatException if id is not numeric; the last
					// two columns are written as "0" whatever the loaded row held.
					db.updateApuesta(Integer.valueOf(id),"Lototurf", fecha_sorteo,mes,fecha.getYear()+"", combinacion, precio_ap,premios_ap, semanal_ap, resu,""+resd,"0","0");
					db.close();

					// Result code 1 lets the launching activity tell that the row was updated.
					setResult(1);
					finish();
				}	
			});
		}else{
			// The up arrow arrives as android.R.id.home in onOptionsItemSelected.
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

	// getIntent().getExtras() must be non-null and carry "id" as a String, or the following lines
	// throw.
	sorteo = getIntent().getExtras().getString("sorteo");
	id = getIntent().getExtras().getString("id");

	Apuesta a = new Apuesta();		

	resd = getIntent().getExtras().getString("resd");
	
	if (resd==null){resd="0";}
	ApuestaDBAdapter db= new ApuestaDBAdapter(this);	
	db.open();
	// Each row found is copied into a, so if the cursor held several rows only the last would
	// stay.
	Cursor c = db.getApuesta(Integer.valueOf(id));
	if (c.getCount()>0){
		if (c.moveToFirst()){
			do {
					a.setValorId(c.getString(0));
					a.setJuego(c.getString(1));
					a.setFecha(c.getString(2));	
					a.setMes(c.getString(3));
					a.setAno(c.getString(4));
					a.setCombinacion(c.getString(5));
					a.setPrecio(c.getString(6));		
					a.setPremio(c.getString(7));
					a.setSemanal(c.getString(8));
					a.setResu(c.getString(9));
					a.setResd(c.getString(10));
					a.setRest(c.getString(11));
					a.setResc(c.getString(12));
			} while (c.moveToNext ());
		}
	}			
	db.close();
	logo = (ImageView) findViewById(R.id.logo);
	logo.setImageResource(R.drawable.lt);
	ball1 = (Spinner) findViewById(R.id.ball1);
	ball2 = (Spinner) findViewById(R.id.ball2);
	ball3 = (Spinner) findViewById(R.id.ball3);
	ball4 = (Spinner) findViewById(R.id.ball4);
	ball5 = (Spinner) findViewById(R.id.ball5);
	ball6 = (Spinner) findViewById(R.id.ball6);
	ballr =  (Spinner) findViewById(R.id.ballr);
	ballcab =  (Spinner) findViewById(R.id.ballcab);

		// One adapter backs all six number spinners; stored values are mapped to positions as
		// value minus 1.
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(
		        this, R.array.numeros_lotot, R.layout.spinner_textview);
		adapter1.setDropDownViewResource(R.layout.spinner_textview);
		ball1.setAdapter(adapter1);
		ball2.setAdapter(adapter1);
		ball3.setAdapter(adapter1);
		ball4.setAdapter(adapter1);
		ball5.setAdapter(adapter1);
		ball6.setAdapter(adapter1);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
		        this, R.array.numeros_rein, R.layout.spinner_textview);
		adapter2.setDropDownViewResource(R.layout.spinner_textview);
		ballr.setAdapter(adapter2);
		ArrayAdapter<CharSequence> adapter21 = ArrayAdapter.createFromResource(
		        this, R.array.numeros_caballos, R.layout.spinner_textview);
		adapter21.setDropDownViewResource(R.layout.spinner_textview);
		ballcab.setAdapter(adapter21);	
		// "1 2 3 4 5 6   Cab: 9   R: 4" becomes "1 2 3 4 5 6 9 4" after both replaces, so token 6
		// is the Cab value and token 7 the R value.
		String combinacion_aux=a.getCombinacion().replace("   R:","");
		combinacion_aux=combinacion_aux.replace("   Cab:","");
		String[] combinacion = combinacion_aux.split(" ");
		// A stored 7 selects position 6; the Cab spinner below uses the same minus-one mapping.
		ball1.setSelection(Integer.valueOf(combinacion[0])-1);
		ball2.setSelection(Integer.valueOf(combinacion[1])-1);
		ball3.setSelection(Integer.valueOf(combinacion[2])-1);
		ball4.setSelection(Integer.valueOf(combinacion[3])-1);
		ball5.setSelection(Integer.valueOf(combinacion[4])-1);
		ball6.setSelection(Integer.valueOf(combinacion[5])-1);
		ballcab.setSelection(Integer.valueOf(combinacion[6])-1);
		// R is selected at its raw value, so a stored R of 3 selects position 3, unlike the other
		// spinners.
		ballr.setSelection(Integer.valueOf(combinacion[7]));
		aleatorio = (Button) findViewById(R.id.btAleatorio);	
		precio = (EditText) findViewById(R.id.etPrecio);
		precio.setText(a.getPrecio());
		premio = (EditText) findViewById(R.id.etPremio);
		premio.setText(a.getPremio());
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		
		// A stored date may end in " (Semanal)", which is removed before splitting day/month/year;
		// the month is reduced by one for updateDate's zero-based month.
		String[] fecha_nueva = a.getFecha().replace(" (Semanal)", "").split("/");		
		int year = Integer.valueOf(fecha_nueva[2]);
		int month=Integer.valueOf(fecha_nueva[1])-1;
		int day = Integer.valueOf(fecha_nueva[0]);
		fecha.updateDate(year, month, day);
		// Shuffling 0..30 and taking the first six gives six distinct positions, so the number
		// spinners never repeat; R draws from 0..9 and Cab from 0..11, and each adapter must hold
		// at least that many items.
		aleatorio.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				ArrayList<Integer> numbers=new ArrayList<Integer>();
				for (int i=0;i<31;i++){
					numbers.add(i);
				}
				Collections.shuffle(numbers);
				ArrayList<Integer> numbers2=new ArrayList<Integer>();
				for (int i=0;i<10;i++){
					numbers2.add(i);
				}
				Collections.shuffle(numbers2);
				ArrayList<Integer> numbers3=new ArrayList<Integer>();
				for (int i=0;i<12;i++){
					numbers3.add(i);
				}
				Collections.shuffle(numbers3);
				ball1.setSelection(numbers.get(0));
				ball2.setSelection(numbers.get(1));
				ball3.setSelection(numbers.get(2));
				ball4.setSelection(numbers.get(3));
				ball5.setSelection(numbers.get(4));
				ball6.setSelection(numbers.get(5));
				ballr.setSelection(numbers2.get(0));
				ballcab.setSelection(numbers3.get(0));
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = getMenuInflater();
		// menu_anadir supplies the menu_save item handled below.
		inflater.inflate(R.menu.menu_anadir, menu);

		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home closes without saving; menu_save runs the save, and other items fall through to the
	    // superclass.
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	            return true;
	        case R.id.menu_save:
	        
		// Mirrors the pre-API-11 save listener step for step, so any change to the stored formats
		// must be made in both places and kept in line with the parsing in onCreate.
		ApuestaDBAdapter db = new ApuestaDBAdapter(this);
		db.open();
		String fecha_sorteo=fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
		String mes="";
		switch (fecha.getMonth()) {
		case 0:
			mes="Enero";
			break;
		case 1:
			mes="Febrero";
			break;
		case 2:
			mes="Marzo";
			break;
		case 3:
			mes="Abril";
			break;
		case 4:
			mes="Mayo";
			break;
		case 5:
			mes="Junio";
			break;
		case 6:
			mes="Julio";
			break;
		case 7:
			mes="Agosto";
			break;
		case 8:
			mes="Septiembre";
			break;
		case 9:
			mes="Octubre";
			break;
		case 10:
			mes="Noviembre";
			break;
		case 11:
			mes="Diciembre";
			break;
		default:	
			break;
		}
		String combinacion=ball1.getSelectedItem().toString()+" "+ball2.getSelectedItem().toString()+" "+ball3.getSelectedItem().toString()+" "+ball4.getSelectedItem().toString()+" "+ball5.getSelectedItem().toString()+" "+ball6.getSelectedItem().toString()+"   Cab: "+ballcab.getSelectedItem().toString()+"   R: "+ballr.getSelectedItem().toString();
		String resu;	
		String mes_s,dia_s;				
		if (fecha.getMonth()+1<10){
			mes_s="0"+(fecha.getMonth()+1);
			}
		else{
			mes_s=""+(fecha.getMonth()+1);
			}
		if (fecha.getDayOfMonth()<10){
		dia_s="0"+fecha.getDayOfMonth();}
		else{
		dia_s=""+fecha.getDayOfMonth();}
		resu=fecha.getYear()+mes_s+dia_s;
		String semanal_ap="0";
		String premios_ap="0";
		if (!premio.getText().toString().equals("")){
			premios_ap=premio.getText().toString();
			}
		String precio_ap=precio.getText().toString();
		if (precio.getText().toString().equals("")){
			precio_ap="1.0";
			}
		db.updateApuesta(Integer.valueOf(id),"Lototurf", fecha_sorteo,mes,fecha.getYear()+"", combinacion, precio_ap,premios_ap, semanal_ap, resu,""+resd,"0","0");
		db.close();

		setResult(1);
		finish();
		return true;
	    default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
