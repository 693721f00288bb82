package com.torralix.android.loterias;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.ArrayList;

/**
 * Each inner task fetches a draw for link and juego, compares it with one stored bet, and leaves
 * the outcome in premio and error for the handler.
 */
public class apuestas_mensuales extends Fragment {

	Cursor c;
	String combinacion_comprobar;
	String id_comprobar;
	String premio;
	String link = "";
	String juego = "";
	boolean error = false;
	ProgressDialog myProgressDialog = null;
	
	private class muestraQuintuple extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	// The dialog is shown on the UI thread before the background work starts, and it lives
        	// in the shared field that onPostExecute dismisses.
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        // The empty message 0 is the only signal that premio, error and the fields stored from
	        // params are ready.
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
         
        	int counter = 0;
        	String c_c;
        	
	        // params must carry the id at index 0 and the combination at index 1. They are stored
	        // in fields, so they stay readable after the task ends.
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        // Reset on every run so that a failed or unmatched check reports "0.0".
	        premio="0.0";
	        
	        try
            {
               
            	 BonolotoParser saxparser=new BonolotoParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     
        	     
        	     // error is raised before the size check and cleared only when the list is long
        	     // enough, so a short list reports an error with premio "0.0".
        	     error=true;
        	     
        	     String r_c;
        	     String[] comb_r=combinacion_comprobar.split(" ");
        	    	 if(noticias.size()>14)
        	    	 {
        	    		 error=false;
        	    		 if(comb_r[5].equals(noticias.get(5)))r_c="1";else r_c="0";
        	    		 // Numbers are compared position by position here. muestraTodos instead
        	    		 // counts a bet number found anywhere among the five drawn.
        	    		 for (int i=0 ; i<5 ; i++){	  			 
    	        			 if(comb_r[i].equals(noticias.get(i)))counter++;	     	        		 
    	        		 }     
        	    		 c_c=counter+"+"+r_c;
        	    		 
        	    		 // The else after the braces belongs to the inner test on element 6. A 5+1
        	    		 // where that element is not "1" pays element 9 alone, and the following
        	    		 // else-if chain continues the outer 5+1 test.
        	    		 if(c_c.equals("5+1"))if(noticias.get(6).equals("1"))
	        	   			{       	   				
        	    				// Amounts arrive in "1.234,56" form: the thousands dots are
        	    				// dropped, then the comma becomes a decimal point, giving
        	    				// "1234.56" for Double.valueOf.
        	    				double q=Double.valueOf((noticias.get(7).replace(".", "")).replace(",","."));  
        	    				double c=Double.valueOf((noticias.get(9).replace(".", "")).replace(",","."));
        	    				// Truncates the sum to two decimals rather than rounding: 1234.567
        	    				// becomes floor(123456.7) / 100 = 1234.56.
        	    				double res=Math.floor((q+c)*Math.pow(10,2))/Math.pow(10,2);
        	    				premio=String.valueOf(res);
        	   				}else premio=(noticias.get(9).replace(".", "")).replace(",",".");
        	   			 else if(c_c.equals("5+0"))premio=(noticias.get(11).replace(".", "")).replace(",",".");
        	   			 else if(c_c.equals("4+1"))premio=(noticias.get(13).replace(".", "")).replace(",",".");
        	   			 else if(c_c.equals("4+0"))premio=(noticias.get(15).replace(".", "")).replace(",",".");
        	    	 }

          	   }catch (Exception e)
               {
            	   error=true;
               }
	     
	        // The result is never read, because onPostExecute ignores its argument.
	        return null;
 
        }
	}

	private class muestraTodos extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
         
        	int counter = 0;
        	String c_c;
        	
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        premio="0.0";
	        
	        try
            {
	  
            	 BonolotoParser saxparser=new BonolotoParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     

        	     // Stripping "   R:" leaves plain space-separated tokens. Fewer than six tokens
        	     // throws ArrayIndexOutOfBoundsException, and the catch turns that into error.
        	     String[] comb_r=(combinacion_comprobar.replace("   R:","")).split(" ");
        	     
        	     error=true;
        	     
        	     String r_c;
        	    	 if(noticias.size()>22)
        	    	 {
        	    		 error=false;
        	    		 
        	    		 if(comb_r[5].equals(noticias.get(5)))r_c="1";else r_c="0";
        	    		 
        	    		 // Counts each bet number found anywhere among the first five elements. A
        	    		 // number repeated in the bet counts once per occurrence.
        	    		 for (int i=0 ; i<5 ; i++)for(int j=0 ; j<5 ; j++){		  			 
    	        			 if(comb_r[i].equals(noticias.get(j)))counter++;	     	        		 
    	        		 }    
        	    		 
        	    		 c_c=counter+"+"+r_c;
        	    		 
        	    		 if(c_c.equals("5+1"))premio=noticias.get(7);
        	    		 else if(c_c.equals("5+0"))premio=noticias.get(9);
		           		 else if(c_c.equals("4+1"))premio=noticias.get(11);
		        		 else if(c_c.equals("4+0"))premio=noticias.get(13);
		           		 else if(c_c.equals("3+1"))premio=noticias.get(15);
		        		 else if(c_c.equals("3+0"))premio=noticias.get(17);
		           		 else if(c_c.equals("2+1"))premio=noticias.get(19);
		        		 else if(c_c.equals("2+0"))premio=noticias.get(21);
		           		 else if(c_c.equals("1+1"))premio=noticias.get(23);
		        		 else if(c_c.equals("0+1"))premio=noticias.get(23);

        	    		 // When no case above matched, premio is still "0.0", and stripping the
        	    		 // dot turns it into "00". Matched amounts in "1.234,56" form become
        	    		 // "1234.56".
        	    		 premio=(premio.replace(".", "")).replace(",",".");

        	    	 }
        	    	 
          	   }catch (Exception e)
               {
            	   error=true;
               }
	     
	        return null;
 
        }
	}

	private class muestraTodosEuroj extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
        	
        	int counter = 0, i, j;
        	int counter_e = 0;
        	String c_c;
        	
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        premio="0.0";
	        
	        try
            {
	  
            	 BonolotoParser saxparser=new BonolotoParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     

        	     error=true;
        	    	 if(noticias.size()>29)
        	    	 {
        	    		 error=false;

 		    			 String[] resultado={noticias.get(0),noticias.get(1),noticias.get(2),noticias.get(3),noticias.get(4)};
 		    			 String[] soles={noticias.get(5),noticias.get(6)};
        	    		 // Stripping "   S:" leaves the five numbers in tokens 0 to 4 and the two
        	    		 // extras in tokens 5 and 6.
        	    		 String[] comb_r=(combinacion_comprobar.replace("   S:","")).split(" ");

	    			 // Each of the two extra tokens (bet positions 5 and 6) is checked against
	    			 // both drawn values at elements 5 and 6, so their order does not matter.
	    			 for (i=0 ; i<2 ; i++)for(j=0 ; j<2 ; j++){		  			 
			  			 if(soles[i].equals(comb_r[j+5])){counter_e++;}			     	        		 
	        		 }

        	    		 for (i=0 ; i<5 ; i++)for(j=0 ; j<5 ; j++){		  			 
    	        			 if(comb_r[i].equals(resultado[j]))counter++;	     	        		 
    	        		 }     
        	    		 // The result is a key such as "4+1", meaning main matches plus extra
        	    		 // matches. Each key has its own prize element at even indices 8 to 30,
        	    		 // and a key not listed keeps "0.0".
        	    		 c_c=counter+"+"+counter_e;

					if (c_c.equals("5+2")) premio = (noticias.get(8).replace(".", "")).replace(",", ".");
					else if (c_c.equals("5+1")) premio = (noticias.get(10).replace(".", "")).replace(",", ".");
					else if (c_c.equals("5+0")) premio = (noticias.get(12).replace(".", "")).replace(",", ".");
					else if (c_c.equals("4+2")) premio = (noticias.get(14).replace(".", "")).replace(",", ".");
					else if (c_c.equals("4+1")) premio = (noticias.get(16).replace(".", "")).replace(",", ".");
					else if (c_c.equals("4+0")) premio = (noticias.get(18).replace(".", "")).replace(",", ".");
					else if (c_c.equals("3+2")) premio = (noticias.get(20).replace(".", "")).replace(",", ".");
					else if (c_c.equals("3+1")) premio = (noticias.get(22).replace(".", "")).replace(",", ".");
					else if (c_c.equals("2+2")) premio = (noticias.get(24).replace(".", "")).replace(",", ".");
					else if (c_c.equals("3+0")) premio = (noticias.get(26).replace(".", "")).replace(",", ".");
					else if (c_c.equals("1+2")) premio = (noticias.get(28).replace(".", "")).replace(",", ".");
					else if (c_c.equals("2+1")) premio = (noticias.get(30).replace(".", "")).replace(",", ".");
        	    	 }
        	    	 
          	   }catch (Exception e)
               {
            	   error=true;
               }
	     
	        return null;
 
        }
	}
	
	private class muestraTodosOnce extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
        	
        	int counter = 0;
        	
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        premio="0.0";
	        
	        try
            {
				// The suffix of juego selects one of three prize tables. Any other suffix leaves
				// premio at "0.0" and error as it was.
				if(juego.endsWith("10")) {
	  
            	 OnceParser saxparser=new OnceParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     

        	     error=true;
        	    	 if(noticias.size()>16)
        	    	 {
        	    		 error=false;
        	    		 
        	    		 String resultado=noticias.get(0);
        	    		 String serie=noticias.get(1);     	    
        	    		 premio="0.0";
        	    		 
        	    		 String[] comb_r=(combinacion_comprobar.replace("   S:","")).split(" ");
        	    		 
        	    		 // count matching digits from the last one backwards
        	    		 for(int i=5;i>0;i--)if(comb_r[0].substring(i-1,i).equals(resultado.substring(i-1,i)))counter++;else break;        	    		 
        	    		 
        	    		 // Tiers depend on how many trailing digits match. 12345 against 99345
        	    		 // stops at the fourth digit from the right, giving a counter of 3 and a
        	    		 // prize of 20.0. Both strings need at least five characters, otherwise
        	    		 // substring throws and the catch sets error.
        	    		 if(counter==5)premio="35000.0";
        	    		 else if(counter==4)premio="200.0";
        	    		 else if(counter==3)premio="20.0";
        	    		 else if(counter==2)premio="6.0";
        	    		 else if (comb_r[1].equals(serie) && (counter==1))premio="2.0";        	    		 
        	    		 else if(counter==1)premio="1.5";
        	    		 else {
        	    			 // This runs only when the last digit differs. A matching first digit
        	    			 // pays 1.5, or 2.0 with the series. A number one above or below the
        	    			 // result then overrides both with 500.0, so 12345 against 12346 gives
        	    			 // 500.0.
        	    			 if(comb_r[0].substring(0,1).equals(resultado.substring(0,1)))premio="1.5";
        	    			 if(comb_r[0].substring(0,1).equals(resultado.substring(0,1)) && comb_r[1].equals(serie))premio="2.0";
        	    			 
        	    			 int num=Integer.parseInt(comb_r[0]);
        	    			 int num2=Integer.parseInt(resultado);
        	    			 if(num==num2-1)premio="500.0";
        	    			 else if(num==num2+1)premio="500.0";
        	    		 }
        	    		 
        	    		 // This sits after the chain so that it overrides the 35000.0 tier when
        	    		 // the series also matches.
        	    		 if(counter==5 && comb_r[1].equals(serie))premio="9000000.00";
        	    	 }
				}
				else if(juego.endsWith("11")) {
		  	  
	           	 OnceParser saxparser=new OnceParser(link, juego);
	                ArrayList<String> noticias = new ArrayList<String>();             
	                           	   
	       	     noticias = saxparser.parse();       	     

	       	     error=true;
	       	    	 if(noticias.size()>24)
	       	    	 {
	       	    		 error=false;
	       	    		 
	       	    		 String resultado=noticias.get(0);
	       	    		 String serie=noticias.get(1);     	    

	       	    		 String[] comb_r=(combinacion_comprobar.replace("   S:","")).split(" ");
	       	    		 
	       	    		 for(int i=5;i>0;i--)if(comb_r[0].substring(i-1,i).equals(resultado.substring(i-1,i)))counter++;else break;
	       	    		 
	       	    		 if(counter==5)premio="30000.0";
	       	    		 else if(counter==4)premio="500.0";
	       	    		 else if(counter==3)premio="50.0";
	       	    		 else if(counter==2)premio="6.0";
	       	    		else if(counter==1)premio="3.0";
	       	    		 
	       	    		 if(counter==5 && comb_r[1].equals(serie))premio="9000000.00";

	       	    		 // Walks nine (number, series) pairs at elements 52 to 69. A number match
	       	    		 // sets 600.0, and the same pair with a matching series sets 100000.0.
	       	    		 // Both run after the tier chain and override it, and the last matching
	       	    		 // pair wins.
	       	    		 for(int i=0 ;i<18; i=i+2){
	       	    		 if(comb_r[0].equals(noticias.get(52+i)))premio="600.0";
	       	    		 if(comb_r[0].equals(noticias.get(52+i)) && comb_r[1].equals(noticias.get(52+i+1)))premio="100000.0";
	       	    		 }
	       	    	 }
				}else if(juego.endsWith("12")) {
		  	  
		           	 OnceParser saxparser=new OnceParser(link, juego);
		                ArrayList<String> noticias = new ArrayList<String>();             
		                           	   
		       	     noticias = saxparser.parse();       	     

		       	     error=true;
		       	    	 if(noticias.size()>12)
		       	    	 {
		       	    		 error=false;
		       	    		 
		       	    		 String resultado=noticias.get(0);
		       	    		 String serie=noticias.get(1);     	    

		       	    		 String[] comb_r=(combinacion_comprobar.replace("   S:","")).split(" ");
		       	    		 
		       	    		 for(int i=5;i>0;i--)if(comb_r[0].substring(i-1,i).equals(resultado.substring(i-1,i)))counter++;else break;
		       	    		 
		       	    		 if(counter==5)premio="25000.0";
		       	    		 else if(counter==4)premio="300.0";
		       	    		 else if(counter==3)premio="30.0";
		       	    		 else if(counter==2)premio="5.0";
		       	    		else if(counter==1)premio="2.0";
		       	    		 
		       	    		 if(counter==5 && comb_r[1].equals(serie))premio="1800000.00";
		       	    	 }
					}
        	    	 
          	   }catch (Exception e)
               {
            	   error=true;
            	   // Only this task logs the exception. The others just set error.
            	   Log.d("LOT",e.toString());
               }
	     
	        return null;
 
        }
	}
	
	private class muestraTodosSTN extends AsyncTask<String, Float, Integer> {

        @Override
        protected void onPreExecute() {	        	
        	myProgressDialog = ProgressDialog.show(apuestas_mensuales.this.getActivity(),	"Cargando", "Obteniendo datos...", true);
	        }
	 
        @Override
        protected void onPostExecute(Integer bytes) {	 	        	
        	myProgressDialog.dismiss();
	        handler.sendEmptyMessage(0);	 	    
	        }
	 
        @Override
        protected Integer doInBackground(String... params) {
        	
        	int counter = 0, i, j;
        	int counter_e = 0;
        	String c_c, r;
        	
	        id_comprobar = params[0];
	        combinacion_comprobar = params[1];
	        
	        premio="0.0";
	        
	        try
            {
	  
            	 BonolotoParser saxparser=new BonolotoParser(link, juego);
                 ArrayList<String> noticias = new ArrayList<String>();             
                            	   
        	     noticias = saxparser.parse();       	     

        	     error=true;
        	    	 if(noticias.size()>16)
        	    	 {
        	    		 error=false;
        	    			 String[] resultado={noticias.get(0),noticias.get(1),noticias.get(2),noticias.get(3),noticias.get(4),noticias.get(5),noticias.get(6)};
        	    			 String[] soles={noticias.get(7)};
           	    		     // Removing "   R:" leaves the seven numbers in tokens 0 to 6 and the
           	    		     // extra in token 7.
           	    		     String[] comb_r=(combinacion_comprobar.replace("   R:","")).split(" ");

        	    			 for (i=0 ; i<1 ; i++)for(j=0 ; j<1 ; j++){		  			 
      	        				 if(soles[i].equals(comb_r[j+7])){counter_e++;}			     	        		 
      	        			 }
        	    						 
        	    			 for (i=0 ; i<7 ; i++)for(j=0 ; j<7 ; j++){		  			 
    	        				 if(comb_r[i].equals(resultado[j]))counter++;	     	        		 
    	        			 }     
        	    			 c_c=""+counter;
        	    			 r=""+counter_e;
        	    			 
        	    			 // Element 7 pays only when fewer than four numbers match. Counts of 0
        	    			 // to 3 without it keep "0.0".
        	    			 if(c_c.equals("7"))premio=(noticias.get(9).replace(".", "")).replace(",", ".");
        	    			 else if(c_c.equals("6"))premio=(noticias.get(11).replace(".", "")).replace(",", ".");
        	    			 else if(c_c.equals("5"))premio=(noticias.get(13).replace(".", "")).replace(",", ".");
        	    			 else if(c_c.equals("4"))premio=(noticias.get(15).replace(".", "")).replace(",", ".");
        	    			 else if(r.equals("1"))premio=(noticias.get(17).replace(".", "")).replace(",", ".");
        	    	 }
        	    	 
          	   }catch (Exception e)
               {
            	   error=true;
               }
	     
	        return null;
 
        }
	}

}
