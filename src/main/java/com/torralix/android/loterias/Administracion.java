/*
 * Holds five string fields for one entry, with no validation or defaults, so each getter returns
 * null until its setter runs. AdministracionAdapter reads direccion and poblacion to build a map
 * search, and telefono to build a dial request.
 */
package com.torralix.android.loterias;

public class Administracion {
	private String direccion;
	private String poblacion;
	private String provincia;
	private String series;
	private String telefono;
	
	public String getDireccion() {
		return direccion;
	}
	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}
	public String getPoblacion() {
		return poblacion;
	}
	public void setPoblacion(String poblacion) {
		this.poblacion = poblacion;
	}
	public String getProvincia() {
		return provincia;
	}
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}	
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	public String getSeries() {
		return series;
	}
	public void setSeries(String series) {
		this.series = series;
	}		

}
