/*
 * Backs a list of lottery names in which each row shows a checkbox, a label and a game icon. The
 * checked state lives in a boolean array that the constructor seeds from the "alarmas" shared
 * preferences. getView reads that array to set each checkbox and writes to it when the user
 * toggles one. Row position is the only link between the list and the array, so the item order has
 * to match the preference order used in the constructor.
 */
package com.torralix.android.loterias;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class FiltroAdapter extends ArrayAdapter<String> {

	private ArrayList<String> items;
	/**
	 * Checked state per row, indexed by list position and sized for eleven rows, one per alarm
	 * preference.
	 */
	private boolean itemSelection[];

	public FiltroAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
		super(context, textViewResourceId, items);
		this.items = items;

		// Each slot is matched to a row only by position, so slot 0 (loteriaAlarm) drives the
		// first row and slot 10 (eurojackpotAlarm) the eleventh; missing keys read as unchecked.
		itemSelection = new boolean[11];

		// Comprueba que loterías estaban marcadas para recordar la selección
		SharedPreferences alarmas = context.getSharedPreferences("alarmas",
				Context.MODE_PRIVATE);
		itemSelection[0] = alarmas.getBoolean("loteriaAlarm", false);
		itemSelection[1] = alarmas.getBoolean("euromillonAlarm", false);
		itemSelection[2] = alarmas.getBoolean("primitivaAlarm", false);
		itemSelection[3] = alarmas.getBoolean("bonolotoAlarm", false);
		itemSelection[4] = alarmas.getBoolean("gordoAlarm", false);
		itemSelection[5] = alarmas.getBoolean("diarioAlarm", false);
		itemSelection[6] = alarmas.getBoolean("cuponazoAlarm", false);
		itemSelection[7] = alarmas.getBoolean("fdsAlarm", false);
		itemSelection[8] = alarmas.getBoolean("stnAlarm", false);
		itemSelection[9] = alarmas.getBoolean("superonceAlarm", false);
		itemSelection[10] = alarmas.getBoolean("eurojackpotAlarm", false);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// A recycled row is reused when one is passed in; only a fresh row is inflated from
		// row_filter.
		if (v == null) {
			LayoutInflater vi;
			vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.row_filter, null);
		}

		// A new holder is built on every call, so the view lookups run again even for recycled
		// rows.
		final ViewHolder holder = new ViewHolder();

		final String i = items.get(position);
		if (i != null) {

			holder.chkItem = (CheckBox) v.findViewById(R.id.cbFilter);
			holder.bandera = (ImageView) v.findViewById(R.id.iconBandera);
			// The listener is replaced before setChecked below. On a recycled row the programmatic
			// check therefore fires this row's listener, which stores the value it just read back
			// into the same slot rather than into the slot of the row's earlier position.
			holder.chkItem
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							itemSelection[position] = holder.chkItem
									.isChecked();
						}
					});

			holder.index = (TextView) v.findViewById(R.id.tvMarketFilter);

			holder.chkItem.setChecked(itemSelection[position]);

			holder.index.setText(i);
			if (holder.bandera != null) {
				// The icon is chosen by an exact, case-sensitive match on the label. Several
				// spellings map to the same drawable, and any unmatched label falls back to the
				// loteria icon.
				if (i.equals("Lotería Nacional"))
					holder.bandera.setImageResource(R.drawable.loteria);
				else if (i.equals("BonoLoto"))
					holder.bandera.setImageResource(R.drawable.bonoloto);
				else if (i.equals("Bonoloto"))
					holder.bandera.setImageResource(R.drawable.bonoloto);
				else if (i.equals("Euromillones"))
					holder.bandera.setImageResource(R.drawable.euromillon);
				else if (i.equals("La Primitiva"))
					holder.bandera.setImageResource(R.drawable.primitiva);
				else if (i.equals("El Gordo"))
					holder.bandera.setImageResource(R.drawable.elgordo);
				else if (i.equals("La Quiniela"))
					holder.bandera.setImageResource(R.drawable.quiniela);
				else if (i.equals("El Quinigol"))
					holder.bandera.setImageResource(R.drawable.quinigol);
				else if (i.equals("Quíntuple Plus"))
					holder.bandera.setImageResource(R.drawable.lototurf);
				else if (i.equals("Quintuple Plus"))
					holder.bandera.setImageResource(R.drawable.lototurf);
				else if (i.equals("Lototurf"))
					holder.bandera.setImageResource(R.drawable.lototurf);
				else if (i.equals("Fin de Semana"))
					holder.bandera.setImageResource(R.drawable.once);
				else if (i.equals("7/39"))
					holder.bandera.setImageResource(R.drawable.l739);
				else if (i.equals("Super Once"))
					holder.bandera.setImageResource(R.drawable.supero);
				else if (i.equals("Cuponazo"))
					holder.bandera.setImageResource(R.drawable.once);
				else if (i.equals("Cupón Diario"))
					holder.bandera.setImageResource(R.drawable.once);
				else if (i.equals("Eurojackpot"))
					holder.bandera.setImageResource(R.drawable.euroj);
				else if (i.equals("Extraordinario"))
					holder.bandera.setImageResource(R.drawable.once);
				else if (i.equals("Gordo Navidad"))
					holder.bandera.setImageResource(R.drawable.loteria_nav);
				else if (i.equals("Sorteo del Niño"))
					holder.bandera.setImageResource(R.drawable.loteria);
				else
					holder.bandera.setImageResource(R.drawable.loteria);
			}
		}
		v.setTag(holder);
		return v;
	}

	public static class ViewHolder {

		public ImageView bandera;
		public CheckBox chkItem;
		public TextView index;
	}
}
