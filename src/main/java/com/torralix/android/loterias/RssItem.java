/*
 * Wraps the description text of RSS items and shortens it for display. getRssItems fetches a URL,
 * parses it into a DOM and builds one RssItem from the first text node of each item's description.
 * getTitle, which toString also uses, trims the text, cuts it down, decodes a few entities and
 * stores the result back.
 */
package com.torralix.android.loterias;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RssItem {
       private String title;

       public RssItem (String value) {
               title = value;
       }
       /**
        * Each call overwrites title with the cleaned text, so later calls work on the shortened
        * value. For example, "Bote 5 &#8364;&#46; Juega ya" is cut before Juega, decoded to "Bote
        * 5 €. ", and ends just after "€.", giving "Bote 5 €.".
        */
       public String getTitle() {
               title=title.trim();
               int index=title.indexOf("Juega");
               // index>0 skips a match at position 0, which would otherwise leave an empty string.
               if (index>0)
                       title=title.substring(0,index);
               title = title.replace("&#46;", ".");
               title = title.replace("&#8364;", "\u20ac");
               title = title.replace("&euro;", "\u20ac");
               index=title.indexOf("\u20ac.");
               if (index>0)
                       title=title.substring(0,index+2);
               
               return title;
       }

       public void setTitle(String title) {
              this.title = title;
       }

       @Override
       public String toString() {
               String result = getTitle();
               return result;
       }
      
       
       /**
        * Returns an empty list on a non-200 response, and on any exception, because exceptions are
        * only printed. Only the first total items are read: one by default, or two for one
        * particular feed URL.
        */
       public static ArrayList<RssItem> getRssItems(String url)
       {
       ArrayList<RssItem> rssItems = new ArrayList<RssItem>();
       
       try
       {
    	   URL rssUrl = new URL(url);

    	   int total=1;
    	   if (url.equals("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1311002/agregador.avisos"))
    		   total=2;
           
	 	   HttpURLConnection urlConnection = (HttpURLConnection) rssUrl.openConnection();
	 	   // getResponseCode sends the request and waits for the status, so nothing is parsed
	 	   // unless the server answers 200.
	 	   if (urlConnection.getResponseCode() == 200)
	 	   {
		 	   InputStream in = urlConnection.getInputStream();
		 
		 	  
		 	   DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		 	   DocumentBuilder db = dbf.newDocumentBuilder();
		 	   Document doc = db.parse(in);
		 	   Element docElement = doc.getDocumentElement();
		  	
		 	   //Obtener todos los nodos del tag "item".
		 	   NodeList nodeList = docElement.getElementsByTagName("item");
		   
		 	   if (nodeList.getLength() > 0)
		 	   {for (int i = 0; i < total; i++) {
				    Element entry = (Element)nodeList.item(i);
				     
		            Element _titleE = (Element)entry.getElementsByTagName("description").item(0);
			        //Obtener el valor del elemento.
		            String _title = _titleE.getFirstChild().getNodeValue() ;
		           //Añadir el item a la lista.
			        RssItem rssItem = new RssItem (_title);
			        rssItems.add(rssItem);
		 	   } }
		 	   
		 	   
	 	   }
       }
             
       catch (Exception e) {e.printStackTrace(); }
     
       return rssItems;     
       }  
}
