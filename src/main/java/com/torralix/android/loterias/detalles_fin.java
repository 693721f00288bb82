/*
 * Shows the results of one draw for a date received from the launching intent, and lets the user
 * step to the previous or next draw. The date is split into parte_fecha and turned into a
 * year-month-day key in link. muestraTodos then parses the data for link and juego in the
 * background into noticias. After the progress dialog closes, handler copies noticias into the
 * digit views, the premios list and the link label on the UI thread. The arrow buttons rewrite
 * parte_fecha and link and start a new task, so these fields are shared by the click handlers, the
 * task and handler.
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

/**
 * Detalles de sorteo
 * 
 */
public class detalles_fin extends Activity {

	ProgressDialog myProgressDialog = null;
	boolean error = false;
	// ArrayList donde se almacenan temporalmente las noticias
	ArrayList<String> noticias = new ArrayList<String>();
	/**
	 * Date key passed to OnceParser: year, then month and day, each padded to two digits.
	 */
	String link;
	String juego;
	TextView nombre, fecha, resultados,ball1,ball2,ball3,ball4,ball5,balls1,balls2,balls3,linkL;
	ImageView anterior, siguiente, logo;
	ListView premios_list;
	ArrayList<String> premios;
	String s_fecha, dia, s_nombre, fecha_b, rein, resultado, comp,tipo,id_original;
	/**
	 * Holds weekday, day, month and year, in that order, as strings.
	 */
	String[] parte_fecha;
	PremiosAdapter m_adapter;

	AdView adView; 

	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_cuponazo);
		// anuncio admob
		adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", 30, this);
		tracker.trackPageView("/Det_FinDSe");
		
		linkL=(TextView)findViewById(R.id.tvLink);
		SpannableString content = new SpannableString(getText(R.string.link) );
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		
		linkL.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=13&user=example_user&mod=xml"));
				startActivity(intent);
			}
		});
		
		// Below API level 11 there is no action bar, so the layout's BtnSlide image closes the
		// screen. From 11 on, the up arrow does the same through onOptionsItemSelected.
		if (Integer.valueOf(Build.VERSION.SDK) < 11) {
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);

			icono.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					finish();
				}
			});	

		} else {
			ActionBar bar = getActionBar();
			bar.setDisplayHomeAsUpEnabled(true);
		}

		nombre = (TextView) findViewById(R.id.tvNombreSorteo);
		fecha = (TextView) findViewById(R.id.tvFechaSorteo);
		resultados = (TextView) findViewById(R.id.tvResultados);
		ball1 = (TextView) findViewById(R.id.ball1);
		ball2 = (TextView) findViewById(R.id.ball2);
		ball3 = (TextView) findViewById(R.id.ball3);
		ball4 = (TextView) findViewById(R.id.ball4);
		ball5 = (TextView) findViewById(R.id.ball5);
		balls1 = (TextView) findViewById(R.id.balls1);
		balls2 = (TextView) findViewById(R.id.balls2);
		balls3 = (TextView) findViewById(R.id.balls3);
		anterior = (ImageView) findViewById(R.id.BtnAnt);
		siguiente = (ImageView) findViewById(R.id.BtnSig);
		logo = (ImageView) findViewById(R.id.logo);

		premios = new ArrayList<String>();
		premios_list = (ListView) findViewById(R.id.list_premios);

		// The intent must carry a "fecha" extra shaped "weekday day-month-year", otherwise this
		// block throws. Splitting on a space or hyphen turns "x 5-7-year" into {"x","5","7",year},
		// which is padded to "05" and "07", so link becomes year + "07" + "05".
		fecha_b = this.getIntent().getExtras().getString("fecha");
		parte_fecha = fecha_b.split(" |-");
		// dia holds the weekday of the draw being shown, and the arrows read it to choose the
		// step. Only handler updates it after a load, so two quick clicks both step from the same
		// weekday.
		dia = parte_fecha[0];

		if (parte_fecha[1].length() == 1)
			parte_fecha[1] = "0" + parte_fecha[1];
		if (parte_fecha[2].length() == 1)
			parte_fecha[2] = "0" + parte_fecha[2];

		String fecha_trans = parte_fecha[3] + parte_fecha[2] + parte_fecha[1]; 
		link = fecha_trans;
		juego = "12";

		logo.setImageResource(R.drawable.lof);
		// The task starts before the adapter is attached. This works because onPostExecute and
		// handler run on the main thread after onCreate returns.
		new muestraTodos().execute();

		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);

		anterior.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Calendar ca1 = Calendar.getInstance();
				// Calendar months are zero-based, hence the minus one. add() rolls over month and
				// year ends, so stepping back from day 1 lands on the last day of the previous
				// month.
				ca1.set(Integer.parseInt(parte_fecha[3]),
						Integer.parseInt(parte_fecha[2]) - 1,
						Integer.parseInt(parte_fecha[1]));
				// From a Saturday the previous draw is the Sunday six days earlier. From any other
				// weekday it is the Saturday one day earlier.
				if (dia.equalsIgnoreCase("sábado")) {
					ca1.add(Calendar.DATE, -6);
					parte_fecha[0] = "Domingo";
				} else {
					ca1.add(Calendar.DATE, -1);
					parte_fecha[0] = "Sábado";
				}
				parte_fecha[1] = "" + ca1.get(Calendar.DAY_OF_MONTH);
				parte_fecha[2] = "" + (ca1.get(Calendar.MONTH) + 1);
				parte_fecha[3] = "" + ca1.get(Calendar.YEAR);

				if (parte_fecha[1].length() == 1)
					parte_fecha[1] = "0" + parte_fecha[1];
				if (parte_fecha[2].length() == 1)
					parte_fecha[2] = "0" + parte_fecha[2];
				String fecha_trans = parte_fecha[3] + parte_fecha[2] + parte_fecha[1];
				link = fecha_trans;
				juego = "12";
				new muestraTodos().execute();
			}
		});

		siguiente.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Calendar ca1 = Calendar.getInstance();
				ca1.set(Integer.parseInt(parte_fecha[3]),
						Integer.parseInt(parte_fecha[2]) - 1,
						Integer.parseInt(parte_fecha[1]));
				// Mirrors the back button: from a Saturday it moves one day forward to Sunday, and
				// from any other weekday six days forward to Saturday.
				if (dia.equalsIgnoreCase("sábado")) {
					ca1.add(Calendar.DATE, 1);
					parte_fecha[0] = "Domingo";
				} else {
					ca1.add(Calendar.DATE, 6);
					parte_fecha[0] = "Sábado";
				}
				parte_fecha[1] = "" + ca1.get(Calendar.DAY_OF_MONTH);
				parte_fecha[2] = "" + (ca1.get(Calendar.MONTH) + 1);
				parte_fecha[3] = "" + ca1.get(Calendar.YEAR);

				if (parte_fecha[1].length() == 1)
					parte_fecha[1] = "0" + parte_fecha[1];
				if (parte_fecha[2].length() == 1)
					parte_fecha[2] = "0" + parte_fecha[2];

				String fecha_trans = parte_fecha[3] + parte_fecha[2] + parte_fecha[1];
				link = fecha_trans;
				juego = "12";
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

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			try {
				// Any exception here, such as noticias having fewer than 25 entries or an empty
				// weekday, jumps to the catch block. The heading and date are set before that
				// point, so they still show the new date.
				dia = parte_fecha[0];
				s_nombre = dia.substring(0, 1).toUpperCase()
						+ dia.substring(1).toLowerCase();
				nombre.setText(s_nombre);
				fecha.setText(parte_fecha[1] + "/" + parte_fecha[2] + "/"
						+ parte_fecha[3]);
				// Entry 0 supplies five characters, one per ball, and entry 1 supplies three
				// characters for balls1 to balls3.
				ball1.setText(noticias.get(0).substring(0,1));
				ball2.setText(noticias.get(0).substring(1,2));
				ball3.setText(noticias.get(0).substring(2,3));
				ball4.setText(noticias.get(0).substring(3,4));
				ball5.setText(noticias.get(0).substring(4,5));
				balls1.setText(noticias.get(1).substring(0,1));
				balls2.setText(noticias.get(1).substring(1,2));
				balls3.setText(noticias.get(1).substring(2,3));

				// Each row is three fields separated by semicolons. Entries 4 to 15 fill the first
				// six rows in pairs. Entries 16 to 23 fill rows whose middle field is "-" and
				// whose last field is fixed text.
				premios.clear();
				 
				premios.add("5+serie;"+noticias.get(4)+";"+noticias.get(5).split(" ")[0]+"(25a)");
				premios.add("5 cifras;"+noticias.get(6)+ ";"+ noticias.get(7));
				premios.add("4 cifras;"+noticias.get(8)+ ";"+ noticias.get(9));
				premios.add("3 cifras;"+noticias.get(10)+ ";"+ noticias.get(11));
				premios.add("2 cifras;"+noticias.get(12)+ ";"+ noticias.get(13));
				premios.add("Última;"+noticias.get(14)+ ";"+ noticias.get(15));
				premios.add(noticias.get(16)+ " + " + noticias.get(17) + ";-;" + "2000mes/10a");
				premios.add(noticias.get(16)+ ";-;" + "400€");
				premios.add(noticias.get(18)+ " + " + noticias.get(19) + ";-;" + "2000mes/10a");
				premios.add(noticias.get(18)+ ";-;" + "400€");
				premios.add(noticias.get(20)+ " + " + noticias.get(21) + ";-;" + "2000mes/10a");
				premios.add(noticias.get(20)+ ";-;" + "400€");
				premios.add(noticias.get(22)+ " + " + noticias.get(23) + ";-;" + "2000mes/10a");
				premios.add(noticias.get(22)+ ";-;" + "400€");
 				// On error this line is not reached, so the label keeps its previous text.
 				SpannableString content = new SpannableString(noticias.get(24));
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				linkL.setText(content);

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
			// Runs on both paths, so the list redraws whether premios was filled or cleared.
			m_adapter.notifyDataSetChanged();
			if (error) {
				Toast.makeText(getBaseContext(),"Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
			}
			error = false;
		}
	};

	@Override
	protected void onDestroy() {
		// Closes a dialog that is still showing, so its window does not outlive the activity.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {

		@Override
		protected void onPreExecute() {
			// Muestro el diálogo de progreso.
			myProgressDialog = ProgressDialog.show(detalles_fin.this, "Cargando",
					"Obteniendo datos...", true);
		}

		protected void onPostExecute(Integer bytes) {

			// Ocultamos el diálogo de progreso.
			myProgressDialog.dismiss();
			// Finalizamos la tarea
			handler.sendEmptyMessage(0);
		}

		@Override
		protected Integer doInBackground(String... params) {
			// Instanciamos el objeto del procesador SAX
			OnceParser saxparser = new OnceParser(link, juego);

			// Swaps in a new list from the background thread, and handler reads it only after
			// onPostExecute. onPostExecute ignores the returned value.
			noticias = saxparser.parse();
			return null;

		}
	}
}
