/*
 * Shows news items from an RSS source. onCreate opens a progress dialog and starts refressRssList,
 * whose background step parses the feed with RssParserPull and reorders the items with sort.
 * onPostExecute then signals the Handler on the main thread, which wraps noticias_2 in a new
 * RssAdapter, attaches it to the list view and dismisses the dialog. Below API 11 the BtnSlide
 * image closes the screen; otherwise the action bar's up button does.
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
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class noticias extends Activity 
{
	AdView adView;
	public static final int RssItemDialog = Menu.FIRST;

	// Custom adapter for Rss data
	RssAdapter aa = null;
    ProgressDialog myProgressDialog = null;
	ArrayList<String> noticias_2;				
	ListView rssListView = null;
	
	/**
	 * Builds a fresh adapter on each message instead of notifying the old one, because the
	 * background step replaces noticias_2 with a new list object.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{		
				aa = new RssAdapter(noticias.this, R.layout.rss_details, noticias_2);
				rssListView.setAdapter(aa);
				try
				{
					// Any error from dismiss is swallowed, so the list stays attached either way.
					myProgressDialog.dismiss();
				}
				catch (Exception e)
				{
					
				}
		}
	};
	
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle icicle) 
    {
      super.onCreate(icicle);
      setContentView(R.layout.noticias);
      noticias_2 = new ArrayList<String>();
	    adView = (AdView)this.findViewById(R.id.adView);
	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest.Builder().build());	      
      if (Integer.valueOf(android.os.Build.VERSION.SDK)<11)
      {
    	// Boton propio para SDK < 11
      	   ImageView icono=(ImageView) this.findViewById(R.id.BtnSlide);
  		icono.setOnClickListener(new OnClickListener()
  		{
  			@Override
  			public void onClick(View arg0)
  			{
				 noticias.this.finish();
  			}
  		});      	  
      }
      else
      {
   			ActionBar actionBar = getActionBar();
    		actionBar.setDisplayHomeAsUpEnabled(true);        	  
      }
      // Recuperamos la lista de la vista
      rssListView = (ListView) this.findViewById(R.id.listNoticias);
      // Shown before the task starts; the handler dismisses it once the list is attached.
      myProgressDialog = ProgressDialog.show(this,"Cargando","Obteniendo datos...", true);
	  new refressRssList().execute();
    }
    
    // Ordena las noticias por tipo de sorteo
    public ArrayList<String> sort(ArrayList<String> not)
    {
   	  // Final arraylist
   	  ArrayList<String> noticias = new ArrayList<String>();
   	      	  
   	  // Makes one pass per keyword in a fixed order, so items come out grouped by keyword and keep
   	  // their input order within each group. Matching is a case-sensitive substring test: an item
   	  // with no keyword is dropped, and an item with two keywords appears twice.
   	  for (int i=0;i<not.size();i++)
   	  {
   		 if (not.get(i).contains("Euromillon")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Primitiva")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Bonoloto")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("El Gordo")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Quiniela")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Quinigol")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Lototurf")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Quintuple")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Euroj")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("7/39")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Navidad")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Niño")) noticias.add(not.get(i));
   	  }
   	  for (int i=0;i<not.size();i++)
   	  {
   	  	 if (not.get(i).contains("Cupón")) noticias.add(not.get(i));
   	  }
   	  
   	 // Se descarta una segunda noticia de Euromillon
   	 if (noticias.size() > 1 && noticias.get(1).contains("Euromillon")) noticias.remove(1);
   	 
   	 // For example, ["Primitiva x", "Euromillon a", "Euromillon b", "Otro"] sorts to ["Euromillon
   	 // a", "Euromillon b", "Primitiva x"]; index 1 is then removed, giving ["Euromillon a",
   	 // "Primitiva x"]. At most one extra Euromillon item is removed this way.
   	 return noticias;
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

	private class refressRssList extends AsyncTask<String, Float, Integer>
	{		
		@Override
		protected void onPostExecute(Integer bytes)
		{
			try
			{
				// onPostExecute runs on the main thread after doInBackground has assigned the
				// sorted list, so the handler reads the final noticias_2.
				noticias.this.handler.sendEmptyMessage(0);	
			}
			catch (Exception e)
			{
				
			}
		}		
		@Override
		protected Integer doInBackground(String... params)
		{
			// Parsing of RSS
		    	RssParserPull saxparser = new RssParserPull("no");
		    	// Parsing and sorting both run off the main thread, and the field is reassigned
		    	// rather than filled.
		    	noticias_2 = saxparser.parse();
		    	noticias_2 = sort(noticias_2);

	    	return null;
		}
	}  
}
