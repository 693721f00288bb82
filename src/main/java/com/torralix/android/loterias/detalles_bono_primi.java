/*
 * Shows one draw's results for one of two lottery games, chosen by the "tipo" extra, and lets the
 * user step to the previous or next draw day. onCreate reads the draw date from the launching
 * intent, builds a yyyyMMdd key in link, and starts a muestraTodos task. That task hands link and
 * juego to BonolotoParser and stores the returned strings in noticias. onPostExecute then messages
 * the handler, which copies noticias into the ball views, the prize list and the link label on the
 * main thread. The navigation buttons rewrite parte_fecha and link and start a new task, so dates
 * move through these shared fields rather than through task parameters.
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

public class detalles_bono_primi extends Activity {

	String resultado, tipo;

	/**
	 * After a successful fetch, ball1 to ball6 show noticias items 0 to 5, ballc shows item 6 and
	 * ballr shows item 7.
	 */
	TextView nombre, fecha, linkL, ball1, ball2, ball3, ball4, ball5, ball6,
			ballc, ballr;
	/**
	 * dia is the weekday name of the draw last shown; the navigation buttons branch on it, and
	 * only the handler assigns it.
	 */
	String dia, s_nombre, s_fecha;
	ImageView siguiente, anterior;
	/**
	 * Holds the weekday name, day, month and year at indexes 0 to 3, with day and month kept as
	 * two-digit strings.
	 */
	String[] parte_fecha;
	/**
	 * link carries the yyyyMMdd date key and juego the game code that the next muestraTodos task
	 * passes to BonolotoParser.
	 */
	String id, link, id_original, juego;

	String rein, comp;

	ImageView logo;

	/**
	 * Set by each task's onPreExecute and read by onPostExecute, the handler and onDestroy, so it
	 * refers to the dialog of the latest fetch.
	 */
	ProgressDialog myProgressDialog = null;

	PremiosAdapter m_adapter;
	ListView premios_list;
	ArrayList<String> premios;

	/**
	 * error marks a failed fill in the handler and is reset after the toast; ups makes
	 * onPostExecute send message 1, which starts another fetch instead of filling the views.
	 */
	boolean error = false, ups = false;

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_bono_primi);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		linkL = (TextView) this.findViewById(R.id.tvLink);

		SpannableString content = new SpannableString(
				getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

		linkL.setText(content);
		linkL.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent marketIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=3&user=EXAMPLE_USER&mod=xml"));
				startActivity(marketIntent);
			}
		});

		// ************************Analytics ********************/

		GoogleAnalyticsTracker tracker;
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 30, this); // start session

		tracker.trackPageView("/Det_Bono_Primi");

		// **************************************************************************************************/

		if (Integer.valueOf(Build.VERSION.SDK) < 11) {

			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					finish();
				}
			});

		} else {
			// ActionBar
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			// Fin ActionBar
		}
		// Layout
		nombre = (TextView) this.findViewById(R.id.tvNombreSorteo);
		fecha = (TextView) this.findViewById(R.id.tvFechaSorteo);

		ball1 = (TextView) this.findViewById(R.id.ball1);
		ball2 = (TextView) this.findViewById(R.id.ball2);
		ball3 = (TextView) this.findViewById(R.id.ball3);
		ball4 = (TextView) this.findViewById(R.id.ball4);
		ball5 = (TextView) this.findViewById(R.id.ball5);
		ball6 = (TextView) this.findViewById(R.id.ball6);

		ballc = (TextView) this.findViewById(R.id.ballc);
		ballr = (TextView) this.findViewById(R.id.ballr);

		anterior = (ImageView) this.findViewById(R.id.BtnAnt);
		siguiente = (ImageView) this.findViewById(R.id.BtnSig);

		logo = (ImageView) this.findViewById(R.id.logo);

		premios = new ArrayList<String>();
		premios_list = (ListView) this.findViewById(R.id.list_premios);

		// The launching intent must carry "tipo" and "fecha" extras; if either is missing, the
		// lines below throw.
		Bundle extras = getIntent().getExtras();
		id = extras.getString("id");
		id_original = id;

		tipo = extras.getString("tipo");
		// Any tipo other than "BONO" gets the second logo.
		if (tipo.equals("BONO"))
			logo.setImageResource(R.drawable.bn);
		else
			logo.setImageResource(R.drawable.lp);

		// Splits on a single space or hyphen, so "lunes 3-2-2014" gives {"lunes","3","2","2014"},
		// and the padding below turns it into the key "20140203"; fewer than four parts throws.
		parte_fecha = extras.getString("fecha").split(" |-");

		if (parte_fecha[1].length() == 1)
			parte_fecha[1] = "0" + parte_fecha[1];
		if (parte_fecha[2].length() == 1)
			parte_fecha[2] = "0" + parte_fecha[2];
		String fecha_trans = parte_fecha[3] + parte_fecha[2] + parte_fecha[1];

		link = fecha_trans;
		juego = "2";
		// Attaching the adapter after starting the task is fine because the handler that fills
		// premios only runs on the main thread after onCreate returns.
		new muestraTodos().execute();

		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);

		// ***************************************ANTERIOR BOTON
		// *************************************************************
		anterior.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Calendar ca1 = Calendar.getInstance();
				// Calendar months are zero-based, hence the minus one; the time of day left from
				// getInstance is ignored because only the date fields are read back.
				ca1.set(Integer.parseInt(parte_fecha[3]),
						Integer.parseInt(parte_fecha[2]) - 1,
						Integer.parseInt(parte_fecha[1]));
				// Steps back among Monday, Tuesday, Wednesday and Friday draws, e.g. lunes
				// 03/02/2014 minus 3 days gives viernes 31/01/2014 as Calendar rolls the month
				// back; any other dia leaves date and weekday unchanged, so the same draw is
				// fetched again.
				if (dia.equals("viernes")) {
					ca1.add(Calendar.DAY_OF_MONTH, -2);
					parte_fecha[0] = "mi\u00e9rcoles";
				} else if (dia.equals("lunes")) {
					ca1.add(Calendar.DAY_OF_MONTH, -3);
					parte_fecha[0] = "viernes";
				} else if (dia.equals("martes")) {
					ca1.add(Calendar.DAY_OF_MONTH, -1);
					parte_fecha[0] = "lunes";
				} else if (dia.equals("mi\u00e9rcoles")) {
					ca1.add(Calendar.DAY_OF_MONTH, -1);
					parte_fecha[0] = "martes";
				}

				// Writes the shifted date back so the next click and the handler's date label
				// start from it.
				parte_fecha[1] = "" + ca1.get(Calendar.DAY_OF_MONTH); // dia
				parte_fecha[2] = "" + (ca1.get(Calendar.MONTH) + 1); // mes
				parte_fecha[3] = "" + ca1.get(Calendar.YEAR); // año

				if (parte_fecha[1].length() == 1)
					parte_fecha[1] = "0" + parte_fecha[1];
				if (parte_fecha[2].length() == 1)
					parte_fecha[2] = "0" + parte_fecha[2];

				String fecha_trans = parte_fecha[3] + parte_fecha[2]
						+ parte_fecha[1];

				link = fecha_trans;
				juego = "2";
				new muestraTodos().execute();

			}
		});// ***************************************SIGUIENTE BOTON
		// *************************************************************
		siguiente.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Calendar ca1 = Calendar.getInstance();
				ca1.set(Integer.parseInt(parte_fecha[3]),
						Integer.parseInt(parte_fecha[2]) - 1,
						Integer.parseInt(parte_fecha[1]));
				// Mirrors the backward mapping: Friday jumps 3 days to Monday, Wednesday 2 days to
				// Friday, and Monday and Tuesday 1 day each, e.g. viernes 31/01/2014 becomes lunes
				// 03/02/2014.
				if (dia.equals("viernes")) {
					ca1.add(Calendar.DAY_OF_MONTH, 3);
					parte_fecha[0] = "lunes";
				} else if (dia.equals("mi\u00e9rcoles")) {
					ca1.add(Calendar.DAY_OF_MONTH, 2);
					parte_fecha[0] = "viernes";
				} else if (dia.equals("martes")) {
					ca1.add(Calendar.DAY_OF_MONTH, 1);
					parte_fecha[0] = "mi\u00e9rcoles";
				} else if (dia.equals("lunes")) {
					ca1.add(Calendar.DAY_OF_MONTH, 1);
					parte_fecha[0] = "martes";
				}

				parte_fecha[1] = "" + ca1.get(Calendar.DAY_OF_MONTH); // dia
				parte_fecha[2] = "" + (ca1.get(Calendar.MONTH) + 1); // mes
				parte_fecha[3] = "" + ca1.get(Calendar.YEAR); // año

				if (parte_fecha[1].length() == 1)
					parte_fecha[1] = "0" + parte_fecha[1];
				if (parte_fecha[2].length() == 1)
					parte_fecha[2] = "0" + parte_fecha[2];

				String fecha_trans = parte_fecha[3] + parte_fecha[2]
						+ parte_fecha[1];

				link = fecha_trans;
				juego = "2";
				new muestraTodos().execute();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
		// Dismissing here keeps the dialog window from outliving the activity if it closes during
		// a fetch.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Parameters and result are unused; the input is the link and juego fields as they stand when
	 * doInBackground runs.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> { // AsyncTask<String entrada, Float progreso, Integer salida>

		@Override
		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(detalles_bono_primi.this,
					"Cargando", "Obteniendo datos...", true);
		}

		@Override
		protected void onPostExecute(Integer result) { // ending the background
														// thread
			myProgressDialog.dismiss();
			// Message 0 fills the views from noticias; message 1 makes the handler start a new
			// fetch.
			if (!ups)
				handler.sendEmptyMessage(0);
			else
				handler.sendEmptyMessage(1);
		}

		@Override
		protected Integer doInBackground(String... params) {
			// Runs off the main thread and replaces noticias wholesale; the handler reads it only
			// after onPostExecute has posted a message.
			BonolotoParser saxparser = new BonolotoParser(link, juego);
			noticias = saxparser.parse();
			return null;
		}
	}

	ArrayList<String> noticias = new ArrayList<String>();    
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * update views.
	 */
	private Handler handler = new Handler() { //metodo handler para obtener el numero de caso  
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) { // Definiendo el metodo handleMessage 
			if (msg.what == 0) {

				try {
				// dia is updated only here, after data arrives, so the buttons navigate from the
				// draw last fetched, whether the fill succeeds or fails.
				dia = parte_fecha[0];
				// Capitalises the first letter, e.g. "miércoles" becomes "Miércoles"; an empty
				// weekday throws and lands in the catch.
				s_nombre = dia.substring(0, 1).toUpperCase()+ dia.substring(1).toLowerCase();						
				nombre.setText(s_nombre);
				fecha.setText(parte_fecha[1] + "/"+ parte_fecha[2] + "/" + parte_fecha[3]);

				// Expected noticias layout: items 0 to 5 are the main numbers, 6 and 7 the extra
				// balls, 8 to 19 two values per prize category, and 20 the link text. Fewer than
				// 21 items throws partway through, after earlier views have already changed.
				ballc.setText(noticias.get(6));
				ballr.setText(noticias.get(7));
				
				ball1.setText(noticias.get(0));
				ball2.setText(noticias.get(1));
				ball3.setText(noticias.get(2));
				ball4.setText(noticias.get(3));
				ball5.setText(noticias.get(4));
				ball6.setText(noticias.get(5));

				// ***********************************************
				// Adaptar LV PREMIOS
				premios.clear();
				
				// Each row is three semicolon-joined fields: the category label, then its two
				// parser values.
				premios.add("6 aciertos;"+ noticias.get(8)+ ";"+ noticias.get(9));				
				premios.add("5 aciertos+C;"+ noticias.get(10)+ ";"+ noticias.get(11));				
				premios.add("5 aciertos;"+ noticias.get(12)+ ";"+ noticias.get(13));				
				premios.add("4 aciertos;"+ noticias.get(14)+ ";"+ noticias.get(15));				
				premios.add("3 aciertos;"+ noticias.get(16)+ ";"+ noticias.get(17));				
				premios.add("Reintegro;"+ noticias.get(18)+ ";"+ noticias.get(19)				);

				// *************fin ************************************

				// LinkCambiador
				SpannableString content = new SpannableString(noticias.get(20));
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				linkL.setText(content);

				// FIN LINK CAMBIADOR
					
				} catch (Exception e) {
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
				
				// Runs on both outcomes, so the list shows either the new rows or the cleared
				// list.
				m_adapter.notifyDataSetChanged();
				myProgressDialog.dismiss();

				if (error) {
					Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha err\u00f3nea", Toast.LENGTH_SHORT).show();
				}
				error = false;
			} else {
				// Clears the flag before retrying, so the next onPostExecute sends message 0
				// unless ups is set again.
				ups = false;
				new muestraTodos().execute();
			}
		}
	};	
}
