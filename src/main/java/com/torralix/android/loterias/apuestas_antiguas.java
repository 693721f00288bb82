package com.torralix.android.loterias;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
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
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class apuestas_antiguas extends Fragment {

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
		View view = inflater.inflate(R.layout.apuestas_antiguas, container,
				false);
		// The ListView is looked up in this view before muestraTodos, which sets its adapter.
		apuestas = (ListView) view.findViewById(R.id.lvApuestas);
		m_apuestas = new ArrayList<Apuesta>();
		// The list has to exist before muestraTodos, which fills it.
		muestraTodos();

		return view;
	}

	// Carga las apuestas antiguas de la base de datos y rellena la lista
	public void muestraTodos() {
		db = new ApuestaDBAdapter(getActivity());
		db.open();

		// The list is cleared first so that calling this again replaces the rows instead of adding
		// duplicates.
		m_apuestas.clear();

		c = db.getApuestasAnt();

		// An empty result leaves the list empty, and the adapter below is still set, so the view
		// shows no rows.
		if (c.getCount() > 0 && c.moveToFirst()) {
			do {
				Apuesta a = new Apuesta();
				// Columns are read by position, so getApuestasAnt must return them in exactly this
				// order, 0 through 9.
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

		db.close();
		c.close();

		// A new adapter is built on every call and wrapped so each row's toggle button opens and
		// closes its expandable section.
		m_adapter = new ApuestaAdapter(getActivity(),
				R.layout.row_apuesta, m_apuestas);
		apuestas.setAdapter(new SlideExpandableListAdapter(m_adapter, R.id.expandable_toggle_button, R.id.expandable));
	}

	ApuestaAdapter m_adapter;
	ArrayList<Apuesta> m_apuestas;
	ListView apuestas;
	Apuesta a;
	Cursor c;
	ApuestaDBAdapter db;

	String link = "";
	String juego = "";

	boolean error = false;

	boolean eu_viernes = false;
	boolean eu_jueves = false;
	boolean eu_lunes = false;
	boolean eu_martes = false;
	boolean eu_miercoles = false;
	boolean bloqueado = false;
	boolean eu_sabado = false;
	boolean eu_domingo = false;

	ProgressDialog myProgressDialog = null;

	int desfase = 3;

	/**
	 * The handlers share the error, eu_* and premio fields. Whoever sends the message must set
	 * premio and a numeric id_comprobar first, because Integer.valueOf throws on anything else.
	 */
	private Handler handler5 = new Handler() {
		public void handleMessage(Message msg) {
			// A set error plus eu_jueves still stores the prize and tells the user to check again
			// on Sunday. An error with no day flag stores nothing.
			if (error) {

				if (eu_jueves) {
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
					Toast.makeText(getActivity(),
							"Escrutinio no realizado o fecha errónea",
							Toast.LENGTH_SHORT).show();
				}

				error = false;
				eu_jueves = false;

			} else {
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
	 * The simplest handler. An error never saves anything, and a success stores premio and calls
	 * refreshInfoAnt.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {
				Toast.makeText(getActivity(),
						"Escrutinio no realizado o fecha errónea",
						Toast.LENGTH_SHORT).show();
				error = false;
			} else {
				ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
				Toast.makeText(getActivity(), "Premio guardado: " + premio + " €",
						Toast.LENGTH_SHORT).show();
				db.open();
				// Every handler expects the fragment to be attached, because getActivity() is cast
				// to apuestas before refreshing.
				db.setPremio(Integer.valueOf(id_comprobar), premio);
				db.close();
				((apuestas) getActivity()).refreshInfoAnt();
			}

		}

	};
	
	/**
	 * Lunes, martes and miercoles are tested in that order, so if several are set only the
	 * earliest one picks the message.
	 */
	private Handler handler4 = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {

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

				// Only the flags this handler reads are cleared. Flags that other handlers use
				// keep their values.
				error = false;
				eu_lunes = false;
				eu_martes = false;
				eu_miercoles = false;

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
	 * Same check as handler2, but a set eu_viernes points the user to Saturday instead of Friday.
	 */
	private Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {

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

	String premio;

	/**
	 * A set eu_viernes here still tells the user to check again on Friday.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {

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
	 * The most complete result handler. When error is set, the prize is still saved, and the first
	 * day flag that is set picks which following day the user is told to check again. With no day
	 * flag it says to check again tomorrow. Either way, the id_comprobar row gets premio and
	 * refreshInfo is called.
	 */
	private Handler handler7 = new Handler() {
		public void handleMessage(Message msg) {
			if (error) {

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

				// All eight flags are cleared together, so the next result starts from a clean
				// state no matter which day flag was set.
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
			
			// Only this handler clears bloqueado, so a check that reports through any other
			// handler leaves it as it was.
			bloqueado = false;		//Pongo a falso el bloqueado porque ya he acabado de comprobar

		}

	};

	public void showAlertInfo() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
		alt_bld.setMessage(
				"Función no disponible todavía para este juego .\n\nEnvía tus sugerencias y comentarios a:\n\nsugerencias@correo.example")
				.setNegativeButton("Cerrar",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});

		AlertDialog alert = alt_bld.create();
		alert.setTitle("Loterias");
		alert.setIcon(R.drawable.ic_launcher);
		alert.show();

	}

	/**
	 * Holds the loaded bets for the row_apuesta layout. Its list is the same object as m_apuestas,
	 * not a copy.
	 */
	class ApuestaAdapter extends ArrayAdapter<Apuesta> {
		private ArrayList<Apuesta> items;
		private Context context;

		public ApuestaAdapter(Context context, int textViewResourceId,
				ArrayList<Apuesta> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			this.context = context;
		}

	}

	CheckBox arch_ant;

	DatePicker fecha;

	String id_comprobar;
	String combinacion_comprobar;

}
