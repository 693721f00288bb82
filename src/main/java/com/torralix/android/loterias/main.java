/*
 * Hosts the start screen. On creation it starts the alarm service, removes the app's
 * notifications, loads a banner and an interstitial ad, starts analytics and fills a ViewPager
 * with its TitlePageIndicator. The platform level picks one of two menus: below API 11, a
 * PopupWindow toggled by the BtnAdd image; otherwise, the options menu handled in
 * onOptionsItemSelected. Both menus open the same screens, contact composer and share chooser. The
 * interstitial that onPause may show is created and loaded in onCreate, so onCreate must run
 * first.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class main extends FragmentActivity 
{
	/**
	 * Tracks whether the pre-API-11 popup is showing. BtnAdd reads it to choose between showing
	 * and dismissing, and every popup entry resets it to false after dismissing, so the next tap
	 * reopens the menu.
	 */
	boolean isPopupOpened = false;
    TitlePageIndicator indicator;
	AdView adView;
	private CustomPageAdapter pageAdapter;
	private CustomPageAdapterOnce pageAdapterOnce;
	private ViewPager pager; 
	private ViewPager pager2;
	// Settings 
	boolean superonceAlarm = false;
	boolean diarioAlarm = false;
	boolean fdsAlarm = false;
	boolean euromillonAlarm= false;
	boolean primitivaAlarm= false;
	boolean bonolotoAlarm= false;
	boolean gordoAlarm= false;
	boolean loteriaAlarm= false;
	boolean stnAlarm= false;
	boolean eurojackpotAlarm= false;	
	boolean cuponazoAlarm= false;
	GoogleAnalyticsTracker tracker;
	String sorteos;
	private Context context;
	/**
	 * Created and loaded once in onCreate; it is shown only from onPause.
	 */
	private InterstitialAd interstitial;
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	    // Kept so that CustomPageAdapter receives this activity as its context.
	    context = this;
	    // Runs on every creation of this screen; if the service is already running, Android
	    // delivers another start request rather than a second instance.
	    startService(new Intent(this, alarmService.class));
	    String ns = Context.NOTIFICATION_SERVICE;
	    NotificationManager mNotificationManager = (NotificationManager)getSystemService(ns);
	    // Clears all notifications posted by this app each time the main screen is created.
	    mNotificationManager.cancelAll();
	    adView = (AdView)this.findViewById(R.id.adView);
	    // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);       
        // Set the AdListener.
        interstitial.setAdListener(new AdListener() {
          public void onAdOpened() {
        	  
          }
        });	    
	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest.Builder().build());

		tracker = GoogleAnalyticsTracker.getInstance();
		// Starts the analytics tracker with a dispatch period of 30 and records one page view per
		// creation of this screen.
		tracker.start("UA-00000000-0", 30, this);
		tracker.trackPageView("/Main");
        
	    // Build.VERSION.SDK is a string and is parsed here. Levels below 11 have no action bar, so
	    // this branch builds a popup menu that takes its place.
	    if (Integer.valueOf(android.os.Build.VERSION.SDK)<11)
	    {
	    // Menu emergente para SDK < 11
			LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();

			final View mMenuLayout=layoutInflater.inflate(R.layout.menu_popup3, null);
			// Sized to its content and anchored under BtnAdd when shown; the listeners below
			// capture it as final.
			final PopupWindow mPopupMenu = new PopupWindow(mMenuLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView botes=(TextView) mMenuLayout.findViewById(R.id.menuBotes);
			TextView apuestas=(TextView) mMenuLayout.findViewById(R.id.menuBotes0);	
			TextView contacto=(TextView) mMenuLayout.findViewById(R.id.menuBotes1);	
			TextView compartir=(TextView) mMenuLayout.findViewById(R.id.menuBotes2);	
			TextView actualizar=(TextView) mMenuLayout.findViewById(R.id.menuBotes3);	
			TextView notificaciones=(TextView) mMenuLayout.findViewById(R.id.menuBotes5);	
			botes.setOnClickListener(new OnClickListener()
			{		
				@Override
				public void onClick(View arg0)
				{
					mPopupMenu.dismiss();
					isPopupOpened=false;
					Intent me = new Intent(main.this, noticias.class);
			 	    startActivityForResult(me, 0);
				}
			});	
			notificaciones.setOnClickListener(new OnClickListener()
			{		
				@Override
				public void onClick(View arg0)
				{
					mPopupMenu.dismiss();
					isPopupOpened=false;
					Intent me = new Intent(main.this, filtro.class);
			 	    startActivityForResult(me, 0);
				}
			});				
			apuestas.setOnClickListener(new OnClickListener()
			{		
				@Override
				public void onClick(View arg0)
				{
					mPopupMenu.dismiss();
					isPopupOpened=false;
					Intent me = new Intent(main.this, apuestas.class);
			 	    startActivityForResult(me, 0);
				}
			});	
			// The refresh entry only closes the popup and starts no reload.
			actualizar.setOnClickListener(new OnClickListener()
			{		
				@Override
				public void onClick(View arg0)
				{
					mPopupMenu.dismiss();
					isPopupOpened=false;
				}
			});				
			contacto.setOnClickListener(new OnClickListener()
			{		
				@Override
				public void onClick(View arg0)
				{
					mPopupMenu.dismiss();
					isPopupOpened=false;	
					Intent i=new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					String subject="Loterías Android";
					String[] aEmailList={"contacto@loterias.example"};
					i.putExtra(Intent.EXTRA_EMAIL, aEmailList);
					i.putExtra(Intent.EXTRA_SUBJECT, subject);
					PackageManager pm=getPackageManager();
					List<ResolveInfo> matches=pm.queryIntentActivities(i, 0);
					ResolveInfo best=null;
					// Every text/plain ACTION_SEND handler is scanned. Because the loop never
					// breaks, the last one whose package ends in .gm or whose class name contains
					// gmail wins. With no match, the intent stays implicit and the system lets the
					// user pick an app.
					for (final ResolveInfo info : matches)
					{
						if (info.activityInfo.packageName.endsWith(".gm") ||
								info.activityInfo.name.toLowerCase().contains("gmail"))
							best=info;
					}
					if (best!=null)
						i.setClassName(best.activityInfo.packageName, best.activityInfo.name);
					startActivity(i);	
				}
			});		
			compartir.setOnClickListener(new OnClickListener()
			{		
				@Override
				public void onClick(View arg0)
				{
					mPopupMenu.dismiss();
					isPopupOpened=false;					
					// Share
					String cuerpo = "Has probado ya la nueva app Android de Loterías? Házlo!! Es fantástica" + "\n";
	                // Appends a store search link for this package on a new line after the
	                // invitation text.
	                cuerpo = cuerpo +  "http://market.android.com/search?q=pname:com.torralix.android.loterias";
	                Intent i = new Intent(android.content.Intent.ACTION_SEND);
	                i.setType("text/plain");
	                String sendto = "Nueva app Android: Loterías";
	                i.putExtra(Intent.EXTRA_SUBJECT, sendto );
	                i.putExtra(android.content.Intent.EXTRA_TEXT, cuerpo);
	 				// The subject string was already put into the intent, so reusing sendto
	 				// changes only the chooser title.
	 				sendto = "Compartir...";
	                startActivity(Intent.createChooser(i, sendto));
				}
			});											
			final ImageView anadir=(ImageView) this.findViewById(R.id.BtnAdd);
			anadir.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View view)
				{
					// Toggles on the flag rather than asking the PopupWindow, so the flag must
					// stay in step with every dismiss.
					if (isPopupOpened)
					{
						mPopupMenu.dismiss();
						isPopupOpened=false;
					}
					else 
					{
						mPopupMenu.showAsDropDown(anadir);
						isPopupOpened=true;
					}				
				}								
			});
	    }
	    else //Menu de acciones
	    {
	       ActionBar actionBar = getActionBar(); 
	    }
		indicator = (TitlePageIndicator)findViewById(R.id.indicator);	    
		pageAdapter = new CustomPageAdapter(getSupportFragmentManager(), context);
		// Looking up the ViewPager and TitlePageIndicator
		pager = (ViewPager)findViewById(R.id.viewPagerId);
		pager.setAdapter(pageAdapter);	    
		// Pager and indicator both start on index 1, the second page, so the highlighted title
		// matches the page shown.
		pager.setCurrentItem(1);
		indicator.setViewPager(pager);	    
		indicator.setCurrentItem(1);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.menu_princ, menu);		
		return true;
	}	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each handled item returns true to consume the selection, and unknown ids fall through to
		// the superclass. These items mirror the popup, except that menuItemBotes4 opens admon,
		// which the popup lacks, and there is no refresh entry.
		switch (item.getItemId())
		{
			case R.id.menuItemBotes5:
			{
				// Se muestra el activity de filtro de notificaciones
				Intent me5 = new Intent(getBaseContext(), filtro.class);
		 	    startActivityForResult(me5, 0);				
				return true;
			}
			case R.id.menuItemBotes1:
			{
				Intent me = new Intent(getBaseContext(), noticias.class);
		 	    startActivityForResult(me, 0);
		 	    return true;
			}		
			case R.id.menuItemBotes4:
			{
				// Se muestra el activity de administracion
				Intent me = new Intent(getBaseContext(), admon.class);
		 	    startActivityForResult(me, 0);
		 	    return true;
			}			
			case R.id.menuItemBotes0:
			{				
				// Se muestra el activity de apuestas				   		
				Intent me = new Intent(getBaseContext(), apuestas.class);
		 	    startActivityForResult(me, 0);				
				return true;
			}
			case R.id.menuItemBotes2:
			{						
				// Mail. Administration
				Intent i=new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				String subject="Loterías Android";
				String[] aEmailList={"contacto@loterias.example"};
				i.putExtra(Intent.EXTRA_EMAIL, aEmailList);
				i.putExtra(Intent.EXTRA_SUBJECT, subject);
				PackageManager pm=getPackageManager();
				// Same handler choice as the popup's contact entry: the last gmail-like match
				// wins, otherwise the system chooses.
				List<ResolveInfo> matches=pm.queryIntentActivities(i, 0);
				ResolveInfo best=null;
				for (final ResolveInfo info : matches)
				{
					if (info.activityInfo.packageName.endsWith(".gm") ||
							info.activityInfo.name.toLowerCase().contains("gmail"))
						best=info;
				}
				if (best!=null)
					i.setClassName(best.activityInfo.packageName, best.activityInfo.name);
				startActivity(i);		
				return true;
			}	
			case R.id.menuItemBotes3:
			{				
				// Share
				String cuerpo = "Has probado ya la nueva app Android de Loterías? Házlo!! Es fantástica" + "\n";
                cuerpo = cuerpo +  "http://market.android.com/search?q=pname:com.torralix.android.loterias";
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                String sendto = "Nueva app Android: Loterías";
                i.putExtra(Intent.EXTRA_SUBJECT, sendto );
                i.putExtra(android.content.Intent.EXTRA_TEXT, cuerpo);
 				sendto = "Compartir...";
                startActivity(Intent.createChooser(i, sendto));				
	            return true;
			}
			default:
			{
				return super.onOptionsItemSelected(item);
			}
		}
	}
	@Override
	public void onPause()
	{
		super.onPause();
		// Math.random() is in [0,1), so div is 0 through 9 and equals 3 on about one pause in ten.
		// For example, 0.37 gives 3.7, which truncates to 3, and the interstitial is shown.
		int div = (int) (Math.random()*10);
		if (div==3)
		{
			interstitial.show();
		}
	}
}
