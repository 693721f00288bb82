/*
 * Fetches lottery results as XML over an HTTP form POST and flattens selected attributes and text
 * into a list of strings. parse() opens the stream through getInputStream(), whose request sends
 * the game in juego and, unless url is "no", a fecha field; it then walks the document with a pull
 * parser. The returned list is positional, so callers must know which tags produced which entries
 * and in what order.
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

public class LoteriaParser {

	private String url;
	private String juego;

	public LoteriaParser(String url, String juego) {
		try {
			this.url = url;
			this.juego = juego;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public ArrayList<String> parse() {
		ArrayList<String> noticias = null;

		XmlPullParser parser = Xml.newPullParser();

		try {
			// A null encoding lets the pull parser detect it from the XML itself.
			parser.setInput(this.getInputStream(), null);

			int evento = parser.getEventType();
			String etiqueta;
			String noticiaActual;

			while (evento != XmlPullParser.END_DOCUMENT) {
				switch (evento) {
				case XmlPullParser.START_DOCUMENT:
					noticias = new ArrayList<String>();
					break;
				case XmlPullParser.START_TAG:
					etiqueta = parser.getName();
					if (etiqueta.equals("Resultado")) {
						// Only the second attribute of each Resultado is kept.
						noticiaActual = parser.getAttributeValue(1);
						noticias.add(noticiaActual);
					} else if (etiqueta.equals("Premio")) {
						// A Premio contributes three entries, in attribute order 0, 2, 1, and only
						// when it has at least three attributes; with fewer it adds nothing, so
						// entries stay in groups of three.
						if (parser.getAttributeCount() > 2) {
							noticiaActual = parser.getAttributeValue(0);
							noticias.add(noticiaActual);
							noticiaActual = parser.getAttributeValue(2);
							noticias.add(noticiaActual);
							noticiaActual = parser.getAttributeValue(1);
							noticias.add(noticiaActual);
						}
					} else if (etiqueta.equals("enlace")) {
						// Takes the element text and strips anything shaped like a tag; the
						// non-greedy match turns "<b>12</b> 34" into "12 34".
						noticiaActual = parser.nextText().replaceAll("\\<.*?>",
								"");
						noticias.add(noticiaActual);
					}
					break;
				case XmlPullParser.END_TAG:
					etiqueta = parser.getName();
					break;
				}
				evento = parser.next();
			}
		} catch (Exception e) {
			// Any network or parse failure surfaces as an unchecked RuntimeException, so parse()
			// never returns a partial list.
			throw new RuntimeException(e);
		}
		return noticias;
	}

	private InputStream getInputStream() {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost;
			httpPost = new HttpPost("https://lotoluck.com/utils/lotoluck_en_xml.php");

			HttpResponse httpResponse;

			List<NameValuePair> nameValuePairs;

			// Sin fecha ("no") se pide el último sorteo del juego
			if (url.equals("no")) {
				nameValuePairs = new ArrayList<NameValuePair>(3);

				nameValuePairs.add(new BasicNameValuePair("username",
						"YOUR_USERNAME"));
				nameValuePairs.add(new BasicNameValuePair("password",
						"YOUR_PASSWORD"));
				nameValuePairs.add(new BasicNameValuePair("juego", juego));
			} else {
				nameValuePairs = new ArrayList<NameValuePair>(4);

				nameValuePairs.add(new BasicNameValuePair("username",
						"YOUR_USERNAME"));
				nameValuePairs.add(new BasicNameValuePair("password",
						"YOUR_PASSWORD"));
				nameValuePairs.add(new BasicNameValuePair("juego", juego));
				nameValuePairs.add(new BasicNameValuePair("fecha", url));
			}
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();

			return httpEntity.getContent();

		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
