package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * The background tasks write premio, error and the ticket fields, and the handlers read them after
 * the message arrives. The one progress dialog field is shared by every task.
 */
public class apuestas_mensuales extends Fragment {
	/**
	 * link feeds the draw checked by the Super task and the second draw of the STN task. juego is
	 * passed to every parser.
	 */
	String link="",juego="",combinacion_comprobar,id_comprobar,premio;
	boolean error=false,eu_jueves=false;
    Cursor c;
    ProgressDialog myProgressDialog=null;
	/**
	 * Checks one ticket against two draws and adds their prizes. params: id, ticket text, feed for
	 * the first draw; the second draw is read from the link field. Results go into fields, not the
	 * return value.
	 */
	private class muestraTodosSTNSemanal extends AsyncTask<String, Float, Integer>{

		@Override
		protected void onPreExecute() {
        	myProgressDialog = ProgressDialog.show(getActivity(),"Cargando", "Obteniendo datos...", true);
        }
		
		@Override
		protected void onPostExecute(Integer bytes) {
        	// The dialog is closed before the handler runs, so the handler works with the UI
        	// already unblocked.
        	myProgressDialog.dismiss();
        	handler5.sendEmptyMessage(0);
        }

		@Override
		protected Integer doInBackground(String... params) {
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String link2=params[2];
			premio="0.0";
			String premio2="0.0";
			try
			{  
			  	int counter=0,counter_e=0;
				BonolotoParser saxparser=new BonolotoParser(link2,juego);
				ArrayList<String> lista = new ArrayList<String>();
				lista=saxparser.parse();
				if(lista.size()>16){
					String[] resultado= new String[7];
					String[] reintegros= new String[1];
					int i,j;
					resultado[0]=lista.get(0);
					resultado[1]=lista.get(1);
					resultado[2]=lista.get(2);
					resultado[3]=lista.get(3);
					resultado[4]=lista.get(4);
					resultado[5]=lista.get(5);
					resultado[6]=lista.get(6);
					reintegros[0]=lista.get(7);
					// After the "   R:" marker is removed, the ticket must split into eight
					// tokens: seven numbers, then the reintegro at index 7. Fewer tokens throw,
					// which sets error and leaves the prize at "0.0".
					String[] comb_r = combinacion_comprobar.replace("   R:", "").split(" ");
					for(i=0;i<1;i++){
						for (j=0;j<1;j++){
							if(reintegros[i].equals(comb_r[j+7])){
								counter_e++;
							}
						}
					}
					for (i=0;i<7;i++){
						for (j=0;j<7;j++){
							if(comb_r[i].equals(resultado[j])){
								counter++;
							}
						}
					}
					String c_c=counter+"";
					String r=counter_e+"";
	      			// Tiers are tested from most hits down, so the reintegro prize applies only
	      			// with fewer than four hits. Prize text such as "1.234,56" becomes "1234.56"
	      			// so Double.valueOf can read it later.
	      			if(c_c.equals("7")){
	      				premio=lista.get(9).replace(".", "").replace(",", ".");
	      			}else if(c_c.equals("6")){
	      				premio=lista.get(11).replace(".", "").replace(",", ".");
	      			}else if(c_c.equals("5")){
	      				premio=lista.get(13).replace(".", "").replace(",", ".");
	      			}else if(c_c.equals("4")){
	      				premio=lista.get(15).replace(".", "").replace(",", ".");
	      			}else if(r.equals("1")){
	      				premio=lista.get(17).replace(".", "").replace(",", ".");
	      			}
				}		
			} catch (Exception e){
				error=true;
			}
			// Set before the second draw is read, whatever happened with the first.
			eu_jueves=true;
					int counter=0,counter_e=0;
					try{
						BonolotoParser saxparser=new BonolotoParser(link,juego);
						ArrayList<String> lista = new ArrayList<String>();
						lista=saxparser.parse();
						// Marked as failed until the list proves long enough. Once this parse
						// returns, the second draw's result replaces whatever error the first draw
						// left.
						error=true;
						if(lista.size()>16){
							error=false;
							String[] resultado= new String[7];
							String[] reintegros= new String[1];
							int i,j;
							resultado[0]=lista.get(0);
							resultado[1]=lista.get(1);
							resultado[2]=lista.get(2);
							resultado[3]=lista.get(3);
							resultado[4]=lista.get(4);
							resultado[5]=lista.get(5);
							resultado[6]=lista.get(6);
							reintegros[0]=lista.get(7);
							String[] comb_r = combinacion_comprobar.replace("   R:", "").split(" ");
							for(i=0;i<1;i++){
								for (j=0;j<1;j++){
									if(reintegros[i].equals(comb_r[j+7])){
										counter_e++;
									}
								}
							}
							for (i=0;i<7;i++){
								for (j=0;j<7;j++){
									if(comb_r[i].equals(resultado[j])){
										counter++;
									}
								}
							}
							String c_c=counter+"";
							String r=counter_e+"";
							if(c_c.equals("7")){
								premio2=lista.get(9).replace(".", "").replace(",", ".");
							}else if(c_c.equals("6")){
								premio2=lista.get(11).replace(".", "").replace(",", ".");
							}else if(c_c.equals("5")){
								premio2=lista.get(13).replace(".", "").replace(",", ".");
							}else if(c_c.equals("4")){
								premio2=lista.get(15).replace(".", "").replace(",", ".");
							}else if(r.equals("1")){
								premio2=lista.get(17).replace(".", "").replace(",", ".");
							}
						}				
					}
					catch (Exception e2){
					}
			
			// Sum of both draws' prizes, truncated to two decimals
			double q=Double.valueOf(premio);
			double c=Double.valueOf(premio2);
			// Example: 12.345 + 1.5 = 13.845, times 100 is 1384.5, floored to 1384, giving 13.84.
			// Values are cut down, never rounded up.
			double res=Math.floor((q + c) * Math.pow(10, 2)) / Math.pow(10, 2);
			premio=String.valueOf(res);
			// The Integer result is unused. Callers read premio and error after handler5 is
			// notified.
			return null;
		}
		
	}
	
	/**
	 * Checks one ticket against a 20-number draw. params: id, ticket text (space-separated
	 * numbers), price per bet. The prize is a multiple of the price, chosen by numbers played and
	 * numbers hit.
	 */
	private class muestraTodosSuper extends AsyncTask<String, Float, Integer>{

		@Override
		protected void onPreExecute() {
        	myProgressDialog = ProgressDialog.show(getActivity(),"Cargando", "Obteniendo datos...", true);
        }
		
		@Override
		protected void onPostExecute(Integer bytes) {
        	myProgressDialog.dismiss();
        	handler.sendEmptyMessage(0);
        }

		@Override
		protected Integer doInBackground(String... params) {
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String precio = params[2];
			premio="0.0";
			int i,j,counter=0;
			try
			{  
				BonolotoParser saxparser=new BonolotoParser(link,juego);
				ArrayList<String> lista = new ArrayList<String>();
				lista=saxparser.parse();
				// The price is parsed before the size check. A non-numeric price throws, sets
				// error and keeps premio at "0.0".
				double precio_e=Double.parseDouble(precio);
				// Counts as failed unless the list holds the draw numbers.
				error=true;
				if(lista.size()>18){
					error=false;
					String[] combinacion_aacertar=new String[20];
					// Prize multiplier depends on how many numbers were played and how many were hit
					switch (combinacion_comprobar.split(" ").length) {
	                case 5:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			// Counts how many played numbers appear among the 20 drawn. A number
	        			// played twice is counted twice.
	        			String[] comb_r=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		// Example: 5 numbers played, 4 hit, price 1.0 gives 12 × 1.0 = 12.0. Fewer
	            		// than 3 hits pays nothing.
	            		switch (counter) {
		                case 5:
		                	// Truncated to whole cents: floor(225 × price × 100) / 100.
		                	double premio_e=Math.floor((225*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 4:
		                	double premio_e2=Math.floor((12*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 3:
		                	double premio_e3=Math.floor((3*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                case 6:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r6=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r6.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r6[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		// With 6 played, 3 to 6 hits pay 2, 5, 26 or 500 times the price.
	            		switch (counter) {
		                case 6:
		                	double premio_e=Math.floor((500*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 5:
		                	double premio_e2=Math.floor((26*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 4:
		                	double premio_e3=Math.floor((5*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 3:
		                	double premio_e4=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                case 7:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r7=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r7.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r7[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		// With 7 played, 4 to 7 hits pay 5, 15, 115 or 3000 times the price.
	            		switch (counter) {
		                case 7:
		                	double premio_e=Math.floor((3000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 6:
		                	double premio_e2=Math.floor((115*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 5:
		                	double premio_e3=Math.floor((15*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 4:
		                	double premio_e4=Math.floor((5*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                case 8:
	                	for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r8=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r8.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r8[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		// With 8 played, 4 to 8 hits pay; 3 or fewer pay nothing.
	            		switch (counter) {
		                case 8:
		                	double premio_e=Math.floor((10000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 7:
		                	double premio_e2=Math.floor((400*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 6:
		                	double premio_e3=Math.floor((25*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 5:
		                	double premio_e4=Math.floor((12*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                case 4:
		                	double premio_e5=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e5+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                case 9:
	                	for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r9=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r9.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r9[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 9:
		                	double premio_e=Math.floor((60000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 8:
		                	double premio_e2=Math.floor((3000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 7:
		                	double premio_e3=Math.floor((100*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 6:
		                	double premio_e4=Math.floor((10*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                case 5:
		                	double premio_e5=Math.floor((5*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e5+"";
	                        break;
		                // With 9 played, hitting none pays 2 × price, while 1 to 4 hits pay
		                // nothing.
		                case 0:
		                	double premio_e6=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e6+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                case 10:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r10=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r10.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r10[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 10:
		                	double premio_e=Math.floor((300000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 9:
		                	double premio_e2=Math.floor((5000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 8:
		                	double premio_e3=Math.floor((500*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 7:
		                	double premio_e4=Math.floor((50*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                case 6:
		                	double premio_e5=Math.floor((12*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e5+"";
	                        break;
		                case 5:
		                	double premio_e6=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e6+"";
	                        break;
		                // With 10 played, zero hits pays the same 2 × price as five hits.
		                case 0:
		                	double premio_e7=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e7+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                case 11:
	                    for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	        			String[] comb_r11=combinacion_comprobar.split(" ");
	        			for (i=0;i<comb_r11.length;i++){
	        				for(j=0;j<20;j++){
	        					if(comb_r11[i].equals(combinacion_aacertar[j])){
	        						counter++;
	        					}
	        				}
	        			}
	            		switch (counter) {
		                case 11:
		                	double premio_e=Math.floor((1000000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e+"";
	                        break;
		                case 10:
		                	double premio_e2=Math.floor((50000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e2+"";
	                        break;
		                case 9:
		                	double premio_e3=Math.floor((1000*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e3+"";
	                        break;
		                case 8:
		                	double premio_e4=Math.floor((115*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e4+"";
	                        break;
		                case 7:
		                	double premio_e5=Math.floor((25*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e5+"";
	                        break;
		                case 6:
		                	double premio_e6=Math.floor((5*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e6+"";
	                        break;
		                case 5:
		                	double premio_e7=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e7+"";
	                        break;
		                // With 11 played, zero hits pays the same 2 × price as five hits.
		                case 0:
		                	double premio_e8=Math.floor((2*precio_e) * Math.pow(10, 2)) / Math.pow(10, 2);
		        			premio=premio_e8+"";
	                        break;
		                default:
		                	premio="0.0";
	                        break;
		                }
	                    break;
	                // Any other count of played numbers pays nothing.
	                default:
	                	for(i=0;i<20;i++){
	        				combinacion_aacertar[i]=lista.get(i);
	        			}
	                	premio="0.0";
	                    break;
	            }
				}
			}
			catch (Exception e){
				error=true;
			}
			return null;
		}
	}
	
	private class muestraTodosSuperSemanal extends AsyncTask<String, Float, Integer>{

		@Override
		protected void onPreExecute() {
        	myProgressDialog = ProgressDialog.show(getActivity(),"Cargando", "Obteniendo datos...", true);
        }
		
		@Override
		protected void onPostExecute(Integer bytes) {
        	myProgressDialog.dismiss();
        	handler7.sendEmptyMessage(0);
        }

		@Override
		protected Integer doInBackground(String... params) {
			return null;
		}
		
	}
	
}
