/*
 * Shows the results of a single draw for a day-month-year date given in the launching intent, with
 * no stepping between draws. onCreate builds a yyyymmdd key, shows the progress dialog itself and
 * starts muestraTodos, whose background step fills noticias through BonolotoParser. On completion
 * the task posts a message; the handler fills the title, balls and prize rows from fixed positions
 * in noticias, or clears them and shows a toast on any exception, then refreshes the adapter and
 * dismisses the dialog.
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

public class detalles_euro_fecha extends Activity {
	String id_original,fecha_b,tipo,s_nombre,s_fecha,dia,resultado, juego, rein, link, comp;
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	/**
	 * Read by position: 0-4 main balls, 5 and 6 the extra balls, 7-32 thirteen prize pairs.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	TextView resultados;
	TextView ball1,ball2,ball3,ball4,ball5,ballc,ballr;
	ImageView logo;
	PremiosAdapter m_adapter;
	ArrayList<String> premios;
	ListView premios_list;
	AdView adView;
	private Handler handler = new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	    	
	    	try {
	    		// Here parte_fecha holds day, month and year in that order, so the title reads
	    		// dd/mm/yyyy.
	    		resultados.setText("Resultados - "+parte_fecha[0]+"/"+parte_fecha[1]+"/"+parte_fecha[2]);
	    		ballc.setText(noticias.get(5));
	    		ballr.setText(noticias.get(6));
	    		ball1.setText(noticias.get(0));
	    		ball2.setText(noticias.get(1));
	    		ball3.setText(noticias.get(2));
	    		ball4.setText(noticias.get(3));
	    		ball5.setText(noticias.get(4));
	    		premios.clear();
	    		// Row k (counting from 0) joins its label with entries 7+2k and 8+2k; a list
	    		// shorter than 33 entries or a null list throws into the catch.
	    		premios.add("5 + 2;"+noticias.get(7)+";"+noticias.get(8));
	    		premios.add("5 + 1;"+noticias.get(9)+";"+noticias.get(10));
	    		premios.add("5 + 0;"+noticias.get(11)+";"+noticias.get(12));
	    		premios.add("4 + 2;"+noticias.get(13)+";"+noticias.get(14));
	    		premios.add("4 + 1;"+noticias.get(15)+";"+noticias.get(16));
	    		premios.add("4 + 0;"+noticias.get(17)+";"+noticias.get(18));
	    		premios.add("3 + 2;"+noticias.get(19)+";"+noticias.get(20));
	    		premios.add("2 + 2;"+noticias.get(21)+";"+noticias.get(22));
	    		premios.add("3 + 1;"+noticias.get(23)+";"+noticias.get(24));
	    		premios.add("3 + 0;"+noticias.get(25)+";"+noticias.get(26));
	    		premios.add("1 + 2;"+noticias.get(27)+";"+noticias.get(28));
	    		premios.add("2 + 1;"+noticias.get(29)+";"+noticias.get(30));
	    		premios.add("2 + 0;"+noticias.get(31)+";"+noticias.get(32));
	    		
	    	}
	    	catch (Exception e) {
	    		// Blanks every ball and empties the rows so no stale values remain; the title
	    		// keeps the requested date.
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
	    	
			m_adapter.notifyDataSetChanged();
			// The dialog was opened in onCreate, since this task has no onPreExecute, so it is
			// closed here after the results are handled.
			myProgressDialog.dismiss();
			if (error == true) {
				Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
			}
			// Reset so the flag cannot affect another message.
			error = false;
	    }
	};
	

	String[] parte_fecha;
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_euro_fecha);

	    adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    TextView linkL = (TextView) findViewById(R.id.tvLink);
	    SpannableString content = new SpannableString(getText(R.string.link));
	    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
	    linkL.setText(content);
	    linkL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://redirect.example/utils/redirect.php?i=1&user=DemoUser&mod=xml"));
				startActivity(marketIntent);
			}
	    	
	    });
	    
		Integer version = Integer.valueOf(Build.VERSION.SDK);
		if (version < 11) {
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
			    	detalles_euro_fecha.this.finish();
				}                                                                                                            
			});
		}
		else{
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		resultados = (TextView) findViewById(R.id.tvResultados);
		ball1 = (TextView) findViewById(R.id.ball1);
		ball2 = (TextView) findViewById(R.id.ball2);
		ball3 = (TextView) findViewById(R.id.ball3);
		ball4 = (TextView) findViewById(R.id.ball4);
		ball5 = (TextView) findViewById(R.id.ball5);
		ballc = (TextView) findViewById(R.id.ballc);
		ballr = (TextView) findViewById(R.id.ballr);
		logo = (ImageView) findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView)findViewById(R.id.list_premios);
			
		fecha_b=getIntent().getExtras().getString("fecha");
		tipo=getIntent().getExtras().getString("tipo");
		// Splits "7-3-YYYY" into ["7", "3", "YYYY"]; padding then gives the key "YYYY0307".
		parte_fecha=fecha_b.split("-");
		if (parte_fecha[0].length()==1) {
			parte_fecha[0]="0"+parte_fecha[0];
		}
		if (parte_fecha[1].length()==1) {
			parte_fecha[1]="0"+parte_fecha[1];
		}
		String fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];

    	link=fecha_trans;	//fecha
    	juego = "14";	//id juego
		
		logo.setImageResource(R.drawable.em);
		
		// Shown here rather than in the task because only one fetch runs for this screen.
		myProgressDialog = ProgressDialog.show(detalles_euro_fecha.this,"Cargando", "Obteniendo datos...", true);
		
		// The adapter created below exists before the handler runs, since the handler runs on the
		// UI thread only after onCreate returns.
		new muestraTodos().execute();
		
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses a dialog still showing so it is not left attached to the destroyed activity's
		// window.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {

		@Override
		protected void onPostExecute(Integer bytes) {

			// Hands display to the handler on the main thread; the Integer result is ignored.
			handler.sendEmptyMessage(0);
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			
			// Runs off the UI thread and stores the parsed list in the field the handler reads
			// after completion.
			BonolotoParser saxparser = new BonolotoParser(link,juego);
			noticias=saxparser.parse();
			return null;
		}
	}

}
