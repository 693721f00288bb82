/*
 * Shows the results of one draw of this lottery game for a date passed in the launching intent,
 * and lets the user step to the previous or next draw. onCreate turns the date into a yyyymmdd
 * string in link and starts muestraTodos, which fills noticias off the UI thread through
 * BonolotoParser. The task's onPostExecute posts to handler, which copies noticias into the ball
 * views and the premios list behind m_adapter, or blanks them on failure. The arrow listeners
 * rewrite parte_fecha and link and rerun the same task, so parte_fecha, link and noticias are
 * state shared by every step.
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

public class detalles_649 extends Activity {
	TextView nombre,fecha,ball1,ball2,ball3,ball4,ball5,ball6,ballp,ballc,ballr,linkL,joker;
	ImageView anterior,siguiente,logo;

	String s_nombre,s_fecha,link,resultado,juego,dia,id,id_original,comp,rein,tipo,jok;
	/**
	 * Holds the pieces of the "fecha" extra: [0] weekday name, [1] day, [2] month, [3] year, kept
	 * as zero-padded strings after each change.
	 */
	String parte_fecha[];
	
	ArrayList<String> premios;
	ListView premios_list;
    PremiosAdapter m_adapter;
    ProgressDialog myProgressDialog = null;    
    /**
     * error is raised only in the handler's catch block and cleared after the toast; when ups is
     * set, the handler reruns the task instead of rendering.
     */
    boolean error = false,ups=false;
    /**
     * Flat list from the parser read by position: 0–5 fill ball1–ball6, 6 ballc, 7 ballp, 8 joker,
     * 9 ballr, 10–29 the prize pairs and 30 the link label. doInBackground replaces it as a whole.
     */
    ArrayList<String> noticias = new ArrayList<String>();
    
    @SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalles_649);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
        linkL=(TextView)findViewById(R.id.tvLink);
        SpannableString content = new SpannableString(getText(R.string.link));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        linkL.setText(content);
        linkL.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
	        		Intent marketIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=2&user=YOUR_PARTNER_ID&mod=xml"));
	        		startActivity(marketIntent);
				}
		});
    	
        GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
        tracker.start("UA-XXXXXXXX-X", 30, detalles_649.this);
        tracker.trackPageView("/Det_649");
       
        // Build.VERSION.SDK is a string, so it is parsed. Below API 11 there is no action bar, so
        // the BtnSlide image closes the screen; otherwise the up arrow reaches
        // onOptionsItemSelected.
        if(Integer.valueOf(android.os.Build.VERSION.SDK)< 11)
       	{
        	ImageView icono=(ImageView)findViewById(R.id.BtnSlide);
            icono.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View arg0) {finish();}
            });
       	}
       	else 
       	{
       		@SuppressLint("NewApi")
			ActionBar actionBar = getActionBar();
       		actionBar.setDisplayHomeAsUpEnabled(true);
       	}
        nombre=(TextView)findViewById(R.id.tvNombreSorteo);	
        fecha=(TextView)findViewById(R.id.tvFechaSorteo);	
        ball1=(TextView)findViewById(R.id.ball1);	
        ball2=(TextView)findViewById(R.id.ball2);	
        ball3=(TextView)findViewById(R.id.ball3);	
        ball4=(TextView)findViewById(R.id.ball4);	
        ball5=(TextView)findViewById(R.id.ball5);	
        ball6=(TextView)findViewById(R.id.ball6);	
        ballp=(TextView)findViewById(R.id.ballp);	
        ballc=(TextView)findViewById(R.id.ballc);
        ballr=(TextView)findViewById(R.id.ballr);
        joker=(TextView)findViewById(R.id.joker);
        
        anterior=(ImageView)findViewById(R.id.BtnAnt);
        siguiente=(ImageView)findViewById(R.id.BtnSig);
        logo=(ImageView)findViewById(R.id.logo);
        
        premios=new ArrayList<String>();

        premios_list = (ListView) findViewById(R.id.list_premios);
        // The extras must carry "fecha", read below; a missing bundle makes getExtras() null and
        // this line throws.
        id=this.getIntent().getExtras().getString("id");
        id_original=id;
        tipo=this.getIntent().getExtras().getString("tipo");
        
        logo.setImageResource(R.drawable.logo_scn);
        // The regex splits on a space or a hyphen, so "sábado 5-3-2011" gives
        // ["sábado","5","3","2011"].
        parte_fecha=this.getIntent().getExtras().getString("fecha").split(" |-");
		// Single digits are padded so the key has fixed width: day "5" and month "3" give link
		// "20110305".
		if(parte_fecha[1].length()==1)
			parte_fecha[1]="0"+parte_fecha[1];
		if(parte_fecha[2].length()==1)
			parte_fecha[2]="0"+parte_fecha[2];

		String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
        link=fecha_trans;
        juego="4";
        // The task finishes on the main thread only after onCreate returns, so m_adapter, set two
        // lines below, exists by the time the handler uses it.
        new muestraTodos().execute();	
        
        m_adapter = new PremiosAdapter(detalles_649.this, R.layout.row_premio, premios);
        premios_list.setAdapter(m_adapter);
        
        // draws alternate between Wednesday and Saturday
        anterior.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Calendar ca1 = Calendar.getInstance();
				// Calendar months are zero-based, hence the -1; the -1 is undone with +1 when the
				// fields are read back.
				ca1.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));
				// Any dia other than "sábado" is treated as a Wednesday. From Saturday 5 March
				// 2011, three days back gives Wednesday 2 March; from a Wednesday, four days back
				// gives the previous Saturday.
				if(dia.equals("sábado")){
					ca1.add(Calendar.DATE, -3);
					parte_fecha[0]="miércoles";
				}
				else{
					ca1.add(Calendar.DATE, -4);
					parte_fecha[0]="sábado";
				}
				parte_fecha[1]=""+ca1.get(Calendar.DATE);
				parte_fecha[2]=""+(ca1.get(Calendar.MONTH)+1);
				parte_fecha[3]=""+ca1.get(Calendar.YEAR);
				if(parte_fecha[1].length()==1)
					parte_fecha[1]="0"+parte_fecha[1];
				if(parte_fecha[2].length()==1)
					parte_fecha[2]="0"+parte_fecha[2];
				String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
				link=fecha_trans;
				juego="4";
				new muestraTodos().execute();
			}
        });
        
        siguiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Calendar ca1 = Calendar.getInstance();
				ca1.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2])-1, Integer.parseInt(parte_fecha[1]));
				// Forward steps mirror the backward ones: a Saturday moves four days on to
				// Wednesday, a Wednesday moves three days on to Saturday.
				if(dia.equals("sábado")){
					ca1.add(Calendar.DATE, 4);
					parte_fecha[0]="miércoles";
				}
				else{
					ca1.add(Calendar.DATE, 3);
					parte_fecha[0]="sábado";
				}
				parte_fecha[1]=""+ca1.get(Calendar.DATE);
				parte_fecha[2]=""+(ca1.get(Calendar.MONTH)+1);
				parte_fecha[3]=""+ca1.get(Calendar.YEAR);
				if(parte_fecha[1].length()==1)
					parte_fecha[1]="0"+parte_fecha[1];
				if(parte_fecha[2].length()==1)
					parte_fecha[2]="0"+parte_fecha[2];
				String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
				link=fecha_trans;
				juego="4";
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
    
    /**
     * Message 0 renders the parsed results; any other value resets ups and starts a new fetch.
     */
    private Handler handler =  new Handler() {
        @Override
		public void handleMessage(Message msg) {
        	if(msg.what==0){
        		try{
        			// dia is taken from the weekday the listeners stored, not from the parsed
        			// data, and it picks the next step size.
        			dia=parte_fecha[0];
            		// Capitalizes only the first letter, so "sábado" is shown as "Sábado".
            		s_nombre=dia.substring(0,1).toUpperCase()+dia.substring(1).toLowerCase();
            		nombre.setText(s_nombre);
            		fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);
            		// A short or null noticias throws here or further down and falls into the
            		// catch block, which blanks the display.
            		joker.setText("J: "+noticias.get(8));
            		ballp.setText(noticias.get(7));
            		ballc.setText(noticias.get(6));
            		ballr.setText(noticias.get(9));
            		ball1.setText(noticias.get(0));	
            		ball2.setText(noticias.get(1));	
            		ball3.setText(noticias.get(2));	
            		ball4.setText(noticias.get(3));	
            		ball5.setText(noticias.get(4));	
            		ball6.setText(noticias.get(5));	
            		
			        //todos
			        premios.clear();
			        // Each row is "label;value;value", split on semicolons by PremiosAdapter;
			        // fields 10–29 are consumed in pairs, in order, by the ten categories.
			        premios.add("6+P;"+noticias.get(10)+";"+noticias.get(11));
			        premios.add("6;"+noticias.get(12)+";"+noticias.get(13));
			        premios.add("5+C+P;"+noticias.get(14)+";"+noticias.get(15));
			        premios.add("5+C;"+noticias.get(16)+";"+noticias.get(17));
			        premios.add("5+P;"+noticias.get(18)+";"+noticias.get(19));
			        premios.add("5;"+noticias.get(20)+";"+noticias.get(21));
			        premios.add("4+P;"+noticias.get(22)+";"+noticias.get(23));
			        premios.add("4;"+noticias.get(24)+";"+noticias.get(25));
			        premios.add("3+P;"+noticias.get(26)+";"+noticias.get(27));
			        premios.add("3;"+noticias.get(28)+";"+noticias.get(29));
			        // The Joker rows use fixed text, with "-" in the middle field, rather than
			        // values from the feed.
			        premios.add("1ª Joker;-;100.000");
			        premios.add("2ª Joker;-;10.000");
			        premios.add("3ª Joker;-;1.000");
			        premios.add("4ª Joker;-;100");
			        premios.add("5ª Joker;-;10");
					// Only the label text changes; the click listener still opens the address set
					// in onCreate.
					SpannableString content = new SpannableString(noticias.get(30));
					content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
					linkL.setText(content);
        		}catch (Exception e) {
					error = true;
					premios.clear();
					joker.setText("Jok: ");
            		ball1.setText("");	
            		ball2.setText("");	
            		ball3.setText("");	
            		ball4.setText("");	
            		ball5.setText("");	
            		ball6.setText("");	
            		ballc.setText("");	
            		ballr.setText("");
				}
        		//fin todos 

        		m_adapter.notifyDataSetChanged();
        		myProgressDialog.dismiss();

        		// The toast appears only once the list has been refreshed, and error is reset so
        		// that the next successful fetch shows no message.
        		if(error){
        			Toast.makeText(getBaseContext(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
        		}
        		error=false;
        	}else{
        		ups=false;
        		new muestraTodos().execute();
        	}
        }
    };
    
	@Override
	protected void onDestroy() {
		// Dismissing the dialog here keeps a load that is still running from leaving the window
		// attached to a destroyed activity.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {
	    @Override
	    protected void onPreExecute() {
	    	// Each run creates a new indeterminate dialog and stores it in the shared field that
	    	// the handler and onDestroy dismiss.
	    	myProgressDialog = ProgressDialog.show(detalles_649.this,  "Cargando","Obteniendo datos...", true);
	    }
	
	    @Override
	    protected void onPostExecute(Integer bytes) {
	    	myProgressDialog.dismiss();
            // Rendering goes through handler rather than happening here, so message 1 can restart
            // the fetch from the same path.
            if(!ups){
                handler.sendEmptyMessage(0);
            }else{
                handler.sendEmptyMessage(1);            	
            }
	    }
	    
		@Override
		protected Integer doInBackground(String... params) {
			   // params is ignored; the fields link and juego, set just before execute, select the
			   // draw, and the null return value is not used by onPostExecute.
			   BonolotoParser saxparser=new BonolotoParser(link,juego);
			   noticias=saxparser.parse();
			return null;
		}
	}

}
