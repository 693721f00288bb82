package com.torralix.android.loterias;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Define el Fragment por cada página que puede
 * mostrar el ViewPager del detalle de un partido
 *
 */
public class CustomPageFutbol extends FragmentPagerAdapter implements TitleProvider {
	
	/**
	 * Titles are indexed by page position and getCount uses their length, so adding a title needs
	 * a matching branch in getItem.
	 */
	private String[] titles = { "Resultados", "Partidos" };

	Context context;
	String tipo;
    
	/**
	 * Constructor
	 * @param fm
	 * @param context
	 */
	public CustomPageFutbol(FragmentManager fm, Context context, String tipo) {
		super(fm);
		this.context = context;
		this.tipo = tipo;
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
		if (position==0) {
			// Only "qgol" selects the quinigol detail; any other tipo falls back to quiniela. A
			// null tipo throws here.
			if (tipo.equals("qgol")) {
				fragment = new detalles_quinigol_2();
				fragment = detalles_quinigol_2.newInstance();
			} else {
				fragment = new detalles_quiniela_2();
				fragment = detalles_quiniela_2.newInstance();
			}
		} else {
			fragment = new detalles_partidos();
			fragment = detalles_partidos.newInstance();
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

}
