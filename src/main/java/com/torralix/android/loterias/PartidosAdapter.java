/*
 * Renders each list string as a row of two text views by splitting it on ";".
 */
package com.torralix.android.loterias;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class PartidosAdapter extends ArrayAdapter<String> {
	private ArrayList<String> items;

	public PartidosAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.row_partido, null);
		}
		// A fresh holder is built on every call and stored as the view's tag, even when the view
		// is recycled.
		ViewHolder holder = new ViewHolder();
		String o = items.get(position);
		if (o != null) {
			holder.par = (TextView) v.findViewById(R.id.partido);
			holder.res = (TextView) v.findViewById(R.id.resultado);
			
			String noticia = o;
			// Example: "A-B;2-1" fills the views with "A-B" and "2-1"; with no ";" only the first
			// view is set, and the exception from the missing second field is swallowed.
			String[] campos = noticia.split(";");
			try{
				if (holder.par != null) {
					holder.par.setText(""+campos[0]);
				}
				if(holder.res != null) {
					holder.res.setText(""+campos[1]);
				}
			}catch(Exception e){
				
			}
		}
		v.setTag(holder);
		return v;
	}
	
	public static class ViewHolder{
		TextView par;
		TextView res;
	}
}
