/*
 * Activity that edits one stored bet. onCreate reads the "sorteo", "id" and "resd" extras, loads
 * the row through ApuestaDBAdapter.getApuesta and fills the number, series, price and prize fields
 * and the date picker. Saving rebuilds the combination string, the date strings and a default
 * price from the picked date, then calls updateApuesta, sets result 1 and finishes. The save logic
 * appears twice: as a click listener on a layout button below API 11, and as the menu_save action
 * otherwise. Any change to one copy must be made to the other.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class editar_cupon extends Activity {
	/**
	 * Shared by onCreate and both save paths. They are assigned after the listeners are
	 * registered, which works because the listeners only read them when clicked.
	 */
	EditText numero, serie, precio, premio;
	ImageView logo, guardar;
	DatePicker fecha;
	/**
	 * id is parsed with Integer.valueOf when loading and when saving, so a non-numeric id throws
	 * NumberFormatException.
	 */
	String sorteo, id, resd;
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_cupon);



		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		

		// The SDK string is parsed as a number. Below 11 there is no action bar, so the layout's
		// image buttons handle back and save. Otherwise the home-up arrow and the options menu
		// handle them.
		if (Integer.valueOf(Build.VERSION.SDK) < 11) {

			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			guardar= (ImageView) findViewById(R.id.BtnSave);


			icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {

					finish();

				}
			});
			guardar.setOnClickListener(new View.OnClickListener() {
				// Mirror of the menu_save case in onOptionsItemSelected; keep both in step.
				public void onClick(View v) {//Actualiza la apuesta
					
					ApuestaDBAdapter db = new ApuestaDBAdapter(editar_cupon.this);
					db.open();

					// The day and month are not padded here, so day 5 of the third month gives
					// "5/3/" followed by the year. onCreate parses this form back by splitting on
					// "/".
					String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
					String mes = "";
					// DatePicker months are 0-based, so index 0 maps to Enero and index 11 to
					// Diciembre.
					switch (fecha.getMonth()) {
					case 0: mes="Enero"; break;
					case 1: mes="Febrero"; break;
					case 2: mes="Marzo"; break;
					case 3: mes="Abril"; break;
					case 4: mes="Mayo"; break;
					case 5: mes="Junio"; break;
					case 6: mes="Julio"; break;
					case 7: mes="Agosto"; break;
					case 8: mes="Septiembre"; break;
					case 9: mes="Octubre"; break;
					case 10: mes="Noviembre"; break;
					case 11: mes="Diciembre"; break;
					}

					int year=fecha.getYear();
					int month=fecha.getMonth();
					int day=fecha.getDayOfMonth();

					// GregorianCalendar also takes a 0-based month, so the weekday matches the
					// date shown in the picker.
					GregorianCalendar gc = new GregorianCalendar(year, month, day);
					int weekday = gc.get(Calendar.DAY_OF_WEEK);


					String combinacion;
					// Stored format is "<numero>   S: <serie>" with three spaces, which onCreate
					// relies on when splitting. The result depends only on whether the series is
					// empty, not on the weekday.
					if(serie.getText().toString().equals("")){//Si la serie viene vacia se pondra la serie 000
						if(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY || weekday == Calendar.FRIDAY){
							combinacion=numero.getText().toString() + "   S: 000";
						}else{
							combinacion=numero.getText().toString() + "   S: 000";
						}
					}else{//Si no viene vacia se le pondra serie
						if(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY || weekday == Calendar.FRIDAY){
							combinacion=numero.getText().toString() + "   S: " + serie.getText().toString();
						}else{
							combinacion=numero.getText().toString() + "   S: " + serie.getText().toString();
						}

					}

					String mes_s;
					String dia_s;

					// Padding keeps resu a fixed-width yyyymmdd string. Month index 2 and day 5
					// give "03" and "05", so resu is the year followed by "0305".
					if(fecha.getMonth()+1<10){
						mes_s = "0"+(fecha.getMonth()+1);
					}else{
						mes_s = ""+(fecha.getMonth()+1);
					}
					if(fecha.getDayOfMonth()<10){
						dia_s = "0"+(fecha.getDayOfMonth());
					}else{
						dia_s = ""+(fecha.getDayOfMonth());
					}
					String resu = fecha.getYear()+mes_s+dia_s;//la resu es la fecha del sorteo en formato aaaammdd
					String semanal_ap="0";

					// LA CASILLA DE PREMIO PUEDE SER VACIA
					String premios_ap = "0";
					// An empty prize is stored as "0".
					if(! premio.getText().toString().equals("")){
						premios_ap = premio.getText().toString();
					}
					// LA CASILLA DE PRECIO PUEDE SER VACIA
					String precio_ap = precio.getText().toString();
					// An empty price gets a default by weekday: Saturday or Sunday gives 2.0,
					// Friday gives 3.0, and any other day gives 1.5.
					if(precio.getText().toString().equals("")){
						if(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY){
							precio_ap = "2.0";
						}else if(weekday == Calendar.FRIDAY){
							precio_ap = "3.0";
						}else{
							precio_ap = "1.5";
						}
					}
					// resd is passed back unchanged from the intent extras. The weekly flag and
					// the last two columns are always written as "0".
					db.updateApuesta(Integer.valueOf(id), sorteo, fecha_sorteo, mes, fecha.getYear()+"", combinacion, precio_ap, premios_ap, semanal_ap, resu, resd, "0", "0");
															
					db.close();
					// The caller receives result code 1 only when a save has happened.
					setResult(1);
					finish();

				}
			});
			
		}else{
			getActionBar().setDisplayHomeAsUpEnabled(true);

		}

				
		// getExtras() must return a bundle holding "id". A missing resd falls back to "0".
		sorteo = getIntent().getExtras().getString("sorteo");
		id = getIntent().getExtras().getString("id");
		resd = getIntent().getExtras().getString("resd");
		if(resd==null){
			resd="0";
		}
		
		Apuesta apuesta = new Apuesta();
		ApuestaDBAdapter db = new ApuestaDBAdapter(this);//Consulta a DB para cargar la apuesta
		db.open();	
		// Columns 0 to 12 are copied by position. If several rows came back, the last one would
		// win.
		Cursor c = db.getApuesta(Integer.valueOf(id));

		if (c.getCount() > 0){
			if (c.moveToFirst()) {
				do {
					apuesta.setValorId(c.getString(0)); apuesta.setJuego(c.getString(1)); apuesta.setFecha(c.getString(2)); apuesta.setMes(c.getString(3));
					apuesta.setAno(c.getString(4)); apuesta.setCombinacion(c.getString(5)); apuesta.setPrecio(c.getString(6));apuesta.setPremio(c.getString(7)); apuesta.setSemanal(c.getString(8)); apuesta.setResu(c.getString(9));
					apuesta.setResd(c.getString(10)); apuesta.setRest(c.getString(11)); apuesta.setResc(c.getString(12));
				}while(c.moveToNext());
			}	

		}
		db.close();

		logo = (ImageView) findViewById(R.id.logo);
		logo.setImageResource(R.drawable.onge);
		// Removing "   S:" and splitting on spaces turns "1234   S: 056" into ["1234", "056"]. An
		// empty number gives ["", "000"].
		String[] decimo=apuesta.getCombinacion().replace("   S:", "").split(" ");
		
		numero = (EditText) findViewById(R.id.etDecimo);	
		serie = (EditText) findViewById(R.id.etSerie);	

		// If the split yields only one element, reading index 1 throws. The catch then clears only
		// the series, leaving the number already set.
		try{	
			numero.setText(decimo[0]);
			serie.setText(decimo[1]);
		}catch(Exception e){
			if(decimo.length==1){
				serie.setText("");
			}else{
				serie.setText("");	
				numero.setText("");	
			}
		}
		precio = (EditText) findViewById(R.id.etPrecio);
		precio.setText(apuesta.getPrecio());
		premio=(EditText) findViewById(R.id.etPremio);
		premio.setText(apuesta.getPremio());
		fecha = (DatePicker) findViewById(R.id.dpFecha);
		// The stored date is "d/m/yyyy", possibly followed by " (Semanal)", which is stripped
		// first. The month is shifted back to 0-based for updateDate.
		String[] fecha_nueva=apuesta.getFecha().replace(" (Semanal)", "").split("/");
		int year=Integer.valueOf(fecha_nueva[2]);
		int month=Integer.valueOf(fecha_nueva[1])-1;
		int day=Integer.valueOf(fecha_nueva[0]);
		fecha.updateDate(year, month, day);
	}
	/**
	 * menu_anadir supplies the menu_save item handled below.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_anadir, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// Same save logic as the low-API click listener in onCreate.
		case R.id.menu_save://Actualiza la apuesta
			ApuestaDBAdapter db = new ApuestaDBAdapter(editar_cupon.this);
			db.open();

			String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
			String mes = "";
			switch (fecha.getMonth()) {
			case 0: mes="Enero"; break;
			case 1: mes="Febrero"; break;
			case 2: mes="Marzo"; break;
			case 3: mes="Abril"; break;
			case 4: mes="Mayo"; break;
			case 5: mes="Junio"; break;
			case 6: mes="Julio"; break;
			case 7: mes="Agosto"; break;
			case 8: mes="Septiembre"; break;
			case 9: mes="Octubre"; break;
			case 10: mes="Noviembre"; break;
			case 11: mes="Diciembre"; break;
			}

			int year=fecha.getYear();
			int month=fecha.getMonth();
			int day=fecha.getDayOfMonth();

			GregorianCalendar gc = new GregorianCalendar(year, month, day);
			int weekday = gc.get(Calendar.DAY_OF_WEEK);


			String combinacion;
			if(serie.getText().toString().equals("")){//Si la serie viene vacia se pondra la serie 000
				if(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY || weekday == Calendar.FRIDAY){
					combinacion=numero.getText().toString() + "   S: 000";
				}else{
					combinacion=numero.getText().toString() + "   S: 000";
				}
			}else{//Si no viene vacia se le pondra serie
				if(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY || weekday == Calendar.FRIDAY){
					combinacion=numero.getText().toString() + "   S: " + serie.getText().toString();
				}else{
					combinacion=numero.getText().toString() + "   S: " + serie.getText().toString();
				}

			}

			String mes_s;
			String dia_s;

			if(fecha.getMonth()+1<10){
				mes_s = "0"+(fecha.getMonth()+1);
			}else{
				mes_s = ""+(fecha.getMonth()+1);
			}
			if(fecha.getDayOfMonth()<10){
				dia_s = "0"+(fecha.getDayOfMonth());
			}else{
				dia_s = ""+(fecha.getDayOfMonth());
			}
			String resu = fecha.getYear()+mes_s+dia_s;//la resu es la fecha del sorteo en formato aaaammdd
			String semanal_ap="0";

			// LA CASILLA DE PREMIO PUEDE SER VACIA
			String premios_ap = "0";
			if(! premio.getText().toString().equals("")){
				premios_ap = premio.getText().toString();
			}
			// LA CASILLA DE PRECIO PUEDE SER VACIA
			String precio_ap = precio.getText().toString();
			if(precio.getText().toString().equals("")){
				if(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY){
					precio_ap = "2.0";
				}else if(weekday == Calendar.FRIDAY){
					precio_ap = "3.0";
				}else{
					precio_ap = "1.5";
				}
			}
			db.updateApuesta(Integer.valueOf(id), sorteo, fecha_sorteo, mes, fecha.getYear()+"", combinacion, precio_ap, premios_ap, semanal_ap, resu, resd, "0", "0");
													
			db.close();
			setResult(1);
			finish();
			return true;
		// The home-up arrow closes the activity without saving and without setting a result.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
