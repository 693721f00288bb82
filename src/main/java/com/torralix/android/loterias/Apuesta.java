/*
 * Plain data holder for one row of the table managed by ApuestaDBAdapter, with one string field
 * per column. id maps to _id and the remaining twelve fields map to juego through resc. All
 * values, including amounts and flags, are kept as text and never parsed here. The only
 * constructor leaves every field null until its setter is called, and the id accessors are named
 * getValorId and setValorId rather than following the field name.
 */
package com.torralix.android.loterias;

public class Apuesta {
	/**
	 * The row id held as text, so a row with _id 5 is carried here as "5".
	 */
	private String id;
	private String Juego;
	private String Mes;
	private String Ano;
	private String Fecha;
	private String Combinacion;
	private String Precio;
	private String Premio;
	private String Semanal;
	/**
	 * Resu through Resc mirror the resu, resd, rest and resc columns. In the stored rows, resd
	 * holds the '0' or '1' value that ApuestaDBAdapter filters on, and resu is the key its list
	 * queries sort by.
	 */
	private String Resu;
	private String Resd;
	private String Rest;
	private String Resc;
	
	/**
	 * Creates an empty instance; callers fill it field by field through the setters.
	 */
	public Apuesta() 
    { 
        // Constructor vacio por defecto 
    } 


    public String getValorId() 
    { 
        return id; 
    } 
    public String getJuego() 
    { 
        return Juego; 
    } 
    public String getMes() 
    { 
        return Mes; 
    } 
    public String getAno() 
    { 
        return Ano; 
    } 
    public String getFecha() 
    { 
        return Fecha; 
    } 
    public String getCombinacion() 
    { 
        return Combinacion; 
    } 
    public String getPrecio() 
    { 
        return Precio; 
    } 
    public String getPremio() 
    { 
        return Premio; 
    } 
    public String getSemanal() 
    { 
        return Semanal; 
    } 
    public String getResu() 
    { 
        return Resu; 
    } 
    
    public String getResd() 
    { 
        return Resd; 
    } 
    public String getRest() 
    { 
        return Rest; 
    } 
    public String getResc() 
    { 
        return Resc; 
    } 
    public void setValorId(String id) 
    { 
        this.id = id; 
    } 
    
    public void setJuego(String Juego) 
    { 
        this.Juego = Juego; 
    } 
    public void setMes(String Mes) 
    { 
        this.Mes = Mes; 
    } 
    public void setAno(String Ano) 
    { 
        this.Ano = Ano; 
    } 
    
    public void setFecha(String Fecha) 
    { 
        this.Fecha = Fecha; 
    } 
    public void setCombinacion(String Combinacion) 
    { 
        this.Combinacion = Combinacion; 
    } 
    public void setPrecio(String Precio) 
    { 
        this.Precio = Precio; 
    }
    
    public void setPremio(String Premio) 
    { 
        this.Premio = Premio; 
    }
    public void setSemanal(String Semanal) 
    { 
        this.Semanal = Semanal; 
    }
    public void setResu(String Resu) 
    { 
        this.Resu = Resu; 
    }
    public void setResd(String Resd) 
    { 
        this.Resd = Resd; 
    } 
       
    public void setRest(String Rest) 
    { 
        this.Rest = Rest; 
    }
    
    public void setResc(String Resc) 
    { 
        this.Resc = Resc; 
    }
}
