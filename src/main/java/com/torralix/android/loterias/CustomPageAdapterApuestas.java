/*
 * Supplies the three pages of a ViewPager. Position 0 is apuestas_mensuales, 1 is resumen, and any
 * other position is apuestas_antiguas, each obtained through newInstance. The titles array sets
 * the page count returned by getCount and the labels returned by getTitle.
 */
package com.torralix.android.loterias;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CustomPageAdapterApuestas extends FragmentPagerAdapter implements TitleProvider {
    private String[] titles = new String[] {
			"Apuestas", 
			"Resumen",
			"Antiguas"
	};
	//Contexto
	Context context;

    public CustomPageAdapterApuestas(FragmentManager fm, Context context) 
    {
        super(fm);
		this.context = context;
		// Constructing ApuestaDBAdapter only creates its helper; no database is opened until
		// open() is called on an adapter.
		new ApuestaDBAdapter(context);
    }
    @Override
    public String getTitle(int position) 
    {
        // Positions outside 0 to 2 throw ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) 
    {
    	
		Fragment f;
		
    	// getItem is called by FragmentPagerAdapter only when the manager holds no fragment for
    	// that position yet.
    	if(position == 0) 
    	{
        	f=new apuestas_mensuales().newInstance();
   			return (f);
    	} else if(position == 1) {
    		f=new resumen();
    		f=resumen.newInstance();
       		return (f);    		
    	} else {
    		f=new apuestas_antiguas().newInstance();
    		return (f);
    	} 
    }

    @Override
    public int getCount() 
    {
        return titles.length;
    }
}
