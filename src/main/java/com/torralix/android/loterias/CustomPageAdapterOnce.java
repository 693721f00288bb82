/*
 * Supplies the two pages of a ViewPager. Position 1 is an ultimos_once fragment and every other
 * position is an info fragment, each obtained through newInstance. The titles array decides the
 * page count and the labels that getTitle returns.
 */
package com.torralix.android.loterias;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CustomPageAdapterOnce extends FragmentPagerAdapter implements TitleProvider {
    private String[] titles = new String[] {
			"Info/Gestión", 
			"Últimos Sorteos"
	};
	//Contexto
	Context context;

    public CustomPageAdapterOnce(FragmentManager fm, Context context) 
    {
        super(fm);
		this.context = context;
		
    }
    @Override
    public String getTitle(int position) 
    {
        // A position other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) 
    {
		Fragment f;
    	// FragmentPagerAdapter asks for a page here only when the manager holds no fragment for
    	// it, so each page is built once.
    	if(position==1) {
    		f=new ultimos_once();
    		f=ultimos_once.newInstance();
    		return (f);
    	} else {
    		f=new info();
    		f=info.newInstance();
    		return (f);
    	}
    }

    @Override
    public int getCount() 
    {
        return titles.length;
    }
}
