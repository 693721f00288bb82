/*
 * Shows saved bets in a swipeable ViewPager with a title indicator and a banner ad, and offers
 * actions to add a bet per draw type and to export or import all bets as a CSV file on external
 * storage. Below API 11 the screen builds three popup menus wired to image buttons; from API 11
 * on, the same actions come from the options menu and the action bar. Each add action launches an
 * entry activity with the draw name in the "sorteo" extra and request code 0. When that activity
 * returns result code 1, onActivityResult reassigns the page adapter so the pager rebuilds its
 * pages. Export writes cursor columns 1 to 12 of every stored bet as one semicolon-separated line,
 * and import feeds such lines back through insertApuesta and then calls refreshInfo.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Activity holding the bet list; its fields are shared by onCreate, the click listeners it
 * creates, and the result and refresh methods, which all look up the pager and indicator in the
 * layout again.
 */
public class apuestas extends FragmentActivity {

	/*
	 * We need a reference to the context in order to build the page adapter
	 */
	private Context context;

	/*
	 * We declare a CustomPageAdapter variable which will be used to set our
	 * CustomPageAdapter to the ViewPager object (below)
	 */
	private CustomPageAdapterApuestas pageAdapter;

	/*
	 * We declare a ViewPager object which will allow us to swipe horizontally
	 * between each page/fragment (or layout in our case)
	 */
	private ViewPager pager;

	/*
	 * Here we declare the TitlePageIndicator - it handles the title display
	 * and selection events
	 */
	TitlePageIndicator indicator;
	/**
	 * True while the draw-type popup (mPopupMenu) is showing; isPopupOpened2 tracks the
	 * export/import popup (mpp) and isPopupOpened3 the second add popup (mppo), and the toggle
	 * buttons leave at most one of the three set.
	 */
	boolean isPopupOpened = false;
	/**
	 * Set to true only by the export button's toggle, and cleared by the export and import entries
	 * and by the other toggles.
	 */
	boolean isPopupOpened2 = false;
	/**
	 * Set to true only by the second add button's toggle, and cleared by that popup's four entries
	 * and by the other toggles.
	 */
	boolean isPopupOpened3 = false;
	/**
	 * Banner view from the layout; onCreate requests one ad into it and nothing else in the
	 * activity uses it.
	 */
	AdView adView;

	/**
	 * Loads the layout and ad, builds the page adapter, then picks the navigation style by API
	 * level; the pager and indicator binding at the end runs on both branches.
	 */
	@SuppressWarnings("deprecation")
	@Override
	@SuppressLint({ "NewApi", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.apuestas);

		// Assigned before the adapter is built because the adapter constructor receives it.
		this.context = this;
		adView = (AdView) this.findViewById(R.id.adView);

		// A default AdRequest with no extra settings; loadAd fetches the ad in the background, so
		// onCreate does not wait for it.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		pageAdapter = new CustomPageAdapterApuestas(
				getSupportFragmentManager(), context);
		// Build.VERSION.SDK is the deprecated string form of the API level, which is why
		// deprecation warnings are suppressed; for example "10" parses to 10 and takes the popup
		// branch.
		int sdk = Integer.valueOf(Build.VERSION.SDK);
		// API 11 is where the platform ActionBar appears, so older devices get hand-built popups
		// instead of action bar items.
		if (sdk < 11) {
			// The three layouts are inflated without a parent because each becomes the content of
			// its own PopupWindow rather than part of the activity view.
			final View mMenuLayout = getLayoutInflater().inflate(
					R.layout.menu_popup, null);
			final View mml = getLayoutInflater().inflate(R.layout.menu_popup2,
					null);
			final View mmlo = getLayoutInflater().inflate(R.layout.menu_popup4,
					null);
			// WRAP_CONTENT sizes each popup to its inflated layout.
			final PopupWindow mPopupMenu = new PopupWindow(mMenuLayout,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			final PopupWindow mpp = new PopupWindow(mml,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			final PopupWindow mppo = new PopupWindow(mmlo,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The draw entries come from the first popup, export and import from the second, and
			// the four remaining draw entries from the third.
			final TextView bonoloto = (TextView) mMenuLayout
					.findViewById(R.id.menuItem1);
			final TextView primitiva = (TextView) mMenuLayout
					.findViewById(R.id.menuItem2);
			final TextView euro = (TextView) mMenuLayout
					.findViewById(R.id.menuItem3);
			final TextView gordo = (TextView) mMenuLayout
					.findViewById(R.id.menuItem4);
			final TextView quiniela = (TextView) mMenuLayout
					.findViewById(R.id.menuItem5);
			final TextView quinigol = (TextView) mMenuLayout
					.findViewById(R.id.menuItem6);
			final TextView loteria = (TextView) mMenuLayout
					.findViewById(R.id.menuItem7);
			final TextView quintuple = (TextView) mMenuLayout
					.findViewById(R.id.menuItem8);
			final TextView lototurf = (TextView) mMenuLayout
					.findViewById(R.id.menuItem9);
			final TextView exportar = (TextView) mml
					.findViewById(R.id.menuE1);
			final TextView importar = (TextView) mml
					.findViewById(R.id.menuE2);
			final TextView once = (TextView) mmlo
					.findViewById(R.id.menuItemO1);
			final TextView euroj = (TextView) mmlo
					.findViewById(R.id.menuItemO2);
			final TextView t739 = (TextView) mmlo
					.findViewById(R.id.menuItemO3);
			final TextView superonce = (TextView) mmlo
					.findViewById(R.id.menuItemO4);
			// Import handler: it closes its popup and clears the flag first, so the toggle state
			// matches the screen even when reading the file fails.
			importar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mpp.dismiss();
					isPopupOpened2 = false;
					String root = Environment.getExternalStorageDirectory()
							.toString();
					// Reads the same path that export writes, the Loterias folder under external
					// storage plus apuestas.csv.
					String dir = root + "/Loterias";
					String name = "apuestas.csv";

					ApuestaDBAdapter db = new ApuestaDBAdapter(apuestas.this);
					try {
						// A missing file throws FileNotFoundException here, before the database is
						// opened, and the catch below reports that there is nothing to import.
						FileInputStream fstream = new FileInputStream(dir
								+ "/" + name);
						// Get the object of DataInputStream
						DataInputStream in = new DataInputStream(fstream);
						BufferedReader br = new BufferedReader(
								new InputStreamReader(in));
						String strLine;
						db.open();
						while ((strLine = br.readLine()) != null) {
							// The CSV format is 12 fields split on ";", matching what export
							// writes from cursor columns 1 to 12. A negative limit keeps trailing
							// empty strings, so "a;b;;" gives 4 elements. Any line that still has
							// fewer than 12 elements is skipped.
							String[] values = strLine.split(";", -1);
							if (values.length < 12) {
								continue;
							}
							// Each complete line is passed straight to insertApuesta. Nothing here removes
							// existing rows first, so importing adds to what the database already
							// holds.
							db.insertApuesta(values[0], values[1], values[2],
									values[3], values[4], values[5], values[6],
									values[7], values[8], values[9], values[10],
									values[11]);
						}
						// Closing the outer DataInputStream also closes the FileInputStream it
						// wraps; the success toast and refresh run only when the whole file was
						// read without an IOException.
						in.close();
						Toast.makeText(apuestas.this.getBaseContext(),
								"Importado correctmente", Toast.LENGTH_SHORT)
								.show();
						// Rebinds the adapter so the pager rebuilds its pages and returns to page
						// 0.
						refreshInfo();
					} catch (FileNotFoundException e) {
						Toast.makeText(apuestas.this.getBaseContext(),
								"No hay datos para importar",
								Toast.LENGTH_SHORT).show();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			});
			// Export handler: it creates the Loterias folder if needed, then overwrites
			// apuestas.csv, because FileOutputStream opens the file without append.
			exportar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mpp.dismiss();
					isPopupOpened2 = false;
					String root = Environment.getExternalStorageDirectory()
							.toString();
					String dir = root + "/Loterias";
					ApuestaDBAdapter db = new ApuestaDBAdapter(apuestas.this);

					File file_pre = new File(dir);
					// mkdirs returns false when the folder already exists; the result is ignored,
					// and if the folder is still missing the open below throws into the catch.
					file_pre.mkdirs();
					try {
						FileOutputStream f = new FileOutputStream(new File(
								file_pre, "apuestas.csv"));
						PrintWriter pw = new PrintWriter(f);
						String line;
						db.open();

						// getCount is checked so that an empty table shows its own message; the
						// file has already been created and truncated by then, so in that case it
						// ends up empty.
						Cursor c = db.getAllApuestas();
						if (c.getCount() > 0) {
							if (c.moveToFirst()) {
								do {
									// Column 0 is left out and columns 1 to 12 are joined with
									// ';', giving 11 separators for 12 values, so a line such as
									// a;b;c;d;e;f;g;h;i;j;k;l comes back through import as exactly
									// 12 fields in the same order.
									line = c.getString(1) + ";"
											+ c.getString(2) + ";"
											+ c.getString(3) + ";"
											+ c.getString(4) + ";"
											+ c.getString(5) + ";";
									line = line + c.getString(6) + ";"
											+ c.getString(7) + ";"
											+ c.getString(8) + ";"
											+ c.getString(9) + ";"
											+ c.getString(10) + ";";

									line = line + c.getString(11) + ";"
											+ c.getString(12);

									// println ends each record with the line separator that
									// readLine splits on during import.
									pw.println(line);
								} while (c.moveToNext());
							}
							Toast.makeText(apuestas.this,
									"Guardado en /Loterias/apuestas.csv",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(apuestas.this,
									"No hay apuestas que exportar",
									Toast.LENGTH_SHORT).show();
						}
						db.close();
						c.close();
						// Closing the PrintWriter flushes its buffer into the file; until then the
						// written lines may still be held in memory.
						pw.close();
					} catch (Exception e) {

					}
				}
			});
			// Each entry in the third popup closes that popup, clears isPopupOpened3 and starts
			// its entry activity with the draw name as the "sorteo" extra and request code 0.
			euroj.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mppo.dismiss();
					isPopupOpened3 = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Eurojackpot");
					Intent me1 = new Intent(apuestas.this,
							anadir_euroj.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});
			once.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mppo.dismiss();
					isPopupOpened3 = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Cupón Once");
					Intent me1 = new Intent(apuestas.this,
							anadir_cupon.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});
			t739.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mppo.dismiss();
					isPopupOpened3 = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "7/39");
					Intent me1 = new Intent(apuestas.this,
							anadir_739.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});
			superonce.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					mppo.dismiss();
					isPopupOpened3 = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Super Once");
					Intent me1 = new Intent(apuestas.this,
							anadir_superonce.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});
			// Entries of the first popup follow the same pattern, but close mPopupMenu and clear
			// isPopupOpened.
			bonoloto.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPopupMenu.dismiss();
					isPopupOpened = false;
					Bundle b = new Bundle();
					b.putString("sorteo", "BonoLoto");
					Intent me = new Intent(apuestas.this,
							anadir_bono_primi.class);
					me.putExtras(b);
					startActivityForResult(me, 0);
				}
			});
			primitiva.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPopupMenu.dismiss();
					isPopupOpened = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Primitiva");
					Intent me1 = new Intent(apuestas.this,
							anadir_primi.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);
				}
			});
			euro.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPopupMenu.dismiss();
					isPopupOpened = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Euromillón");
					Intent me1 = new Intent(apuestas.this,
							anadir_euro.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});
			gordo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPopupMenu.dismiss();
					isPopupOpened = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "El Gordo");
					Intent me1 = new Intent(apuestas.this,
							anadir_gordo.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});

			quiniela.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPopupMenu.dismiss();
					isPopupOpened = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Quiniela");
					Intent me1 = new Intent(apuestas.this,
							anadir_quiniela.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});

			quinigol.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPopupMenu.dismiss();
					isPopupOpened = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Quinigol");
					Intent me1 = new Intent(apuestas.this,
							anadir_quinigol.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});
			loteria.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPopupMenu.dismiss();
					isPopupOpened = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Loteria");
					Intent me1 = new Intent(apuestas.this,
							anadir_loteria.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});
			lototurf.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPopupMenu.dismiss();
					isPopupOpened = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Lototurf");
					Intent me1 = new Intent(apuestas.this,
							anadir_lototurf.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});
			quintuple.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPopupMenu.dismiss();
					isPopupOpened = false;
					Bundle b1 = new Bundle();
					b1.putString("sorteo", "Quíntuple");
					Intent me1 = new Intent(apuestas.this,
							anadir_quintuple.class);
					me1.putExtras(b1);
					startActivityForResult(me1, 0);

				}
			});
			// These image buttons are in the activity layout, so findViewById searches the
			// activity view here, not a popup.
			final ImageView icono = (ImageView) findViewById(R.id.BtnSlide);
			final ImageView anadir = (ImageView) findViewById(R.id.BtnAdd);
			final ImageView anadiro = (ImageView) findViewById(R.id.BtnAddO);
			final ImageView exp = (ImageView) findViewById(R.id.BtnExport);
			// The slide button finishes the activity, like the action bar's home item does on
			// newer devices.
			icono.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					apuestas.this.finish();
				}
			});
			// Toggle for the first popup: if its flag is set, all three popups close and all flags
			// clear; otherwise it opens below the button, the other two close, and only its flag
			// is set. Example: with the export popup open, a tap hides it and shows the draw list.
			anadir.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isPopupOpened) {
						mPopupMenu.dismiss();
						mpp.dismiss();
						mppo.dismiss();
						isPopupOpened = false;
						isPopupOpened3 = false;
						isPopupOpened2 = false;
					} else {
						mPopupMenu.showAsDropDown(anadir);
						mpp.dismiss();
						mppo.dismiss();
						isPopupOpened = true;
						isPopupOpened3 = false;
						isPopupOpened2 = false;
					}
				}
			});
			
			// Same toggle pattern for the third popup, keyed on isPopupOpened3 and anchored below
			// its own button.
			anadiro.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isPopupOpened3) {
						mPopupMenu.dismiss();
						mpp.dismiss();
						mppo.dismiss();
						isPopupOpened = false;
						isPopupOpened2 = false;
						isPopupOpened3 = false;
					} else {
						mppo.showAsDropDown(anadiro);
						mpp.dismiss();
						mPopupMenu.dismiss();
						isPopupOpened3 = true;
						isPopupOpened = false;
						isPopupOpened2 = false;
					}
				}
			});
			// Same toggle pattern for the export/import popup, keyed on isPopupOpened2.
			exp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isPopupOpened2) {
						mPopupMenu.dismiss();
						mpp.dismiss();
						mppo.dismiss();
						isPopupOpened2 = false;
						isPopupOpened3 = false;
						isPopupOpened = false;
					} else {
						mpp.showAsDropDown(exp);
						mPopupMenu.dismiss();
						mppo.dismiss();
						isPopupOpened2 = true;
						isPopupOpened3 = false;
						isPopupOpened = false;
					}
				}
			});

		} else {
			// getActionBar exists only from API 11, which this branch ensures, and NewApi lint is
			// suppressed on the method for this call. Home-as-up makes the icon send
			// android.R.id.home, which onOptionsItemSelected handles.
			final ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// The adapter is set on the pager before the indicator is bound to it, and both start on
		// page 0.
		indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		pager = (ViewPager) findViewById(R.id.viewPagerId);

		pager.setAdapter(pageAdapter);
		pager.setCurrentItem(0);
		indicator.setViewPager(pager);
		indicator.setCurrentItem(0);

	}

	/**
	 * Inflates the same menu whichever branch onCreate took; returning true lets the menu be
	 * shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Menu counterpart of the popup listeners: each handled id returns true, and any other id goes
	 * to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;
		// Draw items start the same entry activities with the same "sorteo" names and request code
		// 0 as the popup entries, so onActivityResult treats both paths alike.
		case R.id.menuItem1:
			// crear bono
			Bundle b = new Bundle();
			b.putString("sorteo", "BonoLoto");
			Intent me = new Intent(this,
					anadir_bono_primi.class);
			me.putExtras(b);
			startActivityForResult(me, 0);
			return true;
		case R.id.menuItem2:
			Bundle b1 = new Bundle();
			b1.putString("sorteo", "Primitiva");
			Intent me1 = new Intent(this,
					anadir_primi.class);
			me1.putExtras(b1);
			startActivityForResult(me1, 0);
			return true;
		case R.id.menuItem3:
			Bundle b2 = new Bundle();
			b2.putString("sorteo", "Euromillón");
			Intent me2 = new Intent(this,
					anadir_euro.class);
			me2.putExtras(b2);
			startActivityForResult(me2, 0);
			return true;
		case R.id.menuItem4:
			Bundle b3 = new Bundle();
			b3.putString("sorteo", "El Gordo");
			Intent me3 = new Intent(this,
					anadir_gordo.class);
			me3.putExtras(b3);
			startActivityForResult(me3, 0);
			return true;
		case R.id.menuItem5:
			Bundle b4 = new Bundle();
			b4.putString("sorteo", "Quiniela");
			Intent me4 = new Intent(this,
					anadir_quiniela.class);
			me4.putExtras(b4);
			startActivityForResult(me4, 0);
			return true;
		case R.id.menuItem6:
			Bundle b5 = new Bundle();
			b5.putString("sorteo", "Quinigol");
			Intent me5 = new Intent(this,
					anadir_quinigol.class);
			me5.putExtras(b5);
			startActivityForResult(me5, 0);
			return true;
		case R.id.menuItem7:
			Bundle b6 = new Bundle();
			b6.putString("sorteo", "Loteria");
			Intent me6 = new Intent(this,
					anadir_loteria.class);
			me6.putExtras(b6);
			startActivityForResult(me6, 0);
			return true;
		case R.id.menuItem8:
			Bundle b7 = new Bundle();
			b7.putString("sorteo", "Quíntuple");
			Intent me7 = new Intent(this,
					anadir_quintuple.class);
			me7.putExtras(b7);
			startActivityForResult(me7, 0);
			return true;
		case R.id.menuItem9:
			Bundle b8 = new Bundle();
			b8.putString("sorteo", "Lototurf");
			Intent me8 = new Intent(this,
					anadir_lototurf.class);
			me8.putExtras(b8);
			startActivityForResult(me8, 0);
			return true;
		// Same export steps as the popup handler, with the same file path, column order and
		// messages.
		case R.id.menuExportar:
			String root = Environment.getExternalStorageDirectory().toString();
			String dir = root + "/Loterias";
			ApuestaDBAdapter db = new ApuestaDBAdapter(this);

			File file_pre = new File(dir);
			file_pre.mkdirs();
			try {
				FileOutputStream f = new FileOutputStream(new File(file_pre,
						"apuestas.csv"));
				PrintWriter pw = new PrintWriter(f);
				String line;
				db.open();

				Cursor c = db.getAllApuestas();
				if (c.getCount() > 0) {
					if (c.moveToFirst()) {
						do {
							line = c.getString(1) + ";" + c.getString(2) + ";"
									+ c.getString(3) + ";" + c.getString(4)
									+ ";" + c.getString(5) + ";";
							line = line + c.getString(6) + ";"
									+ c.getString(7) + ";" + c.getString(8)
									+ ";" + c.getString(9) + ";"
									+ c.getString(10) + ";";

							line = line + c.getString(11) + ";"
									+ c.getString(12);

							pw.println(line);
						} while (c.moveToNext());
					}
					Toast.makeText(this, "Guardado en /Loterias/apuestas.csv",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "No hay apuestas que exportar",
							Toast.LENGTH_SHORT).show();
				}
				db.close();
				c.close();
				pw.close();
			} catch (Exception e) {

			}
			return true;
		// Same import steps as the popup handler: lines with fewer than 12 fields are skipped and
		// the rest are added to the rows already in the database.
		case R.id.menuImportar:
			String root1 = Environment.getExternalStorageDirectory().toString();
			String dir1 = root1 + "/Loterias";
			String name = "apuestas.csv";
			ApuestaDBAdapter db2 = new ApuestaDBAdapter(this);
			try {
				FileInputStream fstream = new FileInputStream(dir1 + "/" + name);
				// Get the object of DataInputStream
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				String strLine;
				db2.open();
				while ((strLine = br.readLine()) != null) {
					String[] values = strLine.split(";", -1);
					if (values.length < 12) {
						continue;
					}
					db2.insertApuesta(values[0], values[1], values[2], values[3],
							values[4], values[5], values[6], values[7],
							values[8], values[9], values[10], values[11]);
				}
				in.close();
				Toast.makeText(this.getBaseContext(), "Importado correctmente",
						Toast.LENGTH_SHORT).show();
				refreshInfo();
			} catch (FileNotFoundException e) {
				Toast.makeText(this.getBaseContext(),
						"No hay datos para importar", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return true;
		// These four items match the entries of the third popup.
		case R.id.anadirCupon:
			Bundle bo1 = new Bundle();
			bo1.putString("sorteo", "Cupón Once");
			Intent meo1 = new Intent(this,
					anadir_cupon.class);
			meo1.putExtras(bo1);
			startActivityForResult(meo1, 0);
			return true;
		case R.id.anadirEuroj:
			Bundle bo2 = new Bundle();
			bo2.putString("sorteo", "Eurojackpot");
			Intent meo2 = new Intent(this,
					anadir_euroj.class);
			meo2.putExtras(bo2);
			startActivityForResult(meo2, 0);
			return true;
		case R.id.anadir739:
			Bundle bo3 = new Bundle();
			bo3.putString("sorteo", "7/39");
			Intent meo3 = new Intent(this,
					anadir_739.class);
			meo3.putExtras(bo3);
			startActivityForResult(meo3, 0);
			return true;
		case R.id.anadirSuper:
			Bundle bo4 = new Bundle();
			bo4.putString("sorteo", "Super Once");
			Intent meo4 = new Intent(this,
					anadir_superonce.class);
			meo4.putExtras(bo4);
			startActivityForResult(meo4, 0);
			return true;	
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The superclass is called first so that FragmentActivity can still route results meant
		// for its fragments.
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 triggers a refresh; RESULT_OK (-1) and RESULT_CANCELED (0) both leave
		// the pager as it is.
		if (resultCode == 1) {
			indicator = (TitlePageIndicator) findViewById(R.id.indicator);
			pager = (ViewPager) findViewById(R.id.viewPagerId);
			pager.setAdapter(pageAdapter);
			indicator.setViewPager(pager);

			// Request code 7 lands on page 2; every other code, including the 0 this activity
			// launches with, returns to page 0.
			if (requestCode == 7) {
				indicator.setCurrentItem(2);
				pager.setCurrentItem(2);
			} else {
				pager.setCurrentItem(0);
				indicator.setCurrentItem(0);
			}
		}
	}

	/**
	 * Reassigning the adapter makes the ViewPager discard its current pages and ask the adapter
	 * for them again; both views then return to page 0.
	 */
	public void refreshInfo() {
		indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		pager = (ViewPager) findViewById(R.id.viewPagerId);
		pager.setAdapter(pageAdapter);
		pager.setCurrentItem(0);
		indicator.setViewPager(pager);
		indicator.setCurrentItem(0);
	}
	/**
	 * Same rebuild as refreshInfo, but it leaves the pager and indicator on page 2, the page
	 * onActivityResult shows for request code 7.
	 */
	public void refreshInfoAnt() {
		indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		pager = (ViewPager) findViewById(R.id.viewPagerId);
		pager.setAdapter(pageAdapter);
		pager.setCurrentItem(2);
		indicator.setViewPager(pager);
		indicator.setCurrentItem(2);
	}
}
