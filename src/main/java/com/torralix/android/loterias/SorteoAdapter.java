/*
 * Binds each Sorteo in the list to a row_sorteo row, showing its name, result and date as text and
 * picking an icon by exact match on the name. The adapter keeps its own reference to the same list
 * passed to ArrayAdapter, and getView reads the items from that reference. A new ViewHolder is
 * built and stored as the row's tag on every call, and no tag is ever read back.
 */
package com.torralix.android.loterias;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class SorteoAdapter extends ArrayAdapter<Sorteo> {

	 /**
	  * The same list object the superclass holds, so position must be below its size.
	  */
	 private ArrayList<Sorteo> items;

	 /**
	  * Row view lookups; getView fills a fresh one per call and stores it as the row tag.
	  */
	 public static class ViewHolder{
	    TextView fecha;

	   	TextView resultado;
	   	TextView nombre;

	   	ImageView bandera;
	 }

	 public SorteoAdapter(Context context, int textViewResourceId, ArrayList<Sorteo> items) {
	   super(context, textViewResourceId, items);
	   this.items = items;
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
	   View v = convertView;
	   // A recycled row from the list is reused, so only fresh rows are inflated; inflating with a
	   // null parent ignores the root's layout params from the parent.
	   if (v == null) {
	     LayoutInflater vi;
	     vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     v = vi.inflate(R.layout.row_sorteo, null);
	   }

	   // A new holder each time, so the four findViewById lookups run on every bind, even for
	   // recycled rows.
	   ViewHolder holder = new ViewHolder();
	   Sorteo o = items.get(position);

	   // A null entry skips all binding, so a recycled row keeps the previous item's text and
	   // icon.
	   if (o != null) {
		   holder.fecha = (TextView) v.findViewById(R.id.tvFecha);

	       holder.nombre = (TextView) v.findViewById(R.id.tvNombre);
	       holder.bandera = (ImageView) v.findViewById(R.id.iconBandera);
	       holder.resultado = (TextView) v.findViewById(R.id.tvResultado);
	      
	       if (holder.nombre != null) {
	           // Concatenating with "" turns a null field into the text null instead of throwing.
	           holder.nombre.setText(""+ o.getNombre());
	       }
	       if (holder.resultado != null) {
	           holder.resultado.setText(""+ o.getResultado());
	       }
	       if (holder.fecha != null) {
	           holder.fecha.setText(""+ o.getFecha());
	       }
	       // Matches are exact and case-sensitive, and both spellings of BonoLoto and of Quíntuple
	       // Plus are listed so either one gets the same icon. For example, Lotto 6/49 picks l649,
	       // and any unlisted name falls to the last branch. getNombre() must not be null here, or
	       // equals throws.
	       if (holder.bandera != null) {
	    	   // Icono según el nombre del sorteo
	    	   if (o.getNombre().equals("Lotería Nacional")) {
		           holder.bandera.setImageResource(R.drawable.loteria);
		       }else if (o.getNombre().equals("BonoLoto")) {
		        	holder.bandera.setImageResource(R.drawable.bonoloto);
		       }else if (o.getNombre().equals("Bonoloto")) {
		        	holder.bandera.setImageResource(R.drawable.bonoloto);
		       }else if (o.getNombre().equals("Euromillones")) {
		        	holder.bandera.setImageResource(R.drawable.euromillon);
		       }else if (o.getNombre().equals("La Primitiva")) {
		        	holder.bandera.setImageResource(R.drawable.primitiva);
		       }else if (o.getNombre().equals("El Gordo")) {
		        	holder.bandera.setImageResource(R.drawable.elgordo);
		       }else if (o.getNombre().equals("La Quiniela")) {
			        holder.bandera.setImageResource(R.drawable.quiniela);
		       }else if (o.getNombre().equals("El Quinigol")) {
			        holder.bandera.setImageResource(R.drawable.quinigol);
		       }else if (o.getNombre().equals("Quíntuple Plus")) {
			        holder.bandera.setImageResource(R.drawable.lototurf);
		       }else if (o.getNombre().equals("Quintuple Plus")) {
			        holder.bandera.setImageResource(R.drawable.lototurf);
		       }else if (o.getNombre().equals("Lototurf")) {
			        holder.bandera.setImageResource(R.drawable.lototurf);
		       }else if (o.getNombre().equals("Fin de Semana")) {
			        holder.bandera.setImageResource(R.drawable.once);
		       }else if (o.getNombre().equals("7/39")) {
			        holder.bandera.setImageResource(R.drawable.l739);
		       }else if (o.getNombre().equals("Super Once")) {
			        holder.bandera.setImageResource(R.drawable.supero);
		       }else if (o.getNombre().equals("Cuponazo")) {
			        holder.bandera.setImageResource(R.drawable.once);
		       }else if (o.getNombre().equals("Ordinario")) {
			        holder.bandera.setImageResource(R.drawable.once);
		       }else if (o.getNombre().equals("Eurojackpot")) {
			        holder.bandera.setImageResource(R.drawable.euroj);
		       }else if (o.getNombre().equals("Extraordinario")) {
			        holder.bandera.setImageResource(R.drawable.once);
		       }else if (o.getNombre().equals("Lotto 6/49")) {
			        holder.bandera.setImageResource(R.drawable.l649);
		       }else if (o.getNombre().equals("Trio")) {
			        holder.bandera.setImageResource(R.drawable.trio);
		       }else if (o.getNombre().equals("Super 10")) {
			        holder.bandera.setImageResource(R.drawable.super10);
		       }else if (o.getNombre().equals("Gordo Navidad")) {
			        holder.bandera.setImageResource(R.drawable.loteria_nav);
		       }else if (o.getNombre().equals("Sorteo del Niño")) {
			        holder.bandera.setImageResource(R.drawable.loteria);
		       }else{
		    	   holder.bandera.setImageResource(R.drawable.loteria);
		       }
	       }
	      
	    }
	    // The tag is set even for a null item, replacing any earlier tag with a holder whose
	    // fields are empty.
	    v.setTag(holder);

	   return v;
	 }
	}
