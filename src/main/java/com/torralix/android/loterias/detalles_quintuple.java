/*
 * Shows one draw's winning numbers and prize table for a date, and lets the user pick another
 * date. onCreate reads the date extra into parte_fecha and link, shows a progress dialog and
 * starts muestraTodos, whose background step fills noticias from BonolotoParser. onPostExecute
 * then messages handler, which writes the weekday, date, six numbers, five prize rows and a link
 * label, closes the dialog and shows a toast when no prize row was built. onActivityResult repeats
 * the load for a date chosen in SimpleCalendarViewActivity, rewriting parte_fecha including its
 * weekday name. parte_fecha, link and noticias are shared across these steps.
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

public class detalles_quintuple extends Activity {
	
	TextView ball1, ball2, ball3, ball4, ball5, ball6, nombre, fecha,linkL;
	ListView premios_list;
	ImageView logo,buscar;
	String dia,id,juego,id_original,resultado,tipo,link,parte_fecha[];
		
	ProgressDialog myProgressDialog = null;
	
	ArrayList<String> premios,noticias;
	PremiosAdapter m_adapter;
	
	String s_fecha,s_nombre;
	boolean error=false;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle icicle) {
		 super.onCreate(icicle);
		 setContentView(R.layout.detalles_quintuple);
	   
	    AdView adView=(AdView)findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		
		noticias = new ArrayList<String>();
		
		
		linkL = (TextView)findViewById(R.id.tvLink);
		// The label starts as the link string resource, underlined over its whole length; handler
		// later replaces its text, but the click always opens the same fixed address in a viewing
		// app.
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		linkL.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=8&user=appuser&mod=xml"));
	         	     startActivity(intent);
				}
		});  
		
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		// Starts the tracker, in this case the analytics
		// A dispatch period of 30 seconds is used.
		tracker.start("UA-XXXXXXXX-X", 30, this);
		// Records one view of this screen under the given path.
		tracker.trackPageView("/Det_Quintuple");
		
		//Creo el botón home
	    if(Integer.valueOf(Build.VERSION.SDK)<11){
	    	// Before API level 11 there is no action bar, so the layout's icon closes the screen;
	    	// from 11 on, the home-up arrow is handled in onOptionsItemSelected.
	    	ImageView icono = (ImageView)findViewById(R.id.BtnSlide);
	    	icono.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					finish();
				}
			});
	    }else{
	    	ActionBar actionBar = getActionBar();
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

		buscar = (ImageView)findViewById(R.id.BtnSig);
		logo = (ImageView)findViewById(R.id.logo);
		
		premios = new ArrayList<String>();
		premios_list = (ListView)findViewById(R.id.list_premios);

		id = getIntent().getExtras().getString("id");
		
		id_original=id;
		
		//Recojo el tipo del sorteo
		tipo = getIntent().getExtras().getString("tipo");
		
		logo.setImageResource(R.drawable.qp);
		
		//Calculo la fecha del sorteo
		parte_fecha = getIntent().getExtras().getString("fecha").split(" |-");
		// Splitting on a space or a hyphen gives the weekday name at index 0 and day, month and
		// year at 1 to 3, e.g. "lunes 3-3-2014" gives ["lunes","3","3","2014"], padded to
		// "03","03", so fecha_trans is "20140303"; fewer than four parts throws.
		if(parte_fecha[1].length()==1)
			parte_fecha[1]="0" + parte_fecha[1];
		if(parte_fecha[2].length()==1)
			parte_fecha[2]="0" + parte_fecha[2];
		
		String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
		// link holds the yyyymmdd date, e.g. "20140305", on first load and after a calendar pick.
		link=fecha_trans;
		// Passed to the parser with link.
		juego="17";
		myProgressDialog = ProgressDialog.show(detalles_quintuple.this, "Cargando","Obteniendo datos...", true);
		new muestraTodos().execute();
		
		// Assigning the adapter after execute() still works, because onPostExecute runs on the
		// main thread only after onCreate returns.
		m_adapter = new PremiosAdapter(detalles_quintuple.this, R.layout.row_premio, premios);
	    premios_list.setAdapter(m_adapter);

	    buscar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Request code 0 is never checked on return; onActivityResult acts on the result
				// code alone.
				Intent simpleCalendarViewIntent = new Intent(detalles_quintuple.this, SimpleCalendarViewActivity.class);
				startActivityForResult(simpleCalendarViewIntent, 0);
			}
	    });
	    
	    
	}
	
    //Control de la llamada al calendario
    @Override
    protected void onActivityResult(int requestCode, int  resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only result code 4 carries a date; any other result, such as a cancelled pick,
            // leaves the screen as it is.
            if ( resultCode == 4 ){
            	// The picked date arrives as day-month-year and is padded as in onCreate, e.g.
            	// "7-3-2014" gives fecha_trans "20140307".
            	String [] parte_fecha2 = data.getExtras().getString("fecha").split("-");
            	if(parte_fecha2[0].length()==1)
    				parte_fecha2[0]="0" + parte_fecha2[0];
    			if(parte_fecha2[1].length()==1)
    				parte_fecha2[1]="0" + parte_fecha2[1];
    			String fecha_trans=parte_fecha2[2]+parte_fecha2[1]+parte_fecha2[0];
    			// Copying into parte_fecha[1] to [3] keeps what handler displays in step with the
    			// new query; parte_fecha must already hold four entries from onCreate.
    			parte_fecha[1]=parte_fecha2[0];
    			parte_fecha[2]=parte_fecha2[1];
    			parte_fecha[3]=parte_fecha2[2];
    			
    			//Calculo que día es para ponerlo en la pantalla
    			Calendar cal = Calendar.getInstance();
    			// Calendar months are zero-based, hence the minus one; the weekday name is rebuilt
    			// because the picked date carries none, e.g. 7 March 2014 gives DAY_OF_WEEK 6 and
    			// "Viernes".
    			cal.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));
    	        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
    			switch(day_of_week){
    			case 1://Domingo
    				parte_fecha[0]="Domingo";
    				break;
    			case 2://Lunes
    				parte_fecha[0]="Lunes";
    				break;
    			case 3://Martes
    				parte_fecha[0]="Martes";
    				break;
    			case 4://Miércoles
    				parte_fecha[0]="Miércoles";
    				break;
    			case 5://Jueves
    				parte_fecha[0]="Jueves";
    				break;
    			case 6://Viernes
    				parte_fecha[0]="Viernes";
    				break;
    			case 7://Sábado
    				parte_fecha[0]="Sábado";
    				break;
    			}
    			
    			//Consulta de premios
    			link=fecha_trans;
    			
    			// A new dialog and a new task are created on each pick, since an AsyncTask
    			// instance can run only once.
    			myProgressDialog = ProgressDialog.show(detalles_quintuple.this, "Cargando","Obteniendo datos...", true);
    	        //Lanzo la búsqueda
    	    	new muestraTodos().execute();
            }
    }
    
    
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    			case android.R.id.home:
                	finish();
                	return true;
                default:
                	return super.onOptionsItemSelected(item);
    	}
    }
	
	//Actualizo la pantalla cuando termina la búsqueda
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try{
				// The weekday is shown with only its first letter upper case, e.g. "LUNES" becomes
				// "Lunes"; an empty name throws and is handled by the catch below.
				dia=parte_fecha[0];
				s_nombre=dia.substring(0, 1).toUpperCase() + dia.substring(1).toLowerCase();
				nombre.setText(s_nombre);
				fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);
				// noticias needs at least 17 entries: 0 to 5 are the six numbers, 6 to 15 form
				// pairs for the five prize rows and 16 is the label text; a shorter list throws,
				// and any rows added before the throw are cleared in the catch.
				ball1.setText(noticias.get(0));
				ball2.setText(noticias.get(1));				
				ball3.setText(noticias.get(2));
				ball4.setText(noticias.get(3));				
				ball5.setText(noticias.get(4));
				ball6.setText(noticias.get(5));
				
				premios.clear();
				// Each row uses the three-field "label;value;value" form that PremiosAdapter
				// receives.
				premios.add("Especial;"+noticias.get(6)+";"+noticias.get(7));
				premios.add("5 Cab+2º 5ª;"+noticias.get(8)+";"+noticias.get(9));
				premios.add("5 Cab;"+noticias.get(10)+";"+noticias.get(11));
				premios.add("4 Cab+2º 5ª;"+noticias.get(12)+";"+noticias.get(13));
				premios.add("4 Cab;"+noticias.get(14)+";"+noticias.get(15));

				SpannableString content = new SpannableString(noticias.get(16));
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				linkL.setText(content);
				
			}catch(Exception c){
				// On failure the numbers are blanked, but the weekday and date set before the
				// throw stay on screen.
				premios.clear();
				ball1.setText("");
				ball2.setText("");				
				ball3.setText("");
				ball4.setText("");				
				ball5.setText("");
				ball6.setText("");
				
				error=true;
				
			}
			m_adapter.notifyDataSetChanged();
			myProgressDialog.dismiss();
			// The toast depends on the prize list being empty rather than on error, so any failure
			// before or while building the rows shows it.
			if(premios.size()==0)
            	Toast.makeText(detalles_quintuple.this.getBaseContext(),"Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
		}
	};
	
	@Override
	protected void onDestroy() {
		// Dismissing a still-open dialog keeps it from outliving the activity's window.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {
		
		
		protected void onPostExecute(Integer result) {
			handler.sendEmptyMessage(0);
		}
		
		protected Integer doInBackground(String... params) {
			// The parser runs on the background thread and replaces noticias as a whole; handler
			// reads it only after onPostExecute posts the message.
			BonolotoParser saxparser=new BonolotoParser(link,juego);
			noticias = saxparser.parse();
			return null;
		}
	}
}
