/*
 * Shows a list of draws and opens a detail screen for the one tapped. onCreateView hides the
 * overlay, starts muestraTodos and binds a SorteoAdapter to m_sorteos. The task empties
 * m_sorteos_ui and replaces it with the list parsed by SorteosOnceParser off the UI thread.
 * onPostExecute dismisses the progress dialog and posts message 0 or 1 to the handler, depending
 * on ups. Message 0 copies m_sorteos_ui into m_sorteos unsorted and refreshes the adapter; message
 * 1 clears ups and runs the task again.
 */
package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class ultimos_once extends Fragment {
	ProgressDialog myProgressDialog= null;
	
	SorteoAdapter m_adapter;
	
	Sorteo s;
	
	ImageView overlay;
	
	
	ListView sorteos;
	
	
	ArrayList<Sorteo> m_sorteos;
	/**
	 * Filled by the background task; only the handler's copy into m_sorteos reaches the adapter.
	 */
	ArrayList<Sorteo> m_sorteos_ui;
	
	/**
	 * Checked in onPostExecute to choose message 1; the handler resets it before retrying.
	 */
	boolean ups = false;

	public static ultimos_once newInstance() {
		ultimos_once pageFragment = new ultimos_once();
		
		
		return pageFragment;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ultimos, container, false);

		sorteos = (ListView) view.findViewById(R.id.listSorteos);
		
		overlay = (ImageView) view.findViewById(R.id.overlay);
		// Hidden at once; nothing in this class shows it again.
		overlay.setVisibility(ImageView.INVISIBLE);
		
		m_sorteos = new ArrayList<Sorteo>();
		m_sorteos_ui = new ArrayList<Sorteo>();

		new muestraTodos().execute();

		// The adapter keeps this instance, which is why the handler clears and refills it instead
		// of assigning a new list.
		this.m_adapter = new SorteoAdapter(getActivity(), R.layout.row_sorteo,m_sorteos);
		
		sorteos.setAdapter(this.m_adapter);
		
		sorteos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				s = (Sorteo) sorteos.getItemAtPosition(position);
				

				// Only the date goes into the Bundle, with slashes turned to dashes; no id or tipo
				// is passed on from this list.
				Bundle b = new Bundle();
				
				String fecha = s.getFecha();
				fecha=fecha.replace("/", "-");
				b.putString("fecha", fecha);
				
				// Rows are matched by name; the last case matches any name containing the phrase,
				// and a row matching none of them does nothing.
				if (s.getNombre().equals("Fin de Semana")) {
					Intent me = new Intent(getActivity(), detalles_fin.class);
					me.putExtras(b);
					startActivityForResult(me, 0);

				}

				else if (s.getNombre().equals("7/39")) {
					Intent me = new Intent(getActivity(), detalles_stn.class);
					me.putExtras(b);
					startActivityForResult(me, 0);

				}

				else if (s.getNombre().equals("Super Once")) {
					Intent me = new Intent(getActivity(), detalles_super.class);
					me.putExtras(b);
					startActivityForResult(me, 0);

				}

				else if (s.getNombre().equals("Cuponazo")) {
					Intent me = new Intent(getActivity(),
							detalles_cuponazo.class);
					me.putExtras(b);
					startActivityForResult(me, 0);

				}

				else if (s.getNombre().equals("Eurojackpot")) {
					Intent me = new Intent(getActivity(), detalles_euroj.class);
					me.putExtras(b);
					startActivityForResult(me, 0);

				}

				else if (s.getNombre().contains("Cupón Diario")) {
					Intent me = new Intent(getActivity(), detalles_once.class);
					me.putExtras(b);
					startActivityForResult(me, 0);

				}
				}
			}
		);
		
		return view;
	}
	

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			
			if(msg.what==0){
				// The copy keeps the parser's order; no sort is applied here.
				m_sorteos.clear();
				
				//AÑADIMOS TODO LO QUE HAY EN m_sorteos_ui A m_sorteos!!
				
				for(int i=0;i<m_sorteos_ui.size();i++)
					m_sorteos.add(m_sorteos_ui.get(i));

				m_adapter.notifyDataSetChanged();
			}else{
				ups=false;
				
				// Message 1 retries by starting a fresh task, which shows the dialog again.
				new muestraTodos().execute();
			}
		}
	};

	@Override
	public void onDestroy() {
		// Dismisses a dialog still showing when the fragment is destroyed while loading.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}
	
	private class muestraTodos extends AsyncTask<String, Float, Integer>{
		
		protected void onPreExecute(){
			
			myProgressDialog = ProgressDialog.show(getActivity(),"Cargando", "Obteniendo datos...", true);
		
		}
		
		protected void onPostExecute(Integer result){
			
			// onPreExecute has always assigned the dialog before this runs, so it is not null
			// here.
			myProgressDialog.dismiss();
			
			if(!ups)
				handler.sendEmptyMessage(0);
			else
				handler.sendEmptyMessage(1);
			
		}
		
		
		protected Integer doInBackground(String... params){
			
			// The old list is emptied and then the field is pointed at the parser's result;
			// m_sorteos keeps its own entries until the handler copies them.
			m_sorteos_ui.clear();
			
			SorteosOnceParser saxparser = new SorteosOnceParser(
					"http://www.juegosonce.com/wmx/dicadi/pub/sorteos2.xml");
			
			m_sorteos_ui = saxparser.parse();
			
			return null;
		}
		
	}
	
}
