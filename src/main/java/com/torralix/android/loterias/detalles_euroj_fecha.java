/*
 * Shows the results of the draw for a single date given in the "fecha" extra, with no week-to-week
 * navigation. The date is split into parte_fecha and turned into a yyyyMMdd key in link. The
 * muestraTodos task passes link and juego to BonolotoParser on a worker thread. The handler then
 * fills the header, the balls and the prize rows on the main thread. The progress dialog is opened
 * in onCreate and closed by the handler.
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

public class detalles_euroj_fecha extends Activity {
	
	TextView resultados;
	TextView ball1,ball2,ball3,ball4,ball5,ballc,ballr;
	ListView premios_list;
	ArrayList<String> premios;
	PremiosAdapter m_adapter;
	ProgressDialog myProgressDialog = null;
	ImageView logo;
	/**
	 * Set only in the handler's catch block and cleared after the toast.
	 */
	boolean error = false;
	/**
	 * Read by fixed index in the handler: 0–4 main numbers, 5 and 6 the extra balls, 7–30 prize
	 * pairs.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	String fecha_b,comp,id_original,dia,s_nombre,s_fecha,rein,link, juego, tipo;
	/**
	 * Holds [day, month, year] as zero-padded strings, used for the parser key and the header.
	 */
	String[] parte_fecha;
	AdView adView;
	String resultado;
	
	@Override
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.detalles_euro_fecha);
		
		adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		// Enlace a Lotoluck
		TextView linkL = (TextView) findViewById(R.id.tvLink);
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		 linkL.setText(content);
		 
		 linkL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				            Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=21&user=YOUR_USER_ID&mod=xml"));
				    startActivity(marketIntent);
					
				}
		 });
		
		//Definicion botones
		if (Integer.valueOf(Build.VERSION.SDK) < 11)
		{
			ImageView icono;
			icono=(ImageView) findViewById(R.id.BtnSlide);
			// Below API 11 this image closes the activity, standing in for the action bar's up
			// arrow.
			icono.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					detalles_euroj_fecha.this.finish();
					
				}
			});
		}else {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			
		}
		
		//Definicion de los components
		resultados = (TextView) findViewById(R.id.tvResultados);
    	ball1 = (TextView) findViewById(R.id.ball1);
    	ball2 = (TextView) findViewById(R.id.ball2);
    	ball3 = (TextView) findViewById(R.id.ball3);
    	ball4 = (TextView) findViewById(R.id.ball4);
    	ball5 = (TextView) findViewById(R.id.ball5);
    	ballc = (TextView) findViewById(R.id.ballc);
    	ballr = (TextView) findViewById(R.id.ballr);
    	logo=(ImageView)findViewById(R.id.logo);
    	
    	//Lista premios
    	premios = new ArrayList<String>();
    	premios_list = (ListView) findViewById(R.id.list_premios);
    	
    	//Parametros desde la activity anterior
    	Intent intent1=getIntent();
    	// getExtras() is dereferenced directly, so the launching intent must carry extras.
    	fecha_b= intent1.getExtras().getString("fecha");
    	tipo = getIntent().getExtras().getString("tipo");
    	
    	//parte el string con las fechas
    	parte_fecha = fecha_b.split("-");
    	
    	// The extra is split only on hyphens and read as day-month-year; a single-digit day or
    	// month is padded, e.g. "7" becomes "07".
    	if (parte_fecha[0].length() == 1) {
			parte_fecha[0] = "0" + parte_fecha[0];
		}
		
    	if (parte_fecha[1].length() == 1) {
			parte_fecha[1] = "0" + parte_fecha[1];
		}
		
		// Reverses the parts into year + month + day, e.g. "07", "03", Y gives Y + "0307".
		String fecha_trans = parte_fecha[2]  + parte_fecha[1] + parte_fecha[0];
		link = fecha_trans;
		juego="27";
		logo.setImageResource(R.drawable.lej);
		// This task has no onPreExecute, so the dialog is shown here before execute(); the handler
		// dismisses it.
		myProgressDialog = ProgressDialog.show(this, "Cargando", "Obteniendo datos...", true);
		// The adapter below is ready before the result arrives, since delivery happens on the main
		// thread after onCreate returns.
		new muestraTodos().execute();
		
		//Adapter lista premios
		
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
        premios_list.setAdapter(m_adapter);
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing a still-showing dialog keeps it from leaking the destroyed activity's window.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Parses one draw off the UI thread and only signals the handler, which does all rendering.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> {
        
		@Override
		protected void onPostExecute(Integer bytes) {
			handler.sendEmptyMessage(0);
		}
		@Override
		protected Integer doInBackground(String... params) {
			BonolotoParser saxparser =new BonolotoParser(link, juego);			
			// Runs on a worker thread and reassigns noticias without touching views.
			noticias=saxparser.parse();
		    
			return null;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retval = false;
	    switch (item.getItemId()) {
	    case (android.R.id.home):
	    	finish();
	    	retval=true;
	    	break;
        default:
        	retval=super.onOptionsItemSelected(item);
        	break;
	    }
		return retval;
	}
	
	 /**
	  * Bound to the main thread, so handleMessage may update views; the message itself carries
	  * nothing.
	  */
	 private Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	        	try {
	        		// The header shows the padded date as day/month/year.
	        		resultados.setText( "Resultados - " + parte_fecha[0] + "/" + parte_fecha[1] + "/" + parte_fecha[2]  );
	        		// A missing index or an empty result throws here and switches to the error
	        		// path.
	        		ballc.setText(noticias.get(5));
	        		ballr.setText(noticias.get(6));
	    	    	ball1.setText(noticias.get(0));
	        		ball2.setText(noticias.get(1));
	        		ball3.setText(noticias.get(2));
	        		ball4.setText(noticias.get(3));
	        		ball5.setText(noticias.get(4));
				
	        		
	        		premios.clear();
	        		// Each row is "label;value;value" from two consecutive entries, e.g. 7 and 8
	        		// for "5 + 2".
	        		premios.add("5 + 2;" + noticias.get(7)+";"+noticias.get(8));
	        		premios.add("5 + 1;" + noticias.get(9)+";"+noticias.get(10));
	        		premios.add("5 + 0;" + noticias.get(11)+";"+noticias.get(12));
	        		premios.add("4 + 2;" + noticias.get(13)+";"+noticias.get(14));
	        		premios.add("4 + 1;" + noticias.get(15)+";"+noticias.get(16));
	        		premios.add("4 + 0;" + noticias.get(17)+";"+noticias.get(18));
	        		premios.add("3 + 2;" + noticias.get(19)+";"+noticias.get(20));
	        		premios.add("3 + 1;" + noticias.get(21) + ";" +noticias.get(22));
	        		premios.add("2 + 2;" + noticias.get(23)+";"+noticias.get(24));
	        		premios.add("3 + 0;" + noticias.get(25)+";"+noticias.get(26));
	        		premios.add("1 + 2;" + noticias.get(27)+";"+noticias.get(28));
	        		premios.add("2 + 1;" + noticias.get(29)+";"+noticias.get(30));
		        		 
	        		
	        	    } catch (Exception e) {
	        	    	// Clears balls and prizes so no partial or stale draw stays visible.
	        	    	error = true;
	        	        premios.clear();
	        	        ball1.setText("");
	    	    		ball2.setText("");
	    	    		ball3.setText("");
	    	    		ball4.setText("");
	    	    		ball5.setText("");
	    	    		ballc.setText("");
	    	    		ballr.setText("");
	        	        
	        	    }
	        	
	        	// Called on both paths so the list refreshes whether rows were added or cleared.
	        	m_adapter.notifyDataSetChanged();
	        	myProgressDialog.dismiss();
	        	if (error) Toast.makeText(getBaseContext(),"Sorteo no realizado o fecha errónea",Toast.LENGTH_SHORT).show();
	        	// Reset so a later load does not repeat the toast.
	        	error = false;
	        	
	        }
	 };

}
