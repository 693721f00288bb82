/*
 * Fetches and lists the match results of one draw date inside a fragment. onCreateView reads the
 * date and game kind from the hosting activity's intent and turns the date into a year-month-day
 * key. It then starts muestraTodos, which runs QuiniParser off the main thread. When the task
 * finishes it messages handler, which pairs the returned strings into rows and refreshes the list.
 * noticias is the only hand-off between the two: it is written in the background and read on the
 * main thread only after the task completes.
 */
package com.torralix.android.loterias;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class detalles_partidos extends Fragment {
	String juego,dia,link,id,id_original,tipo,prim;
	String[] parte_fecha;
	TextView fecha,nombre,primer;
	ImageView siguiente,logo;
	String s_nombre,s_fecha;

	boolean error=false;

	ArrayList<String> noticias=new ArrayList<String>();
	ArrayList<String> premios;

	PartidosAdapter m_adapter;
	ListView premios_list;

	public static detalles_partidos newInstance() {
		detalles_partidos pageFragment = new detalles_partidos();
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.resultados, container, false);

		premios=new ArrayList<String>();

		premios_list=(ListView) view.findViewById(R.id.list_partidos);

		// The intent's extras must hold "id", "futbol" and "fecha"; if the extras are absent,
		// getExtras() returns null and this line throws.
		id=getActivity().getIntent().getExtras().getString("id");
		id_original=id;
		tipo=getActivity().getIntent().getExtras().getString("futbol");
		// The split is on a space or a hyphen, so "sábado 5-3-2014" gives
		// ["sábado","5","3","2014"], and single-digit day and month are then padded to "05" and
		// "03".
		parte_fecha=getActivity().getIntent().getExtras().getString("fecha").split(" |-");
		if(parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
		if(parte_fecha[2].length()==1) parte_fecha[2]="0"+parte_fecha[2];
		
		// With the padded parts above the key is "20140305", the year followed by month and day.
		String fecha_trans=parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
		
			// "qgol" selects game code "18" and any other value selects "13"; both use the same
			// date key.
			if(tipo.equals("qgol"))
			{link=fecha_trans;juego="18";}
			else
			{link=fecha_trans;juego="13";}	
		
		// The task is started before m_adapter exists, but the handler runs on the main thread
		// only after onCreateView has returned, so the adapter is set by then.
		new muestraTodos().execute();

		m_adapter = new PartidosAdapter(getActivity(),
				R.layout.row_partido, premios);

		premios_list.setAdapter(m_adapter);

		return view;
	}


	private class muestraTodos extends AsyncTask<String, Float, Integer> {

		protected void onPostExecute(Integer bytes) {
			handler.sendEmptyMessage(0);
		}

		@Override
		protected Integer doInBackground(String... params) {
			QuiniParser saxparser=new QuiniParser(link,juego);
			noticias=saxparser.parse();
			return null;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try {

				premios.clear();

				// Results come as consecutive pairs joined as "first;second". With an odd count,
				// get(i+1) throws, the catch clears the rows and sets error, and a null list is
				// caught the same way.
				for(int i=0; i<noticias.size();i+=2)
				{
					premios.add(noticias.get(i)+";"+noticias.get(i+1));
				}

			}
			catch (Exception e) {

				premios.clear();
				error=true;

			}

			m_adapter.notifyDataSetChanged();
			if(error) Toast.makeText(getActivity(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
			// error is reset so that a later successful load shows no message.
			error=false;
		}
	};



}
