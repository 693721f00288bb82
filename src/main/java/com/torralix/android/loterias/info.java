/*
 * Fragment that shows a grid of image buttons: most open a results calendar for one game, and one
 * launches a barcode scanner to check a scanned coupon. A scanned 24-character code is split into
 * ticket number, series and draw date, and the weekday of that date picks the game code and link.
 * Those are handed to the muestraTodosOnce background task, which parses the draw results through
 * OnceParser and works out a prize. When the task ends it signals the handler, which saves the
 * coupon and prize as a bet through ApuestaDBAdapter. These steps share state only through fields:
 * juego, link and contents are written before the task runs, and premio and error are written by
 * the task and read by the handler.
 */
package com.torralix.android.loterias;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class info extends Fragment{
	/**
	 * juego and link are written in onActivityResult just before the task starts and read inside
	 * it; contents keeps the raw scan so the handler can slice it again after the task ends.
	 */
	String juego,contents,link,id_comprobar,combinacion_comprobar;
	/**
	 * Set by the background task and read then reset by the handler; true means the draw results
	 * could not be used, either because too few entries were parsed or because an exception was
	 * thrown.
	 */
	boolean error=false;
	/**
	 * Prize as a decimal string, reset to "0.0" at the start of each check and stored in the saved
	 * bet.
	 */
	String premio;
	ImageView apuestas,bono,primi,gordo,euro,lote,quini,qgol,lotot,quint,buscar,once,euroj,stn,supero,escanear;

	// Guarda el cupón escaneado en apuestas cuando termina el escrutinio
	private Handler handler = new Handler() {
        // Both branches build and insert the same row and differ only in the toast, so a coupon is
        // saved even when the draw could not be checked, with whatever premio the task left.
        public void handleMessage(Message msg) {
        	if(error){
				Toast.makeText(getActivity(), "Escrutinio no realizado, añadido cupón a apuestas", Toast.LENGTH_SHORT).show();
				error=false;
				// Fixed positions in the 24-character scan: characters 10 to 15 are the date as
				// ddmmyy, 16 to 20 the five-digit number and 21 to 23 the series; the year is
				// assumed to be 20yy.
				String numero = contents.substring(16, 21);
	 			String fecha =contents.substring(10, 16);
	 			String serie = contents.substring(21, 24);
	 			String f_dia = fecha.substring(0,2);
	 			String f_mes = fecha.substring(2,4);
	 			String f_ano = "20"+fecha.substring(4,6);
	 	        int mes_int = Integer.parseInt(f_mes);
	 	        int dia_int = Integer.parseInt(f_dia);
	 	        int ano_int = Integer.parseInt(f_ano);
	 	        GregorianCalendar cal = new GregorianCalendar(ano_int,mes_int - 1,dia_int);
	 	        int dayInNumber = cal.get(GregorianCalendar.DAY_OF_WEEK);
		 		String precio_ap="0",my_mes="";
	 			// Calendar.FRIDAY equals 6, so the middle test means Friday: weekend tickets cost
	 			// 2.0, Friday 3.0 and other days 1.5, the same weekday split that picks the game
	 			// code in onActivityResult.
	 			if (dayInNumber == Calendar.SATURDAY ||dayInNumber == Calendar.SUNDAY){
	 				 precio_ap = "2.0";
	 			} else if (dayInNumber == 6){
	 				 precio_ap = "3.0";
	 			} else precio_ap="1.5";
		 		// A month outside 1 to 12 matches no case and leaves my_mes empty.
		 		switch (mes_int){
		 		case 1:
		 			 my_mes ="Enero";break;
		 		case 2:
		 			 my_mes ="Febrero";break;
		 		case 3:
		 			 my_mes ="Marzo";break;
		 		case 4:
		 			 my_mes ="Abril";break;
		 		case 5:
		 			 my_mes ="Mayo";break;
		 		case 6:
		 			 my_mes ="Junio";break;
		 		case 7:
		 			 my_mes ="Julio";break;
		 		case 8:
		 			 my_mes ="Agosto";break;
		 		case 9:
		 			 my_mes ="Septiembre";break;
		 		case 10:
		 			 my_mes ="Octubre";break;
		 		case 11:
		 			 my_mes ="Noviembre";break;
		 		case 12:
		 			 my_mes ="Diciembre";break;
		 		}
		 		
		 		// Not padded, so day 5 of month 7 gives "5/7/" followed by the year.
		 		String fecha_sorteo = dia_int + "/"+ mes_int +"/" +ano_int;
		 		
	 	        String a_aux="";
	 			String d_aux="";
	 			 if (mes_int<10) a_aux ="0"+mes_int;
	 			 else a_aux =""+mes_int;
	 			 
	 			 if (dia_int<10) d_aux ="0"+dia_int;
	 			 else d_aux =""+dia_int;
	 			 
	 			 // Zero-padded year, month and day, e.g. month 7 day 5 gives the year followed by
	 			 // "0705"; the fixed width makes string order match date order.
	 			 String resu = ano_int+a_aux+d_aux;
	 			 
	 			ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
				db.open();
				// The adapter is opened right before the insert and closed right after, so no
				// connection outlives the message.
				db.insertApuesta("Cupón Once", fecha_sorteo, my_mes, ""+ano_int, numero+"   "+"S: "+serie, precio_ap, premio, "0", resu, "0", "0","0");
				db.close();
				
			}else{
				// Same parsing and insert as the branch above; only the message differs.
				Toast.makeText(getActivity(), "Premio guardado: " + premio +" €", Toast.LENGTH_SHORT).show();
				error=false;
				String numero = contents.substring(16, 21);
	 			String fecha =contents.substring(10, 16);
	 			String serie = contents.substring(21, 24);
	 			String f_dia = fecha.substring(0,2);
	 			String f_mes = fecha.substring(2,4);
	 			String f_ano = "20"+fecha.substring(4,6);
	 	        int mes_int = Integer.parseInt(f_mes);
	 	        int dia_int = Integer.parseInt(f_dia);
	 	        int ano_int = Integer.parseInt(f_ano);
	 	        GregorianCalendar cal = new GregorianCalendar(ano_int,mes_int - 1,dia_int);
	 	        int dayInNumber = cal.get(GregorianCalendar.DAY_OF_WEEK);
		 		String precio_ap="0",my_mes="";
	 			if (dayInNumber == Calendar.SATURDAY ||dayInNumber == Calendar.SUNDAY){
	 				 precio_ap = "2.0";
	 			} else if (dayInNumber == 6){
	 				 precio_ap = "3.0";
	 			} else precio_ap="1.5";
		 		switch (mes_int){
		 		case 1:
		 			 my_mes ="Enero";break;
		 		case 2:
		 			 my_mes ="Febrero";break;
		 		case 3:
		 			 my_mes ="Marzo";break;
		 		case 4:
		 			 my_mes ="Abril";break;
		 		case 5:
		 			 my_mes ="Mayo";break;
		 		case 6:
		 			 my_mes ="Junio";break;
		 		case 7:
		 			 my_mes ="Julio";break;
		 		case 8:
		 			 my_mes ="Agosto";break;
		 		case 9:
		 			 my_mes ="Septiembre";break;
		 		case 10:
		 			 my_mes ="Octubre";break;
		 		case 11:
		 			 my_mes ="Noviembre";break;
		 		case 12:
		 			 my_mes ="Diciembre";break;
		 		}
		 		
		 		String fecha_sorteo = dia_int + "/"+ mes_int +"/" +ano_int;
		 		
	 	        String a_aux="";
	 			String d_aux="";
	 			 if (mes_int<10) a_aux ="0"+mes_int;
	 			 else a_aux =""+mes_int;
	 			 
	 			 if (dia_int<10) d_aux ="0"+dia_int;
	 			 else d_aux =""+dia_int;
	 			 
	 			 String resu = ano_int+a_aux+d_aux;
	 			 
	 			ApuestaDBAdapter db = new ApuestaDBAdapter(getActivity());
				db.open();
				db.insertApuesta("Cupón Once", fecha_sorteo, my_mes, ""+ano_int, numero+"   "+"S: "+serie, precio_ap, premio, "0", resu, "0", "0","0");
				db.close();
			}
        }
    };

    public static info newInstance() {
    	info pageFragment = new info();
        return pageFragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	 
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.info, container, false);
        
        apuestas = (ImageView) view.findViewById(R.id.btApuestas);
        bono = (ImageView) view.findViewById(R.id.btBonoloto);
        primi = (ImageView) view.findViewById(R.id.btPrimitiva);
        gordo = (ImageView) view.findViewById(R.id.btGordo);
        euro = (ImageView) view.findViewById(R.id.btEuromillon);
        lote = (ImageView) view.findViewById(R.id.btLoteria);
        quini = (ImageView) view.findViewById(R.id.btQuiniela);
        qgol = (ImageView) view.findViewById(R.id.btQuinigol);
        lotot = (ImageView) view.findViewById(R.id.btLototurf);
        quint = (ImageView) view.findViewById(R.id.btQuintuple);
        buscar = (ImageView) view.findViewById(R.id.btBuscar);
        once = (ImageView) view.findViewById(R.id.btOnce);
        euroj = (ImageView) view.findViewById(R.id.btEuroj);
        stn = (ImageView) view.findViewById(R.id.bt739);
        supero = (ImageView) view.findViewById(R.id.btSuper);
        escanear = (ImageView) view.findViewById(R.id.btEscanear);
       
        // Every button starts its activity with request code 0, so all results come back to
        // onActivityResult, which acts only on RESULT_OK or result code 1.
        apuestas.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
				       Intent an2 = new Intent(getActivity(), apuestas.class);
				        startActivityForResult(an2, 0);
					
				}
  	  	});

        bono.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each game button below follows this pattern, passing its own code under "tipo"
				// to CalendarViewActivity.
				Bundle b = new Bundle();
		        b.putString("tipo", "BONO");
		        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
		        an2.putExtras(b);
		        startActivityForResult(an2, 0);
			}
	  	});
        
        primi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "LAPR");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
        gordo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "ELGR");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
        euro.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "EMIL");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
        lote.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "LNAC");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
        quini.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "LAQU");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
        qgol.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "QGOL");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
        lotot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "LOTU");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
        quint.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "QUPL");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
       
        buscar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent an2 = new Intent(getActivity(), buscar_resultados.class);
			    startActivityForResult(an2, 0);
			}
		});
        
        escanear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// ZXing scan intent; ONE_D_MODE limits scanning to one-dimensional barcodes and
				// the decoded text comes back in the SCAN_RESULT extra.
				Intent intent = new Intent(
						"com.google.zxing.client.android.SCAN");
							intent.putExtra("SCAN_MODE", "ONE_D_MODE");
				   Bundle b= new Bundle();
				   b.putString("cupon", "Si");
				   intent.putExtras(b);
				   startActivityForResult(intent, 0);				
			}
		});
        
        once.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens CalendarOnceActivity without a "tipo" code, unlike the other game buttons.
				Intent an2 = new Intent(getActivity(), CalendarOnceActivity.class);
			    startActivityForResult(an2, 0);
			}
		});
            
        euroj.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "EUJA");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
        stn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "SITR");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
        supero.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Bundle b = new Bundle();
			        b.putString("tipo", "SUON");
			        Intent an2 = new Intent(getActivity(), CalendarViewActivity.class);
			        an2.putExtras(b);
			        startActivityForResult(an2, 0);
			}
		});
        
      return view;
    } 
    
    /**
     * Accepts a scan only if it is exactly 24 characters, derives the game code and date link from
     * it and starts the background check; the prize is stored later by the handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	     if (resultCode == Activity.RESULT_OK) {
	         contents = intent.getStringExtra("SCAN_RESULT");
	         // The length check keeps the fixed substring indices below, which reach up to 24,
	         // inside the string.
	         if(contents.length()!=24){
	        	 Toast.makeText(getActivity().getApplicationContext(), "El código de barras no corresponde a un cupón de la ONCE", Toast.LENGTH_SHORT).show();
	         }else{
	        	 // A non-digit date character makes Integer.parseInt throw, which lands in the
	        	 // catch and shows a toast instead of starting the task.
	        	 try{
	        	 String numero = contents.substring(16, 21);
         			String fecha =contents.substring(10, 16);
         			String serie = contents.substring(21, 24);
         			String f_dia = fecha.substring(0,2);
         			String f_mes = fecha.substring(2,4);
         			String f_ano = "20"+fecha.substring(4,6);
         	        int mes_int = Integer.parseInt(f_mes);
         	        int dia_int = Integer.parseInt(f_dia);
         	        int ano_int = Integer.parseInt(f_ano);
         	        GregorianCalendar cal = new GregorianCalendar(ano_int,mes_int - 1,dia_int);
         	        int dayInNumber = cal.get(GregorianCalendar.DAY_OF_WEEK);
             		String fecha_trans = f_ano+f_mes+f_dia;
             		
             		// Weekend draws use game "12", Friday "11" and other days "10"; link is the
             		// date as yyyymmdd in every case, e.g. year, month "07", day "05" gives the
             		// year followed by "0705".
             		if (dayInNumber == Calendar.SATURDAY ||dayInNumber == Calendar.SUNDAY){
 	        			link = fecha_trans;
 						juego = "12";
 					} else if(dayInNumber == Calendar.FRIDAY) {
 						link = fecha_trans;
 						juego = "11";
 					} else {
 						link = fecha_trans;
 						juego = "10";
 					}
	        	 // The argument uses the same "number   S: series" format that doInBackground
	        	 // strips back apart.
	        	 new muestraTodosOnce().execute(numero+"   S: "+serie);
	         }catch(Exception e){
	        	 Toast.makeText(getActivity().getApplicationContext(), "Error escaneando cupón", Toast.LENGTH_SHORT).show();
	         }
	     }
	     } if (resultCode == 1) {
	    	 Toast.makeText(getActivity().getApplicationContext(), "Error escaneando cupón" , Toast.LENGTH_SHORT).show();
	     } 
	   
	 } 
    
    /**
     * doInBackground always returns null; the outcome travels through the premio and error fields,
     * and onPostExecute only signals the handler.
     */
    private class muestraTodosOnce extends AsyncTask <String, Float, Integer>{

		protected void onPreExecute () {
		}
		
		protected Integer doInBackground(String... params) {
			combinacion_comprobar = params[0];
			int counter=0;
			premio="0.0";
			try{
			// Each branch parses the results for link and juego, takes entry 0 as the winning
			// number and entry 1 as its series, and sets premio by how many trailing digits match.
			if(juego.endsWith("10")){
				OnceParser saxparser = new OnceParser(link, juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				// error is raised before the size check and cleared only when enough entries came
				// back.
				error=true;
				if(noticias.size()>16){
					error=false;
					String resultado,clave;
					resultado = noticias.get(0);
					clave = noticias.get(1);
					premio="0.0";
					// For "12345   S: 067", removing "   S:" gives "12345 067", so comb_r[0] is
					// "12345" and comb_r[1] is "067".
					String[] comb_r=combinacion_comprobar.replace("   S:", "").split(" ");
					// Compares digits from the last one backwards and stops at the first mismatch,
					// so 12345 against 99345 matches 5, 4 and 3, giving counter 3 and premio
					// "20.0" in this branch.
					for(int i=5;i>0;i--){
						if(comb_r[0].substring(i-1, i).equals(resultado.substring(i-1, i))){
							counter++;
						}else break;
						
					}
					if(counter == 5){
						premio="35000.0";
					}else if (counter == 4)
						premio="200.0";
					else if (counter == 3)
						premio="20.0";
					else if (counter == 2)
						premio="6.0";
					else if (comb_r[1].equals(clave) && counter == 1) 
						premio="2.0";
					else if (counter == 1){
						premio="1.5";
					}
					else{
						// Reached only when the last digit differs; later assignments override
						// earlier ones, so for 12345 against 12346 the first-digit match sets 1.5
						// and the adjacent number then sets 500.0.
						if(comb_r[0].substring(0,1).equals(resultado.substring(0, 1))) premio = "1.5";
						if(comb_r[0].substring(0,1).equals(resultado.substring(0, 1)) && comb_r[1].equals(clave)) premio = "2.0";
						int num = Integer.parseInt(comb_r[0]);
						int num2 = Integer.parseInt(resultado);
						if((num==(num2-1))||(num==(num2+1))) premio = "500.0";
					}
					// A full five-digit match that also matches the series overrides the tier set
					// above.
					if(counter == 5 && comb_r[1].equals(clave)){
						premio="9000000.00";
					}
					return null;
				} else return null;
			}else if(juego.endsWith("11")){
				OnceParser saxparser = new OnceParser(link, juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
				if(noticias.size()>24){
					error=false;
					String resultado,clave;
					resultado = noticias.get(0);
					clave = noticias.get(1);
					// Unlike the branch above, there is no rule for zero matching digits here, so
					// premio stays "0.0".
					String[] comb_r=combinacion_comprobar.replace("   S:", "").split(" ");
					for(int i=5;i>0;i--){
						if(comb_r[0].substring(i-1, i).equals(resultado.substring(i-1, i))){
							counter++;
						}
						else break;
					}
					if(counter == 5){
						premio="30000.0";
					}else if (counter == 4)
						premio="500.0";
					else if (counter == 3)
						premio="50.0";
					else if (counter == 2)
						premio="6.0";
					else if (counter == 1) 
						premio="3.0";
					if(counter == 5 && comb_r[1].equals(clave)){
						premio="9000000.00";
					}
					// i runs 0, 2, …, 16, reading entries 52 to 69 as nine number and series
					// pairs; a matching number sets 600.0, a matching number and series sets
					// 100000.0, and the last matching pair decides.
					for(int i=0;i<18;i=i+2){
						if (comb_r[0].equals(noticias.get(i+52))) premio = "600.0";
						if (comb_r[0].equals(noticias.get(i+52)) && comb_r[1].equals(noticias.get(i+52+1))) premio = "100000.0";
					}
					return null;
				} else return null;
			}else if(juego.endsWith("12")){
				OnceParser saxparser = new OnceParser(link, juego);
				ArrayList<String> noticias = new ArrayList<String>();
				noticias = saxparser.parse();
				error=true;
				if(noticias.size()>12){
					error=false;
					String  resultado,clave;
					resultado = noticias.get(0);
					clave = noticias.get(1);
					// Same suffix count as the other branches, with its own prize tiers and a full
					// match with series worth 1800000.00.
					String[] comb_r=combinacion_comprobar.replace("   S:", "").split(" ");
					for(int i=5;i>0;i--){
						if(comb_r[0].substring(i-1, i).equals(resultado.substring(i-1, i))){
							counter++;
						}
						else break;
					}
					if(counter == 5){
						premio="25000.0";
					}else if (counter == 4)
						premio="300.0";
					else if (counter == 3)
						premio="30.0";
					else if (counter == 2)
						premio="5.0";
					else if (counter == 1) 
						premio="2.0";
					if(counter == 5 && comb_r[1].equals(clave)){
						premio="1800000.00";
					}
					return null;
				} else return null;
			}
			
			} catch (Exception e){
				// Any failure, including a list shorter than an index read above, marks the check
				// as failed; premio keeps the last value assigned before the exception.
				error=true;
				Log.d("LOT", e.toString());
			}
			return null;
		}
		
		protected void onPostExecute(Integer bytes) { 
	       		// AsyncTask runs onPostExecute on the main thread; the empty message lets the
	       		// handler read premio and error there.
	       		handler.sendEmptyMessage(0); 
           }
	 }

}
