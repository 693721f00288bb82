/*
 * Shows the prize table of one draw. onCreate builds an export request address from the "tipo" and
 * "fecha" extras and starts muestraTodos, which downloads semicolon-separated lines, keeps the
 * last line's name, date and result, and collects prize rows in its own list. onPostExecute copies
 * that list into premios on the main thread and signals handler, which formats the texts, or
 * blanks them and shows a toast. A button opens SimpleCalendarViewActivity, and a result code of 4
 * from it repeats the download for the picked date.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class detalles_quiniela extends Activity {
	
	ProgressDialog myProgressDialog = null;
	String s_nombre,s_fecha,dia,id,link,prim,tipo,id_original;
	TextView nombre, fecha, primer;
	/**
	 * Set by the task when a line is too short, or by handler on failure; handler shows the toast
	 * and resets it.
	 */
	boolean error=false;
	PremiosAdapter m_adapter;
	ArrayList<String> premios;
	ListView premios_list;
	ImageView siguiente,logo;
	
	
	/**
	 * A null or empty s_nombre, left when no line was read, makes substring throw and so takes the
	 * blanking path. Otherwise the name is capitalised, e.g. "JORNADA 40" becomes "Jornada 40".
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {  
			try{
				s_nombre=s_nombre.substring(0, 1).toUpperCase()+s_nombre.substring(1).toLowerCase();
				nombre.setText(s_nombre);
				fecha.setText(s_fecha);
				primer.setText(prim+""); 
			}catch(Exception e){
				premios.clear();
				primer.setText("");
				nombre.setText("");
				fecha.setText("");
				error=true;
			}
			m_adapter.notifyDataSetChanged();
			myProgressDialog.dismiss();
			if(error)	Toast.makeText(getBaseContext(),"Sorteo no realizado o fecha errónea",Toast.LENGTH_SHORT).show();
			error=false;
		}
	};
	
    @Override
    protected void onDestroy() {
    	if (myProgressDialog != null && myProgressDialog.isShowing())
    		myProgressDialog.dismiss();
    	super.onDestroy();
    }

    private class muestraTodos extends AsyncTask<String,Float,Integer>{   				
    	   
		// Rows read by this task; copied to the displayed list on the main thread.
		ArrayList<String> premios = new ArrayList<String>();

		@Override
		protected void onPostExecute(Integer bytes) {
			// Copying into the activity's list on the main thread keeps the adapter's backing list
			// untouched while the download runs.
			detalles_quiniela.this.premios.clear();
			detalles_quiniela.this.premios.addAll(premios);
			m_adapter.notifyDataSetChanged();
			handler.sendEmptyMessage(0);
			
		}
		
		
		@Override
		protected Integer doInBackground(String... params) {
			// Cleared so handler can tell that no line was read on this run.
			s_nombre=null;
            try {
            	URL url = new URL(link);
            	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            	 BufferedReader reader = new BufferedReader(
                         new InputStreamReader(conn.getInputStream(),"ISO-8859-1"));  
            	 String values[]=null,linea;  
            	 linea = reader.readLine();		//Cabecera no usada
	             linea = reader.readLine();
	             // The rows of every data line are appended, so an export with several draws
	             // yields several groups of six rows.
	             premios.clear();
	             while(linea!=null){
	             values = linea.split(";");
	             // The next line is read before the current one is parsed, so the loop ends when
	             // readLine returns null.
	             linea=reader.readLine();
					try{
		                	s_nombre=values[6];
		            	    s_fecha=values[3];
		            	    prim=values[10]+"  P: "+values[13];
		                	dia=values[6];
			                premios.add("Pleno al 15;"+values[28]+";"+values[29]);
			                premios.add(values[30]+";"+values[31]+";"+values[32]);
			                premios.add(values[33]+";"+values[34]+";"+values[35]);
			                premios.add(values[36]+";"+values[37]+";"+values[38]);
			                premios.add(values[39]+";"+values[40]+";"+values[41]);
			                // A line with 44 fields lacks the last prize amount, which is shown as
			                // 0.
			                if(values.length<45)
				            	premios.add(values[42]+";"+values[43]+";0");
				            else premios.add(values[42]+";"+values[43]+";"+values[44]);
					}catch(Exception e){
                		// A line missing an indexed field stops at that index; rows added before
                		// it stay in the list.
                		id=id_original;
                		error=true;
					}
	                	
	             }
              	 
              	
            } catch (MalformedURLException e1) {
              // On a bad address or a network failure the list stays empty and s_nombre stays
              // null, so handler takes its error path.
              e1.printStackTrace();
            } catch (IOException e) {
              e.printStackTrace();
            }
			return null;
		}
    	
    	
    }
    
    @SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detalles_quinigol);
		
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		// Starts the analytics tracker with a 30-second dispatch interval and records this screen.
		tracker.start("UA-XXXXXXXX-X", 30, this);
		tracker.trackPageView("/Det_Quiniela");
		int currentapiVersion = Build.VERSION.SDK_INT;
        if(currentapiVersion<11)
        {
        	ImageView icono = (ImageView)findViewById(R.id.BtnSlide);
        	icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) 
				{
					finish();
				}
			});
        }else
        {
            ActionBar actionBar = getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
		
		nombre=(TextView)findViewById(R.id.tvNombreSorteo);
		fecha=(TextView)findViewById(R.id.tvFechaSorteo);
		primer=(TextView)findViewById(R.id.resultados);
		siguiente=(ImageView)findViewById(R.id.BtnSig);
		logo=(ImageView)findViewById(R.id.logo);
		premios= new ArrayList<String>();
		premios_list=(ListView)findViewById(R.id.list_premios);
		id= getIntent().getExtras().getString("id");
		id_original=id;
		tipo= getIntent().getExtras().getString("tipo");
		// The date is split on spaces and hyphens, and its first part is ignored; e.g. "X
		// 5-3-2014" gives "2014-03-05", used as both start and end of the range.
		String []parte_fecha= getIntent().getExtras().getString("fecha").split(" |-");
		if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
		if(parte_fecha[2].length()==1)parte_fecha[2]="0"+parte_fecha[2];
		String fecha_trans=parte_fecha[3]+"-"+parte_fecha[2]+"-"+parte_fecha[1];
		link="http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego."+tipo+"/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
		logo.setImageResource(R.drawable.lq);
		myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...", true);
		new muestraTodos().execute();
		// onPostExecute can only run after onCreate returns, so the adapter exists before the
		// first notifyDataSetChanged.
		m_adapter= new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
		siguiente.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent an2 = new Intent(detalles_quiniela.this, SimpleCalendarViewActivity.class);
				// Request code 0; the picked date comes back in onActivityResult.
				startActivityForResult(an2, 0);
			}
		});
			
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
           case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 4 carries a date. The calendar's day-month-year becomes year-month-day,
		// e.g. "5-3-2014" to "2014-03-05", and a fixed game code replaces tipo.
		if(resultCode==4){
			String[] part_fecha = data.getExtras().getString("fecha").split("-");
			if(part_fecha[0].length()==1) part_fecha[0]="0"+part_fecha[0];
			if(part_fecha[1].length()==1) part_fecha[1]="0"+part_fecha[1];
			String nueva_fecha = part_fecha[2]+"-"+part_fecha[1]+"-"+part_fecha[0];
			link="http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.LAQU/fecha_ini."+nueva_fecha+"/fecha_fin."+nueva_fecha+"/pagina.1";
			// A new dialog and task are started; the new task fills its own fresh list, and
			// onPostExecute then replaces the contents of premios.
			myProgressDialog = ProgressDialog.show(this,"Cargando", "Obteniendo datos...", true);
			new muestraTodos().execute();
		}
		
	}
}
