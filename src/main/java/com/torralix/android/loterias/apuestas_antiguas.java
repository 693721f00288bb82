/*
 * Shows the stored bets in an expandable list and, when a row's check button is tapped, fetches
 * the published results for that bet's date on an AsyncTask and works out the prize won. The tap
 * handler writes the date as yyyyMMdd into link and a game code into juego, then starts the task
 * for that game; weekly bets also pass the dates of earlier draws as arguments. Each task fills
 * the shared fields id_comprobar, premio, error and the eu_ flags. Its onPostExecute then hides
 * the shared progress dialog and signals a Handler, which shows a toast, saves premio with
 * setPremio and asks the host activity to refresh.
 */
package com.torralix.android.loterias;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

// Background tasks that compare saved bets with the draw results and set the prize won.
// Fields and background tasks that check old bets against published results and compute prizes.
public class apuestas_antiguas extends Fragment {

	/**
	 * Returns a new fragment with no arguments. As an instance method it needs an existing
	 * instance to be called on, and nothing from that instance carries over.
	 */
	public apuestas_antiguas newInstance() {
		apuestas_antiguas pageFragment = new apuestas_antiguas();
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false keeps the inflater from adding the view to container; the returned view is
		// attached by the fragment machinery instead.
		View view = inflater.inflate(R.layout.apuestas_antiguas, container,
				false);
		// The ListView and the backing list must exist before muestraTodos runs, because that
		// method clears m_apuestas and sets an adapter on apuestas.
		apuestas = (ListView) view.findViewById(R.id.lvApuestas);
		m_apuestas = new ArrayList<Apuesta>();
		// The list is rebuilt from the database every time the fragment's view is created, so
		// returning to the fragment shows fresh rows.
		muestraTodos();

		return view;
	}

	// Carga las apuestas antiguas de la base de datos y rellena la lista
	public void muestraTodos() {
		// A new adapter is created and opened on each call and stored in the db field, replacing
		// any earlier one. It is closed again once every row has been copied out.
		db = new ApuestaDBAdapter(getActivity());
		db.open();

		// Clearing first keeps repeated calls from appending the same bets twice, since m_apuestas
		// outlives each reload.
		m_apuestas.clear();

		// The loop reads columns by position, so the query behind getApuestasAnt must keep this
		// order: id, game, date, month, year, combination, price, prize, weekly flag, and the
		// value passed to setResu.
		c = db.getApuestasAnt();

		// An empty cursor skips the loop and leaves m_apuestas empty, so the list shows no rows.
		// moveToFirst positions on the first row before the do-while reads it.
		if (c.getCount() > 0 && c.moveToFirst()) {
			do {
				// This local a hides the field of the same name. Each row gets its own Apuesta, so
				// list items share no state.
				Apuesta a = new Apuesta();
				a.setValorId(c.getString(0));
				a.setJuego(c.getString(1));
				a.setFecha(c.getString(2));
				a.setMes(c.getString(3));
				a.setAno(c.getString(4));
				a.setCombinacion(c.getString(5));
				a.setPrecio(c.getString(6));
				a.setPremio(c.getString(7));
				// Column 8 is the value the check button later compares with "0" to choose between
				// the single-draw and the weekly task.
				a.setSemanal(c.getString(8));
				a.setResu(c.getString(9));

				m_apuestas.add(a);

			} while (c.moveToNext());
		}

		// Every value was already copied out as a String, so nothing reads the cursor after the
		// database is closed here.
		db.close();
		c.close();

		// A new ApuestaAdapter is built on every reload, over the same m_apuestas list.
		m_adapter = new ApuestaAdapter(getActivity(),
				R.layout.row_apuesta, m_apuestas);
		// The wrapper is given the toggle button id and the expandable area id from row_apuesta,
		// so each row can open and close its expandable part.
		apuestas.setAdapter(new SlideExpandableListAdapter(m_adapter, R.id.expandable_toggle_button, R.id.expandable));
	}

	/**
	 * The inner adapter. The ListView holds the SlideExpandableListAdapter that wraps it, not this
	 * object directly.
	 */
	ApuestaAdapter m_adapter;
	/**
	 * Backing list handed to ApuestaAdapter. The adapter keeps the same reference, so clearing and
	 * refilling this list changes what the adapter reads.
	 */
	ArrayList<Apuesta> m_apuestas;
	ListView apuestas;
	Apuesta a;
	/**
	 * Cursor used while muestraTodos copies rows. Inside the tasks, local doubles named c hide
	 * this field.
	 */
	Cursor c;
	/**
	 * Adapter opened by muestraTodos. The handlers open their own local ApuestaDBAdapter instead
	 * of reusing this one.
	 */
	ApuestaDBAdapter db;

	/**
	 * Source passed to BonolotoParser by muestraTodosSuper and by the second draw of
	 * muestraTodosSTNSemanal.
	 * The URL of the seventh draw. Unlike the other six links, it is read from this field and not
	 * from the task arguments, so it has to be set before the task runs.
	 */
	String link = "";
	/**
	 * Game code read by every task when it builds its parser. The tap handler sets it just before
	 * starting the task, and muestraTodosOnce also picks its parser and prize table from its last
	 * two characters.
	 */
	String juego = "";

	// Indicador de error en la carga
	/**
	 * Written from background threads, so it should be read only after the task's onPostExecute
	 * has run.
	 * Set per draw by the task and raised on any exception. After a run it reflects only the last
	 * draw the task reached.
	 */
	boolean error = false;

	/**
	 * The weekly tasks raise and lower these as they work through their draws. The weekly handlers
	 * read them only when error is true, to decide whether the partial premio is saved and which
	 * follow-up toast appears.
	 */
	boolean eu_viernes = false;
	boolean eu_jueves = false;
	boolean eu_lunes = false;
	boolean eu_martes = false;
	boolean eu_miercoles = false;
	/**
	 * In this file only handler7 writes it, setting it to false once a weekly Super Once check has
	 * finished.
	 */
	boolean bloqueado = false;
	boolean eu_sabado = false;
	boolean eu_domingo = false;

	// Progress Dialog
	/**
	 * Shared by all tasks: each onPreExecute replaces it, and onPostExecute dismisses whichever
	 * dialog is stored at that moment.
	 * Each task shows this dialog in onPreExecute and dismisses it in onPostExecute.
	 * Shared by all three tasks. Each onPreExecute overwrites it and each onPostExecute dismisses
	 * whatever it holds at that moment, so only one task may run at a time, or an earlier dialog
	 * can no longer be reached.
	 */
	ProgressDialog myProgressDialog = null;

	int desfase = 3;

	/**
	 * Completes a two-draw 7/39 check from muestraTodosSTNSemanal. It is created with the
	 * no-argument constructor, so it is bound to the looper of the thread that builds the
	 * fragment. handleMessage therefore runs there, after the task has finished writing the shared
	 * fields.
	 */
	private Handler handler5 = new Handler() {
		public void handleMessage(Message msg) {
			// With error set, eu_jueves decides the outcome. If it is raised, the partial premio
			// is saved and a long toast names a later day to check again; if it is lowered,
			// nothing is saved.
			if (error) {

				if (eu_jueves) {
					// A local adapter, opened and closed around a single setPremio write.
					// id_comprobar must parse as an int, or Integer.valueOf throws on this thread.
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el domingo",
							Toast.LENGTH_LONG).show();
					// The prize is written before the host activity is refreshed, so the refresh
					// reads the new value. The cast requires the fragment to be attached to an
					// apuestas activity when the message arrives.
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfo();

				} else {
					// Error with eu_jueves lowered: only a short toast, and the stored prize stays
					// as it was.
					Toast.makeText(getActivity(),
							"Escrutinio no realizado o fecha errónea",
							Toast.LENGTH_SHORT).show();
				}

				// Resetting both fields here means the next check starts from false, since these
				// are fields that outlive each task.
				error = false;
				eu_jueves = false;

			} else {
				// Success branch, where premio holds the rounded total of both draws. This handler
				// and handler7 call refreshInfo, while the other handlers call refreshInfoAnt.
				ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
				Toast.makeText(getActivity(), "Premio guardado: " + premio + " €",
						Toast.LENGTH_SHORT).show();
				db.open();
				db.setPremio(Integer.valueOf(id_comprobar), premio);
				db.close();
				((apuestas) getActivity()).refreshInfo();
			}

		}

	};
	
	/**
	 * Completes each single-draw task, including the Quiniela, Quinigol, Quíntuple, Lototurf,
	 * Eurojackpot, Cupón Once, 7/39 and Super Once checks. On error it only shows a toast and
	 * clears the flag, so nothing is stored. Otherwise it saves premio for id_comprobar and calls
	 * refreshInfoAnt.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {
				// Short results and caught exceptions both end here, and they show the same text.
				Toast.makeText(getActivity(),
						"Escrutinio no realizado o fecha errónea",
						Toast.LENGTH_SHORT).show();
				// Cleared on the main thread, so a later check does not start out carrying this
				// run's failure.
				error = false;
			} else {
				// premio is stored exactly as the task left it: for example "1234.56" after the
				// comma-to-dot conversion, "0.0" when no tier matched before conversion, or "00"
				// when the default went through the conversion.
				ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
				Toast.makeText(getActivity(), "Premio guardado: " + premio + " €",
						Toast.LENGTH_SHORT).show();
				db.open();
				db.setPremio(Integer.valueOf(id_comprobar), premio);
				db.close();
				((apuestas) getActivity()).refreshInfoAnt();
			}

		}

	};
	
	/**
	 * Completes muestraBonoLotoSemanal. The flags are tested in the order the task raises them,
	 * and the first one found decides the follow-up day in the long toast. With none raised, the
	 * error toast appears and nothing is saved.
	 */
	private Handler handler4 = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {

				// eu_lunes is lowered only when the second draw parses, so it is still raised when
				// the second draw's results were short.
				if (eu_lunes) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el martes",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfoAnt();

				} else if (eu_martes) {
					// eu_martes is raised by the second draw and lowered only when the third draw
					// parses.
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el miércoles",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfoAnt();

				} else if (eu_miercoles) {
					// eu_miercoles is raised by the third draw and lowered only when the last draw
					// parses.
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el viernes",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfoAnt();

				} else {
					// No flag raised: the first draw never parsed or an exception came before it,
					// so no partial prize is recorded.
					Toast.makeText(getActivity(),
							"Escrutinio no realizado o fecha errónea",
							Toast.LENGTH_SHORT).show();
				}

				// The three flags and error are reset together, so a following weekly check starts
				// from false.
				error = false;
				eu_lunes = false;
				eu_martes = false;
				eu_miercoles = false;

			} else {
				// error false means the last draw parsed. premio then holds the rounded sum of all
				// four draws, with zero for any draw whose results were short.
				ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
				Toast.makeText(getActivity(), "Premio guardado: " + premio + " €",
						Toast.LENGTH_SHORT).show();
				db.open();
				db.setPremio(Integer.valueOf(id_comprobar), premio);
				db.close();
				((apuestas) getActivity()).refreshInfoAnt();
			}

		}

	};
	
	/**
	 * Completes muestraPrimitivaSemanal. eu_viernes is raised once the first draw parses and
	 * lowered when the second does. It separates a week whose first prize is worth saving from a
	 * check that found nothing.
	 */
	private Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {

				// Raised flag plus error: the first draw parsed and the second did not, so premio
				// holds the first prize alone.
				if (eu_viernes) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el sábado",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfoAnt();

				} else {
					// Error with the flag lowered: the first draw was short, or an exception came
					// before it parsed, and nothing is saved.
					Toast.makeText(getActivity(),
							"Escrutinio no realizado o fecha errónea",
							Toast.LENGTH_SHORT).show();
				}

				error = false;
				eu_viernes = false;

			} else {
				// The second draw parsed. premio holds the rounded sum, with zero standing for a
				// first draw whose results were short.
				ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
				Toast.makeText(getActivity(), "Premio guardado: " + premio + " €",
						Toast.LENGTH_SHORT).show();
				db.open();
				db.setPremio(Integer.valueOf(id_comprobar), premio);
				db.close();
				((apuestas) getActivity()).refreshInfoAnt();
			}

		}

	};

	/**
	 * A decimal string with "." as separator, for example "1234.56". It holds "0.0" or "00" when
	 * nothing was won.
	 * The prize as text in Double.toString form, for example "12.5". The task writes it from its
	 * worker thread. While running it holds a partial sum, and at the end it holds the weekly
	 * total. If an exception occurs, it keeps the sum reached so far.
	 */
	String premio;

	/**
	 * Completes muestraEuromillonSemanal, built the same way as handler3. Only the follow-up day
	 * named in the long toast differs.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {

				// eu_viernes was raised by the first draw and not lowered by the second, so premio
				// holds the first draw's prize.
				if (eu_viernes) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el viernes",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfoAnt();

				} else {
					Toast.makeText(getActivity(),
							"Escrutinio no realizado o fecha errónea",
							Toast.LENGTH_SHORT).show();
				}

				error = false;
				eu_viernes = false;

			} else {
				ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
				Toast.makeText(getActivity(), "Premio guardado: " + premio + " €",
						Toast.LENGTH_SHORT).show();
				db.open();
				db.setPremio(Integer.valueOf(id_comprobar), premio);
				db.close();
				((apuestas) getActivity()).refreshInfoAnt();
			}

		}

	};
	
	
	/**
	 * Completes muestraTodosSuperSemanal. Unlike the other weekly handlers, every error branch
	 * saves premio, the final else included. The first flag found, from eu_lunes to eu_sabado,
	 * only picks the toast text.
	 */
	private Handler handler7 = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {

				// The task raises these flags after each draw whether or not that draw parsed. The
				// flag still raised therefore shows how far the task got when it stopped.
				if (eu_lunes) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el martes",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfo();

				} else if (eu_martes) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el miércoles",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfo();

				} else if (eu_miercoles) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el jueves",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfo();

				} else if (eu_jueves) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el viernes",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfo();

				} else if (eu_viernes) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el sábado",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfo();

				} else if (eu_sabado) {
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando el domingo",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfo();

				} else {
					// Reached with eu_domingo raised, which is how the task ends after its seventh
					// draw. It is also reached with no flag at all, when the first draw threw
					// before any flag went up.
					ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
					Toast.makeText(
							getActivity(),
							"Premio guardado: " + premio
									+ " €.\nSigue comprobando mañana",
							Toast.LENGTH_LONG).show();
					db.open();
					db.setPremio(Integer.valueOf(id_comprobar), premio);
					db.close();
					((apuestas) getActivity()).refreshInfo();
				}

				// All seven flags are cleared, eu_domingo included, even though no branch above
				// tests it.
				error = false;
				eu_lunes = false;
				eu_martes = false;
				eu_miercoles = false;
				eu_jueves = false;
				eu_viernes = false;
				eu_sabado = false;
				eu_domingo = false;

			} else {
				ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
				Toast.makeText(getActivity(), "Premio guardado: " + premio + " €",
						Toast.LENGTH_SHORT).show();
				db.open();
				db.setPremio(Integer.valueOf(id_comprobar), premio);
				db.close();
				((apuestas) getActivity()).refreshInfo();
			}
			
			bloqueado = false;		//Pongo a falso el bloqueado porque ya he acabado de comprobar

		}

	};

	/**
	 * Shown for games that have no check task. The Close button's listener is empty; AlertDialog
	 * dismisses itself when one of its buttons is pressed.
	 */
	public void showAlertInfo() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
		alt_bld.setMessage(
				"Función no disponible todavía para este juego .\n\nEnvía tus sugerencias y comentarios a:\n\nsugerencias@correo.example")
				.setNegativeButton("Cerrar",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});

		// The title and icon are set on the built dialog rather than through the builder; the
		// result is the same once it is shown.
		AlertDialog alert = alt_bld.create();
		alert.setTitle("Loterias");
		alert.setIcon(R.drawable.ic_launcher);
		alert.show();

	}

	/**
	 * ArrayAdapter over m_apuestas whose getView fills each row's texts and icon and wires its
	 * check button to start the matching task.
	 */
	class ApuestaAdapter extends ArrayAdapter<Apuesta> {
		/**
		 * The same list object given to the superclass, so items.get reads the data the adapter
		 * counts.
		 */
		private ArrayList<Apuesta> items;
		private Context context;

		/**
		 * The Context is also kept in a field, although getView gets its inflater through
		 * getContext.
		 */
		public ApuestaAdapter(Context context, int textViewResourceId,
				ArrayList<Apuesta> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			this.context = context;
		}

		/**
		 * Holds the row views found in getView. A new holder is made on each call and attached to
		 * the row with setTag.
		 */
		public class ViewHolder {
			ImageView bandera, editar, borrar, repetir, archivar, comprobar;
			TextView nombre, combinacion, resultado;
		}

		/**
		 * Reuses convertView when the list offers one and inflates row_apuesta only otherwise. The
		 * views are looked up again on every call, so a recycled row gets this position's texts
		 * and listener.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// With a null root, the layout_ attributes on the row's top element have no parent
				// to take effect against.
				v = vi.inflate(R.layout.row_apuesta, null);
			}
			final ViewHolder holder = new ViewHolder();
			// Declared final so the click listener below can capture it. Each bind gives the
			// button a new listener tied to the bet now at this position.
			final Apuesta o = items.get(position);
			// A null item skips all binding and returns the view as it came.
			if (o != null) {
				holder.nombre = (TextView) v.findViewById(R.id.tvCombinacion);
				holder.combinacion = (TextView) v.findViewById(R.id.tvApuesta);
				holder.bandera = (ImageView) v.findViewById(R.id.iconBandera);
				holder.resultado = (TextView) v.findViewById(R.id.tvPremios);

				// The header joins game name and date with a dash. The date may carry the "
				// (Semanal)" suffix that the click handler strips before parsing.
				holder.nombre.setText(o.getJuego() + " - " + o.getFecha());
				// Price and prize are shown as stored, so a prize saved as "00" or "1234.56"
				// appears with that exact text.
				holder.resultado.setText("Precio: " + o.getPrecio() + "€ - Premios: " + o.getPremio() + "€");
				holder.combinacion.setText("" + o.getCombinacion());
				// An exact, case-sensitive match on the stored game name picks the icon. Quíntuple
				// and Lototurf share one drawable, and a name matching no branch leaves the
				// ImageView unchanged.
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

				// Each bind sets a fresh listener on the check button, replacing the one set on an
				// earlier bind of a reused row.
				holder.comprobar = (ImageView) v.findViewById(R.id.btComprobar);
				// link and juego are fields that the running task reads when it builds each
				// parser. They hold this tap's values only until the next tap on any row.
				holder.comprobar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// As the row check of apuestas_mensuales: link is the draw date as yyyyMMdd and
						// juego the game's code. A weekly bet is stored on its last draw, and the
						// dates of its earlier draws are counted back from it.
						String parte_fecha[] = o.getFecha().replace(" (Semanal)", "").split("/");
						// Calendar.getInstance starts from now, so only year, month and day are
						// replaced. Months are 0-based in Calendar, hence the minus one, and
						// parte_fecha must hold day, month and year at indexes 0, 1 and 2.
						Calendar dia = Calendar.getInstance();
						dia.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
						// The time of day left over from getInstance is dropped by this pattern,
						// so only the date reaches link.
						SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd");
						// Every task fetches this date through the link field; the weekly tasks
						// also fetch earlier dates passed to them as arguments.
						link = formato.format(dia.getTime());
						// Read before the loop below moves dia back. Calendar numbers Sunday 1
						// through Saturday 7, and only the Cupón Once branch uses this value.
						int dayInNumber = dia.get(Calendar.DAY_OF_WEEK);
						// antes[0] is never filled. antes[i] is the date i days before the bet's
						// date, so antes[1] is the day before and antes[6] is six days before.
						String[] antes = new String[7];
						for (int i = 1; i < 7; i++) {
							// Each pass moves dia one more day back, across month and year
							// boundaries as Calendar handles them, so one loop fills all six
							// earlier dates.
							dia.add(Calendar.DAY_OF_MONTH, -1);
							antes[i] = formato.format(dia.getTime());
						}
						if (o.getJuego().equals("El Gordo")) {
							// juego is assigned before execute, because doInBackground reads it
							// later on a worker thread. The same order holds in every branch
							// below.
							juego = "3";
							new muestraTodos().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Quiniela")) {
							juego = "13";
							new muestraQuiniela().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Quinigol")) {
							juego = "18";
							new muestraQuinigol().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Quíntuple")) {
							juego = "17";
							new muestraQuintuple().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Lototurf")) {
							juego = "16";
							new muestraLototurf().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Euromillón")) {
							juego = "14";
							// The weekly flag from column 8 is compared with "0". Any other value
							// takes the weekly path, which passes earlier dates from antes.
							if (o.getSemanal().equals("0")) {
								new muestraEuromillonSencillo().execute(o.getValorId(), o.getCombinacion());
							} else {
								// Friday's bet, with Tuesday's draw
								new muestraEuromillonSemanal().execute(o.getValorId(), o.getCombinacion(), antes[3]);
							}
						} else if (o.getJuego().equals("BonoLoto")) {
							juego = "2";
							if (o.getSemanal().equals("0")) {
								new muestraBonoLotoSencillo().execute(o.getValorId(), o.getCombinacion());
							} else {
								// Friday's bet, with Wednesday's, Tuesday's and Monday's draws
								new muestraBonoLotoSemanal().execute(o.getValorId(), o.getCombinacion(), antes[2], antes[3], antes[4]);
							}
						} else if (o.getJuego().equals("Primitiva")) {
							juego = "1";
							if (o.getSemanal().equals("0")) {
								new muestraPrimiSencillo().execute(o.getValorId(), o.getCombinacion());
							} else {
								// Saturday's bet, with Thursday's draw
								new muestraPrimitivaSemanal().execute(o.getValorId(), o.getCombinacion(), antes[2]);
							}
						} else if (o.getJuego().equals("Eurojackpot")) {
							juego = "27";
							new muestraTodosEuroj().execute(o.getValorId(), o.getCombinacion());
						} else if (o.getJuego().equals("Super Once")) {
							juego = "22";
							if (o.getSemanal().equals("0")) {
								// Super Once also passes the stored price, because its prize is a
								// multiple of the stake rather than an amount read from the
								// results.
								new muestraTodosSuper().execute(o.getValorId(), o.getCombinacion(), o.getPrecio());
							} else {
								// The six days before the stored one, Monday first
								new muestraTodosSuperSemanal().execute(o.getValorId(), o.getCombinacion(), o.getPrecio(), antes[6], antes[5], antes[4], antes[3], antes[2], antes[1]);
							}
						} else if (o.getJuego().equals("7/39")) {
							juego = "19";
							// 7/39 bets follow the same split: a single check for "0", otherwise a
							// two-draw weekly check.
							if (o.getSemanal().equals("0")) {
								new muestraTodosSTN().execute(o.getValorId(), o.getCombinacion());
							} else {
								// With the draw three days before
								new muestraTodosSTNSemanal().execute(o.getValorId(), o.getCombinacion(), antes[3]);
							}
						} else if (o.getJuego().equals("Cupón Once")) {
							// Saturday and Sunday 12, Friday 11, Monday to Thursday 10
							if (dayInNumber == 7 || dayInNumber == 1) {
								juego = "12";
							} else if (dayInNumber == 6) {
								juego = "11";
							} else {
								juego = "10";
							}
							// All three Cupón Once codes go to the same task, which branches on
							// the code's suffix to choose its parser and prize table.
							new muestraTodosOnce().execute(o.getValorId(), o.getCombinacion());
						} else {
							// Games without a check task, Loteria among them, only get the
							// informational dialog.
							showAlertInfo();
						}
					}
				});
			}
			// The returned view is either the recycled one or the freshly inflated one, now bound
			// to this position.
			v.setTag(holder);
			return v;
		}

	}

	CheckBox arch_ant;

	DatePicker fecha;

	/**
	 * Row id of the bet being checked, as text. Each task copies it from its first argument, and
	 * the handlers parse it with Integer.valueOf for setPremio.
	 */
	String id_comprobar;
	/**
	 * Stored combination text of that bet. Each task strips its own marker strings before
	 * splitting it into tokens.
	 */
	String combinacion_comprobar;

	/**
	 * Checks a single BonoLoto draw from link. The six picks are counted against entries 0 to 5,
	 * any pick equal to entry 6 counts as the complementary, and the seventh token is compared
	 * with entry 7. The matching prize is then read from an odd entry between 9 and 19.
	 */
	private class muestraBonoLotoSencillo extends
			AsyncTask<String, Float, Integer> {
		@Override
		protected void onPreExecute() {
			// Indeterminate dialog, stored in the shared field so that onPostExecute can dismiss
			// it.
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando",
					"Obteniendo datos...", true);
		}

		@Override
		protected void onPostExecute(Integer bytes) {
			// Runs on the main thread after doInBackground returns. It dismisses the dialog first;
			// the empty message then makes handler read premio and error.
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		@Override
		protected Integer doInBackground(String... params) {
			// Copied into fields so that handler can save the prize under this row id after the
			// task ends.
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			String r_c = "0", c_c = "", r_de_verdad = "0";
			int counter = 0;

			// Reset so that a run matching no tier, or failing before any tier, leaves zero
			// instead of the previous check's amount.
			premio = "0.0";

			try {
				// The parser returns result entries as strings, and the code reads them by fixed
				// index, so their order must match the positions used below.
				BonolotoParser saxparser = new BonolotoParser(link, juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();

				// Removing both markers leaves one space-separated list, with tokens 0 to 5 as
				// picks and token 6 as the reintegro. A combination with fewer than seven tokens
				// throws on index 6 and the catch raises error.
				String comb_r = combinacion_comprobar.replace("   R:", "")
						.replace("   J:", "");
				String[] comb_r1 = comb_r.split(" ");

				// error is raised before the size check and lowered only when enough entries came
				// back, so short results report failure.
				error = true;

				// Nineteen or more entries count as a published result; anything shorter keeps
				// premio at "0.0".
				if (noticias.size() > 18) {
					error = false;

					// r_de_verdad records a reintegro hit. It pays only when no number tier
					// matched.
					if (comb_r1[6].equals(noticias.get(7))) {
						r_de_verdad = "1";
					}

					// Any pick equal to entry 6 sets r_c. It only separates the "5+1" and "5+0"
					// tiers, since the other tiers test the first digit alone.
					for (int k = 0; k < 6; k++) {
						if (comb_r1[k].equals(noticias.get(6))) {
							r_c = "1";
						}
					}

					// Every pick is compared with every drawn number, so order does not matter.
					// With no repeated numbers on either side, counter ends between 0 and 6.
					for (int i = 0; i < 6; i++) {
						for (int j = 0; j < 6; j++) {
							if (comb_r1[i].equals(noticias.get(j))) {
								counter++;
							}
						}
					}

					// For example, five picks drawn plus a pick equal to entry 6 gives "5+1",
					// which selects entry 11. Four picks drawn gives "4+0" or "4+1", and both are
					// caught by startsWith("4").
					c_c = counter + "+" + r_c;

					// Six hits pays entry 9 whatever r_c is, because startsWith ignores the part
					// after "+".
					if (c_c.startsWith("6")) {
						premio = noticias.get(9);
					} else if (c_c.equals("5+1")) {
						premio = noticias.get(11);
					} else if (c_c.equals("5+0")) {
						premio = noticias.get(13);
					} else if (c_c.startsWith("4")) {
						premio = noticias.get(15);
					} else if (c_c.startsWith("3")) {
						premio = noticias.get(17);
					} else if (r_de_verdad.equals("1")) {
						// Reached only when fewer than three numbers hit, so the reintegro never
						// adds to a number prize.
						premio = noticias.get(19);
					}

					// Turns the published format into one Double can parse: for example,
					// "1.234,56" becomes "1234.56". The untouched default "0.0" becomes "00",
					// which still parses as zero.
					premio = premio.replace(".", "").replace(",", ".");
					// The early return keeps error false. The later return is reached when the
					// results were short or an exception was caught.
					return null;
				}

			} catch (Exception e) {
				error = true;
			}

			// onPostExecute ignores the result value, so returning null on either path is enough.
			return null;
		}

	}
	
	/**
	 * Checks one bet against four draws. params[4], params[3] and params[2] are fetched first,
	 * oldest date first as the tap handler passes them, and the bet's own date from link comes
	 * last. Each draw's prize is converted and added to premio, rounded to cents after every
	 * addition. eu_lunes, eu_martes and eu_miercoles record for handler4 which draws parsed.
	 */
	private class muestraBonoLotoSemanal extends AsyncTask<String, Float, Integer> {
		@Override
		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando",
					"Obteniendo datos...", true);
		}

		@Override
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			// handler4 reads the flags and the error value this task left behind.
			handler4.sendEmptyMessage(0);
		}

		@Override
		protected Integer doInBackground(String... params) {
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			// Dates as yyyyMMdd, like link. link4 is four days before the bet date and is fetched
			// first.
			String link2 = params[2];
			String link3 = params[3];
			String link4 = params[4];
			String r_de_verdad = "0", r_c = "0", c_c = "";
			int counter = 0;

			// premio doubles as the running total: it starts at zero and grows after each draw.
			premio = "0.0";

			try {
				String premio2 = "0.0", premio3 = "0.0", premio4 = "0.0";

				// First draw, four days before the bet date. Its prize goes straight into premio.
				BonolotoParser saxparser4 = new BonolotoParser(link4, juego);
				ArrayList<String> noticias4 = new ArrayList<String>();
				noticias4 = saxparser4.parse();
				
				// The combination is split once, before any size check, and reused for all four
				// draws.
				String comb_r = combinacion_comprobar.replace("   R:", "")
						.replace("   J:", "");
				String[] comb_r1 = comb_r.split(" ");
				
				error = true;

				if (noticias4.size() > 18) {
					error = false;
					// Raised only when the first draw parses. The second draw lowers it if that
					// draw parses too.
					eu_lunes = true;

					// The three earlier draws test the complementary and the picks but not the
					// reintegro, so their lowest paying tier is three numbers.
					for (int k = 0; k < 6; k++) {
						if (comb_r1[k].equals(noticias4.get(6))) {
							r_c = "1";
						}
					}

					for (int i = 0; i < 6; i++) {
						for (int j = 0; j < 6; j++) {
							if (comb_r1[i].equals(noticias4.get(j))) {
								counter++;
							}
						}
					}

					c_c = counter + "+" + r_c;

					// Same tiers and entries as the single-draw task, without the reintegro tier
					// at entry 19.
					if (c_c.startsWith("6")) {
						premio = noticias4.get(9);
					} else if (c_c.equals("5+1")) {
						premio = noticias4.get(11);
					} else if (c_c.equals("5+0")) {
						premio = noticias4.get(13);
					} else if (c_c.startsWith("4")) {
						premio = noticias4.get(15);
					} else if (c_c.startsWith("3")) {
						premio = noticias4.get(17);
					}

				}

				// Converted outside the if, so a short first draw leaves premio as "00", which
				// Double.valueOf below reads as zero.
				premio = premio.replace(".", "").replace(",", ".");

				// counter and r_c restart for each draw, since each holds one draw's hits.
				r_c = "0";
				counter = 0;
				// Second draw, three days before the bet date.
				BonolotoParser saxparser = new BonolotoParser(link3, juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();

				error = true;

				if (noticias.size() > 18) {
					error = false;
					eu_lunes = false;
					// eu_lunes is lowered and eu_martes raised only when this draw parses, so a
					// short result leaves eu_lunes as it was.
					eu_martes = true;

					for (int k = 0; k < 6; k++) {
						if (comb_r1[k].equals(noticias.get(6))) {
							r_c = "1";
						}
					}

					for (int i = 0; i < 6; i++) {
						for (int j = 0; j < 6; j++) {
							if (comb_r1[i].equals(noticias.get(j))) {
								counter++;
							}
						}
					}

					c_c = counter + "+" + r_c;

					if (c_c.startsWith("6")) {
						premio2 = noticias.get(9);
					} else if (c_c.equals("5+1")) {
						premio2 = noticias.get(11);
					} else if (c_c.equals("5+0")) {
						premio2 = noticias.get(13);
					} else if (c_c.startsWith("4")) {
						premio2 = noticias.get(15);
					} else if (c_c.startsWith("3")) {
						premio2 = noticias.get(17);
					}

				}

				premio2 = premio2.replace(".", "").replace(",", ".");

				// c is a local double here and hides the Cursor field of the same name.
				double q = Double.valueOf(premio);
				double c = Double.valueOf(premio2);

				// This rounds the sum to cents. For example, 4.0 + 2.5 gives 6.5, and 12.349
				// gives 12.35.
				double res = Math.round((q + c) * Math.pow(10, 2))
						/ Math.pow(10, 2);
				// premio now holds the rounded total of two draws, in Double.toString form such as
				// "6.5".
				premio = String.valueOf(res);

				r_c = "0";
				counter = 0;
				// Third draw, two days before the bet date.
				BonolotoParser saxparser2 = new BonolotoParser(link2, juego);
				ArrayList<String> noticias2 = new ArrayList<String>();
				noticias2 = saxparser2.parse();

				error = true;

				if (noticias2.size() > 18) {
					error = false;
					eu_martes = false;
					// Raised for handler4 when this draw parses; it is lowered only by the last
					// draw.
					eu_miercoles = true;

					for (int k = 0; k < 6; k++) {
						if (comb_r1[k].equals(noticias2.get(6))) {
							r_c = "1";
						}
					}

					for (int i = 0; i < 6; i++) {
						for (int j = 0; j < 6; j++) {
							if (comb_r1[i].equals(noticias2.get(j))) {
								counter++;
							}
						}
					}

					c_c = counter + "+" + r_c;

					if (c_c.startsWith("6")) {
						premio3 = noticias2.get(9);
					} else if (c_c.equals("5+1")) {
						premio3 = noticias2.get(11);
					} else if (c_c.equals("5+0")) {
						premio3 = noticias2.get(13);
					} else if (c_c.startsWith("4")) {
						premio3 = noticias2.get(15);
					} else if (c_c.startsWith("3")) {
						premio3 = noticias2.get(17);
					}

				}

				premio3 = premio3.replace(".", "").replace(",", ".");

				// Same round-to-cents step: with premio "6.5" and premio3 "3.0", the total becomes
				// 9.5, stored as "9.5".
				q = Double.valueOf(premio);
				c = Double.valueOf(premio3);

				res = Math.round((q + c) * Math.pow(10, 2)) / Math.pow(10, 2);
				premio = String.valueOf(res);

				r_c = "0";
				counter = 0;
				// Last draw, the bet's own date, read from the field link.
				BonolotoParser saxparser3 = new BonolotoParser(link, juego);
				ArrayList<String> noticias3 = new ArrayList<String>();
				noticias3 = saxparser3.parse();

				error = true;

				if (noticias3.size() > 18) {
					error = false;
					// eu_miercoles is lowered only here, so a short last draw leaves it raised and
					// handler4 saves the three-draw total.
					eu_miercoles = false;

					// Only this last draw compares the seventh token with entry 7, the drawn
					// reintegro. The three earlier draws ignore it.
					if (comb_r1[6].equals(noticias3.get(7))) {
						r_de_verdad = "1";
					}

					for (int k = 0; k < 6; k++) {
						if (comb_r1[k].equals(noticias3.get(6))) {
							r_c = "1";
						}
					}

					for (int i = 0; i < 6; i++) {
						for (int j = 0; j < 6; j++) {
							if (comb_r1[i].equals(noticias3.get(j))) {
								counter++;
							}
						}
					}

					c_c = counter + "+" + r_c;

					if (c_c.startsWith("6")) {
						premio4 = noticias3.get(9);
					} else if (c_c.equals("5+1")) {
						premio4 = noticias3.get(11);
					} else if (c_c.equals("5+0")) {
						premio4 = noticias3.get(13);
					} else if (c_c.startsWith("4")) {
						premio4 = noticias3.get(15);
					} else if (c_c.startsWith("3")) {
						premio4 = noticias3.get(17);
					} else if (r_de_verdad.equals("1")) {
						// A reintegro hit alone pays a fixed "2,0" here instead of a result entry;
						// the conversion below turns it into "2.0".
						premio4 = "2,0";
					}

				}

				premio4 = premio4.replace(".", "").replace(",", ".");

				q = Double.valueOf(premio);
				c = Double.valueOf(premio4);

				// Final total. For example, 9.5 plus 2.0 from a reintegro gives 11.5, the value
				// handler4 saves when this last draw parsed.
				res = Math.round((q + c) * Math.pow(10, 2)) / Math.pow(10, 2);
				premio = String.valueOf(res);

			} catch (Exception e) {
				error = true;
			}

			return null;
		}

	}
	
	/**
	 * Checks a two-draw week: params[2], three days before the bet date, then the bet's own date
	 * from link. Five numbers and two stars from the combination are counted against each draw,
	 * and the tier picks an even entry from 8 to 32. The two prizes are summed to cents for
	 * handler2.
	 */
	private class muestraEuromillonSemanal extends AsyncTask<String, Float, Integer> {
		@Override
		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando",
					"Obteniendo datos...", true);
		}

		@Override
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			// handler2 saves the first draw's prize when only the second draw failed, using
			// eu_viernes to tell.
			handler2.sendEmptyMessage(0);
		}

		@Override
		protected Integer doInBackground(String... params) {
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			// Three days before the bet date, taken from antes[3] by the tap handler.
			String link2 = params[2];
			String c_c = "";
			int counter = 0, counter_e = 0;

			premio = "0.0";

			try {
				String premio2 = "0.0";
				
				// First draw. Its prize goes directly into premio, converted inside whichever tier
				// matches.
				BonolotoParser saxparser = new BonolotoParser(link2, juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();

				error = true;

				if (noticias.size() > 29) {
					error = false;
					// Raised only when the first draw parses; handler2 reads it to save a partial
					// week.
					eu_viernes = true;
					
					// Entries 0 to 4 are compared as the numbers and entries 5 to 6 as the stars.
					String[] resultado = {noticias.get(0), noticias.get(1), noticias.get(2), noticias.get(3), noticias.get(4)};
					String[] estrellas = {noticias.get(5), noticias.get(6)};
					
					// After removing "   E:", tokens 0 to 4 are the numbers and tokens 5 to 6 the
					// stars. A combination with fewer than seven tokens throws inside the star
					// loop.
					String comb_r = combinacion_comprobar.replace("   E:", "");
					String[] comb_r1 = comb_r.split(" ");

					// Each drawn star is compared with both star tokens, so star order does not
					// matter; counter_e ends between 0 and 2 when stars are distinct.
					for (int i = 0; i < 2; i++) {
						for (int j = 0; j < 2; j++) {
							if (estrellas[i].equals(comb_r1[j+5])) {
								counter_e++;
							}
						}
					}
					
					// Each of the five numbers is compared with all five drawn numbers, so order
					// within the line does not matter either.
					for (int i = 0; i < 5; i++) {
						for (int j = 0; j < 5; j++) {
							if (comb_r1[i].equals(resultado[j])) {
								counter++;
							}
						}
					}

					// For example, three numbers and one star give "3+1", which selects entry 24.
					// A key such as "1+1" matches no tier and keeps "0.0".
					c_c = counter + "+" + counter_e;

					// Each tier converts its own entry, so a published "12.345,60" becomes
					// "12345.60" before the sum.
					if (c_c.equals("5+2")) {
						premio = noticias.get(8).replace(".", "").replace(",", ".");
					} else if (c_c.equals("5+1")) {
						premio = noticias.get(10).replace(".", "").replace(",", ".");
					} else if (c_c.equals("5+0")) {
						premio = noticias.get(12).replace(".", "").replace(",", ".");
					} else if (c_c.equals("4+2")) {
						premio = noticias.get(14).replace(".", "").replace(",", ".");
					} else if (c_c.equals("4+1")) {
						premio = noticias.get(16).replace(".", "").replace(",", ".");
					} else if (c_c.equals("4+0")) {
						premio = noticias.get(18).replace(".", "").replace(",", ".");
					} else if (c_c.equals("3+2")) {
						premio = noticias.get(20).replace(".", "").replace(",", ".");
					} else if (c_c.equals("2+2")) {
						premio = noticias.get(22).replace(".", "").replace(",", ".");
					} else if (c_c.equals("3+1")) {
						premio = noticias.get(24).replace(".", "").replace(",", ".");
					} else if (c_c.equals("3+0")) {
						premio = noticias.get(26).replace(".", "").replace(",", ".");
					} else if (c_c.equals("1+2")) {
						premio = noticias.get(28).replace(".", "").replace(",", ".");
					} else if (c_c.equals("2+1")) {
						premio = noticias.get(30).replace(".", "").replace(",", ".");
					} else if (c_c.equals("2+0")) {
						premio = noticias.get(32).replace(".", "").replace(",", ".");
					}
				}

				// Counters restart for the second draw, and saxparser and noticias are reused for
				// the bet's own date from link.
				counter = 0;
				counter_e = 0;
				saxparser = new BonolotoParser(link, juego);
				noticias = new ArrayList<String>();
				noticias = saxparser.parse();

				error = true;

				if (noticias.size() > 29) {
					error = false;
					// Lowered only when the second draw parses, so handler2 treats a raised flag
					// plus error as a week whose second result is missing.
					eu_viernes = false;
					
					String[] resultado = {noticias.get(0), noticias.get(1), noticias.get(2), noticias.get(3), noticias.get(4)};
					String[] estrellas = {noticias.get(5), noticias.get(6)};
					
					String comb_r = combinacion_comprobar.replace("   E:", "");
					String[] comb_r1 = comb_r.split(" ");

					for (int i = 0; i < 2; i++) {
						for (int j = 0; j < 2; j++) {
							if (estrellas[i].equals(comb_r1[j+5])) {
								counter_e++;
							}
						}
					}
					
					for (int i = 0; i < 5; i++) {
						for (int j = 0; j < 5; j++) {
							if (comb_r1[i].equals(resultado[j])) {
								counter++;
							}
						}
					}

					c_c = counter + "+" + counter_e;

					if (c_c.equals("5+2")) {
						premio2 = noticias.get(8).replace(".", "").replace(",", ".");
					} else if (c_c.equals("5+1")) {
						premio2 = noticias.get(10).replace(".", "").replace(",", ".");
					} else if (c_c.equals("5+0")) {
						premio2 = noticias.get(12).replace(".", "").replace(",", ".");
					} else if (c_c.equals("4+2")) {
						premio2 = noticias.get(14).replace(".", "").replace(",", ".");
					} else if (c_c.equals("4+1")) {
						premio2 = noticias.get(16).replace(".", "").replace(",", ".");
					} else if (c_c.equals("4+0")) {
						premio2 = noticias.get(18).replace(".", "").replace(",", ".");
					} else if (c_c.equals("3+2")) {
						premio2 = noticias.get(20).replace(".", "").replace(",", ".");
					} else if (c_c.equals("2+2")) {
						premio2 = noticias.get(22).replace(".", "").replace(",", ".");
					} else if (c_c.equals("3+1")) {
						premio2 = noticias.get(24).replace(".", "").replace(",", ".");
					} else if (c_c.equals("3+0")) {
						premio2 = noticias.get(26).replace(".", "").replace(",", ".");
					} else if (c_c.equals("1+2")) {
						premio2 = noticias.get(28).replace(".", "").replace(",", ".");
					} else if (c_c.equals("2+1")) {
						premio2 = noticias.get(30).replace(".", "").replace(",", ".");
					} else if (c_c.equals("2+0")) {
						premio2 = noticias.get(32).replace(".", "").replace(",", ".");
					}
				}

				// When no tier matched, the value is still the unconverted "0.0", which parses as
				// zero. The sum is rounded to cents, as in the weekly Bonoloto task.
				double q = Double.valueOf(premio);
				double c = Double.valueOf(premio2);

				// Sum to cents: for example, "12345.60" plus "0.0" gives 12345.6, stored as
				// "12345.6".
				double res = Math.round((q + c) * Math.pow(10, 2))
						/ Math.pow(10, 2);
				premio = String.valueOf(res);

			} catch (Exception e) {
				error = true;
			}

			return null;
		}

	}
	
	
	
	/**
	 * Single-draw version of the Euromillón check, reading only link. Its tier entries match the
	 * weekly task, and each tier converts its own prize.
	 */
	private class muestraEuromillonSencillo extends AsyncTask<String, Float, Integer> {

		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
		}

		protected void onPostExecute(Integer bytes) {
		
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		protected Integer doInBackground(String... param) {

			id_comprobar = param[0];
			combinacion_comprobar = param[1];
			
			int counter = 0;
			int counter_e = 0;
			premio="0.0";
			
			try {
				// error is raised only after parse returns, so an exception from the parser itself
				// goes to the catch, which raises it there.
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> resultados_euro = new ArrayList<String>();
				resultados_euro = saxparser.parse();
				error=true;
				// Thirty or more entries count as a published result; shorter lists keep error
				// true and premio "0.0".
				if(resultados_euro.size()>29)
				{
					error=false;
					String[] resultado = {resultados_euro.get(0),resultados_euro.get(1),resultados_euro.get(2),resultados_euro.get(3),resultados_euro.get(4)};
					String[] soles = {resultados_euro.get(5),resultados_euro.get(6)};
					// The stars follow "   E:" in the stored text. With the marker removed, tokens
					// 5 and 6 are compared with entries 5 and 6 in either order.
					String resultados_comprobar = combinacion_comprobar.replace("   E:", "");
			    	String[] comb_r = resultados_comprobar.split(" ");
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
			    	
					
					// Built as "numbers+stars": for example, four numbers and both stars give
					// "4+2", which reads entry 14.
					String c_c = String.valueOf(counter)+"+"+String.valueOf(counter_e);
					if(c_c.equals("5+2"))
					{
						premio=resultados_euro.get(8);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("5+1"))
					{
						premio=resultados_euro.get(10);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("5+0"))
					{
						premio=resultados_euro.get(12);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("4+2"))
					{
						premio=resultados_euro.get(14);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("4+1"))
					{
						premio=resultados_euro.get(16);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("4+0"))
					{
						premio=resultados_euro.get(18);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("3+2"))
					{
						premio=resultados_euro.get(20);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("2+2"))
					{
						premio=resultados_euro.get(22);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("3+1"))
					{
						premio=resultados_euro.get(24);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("3+0"))
					{
						premio=resultados_euro.get(26);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("1+2"))
					{
						premio=resultados_euro.get(28);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("2+1"))
					{
						premio=resultados_euro.get(30);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("2+0"))
					{
						premio=resultados_euro.get(32);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}

				}

			} catch (Exception e) {
				// An exception after a tier was chosen cannot happen, since conversion is the last
				// step, so a caught failure leaves premio at "0.0".
				error=true;
				
            }

							
			
			return null;
		}
	}
	
	/**
	 * Checks a single Lototurf draw from link. Six picks are counted against entries 0 to 5 in any
	 * order, token 6 against entry 6 sets caballo_c, and token 7 against entry 7 sets caballo_r_v.
	 * The key "hits+caballo_c" then selects an odd entry from 9 to 21, with entry 23 reserved for
	 * caballo_r_v.
	 */
	private class muestraLototurf extends AsyncTask<String, Float, Integer> {

		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
		}

		protected void onPostExecute(Integer bytes) {
		
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		protected Integer doInBackground(String... param) {

			id_comprobar = param[0];
			combinacion_comprobar = param[1];
			
			int counter = 0;
			

			premio="0.0";
			try {
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> resultados_primitiva = new ArrayList<String>();
				resultados_primitiva = saxparser.parse();
				
				
				error=true;
				// Both markers are removed before splitting, leaving six picks followed by tokens
				// 6 and 7. The split happens before the size check, so a short combination fails
				// only when an index is read.
				String resultados_comprobar = combinacion_comprobar.replace("   Cab:", "");
				resultados_comprobar = resultados_comprobar.replace("   R:", "");
		    	String[] comb_r = resultados_comprobar.split(" ");
		    	
		    	// Twenty-three or more entries count as a result; error stays true for anything
		    	// shorter.
		    	if(resultados_primitiva.size()>22)
				{
			    	error=false;
			    	String caballo_c,caballo_r_v;
			    	// caballo_c is part of every tier key, so the same hit count pays differently
			    	// with and without it.
			    	if(comb_r[6].equals(resultados_primitiva.get(6)))
			    	{
			    		caballo_c="1";
			    	}
			    	else
			    	{
			    		caballo_c="0";
			    	}
			    	// caballo_r_v is not part of the key and is only consulted after every number
			    	// tier has failed.
			    	if(comb_r[7].equals(resultados_primitiva.get(7)))
			    	{
			    		caballo_r_v="1";
			    	}
			    	else
			    	{
			    		caballo_r_v="0";
			    	}
			    	// Picks are compared with all six drawn entries, so their order in the
			    	// combination does not matter.
			    	for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{
							if(comb_r[i].equals(resultados_primitiva.get(j)))
							{
								counter++;
							}
						}
					}
					
					// For example, five picks and a matching token 6 give "5+1", which reads entry
					// 13. A "3+0" key pays nothing unless caballo_r_v matched, which selects entry
					// 23.
					String c_c = String.valueOf(counter)+"+"+caballo_c;
					if(c_c.equals("6+1"))
					{
						premio=resultados_primitiva.get(9);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("6+0"))
					{
						premio=resultados_primitiva.get(11);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("5+1"))
					{
						premio=resultados_primitiva.get(13);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("5+0"))
					{
						premio=resultados_primitiva.get(15);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("4+1"))
					{
						premio=resultados_primitiva.get(17);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("4+0"))
					{
						premio=resultados_primitiva.get(19);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("3+1"))
					{
						premio=resultados_primitiva.get(21);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(caballo_r_v.equals("1"))
					{
						// Reached only when no number tier applies, so a caballo_r_v match never
						// adds to a higher prize.
						premio=resultados_primitiva.get(23);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}

				}
					
				
				
				
			} catch (Exception e) {
				error=true;		
            }					

			
			return null;
		}
	}
	/**
	 * Checks a single Primitiva draw from link. The picks are counted against entries 0 to 5,
	 * entry 6 acts as the complementary, and the seventh token is compared with entry 8 rather
	 * than 7. The tier then reads an even entry from 10 to 22, and the prize is converted after
	 * the chain.
	 */
	private class muestraPrimiSencillo extends AsyncTask<String, Float, Integer> {

		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
		}

		protected void onPostExecute(Integer bytes) {
		
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		protected Integer doInBackground(String... param) {

			id_comprobar = param[0];
			combinacion_comprobar = param[1];
			
			int counter = 0;
			
			String r_c = "0";
			
			
			premio="0.0";
			try {
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> resultados_primitiva = new ArrayList<String>();
				resultados_primitiva = saxparser.parse();
				String resultados_comprobar = combinacion_comprobar.replace("   R:", "");
				resultados_comprobar = resultados_comprobar.replace("   J:", "");
		    	String[] comb_r = resultados_comprobar.split(" ");
		    	error=true;
		    	// Twenty-two or more entries count as a result. The combination has already been
		    	// split, so tokens are ready for every comparison below.
		    	if(resultados_primitiva.size()>21)
				{
		    	error=false;
		    	String reintegro_r_v;
		    	// Token 6 is compared with entry 8; this task never reads entry 7.
		    	if(comb_r[6].equals(resultados_primitiva.get(8)))
		    	{
		    		reintegro_r_v="1";
		    	}
		    	else
		    	{
		    		reintegro_r_v="0";
		    	}
		    	// Complementary number: any of the six picks matching it
		    	for(int i=0;i<6;i++)
				{
					if(comb_r[i].equals(resultados_primitiva.get(6)))
					{
						r_c="1";
					}
				}
		    	
				// Each pick is compared with all six drawn numbers, so the hit count ignores
				// order.
				for(int i=0;i<6;i++)
				{
					for(int j=0;j<6;j++)
					{
						if(comb_r[i].equals(resultados_primitiva.get(j)))
						{
							counter++;
						}
					}
				}
				String c_c = String.valueOf(counter)+"+"+r_c;
				
					// Six hits split on the reintegro: with it entry 10, without it entry 12. The
					// complementary plays no part here, because startsWith ignores the part after
					// "+".
					if(c_c.startsWith("6")&&reintegro_r_v.equals("1"))
					{
						premio=resultados_primitiva.get(10);
					}
					else if(c_c.startsWith("6"))
					{
						premio=resultados_primitiva.get(12);
					}
					else if(c_c.equals("5+1"))
					{
						// Five hits use the complementary: "5+1" reads entry 14 and "5+0" reads
						// entry 16.
						premio=resultados_primitiva.get(14);
					}
					else if(c_c.equals("5+0"))
					{
						premio=resultados_primitiva.get(16);
					}
					else if(c_c.startsWith("4"))
					{
						premio=resultados_primitiva.get(18);
					}
					else if(c_c.startsWith("3"))
					{
						premio=resultados_primitiva.get(20);
					}
					else if(reintegro_r_v.equals("1"))
					{
						// A reintegro match alone pays entry 22, and only when fewer than three
						// numbers hit.
						premio=resultados_primitiva.get(22);
					}
					// Applied whatever tier matched, so the default "0.0" becomes "00" at this
					// point.
					premio=premio.replace(".", "");
					premio=premio.replace(",", ".");
		    	}
				
			} catch (Exception e) {
				error=true;		
            }					

			
			return null;
		}
	}
	/**
	 * Checks a two-draw Primitiva week: params[2], two days before the bet date, then link. Both
	 * draws use the same tiers as muestraPrimiSencillo. The first prize goes into premio and the
	 * second into premio2, and handler3 saves their sum to cents.
	 */
	private class muestraPrimitivaSemanal extends AsyncTask<String, Float, Integer> {

		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
		}

		protected void onPostExecute(Integer bytes) {
		
			myProgressDialog.dismiss();
			handler3.sendEmptyMessage(0);
		}

		protected Integer doInBackground(String... param) {

			id_comprobar = param[0];
			combinacion_comprobar = param[1];
			
			int counter = 0;
			// Holds the second draw's prize. It stays "0.0" when the second draw is short.
			String premio2 = "0.0";
			String r_c = "0";
			// Two days before the bet date, taken from antes[2] by the tap handler.
			String link2 = param[2];
		
			premio="0.0";
			try {
				BonolotoParser saxparser = new BonolotoParser(link2,juego);
				ArrayList<String> resultados_primitiva = new ArrayList<String>();
				resultados_primitiva = saxparser.parse();
				String resultados_comprobar = combinacion_comprobar.replace("   R:", "");
				resultados_comprobar = resultados_comprobar.replace("   J:", "");
		    	String[] comb_r = resultados_comprobar.split(" ");
		    	error=true;
		    	if(resultados_primitiva.size()>21)
				{
					// Raised once the first draw parses, so handler3 can save the first prize if
					// the second is missing.
					eu_viernes=true;
			    	error=false;
			    	String reintegro_r_v;
			    	if(comb_r[6].equals(resultados_primitiva.get(8)))
			    	{
			    		reintegro_r_v="1";
			    	}
			    	else
			    	{
			    		reintegro_r_v="0";
			    	}
			    	for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(resultados_primitiva.get(6)))
						{
							r_c="1";
						}
					}
			    	
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{
							if(comb_r[i].equals(resultados_primitiva.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c = String.valueOf(counter)+"+"+r_c;
					
						if(c_c.startsWith("6")&&reintegro_r_v.equals("1"))
						{
							premio=resultados_primitiva.get(10);
						}
						else if(c_c.startsWith("6"))
						{
							premio=resultados_primitiva.get(12);
						}
						else if(c_c.equals("5+1"))
						{
							premio=resultados_primitiva.get(14);
						}
						else if(c_c.equals("5+0"))
						{
							premio=resultados_primitiva.get(16);
						}
						else if(c_c.startsWith("4"))
						{
							premio=resultados_primitiva.get(18);
						}
						else if(c_c.startsWith("3"))
						{
							premio=resultados_primitiva.get(20);
						}
						else if(reintegro_r_v.equals("1"))
						{
							premio=resultados_primitiva.get(22);
						}
						// The first prize is converted here. With no tier matched, premio becomes
						// "00", which Double.valueOf later reads as zero.
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					
		    	}
		    	
		    	 // Second draw of the week, checked against the same combination
		    	 counter = 0;
		    	 r_c = "0";
					// Second draw, the bet's own date, read from the field link.
					BonolotoParser saxparser2 = new BonolotoParser(link,juego);
					ArrayList<String> resultados_primitiva2 = new ArrayList<String>();
					resultados_primitiva2 = saxparser2.parse();
					error=true;
			    	if(resultados_primitiva2.size()>21)
					{
						// Lowered only when the second draw parses; after that it no longer marks
						// a partial week.
						eu_viernes=false;
				    	error=false;
				    	String reintegro_r_v;
				    	if(comb_r[6].equals(resultados_primitiva2.get(8)))
				    	{
				    		reintegro_r_v="1";
				    	}
				    	else
				    	{
				    		reintegro_r_v="0";
				    	}
				    	for(int i=0;i<6;i++)
						{
							if(comb_r[i].equals(resultados_primitiva2.get(6)))
							{
								r_c="1";
							}
						}
				    	
						for(int i=0;i<6;i++)
						{
							for(int j=0;j<6;j++)
							{
								if(comb_r[i].equals(resultados_primitiva2.get(j)))
								{
									counter++;
								}
							}
						}
						
						String c_c = String.valueOf(counter)+"+"+r_c;
						
							if(c_c.startsWith("6")&&reintegro_r_v.equals("1"))
							{
								premio2=resultados_primitiva2.get(10);
							}
							else if(c_c.startsWith("6"))
							{
								premio2=resultados_primitiva2.get(12);
							}
							else if(c_c.equals("5+1"))
							{
								premio2=resultados_primitiva2.get(14);
							}
							else if(c_c.equals("5+0"))
							{
								premio2=resultados_primitiva2.get(16);
							}
							else if(c_c.startsWith("4"))
							{
								premio2=resultados_primitiva2.get(18);
							}
							else if(c_c.startsWith("3"))
							{
								premio2=resultados_primitiva2.get(20);
							}
							else if(reintegro_r_v.equals("1"))
							{
								premio2=resultados_primitiva2.get(22);
							}
							premio2=premio2.replace(".", "");
							premio2=premio2.replace(",", ".");
					}
                   
                    // Sum of both prizes, rounded to two decimals
                    double q = Double.valueOf(premio);
                    double c = Double.valueOf(premio2);
                    double res = q+c;

			    	// Rounds to cents: double arithmetic can land just below the true value
			    	// (0.29 * 100 gives 28.999...), which rounding keeps at 0.29.
			    	double res1 = Math.round(res*(Math.pow(10, 2)))/(Math.pow(10, 2));
                    // For example, "3.0" and "0.29" give 3.29, stored as "3.29".
                    premio=String.valueOf(res1);		
				
				
				
			} catch (Exception e) {
				error=true;		
            }					

			
			return null;
		}
	}
	
	/**
	 * Checks a Quiniela bet against one result list from link. The fourteen forecasts are compared
	 * position by position with entries 0 to 13, and token 14 with entry 14. Hit counts from 10 to
	 * 14 select an even entry between 16 and 26.
	 */
	private class muestraQuiniela extends AsyncTask<String, Float, Integer> {

		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
		}

		protected void onPostExecute(Integer bytes) {
		
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		protected Integer doInBackground(String... param) {

			id_comprobar = param[0];
			combinacion_comprobar = param[1];
			
			int counter = 0;
			
			
			premio="0.0";
			try {
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> resultados_primitiva = new ArrayList<String>();
				resultados_primitiva = saxparser.parse();
				
				
				error=true;
				// After removing "   P:", upper-case X becomes lower-case x, so it compares equal
				// to a lower-case x in the results. The text is then split on single spaces into
				// tokens 0 to 14.
				String resultados_comprobar = combinacion_comprobar.replace("   P:", "");
				resultados_comprobar = resultados_comprobar.replace("X", "x");
		    	String[] comb_r = resultados_comprobar.split(" ");
		    	
		    	// Twenty-six or more entries count as a result. Inside this block error stays true
		    	// until counting has finished, so a combination with fewer than fifteen tokens
		    	// reports failure through the catch.
		    	if(resultados_primitiva.size()>25)
				{
					String complementario;
					// Token 14 is compared only with entry 14; the line below then cancels it
					// unless all fourteen were right.
					if(comb_r[14].equals(resultados_primitiva.get(14)))
					{
						complementario="1";
					}
					else
					{
						complementario="0";
					}
			    	
			    	// Position matters here: forecast i is compared only with entry i, so a right
			    	// sign in the wrong match does not count.
			    	for(int i=0;i<14;i++)
					{
						if(comb_r[i].equals(resultados_primitiva.get(i)))
						{
							counter++;
						}
					}
					// The extra match only counts with all fourteen right
					if(counter<14)
					{
						complementario="0";
					}
					// For example, twelve right gives "12+0", which reads entry 20. Nine or fewer
					// matches no tier and keeps "0.0".
					String c_c = String.valueOf(counter)+"+"+complementario;
					error=false;
					if(c_c.equals("14+1"))
					{
						 // Fourteen plus the extra match pays both amounts, results 26 and 24. The
						 // sum is rounded to two decimals.
						 double q = Double.valueOf(resultados_primitiva.get(26).replace(".", "").replace(",", "."));
						 double c = Double.valueOf(resultados_primitiva.get(24).replace(".", "").replace(",", "."));
		                 double res = q+c;

					     double res1 = Math.round(res*(Math.pow(10, 2)))/(Math.pow(10, 2));
		                    premio=String.valueOf(res1);	
						
					}
					else if(c_c.equals("14+0"))
					{
						// Fourteen right without the extra match pays entry 24 alone.
						premio=resultados_primitiva.get(24);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("13+0"))
					{
						premio=resultados_primitiva.get(22);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("12+0"))
					{
						premio=resultados_primitiva.get(20);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("11+0"))
					{
						premio=resultados_primitiva.get(18);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					else if(c_c.equals("10+0"))
					{
						premio=resultados_primitiva.get(16);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
					

				}
				
			} catch (Exception e) {
				error=true;
				
            }					

			
			return null;
		}
	}
	
	/**
	 * Checks a Quinigol bet against one result list from link. Six tokens, split on double spaces,
	 * are compared position by position with entries 0 to 5 after spaces are removed from those
	 * entries. The count, from 2 to 6, selects an odd entry from 7 to 15.
	 */
	private class muestraQuinigol extends AsyncTask<String, Float, Integer>
	{
		@Override  
		protected void onPreExecute() {	
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);    
		}
		@Override  
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}
		@Override  
		protected Integer doInBackground(String... params) 
		{
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			int c_c=0;
			premio="0.0";	
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
								
				// Split on two spaces. Result entries lose all their spaces before the comparison,
				// so a token that keeps a single space can never match.
				String[] comb_r=combinacion_comprobar.split("  ");
				
				// Fifteen or more entries count as a result. error stays true until counting
				// finishes, so a short combination reports failure through the catch.
				if (noticias.size()>14) {
					for (int i=0; i<6; i++) {
						// Positional comparison: token i is compared only with entry i.
						if (comb_r[i].equals(noticias.get(i).replace(" ", "")))
							c_c++;
					}
					// For example, four right gives "4", which reads entry 11. One or zero right
					// keeps "0.0".
					String cc=c_c+"";
					
					error=false;
					if (cc.equals("6")) {
						premio=noticias.get(15);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("5")) { // 5
						premio=noticias.get(13);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("4")) { // 4
						premio=noticias.get(11);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("3")) { // 3
						premio=noticias.get(9);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");					
					} else if (cc.equals("2")) { // 2
						premio=noticias.get(7);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
				}
			} catch(Exception e) {
				error=true;
			}
			
			return null;
		}
	}
	
	/**
	 * Checks a Quíntuple bet against one result list from link. Tokens 0 to 4 are compared with
	 * entries 0 to 4 by position, and token 5 with entry 5. The key "hits+r_c" selects the prize,
	 * and only five- and four-hit keys pay.
	 */
	private class muestraQuintuple extends AsyncTask<String, Float, Integer>
	{
		@Override  
		protected void onPreExecute() {	
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);    
		}
		@Override  
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}
		@Override  
		protected Integer doInBackground(String... params) 
		{
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			
			int c_c=0;
			premio="0.0";
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
								
				// Split on single spaces with no marker removed, so the stored text must hold
				// exactly the tokens compared below.
				String[] comb_r=combinacion_comprobar.split(" ");
				
				if (noticias.size()>14) {
					error=false;

					String r_c;
					// Token 5 stands apart from the first five: it is compared only with entry 5
					// and forms the part after "+".
					if (comb_r[5].equals(noticias.get(5)))
						r_c="1";
					else
						r_c="0";
					
					// Positional comparison of the first five tokens, so an equal value in another
					// position does not count.
					for (int i=0; i<5; i++) {
						if (comb_r[i].equals(noticias.get(i)))
							c_c++;
					}
					String cc=c_c+"+"+r_c;
	
					// Five right plus token 5: entry 6 decides whether entry 7 is added to entry
					// 9, or entry 9 is paid alone.
					if (cc.equals("5+1")) {						
						if (noticias.get(6).equals("1")) {
							// When item 6 is "1", the prize is items 7 and 9 added and rounded to
							// two decimals, e.g. 1000.50 + 250.259 = 1250.759 -> 1250.76.
							double q=Double.valueOf(noticias.get(7).replace(".", "").replace(",", "."));
							double c=Double.valueOf(noticias.get(9).replace(".", "").replace(",", "."));
							double res = (double)Math.round((q+c) * Math.pow(10,2))/ Math.pow(10,2);
							premio = String.valueOf(res);
						} else {
							premio=noticias.get(9);
							premio=premio.replace(".", "");
							premio=premio.replace(",", ".");
						}
					} else if (cc.equals("5+0")) { // 5
						premio=noticias.get(11);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("4+1")) { // 4
						premio=noticias.get(13);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("4+0")) {
						premio=noticias.get(15);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					}
				}
			} catch(Exception e) {
				error=true;
			}
			
			return null;
		}
	}
	
	/**
	 * Checks an El Gordo bet against one result list from link. Five picks are counted against
	 * entries 0 to 4 in any order, and token 5 against entry 5. The key "hits+r_c" selects an odd
	 * entry from 7 to 23. The class shares its name with the method muestraTodos; new
	 * muestraTodos() refers to this class.
	 */
	private class muestraTodos extends AsyncTask<String, Float, Integer>
	{
		@Override  
		protected void onPreExecute() {	
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);    
		}
		@Override  
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}
		@Override  
		protected Integer doInBackground(String... params) 
		{
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			int c_c=0;
			premio="0.0";
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;

				String r_c;
				// Only "   R:" is removed. Tokens 0 to 4 are the picks, and token 5 is compared
				// with entry 5.
				String[] comb_r=combinacion_comprobar.replace("   R:", "").split(" ");
				
				// Twenty-three or more entries count as a result; below that premio stays "0.0"
				// without conversion.
				if (noticias.size()>22) {
					error=false;

					if (comb_r[5].equals(noticias.get(5)))
						r_c="1";
					else
						r_c="0";
					
					// Each pick is compared with all five drawn numbers, so the count ignores
					// order.
					for (int i=0; i<5; i++) {
						for (int j=0; j<5; j++) {
							if (comb_r[i].equals(noticias.get(j)))
								c_c++;
						}
					}
					String cc=c_c+"+"+r_c;
	
					// For example, three picks and token 5 give "3+1", which reads entry 15. "1+1"
					// and "0+1" both pay entry 23, so token 5 alone is enough for that tier.
					if (cc.equals("5+1"))
						premio = noticias.get(7);
					else if (cc.equals("5+0"))
						premio = noticias.get(9);
					else if (cc.equals("4+1"))
						premio = noticias.get(11);
					else if (cc.equals("4+0"))
						premio = noticias.get(13);
					else if (cc.equals("3+1"))
						premio = noticias.get(15);
					else if (cc.equals("3+0"))
						premio = noticias.get(17);
					else if (cc.equals("2+1"))
						premio = noticias.get(19);
					else if (cc.equals("2+0"))
						premio = noticias.get(21);
					else if (cc.equals("1+1"))
						premio = noticias.get(23);
					else if (cc.equals("0+1"))
						premio = noticias.get(23);
	
					// Converted after the chain, so an unmatched key leaves "00" rather than
					// "0.0".
					premio=premio.replace(".", "");
					premio=premio.replace(",", ".");
				}
			} catch(Exception e) {
				error=true;
			}
			
			return null;
		}
	}

	/**
	 * Checks a Eurojackpot bet against one result list from link. Five numbers are compared with
	 * entries 0 to 4, and the two tokens after "   S:" with entries 5 and 6, each in any order.
	 * The key "numbers+matches" selects an even entry from 8 to 30.
	 */
	private class muestraTodosEuroj extends AsyncTask<String, Float, Integer>
	{
		@Override  
		protected void onPreExecute() {	
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);    
		}
		@Override  
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}
		@Override  
		protected Integer doInBackground(String... params) 
		{
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			int c_c=0;
			premio="0.0";
			
			int c_e=0;
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
								
				if (noticias.size()>29) {
					error=false;

					String[] resultado = { noticias.get(0),noticias.get(1),noticias.get(2),noticias.get(3),noticias.get(4)};
					String[] soles = { noticias.get(5),noticias.get(6) };
					// After removing "   S:", tokens 0 to 4 are the numbers and tokens 5 and 6 are
					// the two extra values.
					String[] comb_r=combinacion_comprobar.replace("   S:", "").split(" ");
					
					// Both extra tokens are checked against both drawn values, so c_e counts
					// matches regardless of order.
					for (int i=0; i<2; i++) {
						for (int j=0; j<2; j++) {
							if (soles[i].equals(comb_r[j+5]))
								c_e++;
						}
					}
					
					for (int i=0; i<5; i++) {
						for (int j=0; j<5; j++) {
							if (comb_r[i].equals(resultado[j]))
								c_c++;
						}
					}
					// The key order here differs from the Euromillón tasks: "3+1" reads entry 22
					// and "2+2" reads entry 24, and there is no "2+0" tier.
					String cc=c_c+"+"+c_e;
												
					if (cc.equals("5+2")) {
						premio=noticias.get(8);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("5+1")) {
						premio=noticias.get(10);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("5+0")) {
						premio=noticias.get(12);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("4+2")) {
						premio=noticias.get(14);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("4+1")) {
						premio=noticias.get(16);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("4+0")) {
						premio=noticias.get(18);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("3+2")) {
						premio=noticias.get(20);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("3+1")) {
						premio=noticias.get(22);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");					
					} else if (cc.equals("2+2")) {
						premio=noticias.get(24);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("3+0")) {
						premio=noticias.get(26);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("1+2")) {
						premio=noticias.get(28);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("2+1")) {
						premio=noticias.get(30);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");				
					}				
				}
			} catch(Exception e) {
				error=true;
			}
			
			return null;
		}
	}
	
	/**
	 * Checks a Cupón Once bet, with the suffix of juego picking parser and table. "10" uses
	 * OnceParser and one fixed table, "11" uses CuponazoParser with extra checks on later entries,
	 * and "12" uses OnceParser with another table. Prizes are fixed literals rather than result
	 * entries. The hit count is the run of equal digits counted from the right end of a
	 * five-character number.
	 */
	private class muestraTodosOnce extends AsyncTask<String, Float, Integer>
	{
		@Override  
		protected void onPreExecute() {	
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);    
		}
		@Override  
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}
		@Override  
		protected Integer doInBackground(String... params) 
		{
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			int c_c=0;
			premio="0.0";
			
			try
			{
				// endsWith means only the last two characters of juego matter. The tap handler
				// sets only "10", "11" or "12" before starting this task.
				if (juego.endsWith("10")) {
					OnceParser saxparser = new OnceParser(link,juego);
					ArrayList<String> noticias = new ArrayList<String>();
					noticias = saxparser.parse();
					error=true;
 														
					// Seventeen or more entries count as a result, though only entry 0 is read
					// afterwards.
					if (noticias.size()>16) {
						error=false;
						// Entry 0 is taken as the drawn number and token 0 of the combination as
						// the bet number. Both need at least five characters for the substring
						// calls.
						String res = noticias.get(0);
						
						// Token 0 is the only token this branch reads.
						String[] comb_r=combinacion_comprobar.replace("   S:", "").split(" ");
										
						// i runs from 5 down to 1 and compares character i-1, so the last digit is
						// checked first and the count stops at the first difference. For example,
						// bet "12345" against "99345" matches 5, 4 and 3, then breaks on 2 against
						// 9, so c_c is 3 and the prize is "20.0".
						for (int i=5; i>0; i--) {										
							if (comb_r[0].substring(i-1, i).equals(res.substring(i-1, i)))
								c_c++;
							else
								break;
						}
						
						// Each count maps to one fixed amount; a longer run from the right always
						// maps to a larger one.
						if (c_c==5) // 5 aciertos
							premio="35000.0";
						else if (c_c==4) // 4 aciertos
							premio="200.0";
						else if (c_c==3) // 3 aciertos
							premio="20.0";
						else if (c_c==2) // 2 aciertos
							premio="6.0";
						else if (c_c==1) // 1 acierto
							premio="1.5";							
						else {
							// With no matching last digit, the numbers are compared as integers,
							// and one above or below the drawn number pays "500.0". For example,
							// bet 12344 against 12345 differs in the last digit but is one less,
							// so it pays.
							int num = Integer.parseInt(comb_r[0]);
							int num2 = Integer.parseInt(res);
							
							if (num==num2-1 || num==num2+1)
								premio="500.0";
							else {							
								// Otherwise only the first digit is compared, paying "1.5" on a
								// match. Integer.parseInt above throws for non-digit text, and the
								// catch raises error.
								if (comb_r[0].substring(0, 1).equals(res.substring(0, 1)))
									premio="1.5";
								else
									premio="0.0";
							}
						}
					}
	
				} else if (juego.endsWith("11")) { // Cuponazo							
					// This branch uses CuponazoParser, whose list must hold more than 24 entries
					// for the loop below.
					CuponazoParser saxparser = new CuponazoParser(link,juego);
					ArrayList<String> noticias = new ArrayList<String>();
					noticias = saxparser.parse();
					error=true;
	
					if (noticias.size()>24) {
						error=false;													
						// Entry 0 is the drawn number and entry 1 a second value that token 1 of
						// the combination must equal for the larger prizes.
						String res = noticias.get(0);
						String cup = noticias.get(1);
	
						String[] comb_r=combinacion_comprobar.replace("   S:", "").split(" ");
										
						for (int i=5; i>0; i--) {										
							if (comb_r[0].substring(i-1, i).equals(res.substring(i-1, i)))
								c_c++;
							else
								break;
						}
						
						// Same right-to-left digit count as the "10" branch, with its own fixed
						// amounts. No near-number rule applies when c_c is 0, so premio stays
						// "0.0".
						if (c_c==5) // 5 aciertos
							premio="30000.0";
						else if (c_c==4) // 4 aciertos
							premio="500.0";
						else if (c_c==3) // 3 aciertos
							premio="50.0";
						else if (c_c==2) // 2 aciertos
							premio="6.0";
						else if (c_c==1) // 1 acierto
							premio="3.0";
						// All five digits plus token 1 equal to entry 1 replaces the five-digit
						// amount set just above.
						if (c_c==5 && comb_r[1].equals(cup))
							premio="9000000.00";								
						
						// Compares token 0 with entries 8, 10 and so on up to 24, nine even
						// entries in all. A match overrides any earlier amount with "600.0", or
						// with "100000.0" when token 1 also equals entry 1. Entry 24 is the
						// highest read, which the size check of more than 24 guarantees.
						for (int i=0; i<18; i+=2) {
							if (comb_r[0].equals(noticias.get(i+8)))
								premio="600.0";
							if (comb_r[0].equals(noticias.get(i+8)) && comb_r[1].equals(cup))
								premio="100000.0";
						}							
					}
				} else if (juego.endsWith("12")) {

					// The "12" branch goes back to OnceParser, and needs more than twelve entries.
					OnceParser saxparser = new OnceParser(link,juego);
					ArrayList<String> noticias = new ArrayList<String>();
					noticias = saxparser.parse();
					error=true;
									
					// Thirteen or more entries count as a result; only entries 0 and 1 are read
					// afterwards.
					if (noticias.size()>12) {
						error=false;
	
						String res = noticias.get(0);
						String cup = noticias.get(1);
						
						String[] comb_r=combinacion_comprobar.replace("   S:", "").split(" ");
										
						for (int i=5; i>0; i--) {										
							if (comb_r[0].substring(i-1, i).equals(res.substring(i-1, i)))
								c_c++;
							else
								break;
						}
						
						if (c_c==5) // 5 aciertos
							premio="25000.0";
						else if (c_c==4) // 4 aciertos
							premio="300.0";
						else if (c_c==3) // 3 aciertos
							premio="30.0";
						else if (c_c==2) // 2 aciertos
							premio="5.0";
						else if (c_c==1) // 1 acierto
							premio="2.0";
						// As in the "11" branch, token 1 equal to entry 1 with all five digits
						// replaces the amount. No rule applies when c_c is 0, so premio stays
						// "0.0".
						if (c_c==5 && comb_r[1].equals(cup))
							premio="1800000.00";								
					}
				}
			} catch(Exception e) {
				// A short bet number, a short result, or non-digit text in the "10" branch all end
				// here with error raised.
				error=true;
			}
			
			return null;
		}
	}
	
	/**
	 * Checks a single 7/39 draw from link. Seven picks are counted against entries 0 to 6 in any
	 * order, and token 7 against entry 7. A hit count from 4 to 7 selects an odd entry from 9 to
	 * 15, and entry 17 pays when only token 7 matched.
	 */
	private class muestraTodosSTN extends AsyncTask<String, Float, Integer>
	{
		@Override  
		protected void onPreExecute() {	
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);    
		}
		@Override  
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}
		@Override  
		protected Integer doInBackground(String... params) 
		{
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			int c_c=0;
			premio="0.0";
			
			int c_e=0;
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
								
				if (noticias.size()>16) {
					error=false;

					// Entries 0 to 6 are the drawn numbers; every pick is compared with all seven.
					String[] resultado = { noticias.get(0),noticias.get(1),noticias.get(2),noticias.get(3),noticias.get(4),noticias.get(5),noticias.get(6)};
					// The one-element array and the loops below amount to a single comparison of
					// token 7 with entry 7.
					String[] soles = { noticias.get(7) };
					String[] comb_r=combinacion_comprobar.replace("   R:", "").split(" ");
					
					for (int i=0; i<1; i++) {
						for (int j=0; j<1; j++) {
							if (soles[i].equals(comb_r[j+7]))
								c_e++;
						}
					}
					
					// Seven picks against seven drawn numbers; with no repeats on either side
					// counter ends between 0 and 7.
					for (int i=0; i<7; i++) {
						for (int j=0; j<7; j++) {
							if (comb_r[i].equals(resultado[j]))
								c_c++;
						}
					}
					// Unlike most tasks, the key is the hit count alone; token 7 is consulted only
					// after the number tiers fail.
					String cc=c_c+"";
					String r=c_e+"";
																
					// For example, six picks drawn reads entry 11, whatever token 7 is.
					if (cc.equals("7")) {
						premio=noticias.get(9);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("6")) {
						premio=noticias.get(11);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("5")) {
						premio=noticias.get(13);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (cc.equals("4")) {
						premio=noticias.get(15);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					} else if (r.equals("1")) {	// reintegro									
						premio=noticias.get(17);
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");					
					}
				}
				
			} catch(Exception e) {
				error=true;
			}
			
			return null;
		}
	}

    /**
     * Checks a 7/39 bet over two draws: params[2], three days before the bet date, then the bet's
     * own date from link. Each block catches its own exceptions, so a failure in the first still
     * lets the second run. handler5 receives the two prizes summed to cents.
     */
    private class muestraTodosSTNSemanal extends AsyncTask<String, Float, Integer>  {
        protected void onPreExecute(){
            myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
        }

        protected void onPostExecute(Integer result) {
            myProgressDialog.dismiss();
            handler5.sendEmptyMessage(0);
        }

        @Override
        protected Integer doInBackground(String... params) {

            id_comprobar = params[0];
            combinacion_comprobar = params[1];
            int counter;

            // premio takes the first draw's prize and premio2 the second's. Both start as "0.0",
            // so a failed block adds zero.
            premio = "0.0";
            String premio2 = "0.0";
            ArrayList<String> noticias;

            // Three days before the bet date, taken from antes[3] by the tap handler.
            String link2 = params[2];

            // Prize from the draw given by the task's own link
            try {

                int counter_e;

                BonolotoParser saxparser = new BonolotoParser(link2,juego);
                noticias = new ArrayList<String>();
                noticias = saxparser.parse();
                // The first block never raises error for a short result; only its catch does, and
                // the second block overwrites error anyway.
                if (noticias.size() > 16) {
                    String[] resultado = new String[7];
                    resultado[0]=noticias.get(0);
                    resultado[1]=noticias.get(1);
                    resultado[2]=noticias.get(2);
                    resultado[3]=noticias.get(3);
                    resultado[4]=noticias.get(4);
                    resultado[5]=noticias.get(5);
                    resultado[6]=noticias.get(6);

                    String[] soles2 = new String[1];
                    soles2[0]=noticias.get(7);

                    // Only "   R:" is removed. Tokens 0 to 6 are the picks, and token 7 is
                    // compared with entry 7.
                    String[] comb_r = combinacion_comprobar.replace("   R:", "").split(" ");
                    counter = 0;
                    counter_e = 0;
                    for (int i = 0; i < 1; i++) {
                        for (int j = 0; j < 1; j++) {
                            if (soles2[i].equals(comb_r[j + 7]))
                                counter_e++;
                        }
                    }
                    for (int i = 0; i < 7; i++) {
                        for (int j = 0; j < 7; j++) {
                            if (comb_r[i].equals(resultado[j]))
                                counter++;
                        }
                    }
                    String c_c = "" + counter;
                    String r = "" + counter_e;

                    // For example, five picks in the draw reads entry 13. Below four hits, only a
                    // token 7 match pays, from entry 17.
                    if (c_c.equals("7"))
                        premio = noticias.get(9).replace(".", "").replace(",", ".");
                    else if (c_c.equals("6"))
                        premio = noticias.get(11).replace(".", "").replace(",", ".");
                    else if (c_c.equals("5"))
                        premio = noticias.get(13).replace(".", "").replace(",", ".");
                    else if (c_c.equals("4"))
                        premio = noticias.get(15).replace(".", "").replace(",", ".");
                    else if (r.equals("1"))
                        premio = noticias.get(17).replace(".", "").replace(",", ".");
                }
            } catch (Exception e) {
                // Raised here, but the second block sets error again before its size check, so
                // this value does not reach handler5.
                error = true;
            }


            // Raised whether or not the first block succeeded, so when handler5 later sees error
            // it takes the branch that saves premio.
            eu_jueves = true;

            // Prize from the draw given by the fragment's link
            try {
                int counter_e2;
                // counter is reset because the first block may have left its count in it.
                counter = 0;
                counter_e2 = 0;
                BonolotoParser saxparser2 = new BonolotoParser(link,juego);
                ArrayList<String> noticias2 = new ArrayList<String>();
                noticias2 = saxparser2.parse();
                // From here on, error describes the second draw alone. It stays true unless this
                // result has more than 16 entries, and it replaces whatever the first block left.
                // If this block throws, the catch sets error and premio2
                // stays "0.0".
                error = true;
                if (noticias2.size() > 16) {
                    String[] resultado2 = new String[7];
                    error = false;
                    resultado2[0]=noticias2.get(0);
                    resultado2[1]=noticias2.get(1);
                    resultado2[2]=noticias2.get(2);
                    resultado2[3]=noticias2.get(3);
                    resultado2[4]=noticias2.get(4);
                    resultado2[5]=noticias2.get(5);
                    resultado2[6]=noticias2.get(6);

                    String[] soles3 = new String[1];
                    soles3[0]=noticias2.get(7);
                    // The combination is split again with the same marker removed, giving the same
                    // tokens as in the first block.
                    String[] comb_r = combinacion_comprobar.replace("   R:", "").split(" ");
                    for (int i = 0; i < 1; i++) {
                        for (int j = 0; j < 1; j++) {
                            if (soles3[i].equals(comb_r[j + 7]))
                                counter_e2++;
                        }
                    }
                    for (int i = 0; i < 7; i++) {
                        for (int j = 0; j < 7; j++) {
                            if (comb_r[i].equals(resultado2[j]))
                                counter++;
                        }
                    }
                    String c_c2 = "" + counter;
                    String r2 = "" + counter_e2;

                    // Same tiers as the first block, written into premio2 so the first prize is
                    // kept for the sum.
                    if (c_c2.equals("7"))
                        premio2 = noticias2.get(9).replace(".", "").replace(",", ".");
                    else if (c_c2.equals("6"))
                        premio2 = noticias2.get(11).replace(".", "").replace(",", ".");
                    else if (c_c2.equals("5"))
                        premio2 = noticias2.get(13).replace(".", "").replace(",", ".");
                    else if (c_c2.equals("4"))
                        premio2 = noticias2.get(15).replace(".", "").replace(",", ".");
                    else if (r2.equals("1"))
                        premio2 = noticias2.get(17).replace(".", "").replace(",", ".");
                }
            } catch (Exception e2) {
                error = true;
            }
            // These conversions sit outside both try blocks. At this point premio and premio2 each
            // hold either "0.0" or a converted entry.
            double premioPrincipal = Double.valueOf(premio);
            double premioSecundario = Double.valueOf(premio2);

            // Sum of both prizes, rounded to two decimals
            double premioTotal = (double) java.lang.Math.round((premioPrincipal + premioSecundario) * java.lang.Math.pow(10, 2)) / java.lang.Math.pow(10, 2);
            // For example, 12.345 + 3.0 = 15.345 is stored as "15.35".
            premio = String.valueOf(premioTotal);
            return null;
        }

    }


    /**
     * Checks a single Super Once draw from link. Every token of the combination is counted against
     * result entries 0 to 19. The number of tokens picks a table mapping hits to a multiplier of
     * the stake, and the prize is multiplier times price, cut down to whole cents.
     */
    private class muestraTodosSuper extends AsyncTask<String, Float, Integer>  {
        protected void onPreExecute(){
            myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
        }

        protected void onPostExecute(Integer result) {
            myProgressDialog.dismiss();
            handler.sendEmptyMessage(0);
        }

        @Override
        protected Integer doInBackground(String... url) {

            id_comprobar=url[0];
            combinacion_comprobar=url[1];
            // Stake from the bet row. Double.parseDouble needs a dot as decimal separator, and a
            // bad value throws into the catch.
            String precio=url[2];

            premio="0.0";
            int counter;

            try{
               BonolotoParser saxparser = new BonolotoParser(link,juego);
                ArrayList<String> noticias = new ArrayList<String>();
                noticias=saxparser.parse();
                // Parsed before the size check, so a bad price fails even when the results are
                // fine.
                double precio_e=Double.parseDouble(precio);
                error=true;
                String[] resultado=new String[20];
                if(noticias.size()>18) {
                    error = false;
                    // Copies entries 0 to 19 as the drawn numbers.
                    for (int i = 0; i < 20; i++)
                        resultado[i] = noticias.get(i);

                    // No markers are removed, so every token of the stored text counts as a pick,
                    // and the token count picks the table.
                    String[] comb_r = combinacion_comprobar.split(" ");
                    counter = 0;
                    // counter counts each token that equals any of the twenty entries, so with
                    // distinct picks it lies between 0 and the number of picks.
                    for (int i = 0; i < comb_r.length; i++) {
                        for (int j = 0; j < 20; j++) {
                            if (comb_r[i].equals(resultado[j]))
                                counter++;

                        }
                    }


                    // Prize multiplier by numbers played and numbers hit, times the bet price
                    int premio_int;

                    // The table depends on how many numbers were played, from 5 to 11; any other
                    // count pays "0.0".
                    switch (comb_r.length) {
                        // Five played: 5 hits pay 225 times the stake, 4 pay 12 times and 3 pay 3
                        // times. For example, a stake of 1.5 with 4 hits gives floor(12 × 1.5 ×
                        // 100) / 100 = 18.0.
                        case 5:
                            switch (counter) {
                                case 5:
                                    premio_int = 225;
                                    // Math.floor cuts down to the cent rather than rounding, so a
                                    // product of 4.599 becomes 4.59.
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 4:
                                    premio_int = 12;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 3:
                                    premio_int = 3;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        // Six played: 6 hits pay 500 times the stake, 5 pay 26 times, 4 pay 5
                        // times and 3 pay 2 times.
                        case 6:
                            switch (counter) {
                                case 6:
                                    premio_int = 500;
                                    // premio_e is declared in the first case of each inner switch
                                    // and reused by the later cases, since the whole switch body
                                    // is one scope.
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 26;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 4:
                                    premio_int = 5;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 3:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        // Seven played: the lowest paying count is 4, so 3 or fewer hits pay
                        // nothing.
                        case 7:
                            switch (counter) {
                                case 7:
                                    premio_int = 3000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 115;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 15;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 4:
                                    premio_int = 5;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        // Eight played: counts 4 to 8 pay, from 2 up to 10000 times the stake.
                        case 8:
                            switch (counter) {
                                case 8:
                                    premio_int = 10000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 7:
                                    premio_int = 400;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 25;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 12;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 4:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        // Nine played: besides 5 to 9 hits, a count of 0 also pays twice the
                        // stake.
                        case 9:
                            switch (counter) {
                                case 9:
                                    premio_int = 60000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 8:
                                    premio_int = 3000;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 7:
                                    premio_int = 100;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 10;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 5;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                // Zero hits out of nine pays 2 times the stake; for example, a
                                // stake of 1.0 gives "2.0".
                                case 0:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        // Ten played: 5 to 10 hits pay, and again 0 hits pays twice the stake.
                        case 10:
                            switch (counter) {
                                case 10:
                                    premio_int = 300000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 9:
                                    premio_int = 5000;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 8:
                                    premio_int = 500;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 7:
                                    premio_int = 50;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 12;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 0:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        // Eleven played: 5 to 11 hits pay, up to a multiplier of 1000000, and 0
                        // hits pays twice the stake.
                        case 11:
                            switch (counter) {
                                case 11:
                                    premio_int = 1000000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 10:
                                    premio_int = 50000;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 9:
                                    premio_int = 1000;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 8:
                                    premio_int = 115;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 7:
                                    premio_int = 25;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 5;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 0:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        // A combination with fewer than 5 or more than 11 tokens pays nothing.
                        default:
                            premio = "0.0";
                            break;
                    }
                }
            }catch(Exception e){
                // Failures all happen before any case writes premio, so a caught exception leaves
                // it at "0.0" with error raised.
                error=true;
            }
            return null;
        }

    }

	// Checks a combination against the seven draws of a week and adds up the prizes into premio
    private class muestraTodosSuperSemanal extends AsyncTask<String,Float,Integer>  {
        /**
         * The dialog stays up across all seven fetches, since onPostExecute runs only once, at the
         * end.
         */
        protected void onPreExecute(){
            myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
        }

        protected void onPostExecute(Integer result) {
            myProgressDialog.dismiss();
            // handler7 reads the flag left by the last step reached, and saves premio even on
            // error.
            handler7.sendEmptyMessage(0);
        }


        @Override
        protected Integer doInBackground(String... args) {
        	
        	id_comprobar=args[0];
        	combinacion_comprobar=args[1];
        	// args[3] to args[8] are the dates six days down to one day before the bet date. link7
        	// is therefore the oldest and link2 the day before; link, the bet date, comes last.
        	String link7 = args[3];
        	String link6 = args[4];
        	String link5 = args[5];
        	String link4 = args[6];
        	String link3 = args[7];
        	String link2 = args[8];
        	// The stake for the whole week; it is divided by seven below.
        	String precio_de=args[2];
        	// One slot per earlier draw, premio7 filled first and premio2 sixth. The seventh draw
        	// writes premio itself.
        	String premio6="0.0";
        	String premio5="0.0";
        	String premio4="0.0";
        	String premio3="0.0";
        	String premio2="0.0";
        	String premio7="0.0";
        	// Hit counter shared by all seven draws and reset to 0 after each one.
        	int move=0;
        	premio="0.0";
			try{
				BonolotoParser saxparser = new BonolotoParser(link7, juego);
				
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				// The weekly stake is split evenly over seven draws. For example, a price of "7.0"
				// gives 1.0 per draw, and each draw's prize is a multiple of this share.
				double precio_e = (Double.parseDouble(precio_de)/7);
				
				error=true;
				// Each draw raises error and lowers it only when enough entries came back, so at
				// the end error reflects the seventh draw alone, or the catch.
				if(noticias.size()>18){
					error=false;

					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias.get(i));
					}
					// As in muestraTodosSuper, every token is a pick and the token count chooses
					// the table below.
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					// Same multiplier tables as the single-draw task, applied to the per-draw
					// share. With 5 picks, 4 hits and a price of "7.0", this draw pays floor(12 ×
					// 1.0 × 100) / 100 = 12.0.
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							// Each draw cuts its own prize down to cents before it is added. A
							// price of "1.0" gives about 0.142857 per draw, so 12 times that,
							// 1.714, is cut to 1.71.
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e3+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e3+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e4+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					// Nine picks: a miss on every number pays twice the share, the same zero-hit
					// rule as the single task.
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e5+"";
							break;
						// A count of 0 with nine picks pays twice the share; with a price of "7.0"
						// that is 2.0 for this draw.
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e6+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e7+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e8+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					default:
						premio7="0.0";
						break;
					}
					
				}
				// Runs whether or not the first draw parsed. eu_lunes goes up and premio takes the
				// first prize, so a stop during the second draw leaves that prize for handler7 to
				// save.
				move=0;
				eu_lunes=true;
				// premio7 is already in dot notation from Double.toString, so no comma conversion
				// is needed before summing.
				premio=premio7;
				
				// Second draw, five days before the bet date.
				BonolotoParser saxparser1 = new BonolotoParser(link6, juego);
				
				ArrayList<String> noticias1 = new ArrayList<String>();
				noticias1 = saxparser1.parse();
				
				error=true;
				if(noticias1.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias1.get(i));
					}
					// The combination is split again for each draw; the token count and picks are
					// the same every time.
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					// Same tables as the first draw, writing premio6; with 6 picks and 5 hits at a
					// price of "7.0", that is 26.0.
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e3+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e3+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e4+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e6+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e7+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e8+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					default:
						premio6="0.0";
						break;
					}
					
				}
				// The flags move on unconditionally: eu_martes marks that two draws were handled.
				move=0;
				eu_martes=true;
				eu_lunes=false;
				// The running total is round((total + draw prize) × 100) / 100, rounded again
				// after every addition. For example, 2.5 + 10.0 gives 12.5, stored as "12.5".
				Double q = Double.valueOf(premio7);
				// The first two prizes are summed here from their own slots rather than from
				// premio.
				Double c = Double.valueOf(premio6);
				Double res = Math.round((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// Third draw, four days before the bet date.
				BonolotoParser saxparser2 = new BonolotoParser(link5, juego);
				
				ArrayList<String> noticias2 = new ArrayList<String>();
				noticias2 = saxparser2.parse();
				
				error=true;
				if(noticias2.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias2.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					// Same tables again, writing premio5; with 8 picks and 6 hits at a price of
					// "7.0", that is 25.0.
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e3+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e3+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e4+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e6+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e7+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e8+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					default:
						premio5="0.0";
						break;
					
					}
				}
				// eu_miercoles marks three draws handled, whether or not this one parsed.
				move=0;
				eu_miercoles=true;
				eu_martes=false;
				// Third addition: for example, a total of 12.5 plus 1.0 from this draw gives 13.5.
				q = Double.valueOf(premio);
				c= Double.valueOf(premio5);
				res = Math.round((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// Fourth draw, three days before the bet date.
				BonolotoParser saxparser3 = new BonolotoParser(link4, juego);
				
				ArrayList<String> noticias3 = new ArrayList<String>();
				noticias3 = saxparser3.parse();
				
				error=true;
				if(noticias3.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias3.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					// Same tables, writing premio4; with 7 picks and 4 hits at a price of "7.0",
					// that is 5.0.
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e3+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e3+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e4+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e6+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e7+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e8+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					default:
						premio4="0.0";
						break;
					
					}
				}
				// eu_jueves marks four draws handled.
				move=0;
				eu_jueves=true;
				eu_miercoles=false;
				// The running total now takes the fourth draw's prize, again rounded to cents.
				q = Double.valueOf(premio);
				c= Double.valueOf(premio4);
				res = Math.round((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// Fifth draw, two days before the bet date.
				BonolotoParser saxparser4 = new BonolotoParser(link3, juego);
				
				ArrayList<String> noticias4 = new ArrayList<String>();
				noticias4 = saxparser4.parse();
				
				error=true;
				if(noticias4.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias4.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					// Same tables, writing premio3; with 10 picks and 7 hits at a price of "7.0",
					// that is 50.0.
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e3+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e3+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e4+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e6+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e7+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e8+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					default:
						premio3="0.0";
						break;
					
					}
				}
				// eu_viernes marks five draws handled.
				move=0;
				eu_viernes=true;
				eu_jueves=false;
				
				// The running total takes the fifth draw's prize.
				q = Double.valueOf(premio);
				c= Double.valueOf(premio3);
				res = Math.round((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// Sixth draw, the day before the bet date.
				BonolotoParser saxparser5 = new BonolotoParser(link2, juego);
				
				ArrayList<String> noticias5 = new ArrayList<String>();
				noticias5 = saxparser5.parse();
				
				error=true;
				if(noticias5.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias5.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					// Same tables, writing premio2; with 11 picks and 8 hits at a price of "7.0",
					// that is 115.0.
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e3+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e3+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e4+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e6+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e7+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e8+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					default:
						premio2="0.0";
						break;
					
					}
				}
				
				// eu_sabado marks six draws handled.
				move=0;
				eu_sabado=true;
				eu_viernes=false;
				
				// The sixth addition completes the total over every date passed as an argument.
				q = Double.valueOf(premio);
				c= Double.valueOf(premio2);
				res = Math.round((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// The six-draw total is kept in premio_tot and premio is reset. From here until
				// the final addition, premio holds only the seventh draw's prize.
				String premio_tot = premio;
				// The reset keeps the seventh draw's table, which writes premio directly, from
				// mixing with the earlier total.
				premio="0.0";
				// Seventh draw, the bet's own date, read from the field link.
				BonolotoParser saxparser6 = new BonolotoParser(link, juego);
				
				ArrayList<String> noticias6 = new ArrayList<String>();
				noticias6 = saxparser6.parse();
				
				error=true;
				if(noticias6.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias6.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					// Same tables, writing premio itself; with 9 picks and none drawn at a price
					// of "7.0", that is 2.0.
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e3+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e3+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e4+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e6+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e7+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e8+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					default:
						premio="0.0";
						break;
					
					}
				}
				// eu_domingo marks that all seven draws were handled; handler7 reaches it through
				// its last branch.
				eu_domingo=true;
				eu_sabado=false;
				
				// The seventh prize plus the saved six-draw total gives the weekly total,
				// rounded to cents.
				q = Double.valueOf(premio);
				// premio_tot carries the six earlier draws; adding it to the seventh gives the
				// week's total.
				c= Double.valueOf(premio_tot);
				res = Math.round((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				}catch(Exception e){
					// The catch keeps whatever premio held when the exception occurred, along with
					// the flags raised so far.
					error=true;
				}
			// handler7 reads premio, error and the flags; the return value itself is ignored.
			return null;
		}
	}
}
