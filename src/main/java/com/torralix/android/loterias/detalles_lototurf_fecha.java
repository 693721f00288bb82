/*
 * Shows one draw's results for a date given as day-month-year in the launching intent, with no
 * date-picking flow. onCreate zero-pads the date, builds a yyyymmdd key in link and starts
 * muestraTodos. Its background parse fills noticias, and onPostExecute signals handler, which
 * fills the ball views and the premios list shown through m_adapter. The error flag carries a
 * parse failure from the try block to the toast and is reset after each run.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class detalles_lototurf_fecha extends Activity {
	TextView resultados, ball1, ball2, ball3, ball4, ball5, ball6, ballc, ballr;
	/**
	 * Day, month and year at indexes 0 to 2, as split from the fecha extra.
	 */
	String[] parte_fecha;
	String fecha_b, link, dia, juego, id, id_original, tipo, resultado, comp, rein;
	ImageView logo;
	ProgressDialog myProgressDialog = null;
	/**
	 * Set only by handler's catch block and reset at the end of handleMessage, so each fetch
	 * starts clean.
	 */
	boolean error = false;
	/**
	 * Entries 0-7 are ball values and 8-23 come in pairs, one pair per prize row.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	ListView premios_list;
	PremiosAdapter m_adapter;
	ArrayList<String>premios;
	AdView adView;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.detalles_lototurf_fecha);
			
			adView = (AdView) this.findViewById(R.id.adView);
		    adView.loadAd(new AdRequest.Builder().build());
		    TextView linkL = (TextView)findViewById(R.id.tvLink);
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
			// Below API 11 the layout's BtnSlide image stands in for the missing action bar's up
			// arrow.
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

			resultados = (TextView)findViewById(R.id.tvResultado);
			ball1 = (TextView)findViewById(R.id.ball1);
			ball2 = (TextView)findViewById(R.id.ball2);
			ball3 = (TextView)findViewById(R.id.ball3);
			ball4 = (TextView)findViewById(R.id.ball4);
			ball5 = (TextView)findViewById(R.id.ball5);
			ball6 = (TextView)findViewById(R.id.ball6);
			ballc = (TextView)findViewById(R.id.ballc);
			ballr = (TextView)findViewById(R.id.ballr);
			logo = (ImageView)findViewById(R.id.logo);
			premios = new ArrayList<String>();
			premios_list = (ListView)findViewById(R.id.list_premios);
			
			fecha_b = getIntent().getExtras().getString("fecha");
			tipo = getIntent().getExtras().getString("tipo");
			// The extra must hold three hyphen-separated parts; unlike the other results screen,
			// it has no weekday in front.
			parte_fecha = fecha_b.split("-");
			// Padding keeps the key eight characters, e.g. month "7" becomes "07".
			if(parte_fecha[0].length() == 1){
				parte_fecha[0] = "0"+parte_fecha[0];
			}
			if(parte_fecha[1].length() == 1){
				parte_fecha[1] = "0"+parte_fecha[1];
			}
			// Year, month and day joined give the yyyymmdd key the parser receives.
			String fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
			link = fecha_trans;
			juego = "16";
			logo.setImageResource(R.drawable.lt);
			
			myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...", true);
			new muestraTodos().execute();
			// Setting the adapter after execute works because onPostExecute, and so handler, runs
			// on the main thread only after onCreate returns.
			m_adapter = new PremiosAdapter(detalles_lototurf_fecha.this, R.layout.row_premio, premios);
			premios_list.setAdapter(m_adapter);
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
	 * Handles the single message sent from onPostExecute on the main thread; a noticias list with
	 * fewer than 24 entries throws inside the try and raises the error flag.
	 */
	private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	try{
        	resultados.setText("Resultados - "+parte_fecha[0]+"/"+parte_fecha[1]+"/"+parte_fecha[2]);

			// Entries 6 and 7 go to ballc and ballr, and 0-5 go to the six ball views.
			ballc.setText(noticias.get(6));
			ballr.setText(noticias.get(7));
			ball1.setText(noticias.get(0));
			ball2.setText(noticias.get(1));
			ball3.setText(noticias.get(2));
			ball4.setText(noticias.get(3));
			ball5.setText(noticias.get(4));
			ball6.setText(noticias.get(5));
			
			// Clearing before adding keeps the list to exactly eight rows, each
			// "label;value;value".
			premios.clear();
        	premios.add("6 + Caballo;"+noticias.get(8)+";"+noticias.get(9));
        	premios.add("6 aciertos;"+noticias.get(10)+";"+noticias.get(11));
        	premios.add("5 + Caballo;"+noticias.get(12)+";"+noticias.get(13));
        	premios.add("5 aciertos;"+noticias.get(14)+";"+noticias.get(15));
        	premios.add("4 + Caballo;"+noticias.get(16)+";"+noticias.get(17));
        	premios.add("4 aciertos;"+noticias.get(18)+";"+noticias.get(19));
        	premios.add("3 + Caballo;"+noticias.get(20)+";"+noticias.get(21));
        	premios.add("Reintegro;"+noticias.get(22)+";"+noticias.get(23));
        	}catch(Exception e){
        		// Unlike the other results screen, values set before the failure stay on screen.
        		error = true;
        	}
        	m_adapter.notifyDataSetChanged();
	        myProgressDialog.dismiss();
	        if(error){
	        	Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", 0).show();
	        }
	        error = false;
        }
    };
    
    @Override
    protected void onDestroy() {
    	// Dismissing a dialog that is still up keeps its window from outliving the activity.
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
