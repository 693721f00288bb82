/*
 * Shows one lottery draw for a date passed in the Intent and lets the user step to the previous or
 * next draw. The "fecha" extra, a weekday name plus a hyphenated date, is split into parte_fecha,
 * which every later step reads and rewrites; link holds the compact date key built from it. Each
 * fetch is a new muestraTodos task that shows a progress dialog and runs LoteriaParser in the
 * background into noticias. It then posts message 0 to handler, which fills the title, date, prize
 * numbers, prize rows and link text. The arrow buttons move parte_fecha to the adjacent draw date
 * and start another task.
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

public class detalles_loteria extends Activity {
	
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	/**
	 * When true, onPostExecute sends message 1 instead of 0, and handler then clears it and
	 * fetches again.
	 */
	boolean ups = false;
	ArrayList<String> premios, noticias= new ArrayList<String>();
	TextView nombre, fecha, primer, segundo;
	TextView ballr1, ballr2, ballr3, balls, ballf;
	/**
	 * dia holds the weekday name last copied from parte_fecha[0] by handler; the arrow buttons
	 * choose their step from it.
	 */
	String s_fecha, s_nombre, id, tipo, id_original, dia, rein, link, juego;
	ImageView logo, anterior, siguiente;
	ListView premios_list;
	PremiosAdapter m_adapter;
	String[] parte_fecha;
	TextView linkL;
	String frac, prim ,sec, seg;
	  
	  @SuppressLint("NewApi")
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.detalles_loteria);

		 AdView adView = (AdView)this.findViewById(R.id.adView);
		 adView.loadAd(new AdRequest.Builder().build());
		 
		 // Starts the analytics tracker and records a page view for this screen on each creation.
		 GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		 tracker.start("UA-00000000-0", 30, this);
		 tracker.trackPageView("/Det_Loteria");
		 
	    linkL = (TextView)findViewById(R.id.tvLink); 
		SpannableString content = new SpannableString(getText(R.string.link));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		linkL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=9&user=EXAMPLE_USER&mod=xml"));
				startActivity(marketIntent);
			}
			
		});

		// Below API level 11 the layout's slide icon closes the screen; otherwise the action bar's
		// up arrow does, through onOptionsItemSelected.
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
	   
	    nombre = (TextView)this.findViewById(R.id.tvNombreSorteo);
	    fecha = (TextView)this.findViewById(R.id.tvFechaSorteo);
		ballr1 = (TextView)this.findViewById(R.id.ballr1);
		ballr2 = (TextView)this.findViewById(R.id.ballr2);
		ballr3 = (TextView)this.findViewById(R.id.ballr3);
		balls = (TextView)this.findViewById(R.id.balls);
		ballf = (TextView)this.findViewById(R.id.ballf);
		primer = (TextView)this.findViewById(R.id.primer);
		segundo = (TextView)this.findViewById(R.id.segundo);
		anterior = (ImageView)this.findViewById(R.id.BtnAnt);
		siguiente = (ImageView)this.findViewById(R.id.BtnSig);
		logo = (ImageView)this.findViewById(R.id.logo);
		premios = new ArrayList<String>();
		premios_list = (ListView) findViewById(R.id.list_premios);
		
		id = getIntent().getExtras().getString("id");
		id_original = id;
		tipo = getIntent().getExtras().getString("tipo");

			logo.setImageResource(R.drawable.ln);

	    // Splitting on a space or a hyphen gives the weekday and then three date pieces; "jueves
	    // 6-3-2014" becomes ["jueves","06","03","2014"] after padding, and link becomes
	    // "20140306".
	    parte_fecha = getIntent().getExtras().getString("fecha").split(" |-");
	    if(parte_fecha[1].length() == 1)
	    	parte_fecha[1] = "0"+parte_fecha[1];
	    if(parte_fecha[2].length() == 1)
	    	parte_fecha[2] = "0"+parte_fecha[2];
    	String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
    	link = fecha_trans;
    	juego = "9";

		new muestraTodos().execute();	
		// m_adapter is in place before handler uses it, because the task's result is delivered on
		// the main thread only after onCreate returns.
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
		
		anterior.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    
                Calendar ca1 = Calendar.getInstance();
                // Calendar months are zero-based, hence the minus one; the date is rebuilt from
                // the current pieces on every click.
                ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));

                	// From a jueves the previous draw is five days back on a sabado, otherwise two
                	// days back on a jueves; jueves 06/03/2014 steps to sabado 01/03/2014.
                	// Calendar.add carries across month and year ends.
                	if(dia.equals("jueves")){
                		ca1.add(Calendar.DATE, -5);
                		parte_fecha[0] = "sabado";
                	}
                	else {
                		ca1.add(Calendar.DATE, -2);
                		parte_fecha[0] = "jueves";
                	}
                	
					// The pieces are rewritten and re-padded so that link and the heading use the
					// new date; parte_fecha[0] already holds the new weekday, which handler copies
					// into dia.
					parte_fecha[1] = ca1.get(Calendar.DAY_OF_MONTH)+"";
		        	parte_fecha[2] = (ca1.get(Calendar.MONTH)+1)+"";
		        	parte_fecha[3] = ca1.get(Calendar.YEAR)+"";
                    if(parte_fecha[1].length() == 1)
                    	parte_fecha[1] = "0"+parte_fecha[1];
                    if(parte_fecha[2].length() == 1)
                    	parte_fecha[2] = "0"+parte_fecha[2];
                	String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
                	link = fecha_trans;
                	juego = "9";
                		new muestraTodos().execute();	
	        	}
			
		});
		
		siguiente.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    
                Calendar ca1 = Calendar.getInstance();
                ca1.set(Integer.parseInt(parte_fecha[3]), Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));

                	// Forward steps mirror the backward ones: a jueves plus two days gives a
                	// sabado, otherwise plus five gives a jueves; jueves 27/02/2014 plus two rolls
                	// over to sabado 01/03/2014.
                	if(dia.equals("jueves")){
                		ca1.add(Calendar.DATE, 2);
                		parte_fecha[0] = "sabado";
                	}
                	else {
                		ca1.add(Calendar.DATE, 5);
                		parte_fecha[0] = "jueves";
                	}
                    
                    	
					// Same re-padding as the backward step, so both buttons build link in one
					// format.
					parte_fecha[1] = ca1.get(Calendar.DAY_OF_MONTH)+"";
		        	parte_fecha[2] = (ca1.get(Calendar.MONTH)+1)+"";
		        	parte_fecha[3] = ca1.get(Calendar.YEAR)+"";
                    if(parte_fecha[1].length() == 1)
                    	parte_fecha[1] = "0"+parte_fecha[1];
                    if(parte_fecha[2].length() == 1)
                    	parte_fecha[2] = "0"+parte_fecha[2];
                	String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
                	link = fecha_trans;
                	juego = "9";
                		new muestraTodos().execute();	
	        	}
			
		});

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
	  
	  @Override
	  protected void onDestroy() {
		  if (myProgressDialog != null && myProgressDialog.isShowing())
			  myProgressDialog.dismiss();
		  super.onDestroy();
	  }

	  private Handler handler = new Handler(){
	        @Override
	        public void handleMessage(Message msg) {
	        	// Message 0 renders the parsed data; any other value re-runs the fetch.
	        	if (msg.what == 0){
			        try {
			        	dia = parte_fecha[0];
			        	// Capitalizes the weekday, so "sabado" becomes "Sabado"; an empty first
			        	// piece throws and lands in the catch.
			        	s_nombre = dia.substring(0,1).toUpperCase()+dia.substring(1).toLowerCase();
			        	nombre.setText(s_nombre);
						fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);

						
						
						// Positions 0 and 4 hold the first and second prize, 1 and 2 go to balls
						// and ballf, and 3 holds three hyphen-separated numbers for the three
						// ballr views.
						primer.setText("Primer Premio: "+noticias.get(0));
						segundo.setText("Segundo Premio: "+noticias.get(4));
						
						// Fewer than three pieces throws ArrayIndexOutOfBoundsException, which the
						// catch below handles.
						String[] reintegros = noticias.get(3).split("-");
				        ballr1.setText(reintegros[0]);
				        ballr2.setText(reintegros[1]);
				        ballr3.setText(reintegros[2]);
				        balls.setText(noticias.get(1));
				        ballf.setText(noticias.get(2));
				        

						// With 12 entries the loop takes i = 5 and 8 and uses entries 5 to 10,
						// while entry 11 becomes the link text; each label keeps only the text
						// before its first "(".
						premios.clear();
						// prizes come in groups of three entries; the last entry is the link text
						for(int i = 5; i < noticias.size()-1; i=i+3)
						premios.add(noticias.get(i).split("\\(")[0]+";"+noticias.get(i+1)+";"+noticias.get(i+2));
						
				        // The last parsed entry replaces the underlined label set in onCreate; the
				        // click listener stays the same.
				        SpannableString content = new SpannableString(noticias.get(noticias.size()-1));
						content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
						linkL.setText(content);
				        
			        }
			        catch (Exception e)
			        {
						// Any failure blanks the numbers and empties the list, so no earlier draw
						// stays on screen.
						error = true;
						premios.clear();
						primer.setText("");
						segundo.setText("");
						ballr1.setText("");
				        ballr2.setText("");
				        ballr3.setText("");
				        balls.setText("");
				        ballf.setText("");

			        }

			        m_adapter.notifyDataSetChanged();
					// onPostExecute has already dismissed this dialog, and dismissing a closed
					// dialog has no effect.
					myProgressDialog.dismiss();
					if (error) {Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea",Toast.LENGTH_SHORT).show();}
					// Cleared so the next fetch starts without a pending error.
					error = false;
		        }
		        else {
	        		// The flag is cleared before refetching, so the next task reports with message
	        		// 0.
	        		ups = false;
	    			new muestraTodos().execute();	
		        }

	        }
	  };
	   
	  private class muestraTodos extends AsyncTask<String, Float, Integer> {

		
			@Override
	        protected void onPreExecute() {
				// Each fetch opens its own dialog and overwrites the field, so onDestroy sees only
				// the latest one.
				myProgressDialog = ProgressDialog.show(detalles_loteria.this, "Cargando",
						"Obteniendo datos...", true);
	        }

		
			@Override
	        protected void onPostExecute(Integer bytes) {
				// Closed before the message is sent, so the dialog is gone whichever message
				// handler receives.
				myProgressDialog.dismiss();
				if(!ups){
	        		handler.sendEmptyMessage(0);
				}
				else{
	        		handler.sendEmptyMessage(1);
				}

	        }

			@Override
			protected Integer doInBackground(String... params) {
						// Parses off the main thread into noticias; the returned Integer is always
						// null and unused.
						LoteriaParser saxparser = new LoteriaParser(link, juego);
						noticias = saxparser.parse();
					

					return null;
			}
	  }
	}
