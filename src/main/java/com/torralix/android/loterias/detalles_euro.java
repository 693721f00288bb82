/*
 * Shows the results of one draw for the date passed in the launching intent and lets the user step
 * to the previous or next draw. onCreate splits the date extra, builds a yyyymmdd key in link and
 * starts muestraTodos. That task shows a progress dialog, runs BonolotoParser with the key and
 * game code on a background thread, then posts a message to the handler. The handler runs on the
 * UI thread and copies the flat list noticias into the ball views, the prize rows behind
 * PremiosAdapter and the link label, or blanks them and shows a toast when any step throws. The
 * arrow buttons rewrite the shared parte_fecha array and link and start a new task, so each fetch
 * reads whatever those fields hold when it runs.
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

public class detalles_euro extends Activity {
	String id_original,id,tipo,s_nombre,s_fecha,dia,resultado, juego, est, link;
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	/**
	 * Chooses which message onPostExecute sends: false shows the fetched results, true makes the
	 * handler start the fetch again.
	 */
	boolean ups = false;
	/**
	 * Replaced as a whole by each fetch; read by position: 0-4 main balls, 5 and 6 the two extra
	 * balls, 7-32 thirteen prize pairs, 33 the link label.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	TextView nombre, fecha, linkL;
	TextView ball1,ball2,ball3,ball4,ball5,ballc,ballr;
	ImageView anterior,siguiente,logo;
	PremiosAdapter m_adapter;
	/**
	 * Backing list of PremiosAdapter; each entry is a category label and two parser values joined
	 * with semicolons.
	 */
	ArrayList<String> premios;
	ListView premios_list;
	private Handler handler = new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	    	// Message 0 means a fetch finished and its results should be shown; any other value
	    	// clears ups and reruns the fetch.
	    	if (msg.what==0) {
		    	try {
		    		// dia keeps the raw weekday from parte_fecha[0]; the arrow handlers compare it
		    		// with "viernes", so it follows the date last shown. Only the first letter of
		    		// s_nombre is upper case, e.g. "VIERNES" becomes "Viernes".
		    		dia = parte_fecha[0];
		    		s_nombre = dia.substring(0, 1).toUpperCase() + dia.substring(1).toLowerCase();
		    		nombre.setText(s_nombre);
		    		fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);
		    		// A list shorter than 34 entries, or a null list, throws inside this block and
		    		// lands in the catch below.
		    		ballc.setText(noticias.get(5));
		    		ballr.setText(noticias.get(6));
		    		ball1.setText(noticias.get(0));
		    		ball2.setText(noticias.get(1));
		    		ball3.setText(noticias.get(2));
		    		ball4.setText(noticias.get(3));
		    		ball5.setText(noticias.get(4));
		    		premios.clear();
		    		// Pairs start at index 7, so row k (counting from 0) takes 7+2k and 8+2k; the
		    		// thirteenth row takes 31 and 32.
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
		    		// The fetched text replaces the default label from onCreate and is underlined
		    		// over its full length the same way.
		    		SpannableString content = new SpannableString(noticias.get(33));
		    		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		    		linkL.setText(content);
		    		
		    	}
		    	catch(Exception e) {
		    		// The weekday and date are already set at this point, so the new date stays
		    		// shown beside blank balls and an empty prize list instead of the previous
		    		// draw's values.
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
		    	
				// Runs on both paths so the list shows either the new rows or none.
				m_adapter.notifyDataSetChanged();
				myProgressDialog.dismiss();
				if (error == true) {
					Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
				}
				// Reset so a later successful fetch does not show the toast.
				error = false;
	    	}
	    	
			else {
				ups = false;
				new muestraTodos().execute(); 
			}
	
	    }
	};
	

	/**
	 * Date parts: [0] weekday name, [1] day, [2] month, [3] year; day and month are kept at two
	 * digits.
	 */
	String[] parte_fecha;
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_euro);
		
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    linkL = (TextView) findViewById(R.id.tvLink);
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
	    
	    GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
	    tracker.start("UA-00000000-0", 30, this);
	    tracker.trackPageView("/Det_Euro");
		
		// Build.VERSION.SDK is a string, so it is parsed first; below API 11 there is no action
		// bar, so a layout icon closes the screen, otherwise the up arrow is handled in
		// onOptionsItemSelected.
		Integer version = Integer.valueOf(Build.VERSION.SDK);
		if (version < 11) {
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
			    	detalles_euro.this.finish();
				}                                                                                                            
			});
		}
		else{
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		nombre = (TextView) findViewById(R.id.tvNombreSorteo);
		fecha = (TextView) findViewById(R.id.tvFechaSorteo);
		ball1 = (TextView) findViewById(R.id.ball1);
		ball2 = (TextView) findViewById(R.id.ball2);
		ball3 = (TextView) findViewById(R.id.ball3);
		ball4 = (TextView) findViewById(R.id.ball4);
		ball5 = (TextView) findViewById(R.id.ball5);
		ballc = (TextView) findViewById(R.id.ballc);
		ballr = (TextView) findViewById(R.id.ballr);
		anterior = (ImageView) findViewById(R.id.BtnAnt);
		siguiente = (ImageView) findViewById(R.id.BtnSig);
		logo = (ImageView) findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView)findViewById(R.id.list_premios);
			
		id=getIntent().getExtras().getString("id");
		id_original=id;
		tipo=getIntent().getExtras().getString("tipo");
		// Splits on a space or a hyphen, so "viernes 7-3-YYYY" gives ["viernes", "7", "3",
		// "YYYY"].
		parte_fecha=getIntent().getExtras().getString("fecha").split(" |-");
		// Padding keeps the key eight characters long: day 7, month 3 gives "YYYY0307".
		if (parte_fecha[1].length()==1) {
			parte_fecha[1]="0"+parte_fecha[1];
		}
		if (parte_fecha[2].length()==1) {
			parte_fecha[2]="0"+parte_fecha[2];
		}
		String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];

    	link=fecha_trans;	//fecha
    	juego = "14";	//id juego
		
		logo.setImageResource(R.drawable.em);
		
		// The adapter is created after execute(), which works because onPostExecute and the
		// handler run on the UI thread and cannot run before onCreate returns.
		new muestraTodos().execute();
		
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
	    
	    anterior.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				Calendar ca1 = Calendar.getInstance();
				// Calendar months start at 0, hence the minus one; parseInt reads "03" as 3.
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));
				// Draws alternate Tuesday and Friday: from a Friday go back 3 days, from anything
				// else back 4, so Friday 10 gives Tuesday 7 and Tuesday 7 gives Friday 3.
				if (dia.equals("viernes")) {
					ca1.add(Calendar.DAY_OF_MONTH, -3);
					parte_fecha[0]="martes";
				}
				else {
					ca1.add(Calendar.DAY_OF_MONTH, -4);
					parte_fecha[0]="viernes";
				}
				// Calendar has already rolled across month or year ends, e.g. Tuesday the 2nd
				// minus 4 lands at the end of the previous month; the fields are read back and
				// padded as in onCreate.
				parte_fecha[1]=ca1.get(Calendar.DAY_OF_MONTH)+"";
				parte_fecha[2]=(ca1.get(Calendar.MONTH)+1)+"";
				parte_fecha[3]=ca1.get(Calendar.YEAR)+"";
				if (parte_fecha[1].length()==1) {
					parte_fecha[1]="0"+parte_fecha[1];
				}
				if (parte_fecha[2].length()==1) {
					parte_fecha[2]="0"+parte_fecha[2];
				}
				String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];

		    	link=fecha_trans;	//fecha
		    	juego = "14";	//id juego
		    	
		    	// Each click starts its own task and progress dialog.
		    	new muestraTodos().execute();
		    	
			}                                                                                                            
		});
	    
	    siguiente.setOnClickListener(new View.OnClickListener() {                                                               
			public void onClick(View arg0) {
				
				Calendar ca1 = Calendar.getInstance();
				ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));
				// Forward mirrors the back button: Friday plus 4 reaches Tuesday, Tuesday plus 3
				// reaches Friday.
				if (dia.equals("viernes")) {
					ca1.add(Calendar.DAY_OF_MONTH, 4);
					parte_fecha[0]="martes";
				}
				else {
					ca1.add(Calendar.DAY_OF_MONTH, 3);
					parte_fecha[0]="viernes";
				}
				parte_fecha[1]=ca1.get(Calendar.DAY_OF_MONTH)+"";
				parte_fecha[2]=(ca1.get(Calendar.MONTH)+1)+"";
				parte_fecha[3]=ca1.get(Calendar.YEAR)+"";
				if (parte_fecha[1].length()==1) {
					parte_fecha[1]="0"+parte_fecha[1];
				}
				if (parte_fecha[2].length()==1) {
					parte_fecha[2]="0"+parte_fecha[2];
				}
				String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];

		    	link=fecha_trans;	//fecha
		    	juego = "14";	//id juego
		    	
		    	new muestraTodos().execute();
		    	
			}                                                                                                            
		});
	    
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

	/**
	 * Shows the dialog, fetches on a background thread, then hands display to the handler through
	 * a message.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> {
		
		@Override
		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(detalles_euro.this,"Cargando", "Obteniendo datos...", true);
		}

		@Override
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			// The handler was created on the main thread, so the message is handled there after
			// this method returns.
			if (ups == false) {
				handler.sendEmptyMessage(0);
			}
			else {
				handler.sendEmptyMessage(1);
			}
		}
		
		@Override
		protected Integer doInBackground(String... params) {
			// Runs off the UI thread; the result is stored in the shared field that the handler
			// reads once this task completes.
			BonolotoParser saxparser = new BonolotoParser(link,juego);
			noticias=saxparser.parse();
			return null;
		}
	}

}
