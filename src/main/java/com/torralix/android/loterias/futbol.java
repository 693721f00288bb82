/*
 * Shows a paged screen with a title indicator and a banner ad, with contents chosen by the
 * launching intent. onCreate loads the ad, sets up back navigation, reads the "futbol" extra and
 * passes it to a CustomPageFutbol adapter. The adapter drives the ViewPager, which in turn drives
 * the TitlePageIndicator. refreshInfo replaces this screen with a new instance built from another
 * intent's extras.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class futbol extends FragmentActivity 
{

	private ViewPager pager;
	private Context context;
	private CustomPageFutbol pageAdapter;
	TitlePageIndicator indicator;
	AdView adView;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.futbol);
		context = this;
		adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		// Build.VERSION.SDK is a string, so it is parsed before comparing; below API 11 there is
		// no action bar, so a layout image acts as the back control.
		if(Integer.valueOf(Build.VERSION.SDK) < 11)
		{
			ImageView icono = (ImageView)findViewById(R.id.BtnSlide);
			icono.setOnClickListener( new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	            	futbol.this.finish();
	            }                
	    	});
		}
		else
		{
			android.app.ActionBar ab = getActionBar();
			ab.setDisplayHomeAsUpEnabled(true);
		}
		
		// The launching intent must carry extras with a "futbol" string, which is handed unchanged
		// to the adapter.
		String tipo = getIntent().getExtras().getString("futbol");

		pageAdapter = new CustomPageFutbol(getSupportFragmentManager(),context,tipo);
		
		TitlePageIndicator indicator = (TitlePageIndicator)findViewById(R.id.indicator);
       
        pager = (ViewPager) findViewById(R.id.viewPagerId);
        pager.setAdapter(pageAdapter);
        pager.setCurrentItem(0);
        
        // The indicator is bound only after the pager has its adapter, so both start on page 0.
        indicator.setViewPager(pager);
        indicator.setCurrentItem(0);
        
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) 
		{
			// Sent when the action bar up arrow enabled in onCreate is tapped.
			case android.R.id.home:
				futbol.this.finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Finishes first so the old screen leaves the back stack, then starts a fresh copy carrying
	 * all extras of data, which must not lack extras.
	 */
	public void refreshInfo(Intent data)
	{
		futbol.this.finish();
		Intent me = new Intent(futbol.this, futbol.class);
		me.putExtras(data.getExtras());
		startActivityForResult(me, 0);
	}
}
