/*
 * Shows the admon layout, loads a banner into its AdView and turns on the action bar's up arrow,
 * which onOptionsItemSelected handles by finishing.
 */
package com.torralix.android.loterias;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Pantalla de administración: el layout admon con su zona de mapa y el banner; la flecha de la
 * barra cierra la pantalla.
 */
public class admon extends Activity
{
	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admon);
		adView = (AdView)this.findViewById(R.id.adView);
		// A plain request from the default builder, with no extra settings.
		adView.loadAd(new AdRequest.Builder().build());
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			this.finish();
			return true;
		default:
			// Any other item goes to the superclass.
			return super.onOptionsItemSelected(item);
		}
	}
}
