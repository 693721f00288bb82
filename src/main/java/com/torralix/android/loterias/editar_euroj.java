/*
 * Edits one stored bet of this draw type. onCreate reads the row for the id passed in the intent
 * through ApuestaDBAdapter and fills seven spinners, the price and prize fields and the date
 * picker from it. The edited values are written back with updateApuesta under the same id. On SDK
 * levels below 11 the layout's own back and save images do this; otherwise the action bar home
 * button and the menu_save item do. Both save paths build identical strings, and they use views
 * and fields that onCreate assigns first.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;

public class editar_euroj extends Activity {

	Spinner ball1;
	Spinner ball2;
	Spinner ball3;
	Spinner ball4;
	Spinner ball5;
	Spinner ballr1;
	Spinner ballr2;
	EditText precio;
	EditText premio;
	Button aleatorio;
	DatePicker fecha;
	ImageView logo;
	CheckBox semanal;
	/**
	 * Draw type from the intent extras, written back unchanged on save.
	 */
	String sorteo;
	/**
	 * Row id as a string from the extras; it is parsed to int both for the lookup and for the
	 * update, so a non-numeric value throws NumberFormatException.
	 */
	String id;
	/**
	 * Value taken from the extras and defaulted to "0" when absent, then passed straight through
	 * to updateApuesta.
	 */
	String resd;
	/**
	 * Assigned only in the pre-11 branch, where it is the on-screen save control.
	 */
	ImageView guardar;

	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.anadir_euro);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);

		// Reads the SDK level from its string form; below 11 there is no ActionBar, so the
		// layout's images are wired to close and save instead.
		int sdk = new Integer(android.os.Build.VERSION.SDK).intValue();

		if (sdk < 11) {
			ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			guardar = (ImageView) findViewById(R.id.BtnSave);

			icono.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			guardar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// tenemos año, mes y día en sus variables
					int ano = fecha.getYear();
					int mes = fecha.getMonth();
					int dia = fecha.getDayOfMonth();
					GregorianCalendar fecha_apuesta = new GregorianCalendar(ano, mes, dia);

					ApuestaDBAdapter db = new ApuestaDBAdapter(editar_euroj.this);
					db.open();

					// Day/month/year without zero padding, adding one because DatePicker months
					// are zero-based; 5 March 2014 gives "5/3/2014", the form that onCreate later
					// splits on "/".
					String fecha_ap = fecha.getDayOfMonth() + "/" + (fecha.getMonth() + 1) + "/" + fecha.getYear();
					String mes_ap = "";
					// Maps the zero-based month index to its Spanish name, so index 2 becomes
					// "Marzo".
					switch (fecha.getMonth()) {
					case 0:
						mes_ap = "Enero";
						break;
					case 1:
						mes_ap = "Febrero";
						break;
					case 2:
						mes_ap = "Marzo";
						break;
					case 3:
						mes_ap = "Abril";
						break;
					case 4:
						mes_ap = "Mayo";
						break;
					case 5:
						mes_ap = "Junio";
						break;
					case 6:
						mes_ap = "Julio";
						break;
					case 7:
						mes_ap = "Agosto";
						break;
					case 8:
						mes_ap = "Septiembre";
						break;
					case 9:
						mes_ap = "Octubre";
						break;
					case 10:
						mes_ap = "Noviembre";
						break;
					case 11:
						mes_ap = "Diciembre";
						break;
					}

					// Builds the five main numbers, then "   S: " and the two stars, for example
					// "3 14 22 37 48   S: 2 9"; onCreate parses exactly this layout back, so both
					// must change together.
					String combinacion = ball1.getSelectedItem().toString() + " "
							+ ball2.getSelectedItem().toString() + " " + ball3.getSelectedItem().toString() + " "
							+ ball4.getSelectedItem().toString() + " " + ball5.getSelectedItem().toString() + "   S: "
							+ ballr1.getSelectedItem().toString() + " " + ballr2.getSelectedItem().toString();
					// generamos resu dependiendo de si mes y o dia tienen 1 o
					// dos digitos
					String resu = "";
					String mes2 = "";
					String dia2 = "";
					if ((fecha.getMonth() + 1) < 10) {
						mes2 = "0" + (fecha.getMonth() + 1);
					} else {
						mes2 = "" + (fecha.getMonth() + 1);
					}
					if ((fecha.getDayOfMonth()) < 10) {
						dia2 = "0" + fecha.getDayOfMonth();
					} else {
						dia2 = "" + fecha.getDayOfMonth();
					}
					// Year plus zero-padded month and day, for example 2014, index 2 and day 5
					// give "20140305", so the dates order correctly as strings.
					resu = fecha.getYear() + mes2 + dia2;

					String ap_semanal = "0";

					String premios_ap = "0";

					// An empty prize field is stored as "0".
					if (premio.getText().toString().equals("")) {
						premios_ap = "0";
					} else {
						premios_ap = premio.getText().toString();
					}

					String precio_ap = precio.getText().toString();
					// An empty price field falls back to "2.0".
					if (precio.getText().toString().equals("")) {
						precio_ap = "2.0";
					}

					// The weekly flag is always "0" here and the last two columns are reset to
					// "0"; only resd is kept from the extras.
					db.updateApuesta(Integer.valueOf(id).intValue(), sorteo, fecha_ap, mes_ap, fecha.getYear() + "",
							combinacion, precio_ap, premios_ap, ap_semanal + "", resu, resd, "0", "0");
					db.close();
					// Result code 1 tells the calling activity that the row changed.
					setResult(1);
					finish();

				}
			});

		} else { // Si la versión de Android es 3.0 o superior, por medio de la
					// ActionBar se podrá acceder al logo de la aplicación

			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// getExtras() must be non-null; a missing extras bundle would throw here before anything
		// is shown.
		sorteo = getIntent().getExtras().getString("sorteo");
		id = getIntent().getExtras().getString("id");
		resd = getIntent().getExtras().getString("resd");
		if (resd == null) {
			resd = "0";
		}

		Apuesta apuesta = new Apuesta();

		ApuestaDBAdapter db = new ApuestaDBAdapter(editar_euroj.this);
		db.open();
		Cursor c = db.getApuesta(Integer.valueOf(id).intValue());
		// If the cursor has several rows, each one overwrites the same Apuesta, so the last row
		// wins.
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {

					apuesta.setValorId(c.getString(0));
					apuesta.setJuego(c.getString(1));
					apuesta.setFecha(c.getString(2));
					apuesta.setMes(c.getString(3));
					apuesta.setAno(c.getString(4));
					apuesta.setCombinacion(c.getString(5));
					apuesta.setPrecio(c.getString(6));
					apuesta.setPremio(c.getString(7));
					apuesta.setSemanal(c.getString(8));
					apuesta.setResu(c.getString(9));
					apuesta.setResd(c.getString(10));
					apuesta.setRest(c.getString(11));
					apuesta.setResc(c.getString(12));

				} while (c.moveToNext());
			}
		}
		// The database is closed before the views are filled; everything needed is already copied
		// into apuesta.
		db.close();

		logo = (ImageView) findViewById(R.id.logo);
		logo.setImageResource(R.drawable.lej);

		ball1 = (Spinner) findViewById(R.id.ball1);
		ball2 = (Spinner) findViewById(R.id.ball2);
		ball3 = (Spinner) findViewById(R.id.ball3);
		ball4 = (Spinner) findViewById(R.id.ball4);
		ball5 = (Spinner) findViewById(R.id.ball5);
		ballr1 = (Spinner) findViewById(R.id.balle1);
		ballr2 = (Spinner) findViewById(R.id.balle2);

		// Both adapters share one layout; the code treats spinner position i as the number i + 1
		// when restoring a saved bet.
		ArrayAdapter<CharSequence> adapter_numbers = ArrayAdapter.createFromResource(this, R.array.numeros_euro,R.layout.spinner_textview);
		adapter_numbers.setDropDownViewResource(R.layout.spinner_textview);
		ball1.setAdapter(adapter_numbers);
		ball2.setAdapter(adapter_numbers);
		ball3.setAdapter(adapter_numbers);
		ball4.setAdapter(adapter_numbers);
		ball5.setAdapter(adapter_numbers);
		
		ArrayAdapter<CharSequence> adapter_estrellas = ArrayAdapter.createFromResource(this, R.array.numeros_est, R.layout.spinner_textview);
		adapter_estrellas.setDropDownViewResource(R.layout.spinner_textview);
		ballr1.setAdapter(adapter_estrellas);
		ballr2.setAdapter(adapter_estrellas);

		// Removing "   S:" leaves single spaces, so "3 14 22 37 48   S: 2 9" splits into seven
		// tokens; tokens 0–4 go to the main spinners and 5–6 to the stars, each as value minus
		// one.
		String p[] = apuesta.getCombinacion().replace("   S:", "").split(" ");
		ball1.setSelection(Integer.valueOf(p[0]).intValue() - 1);
		ball2.setSelection(Integer.valueOf(p[1]).intValue() - 1);
		ball3.setSelection(Integer.valueOf(p[2]).intValue() - 1);
		ball4.setSelection(Integer.valueOf(p[3]).intValue() - 1);
		ball5.setSelection(Integer.valueOf(p[4]).intValue() - 1);
		ballr1.setSelection(Integer.valueOf(p[5]).intValue() - 1);
		ballr2.setSelection(Integer.valueOf(p[6]).intValue() - 1);

		aleatorio = (Button) findViewById(R.id.btAleatorio);
		precio = (EditText) findViewById(R.id.etPrecio);
		precio.setText(apuesta.getPrecio());
		premio = (EditText) findViewById(R.id.etPremio);
		premio.setText(apuesta.getPremio());
		fecha = (DatePicker) findViewById(R.id.dpFecha);

		// fecha_nueva se obtiene al dividir la cadena por las barras
		String fecha_ap = apuesta.getFecha().replace(" (Semanal)", "");
		String fecha_nueva[] = fecha_ap.split("/");

		int ano = Integer.valueOf(fecha_nueva[2]);
		int mes = Integer.valueOf(fecha_nueva[1]) - 1;
		int dia = Integer.valueOf(fecha_nueva[0]);
		fecha.updateDate(ano, mes, dia);

		semanal = (CheckBox) findViewById(R.id.cbSemanal);
		// The checkbox stays in the layout but is hidden, matching the weekly flag being saved as
		// "0".
		semanal.setVisibility(View.INVISIBLE); // no se muestra

		// Botón de generación de combinación aleatoria

		aleatorio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Shuffling positions 0–49 and taking the first five gives five distinct main
				// picks; under the i + 1 mapping these are numbers 1–50.
				ArrayList<Integer> numero_pos = new ArrayList<Integer>();

				for (int i = 0; i < 50; i++) {
					numero_pos.add(i);

				}

				Collections.shuffle(numero_pos);

				// The same approach over positions 0–10 gives two distinct star picks, numbers
				// 1–11.
				ArrayList<Integer> numerosis_pos = new ArrayList<Integer>();

				for (int i = 0; i < 11; i++) {
					numerosis_pos.add(i);
				}

				Collections.shuffle(numerosis_pos);

				ball1.setSelection(numero_pos.get(0));
				ball2.setSelection(numero_pos.get(1));
				ball3.setSelection(numero_pos.get(2));
				ball4.setSelection(numero_pos.get(3));
				ball5.setSelection(numero_pos.get(4));
				ballr1.setSelection(numerosis_pos.get(0));
				ballr2.setSelection(numerosis_pos.get(1));

			}

		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// menu_anadir supplies the menu_save item handled below.
		getMenuInflater().inflate(R.menu.menu_anadir, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		// The action bar home button simply closes without saving.
		case android.R.id.home:
			finish();
			result = true;
			break;
		// Mirrors the save listener in onCreate, so any change to the stored format must be made
		// in both places.
		case R.id.menu_save: {
			// tenemos año, mes y día en sus variables
			int ano = fecha.getYear();
			int mes = fecha.getMonth();
			int dia = fecha.getDayOfMonth();
			GregorianCalendar fecha_apuesta = new GregorianCalendar(ano, mes, dia);

			ApuestaDBAdapter db = new ApuestaDBAdapter(editar_euroj.this);
			db.open();

			String fecha_ap = fecha.getDayOfMonth() + "/" + (fecha.getMonth() + 1) + "/" + fecha.getYear();
			String mes_ap = "";
			switch (fecha.getMonth()) {
			case 0:
				mes_ap = "Enero";
				break;
			case 1:
				mes_ap = "Febrero";
				break;
			case 2:
				mes_ap = "Marzo";
				break;
			case 3:
				mes_ap = "Abril";
				break;
			case 4:
				mes_ap = "Mayo";
				break;
			case 5:
				mes_ap = "Junio";
				break;
			case 6:
				mes_ap = "Julio";
				break;
			case 7:
				mes_ap = "Agosto";
				break;
			case 8:
				mes_ap = "Septiembre";
				break;
			case 9:
				mes_ap = "Octubre";
				break;
			case 10:
				mes_ap = "Noviembre";
				break;
			case 11:
				mes_ap = "Diciembre";
				break;
			}

			String combinacion = ball1.getSelectedItem().toString() + " " + ball2.getSelectedItem().toString() + " "
					+ ball3.getSelectedItem().toString() + " " + ball4.getSelectedItem().toString() + " "
					+ ball5.getSelectedItem().toString() + "   S: " + ballr1.getSelectedItem().toString() + " "
					+ ballr2.getSelectedItem().toString();
			// generamos resu dependiendo de si mes y o dia tienen 1 o dos
			// digitos
			String resu = "";
			String mes2 = "";
			String dia2 = "";
			if ((fecha.getMonth() + 1) < 10) {
				mes2 = "0" + (fecha.getMonth() + 1);
			} else {
				mes2 = "" + (fecha.getMonth() + 1);
			}
			if ((fecha.getDayOfMonth()) < 10) {
				dia2 = "0" + fecha.getDayOfMonth();
			} else {
				dia2 = "" + fecha.getDayOfMonth();
			}
			resu = fecha.getYear() + mes2 + dia2;

			String ap_semanal = "0";

			String premios_ap = "0";

			if (premio.getText().toString().equals("")) {
				premios_ap = "0";
			} else {
				premios_ap = premio.getText().toString();
			}

			String precio_ap = precio.getText().toString();
			if (precio.getText().toString().equals("")) {
				precio_ap = "2.0";
			}

			db.updateApuesta(Integer.valueOf(id).intValue(), sorteo, fecha_ap, mes_ap, fecha.getYear() + "",
					combinacion, precio_ap, premios_ap, ap_semanal + "", resu, resd, "0", "0");
			db.close();

			setResult(1);
			// This case has no break, so control falls through into default and the returned value
			// comes from the superclass call.
			finish();
		}
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
