/*
 * Edits one stored Quíntuple bet, identified by the "id" extra, in an activity that reads the
 * bet's row from ApuestaDBAdapter, fills six spinners, two text fields and a date picker from it,
 * and then writes the edited values back. Saving is reached through the layout's own save image on
 * API levels below 11, or through the options menu's save item otherwise. Both save paths build
 * the same column values and call updateApuesta, so a change to one must be copied to the other.
 * After saving, the activity returns result code 1 and closes.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fields hold the views that both save paths read, plus the id and resd values taken from the
 * launching intent.
 */
public class editar_quintuple extends Activity {

	Spinner ball1;
	Spinner ball2;
	Spinner ball3;
	Spinner ball4;
	Spinner ball5;
	Spinner ball6;
	String sorteo;
	Button aleatorio;
	ImageView logo;
	ImageView guardar;
	EditText premio;
	EditText precio;
	DatePicker fecha;
	String id;
	/**
	 * Carried through from the intent unchanged and written back as the resd column; it becomes
	 * "0" when the extra is absent.
	 */
	String resd;
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anadir_quintuple);
		
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
				
		// Build.VERSION.SDK is a string, so it is parsed to pick the pre-action-bar layout path.
		int currentapiVersion = Integer.valueOf(Build.VERSION.SDK);

		// Without an action bar, the layout's own back and save buttons are used
		if (currentapiVersion < 11){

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
				public void onClick(View arg0) {
	    			// Each save opens its own adapter and closes it after the single update.
	    			ApuestaDBAdapter db=new ApuestaDBAdapter(editar_quintuple.this);
	    			db.open();
	    			
	    			// The display date is not zero-padded, so day 7 of month index 2 gives "7/3/"
	    			// followed by the year, because DatePicker months start at 0.
	    			String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
	    			String mes="";
	    			switch (fecha.getMonth()) {
					case 0: mes="Enero"; break;
					case 1: mes="Febrero"; break;
					case 2: mes="Marzo"; break;
					case 3: mes="Abril"; break;
					case 4: mes="Mayo"; break;
					case 5: mes="Junio"; break;
					case 6: mes="Julio"; break;
					case 7: mes="Agosto"; break;
					case 8: mes="Septiembre"; break;
					case 9: mes="Octubre"; break;
					case 10: mes="Noviembre"; break;
					case 11: mes="Diciembre"; break;
					}
	    			String val_1 = ball1.getSelectedItem().toString();
	    			String val_2 = ball2.getSelectedItem().toString();
	    			String val_3 = ball3.getSelectedItem().toString();
	    			String val_4 = ball4.getSelectedItem().toString();
	    			String val_5 = ball5.getSelectedItem().toString();
	    			String val_6 = ball6.getSelectedItem().toString();
	    			String combinacion = val_1+" "+val_2+" "+val_3+" "+val_4+" "+val_5+" "+val_6;
	    			String mes_s;
	    			// Month and day are padded to two digits so that resu sorts as a date string:
	    			// for the same day 7 of month index 2, resu is the year followed by "0307".
	    			if ((fecha.getMonth()+1)<10)
	    				mes_s = "0" + (fecha.getMonth()+1);
	    			else mes_s = ""+(fecha.getMonth()+1);
	    			String dia_s;
	    			if (fecha.getDayOfMonth()<10)
	    				dia_s = "0" + fecha.getDayOfMonth();
	    			else dia_s = "" + fecha.getDayOfMonth();
	    			String resu = fecha.getYear() + mes_s + dia_s;
	    			String semanal_ap = "0"; ;
	    			String premios_ap = "0";
	    			// An empty prize field is stored as "0", and an empty price field below is
	    			// stored as "1.0".
	    			if (!premio.getText().toString().equals("")) {
	    				premios_ap = premio.getText().toString();
	    			}
	    			String precio_ap = precio.getText().toString();
	    			if (precio.getText().toString().equals("")) {
	    				precio_ap = "1.0";
	    			}
	    			// The game name, the weekly flag "0" and the last two result columns "0" are
	    			// fixed. Only the fields the user can edit, plus resd, come from the screen or
	    			// the intent.
	    			db.updateApuesta(Integer.valueOf(id), "Quíntuple", fecha_sorteo,mes,fecha.getYear()+"",combinacion,precio_ap,premios_ap,semanal_ap,resu,resd, "0", "0");
	    			
	    			db.close();
	    			// Result code 1 tells the calling activity that the bet was changed.
	    			setResult(1);
	    			finish();
				}
			});
			
		} else {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		// The intent must carry extras, and "id" must parse as an integer, or the lookup below
		// throws.
		sorteo=getIntent().getExtras().getString("sorteo");
		id=getIntent().getExtras().getString("id");
		resd=getIntent().getExtras().getString("resd");
		if (resd==null) {
			resd = "0";
		}
		
		Apuesta apuesta = new Apuesta();
		
	    ApuestaDBAdapter db=new ApuestaDBAdapter(this);
	    db.open();

	    Cursor c=db.getApuesta(Integer.valueOf(id));
	    
    	// The loop copies every returned row into the same Apuesta, so when more than one row
    	// comes back, the last one wins.
    	if (c.getCount()>0) {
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
        		}while (c.moveToNext());
    	    }
    	}
    	
    	// The adapter is closed before the views are filled, because all later reads use the
    	// Apuesta copy.
    	db.close();
    	
    	logo = (ImageView) findViewById(R.id.logo);
    	logo.setImageResource(R.drawable.qp);
    	
    	ball1=(Spinner) findViewById(R.id.ball1);
    	ball2=(Spinner) findViewById(R.id.ball2);
		ball3=(Spinner) findViewById(R.id.ball3);
		ball4=(Spinner) findViewById(R.id.ball4);
		ball5=(Spinner) findViewById(R.id.ball5);
		ball6=(Spinner) findViewById(R.id.ball6);
		
		// Each spinner gets its own adapter built from the same numeros_q4 array.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter.setDropDownViewResource(R.layout.spinner_textview);
		ball1.setAdapter(adapter);
		
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter2.setDropDownViewResource(R.layout.spinner_textview);
		ball2.setAdapter(adapter2);
		
		ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter3.setDropDownViewResource(R.layout.spinner_textview);
		ball3.setAdapter(adapter3);
		
		ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter4.setDropDownViewResource(R.layout.spinner_textview);
		ball4.setAdapter(adapter4);
		
		ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this, R.array.numeros_q4, R.layout.spinner_textview);
		adapter5.setDropDownViewResource(R.layout.spinner_textview);
		ball5.setAdapter(adapter5);
		// ball6 reuses ball5's adapter rather than getting a sixth one, so both show the same item
		// list.
		ball6.setAdapter(adapter5);
		
		// The combination is stored as six space-separated numbers, in the same order that the
		// save paths join them.
		String[] bolas = apuesta.getCombinacion().split(" ");
		
		// A stored number n selects spinner position n-1, so this relies on the item at position
		// n-1 reading n. A stored value of 1 selects the first item.
		ball1.setSelection(Integer.valueOf(bolas[0])-1);
		ball2.setSelection(Integer.valueOf(bolas[1])-1);
		ball3.setSelection(Integer.valueOf(bolas[2])-1);
		ball4.setSelection(Integer.valueOf(bolas[3])-1);
		ball5.setSelection(Integer.valueOf(bolas[4])-1);
		ball6.setSelection(Integer.valueOf(bolas[5])-1);
		
		aleatorio=(Button) findViewById(R.id.btAleatorio);
		
		precio=(EditText) findViewById(R.id.etPrecio);
		precio.setText(apuesta.getPrecio());
		premio=(EditText) findViewById(R.id.etPremio);
		premio.setText(apuesta.getPremio());
		
		fecha=(DatePicker) findViewById(R.id.dpFecha);
		
		// The weekly suffix is stripped before splitting, so a value such as "7/3/<year>
		// (Semanal)" still yields day, month and year.
		String[] fecha_nueva = apuesta.getFecha().replace(" (Semanal)", "").split("/");
		
		int year = Integer.valueOf(fecha_nueva[2]);
		// The stored month counts from 1, but updateDate expects a month that counts from 0.
		int month = Integer.valueOf(fecha_nueva[1])-1;
		int day = Integer.valueOf(fecha_nueva[0]);
		
		fecha.updateDate(year, month, day);
		
		aleatorio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
					// Each list holds positions 0 to 10 in random order. Taking one element from a
					// shuffled list gives each ball a uniformly chosen position.
					ArrayList<Integer> shuffleArray1 = new ArrayList<Integer>();
					for (int k=0; k<11; k++) {
						shuffleArray1.add(k);
					}
					Collections.shuffle(shuffleArray1);
					ArrayList<Integer> shuffleArray2 = new ArrayList<Integer>();
					for (int k=0; k<11; k++) {
						shuffleArray2.add(k);
					}
					Collections.shuffle(shuffleArray2);
					ArrayList<Integer> shuffleArray3 = new ArrayList<Integer>();
					for (int k=0; k<11; k++) {
						shuffleArray3.add(k);
					}
					Collections.shuffle(shuffleArray3);
					ArrayList<Integer> shuffleArray4 = new ArrayList<Integer>();
					for (int k=0; k<11; k++) {
						shuffleArray4.add(k);
					}
					Collections.shuffle(shuffleArray4);
					ArrayList<Integer> shuffleArray5 = new ArrayList<Integer>();
					for (int k=0; k<11; k++) {
						shuffleArray5.add(k);
					}
					Collections.shuffle(shuffleArray5);
					
					// The first four balls draw from separate lists, so they may repeat one
					// another.
					ball1.setSelection(shuffleArray1.get(0));
					ball2.setSelection(shuffleArray2.get(0));
					ball3.setSelection(shuffleArray3.get(0));
					ball4.setSelection(shuffleArray4.get(0));
					// ball5 and ball6 take positions 1 and 2 of the same shuffled list, so these
					// two always differ.
					ball5.setSelection(shuffleArray5.get(1));
					ball6.setSelection(shuffleArray5.get(2));
					
				}
			});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// menu_anadir supplies the save item handled below, and the action bar shows it only on
		// API 11 and above.
		getMenuInflater().inflate(R.menu.menu_anadir, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The action bar's up arrow, enabled in onCreate, closes the screen without saving.
		case android.R.id.home:
			finish();
			return true;
		case R.id.menu_save:
			    			// This mirrors the save listener in onCreate line for line. Any change
			    			// to the column values or their order must be made in both places.
			    			ApuestaDBAdapter db=new ApuestaDBAdapter(this);
			    			db.open();
			    			
			    			String fecha_sorteo = fecha.getDayOfMonth()+"/"+(fecha.getMonth()+1)+"/"+fecha.getYear();
			    			String mes="";
			    			switch (fecha.getMonth()) {
							case 0: mes="Enero"; break;
							case 1: mes="Febrero"; break;
							case 2: mes="Marzo"; break;
							case 3: mes="Abril"; break;
							case 4: mes="Mayo"; break;
							case 5: mes="Junio"; break;
							case 6: mes="Julio"; break;
							case 7: mes="Agosto"; break;
							case 8: mes="Septiembre"; break;
							case 9: mes="Octubre"; break;
							case 10: mes="Noviembre"; break;
							case 11: mes="Diciembre"; break;
							}
			    			String val_1 = ball1.getSelectedItem().toString();
			    			String val_2 = ball2.getSelectedItem().toString();
			    			String val_3 = ball3.getSelectedItem().toString();
			    			String val_4 = ball4.getSelectedItem().toString();
			    			String val_5 = ball5.getSelectedItem().toString();
			    			String val_6 = ball6.getSelectedItem().toString();
			    			String combinacion = val_1+" "+val_2+" "+val_3+" "+val_4+" "+val_5+" "+val_6;
			    			String mes_s;
			    			if ((fecha.getMonth()+1)<10)
			    				mes_s = "0" + (fecha.getMonth()+1);
			    			else mes_s = ""+(fecha.getMonth()+1);
			    			String dia_s;
			    			if (fecha.getDayOfMonth()<10)
			    				dia_s = "0" + fecha.getDayOfMonth();
			    			else dia_s = "" + fecha.getDayOfMonth();
			    			String resu = fecha.getYear() + mes_s + dia_s;
			    			String semanal_ap = "0"; ;
			    			String premios_ap = "0";
			    			if (!premio.getText().toString().equals("")) {
			    				premios_ap = premio.getText().toString();
			    			}
			    			String precio_ap = precio.getText().toString();
			    			if (precio.getText().toString().equals("")) {
			    				precio_ap = "1.0";
			    			}
			    			// The id was parsed from the intent extra, so this updates the same
			    			// row that onCreate loaded.
			    			db.updateApuesta(Integer.valueOf(id), "Quíntuple", fecha_sorteo,mes,fecha.getYear()+"",combinacion,precio_ap,premios_ap,semanal_ap,resu,resd, "0", "0");
			    			
			    			db.close();
			    			setResult(1);
			    			finish();
			return true;
		default:
			// Items not handled here go to the default Activity handling.
			return super.onOptionsItemSelected(item);
		}
	}
}
