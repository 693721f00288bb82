/*
 * Posts a form request for one game's results and reduces the returned XML to two strings per
 * Resultado tag. parse() reads the stream from getInputStream() and walks it with a pull parser,
 * ignoring every other tag, text and closing event. The list therefore holds pairs in document
 * order: an entry for attribute 2, then attributes 4 and 6 joined with a hyphen.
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

public class QuiniParser {
	/**
	 * Used only to choose the request fields: "no" sends no date, and anything else is posted as
	 * the "fecha" field.
	 */
	private String url;
	private String juego;
	
	public QuiniParser(String url, String juego) {
		try {
			this.url = url;
			this.juego = juego;
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	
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
					// The list is created on the first event, so it exists even when the response
					// has no Resultado tags, and then an empty list is returned.
					noticias = new ArrayList<String>();
					break;
				case XmlPullParser.START_TAG:
					etiqueta = parser.getName();
					if(etiqueta.equals("Resultado")) {
						noticiaActual = parser.getAttributeValue(2);
						noticias.add(noticiaActual);
						// Example: with attribute 4 "2" and attribute 6 "1" the second entry is
						// "2-1"; indexes follow the server's attribute order.
						noticiaActual = parser.getAttributeValue(4) + "-" + parser.getAttributeValue(6);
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
            // The pairs are form-encoded as the POST body, and the response content stream is
            // handed straight to the parser.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs)); 
            HttpResponse httpResponse = httpClient.execute(httpPost); 
            HttpEntity httpEntity = httpResponse.getEntity(); 

            return httpEntity.getContent();
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}

}
