/*
 * List adapter that shows each string in a rss_details row next to an icon chosen only by the
 * row's position. getView reuses a recycled row when one is passed in, otherwise it inflates the
 * layout, then sets the text and the drawable.
 */
package com.torralix.android.loterias;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class RssAdapter extends ArrayAdapter<String> {

    private ArrayList<String> items;

    /**
     * Keeps a reference to the same list given to the superclass, so getView reads whatever that
     * list holds. The first item, or "menor" when the list is empty, is written to the debug log.
     */
    public RssAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
            super(context, textViewResourceId, items);
            this.items = items;
            if (items.size()>0)
            	Log.d("LOT",items.get(0));
            else
            	Log.d("LOT","menor");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;

            // convertView is an already inflated row being recycled; inflating only when it is
            // null avoids building a new view for every row.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.rss_details, null);
            }

            String o = items.get(position);

            // A null item leaves the TextView with the text the recycled row already had.
            if (o != null) {
                    TextView tt = (TextView) v.findViewById(R.id.rssDetailsTextView);
                    tt.setText(o);
            }
            ImageView bandera=null;
            bandera = (ImageView)v.findViewById(R.id.iconBandera);
            // The icon ignores the row text. Positions 0 to 9 each map to a fixed game image, with
            // 6 and 7 both using lototurf, and position 10 and above use loteria.
            if (position==0){
            	bandera.setImageResource(R.drawable.euromillon);
            }else if (position==1){
            	bandera.setImageResource(R.drawable.primitiva);
            }else if (position==2){
            	bandera.setImageResource(R.drawable.bonoloto);
            }else if (position==3){
            	bandera.setImageResource(R.drawable.elgordo);
            }else if (position==4){
            	bandera.setImageResource(R.drawable.quiniela);
            }else if (position==5){
            	bandera.setImageResource(R.drawable.quinigol);
            }else if (position==6){
            	bandera.setImageResource(R.drawable.lototurf);
            }else if (position==7){
            	bandera.setImageResource(R.drawable.lototurf);
            }else if (position==8){
            	bandera.setImageResource(R.drawable.euroj);
            }else if (position==9){
            	bandera.setImageResource(R.drawable.l739);
            }else{
            	bandera.setImageResource(R.drawable.loteria);
            }
            

                    
            return v;
    }
    
}
