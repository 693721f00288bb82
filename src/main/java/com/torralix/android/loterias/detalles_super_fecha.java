/*
 * Shows the twenty result numbers of one draw for a date passed in by the caller. onCreate reads
 * the "fecha" extra, turns it into a year-month-day key, shows a progress dialog and starts
 * muestraTodos. That task runs BonolotoParser off the UI thread, and when it finishes it messages
 * handler. handler then copies the shared noticias list into the twenty ball views, or clears them
 * and shows a toast if that fails. The dialog and the error flag are shared between these steps
 * and are reset once each result has been shown.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class detalles_super_fecha extends Activity {
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	String fecha_b,dia,tipo;
	String[] parte_fecha;
	String link, juego;
	String resultado;
	TextView resultados;
	ArrayList<String> noticias = new ArrayList<String>();
	ImageView logo;
	TextView ball1,ball2,ball3,ball4,ball5,ball6,ball7,ball8,ball9,ball10;
	TextView ball11,ball12,ball13,ball14,ball15,ball16,ball17,ball18,ball19,ball20;
	AdView adView;
	String id_original,s_fecha,s_nombre;
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_super_fecha);
		
		adView = (AdView) findViewById(R.id.adView);
		
	    adView.loadAd(new  AdRequest.Builder().build());
	    
	    resultados = (TextView) findViewById(R.id.tvResultados);
		TextView linkL = (TextView) findViewById(R.id.tvLink);
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		linkL.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the underlined link text opens a fixed address with ACTION_VIEW, so
				// whichever app handles that URI shows it.
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=15&user=YOUR_USER_ID&mod=xml"));
				startActivity(marketIntent);
			}
		});
		
		//Actionbar
		
		if(Integer.valueOf(Build.VERSION.SDK)<11){

	        // Below API level 11 there is no ActionBar, so a layout image acts as the back button;
	        // from API 11 the Up arrow is handled in onOptionsItemSelected.
	        ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
	        icono.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
	        
		}else{
			ActionBar actionBar = getActionBar();
	        actionBar.setDisplayHomeAsUpEnabled(true);
		}
		//Declaracion de variables
		ball1 = (TextView)findViewById(R.id.ball1);
		ball2 = (TextView)findViewById(R.id.ball2);
		ball3 = (TextView)findViewById(R.id.ball3);
		ball4 = (TextView)findViewById(R.id.ball4);
		ball5 = (TextView)findViewById(R.id.ball5);
		ball6 = (TextView)findViewById(R.id.ball6);
		ball7 = (TextView)findViewById(R.id.ball7);
		ball8 = (TextView)findViewById(R.id.ball8);
		ball9 = (TextView)findViewById(R.id.ball9);
		ball10 = (TextView)findViewById(R.id.ball10);
		ball11 = (TextView)findViewById(R.id.ball11);
		ball12 = (TextView)findViewById(R.id.ball12);
		ball13 = (TextView)findViewById(R.id.ball13);
		ball14 = (TextView)findViewById(R.id.ball14);
		ball15 = (TextView)findViewById(R.id.ball15);
		ball16 = (TextView)findViewById(R.id.ball16);
		ball17 = (TextView)findViewById(R.id.ball17);
		ball18 = (TextView)findViewById(R.id.ball18);
		ball19 = (TextView)findViewById(R.id.ball19);
		ball20 = (TextView)findViewById(R.id.ball20);
		
		logo = (ImageView)findViewById(R.id.logo);
		
		// The caller must supply "fecha" as day-month-year separated by "-". A missing extra, or
		// fewer than three parts after the split, throws here in onCreate, where nothing catches
		// it.
		fecha_b = getIntent().getExtras().getString("fecha");
		tipo = getIntent().getExtras().getString("tipo");
		
		////////Separacion de la fecha (dia-mes-anio)
		
		parte_fecha = fecha_b.split("-");
		// Day and month are padded to two digits so that the key always has the form yyyymmdd.
		if(parte_fecha[0].length()==1){
			parte_fecha[0] = "0"+parte_fecha[0];
		}
		if(parte_fecha[1].length()==1){
			parte_fecha[1] = "0"+parte_fecha[1];
		}
		// For example, "5-3-2014" splits into "5", "3" and "2014", is padded to "05" and "03", and
		// gives the key "20140305".
		link = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];

		// The parser receives this fixed game code together with the date key.
		juego = "22";
		logo.setImageResource(R.drawable.lso);
			
		///////// Barra de carga
		myProgressDialog = ProgressDialog.show(detalles_super_fecha.this,
		"Cargando",
		"Obteniendo datos...", true);
		
		//////Tarea en segundo plano para obtener los resultados
		new muestraTodos().execute();
		
	}
	
	/**
	 * Created when the activity is constructed on the main thread, so handleMessage runs on the UI
	 * thread and may touch the views.
	 */
	private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
        	try{
        		resultados.setText("Resultados - "+parte_fecha[0]+"/"+parte_fecha[1]+"/"+parte_fecha[2]);
        		// noticias must hold at least twenty entries. A shorter list or a null list throws
        		// here, and the catch below then blanks every ball, including those already
        		// filled.
        		ball1.setText(noticias.get(0));
    			ball2.setText(noticias.get(1));
    			ball3.setText(noticias.get(2));
    			ball4.setText(noticias.get(3));
    			ball5.setText(noticias.get(4));
    			ball6.setText(noticias.get(5));
    			ball7.setText(noticias.get(6));
    			ball8.setText(noticias.get(7));
    			ball9.setText(noticias.get(8));
    			ball10.setText(noticias.get(9));
    			ball11.setText(noticias.get(10));
    			ball12.setText(noticias.get(11));
    			ball13.setText(noticias.get(12));
    			ball14.setText(noticias.get(13));
    			ball15.setText(noticias.get(14));
    			ball16.setText(noticias.get(15));
    			ball17.setText(noticias.get(16));
    			ball18.setText(noticias.get(17));
    			ball19.setText(noticias.get(18));
    			ball20.setText(noticias.get(19));

        	}catch (Exception e) {
				// Marks the failure so that the toast is shown once the dialog has been dismissed.
				error = true;
				ball1.setText("");
    			ball2.setText("");
    			ball3.setText("");
    			ball4.setText("");
    			ball5.setText("");
    			ball6.setText("");
    			ball7.setText("");
    			ball8.setText("");
    			ball9.setText("");
    			ball10.setText("");
    			ball11.setText("");
    			ball12.setText("");
    			ball13.setText("");
    			ball14.setText("");
    			ball15.setText("");
    			ball16.setText("");
    			ball17.setText("");
    			ball18.setText("");
    			ball19.setText("");
    			ball20.setText("");
        	}
        	// The dialog is dismissed on both the success and the failure path.
        	myProgressDialog.dismiss();
        	if(error){
        		Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
        	}
        	// The flag is reset so that a later message starts from no error.
        	error = false;
        }
};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    
	                // Respond to the action bar's Up/Home button
	                case android.R.id.home:
	                    finish();
	                    return true;
	                
	                default:
	                return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	protected void onDestroy() {
		// If the activity is destroyed while loading, the dialog is dismissed so it does not
		// outlive its window.
		if(myProgressDialog != null && myProgressDialog.isShowing()){
			myProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	/**
	 * Fetches and parses the results in the background and then hands control to handler; the
	 * integer result is not used.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> {

		@Override
		protected void onPostExecute(Integer result) {
			// Avisa al handler para que muestre los resultados
			handler.sendEmptyMessage(0);
            
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			BonolotoParser saxparser=new BonolotoParser(link,juego);
			    // This replaces the shared list reference rather than filling the existing list,
			    // and the handler reads it only after this point.
			    noticias=saxparser.parse();
			return null;

		}	
		
	}
	

}
