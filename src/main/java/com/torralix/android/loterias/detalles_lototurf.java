/*
 * Shows one draw's results for a date passed in by the launching intent, and lets the user pick
 * another date from a calendar screen. onCreate parses the incoming date into parte_fecha, builds
 * a yyyymmdd key in link and starts muestraTodos, whose background BonolotoParser call fills
 * noticias. onPostExecute then signals handler, which copies noticias into the ball views and into
 * the premios list shown through m_adapter. A calendar result rewrites parte_fecha and link and
 * reruns the same fetch, so parte_fecha, link and noticias are state shared by every step.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class detalles_lototurf extends Activity {

	/**
	 * nombre shows the weekday and fecha the day/month/year; ball1 to ball6, ballc and ballr take
	 * noticias entries 0-5, 6 and 7.
	 */
	TextView nombre, fecha, ball1, ball2, ball3, ball4, ball5, ball6, ballc, ballr, linkL;
	ImageView buscar, logo;
	/**
	 * Holds weekday name, day, month and year at indexes 0 to 3; onCreate and onActivityResult
	 * write it and handler reads it.
	 */
	String[] parte_fecha;
	ProgressDialog myProgressDialog = null;
	String s_fecha, s_nombre, link, dia, juego, id, id_original, tipo, resultado, comp, rein;
	/**
	 * Filled by the background parse; entries 0-7 are ball values, 8-23 come in pairs with one
	 * pair per prize row, and 24 is the link text.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	ListView premios_list;
	PremiosAdapter m_adapter;
	/**
	 * Backing list for m_adapter; handler builds each entry as "label;value;value".
	 */
	ArrayList<String>premios;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_lototurf);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);

	    adView.loadAd(new AdRequest.Builder().build());
	    
	    linkL = (TextView)findViewById(R.id.tvLink);
        SpannableString content = new SpannableString(getText(R.string.link));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        linkL.setText(content);
        linkL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=7&user=demo_user&mod=xml"));
				startActivity(marketIntent);
				
			}
		});
	    
	    
	    GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
        tracker.start("UA-00000000-0", 30, detalles_lototurf.this);
        tracker.trackPageView("/Det_Lototurf");
        // Below API 11 there is no action bar, so the layout's BtnSlide image acts as the back
        // button; otherwise the home-as-up arrow is handled in onOptionsItemSelected.
        if(Integer.valueOf(Build.VERSION.SDK) < 11){
        	ImageView icono = (ImageView)findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
        }else{
			ActionBar actionBar =  getActionBar(); 
	  		actionBar.setDisplayHomeAsUpEnabled(true);
        }
		nombre = (TextView)findViewById(R.id.tvNombreSorteo);
		fecha = (TextView)findViewById(R.id.tvFechaSorteo);
		ball1 = (TextView)findViewById(R.id.ball1);
		ball2 = (TextView)findViewById(R.id.ball2);
		ball3 = (TextView)findViewById(R.id.ball3);
		ball4 = (TextView)findViewById(R.id.ball4);
		ball5 = (TextView)findViewById(R.id.ball5);
		ball6 = (TextView)findViewById(R.id.ball6);
		ballc = (TextView)findViewById(R.id.ballc);
		ballr = (TextView)findViewById(R.id.ballr);
		buscar = (ImageView)findViewById(R.id.BtnSig);
		logo = (ImageView)findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView)findViewById(R.id.list_premios);
		
		id = getIntent().getExtras().getString("id");
		id_original = id;
		tipo = getIntent().getExtras().getString("tipo");
		logo.setImageResource(R.drawable.lt);
		// Splitting on a space or a hyphen expects the extra as a weekday followed by
		// day-month-year, giving four parts; fewer parts throw at the indexing below.
		parte_fecha = getIntent().getExtras().getString("fecha").split(" |-");
		// A single-digit day or month gets a leading zero so the key is always eight characters,
		// e.g. day "3" becomes "03".
		if(parte_fecha[1].length() == 1){
			parte_fecha[1] = "0"+parte_fecha[1];
		}
		
		if(parte_fecha[2].length() == 1){
			parte_fecha[2] = "0"+parte_fecha[2];
		}
		// Year, month and day concatenated give the yyyymmdd key the parser receives.
		String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
		
		link = fecha_trans;
		juego = "16";
		// The dialog stays up until handler dismisses it after the fetch.
		myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...", true);
		new muestraTodos().execute();

		// The adapter is attached after execute, yet handler cannot run before it exists, because
		// onPostExecute is delivered on the main thread only after onCreate returns.
		m_adapter = new PremiosAdapter(detalles_lototurf.this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
		buscar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {  
				
				Intent i = new Intent(detalles_lototurf.this,  SimpleCalendarViewActivity.class);
                // The picked date comes back through onActivityResult with result code 4.
                startActivityForResult(i, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 4 carries a date; any other code, including a cancelled pick, leaves
		// the current draw on screen.
		switch(resultCode){
		   	case 4:
		   		String fecha = data.getExtras().getString("fecha");
		   		// The calendar returns a hyphenated day-month-year with no weekday, so its indexes
		   		// are one lower than those of the onCreate extra.
		   		String[] parte_fecha2 = fecha.split("-");
		   		if(parte_fecha2[0].length() == 1){
		   			parte_fecha2[0] = "0"+parte_fecha2[0];
		   		}
		   		if(parte_fecha2[1].length() == 1){
		   			parte_fecha2[1] = "0"+parte_fecha2[1];
		   		}
		   		String fecha_trans = parte_fecha2[2]+parte_fecha2[1]+parte_fecha2[0];
		   		// parte_fecha is overwritten in place so handler shows the new date.
		   		parte_fecha[1] = parte_fecha2[0];
				parte_fecha[2] = parte_fecha2[1];
				parte_fecha[3] = parte_fecha2[2];
				Calendar calendar = Calendar.getInstance();
				// Calendar months are zero-based, hence the minus one; the weekday is recomputed
				// because the picked date arrives without a name.
				calendar.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2]) - 1, Integer.parseInt(parte_fecha[1]));
				int dia = calendar.get(Calendar.DAY_OF_WEEK);
				switch (dia) {
					case Calendar.SUNDAY:
						parte_fecha[0] = "Domingo";
						break;
				
					case Calendar.MONDAY:
						parte_fecha[0] = "Lunes";
						break;
				
					case Calendar.TUESDAY:
						parte_fecha[0] = "Martes";
						break;
	
					case Calendar.WEDNESDAY:
						parte_fecha[0] = "Miércoles";
						break;
				
					case Calendar.THURSDAY:
						parte_fecha[0] = "Jueves";
						break;
	
					case Calendar.FRIDAY:
						parte_fecha[0] = "Viernes";
						break;
	
					case Calendar.SATURDAY:
						parte_fecha[0] = "Sábado";
						break;
				}
				// A new task reruns the same fetch and display path as onCreate, using the new
				// key.
				link = fecha_trans;
				myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...", true);
				new muestraTodos().execute();
		   	break;
			}

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case android.R.id.home:
			    finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Runs on the main thread, so view updates here are allowed; any exception, such as noticias
	 * holding fewer than 25 entries, clears the prizes and balls instead.
	 */
	private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	try{
        		
        		dia = parte_fecha[0];
    			// Upper-cases the first letter and lower-cases the rest, e.g. "lunes" becomes
    			// "Lunes".
    			s_nombre = dia.substring(0, 1).toUpperCase()+dia.substring(1).toLowerCase();
        		nombre.setText(s_nombre);
				fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);
				ballc.setText(noticias.get(6));
				ballr.setText(noticias.get(7));
				ball1.setText(noticias.get(0));
				ball2.setText(noticias.get(1));
				ball3.setText(noticias.get(2));
				ball4.setText(noticias.get(3));
				ball5.setText(noticias.get(4));
				ball6.setText(noticias.get(5));
				// Cleared first so a repeated fetch replaces the previous rows instead of
				// appending to them.
				premios.clear();
	        	premios.add("6 + Caballo;"+noticias.get(8)+";"+noticias.get(9));
	        	premios.add("6 aciertos;"+noticias.get(10)+";"+noticias.get(11));
	        	premios.add("5 + Caballo;"+noticias.get(12)+";"+noticias.get(13));
	        	premios.add("5 aciertos;"+noticias.get(14)+";"+noticias.get(15));
	        	premios.add("4 + Caballo;"+noticias.get(16)+";"+noticias.get(17));
	        	premios.add("4 aciertos;"+noticias.get(18)+";"+noticias.get(19));
	        	premios.add("3 + Caballo;"+noticias.get(20)+";"+noticias.get(21));
	        	premios.add("Reintegro;"+noticias.get(22)+";"+noticias.get(23));
	        	// Entry 24 replaces the underlined link label; the click handler set in onCreate
	        	// is unchanged.
	        	SpannableString content = new SpannableString(noticias.get(24));
	            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
	            linkL.setText(content);
        	}catch(Exception e){
        		premios.clear();
				ball1.setText("");
				ball2.setText("");
				ball3.setText("");
				ball4.setText("");
				ball5.setText("");
				ball6.setText("");
				ballc.setText("");
				ballr.setText("");
        	}
        	m_adapter.notifyDataSetChanged();
        	
	        myProgressDialog.dismiss();
	        
	        // An empty list after the try/catch means the parse failed, so the toast reports no
	        // draw or a wrong date.
	        if(premios.size() == 0){
	        	Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", 0).show();
	        }
        }
    };
    
    @Override
    protected void onDestroy() {
    	// Dismissing a still-showing dialog here keeps its window from outliving the activity.
    	if (myProgressDialog != null && myProgressDialog.isShowing())
    		myProgressDialog.dismiss();
    	super.onDestroy();
    }

    private class muestraTodos extends AsyncTask<String,Float,Integer>{
	    @Override
	    protected void onPostExecute(Integer result) {
	    	handler.sendEmptyMessage(0);
        }
	    @Override
	    protected Integer doInBackground(String... urls) {
        	BonolotoParser saxparser = new BonolotoParser(link,juego);
    		noticias = saxparser.parse(); 
    		
	    	return null;
	    }
	}
}
