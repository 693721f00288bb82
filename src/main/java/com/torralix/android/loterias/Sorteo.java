/*
 * Holds one draw's text values as plain strings, filled one by one through setters after the empty
 * constructor. SorteosOnceParser fills Nombre, Fecha and Resultado, and SorteoAdapter reads them
 * for display. Nothing is checked or derived.
 */
package com.torralix.android.loterias;

public class Sorteo {
	
	private String id;
	private String Tipo;
	private String Nombre;
	private String Fecha;
	private String Fechast;
	private String Resultado;
	
	
	/**
	 * Every field starts as null; the adapter's ""+ concatenation would show such a field as the
	 * text null.
	 */
	public Sorteo (){}


	public String getValorId(){
		return this.id;
	}
	public String getTipo(){
		return this.Tipo;
	}
	public String getNombre(){
		return this.Nombre;
	}
	public String getFecha(){
		return this.Fecha;
	}
	public String getFechast(){
		return this.Fechast;
	}
	public String getResultado(){
		return this.Resultado;
	}


	public void setValorId(String id) {
		this.id = id;
	}


	public void setTipo(String tipo) {
		Tipo = tipo;
	}


	public void setNombre(String nombre) {
		Nombre = nombre;
	}


	public void setFecha(String fecha) {
		Fecha = fecha;
	}


	public void setFechast(String fechast) {
		Fechast = fechast;
	}


	public void setResultado(String resultado) {
		Resultado = resultado;
	}



}
