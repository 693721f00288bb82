package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class apuestas_antiguas extends Fragment {

	Cursor c;

	String premio, combinacion_comprobar, id_comprobar;
	String link = "", juego = "";

	// Indicador de error en la carga
	boolean error = false,  eu_viernes = false, eu_lunes = false, eu_martes = false, eu_miercoles = false;

	// Progress Dialog
	ProgressDialog myProgressDialog = null;

	class ApuestaAdapter extends ArrayAdapter<Apuesta> {

		public class ViewHolder {
			ImageView bandera, editar, borrar, repetir, archivar, comprobar;
			TextView nombre, combinacion, resultado;
		}

	}

	private class muestraBonoLotoSencillo extends
			AsyncTask<String, Float, Integer> {
		@Override
		protected void onPreExecute() {
			// Every task stores its dialog in this one field. A second task started before the
			// first finishes would overwrite it, leaving the first dialog undismissed.
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando",
					"Obteniendo datos...", true);
		}

		@Override
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		@Override
		protected Integer doInBackground(String... params) {
			// These fragment fields are written from the background thread and read after
			// onPostExecute sends its message.
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			String r_c = "0", c_c = "", r_de_verdad = "0";
			int counter = 0;

			premio = "0.0";

			try {
				BonolotoParser saxparser = new BonolotoParser(link, juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();

				String comb_r = combinacion_comprobar.replace("   R:", "")
						.replace("   J:", "");
				String[] comb_r1 = comb_r.split(" ");

				// error stays true unless the result list has more than 18 entries.
				error = true;

				if (noticias.size() > 18) {
					error = false;

					// comb_r1[6] is the seventh token left after removing the "   R:" and "   J:"
					// labels. A shorter combination throws here, and the catch sets error.
					if (comb_r1[6].equals(noticias.get(8))) {
						r_de_verdad = "1";
					}

					for (int k = 0; k < 6; k++) {
						if (comb_r1[k].equals(noticias.get(6))) {
							r_c = "1";
						}
					}

					// Every equal pair of bet and result numbers is counted, so a number repeated
					// in the bet counts more than once. c_c then reads like "5+1": five matches,
					// plus 1 if any of the six bet numbers equals result entry 6.
					for (int i = 0; i < 6; i++) {
						for (int j = 0; j < 6; j++) {
							if (comb_r1[i].equals(noticias.get(j))) {
								counter++;
							}
						}
					}

					c_c = counter + "+" + r_c;

					// With startsWith, "6+0" and "6+1" share one tier, and the four- and
					// three-match tiers ignore r_c. Prize texts sit at the odd entries 9 to 19.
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
						premio = noticias.get(19);
					}

					// When no tier matched, the default "0.0" ends up as "00" here.
					premio = premio.replace(".", "").replace(",", ".");
					return null;
				}

			} catch (Exception e) {
				error = true;
			}

			return null;
		}

	}
	
	private class muestraBonoLotoSemanal extends AsyncTask<String, Float, Integer> {
		@Override
		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando",
					"Obteniendo datos...", true);
		}

		@Override
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			handler4.sendEmptyMessage(0);
		}

		@Override
		protected Integer doInBackground(String... params) {
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			String link2 = params[2];
			String link3 = params[3];
			String link4 = params[4];
			String r_de_verdad = "0", r_c = "0", c_c = "";
			int counter = 0;

			premio = "0.0";

			try {
				String premio2 = "0.0", premio3 = "0.0", premio4 = "0.0";

				BonolotoParser saxparser4 = new BonolotoParser(link4, juego);
				ArrayList<String> noticias4 = new ArrayList<String>();
				noticias4 = saxparser4.parse();
				
				String comb_r = combinacion_comprobar.replace("   R:", "")
						.replace("   J:", "");
				String[] comb_r1 = comb_r.split(" ");
				
				error = true;

				// Each draw that loads clears the previous stage's flag and sets its own. The last
				// draw clears eu_miercoles, so after four successful draws all three flags are
				// false.
				if (noticias4.size() > 18) {
					error = false;
					eu_lunes = true;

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

				// Prize texts use dots for thousands and a comma for decimals, so "1.234,56"
				// becomes "1234.56". The default "0.0" also passes through here and becomes "00",
				// which Double.valueOf still reads as zero.
				premio = premio.replace(".", "").replace(",", ".");

				r_c = "0";
				counter = 0;
				BonolotoParser saxparser = new BonolotoParser(link3, juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();

				// error is reset before every draw, so after the last draw it reflects only that
				// draw. An exception skips the remaining draws and keeps whatever sum premio
				// already holds.
				error = true;

				if (noticias.size() > 18) {
					error = false;
					eu_lunes = false;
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

				// premio is already dot-decimal here, and premio2 was converted just above.
				// Running the comma conversion on premio again would strip its decimal point.
				double q = Double.valueOf(premio);
				double c = Double.valueOf(premio2);

				// This truncates the sum to cents instead of rounding it. For example, 4.0 + 2.5
				// gives 650 / 100 = 6.5, and 12.349 gives 12.34.
				double res = Math.floor((q + c) * Math.pow(10, 2))
						/ Math.pow(10, 2);
				premio = String.valueOf(res);

				r_c = "0";
				counter = 0;
				BonolotoParser saxparser2 = new BonolotoParser(link2, juego);
				ArrayList<String> noticias2 = new ArrayList<String>();
				noticias2 = saxparser2.parse();

				error = true;

				if (noticias2.size() > 18) {
					error = false;
					eu_martes = false;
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

				q = Double.valueOf(premio);
				c = Double.valueOf(premio3);

				res = Math.floor((q + c) * Math.pow(10, 2)) / Math.pow(10, 2);
				premio = String.valueOf(res);

				r_c = "0";
				counter = 0;
				BonolotoParser saxparser3 = new BonolotoParser(link, juego);
				ArrayList<String> noticias3 = new ArrayList<String>();
				noticias3 = saxparser3.parse();

				error = true;

				if (noticias3.size() > 18) {
					error = false;
					eu_miercoles = false;

					// Only this last draw compares the seventh token with entry 8. The three
					// earlier draws ignore it.
					if (comb_r1[6].equals(noticias3.get(8))) {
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
						// This is a fixed value rather than a list entry, and it converts to 2.0
						// below.
						premio4 = "2,0";
					}

				}

				premio4 = premio4.replace(".", "").replace(",", ".");

				q = Double.valueOf(premio);
				c = Double.valueOf(premio4);

				res = Math.floor((q + c) * Math.pow(10, 2)) / Math.pow(10, 2);
				premio = String.valueOf(res);

			} catch (Exception e) {
				error = true;
			}

			return null;
		}

	}
	
	private class muestraEuromillonSemanal extends AsyncTask<String, Float, Integer> {
		@Override
		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando",
					"Obteniendo datos...", true);
		}

		@Override
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			handler2.sendEmptyMessage(0);
		}

		@Override
		protected Integer doInBackground(String... params) {
			id_comprobar = params[0];
			combinacion_comprobar = params[1];
			String link2 = params[2];
			String c_c = "";
			int counter = 0, counter_e = 0;

			premio = "0.0";

			try {
				String premio2 = "0.0";
				
				BonolotoParser saxparser = new BonolotoParser(link2, juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();

				error = true;

				if (noticias.size() > 29) {
					error = false;
					eu_viernes = true;
					
					String[] resultado = {noticias.get(0), noticias.get(1), noticias.get(2), noticias.get(3), noticias.get(4)};
					String[] estrellas = {noticias.get(5), noticias.get(6)};
					
					String comb_r = combinacion_comprobar.replace("   E:", "");
					String[] comb_r1 = comb_r.split(" ");

					// The stars are comb_r1[5] and comb_r1[6] once the "   E:" label is removed.
					// The result list holds five numbers at entries 0 to 4 and two stars at
					// entries 5 and 6.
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

					// Each tier is matched as an exact string such as "4+1", so the order of the
					// checks does not matter. Any count not listed leaves premio at "0.0". Prizes
					// sit at the even entries 8 to 32.
					c_c = counter + "+" + counter_e;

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

				counter = 0;
				counter_e = 0;
				// This draw runs second, after link2. eu_viernes is set by the first draw and is
				// cleared only when this one loads.
				saxparser = new BonolotoParser(link, juego);
				noticias = new ArrayList<String>();
				noticias = saxparser.parse();

				error = true;

				if (noticias.size() > 29) {
					error = false;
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
				// zero. The sum is truncated to cents, as in the weekly Bonoloto task.
				double q = Double.valueOf(premio);
				double c = Double.valueOf(premio2);

				double res = Math.floor((q + c) * Math.pow(10, 2))
						/ Math.pow(10, 2);
				premio = String.valueOf(res);

			} catch (Exception e) {
				error = true;
			}

			return null;
		}

	}


}
