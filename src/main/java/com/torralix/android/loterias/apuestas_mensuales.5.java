package com.torralix.android.loterias;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class apuestas_mensuales extends Fragment
{	
	
	String id_comprobar;
	String combinacion_comprobar;
	String link="";
	String juego="";
	String premio;
	Cursor c;
	boolean error=false;
	ProgressDialog myProgressDialog = null;
	boolean eu_viernes=false, eu_lunes=false, eu_martes=false, eu_miercoles=false;
	
	/**
	 * Checks a two-draw ticket. params[0] is the id, params[1] the combination and params[2] the
	 * first draw's source; the second draw is read from the field link. Both prizes are summed
	 * into premio.
	 */
	private class muestraEuromillonSemanal extends AsyncTask<String, Float, Integer>
	{   
		@Override
		protected
		void onPreExecute() 
		{
			myProgressDialog = ProgressDialog.show(getActivity(),
						"Cargando", "Obteniendo datos...", true);
		}
		@Override
		protected
		void onPostExecute(Integer bytes) 
		{	
			// The dialog is dismissed and the handler signalled even when error is true.
			myProgressDialog.dismiss();
			handler2.sendEmptyMessage(0);
		}

		/**
		 * Runs off the UI thread and always returns null. The result travels only through the
		 * fields premio, error and the eu_ flags, which the handler reads after onPostExecute.
		 */
		@Override
		protected
		Integer doInBackground(String... params) {
			
			
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String link2="";
			link2=params[2];
			int counter=0;
			int counter_e=0;
			premio="0.0";
			String premio2="0.0";
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link2, juego);
				ArrayList<String> news = new ArrayList<String>();
				news = saxparser.parse();
				// error stays true unless the parsed list is long enough. It therefore reflects
				// the last parse attempted, not the first.
				error=true;
				
				// Entries 0-4 are the five results, 5-6 the two extra values, and prizes sit at
				// even indices from 8 onward.
				if(news.size()>29)
				{
					error=false;
					eu_viernes=true;
					
					String resultado[]={"","","","",""};
					String soles[]={"",""};
					
					resultado[0]=news.get(0);
					resultado[1]=news.get(1);
					resultado[2]=news.get(2);
					resultado[3]=news.get(3);
					resultado[4]=news.get(4);
					soles[0]=news.get(5);
					soles[1]=news.get(6);
					
					// After the marker is removed, tokens 0-4 are the chosen numbers and tokens
					// 5-6 the extra values. Fewer than seven tokens throws, and the catch sets
					// error.
					String[] comb_r=combinacion_comprobar.replace("   E:", "").split(" ");
					
						// Every equal pair is counted, so a value repeated on either side is
						// counted more than once.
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
						
						// The key is "matched+extras", e.g. four numbers and one extra gives
						// "4+1". Matching is by exact string, so "07" and "7" differ.
						String c_c=counter+"+"+counter_e;
						
						
						// Any key not listed below, such as "1+1" or "0+0", leaves a prize of
						// "0.0".
						if(c_c.equals("5+2"))
						{
							premio=news.get(8);
							// The prize text uses dots for thousands and a comma for decimals.
							// "1.234,56" becomes "1234.56" so Double.valueOf can read it.
							premio=premio.replace(".", "");
							premio=premio.replace(",", ".");
						}else
						{
							if(c_c.equals("5+1"))
							{
								premio=news.get(10);
								premio=premio.replace(".", "");
								premio=premio.replace(",", ".");
							}else
							{
								if(c_c.equals("5+0"))
								{
									premio=news.get(12);
									premio=premio.replace(".", "");
									premio=premio.replace(",", ".");
								}else
								{
									if(c_c.equals("4+2"))
									{
										premio=news.get(14);
										premio=premio.replace(".", "");
										premio=premio.replace(",", ".");
									}else
									{
										if(c_c.equals("4+1"))
										{
											premio=news.get(16);
											premio=premio.replace(".", "");
											premio=premio.replace(",", ".");
										}else
										{
											if(c_c.equals("4+0"))
											{
												premio=news.get(18);
												premio=premio.replace(".", "");
												premio=premio.replace(",", ".");
											}else
											{
												if(c_c.equals("3+2"))
												{
													premio=news.get(20);
													premio=premio.replace(".", "");
													premio=premio.replace(",", ".");
												}else
												{
													if(c_c.equals("2+2"))
													{
														premio=news.get(22);
														premio=premio.replace(".", "");
														premio=premio.replace(",", ".");
													}else
													{
														if(c_c.equals("3+1"))
														{
															premio=news.get(24);
															premio=premio.replace(".", "");
															premio=premio.replace(",", ".");
														}else
														{
															if(c_c.equals("3+0"))
															{
																premio=news.get(26);
																premio=premio.replace(".", "");
																premio=premio.replace(",", ".");
															}else
															{
																if(c_c.equals("1+2"))
																{
																	premio=news.get(28);
																	premio=premio.replace(".", "");
																	premio=premio.replace(",", ".");
																}else
																{
																	if(c_c.equals("2+1"))
																	{
																		premio=news.get(30);
																		premio=premio.replace(".", "");
																		premio=premio.replace(",", ".");
																	}else
																	{
																		if(c_c.equals("2+0"))
																		{
																			premio=news.get(32);
																			premio=premio.replace(".", "");
																			premio=premio.replace(",", ".");
																		}else{premio="0.0";}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					
					
				}
				// The counters are reused for the second draw and must start from zero again.
				counter=0;
				counter_e=0;
				
				BonolotoParser saxparser1 = new BonolotoParser(link, juego);
				ArrayList<String> news2 = new ArrayList<String>();
				news2 = saxparser1.parse();
				error=true;
				
				if(news2.size()>29)
				{
					error=false;
					// eu_viernes stays true only when the first draw parsed and the second did
					// not.
					eu_viernes=false;
					
					String resultado[]={"","","","",""};
					String soles[]={"",""};
					resultado[0]=news2.get(0);
					resultado[1]=news2.get(1);
					resultado[2]=news2.get(2);
					resultado[3]=news2.get(3);
					resultado[4]=news2.get(4);
					soles[0]=news2.get(5);
					soles[1]=news2.get(6);
					
					String[] comb_r=combinacion_comprobar.replace("   E:", "").split(" ");
					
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
						String c_c=counter+"+"+counter_e;
						
						
						if(c_c.equals("5+2"))
						{
							premio2=news2.get(8);
							premio2=premio2.replace(".", "");
							premio2=premio2.replace(",", ".");
						}else
						{
							if(c_c.equals("5+1"))
							{
								premio2=news2.get(10);
								premio2=premio2.replace(".", "");
								premio2=premio2.replace(",", ".");
							}else
							{
								if(c_c.equals("5+0"))
								{
									premio2=news2.get(12);
									premio2=premio2.replace(".", "");
									premio2=premio2.replace(",", ".");
								}else
								{
									if(c_c.equals("4+2"))
									{
										premio2=news2.get(14);
										premio2=premio2.replace(".", "");
										premio2=premio2.replace(",", ".");
									}else
									{
										if(c_c.equals("4+1"))
										{
											premio2=news2.get(16);
											premio2=premio2.replace(".", "");
											premio2=premio2.replace(",", ".");
										}else
										{
											if(c_c.equals("4+0"))
											{
												premio2=news2.get(18);
												premio2=premio2.replace(".", "");
												premio2=premio2.replace(",", ".");
											}else
											{
												if(c_c.equals("3+2"))
												{
													premio2=news2.get(20);
													premio2=premio2.replace(".", "");
													premio2=premio2.replace(",", ".");
												}else
												{
													if(c_c.equals("2+2"))
													{
														premio2=news2.get(22);
														premio2=premio2.replace(".", "");
														premio2=premio2.replace(",", ".");
													}else
													{
														if(c_c.equals("3+1"))
														{
															premio2=news2.get(24);
															premio2=premio2.replace(".", "");
															premio2=premio2.replace(",", ".");
														}else
														{
															if(c_c.equals("3+0"))
															{
																premio2=news2.get(26);
																premio2=premio2.replace(".", "");
																premio2=premio2.replace(",", ".");
															}else
															{
																if(c_c.equals("1+2"))
																{
																	premio2=news2.get(28);
																	premio2=premio2.replace(".", "");
																	premio2=premio2.replace(",", ".");
																}else
																{
																	if(c_c.equals("2+1"))
																	{
																		premio2=news2.get(30);
																		premio2=premio2.replace(".", "");
																		premio2=premio2.replace(",", ".");
																	}else
																	{
																		if(c_c.equals("2+0"))
																		{
																			premio2=news2.get(32);
																			premio2=premio2.replace(".", "");
																			premio2=premio2.replace(",", ".");
																		}else{premio2="0.0";}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					
					
				}
				
				// If a draw was too short, its prize is still the initial "0.0", so the sum just
				// ignores it.
				double q = Double.valueOf(premio);
				double c = Double.valueOf(premio2);
				
				q = q + c;
				
				// This truncates to cents instead of rounding. For example, 12.349 becomes 1234.9,
				// then 1234, then 12.34.
				double factor = Math.pow(10, 2);
				q = q*factor;
				q = Math.floor(q);
				q = q /factor;
				
				premio=String.valueOf(q);
				
			}catch(Exception e)
			{
				// A failure after the first draw leaves premio holding that draw's converted prize
				// alone.
				error=true;
			}
			
			
			return null;
		}
		
	}
	
	/**
	 * Checks a four-draw ticket, reading params[4], params[3], params[2] and then link in that
	 * order. Each prize is added into premio as it is found.
	 */
	private class muestraBonoLotoSemanal extends AsyncTask<String, Float, Integer>
	{   
		@Override
		protected
		void onPreExecute() 
		{
			myProgressDialog = ProgressDialog.show(getActivity(),
						"Cargando", "Obteniendo datos...", true);
		}
		@Override
		protected
		void onPostExecute(Integer bytes) 
		{	
			myProgressDialog.dismiss();
			handler4.sendEmptyMessage(0);
		}

		@Override
		protected
		Integer doInBackground(String... params) {
			
			
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String link2="";
			String link3="";
			String link4="";
			link2=params[2];
			link3=params[3];
			link4=params[4];
			String r_c="0";
			int counter=0;
			
			premio="0.0";
			String premio2="0.0";
			String premio3="0.0";
			String premio4="0.0";
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link4, juego);
				ArrayList<String> news = new ArrayList<String>();
				news = saxparser.parse();
				
				
				
				// Tokens 0-5 are the chosen numbers and token 6 is the value after the R marker.
				// The J marker is removed as well.
				String[] comb_r=combinacion_comprobar.replace("   R:", "").replace("   J:", "").split(" ");
				error=true;
				
				if(news.size()>18)
				{
					error=false;
					eu_lunes=true;
					
					if(comb_r[6].equals(news.get(8)))
					{
					}
					
					// news.get(6) is the bonus result. r_c becomes "1" if any chosen number equals
					// it.
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news.get(6)))
						{
							r_c="1";
						}
					}
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c=counter+"+"+r_c;
					
					// The "6", "4" and "3" keys use startsWith, so the bonus does not affect them.
					// Only 5 matches distinguish "5+1" from "5+0".
					if(c_c.startsWith("6"))
					{
						premio=news.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio=news.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio=news.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio=news.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio=news.get(17);
									}else{premio="0.0";}
								}
							}
						}
					}
					
					
				}
				// Only this first prize needs the dot/comma conversion. Afterwards premio holds
				// String.valueOf output, which already uses a decimal point.
				premio=premio.replace(".", "");
				premio=premio.replace(",", ".");
				counter=0;
				r_c="0";
				
				BonolotoParser saxparser1 = new BonolotoParser(link3, juego);
				ArrayList<String> news2 = new ArrayList<String>();
				news2 = saxparser1.parse();
				
				
				error=true;
				
				if(news2.size()>18)
				{
					// Each later draw that parses clears the previous flag. The flag still set
					// therefore marks the last draw reached before one came back too short.
					eu_lunes=false;
					eu_martes=true;
					error=false;
					
					if(comb_r[6].equals(news2.get(8)))
					{
					}
					
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news2.get(6)))
						{
							r_c="1";
						}
					}
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news2.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c=counter+"+"+r_c;
					
					if(c_c.startsWith("6"))
					{
						premio2=news2.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio2=news2.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio2=news2.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio2=news2.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio2=news2.get(17);
									}else{premio2="0.0";}
								}
							}
						}
					}
					
					
				}
				// The conversion runs even when the draw was skipped; "0.0" passes through it
				// unchanged as "00".
				premio2=premio2.replace(".", "");
				premio2=premio2.replace(",", ".");
				double q = Double.valueOf(premio);
				double c = Double.valueOf(premio2);
				q = q + c;
				
				double factor = Math.pow(10, 2);
				q = q*factor;
				q = Math.floor(q);
				q = q/factor;
				
				premio=String.valueOf(q);
				counter=0;
				r_c="0";
				
				BonolotoParser saxparser2 = new BonolotoParser(link2, juego);
				ArrayList<String> news3 = new ArrayList<String>();
				news3 = saxparser2.parse();
				
				
				error=true;
				
				if(news3.size()>18)
				{
					eu_martes=false;
					eu_miercoles=true;
					error=false;
					
					if(comb_r[6].equals(news3.get(8)))
					{
					}
					
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news3.get(6)))
						{
							r_c="1";
						}
					}
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news3.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c=counter+"+"+r_c;
					
					if(c_c.startsWith("6"))
					{
						premio3=news3.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio3=news3.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio3=news3.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio3=news3.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio3=news3.get(17);
									}else{premio3="0.0";}
								}
							}
						}
					}
					
					
				}
				premio3=premio3.replace(".", "");
				premio3=premio3.replace(",", ".");
				q = Double.valueOf(premio);
				c = Double.valueOf(premio3);
				q = q + c;
				
				factor = Math.pow(10, 2);
				q = q*factor;
				q = Math.floor(q);
				q = q/factor;
				
				premio=String.valueOf(q);
				counter=0;
				r_c="0";
				
				BonolotoParser saxparser3 = new BonolotoParser(link, juego);
				ArrayList<String> news4 = new ArrayList<String>();
				news4 = saxparser3.parse();
				
				error=true;
				
				if(news4.size()>18)
				{
					eu_miercoles=false;
					error=false;
					
					String r_de_verdad;
					// This compares token 6 with news.get(8). It is used only as a fallback when
					// the number and bonus counts win nothing.
					if(comb_r[6].equals(news4.get(8)))
					{
						r_de_verdad="1";
					}else
					{
						r_de_verdad="0";
					}
					
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news4.get(6)))
						{
							r_c="1";
						}
					}
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news4.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c=counter+"+"+r_c;
					
					if(c_c.startsWith("6"))
					{
						premio4=news4.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio4=news4.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio4=news4.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio4=news4.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio4=news4.get(17);
									}else
									{
										if(r_de_verdad.equals("1"))
										{
											// In the comma form, like the parsed prizes, so the
											// conversion below turns it into 2.0.
											premio4="2,0";
										}else
										{
											premio4="0.0";
										}
									}
								}
							}
						}
					}
					
					
				}
				premio4=premio4.replace(".", "");
				premio4=premio4.replace(",", ".");
				q = Double.valueOf(premio);
				c = Double.valueOf(premio4);
				q = q + c;
				
				factor = Math.pow(10, 2);
				q = q*factor;
				q = Math.floor(q);
				q = q/factor;
				
				premio=String.valueOf(q);
				
			}catch(Exception e)
			{
				error=true;
			}
			
			
			return null;
		}
		
	}
	
	/**
	 * Checks a single draw read from link. premio is left as the parsed prize text, converted but
	 * not truncated.
	 */
	private class muestraBonoLotoSencillo extends AsyncTask<String, Float, Integer>
	{   
		@Override
		protected
		void onPreExecute() 
		{
			myProgressDialog = ProgressDialog.show(getActivity(),
						"Cargando", "Obteniendo datos...", true);
		}
		@Override
		protected
		void onPostExecute(Integer bytes) 
		{	
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		@Override
		protected
		Integer doInBackground(String... params) {
			
			
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			String r_c="0";
			int counter=0;
			
			premio="0.0";
			
			try
			{
				BonolotoParser saxparser = new BonolotoParser(link, juego);
				ArrayList<String> news = new ArrayList<String>();
				news = saxparser.parse();
				
				
				
				String[] comb_r=combinacion_comprobar.replace("   R:", "").replace("   J:", "").split(" ");
				error=true;
				
				if(news.size()>18)
				{
					error=false;
					
					String r_de_verdad;
					if(comb_r[6].equals(news.get(8)))
					{
						r_de_verdad="1";
					}else
					{
						r_de_verdad="0";
					}
					
					for(int i=0;i<6;i++)
					{
						if(comb_r[i].equals(news.get(6)))
						{
							r_c="1";
						}
					}
					for(int i=0;i<6;i++)
					{
						for(int j=0;j<6;j++)
						{	
							if(comb_r[i].equals(news.get(j)))
							{
								counter++;
							}
						}
					}
					String c_c=counter+"+"+r_c;
					
					if(c_c.startsWith("6"))
					{
						premio=news.get(9);
					}else
					{
						if(c_c.equals("5+1"))
						{
							premio=news.get(11);
						}else
						{
							if(c_c.equals("5+0"))
							{
								premio=news.get(13);
							}else
							{
								if(c_c.startsWith("4"))
								{
									premio=news.get(15);
								}else
								{
									if(c_c.startsWith("3"))
									{
										premio=news.get(17);
									}else
									{
										// When nothing else matches and token 6 does not equal
										// news.get(8), premio keeps its initial "0.0".
										if(r_de_verdad.equals("1"))
										{
											premio=news.get(19);
										}
									}
								}
							}
						}
					}
					
					// The conversion is applied only when the draw parsed. A short list leaves
					// premio at "0.0" and error true.
					premio=premio.replace(".", "");
					premio=premio.replace(",", ".");
					return null;
				}
				
			}catch(Exception e)
			{
				error=true;
			}
			return null;
		}
		
	}
	
	/**
	 * ViewHolder keeps one row's views together so they are not looked up again each time the row
	 * is shown.
	 */
	class ApuestaAdapter extends ArrayAdapter<Apuesta> 
	{
	    public class ViewHolder 
	    {
	    	TextView nombre;
	    	TextView combinacion;
	    	TextView resultado;
	    	ImageView bandera;
	    	ImageView borrar;
	    	ImageView comprobar;
	    	ImageView repetir;
	    	ImageView editar;
	    	ImageView archivar;
	    	
	    }
	}
}
