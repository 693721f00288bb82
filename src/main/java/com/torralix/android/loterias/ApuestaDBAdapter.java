/*
 * Wraps one SQLite database holding a single table; each row stores twelve not-null text columns
 * plus an autoincrement _id. The constructor only creates the SQLiteOpenHelper. open() must run
 * before any query or write, since every method uses the db field that open() fills, and close()
 * releases it through the helper. Writes go through ContentValues, and reads return cursors
 * already moved to their first row. The resd column acts as a flag: getApuestasMes returns rows
 * holding '0', getApuestasAnt returns those holding '1', and setArchivada switches it.
 */
package com.torralix.android.loterias;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ApuestaDBAdapter {
	
	/**
	 * Column names used by every query below. They must match the names in the create statement,
	 * where _id is the integer primary key.
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_JUEGO = "juego";
	public static final String KEY_FECHA = "fecha";
	public static final String KEY_MES = "mes";
	public static final String KEY_ANO = "ano";	
	public static final String KEY_COMB = "combinacion";	
	public static final String KEY_PRECIO = "precio";
	public static final String KEY_PREMIO = "premio";
	public static final String KEY_SEMANAL = "semanal";
	public static final String KEY_RESU = "resu";
	public static final String KEY_RESD = "resd";
	public static final String KEY_REST = "rest";
	public static final String KEY_RESC = "resc";
	
    private static final String TAG = "DBAdapter";
	
	/**
	 * Raising DATABASE_VERSION makes the helper call onUpgrade on the next open, which drops the
	 * table together with all stored rows.
	 */
	private static final String DATABASE_NAME = "Apuestas";
	private static final String DATABASE_TABLE_APUESTAS = "tabla";
	private static final int DATABASE_VERSION = 1;
	

	
	//SQL que creará la tabla de Apuestas
	private static final String DATABASE_CREATE_TABLA =
		"create table "+DATABASE_TABLE_APUESTAS+" (_id integer primary key autoincrement, "
		+ "juego text not null, fecha text not null, mes text not null, " +
		"ano text not null, combinacion text not null, precio text not null, " +
		"premio text not null, semanal text not null, resu text not null, " +
		"resd text not null, rest text not null, resc text not null" +
		");";
	

	
	private final Context context; 
    
    private DatabaseHelper DBHelper;
    /**
     * Null until open() runs; every query and write below dereferences it.
     */
    private SQLiteDatabase db;

    public ApuestaDBAdapter(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
        
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        DatabaseHelper(Context context) 
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// Runs only when the database file does not yet exist. Edits to the create statement
			// therefore do not reach installed copies unless the version is raised.
			db.execSQL(DATABASE_CREATE_TABLA);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// The table is dropped and then recreated, so an upgrade keeps no rows from the old
			// table.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_APUESTAS);
			onCreate(db);
		}    
    }    
    
    //---opens the database---
    public ApuestaDBAdapter open() throws SQLException 
    {
        // The first call creates the database or upgrades it as needed. It returns this so
        // construction and opening can be chained.
        db = DBHelper.getWritableDatabase();
        return this;
    }
    //---closes the database---    
    public void close() 
    {
        DBHelper.close();
    }
   
    public boolean deleteAll() 
    {
        // The where clause "1" is true for every row, so the whole table is emptied. The method
        // returns true whatever the row count was.
        db.delete(DATABASE_TABLE_APUESTAS, "1", null);

        return true;
    }
    /**
     * Every column is declared not null, so passing null for any argument makes the insert fail.
     * SQLiteDatabase.insert then returns -1 instead of the new row id.
     */
    public long insertApuesta(String juego, String fecha, String mes, String ano, String combinacion, String precio,String premio, String semanal, 
    		String resu, String resd, String rest, String resc) 
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_JUEGO, juego);
        initialValues.put(KEY_FECHA, fecha);
        initialValues.put(KEY_MES, mes);
        initialValues.put(KEY_ANO, ano);
        initialValues.put(KEY_COMB, combinacion);
        initialValues.put(KEY_PRECIO, precio);
        initialValues.put(KEY_PREMIO, premio);
        initialValues.put(KEY_SEMANAL, semanal);
        initialValues.put(KEY_RESU, resu);
        initialValues.put(KEY_RESD, resd);
        initialValues.put(KEY_REST, rest);
        initialValues.put(KEY_RESC, resc);  
        return db.insert(DATABASE_TABLE_APUESTAS, null, initialValues);
    }
    //----------------------------------------------------------------------
    //---actualiza una apuesta---
    public long updateApuesta(long rowId,String juego, String fecha, String mes, String ano, String combinacion, String precio,String premio, String semanal, 
    		String resu, String resd, String rest, String resc) 
    {
    	ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_JUEGO, juego);
        initialValues.put(KEY_FECHA, fecha);
        initialValues.put(KEY_MES, mes);
        initialValues.put(KEY_ANO, ano);
        initialValues.put(KEY_COMB, combinacion);
        initialValues.put(KEY_PRECIO, precio);
        initialValues.put(KEY_PREMIO, premio);
        initialValues.put(KEY_SEMANAL, semanal);
        initialValues.put(KEY_RESU, resu);
        initialValues.put(KEY_RESD, resd);
        initialValues.put(KEY_REST, rest);
        initialValues.put(KEY_RESC, resc);  
		// rowId is written into the where clause. The result is the number of rows changed, which
		// is 0 when no row has that id.
		return db.update(DATABASE_TABLE_APUESTAS, initialValues,KEY_ROWID + "=" + rowId, null);
    }
    //Obtiene los meses con apuestas
    public Cursor getMeses() throws SQLException 
    {
        // The distinct applies to mes, ano and resu together, sorted by resu descending. As a
        // result, one month and year can appear more than once if its rows differ in resu.
        Cursor mCursor =db.query(true, DATABASE_TABLE_APUESTAS, new String[] {
                KEY_MES, KEY_ANO,KEY_RESU
                },null, null, null, null, KEY_RESU+" DESC", null);
        if (mCursor != null) {
            // Positions the cursor on the first row. On an empty result moveToFirst returns false,
            // and the caller receives a cursor with no current row.
            mCursor.moveToFirst();
        }
        return mCursor;

    }    
    
    //---marca la apuesta como archivada (resd)---
    public boolean setArchivada(long rowId, int favorita) 
    {
        ContentValues args = new ContentValues();
        // An int goes into a text column. SQLite's text affinity stores it as a string such as
        // '1', which is what the '0' and '1' filters in getApuestasMes and getApuestasAnt compare
        // against.
        args.put(KEY_RESD, favorita);
        // True only when at least one row had this id.
        return db.update(DATABASE_TABLE_APUESTAS, args, KEY_ROWID + "=" + rowId, null) > 0;
    }    
    
    //---actualiza el premio de una apuesta---
    public boolean setPremio(long rowId, String premio) 
    {
        ContentValues args = new ContentValues();
        args.put(KEY_PREMIO, premio);
        return db.update(DATABASE_TABLE_APUESTAS, args, KEY_ROWID + "=" + rowId, null) > 0;
    }    
    
    //---obtiene una apuesta concreta---
    public Cursor getApuesta(long id) throws SQLException 
    {
        // Distinct has no effect here because _id is in the projection, so the result has at most
        // one row.
        Cursor mCursor =db.query(
        		true, DATABASE_TABLE_APUESTAS, 
        		new String[] {KEY_ROWID,KEY_JUEGO, KEY_FECHA,KEY_MES,KEY_ANO,KEY_COMB,KEY_PRECIO,KEY_PREMIO,KEY_SEMANAL,KEY_RESU,KEY_RESD,KEY_REST,KEY_RESC}, 
        		KEY_ROWID + "=" + id, null, 
        		null, null, null, null
        		);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }    
    
    
    //---número de apuestas por juego----
    public Cursor getApuestasResumen() throws SQLException 
    {
	    // Returns one row per juego with its number of rows, most frequent first. With an empty
	    // table the cursor is empty.
	    Cursor mCursor =db.rawQuery("SELECT juego, count(juego) as cuenta FROM tabla GROUP BY juego ORDER BY cuenta DESC" , null);
	    if (mCursor != null) 
	      mCursor.moveToFirst();        
        
        return mCursor;
    }     
    //---todos los juegos----
    public Cursor getCosteTotal() throws SQLException 
    {
	    // The query is not distinct, so every row's precio and premio are returned even when pairs
	    // repeat. With distinct, two rows with the same price and prize would collapse into one,
	    // and a caller summing them would undercount.
	    Cursor mCursor =db.query(false, DATABASE_TABLE_APUESTAS, new String[] {
                KEY_PRECIO,KEY_PREMIO
                },null, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }     
    //---un juego concreto----
    public Cursor getCosteJuego(String juego) throws SQLException 
    {
	    Cursor mCursor =db.query(false, DATABASE_TABLE_APUESTAS, new String[] {
                KEY_PRECIO,KEY_PREMIO
                },KEY_JUEGO+"= ?", new String[] {String.valueOf(juego)}, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }       
    
    //---todos los juegos----
    public Cursor getAllApuestas() throws SQLException 
    {
	    Cursor mCursor =db.query(true, DATABASE_TABLE_APUESTAS, new String[] {
                KEY_ROWID,KEY_JUEGO, KEY_FECHA,KEY_MES,KEY_ANO,KEY_COMB,KEY_PRECIO,KEY_PREMIO,KEY_SEMANAL,KEY_RESU,KEY_RESD,KEY_REST,KEY_RESC
                },null, null, null, null, KEY_RESU+" DESC", null);
	    if (mCursor != null) 
	      mCursor.moveToFirst();
	    
	    return mCursor;
    }
    
    
    //---apuestas no archivadas----
    public Cursor getApuestasMes() throws SQLException 
    {
        Cursor mCursor =db.query(true, DATABASE_TABLE_APUESTAS, new String[] {KEY_ROWID,KEY_JUEGO, KEY_FECHA,KEY_MES,KEY_ANO,KEY_COMB,KEY_PRECIO,KEY_PREMIO,KEY_SEMANAL,KEY_RESU,KEY_RESD,KEY_REST,KEY_RESC
                },KEY_RESD+"= '"+0+"'", null, null, null, KEY_RESU+" DESC", null);
        if (mCursor != null) 
          mCursor.moveToFirst();
        
        return mCursor;
    }
    
    
    //---apuestas de los juegos indicados en el filtro----
    public Cursor getApuestasComprobar(String filtro) throws SQLException 
    {
	    // filtro is appended right after IN, so it must be a parenthesised list of quoted names,
	    // e.g. "('a','b')". An empty or malformed value makes rawQuery throw.
	    Cursor mCursor =db.rawQuery("SELECT * FROM tabla WHERE juego IN"+filtro , null);
	           
        if (mCursor != null) 
    	  mCursor.moveToFirst();
        
        return mCursor;
    }      
    
    
    //---apuestas archivadas----
    public Cursor getApuestasAnt() throws SQLException 
    {
        Cursor mCursor =db.query(true, DATABASE_TABLE_APUESTAS, new String[] {KEY_ROWID,KEY_JUEGO, KEY_FECHA,KEY_MES,KEY_ANO,KEY_COMB,KEY_PRECIO,KEY_PREMIO,KEY_SEMANAL,KEY_RESU,KEY_RESD,KEY_REST,KEY_RESC
                },KEY_RESD+"= '"+1+"'", null, null, null, KEY_RESU+" DESC", null);
        if (mCursor != null) 
          mCursor.moveToFirst();
        
        return mCursor;
    }    
    
    public boolean delete(String rowId)
   	{
    	// Returns true when a row with that id was removed, false when none matched.
    	return db.delete(DATABASE_TABLE_APUESTAS, KEY_ROWID + "=?", new String[] {String.valueOf(rowId)}) > 0;
   	}    
}
