/*
 * Lists the stored bets from getApuestasMes in an expandable list and checks them against draw
 * results one bet at a time. The check dialog fills m_apuestas_c for the ticked games.
 * compruebaTodos removes the first bet, turns its date into yyyymmdd in link, sets juego and
 * starts that game's AsyncTask. Each task writes premio, error and the eu_ day flags in the
 * background, then dismisses the shared progress dialog and messages a Handler. That handler
 * stores premio with setPremio, clears bloqueado and calls compruebaTodos for the next bet, so
 * link and juego must be set before every execute.
 */
package com.torralix.android.loterias;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

// AsyncTasks that fetch lottery results and compare them with the user's bet.
/**
 * Lists the bets from getApuestasMes. Offers deleting all bets and checking bets of selected
 * games.
 *
 * Fragment listing bets in rows. Each row can be archived, deleted, edited, repeated on a new
 * date, or checked against draw results.
 *
 * Each inner task fetches a draw for link and juego, compares it with one stored bet, and leaves
 * the outcome in premio and error for the handler.
 *
 * The background tasks write premio, error and the ticket fields, and the handlers read them after
 * the message arrives. The one progress dialog field is shared by every task.
 *
 * Fragment for the monthly bets. Holds an AsyncTask that checks the results of the
 * week's draws against a bet and adds up the prize won on each day.
 */
public class apuestas_mensuales extends Fragment {

	/**
	 * Gets its adapter from muestraTodos, which wraps a new ApuestaAdapter in a
	 * SlideExpandableListAdapter on every reload. The list is never notified of changes; a reload
	 * replaces its adapter outright.
	 */
	ListView apuestas;
	/**
	 * Rebound to the checkbox of the repeat dialog each time that dialog is built. When it is
	 * checked as Guardar is pressed, the bet being repeated is archived right after its copy is
	 * inserted, while the same database adapter is still open.
	 */
	CheckBox arch_ant;
	/**
	 * The thirteen game checkboxes are rebound to a newly inflated dialog on every press of ct and
	 * are read only by that dialog's Comprobar button. Each ticked box adds its exact game string
	 * to the list that becomes the SQL IN filter, in the fixed order the button tests them.
	 */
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
	/**
	 * Delete-all image. Its listener asks for confirmation first, and only the SI button removes
	 * rows.
	 */
	ImageView bt;
	/**
	 * Check image. Its listener opens the game selection dialog whose Comprobar button builds the
	 * queue and starts the checking run.
	 */
	ImageView ct;
	/**
	 * DatePicker of the repeat dialog, read only in its Guardar listener. Its month is zero-based,
	 * so the stored date text and resu both add one to it, while the month name switch uses it as
	 * it is.
	 */
	DatePicker fecha;
	
	/**
	 * Given a new ApuestaDBAdapter by muestraTodos and by the Comprobar button, and closed in both
	 * places before any task starts. The handlers and the row buttons make local adapters instead,
	 * so this field is not shared with them.
	 */
	ApuestaDBAdapter db;
	/**
	 * Cursor reused by muestraTodos and by the Comprobar button. Each copies every row into new
	 * Apuesta objects and closes the cursor before going on.
	 */
	Cursor c;
	
	
	/**
	 * Source for the last of the seven draws. The other six sources arrive through params, but
	 * this one is read from the field, so it must be set before the task runs.
	 * link feeds the draw checked by the Super task and the second draw of the STN task. juego is
	 * passed to every parser.
	 */
	String link = "";
	/**
	 * Game code handed to each parser. compruebaTodos and the row check button set "3", "13",
	 * "18", "17", "16", "14", "2", "1", "27", "22" or "19" from the game string; the "Cupón Once"
	 * branch picks "10", "11" or "12" from the weekday, and muestraTodosOnce chooses its prize
	 * table by that suffix.
	 */
	String juego = "";
	/**
	 * Read by every handler below to choose between a plain save and the error branches; each
	 * handler resets it to false on its error path.
	 * Each draw sets this true before its length check and clears it only when its list is long
	 * enough. After a full run it therefore reflects only the last draw. Any exception inside the
	 * try also leaves it true.
	 */
	boolean error=false;
	/**
	 * Day flags read by the handlers on the error path; each handler clears only the flags it
	 * reads.
	 * The eu_ flags are written from the background thread as the task moves from one draw to the
	 * next. Each step sets one flag and clears the one before it. eu_domingo is set last, and
	 * nothing clears it when a new run starts.
	 */
	boolean eu_viernes=false;
	boolean eu_jueves=false;
	boolean eu_lunes=false;
	boolean eu_martes=false;
	boolean eu_miercoles=false;
	boolean eu_sabado = false;
	boolean eu_domingo = false;
	/**
	 * Set by compruebaTodos while one bet is being checked. Every handler sets this back to false
	 * when it finishes, whatever the outcome, and goes on with the next bet of m_apuestas_c.
	 */
	boolean bloqueado = false;
	/**
	 * Each task's onPreExecute stores a new dialog here and its onPostExecute dismisses whatever
	 * the field holds at that moment. This only works while one task runs at a time, which
	 * compruebaTodos keeps by starting the next task only after a handler clears bloqueado.
	 */
	ProgressDialog myProgressDialog = null;
	/**
	 * The cursor loops in onCreateView and muestraTodos each declare their own local Apuesta a, so
	 * they do not write this field.
	 */
	Apuesta a;
	/**
	 * SQL IN list built in the Comprobar button. Ticking "Quiniela" and "7/39" gives
	 * "('Quiniela','7/39')", because the button adds games in a fixed order. It is reset to an
	 * empty string each time the check dialog opens.
	 */
	String filtro;
	
	/**
	 * Row id of the bet being checked, copied from params[0] inside doInBackground. Every handler
	 * passes Integer.valueOf of it to setPremio, so a non-numeric id would throw
	 * NumberFormatException on the handler's thread, after the task had already finished.
	 */
	String id_comprobar;
	/**
	 * Stored combination text copied from params[1]. Each task strips its own separators, such as
	 * "   R:", "   E:" or "   S:", and then splits on single spaces, so the position of every
	 * token depends on that exact spacing.
	 */
	String combinacion_comprobar;
	
   	/**
   	 * Rows shown in the list. muestraTodos clears and refills this same object, and the
   	 * ApuestaAdapter built on it reads rows from it by position.
   	 */
   	ArrayList<Apuesta> m_apuestas;
   	/**
   	 * Queue of bets still to check. compruebaTodos removes the bet at index 0 before starting its
   	 * task, so the list shrinks to empty as the run proceeds. The Comprobar button swaps in a new
   	 * list, and every handler passes this field, not a saved copy, back to compruebaTodos.
   	 */
   	ArrayList<Apuesta> m_apuestas_c = new ArrayList<Apuesta>();
    /**
     * Row adapter rebuilt by muestraTodos; the ListView gets it through the expandable wrapper,
     * not directly.
     */
    ApuestaAdapter m_adapter;
    
	int desfase = 3;
	// Holds the accumulated weekly prize being summed day by day
	String premio;

	// Handlers below save the checked prize once a draw result arrives
	private Handler handler7 = new Handler() {
        // Finishes a muestraTodosSuperSemanal run. Both paths store premio; error only decides
        // whether the toast names a day to resume from and whether the day flags are cleared
        // afterwards. The else-if chain tests the flags in day order and takes the first one that
        // is set.
        @Override
        public void handleMessage(Message msg) {
        	// That task sets one flag after each of its seven draws whether or not the list was
        	// long enough, so on error the flag tells how far the run got. An exception while
        	// parsing the third draw leaves eu_martes set; premio then holds the rounded sum of
        	// the first two draws, and the toast names "miércoles".
        	if (error)
        	{
        		if (eu_lunes)
        		{
                	// A local adapter shadows the db field here, so the field used by muestraTodos
                	// and the check dialog is left untouched while a run is going on.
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

                // All seven flags are cleared only on this error path. After a run with error
                // false they keep their last values, which is why eu_domingo can still be true
                // when the next weekly run begins.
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
               	// error false means the seventh draw's list was long enough; premio then holds the
               	// seven-draw total and is stored with the short toast.
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       			
           	}
        	// Must come before compruebaTodos. With bloqueado still true its while loop would not
        	// run, and the rest of m_apuestas_c would never be started.
        	bloqueado = false;
        	// Starts the next queued bet, if any remain. With an empty queue the loop body never
        	// runs and the chain stops here.
        	compruebaTodos(m_apuestas_c);
		}
     
	};
	
	
	private Handler handler4 = new Handler() {
        // Finishes a muestraBonoLotoSemanal run of four draws. In that task a flag is set only
        // when its draw's list is long enough, and the next successful draw clears it and sets the
        // following one, so on error the flag shows the last draw that parsed.
        @Override
        public void handleMessage(Message msg) {
        	if (error)
        	{
        		// Example: the first two draws parse and the third list is short. eu_martes is
        		// then set and error true, and premio holds the truncated sum of the two parsed
        		// draws, which is saved with a toast naming the day to resume from.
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
            // Clears only the three flags that muestraBonoLotoSemanal writes.
            error=false;
            eu_lunes = false;
            eu_martes = false;
            eu_miercoles = false;
            }
        	else
        	{
               	// Reached when the draw on the stored date parsed; premio then holds the four-draw
               	// total.
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       	   			
            }
        	// Every handler ends with this pair, so a failed check still unlocks the queue and the
        	// run moves on to the next bet.
        	bloqueado = false;
        	compruebaTodos(m_apuestas_c);
		}
     
	};
	
	private Handler handler3 = new Handler() {
        // Finishes a muestraPrimitivaSemanal run of two draws. eu_viernes set on error means the
        // earlier draw parsed and the draw on the stored date did not, so the earlier amount alone
        // is saved.
        @Override
        public void handleMessage(Message msg) {
        	if (error)
        	{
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
                // Clears the one flag that the Primitiva weekly task writes.
                error=false;
        		eu_viernes = false;
               }
        	else
        	{
               	// error false: the draw on the stored date parsed, and premio holds the rounded
               	// two-draw sum.
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       	   			
            }
        	bloqueado = false;
        	compruebaTodos(m_apuestas_c);
		}
     
	};
   
	private Handler handler2 = new Handler() {
        // Finishes a muestraEuromillonSemanal run with the same two-draw logic as handler3.
        // eu_viernes is set by the earlier draw, three days before the stored date, and cleared
        // when the later draw parses.
        @Override
        public void handleMessage(Message msg) {
        	if (error)
        	{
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
        		// Cleared so that a later weekly check of this game starts without a stale flag.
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
        	compruebaTodos(m_apuestas_c);
		}
     
	};
	private Handler handler5 = new Handler() {
        // Finishes a muestraTodosSTNSemanal run. That task sets eu_jueves before its second draw
        // whatever the first gave, so on error this handler takes the save branch and stores the
        // sum of whatever both draws produced.
        @Override
        public void handleMessage(Message msg) {
        	if (error)
        	{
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
        		// Cleared so the next weekly 7/39 check starts without the flag.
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
        	compruebaTodos(m_apuestas_c);
		}
     
	};
	private Handler handler = new Handler() {
        // Finishes every single-draw task. On error it only shows the toast and leaves the stored
        // amount as it was; otherwise it stores premio. No day flags are read.
        @Override
        public void handleMessage(Message msg) {
        	if (error)
        	{
        		Toast.makeText(getActivity(), "Escrutinio no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
        		// Only error is reset here, since single-draw tasks write no day flags.
        		error=false;
        	}
        	else
        	{
               	// A local adapter opens, stores premio for id_comprobar and closes before the host
               	// activity is refreshed.
               	ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
               	Toast.makeText(getActivity(), "Premio guardado: " + premio + " €", Toast.LENGTH_SHORT).show();
   	 			db.open();
   	 			db.setPremio(Integer.valueOf(id_comprobar).intValue(), premio);
   	 			db.close();
   	 			((apuestas)getActivity()).refreshInfo();       	
        	}
        	// Unlock, then continue with the queue, as in the other handlers.
        	bloqueado = false;
        	compruebaTodos(m_apuestas_c);
	   	 }
     
	};

	
	/**
	 * Instance method that returns a new fragment with no arguments; nothing from this instance is
	 * carried over.
	 */
	public apuestas_mensuales newInstance() {
				
        apuestas_mensuales pageFragment = new apuestas_mensuales();
        return pageFragment;
    }
	
	
	/**
	 * Adds nothing to the Fragment default.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflates the layout, finds the list and the two images, loads the list and wires both
	 * images. m_apuestas is created before muestraTodos, which calls clear on it, so this order is
	 * required.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.apuestas_mensuales, container, false);		
		apuestas = (ListView)view.findViewById(R.id.lvApuestas);
		bt = (ImageView)view.findViewById(R.id.BtnDelete);
		ct = (ImageView)view.findViewById(R.id.BtnComp);
		m_apuestas = new ArrayList<Apuesta>();
		muestraTodos();
		// Asks before deleting every bet; only SI changes anything.
		bt.setOnClickListener(new OnClickListener() {
			
		public void onClick(View v) {
			
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
		alt_bld.setMessage("¿Eliminar TODAS las apuestas?")
	       .setPositiveButton("SI", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        	           	   
	        	   // deleteAll runs on a local adapter, then the host activity, which must be an
	        	   // apuestas for the cast to succeed, gets refreshInfo. This fragment does not
	        	   // reload its own list here.
	        	   ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
	        	   db.open();
	        	   db.deleteAll();
	        	   db.close();
					
	        	   ((apuestas) getActivity()).refreshInfo();
	
	           }
	       })
 
	       .setNegativeButton("NO", new DialogInterface.OnClickListener() {
	           // NO does nothing beyond the dialog closing.
	           public void onClick(DialogInterface dialog, int id) {
	           }
	       });

			// Title and icon are set on the built dialog before it is shown.
			AlertDialog alert = alt_bld.create();
			alert.setTitle("Loterías");
			alert.setIcon(R.drawable.ic_launcher);
			alert.show();
				
			}
		});
		
		// Builds the game selection dialog. The checkbox fields are rebound to this new layout on
		// every press, so only the dialog currently shown is read.
		ct.setOnClickListener(new OnClickListener() {
			
		public void onClick(View v) {

		// Inflated against the activity's layout_root view, as the repeat dialog is.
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
		// filtro starts empty and is only filled when Comprobar is pressed with at least one box
		// ticked.
		filtro="";
		

		   AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		    // setCancelable(false) keeps the back key from closing the dialog; only Cancelar or
		    // Comprobar end it.
		    builder.setTitle(getActivity().getString(R.string.app_name))
		           .setView(layout)
		           .setCancelable(false)
		           .setIcon(R.drawable.ic_launcher)
		           .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {

		               // cancel closes the dialog without touching the queue or the database.
		               dialog.cancel();

		                    }
		                })
		            .setPositiveButton("Comprobar", new DialogInterface.OnClickListener() {
		               // Builds a new queue from the database for the ticked games and starts the
		               // checking run.
		               public void onClick(DialogInterface dialog, int id) {
		            	   
		       				// A new list replaces m_apuestas_c, so if a run is still going, its
		       				// handler reads this new queue next.
		       				m_apuestas_c = new ArrayList<Apuesta>();
		            	   
		        	   	// The db field is opened here and closed either by the early return below
		        	   	// or after the cursor loop.
		        	   	db = new ApuestaDBAdapter(getActivity());
		        	   	db.open();
		        	   	m_apuestas_c.clear();

		        	   	// Each string must match the stored game column exactly, accents included,
		        	   	// because it goes into the IN list as written.
		        	   	ArrayList<String> sorteos = new ArrayList<String>();
		        	   	if (bonoloto.isChecked()){sorteos.add("BonoLoto");}
		        	   	if (primitiva.isChecked()){sorteos.add("Primitiva");}
		        	   	if (euromillon.isChecked()){sorteos.add("Euromillón");}
		        	   	if (gordo.isChecked()){sorteos.add("El Gordo");}
		        	   	if (quiniela.isChecked()){sorteos.add("Quiniela");}
		        	   	if (quinigol.isChecked()){sorteos.add("Quinigol");}
		        	   	if (loteria.isChecked()){sorteos.add("Loteria");}
		        	   	if (quintuple.isChecked()){sorteos.add("Quíntuple");}
		        	   	if (lototurf.isChecked()){sorteos.add("Lototurf");}
		        	   	if (once.isChecked()){sorteos.add("Cupón Once");}
		        	   	if (eurojackpot.isChecked()){sorteos.add("Eurojackpot");}
		        	   	if (stn.isChecked()){sorteos.add("7/39");}
		        	   	if (superonce.isChecked()){sorteos.add("Super Once");}
		        	   	
		        	   	// Builds an SQL IN list from the checked games, e.g. BonoLoto and
		        	   	// Primitiva give "('BonoLoto','Primitiva')". Only the last entry closes
		        	   	// the parenthesis. With nothing checked nothing is checked.
		        	   	if (sorteos.isEmpty()) { db.close(); return; }
		        	   	filtro="(";

				            // With a single ticked game, index 0 is also the last index, so the
				            // result is "('Quinigol')".
				            for(int i=0;i<sorteos.size();i++ ){
				            	if (i<sorteos.size()-1){
				            		filtro=filtro+"'"+sorteos.get(i)+"'"+",";
				                    }
				            	else
				            		{
				            		filtro=filtro+"'"+sorteos.get(i)+"')";
				            		}
				            }

		    					// Rows are queued in the order getApuestasComprobar returns them,
		    					// and compruebaTodos checks them in that order.
		    					c = db.getApuestasComprobar(filtro);
		    					
		    		        	   // getCount and moveToFirst guard the loop, so an empty result
		    		        	   // leaves the queue empty and compruebaTodos then does nothing.
		    		        	   if(c.getCount() > 0 && c.moveToFirst()) {
		    		        		  do {
		    			        		   Apuesta a = new Apuesta();

		    			        		   // Columns are read by index: 0 id, 1 game string, 2
		    			        		   // date text, 3 month, 4 year, 5 combination, 6 price, 7
		    			        		   // stored amount, 8 the weekly flag later compared with
		    			        		   // "0" and "1", and 9 resu. muestraTodos reads the same
		    			        		   // order.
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
		        	   // Both the adapter and the cursor are closed before any task starts.
		        	   db.close();
		        	   c.close();

		               	// If a run is already going, bloqueado is true and this call does nothing
		               	// at once; the running task's handler picks up the new queue when it calls
		               	// compruebaTodos.
		               	compruebaTodos(m_apuestas_c);
		               
		                    }
		                });
		    // AlertDialog buttons close the dialog after their listener returns.
		    AlertDialog alert = builder.create();
		    alert.show();
			
			}
		});
		return view;
	}	

	/**
	 * Public so the archive button can reload the list. Copies every row from getApuestasMes into
	 * m_apuestas and installs a new adapter; nothing is merged with the previous contents.
	 */
	public void muestraTodos(){

		db = new ApuestaDBAdapter(getActivity());
		db.open();
		// Cleared before the query so removed or archived rows disappear from the list.
		m_apuestas.clear();

		c = db.getApuestasMes();

		   // The nested getCount and moveToFirst checks leave the list empty when no rows come
		   // back; the adapter is still rebuilt below.
		   if(c.getCount() > 0) {
		  
		       if (c.moveToFirst()) {
		        	do {
		        		   Apuesta a = new Apuesta();

		        		   // Same column order as the loop in the Comprobar button.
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
		        // Adapter and cursor are closed once the list is complete.
		        db.close();
		        c.close();
		        
		       // A new ApuestaAdapter on the refilled list; getView inflates the same row layout
		       // for rows it cannot recycle.
		       m_adapter = new ApuestaAdapter(getActivity(), R.layout.row_apuesta, m_apuestas);
		  
		        // The wrapper is given the ids of the toggle button and of the expandable area
		        // inside each row.
		        apuestas.setAdapter(new SlideExpandableListAdapter(
		                m_adapter,
		                R.id.expandable_toggle_button,
		                R.id.expandable
		                ));

	}

	/**
	 * Dialog with a single Cerrar button, shown for a game string that has no checking branch,
	 * such as "Loteria".
	 */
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
	

	//Recorre el array de apuestas y va pasando a las AsyncTask una por una la combinación y fecha para que traiga el bote ganado
	public void compruebaTodos(ArrayList<Apuesta> apuestas) {	
		// cont is never incremented. Removing the bet at index 0 moves the next one into that
		// slot, so index 0 always holds the next bet to check.
		int cont=0;
		int index=0;
		
		// Loops only while the queue is unlocked. Starting a task locks it, so normally one bet is
		// started per call; a bet without a checking branch unlocks it again and the loop moves
		// straight on to the next one.
		while (cont<apuestas.size() && !this.bloqueado) {			
			Apuesta o = apuestas.get(cont);
			if(!this.bloqueado)
			{	
				// Removed before its task starts, so the handler's later call to compruebaTodos
				// does not pick it up again.
				apuestas.remove(cont);
				// Set before execute and reset by the handler once the task's result has been
				// handled.
				bloqueado = true;
														
				// Each branch converts the stored text "d/m/yyyy", with an optional " (Semanal)"
				// suffix, into yyyymmdd. Day "5" and month "3" are padded to "05" and "03" and the
				// year is put first, giving the year followed by "0305".
				if(o.getJuego().equals("El Gordo"))
				{																				
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					// Expects day, month and year separated by slashes. Text with fewer parts
					// throws ArrayIndexOutOfBoundsException at parte_fecha[1] or parte_fecha[2],
					// after the bet was removed and bloqueado set.
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];	
				
					// Both fields must be written before execute, because the task reads them only
					// from the fields.
					link = fecha_trans; juego = "3";
					
					// params[0] is the row id and params[1] the combination; this branch always
					// checks a single draw.
					new muestraTodos().execute(o.getValorId(),o.getCombinacion());							
					
				}
				else if(o.getJuego().equals("Quiniela"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
					
					link = fecha_trans; juego = "13";
					
					// Code "13"; muestraQuiniela compares fourteen tokens by position plus a
					// fifteenth.
					new muestraQuiniela().execute(o.getValorId(),o.getCombinacion());					
				}
				else if(o.getJuego().equals("Quinigol"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
					
					link = fecha_trans; juego = "18";
					
					// Code "18"; muestraQuinigol compares six tokens by position.
					new muestraQuinigol().execute(o.getValorId(),o.getCombinacion());						
				}
				else if(o.getJuego().equals("Quíntuple"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
					
					link = fecha_trans; juego = "17";
					
					// Code "17"; single draw only.
					new muestraQuintuple().execute(o.getValorId(),o.getCombinacion());	
				}
				else if(o.getJuego().equals("Lototurf"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
	
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];

					link = fecha_trans; juego = "16";
					
					// Code "16"; single draw only, and the price is not passed.
					new muestraLototurf().execute(o.getValorId(),o.getCombinacion());	
				}
				else if(o.getJuego().equals("Euromillón"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
	
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];

					link = fecha_trans; juego = "14";
					
					// getSemanal "0" checks only the stored date; any other value also checks the
					// draw three days earlier. A null weekly flag would throw here.
					if(o.getSemanal().equals("0"))	
						new muestraEuromillonSencillo().execute(o.getValorId(),o.getCombinacion());
					else
					{
						// Calendar.getInstance keeps the current time of day and only year, month
						// and day are set. The month is zero-based, hence the minus one.
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						// Calendar.add carries over month and year: day 2 of month 3 minus three
						// days lands near the end of month 2, so mes becomes "02".
						someDay.add(Calendar.DATE,  -3);
						
						
						String mes="";						
						
						// Maps the zero-based month to two digits, 0 to "01" through 11 to "12".
						// The default leaves mes empty.
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						// Pads days 1 to 9 with a zero so the text always has eight characters.
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_martes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link2 = fecha_martes;
								
									
						// link keeps the stored date and is checked second; the earlier date
						// travels as params[2].
						new muestraEuromillonSemanal().execute(o.getValorId(),o.getCombinacion(), link2);
					}
				}
				else if(o.getJuego().equals("BonoLoto"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
	
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];

					link = fecha_trans; juego = "2";
					
					// The weekly path here checks four draws: the stored date and the three days
					// before it.
					if(o.getSemanal().equals("0"))	
						new muestraBonoLotoSencillo().execute(o.getValorId(),o.getCombinacion());
					else
					{
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						// First offset: two days back from the stored date.
						someDay.add(Calendar.DATE,  -2);
						
						String mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_miercoles=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link2 = fecha_miercoles;
									
						// The same Calendar moves one more day, so this is three days before the
						// stored date.
						someDay.add(Calendar.DATE,  -1);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_martes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link3 = fecha_martes;
						
						// And once more, four days before it.
						someDay.add(Calendar.DATE,  -1);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_lunes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link4 = fecha_lunes;
											
						// params[2] to params[4] carry the dates two, three and four days back.
						// The task checks them from the oldest, link4, up to link, so its flags
						// move forward day by day.
						new muestraBonoLotoSemanal().execute(o.getValorId(),o.getCombinacion(), link2, link3, link4);	
						
					}
				}
				else if(o.getJuego().equals("Primitiva"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
	
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];
					
					link = fecha_trans; juego = "1";
					
					// The weekly path here adds one draw, two days before the stored date.
					if(o.getSemanal().equals("0"))	
						new muestraPrimiSencillo().execute(o.getValorId(),o.getCombinacion());
					else
					{
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -2);
						
						String mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_jueves=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link2 = fecha_jueves;
									
						// params[2] is the earlier date; link is checked second.
						new muestraPrimitivaSemanal().execute(o.getValorId(),o.getCombinacion(), link2);	
						
					}
				}
				else if(o.getJuego().equals("Eurojackpot"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";	
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
									
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];	
					
					link = fecha_trans; juego = "27";
					
					// Code "27"; single draw only, with no weekly path.
					new muestraTodosEuroj().execute(o.getValorId(),o.getCombinacion());	
				}	
				else if(o.getJuego().equals("Super Once"))
				{					
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
									
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];	
					
					link = fecha_trans; juego = "22";
									
					// The single-draw task also gets getPrecio as params[2], the base for its
					// multiplier table.
					if(o.getSemanal().equals("0"))	
						new muestraTodosSuper().execute(o.getValorId(),o.getCombinacion(),o.getPrecio());
					else
					{
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						// Unlike the four-draw branch above, every offset below resets the
						// Calendar to the stored date before subtracting, so offsets 1 to 6 are
						// measured from the stored date.
						someDay.add(Calendar.DATE,  -1);
						
						String mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_sabado=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link2 = fecha_sabado;
										
						// Reset to the stored date, then two days back.
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -2);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_viernes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link3 = fecha_viernes;
				
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						// Reset, then three days back.
						someDay.add(Calendar.DATE,  -3);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_jueves=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link4 = fecha_jueves;
										
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						// Reset, then four days back.
						someDay.add(Calendar.DATE,  -4);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_miercoles=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link5 = fecha_miercoles;
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						// Reset, then five days back.
						someDay.add(Calendar.DATE,  -5);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_martes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link6 = fecha_martes;
																
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						// Reset, then six days back.
						someDay.add(Calendar.DATE,  -6);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_lunes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link7 = fecha_lunes;
										
						// Passed oldest first: params[3] is six days back (link7) through
						// params[8] one day back (link2). The stored date stays in link and is
						// checked seventh.
						new muestraTodosSuperSemanal().execute(o.getValorId(),o.getCombinacion(), o.getPrecio(), link7, link6, link5, link4, link3, link2);	
										
					}
				}
				else if(o.getJuego().equals("7/39"))
				{					
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
									
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];	
					
					link = fecha_trans; juego = "19";
									
					// The weekly path here adds the draw three days before the stored date.
					if(o.getSemanal().equals("0"))	
						new muestraTodosSTN().execute(o.getValorId(),o.getCombinacion());
					else
					{
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -3);
						
						String mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_martes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link2 = fecha_martes;
										
						// params[2] is the earlier date; link is checked second.
						new muestraTodosSTNSemanal().execute(o.getValorId(),o.getCombinacion(), link2);	
						
					}
				}
				else if(o.getJuego().equals("Cupón Once"))
				{					
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
									
					// This branch has no weekly path; juego depends on the day of the week
					// instead.
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];			
					
					Calendar someDay=Calendar.getInstance();
					
					someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
					
					// Calendar.DAY_OF_WEEK uses SUNDAY = 1, FRIDAY = 6 and SATURDAY = 7.
					int dayInNumber = someDay.get(Calendar.DAY_OF_WEEK);
					link = fecha_trans;
					// Saturday and Sunday give "12", Friday gives "11" and any other day "10";
					// muestraTodosOnce chooses its prize table by this suffix.
					if(dayInNumber == 7 || dayInNumber == 1)
						juego = "12";
					else if(dayInNumber==6)juego = "11";
					else juego = "10";
					
							
					new muestraTodosOnce().execute(o.getValorId(),o.getCombinacion());	
				}
				else
				{					
					// No branch for this game: unlock so the loop goes straight on to the next
					// bet, and show the notice. Several such bets open one dialog each.
					bloqueado = false;
					showAlertInfo();				
				}
			}
	
			// null until a check has shown its dialog, as when the first ticked bet is a Lotería one
			if (myProgressDialog != null && !bloqueado) myProgressDialog.dismiss();
			index++;
		}	
		
	}

	/***Adaptador de ListView***/
	class ApuestaAdapter extends ArrayAdapter<Apuesta> {
		/**
		 * The same list object the ArrayAdapter was built with; getView reads positions from it
		 * directly.
		 */
		private ArrayList<Apuesta> items;
		/**
		 * Context from the constructor, used for the database adapters in the archive and delete
		 * buttons.
		 */
		private Context context;

		/**
		 * The list given here is also handed to the ArrayAdapter superclass, so both read the same
		 * rows.
		 */
		public ApuestaAdapter(Context context, int textViewResourceId, ArrayList<Apuesta> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			this.context = context;
		}

		/**
		 * Holds the row's views for one getView call. A new holder is made on every call and set
		 * as the view's tag at the end.
		 */
		public class ViewHolder {
			TextView combinacion;
			TextView nombre;
			TextView resultado;
			ImageView borrar, archivar, repetir, bandera, comprobar, editar;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Inflates only when no recycled view is given.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_apuesta, null);
			}
			final ViewHolder holder = new ViewHolder();
			final Apuesta o = items.get(position);
			// A null item leaves the view as it came, with whatever a recycled row showed.
			if (o != null) {
				holder.nombre = (TextView) v.findViewById(R.id.tvCombinacion);
				holder.borrar = (ImageView) v.findViewById(R.id.btBorrar);
				holder.archivar = (ImageView) v.findViewById(R.id.btArchivar);
				holder.repetir = (ImageView) v.findViewById(R.id.btRepetir);
				holder.editar = (ImageView) v.findViewById(R.id.btEditar);
				holder.comprobar = (ImageView) v.findViewById(R.id.btComprobar);
				holder.combinacion = (TextView) v.findViewById(R.id.tvApuesta);
				holder.bandera = (ImageView) v.findViewById(R.id.iconBandera);
				holder.resultado = (TextView) v.findViewById(R.id.tvPremios);

				if (holder.nombre != null) {
					// Title is the game string, " - ", and the stored date text, suffix included.
					holder.nombre.setText(o.getJuego() + " - " + o.getFecha());
				}
				if (holder.resultado != null) {
					// Shows the stored price and amount text, each followed by €.
					holder.resultado.setText("Precio: " + o.getPrecio() + "€ - Premios: " + o.getPremio() + "€");
				}
				if (holder.combinacion != null) {
					holder.combinacion.setText("" + o.getCombinacion());
				}
				// Icon by game string. "Quíntuple" uses the same drawable as "Lototurf", and an
				// unknown game leaves the icon a recycled row already had.
				if (holder.bandera != null) {
					if (o.getJuego().equals("Loteria")) {
						holder.bandera.setImageResource(R.drawable.loteria);
					} else if (o.getJuego().equals("BonoLoto")) {
						holder.bandera.setImageResource(R.drawable.bonoloto);
					} else if (o.getJuego().equals("Euromillón")) {
						holder.bandera.setImageResource(R.drawable.euromillon);
					} else if (o.getJuego().equals("Primitiva")) {
						holder.bandera.setImageResource(R.drawable.primitiva);
					} else if (o.getJuego().equals("El Gordo")) {
						holder.bandera.setImageResource(R.drawable.elgordo);
					} else if (o.getJuego().equals("Quiniela")) {
						holder.bandera.setImageResource(R.drawable.quiniela);
					} else if (o.getJuego().equals("Quinigol")) {
						holder.bandera.setImageResource(R.drawable.quinigol);
					} else if (o.getJuego().equals("Quíntuple")) {
						holder.bandera.setImageResource(R.drawable.lototurf);
					} else if (o.getJuego().equals("Lototurf")) {
						holder.bandera.setImageResource(R.drawable.lototurf);
					} else if (o.getJuego().equals("7/39")) {
						holder.bandera.setImageResource(R.drawable.l739);
					} else if (o.getJuego().equals("Super Once")) {
						holder.bandera.setImageResource(R.drawable.supero);
					} else if (o.getJuego().equals("Cupón Once")) {
						holder.bandera.setImageResource(R.drawable.once);
					} else if (o.getJuego().equals("Eurojackpot")) {
						holder.bandera.setImageResource(R.drawable.euroj);
					}
				}

				// Archiving sets the flag to 1 and reloads this fragment's list through
				// muestraTodos, while delete and repeat call the host's refreshInfo instead.
				holder.archivar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
						alt_bld.setMessage("¿Archivar apuesta?").setPositiveButton("SI",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										ApuestaDBAdapter db = new ApuestaDBAdapter(context);
										db.open();
										// Integer.valueOf on the stored id; a non-numeric id
										// throws.
										db.setArchivada(Integer.valueOf(o.getValorId()), 1);
										db.close();
										muestraTodos();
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
				holder.borrar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
						alt_bld.setMessage("¿Eliminar apuesta?").setPositiveButton("SI",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										ApuestaDBAdapter db = new ApuestaDBAdapter(context);
										db.open();
										// delete takes the id string as stored.
										db.delete(o.getValorId());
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
				// Starts an editor activity chosen by game string. Any string not listed,
				// "Eurojackpot" included, opens editar_euroj.
				holder.editar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// Extras: sorteo is the game string, id the row id and resd always "0".
						Bundle b = new Bundle();
						b.putString("sorteo", o.getJuego());
						b.putString("id", o.getValorId());
						b.putString("resd", "0");
						Intent me;
						if (o.getJuego().equals("BonoLoto")) {
							me = new Intent(getActivity(), editar_bono_primi.class);
						} else if (o.getJuego().equals("Primitiva")) {
							me = new Intent(getActivity(), editar_primi.class);
						} else if (o.getJuego().equals("El Gordo")) {
							me = new Intent(getActivity(), editar_gordo.class);
						} else if (o.getJuego().equals("Lototurf")) {
							me = new Intent(getActivity(), editar_lototurf.class);
						} else if (o.getJuego().equals("Quíntuple")) {
							me = new Intent(getActivity(), editar_quintuple.class);
						} else if (o.getJuego().equals("Loteria")) {
							me = new Intent(getActivity(), editar_loteria.class);
						} else if (o.getJuego().equals("Quinigol")) {
							me = new Intent(getActivity(), editar_quinigol.class);
						} else if (o.getJuego().equals("Quiniela")) {
							me = new Intent(getActivity(), editar_quiniela.class);
						} else if (o.getJuego().equals("Euromillón")) {
							me = new Intent(getActivity(), editar_euro.class);
						} else if (o.getJuego().equals("7/39")) {
							me = new Intent(getActivity(), editar_739.class);
						} else if (o.getJuego().equals("Super Once")) {
							me = new Intent(getActivity(), editar_superonce.class);
						} else if (o.getJuego().equals("Cupón Once")) {
							me = new Intent(getActivity(), editar_cupon.class);
						} else {
							me = new Intent(getActivity(), editar_euroj.class);
						}
						me.putExtras(b);
						// Started from the fragment with request code 0.
						startActivityForResult(me, 0);
					}
				});
				// Opens a dialog to copy this bet to a new date, optionally archiving the
				// original.
				holder.repetir.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						LayoutInflater inflater = getActivity().getLayoutInflater();
						View layout = inflater.inflate(R.layout.custom_dialog_repetir,
								(ViewGroup) getActivity().findViewById(R.id.layout_root));
						// Fields rebound to this dialog's views so the Guardar listener reads the
						// right ones.
						fecha = (DatePicker) layout.findViewById(R.id.dpFecha);
						arch_ant = (CheckBox) layout.findViewById(R.id.cbSemanal);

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
								.setPositiveButton("Guardar", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int id) {
										final int yearForWeek = fecha.getYear();
										final int monthForWeek = fecha.getMonth();
										final int dayForWeek = fecha.getDayOfMonth();

										// DatePicker months are zero-based, as GregorianCalendar
										// expects.
										GregorianCalendar cal = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);
										int dayInNumber = cal.get(GregorianCalendar.DAY_OF_WEEK);
										// A weekly "Euromillón" or "BonoLoto" bet must be dated on
										// DAY_OF_WEEK 6 (Friday) and a weekly "Primitiva" on 7
										// (Saturday). Otherwise a toast asks for the right day and
										// nothing is inserted. Single bets and other games accept
										// any date.
										if ((o.getSemanal().equals("1") && dayInNumber != 6 && o.getJuego().equals("Euromillón")) ||
												(o.getSemanal().equals("1") && dayInNumber != 6 && o.getJuego().equals("BonoLoto")) ||
												(o.getSemanal().equals("1") && dayInNumber != 7 && o.getJuego().equals("Primitiva"))) {
											if (o.getJuego().equals("Primitiva")) {
												Toast.makeText(getActivity(), "Selecciona la fecha del sorteo del sábado", Toast.LENGTH_SHORT).show();
											} else {
												Toast.makeText(getActivity(), "Selecciona la fecha del sorteo del viernes", Toast.LENGTH_SHORT).show();
											}
										} else {
											// Guardamos la nueva apuesta
											String fecha_sorteo = fecha.getDayOfMonth() + "/" + (fecha.getMonth() + 1) + "/" + fecha.getYear();
											// The stored date built above is "d/m/yyyy" without
											// padding, the form compruebaTodos splits later; mes
											// gets the month name for the month column.
											String mes = "";
											switch (fecha.getMonth()) {
												case 0:
													mes = "Enero";
													break;
												case 1:
													mes = "Febrero";
													break;
												case 2:
													mes = "Marzo";
													break;
												case 3:
													mes = "Abril";
													break;
												case 4:
													mes = "Mayo";
													break;
												case 5:
													mes = "Junio";
													break;
												case 6:
													mes = "Julio";
													break;
												case 7:
													mes = "Agosto";
													break;
												case 8:
													mes = "Septiembre";
													break;
												case 9:
													mes = "Octubre";
													break;
												case 10:
													mes = "Noviembre";
													break;
												case 11:
													mes = "Diciembre";
													break;
											}

											// Every check strips this suffix again before
											// splitting the date.
											if (o.getSemanal().equals("1")) {
												// Es semanal, añadimos (Semanal) al día
												fecha_sorteo += " (Semanal)";
											}

											// Month and day are padded here so resu is yyyymmdd:
											// month 3 and day 5 give the year followed by "0305".
											String mes_s = "";
											if ((fecha.getMonth() + 1) < 10) {
												mes_s = "0" + (fecha.getMonth() + 1);
											} else {
												mes_s = "" + (fecha.getMonth() + 1);
											}
											String dia_s = "";
											if ((fecha.getDayOfMonth()) < 10) {
												dia_s = "0" + (fecha.getDayOfMonth());
											} else {
												dia_s = "" + (fecha.getDayOfMonth());
											}
											String resu = (fecha.getYear() + mes_s + dia_s);

											ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
											db.open();
											// Inserts a copy with the same game, combination,
											// price and weekly flag, a stored amount of "0", resu,
											// and "0" for the last three values.
											db.insertApuesta(o.getJuego(), fecha_sorteo, mes, "" + fecha.getYear(), o.getCombinacion(), o.getPrecio(), "0", o.getSemanal(), resu, "0", "0", "0");
											// The original is archived only after the insert and
											// before close.
											if (arch_ant.isChecked()) {
												db.setArchivada(Integer.valueOf(o.getValorId()), 1);
											}
											db.close();
											((apuestas) getActivity()).refreshInfo();
										}
									}
								});
						AlertDialog alert = builder.create();
						alert.show();
					}
				});

				// Checks only this bet, with the same per-game dispatch as compruebaTodos, but
				// without removing it from a queue or setting bloqueado. The handler that gets its
				// result still clears bloqueado and calls compruebaTodos with m_apuestas_c
				// afterwards.
				holder.comprobar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						Bundle b = new Bundle();
						b.putString("sorteo", o.getJuego());
						b.putString("id", o.getValorId());
						b.putString("resd", "0");
						if (o.getJuego().equals("El Gordo")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String _fecha = parte_fecha[2] + "-" + parte_fecha[1] + "-" + parte_fecha[0];
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							// Only fecha_trans goes into link; the padding is the same as in
							// compruebaTodos.
							link = fecha_trans;
							juego = "3";
							new muestraTodos().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Quiniela")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "13";
							new muestraQuiniela().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Quinigol")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "18";
							new muestraQuinigol().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Quíntuple")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "17";
							new muestraQuintuple().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Lototurf")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "16";
							new muestraLototurf().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Euromillón")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "14";

							// "0" checks only the stored date; any other weekly value adds the
							// draw three days earlier.
							if (o.getSemanal().equals("0")) {
								new muestraEuromillonSencillo().execute(o.getValorId(), o.getCombinacion());
							} else {
								// La fecha de la base de datos es del viernes, pero se comprueba también el de los martes.
								Calendar c;
								String dia;
								String mes = "";
								String fecha_martes = "";

								c = Calendar.getInstance();
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								// For add, DAY_OF_MONTH and DATE are the same field, so this
								// matches the minus three in compruebaTodos.
								c.add(Calendar.DAY_OF_MONTH, -3);

								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_martes = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link2 = fecha_martes;

								// The earlier date goes as params[2]; link keeps the stored date.
								new muestraEuromillonSemanal().execute(o.getValorId(), o.getCombinacion(), link2);
							}
						} else if (o.getJuego().equals("BonoLoto")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "2";
							if (o.getSemanal().equals("0")) {
								new muestraBonoLotoSencillo().execute(o.getValorId(), o.getCombinacion());
							} else {
								// La fecha de la base de datos es del viernes, pero se comprueban también los días anteriores.
								String fecha_miercoles = "";

								Calendar c;
								String dia;
								String mes = "";

								c = Calendar.getInstance();
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								// Two days back, then one more day for each date below, as in
								// compruebaTodos.
								c.add(Calendar.DAY_OF_MONTH, -2);

								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_miercoles = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link2 = fecha_miercoles;

								// Restamos un día más
								c.add(Calendar.DAY_OF_MONTH, -1);
								mes = "";
								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								String link3 = c.get(Calendar.YEAR) + "" + mes + "" + dia;

								// Restamos un día más
								c.add(Calendar.DAY_OF_MONTH, -1);
								mes = "";
								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								String fecha_lunes = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link4 = fecha_lunes;

								// Same parameter order as compruebaTodos: two, three, then four
								// days back.
								new muestraBonoLotoSemanal().execute(o.getValorId(), o.getCombinacion(), link2, link3, link4);
							}
						} else if (o.getJuego().equals("Primitiva")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "1";

							if (o.getSemanal().equals("0")) {
								new muestraPrimiSencillo().execute(o.getValorId(), o.getCombinacion());
							} else {
								// La fecha de la base de datos es del sabado, pero se comprueba también el jueves.
								String fecha_jueves = "";

								Calendar c;
								String dia;
								String mes = "";

								c = Calendar.getInstance();
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								// Two days back for the extra weekly draw.
								c.add(Calendar.DAY_OF_MONTH, -2);

								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_jueves = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link2 = fecha_jueves;
								new muestraPrimitivaSemanal().execute(o.getValorId(), o.getCombinacion(), link2);
							}
						} else if (o.getJuego().equals("Eurojackpot")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "27";
							new muestraTodosEuroj().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Super Once")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "22";

							// The single and weekly paths match the "Super Once" branch of
							// compruebaTodos.
							if (o.getSemanal().equals("0")) {
								new muestraTodosSuper().execute(o.getValorId(), o.getCombinacion(), o.getPrecio());
							} else {
								String fecha_sabado = "";
								String fecha_viernes = "";
								String fecha_jueves = "";
								String fecha_miercoles = "";
								String fecha_martes = "";
								String fecha_lunes = "";

								Calendar c;
								String dia;
								String mes = "";


								// SABADO
								c = Calendar.getInstance();
								// Each date below resets c to the stored date before subtracting,
								// for offsets 1 to 6.
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								c.add(Calendar.DAY_OF_MONTH, -1);
								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_sabado = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link_sabado = fecha_sabado;

								// VIERNES
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								c.add(Calendar.DAY_OF_MONTH, -2);
								mes = "";
								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_viernes = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link_viernes = fecha_viernes;

								// JUEVES
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								c.add(Calendar.DAY_OF_MONTH, -3);
								mes = "";
								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_jueves = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link_jueves = fecha_jueves;

								// MIERCOLES
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								c.add(Calendar.DAY_OF_MONTH, -4);
								mes = "";
								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_miercoles = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link_miercoles = fecha_miercoles;

								// MARTES
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								c.add(Calendar.DAY_OF_MONTH, -5);
								mes = "";
								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_martes = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link_martes = fecha_martes;

								// LUNES
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								c.add(Calendar.DAY_OF_MONTH, -6);
								mes = "";
								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_lunes = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link_lunes = fecha_lunes;
								// Same order as compruebaTodos: six days back first, one day back
								// last.
								new muestraTodosSuperSemanal().execute(o.getValorId(), o.getCombinacion(), o.getPrecio(), link_lunes, link_martes, link_miercoles, link_jueves, link_viernes, link_sabado);
							}
						} else if (o.getJuego().equals("7/39")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							link = fecha_trans;
							juego = "19";

							if (o.getSemanal().equals("0")) {
								new muestraTodosSTN().execute(o.getValorId(), o.getCombinacion());
							} else {
								// Se comprueba también el sorteo de tres días antes.
								String fecha_martes = "";

								Calendar c;
								String dia;
								String mes = "";

								c = Calendar.getInstance();
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								// Three days back for the extra weekly draw.
								c.add(Calendar.DAY_OF_MONTH, -3);

								switch (c.get(GregorianCalendar.MONTH)) {
									case 0:
										mes = "01";
										break;
									case 1:
										mes = "02";
										break;
									case 2:
										mes = "03";
										break;
									case 3:
										mes = "04";
										break;
									case 4:
										mes = "05";
										break;
									case 5:
										mes = "06";
										break;
									case 6:
										mes = "07";
										break;
									case 7:
										mes = "08";
										break;
									case 8:
										mes = "09";
										break;
									case 9:
										mes = "10";
										break;
									case 10:
										mes = "11";
										break;
									case 11:
										mes = "12";
										break;
								}
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_martes = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link2 = fecha_martes;

								new muestraTodosSTNSemanal().execute(o.getValorId(), o.getCombinacion(), link2);
							}
						} else if (o.getJuego().equals("Cupón Once")) {
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							String parte_fecha[] = fecha_b.split("/");
							if (parte_fecha[0].length() == 1) {
								parte_fecha[0] = "0" + parte_fecha[0];
							}
							if (parte_fecha[1].length() == 1) {
								parte_fecha[1] = "0" + parte_fecha[1];
							}
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];

							Calendar c = Calendar.getInstance();
							c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
							// Same weekday rule as in compruebaTodos.
							int dayInNumber = c.get(GregorianCalendar.DAY_OF_WEEK);
							if (dayInNumber == 7 || dayInNumber == 1) {
								link = fecha_trans;
								juego = "12";
							} else if (dayInNumber == 6) {
								link = fecha_trans;
								juego = "11";
							} else {
								link = fecha_trans;
								juego = "10";
							}
							new muestraTodosOnce().execute(o.getValorId(), o.getCombinacion());
						} else {
							// No task is started, so bloqueado and the queue are untouched.
							showAlertInfo();
						}
					}
				});
			}

			// getView builds a new holder on each call rather than reading this tag back.
			v.setTag(holder);
			return v;
		}
	}
	
	/**
	 * Checks a weekly bet of five numbers and two extras: first the draw in params[2], three days
	 * before the stored date, then the draw in link. Both amounts are added and truncated to cents
	 * before handler2 gets the message.
	 */
	private class muestraEuromillonSemanal extends AsyncTask<String, Float, Integer>
	{   
		@Override
		protected
		void onPreExecute() 
		{
			// Stores the new dialog in the shared field; it stays up until onPostExecute.
			myProgressDialog = ProgressDialog.show(getActivity(),
						"Cargando", "Obteniendo datos...", true);
		}
		@Override
		protected
		void onPostExecute(Integer bytes) 
		{	
			// Dismissed before the message is posted, so when the handler starts the next task its
			// onPreExecute can replace the field.
			myProgressDialog.dismiss();
			handler2.sendEmptyMessage(0);
		}

		@Override
		protected
		Integer doInBackground(String... params) {
			
			
			// Shared fields written from the background thread; the handler reads them once the
			// message arrives.
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String link2="";
			link2=params[2];
			int counter=0;
			int counter_e=0;
			// Reset so a previous bet's amount cannot carry over into this one.
			premio="0.0";
			String premio2="0.0";
			
			try
			{
				// juego is "14" here, set by the caller before execute.
				BonolotoParser saxparser = new BonolotoParser(link2, juego);
				ArrayList<String> news = new ArrayList<String>();
				news = saxparser.parse();
				// Set before the size check and cleared only if the list is long enough.
				error=true;
				
				// More than 29 entries are required before any entry is read.
				if(news.size()>29)
				{
					error=false;
					// Marks that the earlier draw parsed; handler2 uses it if the later draw then
					// fails.
					eu_viernes=true;
					
					// Entries 0 to 4 hold the five drawn numbers and entries 5 and 6 the two
					// extras.
					String resultado[]={"","","","",""};
					String soles[]={"",""};
					
					resultado[0]=news.get(0);
					resultado[1]=news.get(1);
					resultado[2]=news.get(2);
					resultado[3]=news.get(3);
					resultado[4]=news.get(4);
					soles[0]=news.get(5);
					soles[1]=news.get(6);
					
					// Removing "   E:" joins both parts, so "4 15 23 38 45   E: 2 9" becomes seven
					// tokens, numbers at 0 to 4 and extras at 5 and 6. Tokens must equal the
					// parsed text exactly, so "04" would not match "4".
					String[] comb_r=combinacion_comprobar.replace("   E:", "").split(" ");
					
						// Each drawn extra is compared with both played extras; with distinct
						// values on each side counter_e ends between 0 and 2.
						for(int i=0;i<2;i++)
						{
							for(int j=0;j<2;j++)
							{
								if(soles[i].equals(comb_r[j+5]))
								{
									counter_e++;
								}
							}
						}
						// Same all-pairs count for the five numbers, giving 0 to 5 when no value
						// repeats.
						for(int i=0;i<5;i++)
						{
							for(int j=0;j<5;j++)
							{
								if(comb_r[i].equals(resultado[j]))
								{
									counter++;
								}
							}
						}
						
						// Key such as "4+1": numbers hit, then extras hit.
						String c_c=counter+"+"+counter_e;
						
						
						// Keys map to even entries 8 to 32. Each amount loses its thousands dots
						// and has its decimal comma turned into a dot, so "1.234,56" becomes
						// "1234.56"; any other key gives "0.0".
						if(c_c.equals("5+2"))
						{
							premio=news.get(8);
							premio=premio.replace(".", "");
							premio=premio.replace(",", ".");
						}else
						{
							if(c_c.equals("5+1"))
							{
								premio=news.get(10);
								premio=premio.replace(".", "");
								premio=premio.replace(",", ".");
							}else
							{
								if(c_c.equals("5+0"))
								{
									premio=news.get(12);
									premio=premio.replace(".", "");
									premio=premio.replace(",", ".");
								}else
								{
									if(c_c.equals("4+2"))
									{
										premio=news.get(14);
										premio=premio.replace(".", "");
										premio=premio.replace(",", ".");
									}else
									{
										if(c_c.equals("4+1"))
										{
											premio=news.get(16);
											premio=premio.replace(".", "");
											premio=premio.replace(",", ".");
										}else
										{
											if(c_c.equals("4+0"))
											{
												premio=news.get(18);
												premio=premio.replace(".", "");
												premio=premio.replace(",", ".");
											}else
											{
												if(c_c.equals("3+2"))
												{
													premio=news.get(20);
													premio=premio.replace(".", "");
													premio=premio.replace(",", ".");
												}else
												{
													if(c_c.equals("2+2"))
													{
														premio=news.get(22);
														premio=premio.replace(".", "");
														premio=premio.replace(",", ".");
													}else
													{
														if(c_c.equals("3+1"))
														{
															premio=news.get(24);
															premio=premio.replace(".", "");
															premio=premio.replace(",", ".");
														}else
														{
															if(c_c.equals("3+0"))
															{
																premio=news.get(26);
																premio=premio.replace(".", "");
																premio=premio.replace(",", ".");
															}else
															{
																if(c_c.equals("1+2"))
																{
																	premio=news.get(28);
																	premio=premio.replace(".", "");
																	premio=premio.replace(",", ".");
																}else
																{
																	if(c_c.equals("2+1"))
																	{
																		premio=news.get(30);
																		premio=premio.replace(".", "");
																		premio=premio.replace(",", ".");
																	}else
																	{
																		if(c_c.equals("2+0"))
																		{
																			premio=news.get(32);
																			premio=premio.replace(".", "");
																			premio=premio.replace(",", ".");
																		}else{premio="0.0";}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					
					
				}
				// Counters restart so the second draw is counted from zero.
				counter=0;
				counter_e=0;
				
				// Second draw: the stored date in link.
				BonolotoParser saxparser1 = new BonolotoParser(link, juego);
				ArrayList<String> news2 = new ArrayList<String>();
				news2 = saxparser1.parse();
				error=true;
				
				if(news2.size()>29)
				{
					error=false;
					// Cleared once the later draw parses, so error false always comes with a clear
					// flag.
					eu_viernes=false;
					
					String resultado[]={"","","","",""};
					String soles[]={"",""};
					resultado[0]=news2.get(0);
					resultado[1]=news2.get(1);
					resultado[2]=news2.get(2);
					resultado[3]=news2.get(3);
					resultado[4]=news2.get(4);
					soles[0]=news2.get(5);
					soles[1]=news2.get(6);
					
					String[] comb_r=combinacion_comprobar.replace("   E:", "").split(" ");
					
						for(int i=0;i<2;i++)
						{
							for(int j=0;j<2;j++)
							{
								if(soles[i].equals(comb_r[j+5]))
								{
									counter_e++;
								}
							}
						}
						for(int i=0;i<5;i++)
						{
							for(int j=0;j<5;j++)
							{
								if(comb_r[i].equals(resultado[j]))
								{
									counter++;
								}
							}
						}
						String c_c=counter+"+"+counter_e;
						
						
						if(c_c.equals("5+2"))
						{
							premio2=news2.get(8);
							premio2=premio2.replace(".", "");
							premio2=premio2.replace(",", ".");
						}else
						{
							if(c_c.equals("5+1"))
							{
								premio2=news2.get(10);
								premio2=premio2.replace(".", "");
								premio2=premio2.replace(",", ".");
							}else
							{
								if(c_c.equals("5+0"))
								{
									premio2=news2.get(12);
									premio2=premio2.replace(".", "");
									premio2=premio2.replace(",", ".");
								}else
								{
									if(c_c.equals("4+2"))
									{
										premio2=news2.get(14);
										premio2=premio2.replace(".", "");
										premio2=premio2.replace(",", ".");
									}else
									{
										if(c_c.equals("4+1"))
										{
											premio2=news2.get(16);
											premio2=premio2.replace(".", "");
											premio2=premio2.replace(",", ".");
										}else
										{
											if(c_c.equals("4+0"))
											{
												premio2=news2.get(18);
												premio2=premio2.replace(".", "");
												premio2=premio2.replace(",", ".");
											}else
											{
												if(c_c.equals("3+2"))
												{
													premio2=news2.get(20);
													premio2=premio2.replace(".", "");
													premio2=premio2.replace(",", ".");
												}else
												{
													if(c_c.equals("2+2"))
													{
														premio2=news2.get(22);
														premio2=premio2.replace(".", "");
														premio2=premio2.replace(",", ".");
													}else
													{
														if(c_c.equals("3+1"))
														{
															premio2=news2.get(24);
															premio2=premio2.replace(".", "");
															premio2=premio2.replace(",", ".");
														}else
														{
															if(c_c.equals("3+0"))
															{
																premio2=news2.get(26);
																premio2=premio2.replace(".", "");
																premio2=premio2.replace(",", ".");
															}else
															{
																if(c_c.equals("1+2"))
																{
																	premio2=news2.get(28);
																	premio2=premio2.replace(".", "");
																	premio2=premio2.replace(",", ".");
																}else
																{
																	if(c_c.equals("2+1"))
																	{
																		premio2=news2.get(30);
																		premio2=premio2.replace(".", "");
																		premio2=premio2.replace(",", ".");
																	}else
																	{
																		if(c_c.equals("2+0"))
																		{
																			premio2=news2.get(32);
																			premio2=premio2.replace(".", "");
																			premio2=premio2.replace(",", ".");
																		}else{premio2="0.0";}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					
					
				}
				
				// premio still holds "0.0" if the first list was short.
				double q = Double.valueOf(premio);
				double c = Double.valueOf(premio2);
				
				q = q + c;
				
				// Truncates rather than rounds: 4.456 becomes 445.6, then 445, then 4.45.
				double factor = Math.pow(10, 2);
				q = q*factor;
				q = Math.floor(q);
				q = q /factor;
				
				premio=String.valueOf(q);
				
			}catch(Exception e)
			{
				// Any exception, from parsing or from an entry the list lacks, ends the work here
				// with error true and premio as it stood.
				error=true;
			}
			
			
			return null;
		}
		
	}
	
	/**
	 * Checks a weekly bet of six numbers across four draws, oldest first: params[4] four days
	 * back, params[3] three, params[2] two, then link. Each amount is added to premio with
	 * truncation to cents, and handler4 gets the message.
	 */
	private class muestraBonoLotoSemanal extends AsyncTask<String, Float, Integer>
	{   
		@Override
		protected
		void onPreExecute() 
		{
			myProgressDialog = ProgressDialog.show(getActivity(),
						"Cargando", "Obteniendo datos...", true);
		}
		@Override
		protected
		void onPostExecute(Integer bytes) 
		{	
			myProgressDialog.dismiss();
			handler4.sendEmptyMessage(0);
		}

		@Override
		protected
		Integer doInBackground(String... params) {
			
			
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String link2="";
			String link3="";
			String link4="";
			link2=params[2];
			link3=params[3];
			link4=params[4];
			// r_c becomes "1" when one of the six played numbers equals entry 6 of the list; it is
			// reset between draws.
			String r_c="0";
			int counter=0;
			
			premio="0.0";
			String premio2="0.0";
			String premio3="0.0";
			String premio4="0.0";
			
			try
			{
				// First draw is link4, the oldest date.
				BonolotoParser saxparser = new BonolotoParser(link4, juego);
				ArrayList<String> news = new ArrayList<String>();
				news = saxparser.parse();
				
				
				
				// After removing "   R:" and "   J:", tokens 0 to 5 are the six numbers and token
				// 6 the extra value; anything after that becomes later tokens, which are not read.
				String[] comb_r=combinacion_comprobar.replace("   R:", "").replace("   J:", "").split(" ");
				error=true;
				
				// More than 18 entries are needed before entries up to 17 are read.
				if(news.size()>18)
				{
					error=false;
					// eu_lunes marks the first parsed draw; the next successful draw clears it.
					eu_lunes=true;
					
					if(comb_r[6].equals(news.get(8)))
					{
					}
					
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news.get(6)))
						{
							r_c="1";
						}
					}
					// counter counts played numbers found among entries 0 to 5.
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news.get(j)))
							{
								counter++;
							}
						}
					}
					// Key such as "5+1"; only the five-hit case looks at r_c.
					String c_c=counter+"+"+r_c;
					
					// startsWith lets "6+0" and "6+1" share entry 9, and likewise both four-hit
					// and both three-hit keys; under three hits the amount is "0.0".
					if(c_c.startsWith("6"))
					{
						premio=news.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio=news.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio=news.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio=news.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio=news.get(17);
									}else{premio="0.0";}
								}
							}
						}
					}
					
					
				}
				// Runs even when the list was short: "0.0" loses its dot and becomes "00", which
				// Double.valueOf still reads as zero.
				premio=premio.replace(".", "");
				premio=premio.replace(",", ".");
				counter=0;
				r_c="0";
				
				// Second draw, three days back.
				BonolotoParser saxparser1 = new BonolotoParser(link3, juego);
				ArrayList<String> news2 = new ArrayList<String>();
				news2 = saxparser1.parse();
				
				
				error=true;
				
				if(news2.size()>18)
				{
					// Flags move on only when this draw parses: eu_lunes off, eu_martes on.
					eu_lunes=false;
					eu_martes=true;
					error=false;
					
					if(comb_r[6].equals(news2.get(8)))
					{
					}
					
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news2.get(6)))
						{
							r_c="1";
						}
					}
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news2.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c=counter+"+"+r_c;
					
					if(c_c.startsWith("6"))
					{
						premio2=news2.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio2=news2.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio2=news2.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio2=news2.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio2=news2.get(17);
									}else{premio2="0.0";}
								}
							}
						}
					}
					
					
				}
				premio2=premio2.replace(".", "");
				premio2=premio2.replace(",", ".");
				// Adds the second amount and truncates to cents: 3.0 plus 1.755 is 4.755, which
				// becomes 475.5, then 475, then 4.75.
				double q = Double.valueOf(premio);
				double c = Double.valueOf(premio2);
				q = q + c;
				
				double factor = Math.pow(10, 2);
				q = q*factor;
				q = Math.floor(q);
				q = q/factor;
				
				premio=String.valueOf(q);
				counter=0;
				r_c="0";
				
				// Third draw, two days back.
				BonolotoParser saxparser2 = new BonolotoParser(link2, juego);
				ArrayList<String> news3 = new ArrayList<String>();
				news3 = saxparser2.parse();
				
				
				error=true;
				
				if(news3.size()>18)
				{
					// Flags move on only if this draw parses: eu_martes off, eu_miercoles on.
					eu_martes=false;
					eu_miercoles=true;
					error=false;
					
					if(comb_r[6].equals(news3.get(8)))
					{
					}
					
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news3.get(6)))
						{
							r_c="1";
						}
					}
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news3.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c=counter+"+"+r_c;
					
					if(c_c.startsWith("6"))
					{
						premio3=news3.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio3=news3.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio3=news3.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio3=news3.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio3=news3.get(17);
									}else{premio3="0.0";}
								}
							}
						}
					}
					
					
				}
				premio3=premio3.replace(".", "");
				premio3=premio3.replace(",", ".");
				q = Double.valueOf(premio);
				c = Double.valueOf(premio3);
				q = q + c;
				
				factor = Math.pow(10, 2);
				q = q*factor;
				q = Math.floor(q);
				q = q/factor;
				
				premio=String.valueOf(q);
				counter=0;
				r_c="0";
				
				// Last draw: the stored date in link.
				BonolotoParser saxparser3 = new BonolotoParser(link, juego);
				ArrayList<String> news4 = new ArrayList<String>();
				news4 = saxparser3.parse();
				
				error=true;
				
				if(news4.size()>18)
				{
					// The final successful draw clears eu_miercoles and sets no new flag, so
					// handler4 sees no flag together with error false.
					eu_miercoles=false;
					error=false;
					
					String r_de_verdad;
					// This compares token 6 with the drawn reintegro, news4.get(7). It is used only
					// as a fallback when the number and bonus counts win nothing.
					if(comb_r[6].equals(news4.get(7)))
					{
						r_de_verdad="1";
					}else
					{
						r_de_verdad="0";
					}
					
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news4.get(6)))
						{
							r_c="1";
						}
					}
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news4.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c=counter+"+"+r_c;
					
					if(c_c.startsWith("6"))
					{
						premio4=news4.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio4=news4.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio4=news4.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio4=news4.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio4=news4.get(17);
									}else
									{
										if(r_de_verdad.equals("1"))
										{
											// Fallback amount written with a comma so the
											// conversion below turns it into "2.0".
											premio4="2,0";
										}else
										{
											premio4="0.0";
										}
									}
								}
							}
						}
					}
					
					
				}
				// Same conversion as for the earlier draws; then the fourth amount joins the
				// total.
				premio4=premio4.replace(".", "");
				premio4=premio4.replace(",", ".");
				q = Double.valueOf(premio);
				c = Double.valueOf(premio4);
				q = q + c;
				
				factor = Math.pow(10, 2);
				q = q*factor;
				q = Math.floor(q);
				q = q/factor;
				
				premio=String.valueOf(q);
				
			}catch(Exception e)
			{
				// error true sends handler4 down its flag branches with premio as it stood.
				error=true;
			}
			
			
			return null;
		}
		
	}
	
	/**
	 * Single draw in link for a bet of six numbers plus one value; handler gets the message.
	 */
	private class muestraBonoLotoSencillo extends AsyncTask<String, Float, Integer>
	{   
		@Override
		protected
		void onPreExecute() 
		{
			myProgressDialog = ProgressDialog.show(getActivity(),
						"Cargando", "Obteniendo datos...", true);
		}
		@Override
		protected
		void onPostExecute(Integer bytes) 
		{	
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		@Override
		protected
		Integer doInBackground(String... params) {
			
			
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String r_c="0";
			int counter=0;
			
			premio="0.0";
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link, juego);
				ArrayList<String> news = new ArrayList<String>();
				news = saxparser.parse();
				
				
				
				// Same token layout as the weekly task: numbers at 0 to 5, extra value at 6.
				String[] comb_r=combinacion_comprobar.replace("   R:", "").replace("   J:", "").split(" ");
				error=true;
				
				// More than 18 entries are needed for error to clear.
				if(news.size()>18)
				{
					error=false;
					
					String r_de_verdad;
					// r_de_verdad compares token 6 with entry 7 and is only used when no number
					// tier applies.
					if(comb_r[6].equals(news.get(7)))
					{
						r_de_verdad="1";
					}else
					{
						r_de_verdad="0";
					}
					
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news.get(6)))
						{
							r_c="1";
						}
					}
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c=counter+"+"+r_c;
					
					if(c_c.startsWith("6"))
					{
						premio=news.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio=news.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio=news.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio=news.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio=news.get(17);
									}else
									{
										// When nothing else matches and token 6 does not equal
										// news.get(7), premio keeps its initial "0.0".
										if(r_de_verdad.equals("1"))
										{
											premio=news.get(19);
										}
									}
								}
							}
						}
					}
					
					// Converted only inside this block; a short list leaves premio at "0.0" and
					// error true.
					premio=premio.replace(".", "");
					premio=premio.replace(",", ".");
					// Returns from inside the block; the outer return gives the same null.
					return null;
				}
				
			}catch(Exception e)
			{
				error=true;
			}
			return null;
		}
		
	}

    /**
     * Single draw for five numbers and two extras, with the same keys and entries as the weekly
     * task and no truncation; handler gets the message.
     */
    private class muestraEuromillonSencillo extends AsyncTask<String, Float, Integer> {
    	
    	@Override
    	protected void onPreExecute() {
    		
    		myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
    		
    	}
    	
    	@Override
    	protected void onPostExecute(Integer bytes) {    		
    		myProgressDialog.dismiss();
    		
    		// Enviamos un mensaje a nuestro Handler
    		handler.sendEmptyMessage(0); 
    		
    	}

		@Override
		protected Integer doInBackground(String... params) {
			
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			int counter = 0;
			int counter_e = 0;
			premio="0.0";
			
			try {
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias =  new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
				
				// More than 29 entries are needed.
				if(noticias.size()>29) {
					
					error=false;
					String[] resultado = {noticias.get(0), noticias.get(1), noticias.get(2), noticias.get(3), noticias.get(4)};
					String[] soles = {noticias.get(5), noticias.get(6)};
					// After removing "   E:": numbers at 0 to 4, extras at 5 and 6.
					String[] comb_r = combinacion_comprobar.replace("   E:","").split(" ");
					
					for (int i=0; i<2;i++) {
   			   			for (int j=0; j<2;j++) {
   			   				if (soles[i].equals(comb_r[j+5])) counter_e++;
   			   			}
   			   		}
					
					for (int i=0; i<5;i++) {
   			   			for (int j=0; j<5;j++) {
   			   				if (comb_r[i].equals(resultado[j])) counter++;
   			   			}
   			   		}
					
					String c_c = counter+"+"+counter_e;
					
					// A key not listed, such as "1+1", leaves premio at "0.0".
					if (c_c.equals("5+2")) premio=noticias.get(8).replace(".","").replace(",",".");
						else if (c_c.equals("5+1")) premio=noticias.get(10).replace(".","").replace(",",".");
						else if (c_c.equals("5+0")) premio=noticias.get(12).replace(".","").replace(",",".");
						else if (c_c.equals("4+2")) premio=noticias.get(14).replace(".","").replace(",",".");
						else if (c_c.equals("4+1")) premio=noticias.get(16).replace(".","").replace(",",".");
						else if (c_c.equals("4+0")) premio=noticias.get(18).replace(".","").replace(",",".");
						else if (c_c.equals("3+2")) premio=noticias.get(20).replace(".","").replace(",",".");
						else if (c_c.equals("2+2")) premio=noticias.get(22).replace(".","").replace(",",".");
						else if (c_c.equals("3+1")) premio=noticias.get(24).replace(".","").replace(",",".");
						else if (c_c.equals("3+0")) premio=noticias.get(26).replace(".","").replace(",",".");
						else if (c_c.equals("1+2")) premio=noticias.get(28).replace(".","").replace(",",".");
						else if (c_c.equals("2+1")) premio=noticias.get(30).replace(".","").replace(",",".");
						else if (c_c.equals("2+0")) premio=noticias.get(32).replace(".","").replace(",",".");
				}
				
			} catch (Exception e) {
				error=true;
			}
			
			return null;
		}
    	
    }
	
    /**
     * Checks six tokens by position against one draw; the amount is chosen by how many positions
     * match, and handler gets the message.
     */
    private class muestraQuinigol extends AsyncTask<String, Float, Integer> {
    	
    	@Override
    	protected void onPreExecute() {
    		
    		myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
    		
    	}
    	
    	@Override
    	protected void onPostExecute(Integer bytes) {    		
    		myProgressDialog.dismiss();
    		
    		// Enviamos un mensaje a nuestro Handler
    		handler.sendEmptyMessage(0); 
    		
    	}

		@Override
		protected Integer doInBackground(String... params) {
			
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			int counter = 0;
			premio="0.0";
			
			try {
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias =  new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
				// Split on a double space; each parsed entry has every space removed before it is
				// compared.
				String[] comb_r = combinacion_comprobar.split("  ");
				
				// More than 14 entries are needed, enough for entry 15.
				if(noticias.size()>14) {
					
					for (int i=0; i<6;i++) {
   			   			// Token i is compared only with entry i, so order matters.
   			   			if (comb_r[i].equals(noticias.get(i).replace(" ",""))) counter++;
   			   		}
					
					String c_c = ""+counter;
					// Cleared after counting, so an exception in the loop leaves error true.
					error=false;
					// Six hits read entry 15, then 13, 11, 9 and 7 down to two hits; fewer leave
					// "0.0".
					if (c_c.equals("6")) premio=noticias.get(15).replace(".","").replace(",",".");
						else if (c_c.equals("5")) premio=noticias.get(13).replace(".","").replace(",",".");
						else if (c_c.equals("4")) premio=noticias.get(11).replace(".","").replace(",",".");
						else if (c_c.equals("3")) premio=noticias.get(9).replace(".","").replace(",",".");
						else if (c_c.equals("2")) premio=noticias.get(7).replace(".","").replace(",",".");
				}
				
			} catch (Exception e) {
				error=true;
			}
			
			return null;
		}
    	
    }
    
    /**
     * Checks fifteen tokens against one draw: fourteen compared in order and a fifteenth that only
     * counts when all fourteen match.
     */
    private class muestraQuiniela extends AsyncTask<String, Float, Integer> {
    	
    	@Override
    	protected void onPreExecute() {
    		
    		myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
    		
    	}
    	
    	@Override
    	protected void onPostExecute(Integer bytes) {    		
    		myProgressDialog.dismiss();
    		
    		// Enviamos un mensaje a nuestro Handler
    		handler.sendEmptyMessage(0);
    		
    	}

		@Override
		protected Integer doInBackground(String... params) {
			
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			int counter = 0;
			premio="0.0";
			
			try {
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias =  new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
				// Removing "   P:" turns the fifteenth value into token 14, and uppercase X
				// becomes lowercase x before any comparison.
				String[] comb_r = combinacion_comprobar.replace("   P:","").replace("X","x").split(" ");
				String r_c = "0";
				
				// More than 25 entries, enough for entry 26.
				if(noticias.size()>25) {
					
					// Token 14 against entry 14 sets r_c; the next check discards it unless all
					// fourteen match.
					if (comb_r[14].equals(noticias.get(14))) r_c="1";
   			    	for (int i=0; i<14;i++) {
   			   			if (comb_r[i].equals(noticias.get(i))) counter++;
   			   		}
   			    	// Example: thirteen hits plus a matching token 14 gives "13+0", not "13+1".
   			    	if (counter<14) r_c="0";
   			    	String c_c = counter+"+"+r_c;
					error=false;
					
					// The full-match key adds entry 26 to entry 24, the fourteen-hit amount.
					if (c_c.equals("14+1")) {
						
						double q =1; double p=1; double c=1;
						q = Double.valueOf(noticias.get(26).replace(".","").replace(",","."));
						p = Double.valueOf(noticias.get(24).replace(".","").replace(",","."));
						int decimal = 2; 
						// Adds both prizes and rounds to two decimals. For example, 3.20 + 1.15
						// gives 4.35.
						c=(Math.round(Math.pow(10,decimal)*(q+p)))/Math.pow(10,decimal);
						premio=String.valueOf(c);
							
					} else if (c_c.equals("14+0")) premio=noticias.get(24).replace(".","").replace(",",".");
						else if (c_c.equals("13+0")) premio=noticias.get(22).replace(".","").replace(",",".");
						else if (c_c.equals("12+0")) premio=noticias.get(20).replace(".","").replace(",",".");
						else if (c_c.equals("11+0")) premio=noticias.get(18).replace(".","").replace(",",".");
						else if (c_c.equals("10+0")) premio=noticias.get(16).replace(".","").replace(",",".");
				
				}
				
			} catch (Exception e) {
				error=true;
			}
			
			return null;
		}	
    }

	/**
	 * Checks six numbers plus two extra tokens against one draw; handler gets the message.
	 */
	private class muestraLototurf extends AsyncTask<String, Float, Integer> {
    	
    	@Override
    	protected void onPreExecute() {
    		
    		myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
    		
    	}
    	
    	@Override
    	protected void onPostExecute(Integer bytes) {    		
    		myProgressDialog.dismiss();
    		
    		// Enviamos un mensaje a nuestro Handler
    		handler.sendEmptyMessage(0); 
    		
    	}

		@Override
		protected Integer doInBackground(String... params) {
			
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			int counter = 0;
			premio="0.0";
			
			try {
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias =  new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
				// After removing "   Cab:" and "   R:", tokens 0 to 5 are numbers, token 6 is
				// compared with entry 6 and token 7 with entry 7.
				String[] comb_r = combinacion_comprobar.replace("   Cab:","").replace("   R:","").split(" ");
				String r_c = "0";
				String r_de_verdad = "0";
				
				// More than 22 entries, so entry 23 exists.
				if(noticias.size()>22) {
					
					error=false;
					if (comb_r[6].equals(noticias.get(6))) r_c="1";
   			    	if (comb_r[7].equals(noticias.get(7))) r_de_verdad="1";
   			    	for (int i=0; i<6;i++) {
   			   			for (int j=0; j<6;j++) {
   			   				if (comb_r[i].equals(noticias.get(j))) counter++;
   			   			}
   			   		}
					
					String c_c = counter+"+"+r_c;
					
					// Keys "6+1" down to "3+1" read odd entries 9 to 21. "3+0" and lower pay entry
					// 23 only when token 7 matched, otherwise "0.0".
					if (c_c.equals("6+1")) premio=noticias.get(9).replace(".","").replace(",",".");
						else if (c_c.equals("6+0")) premio=noticias.get(11).replace(".","").replace(",",".");
						else if (c_c.equals("5+1")) premio=noticias.get(13).replace(".","").replace(",",".");
						else if (c_c.equals("5+0")) premio=noticias.get(15).replace(".","").replace(",",".");
						else if (c_c.equals("4+1")) premio=noticias.get(17).replace(".","").replace(",",".");
						else if (c_c.equals("4+0")) premio=noticias.get(19).replace(".","").replace(",",".");
						else if (c_c.equals("3+1")) premio=noticias.get(21).replace(".","").replace(",",".");
						else if (r_de_verdad.equals("1")) premio=noticias.get(23).replace(".","").replace(",",".");
				}
				
			} catch (Exception e) {
				error=true;
			}
			
			return null;
		}
	}
	
	/**
	 * Single draw in link for a bet of six numbers plus one value; handler gets the message.
	 */
	private class muestraPrimiSencillo extends AsyncTask<String, Float, Integer> {
    	
    	@Override
    	protected void onPreExecute() {
    		
    		myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
    		
    	}
    	
    	@Override
    	protected void onPostExecute(Integer bytes) {    		
    		myProgressDialog.dismiss();
    		
    		// Enviamos un mensaje a nuestro Handler
    		handler.sendEmptyMessage(0); 
    		
    	}

		@Override
		protected Integer doInBackground(String... params) {
			
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			int counter = 0;
			premio="0.0";
			
			try {
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias =  new ArrayList<String>();
				noticias = saxparser.parse();
				// Same token layout as the other six-number tasks: numbers at 0 to 5, extra value
				// at 6.
				String[] comb_r = combinacion_comprobar.replace("   R:","").replace("   J:","").split(" ");
				error=true;
				String r_c = "0";
				String r_de_verdad = "0";
				
				// More than 21 entries, so entry 22 exists.
				if(noticias.size()>21) {

					error=false;
					// Here token 6 is compared with entry 8, not entry 7 as in
					// muestraBonoLotoSencillo.
					if (comb_r[6].equals(noticias.get(8))) r_de_verdad="1";
   			    	for (int i=0; i<6;i++) {
   			   			if (comb_r[i].equals(noticias.get(6))) r_c="1";
   			   		}
   			    	
   			    	for (int i=0; i<6;i++) {
   			    		for (int j=0; j<6;j++) {
   			    			if (comb_r[i].equals(noticias.get(j))) counter++;
   			    		}
   			    	}
   			    	
					String c_c = counter+"+"+r_c;
					
					// Six hits read entry 10 when token 6 also matched and entry 12 otherwise;
					// then 14, 16, 18 and 20 for the lower tiers, and 22 when only token 6
					// matched.
					if (c_c.startsWith("6") && r_de_verdad.equals("1")) premio=noticias.get(10);
						else if (c_c.startsWith("6")) premio=noticias.get(12);
						else if (c_c.equals("5+1")) premio=noticias.get(14);
						else if (c_c.equals("5+0")) premio=noticias.get(16);
						else if (c_c.startsWith("4")) premio=noticias.get(18);
						else if (c_c.startsWith("3")) premio=noticias.get(20);
						else if (r_de_verdad.equals("1")) premio=noticias.get(22);
					
					// Converted only when the list was long enough.
					premio=premio.replace(".","").replace(",",".");
				}
				
			} catch (Exception e) {
				error=true;
			}
			
			return null;
		}
	}

	/**
	 * Weekly check of two draws: two days back (params[2]), then the stored date. The amounts are
	 * summed and rounded to cents for handler3.
	 */
	private class muestraPrimitivaSemanal extends AsyncTask<String, Float, Integer> {
    	
    	@Override
    	protected void onPreExecute() {
    		
    		myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
    		
    	}
    	
    	@Override
    	protected void onPostExecute(Integer bytes) {    		
    		myProgressDialog.dismiss();
    		
    		// Enviamos un mensaje a nuestro Handler
    		handler3.sendEmptyMessage(0); 
    		
    	}

		@Override
		protected Integer doInBackground(String... params) {
			
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			String link2 = params[2];
			int counter = 0;
			premio="0.0";
			String premio2="0.0";
			
			try {
				BonolotoParser saxparser = new BonolotoParser(link2,juego);
				ArrayList<String> noticias =  new ArrayList<String>();
				noticias = saxparser.parse();
				String[] comb_r = combinacion_comprobar.replace("   R:","").replace("   J:","").split(" ");
				error=true;
				String r_c = "0";
				String r_de_verdad = "0";
				
				if(noticias.size()>21) {

					// eu_viernes marks that the earlier draw parsed.
					eu_viernes=true;
					error=false;
					if (comb_r[6].equals(noticias.get(8))) r_de_verdad="1";
   			    	for (int i=0; i<6;i++) {
   			   			if (comb_r[i].equals(noticias.get(6))) r_c="1";
   			   		}
   			    	
   			    	for (int i=0; i<6;i++) {
   			    		for (int j=0; j<6;j++) {
   			    			if (comb_r[i].equals(noticias.get(j))) counter++;
   			    		}
   			    	}
   			    	
					String c_c = counter+"+"+r_c;
					
					if (c_c.startsWith("6") && r_de_verdad.equals("1")) premio=noticias.get(10);
						else if (c_c.startsWith("6")) premio=noticias.get(12);
						else if (c_c.equals("5+1")) premio=noticias.get(14);
						else if (c_c.equals("5+0")) premio=noticias.get(16);
						else if (c_c.startsWith("4")) premio=noticias.get(18);
						else if (c_c.startsWith("3")) premio=noticias.get(20);
						else if (r_de_verdad.equals("1")) premio=noticias.get(22);
					
					premio=premio.replace(".","").replace(",",".");
					
				}
				
				// Counters reset so the second draw is counted from zero.
				r_c = "0";
				r_de_verdad = "0";
				counter = 0;
				
				// Reuses comb_r from the first draw; only the parsed list changes.
				BonolotoParser saxparser1 = new BonolotoParser(link,juego);
				noticias =  new ArrayList<String>();
				noticias = saxparser1.parse();
				error=true;
				
				if(noticias.size()>21) {

					// Cleared when the draw on the stored date parses.
					eu_viernes=false;
					error=false;
					if (comb_r[6].equals(noticias.get(8))) r_de_verdad="1";
   			    	for (int i=0; i<6;i++) {
   			   			if (comb_r[i].equals(noticias.get(6))) r_c="1";
   			   		}
   			    	
   			    	for (int i=0; i<6;i++) {
   			    		for (int j=0; j<6;j++) {
   			    			if (comb_r[i].equals(noticias.get(j))) counter++;
   			    		}
   			    	}
   			    	
					String c_c = counter+"+"+r_c;
					
					if (c_c.startsWith("6") && r_de_verdad.equals("1")) premio2=noticias.get(10);
						else if (c_c.startsWith("6")) premio2=noticias.get(12);
						else if (c_c.equals("5+1")) premio2=noticias.get(14);
						else if (c_c.equals("5+0")) premio2=noticias.get(16);
						else if (c_c.startsWith("4")) premio2=noticias.get(18);
						else if (c_c.startsWith("3")) premio2=noticias.get(20);
						else if (r_de_verdad.equals("1")) premio2=noticias.get(22);
					
						premio2=premio2.replace(".","").replace(",",".");
				}
				
				// premio2 stays "0.0" when the second list is short.
				double q =1; double c=1; double res=1;
				q = Double.valueOf(premio);
				c = Double.valueOf(premio2);
				int decimal = 2; 
				// Same two-decimal rounding as the two-prize case above. For example, 3.5 +
				// 1.999 = 5.499, which becomes 5.5.
				res=(Math.round(Math.pow(10,decimal)*(q+c)))/Math.pow(10,decimal);
				premio=String.valueOf(res);
				
			} catch (Exception e) {
				// error true sends handler3 to its eu_viernes test.
				error=true;
			}
			
			return null;
			
		}
	}
	
	/**
	 * Checks five positions plus one extra token against one draw; handler gets the message.
	 */
	private class muestraQuintuple extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
         
        	int counter = 0;
        	String c_c;
        	
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        premio="0.0";
	        
	        try
            {
               
            	 BonolotoParser saxparser=new BonolotoParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     
        	     
        	     error=true;
        	     
        	     String r_c;
        	     // Plain space split: tokens 0 to 4 are compared by position, token 5 is the
        	     // extra.
        	     String[] comb_r=combinacion_comprobar.split(" ");
        	    	 // More than 14 entries are needed.
        	    	 if(noticias.size()>14)
        	    	 {
        	    		 error=false;
        	    		 // r_c from token 5 against entry 5.
        	    		 if(comb_r[5].equals(noticias.get(5)))r_c="1";else r_c="0";
        	    		 // Positional, not all-pairs: token i is compared only with entry i.
        	    		 for (int i=0 ; i<5 ; i++){	  			 
    	        			 if(comb_r[i].equals(noticias.get(i)))counter++;	     	        		 
    	        		 }     
        	    		 c_c=counter+"+"+r_c;
        	    		 
        	    		 // The inner else binds to the inner if. On "5+1", entry 6 equal to "1"
        	    		 // adds entries 7 and 9, otherwise entry 9 alone is used; the outer else
        	    		 // chain handles "5+0" (11), "4+1" (13) and "4+0" (15).
        	    		 if(c_c.equals("5+1"))if(noticias.get(6).equals("1"))
	        	   			{       	   				
        	    				// Both amounts go through the thousands-dot and decimal-comma
        	    				// conversion before parsing.
        	    				double q=Double.valueOf((noticias.get(7).replace(".", "")).replace(",","."));  
        	    				double c=Double.valueOf((noticias.get(9).replace(".", "")).replace(",","."));
        	    				// Rounds the sum to two decimals: 1234.567 becomes 1234.57.
        	    				double res=Math.round((q+c)*Math.pow(10,2))/Math.pow(10,2);
        	    				premio=String.valueOf(res);
        	   				}else premio=(noticias.get(9).replace(".", "")).replace(",",".");
        	   			 else if(c_c.equals("5+0"))premio=(noticias.get(11).replace(".", "")).replace(",",".");
        	   			 else if(c_c.equals("4+1"))premio=(noticias.get(13).replace(".", "")).replace(",",".");
        	   			 else if(c_c.equals("4+0"))premio=(noticias.get(15).replace(".", "")).replace(",",".");
        	    	 }

          	   }catch (Exception e)
               {
            	   error=true;
               }
	     
	        return null;
 
        }
	}

	/**
	 * Checks five numbers plus one extra token against one draw with code "3"; handler gets the
	 * message.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
         
        	int counter = 0;
        	String c_c;
        	
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        premio="0.0";
	        
	        try
            {
	  
            	 BonolotoParser saxparser=new BonolotoParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     

        	     // Removing "   R:" puts the extra value at token 5, after numbers 0 to 4.
        	     String[] comb_r=(combinacion_comprobar.replace("   R:","")).split(" ");
        	     
        	     error=true;
        	     
        	     String r_c;
        	    	 // More than 22 entries, so entry 23 exists.
        	    	 if(noticias.size()>22)
        	    	 {
        	    		 error=false;
        	    		 
        	    		 // r_c compares token 5 with entry 5.
        	    		 if(comb_r[5].equals(noticias.get(5)))r_c="1";else r_c="0";
        	    		 
        	    		 // All-pairs count of the five numbers against entries 0 to 4.
        	    		 for (int i=0 ; i<5 ; i++)for(int j=0 ; j<5 ; j++){		  			 
    	        			 if(comb_r[i].equals(noticias.get(j)))counter++;	     	        		 
    	        		 }    
        	    		 
        	    		 c_c=counter+"+"+r_c;
        	    		 
        	    		 // Keys "5+1" to "2+0" read odd entries 7 to 21; "1+1" and "0+1" both read
        	    		 // entry 23; other keys keep "0.0".
        	    		 if(c_c.equals("5+1"))premio=noticias.get(7);
        	    		 else if(c_c.equals("5+0"))premio=noticias.get(9);
		           		 else if(c_c.equals("4+1"))premio=noticias.get(11);
		        		 else if(c_c.equals("4+0"))premio=noticias.get(13);
		           		 else if(c_c.equals("3+1"))premio=noticias.get(15);
		        		 else if(c_c.equals("3+0"))premio=noticias.get(17);
		           		 else if(c_c.equals("2+1"))premio=noticias.get(19);
		        		 else if(c_c.equals("2+0"))premio=noticias.get(21);
		           		 else if(c_c.equals("1+1"))premio=noticias.get(23);
		        		 else if(c_c.equals("0+1"))premio=noticias.get(23);

        	    		 // Runs for every key, so an untouched "0.0" becomes "00", which still
        	    		 // parses as zero.
        	    		 premio=(premio.replace(".", "")).replace(",",".");

        	    	 }
        	    	 
          	   }catch (Exception e)
               {
            	   error=true;
               }
	     
	        return null;
 
        }
	}

	/**
	 * Checks five numbers and two extras against one draw with code "27"; handler gets the
	 * message.
	 */
	private class muestraTodosEuroj extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
        	
        	int counter = 0, i, j;
        	int counter_e = 0;
        	String c_c;
        	
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        premio="0.0";
	        
	        try
            {
	  
            	 BonolotoParser saxparser=new BonolotoParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     

        	     error=true;
        	    	 if(noticias.size()>29)
        	    	 {
        	    		 error=false;

 		    			 String[] resultado={noticias.get(0),noticias.get(1),noticias.get(2),noticias.get(3),noticias.get(4)};
 		    			 String[] soles={noticias.get(5),noticias.get(6)};
        	    		 // Removing "   S:" gives numbers at 0 to 4 and extras at 5 and 6.
        	    		 String[] comb_r=(combinacion_comprobar.replace("   S:","")).split(" ");

	    			 // Each drawn extra against both played extras.
	    			 for (i=0 ; i<2 ; i++)for(j=0 ; j<2 ; j++){		  			 
			  			 if(soles[i].equals(comb_r[j+5])){counter_e++;}			     	        		 
	        		 }

        	    		 for (i=0 ; i<5 ; i++)for(j=0 ; j<5 ; j++){		  			 
    	        			 if(comb_r[i].equals(resultado[j]))counter++;	     	        		 
    	        		 }     
        	    		 c_c=counter+"+"+counter_e;

					// Same layout as muestraEuromillonSencillo, but entries 22 and 24 go to "3+1"
					// and "2+2" in the other order, and "2+0" is not listed, so it keeps "0.0".
					if (c_c.equals("5+2")) premio = (noticias.get(8).replace(".", "")).replace(",", ".");
					else if (c_c.equals("5+1")) premio = (noticias.get(10).replace(".", "")).replace(",", ".");
					else if (c_c.equals("5+0")) premio = (noticias.get(12).replace(".", "")).replace(",", ".");
					else if (c_c.equals("4+2")) premio = (noticias.get(14).replace(".", "")).replace(",", ".");
					else if (c_c.equals("4+1")) premio = (noticias.get(16).replace(".", "")).replace(",", ".");
					else if (c_c.equals("4+0")) premio = (noticias.get(18).replace(".", "")).replace(",", ".");
					else if (c_c.equals("3+2")) premio = (noticias.get(20).replace(".", "")).replace(",", ".");
					else if (c_c.equals("3+1")) premio = (noticias.get(22).replace(".", "")).replace(",", ".");
					else if (c_c.equals("2+2")) premio = (noticias.get(24).replace(".", "")).replace(",", ".");
					else if (c_c.equals("3+0")) premio = (noticias.get(26).replace(".", "")).replace(",", ".");
					else if (c_c.equals("1+2")) premio = (noticias.get(28).replace(".", "")).replace(",", ".");
					else if (c_c.equals("2+1")) premio = (noticias.get(30).replace(".", "")).replace(",", ".");
        	    	 }
        	    	 
          	   }catch (Exception e)
               {
            	   error=true;
               }
	     
	        return null;
 
        }
	}
	
	/**
	 * Checks a five-digit number and a series token. juego's suffix picks one of three fixed prize
	 * tables and the entry count the list must exceed; handler gets the message.
	 */
	private class muestraTodosOnce extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
        	
        	int counter = 0;
        	
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        premio="0.0";
	        
	        try
            {
				// Suffix "10" is set for days other than Friday and the weekend.
				if(juego.endsWith("10")) {
	  
            	 // All three variants use OnceParser rather than BonolotoParser.
            	 OnceParser saxparser=new OnceParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     

        	     error=true;
        	    	 // More than 16 entries are needed.
        	    	 if(noticias.size()>16)
        	    	 {
        	    		 error=false;
        	    		 
        	    		 // Entry 0 is the drawn number, entry 1 the drawn series.
        	    		 String resultado=noticias.get(0);
        	    		 String serie=noticias.get(1);     	    
        	    		 premio="0.0";
        	    		 
        	    		 // Removing "   S:" leaves the played number at token 0 and the series at
        	    		 // token 1.
        	    		 String[] comb_r=(combinacion_comprobar.replace("   S:","")).split(" ");
        	    		 
        	    		 // count matching digits from the last one backwards
        	    		 for(int i=5;i>0;i--)if(comb_r[0].substring(i-1,i).equals(resultado.substring(i-1,i)))counter++;else break;        	    		 
        	    		 
        	    		 // Example: drawn "12345", played "99345". Digits 5, 4 and 3 match from
        	    		 // the end, then 2 against 9 stops the count at 3, giving "20.0". Numbers
        	    		 // shorter than five characters make substring throw, which sets error.
        	    		 if(counter==5)premio="35000.0";
        	    		 else if(counter==4)premio="200.0";
        	    		 else if(counter==3)premio="20.0";
        	    		 else if(counter==2)premio="6.0";
        	    		 else if (comb_r[1].equals(serie) && (counter==1))premio="2.0";        	    		 
        	    		 else if(counter==1)premio="1.5";
        	    		 else {
        	    			 // With no trailing digit matched, a matching first digit gives "1.5",
        	    			 // or "2.0" with the series too.
        	    			 if(comb_r[0].substring(0,1).equals(resultado.substring(0,1)))premio="1.5";
        	    			 if(comb_r[0].substring(0,1).equals(resultado.substring(0,1)) && comb_r[1].equals(serie))premio="2.0";
        	    			 
        	    			 // One more or one less than the drawn number gives "500.0",
        	    			 // overriding the first-digit amounts: 12344 or 12346 against 12345.
        	    			 int num=Integer.parseInt(comb_r[0]);
        	    			 int num2=Integer.parseInt(resultado);
        	    			 if(num==num2-1)premio="500.0";
        	    			 else if(num==num2+1)premio="500.0";
        	    		 }
        	    		 
        	    		 // All five digits plus the series override every amount above.
        	    		 if(counter==5 && comb_r[1].equals(serie))premio="9000000.00";
        	    	 }
				}
				else if(juego.endsWith("11")) {
		  	  
	           	 // Friday variant, suffix "11".
	           	 OnceParser saxparser=new OnceParser(link, juego);
	                ArrayList<String> noticias = new ArrayList<String>();             
	                           	   
	       	     noticias = saxparser.parse();       	     

	       	     error=true;
	       	    	 // More than 24 entries are needed for error to clear.
	       	    	 if(noticias.size()>24)
	       	    	 {
	       	    		 error=false;
	       	    		 
	       	    		 String resultado=noticias.get(0);
	       	    		 String serie=noticias.get(1);     	    

	       	    		 String[] comb_r=(combinacion_comprobar.replace("   S:","")).split(" ");
	       	    		 
	       	    		 for(int i=5;i>0;i--)if(comb_r[0].substring(i-1,i).equals(resultado.substring(i-1,i)))counter++;else break;
	       	    		 
	       	    		 // No first-digit or neighbour rules in this table; one trailing digit
	       	    		 // gives "3.0".
	       	    		 if(counter==5)premio="30000.0";
	       	    		 else if(counter==4)premio="500.0";
	       	    		 else if(counter==3)premio="50.0";
	       	    		 else if(counter==2)premio="6.0";
	       	    		else if(counter==1)premio="3.0";
	       	    		 
	       	    		 if(counter==5 && comb_r[1].equals(serie))premio="9000000.00";

	       	    		 // Checks nine more number and series pairs at entries 52 to 69: a number
	       	    		 // match gives "600.0", number and series "100000.0". A later match
	       	    		 // overrides any earlier amount.
	       	    		 for(int i=0 ;i<18; i=i+2){
	       	    		 if(comb_r[0].equals(noticias.get(52+i)))premio="600.0";
	       	    		 if(comb_r[0].equals(noticias.get(52+i)) && comb_r[1].equals(noticias.get(52+i+1)))premio="100000.0";
	       	    		 }
	       	    	 }
				}else if(juego.endsWith("12")) {
		  	  
		           	 // Weekend variant, suffix "12".
		           	 OnceParser saxparser=new OnceParser(link, juego);
		                ArrayList<String> noticias = new ArrayList<String>();             
		                           	   
		       	     noticias = saxparser.parse();       	     

		       	     error=true;
		       	    	 // More than 12 entries are needed.
		       	    	 if(noticias.size()>12)
		       	    	 {
		       	    		 error=false;
		       	    		 
		       	    		 String resultado=noticias.get(0);
		       	    		 String serie=noticias.get(1);     	    

		       	    		 String[] comb_r=(combinacion_comprobar.replace("   S:","")).split(" ");
		       	    		 
		       	    		 for(int i=5;i>0;i--)if(comb_r[0].substring(i-1,i).equals(resultado.substring(i-1,i)))counter++;else break;
		       	    		 
		       	    		 if(counter==5)premio="25000.0";
		       	    		 else if(counter==4)premio="300.0";
		       	    		 else if(counter==3)premio="30.0";
		       	    		 else if(counter==2)premio="5.0";
		       	    		else if(counter==1)premio="2.0";
		       	    		 
		       	    		 // All five digits plus the series override the five-digit amount.
		       	    		 if(counter==5 && comb_r[1].equals(serie))premio="1800000.00";
		       	    	 }
					}
        	    	 
          	   }catch (Exception e)
               {
            	   error=true;
            	   // The exception is also logged under the tag "LOT".
            	   Log.d("LOT",e.toString());
               }
	     
	        return null;
 
        }
	}
	
	/**
	 * Checks seven numbers and one extra value against one draw with code "19"; handler gets the
	 * message.
	 */
	private class muestraTodosSTN extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
        	
        	int counter = 0, i, j;
        	int counter_e = 0;
        	String c_c, r;
        	
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        premio="0.0";
	        
	        try
            {
	  
            	 BonolotoParser saxparser=new BonolotoParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     

        	     error=true;
        	    	 if(noticias.size()>16)
        	    	 {
        	    		 error=false;
        	    			 // Entries 0 to 6 are the drawn numbers and entry 7 the extra.
        	    			 String[] resultado={noticias.get(0),noticias.get(1),noticias.get(2),noticias.get(3),noticias.get(4),noticias.get(5),noticias.get(6)};
        	    			 String[] soles={noticias.get(7)};
           	    		     // Removing "   R:" gives numbers at 0 to 6 and the extra at token 7.
           	    		     String[] comb_r=(combinacion_comprobar.replace("   R:","")).split(" ");

        	    			 // A single comparison written as a loop: entry 7 against token 7.
        	    			 for (i=0 ; i<1 ; i++)for(j=0 ; j<1 ; j++){		  			 
      	        				 if(soles[i].equals(comb_r[j+7])){counter_e++;}			     	        		 
      	        			 }
        	    						 
        	    			 // All-pairs count across the seven numbers.
        	    			 for (i=0 ; i<7 ; i++)for(j=0 ; j<7 ; j++){		  			 
    	        				 if(comb_r[i].equals(resultado[j]))counter++;	     	        		 
    	        			 }     
        	    			 c_c=""+counter;
        	    			 r=""+counter_e;
        	    			 
        	    			 // Seven to four hits read entries 9, 11, 13 and 15; under four hits a
        	    			 // matching extra reads 17; otherwise "0.0".
        	    			 if(c_c.equals("7"))premio=(noticias.get(9).replace(".", "")).replace(",", ".");
        	    			 else if(c_c.equals("6"))premio=(noticias.get(11).replace(".", "")).replace(",", ".");
        	    			 else if(c_c.equals("5"))premio=(noticias.get(13).replace(".", "")).replace(",", ".");
        	    			 else if(c_c.equals("4"))premio=(noticias.get(15).replace(".", "")).replace(",", ".");
        	    			 else if(r.equals("1"))premio=(noticias.get(17).replace(".", "")).replace(",", ".");
        	    	 }
        	    	 
          	   }catch (Exception e)
               {
            	   error=true;
               }
	     
	        return null;
 
        }
	}
	/**
	 * Weekly check of two draws: three days back, then the stored date, each in its own try. The
	 * amounts are summed and rounded to cents for handler5.
	 */
	private class muestraTodosSTNSemanal extends AsyncTask<String, Float, Integer>{

		@Override
		protected void onPreExecute() {
        	myProgressDialog = ProgressDialog.show(getActivity(),"Cargando", "Obteniendo datos...", true);
        }
		
		@Override
		protected void onPostExecute(Integer bytes) {
        	myProgressDialog.dismiss();
        	handler5.sendEmptyMessage(0);
        }

		@Override
		protected Integer doInBackground(String... params) {
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String link2=params[2];
			// premio gets the first draw's amount and premio2 the second's.
			premio="0.0";
			String premio2="0.0";
			try
			{  
			  	int counter=0,counter_e=0;
				// The first draw does not write error unless it throws; the second draw's block
				// sets error again, so it alone decides the final value unless it throws too.
				BonolotoParser saxparser=new BonolotoParser(link2,juego);
				ArrayList<String> lista = new ArrayList<String>();
				lista=saxparser.parse();
				// More than 16 entries are needed.
				if(lista.size()>16){
					String[] resultado= new String[7];
					String[] reintegros= new String[1];
					int i,j;
					resultado[0]=lista.get(0);
					resultado[1]=lista.get(1);
					resultado[2]=lista.get(2);
					resultado[3]=lista.get(3);
					resultado[4]=lista.get(4);
					resultado[5]=lista.get(5);
					resultado[6]=lista.get(6);
					reintegros[0]=lista.get(7);
					// Same token layout as muestraTodosSTN.
					String[] comb_r = combinacion_comprobar.replace("   R:", "").split(" ");
					for(i=0;i<1;i++){
						for (j=0;j<1;j++){
							if(reintegros[i].equals(comb_r[j+7])){
								counter_e++;
							}
						}
					}
					for (i=0;i<7;i++){
						for (j=0;j<7;j++){
							if(comb_r[i].equals(resultado[j])){
								counter++;
							}
						}
					}
					String c_c=counter+"";
					String r=counter_e+"";
	      			// Same entries per key as the single-draw task.
	      			if(c_c.equals("7")){
	      				premio=lista.get(9).replace(".", "").replace(",", ".");
	      			}else if(c_c.equals("6")){
	      				premio=lista.get(11).replace(".", "").replace(",", ".");
	      			}else if(c_c.equals("5")){
	      				premio=lista.get(13).replace(".", "").replace(",", ".");
	      			}else if(c_c.equals("4")){
	      				premio=lista.get(15).replace(".", "").replace(",", ".");
	      			}else if(r.equals("1")){
	      				premio=lista.get(17).replace(".", "").replace(",", ".");
	      			}
				}		
			} catch (Exception e){
				error=true;
			}
			// Set whatever the first draw gave, before the second begins.
			eu_jueves=true;
					// Fresh counters for the second draw.
					int counter=0,counter_e=0;
					try{
						// Second draw: the stored date in link.
						BonolotoParser saxparser=new BonolotoParser(link,juego);
						ArrayList<String> lista = new ArrayList<String>();
						lista=saxparser.parse();
						error=true;
						if(lista.size()>16){
							error=false;
							String[] resultado= new String[7];
							String[] reintegros= new String[1];
							int i,j;
							resultado[0]=lista.get(0);
							resultado[1]=lista.get(1);
							resultado[2]=lista.get(2);
							resultado[3]=lista.get(3);
							resultado[4]=lista.get(4);
							resultado[5]=lista.get(5);
							resultado[6]=lista.get(6);
							reintegros[0]=lista.get(7);
							String[] comb_r = combinacion_comprobar.replace("   R:", "").split(" ");
							for(i=0;i<1;i++){
								for (j=0;j<1;j++){
									if(reintegros[i].equals(comb_r[j+7])){
										counter_e++;
									}
								}
							}
							for (i=0;i<7;i++){
								for (j=0;j<7;j++){
									if(comb_r[i].equals(resultado[j])){
										counter++;
									}
								}
							}
							String c_c=counter+"";
							String r=counter_e+"";
							if(c_c.equals("7")){
								premio2=lista.get(9).replace(".", "").replace(",", ".");
							}else if(c_c.equals("6")){
								premio2=lista.get(11).replace(".", "").replace(",", ".");
							}else if(c_c.equals("5")){
								premio2=lista.get(13).replace(".", "").replace(",", ".");
							}else if(c_c.equals("4")){
								premio2=lista.get(15).replace(".", "").replace(",", ".");
							}else if(r.equals("1")){
								premio2=lista.get(17).replace(".", "").replace(",", ".");
							}
						}				
					}
					catch (Exception e2){
						// A second-draw exception leaves premio2 as it stood.
						error=true;
					}
			
			// Sum of both draws' prizes, rounded to two decimals
			double q=Double.valueOf(premio);
			// These parses sit outside both try blocks. Example of the rounding: 10.0 plus 6.333
			// gives 16.333, which Math.round turns into 1633 and then 16.33.
			double c=Double.valueOf(premio2);
			double res=Math.round((q + c) * Math.pow(10, 2)) / Math.pow(10, 2);
			premio=String.valueOf(res);
			return null;
		}
		
	}
	
	/**
	 * Single draw: counts played numbers among 20 drawn ones and multiplies the price by a factor
	 * chosen by how many numbers were played and how many hit; handler gets the message.
	 */
	private class muestraTodosSuper extends AsyncTask<String, Float, Integer>{

		@Override
		protected void onPreExecute() {
        	myProgressDialog = ProgressDialog.show(getActivity(),"Cargando", "Obteniendo datos...", true);
        }
		
		@Override
		protected void onPostExecute(Integer bytes) {
        	myProgressDialog.dismiss();
        	handler.sendEmptyMessage(0);
        }

		@Override
		protected Integer doInBackground(String... params) {
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			// Price text from params[2].
			String precio = params[2];
			premio="0.0";
			int i,j,counter=0;
			try
			{  
				BonolotoParser saxparser=new BonolotoParser(link,juego);
				ArrayList<String> lista = new ArrayList<String>();
				lista=saxparser.parse();
				// parseDouble needs a dot decimal; a price like "1,5" throws here, and the catch
				// turns that into error true.
				double precio_e=Double.parseDouble(precio);
				error=true;
				// More than 18 entries are required; the copy loop then reads entries 0 to 19.
				if(lista.size()>18){
					error=false;
					String[] combinacion_aacertar=new String[20];
					// Prize multiplier depends on how many numbers were played and how many were hit
					switch (combinacion_comprobar.split(" ").length) {
	                // Five numbers played: 5, 4 or 3 hits pay 225, 12 or 3 times the price.
	                case 5:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r=combinacion_comprobar.split(" ");
	        			// Each played token is compared with all 20 drawn entries.
	        			for (i=0;i<comb_r.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 5:
		                	// Truncated to cents after multiplying: price 2.0 with five hits gives
		                	// 450.0.
		                	double premio_e=Math.floor((225*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 4:
		                	// Price 2.0 with four hits gives 24.0.
		                	double premio_e2=Math.floor((12*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 3:
		                	double premio_e3=Math.floor((3*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                // Six numbers played: 6, 5, 4 or 3 hits pay 500, 26, 5 or 2 times the price.
	                case 6:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r6=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r6.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r6[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 6:
		                	double premio_e=Math.floor((500*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 5:
		                	double premio_e2=Math.floor((26*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 4:
		                	double premio_e3=Math.floor((5*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 3:
		                	double premio_e4=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                // Seven numbers played: 7, 6, 5 or 4 hits pay 3000, 115, 15 or 5 times the
	                // price.
	                case 7:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r7=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r7.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r7[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 7:
		                	double premio_e=Math.floor((3000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 6:
		                	double premio_e2=Math.floor((115*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 5:
		                	double premio_e3=Math.floor((15*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 4:
		                	double premio_e4=Math.floor((5*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                // Eight numbers played: 8 down to 4 hits pay 10000, 400, 25, 12 or 2 times the
	                // price.
	                case 8:
	                	for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r8=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r8.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r8[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 8:
		                	double premio_e=Math.floor((10000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 7:
		                	double premio_e2=Math.floor((400*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 6:
		                	double premio_e3=Math.floor((25*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 5:
		                	double premio_e4=Math.floor((12*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                case 4:
		                	double premio_e5=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e5+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                // Nine numbers played: 9 down to 5 hits pay 60000, 3000, 100, 10 or 5 times
	                // the price, and no hits at all pays 2 times.
	                case 9:
	                	for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r9=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r9.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r9[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 9:
		                	double premio_e=Math.floor((60000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 8:
		                	double premio_e2=Math.floor((3000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 7:
		                	double premio_e3=Math.floor((100*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 6:
		                	double premio_e4=Math.floor((10*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                case 5:
		                	double premio_e5=Math.floor((5*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e5+"";
	                        break;
		                case 0:
		                	double premio_e6=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e6+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                // Ten numbers played: 10 down to 5 hits pay 300000, 5000, 500, 50, 12 or 2
	                // times, and no hits pays 2 times.
	                case 10:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r10=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r10.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r10[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 10:
		                	double premio_e=Math.floor((300000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 9:
		                	double premio_e2=Math.floor((5000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 8:
		                	double premio_e3=Math.floor((500*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 7:
		                	double premio_e4=Math.floor((50*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                case 6:
		                	double premio_e5=Math.floor((12*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e5+"";
	                        break;
		                case 5:
		                	double premio_e6=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e6+"";
	                        break;
		                case 0:
		                	double premio_e7=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e7+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                // Eleven numbers played: 11 down to 5 hits pay 1000000, 50000, 1000, 115, 25,
	                // 5 or 2 times, and no hits pays 2 times.
	                case 11:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r11=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r11.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r11[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 11:
		                	double premio_e=Math.floor((1000000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 10:
		                	double premio_e2=Math.floor((50000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 9:
		                	double premio_e3=Math.floor((1000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 8:
		                	double premio_e4=Math.floor((115*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                case 7:
		                	double premio_e5=Math.floor((25*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e5+"";
	                        break;
		                case 6:
		                	double premio_e6=Math.floor((5*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e6+"";
	                        break;
		                case 5:
		                	double premio_e7=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e7+"";
	                        break;
		                case 0:
		                	double premio_e8=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e8+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                // Any other token count copies the entries but pays "0.0".
	                default:
	                	for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	                	premio="0.0";
	                    break;
	            }
				}
			}
			catch (Exception e){
				error=true;
			}
			return null;
		}
	}
	/**
	 * Weekly check of seven draws, six to one days back and then the stored date, each paid on one
	 * seventh of the price. Each amount is truncated to cents, the running total is rounded to
	 * cents after each addition, and handler7 gets the message.
	 */
	private class muestraTodosSuperSemanal extends AsyncTask<String, Float, Integer>{
		
		@Override
		protected void onPreExecute() {
        	myProgressDialog = ProgressDialog.show(getActivity(),"Cargando", "Obteniendo datos...", true);
        }
		
		@Override
		protected void onPostExecute(Integer bytes) {
        	myProgressDialog.dismiss();
        	handler7.sendEmptyMessage(0);
        }

		@Override
    	protected Integer doInBackground(String... params) {
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String precio=params[2];
			String link7;
			String link6;
			String link5;
			String link4;
			String link3;
			String link2;
			int aciertos=0;
			
			premio="0.0";
			// params[3] is six days back, down to params[8] one day back.
			link7=params[3];
			link6=params[4];
			link5=params[5];
			link4=params[6];
			link3=params[7];
			link2=params[8];

			// One string per earlier draw; the seventh draw writes straight into premio.
			String premio7="0.0";
			String premio6="0.0";
			String premio5="0.0";
			String premio4="0.0";
			String premio3="0.0";
			String premio2="0.0";
			
			try {
                BonolotoParser saxparser;
                {
                    saxparser = new BonolotoParser(link7, juego);
                }
                ArrayList<String> noticias = new ArrayList<String>();
                noticias = saxparser.parse();
                // Price per draw: a price of 7 gives 1.0, a price of 3.5 gives 0.5.
                double precio_e = Double.parseDouble(precio) / 7d;
                error = true;
                // Entro en 7d
                if (noticias.size()> 18) {

                    error = false;
                    String[] resultado = new String[20];
                    for (int i = 0; i < 20; i++)
                        resultado[i] = noticias.get(i);

                    // Plain space split; the token count picks the table below.
                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado[y]))
                                aciertos++;

                    // Premio = multiplicador * precio de un sorteo, truncado a dos decimales
                    double premio_e;
                    // Same multiplier table as muestraTodosSuper, applied to the per-draw price.
                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                // Example: price 14, so 2.0 per draw; five played and three hits
                                // gives floor(3 × 2.0 × 100) / 100 = 6.0.
                                case 3:
                                    premio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 4:
                                    premio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 4:
                                    premio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    premio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 8:
                                    premio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 8:
                                    premio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 9:
                                    premio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 8:
                                    premio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 9:
                                    premio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 10:
                                    premio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 8:
                                    premio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 9:
                                    premio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 10:
                                    premio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 11:
                                    premio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio7 = "0.0";
                            break;
                    }
                }
                // After the first draw: hits reset, eu_lunes set whether or not the list was long
                // enough, and premio starts as this draw's amount.
                aciertos=0;
                eu_lunes=true;
                premio=premio7;
                {
                    // Second draw, five days back.
                    saxparser = new BonolotoParser(link6, juego);
                }
                noticias = new ArrayList<String>();
                noticias = saxparser.parse();
                error = true;
                // Entro en 6d
                if (noticias.size()> 18) {

                    error = false;
                    String[] resultado = new String[20];
                    for (int i = 0; i < 20; i++)
                        resultado[i] = noticias.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado[y]))
                                aciertos++;
                    // Recomputed before each table because the cases below overwrite precio_e with
                    // the amount they compute.
                    precio_e = Double.parseDouble(precio) / 7;
                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    // From here precio_e holds the truncated amount, not the
                                    // price, until the next draw recomputes it.
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio6 = "0.0";
                            break;
                    }
                }
                // Flags advance whatever this draw gave: eu_martes on, eu_lunes off.
                aciertos=0;
                eu_martes=true;
                eu_lunes=false;
                // Sum of the first two draws, rounded to cents. At this point premio7 and
                // premio hold the same value. Example: 4.28 + 7.14 = 11.42.
                Double q= Double.valueOf(premio7);
                Double c=Double.valueOf(premio6);
                Double res = Math.round((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                premio=""+res;

                BonolotoParser saxparser1;
                {
                    // Third draw, four days back.
                    saxparser1 = new BonolotoParser(link5, juego);
                }
                ArrayList<String> noticias1;
                noticias1 = new ArrayList<String>();
                noticias1 = saxparser1.parse();
                error = true;
                // Entro en 5d
                if (noticias1.size()> 18) {

                    error = false;
                    String[] resultado1 = new String[20];
                    for (int i = 0; i < 20; i++)
                        resultado1[i] = noticias1.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado1[y]))
                                aciertos++;

                    // Per-draw price again, for the reason given for the second draw.
                    precio_e = Double.parseDouble(precio) / 7;

                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio5 = "0.0";
                            break;
                    }
                }
                // eu_miercoles on, eu_martes off.
                aciertos=0;
                eu_miercoles=true;
                eu_martes=false;
                q= Double.valueOf(premio);
                c=Double.valueOf(premio5);
                // The total is rounded to cents after each addition; each draw's prize is
                // truncated when it is computed.
                res = Math.round((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                // premio now holds the three-draw total.
                premio=""+res;

                BonolotoParser saxparser2;
                {
                    // Fourth draw, three days back.
                    saxparser2 = new BonolotoParser(link4, juego);
                }
                ArrayList<String> noticias2;
                noticias2 = new ArrayList<String>();
                noticias2 = saxparser2.parse();
                error = true;
                // Entro en 4d
                if (noticias2.size()> 18) {
                    error = false;
                    String[] resultado2 = new String[20];

                    for (int i = 0; i < 20; i++)
                        resultado2[i] = noticias2.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado2[y]))
                                aciertos++;

                    // Per-draw price again before the table overwrites it.
                    precio_e = Double.parseDouble(precio) / 7;

                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio4 = "0.0";
                            break;
                    }
                }
                // eu_jueves on, eu_miercoles off.
                aciertos=0;
                eu_jueves=true;
                eu_miercoles=false;
                // Running total plus the fourth draw's prize, rounded to cents.
                q= Double.valueOf(premio);
                c=Double.valueOf(premio4);
                res = Math.round((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                // premio now holds the four-draw total.
                premio=""+res;

                BonolotoParser saxparser3;
                {
                    // Fifth draw, two days back.
                    saxparser3 = new BonolotoParser(link3, juego);
                }
                ArrayList<String> noticias3;
                noticias3 = new ArrayList<String>();
                noticias3 = saxparser3.parse();
                error = true;
                // Entro en 3d
                if (noticias3.size()> 18) {
                    error = false;
                    String[] resultado3 = new String[20];

                    for (int i = 0; i < 20; i++)
                        resultado3[i] = noticias3.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado3[y]))
                                aciertos++;
                    // Per-draw price again before the table overwrites it.
                    precio_e = Double.parseDouble(precio) / 7;

                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio3 = "0.0";
                            break;
                    }
                }
                aciertos=0;
                // eu_viernes on, eu_jueves off.
                eu_viernes=true;
                eu_jueves=false;
                // Running total plus the fifth draw's prize, rounded to cents.
                q= Double.valueOf(premio);
                c=Double.valueOf(premio3);
                res = Math.round((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                // premio now holds the five-draw total.
                premio=""+res;

                BonolotoParser saxparser4;
                {
                    // Sixth draw, one day back.
                    saxparser4 = new BonolotoParser(link2, juego);
                }
                ArrayList<String> noticias4;
                noticias4 = new ArrayList<String>();
                noticias4 = saxparser4.parse();
                error = true;
                // Entro en 2d
                if (noticias4.size()> 18) {
                    error = false;
                    String[] resultado4 = new String[20];

                    for (int i = 0; i < 20; i++)
                        resultado4[i] = noticias4.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado4[y]))
                                aciertos++;
                    // Per-draw price again before the table overwrites it.
                    precio_e = Double.parseDouble(precio) / 7;
                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio2 = "0.0";
                            break;
                    }
                }
                aciertos=0;
                // eu_sabado on, eu_viernes off.
                eu_sabado=true;
                eu_viernes=false;
                // Total of the first six draws, rounded to cents.
                q= Double.valueOf(premio);
                c=Double.valueOf(premio2);
                res = Math.round((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                premio=""+res;

                // The six-draw total moves to premio_tot and premio is reset, because the seventh
                // draw's table writes its amount directly into premio.
                String premio_tot=premio;
                premio="0.0";
                BonolotoParser saxparser9;
                {
                    // Seventh draw: the stored date in link.
                    saxparser9 = new BonolotoParser(link, juego);
                }
                ArrayList<String> noticias9;
                noticias9 = new ArrayList<String>();
                noticias9 = saxparser9.parse();
                error = true;
                // Entro en 1d
                if (noticias9.size()> 18) {
                    error = false;
                    String[] resultado9 = new String[20];
                    for (int i = 0; i < 20; i++)
                        resultado9[i] = noticias9.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado9[y]))
                                aciertos++;
                    // Per-draw price again before the table overwrites it.
                    precio_e = Double.parseDouble(precio) / 7;
                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio = "0.0";
                            break;
                    }
                }
                // eu_domingo on, eu_sabado off; this is the only place eu_domingo is set.
                eu_domingo=true;
                eu_sabado=false;
                // Final total: the last draw's prize plus premio_tot, rounded to cents. Example:
                // 2.0 + 13.42 gives 15.42.
                q= Double.valueOf(premio);
                // Adds premio_tot back to the seventh draw's amount.
                c=Double.valueOf(premio_tot);
                res = Math.round((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                premio=""+res;
			}catch (Exception e) {
                // The flags keep the step reached, which handler7 uses to name where to resume,
                // and premio keeps the last total written.
                error = true;
			}

			return null;
		}
		
	}

}
