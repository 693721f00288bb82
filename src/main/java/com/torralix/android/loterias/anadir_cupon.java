/*
 * Screen for entering a ticket. It loads an ad banner, logs a page view and reads the draw name
 * from the launching intent. On save it turns the number, series, price, prize and date into one
 * row through ApuestaDBAdapter.insertApuesta, then finishes with result code 1. Below API 11, save
 * and back are image buttons in the layout; from 11 up they go through the action bar, and both
 * save paths run the same steps.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class anadir_cupon extends Activity {
	EditText precio,premio,numero,serie;
	DatePicker fecha;
	String sorteo;
	ImageView guardar,logo;
	GoogleAnalyticsTracker tracker;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_cupon);
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Build.VERSION.SDK is the API level as a string, and 11 is the split point between layout
		// buttons and action bar.
		int sdk= Integer.valueOf(Build.VERSION.SDK);
		
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 30, this);
		tracker.trackPageView("/Anadir_Cupon");
		
		
		if(sdk<11){
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			guardar = (ImageView) findViewById(R.id.BtnSave);
			icono.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					finish();
				}
			});
			
			guardar.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// These save steps repeat the menu_save branch of onOptionsItemSelected, so
					// any change must be made in both.
					ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_cupon.this);
					db.open();
					
					String sorteo_ap=sorteo;
					String fecha_sorteo_ap="";					
					// DatePicker months are 0-based, hence +1, and there is no zero padding: day
					// 5, month index 2 gives 5/3/ followed by the year.
					fecha_sorteo_ap=""+fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
					
					String mes_sorteo="";
					// Month index 0 to 11 maps to the Spanish month name stored with the bet.
					switch(fecha.getMonth()){
					case 0: mes_sorteo="Enero"; break;
					case 1: mes_sorteo="Febrero"; break;
					case 2: mes_sorteo="Marzo"; break;
					case 3: mes_sorteo="Abril"; break;
					case 4: mes_sorteo="Mayo"; break;
					case 5: mes_sorteo="Junio"; break;
					case 6: mes_sorteo="Julio"; break;
					case 7: mes_sorteo="Agosto"; break;
					case 8: mes_sorteo="Septiembre"; break;
					case 9: mes_sorteo="Octubre"; break;
					case 10: mes_sorteo="Noviembre"; break;
					case 11: mes_sorteo="Diciembre"; break;
					}					

					int yearForWeek = fecha.getYear();
					int monthForWeek = fecha.getMonth();
					int dayForWeek = fecha.getDayOfMonth();
					GregorianCalendar cal = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);
					// The weekday of the chosen date, from Calendar.SUNDAY to SATURDAY, picks the
					// default price below.
					int dayInNumber = cal.get(Calendar.DAY_OF_WEEK);
					
					String combinacion_ap;
					
					// An empty series is stored as 000, and both weekday branches build the same
					// text. For example, number 12345 with series 067 gives 12345   S: 067, with
					// three spaces.
					if(serie.getText().toString().equals("")){
						if(dayInNumber==Calendar.SATURDAY || dayInNumber==Calendar.SUNDAY || dayInNumber==Calendar.FRIDAY){
							combinacion_ap= numero.getText().toString()+"   S: 000";
						}else{
							combinacion_ap=numero.getText().toString()+"   S: 000";
						}	
					}else{
						if(dayInNumber==Calendar.SATURDAY || dayInNumber==Calendar.SUNDAY || dayInNumber==Calendar.FRIDAY){
							combinacion_ap= numero.getText().toString()+"   S: "+serie.getText().toString();
						}else{
							combinacion_ap=numero.getText().toString()+"   S: "+serie.getText().toString();
						}						
					}
					
					// Month and day are zero-padded so resultados_ap reads year, month, day: month
					// index 2 and day 5 give the year followed by 0305.
					String mes_s="";
					
					if((fecha.getMonth()+1)<10){
						mes_s="0"+(fecha.getMonth()+1);
					}else{
						mes_s=""+(fecha.getMonth()+1);
					}
					
					String dia_s="";
					
					if(fecha.getDayOfMonth()<10){
						dia_s="0"+fecha.getDayOfMonth();						
					}else{
						dia_s=""+fecha.getDayOfMonth();
					}					
					String resultados_ap= fecha.getYear()+mes_s+dia_s;
					String semanal_ap="0";
					String premios_ap="0";
					
					if(!premio.getText().toString().equals("")){
						premios_ap=premio.getText().toString();
					}
					
					String precio_ap=precio.getText().toString();
					
					// A blank price defaults by weekday: 2.0 on Saturday or Sunday, 3.0 on Friday,
					// 1.5 otherwise. A typed price or prize is stored as entered, with no checks.
					if(precio.getText().toString().equals("")){
						if(dayInNumber==Calendar.SATURDAY || dayInNumber==Calendar.SUNDAY){
							precio_ap="2.0";
						}else if(dayInNumber==Calendar.FRIDAY){
							precio_ap="3.0";
						}else{
							precio_ap="1.5";
						}
					}
					
					// The weekly flag and the last three arguments are always stored as 0.
					db.insertApuesta(sorteo_ap, fecha_sorteo_ap, mes_sorteo, ""+fecha.getYear(),combinacion_ap , precio_ap, premios_ap, semanal_ap,resultados_ap,"0","0","0" );
					db.close();
					
					setResult(1);
					finish();
				}
			});
			
			
			
		} else {
			// From API 11 the action bar up arrow takes the place of BtnSlide and arrives as
			// android.R.id.home.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		logo=(ImageView)findViewById(R.id.logo);
		
		// The launching intent must carry a sorteo extra, since getExtras() is used without a null
		// check. The views are looked up after the listeners are attached, which works because
		// clicks only arrive once onCreate has returned.
		sorteo=this.getIntent().getExtras().getString("sorteo");
		logo.setImageResource(R.drawable.onge);
		precio=(EditText)findViewById(R.id.etPrecio);
		premio=(EditText)findViewById(R.id.etPremio);
		numero=(EditText)findViewById(R.id.etDecimo);
		serie=(EditText)findViewById(R.id.etSerie);
		fecha=(DatePicker)findViewById(R.id.dpFecha);
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_anadir, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The same save sequence as the BtnSave listener, ending with result code 1.
		case R.id.menu_save:		
			ApuestaDBAdapter db = new ApuestaDBAdapter(anadir_cupon.this);
			db.open();
			
			String sorteo_ap=sorteo;
			String fecha_sorteo_ap="";					
			fecha_sorteo_ap=""+fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
			
			String mes_sorteo="";
			switch(fecha.getMonth()){
			case 0: mes_sorteo="Enero"; break;
			case 1: mes_sorteo="Febrero"; break;
			case 2: mes_sorteo="Marzo"; break;
			case 3: mes_sorteo="Abril"; break;
			case 4: mes_sorteo="Mayo"; break;
			case 5: mes_sorteo="Junio"; break;
			case 6: mes_sorteo="Julio"; break;
			case 7: mes_sorteo="Agosto"; break;
			case 8: mes_sorteo="Septiembre"; break;
			case 9: mes_sorteo="Octubre"; break;
			case 10: mes_sorteo="Noviembre"; break;
			case 11: mes_sorteo="Diciembre"; break;
			}					

			int yearForWeek = fecha.getYear();
			int monthForWeek = fecha.getMonth();
			int dayForWeek = fecha.getDayOfMonth();
			GregorianCalendar cal = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);
			int dayInNumber = cal.get(Calendar.DAY_OF_WEEK);
			
			String combinacion_ap;
			
			if(serie.getText().toString().equals("")){
				if(dayInNumber==Calendar.SATURDAY || dayInNumber==Calendar.SUNDAY || dayInNumber==Calendar.FRIDAY){
					combinacion_ap= numero.getText().toString()+"   S: 000";
				}else{
					combinacion_ap=numero.getText().toString()+"   S: 000";
				}	
			}else{
				if(dayInNumber==Calendar.SATURDAY || dayInNumber==Calendar.SUNDAY || dayInNumber==Calendar.FRIDAY){
					combinacion_ap= numero.getText().toString()+"   S: "+serie.getText().toString();
				}else{
					combinacion_ap=numero.getText().toString()+"   S: "+serie.getText().toString();
				}						
			}
			
			String mes_s="";
			
			if((fecha.getMonth()+1)<10){
				mes_s="0"+(fecha.getMonth()+1);
			}else{
				mes_s=""+(fecha.getMonth()+1);
			}
			
			String dia_s="";
			
			if(fecha.getDayOfMonth()<10){
				dia_s="0"+fecha.getDayOfMonth();						
			}else{
				dia_s=""+fecha.getDayOfMonth();
			}					
			String resultados_ap= fecha.getYear()+mes_s+dia_s;
			String semanal_ap="0";
			String premios_ap="0";
			
			if(!premio.getText().toString().equals("")){
				premios_ap=premio.getText().toString();
			}
			
			String precio_ap=precio.getText().toString();
			
			if(precio.getText().toString().equals("")){
				if(dayInNumber==Calendar.SATURDAY || dayInNumber==Calendar.SUNDAY){
					precio_ap="2.0";
				}else if(dayInNumber==Calendar.FRIDAY){
					precio_ap="3.0";
				}else{
					precio_ap="1.5";
				}
			}
			
			db.insertApuesta(sorteo_ap, fecha_sorteo_ap, mes_sorteo, ""+fecha.getYear(),combinacion_ap , precio_ap, premios_ap, semanal_ap,resultados_ap,"0","0","0" );
			db.close();
			
			setResult(1);
			finish();
			
			return true;

		// The up arrow closes the screen without saving or setting a result.
		case android.R.id.home:
		finish();
		return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}	

}
