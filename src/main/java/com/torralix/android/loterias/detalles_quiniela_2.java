/*
 * Shows one draw's results for a chosen date inside a fragment. onCreateView reads the "id",
 * "tipo" and "fecha" extras from the host activity's intent, normalizes the date into parte_fecha
 * and a compact key in link, then starts muestraTodos. That task runs BonolotoParser with link and
 * juego "13" off the main thread and stores the result in noticias. Its onPostExecute posts to
 * handler, which fills the header, the signs line and the premios rows, then dismisses the
 * progress dialog. onActivityResult takes a new date from SimpleCalendarViewActivity, rewrites
 * parte_fecha and link, and passes the date to the host activity through refreshInfo.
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

public class detalles_quiniela_2 extends Fragment {
	ProgressDialog myProgressDialog = null;
	boolean error = false;
	TextView nombre,fecha,primer,linkL;
	ListView premios_list;
	ArrayList<String> premios;
	PremiosAdapter m_adapter;
	String link;
	/**
	 * After onCreateView this holds four parts: day word, day, month and year. Day and month are
	 * zero-padded. handler reads all four slots to build the header.
	 */
	String[] parte_fecha;
	String dia;
	String s_nombre;
	String s_fecha;
	String tipo;
	String juego;
	String id;
	String prim;
	String id_original;
	ImageView logo;
	/**
	 * The background task replaces this list. handler reads indices 0 to 27: 0–14 are the signs,
	 * 15–26 are prize value pairs, and 27 is the link text. A shorter list throws inside handler
	 * and leads to the error toast.
	 */
	ArrayList<String> noticias=new ArrayList<String>();
	ImageView siguiente;
	public static detalles_quiniela_2 newInstance()
	{
		detalles_quiniela_2 pageFragment=new detalles_quiniela_2();
		return pageFragment;
	}
	@Override 
	 public void onCreate(Bundle savedInstanceState){
	  super.onCreate(savedInstanceState);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
	    //Google Analytics
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance(); 
		tracker.start("UA-00000000-0", 30, getActivity()); 
		tracker.trackPageView("/Det_Quiniela");
        View view = inflater.inflate(R.layout.detalles_quinigol, container, false);
        linkL=(TextView)view.findViewById(R.id.tvLink);
        SpannableString content = new SpannableString(getText(R.string.link));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        linkL.setText(content);
        linkL.setOnClickListener(new View.OnClickListener() {
		 @Override
	         public void onClick(View arg0) {
		 Intent marketIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://lotoluck.com/utils/lotoluck_redirect.php?i=5&user=ExampleUser&mod=xml"));
		 startActivity(marketIntent);
		 }
		 });
		nombre=(TextView)view.findViewById(R.id.tvNombreSorteo);
		fecha=(TextView)view.findViewById(R.id.tvFechaSorteo);
		primer=(TextView)view.findViewById(R.id.resultados);
		siguiente=(ImageView)view.findViewById(R.id.BtnSig);
		logo=(ImageView)view.findViewById(R.id.logo);
		premios=new ArrayList<String>();
		premios_list=(ListView)view.findViewById(R.id.list_premios);
		id=getActivity().getIntent().getExtras().getString("id");
		id_original=id;
		tipo=getActivity().getIntent().getExtras().getString("tipo");
		// Expects "word day-month-year". Splitting on either a space or a hyphen gives index 0 the
		// word, 1 the day, 2 the month and 3 the year. A value with fewer parts throws here.
		parte_fecha=(getActivity().getIntent().getExtras().getString("fecha")).split(" |-");
		if(parte_fecha[1].length()==1)
			parte_fecha[1]="0"+parte_fecha[1];
		if(parte_fecha[2].length()==1)
			parte_fecha[2]="0"+parte_fecha[2];
		// Builds a year-month-day key. For example, day "5" and month "3" are padded to "05" and
		// "03", so the key ends in "0305".
		String fecha_trans= parte_fecha[3]+parte_fecha[2]+parte_fecha[1];
		// Only the placeholder word "dia" triggers the weekday lookup; any other word is kept as
		// given.
		if(parte_fecha[0].equals("dia"))
		{
			Calendar ca1 = Calendar.getInstance();
			// Calendar months are zero-based, hence the -1. DAY_OF_WEEK returns 1 for Sunday
			// through 7 for Saturday, which the switch maps to Spanish names.
			ca1.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2])-1,Integer.parseInt(parte_fecha[1]));
			int dia = ca1.get(Calendar.DAY_OF_WEEK);
			switch (dia) {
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
		juego="13";
		logo.setImageResource(R.drawable.lq);
		// The dialog is shown before the task starts and is dismissed only by handler or
		// onDestroy.
		myProgressDialog = ProgressDialog.show(getActivity(), "Cargando", "Obteniendo datos...",true);
		// The task reads link and juego, so both must be set before this call.
		new muestraTodos().execute();
		// Creating the adapter after execute still works because onPostExecute runs on the main
		// thread, which is busy until onCreateView returns. The adapter wraps the same premios
		// list that handler clears and refills, so notifyDataSetChanged is enough.
		m_adapter= new PremiosAdapter(getActivity(),R.layout.row_premio, premios);
		premios_list.setAdapter(m_adapter);
		siguiente.setOnClickListener(new View.OnClickListener() {
		 @Override
	         public void onClick(View arg0) {
				Intent an2=new Intent(getActivity(),SimpleCalendarViewActivity.class);
				startActivityForResult(an2, 0);
			 }
			});
		return view;
    }
    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data){ 
         super.onActivityResult(requestCode, resultCode, data);            
         // Only result code 4 is acted on. Its "fecha" extra is "day-month-year" with no day word,
         // so the indices are shifted one place compared with onCreateView.
         if(resultCode==4){                   
        	 String[] parte_fecha2=(data.getExtras().getString("fecha")).split("-");
		 	if(parte_fecha2[0].length()==1)
		 		parte_fecha2[0]="0"+parte_fecha2[0];
		 	if(parte_fecha2[1].length()==1)
		 		parte_fecha2[1]="0"+parte_fecha2[1];
			String fecha_trans= parte_fecha2[2]+parte_fecha2[1]+parte_fecha2[0];
			// Copies the picked day, month and year into slots 1 to 3 so parte_fecha keeps the
			// same layout that handler expects.
			parte_fecha[1]=parte_fecha2[0];
			parte_fecha[2]=parte_fecha2[1];
			parte_fecha[3]=parte_fecha2[2];
			Calendar ca1 = Calendar.getInstance();
			ca1.set(Integer.parseInt(parte_fecha[3]),Integer.parseInt(parte_fecha[2])-1,Integer.parseInt(parte_fecha[1]));
		    int dia = ca1.get(Calendar.DAY_OF_WEEK);
				switch (dia) {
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
	        Bundle b = new Bundle();
	     	// Rebuilds the "Weekday dd-mm-yyyy" form that onCreateView parses. The cast to futbol
	     	// throws if the fragment is hosted by any other activity.
	     	b.putString("fecha", parte_fecha[0]+" "+parte_fecha[1]+"-"+parte_fecha[2]+"-"+parte_fecha[3]);
	        Intent data2 = new Intent();
	        b.putString("futbol", "laqu");
	        data2.putExtras(b); 
	       	((futbol)getActivity()).refreshInfo(data2);
		 	// link and juego are updated here, but no task is started in this method.
		 	link=fecha_trans;
			juego="13";
         }
    }
	/**
	 * Runs on the main thread. Any exception, such as a short noticias list or an empty day word,
	 * clears premios and the signs line and sets error. The adapter refresh and dialog dismissal
	 * run in both cases, and error is reset so the next message starts clean.
	 */
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	try{
				dia=parte_fecha[0];
				// Capitalizes only the first letter, so "MARTES" becomes "Martes".
				s_nombre=dia.substring(0, 1).toUpperCase()+dia.substring(1).toLowerCase();
				nombre.setText(s_nombre);
				fecha.setText(parte_fecha[1]+"/"+parte_fecha[2]+"/"+parte_fecha[3]);
				String signos="";
				// Joins the first 14 signs with spaces and appends the 15th after "  P: ".
				for(int i=0;i<15;i++){
					  if(i==14) signos+="  P: "+noticias.get(i);
					  else signos+=noticias.get(i)+" ";}
				primer.setText(signos);
        		premios.clear();
        		// Each row is "label;value;value", built from consecutive pairs of noticias
        		// entries.
        		premios.add("Pleno al 15;"+noticias.get(15)+";"+noticias.get(16));
        		premios.add("14 aciertos;"+noticias.get(17)+";"+noticias.get(18));
        		premios.add("13 aciertos;"+noticias.get(19)+";"+noticias.get(20));
        		premios.add("12 aciertos;"+noticias.get(21)+";"+noticias.get(22));
        		premios.add("11 aciertos;"+noticias.get(23)+";"+noticias.get(24));
        		premios.add("10 aciertos;"+noticias.get(25)+";"+noticias.get(26));
        		//Pone el texto subrayado del enlace
        		SpannableString content = new SpannableString(noticias.get(27));
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                linkL.setText(content);
        	}catch(Exception e){
        		premios.clear();
        		primer.setText("");
        		error=true;
        	}
        	m_adapter.notifyDataSetChanged();
    		myProgressDialog.dismiss();
    		if(error)Toast.makeText(getActivity(), "Sorteo no realizado o fecha errónea", Toast.LENGTH_SHORT).show();
    		error=false;
        }
    };

	@Override
	public void onDestroy() {
		// Dismisses the dialog if it is still showing when the fragment is destroyed before
		// handler has run.
		if (myProgressDialog != null && myProgressDialog.isShowing())
			myProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Params and progress are unused, and the result is always null. onPostExecute only forwards
	 * completion to handler.
	 */
	private class muestraTodos extends AsyncTask<String,Float,Integer> {
		@Override
		protected void onPostExecute(Integer bytes) {
			handler.sendEmptyMessage(0);
		}
		@Override
		protected Integer doInBackground(String... params) {
			
			BonolotoParser saxparser = new BonolotoParser(link,juego);
			// Reassigns noticias from the background thread. handler reads it only after
			// onPostExecute has run.
			noticias = saxparser.parse();
	    	
				return (null);
		}
	}
}
