package com.torralix.android.loterias;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/*
 * Fragment for the monthly bets. Holds an AsyncTask that checks the results of the
 * week's draws against a bet and adds up the prize won on each day.
 */
public class apuestas_mensuales extends Fragment {
	
	/**
	 * Inside doInBackground a local Double named c hides this Cursor field from the second draw's
	 * sum onward, so code there cannot reach the Cursor by the bare name.
	 */
	Cursor c;
	/**
	 * Source for the last of the seven draws. The other six sources arrive through params, but
	 * this one is read from the field, so it must be set before the task runs.
	 */
	String link="";
	/**
	 * Passed unchanged as the second constructor argument of all seven parsers, so every draw in
	 * one run is read for the same game.
	 */
	String juego="";
	/**
	 * Overwritten from params[1] on every run. It holds the bet numbers separated by single
	 * spaces, and every draw splits it again.
	 */
	String combinacion_comprobar;
	/**
	 * Overwritten from params[0] on every run.
	 */
	String id_comprobar;
	/**
	 * Each draw sets this true before its length check and clears it only when its list is long
	 * enough. After a full run it therefore reflects only the last draw. Any exception inside the
	 * try also leaves it true.
	 */
	boolean error=false;
	/**
	 * The eu_ flags are written from the background thread as the task moves from one draw to the
	 * next. Each step sets one flag and clears the one before it. eu_domingo is set last, and
	 * nothing clears it when a new run starts.
	 */
	boolean eu_viernes=false;
	boolean eu_jueves=false;
	boolean eu_lunes=false;
	boolean eu_martes=false;
	boolean eu_miercoles=false;
	boolean eu_sabado=false;
	boolean eu_domingo=false;
	// Holds the accumulated weekly prize being summed day by day
	String premio;
	/**
	 * Checks one bet against seven draws and sums the prize won in each. params must hold, in
	 * order, the id, the combination, the price for all seven draws, and the sources for the first
	 * six draws (link7 down to link2). The seventh source comes from the link field. The outcome
	 * is left in premio and error, not in the Integer result.
	 */
	private class muestraTodosSuperSemanal extends AsyncTask<String, Float, Integer>{
		
		@Override
    	protected Integer doInBackground(String... params) {
			// These reads sit before the try, so an array shorter than nine entries throws out of
			// doInBackground instead of setting error.
			id_comprobar=params[0];
			combinacion_comprobar=params[1];
			// The price is kept as text here and parsed inside the try, so a value that is not a
			// number sets error instead of escaping the task.
			String precio=params[2];
			String link7;
			String link6;
			String link5;
			String link4;
			String link3;
			String link2;
			// Shared by all seven draws. It is reset to 0 after each of the first six, or the hits
			// of one draw would be added to the next.
			int aciertos=0;
			
			// Reset first so that premio reads 0.0, and not the total of an earlier run, if the
			// first draw throws before any prize is stored.
			premio="0.0";
			link7=params[3];
			link6=params[4];
			link5=params[5];
			link4=params[6];
			link3=params[7];
			link2=params[8];

			// Each draw's prize starts at "0.0". A draw whose list is too short never assigns its
			// variable, so it adds nothing to the total.
			String premio7="0.0";
			String premio6="0.0";
			String premio5="0.0";
			String premio4="0.0";
			String premio3="0.0";
			String premio2="0.0";
			
			try {
                BonolotoParser saxparser;
                {
                    // First of the seven draws, read from link7. The rest follow in the order
                    // link6, link5, link4, link3, link2, and finally the link field.
                    saxparser = new BonolotoParser(link7, juego);
                }
                ArrayList<String> noticias = new ArrayList<String>();
                noticias = saxparser.parse();
                // Price of one draw: the total price split over seven draws. Example: "7.0" gives
                // 1.0, and "10.0" gives 1.4285714…
                double precio_e = Double.parseDouble(precio) / 7d;
                // Stays true when the parsed list has 18 entries or fewer. In that case this
                // draw's prize stays "0.0".
                error = true;
                // Entro en 7d
                if (noticias.size()> 18) {

                    error = false;
                    // Only the first 20 entries are compared. Anything the parser returns after
                    // them is ignored.
                    String[] resultado = new String[20];
                    for (int i = 0; i < 20; i++)
                        resultado[i] = noticias.get(i);

                    // split on a single space. The token count chooses the prize table, so a
                    // leading or doubled space adds an empty token and raises the count by one.
                    // Trailing spaces are dropped by split. Hits are counted by exact string
                    // equality, so "5" and "05" do not match. A value repeated in the bet or in
                    // the results counts once for every matching pair.
                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado[y]))
                                aciertos++;

                    // Premio = multiplicador * precio de un sorteo, truncado a dos decimales
                    double premio_e;
                    // The number of bet numbers picks the table and the hit count picks the
                    // multiplier of the draw price. Lengths outside 5 to 11, and hit counts with
                    // no entry in their table, pay "0.0". That includes a count pushed above the
                    // table's range by repeated values.
                    switch (comb_r.length) {
                        // Five numbers: 3, 4 and 5 hits pay 3, 12 and 225 times the draw price.
                        // With a price of 7.0, 4 hits give 12.0.
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    // floor(x * 100) / 100 truncates to cents and never rounds up.
                                    // With a price of 10.0: 3 * 1.4285714 = 4.2857142, times 100
                                    // is 428.57, floored to 428, so premio7 is "4.28".
                                    premio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 4:
                                    premio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        // Six numbers: 3, 4, 5 and 6 hits pay 2, 5, 26 and 500 times the draw
                        // price. Fewer than 3 hits pays nothing.
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 4:
                                    // With a price of 10.0: 5 * 1.4285714 = 7.142857, truncated to
                                    // 7.14.
                                    premio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    // With a price of 14.0 the draw price is 2.0, so six hits give
                                    // 1000.0.
                                    premio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        // Seven numbers: 4, 5, 6 and 7 hits pay 5, 15, 115 and 3000 times the draw
                        // price. Fewer than 4 hits pays nothing.
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    premio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        // Eight numbers: 4 to 8 hits pay 2, 12, 25, 400 and 10000 times the draw
                        // price.
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 8:
                                    premio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        // Nine numbers: zero hits pays 2 times the draw price. 1 to 4 hits pay
                        // nothing. 5 to 9 hits pay 5, 10, 100, 3000 and 60000 times.
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 8:
                                    premio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 9:
                                    // With a price of 7.0 this is 60000.0.
                                    premio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        // Ten numbers: zero hits and 5 hits both pay 2 times the draw price. 6 to
                        // 10 hits pay 12, 50, 500, 5000 and 300000 times.
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 8:
                                    premio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 9:
                                    premio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 10:
                                    // With a price of 70.0 the draw price is 10.0, so this gives
                                    // 3000000.0.
                                    premio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        // Eleven numbers: zero hits and 5 hits pay 2 times the draw price. 6 to 11
                        // hits pay 5, 25, 115, 1000, 50000 and 1000000 times.
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 5:
                                    premio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 6:
                                    premio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 7:
                                    premio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 8:
                                    premio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 9:
                                    premio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 10:
                                    premio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                case 11:
                                    // With a price of 70.0 this is ten million. Double's string
                                    // form switches to E notation from that size on, giving
                                    // "1.0E7". Double.valueOf reads that form back, so the sums
                                    // further down still work.
                                    premio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio7 = "" + premio_e;
                                    break;
                                default:
                                    premio7 = "0.0";
                                    break;
                            }
                            break;
                        // Any other bet length, including an empty token raising the count to 12,
                        // pays nothing.
                        default:
                            premio7 = "0.0";
                            break;
                    }
                }
                // Clear the shared counter before the next draw counts into it.
                aciertos=0;
                // Flag step after the first draw.
                eu_lunes=true;
                // After the first draw the running total is just that draw's prize. From here on,
                // each draw is added to premio.
                premio=premio7;
                {
                    // Second draw, read from link6. The parser and list variables from the first
                    // draw are reused.
                    saxparser = new BonolotoParser(link6, juego);
                }
                noticias = new ArrayList<String>();
                noticias = saxparser.parse();
                // As for the first draw, a list of 18 entries or fewer leaves error true and
                // premio6 at "0.0".
                error = true;
                // Entro en 6d
                if (noticias.size()> 18) {

                    error = false;
                    String[] resultado = new String[20];
                    for (int i = 0; i < 20; i++)
                        resultado[i] = noticias.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado[y]))
                                aciertos++;
                    // Must be recomputed before every switch from this draw on. The switches below
                    // write the prize back into precio_e, so the next draw would otherwise
                    // multiply a prize instead of the draw price. Example: a price of 7.0 with 4
                    // of 5 hits leaves precio_e at 12.0.
                    precio_e = Double.parseDouble(precio) / 7;
                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    // From here on the prize overwrites precio_e. This is why
                                    // precio_e is rebuilt from precio for each draw.
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio6 = "" + precio_e;
                                    break;
                                default:
                                    premio6 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio6 = "0.0";
                            break;
                    }
                }
                // Clear the counter before the third draw.
                aciertos=0;
                // Flag step after the second draw.
                eu_martes=true;
                eu_lunes=false;
                // Sum of the first two draws, truncated to cents again. At this point premio7 and
                // premio hold the same value. Example: 4.28 + 7.14 = 11.42.
                Double q= Double.valueOf(premio7);
                // This local c hides the Cursor field c from here to the end of the try.
                Double c=Double.valueOf(premio6);
                Double res = Math.floor((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                premio=""+res;

                // Third draw, read from link5, with its own parser and list variables. The logic
                // is the same as the earlier draws.
                BonolotoParser saxparser1;
                {
                    saxparser1 = new BonolotoParser(link5, juego);
                }
                ArrayList<String> noticias1;
                noticias1 = new ArrayList<String>();
                noticias1 = saxparser1.parse();
                // A short list here leaves error true and premio5 at "0.0".
                error = true;
                // Entro en 5d
                if (noticias1.size()> 18) {

                    error = false;
                    String[] resultado1 = new String[20];
                    for (int i = 0; i < 20; i++)
                        resultado1[i] = noticias1.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado1[y]))
                                aciertos++;

                    // Rebuilt from precio because the previous draw's switch left a prize in
                    // precio_e.
                    precio_e = Double.parseDouble(precio) / 7;

                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio5 = "" + precio_e;
                                    break;
                                default:
                                    premio5 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio5 = "0.0";
                            break;
                    }
                }
                // Clear the counter before the fourth draw.
                aciertos=0;
                // Flag step after the third draw.
                eu_miercoles=true;
                eu_martes=false;
                // From here on, the running premio is summed with the new draw, not premio7.
                // Example: 11.42 + 2.0 = 13.42.
                q= Double.valueOf(premio);
                c=Double.valueOf(premio5);
                // The total is truncated to cents after each addition, as well as when each draw's
                // prize is computed.
                res = Math.floor((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                premio=""+res;

                // Fourth draw, read from link4.
                BonolotoParser saxparser2;
                {
                    saxparser2 = new BonolotoParser(link4, juego);
                }
                ArrayList<String> noticias2;
                noticias2 = new ArrayList<String>();
                noticias2 = saxparser2.parse();
                // A short list here leaves error true and premio4 at "0.0".
                error = true;
                // Entro en 4d
                if (noticias2.size()> 18) {
                    error = false;
                    String[] resultado2 = new String[20];

                    for (int i = 0; i < 20; i++)
                        resultado2[i] = noticias2.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado2[y]))
                                aciertos++;

                    // Rebuilt from precio for the same reason as in the earlier draws.
                    precio_e = Double.parseDouble(precio) / 7;

                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio4 = "" + precio_e;
                                    break;
                                default:
                                    premio4 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio4 = "0.0";
                            break;
                    }
                }
                // Clear the counter before the fifth draw.
                aciertos=0;
                // Flag step after the fourth draw.
                eu_jueves=true;
                eu_miercoles=false;
                // Running total plus the fourth draw's prize, truncated to cents.
                q= Double.valueOf(premio);
                c=Double.valueOf(premio4);
                res = Math.floor((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                premio=""+res;

                // Fifth draw, read from link3.
                BonolotoParser saxparser3;
                {
                    saxparser3 = new BonolotoParser(link3, juego);
                }
                ArrayList<String> noticias3;
                noticias3 = new ArrayList<String>();
                noticias3 = saxparser3.parse();
                // A short list here leaves error true and premio3 at "0.0".
                error = true;
                // Entro en 3d
                if (noticias3.size()> 18) {
                    error = false;
                    String[] resultado3 = new String[20];

                    for (int i = 0; i < 20; i++)
                        resultado3[i] = noticias3.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado3[y]))
                                aciertos++;
                    // Rebuilt from precio, because precio_e still holds the fourth draw's prize if
                    // that draw paid.
                    precio_e = Double.parseDouble(precio) / 7;

                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio3 = "" + precio_e;
                                    break;
                                default:
                                    premio3 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio3 = "0.0";
                            break;
                    }
                }
                // Clear the counter before the sixth draw.
                aciertos=0;
                // Flag step after the fifth draw.
                eu_viernes=true;
                eu_jueves=false;
                // Running total plus the fifth draw's prize, truncated to cents.
                q= Double.valueOf(premio);
                c=Double.valueOf(premio3);
                res = Math.floor((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                premio=""+res;

                // Sixth draw, read from link2, the last source taken from params.
                BonolotoParser saxparser4;
                {
                    saxparser4 = new BonolotoParser(link2, juego);
                }
                ArrayList<String> noticias4;
                noticias4 = new ArrayList<String>();
                noticias4 = saxparser4.parse();
                // A short list here leaves error true and premio2 at "0.0".
                error = true;
                // Entro en 2d
                if (noticias4.size()> 18) {
                    error = false;
                    String[] resultado4 = new String[20];

                    for (int i = 0; i < 20; i++)
                        resultado4[i] = noticias4.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado4[y]))
                                aciertos++;
                    // Rebuilt from precio before the sixth table.
                    precio_e = Double.parseDouble(precio) / 7;
                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio2 = "" + precio_e;
                                    break;
                                default:
                                    premio2 = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio2 = "0.0";
                            break;
                    }
                }
                // Clear the counter before the last draw.
                aciertos=0;
                // Flag step after the sixth draw.
                eu_sabado=true;
                eu_viernes=false;
                // Total of the first six draws, truncated to cents.
                q= Double.valueOf(premio);
                c=Double.valueOf(premio2);
                res = Math.floor((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                premio=""+res;

                // Holds the six-draw total while premio is reused for the last draw's prize alone.
                String premio_tot=premio;
                // Must be zeroed. If the last list is too short, no branch below assigns premio,
                // and without this the six-draw total would be added to itself at the end.
                // Example: 13.42 would become 26.84.
                premio="0.0";
                BonolotoParser saxparser9;
                {
                    // Last draw, read from the link field, not from params.
                    saxparser9 = new BonolotoParser(link, juego);
                }
                ArrayList<String> noticias9;
                noticias9 = new ArrayList<String>();
                noticias9 = saxparser9.parse();
                // This is the last assignment of error on the normal path, so its value decides
                // what error holds after the run.
                error = true;
                // Entro en 1d
                if (noticias9.size()> 18) {
                    error = false;
                    String[] resultado9 = new String[20];
                    for (int i = 0; i < 20; i++)
                        resultado9[i] = noticias9.get(i);

                    String[] comb_r = combinacion_comprobar.split(" ");

                    // Cuento los aciertos
                    for (int x = 0; x < comb_r.length; x++)
                        for (int y = 0; y < 20; y++)
                            if (comb_r[x].equals(resultado9[y]))
                                aciertos++;
                    // Rebuilt from precio before the last table, as for every draw after the
                    // first.
                    precio_e = Double.parseDouble(precio) / 7;
                    switch (comb_r.length) {
                        case 5:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(3 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    // The last draw's prize goes straight into premio, not into a
                                    // separate day variable.
                                    premio = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(225 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (aciertos) {
                                case 3:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(26 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(500.00 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(15 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (aciertos) {
                                case 4:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(400 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(10000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(10 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(100 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(3000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(60000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(12 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(50 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(500 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(5000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(300000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (aciertos) {
                                case 0:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 5:
                                    precio_e = Math.floor(2 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 6:
                                    precio_e = Math.floor(5 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 7:
                                    precio_e = Math.floor(25 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 8:
                                    precio_e = Math.floor(115 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 9:
                                    precio_e = Math.floor(1000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 10:
                                    precio_e = Math.floor(50000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                case 11:
                                    precio_e = Math.floor(1000000 * precio_e * Math.pow(10, 2)) / Math.pow(10, 2);
                                    premio = "" + precio_e;
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        default:
                            premio = "0.0";
                            break;
                    }
                }
                // Final flag step. eu_domingo stays true after the task ends.
                eu_domingo=true;
                eu_sabado=false;
                // Final total: the last draw's prize plus premio_tot, truncated to cents. Example:
                // 2.0 + 13.42 gives 15.42.
                q= Double.valueOf(premio);
                c=Double.valueOf(premio_tot);
                res = Math.floor((q+c) * Math.pow(10, 2)) / Math.pow(10, 2);
                premio=""+res;
			}catch (Exception e) {
                // Any exception ends the run here, for example an unparsable price, a null
                // combination, or a failing parser. premio keeps the last total stored before the
                // failure, and the day flags keep their current state.
                error = true;
			}

			// Returns null on every path. Callers read premio and error instead.
			return null;
		}
		
	}

}
