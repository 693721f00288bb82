/*
 * Downloads an XML feed from a URL and turns it into a list of Sorteo objects with a pull parser.
 * The constructor only checks the URL syntax. parse() opens the connection and walks events until
 * END_DOCUMENT. It creates a Sorteo on each tipo element, fills it from the following fecha and
 * numero elements, and adds it to the list when its serie element arrives. Any I/O or parse
 * failure is rethrown as a RuntimeException.
 */
package com.torralix.android.loterias;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SorteosOnceParser {
	// La conexión con la URL
	private URL rssUrl;
	
	/**
	 * A malformed URL fails here, at construction, wrapped in RuntimeException.
	 */
	public SorteosOnceParser(String url) {
		try {
			this.rssUrl = new URL(url);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public ArrayList<Sorteo> parse() {
		// Created on the START_DOCUMENT event, which getEventType reports right after setInput.
		ArrayList<Sorteo> noticias = null;
		
		XmlPullParser parser = Xml.newPullParser();
		
		try {
			parser.setInput(this.getInputStream(), "utf-8");
			int evento = parser.getEventType();
			Sorteo s = null;
			
			while (true) {
			       if (evento == XmlPullParser.END_DOCUMENT)
			    	   break;


			       switch (evento) {

		            case XmlPullParser.START_DOCUMENT:
		            	noticias = new ArrayList<Sorteo>();
		                break;


			            case XmlPullParser.START_TAG:
				            String etiqueta = parser.getName();
				            // tipo starts a new draw. next() moves onto the text event, and the
				            // five accent entities are replaced by their letters, so the element
				            // must hold text.
				            if (etiqueta.equals("tipo")) {
				            	s = new Sorteo();
				                parser.next();
				                s.setNombre(parser.getText().replace("&aacute;", "á").replace("&eacute;", "é").replace("&iacute;", "í").replace("&oacute;", "ó").replace("&uacute;", "ú"));
				            }
				            
			    			// fecha and numero write into the current draw, so they must follow a
			    			// tipo. Commas are dropped from the date and turned into spaces in the
			    			// number.
			    			if (etiqueta.equals("fecha")) {
			    				parser.next();
			    				s.setFecha(parser.getText().replace("&aacute;", "á").replace("&eacute;", "é").replace("&iacute", "í").replace("&oacute;", "ó").replace("&uacute;", "ú").replace(",", ""));
				            }
				            
				            if (etiqueta.equals("numero")){
				                parser.next();
				                s.setResultado(parser.getText().replace("&aacute;", "á").replace("&eacute;", "é").replace("&iacute;", "í").replace("&oacute;", "ó").replace("&uacute;", "ú").replace(",", " "));                    
				            }
				            // serie closes a draw. For the four listed names its text is appended
				            // with a prefix: number 12345 and serie 067 for Cuponazo give 12345
				            // S: 067. For other names the serie text is ignored. Only here is the
				            // draw added, so a tipo with no serie is never listed.
				            if (etiqueta.equals("serie")){
				                parser.next();
				                if(s.getNombre().equals("Fin de Semana")){
				                	s.setResultado(s.getResultado() + "  S: " + parser.getText().replace("&aacute;", "á").replace("&eacute;", "é").replace("&iacute;", "í").replace("&oacute;", "ó").replace("&uacute;", "ú"));
				                }else if(s.getNombre().equals("7/39")){
				                	s.setResultado(s.getResultado() + "  R: " + parser.getText().replace("&aacute;", "á").replace("&eacute;", "é").replace("&iacute;", "í").replace("&oacute;", "ó").replace("&uacute;", "ú"));
				                }else if(s.getNombre().equals("Cuponazo")){
				                	s.setResultado(s.getResultado() + "  S: " + parser.getText().replace("&aacute;", "á").replace("&eacute;", "é").replace("&iacute;", "í").replace("&oacute;", "ó").replace("&uacute;", "ú"));
				                }else if(s.getNombre().equals("Eurojackpot")){
				                	s.setResultado(s.getResultado() + "  S: " + parser.getText().replace("&aacute;", "á").replace("&eacute;", "é").replace("&iacute;", "í").replace("&oacute;", "ó").replace("&uacute;", "ú").replace(",", " "));
				                }
				                noticias.add(s);
				            }
		                break;
			

			            case XmlPullParser.END_TAG:
			                parser.getName();
			                break;

			            default:
			                break;
			        	}
			        
					// The inner next() calls already consumed the text event, so this step moves
					// on to its end tag.
					evento = parser.next();
		
					}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return noticias;
	}
	
	/**
	 * Opens a new connection to the stored URL on each call; I/O errors become RuntimeException.
	 */
	private InputStream getInputStream() {
		try {
			return rssUrl.openConnection().getInputStream();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
