package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

// Background tasks that compare saved bets with the draw results and set the prize won.
public class apuestas_antiguas extends Fragment {

	String link="";
	String juego="";
	String id_comprobar;
	String combinacion_comprobar;
	
	boolean error=false;
	/**
	 * Each task shows this dialog in onPreExecute and dismisses it in onPostExecute.
	 */
	ProgressDialog myProgressDialog = null;
	String premio;
	Cursor c;
	
	private class muestraQuinigol extends AsyncTask<String, Float, Integer>
	{
		@Override  
		protected void onPreExecute() {	
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);    
		}
		@Override  
		protected void onPostExecute(Integer bytes) {
			myProgressDialog.dismiss();
			// Sent after the dialog is dismissed; the outcome is left in premio and error, not in
			// the returned value.
			handler.sendEmptyMessage(0);
		}
		@Override  
		protected Integer doInBackground(String... params) 
		{
			// params[0] and params[1] are kept in fields so they remain available once the task
			// ends.
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			int c_c=0;
			// A bet that matches no prize row keeps "0.0".
			premio="0.0";	
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				// Stays true unless the result list is long enough, so a short list and a parse
				// exception both end with error set.
				error=true;
								
				// The saved combination is separated by two spaces here, unlike the other games.
				String[] comb_r=combinacion_comprobar.split("  ");
				
				if (noticias.size()>14) {
					for (int i=0; i<5; i++) {
						// Compared by position; spaces are removed from the result item only.
						if (comb_r[i].equals(noticias.get(i).replace(" ", "")))
							c_c++;
					}
					String cc=c_c+"";
					
					error=false;
					if (cc.equals("6")) {
						premio=noticias.get(15);
						// Turns "1.234,56" into "1234.56"; dots must go before the comma becomes
						// the decimal point, or that point would be removed too.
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
								
				// Tokens 0-4 are compared by position with items 0-4; token 5 is checked against
				// item 5 and adds "+1" or "+0" to the key.
				String[] comb_r=combinacion_comprobar.split(" ");
				
				if (noticias.size()>14) {
					error=false;

					String r_c;
					if (comb_r[5].equals(noticias.get(5)))
						r_c="1";
					else
						r_c="0";
					
					for (int i=0; i<5; i++) {
						if (comb_r[i].equals(noticias.get(i)))
							c_c++;
					}
					String cc=c_c+"+"+r_c;
	
					if (cc.equals("5+1")) {						
						if (noticias.get(6).equals("1")) {
							// When item 6 is "1", the prize is items 7 and 9 added and cut down to
							// two decimals, e.g. 1000.50 + 250.259 = 1250.759 -> 1250.75.
							double q=Double.valueOf(noticias.get(7).replace(".", "").replace(",", "."));
							double c=Double.valueOf(noticias.get(9).replace(".", "").replace(",", "."));
							double res = (double)Math.floor((q+c) * Math.pow(10,2))/ Math.pow(10,2);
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
				// Dropping the "   R:" marker makes the reintegro the sixth token, compared with
				// item 5.
				String[] comb_r=combinacion_comprobar.replace("   R:", "").split(" ");
				
				if (noticias.size()>22) {
					error=false;

					if (comb_r[5].equals(noticias.get(5)))
						r_c="1";
					else
						r_c="0";
					
					// Every bet number is checked against every drawn number, so order does not
					// matter.
					for (int i=0; i<5; i++) {
						for (int j=0; j<5; j++) {
							if (comb_r[i].equals(noticias.get(j)))
								c_c++;
						}
					}
					String cc=c_c+"+"+r_c;
	
					// "1+1" and "0+1" both read item 23; any other key leaves the default.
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
	
					// Converts the chosen amount from "1.234,56" form to "1234.56".
					premio=premio.replace(".", "");
					premio=premio.replace(",", ".");
				}
			} catch(Exception e) {
				error=true;
			}
			
			return null;
		}
	}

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
					// Dropping the "   S:" marker makes the two stars tokens 5 and 6.
					String[] comb_r=combinacion_comprobar.replace("   S:", "").split(" ");
					
					// Stars are matched in any order against items 5 and 6.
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
					// Key is numbers matched plus stars matched, e.g. "4+2".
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
				// The end of juego selects the parser and prize table: "10", "11" or "12".
				if (juego.endsWith("10")) {
					OnceParser saxparser = new OnceParser(link,juego);
					ArrayList<String> noticias = new ArrayList<String>();
					noticias = saxparser.parse();
					error=true;
 														
					if (noticias.size()>16) {
						error=false;
						String res = noticias.get(0);
						
						String[] comb_r=combinacion_comprobar.replace("   S:", "").split(" ");
										
						// Counts matching digits from the last digit backwards and stops at the
						// first mismatch, so bet 12345 against draw 99345 gives 3; both strings
						// need at least five characters or substring throws and the catch sets
						// error.
						for (int i=5; i>0; i--) {										
							if (comb_r[0].substring(i-1, i).equals(res.substring(i-1, i)))
								c_c++;
							else
								break;
						}
						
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
							// Reached only when the last digit differs: a number one above or
							// below the draw wins 500, otherwise a matching first digit wins 1.5.
							int num = Integer.parseInt(comb_r[0]);
							int num2 = Integer.parseInt(res);
							
							if (num==num2-1 || num==num2+1)
								premio="500.0";
							else {							
								if (comb_r[0].substring(0, 1).equals(res.substring(0, 1)))
									premio="1.5";
								else
									premio="0.0";
							}
						}
					}
	
				} else if (juego.endsWith("11")) { // Cuponazo							
					CuponazoParser saxparser = new CuponazoParser(link,juego);
					ArrayList<String> noticias = new ArrayList<String>();
					noticias = saxparser.parse();
					error=true;
	
					// Size above 24 makes item 24, the last one read in the loop below, available.
					if (noticias.size()>24) {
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
							premio="30000.0";
						else if (c_c==4) // 4 aciertos
							premio="500.0";
						else if (c_c==3) // 3 aciertos
							premio="50.0";
						else if (c_c==2) // 2 aciertos
							premio="6.0";
						else if (c_c==1) // 1 acierto
							premio="3.0";
						// Five digits plus a matching series replaces the five-digit prize.
						if (c_c==5 && comb_r[1].equals(cup))
							premio="9000000.00";								
						
						// Items 8, 10, ... 24 are compared with the whole bet number; a match sets
						// 600, or 100000 if the series also matches, overriding the digit prize
						// above.
						for (int i=0; i<18; i+=2) {
							if (comb_r[0].equals(noticias.get(i+8)))
								premio="600.0";
							if (comb_r[0].equals(noticias.get(i+8)) && comb_r[1].equals(cup))
								premio="100000.0";
						}							
					}
				} else if (juego.endsWith("12")) {

					OnceParser saxparser = new OnceParser(link,juego);
					ArrayList<String> noticias = new ArrayList<String>();
					noticias = saxparser.parse();
					error=true;
									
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
						if (c_c==5 && comb_r[1].equals(cup))
							premio="1800000.00";								
					}
				}
			} catch(Exception e) {
				error=true;
			}
			
			return null;
		}
	}
	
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

					// Items 0-6 are the drawn numbers and item 7 the reintegro.
					String[] resultado = { noticias.get(0),noticias.get(1),noticias.get(2),noticias.get(3),noticias.get(4),noticias.get(5),noticias.get(6)};
					String[] soles = { noticias.get(7) };
					// Dropping the "   R:" marker makes the reintegro token 7.
					String[] comb_r=combinacion_comprobar.replace("   R:", "").split(" ");
					
					for (int i=0; i<1; i++) {
						for (int j=0; j<1; j++) {
							if (soles[i].equals(comb_r[j+7]))
								c_e++;
						}
					}
					
					for (int i=0; i<7; i++) {
						for (int j=0; j<7; j++) {
							if (comb_r[i].equals(resultado[j]))
								c_c++;
						}
					}
					String cc=c_c+"";
					String r=c_e+"";
																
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
}
