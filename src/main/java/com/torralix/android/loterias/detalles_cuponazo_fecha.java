/*
 * Shows the draw result for one chosen date: onCreate reads the "fecha" extra, reorders it into a
 * year-month-day string and starts the muestraTodos background task, which passes that string and
 * the game code "11" to OnceParser and stores the returned list in noticias. When the task ends,
 * onPostExecute sends an empty message to handler, which on the UI thread fills the five digit
 * views, the three series views and the premios list from fixed positions in noticias, then
 * refreshes the adapter and closes the progress dialog. Any failure while reading those positions
 * blanks the screen and shows a toast instead. noticias, premios, m_adapter and error are shared
 * state between these steps.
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

public class detalles_cuponazo_fecha extends Activity {
	/**
	 * Backs premios_list; the handler changes premios in place and then calls notifyDataSetChanged
	 * on this adapter, so the list must stay the same object.
	 */
	PremiosAdapter m_adapter;
	AdView adView;

	/**
	 * noticias is replaced on the background thread by the parser's result and read only by the
	 * handler; premios holds the display rows.
	 */
	ArrayList<String> premios, noticias;
	private Handler handler;
	ProgressDialog myProgressDialog = null;
	TextView resultados;
	TextView ball1, ball2, ball3, ball4, ball5, balls1, balls2, balls3;
	String rein,comp;
	ImageView logo;
	String[] parte_fecha;
	/**
	 * fecha_b arrives as day-month-year parts joined by '-', as split in onCreate.
	 */
	String fecha_b,s_nombre,s_fecha,dia,tipo;
	String resultado,link,juego,id_original;
	ListView premios_list;
	/**
	 * Set only in the handler's catch block and reset at the end of each message, so one failed
	 * load does not affect the next.
	 */
	boolean error = false;
	

	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalles_cuponazo_fecha);
        
        adView = (AdView)this.findViewById(R.id.adView);
        //Creamos un objeto AdRequest
        AdRequest adRequest = new AdRequest.Builder().build();
        //Cargamos el adView con la publicidad
        adView.loadAd(adRequest);
        
        TextView linkL=(TextView)this.findViewById(R.id.tvLink);
        SpannableString content = new SpannableString(getText(R.string.link));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        linkL.setText(content);
        linkL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=12&user=sampleuser&mod=xml"));
                startActivity(marketIntent);
            }
        });
        
        //allow up button
    	if (Integer.valueOf(Build.VERSION.SDK) < 11){
    		ImageView icono = (ImageView)findViewById(R.id.BtnSlide);
    		icono.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				finish();				
    			}
    		});
    	}
    	else{
    		//set up action bar
    		ActionBar actionBar = getActionBar();
    	    actionBar.setDisplayHomeAsUpEnabled(true);
    	}
        
        resultados= (TextView) this.findViewById(R.id.tvResultados);
        ball1= (TextView) this.findViewById(R.id.ball1);
        ball2= (TextView) this.findViewById(R.id.ball2);
        ball3= (TextView) this.findViewById(R.id.ball3);
        ball4= (TextView) this.findViewById(R.id.ball4);
        ball5= (TextView) this.findViewById(R.id.ball5);
        balls1= (TextView) this.findViewById(R.id.balls1);
        balls2= (TextView) this.findViewById(R.id.balls2);
        balls3= (TextView) this.findViewById(R.id.balls3);
        logo=(ImageView) this.findViewById(R.id.logo);
        
        premios=new ArrayList<String>();
        premios_list= (ListView)this.findViewById(R.id.list_premios);  
        
        
        //obtenemos la fecha de la actividad anterior
        fecha_b=this.getIntent().getExtras().getString("fecha");
        // The "tipo" extra is stored but nothing in this class reads it.
        tipo=this.getIntent().getExtras().getString("tipo");
        
        //la separamos en partes
        parte_fecha=fecha_b.split("-");
        //Y si es menor que 10 ponemos un 0 delante
        if (parte_fecha[0].length()==1) parte_fecha[0]="0"+parte_fecha[0];
        // Zero-padding day and month keeps the built string at a fixed width: a first part of 7
        // becomes 07.
        if (parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
    	// Reversing the parts gives year, then month, then day; this becomes link, the date the
    	// parser is asked for.
    	String fecha_trans=parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
    	link=fecha_trans;
        juego="11";
        
        logo.setImageResource(R.drawable.lco);   
        
        //DESCARGAMOS LOS RESULTADOS
		myProgressDialog = ProgressDialog.show(this, "Cargando", "Obteniendo datos...",true);
		noticias = new ArrayList<String>();

		// handler and m_adapter are assigned further down, but onPostExecute runs on the main
		// thread only after onCreate returns, so both exist before they are used.
		new muestraTodos().execute();
		
		
		handler = new Handler() 
		{
		@Override
		public void handleMessage(Message msg) 
			{
				try
				{	
					resultados.setText("Resultados - "+parte_fecha[0]+"/"+parte_fecha[1]+"/"+parte_fecha[2]);	
					// Each character of entry 0 is one digit and each of entry 1 one series digit;
					// entry 0 needs at least 5 characters and entry 1 at least 3, or substring
					// throws and the catch block runs.
					ball1.setText(noticias.get(0).substring(0,1));
					ball2.setText(noticias.get(0).substring(1,2));
					ball3.setText(noticias.get(0).substring(2,3));
					ball4.setText(noticias.get(0).substring(3,4));
					ball5.setText(noticias.get(0).substring(4,5));
					balls1.setText(noticias.get(1).substring(0,1));
					balls2.setText(noticias.get(1).substring(1,2));
					balls3.setText(noticias.get(1).substring(2,3));
					
					//Limpiamos el array de premios
					premios.clear();
			        
			        //Añadimos al array los premios
			        premios.add("5+serie;"+noticias.get(4)+";"+noticias.get(5));
			        // Each row has the form label;value;value, the two values taken from
			        // consecutive entries of noticias.
			        premios.add("5 cifras;"+noticias.get(6)+";"+noticias.get(7));			        
			        premios.add("4 cifras;"+noticias.get(8)+";"+noticias.get(9));        
			        premios.add("3 cifras;"+noticias.get(10)+";"+noticias.get(11));        
			        premios.add("2 cifras;"+noticias.get(12)+";"+noticias.get(13));        
			        premios.add("Última;"+noticias.get(14)+";"+noticias.get(15));
			        // Additional-number rows join a pair of entries with '-' and use a fixed third
			        // field; reading up to entry 69 means noticias needs at least 70 entries.
			        premios.add("N.Adicional;"+noticias.get(52)+"-"+noticias.get(53)+";600/100.000");
			        premios.add("N.Adicional;"+noticias.get(54)+"-"+noticias.get(55)+";600/100.000");	
			        premios.add("N.Adicional;"+noticias.get(56)+"-"+noticias.get(57)+";600/100.000");
			        premios.add("N.Adicional;"+noticias.get(58)+"-"+noticias.get(59)+";600/100.000");
			        premios.add("N.Adicional;"+noticias.get(60)+"-"+noticias.get(61)+";600/100.000");	
			        premios.add("N.Adicional;"+noticias.get(62)+"-"+noticias.get(63)+";600/100.000");
			        premios.add("N.Adicional;"+noticias.get(64)+"-"+noticias.get(65)+";600/100.000");	
			        premios.add("N.Adicional;"+noticias.get(66)+"-"+noticias.get(67)+";600/100.000");
			        premios.add("N.Adicional;"+noticias.get(68)+"-"+noticias.get(69)+";600/100.000");
			       
				}
				catch (Exception e){
					// Also reached when the parser returned null, since noticias.get then throws;
					// the list and ball views are emptied so no partial result stays on screen.
					error = true;
					premios.clear();
					
					//Limpiamos las bolas
					ball1.setText("");
					ball2.setText("");
					ball3.setText("");
					ball4.setText("");
					ball5.setText("");
					balls1.setText("");
					balls2.setText("");
					balls3.setText("");
				
					
				}
				
				// Runs on both paths, so the list shows either the new rows or nothing, and the
				// dialog always closes.
				m_adapter.notifyDataSetChanged();
				myProgressDialog.dismiss();
		
				if (error == true) {
					Toast.makeText(getBaseContext(),"Sorteo no realizado o fecha errónea",
							Toast.LENGTH_SHORT).show();
				}
			
				error = false;		
			}
		};
		
		m_adapter=new PremiosAdapter(this,R.layout.row_premio,premios);
		premios_list.setAdapter(m_adapter);
       
			
				    
	}
	
	
	
		

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog that is still showing from outliving the activity if it
		// closes before the download ends.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {
 
		protected void onPostExecute(Integer bytes) {
			//Envia un mensaje al handler para indicar que ya puede mostrar los cdatos
			handler.sendEmptyMessage(0);

		}


		@Override
		protected Integer doInBackground(String... params) {
	
			OnceParser saxparser;
			
			saxparser = new OnceParser(link,juego);
			noticias = saxparser.parse();
			
			// The result is not used; onPostExecute only signals the handler.
			return null;
		}  
	 }
	
	
	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	        // The action bar's up button, enabled in onCreate for API level 11 and above, closes
	        // this screen like the older BtnSlide icon.
	        case android.R.id.home:
	            finish();	           
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
		}
	}

	
}
