/*
 * Shows one draw's results for a date passed in the launching Intent. onCreate turns the "fecha"
 * extra into a compact date key, starts the muestraTodos task and binds an empty prize list to
 * PremiosAdapter. The task runs BonolotoParser off the main thread and stores its list in
 * noticias. onPostExecute then sends message 0 to handler, which copies fixed positions of that
 * list into the ball views and the prize rows and refreshes the adapter. The progress dialog
 * opened in onCreate is closed by handler, or by onDestroy if the activity ends first.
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

public class detalles_gordo_fecha extends Activity {
	
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	/**
	 * Only noticias gets a list here; premios is created in onCreate, and noticias is later
	 * replaced by the parser's result.
	 */
	ArrayList<String> premios, noticias= new ArrayList<String>();
	AdView adView;
	TextView resultados;
	TextView ball1, ball2, ball3, ball4, ball5, ballr;
	String s_fecha, s_nombre, resultado, fecha_b, tipo, id_original, dia, rein, link, juego, comp;
	ImageView logo;
	ListView premios_list;
	PremiosAdapter m_adapter;
	/**
	 * Holds the three hyphen-separated pieces of the "fecha" extra, zero-padded in onCreate and
	 * reused by handler for the heading.
	 */
	String[] parte_fecha;
	  
	  @SuppressLint("NewApi")
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.detalles_gordo_fecha);

		 adView = (AdView)this.findViewById(R.id.adView);
		 adView.loadAd(new AdRequest.Builder().build());
		 
	    TextView linkL = (TextView)findViewById(R.id.tvLink); 
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		linkL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=4&user=EXAMPLE_USER&mod=xml"));
				startActivity(marketIntent);
			}
			
		});

		// Below API level 11 there is no action bar, so the layout's slide icon closes the screen;
		// otherwise the action bar's up arrow does, through onOptionsItemSelected.
		if ( Integer.valueOf( Build.VERSION.SDK ) < 11 ){ 
			ImageView icono = (ImageView) findViewById( R.id.BtnSlide ); 
			icono.setOnClickListener( new View.OnClickListener() {
				 
			     @Override
			     public void onClick( View arg0 ) {
			    	 finish();
			     }
			});
			
		}
		else{
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
		}
	    
	    resultados = (TextView)this.findViewById(R.id.tvResultados);
		ball1 = (TextView)this.findViewById(R.id.ball1);
		ball2 = (TextView)this.findViewById(R.id.ball2);
		ball3 = (TextView)this.findViewById(R.id.ball3);
		ball4 = (TextView)this.findViewById(R.id.ball4);
		ball5 = (TextView)this.findViewById(R.id.ball5);
		ballr = (TextView)this.findViewById(R.id.ballr);
		logo = (ImageView)this.findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView) findViewById(R.id.list_premios);
		
	    fecha_b = getIntent().getExtras().getString("fecha");
	    tipo = getIntent().getExtras().getString("tipo");
	    // Pieces are padded to two digits and joined in reverse order, so "5-3-2014" gives
	    // "20140305"; that key reaches the parser through link. At least three pieces are
	    // required, or indexing throws here.
	    parte_fecha = fecha_b.split("-");
	    if(parte_fecha[0].length() == 1)
	    	parte_fecha[0] = "0"+parte_fecha[0];
	    if(parte_fecha[1].length() == 1)
	    	parte_fecha[1] = "0"+parte_fecha[1];
    	String fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
    	link = fecha_trans;
    	juego = "3";

		logo.setImageResource(R.drawable.eg);

	    
	    // Shown before the fetch starts and dismissed only in handler or onDestroy.
	    myProgressDialog= ProgressDialog.show(this, "Cargando", "Obteniendo datos...", true);

		new muestraTodos().execute();	
		// m_adapter is assigned after execute but before handler can use it, because onPostExecute
		// is delivered on the main thread only after onCreate returns.
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
	  }
	  
	  @Override 
	  public boolean onOptionsItemSelected(MenuItem item) { 
	      boolean result = false; 
	      switch (item.getItemId()) {
	             case android.R.id.home:
	            	 finish();
	                 result = true; 
	                 break; 
	             default: 
	                 result = super.onOptionsItemSelected(item); 
	                 break; 
	      } 
	      return result; 
	  } 
	  
	  private Handler handler = new Handler(){
	        @Override
	        public void handleMessage(Message msg) {
		        try {

					resultados.setText("Resultados - "+parte_fecha[0]+"/"+parte_fecha[1]+"/"+parte_fecha[2]);
					
					// noticias is read by fixed position: 0 to 4 fill the five balls, 5 goes to
					// ballr, then 6 to 23 form pairs for the nine prize rows.
					ballr.setText(noticias.get(5));
			        ball1.setText(noticias.get(0));
			        ball2.setText(noticias.get(1));
			        ball3.setText(noticias.get(2));
			        ball4.setText(noticias.get(3));
			        ball5.setText(noticias.get(4));
			        

					// Each row is "label;value;value" for PremiosAdapter; a shorter list or a null
					// noticias throws here and falls into the catch.
					premios.clear();
					premios.add("5 + 1;"+noticias.get(6)+";"+noticias.get(7));
					premios.add("5 + 0;"+noticias.get(8)+";"+noticias.get(9));
					premios.add("4 + 1 ;"+noticias.get(10)+";"+noticias.get(11));
					premios.add("4 + 0;"+noticias.get(12)+";"+noticias.get(13));
					premios.add("3 + 1;"+noticias.get(14)+";"+noticias.get(15));
					premios.add("3 + 0;"+noticias.get(16)+";"+noticias.get(17));
					premios.add("2 + 1;"+noticias.get(18)+";"+noticias.get(19));
					premios.add("2 + 0;"+noticias.get(20)+";"+noticias.get(21));
					premios.add("Reintegro;"+noticias.get(22)+";"+noticias.get(23));

		        }
		        catch (Exception e)
		        {
		        	// Any failure blanks the balls and empties the list, so no earlier draw stays
		        	// on screen.
		        	error = true;
		        	premios.clear();
			        ball1.setText("");
			        ball2.setText("");
			        ball3.setText("");
			        ball4.setText("");
			        ball5.setText("");
			        ballr.setText("");

		        }

		        m_adapter.notifyDataSetChanged();
				myProgressDialog.dismiss();
				if (error) {Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea",Toast.LENGTH_SHORT).show();}
				// Cleared so the next message starts without a pending error.
				error = false;

	        }
	  };
	  
	  @Override
	  protected void onDestroy() {
	  	// Dismissing here keeps the dialog from outliving its window when the activity ends before
	  	// the fetch completes.
	  	if (myProgressDialog != null && myProgressDialog.isShowing())
	  		myProgressDialog.dismiss();
	  	super.onDestroy();
	  }

	  private class muestraTodos extends AsyncTask<String, Float, Integer> {
			
			@Override
	        protected void onPostExecute(Integer bytes) {
			 	 handler.sendEmptyMessage(0);
	        }

			@Override
			protected Integer doInBackground(String... params) {
					// Runs off the main thread; the returned Integer is always null and
					// onPostExecute ignores it.
					BonolotoParser saxparser = new BonolotoParser(link, juego);
					noticias = saxparser.parse();

					return null;
			}
	  }			

	}
