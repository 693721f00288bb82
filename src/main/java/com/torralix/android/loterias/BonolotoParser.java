/*
 * Posts form fields over HTTP to fetch an XML results document, then flattens chosen parts of it
 * into one ordered list of strings. The constructor only stores the date value and game code.
 * parse() pulls the response from getInputStream() and walks the pull-parser events, appending
 * values in document order. The list has no keys, so meaning rests on position: each Premio adds
 * two entries, each Resultado and enlace one, and Fecha none.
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

public class BonolotoParser {
	private String url;
	private String juego;
	
    public BonolotoParser(String rssUrl,String j) {
    	try {
			url=rssUrl;
			juego=j;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}  
    }
    
    /**
     * The list is created on the START_DOCUMENT event, before any tag is handled. Any network or
     * parse failure is rethrown as a RuntimeException, so a partial list is never returned.
     */
    public ArrayList<String> parse() {
    	ArrayList<String> noticias = null;
		XmlPullParser parser = Xml.newPullParser();
    	try {
			// auto-detect the encoding from the stream
			parser.setInput(this.getInputStream(), null);
			int eventType = parser.getEventType();
			String etiqueta = null;
			String noticiaActual = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
	    		switch (eventType) {
	    			case XmlPullParser.START_DOCUMENT:
	    				noticias = new ArrayList<String>();
	    				break;
	    			case XmlPullParser.START_TAG:
	    				etiqueta = parser.getName();
	    				if (etiqueta.equals("Fecha")) {
	    					// The Fecha text lands in noticiaActual but is never added to the
	    					// list. nextText also moves the parser to the closing tag.
	    					noticiaActual = parser.nextText();
	    				} else if (etiqueta.equals("Resultado")) {
		    				noticiaActual = parser.getAttributeValue(1);
		    				noticias.add(noticiaActual);
	    				} else if (etiqueta.equals("Premio")) {
	    					// Premio always yields two entries. With three or more attributes the
	    					// first is the third attribute, trimmed; with two it is "0". The
	    					// second is always the second attribute. Example: attributes (a, b, c)
	    					// give c, b; attributes (a, b) give "0", b.
	    					if (parser.getAttributeCount()>2) {
	    					   noticiaActual = parser.getAttributeValue(2).trim();		    					
	    					   noticias.add(noticiaActual);
	    					} else {
	    					   noticias.add("0");
	    					}
	    					
	    					noticiaActual = parser.getAttributeValue(1).trim();
	    					noticias.add(noticiaActual);
	    				} else if (etiqueta.equals("enlace")) {
	    					// The lazy pattern removes each span from '<' to the nearest '>', so
	    					// "<b>x</b>" becomes "x".
	    					noticiaActual = parser.nextText().replaceAll("\\<.*?>", "");
	    					noticias.add(noticiaActual);
	    				}
	    				break;
	    			case XmlPullParser.END_TAG:
	    				etiqueta = parser.getName();
	    				break;
	    		}
	    		eventType = parser.next();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return noticias;    	
    }
    
    private InputStream getInputStream() {
		try { 
			final HttpClient client = new DefaultHttpClient();
			HttpPost q = new HttpPost("https://lotoluck.com/utils/lotoluck_en_xml.php");
			final List<NameValuePair> nameValuePairs;
			// The literal "no" means no date is sent, only three fields. Any other value goes out
			// as fecha.
			if (url.equals("no")) 
			{
				nameValuePairs = new ArrayList<NameValuePair>(3);
				nameValuePairs.add(new BasicNameValuePair("username","YOUR_USERNAME"));
				nameValuePairs.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));	
				nameValuePairs.add(new BasicNameValuePair("juego", juego));				
			} else {
				nameValuePairs = new ArrayList<NameValuePair>(4);
				nameValuePairs.add(new BasicNameValuePair("username","YOUR_USERNAME"));
				nameValuePairs.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));
				nameValuePairs.add(new BasicNameValuePair("juego", juego));
				nameValuePairs.add(new BasicNameValuePair("fecha", url));
			}
				

			q.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			
			final HttpResponse response = client.execute(q);
			HttpEntity httpEntity = response.getEntity();
			// The response body stream goes straight to the parser and is not closed here.
			return httpEntity.getContent();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} 
    }
}
