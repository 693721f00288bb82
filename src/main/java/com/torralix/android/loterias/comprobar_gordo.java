/*
 * Shows a fixed results-checking page in a WebView with JavaScript enabled and a custom user-agent
 * string; newInstance just calls the empty constructor.
 */
package com.torralix.android.loterias;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class comprobar_gordo extends Fragment {
    WebView browser;
	
	public static comprobar_gordo newInstance() {
		comprobar_gordo pageFragment = new comprobar_gordo();

		return pageFragment;
	}
	
	public comprobar_gordo() {}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comprobar_gordo, container, false);
		
		browser = (WebView) view.findViewById(R.id.browser);                      
        // Replaces the default user-agent with the literal string "Chrome".
        browser.getSettings().setUserAgentString("Chrome");
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setWebViewClient(new Callback()); // Keeps navigation inside the WebView
        browser.loadUrl("http://www.buscarloteria.com/movil/comprobar-loteria-navidad-movil.php");
		
		return view;
	}
	
	class Callback extends WebViewClient { 
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the requested address itself rather than
            // passing it to another app.
            return (false);
        }
    }
}
