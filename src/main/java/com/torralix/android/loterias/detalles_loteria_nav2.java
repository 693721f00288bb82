/*
 * A fragment that shows a prize table from a downloaded text file. onCreateView logs a page view,
 * inflates the layout, starts muestraTodos, and binds PremiosAdapter to premios. The task reads
 * the file as ISO-8859-1, splits each line on ';', and appends every field to one flat noticias
 * list. The handler then regroups those fields three at a time into "a;b;c" rows. The progress
 * dialog is shown in onPreExecute and dismissed in both onPostExecute and the handler.
 */
package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class detalles_loteria_nav2 extends Fragment {
	ProgressDialog myProgressDialog = null;
		
	PremiosAdapter m_adapter;
		
	String id;
		
	String s_fecha;
	String s_nombre;
		
	String dia;
	ArrayList<String>carga;
	ArrayList<String> noticias=new ArrayList<String>();
	ListView premios_list;
	ArrayList<String>premios;
	
	String tipo;
	
	public static detalles_loteria_nav2 newInstance() {
		detalles_loteria_nav2 pageFragment = new detalles_loteria_nav2();
		return pageFragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
        // The tracker has to be started before trackPageView can record this page.
        tracker.start("UA-XXXXXXXX-X", 30, getActivity());
        tracker.trackPageView("/Det_Loteria_Nav");
        
        View view = inflater.inflate(R.layout.detalles_loteria_nav, container, false);	             
        premios = new ArrayList<String>();
        premios_list = (ListView) view.findViewById(R.id.list_premios);
        
        
        // The adapter is created after execute(). This works because the handler only processes
        // messages on the main thread after onCreateView has returned.
        muestraTodos task = new muestraTodos();
		task.execute(); 
		
		m_adapter = new PremiosAdapter(this.getActivity(), R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
	    
    	return view;
    }
    
	@Override
	public void onDestroy() {
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {
        @Override
        protected void onPreExecute() {
        	myProgressDialog = ProgressDialog.show(getActivity(),"Cargando", "Obteniendo datos...", true);
        }

		@Override
		protected void onPostExecute(Integer bytes) {	
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}
 
		@Override
		protected Integer doInBackground(String... params) {
			// Clearing first stops a rerun from appending to the fields of an earlier download.
			noticias.clear();
			try{
				URL url = new URL("https://data.example/gordo.txt");
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"ISO-8859-1"));
	            
	            // Each line holds ';'-separated fields, all appended in order
	            String data = reader.readLine();
	            while(data != null){
	            	String datos[] = data.split(";");
	            	
	            	for(int i = 0; i < datos.length; i++){
	            		noticias.add(datos[i]);
	            	}
	            	
	            	data = reader.readLine();
	            }
	            // This message is sent from the background thread, and onPostExecute sends
	            // another, so the rows are rebuilt twice from the same list. On an IO error, only
	            // onPostExecute's message arrives.
	            handler.sendEmptyMessage(0); 
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	private Handler handler = new Handler(){
		@Override
	    public void handleMessage(Message msg) {
			// Only message 0 triggers a rebuild.
			if (msg.what == 0){
				try{
					premios.clear();
					// Example: fields "1;a;b" and "2;c;d" give the rows "1;a;b" and "2;c;d". If
					// the field count is not a multiple of three, get(j+1) or get(j+2) throws and
					// every row is cleared.
					for(int j=0; j < noticias.size(); j+=3){
						premios.add(noticias.get(j)+";"+noticias.get(j+1)+";"+noticias.get(j+2));
					}
				} catch(Exception e){
					premios.clear();
				}
				m_adapter.notifyDataSetChanged();
				// onPostExecute may already have closed the dialog, and this second dismiss
				// follows it.
				myProgressDialog.dismiss();
		   }
		}
	};
}
