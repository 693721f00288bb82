package com.torralix.android.loterias;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

// AsyncTasks that fetch lottery results and compare them with the user's bet.
public class apuestas_mensuales extends Fragment {

	Cursor c;
	String combinacion_comprobar;
	String id_comprobar;
	String premio;
	String link = "";
	String juego = "";
	boolean error = false;
	boolean eu_viernes = false;
	ProgressDialog myProgressDialog = null;

    /**
     * Results reach the UI only through the shared fields (id_comprobar, premio, error), not
     * through the return value, which is always null. The handler must read them after this task
     * ends, and two tasks running at once would overwrite each other's fields.
     */
    private class muestraEuromillonSencillo extends AsyncTask<String, Float, Integer> {
    	
    	@Override
    	protected void onPreExecute() {
    		
    		myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
    		
    	}
    	
    	@Override
    	protected void onPostExecute(Integer bytes) {    		
    		// myProgressDialog is shared by every task here, so this dismisses whichever dialog
    		// was shown last.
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
				// error stays true unless the list is long enough to hold the prize table, so a
				// short or empty result leaves premio at "0.0" and flags an error.
				error=true;
				
				if(noticias.size()>29) {
					
					error=false;
					String[] resultado = {noticias.get(0), noticias.get(1), noticias.get(2), noticias.get(3), noticias.get(4)};
					String[] soles = {noticias.get(5), noticias.get(6)};
					// After the label is removed, positions 0-4 must hold the five main numbers
					// and 5-6 the two extra numbers, all as text in the same format the parser
					// returns.
					String[] comb_r = combinacion_comprobar.replace("   E:","").split(" ");
					
					// The nested loops count matches in any order. This assumes no number repeats
					// on either side; a repeat would be counted more than once.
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
					
					// The key is main matches plus extra matches, for example 4 and 1 give "4+1".
					// Each key maps to a fixed even index in the parsed list.
					String c_c = counter+"+"+counter_e;
					
					// Amounts use dots for thousands and a comma for decimals, so "1.234,56"
					// becomes "1234.56".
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
				// The bet is split on two spaces, and each entry is compared with the same
				// position in the result, with spaces removed from the result.
				String[] comb_r = combinacion_comprobar.split("  ");
				
				if(noticias.size()>14) {
					
					for (int i=0; i<5;i++) {
   			   			if (comb_r[i].equals(noticias.get(i).replace(" ",""))) counter++;
   			   		}
					
					String c_c = ""+counter;
					error=false;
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
				// Positions 0-13 hold the fourteen signs and position 14 the extra sign. An
				// uppercase X is lowered to match the result's format.
				String[] comb_r = combinacion_comprobar.replace("   P:","").replace("X","x").split(" ");
				String r_c = "0";
				
				if(noticias.size()>25) {
					
					if (comb_r[14].equals(noticias.get(14))) r_c="1";
   			    	for (int i=0; i<14;i++) {
   			   			if (comb_r[i].equals(noticias.get(i))) counter++;
   			   		}
   			    	// The extra sign only counts when all fourteen signs match.
   			    	if (counter<14) r_c="0";
   			    	String c_c = counter+"+"+r_c;
					error=false;
					
					if (c_c.equals("14+1")) {
						
						double q =1; double p=1; double c=1;
						q = Double.valueOf(noticias.get(26).replace(".","").replace(",","."));
						p = Double.valueOf(noticias.get(24).replace(".","").replace(",","."));
						int decimal = 2; 
						// Adds both prizes and truncates to two decimals. For example, 1000.5 +
						// 250.255 = 1250.755, times 100 is 125075.5, floored to 125075, which
						// gives 1250.75.
						c=(Math.floor(Math.pow(10,decimal)*(q+p)))/Math.pow(10,decimal);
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
				// After both labels are removed, positions 0-5 hold the numbers, 6 the value
				// compared with result entry 6, and 7 the value compared with entry 7.
				String[] comb_r = combinacion_comprobar.replace("   Cab:","").replace("   R:","").split(" ");
				String r_c = "0";
				String r_de_verdad = "0";
				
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
				String[] comb_r = combinacion_comprobar.replace("   R:","").replace("   J:","").split(" ");
				error=true;
				String r_c = "0";
				String r_de_verdad = "0";
				
				if(noticias.size()>21) {

					error=false;
					// Bet position 6 is compared with result entry 8. r_c is set when any of the
					// six numbers equals result entry 6.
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
					
					// The startsWith checks group all r_c values for 6, 4 and 3 matches. A 6 with
					// r_de_verdad wins over a plain 6.
					if (c_c.startsWith("6") && r_de_verdad.equals("1")) premio=noticias.get(10);
						else if (c_c.startsWith("6")) premio=noticias.get(12);
						else if (c_c.equals("5+1")) premio=noticias.get(14);
						else if (c_c.equals("5+0")) premio=noticias.get(16);
						else if (c_c.startsWith("4")) premio=noticias.get(18);
						else if (c_c.startsWith("3")) premio=noticias.get(20);
						else if (r_de_verdad.equals("1")) premio=noticias.get(22);
					
					// With no branch taken, "0.0" becomes "00", which still parses as zero later.
					premio=premio.replace(".","").replace(",",".");
				}
				
			} catch (Exception e) {
				error=true;
			}
			
			return null;
		}
	}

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
			// params[2] is the first source read. The field link is read second, and the two
			// prizes are added.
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

					// eu_viernes ends true only if the first list was usable and the second was
					// not, because the second block resets it.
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
				
				// The counters must be cleared before the second list is scored, or matches from
				// the first would carry over.
				r_c = "0";
				r_de_verdad = "0";
				counter = 0;
				
				BonolotoParser saxparser1 = new BonolotoParser(link,juego);
				noticias =  new ArrayList<String>();
				noticias = saxparser1.parse();
				// Resetting error here means the final flag reflects only the second list.
				error=true;
				
				if(noticias.size()>21) {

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
				
				double q =1; double c=1; double res=1;
				// Both values reach here in dot-decimal form, or as "0.0" or "00". Any exception,
				// including one in the second fetch, skips the sum and leaves premio holding only
				// the first result, with error set to true.
				q = Double.valueOf(premio);
				c = Double.valueOf(premio2);
				int decimal = 2; 
				// Same two-decimal truncation as the two-prize case above. For example, 3.5 +
				// 1.999 = 5.499, which becomes 5.49.
				res=(Math.floor(Math.pow(10,decimal)*(q+c)))/Math.pow(10,decimal);
				premio=String.valueOf(res);
				
			} catch (Exception e) {
				error=true;
			}
			
			return null;
			
		}
	}
		
}
