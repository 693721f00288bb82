/*
 * Shows the numbers and prize table of one draw for the date passed in the launching Intent.
 * onCreate turns the "fecha" extra into a compact date string, shows a progress dialog and starts
 * muestraTodos. Its background step fills noticias, and onPostExecute posts an empty message to
 * handler. handler copies entries 0–5 into the ball views and entries 6–15 into premios as five
 * rows, refreshes the adapter and dismisses the dialog. Any failure in that copy sets error, which
 * shows a toast and is then reset.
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
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class detalles_quintuple_fecha extends Activity {
	ProgressDialog myProgressDialog = null;
	ArrayList<String> noticias=new ArrayList<String>();
	
	AdView adView;
	
	String fecha_b,link,juego,id_original,resultado,id,dia,s_nombre,s_fecha,tipo;
	TextView resultados,ball1,ball2,ball3,ball4,ball5,ball6;
	PremiosAdapter m_adapter;
	ArrayList<String> premios;
	ListView premios_list; 
    String[] parte_fecha;
    ImageView logo;
    boolean error=false;
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_quintuple_fecha);
		
		this.adView = (AdView) this.findViewById(R.id.adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
	 	
		this.adView.loadAd(adRequest);
		
		// Build.VERSION.SDK is the API level as a string. Below 11 there is no action bar, so the
		// BtnSlide image closes the screen instead of the home arrow.
		if (Integer.valueOf(Build.VERSION.SDK)<11)
			{
				ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
				icono.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View arg0) {
						finish();
					}
			
				});

			} else {
				ActionBar actionBar = getActionBar();
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
		
		resultados = (TextView) this.findViewById(R.id.tvResultado);
		ball1 = (TextView) this.findViewById(R.id.ball1);
		ball2 = (TextView) this.findViewById(R.id.ball2);
		ball3 = (TextView) this.findViewById(R.id.ball3);
		ball4 = (TextView) this.findViewById(R.id.ball4);
		ball5 = (TextView) this.findViewById(R.id.ball5);
		ball6 = (TextView) this.findViewById(R.id.ball6);
		logo = (ImageView) this.findViewById(R.id.logo);
		
		TextView linkL = (TextView) this.findViewById(R.id.tvLink);
		
		SpannableString content = new SpannableString(this.getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		linkL.setOnClickListener(new OnClickListener()
	    {
			public void onClick(View arg0) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=8&user=demo_user&mod=xml"));
            	startActivity(marketIntent) ;	
			}
	    	
	    });
		
		premios =new ArrayList<String>();
		premios_list=(ListView) this.findViewById(R.id.list_premios);

		// getExtras() and the split below assume the "fecha" extra is present with at least three
		// dash-separated parts: day, month, then year. Otherwise onCreate throws.
		fecha_b=this.getIntent().getExtras().getString("fecha");
		tipo=this.getIntent().getExtras().getString("tipo");
		
		parte_fecha=fecha_b.split("-");
		
		// Day and month are left-padded to two digits so the concatenation below has a fixed
		// width, for example "5" becomes "05".
		if (parte_fecha[0].length()==1)
		{
			parte_fecha[0]="0"+parte_fecha[0];
		}
		
		if (parte_fecha[1].length()==1)
		{
			parte_fecha[1]="0"+parte_fecha[1];
		}
		
		// The date is reordered to year, month, day with no separators, which is the form
		// muestraTodos hands to the parser.
		String fecha_trans=parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
		
		link=fecha_trans;
		juego="17";
	
    	logo.setImageResource(R.drawable.qp);
    	
    	// The dialog is shown before the task starts. handler dismisses it when results arrive,
    	// and onDestroy dismisses it if the activity ends first.
    	myProgressDialog = ProgressDialog.show(detalles_quintuple_fecha.this,"Cargando", "Obteniendo datos...",true);
    	
		new muestraTodos().execute();
		// The adapter wraps the same premios list that handler clears and refills, so
		// notifyDataSetChanged is enough to redraw it.
		m_adapter=new PremiosAdapter(this,R.layout.row_premio,premios);
		premios_list.setAdapter(m_adapter);
	}
	
	@Override
	protected void onDestroy()
	{
		if (myProgressDialog != null && myProgressDialog.isShowing())
		{
			myProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean resultado = true;

		switch(item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;

			default:
				resultado = super.onOptionsItemSelected(item);
				break;
		}
		return resultado;
	}

	/**
	 * This runs on the main thread, where it was created, so view updates are allowed here.
	 * muestraTodos only sends it the signal.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try{
    		resultados.setText("Resultados - "+parte_fecha[0]+"/"+parte_fecha[1]+"/"+parte_fecha[2]);
    		ball1.setText(noticias.get(0));
    		ball2.setText(noticias.get(1));
    		ball3.setText(noticias.get(2));
    		ball4.setText(noticias.get(3));
    		ball5.setText(noticias.get(4));
    		ball6.setText(noticias.get(5));	
    		premios.clear();
    		// Each row is label;value;value built from one pair of noticias entries. A list
    		// shorter than 16 entries throws and falls into the catch.
    		premios.add("Especial;"+noticias.get(6)+";"+noticias.get(7));
    		premios.add("5 Cab+2\u00ba 5\u00aa;"+noticias.get(8)+";"+noticias.get(9));
    		premios.add("5 Cab;"+noticias.get(10)+";"+noticias.get(11));
     		premios.add("4 Cab+2\u00ba 5\u00aa;"+noticias.get(12)+";"+noticias.get(13));
     		premios.add("4 Cab;"+noticias.get(14)+";"+noticias.get(15));

			}
			catch (Exception e){error=true;}	
    		
    		m_adapter.notifyDataSetChanged();
    		myProgressDialog.dismiss();
    		if (error)
    		{
    			Toast.makeText(getBaseContext(),"Sorteo no realizado o fecha err\u00f3nea", 
    					Toast.LENGTH_SHORT).show();
    		}
    		error=false;
		}
		
	};
	
	/**
	 * The task takes no parameters and returns null. Its completion is the only signal it gives.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> 
    {
    
        @Override
        protected void onPostExecute(Integer bytes) 
        {    	  		 
        	handler.sendEmptyMessage(0);
        }
        
        @Override
        protected Integer doInBackground(String... params) 
        { 		 	
        	// Parsing runs on the background thread. The returned list replaces noticias, which
        	// handler reads afterwards.
        	BonolotoParser saxparser=new BonolotoParser(link,juego);    
        	noticias=saxparser.parse();
        	return null;
        }
    }
}
