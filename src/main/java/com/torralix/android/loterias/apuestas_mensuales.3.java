package com.torralix.android.loterias;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class apuestas_mensuales extends Fragment {
	
	String link="";
	boolean bloqueado=false;
	
	ProgressDialog myProgressDialog=null;
	

	//Recorre el array de apuestas y va pasando a las AsyncTask una por una la combinación y fecha para que traiga el bote ganado
	public void compruebaTodos(ArrayList<Apuesta> apuestas) {	
		int cont=0;
		int index=0;
		
		while (cont<apuestas.size()) {			
			Apuesta o = apuestas.get(cont);
			if(!this.bloqueado)
			{	
				cont++;
														
				if(o.getJuego().equals("El Gordo"))
				{																				
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];	
				
					link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.ELGR/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";	
					
					new muestraTodos().execute(o.getValorId(),o.getCombinacion());							
					
				}
				else if(o.getJuego().equals("Quiniela"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];
					
					link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.LAQU/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
					
					new muestraQuiniela().execute(o.getValorId(),o.getCombinacion());					
				}
				else if(o.getJuego().equals("Quinigol"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];
					
					link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.QGOL/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
					
					new muestraQuinigol().execute(o.getValorId(),o.getCombinacion());						
				}
				else if(o.getJuego().equals("Quíntuple"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];
					
					link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.QUPL/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
					
					new muestraQuintuple().execute(o.getValorId(),o.getCombinacion());	
				}
				else if(o.getJuego().equals("Lototurf"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
	
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];

					link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.LOTU/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
					
					new muestraLototurf().execute(o.getValorId(),o.getCombinacion());	
				}
				else if(o.getJuego().equals("Euromillón"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
	
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];

					link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.EMIL/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
					
					if(o.getSemanal().equals("0"))	
						new muestraEuromillonSencillo().execute(o.getValorId(),o.getCombinacion());
					else
					{
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -3);
						
						
						String mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_martes=""+someDay.get(Calendar.YEAR)+"-"+mes+"-"+dia;
					
						String link2 = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.EMIL/fecha_ini."
								+fecha_martes+"/fecha_fin."+fecha_martes+"/pagina.1";
								
									
						new muestraEuromillonSemanal().execute(o.getValorId(),o.getCombinacion(), link2);
					}
				}
				else if(o.getJuego().equals("BonoLoto"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
	
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];

					link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.BONO/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
					
					if(o.getSemanal().equals("0"))	
						new muestraBonoLotoSencillo().execute(o.getValorId(),o.getCombinacion());
					else
					{
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -2);
						
						String mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_miercoles=""+someDay.get(Calendar.YEAR)+"-"+mes+"-"+dia;
					
						String link2 = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.BONO/fecha_ini."
								+fecha_miercoles+"/fecha_fin."+fecha_miercoles+"/pagina.1";
									
						someDay.add(Calendar.DATE,  -1);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_martes=""+someDay.get(Calendar.YEAR)+"-"+mes+"-"+dia;
					
						String link3 = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.BONO/fecha_ini."
								+fecha_martes+"/fecha_fin."+fecha_martes+"/pagina.1";
						
						someDay.add(Calendar.DATE,  -1);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_lunes=""+someDay.get(Calendar.YEAR)+"-"+mes+"-"+dia;
					
						String link4 = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.BONO/fecha_ini."
								+fecha_lunes+"/fecha_fin."+fecha_lunes+"/pagina.1";
											
						new muestraBonoLotoSemanal().execute(o.getValorId(),o.getCombinacion(), link2, link3, link4);	
						
					}
				}
				else if(o.getJuego().equals("Primitiva"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
	
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
					
					fecha_trans = parte_fecha[2]+"-"+parte_fecha[1]+"-"+parte_fecha[0];
					
					link = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.LAPR/fecha_ini."+fecha_trans+"/fecha_fin."+fecha_trans+"/pagina.1";
					
					if(o.getSemanal().equals("0"))	
						new muestraPrimiSencillo().execute(o.getValorId(),o.getCombinacion());
					else
					{
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -2);
						
						String mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_jueves=""+someDay.get(Calendar.YEAR)+"-"+mes+"-"+dia;
					
						String link2 = "http://www.loteriasyapuestas.es/index.php/mod.sorteos/mem.exportarSorteos/juego.LAPR/fecha_ini."
								+fecha_jueves+"/fecha_fin."+fecha_jueves+"/pagina.1";
									
						new muestraPrimitivaSemanal().execute(o.getValorId(),o.getCombinacion(), link2);	
						
					}
				}
				else if(o.getJuego().equals("Eurojackpot"))
				{	
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";	
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
									
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];	
					
					link = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_trans+"&juego=27";
					
					new muestraTodosEuroj().execute(o.getValorId(),o.getCombinacion());	
				}	
				else if(o.getJuego().equals("Super Once"))
				{					
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
									
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];	
					
					link = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_trans+"&juego=22";
									
					if(o.getSemanal().equals("0"))	
						new muestraTodosSuper().execute(o.getValorId(),o.getCombinacion(),o.getPrecio());
					else
					{
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -1);
						
						String mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_sabado=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link2 = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_sabado+"&juego=22";
										
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -2);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_viernes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link3 = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_viernes+"&juego=22";
				
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -3);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_jueves=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link4 = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_jueves+"&juego=22";
										
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -4);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_miercoles=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link5 = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_miercoles+"&juego=22";
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -5);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_martes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link6 = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_martes+"&juego=22";
																
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -6);
						
						 mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						 dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_lunes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link7 = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_lunes+"&juego=22";
										
						new muestraTodosSuperSemanal().execute(o.getValorId(),o.getCombinacion(), o.getPrecio(), link7, link6, link5, link4, link3, link2);	
										
					}
				}
				else if(o.getJuego().equals("7/39"))
				{					
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
									
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];	
					
					link = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_trans+"&juego=19";
									
					if(o.getSemanal().equals("0"))	
						new muestraTodosSTN().execute(o.getValorId(),o.getCombinacion());
					else
					{
						Calendar someDay=Calendar.getInstance();
						
						someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
						someDay.add(Calendar.DATE,  -3);
						
						String mes="";						
						
						switch (someDay.get(Calendar.MONTH)) {
						case 0:
							mes="01";
							break;
						case 1:
							mes="02";
							break;
						case 2:
							mes="03";
							break;
						case 3:
							mes="04";
							break;
						case 4:
							mes="05";
							break;
						case 5:
							mes="06";
							break;
						case 6:
							mes="07";
							break;
						case 7:
							mes="08";
							break;
						case 8:
							mes="09";
							break;
						case 9:
							mes="10";
							break;
						case 10:
							mes="11";
							break;
						case 11:
							mes="12";
							break;
	
						default:
							break;
						}
						
						String dia = someDay.get(Calendar.DAY_OF_MONTH)+"";
						
						if(dia.length()==1) dia = "0"+dia;
						
						String fecha_martes=""+someDay.get(Calendar.YEAR)+mes+dia;
					
						String link2 = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_martes+"&juego=19";
										
						new muestraTodosSTNSemanal().execute(o.getValorId(),o.getCombinacion(), link2);	
						
					}
				}
				else if(o.getJuego().equals("Cupón Once"))
				{					
					String fecha_b=o.getFecha().replace(" (Semanal)", "");
					String parte_fecha[]= fecha_b.split("/");
					String fecha_trans="";		
					
					if(parte_fecha[0].length()==1)parte_fecha[0]="0"+parte_fecha[0];
					if(parte_fecha[1].length()==1)parte_fecha[1]="0"+parte_fecha[1];
									
					fecha_trans = parte_fecha[2]+parte_fecha[1]+parte_fecha[0];			
					
					Calendar someDay=Calendar.getInstance();
					
					someDay.set(Integer.parseInt(parte_fecha[2]), Integer.parseInt(parte_fecha[1])-1, Integer.parseInt(parte_fecha[0]));
					
					int dayInNumber = someDay.get(Calendar.DAY_OF_WEEK);
										
					if(dayInNumber == 7 || dayInNumber == 1)
						link = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_trans+"&juego=12";
					else if(dayInNumber==6)link = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_trans+"&juego=11";							
					else link = "http://www.lotoluck.com/utils/lotoluck_en_xml.php?username=YOUR_USERNAME&password=YOUR_PASSWORD&fecha="+fecha_trans+"&juego=10";		
					
							
					new muestraTodosOnce().execute(o.getValorId(),o.getCombinacion());	
				}
				else
				{					
					showAlertInfo();				
				}
			}
	
			myProgressDialog.dismiss();
			index++;
		}	
		
	}
	
	/***Adaptador de ListView***/
	class ApuestaAdapter extends ArrayAdapter<Apuesta> {
		private ArrayList<Apuesta> items;
		private Context context;

		public ApuestaAdapter(Context context, int textViewResourceId, ArrayList<Apuesta> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			this.context= context;
		}
		    
	}
	
}
