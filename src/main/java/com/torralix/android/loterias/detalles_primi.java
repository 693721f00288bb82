/*
 * Shows one draw of a six-ball lottery: balls, complementary, reintegro, joker, the prize table
 * and a link text. onCreate builds the date key from the intent and starts muestraTodos. That task
 * shows a progress dialog while BonolotoParser fetches, then messages handler. Message 0 fills
 * every view from fixed positions in noticias, and message 1 clears ups and fetches again. The
 * previous and next buttons step between Thursday and Saturday draws using dia, which the handler
 * sets. They rewrite parte_fecha, rebuild the key and start a new fetch.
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

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class detalles_primi extends Activity {
	String juego,dia,link,id,id_original,tipo, comp, jok,rein,resultado;
	String[] parte_fecha;
	TextView fecha,nombre,joker,ballr,ballc,ball1,ball2,ball3,ball4,ball5,ball6,linkL;
	ImageView anterior, siguiente,logo;
	String s_nombre,s_fecha;

	ProgressDialog myProgressDialog = null;

	boolean error=false;
	boolean ups=false;

	ArrayList<String> noticias=new ArrayList<String>();
	ArrayList<String> premios;

	PremiosAdapter m_adapter;
	ListView premios_list;

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_primi);

		AdView adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		

		linkL = (TextView) findViewById(R.id.tvLink);		
		// The link label starts as the underlined string resource; a successful load replaces it
		// with the underlined text at noticias index 35.
		SpannableString content2 = new SpannableString(getText(R.string.link));
		content2.setSpan(new UnderlineSpan(), 0, content2.length(), 0); 
		linkL.setText(content2);

		linkL.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View arg0) { 
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=2&user=ExampleUser&mod=xml")); 
				startActivity(marketIntent); 			
			}    
		});



		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", 30, this);
		tracker.trackPageView("/Det_Primi");

		// Below API 11 there is no action bar, so a slide icon closes the screen. Otherwise the
		// home-as-up arrow is handled in onOptionsItemSelected.
		if(Integer.valueOf(android.os.Build.VERSION.SDK)<11)
		{
			ImageView icono=(ImageView)findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {        	
				@Override
				public void onClick(View arg0) {

					finish();

				}
			});
		} else {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		nombre=(TextView) findViewById(R.id.tvNombreSorteo);
		fecha=(TextView) findViewById(R.id.tvFechaSorteo);
		ball1=(TextView) findViewById(R.id.ball1);
		ball2=(TextView) findViewById(R.id.ball2);
		ball3=(TextView) findViewById(R.id.ball3);
		ball4=(TextView) findViewById(R.id.ball4);
		ball5=(TextView) findViewById(R.id.ball5);
		ball6=(TextView) findViewById(R.id.ball6);
		ballc=(TextView) findViewById(R.id.ballc);
		ballr=(TextView) findViewById(R.id.ballr);
		joker=(TextView) findViewById(R.id.joker);

		anterior=(ImageView) findViewById(R.id.BtnAnt);
		siguiente=(ImageView) findViewById(R.id.BtnSig);
		logo=(ImageView) findViewById(R.id.logo);

		premios=new ArrayList<String>();

		premios_list=(ListView) findViewById(R.id.list_premios);

		id=getIntent().getExtras().getString("id");
		id_original=id;
		tipo=getIntent().getExtras().getString("tipo");
		// "BONO" picks one logo and any other value picks the other.
		if(tipo.equals("BONO"))
			logo.setImageResource(R.drawable.bn);
		else 
			logo.setImageResource(R.drawable.lp);

		// "jueves 6-3-2014" splits into ["jueves","6","3","2014"] and, once padded, yields the key
		// "20140306".
		parte_fecha=getIntent().getExtras().getString("fecha").split(" |-");
		if(parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
		if(parte_fecha[2].length()==1) parte_fecha[2]="0"+parte_fecha[2];
		
		String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
		
		link=fecha_trans;
		juego="1";
		new muestraTodos().execute();

		m_adapter = new PremiosAdapter(detalles_primi.this,
				R.layout.row_premio, premios);

		premios_list.setAdapter(m_adapter);

		anterior.setOnClickListener(new View.OnClickListener() {        	
			@Override
			public void onClick(View arg0) {

				Calendar ca1 = Calendar.getInstance();
				// The month is reduced by one because Calendar months count from zero.
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));


				// Draws fall on Thursday and Saturday. From a Saturday the previous draw is two
				// days back; from any other day it is five days back. For example, Thursday
				// 06-03-2014 goes back to Saturday 01-03-2014.
				if(dia.equals("sábado")) { 
					ca1.add(Calendar.DAY_OF_MONTH, -2);
					parte_fecha[0]="jueves";
				}
				else{ 
					ca1.add(Calendar.DAY_OF_MONTH, -5);
					parte_fecha[0]="sábado";
				}

				// Calendar rolls across month and year ends, so Saturday 01-03-2014 minus two
				// gives 27-02-2014, and the parts are re-padded before building the key.
				parte_fecha[1]=""+ca1.get(Calendar.DAY_OF_MONTH);
				parte_fecha[2]=""+(ca1.get(Calendar.MONTH)+1);
				parte_fecha[3]=""+ca1.get(Calendar.YEAR);

				if(parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
				if(parte_fecha[2].length()==1) parte_fecha[2]="0"+parte_fecha[2];
				
				String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
				
				link=fecha_trans;
				juego="1";
				new muestraTodos().execute();
				
			}
		});

		siguiente.setOnClickListener(new View.OnClickListener() {        	
			@Override
			public void onClick(View arg0) {

				Calendar ca1 = Calendar.getInstance();
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));

				// Going forward, Saturday plus five reaches Thursday and Thursday plus two reaches
				// Saturday, e.g. 06-03-2014 becomes 08-03-2014.
				if(dia.equals("sábado")) {
					ca1.add(Calendar.DAY_OF_MONTH, 5);	
					parte_fecha[0]="jueves";
				}				
				else{
					ca1.add(Calendar.DAY_OF_MONTH, 2);
					parte_fecha[0]="sábado";
				}


				parte_fecha[1]=""+ca1.get(Calendar.DAY_OF_MONTH);
				parte_fecha[2]=""+(ca1.get(Calendar.MONTH)+1);
				parte_fecha[3]=""+ca1.get(Calendar.YEAR);		

				if(parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
				if(parte_fecha[2].length()==1) parte_fecha[2]="0"+parte_fecha[2];
				
				String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
				
				link=fecha_trans;
				juego="1";
				new muestraTodos().execute();
				
			}
		});

	}

	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	

	@Override
	protected void onDestroy() {
		// The dialog is dismissed here so it does not outlive the activity window it belongs to.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {

		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(detalles_primi.this,
					"Cargando", "Obteniendo datos...", true);
		}

		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			// ups decides between showing the result (message 0) and running the fetch again
			// (message 1).
			if(!ups)
				handler.sendEmptyMessage(0);
			else
				handler.sendEmptyMessage(1);
		}

		@Override
		protected Integer doInBackground(String... params) {
			BonolotoParser saxparser=new BonolotoParser(link,juego);
			// The whole list is replaced; the handler reads it on the main thread after this
			// returns.
			noticias=saxparser.parse();
			return null;
		}
	}

	private Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
		@Override
        public void handleMessage(Message msg) {
        	
        	if (msg.what == 0){

        	try {
        		
        			
        		
        			// dia is taken from parte_fecha[0] before any list access, so it follows the
        			// date just requested even when the lookups below fail.
        			dia=parte_fecha[0];
        			// Upper-cases the first letter and lower-cases the rest, so "jueves" becomes
        			// "Jueves".
        			s_nombre=""+dia.substring(0,1).toUpperCase()+dia.substring(1).toLowerCase();        			
        			nombre.setText(s_nombre);
        			fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);

        			// Fixed positions are used: 0 to 5 are balls, 6 is the complementary, 7 the
        			// joker and 8 the reintegro. 9 to 22 are value pairs for seven categories and
        			// 35 is the link text. A shorter list throws into the catch below.
        			joker.setText("Jok: "+noticias.get(7));

        			ballc.setText(noticias.get(6));
        			ballr.setText(noticias.get(8));
        			ball1.setText(noticias.get(0));
        			ball2.setText(noticias.get(1));
        			ball3.setText(noticias.get(2));
        			ball4.setText(noticias.get(3));
        			ball5.setText(noticias.get(4));
        			ball6.setText(noticias.get(5));


        			premios.clear();

        			// Each prize row is "label;value;value", built from two consecutive positions
        			// of noticias.
        			premios.add("Especial;"+noticias.get(9)+";"+noticias.get(10));
        			premios.add("6 aciertos;"+noticias.get(11)+";"+noticias.get(12));
        			premios.add("5 aciertos+C;"+noticias.get(13)+";"+noticias.get(14));
        			premios.add("5 aciertos;"+noticias.get(15)+";"+noticias.get(16));
        			premios.add("4 aciertos;"+noticias.get(17)+";"+noticias.get(18));
        			premios.add("3 aciertos;"+noticias.get(19)+";"+noticias.get(20));        						
        			premios.add("Reintegro;"+noticias.get(21)+";"+noticias.get(22));

        			// The joker rows are fixed text, with "-" in the middle field.
        			premios.add("1ª Joker;-;1.000.000");				
        			premios.add("2ª Joker;-;100.000");
        			premios.add("3ª Joker;-;10.000");
        			premios.add("4ª Joker;-;1.000");
        			premios.add("5ª Joker;-;100");
        			premios.add("6ª Joker;-;10");

        			SpannableString content = new SpannableString(noticias.get(35));
        			content.setSpan(new UnderlineSpan(), 0, content.length(), 0); 
        			linkL.setText(content);

        		    
        			
        		} 
        	catch (Exception e) {
        		// On failure, the rows and all ball views are emptied and error is set; the name,
        		// date and link label keep their previous text.
        		error=true;
        		premios.clear();
        		joker.setText("Jok: ");
        		ball1.setText("");				
        		ball2.setText("");
        		ball3.setText("");
        		ball4.setText("");
        		ball5.setText("");
        		ball6.setText("");;				
        		ballc.setText("");
        		ballr.setText("");

        	}

        	m_adapter.notifyDataSetChanged();
        	myProgressDialog.dismiss();
        	if(error) Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
        	// error is reset after the toast so the next successful load shows no message.
        	error=false;
        	
        	} else {
        		// ups is cleared before the retry, so the fetch is repeated once per message 1.
        		ups=false;
        		new muestraTodos().execute();
        	}
        	
        }
	};

}
