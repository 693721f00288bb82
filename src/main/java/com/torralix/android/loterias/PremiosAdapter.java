/*
 * Renders each list string as a prize row of three text views, after shortening labels and then
 * splitting on ";".
 */
package com.torralix.android.loterias;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class PremiosAdapter extends ArrayAdapter<String> {
	private ArrayList<String> items;

	public PremiosAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.row_premio, null);
		}
		// A new holder is made on each call and set as the view's tag.
		ViewHolder holder = new ViewHolder();
		String o = items.get(position);
		if (o != null) {
			holder.cat = (TextView) v.findViewById(R.id.premio_cat);
			holder.acer = (TextView) v.findViewById(R.id.premio_acer);
			holder.pre = (TextView) v.findViewById(R.id.premio_pre);
			
			String noticia = o;
			// Replacement order matters: the padded "     +     " is collapsed before " + " is,
			// the long labels become "Num" and "Cab", and runs of four spaces turn into one.
			noticia = noticia.replace("\u00c2\u00aa", "\u00aa").replace("     +     ", "+").replace("N\u00c3\u00bameros", "Num").replace("Caballo Ganador", "Cab").replace(" + ", "+").replace("    ", " ");
			String[] campos = noticia.split(";");
			try{
				if (holder.cat != null) {
					holder.cat.setText(""+campos[0]);
				}
				if(holder.acer != null) {
					holder.acer.setText(""+campos[1]);
				}
				if(holder.pre != null) {
					// Example: "1;5" has two fields, so the third view shows "0"; a string with
					// one field throws at campos[1] and the exception is swallowed.
					if(campos.length == 2){
						holder.pre.setText("0");
					}
					else{
						holder.pre.setText(""+campos[2]);
					}
				}
			}catch(Exception e){
				
			}
		}
		v.setTag(holder);
		return v;
	}
	
	public static class ViewHolder{
		TextView cat;
		TextView acer;
		TextView pre;
	}
}
