package com.torralix.android.loterias;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class resumen extends Fragment {
	ApuestaDBAdapter db;
	Cursor c;
	Apuesta a;
	ListView apuestas;
	ArrayList<ResumenRow> m_resumen;
	ApuestaAdapter m_adapter;

	 public static resumen newInstance() {
		 resumen pageFragment = new resumen();
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.resumen, container, false);
        apuestas = (ListView) view.findViewById(R.id.lvApuestas);
        m_resumen = new ArrayList<ResumenRow>();
        // Called after the list view and m_resumen exist, because muestraTodos fills both.
        muestraTodos();
        return view;
    }
    
    public void muestraTodos() {
		// A new database adapter is opened on each call and closed once all cursors are read.
		db = new ApuestaDBAdapter(getActivity());
		db.open();	
		m_resumen.clear();
		//Resumen Generico
		c = db.getCosteTotal();
		double precioTotal = 0;
		double premioTotal = 0;
		int totalTotal = 0;
		ResumenRow r;
		if (c.getCount() > 0) if (c.moveToFirst()) {
			do {
			    // Values are stored as strings. Double.valueOf throws on a null or non-numeric
			    // value, which aborts the whole summary.
			    precioTotal = precioTotal + Double.valueOf(c.getString(0)).doubleValue();
			    premioTotal = premioTotal + Double.valueOf(c.getString(1)).doubleValue();
			    totalTotal++;
	        } while (c.moveToNext());
		}
		r = new ResumenRow();
		r.setJuego("Todos");
		// Rounded to cents, here and per game below, so that double sums such as 1.1+2.2 show 3.3.
		precioTotal = Math.round(precioTotal * Math.pow(10,2))/Math.pow(10,2);
		premioTotal = Math.round(premioTotal * Math.pow(10,2))/Math.pow(10,2);
		// The count is the number of cursor rows, one per stored bet.
		r.setTotales(String.valueOf(totalTotal));
		r.setPrecios(String.valueOf(precioTotal));
		r.setPremios(String.valueOf(premioTotal));
		m_resumen.add(r);
		
		ArrayList<String> apuestas_hechas = new ArrayList<String>();
		// Each cursor is closed before c is reassigned, so only the last one is left for the close
		// after db.close.
		c.close();
		c = db.getApuestasResumen();
		if (c.getCount() > 0) if (c.moveToFirst()) {
			do {
				apuestas_hechas.add(c.getString(0));
				totalTotal++;
			} while (c.moveToNext());
		}
		
		for (int i = 0; i < apuestas_hechas.size(); i++) {
			c.close();
			c = db.getCosteJuego(apuestas_hechas.get(i));
			double precioJuego = 0;
			double premioJuego = 0;
			int totalJuego = 0;
			r = new ResumenRow();
			if (c.getCount() > 0) if (c.moveToFirst()) {
				do {
					precioJuego = precioJuego + Double.valueOf(c.getString(0)).doubleValue();
					premioJuego = premioJuego + Double.valueOf(c.getString(1)).doubleValue();
					totalJuego++;
				} while (c.moveToNext());
			}
			r.setJuego(apuestas_hechas.get(i));
			r.setTotales(String.valueOf(totalJuego));
			// For example 3.456 becomes 345.6, is rounded to 346 and gives 3.46. String.valueOf
			// prints 7.5 rather than 7.50.
			r.setPrecios(String.valueOf(Math.round(precioJuego * Math.pow(10,2))/Math.pow(10,2)));
			r.setPremios(String.valueOf(Math.round(premioJuego * Math.pow(10,2))/Math.pow(10,2)));
			m_resumen.add(r);
		}
		
		db.close();
		c.close();
		m_adapter = new ApuestaAdapter(getActivity(), R.layout.row_apuesta, m_resumen);
		apuestas.setAdapter(m_adapter);	
	}
    
    
    class ApuestaAdapter extends ArrayAdapter<ResumenRow> {

        private ArrayList<ResumenRow> items;
        private Context context;

        public ApuestaAdapter(Context context, int textViewResourceId, ArrayList<ResumenRow> items) {
	            super(context, textViewResourceId, items);
	            this.items = items;
	            this.context = context;
	            }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView;
                ViewHolder holder;
                if (v == null) {
                    // Rows are inflated from row_resumen, so the layout id given to the
                    // constructor is only passed on to ArrayAdapter.
                    LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.row_resumen, null);
                }
                holder = new ViewHolder();
                ResumenRow o = items.get(position);
                if (o != null) {
                		holder.combinacion = (TextView) v.findViewById(R.id.tvCombinacion);
               			holder.nombre = (TextView) v.findViewById(R.id.tvApuesta);
                		holder.bandera = (ImageView) v.findViewById(R.id.iconBandera);
                    	holder.resultado = (TextView) v.findViewById(R.id.tvPremios);
                    	                    	
                    	if (holder.nombre != null) {
                    		// The aggregate row is labelled "Resumen Apuestas" and gets the
                    		// generic bets logo below.
                    		if (o.getJuego().equals("Todos")) holder.nombre.setText("Resumen Apuestas");
	                    	else holder.nombre.setText(""+o.getJuego());
                    	}
                    	
	                    if (holder.resultado != null) {
	                    	holder.resultado.setText("Coste: "+o.getPrecios()+"€ - Premios: "+o.getPremios()+"€");
	                    }
	                    if (holder.combinacion != null) {
	                    	holder.combinacion.setText("Jugadas Totales: "+o.getTotales());        	
	                    }
	                    
	                    // Asocia el logo al juego
						if (holder.bandera != null) {
		                    		// Names are matched exactly, accents included. "Quíntuple" and
		                    		// "Lototurf" share one logo.
		                    		if (o.getJuego().equals("Loteria")) holder.bandera.setImageResource(R.drawable.loteria);
		                            else if (o.getJuego().equals("BonoLoto")) holder.bandera.setImageResource(R.drawable.bonoloto);
		                            else if (o.getJuego().equals("Euromillón")) holder.bandera.setImageResource(R.drawable.euromillon);
		                            else if (o.getJuego().equals("Primitiva")) holder.bandera.setImageResource(R.drawable.primitiva);
		                            else if (o.getJuego().equals("El Gordo")) holder.bandera.setImageResource(R.drawable.elgordo);
		                            else if (o.getJuego().equals("Quiniela")) holder.bandera.setImageResource(R.drawable.quiniela);
		                            else if (o.getJuego().equals("Quinigol")) holder.bandera.setImageResource(R.drawable.quinigol);
		                            else if (o.getJuego().equals("Quíntuple")) holder.bandera.setImageResource(R.drawable.lototurf);
		                            else if (o.getJuego().equals("Lototurf")) holder.bandera.setImageResource(R.drawable.lototurf);
		                            else if (o.getJuego().equals("Todos")) holder.bandera.setImageResource(R.drawable.apuestas);
		                            else if (o.getJuego().equals("7/39")) holder.bandera.setImageResource(R.drawable.l739);
		                            else if (o.getJuego().equals("Super Once")) holder.bandera.setImageResource(R.drawable.supero);
		    						else if (o.getJuego().equals("Cupón Once")) holder.bandera.setImageResource(R.drawable.once);
		                            else if (o.getJuego().equals("Eurojackpot")) holder.bandera.setImageResource(R.drawable.euroj);
	                   }
            }
            v.setTag(holder);
            return v;
    }
    /**
     * Holds the four views of a summary row, looked up by id in getView.
     */
    public class ViewHolder {
		TextView nombre;
		ImageView bandera;
		TextView combinacion;
		TextView resultado;
	} 

  }
    
}
