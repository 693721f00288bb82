/*
 * Shows the results of the ONCE draw for a single date passed in the "fecha" extra, without
 * navigation to other days. onCreate turns the day-month-year extra into a yyyymmdd key, shows a
 * progress dialog and starts muestraTodos. That task fetches the result strings through OnceParser
 * off the main thread. handler then fills the number views and the prize list on the main thread
 * and closes the dialog.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class detalles_once_fecha extends Activity {

	String fecha_b, link, dia, s_nombre, resultado, tipo, comp, rein, juego;

	TextView resultados,ball1,ball2,ball3,ball4,ball5,balls1,balls2,balls3;
	ImageView logo;
	String[] parte_fecha;
	ListView premios_list;
	PremiosAdapter m_adapter;
	ArrayList<String> premios;
	String id_original,s_fecha;
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	ArrayList<String> noticias = new ArrayList<String>();
	AdView adView;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.detalles_cuponazo_fecha);
	    adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
		TextView linkL = (TextView)findViewById(R.id.tvLink);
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
		
		resultados = (TextView)findViewById(R.id.tvResultados);
		ball1 = (TextView)findViewById(R.id.ball1);
		ball2 = (TextView)findViewById(R.id.ball2);
		ball3 = (TextView)findViewById(R.id.ball3);
		ball4 = (TextView)findViewById(R.id.ball4);
		ball5 = (TextView)findViewById(R.id.ball5);
		balls1 = (TextView)findViewById(R.id.balls1);
		balls2 = (TextView)findViewById(R.id.balls2);
		balls3 = (TextView)findViewById(R.id.balls3);
		logo = (ImageView)findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView)findViewById(R.id.list_premios);
		
		// The extra is split on hyphens only, day first: "5-3-2014" pads to "05" and "03", giving
		// link "20140305".
		fecha_b = getIntent().getExtras().getString("fecha");
		tipo = getIntent().getExtras().getString("tipo");
		parte_fecha = fecha_b.split("-");
		if(parte_fecha[0].length()==1)
			parte_fecha[0] = "0"+ parte_fecha[0];
		if(parte_fecha[1].length()==1)
			parte_fecha[1] = "0"+ parte_fecha[1];
		link = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
		
		juego = "10";		
		logo.setImageResource(R.drawable.lo);
		
		// The dialog is opened here rather than in the task, and handler is the only place that
		// closes it.
		myProgressDialog = ProgressDialog.show(this,"Cargando","Obteniendo datos...", true);
		new muestraTodos().execute();
		
		// Attached after execute; handler cannot run before onCreate returns, since both use the
		// main thread.
		m_adapter = new PremiosAdapter(detalles_once_fecha.this,R.layout.row_premio,premios);
		premios_list.setAdapter(m_adapter);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Returns null; it passes its result through the noticias field, read by handler after
	 * onPostExecute.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> {

		@Override
		protected void onPostExecute(Integer bytes) {
			handler.sendEmptyMessage(0);
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			OnceParser saxparser = new OnceParser(link,juego);
			noticias = saxparser.parse();
			return null;
		}
	}
	
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {					
			try{
				// Labels the results with the padded date, e.g. "Resultados - 05/03/2014".
				resultados.setText("Resultados - "+parte_fecha[0]+"/"+parte_fecha[1]+"/"+parte_fecha[2]);
				ball1.setText(noticias.get(0).substring(0,1));
				ball2.setText(noticias.get(0).substring(1,2));
				ball3.setText(noticias.get(0).substring(2,3));
				ball4.setText(noticias.get(0).substring(3,4));
				ball5.setText(noticias.get(0).substring(4,5));
				balls1.setText(noticias.get(1).substring(0,1));
				balls2.setText(noticias.get(1).substring(1,2));
				balls3.setText(noticias.get(1).substring(2,3));
				premios.clear();
				// Builds "label;value;value" rows from noticias pairs 2–23; unlike the navigating
				// screen, index 24 is not read.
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
			}			
			catch(Exception e){
				// Any missing index, short string or null ends here; the prize list is emptied and
				// the five main digits are blanked.
				error = true;
				premios.clear();
				ball1.setText("");
				ball2.setText("");
				ball3.setText("");
				ball4.setText("");
				ball5.setText("");
			}
			m_adapter.notifyDataSetChanged();
			// Closes the dialog on success and failure alike, since both paths reach this line.
			myProgressDialog.dismiss();
			if(error)
				Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
			error = false;  
		}
	};
}
