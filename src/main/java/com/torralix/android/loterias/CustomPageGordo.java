package com.torralix.android.loterias;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Define el Fragment por cada página que puede
 * mostrar el ViewPager del sorteo del Gordo de Navidad
 *
 */
public class CustomPageGordo extends FragmentPagerAdapter implements TitleProvider {
	
	/**
	 * Titles are indexed by page position and getCount uses their length, so a new title needs its
	 * own branch in getItem.
	 */
	private String[] titles = { "Gordo Navidad", "Comprobrar décimos" };

	Context context;
    
	/**
	 * Constructor
	 * @param fm
	 * @param context
	 */
	public CustomPageGordo(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}
	
	@Override
	public String getTitle(int position) {
		return titles[position];
	}

	/**
	 * Obtiene el fragment en la posición indicada
	 * @param position
	 * @return
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		// Every position other than 0 yields the ticket-checking page.
		if (position==0) {
			fragment = new detalles_loteria_nav2();
			fragment = detalles_loteria_nav2.newInstance();
		} else {
			fragment = new comprobar_gordo();
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

}
