/*
 * Shows the draw results for one date. onCreate reads the "fecha" and "tipo" extras, turns the
 * day-month-year date into a year-month-day string, shows a progress dialog and starts a
 * background task. That task hands the string and a game code to BonolotoParser and stores the
 * returned list in noticias. When it finishes it posts an empty message to the handler, which
 * fills the ball views and prize rows from fixed positions of that list and then dismisses the
 * dialog; any exception while filling blanks the views and shows a toast.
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

public class detalles_bono_primi_fecha extends Activity {
	
	ProgressDialog myProgressDialog = null;
	TextView resultados;
	TextView ball1,ball2,ball3,ball4,ball5,ball6,ballc,ballr;
	ImageView logo;
	AdView adView;
	/**
	 * Set only by the handler's catch block and reset after the toast, so each message starts with
	 * no error.
	 */
	boolean error = false;
	PremiosAdapter m_adapter;
	
	String link, juego;
	/**
	 * Replaced whole by the background task. The handler reads positions 0-5 as balls, 6 and 7 as
	 * the C and R balls, and 8-19 as value pairs for six prize rows.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	String tipo,rein,comp;
	/**
	 * Day, month and year, in that order, after splitting the "fecha" extra on "-".
	 */
	String[] parte_fecha;
	String resultado;
	String fecha_b;
	String id_original;
	String s_fecha, dia;
	String s_nombre;
	
	/**
	 * Backing list of m_adapter, so the handler changes it in place and then notifies the adapter.
	 */
	ArrayList<String> premios;
	ListView premios_list;
	
 
	private Handler handler = new Handler() {

	
		
        @Override
        public void handleMessage(Message msg) 
        {
        	try
        	{
	        		// A list shorter than 20 entries, or a null list, throws here or below and
	        		// lands in the catch block; the title text set here is not cleared there.
	        		resultados.setText("Resultados - "+parte_fecha[0]+"/"+parte_fecha[1]+"/"+parte_fecha[2]);
	        		ballc.setText(noticias.get(6));
	        		ballr.setText(noticias.get(7));
	        		ball1.setText(noticias.get(0));
	        		ball2.setText(noticias.get(1));
	        		ball3.setText(noticias.get(2));
	        		ball4.setText(noticias.get(3));
	        		ball5.setText(noticias.get(4));
	        		ball6.setText(noticias.get(5));
	        		
	        		// Cleared first so a repeated message does not duplicate rows.
	        		premios.clear();
	        		
	        		// Each row joins a label and two list entries with semicolons; this one uses
	        		// indices 8 and 9.
	        		premios.add("6 aciertos;"+noticias.get(8)+";"+noticias.get(9));
	        		premios.add("5 aciertos+C;"+noticias.get(10)+";"+noticias.get(11));
	        		premios.add("5 aciertos;"+noticias.get(12)+";"+noticias.get(13));
	        		premios.add("4 aciertos;"+noticias.get(14)+";"+noticias.get(15));
	        		premios.add("3 aciertos;"+noticias.get(16)+";"+noticias.get(17));
	        		premios.add("Reintegro;"+noticias.get(18)+";"+noticias.get(19));
        	}catch(Exception e)
        	{
        		error = true;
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
        	
        	// Runs on both paths, so the list shows either six rows or none.
        	m_adapter.notifyDataSetChanged();
        	
        	myProgressDialog.dismiss();
        
        	if(error)
	    		Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha err\u00f3nea", Toast.LENGTH_SHORT).show();
        	
        	error = false;
        	
        }
 
    };
    
    @SuppressLint({ "NewApi", "NewApi" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalles_bono_primi_fecha);
        
        adView = (AdView) this.findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
    	
    	// Underlined text that opens a fixed address through ACTION_VIEW.
    	TextView linkL = (TextView) findViewById(R.id.tvLink);
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		linkL.setOnClickListener(new View.OnClickListener()
		{
		    @Override
		    public void onClick(View v)
		    { 
		    	Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		        marketIntent.setData(Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=3&user=exampleuser&mod=xml"));
		        startActivity(marketIntent);
		    }
		});

        // Show the Up button in the action bar.
		if(Integer.valueOf(android.os.Build.VERSION.SDK)<11)
		{ 
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
		}
		else
		{
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		resultados = (TextView) findViewById(R.id.tvResultados);
		ball1 = (TextView) findViewById(R.id.ball1);
		ball2 = (TextView) findViewById(R.id.ball2);
		ball3 = (TextView) findViewById(R.id.ball3);
		ball4 = (TextView) findViewById(R.id.ball4);
		ball5 = (TextView) findViewById(R.id.ball5);
		ball6 = (TextView) findViewById(R.id.ball6);
		ballc = (TextView) findViewById(R.id.ballc);
		ballr = (TextView) findViewById(R.id.ballr);
		logo = (ImageView) findViewById(R.id.logo);
		
		premios = new ArrayList <String>();
		premios_list = (ListView) findViewById(R.id.list_premios);
		
		// Both extras are required; a missing extras bundle or a missing "fecha" or "tipo" throws.
		fecha_b = getIntent().getExtras().getString("fecha");
		tipo = getIntent().getExtras().getString("tipo");
		
		// For example, "5-3-2014" gives ["5","3","2014"], which is padded to "05" and "03", so
		// fecha_trans is "20140305" and the title shows "05/03/2014". Fewer than three parts
		// throws.
		parte_fecha = fecha_b.split("-");
		
		if(parte_fecha[0].length()==1)
			parte_fecha[0] = "0"+parte_fecha[0];
		if(parte_fecha[1].length()==1)
			parte_fecha[1] = "0"+parte_fecha[1];
			
		String fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
		link = fecha_trans;
		juego = "2";
        
		// Any tipo other than "BONO" gets the second logo.
		if(tipo.equals("BONO"))
			logo.setImageResource(R.drawable.bn);
		else
			logo.setImageResource(R.drawable.lp);
		
		myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...",true);
        new muestraTodos().execute();
		
		// The adapter is attached after execute, but onPostExecute and the handler both run on the
		// main thread, so they cannot run before onCreate returns.
		m_adapter = new PremiosAdapter(this,
				R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
    }
 
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Respond to the action bar's Up/Home button
        case android.R.id.home:
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onDestroy() {
    	// The dialog can still be showing if the screen closes before the task finishes.
    	if (myProgressDialog != null && myProgressDialog.isShowing())
    		myProgressDialog.dismiss();
    	super.onDestroy();
    }

    /**
     * The task's Integer result is unused; completion is signalled only through the handler.
     */
    private class muestraTodos extends AsyncTask<String, Float, Integer> {
 
        @Override
        protected void onPostExecute(Integer bytes) {
 
        	handler.sendEmptyMessage(0);
 
        }
 
        @Override
        protected Integer doInBackground(String... params) {
        	
        		BonolotoParser saxparser = new BonolotoParser(link,juego);
        		// Written on the background thread and read on the main thread only after
        		// onPostExecute posts the message.
        		noticias = saxparser.parse();
        		
        	
            return null;
        }
       
    }
}
