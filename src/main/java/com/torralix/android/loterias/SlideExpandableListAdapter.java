/*
 * Passes count, items and ids straight through to the wrapped adapter, and in getView hides or
 * shows each row's expandable view from a per-position open flag that the row's toggle button
 * flips.
 */
package com.torralix.android.loterias;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

// Envuelve el adaptador de la lista: en cada fila la vista desplegable queda oculta hasta que se pulsa su botón
public class SlideExpandableListAdapter extends BaseAdapter {
	private ListAdapter adapter;
	private int toggle_button_id;
	private int expandable_view_id;
	private SparseBooleanArray abiertas = new SparseBooleanArray();

	public SlideExpandableListAdapter(ListAdapter adapter, int toggle_button_id, int expandable_view_id) {
		this.adapter = adapter;
		this.toggle_button_id = toggle_button_id;
		this.expandable_view_id = expandable_view_id;
	}

	public int getCount() {
		return adapter.getCount();
	}

	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = adapter.getView(position, convertView, parent);
		final View expandable = v.findViewById(expandable_view_id);
		// Visibility is set from abiertas on every bind because row views are recycled; a position
		// never toggled reads false and stays hidden.
		expandable.setVisibility(abiertas.get(position) ? View.VISIBLE : View.GONE);
		// The listener is replaced on each bind, so a recycled row's button always refers to its
		// current position and its own expandable view.
		v.findViewById(toggle_button_id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				abiertas.put(position, !abiertas.get(position));
				expandable.setVisibility(abiertas.get(position) ? View.VISIBLE : View.GONE);
			}
		});
		return v;
	}
}
