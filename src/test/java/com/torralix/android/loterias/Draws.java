/*
 * Builds the XML of one results-feed draw for the lottery screen tests, and a matching list of
 * placeholder prizes. Tests pass the two outputs straight into LocalServer.put, and the screens
 * then read them back through their parsers.
 */
package com.torralix.android.loterias;

/** Builds one draw element of the results feed, attributes in the order the parsers read them. */
final class Draws {
    private Draws() {
    }

    /** results: values (attr 1); prizes: {label, amount, winners} (attrs 0, 1, 2; the ONCE parser reads 1 and 3). */
    static String draw(String name, String fecha, String[] results, String[][] prizes, String enlace) {
        // The root element is lowercase sorteo, and the results are numbered from 1. For example,
        // results {"02","09"} become n="1" v="02" and n="2" v="09".
        StringBuilder s = new StringBuilder("<sorteo><NombreJuego>" + name + "</NombreJuego><Fecha>" + fecha + "</Fecha>");
        for (int i = 0; i < results.length; i++) {
            s.append("<Resultado n=\"").append(i + 1).append("\" v=\"").append(results[i]).append("\"/>");
        }
        s.append("<Premios>");
        for (String[] p : prizes) {
            // Attribute b repeats p[2], so it always carries the same value as a, the winners
            // count.
            s.append("<Premio c=\"").append(p[0]).append("\" i=\"").append(p[1]).append("\" a=\"").append(p[2])
                    .append("\" b=\"").append(p[2]).append("\"/>");
        }
        return s.append("</Premios><enlace>").append(enlace).append("</enlace></sorteo>").toString();
    }

    /**
     * Builds count prizes whose label, amount and winners grow with the index. For count 2 it
     * gives {"c0","1.000,00","0"} and {"c1","2.000,00","1"}, so row 0 of a screen reads winners 0
     * and amount 1.000,00.
     */
    static String[][] prizes(int count) {
        String[][] p = new String[count][];
        for (int i = 0; i < count; i++) {
            p[i] = new String[] {"c" + i, (i + 1) + ".000,00", String.valueOf(i)};
        }
        return p;
    }
}
