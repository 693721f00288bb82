/*
 * Shows a list of prize rows built from a downloaded text file. A background task reads the file,
 * flattens every semicolon-separated field into noticias, and signals a main-thread Handler. The
 * Handler regroups the fields three at a time into premios, the list PremiosAdapter displays. A
 * progress dialog covers each load. Loads run on creation and on each refresh press, whether from
 * the pre-API-11 button or the menu_act item.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class nino extends Activity 
{
	AdView adView;
    ProgressDialog myProgressDialog = null;
    ArrayList<String> noticias =  new ArrayList<String>();	
    /**
     * The same list object is held by m_adapter, so it is cleared and refilled in place, never
     * replaced.
     */
    ArrayList<String> premios;		
    ArrayList<String> carga;
    PremiosAdapter m_adapter;
    ListView premios_list;
    String id;
    String dia;
    String tipo;
    String s_fecha;
    String s_nombre;
    
    private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 0)
			{
				try
				{							
					premios.clear();
					// Groups consecutive triples: fields [a,b,c,d,e,f] become rows "a;b;c" and
					// "d;e;f". With seven fields, the get at j=6 runs past the end; the exception
					// is caught and the list is left empty rather than partial.
					for (int j=0;j<noticias.size();j+=3)
					{									
						// Los premios del mas a menos
							premios.add(noticias.get(j)+";"+noticias.get(j+1)+";"+noticias.get(j+2));
					}
				}
				catch (Exception e)
				{
					premios.clear(); 
				}				
				// Runs on the main thread, so it may touch the adapter. Because premios is cleared
				// first, extra messages for one load rebuild the same rows.
				m_adapter.notifyDataSetChanged();
				myProgressDialog.dismiss();
			}
		}
	};
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.nino);
	    adView = (AdView)this.findViewById(R.id.adView);
	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest.Builder().build());	        
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", 30, this);
		tracker.trackPageView("/Det_Nino");
        if (Integer.valueOf(android.os.Build.VERSION.SDK)<11)
        {
        	// Botones propios para SDK < 11
			ImageView icono=(ImageView) this.findViewById(R.id.BtnSlide);
			ImageView refresh=(ImageView) this.findViewById(R.id.BtnRefresh);
			icono.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					nino.this.finish();
				}
			});
			refresh.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					// Lanzamos la carga de los números y premios del sorteo
					new muestraTodos().execute();						
				}
			});				
        }
        else
        {
 			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
        }	   
        premios = new ArrayList<String>();
        premios_list = (ListView)this.findViewById(R.id.list_premios);
		// Started before m_adapter is set; the handler that uses m_adapter runs from the main
		// thread's queue, so it cannot run until onCreate has returned.
		new muestraTodos().execute();
		// Create our list and custom adapter  
		m_adapter = new PremiosAdapter(this, R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu_navidad, menu);		
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// app icon in action bar clicked; go home
				this.finish();
				return true;	
			case R.id.menu_act:
	           new muestraTodos().execute();
	           return true;
			default: return super.onOptionsItemSelected(item);
		}	    
	}

	@Override
	protected void onDestroy()
	{
		// Dismisses a dialog left showing by an unfinished load, so its window does not outlive
		// the activity.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	// Obtiene los datos del sorteo del Niño
	private class muestraTodos extends AsyncTask<String, Float, Integer>
	{
		@Override
		protected void onPreExecute()
		{
			myProgressDialog = ProgressDialog.show(nino.this,"Cargando","Obteniendo datos...", true);
		}
		@Override
		protected void onPostExecute(Integer bytes)
		{
			myProgressDialog.dismiss();
			nino.this.handler.sendEmptyMessage(0);
		}
		@Override
		protected Integer doInBackground(String... params)
		{
			noticias.clear();
			try
			{
				String webPage = "https://downloads.example/nino.txt";
				URL url = new URL(webPage);
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"ISO-8859-1"));
				String line = reader.readLine();
				while (line != null)
				{
					// split drops trailing empty fields, and line breaks are lost once fields are
					// appended, so "1;2" followed by "3" gives the same fields as "1;2;3".
					String [] datos = line.split(";");
					for (int i=0;i<datos.length;i++)
					{
						noticias.add(datos[i]);
					}
					line = reader.readLine();
				}
				nino.this.handler.sendEmptyMessage(0);
			}
			catch (MalformedURLException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			return null;
		}
	}		
}
