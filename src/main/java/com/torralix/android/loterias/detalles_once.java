/*
 * Shows the results of one ONCE draw and lets the user step to the previous or next draw day.
 * onCreate reads the "fecha" extra into parte_fecha and a yyyymmdd key in link, then starts
 * muestraTodos. That task fetches a list of strings through OnceParser on a worker thread and
 * stores it in noticias. When the task finishes, it messages handler, which fills the number views
 * and the premios list shown by PremiosAdapter. The anterior and siguiente buttons rewrite
 * parte_fecha and link, then start a new task.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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

public class detalles_once extends Activity {

	/**
	 * link is the yyyymmdd key given to OnceParser, dia is the weekday name of the shown draw, and
	 * juego is the game code, always "10" here.
	 */
	String fecha_b, link, dia, s_nombre, resultado, tipo, juego;

	TextView nombre,fecha,resultados,ball1,ball2,ball3,ball4,ball5,balls1,balls2,balls3,linkL;
	ImageView anterior,siguiente,logo;
	/**
	 * Holds weekday name, day, month and year at indexes 0 to 3; day and month are kept
	 * zero-padded to two digits.
	 */
	String[] parte_fecha;
	ListView premios_list;
	PremiosAdapter m_adapter;
	ArrayList<String> premios;
	String id_original,s_fecha;
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	/**
	 * Replaced by each task run; handler reads it by fixed index on the UI thread.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	AdView adView;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.detalles_cuponazo);
	    adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);

		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 30, this);
		tracker.trackPageView("/Det_ONCEs");		
		
		linkL = (TextView)findViewById(R.id.tvLink);
        // Underlines the whole link text; handler later swaps in the text from noticias index 24
        // with the same underline.
        SpannableString content = new SpannableString(getText(R.string.link));       
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        linkL.setText(content);
        linkL.setOnClickListener(new View.OnClickListener() {
        	@SuppressWarnings("deprecation")
			@Override
			public void onClick(View view) {
        		Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=10&user=EXAMPLE_USER&mod=xml"));
	    		startActivity(marketIntent);
			}
        });
        
		// VERSION.SDK is a string, so it is parsed; below API 11 there is no ActionBar, so the
		// layout's BtnSlide image acts as the back control.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) < 11){
	    	ImageView icono = (ImageView)findViewById(R.id.BtnSlide);  		    		
	    			icono.setOnClickListener(new View.OnClickListener() {
	    				public void onClick(View view) {
	    					finish();  			
	    				}
	    			});
    	}else{
    		ActionBar actionBar = getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
    	}
	    
		nombre = (TextView)findViewById(R.id.tvNombreSorteo);
		fecha = (TextView)findViewById(R.id.tvFechaSorteo);
		resultados = (TextView)findViewById(R.id.tvResultados);
		ball1 = (TextView)findViewById(R.id.ball1);
		ball2 = (TextView)findViewById(R.id.ball2);
		ball3 = (TextView)findViewById(R.id.ball3);
		ball4 = (TextView)findViewById(R.id.ball4);
		ball5 = (TextView)findViewById(R.id.ball5);
		balls1 = (TextView)findViewById(R.id.balls1);
		balls2 = (TextView)findViewById(R.id.balls2);
		balls3 = (TextView)findViewById(R.id.balls3);
		anterior = (ImageView)findViewById(R.id.BtnAnt);
		siguiente = (ImageView)findViewById(R.id.BtnSig);
		logo = (ImageView)findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView)findViewById(R.id.list_premios);
		
		// The extra must split on spaces and hyphens into at least four parts; for example "lunes
		// 3-2-2014" gives ["lunes","3","2","2014"], padded to "03" and "02", so link is
		// "20140203".
		fecha_b = getIntent().getExtras().getString("fecha");
		parte_fecha = fecha_b.split(" |-");
		dia = parte_fecha[0];
		if(parte_fecha[1].length()==1)
			parte_fecha[1] = "0"+ parte_fecha[1];
		if(parte_fecha[2].length()==1)
			parte_fecha[2] = "0"+ parte_fecha[2];
		link = parte_fecha[3] + parte_fecha[2] + parte_fecha[1];
		
		juego = "10";
		logo.setImageResource(R.drawable.lo);
		
		// The adapter is attached on the next lines, but that is still in time: onPostExecute and
		// handler both run on the main thread after onCreate returns.
		new muestraTodos().execute();
		
		m_adapter = new PremiosAdapter(detalles_once.this,R.layout.row_premio,premios);
		premios_list.setAdapter(m_adapter);
		
		anterior.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sorteo anterior: de lunes se retrocede al jueves previo
				Calendar ca1 = Calendar.getInstance();
				// Calendar months are zero-based, hence the -1 here and the +1 when reading MONTH
				// back; the time of day is left as now and is ignored.
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2]) - 1,Integer.parseInt(parte_fecha[1]));
	                if (dia.equals("jueves")) {                         
	                    ca1.add(Calendar.DATE, -1);            
	                    parte_fecha[0] = "miércoles";        
	                }else if (dia.equals("miércoles")) {                                    
	                    ca1.add(Calendar.DATE, -1);                    
	                    parte_fecha[0] = "martes";            
	                }else if (dia.equals("martes")) {                                    
	                    ca1.add(Calendar.DATE, -1);                    
	                    parte_fecha[0] = "lunes";            
	                }else if (dia.equals("lunes")) {
	                    // Monday minus 4 days lands on Thursday; e.g. lunes 03/02/2014 becomes
	                    // jueves 30/01/2014. A weekday outside these four leaves the date
	                    // unchanged.
	                    ca1.add(Calendar.DATE, -4);                        
	                    parte_fecha[0] = "jueves";            
	                }
	                // Re-derives and re-pads the date parts, so link stays in yyyymmdd form across
	                // month and year boundaries.
	                parte_fecha[1] = ""+ca1.get(Calendar.DAY_OF_MONTH);
	                parte_fecha[2] = ""+(ca1.get(Calendar.MONTH)+1);
	                parte_fecha[3] = ""+ca1.get(Calendar.YEAR);
	                if(parte_fecha[1].length()==1)
	        			parte_fecha[1] = "0"+ parte_fecha[1];
	        		if(parte_fecha[2].length()==1)
	        			parte_fecha[2] = "0"+ parte_fecha[2];
	        		link = parte_fecha[3] + parte_fecha[2] + parte_fecha[1];
	        		juego = "10";
	                // dia is not changed here; handler copies parte_fecha[0] into it once the new
	                // draw is shown.
	                new muestraTodos().execute();
			}
		});
		
		siguiente.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sorteo siguiente: de jueves se avanza al lunes próximo
				Calendar ca1 = Calendar.getInstance();
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2]) - 1,Integer.parseInt(parte_fecha[1]));
	                if (dia.equals("lunes")) {                         
	                    ca1.add(Calendar.DATE, 1);            
	                    parte_fecha[0] = "martes";        
	                }else if (dia.equals("martes")) {                                    
	                    ca1.add(Calendar.DATE, 1);                    
	                    parte_fecha[0] = "miércoles";            
	                }else if (dia.equals("miércoles")) {                                    
	                    ca1.add(Calendar.DATE, 1);                    
	                    parte_fecha[0] = "jueves";            
	                }else if (dia.equals("jueves")) {
	                    // Thursday plus 4 days is the following Monday; e.g. jueves 30/01/2014
	                    // becomes lunes 03/02/2014.
	                    ca1.add(Calendar.DATE, 4);                        
	                    parte_fecha[0] = "lunes";            
	                }
	                parte_fecha[1] = ""+ca1.get(Calendar.DAY_OF_MONTH);
	                parte_fecha[2] = ""+(ca1.get(Calendar.MONTH)+1);
	                parte_fecha[3] = ""+ca1.get(Calendar.YEAR);
	                if(parte_fecha[1].length()==1)
	        			parte_fecha[1] = "0"+ parte_fecha[1];
	        		if(parte_fecha[2].length()==1)
	        			parte_fecha[2] = "0"+ parte_fecha[2];
	        		link = parte_fecha[3] + parte_fecha[2] + parte_fecha[1];
	        		juego = "10";
	        		new muestraTodos().execute();
			}
		});
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// The home (up) item closes the screen; every other item is left to the default handling.
    	boolean resultado = true;
    	
    	switch (item.getItemId()) {
    		case android.R.id.home:
    			finish();
    			break;			
    		default:
    			resultado = super.onOptionsItemSelected(item);
    	}
    	
    	return resultado;
    }
	
	@Override
	protected void onDestroy() {
		// Dismisses a dialog left showing if the screen closes mid-load, so its window does not
		// outlive the activity.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Takes no parameters and returns null; it reads link and juego from the activity and writes
	 * noticias as its only output.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> {

		@Override
		protected void onPreExecute() {
			// Every run, including each button press, opens a new blocking dialog that
			// onPostExecute closes.
			myProgressDialog = ProgressDialog.show(detalles_once.this,"Cargando","Obteniendo datos...", true);
		}

		@Override
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			// Hands display off to handler through a message rather than filling the views
			// directly here.
			handler.sendEmptyMessage(0);
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			// Runs off the main thread; the list it returns replaces noticias wholesale.
			OnceParser saxparser = new OnceParser(link,juego);
			noticias = saxparser.parse();
			return null;
		}
	}
	
	/**
	 * Created with the no-argument constructor while the activity is built, so it is bound to the
	 * main thread's looper and may touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {						
			try{
				// Syncs dia with the weekday the buttons last set, so the next navigation step
				// starts from the draw now shown.
				dia = parte_fecha[0];
				// Capitalises the first letter only, e.g. "miércoles" becomes "Miércoles".
				s_nombre = dia.substring(0,1).toUpperCase() + dia.substring(1).toLowerCase();
				nombre.setText(s_nombre);
				fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);
				// Index 0 must hold at least five characters, one per digit view, and index 1 at
				// least three; shorter strings throw and fall to the catch.
				ball1.setText(noticias.get(0).substring(0,1));
				ball2.setText(noticias.get(0).substring(1,2));
				ball3.setText(noticias.get(0).substring(2,3));
				ball4.setText(noticias.get(0).substring(3,4));
				ball5.setText(noticias.get(0).substring(4,5));
				balls1.setText(noticias.get(1).substring(0,1));
				balls2.setText(noticias.get(1).substring(1,2));
				balls3.setText(noticias.get(1).substring(2,3));
				premios.clear();
				// Each row is "label;value;value" from consecutive noticias pairs 2–23, in the
				// order PremiosAdapter receives them.
				premios.add("5 cifras;"+noticias.get(2)+";"+noticias.get(3));
				premios.add("Última+paga;"+noticias.get(4)+";"+noticias.get(5));
				premios.add("Primera+paga;"+noticias.get(6)+";"+noticias.get(7));
				premios.add("5 cifras;"+noticias.get(8)+";"+noticias.get(9));
				premios.add("Anterior;"+noticias.get(10)+";"+noticias.get(11));
				premios.add("Posterior;"+noticias.get(12)+";"+noticias.get(13));
				premios.add("4 cifras;"+noticias.get(14)+";"+noticias.get(15));
				premios.add("3 cifras;"+noticias.get(16)+";"+noticias.get(17));
				premios.add("2 cifras;"+noticias.get(18)+";"+noticias.get(19));
				premios.add("Última;"+noticias.get(20)+";"+noticias.get(21));
				premios.add("Primera;"+noticias.get(22)+";"+noticias.get(23));
				SpannableString content = new SpannableString(noticias.get(24));       
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                linkL.setText(content);
			}			
			catch(Exception e){
				error = true;
				premios.clear();
				ball1.setText("");
				ball2.setText("");
				ball3.setText("");
				ball4.setText("");
				ball5.setText("");
			}
			// Redraws the list after either branch, so a failed load shows an empty prize list.
			m_adapter.notifyDataSetChanged();
			if(error)
				Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
			// Reset so the next load starts clean.
			error = false;  
		}
	};
}
