/*
 * Shows the results of one draw for a date passed in the launching intent: five main digits, three
 * series digits and a prize table. onCreate reads the "fecha" extra, turns it into a compact date
 * key in link, shows a progress dialog and starts muestraTodos. That task parses on a background
 * thread with OnceParser using game code "12" and stores the result in noticias. onPostExecute
 * then posts to handler, which fills the views and premios from fixed positions in noticias and
 * refreshes m_adapter.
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

/**
 * Listado sorteo fin de semana
 */
public class detalles_fin_fecha extends Activity {
	
	/**
	 * ball1 to ball5 each show one character of the first parsed value, and balls1 to balls3 one
	 * character of the second.
	 */
	TextView ball1, ball2, ball3, ball4, ball5, balls1, balls2, balls3;
	String[] parte_fecha;
	String comp,rein;
	String fecha_b;
	ImageView logo;
	String id_original,resultado;
	String s_fecha, s_nombre;
	TextView resultados;
	ArrayList<String> premios;
	String dia;
	String tipo,link,juego;
	/**
	 * Shown in onCreate before the task starts, and dismissed by handler once results are shown,
	 * or by onDestroy if the activity goes away first.
	 */
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	/**
	 * Replaced wholesale by doInBackground with the parser result; handler reads it by index, so
	 * the order of values from the parser fixes which prize each row gets.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	PremiosAdapter m_adapter;
	ListView premios_list;
	AdView adView;
	
	/**
	 * Runs on the main thread, so touching the views here is allowed. A missing index or a short
	 * string throws and sends control to the catch, which blanks the numbers and empties the table
	 * instead of leaving partial results.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				resultados.setText("Resultados - " + parte_fecha[0] + "/" + parte_fecha[1] + "/" + parte_fecha[2]);

				// substring takes one character per ball, so noticias.get(0) needs at least five
				// characters: "12345" puts "1" in ball1 through "5" in ball5.
				ball1.setText(noticias.get(0).substring(0, 1));
				ball2.setText(noticias.get(0).substring(1, 2));
				ball3.setText(noticias.get(0).substring(2, 3));
				ball4.setText(noticias.get(0).substring(3, 4));
				ball5.setText(noticias.get(0).substring(4, 5));
				balls1.setText(noticias.get(1).substring(0, 1));
				balls2.setText(noticias.get(1).substring(1, 2));
				balls3.setText(noticias.get(1).substring(2, 3));
				
				// Cleared first so a reload never appends to the previous rows.
				premios.clear();

				// Each row is a semicolon-separated string that the adapter splits into columns;
				// only the first space-separated word of value 5 is kept before the fixed suffix.
				premios.add("5+serie;" + noticias.get(4) + ";"
						+ noticias.get(5).split(" ")[0] + "(25a)");
				premios.add("5 cifras;" + noticias.get(6) + ";"
						+ noticias.get(7));
				premios.add("4 cifras;" + noticias.get(8) + ";"
						+ noticias.get(9));
				premios.add("3 cifras;" + noticias.get(10) + ";"
						+ noticias.get(11));
				premios.add("2 cifras;" + noticias.get(12) + ";"
						+ noticias.get(13));
				premios.add("Última;" + noticias.get(14) + ";"
								+ noticias.get(15));
				// Values 16 to 23 form four pairs, and each pair yields two rows. The first row
				// joins the pair with " + " and has a fixed monthly prize; the second has the
				// first value alone with a fixed 400€ prize. Both use "-" in the middle column.
				premios.add(noticias.get(16) + " + " + noticias.get(17)
						+ ";-;" + "2000mes/10a");
				premios.add(noticias.get(16) + ";-;" + "400€");
				
				premios.add(noticias.get(18) + " + " + noticias.get(19)
						+ ";-;" + "2000mes/10a");
				premios.add(noticias.get(18) + ";-;" + "400€");
				
				premios.add(noticias.get(20) + " + " + noticias.get(21)
						+ ";-;" + "2000mes/10a");
				premios.add(noticias.get(20) + ";-;" + "400€");
				
				premios.add(noticias.get(22) + " + " + noticias.get(23)
						+ ";-;" + "2000mes/10a");
				premios.add(noticias.get(22) + ";-;" + "400€");
			} catch (Exception e) {
				error = true;
				premios.clear();
				ball1.setText("");
				ball2.setText("");
				ball3.setText("");
				ball4.setText("");
				ball5.setText("");
				balls1.setText("");
				balls2.setText("");
				balls3.setText("");
			}

			// Called in both outcomes, so the list shows the new rows or goes empty after an
			// error.
			m_adapter.notifyDataSetChanged();
			myProgressDialog.dismiss();
			if (error)
				Toast.makeText(getBaseContext(),
						"Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
			// Reset so a later successful load does not repeat the toast.
			error = false;
			
		}
		
	};

	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_cuponazo_fecha);
		// AdMob
		adView = (AdView) this.findViewById(R.id.adView);
				
		adView.loadAd(new AdRequest.Builder().build());
		
		TextView linkL = (TextView) findViewById(R.id.tvLink);
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		linkL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent marketIntent = new Intent("android.intent.action.VIEW",
						Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=13&user=YOUR_AFFILIATE_USER&mod=xml"));
				startActivity(marketIntent);
			}
		});
		// Build.VERSION.SDK is a string, hence the parse. Below API 11 there is no action bar, so
		// the BtnSlide image serves as the back control; later versions use the up arrow handled
		// in onOptionsItemSelected.
		if (Integer.valueOf(Build.VERSION.SDK) < 11) {
			final  ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {
		           public void onClick(View v) {
		        	   finish();
	                }    
	            });
		} else {
		    ActionBar actionBar = getActionBar();
		    actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		resultados = (TextView) findViewById(R.id.tvResultados);
		ball1 = (TextView) findViewById(R.id.ball1);
		ball2 = (TextView) findViewById(R.id.ball2);
		ball3 = (TextView) findViewById(R.id.ball3);
		ball4 = (TextView) findViewById(R.id.ball4);
		ball5 = (TextView) findViewById(R.id.ball5);
		balls1 = (TextView) findViewById(R.id.balls1);
		balls2 = (TextView) findViewById(R.id.balls2);
		balls3 = (TextView) findViewById(R.id.balls3);
		logo = (ImageView) findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView) findViewById(R.id.list_premios);
		
		
		fecha_b = this.getIntent().getExtras().getString("fecha");
		tipo = this.getIntent().getExtras().getString("tipo");
		
		// Expects three hyphen-separated parts; the first two are zero-padded and the order
		// reversed, so "7-3-2015" gives link "20150307" and heading "Resultados - 07/03/2015".
		parte_fecha = fecha_b.split("-");
		if (parte_fecha[0].length() == 1) parte_fecha[0]="0"+parte_fecha[0];
		if (parte_fecha[1].length() == 1) parte_fecha[1]="0"+parte_fecha[1];
		String fecha_trans=parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
		link=fecha_trans;
		juego="12";
		
		logo.setImageResource(R.drawable.lof);
	


		// lanzamos hilo secundario para obtener la noticia
		myProgressDialog = ProgressDialog.show(this, "Cargando",
				"Obteniendo datos...", true);
		// onPostExecute runs on the main thread only after onCreate returns, so m_adapter, set
		// below, is ready when handler uses it.
		new muestraTodos().execute();
		
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
        premios_list.setAdapter(m_adapter);	

	}
	
	
	 @Override
	    public boolean onOptionsItemSelected(
	                        MenuItem item) {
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
		// Dismissing a dialog that is still showing keeps its window from outliving the activity.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	// Tarea encargada de obtener los datos
	private class muestraTodos extends
			AsyncTask<String, Float, Integer> {
		
		protected void onPostExecute(Integer result) {
			// Always sends message 0; handler does not check what.
			handler.sendEmptyMessage(0);
		}

		/**
		 * The parameters are ignored; the date key and game code come from the link and juego
		 * fields set in onCreate.
		 */
		protected Integer doInBackground(String... strings) {
		
				OnceParser saxparser = new OnceParser(link,juego);
				noticias = saxparser.parse();
			
			return null;
		}

	}
}
