/*
 * Orders Sorteo objects by their getFechast() strings in descending lexicographic order, so the
 * greater string comes first and equal strings tie.
 */
package com.torralix.android.loterias;

import java.util.Comparator;

class FechaComparator implements Comparator {
    public int compare(Object emp1, Object emp2) {
    	String emp1Name = ((Sorteo) emp1).getFechast();
        String emp2Name = ((Sorteo) emp2).getFechast();    
        if (emp1Name.compareTo(emp2Name) > 0)
            return -1; 
        else if (emp2Name.compareTo(emp1Name) > 0)
            return 1; 
        else
            return 0;
    }
}
