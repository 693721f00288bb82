package com.torralix.android.loterias;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Each task fetches one draw in the background and compares one stored combination with it. The
 * result is left in premio, error and eu_viernes, and the dialog is dismissed before the handler
 * is signalled.
 */
public class apuestas_antiguas extends Fragment {

	Cursor c;
	String link = "";
	String juego = "";
	/**
	 * Shared by all tasks: each onPreExecute replaces it, and onPostExecute dismisses whichever
	 * dialog is stored at that moment.
	 */
	ProgressDialog myProgressDialog = null;
	String id_comprobar;
	String combinacion_comprobar;
	boolean error = false;
	boolean eu_viernes = false;
	/**
	 * A decimal string with "." as separator, for example "1234.56". It holds "0.0" or "00" when
	 * nothing was won.
	 */
	String premio;
	
	
	
	/**
	 * Five numbers and two stars. Results 0-4 are numbers, 5-6 are stars, and each category's
	 * prize sits at an even index from 8 upward.
	 */
	private class muestraEuromillonSencillo extends AsyncTask<String, Float, Integer> {

		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
		}

		/**
		 * The Integer is always null because doInBackground returns null. The results travel
		 * through the fields instead.
		 */
		protected void onPostExecute(Integer bytes) {
		
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		protected Integer doInBackground(String... param) {

			id_comprobar = param[0];
			combinacion_comprobar = param[1];
			
			int counter = 0;
			int counter_e = 0;
			// Reset before parsing, so an unmatched bet reports zero rather than a previous task's
			// prize.
			premio="0.0";
			
			try {
				BonolotoParser saxparser = new BonolotoParser(link,juego);
				ArrayList<String> resultados_euro = new ArrayList<String>();
				resultados_euro = saxparser.parse();
				// Set before the size check, so a list that is too short reports an error. An
				// exception anywhere also sets it, in the catch.
				error=true;
				if(resultados_euro.size()>29)
				{
					error=false;
					String[] resultado = {resultados_euro.get(0),resultados_euro.get(1),resultados_euro.get(2),resultados_euro.get(3),resultados_euro.get(4)};
					String[] soles = {resultados_euro.get(5),resultados_euro.get(6)};
					// Removing the marker leaves one space-separated list: tokens 0-4 are numbers
					// and 5-6 are stars.
					String resultados_comprobar = combinacion_comprobar.replace("   E:", "");
			    	String[] comb_r = resultados_comprobar.split(" ");
			    	// Every pair is compared as strings, so "05" and "5" differ. A repeated value
			    	// on either side is counted more than once.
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
			    	
					
					// The key is "numbers+stars", for example 4 numbers and 1 star gives "4+1". A
					// key with no branch below leaves premio at "0.0".
					String c_c = String.valueOf(counter)+"+"+String.valueOf(counter_e);
					if(c_c.equals("5+2"))
					{
						premio=resultados_euro.get(8);
						// Order matters: thousands dots are dropped first, then the decimal comma
						// becomes a point, so "1.234,56" gives "1234.56". Done the other way
						// round, the new decimal point would be stripped too.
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
				error=true;
				
            }

							
			
			return null;
		}
	}
	
	/**
	 * Six numbers plus horse and reintegro. Prizes sit at odd result indices from 9 upward.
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
				// Both markers are removed: tokens 0-5 are numbers, 6 is the horse and 7 the
				// reintegro, compared with results 6 and 7.
				String resultados_comprobar = combinacion_comprobar.replace("   Cab:", "");
				resultados_comprobar = resultados_comprobar.replace("   R:", "");
		    	String[] comb_r = resultados_comprobar.split(" ");
		    	
		    	if(resultados_primitiva.size()>22)
				{
			    	error=false;
			    	String caballo_c,caballo_r_v;
			    	if(comb_r[6].equals(resultados_primitiva.get(6)))
			    	{
			    		caballo_c="1";
			    	}
			    	else
			    	{
			    		caballo_c="0";
			    	}
			    	if(comb_r[7].equals(resultados_primitiva.get(7)))
			    	{
			    		caballo_r_v="1";
			    	}
			    	else
			    	{
			    		caballo_r_v="0";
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
	 * Six numbers, complementary at result 6, reintegro at result 8, prizes at even indices from
	 * 10 upward.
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
		    	if(resultados_primitiva.size()>21)
				{
		    	error=false;
		    	String reintegro_r_v;
		    	// The bet's reintegro is token 6, but the draw's is result 8, because result 6 is
		    	// the complementary.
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
				
					// Six hits are split by the reintegro, not by the complementary. Four and
					// three hits pay the same whatever r_c holds.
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
					// This runs once, after the whole chain. When no category matched, "0.0"
					// becomes "00", which still parses as zero in the weekly sum.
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
	 * The same combination is checked against two draws: param[2] first, link second. The two
	 * prizes are added into premio.
	 */
	private class muestraPrimitivaSemanal extends AsyncTask<String, Float, Integer> {

		protected void onPreExecute() {
			myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
		}

		protected void onPostExecute(Integer bytes) {
		
			myProgressDialog.dismiss();
			// This task signals handler3, unlike the others.
			handler3.sendEmptyMessage(0);
		}

		protected Integer doInBackground(String... param) {

			id_comprobar = param[0];
			combinacion_comprobar = param[1];
			
			int counter = 0;
			String premio2 = "0.0";
			String r_c = "0";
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
					// Set once the first draw parses and cleared once the second one does. It
					// stays true only when the first draw's list was long enough and the second's
					// was not.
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
						premio=premio.replace(".", "");
						premio=premio.replace(",", ".");
					
		    	}
		    	
		    	 // Second draw of the week, checked against the same combination
		    	 counter = 0;
		    	 r_c = "0";
					BonolotoParser saxparser2 = new BonolotoParser(link,juego);
					ArrayList<String> resultados_primitiva2 = new ArrayList<String>();
					resultados_primitiva2 = saxparser2.parse();
					// Reset here, so the final error flag reflects only the second draw, even when
					// the first list was too short.
					error=true;
			    	if(resultados_primitiva2.size()>21)
					{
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
                   
                    // Sum of both prizes, truncated to two decimals
                    double q = Double.valueOf(premio);
                    double c = Double.valueOf(premio2);
                    double res = q+c;

			    	// Truncates rather than rounds: 12.345 * 100 = 1234.5, floored to 1234, then
			    	// 12.34. Double arithmetic can land just below the true value, so 0.29 * 100
			    	// gives 28.999..., which yields 0.28.
			    	double res1 = Math.floor(res*(Math.pow(10, 2)))/(Math.pow(10, 2));
                    premio=String.valueOf(res1);		
				
				
				
			} catch (Exception e) {
				error=true;		
            }					

			
			return null;
		}
	}
	
	/**
	 * Fourteen signs plus one extra result. Prizes sit at even indices 16 to 26.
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
				String resultados_comprobar = combinacion_comprobar.replace("   P:", "");
				// Lowercased so that an "X" sign compares equal to an "x", since the matching
				// below is case-sensitive.
				resultados_comprobar = resultados_comprobar.replace("X", "x");
		    	String[] comb_r = resultados_comprobar.split(" ");
		    	
		    	if(resultados_primitiva.size()>25)
				{
					String complementario;
					// Token 14 is the extra result, compared with result 14.
					if(comb_r[14].equals(resultados_primitiva.get(14)))
					{
						complementario="1";
					}
					else
					{
						complementario="0";
					}
			    	
			    	// Positions are compared one to one, unlike the number games where any
			    	// position may match.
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
					String c_c = String.valueOf(counter)+"+"+complementario;
					error=false;
					if(c_c.equals("14+1"))
					{
						 // Fourteen plus the extra match pays both amounts, results 26 and 24. The
						 // sum is truncated to two decimals.
						 double q = Double.valueOf(resultados_primitiva.get(26).replace(".", "").replace(",", "."));
						 double c = Double.valueOf(resultados_primitiva.get(24).replace(".", "").replace(",", "."));
		                 double res = q+c;

					     double res1 = Math.floor(res*(Math.pow(10, 2)))/(Math.pow(10, 2));
		                    premio=String.valueOf(res1);	
						
					}
					else if(c_c.equals("14+0"))
					{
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
}
