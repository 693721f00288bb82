package com.torralix.android.loterias;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class apuestas_antiguas extends Fragment {
	
	
	/**
	 * Set per draw by the task and raised on any exception. After a run it reflects only the last
	 * draw the task reached.
	 */
	boolean error=false;
	/**
	 * Inside doInBackground a local Double c shadows this field.
	 */
	Cursor c;
	/**
	 * Copied from args[0] by the task.
	 */
	String id_comprobar;
	/**
	 * Copied from args[1]. The numbers are expected to be separated by single spaces.
	 */
	String combinacion_comprobar;
	/**
	 * The prize as text in Double.toString form, for example "12.5". The task writes it from its
	 * worker thread. While running it holds a partial sum, and at the end it holds the weekly
	 * total. If an exception occurs, it keeps the sum reached so far.
	 */
	String premio;
	/**
	 * The URL of the seventh draw. Unlike the other six links, it is read from this field and not
	 * from the task arguments, so it has to be set before the task runs.
	 */
	String link="";
	/**
	 * Passed unchanged to every BonolotoParser the task creates.
	 */
	String juego="";
	/**
	 * Day flags. After each draw the task raises the next flag and lowers the previous one, so
	 * once a step finishes only one is true. After a full run only eu_domingo is true.
	 */
	boolean eu_viernes=false;
	boolean eu_jueves=false;
	boolean eu_lunes=false;
	boolean eu_martes=false;
	boolean eu_miercoles=false;
	boolean eu_sabado=false;
	boolean eu_domingo=false;
	
	// Checks a combination against the seven draws of a week and adds up the prizes into premio
	private class muestraTodosSuperSemanal extends AsyncTask<String, Float, Integer>{

        /**
         * Argument layout: args[0] is the bet id, args[1] the combination, args[2] the weekly
         * price, and args[3] to args[8] the links of the first six draws in order. The seventh
         * draw uses the field link. With fewer than nine arguments, the reads below throw before
         * the try block starts, so the catch that sets error does not handle it. The method always
         * returns null, and results reach the fragment only through premio, error and the day
         * flags.
         */
        @Override
        protected Integer doInBackground(String... args) {
        	
        	id_comprobar=args[0];
        	combinacion_comprobar=args[1];
        	String link7 = args[3];
        	String link6 = args[4];
        	String link5 = args[5];
        	String link4 = args[6];
        	String link3 = args[7];
        	String link2 = args[8];
        	String precio_de=args[2];
        	// Each per-draw prize starts at "0.0". That way, a draw whose feed is too short, or
        	// whose length or hit count pays nothing, still parses as 0 when it is summed.
        	String premio6="0.0";
        	String premio5="0.0";
        	String premio4="0.0";
        	String premio3="0.0";
        	String premio2="0.0";
        	String premio7="0.0";
        	int move=0;
        	// Starts at "0.0" so that a failure on the first draw does not leave a value from an
        	// earlier run.
        	premio="0.0";
			try{
				// First draw, from link7. Its prize goes to premio7.
				BonolotoParser saxparser = new BonolotoParser(link7, juego);
				
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				// The weekly price is split evenly over the seven draws, and every prize is a
				// multiple of this share. For example, "14" gives 2.0 per draw. A price that is
				// not a number throws NumberFormatException, which the catch turns into error =
				// true.
				double precio_e = (Double.parseDouble(precio_de)/7);
				
				// error is raised before each draw and lowered only if that draw's feed is long
				// enough. It therefore describes only the last draw reached, not the whole week.
				error=true;
				// A feed needs more than 18 entries to be checked. Only the first 20 are ever
				// compared.
				if(noticias.size()>18){
					error=false;

					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias.get(i));
					}
					// Numbers must be separated by exactly one space. The token count chooses the
					// prize table, and a double space produces an empty token that still counts
					// toward the length.
					String[] comb_r = combinacion_comprobar.split(" ");
					// Every played number is compared as text against all 20 entries, so "05" and
					// "5" do not match. A value that appears twice among the entries adds two
					// hits.
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					// The outer switch is on how many numbers were played, 5 to 11, and the inner
					// one is on hits. Any other length, and any hit count without a case, pays 0.
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							// Each prize is floor(multiplier × share × 100) / 100, which truncates
							// to whole cents instead of rounding. For example, a price of "10"
							// gives a share of 1.4285714…. Then 3 × share = 4.2857…, × 100 =
							// 428.57…, floor gives 428, and the result is 4.28. Appending ""
							// stores it in Double.toString form, "4.28".
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e3+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e3+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e4+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e5+"";
							break;
						// With 9, 10 or 11 numbers played, zero hits also pays twice the share.
						// With a share of 2.0 that gives "4.0".
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e6+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e7+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e6+"";
							break;
						case 11:
							// This is the largest multiplier. A price of "70" gives a share of
							// 10.0, and 1000000 × 10.0 is stored as "1.0E7" because
							// Double.toString switches to exponent form at 10^7. Double.valueOf
							// still reads that form back when the draws are summed.
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio7 = premio_e8+"";
							break;
						default:
							premio7="0.0";
							break;
						}
						break;
					default:
						premio7="0.0";
						break;
					}
					
				}
				// move is incremented, not assigned, so it must return to 0 here. Otherwise this
				// draw's hits would be added to the next draw's count.
				move=0;
				eu_lunes=true;
				// The first draw's prize becomes the running total directly, and each later draw
				// is added to it.
				premio=premio7;
				
				// Second draw, from link6. It uses the same tables as the first, and its prize
				// goes to premio6.
				BonolotoParser saxparser1 = new BonolotoParser(link6, juego);
				
				ArrayList<String> noticias1 = new ArrayList<String>();
				noticias1 = saxparser1.parse();
				
				error=true;
				if(noticias1.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias1.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e3+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e3+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e4+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e6+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e7+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio6 = premio_e8+"";
							break;
						default:
							premio6="0.0";
							break;
						}
						break;
					default:
						premio6="0.0";
						break;
					}
					
				}
				move=0;
				eu_martes=true;
				eu_lunes=false;
				// The running total is floor((total + draw prize) × 100) / 100, truncated again
				// after every addition. For example, 2.5 + 10.0 gives 12.5, stored as "12.5".
				Double q = Double.valueOf(premio7);
				// Adds the second draw to the first. This local c shadows the field Cursor c.
				Double c = Double.valueOf(premio6);
				Double res = Math.floor((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// Third draw, from link5. Its prize is added to the running total in premio.
				BonolotoParser saxparser2 = new BonolotoParser(link5, juego);
				
				ArrayList<String> noticias2 = new ArrayList<String>();
				noticias2 = saxparser2.parse();
				
				error=true;
				if(noticias2.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias2.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e3+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e3+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e4+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e6+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e7+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio5 = premio_e8+"";
							break;
						default:
							premio5="0.0";
							break;
						}
						break;
					default:
						premio5="0.0";
						break;
					
					}
				}
				move=0;
				eu_miercoles=true;
				eu_martes=false;
				q = Double.valueOf(premio);
				c= Double.valueOf(premio5);
				res = Math.floor((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// Fourth draw, from link4.
				BonolotoParser saxparser3 = new BonolotoParser(link4, juego);
				
				ArrayList<String> noticias3 = new ArrayList<String>();
				noticias3 = saxparser3.parse();
				
				error=true;
				if(noticias3.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias3.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e3+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e3+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e4+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e6+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e7+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio4 = premio_e8+"";
							break;
						default:
							premio4="0.0";
							break;
						}
						break;
					default:
						premio4="0.0";
						break;
					
					}
				}
				move=0;
				eu_jueves=true;
				eu_miercoles=false;
				q = Double.valueOf(premio);
				c= Double.valueOf(premio4);
				res = Math.floor((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// Fifth draw, from link3.
				BonolotoParser saxparser4 = new BonolotoParser(link3, juego);
				
				ArrayList<String> noticias4 = new ArrayList<String>();
				noticias4 = saxparser4.parse();
				
				error=true;
				if(noticias4.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias4.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e3+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e3+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e4+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e6+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e7+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio3 = premio_e8+"";
							break;
						default:
							premio3="0.0";
							break;
						}
						break;
					default:
						premio3="0.0";
						break;
					
					}
				}
				move=0;
				eu_viernes=true;
				eu_jueves=false;
				
				q = Double.valueOf(premio);
				c= Double.valueOf(premio3);
				res = Math.floor((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// Sixth draw, from link2.
				BonolotoParser saxparser5 = new BonolotoParser(link2, juego);
				
				ArrayList<String> noticias5 = new ArrayList<String>();
				noticias5 = saxparser5.parse();
				
				error=true;
				if(noticias5.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias5.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e3+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e3+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e4+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e6+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e7+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio2 = premio_e8+"";
							break;
						default:
							premio2="0.0";
							break;
						}
						break;
					default:
						premio2="0.0";
						break;
					
					}
				}
				
				move=0;
				eu_sabado=true;
				eu_viernes=false;
				
				q = Double.valueOf(premio);
				c= Double.valueOf(premio2);
				res = Math.floor((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				
				// The six-draw total is saved in premio_tot and premio is reset to "0.0". The
				// seventh draw writes its prize straight into premio, so without this the running
				// sum would be overwritten and lost. If the seventh feed is too short, premio
				// stays "0.0" and only the six-draw total comes out.
				String premio_tot = premio;
				premio="0.0";
				// Seventh draw. This one uses the field link and not an argument.
				BonolotoParser saxparser6 = new BonolotoParser(link, juego);
				
				ArrayList<String> noticias6 = new ArrayList<String>();
				noticias6 = saxparser6.parse();
				
				error=true;
				if(noticias6.size()>18){
					error=false;
					
					String[] resultado;
					resultado = new String[20];
					for(int i=0;i<20;i++){
						resultado[i] = (noticias6.get(i));
					}
					String[] comb_r = combinacion_comprobar.split(" ");
					for(int i=0;i<comb_r.length;i++){
						for(int j=0;j<20;j++){
							if(comb_r[i].equals(resultado[j])){
								move++;
							}
						}
					}
					
					switch(comb_r.length){
					case 5:
						switch(move){
						case 3:
							double premio_e = Math.floor(3*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(225*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 6:
						switch(move){
						case 3:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e+"";
							break;
						case 4:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 5:
							double premio_e2 = Math.floor(26*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 6:
							double premio_e3 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e3+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 7:
						switch(move){
						case 4:
							double premio_e = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(15*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e3+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 8:
						switch(move){
						case 4:
							double premio_e = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e+"";
							break;
						case 5:
							double premio_e1 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(400*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(10000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e4+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 9:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(10*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(100*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(3000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(60000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e5+"";
							break;
						case 0:
							double premio_e6 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e6+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 10:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(12*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(50*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(500*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(5000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(300000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e6+"";
							break;
						case 0:
							double premio_e7 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e7+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					case 11:
						switch(move){
						case 5:
							double premio_e1 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e1+"";
							break;
						case 6:
							double premio_e2 = Math.floor(5*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e2+"";
							break;
						case 7:
							double premio_e3 = Math.floor(25*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio=premio_e3+"";
							break;
						case 8:
							double premio_e4 = Math.floor(115*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e4+"";
							break;
						case 9:
							double premio_e5 = Math.floor(1000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e5+"";
							break;
						case 10:
							double premio_e6 = Math.floor(50000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e6+"";
							break;
						case 11:
							double premio_e7 = Math.floor(1000000*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e7+"";
							break;
						case 0:
							double premio_e8 = Math.floor(2*precio_e * Math.pow(10, 2))/Math.pow(10, 2) ;
							premio = premio_e8+"";
							break;
						default:
							premio="0.0";
							break;
						}
						break;
					default:
						premio="0.0";
						break;
					
					}
				}
				eu_domingo=true;
				eu_sabado=false;
				
				// The seventh prize plus the saved six-draw total gives the weekly total,
				// truncated to cents.
				q = Double.valueOf(premio);
				c= Double.valueOf(premio_tot);
				res = Math.floor((q+c) * Math.pow(10, 2))/Math.pow(10, 2) ;
				premio=String.valueOf(res);
				}catch(Exception e){
					// Any exception stops the check at that point, so the remaining draws are not
					// fetched. premio keeps the sum up to the last draw that finished, and the
					// raised day flag marks that draw. For example, a failure on the second draw
					// leaves premio equal to premio7 with eu_lunes true.
					error=true;
				}
			// The result is carried only by the fields, so nothing is returned.
			return null;
		}
	}
}
