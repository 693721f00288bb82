/*
 * Shows the lottery result for one date picked elsewhere. onCreate turns the d-m-yyyy "fecha"
 * extra into a yyyymmdd key, shows a progress dialog and starts muestraTodos. That task passes the
 * key and game code "9" to LoteriaParser, keeps the returned list in noticias, and then posts
 * message 0 to the handler. The handler, on the main thread, reads fixed positions of that list
 * into the header, ball views and prize list. If anything fails, it blanks them all and shows a
 * toast.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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

public class detalles_loteria_fecha extends Activity {
	TextView resultado;
	TextView ballr1;
	TextView ballr2;
	TextView ballr3;
	TextView balls;
	TextView ballf;
	TextView primer;
	TextView segundo;
	
	AdView adView;
	
	PremiosAdapter m_adapter;
	
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	
	String fecha_b;
	String tipo;
	String id_original;
	
	String link;
	String juego;
	
	String prim;
	String seg;
	String rein;
	String frac;
	String sec;
		
	String dia;
	String id;
	String s_fecha;
	String s_nombre;
	String parte_fecha[];
	
	ArrayList<String> noticias=new ArrayList<String>();
	ListView premios_list;
	ImageView logo;
	ArrayList<String>premios;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalles_loteria_fecha);
        
        adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        TextView linkL = (TextView) this.findViewById(R.id.tvLink);
        SpannableString content = new SpannableString(this.getText(R.string.link));
		// The span covers the whole text, from 0 to its length, so the link reads as clickable.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		linkL.setText(content);
		
		linkL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=9&user=EXAMPLE_USER&mod=xml"));
				startActivity(marketIntent); 
			}						
		});
		
		// Below API level 11 there is no action bar, so the layout's slide icon acts as back. From
		// 11 up, the home-as-up arrow is handled in onOptionsItemSelected.
		if(Integer.valueOf(android.os.Build.VERSION.SDK)<11){
			ImageView icono = (ImageView) this.findViewById(R.id.BtnSlide);
			icono.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					finish();						
				}										
			});
		}else{
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);			
		}
        
        resultado = (TextView) this.findViewById(R.id.tvResultado);
        ballr1 = (TextView) this.findViewById(R.id.ballr1);
        ballr2 = (TextView) this.findViewById(R.id.ballr2);
        ballr3 = (TextView) this.findViewById(R.id.ballr3);
        balls = (TextView) this.findViewById(R.id.balls);
        ballf = (TextView) this.findViewById(R.id.ballf);
        primer = (TextView) this.findViewById(R.id.primer);
        segundo = (TextView) this.findViewById(R.id.segundo);
        logo = (ImageView) this.findViewById(R.id.logo);
        premios = new ArrayList<String>();
        premios_list = (ListView) this.findViewById(R.id.list_premios);
        
        // The launching intent must carry a "fecha" extra in d-m-yyyy form, because the split
        // below depends on it.
        fecha_b = this.getIntent().getExtras().getString("fecha");
        tipo = this.getIntent().getExtras().getString("tipo");
        
        // Date comes as d-m-yyyy; the query uses yyyymmdd
        parte_fecha = fecha_b.split("-");
        // Example: "5-3-yyyy" splits into ["5","3","yyyy"], is padded to ["05","03","yyyy"], and
        // gives fecha_trans "yyyy0305".
        if (parte_fecha[0].length() ==1){parte_fecha[0]="0"+parte_fecha[0];};
    	if (parte_fecha[1].length() ==1){parte_fecha[1]="0"+parte_fecha[1];};
        String fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
        link = fecha_trans;
        juego = "9";
        
        logo.setImageResource(R.drawable.ln);
          
        // The dialog has to exist before the task runs, because the handler dismisses it whatever
        // the outcome.
        myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...", true);
		muestraTodos task = new muestraTodos();
		task.execute();
		
		// The adapter is bound to the premios list object itself, so the handler refills premios
		// in place and only needs notifyDataSetChanged.
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
        
    }
	
	public boolean onOptionsItemSelected(MenuItem item){
	    boolean result;
	    switch (item.getItemId()){
	    	case android.R.id.home:
	    		finish();
	    		result = true;
	    		break;
	    	
	    	default:
	    		result = super.onOptionsItemSelected(item);
	    }
	    return result;
	}

	@Override
	protected void onDestroy() {
		// Dismissing here stops the dialog outliving the window if the activity is destroyed while
		// the task is still loading.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * doInBackground returns null and onPostExecute ignores it. Its only job is to post message 0
	 * so the handler touches the views on the main thread.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> {
	    @Override
	    protected void onPostExecute(Integer bytes) {
	    	handler.sendEmptyMessage(0);
	    }

	    @Override
	    protected Integer doInBackground(String... params) {
			// link holds the yyyymmdd key and juego holds the game code, both set in onCreate.
			LoteriaParser saxparser = new LoteriaParser(link,juego);
			noticias = saxparser.parse();
			return null;
		}
	}
	
	/**
	 * The handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there and may update views.
	 */
	private Handler handler = new Handler(){
    	@Override
        public void handleMessage(Message msg) {
    			try{
    				resultado.setText("Resultados - "+ parte_fecha[0] + "/" + parte_fecha[1] + "/" + parte_fecha[2]); 
            		// The expected layout of noticias is: 0 first prize, 1 and 2 the balls and
            		// ballf values, 3 three numbers joined by " - ", 4 second prize. A shorter
            		// list, or fewer than three parts at index 3, throws and falls into the catch.
            		primer.setText("Primer Premio: "+noticias.get(0));
            		segundo.setText("Segundo Premio: "+noticias.get(4));
            		
            		String aux[] = noticias.get(3).split(" - ");
            		ballr1.setText(aux[0]);
            		ballr2.setText(aux[1]);
            		ballr3.setText(aux[2]);
            		balls.setText(noticias.get(1));
            		ballf.setText(noticias.get(2));

            		// Remaining entries come in groups of three per prize row
            		premios.clear();
					// From index 5, each triple j, j+1, j+2 becomes one "a;b;c" row, with the
					// first field cut before any "(". With 11 entries, j is 5 and 8, giving rows
					// 5-7 and 8-10. With 10 entries, j=8 reads index 10, which throws and lands in
					// the catch.
					for(int j=5; j<noticias.size()-1; j=j+3){
						premios.add(noticias.get(j).split("\\(")[0]+";"+noticias.get(j+1)+";"+noticias.get(j+2));							
					}
        		}catch(Exception e){
    	   			// Every field and the whole list are cleared, so a partial result is never
    	   			// left on screen.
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
    		// This runs on both success and failure, so the list and dialog always end up in step
    		// with premios.
    		m_adapter.notifyDataSetChanged();
    		myProgressDialog.dismiss();
    		if (error){
    			Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha err\u00f3nea", Toast.LENGTH_SHORT).show();
			}
    		// Resetting error means the next message starts without the old failure.
    		error = false;
		}
	};
}
