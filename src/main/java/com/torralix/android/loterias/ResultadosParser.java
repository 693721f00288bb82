/*
 * Downloads an XML feed of lottery draw results with an HTTP POST and turns it into a list of
 * Sorteo objects. The pull-parse loop in parse() works as a small state machine: a NombreJuego
 * element starts a new draw, Fecha sets its dates, each Resultado element adds one value to a
 * shared list, and Premios turns the values gathered so far into a labelled result string. The
 * element order in the feed matters, because each step writes into the draw created by the most
 * recent NombreJuego. parse() blocks while the network request runs.
 */
package com.torralix.android.loterias;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class ResultadosParser {
	 
    private String url;
    /**
     * Values from Resultado attributes for the current draw, kept in feed order; the Premios
     * branch reads them by index and clears them, so they build up across elements until the next
     * Premios.
     */
    ArrayList<String> resultados = new ArrayList<String>();
    boolean finaliza = false;
    /**
     * The draw being built; it is replaced on each NombreJuego, and Fecha and Premios write into
     * whichever draw is current at that moment.
     */
    Sorteo sorteo;
    
    public ResultadosParser(String url) {
        try{
        this.url = url;
        }catch (Exception e) {
        	throw new RuntimeException(e);
		}
    }
 
    /**
     * Each draw is added to the list only when its Premios element is reached and its name matches
     * one of the known games; otherwise it is dropped. Any parse or network failure is rethrown as
     * a RuntimeException, so the method never returns a partial list.
     */
    public ArrayList<Sorteo> parse(){
        // The parser's first event is START_DOCUMENT, which replaces this null with an empty list
        // before any element is handled.
        ArrayList<Sorteo> noticias = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            // Passing a null encoding lets the pull parser detect the encoding from the XML
            // declaration or the bytes.
            parser.setInput(getInputStream(), null);
            int evento = parser.getEventType();
            while (evento != XmlPullParser.END_DOCUMENT){
                String etiqueta;
                switch(evento) {
                    case XmlPullParser.START_DOCUMENT:
                        noticias = new ArrayList<Sorteo>();
                        break;
                    case XmlPullParser.START_TAG:
                        etiqueta = parser.getName();
                        if (etiqueta.equals("NombreJuego")){
                        	sorteo=new Sorteo();
                            // nextText() reads the element's text and moves the parser to its end
                            // tag, so the main loop does not see that end tag separately.
                            String noticiaActual = parser.nextText();
                            sorteo.setNombre(noticiaActual);
                        } else if (etiqueta.equals("Fecha")) {
                                String noticiaActual = parser.nextText();
                                sorteo.setFechast(noticiaActual);
                                // The date text is read as fixed positions, year then month then
                                // day (yyyyMMdd), so a shorter string throws from substring and
                                // ends the whole parse.
                                String ano=noticiaActual.substring(0, 4);
                                String mes=noticiaActual.substring(4, 6);
                                String dia=noticiaActual.substring(6, 8);
                                
                                Calendar ca1 = Calendar.getInstance();
                        		// Calendar months start at zero, so the text "03" becomes 2, which
                        		// is March; the time of day is left at the current time and does
                        		// not affect the weekday.
                        		ca1.set(Integer.parseInt(ano), Integer.parseInt(mes)-1, Integer.parseInt(dia));
                        		// Calendar returns 1 for Sunday through 7 for Saturday, and the
                        		// switch below maps each of those seven values to its Spanish
                        		// weekday name.
                        		int diasem=ca1.get(Calendar.DAY_OF_WEEK);
                        		String diad="";
                        		
                        		switch (diasem) {
                        		case 1:
                        			diad="domingo";
                        			break;
                        		case 2:
                        			diad="lunes";
                        			break;
                        		case 3:
                        			diad="martes";
                        			break;
                        		case 4:
                        			diad="miércoles";
                        			break;
                        		case 5:
                        			diad="jueves";
                        			break;
                        		case 6:
                        			diad="viernes";
                        			break;
                        		case 7:
                        			diad="sábado";
                        			break;
                        		}
                        		
                        		// For example, if the feed date falls on a Friday, the text
                        		// becomes "viernes dd/mm/yyyy", using the two-digit day and month
                        		// exactly as they appear in the feed.
                        		sorteo.setFecha(diad+" "+dia+"/"+mes+"/"+ano);
   
                        }else if (etiqueta.equals("Resultado")) {
                            // Uses the second attribute by position rather than by name, so it
                            // depends on the feed's attribute order.
                            String noticiaActual = parser.getAttributeValue(1);
                            resultados.add(noticiaActual);
                        } else if (etiqueta.equals("Premios")) {
                        	// Chooses the layout by the exact game name. Each layout reads fixed
                        	// indexes, so a draw with fewer Resultado values than its layout needs
                        	// throws IndexOutOfBoundsException and stops the whole parse. A
                        	// Premios that arrives before any NombreJuego fails in the same way.
                        	if (sorteo.getNombre().equals("Bonoloto")){
                        		sorteo.setTipo("BONO");
                        		// With eight values a to h, the result is "a b c d e f   C: g   R:
                        		// h": six numbers, then the values labelled C and R.
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+" "+resultados.get(5)+"   C: "+resultados.get(6)+"   R: "+resultados.get(7));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Euromillones")){
                        		sorteo.setTipo("EMIL");
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+"   E: "+resultados.get(5)+" "+resultados.get(6));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Lototurf")){
                        		sorteo.setTipo("LOTU");
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+" "+resultados.get(5)+"   Cab: "+resultados.get(6)+"   R: "+resultados.get(7));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("La Primitiva")){
                        		sorteo.setTipo("LAPR");
                        		// This layout takes the R value from index 8 and the J value from
                        		// index 7, so the labels do not follow feed order.
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+" "+resultados.get(5)+"   C: "+resultados.get(6)+"   R: "+resultados.get(8)+"   J: "+resultados.get(7));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("El Gordo")){
                        		sorteo.setTipo("ELGR");
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+"   R: "+resultados.get(5));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("La Quiniela")){
                        		sorteo.setTipo("LAQU");
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+" "+resultados.get(5)+" "+
                        				resultados.get(6)+" "+resultados.get(7)+" "+resultados.get(8)+" "+resultados.get(9)+" "+resultados.get(10)+" "+resultados.get(11)+" "+resultados.get(12)+" "+
                        				resultados.get(13)+"  P: "+resultados.get(14));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("El Quinigol")){
                        		sorteo.setTipo("QGOL");
                        		// Spaces inside each of the six values are removed, and the values
                        		// are joined with two spaces each.
                        		sorteo.setResultado(resultados.get(0).replace(" ", "")+"  "+resultados.get(1).replace(" ", "")+"  "+resultados.get(2).replace(" ", "")+"  "+resultados.get(3).replace(" ", "")+"  "+resultados.get(4).replace(" ", "")+"  "+resultados.get(5).replace(" ", ""));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Quintuple Plus")){
                        		sorteo.setTipo("QUPL");
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+" "+resultados.get(5));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Loteria Nacional")){
                        		sorteo.setTipo("LNAC");
                        		sorteo.setResultado(resultados.get(0)+"   F: "+resultados.get(1)+"   S: "+resultados.get(2));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Ordinario")){
                        		sorteo.setTipo("Cupón Diario");
                        		sorteo.setResultado(resultados.get(0)+"   Paga: "+resultados.get(1));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Cupón Extrardinario")){
                        		sorteo.setTipo("Extraordinario");
                        		sorteo.setResultado(resultados.get(0)+"   S: "+resultados.get(1));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Cuponazo")){
                        		sorteo.setTipo("Cuponazo");
                        		sorteo.setResultado(resultados.get(0)+"   S: "+resultados.get(1));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Fin de Semana")){
                        		sorteo.setTipo("Fin de Semana");
                        		sorteo.setResultado(resultados.get(0)+"   S: "+resultados.get(1));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Eurojackpot")){
                        		sorteo.setTipo("Eurojackpot");
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+"   S: "+resultados.get(5)+" "+resultados.get(6));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("7/39")){
                        		sorteo.setTipo("7/39");
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+" "+resultados.get(5)+" "+resultados.get(6)+"   R: "+resultados.get(7));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Super Once")){
                        		sorteo.setTipo("Super Once");
                        		// Joins exactly twenty values with single spaces and adds no
                        		// labels.
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+" "+resultados.get(5)+" "+resultados.get(6)+" "+resultados.get(7)+" "+resultados.get(8)+" "+resultados.get(9)+" "+resultados.get(10)+" "+resultados.get(11)+" "+resultados.get(12)+" "+resultados.get(13)+" "+resultados.get(14)+" "+resultados.get(15)+" "+resultados.get(16)+" "+resultados.get(17)+" "+resultados.get(18)+" "+resultados.get(19));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Lotto 6/49")){
                        		sorteo.setTipo("Lotto 6/49");
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+" "+resultados.get(5)+"   R:"+resultados.get(6)+"   P: "+resultados.get(7)+"   J: "+resultados.get(8));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Trio")){
                        		sorteo.setTipo("Trio");
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2));	                              		
	                    		noticias.add(sorteo);
                        	}else if (sorteo.getNombre().equals("Super 10")){
                        		sorteo.setTipo("Super 10");
                        		// Takes twenty-one values, with the last one placed after the "D:"
                        		// label.
                        		sorteo.setResultado(resultados.get(0)+" "+resultados.get(1)+" "+resultados.get(2)+" "+resultados.get(3)+" "+resultados.get(4)+" "+resultados.get(5)+" "+resultados.get(6)+" "+resultados.get(7)+" "+resultados.get(8)+" "+resultados.get(9)+" "+resultados.get(10)+" "+resultados.get(11)+" "+resultados.get(12)+" "+resultados.get(13)+" "+resultados.get(14)+" "+resultados.get(15)+" "+resultados.get(16)+" "+resultados.get(17)+" "+resultados.get(18)+" "+resultados.get(19)+"   D:"+resultados.get(20));	                              		
	                    		noticias.add(sorteo);
                        	}
   
                        	// Clearing here makes the next draw's Resultado values start again at
                        	// index 0; this happens even when the game name matched no layout.
                        	resultados.clear();
                        	finaliza=false;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        etiqueta = parser.getName();    
                }
                // next() moves past the end tags that nextText() already consumed, so each element
                // is handled once.
                evento = parser.next();
            }
        }catch (Exception e) {
            // Wraps every checked and runtime failure, including XML errors and index errors from
            // the layouts above.
            throw new RuntimeException(e);
        }
        return noticias;
    }

 
    /**
     * Sends a form-encoded POST with two credential fields to a fixed HTTPS endpoint and returns
     * the raw response body, which the parser then reads directly. Only IOException is caught
     * here; any other failure reaches parse()'s catch block.
     */
    private InputStream getInputStream() {
        try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("https://lotoluck.com/utils/lotoluck_en_xml.php");
                List<NameValuePair> nameValuePairs;
                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("username", "YOUR_USERNAME"));
                nameValuePairs.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs)); 
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity entity = response.getEntity();
            return entity.getContent();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


}
