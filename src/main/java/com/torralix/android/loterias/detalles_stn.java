/*
 * Shows one draw's numbers and prize table for a date from the launching Intent, and lets the user
 * step back and forward between draws. onCreate and both arrow listeners build a compact
 * year-month-day string from parte_fecha, store it in link and start muestraTodos. That task shows
 * a progress dialog, parses in the background and then posts to handler. handler reads parte_fecha
 * and noticias to fill the weekday, date, eight ball views, five prize rows and link text; on
 * failure it blanks them and shows a toast. parte_fecha and dia carry the current draw between
 * these steps.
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

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class detalles_stn extends Activity 
{
	ProgressDialog myProgressDialog = null;
	ArrayList<String> noticias=new ArrayList<String>();
	
	AdView adView;
	
	TextView nombre,fecha,resultados;
	ImageView anterior,siguiente;
	TextView ball1;
	TextView ball2;
	TextView ball3;
	TextView ball4;
	TextView ball5;
	TextView ball6;
	TextView ball7;
	TextView ballr;
    String[] parte_fecha;
    String fecha_b,link,juego,id_original,resultado,dia,s_nombre,s_fecha,tipo;
	TextView linkL;
	ImageView logo;
	boolean error=false;
	PremiosAdapter m_adapter;
	ArrayList<String> premios;
	ListView premios_list; 

	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_stn);
		
		this.adView = (AdView) this.findViewById(R.id.adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
	 	
		this.adView.loadAd(adRequest);
		
		// This starts the tracker for this activity with a 30-second dispatch interval and records
		// one page view for the screen.
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", 30, this);
		tracker.trackPageView("/Det_739");
		
		linkL = (TextView) this.findViewById(R.id.tvLink);
		
		SpannableString content = new SpannableString(this.getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		linkL.setOnClickListener(new OnClickListener()
	    {
	    	public void onClick(View arg0) {
	    		Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=14&user=demo_user&mod=xml"));
            	startActivity(marketIntent) ;	
	    	}
	    });
		
		// Below API level 11 there is no action bar, so the BtnSlide image closes the screen.
		// Otherwise the home arrow is enabled, and onOptionsItemSelected handles it.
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
		
		nombre = (TextView) this.findViewById(R.id.tvNombreSorteo);
		fecha = (TextView) this.findViewById(R.id.tvFechaSorteo);
		resultados = (TextView) this.findViewById(R.id.tvResultados);
		
		ball1 = (TextView) this.findViewById(R.id.ball1);
		ball2 = (TextView) this.findViewById(R.id.ball2);
		ball3 = (TextView) this.findViewById(R.id.ball3);
		ball4 = (TextView) this.findViewById(R.id.ball4);
		ball5 = (TextView) this.findViewById(R.id.ball5);
		ball6 = (TextView) this.findViewById(R.id.ball6);
		ball7 = (TextView) this.findViewById(R.id.ball7);
		ballr = (TextView) this.findViewById(R.id.ballr);
		
		anterior = (ImageView) this.findViewById(R.id.BtnAnt);
		siguiente = (ImageView) this.findViewById(R.id.BtnSig);
		
    	logo = (ImageView) this.findViewById(R.id.logo);
    	
    	premios =new ArrayList<String>();
		premios_list=(ListView) this.findViewById(R.id.list_premios);
    	
		fecha_b=this.getIntent().getExtras().getString("fecha");
		tipo=this.getIntent().getExtras().getString("tipo");
		
		// The split accepts either a space or a dash. parte_fecha[0] is the weekday word, and [1],
		// [2] and [3] are day, month and year; onCreate throws if the extra is missing or has
		// fewer parts.
		parte_fecha=fecha_b.split(" |-");
		// dia keeps the weekday so the arrow listeners know whether the neighbouring draw is three
		// or four days away.
		dia=parte_fecha[0];
			
		if (parte_fecha[1].length()==1)
		{
			parte_fecha[1]="0"+parte_fecha[1];
		}
		
		if (parte_fecha[2].length()==1)
		{
			parte_fecha[2]="0"+parte_fecha[2];
		}
		
		// Year, month and day, each padded to two digits above, are joined without separators;
		// this is the form passed to the parser.
		String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
		
		link=fecha_trans;
		juego="19";
	
    	logo.setImageResource(R.drawable.lst);
    	
		// muestraTodos opens its own progress dialog in onPreExecute, so this first fetch and
		// every arrow fetch each get one.
		new muestraTodos().execute();  	
    	
		m_adapter=new PremiosAdapter(this,R.layout.row_premio,premios);
		premios_list.setAdapter(m_adapter);
		
		// Draws alternate between Thursday and Sunday
		anterior.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0) 
			{
				Calendar ca1 = Calendar.getInstance();
				// Calendar months are zero-based, hence the -1. The padded strings such as "07"
				// parse to plain ints.
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1,Integer.parseInt(parte_fecha[1]));
					    		
				// From jueves the previous draw is the domingo four days earlier, and from domingo
				// it is the jueves three days earlier. parte_fecha[0] is switched so handler shows
				// the new weekday. For any other dia the date is unchanged and the same draw is
				// fetched again.
				if (dia.equals("jueves"))
					{ca1.add(Calendar.DATE, -4);parte_fecha[0]="domingo";}
				else
					if (dia.equals("domingo"))
						{ca1.add(Calendar.DATE, -3);parte_fecha[0]="jueves";}
        		
				// Calendar.add rolls over month and year boundaries, so the fields are read back
				// from ca1. MONTH is turned back into a 1-based value.
				parte_fecha[1]= ca1.get(Calendar.DAY_OF_MONTH)+"";
        		parte_fecha[2]=(ca1.get(Calendar.MONTH)+1)+"";
        		parte_fecha[3]=ca1.get(Calendar.YEAR)+"";
        		
        		if (parte_fecha[1].length()==1)
        		{
        			parte_fecha[1]="0"+parte_fecha[1];
        		}
        		
        		if (parte_fecha[2].length()==1)
        		{
        			parte_fecha[2]="0"+parte_fecha[2];
        		}
        		
			    String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
				
				link=fecha_trans;
				juego="19";
				
			    new muestraTodos().execute();
			}
		});
		 	
		siguiente.setOnClickListener(new OnClickListener()
		{
			
			public void onClick(View arg0) 
			{
				Calendar ca1 = Calendar.getInstance();
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1,Integer.parseInt(parte_fecha[1]));
								    		
        		// Forward steps mirror the backward ones: jueves plus 3 days is domingo, and
        		// domingo plus 4 is the next jueves, which makes a 7-day cycle.
        		if (dia.equals("jueves"))
					{ca1.add(Calendar.DATE, 3);parte_fecha[0]="domingo";}
				else
					if (dia.equals("domingo"))
						{ca1.add(Calendar.DATE, 4);parte_fecha[0]="jueves";}
        		
        		// These are re-padded because get() returns a plain 7, not "07", and link needs
        		// the fixed-width form.
        		parte_fecha[1]= ca1.get(Calendar.DAY_OF_MONTH)+"";
        		parte_fecha[2]=(ca1.get(Calendar.MONTH)+1)+"";
        		parte_fecha[3]=ca1.get(Calendar.YEAR)+"";
        		
        		if (parte_fecha[1].length()==1)
        		{
        			parte_fecha[1]="0"+parte_fecha[1];
        		}
        		
        		if (parte_fecha[2].length()==1)
        		{
        			parte_fecha[2]="0"+parte_fecha[2];
        		}
        		
			    String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
				
				link=fecha_trans;
				juego="19";
				
		    	new muestraTodos().execute();
			}
		});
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
		
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		try{
    		// dia is refreshed here rather than in the listeners, so the next arrow press starts
    		// from the weekday of the draw just shown.
    		dia=parte_fecha[0];
    		// Only the first letter is capitalised, so "jueves" becomes "Jueves".
    		s_nombre = dia.substring(0,1).toUpperCase()+dia.substring(1).toLowerCase();
    		nombre.setText(s_nombre);
    		fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);
    		// noticias holds the seven balls at 0–6, the ballr value at 7, five value pairs for
    		// the prize rows at 8–17, and the link text at 18.
    		ballr.setText(noticias.get(7));
    		ball1.setText(noticias.get(0));
    		ball2.setText(noticias.get(1));
    		ball3.setText(noticias.get(2));
    		ball4.setText(noticias.get(3));
    		ball5.setText(noticias.get(4));
    		ball6.setText(noticias.get(5));
    		ball7.setText(noticias.get(6));
    		premios.clear();
    		premios.add("7 aciertos;"+noticias.get(8)+";"+noticias.get(9));
    		premios.add("6 aciertos;"+noticias.get(10)+";"+noticias.get(11));
    		premios.add("5 aciertos;"+noticias.get(12)+";"+noticias.get(13));
    		premios.add("4 aciertos;"+noticias.get(14)+";"+noticias.get(15));
    		premios.add("Reintegro;"+noticias.get(16)+";"+noticias.get(17));
    		SpannableString content = new SpannableString(noticias.get(18));
    		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
    		linkL.setText(content);
  		}
		catch (Exception e){error=true;premios.clear();ball1.setText("");ball2.setText("");ball3.setText("");ball4.setText("");ball5.setText("");ball6.setText("");ball7.setText("");ballr.setText("");}	
    		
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
    @Override
    protected void onDestroy()
    {
    	if (myProgressDialog != null && myProgressDialog.isShowing())
    		myProgressDialog.dismiss();
    	super.onDestroy();
    }

    private class muestraTodos extends AsyncTask<String, Float, Integer> 
     {
     
            
            @Override
            protected void onPreExecute()
            {
            	
            	// The dialog reference is replaced on each run. onPostExecute and handler both
            	// dismiss it, and onDestroy dismisses it if it is still showing.
            	myProgressDialog = ProgressDialog.show(detalles_stn.this,"Cargando", "Obteniendo datos...",true);
            }
            
            @Override
	         protected void onPostExecute(Integer bytes) 
	         {
            	myProgressDialog.dismiss();
	     		// The UI update goes through handler, so every fetch fills the screen by the same
	     		// path.
	     		handler.sendEmptyMessage(0);
	     		 
	         }
	         
	         @Override
	         protected Integer doInBackground(String... params) { 
	         		
	        	// link and juego are read when the task runs, so callers set both before
	        	// execute(), as both listeners do.
	        	BonolotoParser saxparser=new BonolotoParser(link,juego);	         
	             noticias=saxparser.parse();
	             return null;
	         }
     }
}
