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

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows a draw of twenty numbers for one date. The previous and next buttons move the date by one
 * day and load it again.
 */
public class detalles_super extends Activity
{	
	
	ImageView logo;
		
	// ProgressDialog
	ProgressDialog myProgressDialog = null;
	
	// Error de conexion o sorteo aun no efectuado
   	boolean error = false;
   	
   	// Valores del XML
   	TextView nombre;
	TextView fecha;
	
	TextView resultados;
	TextView ball1;
	TextView ball2;
	TextView ball3;
	TextView ball4;
	TextView ball5;
	TextView ball6;
	TextView ball7;
	TextView ball8;
	TextView ball9;
	TextView ball10;
	TextView ball11;
	TextView ball12;
	TextView ball13;
	TextView ball14;
	TextView ball15;
	TextView ball16;
	TextView ball17;
	TextView ball18;
	TextView ball19;
	TextView ball20;
	ImageView anterior;
	ImageView siguiente;
	TextView linkL;
   	
   	// Array con los resultados
   	ArrayList<String> noticias = new ArrayList<String>();
   	
   	// ID, fecha, link...
   	String fecha_b;
   	String tipo;
   	String id_original;
   	String resultado;
   	String link;
   	String juego;
   	String s_fecha;
   	String s_nombre;
   	
   	String[] parte_fecha;
   	
   	String dia;
   	AdView adView;
   	
	@Override
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_super);
		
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
		
		// Google Analytics
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		    
	    // Starts the tracker with a dispatch period of 30 seconds, then records this screen.
	    tracker.start("UA-00000000-0", 30, this);
	    tracker.trackPageView("/Det_Super");
	    
		// Valores del sorteo, bolas...
		resultados = (TextView)findViewById(R.id.tvResultados);
		
		linkL = (TextView)findViewById(R.id.tvLink);
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		
		linkL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=15&user=ExampleUser&mod=xml"));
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
		nombre = (TextView)findViewById(R.id.tvNombreSorteo);
		fecha = (TextView)findViewById(R.id.tvFechaSorteo);
			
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
		
		anterior = (ImageView)findViewById(R.id.BtnAnt);
		siguiente = (ImageView)findViewById(R.id.BtnSig);
		
		
		logo = (ImageView)findViewById(R.id.logo);
			
		
		// Se obtiene la fecha desde el intent
		fecha_b = getIntent().getExtras().getString("fecha");
			
		// Nombre del sorteo
		tipo = getIntent().getExtras().getString("tipo");
			
		// Se parte la fecha
		parte_fecha = fecha_b.split(" |-");
		// dia holds the weekday name of the shown date. The previous/next buttons step the name
		// from it.
		dia = parte_fecha[0];
			
		if(parte_fecha[1].length() == 1)
			parte_fecha[1] = "0" + parte_fecha[1];
			
		if(parte_fecha[2].length() == 1)
			parte_fecha[2] = "0" + parte_fecha[2];
			
		// Transofrmamos la fecha en yyyymmdd
		String fecha_trans = parte_fecha[3] + parte_fecha[2] + parte_fecha[1];
			
		// Creamos el link al archivo XML
		link = fecha_trans;
		
		juego = "22";
		
		logo.setImageResource(R.drawable.lso);
		
		// Obtener los resultados
		new muestraTodos().execute();
		
		// Al hacer click en el anterior
		anterior.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Obtenemos la fecha
				Calendar ca1 = Calendar.getInstance();
				
				// Rebuilt from parte_fecha on every click, so each step starts from the date last
				// stored there. Calendar months start at zero, hence the -1.
				ca1.set(Integer.parseInt(parte_fecha[3]),
						Integer.parseInt(parte_fecha[2])-1,
						Integer.parseInt(parte_fecha[1]));
					
				// Bajamos un día
				ca1.add(Calendar.DATE, -1);
							
				// Asignamos el nombre del día anterior
				if(dia.equals("domingo"))
				{
					parte_fecha[0] = "sábado";
				}
				else
					if(dia.equals("sábado")) 
					{
						parte_fecha[0] = "viernes";
						}
					else
						if(dia.equals("viernes")) 
						{
							parte_fecha[0] = "jueves";
						}
						else 
							if(dia.equals("jueves")) 
							{
								parte_fecha[0] = "miércoles";
							}
							else 
								if(dia.equals("miércoles")) 
								{
									parte_fecha[0] = "martes";
								}
								else
									if(dia.equals("martes")) 
									{
										parte_fecha[0] = "lunes";
									}
									else 
										if(dia.equals("lunes")) 
										{
											parte_fecha[0] = "domingo";
										}
							
				// Separamos los datos de la fecha
				parte_fecha[1] = ca1.get(Calendar.DATE) + "";
				parte_fecha[2] = (ca1.get(Calendar.MONTH)+1) + "";
				parte_fecha[3] = ca1.get(Calendar.YEAR) + "";
				
				if(parte_fecha[1].length() == 1)
					parte_fecha[1] = "0" + parte_fecha[1];
					
				if(parte_fecha[2].length() == 1)
					parte_fecha[2] = "0" + parte_fecha[2];
			
				// Fecha en yyyymmdd
				String fecha_trans = parte_fecha[3] + parte_fecha[2] + parte_fecha[1];
							
				link = fecha_trans;
						
				juego = "22";
				
				// Se vuelve a ejecutar el parseo
				new muestraTodos().execute();
	
			}
		});
			
		// Al hacer click en el siguiente
		siguiente.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				// Obtenemos la fecha
				Calendar ca1 = Calendar.getInstance();
				
				// Same rebuild as the previous button. Here the date moves forward one day, and
				// month or year roll over as needed.
				ca1.set(Integer.parseInt(parte_fecha[3]),
						Integer.parseInt(parte_fecha[2])-1,
						Integer.parseInt(parte_fecha[1]));
					
				// Sumamos un día
				ca1.add(Calendar.DATE, 1);
						
				// Asignamos el nombre del día siguiente
				if(dia.equals("lunes"))
				{
					parte_fecha[0] = "martes";
				}
				else
					if(dia.equals("martes")) 
					{
						parte_fecha[0] = "miércoles";
					}
					else
						if(dia.equals("miércoles")) 
						{
							parte_fecha[0] = "jueves";
						}
						else 
							if(dia.equals("jueves")) 
							{
								parte_fecha[0] = "viernes";
							}
							else 
								if(dia.equals("viernes")) 
								{
									parte_fecha[0] = "sábado";
								}
								else 
									if(dia.equals("sábado")) 
									{
										parte_fecha[0] = "domingo";
									}
									else
										if(dia.equals("domingo")) 
										{
											parte_fecha[0] = "lunes";
										}
							
				// Separamos los datos de la fecha
				parte_fecha[1] = ca1.get(Calendar.DATE) + "";
				parte_fecha[2] = (ca1.get(Calendar.MONTH)+1) + "";
				parte_fecha[3] = ca1.get(Calendar.YEAR) + "";
				
				if(parte_fecha[1].length() == 1)
					parte_fecha[1] = "0" + parte_fecha[1];
					
				if(parte_fecha[2].length() == 1)
					parte_fecha[2] = "0" + parte_fecha[2];
			
				// Fecha en yyyymmdd
				String fecha_trans = parte_fecha[3] + parte_fecha[2] + parte_fecha[1];
							
				link = fecha_trans;
						
				juego = "22";
				
				// Se vuelve a ejecutar el parseo
				new muestraTodos().execute();
	
			}
		});

	}
	
	@Override
	protected void onDestroy()
	{
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}
	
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
		
	/** Handle para actualizar GUI desde un Thread */
	private Handler handler = new Handler()
	{
		
		@Override
		public void handleMessage(Message msg)
		{
			try // Capturando el error de parámetros todavía no disponibles en el XML
				{
						
					// dia is updated here, so the next click steps from the weekday now on screen.
					dia = parte_fecha[0];
					// Capitalises the first letter only, e.g. "martes" becomes "Martes". An empty
					// dia throws here and ends in the catch.
					s_nombre = dia.substring(0, 1).toUpperCase() + dia.substring(1).toLowerCase();
					
					
					nombre.setText(s_nombre);
					fecha.setText(parte_fecha[1] + "/" + parte_fecha[2] + "/" + parte_fecha[3]);
					
					// Indices 0–19 fill the twenty balls. Index 20 is used for the link text
					// below, so the list needs at least 21 items.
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
					
					// Only the label changes. A click still opens the fixed address set in
					// onCreate.
					SpannableString content = new SpannableString(noticias.get(20));
					content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
					linkL.setText(content);
					
			}
			catch(Exception e)
			{	
				// Clears only the balls. Name, date and link text keep the values they had before.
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
			
			myProgressDialog.dismiss();
			
			// Mostrar un Toast de error
			if(error == true)
			{
				Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
			}
			
			// Reset so the next load starts without the error flag.
			error = false;
		}
	};
	
	/** Hilo para la ejecución del parseo */
	private class muestraTodos extends AsyncTask<String, Float, Integer>
	{
		
		@Override
		protected void onPreExecute(){
			// A dialog is shown for every run, including each previous/next click, and
			// myProgressDialog points to the newest one.
			myProgressDialog = ProgressDialog.show(detalles_super.this, "Cargando", "Obteniendo datos...", true);
		}
	
		@Override
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			// The data is shown by the handler on the main thread, after the dialog is closed.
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
