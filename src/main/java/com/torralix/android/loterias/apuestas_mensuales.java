package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class apuestas_mensuales extends Fragment {

	ListView apuestas;
	CheckBox arch_ant;
	CheckBox bonoloto;
	CheckBox eurojackpot;
	CheckBox euromillon;
	CheckBox gordo;
	CheckBox loteria;
	CheckBox lototurf;
	CheckBox once;
	CheckBox primitiva;
	CheckBox quiniela;
	CheckBox quinigol;
	CheckBox quintuple;
	CheckBox stn;
	CheckBox superonce;
	ImageView bt;
	ImageView ct;
	DatePicker fecha;
	
	ApuestaDBAdapter db;
	Cursor c;
	
	
	String link = "";
	String juego = "";
	/**
	 * Read by every handler below to choose between a plain save and the error branches; each
	 * handler resets it to false on its error path.
	 */
	boolean error=false;
	/**
	 * Day flags read by the handlers on the error path; each handler clears only the flags it
	 * reads.
	 */
	boolean eu_viernes=false;
	boolean eu_jueves=false;
	boolean eu_lunes=false;
	boolean eu_martes=false;
	boolean eu_miercoles=false;
	boolean eu_sabado = false;
	boolean eu_domingo = false;
	/**
	 * Every handler sets this back to false when it finishes, whatever the outcome.
	 */
	boolean bloqueado = false;
	ProgressDialog myProgressDialog = null;
	Apuesta a;
	String filtro;
	
	String id_comprobar;
	String combinacion_comprobar;
	
   	ArrayList<Apuesta> m_apuestas;
   	ArrayList<Apuesta> m_apuestas_c;
    ApuestaAdapter m_adapter;
    
	int desfase = 3;
	String premio;

	// Handlers below save the checked prize once a draw result arrives
	private Handler handler7 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	// With error set, the prize is still stored in every branch, even when no day flag is
        	// set; the day flag only picks which later day the message names.
        	if (error)
        	{
        		if (eu_lunes)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el martes", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			// Integer.valueOf throws NumberFormatException if id_comprobar is null or not
	   	 			// a decimal integer, so it must already hold the bet's numeric id here.
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();
        		}
        		else
        		if (eu_martes)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el miércoles", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
        		if (eu_miercoles)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el jueves", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
        		if (eu_jueves)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el viernes", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
        		if (eu_viernes)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el sábado", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
        		if (eu_sabado)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el domingo", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando mañana", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			        			
            	}

                // Day flags are cleared only on the error path, so a success leaves any flag as it
                // was for the next message.
                error=false;
                eu_lunes = false;
                eu_martes = false;
                eu_miercoles = false;
                eu_jueves = false;
                eu_viernes = false;
                eu_sabado = false;
                eu_domingo = false;
             } 
        	else
        	{
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	// On success premio is stored as it is, with no check of its format.
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       			
           	}
        	// Cleared on every path, failure paths included, so a finished check never leaves this
        	// flag set for the next one.
        	bloqueado = false;
		}
     
	};
	
	
	private Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	// Only the Monday, Tuesday and Wednesday flags are read here; in any other error state
        	// the failure message is shown and nothing is stored.
        	if (error)
        	{
        		if (eu_lunes)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el martes", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();
        		}
        		else
        		if (eu_martes)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el miércoles", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
        		if (eu_miercoles)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el viernes", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
                	Toast.makeText(getActivity(), "Escrutinio no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
            // Clears only the three flags this handler reads; the other day flags keep their
            // values.
            error=false;
            eu_lunes = false;
            eu_martes = false;
            eu_miercoles = false;
            }
        	else
        	{
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       	   			
            }
        	bloqueado = false;
		}
     
	};
	
	private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	if (error)
        	{
        		// Only the Friday flag leads to a save on the error path; any other error shows
        		// the failure message and stores nothing.
        		if (eu_viernes)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el sábado", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
        			Toast.makeText(getActivity(), "Escrutinio no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
                error=false;
        		eu_viernes = false;
               }
        	else
        	{
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       	   			
            }
        	bloqueado = false;
		}
     
	};
   
	private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	if (error)
        	{
        		// Same shape as handler3, but the follow-up message names Friday instead of
        		// Saturday.
        		if (eu_viernes)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el viernes", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
        			Toast.makeText(getActivity(), "Escrutinio no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
                error=false;
        		eu_viernes = false;
               }
        	else
        	{
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       	   			
            }
        	bloqueado = false;
		}
     
	};
	private Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	if (error)
        	{
        		// Only the Thursday flag leads to a save on the error path, and the message points
        		// to Sunday.
        		if (eu_jueves)
        		{
                	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
                   	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €.\nSigue comprobando el domingo", Toast.LENGTH_LONG).show();
	   	 			db.open();
	   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
	   	 			db.close();
	   	 			((apuestas)getActivity()).refreshInfo();       			
        		}
        		else
        			Toast.makeText(getActivity(), "Escrutinio no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
                error=false;
        		eu_jueves = false;
               }
        	else
        	{
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       	   			
            }
        	bloqueado = false;
		}
     
	};
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	// This handler reads no day flag, so an error here always means nothing is stored.
        	if (error)
        	{
        		Toast.makeText(getActivity(), "Escrutinio no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
        		error=false;
        	}
        	else
        	{
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       	
        	}
        	bloqueado = false;
	   	 }
     
	};

	
	/**
	 * Returns a fresh fragment with no arguments; nothing from this instance carries over.
	 */
	public apuestas_mensuales newInstance() {
				
        apuestas_mensuales pageFragment = new apuestas_mensuales();
        return pageFragment;
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
