package com.torralix.android.loterias;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the bets from getApuestasMes. Offers deleting all bets and checking bets of selected
 * games.
 */
public class apuestas_mensuales extends Fragment {
	
	Apuesta a;
	ApuestaAdapter m_adapter;
	ArrayList<Apuesta> m_apuestas;
	ImageView bt,ct; //Boton eliminar 
	ListView apuestas;
	ApuestaDBAdapter db;
	Cursor c;
	ArrayList<Apuesta> m_apuestas_c;
	/**
	 * Reassigned from a newly inflated dialog layout every time the check dialog opens.
	 */
	CheckBox bonoloto,primitiva,euromillon,gordo,quintuple,loteria,eurojackpot,quinigol,lototurf,once,quiniela,stn,superonce;
	String filtro;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.apuestas_mensuales, container, false);		
		apuestas = (ListView)view.findViewById(R.id.lvApuestas);
		bt = (ImageView)view.findViewById(R.id.BtnDelete);
		ct = (ImageView)view.findViewById(R.id.BtnComp);
		m_apuestas = new ArrayList<Apuesta>();
		// Must run after apuestas and m_apuestas are assigned, since muestraTodos uses both.
		muestraTodos();
		bt.setOnClickListener(new OnClickListener() {
			
		public void onClick(View v) {
			
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
		alt_bld.setMessage("¿Eliminar TODAS las apuestas?")
	       .setPositiveButton("SI", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	           	   
	        	   // Removes every stored bet through deleteAll, then has the host activity
	        	   // refresh. The cast assumes the fragment sits in an apuestas activity.
	        	   ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
	        	   db.open();
	        	   db.deleteAll();
	        	   db.close();
					
	        	   ((apuestas) getActivity()).refreshInfo();
	
	           }
	       })
 
	       .setNegativeButton("NO", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	           }
	       });

			AlertDialog alert = alt_bld.create();
			alert.setTitle("Loterías");
			alert.setIcon(R.drawable.ic_launcher);
			alert.show();
				
			}
		});
		
		ct.setOnClickListener(new OnClickListener() {
			
		public void onClick(View v) {

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_dialog_comprobar,(ViewGroup) getActivity().findViewById(R.id.layout_root));
		bonoloto = (CheckBox) layout.findViewById(R.id.cbBonoloto);
		primitiva = (CheckBox) layout.findViewById(R.id.cbPrimitiva);
		euromillon = (CheckBox) layout.findViewById(R.id.cbEuromillon);
		gordo = (CheckBox) layout.findViewById(R.id.cbGordo);
		quiniela = (CheckBox) layout.findViewById(R.id.cbQuiniela);
		quinigol = (CheckBox) layout.findViewById(R.id.cbQuinigol);
		loteria = (CheckBox) layout.findViewById(R.id.cbLoteria);
		quintuple = (CheckBox) layout.findViewById(R.id.cbQuintuple);	
		lototurf = (CheckBox) layout.findViewById(R.id.cbLototurf);
		once = (CheckBox) layout.findViewById(R.id.cbONCE);
		stn = (CheckBox) layout.findViewById(R.id.cb739);
		superonce = (CheckBox) layout.findViewById(R.id.cbSuper);
		eurojackpot = (CheckBox) layout.findViewById(R.id.cbEurojackpot);
		filtro="";
		

		   AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		    builder.setTitle(getActivity().getString(R.string.app_name))
		           .setView(layout)
		           .setCancelable(false)
		           .setIcon(R.drawable.ic_launcher)
		           .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {

		               dialog.cancel();

		                    }
		                })
		            .setPositiveButton("Comprobar", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		            	   
		       				// A new list on every check, so results from an earlier check never
		       				// carry over.
		       				m_apuestas_c = new ArrayList<Apuesta>();
		            	   
		        	   	db = new ApuestaDBAdapter(getActivity());
		        	   	db.open();
		        	   	m_apuestas_c.clear();

		        	   	ArrayList<String> sorteos = new ArrayList<String>();
		        	   	// These names are quoted into the filter as they are, so each must equal
		        	   	// the stored game name exactly, accents included. Check order only sets
		        	   	// their order in the list.
		        	   	if (bonoloto.isChecked()){sorteos.add("BonoLoto");}
		        	   	if (primitiva.isChecked()){sorteos.add("Primitiva");}
		        	   	if (euromillon.isChecked()){sorteos.add("Euromillón");}
		        	   	if (gordo.isChecked()){sorteos.add("El Gordo");}
		        	   	if (quiniela.isChecked()){sorteos.add("Quiniela");}
		        	   	if (quinigol.isChecked()){sorteos.add("Quinigol");}
		        	   	if (loteria.isChecked()){sorteos.add("Loteris");}
		        	   	if (quintuple.isChecked()){sorteos.add("Quíntuple");}
		        	   	if (lototurf.isChecked()){sorteos.add("Lototurf");}
		        	   	if (once.isChecked()){sorteos.add("Cupón Once");}
		        	   	if (eurojackpot.isChecked()){sorteos.add("Eurojackpot");}
		        	   	if (stn.isChecked()){sorteos.add("7/39");}
		        	   	if (superonce.isChecked()){sorteos.add("Super Once");}
		        	   	
		        	   	// Builds an SQL IN list from the checked games, e.g. BonoLoto and
		        	   	// Primitiva give "('BonoLoto','Primitiva')". Only the last entry closes
		        	   	// the parenthesis. With nothing checked the loop never runs and filtro
		        	   	// stays "(".
		        	   	filtro="(";

				            for(int i=0;i<sorteos.size();i++ ){
				            	if (i<sorteos.size()-1){
				            		filtro=filtro+"'"+sorteos.get(i)+"'"+",";
				                    }
				            	else
				            		{
				            		filtro=filtro+"'"+sorteos.get(i)+"')";
				            		}
				            }

		    					c = db.getApuestasComprobar(filtro);
		    					
		    		        	   if(c.getCount() > 0 && c.moveToFirst()) {
		    		        		  do {
		    			        		   Apuesta a = new Apuesta();

		    			        		   // Column indexes 0 to 9 must follow the column order
		    			        		   // returned by getApuestasComprobar.
		    			        		   a.setValorId(c.getString(0));
		    			        		   a.setJuego(c.getString(1));
		    			        		   a.setFecha(c.getString(2));
		    			        		   a.setMes(c.getString(3));
		    			        		   a.setAno(c.getString(4));
		    			        		   a.setCombinacion(c.getString(5));		    			        		   
		    			        		   a.setPrecio(c.getString(6));
		    			        		   a.setPremio(c.getString(7));
		    			        		   a.setSemanal(c.getString(8));	
		    			        		   a.setResu(c.getString(9));
		    			        		   
		    		        	            m_apuestas_c.add(a);
		    		        	        } while (c.moveToNext());

		        	   	}
		        	   db.close();
		        	   c.close();

		               	// Receives only the bets whose game was checked.
		               	compruebaTodos(m_apuestas_c);
		               
		                    }
		                });
		    AlertDialog alert = builder.create();
		    alert.show();
			
			}
		});
		return view;
	}	

	/**
	 * Reloads the list from getApuestasMes and installs a fresh adapter each call, so it can be
	 * called again after data changes.
	 */
	public void muestraTodos(){

		db = new ApuestaDBAdapter(getActivity());
		db.open();
		// Cleared first so repeated calls do not append duplicates.
		m_apuestas.clear();

		c = db.getApuestasMes();

		   if(c.getCount() > 0) {
		  
		       if (c.moveToFirst()) {
		        	do {
		        		   Apuesta a = new Apuesta();

		        		   // Column indexes 0 to 9 must follow the column order returned by
		        		   // getApuestasMes.
		        		   a.setValorId(c.getString(0));
		        		   a.setJuego(c.getString(1));
		        		   a.setFecha(c.getString(2));
		        		   a.setMes(c.getString(3));
		        		   a.setAno(c.getString(4));
		        		   a.setCombinacion(c.getString(5));		    			        		   
		        		   a.setPrecio(c.getString(6));
		        		   a.setPremio(c.getString(7));
		        		   a.setSemanal(c.getString(8));		    			        		   
		        		   a.setResu(c.getString(9));

		        		   m_apuestas.add(a);        	            
		        	    } while (c.moveToNext());

		        	}
		        }
		        db.close();
		        c.close();
		        
		       m_adapter = new ApuestaAdapter(getActivity(), R.layout.row_apuesta, m_apuestas);
		  
		        // Each row expands and collapses through these two ids, which must exist in
		        // row_apuesta.
		        apuestas.setAdapter(new SlideExpandableListAdapter(
		                m_adapter,
		                R.id.expandable_toggle_button,
		                R.id.expandable
		                ));

	}

	public void showAlertInfo() {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
        alt_bld.setMessage("Función no disponible todavía para este juego .\n\nEnvía tus sugerencias y comentarios a:\n\nsugerencias@correo.example")

		.setNegativeButton("Cerrar", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		
					}
				});

        	AlertDialog alert = alt_bld.create();
        	alert.setTitle("Loterias");
        	alert.setIcon(R.drawable.ic_launcher);
        	alert.show();
		
				}


}
