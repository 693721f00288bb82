/*
 * Lets the user pick one of two draws and type a ticket number, then downloads a plain-text list
 * of the points of sale for that number and shows it in a list. A search starts from the menu
 * action, or on API levels below 11 from an on-screen image button. Either way buscaAntiguo runs a
 * muestraTodos task and binds an AdministracionAdapter over m_valores. The task parses records
 * into m_valores_ui in the background, and onPostExecute sends message 0 to handler, which copies
 * them into m_valores on the UI thread and refreshes the list.
 */
package com.torralix.android.loterias;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class buscar_resultados extends Activity {

	Spinner sorteo;
	ListView admins;
	ProgressDialog myProgressDialog = null;
	/**
	 * Filled only by the background task; never bound to a view.
	 */
	ArrayList<Administracion> m_valores_ui;	
	/**
	 * Backing list of m_adapter; it is only refilled by handler, so the adapter's data changes on
	 * the UI thread.
	 */
	ArrayList<Administracion> m_valores;	
	Administracion currentAdministracion;
	AdministracionAdapter m_adapter;
	muestraTodos tarea;
	/**
	 * Ticket number read from the numero field at search time, 0 when the field is empty.
	 */
	int num;
	String web,web2;
	EditText numero;
	ImageView search;
	ImageView icono;
	
	/**
	 * Spinner labels; position 0 selects the first draw and any other position selects the second.
	 */
	String [] oper = {"Navidad","Niño"};
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch the adapter and the views.
	 */
	private Handler handler = new Handler()				//Copia los resultados descargados a la lista visible.
	{
		@Override
		public void handleMessage(Message msg)
		{
			m_valores.clear();				
			for (int i = 0; i < m_valores_ui.size();i++)
				m_valores.add(m_valores_ui.get(i));
			m_adapter.notifyDataSetChanged();			
			// An empty result, whether from no matches or a failed download, ends in this toast.
			if (admins.getCount() == 0)
				Toast.makeText(getBaseContext(), "No disponible todavía", Toast.LENGTH_SHORT).show();	
		}
	};
	
	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buscar_resultados);
		
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();       	    
  	    tracker.start("UA-XXXXXXXX-X", 30, this);
  	    tracker.trackPageView("/Buscar");
		
		sorteo = (Spinner) findViewById(R.id.spSorteo);
		numero = (EditText) findViewById(R.id.etDecimo);		
        
        m_valores_ui = new ArrayList<Administracion>();        
		m_valores = new ArrayList<Administracion>();	
		
		ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, oper);
		adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		sorteo.setAdapter(adaptador);
		
		admins = (ListView) findViewById(R.id.lvAdministraciones);
		
		// AD
       	AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		// Build.VERSION.SDK is a string holding the API level; below 11 the layout's own image
		// buttons stand in for the action bar's back and search actions.
		if (Integer.valueOf(Build.VERSION.SDK) < 11)
		{
			search = (ImageView) findViewById(R.id.BtnSearch);
			icono=(ImageView) findViewById(R.id.BtnSlide);					
			icono.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			search.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					buscaAntiguo();
				}
			});
		}
		else
			getActionBar().setDisplayHomeAsUpEnabled(true);		
	}
	
	/**
	 * The task runs asynchronously, so the adapter is bound to m_valores before any results
	 * arrive; a new adapter is made on each search over the same list.
	 */
	public void buscaAntiguo()
	{
		tarea = new muestraTodos();
		tarea.execute();	
		m_adapter = new AdministracionAdapter(this, R.layout.row_admin, m_valores);
		admins.setAdapter(m_adapter);
	}	
	
	@Override
	protected void onDestroy() {
		// cancel(false) does not interrupt a download in progress; it does stop onPostExecute from
		// running, and removing message 0 keeps a pending copy from reaching destroyed views.
		if (tarea != null)
			tarea.cancel(false);
		handler.removeMessages(0);
		// A dialog still showing when the activity dies would leak its window.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_buscar, menu);
		return true;
	}
	
	
	private class muestraTodos extends AsyncTask<String, Float, Integer> {
		
		protected void onPreExecute() {
			// The final true makes the dialog indeterminate, with no progress value.
			myProgressDialog = ProgressDialog.show(buscar_resultados.this,
					"Cargando", "Obteniendo datos...", true);

		}

		/**
		 * The result is always null and is not read; only the message matters.
		 */
		protected void onPostExecute(Integer result) {
			myProgressDialog.dismiss();
			handler.sendEmptyMessage(0);
		}

		protected Integer doInBackground(String... paths) {

			// Cleared first so that repeated searches do not accumulate old records.
			m_valores_ui.clear();
			
			// Integer.parseInt throws NumberFormatException on text that is not a whole number.
			if (!numero.getText().toString().equals(""))
				num = Integer.parseInt(numero.getText().toString());
			else
				num = 0;			
			String sorteos = "";							
			// sorteos only chooses between web and web2 below.
			if (sorteo.getSelectedItemPosition() == 0)
				sorteos = "2012102";
			else
				sorteos = "2013002";
				
			// num is appended in plain decimal, so 123 becomes number=123 with no leading zeros.
			web = "http://www.loteriasyapuestas.es/geo-web/KmlGenerationServlet/exportPois.txt?drawId=857609102&number=" + num;
			web2 = "http://www.loteriasyapuestas.es/geo-web/KmlGenerationServlet/exportPois.txt?drawId=859109002&number=" + num;
			
			if (sorteos.equals("2012102"))
			{
				try {
					URL url = new URL(web);							
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();					
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));	
					String line = in.readLine();
					String aux;
					String[]datos;
					while (line != null)
					{
						// A terminal record gets fixed placeholder text and is followed directly
						// by its series line.
						if (line.startsWith("Nombre del receptor: Terminal"))	//Terminal normal
						{
							currentAdministracion = new Administracion();
							currentAdministracion.setDireccion("Terminal");
							currentAdministracion.setPoblacion("Cualquier punto de venta");
							currentAdministracion.setProvincia("");							
							currentAdministracion.setTelefono("");
							line = in.readLine();								//Línea de series
							aux = line;
							// The series count is the number of comma-separated items: "3,7,9"
							// gives "Series: 3"; a line without a comma, even an empty one, gives
							// "Series: 1".
							datos = aux.split(",");
							if (datos.length > 1)
								currentAdministracion.setSeries(String.valueOf("Series: "+datos.length));
							else
								currentAdministracion.setSeries("Series: 1");
							
							m_valores_ui.add(currentAdministracion);
						}	
						// Because line has already moved past a terminal header, this check does
						// not see that header a second time.
						if (line.startsWith("Nombre del receptor:"))
						{							
							currentAdministracion = new Administracion();
							
							// The next five lines come in fixed order (address, town, province,
							// phone, series); each "label: value" line is split on ':' and
							// datos[1] is kept, so a line without a colon leaves that field unset.
							line = in.readLine();	//address
							aux = line;
							datos = aux.split(":");
							if (datos.length > 1)
								currentAdministracion.setDireccion("C/"+datos[1]);	
							
							line = in.readLine();	//population
							aux = line;
							datos = aux.split(":");
							if (datos.length > 1)
								currentAdministracion.setPoblacion(datos[1]);
							
							line = in.readLine();	//state
							aux = line;
							datos = aux.split(":");
							if (datos.length > 1)
								currentAdministracion.setProvincia(datos[1]);							
							
							line = in.readLine();	//phone/Number
							aux = line;
							datos = aux.split(":");
							if (datos.length > 1)
								currentAdministracion.setTelefono(datos[1]);							
							
							line = in.readLine();
							aux = line;
							datos = aux.split(",");
							if (datos.length > 1)
								currentAdministracion.setSeries(String.valueOf("Series: "+datos.length));
							else
								currentAdministracion.setSeries("Series: 1");							
												
							m_valores_ui.add(currentAdministracion);
						}	
						// Advances once per loop pass, after any record lines consumed above.
						line = in.readLine();	
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else
			{
				try {
					// Same line-by-line parser as the first branch, run against the second draw's
					// address.
					URL url = new URL(web2);							
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();					
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));	
					String line = in.readLine();
					String aux;
					String[]datos;
					while (line != null)
					{
						if (line.startsWith("Nombre del receptor: Terminal"))	//Terminal normal
						{
							currentAdministracion = new Administracion();
							currentAdministracion.setDireccion("Terminal");
							currentAdministracion.setPoblacion("Cualquier punto de venta");
							currentAdministracion.setProvincia("");							
							currentAdministracion.setTelefono("");
							line = in.readLine();								//Línea de series
							aux = line;
							datos = aux.split(",");
							if (datos.length > 1)
								currentAdministracion.setSeries(String.valueOf("Series: "+datos.length));
							else
								currentAdministracion.setSeries("Series: 1");
							
							m_valores_ui.add(currentAdministracion);
						}	
						if (line.startsWith("Nombre del receptor:"))
						{							
							currentAdministracion = new Administracion();
							
							line = in.readLine();	//address
							aux = line;
							datos = aux.split(":");
							if (datos.length > 1)
								currentAdministracion.setDireccion("C/"+datos[1]);	
							
							line = in.readLine();	//population
							aux = line;
							datos = aux.split(":");
							if (datos.length > 1)
								currentAdministracion.setPoblacion(datos[1]);
							
							line = in.readLine();	//state
							aux = line;
							datos = aux.split(":");
							if (datos.length > 1)
								currentAdministracion.setProvincia(datos[1]);							
							
							line = in.readLine();	//phone/Number
							aux = line;
							datos = aux.split(":");
							if (datos.length > 1)
								currentAdministracion.setTelefono(datos[1]);							
							
							line = in.readLine();
							aux = line;
							datos = aux.split(",");
							if (datos.length > 1)
								currentAdministracion.setSeries(String.valueOf("Series: "+datos.length));
							else
								currentAdministracion.setSeries("Series: 1");							
							
							m_valores_ui.add(currentAdministracion);
						}	
						line = in.readLine();	
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;	
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The menu action runs the same search as the pre-11 image button, and home closes the
			// activity just as the pre-11 icon does.
			case R.id.menu_buscar:
				buscaAntiguo();
				break;
			case android.R.id.home:
				finish();
				break;				
			default:
				return super.onOptionsItemSelected(item); 
			}	
		return true; 
		}
}
