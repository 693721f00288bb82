/*
 * Mutable holder for one summary row: an id plus the Juego, Totales, Precios and Premios strings,
 * each with a plain getter and setter. The id is accessed through getValorId and setValorId.
 */
package com.torralix.android.loterias;

public class ResumenRow {
	
    private String id;
    private String Juego;
    private String Totales;
    private String Precios;
    private String Premios;
    
    /**
     * Every field stays null until its setter is called.
     */
    public ResumenRow(){
    	
    };
    
    public String getValorId(){
    	return this.id;
    }

    public String getJuego(){
    	return this.Juego;
    }

    public String getTotales(){
    	return this.Totales;
    }

    public String getPrecios(){
    	return this.Precios;
    }

    public String getPremios(){
    	return this.Premios;
    }
    
    public void setValorId(String id){
    	this.id=id;
    }
    public void setJuego(String nom){
    	this.Juego=nom;
    }
    public void setTotales(String ape){
    	this.Totales=ape;
    }
    public void setPrecios(String tel){
    	this.Precios=tel;
    }
    public void setPremios(String ema){
    	this.Premios=ema;
    }
}
