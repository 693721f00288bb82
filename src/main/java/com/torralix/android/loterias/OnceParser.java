/*
 * Posts a form request for one game's results and turns the returned XML into a flat, ordered list
 * of strings. parse() opens the response through getInputStream(), whose form fields come from the
 * two constructor values. It then walks the XML with a pull parser and appends attribute values or
 * link text for four tag names in the order they appear. Entries carry no tag label, so their
 * meaning comes only from their position in the list.
 */
package com.torralix.android.loterias;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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

public class OnceParser {
	/**
	 * Not an address: the value "no" leaves the date field out of the request, and any other value
	 * is sent as the "fecha" field.
	 */
	private String url;
	private String juego;
	
	public OnceParser(String url, String juego) {
		try {
			this.url = url;
			this.juego = juego;
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Any network or parse failure surfaces as a RuntimeException instead of a partial list, and
	 * tags other than the four matched ones add nothing.
	 */
	public ArrayList<String> parse() {
		ArrayList<String> noticias = null;
		String noticiaActual;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(getInputStream(), null);
			int evento = parser.getEventType();
			while(evento!= XmlPullParser.END_DOCUMENT) {
				String etiqueta;
				switch(evento) {
				case XmlPullParser.START_DOCUMENT:
					noticias = new ArrayList<String>();
					break;
				case XmlPullParser.START_TAG:
					etiqueta = parser.getName();
					if(etiqueta.equals("Resultado")) {
						// Attributes are read by index, so this relies on the server's attribute
						// order; a Resultado adds its second attribute.
						noticiaActual = parser.getAttributeValue(1);
						noticias.add(noticiaActual);
					}
					else if(etiqueta.equals("Premio")) {
						// Example: a Premio with five attributes adds two entries, attributes 1
						// and 3, while one with three or fewer adds only attribute 0.
						if(parser.getAttributeCount() > 3) {
							noticiaActual = parser.getAttributeValue(1);
							noticias.add(noticiaActual);
							noticiaActual = parser.getAttributeValue(3);
							noticias.add(noticiaActual);
						}
						else {
							noticiaActual = parser.getAttributeValue(0);
							noticias.add(noticiaActual);
						}
					}
					else if(etiqueta.equals("Numero")) {
						noticiaActual = parser.getAttributeValue(0);
						noticias.add(noticiaActual);
						noticiaActual = parser.getAttributeValue(1);
						noticias.add(noticiaActual);
					}
					else if(etiqueta.equals("enlace")) {
						// nextText() leaves the parser on the closing enlace tag, and the regex
						// below is non-greedy, so "<b>x</b>y" becomes "xy".
						noticiaActual = parser.nextText();
						// strip any HTML tags from the link text
						noticiaActual = noticiaActual.replaceAll("\\<.*?>","");
						noticias.add(noticiaActual);
					}
					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					etiqueta = parser.getName();
					break;
				}  
				evento = parser.next();
			}
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
		return noticias;
	}

	private InputStream getInputStream() {
		try {
			HttpClient httpClient = new DefaultHttpClient(); 
            HttpPost httpPost = new HttpPost("https://lotoluck.com/utils/lotoluck_en_xml.php"); 
            List<NameValuePair> nameValuePairs; 
            if(url.equals("no")){
	            nameValuePairs = new ArrayList<NameValuePair>(3); 
	            nameValuePairs.add(new BasicNameValuePair("username", "YOUR_USERNAME")); 
	            nameValuePairs.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));
	            nameValuePairs.add(new BasicNameValuePair("juego", juego));
            }
            else{
            	 nameValuePairs = new ArrayList<NameValuePair>(4); 
		         nameValuePairs.add(new BasicNameValuePair("username", "YOUR_USERNAME")); 
		         nameValuePairs.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));
		         nameValuePairs.add(new BasicNameValuePair("juego", juego));
		         nameValuePairs.add(new BasicNameValuePair("fecha", url));
            }
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs)); 
            HttpResponse httpResponse = httpClient.execute(httpPost); 
            HttpEntity httpEntity = httpResponse.getEntity(); 

            return httpEntity.getContent();
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}

}
