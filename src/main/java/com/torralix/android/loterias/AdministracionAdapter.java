/*
 * Binds a list of Administracion objects to rows of the row_admin layout, one row per list
 * position. getView reuses a recycled row when one is offered and fills three text views from the
 * item. It also attaches two click handlers: one opens the dialer with the item's telefono, the
 * other opens a map search built from direccion and poblacion. The handlers capture final copies
 * of those strings on each call, so every bind reflects the item now at that position.
 */
package com.torralix.android.loterias;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class AdministracionAdapter extends ArrayAdapter<Administracion>{

    /**
     * This is the same list given to the ArrayAdapter superclass. getView indexes it directly, so
     * changes must go through this shared list for positions to stay in step with the superclass
     * count.
     */
    private ArrayList<Administracion> items;

    public AdministracionAdapter(Context context, int textViewResourceId, ArrayList<Administracion> items) {
	super(context, textViewResourceId, items);
            this.items = items;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	    View v = convertView;
            // A row is inflated only when there is no recycled one. A reused row still carries the
            // previous item's text and listeners until they are overwritten below.
            if (v == null) {
                    LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    //referenciamos al layout de la fila
                    v = vi.inflate(R.layout.row_admin, null);
            }
            Administracion o = items.get(position);
            // For a null item nothing is reset, so a recycled row is returned still showing
            // whatever it held before.
            if (o != null) {
            	    final String telefono = o.getTelefono();
            	    //vinculamos dichos objetos con su id correspondiente
                    TextView direc = (TextView) v.findViewById(R.id.tvDireccion);
                    TextView ciu = (TextView) v.findViewById(R.id.tvCiudad);
                    TextView ser = (TextView) v.findViewById(R.id.tvSeries);
                    //Obtenemos las instancias de ImageView desde el layout
                    ImageView phone = (ImageView)v.findViewById(R.id.btLlamar);
                    ImageView maps = (ImageView)v.findViewById(R.id.btMapa);
                    
                    // Joins the two fields with a plus sign, e.g. "A 1" and "B" give "A 1+B". That
                    // string becomes the query text after geo:0,0?q= in the map handler.
                    final String ir = o.getDireccion()+"+"+o.getPoblacion();
  
                    //Implementamos el evento clic del botón
                    phone.setOnClickListener(new View.OnClickListener() {
                    
		      @Override
		      public void onClick(View view) {
		         // ACTION_DIAL only opens the dialer with the number filled in; the user still has
		         // to place the call.
		         Intent intent = new Intent(android.content.Intent.ACTION_DIAL,
		         Uri.parse("tel:"+telefono));
		         view.getContext().startActivity(intent);
		      }
                    });
                    
                  //Implementamos el evento clic del botón
                    maps.setOnClickListener(new View.OnClickListener() {
                    
		      @Override
		      public void onClick(View view) {
		         Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
		         Uri.parse("geo:0,0?q="+ir));
		         view.getContext().startActivity(intent);
		      }
                    });                      
                    direc.setText(o.getDireccion());
                    // Shows the town followed by the province in parentheses, e.g. poblacion "B"
                    // and provincia "C" display as "B (C)".
                    ciu.setText(o.getPoblacion()+" ("+o.getProvincia()+")");

                    ser.setText(o.getSeries());                                                                 
            }
            return v;
  }
}
