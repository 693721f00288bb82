package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

// Fields and background tasks that check old bets against published results and compute prizes.
public class apuestas_antiguas extends Fragment {

    /**
     * Source passed to BonolotoParser by muestraTodosSuper and by the second draw of
     * muestraTodosSTNSemanal.
     */
    String link = "";
    Cursor c;

    String id_comprobar;
    String combinacion_comprobar;
    String premio;

    String juego = "";

    /**
     * Written from background threads, so it should be read only after the task's onPostExecute
     * has run.
     */
    boolean error = false;
    boolean eu_jueves = false;

    /**
     * Shared by all three tasks. Each onPreExecute overwrites it and each onPostExecute dismisses
     * whatever it holds at that moment, so only one task may run at a time, or an earlier dialog
     * can no longer be reached.
     */
    ProgressDialog myProgressDialog = null;

    /**
     * Checks a bet of seven numbers plus an extra number against two draws, one read from
     * params[2] and one from link, and leaves the sum of both prizes in premio.
     */
    private class muestraTodosSTNSemanal extends AsyncTask<String, Float, Integer>  {
        /**
         * getActivity() supplies the dialog's context, so the fragment must be attached when the
         * task starts.
         */
        protected void onPreExecute(){
            myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
        }

        /**
         * AsyncTask makes the field writes done in doInBackground visible here, so the handler
         * that receives message 0 can read premio and error.
         */
        protected void onPostExecute(Integer result) {
            myProgressDialog.dismiss();
            handler5.sendEmptyMessage(0);
        }

        /**
         * params[0] is the bet id, params[1] the combination and params[2] the link of the first
         * draw.
         */
        @Override
        protected Integer doInBackground(String... params) {

            id_comprobar = params[0];
            combinacion_comprobar = params[1];
            int counter;

            // Both prizes start at "0.0" so the sum below can parse them even when a draw gives no
            // result or no winning tier.
            premio = "0.0";
            String premio2 = "0.0";
            ArrayList<String> noticias;

            String link2 = params[2];

            // Prize from the draw given by the task's own link
            try {

                int counter_e;

                BonolotoParser saxparser = new BonolotoParser(link2,juego);
                noticias = new ArrayList<String>();
                noticias = saxparser.parse();
                // A result with 16 or fewer entries is skipped without setting error, and premio
                // stays "0.0".
                if (noticias.size() > 16) {
                    String[] resultado = new String[7];
                    resultado[0]=noticias.get(0);
                    resultado[1]=noticias.get(1);
                    resultado[2]=noticias.get(2);
                    resultado[3]=noticias.get(3);
                    resultado[4]=noticias.get(4);
                    resultado[5]=noticias.get(5);
                    resultado[6]=noticias.get(6);

                    String[] soles2 = new String[1];
                    soles2[0]=noticias.get(7);

                    // Removing the "   R:" marker and splitting on single spaces puts the seven
                    // played numbers at indexes 0 to 6 and the extra number at index 7. A
                    // combination with fewer than eight tokens throws in the loops below, and the
                    // catch sets error.
                    String[] comb_r = combinacion_comprobar.replace("   R:", "").split(" ");
                    counter = 0;
                    counter_e = 0;
                    for (int i = 0; i < 1; i++) {
                        for (int j = 0; j < 1; j++) {
                            if (soles2[i].equals(comb_r[j + 7]))
                                counter_e++;
                        }
                    }
                    // Each played number is compared with all seven drawn entries, so a value
                    // repeated in either list adds one hit for every equal pair.
                    for (int i = 0; i < 7; i++) {
                        for (int j = 0; j < 7; j++) {
                            if (comb_r[i].equals(resultado[j]))
                                counter++;
                        }
                    }
                    String c_c = "" + counter;
                    String r = "" + counter_e;

                    // Only one tier is paid. 7, 6, 5 or 4 main hits take entries 9, 11, 13 or 15,
                    // and the extra-number prize at entry 17 is reached only with fewer than four
                    // main hits. The replace chain turns an amount such as "1.234,56" into
                    // "1234.56" so that Double.valueOf can read it.
                    if (c_c.equals("7"))
                        premio = noticias.get(9).replace(".", "").replace(",", ".");
                    else if (c_c.equals("6"))
                        premio = noticias.get(11).replace(".", "").replace(",", ".");
                    else if (c_c.equals("5"))
                        premio = noticias.get(13).replace(".", "").replace(",", ".");
                    else if (c_c.equals("4"))
                        premio = noticias.get(15).replace(".", "").replace(",", ".");
                    else if (r.equals("1"))
                        premio = noticias.get(17).replace(".", "").replace(",", ".");
                }
            } catch (Exception e) {
                // Only a failure of the first draw is recorded here. premio keeps "0.0" and the
                // second draw is still checked.
                error = true;
            }


            // Set once the first draw has been handled, whether it succeeded or not.
            eu_jueves = true;

            // Prize from the draw given by the fragment's link
            try {
                int counter_e2;
                // counter still holds the hits from the first draw, so it is reset here; otherwise
                // the second draw's hits would be added to the first's.
                counter = 0;
                counter_e2 = 0;
                BonolotoParser saxparser2 = new BonolotoParser(link,juego);
                ArrayList<String> noticias2 = new ArrayList<String>();
                noticias2 = saxparser2.parse();
                // From here on, error describes the second draw alone. It stays true unless this
                // result has more than 16 entries, and it replaces whatever the first block left.
                // If this block throws, the empty catch keeps the earlier error value and premio2
                // stays "0.0".
                error = true;
                if (noticias2.size() > 16) {
                    String[] resultado2 = new String[7];
                    error = false;
                    resultado2[0]=noticias2.get(0);
                    resultado2[1]=noticias2.get(1);
                    resultado2[2]=noticias2.get(2);
                    resultado2[3]=noticias2.get(3);
                    resultado2[4]=noticias2.get(4);
                    resultado2[5]=noticias2.get(5);
                    resultado2[6]=noticias2.get(6);

                    String[] soles3 = new String[1];
                    soles3[0]=noticias2.get(7);
                    String[] comb_r = combinacion_comprobar.replace("   R:", "").split(" ");
                    for (int i = 0; i < 1; i++) {
                        for (int j = 0; j < 1; j++) {
                            if (soles3[i].equals(comb_r[j + 7]))
                                counter_e2++;
                        }
                    }
                    for (int i = 0; i < 7; i++) {
                        for (int j = 0; j < 7; j++) {
                            if (comb_r[i].equals(resultado2[j]))
                                counter++;
                        }
                    }
                    String c_c2 = "" + counter;
                    String r2 = "" + counter_e2;

                    if (c_c2.equals("7"))
                        premio2 = noticias2.get(9).replace(".", "").replace(",", ".");
                    else if (c_c2.equals("6"))
                        premio2 = noticias2.get(11).replace(".", "").replace(",", ".");
                    else if (c_c2.equals("5"))
                        premio2 = noticias2.get(13).replace(".", "").replace(",", ".");
                    else if (c_c2.equals("4"))
                        premio2 = noticias2.get(15).replace(".", "").replace(",", ".");
                    else if (r2.equals("1"))
                        premio2 = noticias2.get(17).replace(".", "").replace(",", ".");
                }
            } catch (Exception e2) {
            }
            double premioPrincipal = Double.valueOf(premio);
            double premioSecundario = Double.valueOf(premio2);

            // Sum of both prizes, truncated to two decimals
            double premioTotal = (double) java.lang.Math.floor((premioPrincipal + premioSecundario) * java.lang.Math.pow(10, 2)) / java.lang.Math.pow(10, 2);
            // The total is cut to two decimals, never rounded up. For example, 12.345 + 3.0 =
            // 15.345 becomes 1534.5, floors to 1534 and is stored as "15.34".
            premio = String.valueOf(premioTotal);
            // onPostExecute does not use its argument, so null is returned. The outcome travels in
            // premio and error.
            return null;
        }

    }


    /**
     * Checks a bet of 5 to 11 numbers against the first 20 entries of the result read from link.
     * The prize is a multiplier, chosen by how many numbers were played and how many hit, times
     * the bet price.
     */
    private class muestraTodosSuper extends AsyncTask<String, Float, Integer>  {
        protected void onPreExecute(){
            myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
        }

        /**
         * The prize and error are left in fields; message 0 tells handler to read them.
         */
        protected void onPostExecute(Integer result) {
            myProgressDialog.dismiss();
            handler.sendEmptyMessage(0);
        }

        @Override
        protected Integer doInBackground(String... url) {

            id_comprobar=url[0];
            combinacion_comprobar=url[1];
            // The price must be a decimal string with a point. A value that Double.parseDouble
            // rejects lands in the catch and sets error.
            String precio=url[2];

            premio="0.0";
            int counter;

            try{
               BonolotoParser saxparser = new BonolotoParser(link,juego);
                ArrayList<String> noticias = new ArrayList<String>();
                noticias=saxparser.parse();
                double precio_e=Double.parseDouble(precio);
                // error stays true unless the result has more than 18 entries.
                error=true;
                String[] resultado=new String[20];
                if(noticias.size()>18) {
                    error = false;
                    for (int i = 0; i < 20; i++)
                        resultado[i] = noticias.get(i);

                    // Numbers are separated by single spaces, and the token count is the number of
                    // numbers played, which picks the row of the table. An empty combination gives
                    // one token, falls to the default and pays nothing.
                    String[] comb_r = combinacion_comprobar.split(" ");
                    counter = 0;
                    // Each played number counts once for every drawn entry equal to it, so a
                    // repeated played number is counted each time it appears.
                    for (int i = 0; i < comb_r.length; i++) {
                        for (int j = 0; j < 20; j++) {
                            if (comb_r[i].equals(resultado[j]))
                                counter++;

                        }
                    }


                    // Prize multiplier by numbers played and numbers hit, times the bet price
                    int premio_int;

                    // For example, 6 numbers played with 4 hits at a price of 1.5 gives 5 × 1.5 =
                    // 7.5. A hit count missing from a row pays "0.0". Products are cut to two
                    // decimals: 3 × 0.333 = 0.999 gives 0.99.
                    switch (comb_r.length) {
                        case 5:
                            switch (counter) {
                                case 5:
                                    premio_int = 225;
                                    // premio_e is declared only in the first case of each inner
                                    // switch. A local declared under one case label stays in scope
                                    // for the later labels of the same switch block, so declaring
                                    // it again in a later case would not compile.
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 4:
                                    premio_int = 12;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 3:
                                    premio_int = 3;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 6:
                            switch (counter) {
                                case 6:
                                    premio_int = 500;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 26;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 4:
                                    premio_int = 5;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 3:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 7:
                            switch (counter) {
                                case 7:
                                    premio_int = 3000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 115;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 15;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 4:
                                    premio_int = 5;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 8:
                            switch (counter) {
                                case 8:
                                    premio_int = 10000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 7:
                                    premio_int = 400;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 25;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 12;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 4:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 9:
                            switch (counter) {
                                case 9:
                                    premio_int = 60000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 8:
                                    premio_int = 3000;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 7:
                                    premio_int = 100;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 10;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 5;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                // With nine or more numbers played, zero hits also pays twice the
                                // price, while one to four hits pay nothing.
                                case 0:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 10:
                            switch (counter) {
                                case 10:
                                    premio_int = 300000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 9:
                                    premio_int = 5000;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 8:
                                    premio_int = 500;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 7:
                                    premio_int = 50;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 12;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 0:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        case 11:
                            switch (counter) {
                                case 11:
                                    premio_int = 1000000;
                                    double premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 10:
                                    premio_int = 50000;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 9:
                                    premio_int = 1000;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 8:
                                    premio_int = 115;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 7:
                                    premio_int = 25;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 6:
                                    premio_int = 5;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 5:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                case 0:
                                    premio_int = 2;
                                    premio_e = (double) java.lang.Math.floor(premio_int * precio_e * (java.lang.Math.pow(10, 2))) / (java.lang.Math.pow(10, 2));
                                    premio = premio_e + "";
                                    break;
                                default:
                                    premio = "0.0";
                                    break;
                            }
                            break;
                        // Bets of fewer than 5 or more than 11 numbers earn nothing.
                        default:
                            premio = "0.0";
                            break;
                    }
                }
            }catch(Exception e){
                // A failure here always happens before the switch assigns premio, so premio keeps
                // "0.0".
                error=true;
            }
            return null;
        }

    }



    /**
     * Shows the same loading dialog and, when finished, sends message 0 to handler7.
     */
    private class muestraTodosSuperSemanal extends AsyncTask<String,Float,Integer>  {
        protected void onPreExecute(){
            myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...", true);
        }

        protected void onPostExecute(Integer result) {
            myProgressDialog.dismiss();
            handler7.sendEmptyMessage(0);
        }



    }

}
