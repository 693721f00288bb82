/*
 * Fetches an XML feed of lottery jackpots with an HTTP POST and turns each "bote" element into a
 * single text entry. parse() opens the stream with getInputStream() and pull-parses it. Text from
 * the juego, fecha and importe children is appended to the entry in document order, and the entry
 * is added to the result list when its bote element closes.
 */
package com.torralix.android.loterias;

import android.util.Log;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

public class RssParserPull {
	 
    private String url;
    
    public RssParserPull(String url) {
        	this.url = url;
    }
 
    /**
     * Returns one string per bote in the form game, newline, date, newline, amount, and logs each
     * entry under the tag LOT. Any failure is rethrown as a RuntimeException.
     */
    public ArrayList<String> parse(){
        ArrayList<String> noticias = null;
        XmlPullParser parser = Xml.newPullParser();
        try {
            // The response body is also logged in full under LOT before parsing begins.
            parser.setInput(getInputStream(), null);
            
            InputStream inputStream = getInputStream();
    		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
    		StringBuilder builder = new StringBuilder();
    		BufferedReader reader = new BufferedReader(inputStreamReader);
    	      for (String line = reader.readLine(); line != null; line = reader.readLine()) 
    	          builder.append(line);
    	    
    	      
    	      Log.d("LOT",builder.toString());
            
            
            int evento = parser.getEventType();
            String noticiaActual = null;
            while (evento != XmlPullParser.END_DOCUMENT){
                String etiqueta;
                switch(evento) {
                    case XmlPullParser.START_DOCUMENT:
                        noticias = new ArrayList<String>();
                        break;
                    case XmlPullParser.START_TAG:
                        etiqueta = parser.getName();
                        // An opening bote starts a new empty entry; from then on the variable is
                        // non-null, so the children handled below are only read after the first
                        // bote.
                        if (etiqueta.equals("bote")){
                            noticiaActual = "";
                        } else if (noticiaActual!=null){
                            if (etiqueta.equals("juego")) {
                                    // The game name is appended without a newline, so it comes
                                    // first only when juego is the first child; the children are
                                    // appended in whatever order the feed gives them.
                                    noticiaActual += parser.nextText();
                            } else if (etiqueta.equals("fecha")) {
                                noticiaActual += "\n" + parser.nextText();
                            } else if (etiqueta.equals("importe")) {
                                noticiaActual += "\n" + parser.nextText();
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        etiqueta = parser.getName();
                        // Adds the entry on each closing bote; any child elements between one
                        // bote's end and the next bote's start are appended to the entry that was
                        // just added.
                        if (etiqueta.equals("bote") && noticiaActual != null){
                            noticias.add(noticiaActual);
                            Log.d("LOT", noticiaActual);
                        }
                }
                evento = parser.next();
            }
        }catch (Exception e) {
            throw new RuntimeException(e);
        }
        return noticias;
    }

 
    /**
     * Posts two form fields to a fixed HTTPS endpoint and returns the response body stream. The
     * url field must not be null, because equals is called on it; both branches of that check
     * build the same two fields.
     */
    private InputStream getInputStream() {
        try {
            	HttpClient httpClient;
            	HttpPost httpPost;
            	
                httpClient = new DefaultHttpClient();
                httpPost = new HttpPost("https://lotoluck.com/utils/lotoluck_botes_xml.php");
                List<NameValuePair> nameValuePairs;
                if (url.equals("no")){
                    nameValuePairs = new ArrayList<NameValuePair>(2);
                    nameValuePairs.add(new BasicNameValuePair("username", "YOUR_USERNAME"));
                    nameValuePairs.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));
                }else{
                    nameValuePairs = new ArrayList<NameValuePair>(2);
                    nameValuePairs.add(new BasicNameValuePair("username", "YOUR_USERNAME"));
                    nameValuePairs.add(new BasicNameValuePair("password", "YOUR_PASSWORD"));
                }
                // Execute HTTP Post Request
                
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs)); 
                HttpResponse response;
                response = httpClient.execute(httpPost);
                HttpEntity entity;
                entity = response.getEntity();
	            
                return entity.getContent();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
