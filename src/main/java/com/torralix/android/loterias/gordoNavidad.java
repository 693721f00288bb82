/*
 * Shows a paged screen from a CustomPageGordo adapter, with a title indicator and a banner ad.
 * onCreate loads the ad, wires back and refresh controls and attaches the adapter to the ViewPager
 * and TitlePageIndicator. Below API 11, back and refresh are layout images. From API 11 on, they
 * are the action bar up arrow and the menu_act item of menu_navidad, both handled in
 * onOptionsItemSelected. Both refresh paths call refreshInfo(), which reattaches the same adapter
 * and returns to the first page. A second refreshInfo(Intent) instead restarts the whole activity
 * with new extras.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class gordoNavidad extends FragmentActivity 
{

	private ViewPager pager;
	private Context context;
	private CustomPageGordo pageAdapter;
	TitlePageIndicator indicator;
	AdView adView;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gordonavidad);
		context = this;
		adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		// The version string is parsed to an int; older devices lack getActionBar, so on-screen
		// images stand in for its controls.
		if(Integer.valueOf(Build.VERSION.SDK) < 11)
		{
			ImageView icono = (ImageView)findViewById(R.id.BtnSlide);
			ImageView img_act = (ImageView)findViewById(R.id.BtnRefresh);
	
			icono.setOnClickListener( new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	            	gordoNavidad.this.finish();
	            }                
	    	});
	
			// Gives older devices the same refresh that the menu_act item gives through the action
			// bar.
			img_act.setOnClickListener( new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	            	refreshInfo();
	            }                
	    	});
		}
		else
		{
			android.app.ActionBar ab = getActionBar();
			ab.setDisplayHomeAsUpEnabled(true);
		}

		// Unlike the football screen, no intent extras are read, so this screen can be started
		// without any.
		pageAdapter = new CustomPageGordo(getSupportFragmentManager(),context);
		
		TitlePageIndicator indicator = (TitlePageIndicator)findViewById(R.id.indicator);
       
        pager = (ViewPager) findViewById(R.id.viewPagerId);
        pager.setAdapter(pageAdapter);
        pager.setCurrentItem(0);
        
        indicator.setViewPager(pager);
        indicator.setCurrentItem(0);
        
	}
	
	/**
	 * Setting the same adapter again makes the ViewPager discard and rebuild its pages, then pager
	 * and indicator are both reset to page 0.
	 */
	public void refreshInfo()
	{
		indicator = (TitlePageIndicator)findViewById(R.id.indicator);
		
		pager = (ViewPager) findViewById(R.id.viewPagerId);
	    pager.setAdapter(pageAdapter);
	    pager.setCurrentItem(0);
	        
	    indicator.setViewPager(pager);
	    indicator.setCurrentItem(0);
	}
	
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) 
	{
	    // Inflate the menu items for use in the action bar
	    MenuInflater inflater = getMenuInflater();
	    // Inflating menu_navidad supplies the menu_act item handled below; returning true makes
	    // the menu show.
	    inflater.inflate(R.menu.menu_navidad, menu);
	    return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) 
		{
			case R.id.menu_act:
				this.refreshInfo();
				return true;
			case android.R.id.home:
				this.finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Finishes this instance and starts a new one with data's extras, request code 0; data must
	 * carry extras.
	 */
	public void refreshInfo(Intent data)
	{
		gordoNavidad.this.finish();
		Intent me = new Intent(gordoNavidad.this, gordoNavidad.class);
		me.putExtras(data.getExtras());
		startActivityForResult(me, 0);
	}


}
