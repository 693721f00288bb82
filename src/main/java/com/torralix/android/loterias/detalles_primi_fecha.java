/*
 * Shows one draw's results for a date picked elsewhere. onCreate turns the "fecha" extra into a
 * compact date key, shows a progress dialog and starts muestraTodos, which parses the draw into
 * noticias off the main thread. When the task ends it posts to handler, which copies noticias by
 * fixed position into the ball views and into the premios list behind m_adapter; on failure it
 * blanks them and shows a toast. The logo depends on the "tipo" extra, and the back image or the
 * action bar Up arrow closes the screen.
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

public class detalles_primi_fecha extends Activity {
	
	/**
	 * Shown in onCreate and dismissed by handler once the task result is on screen.
	 */
	ProgressDialog myProgressDialog = null;
	AdView adView;
	String resultado,s_nombre,s_fecha,dia,link,comp,rein,jok,juego,tipo,fecha_b,id_original;
	TextView resultados, ball1,ball2,ball3,ball4,ball5,ball6,ballc,ballr,joker;
	boolean error=false;
	/**
	 * Parsed draw values, replaced by the task; handler reads 0-5 into ball1-ball6, 6 into ballc,
	 * 7 into joker, 8 into ballr, and 9-22 as seven pairs for the prize rows.
	 */
	ArrayList<String> noticias= new ArrayList<String>();
	PremiosAdapter m_adapter;
	/**
	 * Rows of the form label;value;value that back m_adapter; handler refills this same list in
	 * place so the adapter keeps seeing it.
	 */
	ArrayList<String> premios;
	ListView premios_list;
	ImageView logo;
	String[] parte_fecha;
	
	
	/**
	 * Runs on the main thread after the task. Any exception while filling the views, for example
	 * when noticias holds fewer than 23 entries, clears everything and marks error.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {  
			try{
				resultados.setText("Resultados - " + parte_fecha[0] + "/" + parte_fecha[1] + "/" + parte_fecha[2]);
				ballc.setText(comp);
				ballr.setText(rein);
				joker.setText("Jok: "+noticias.get(7));
				ballc.setText(noticias.get(6));
				ballr.setText(noticias.get(8));
				ball1.setText(noticias.get(0));
				ball2.setText(noticias.get(1));
				ball3.setText(noticias.get(2));
				ball4.setText(noticias.get(3));
				ball5.setText(noticias.get(4));
				ball6.setText(noticias.get(5));
				// Cleared before refilling so repeated loads don't pile up rows.
				premios.clear();
				premios.add("Especial;"+noticias.get(9)+";"+noticias.get(10));
				premios.add("6 aciertos;"+noticias.get(11)+";"+noticias.get(12));
				premios.add("5 aciertos+C;"+noticias.get(13)+";"+noticias.get(14));
				premios.add("5 aciertos;"+noticias.get(15)+";"+noticias.get(16));
				premios.add("4 aciertos;"+noticias.get(17)+";"+noticias.get(18));
				premios.add("3 aciertos;"+noticias.get(19)+";"+noticias.get(20));
				premios.add("Reintegro;"+noticias.get(21)+";"+noticias.get(22));
				// The Joker rows are fixed amounts, not read from noticias.
				premios.add("1ª Joker;-;1.000.000");
				premios.add("2ª Joker;-;100.000");
				premios.add("3ª Joker;-;10.000");
				premios.add("4ª Joker;-;1.000");
				premios.add("5ª Joker;-;100");
				premios.add("6ª Joker;-;10");
			}catch(Exception e){
				error=true;
				premios.clear();
				joker.setText("Jok: ");
				ball1.setText("");
				ball2.setText("");
				ball3.setText("");
				ball4.setText("");
				ball5.setText("");
				ball6.setText("");
				ballc.setText("");
				ballr.setText("");
			}
			m_adapter.notifyDataSetChanged();
			myProgressDialog.dismiss();
			if(error)	Toast.makeText(getBaseContext(),"Sorteo no realizado o fecha errónea",Toast.LENGTH_SHORT).show();
			// Reset so the next load starts without a stale error.
			error=false;
		}
	};
	
    @Override
    protected void onDestroy() {
    	// Dismissing here keeps the dialog window from outliving the activity if it is destroyed
    	// mid-load.
    	if (myProgressDialog != null && myProgressDialog.isShowing())
    		myProgressDialog.dismiss();
    	super.onDestroy();
    }

    private class muestraTodos extends AsyncTask<String,Float,Integer>{   				
    	   
		@Override
		protected void onPostExecute(Integer bytes) {
			// onPostExecute runs on the main thread, so the message is handled there too.
			handler.sendEmptyMessage(0);
			
		}
		
		
		@Override
		protected Integer doInBackground(String... params) {
            
			// The parser gets the date key built in onCreate and the game code "1"; its result
			// replaces noticias, which handler reads only after onPostExecute.
			BonolotoParser saxparser=new BonolotoParser(link,juego);
        	noticias=saxparser.parse();
			return null;
		}
    	
    	
    }
    
    @SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_primi_fecha);
		
    	adView = (AdView)this.findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
    	
        TextView linkL = (TextView)findViewById(R.id.tvLink);
        SpannableString content = new SpannableString(getText(R.string.link));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        linkL.setText(content);
        linkL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
		        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
		                Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=2&user=SampleUser&mod=xml"));
		        startActivity(marketIntent); 
			}
        	
		});
    	
		int currentapiVersion = Build.VERSION.SDK_INT;
        // Below API 11 there is no action bar, so a layout image acts as the back button;
        // otherwise the Up arrow is handled in onOptionsItemSelected.
        if(currentapiVersion<11)
        {
        	ImageView icono = (ImageView)findViewById(R.id.BtnSlide);
        	icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) 
				{
					finish();
				}
			});
        }else
        {
            ActionBar actionBar = getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
		
		resultados=(TextView)findViewById(R.id.tvResultados);
		ball1=(TextView)findViewById(R.id.ball1);
		ball2=(TextView)findViewById(R.id.ball2);
		ball3=(TextView)findViewById(R.id.ball3);
		ball4=(TextView)findViewById(R.id.ball4);
		ball5=(TextView)findViewById(R.id.ball5);
		ball6=(TextView)findViewById(R.id.ball6);
		ballc=(TextView)findViewById(R.id.ballc);
		ballr=(TextView)findViewById(R.id.ballr);
		joker=(TextView)findViewById(R.id.joker);
		logo=(ImageView)findViewById(R.id.logo);
		premios= new ArrayList<String>();
		premios_list=(ListView)findViewById(R.id.list_premios);
		fecha_b= getIntent().getExtras().getString("fecha");
		tipo= getIntent().getExtras().getString("tipo");
		// The date arrives as day-month-year; padding day and month gives a fixed-width key, e.g.
		// "5-3-2014" becomes "20140305".
		parte_fecha=fecha_b.split("-");
		if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
		if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
		String fecha_trans=parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
		link=fecha_trans;
		juego="1";
		if(tipo.equals("BONO"))
		logo.setImageResource(R.drawable.bn);
		else
		logo.setImageResource(R.drawable.lp);
		
		myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...", true);
		// m_adapter is set just after execute; onPostExecute is posted to the main thread, so it
		// can only run after onCreate returns and the adapter exists.
		new muestraTodos().execute();
		m_adapter= new PremiosAdapter(this, R.layout.row_premio, premios);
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
}
