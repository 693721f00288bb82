/*
 * Shows a draw's results inside a fragment, using the same layout and the host activity's intent
 * extras. onCreateView splits the "fecha" extra into parte_fecha and replaces a leading "dia" with
 * the Spanish weekday. It then stores the date as yyyyMMdd in link and "18" in juego, and starts
 * muestraTodos, which passes both to BonolotoParser on a background thread. handler then reads the
 * parsed list by position: entries 0–5 form the result line, 6–15 the five prize rows, and 16 the
 * link label. A calendar pick (result code 4) writes the new date into parte_fecha and hands a
 * rebuilt "fecha" extra to the host futbol activity's refreshInfo.
 */
package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.Calendar;

public class detalles_quinigol_2 extends Fragment{
	String link,juego,id,s_nombre,s_fecha,tipo,dia,prim,id_original,parte_fecha[];
	ListView premios_list;	
	TextView nombre;
	TextView fecha;
	TextView primer;
	TextView linkL;
	ImageView siguiente;
	ImageView logo;
	PremiosAdapter m_adapter;
	ArrayList<String> premios;
	ProgressDialog myProgressDialog = null;
	boolean error=false;
	/**
	 * The parser replaces this list as a whole on the background thread, and it is read only in
	 * handler after onPostExecute.
	 */
	ArrayList<String> noticias = new ArrayList<String>();
	
	/**
	 * No arguments are set; all state comes from the host activity's intent.
	 */
	public static detalles_quinigol_2 newInstance() {
		detalles_quinigol_2 pageFragment = new detalles_quinigol_2();
		return pageFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
        
        GoogleAnalyticsTracker tracker= GoogleAnalyticsTracker.getInstance();
        tracker.start("UA-00000000-0", 30, getActivity());
        tracker.trackPageView("/Det_Quinigol");
        
        View view = inflater.inflate(R.layout.detalles_quinigol,container, false);  
        
        linkL = (TextView) view.findViewById(R.id.tvLink);
        // The label text is underlined here and later replaced by entry 16 of the parsed list. Its
        // click always opens the fixed URL through ACTION_VIEW.
        SpannableString content = new SpannableString(getText(R.string.link));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        linkL.setText(content);
        linkL.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,
	                    Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=6&user=AFFILIATE_ID&mod=xml"));
	            startActivity(marketIntent);
			}
        });
	    
        nombre = (TextView) view.findViewById(R.id.tvNombreSorteo);
        fecha = (TextView) view.findViewById(R.id.tvFechaSorteo);
        primer = (TextView) view.findViewById(R.id.resultados);
        siguiente = (ImageView) view.findViewById(R.id.BtnSig);
        logo = (ImageView) view.findViewById(R.id.logo);
        premios = new ArrayList<String>();
		premios_list = (ListView)view.findViewById(R.id.list_premios);
        id=getActivity().getIntent().getExtras().getString("id");
		id_original=id;
		tipo = getActivity().getIntent().getExtras().getString("tipo");
	    parte_fecha = getActivity().getIntent().getExtras().getString("fecha").split(" |-");
	    if(parte_fecha[1].length()==1) parte_fecha[1]="0"+parte_fecha[1];
	    if(parte_fecha[2].length()==1) parte_fecha[2]="0"+parte_fecha[2];
	    // Date parts are joined with no separators, so "dia 5-3-2011" gives "20110305".
	    String fecha_trans = parte_fecha[3]+parte_fecha[2]+parte_fecha[1];  	
	    
	    // Only the literal token "dia" is replaced; any other first word is kept as passed in.
	    if(parte_fecha[0].equals("dia")){
	    	Calendar calendar = Calendar.getInstance();
	    	// Calendar months are zero-based, hence the minus 1. DAY_OF_WEEK runs from 1 for
	    	// Sunday to 7 for Saturday, which matches the case order.
	    	calendar.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2]) - 1,Integer.parseInt(parte_fecha[1]));
			int i = calendar.get(Calendar.DAY_OF_WEEK);
			switch(i){
			case 1:
				parte_fecha[0]="Domingo";
				break;
			case 2:
				parte_fecha[0]="Lunes";
				break;
			case 3:
				parte_fecha[0]="Martes";
				break;
			case 4:
				parte_fecha[0]="Miércoles";
				break;
			case 5:
				parte_fecha[0]="Jueves";
				break;
			case 6:
				parte_fecha[0]="Viernes";
				break;
			case 7:
				parte_fecha[0]="Sábado";
				break;
			}
	    }
	    link=fecha_trans;
		juego="18";
			
		logo.setImageResource(R.drawable.qg);	
		
		myProgressDialog = ProgressDialog.show(getActivity(),"Cargando", "Obteniendo datos...", true);
		(new muestraTodos()).execute();
		
		// As in the activity, the adapter is set before onPostExecute can run, because
		// onPostExecute only runs on the UI thread after this method returns.
		m_adapter = new PremiosAdapter(getActivity(),R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
	    
	    siguiente.setOnClickListener(new View.OnClickListener() {
	    	    	
	    	public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SimpleCalendarViewActivity.class);
		        startActivityForResult(intent, 0);			
			}
		});
	    return view;
	}
		
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        	if(resultCode==4){	  
	            String [] parte_fecha2 = data.getExtras().getString("fecha").split("-");
	            if(parte_fecha2[0].length()==1) parte_fecha2[0]="0"+parte_fecha2[0];
	            if(parte_fecha2[1].length()==1) parte_fecha2[1]="0"+parte_fecha2[1];
	            // The picked day-month-year, for example "5-3-2011", becomes "20110305".
	            String fecha_trans = parte_fecha2[2]+parte_fecha2[1]+parte_fecha2[0];  	
	    		
	    		// Writing day, month and year into indices 1–3 lets the weekday lookup below and
	    		// handler's date line use the picked date.
	    		parte_fecha[1] = parte_fecha2[0];
	    		parte_fecha[2] = parte_fecha2[1];
	    		parte_fecha[3] = parte_fecha2[2];
	    		
	    		Calendar calendar = Calendar.getInstance();                                                                                                       
                calendar.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2]) - 1,Integer.parseInt(parte_fecha[1]));
                int i = calendar.get(Calendar.DAY_OF_WEEK);
                switch(i){
                case 1:
                    parte_fecha[0]="Domingo";
                    break;
                case 2:
                    parte_fecha[0]="Lunes";
                    break;
                case 3:
                    parte_fecha[0]="Martes";
                    break;
                case 4:
                    parte_fecha[0]="Miércoles";
                    break;
                case 5:
                    parte_fecha[0]="Jueves";
                    break;
                case 6:
                    parte_fecha[0]="Viernes";
                    break;
                case 7:
                    parte_fecha[0]="Sábado";
                    break;
                }
                
                // The hosting activity reloads the results for the chosen date
                Bundle extras = new Bundle();
	    		// The date is rebuilt in the "weekday d-m-y" shape read from the intent, for
	    		// example "Sábado 05-03-2011".
	    		extras.putString("fecha",parte_fecha[0]+" "+parte_fecha[1]+"-"+parte_fecha[2]+"-"+parte_fecha[3]);
	    		Intent resultIntent = new Intent();
	    		extras.putString("futbol", "qgol");
	    		resultIntent.putExtras(extras);
	    		((futbol) getActivity()).refreshInfo(resultIntent);
	    		
	    		link=fecha_trans;
	    		juego="18";
        	}
	    }
	
	@Override
	public void onDestroy() {
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	private class muestraTodos extends AsyncTask<String,Float,Integer> {

		@Override
		
        protected Integer doInBackground(String... params) {
			BonolotoParser saxparser = new BonolotoParser(link,juego);
			noticias = saxparser.parse();
			
            return null;	
        }        
		
		@Override
		protected void onPostExecute(Integer result) {
			handler.sendEmptyMessage(0);
		}
	}
	
	private Handler handler = new Handler() {
		 @Override
		 public void handleMessage(Message msg) {
			 try{ 
				// The name line shows the weekday word, with its first letter capitalized.
				dia=parte_fecha[0];			
				s_nombre=dia.substring(0,1).toUpperCase() + dia.substring(1).toLowerCase();
				nombre.setText(s_nombre);
				fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);	
				// Entries 0–5 have their spaces removed and are joined with two spaces into the
				// result line.
				primer.setText(noticias.get(0).replace(" ", "")+"  "+noticias.get(1).replace(" ", "")+"  "+noticias.get(2).replace(" ", "")
						+"  "+noticias.get(3).replace(" ", "")+"  "+noticias.get(4).replace(" ", "")+"  "+noticias.get(5).replace(" ", ""));
				// Prize rows are listed from 6 hits down to 2, reading pairs from the end: entries
				// 14 and 15 for 6 hits, and so on down to entries 6 and 7 for 2 hits. Each row
				// uses the same three-part, semicolon-joined format the activity builds.
				premios.clear();
				premios.add("6 aciertos"+";"+noticias.get(14)+";"+noticias.get(15));
				premios.add("5 aciertos"+";"+noticias.get(12)+";"+noticias.get(13));
				premios.add("4 aciertos"+";"+noticias.get(10)+";"+noticias.get(11));
				premios.add("3 aciertos"+";"+noticias.get(8)+";"+noticias.get(9));
				premios.add("2 aciertos"+";"+noticias.get(6)+";"+noticias.get(7));
				SpannableString content = new SpannableString(noticias.get(16));
		        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		        linkL.setText(content);
			 }catch(Exception e){
				// A list shorter than 17 entries, or a null list, ends up here. The name and date
				// set above stay shown while the rows and the result line are cleared.
				premios.clear();
				primer.setText("");
				error=true;	
			 }
		    m_adapter.notifyDataSetChanged();
	        myProgressDialog.dismiss();
	        if(error) {
	        	Toast.makeText(getActivity(), "Sorteo no realizado o fecha errónea",Toast.LENGTH_SHORT).show(); 
	        }	       	        
	        error = false;
	    }         
	};
}
