/*
 * Shows a list of recent draws and opens a detail screen for the one tapped. onCreateView inflates
 * the layout, starts the muestraTodos2 task and binds a SorteoAdapter to m_sorteos. The task
 * parses results off the UI thread into m_sorteos_ui and adds two fixed entries. onPostExecute
 * then sends message 0 on success, or 1 when ups was set. The handler copies m_sorteos_ui into
 * m_sorteos, sorts it with FechaComparator and refreshes the adapter, and on either path hides the
 * overlay after 1.5 seconds.
 */
package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

public class ultimos extends Fragment {
	ProgressDialog myProgressDialog = null;

	SorteoAdapter m_adapter;

	Sorteo s;

	ImageView overlay;

	ListView sorteos;

	/**
	 * m_sorteos is the list the adapter shows; m_sorteos_ui is filled by the background task and
	 * only reaches the screen when the handler copies it over.
	 */
	ArrayList<Sorteo> m_sorteos;
	ArrayList<Sorteo> m_sorteos_ui;

	JSONArray sorteos_j = null;

	
	String link;
	
	/**
	 * Set by doInBackground when parsing fails and read in onPostExecute to pick message 1; the
	 * handler clears it again.
	 */
	boolean ups = false;

	public static ultimos newInstance() {
		ultimos pageFragment = new ultimos();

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
		// The overlay is made transparent and vertically centred; it stays visible until the
		// handler's timer hides it.
		overlay.setBackgroundColor(Color.TRANSPARENT);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		overlay.setLayoutParams(params);
		overlay.invalidate();

		m_sorteos = new ArrayList<Sorteo>();
		m_sorteos_ui = new ArrayList<Sorteo>();

		// The task starts before the adapter exists; this works because results reach m_sorteos
		// only through the handler, which runs on the UI thread after onCreateView has returned.
		new muestraTodos2().execute();		

		// The adapter keeps this list instance, so later updates must change m_sorteos in place
		// (clear and add) rather than assign a new list.
		this.m_adapter = new SorteoAdapter(getActivity(), R.layout.row_sorteo,
				m_sorteos);

		sorteos.setAdapter(this.m_adapter);

		sorteos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				s = (Sorteo) sorteos.getItemAtPosition(position);
				
				// The two fixed entries added in doInBackground are matched by name first, and
				// open their own screens with no extras.
				if(s.getNombre().equals("Sorteo del Niño")){
					Intent me = new Intent(getActivity(), nino.class);
					startActivityForResult(me, 0);
				}
				
				else if(s.getNombre().equals("Gordo Navidad")){
					Intent me = new Intent(getActivity(), gordoNavidad.class);
					startActivityForResult(me, 0);
				}else {

					String id2 = s.getValorId();
	
					String tipo = s.getTipo();
	
					// pasando el id
					Bundle b = new Bundle();
					b.putString("id", id2);
					b.putString("tipo", tipo);
	
					String fecha = s.getFecha();
					// Slashes become dashes before the date is passed on, so "dd/mm/yy" is sent as
					// "dd-mm-yy".
					fecha = fecha.replace("/", "-");
					b.putString("fecha", fecha);
	
					if (s.getTipo().equals("BONO")) {
						Intent me = new Intent(getActivity(),
								detalles_bono_primi.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
					}
	
					else if (s.getTipo().equals("LAPR")) {
						Intent me = new Intent(getActivity(),
								detalles_primi.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("EMIL")) {
						Intent me = new Intent(getActivity(),
								detalles_euro.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("ELGR")) {
						Intent me = new Intent(getActivity(),
								detalles_gordo.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("LNAC")) {
						Intent me = new Intent(getActivity(),
								detalles_loteria.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("QUPL")) {
						Intent me = new Intent(getActivity(),
								detalles_quintuple.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("LOTU")) {
						Intent me = new Intent(getActivity(),
								detalles_lototurf.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("QGOL")) {
						Intent me = new Intent(getActivity(),
								futbol.class);
						
						// QGOL and LAQU share the futbol screen; the extra "futbol" key tells it
						// which game to show.
						b.putString("futbol", "qgol");
						
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("LAQU")) {
						Intent me = new Intent(getActivity(),
								futbol.class);
						
						b.putString("futbol", "laqu");
						
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}

					// Begins a second chain separate from the one above, so it is evaluated for
					// every tipo that reached this branch, including ones already matched there.
					if (s.getTipo().equals("Fin de Semana")) {
						Intent me = new Intent(getActivity(), detalles_fin.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("7/39")) {
						Intent me = new Intent(getActivity(), detalles_stn.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("Super Once")) {
						Intent me = new Intent(getActivity(),
								detalles_super.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("Cuponazo")) {
						Intent me = new Intent(getActivity(),
								detalles_cuponazo.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().equals("Eurojackpot")) {
						Intent me = new Intent(getActivity(), detalles_euroj.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
	
					else if (s.getTipo().contains("Cupón Diario")) {
						Intent me = new Intent(getActivity(), detalles_once.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
					
					else if (s.getTipo().contains("Lotto 6/49")) {
						Intent me = new Intent(getActivity(), detalles_649.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
					
					else if (s.getTipo().contains("Super 10")) {
						Intent me = new Intent(getActivity(), detalles_superd.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
					
					else if (s.getTipo().contains("Trio")) {
						Intent me = new Intent(getActivity(), detalles_trio.class);
						me.putExtras(b);
						startActivityForResult(me, 0);
	
					}
				}
			}
		});

		return view;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Message 0 means the task finished without error; any other value takes the failure
			// path.
			if (msg.what == 0) {
				m_sorteos.clear();

				// AÑADIMOS TODO LO QUE HAY EN m_sorteos_ui A m_sorteos!!

				if (m_sorteos_ui.size() != 0) {
					// m_sorteos was cleared just above, so an empty m_sorteos_ui leaves the list
					// empty without a call to notifyDataSetChanged.
					for (int i = 0; i < m_sorteos_ui.size(); i++)
						m_sorteos.add(m_sorteos_ui.get(i));

					Collections.sort(m_sorteos, new FechaComparator());

					m_adapter.notifyDataSetChanged();
				}
			} else {
				ups = false;
			}

			// Runs on both paths: after 1500 ms the overlay is hidden; the 1000 ms ticks do
			// nothing.
			CountDownTimer waitTimer = new CountDownTimer(1500, 1000) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					overlay.setVisibility(ImageView.INVISIBLE);
				}
			}.start();

		}
	};

	private class muestraTodos2 extends AsyncTask<String, Float, Integer> {

		/**
		 * Runs on the UI thread before doInBackground, showing an indeterminate dialog stored in
		 * myProgressDialog.
		 */
		protected void onPreExecute() {

			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);

		}

		protected void onPostExecute(Integer result) {
			
			// Any exception from dismiss is swallowed, so the message below is always sent.
			try {
				myProgressDialog.dismiss();
			}catch(Exception e){
				
			}

			// The result goes through the handler rather than changing the lists here.
			if(!ups)
				handler.sendEmptyMessage(0);
			else
				handler.sendEmptyMessage(1);
		}

		/**
		 * Any exception sets ups, so the handler leaves the list as it is. If parse throws, m_sorteos_ui keeps the list from
		 * onCreateView and no fixed entries are added. The returned value is ignored by
		 * onPostExecute.
		 */
		protected Integer doInBackground(String... params) {

			try {

				ResultadosParser saxparser = new ResultadosParser("no");

				// Replaces the field with the parser's list instead of filling the one made in
				// onCreateView; the adapter never holds this list directly.
				m_sorteos_ui = saxparser.parse();

				Sorteo s = new Sorteo();
				s.setNombre("Gordo Navidad");
				s.setFechast("20141222");
				s.setFecha("lunes 22/12/14");
				s.setResultado("Síguelo en directo!!");
				
				// Inserted at index 0 here, but the handler's sort decides its final place.
				m_sorteos_ui.add(0, s);
				
				Sorteo s2 = new Sorteo();
				s2.setNombre("Sorteo del Niño");
				s2.setFecha("martes 06/01/14");
				s2.setFechast("20141221");
				s2.setResultado("Síguelo en directo!!");
				
				// Appended at the end; again the sort sets its shown position.
				m_sorteos_ui.add(s2);

			} catch (Exception e) {
				ups = true;
			}
			return null;
		}

	}

}
