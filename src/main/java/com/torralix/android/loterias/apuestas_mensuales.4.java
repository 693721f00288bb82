package com.torralix.android.loterias;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Fragment listing bets in rows. Each row can be archived, deleted, edited, repeated on a new
 * date, or checked against draw results.
 */
public class apuestas_mensuales extends Fragment {
	ApuestaDBAdapter db;
	ListView apuestas;
	CheckBox arch_ant;
	DatePicker fecha;
	String link = "", juego = "";
	CheckBox loteria, bonoloto, euromillon, primitiva, quiniela, quinigol, lototurf, once;

	/**
	 * Adapter that keeps the given list and builds each row with its actions from the Apuesta at
	 * that position.
	 */
	class ApuestaAdapter extends ArrayAdapter<Apuesta> {
		private ArrayList<Apuesta> items;
		private Context context;

		public ApuestaAdapter(Context context, int textViewResourceId, ArrayList<Apuesta> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			this.context = context;
		}

		public class ViewHolder {
			TextView combinacion;
			TextView nombre;
			TextView resultado;
			ImageView borrar, archivar, repetir, bandera, comprobar, editar;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled. Each field is set only when its view exists, so a missing view
			// keeps the previous row's content.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_apuesta, null);
			}
			// The holder is rebuilt on every call and stored as the tag at the end.
			final ViewHolder holder = new ViewHolder();
			final Apuesta o = items.get(position);
			// A null item returns the view unchanged, so its text and listeners stay as the
			// recycled row left them.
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
					holder.nombre.setText(o.getJuego() + " - " + o.getFecha());
				}
				if (holder.resultado != null) {
					holder.resultado.setText("Precio: " + o.getPrecio() + "€ - Premios: " + o.getPremio() + "€");
				}
				if (holder.combinacion != null) {
					holder.combinacion.setText("" + o.getCombinacion());
				}
				if (holder.bandera != null) {
					// Names are matched exactly, accents included. An unmatched name leaves
					// whatever icon the recycled row showed before.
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

				holder.archivar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
						alt_bld.setMessage("¿Archivar apuesta?").setPositiveButton("SI",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										// Each action opens its own adapter and closes it before
										// refreshing the list.
										ApuestaDBAdapter db = new ApuestaDBAdapter(context);
										db.open();
										// setArchivada takes an int id, so the string id is parsed
										// here. A non-numeric id throws NumberFormatException.
										db.setArchivada(Integer.valueOf(o.getValorId()), 1);
										db.close();
										// Archiving refreshes through muestraTodos(), while
										// deleting and repeating call the activity's
										// refreshInfo().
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
						// Deletion is confirmed first; NO does nothing.
						alt_bld.setMessage("¿Eliminar apuesta?").setPositiveButton("SI",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										ApuestaDBAdapter db = new ApuestaDBAdapter(context);
										db.open();
										// delete receives the id as the string it is stored as,
										// unlike setArchivada.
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
				holder.editar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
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
						// Every editor is started with request code 0.
						startActivityForResult(me, 0);
					}
				});
				holder.repetir.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						LayoutInflater inflater = getActivity().getLayoutInflater();
						View layout = inflater.inflate(R.layout.custom_dialog_repetir,
								(ViewGroup) getActivity().findViewById(R.id.layout_root));
						// fecha and arch_ant are fragment fields, replaced each time a repeat
						// dialog opens. The Guardar handler reads them at click time.
						fecha = (DatePicker) layout.findViewById(R.id.dpFecha);
						arch_ant = (CheckBox) layout.findViewById(R.id.cbSemanal);

						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						// Not cancelable, so the dialog closes only through Cancelar or Guardar.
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

										// GregorianCalendar takes the same 0-based month that
										// DatePicker returns, so no adjustment is needed.
										GregorianCalendar cal = new GregorianCalendar(yearForWeek, monthForWeek, dayForWeek);
										int dayInNumber = cal.get(GregorianCalendar.DAY_OF_WEEK);
										// Weekly bets are checked backward from their stored date,
										// so that date must be the last draw of the week. For
										// Euromillón and BonoLoto it must be a Friday (DAY_OF_WEEK
										// 6); for Primitiva it must be a Saturday (7). Any other
										// day only shows a toast, and nothing is saved.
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
											String mes = "";
											// DatePicker months are 0-based, so case 0 is January.
											// The month name is stored as its own column,
											// alongside the year.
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

											if (o.getSemanal().equals("1")) {
												// Es semanal, añadimos (Semanal) al día
												fecha_sorteo += " (Semanal)";
											}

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
											// resu is yyyyMMdd built from zero-padded parts, for
											// example 5 March 2024 gives "20240305". Its digits
											// sort in date order, unlike fecha_sorteo "5/3/2024".
											String resu = (fecha.getYear() + mes_s + dia_s);

											ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
											db.open();
											// The copy keeps the original game, combination, price
											// and weekly flag. Only the draw date changes, and the
											// prize starts at "0".
											db.insertApuesta(o.getJuego(), fecha_sorteo, mes, "" + fecha.getYear(), o.getCombinacion(), o.getPrecio(), "0", o.getSemanal(), resu, "0", "0", "0");
											// The original bet is archived only after the copy is
											// inserted, using the same open connection.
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

				holder.comprobar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						Bundle b = new Bundle();
						b.putString("sorteo", o.getJuego());
						b.putString("id", o.getValorId());
						b.putString("resd", "0");
						if (o.getJuego().equals("El Gordo")) {
							// Stored dates look like "d/M/yyyy", optionally followed by "
							// (Semanal)" as written by the repeat dialog. The suffix must be
							// stripped before splitting, or the year part would carry it. If fewer
							// than two slashes are present, index 2 throws.
							String fecha_b = o.getFecha().replace(" (Semanal)", "");
							// After padding, day and month are two digits; Integer.parseInt below
							// accepts the leading zero.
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
							// Builds a yyyyMMdd key: "5/3/2024 (Semanal)" gives "20240305".
							String fecha_trans = parte_fecha[2] + parte_fecha[1] + parte_fecha[0];
							// link and juego are fragment fields, overwritten on every check. They
							// always hold the values of the last row tapped.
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

							// Only "0" counts as a single draw here. Any other semanal value takes
							// the weekly path, while the repeat dialog and the "(Semanal)" suffix
							// test for "1".
							if (o.getSemanal().equals("0")) {
								new muestraEuromillonSencillo().execute(o.getValorId(), o.getCombinacion());
							} else {
								// La fecha de la base de datos es del viernes, pero se comprueba también el de los martes.
								Calendar c;
								String dia;
								String mes = "";
								String fecha_martes = "";

								c = Calendar.getInstance();
								// Calendar months are 0-based, so the stored month is reduced by
								// one. add() rolls across month and year ends. Friday 1/3/2024
								// minus 3 days is Tuesday 27/2/2024, which becomes "20240227".
								c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
								c.add(Calendar.DAY_OF_MONTH, -3);

								// Maps the 0-based month to a two-digit string, so 0 gives "01"
								// and 11 gives "12".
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
								// Pads the day to two digits so the key stays eight characters
								// long, for example "20240305".
								dia = "" + c.get(GregorianCalendar.DAY_OF_MONTH);
								if (dia.length() == 1) {
									dia = "0" + dia;
								}

								fecha_martes = c.get(Calendar.YEAR) + "" + mes + "" + dia;
								String link2 = fecha_martes;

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
								// Unlike the Super Once branch, these offsets accumulate on the
								// same calendar: -2, then -1, then -1. From a Friday this yields
								// Wednesday, Tuesday and Monday. Friday 1/3/2024 gives 20240228,
								// 20240227 and 20240226. Thursday is not among them.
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
								// Saturday minus 2 is the Thursday draw of the same week.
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
								// The dates are computed from Saturday back to Monday but passed
								// Monday first. The task receives id, combination, price, then
								// Monday through Saturday in that order.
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
								// From a Friday, 3 days back lands on the Tuesday.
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

							// Calendar.getInstance() keeps the current time of day. Only the date
							// fields are replaced before reading the weekday.
							Calendar c = Calendar.getInstance();
							c.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1]) - 1, Integer.parseInt(parte_fecha[0]));
							int dayInNumber = c.get(GregorianCalendar.DAY_OF_WEEK);
							// Calendar DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
							// Saturday and Sunday select juego "12", Friday selects "11", and
							// Monday to Thursday select "10". Only juego changes here: link is the
							// stored date in every branch.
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
							// "Loteria", and any name not matched above, ends here without
							// starting a check.
							showAlertInfo();
						}
					}
				});
			}

			v.setTag(holder);
			return v;
		}
	}
}
