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
 * Shows one draw's results for the date passed in the "fecha" extra. The balls and prize rows come
 * from BonolotoParser, which runs off the UI thread.
 */
public class detalles_stn_fecha extends Activity
{
	// Elementos
	ListView premios_list;
	TextView resultados;
	ImageView logo;
	String[] parte_fecha;
	String dia;
	
	// ProgressDialog
	ProgressDialog myProgressDialog = null;
	
	// Adaptador y array con premios
	PremiosAdapter m_adapter;
   	ArrayList<String> premios;
   	
	// Error de conexion o sorteo aun no efectuado
   	boolean error = false;
   	
   	// Valores del XML
   	TextView ball1;
   	TextView ball2;
   	TextView ball3;
   	TextView ball4;
   	TextView ball5;
   	TextView ball6;
   	TextView ball7;
   	TextView ballr;
   	
   	// Array con los resultados
   	ArrayList<String> noticias = new ArrayList<String>();
   	
   	// ID, fecha, link...
   	String fecha_b;
   	String tipo;
   	String rein;
   	String id_original;
   	String resultado;
   	String link;
   	String juego;
   	String s_fecha;
   	String s_nombre;
   	String comp;
   	
   	// Anuncio
   	AdView adView;
	   
	@Override
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_stn_fecha);
		
		/** Asociando un objeto "AdView" con el correspondiente elemento del layout
		 * que lo albergara
		 */
		adView = (AdView)this.findViewById(R.id.adView);
		
		/** Creando una solicitud de anuncio. Se puede personalizar
		 * la solicitud con detalles adicionales, tales como edad, sexo, y ubicacion
		 * Para esto puedes usar el metodo addTestDevice() para poner el dispositivo
		 * en un modo de prueba en vez de que nos genere anuncios
		 * AQUI AGREGAR EL TESTDEVICE CUANDO SE HAGAN PRUEBAS!!!
		 */
		AdRequest request = new AdRequest.Builder().build();
		    
		/** Iniciar la operacion de carga
		 **/ 
		adView.loadAd(request);
		
		// Link para LotoLuck
		TextView linkL = (TextView)findViewById(R.id.tvLink);
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		
		linkL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=14&user=ExampleUser&mod=xml"));
				startActivity(marketIntent);
				
			}
			
		});
		
		// Botón atrás para versiones anteriores a la API 11
		if(Integer.valueOf(Build.VERSION.SDK) < 11)
		{
		
			ImageView icono = (ImageView)findViewById(R.id.BtnSlide);
		
			// Creamos el evento onClick al icono
			icono.setOnClickListener(new View.OnClickListener()
			{
				// La app vuelve a la pantalla anterior
				@Override
				public void onClick(View arg0)
				{
					finish();
				}
			});
		}else // API 11 o superior
			{
			
				ActionBar actionBar=getActionBar();
				actionBar.setDisplayHomeAsUpEnabled(true);
				
			}
		// Resultados y bolas del sorteo
        resultados = (TextView)findViewById(R.id.tvResultados);
        ball1 = (TextView)findViewById(R.id.ball1);
        ball2 = (TextView)findViewById(R.id.ball2);
        ball3 = (TextView)findViewById(R.id.ball3);
        ball4 = (TextView)findViewById(R.id.ball4);
        ball5 = (TextView)findViewById(R.id.ball5);
        ball6 = (TextView)findViewById(R.id.ball6);
        ball7 = (TextView)findViewById(R.id.ball7);
        ballr = (TextView)findViewById(R.id.ballr);
        
		logo = (ImageView)findViewById(R.id.logo);
        
        // Inicializar array de premios y su lista
        premios = new ArrayList<String>();
		premios_list = (ListView)findViewById(R.id.list_premios);
		
		// Se obtiene la fecha desde el intent
		fecha_b = getIntent().getExtras().getString("fecha");
		
		// Reinde o la Stn
		tipo = getIntent().getExtras().getString("tipo");
		
		
		// Se parte la fecha
		parte_fecha = fecha_b.split("-");
		
		// fecha_b is expected as day-month-year joined by "-". A one-digit day or month gets a
		// leading zero so the key stays year+month+day with two digits each; a day of 5 becomes
		// "05".
		if(parte_fecha[0].length() == 1)
			parte_fecha[0] = "0" + parte_fecha[0];
		
		if(parte_fecha[1].length() == 1)
			parte_fecha[1] = "0" + parte_fecha[1];
		
		// Transofrmamos la fecha en yyyymmdd
		String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
		
		// Creamos el link al archivo XML
		link = fecha_trans;
		
		// Game code handed to BonolotoParser together with the date key in link.
		juego = "19";
		
		logo.setImageResource(R.drawable.lst);
		
		// Mostrar progress dialog mientras obtenemos información
		myProgressDialog = ProgressDialog.show(this, "Cargando", "Obteniendo datos...", true);
		
		// Obtener los resultados
		new muestraTodos().execute();
		
		// The adapter keeps the same premios list that handleMessage clears and refills, so that
		// list must not be replaced. The task's result reaches handleMessage only after onCreate
		// returns, so m_adapter is already set by then.
		m_adapter = new PremiosAdapter(this,  R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
		
	}
	
	/** Handle para actualizar GUI desde un Thread */
	private Handler handler = new Handler()
	{
		
		// Runs on the main thread once parsing ends. It expects noticias in this order: 0–6 are
		// the balls, 7 is the reintegro ball, and 8–17 are five value pairs for the prize rows.
		@Override
		public void handleMessage(Message msg)
		{
			try // Capturando el error de parámetros todavía no disponibles en el XML
				{
				
					resultados.setText("Resultados - " +
					parte_fecha[0]+"/"+parte_fecha[1]+"/"+parte_fecha[2]);

					ballr.setText(noticias.get(7));
					
					ball1.setText(noticias.get(0));
					ball2.setText(noticias.get(1));
					ball3.setText(noticias.get(2));
					ball4.setText(noticias.get(3));
					ball5.setText(noticias.get(4));
					ball6.setText(noticias.get(5));
					ball7.setText(noticias.get(6));
					
					// Cleared first so a repeated load never appends to the rows shown before.
					premios.clear();
				        				
					// Each row is one string of three fields joined by ';'. The label comes first,
					// then one consecutive pair from noticias.
					premios.add("7 aciertos;" + (String)noticias.get(8) + ";" + (String)noticias.get(9));
					premios.add("6 aciertos;" + (String)noticias.get(10) + ";" + (String)noticias.get(11));
					premios.add("5 aciertos;" + (String)noticias.get(12) + ";" + (String)noticias.get(13));
					premios.add("4 aciertos;" + (String)noticias.get(14) + ";" + (String)noticias.get(15));
					premios.add("Reintegro;" + (String)noticias.get(16) + ";" + (String)noticias.get(17));
						
			}
			catch(Exception e)
			{	
				// Reached when noticias has fewer than 18 items or is null. Clearing again drops
				// any rows added before the failing index. The header text set above stays.
				error = true;
				
				// Si hay error borrar los valores (Serian los anteriores)
				premios.clear();
				
				ball1.setText("");
				ball2.setText("");
				ball3.setText("");
				ball4.setText("");
				ball5.setText("");
				ball6.setText("");
				ball7.setText("");
				ballr.setText("");
			}
			
			// Called after both paths so the list shows either the new rows or none.
			m_adapter.notifyDataSetChanged();
		
			myProgressDialog.dismiss();
			
			// Mostrar un Toast de error
			if(error == true)
			{
				Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
			}
			
			error = false;
		}
	};
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
	    switch (item.getItemId())
	    {
        case android.R.id.home:
            finish();
            return true;
	       
        default:
            return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	protected void onDestroy()
	{
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	/** Hilo para la ejecución del parseo */
	private class muestraTodos extends AsyncTask<String, Float, Integer>
	{
	
		@Override
		protected void onPostExecute(Integer bytes) {
			// onPostExecute runs on the main thread. The display work goes through handler.
			handler.sendEmptyMessage(0);
		}

		@Override
		protected Integer doInBackground(String... params)
		{
			// Clase donde está el método de parseo
			BonolotoParser saxparser = new BonolotoParser(link, juego);
		
			// Array de las noticias
			noticias = saxparser.parse();
			            		
			return null;
		}
	}
}
