/*
 * Drives the bet-entry and bet-editing screens of each game through their widgets, saves with the
 * action-bar item, and then reads the stored rows back through ApuestaDBAdapter to check the exact
 * column strings each screen writes. The helpers fall into two groups. open, pick, type and date
 * fill a screen, and save finishes it. rows, only, tail and insert open and close the database on
 * each call, so every read sees what the last save committed. Each test relies on starting from an
 * empty table, which is why only() can demand exactly one row after a single save.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApuestaFormTest {

    /**
     * Without an id the intent opens an add screen; with one it also carries "id" and "resd" set
     * to "0", the extras an editing screen is opened with. setup() brings the activity up to
     * resumed, so its fields are already filled when the test reads them.
     */
    private static <T extends Activity> T open(Class<T> screen, String sorteo, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("sorteo", sorteo);
        if (id != null) {
            intent.putExtra("id", id);
            intent.putExtra("resd", "0");
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Matches by the item's text, not its position, so a test names numbers as the user sees them;
     * unknown text fails with an AssertionError instead of silently leaving the spinner on its
     * default.
     */
    private static void pick(Activity a, int spinner, String text) {
        Spinner s = a.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).toString().equals(text)) {
                s.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static String chosen(Activity a, int spinner) {
        return ((Spinner) a.findViewById(spinner)).getSelectedItem().toString();
    }

    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /**
     * Takes a month from 1 to 12 and passes month - 1 because DatePicker counts months from 0, so
     * date(a, 2011, 3, 5) sets 5 March 2011.
     */
    private static void date(Activity a, int year, int month, int day) {
        ((DatePicker) a.findViewById(R.id.dpFecha)).updateDate(year, month - 1, day);
    }

    /** Taps save in the action bar and checks the screen ends with result code 1. */
    private static void save(Activity a) {
        // Result code 1 is the code the bets list treats as a saved bet, and isFinishing shows the
        // screen closed itself rather than staying open with an error.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
    }

    /** All rows as [_id, juego, fecha, mes, ano, combinacion, precio, premio, semanal, resu, resd, rest, resc]. */
    private static List<String[]> rows() {
        ApuestaDBAdapter db = new ApuestaDBAdapter(RuntimeEnvironment.getApplication());
        db.open();
        // The do-while reads the first row before any moveToNext, so it relies on getAllApuestas
        // returning a cursor already on its first row; the count check keeps an empty table from
        // reading a row that is not there.
        Cursor c = db.getAllApuestas();
        List<String[]> rows = new ArrayList<>();
        if (c.getCount() > 0) {
            do {
                String[] row = new String[13];
                for (int i = 0; i < 13; i++) row[i] = c.getString(i);
                rows.add(row);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return rows;
    }

    private static String[] only() {
        List<String[]> rows = rows();
        // Fails when a save wrote no row or an extra one, before any column is compared.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static String[] tail(String[] row) {
        // Drops column 0, the _id, so expected arrays don't depend on the generated key; what
        // remains runs from juego to resc, twelve entries.
        return java.util.Arrays.copyOfRange(row, 1, 13);
    }

    private static long insert(String juego, String fecha, String comb, String precio, String semanal, String resu) {
        ApuestaDBAdapter db = new ApuestaDBAdapter(RuntimeEnvironment.getApplication());
        db.open();
        // Fixes mes "Marzo", ano "2011", premio "0" and the last three result columns at "0"; the
        // returned id is what an edit screen receives as its "id" extra.
        long id = db.insertApuesta(juego, fecha, "Marzo", "2011", comb, precio, "0", semanal, resu, "0", "0", "0");
        db.close();
        return id;
    }

    @Test
    public void addsBetsOfDifferentGames() {
        anadir_primi primi = open(anadir_primi.class, "Primitiva", null);
        String[] numbers = {"3", "14", "25", "36", "47", "49"};
        int[] balls = {R.id.ball1, R.id.ball2, R.id.ball3, R.id.ball4, R.id.ball5, R.id.ball6};
        for (int i = 0; i < 6; i++) pick(primi, balls[i], numbers[i]);
        pick(primi, R.id.ballr, "7");
        ((CheckBox) primi.findViewById(R.id.cbJoker)).performClick();
        // The Joker box is clicked before its field is typed, and the saved combination gains "
        // J: " plus the typed text.
        type(primi, R.id.etJoker, "1234567");
        date(primi, 2011, 3, 5);
        type(primi, R.id.etPrecio, "2.0");
        save(primi);
        // The date is stored twice: fecha as unpadded day/month/year, "5/3/2011", and resu as
        // "20110305", four-digit year then two-digit month and day, the form the list sorts on.
        assertArrayEquals(new String[] {"Primitiva", "5/3/2011", "Marzo", "2011",
            "3 14 25 36 47 49   R: 7   J: 1234567", "2.0", "0", "0", "20110305", "0", "0", "0"}, tail(only()));

        anadir_quiniela quiniela = open(anadir_quiniela.class, "Quiniela", null);
        ((RadioButton) quiniela.findViewById(R.id.rb2x)).performClick();
        ((RadioButton) quiniela.findViewById(R.id.rb32)).performClick();
        ((RadioButton) quiniela.findViewById(R.id.rb142)).performClick();
        ((RadioButton) quiniela.findViewById(R.id.rb15x)).performClick();
        // Signs not clicked keep their "1". rb2x turns the second sign to X, rb32 the third to 2,
        // rb142 the fourteenth to 2, and rb15x gives the "P: X" part, which yields "1 X 2 1 1 1 1
        // 1 1 1 1 1 1 2   P: X".
        date(quiniela, 2011, 3, 6);
        type(quiniela, R.id.etPrecio, "0.5");
        // The prize lands in the premio column as typed, "12.5".
        type(quiniela, R.id.etPremio, "12.5");
        save(quiniela);
        // getAllApuestas sorts by resu, newest first
        assertArrayEquals(new String[] {"Quiniela", "6/3/2011", "Marzo", "2011",
            "1 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", "0.5", "12.5", "0", "20110306", "0", "0", "0"}, tail(rows().get(0)));

        anadir_cupon cupon = open(anadir_cupon.class, "Cupón Once", null);
        // Number and series are typed text and are stored verbatim with their leading zeros:
        // "01234   S: 045".
        type(cupon, R.id.etDecimo, "01234");
        type(cupon, R.id.etSerie, "045");
        date(cupon, 2011, 3, 4);
        save(cupon);
        // The coupon's resu, 20110304, is the oldest of the three, so it comes last at index 2.
        List<String[]> all = rows();
        assertEquals(3, all.size());
        // no price typed: a Friday coupon costs 3.0
        assertArrayEquals(new String[] {"Cupón Once", "4/3/2011", "Marzo", "2011", "01234   S: 045", "3.0", "0", "0",
            "20110304", "0", "0", "0"}, tail(all.get(2)));
    }

    @Test
    public void editShowsTheSavedBetAndUpdatesItsRow() {
        // The "(Semanal)" suffix on fecha, together with semanal "1", is what the editor must show
        // as a checked weekly box.
        long primiId = insert("Primitiva", "5/3/2011 (Semanal)", "3 14 25 36 47 49   R: 7   J: 7654321", "4.0", "1", "20110305");
        long quinielaId = insert("Quiniela", "6/3/2011", "1 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", "0.5", "0", "20110306");

        editar_primi primi = open(editar_primi.class, "Primitiva", "" + primiId);
        assertEquals("3", chosen(primi, R.id.ball1));
        assertEquals("49", chosen(primi, R.id.ball6));
        assertEquals("7", chosen(primi, R.id.ballr));
        assertTrue(((CheckBox) primi.findViewById(R.id.cbJoker)).isChecked());
        assertEquals("7654321", ((EditText) primi.findViewById(R.id.etJoker)).getText().toString());
        assertTrue(((CheckBox) primi.findViewById(R.id.cbSemanal)).isChecked());
        DatePicker picker = primi.findViewById(R.id.dpFecha);
        // DatePicker.getMonth counts from 0, so March packs to 2011 * 10000 + 2 * 100 + 5 =
        // 20110205, not 20110305.
        assertEquals(2011 * 10000 + 2 * 100 + 5, picker.getYear() * 10000 + picker.getMonth() * 100 + picker.getDayOfMonth());
        assertEquals("4.0", ((EditText) primi.findViewById(R.id.etPrecio)).getText().toString());
        // Changing the first number and the date must rewrite both the combination, which now
        // starts "4 14", and the date columns: fecha keeps its "(Semanal)" suffix and resu becomes
        // 20110312.
        pick(primi, R.id.ball1, "4");
        date(primi, 2011, 3, 12);
        save(primi);

        editar_quiniela quiniela = open(editar_quiniela.class, "Quiniela", "" + quinielaId);
        assertTrue(((RadioButton) quiniela.findViewById(R.id.rb2x)).isChecked());
        assertTrue(((RadioButton) quiniela.findViewById(R.id.rb32)).isChecked());
        // The fourth sign is the default "1", yet rb41 is checked, so the editor restores every
        // sign and not only those that differ from "1".
        assertTrue(((RadioButton) quiniela.findViewById(R.id.rb41)).isChecked());
        assertTrue(((RadioButton) quiniela.findViewById(R.id.rb15x)).isChecked());
        assertEquals("0.5", ((EditText) quiniela.findViewById(R.id.etPrecio)).getText().toString());
        ((RadioButton) quiniela.findViewById(R.id.rb12)).performClick();
        // Clicking rb12 turned the first sign to 2, and the new prize replaces premio; every other
        // column must stay as inserted.
        type(quiniela, R.id.etPremio, "30");
        save(quiniela);

        List<String[]> all = rows();
        // There are still two rows with the same _id values, so saving from an editor updates the
        // row it opened instead of adding one; Primitiva now comes first because its resu,
        // 20110312, is the newest.
        assertEquals(2, all.size());
        assertEquals("" + primiId, all.get(0)[0]);
        assertArrayEquals(new String[] {"Primitiva", "12/3/2011 (Semanal)", "Marzo", "2011",
            "4 14 25 36 47 49   R: 7   J: 7654321", "4.0", "0", "1", "20110312", "0", "0", "0"}, tail(all.get(0)));
        assertEquals("" + quinielaId, all.get(1)[0]);
        assertArrayEquals(new String[] {"Quiniela", "6/3/2011", "Marzo", "2011",
            "2 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", "0.5", "30", "0", "20110306", "0", "0", "0"}, tail(all.get(1)));
    }

    @Test
    public void weeklyBetOffTheDrawDayShowsToastAndSavesNothing() {
        anadir_bono_primi bono = open(anadir_bono_primi.class, "BonoLoto", null);
        ((CheckBox) bono.findViewById(R.id.cbSemanal)).performClick();
        date(bono, 2011, 3, 5); // a Saturday; the weekly BonoLoto starts on Friday
        bono.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertEquals("Selecciona la fecha del sorteo del viernes", ShadowToast.getTextOfLatestToast());
        // The screen stays open and the table stays empty, so a refused weekly date writes
        // nothing.
        assertFalse(bono.isFinishing());
        assertTrue(rows().isEmpty());
    }

    // The combination formats the bet checks parse (apuestas_mensuales): labels are three spaces,
    // the label and ": "; the numbers are the spinner texts, compared with the feed's texts.

    @Test
    public void numbersWithReintegroFromTheRandomPick() {
        anadir_739 stn = open(anadir_739.class, "7/39", null);
        // A random pick makes the numbers unknowable, so the test checks only their shape: six
        // numbers each followed by a space, a seventh, then "   R: " and one digit.
        stn.findViewById(R.id.btAleatorio).performClick();
        date(stn, 2011, 3, 7);
        save(stn);
        String comb = only()[5];
        assertTrue(comb, comb.matches("(\\d{1,2} ){6}\\d{1,2}   R: \\d"));
        // the check splits on single spaces once "   R:" is gone: seven numbers, then the reintegro
        String[] parts = comb.replace("   R:", "").split(" ");
        // For example "1 2 3 4 5 6 7   R: 3" becomes "1 2 3 4 5 6 7 3", eight parts with the
        // reintegro last.
        assertEquals(8, parts.length);
        HashSet<String> distinct = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            int n = Integer.parseInt(parts[i]);
            assertTrue(n >= 1 && n <= 39);
            // Parsing and printing must give back the same text, so a padded "07" would fail; each
            // of the seven must lie between 1 and 39, and the set size checks that all of them
            // differ.
            assertEquals("" + n, parts[i]);
            distinct.add(parts[i]);
        }
        assertEquals(7, distinct.size());
    }

    @Test
    public void numbersWithStars() {
        anadir_euro euro = open(anadir_euro.class, "Euromillón", null);
        int[] balls = {R.id.ball1, R.id.ball2, R.id.ball3, R.id.ball4, R.id.ball5};
        String[] numbers = {"1", "9", "10", "33", "50"};
        for (int i = 0; i < 5; i++) pick(euro, balls[i], numbers[i]);
        pick(euro, R.id.balle1, "2");
        pick(euro, R.id.balle2, "11");
        date(euro, 2011, 3, 4);
        save(euro);
        // The numbers stay in the order picked, and the two extra balls follow "   E: ".
        assertEquals("1 9 10 33 50   E: 2 11", only()[5]);

        anadir_euroj euroj = open(anadir_euroj.class, "Eurojackpot", null);
        for (int i = 0; i < 5; i++) pick(euroj, balls[i], numbers[i]);
        pick(euroj, R.id.balle1, "3");
        pick(euroj, R.id.balle2, "8");
        date(euroj, 2011, 3, 11);
        save(euroj);
        // Eurojackpot writes the same layout under "   S: "; its resu, 20110311, is newer than the
        // Euromillón row's, so it comes first.
        assertEquals("1 9 10 33 50   S: 3 8", rows().get(0)[5]);
    }

    @Test
    public void lototurfNumbersHorseAndReintegro() {
        anadir_lototurf turf = open(anadir_lototurf.class, "Lototurf", null);
        int[] balls = {R.id.ball1, R.id.ball2, R.id.ball3, R.id.ball4, R.id.ball5, R.id.ball6};
        String[] numbers = {"2", "5", "11", "19", "28", "31"};
        for (int i = 0; i < 6; i++) pick(turf, balls[i], numbers[i]);
        pick(turf, R.id.ballcab, "12");
        pick(turf, R.id.ballr, "0");
        date(turf, 2011, 3, 6);
        save(turf);
        // The horse goes between the numbers and the reintegro under "   Cab: ", and a reintegro
        // of "0" is kept, not dropped.
        assertEquals("2 5 11 19 28 31   Cab: 12   R: 0", only()[5]);
    }

    @Test
    public void quinigolScorePairs() {
        anadir_quinigol gol = open(anadir_quinigol.class, "Quinigol", null);
        int[] ids = {R.id.p11, R.id.p12, R.id.p21, R.id.p22, R.id.p31, R.id.p32,
            R.id.p41, R.id.p42, R.id.p51, R.id.p52, R.id.p61, R.id.p62};
        String[] goals = {"1", "0", "M", "2", "0", "0", "2", "1", "1", "M", "0", "2"};
        // Each match takes its two spinners in order, p11 then p12 for the first, and "M" is a
        // spinner item like the digits.
        for (int i = 0; i < 12; i++) pick(gol, ids[i], goals[i]);
        date(gol, 2011, 3, 6);
        save(gol);
        String comb = only()[5];
        // Each pair is written home-away with no spaces, and pairs are separated by two spaces, so
        // split("  ")[3] is the fourth match, "2-1".
        assertEquals("1-0  M-2  0-0  2-1  1-M  0-2", comb);
        // the check compares each pair with the feed's "2 - 1" once its spaces are removed
        assertEquals("2 - 1".replace(" ", ""), comb.split("  ")[3]);
    }

    @Test
    public void quintupleSixHorses() {
        anadir_quintuple quintuple = open(anadir_quintuple.class, "Quíntuple", null);
        int[] balls = {R.id.ball1, R.id.ball2, R.id.ball3, R.id.ball4, R.id.ball5, R.id.ball6};
        String[] horses = {"1", "12", "4", "7", "10", "3"};
        for (int i = 0; i < 6; i++) pick(quintuple, balls[i], horses[i]);
        date(quintuple, 2011, 3, 6);
        save(quintuple);
        // The horses keep the order they were picked in and are not sorted.
        assertEquals("1 12 4 7 10 3", only()[5]);
    }

    @Test
    public void superOnceLeavesBlankSpinnersOut() {
        anadir_superonce once = open(anadir_superonce.class, "Super Once", null);
        pick(once, R.id.ball2, "5");
        pick(once, R.id.ball5, "17");
        pick(once, R.id.ball11, "80");
        date(once, 2011, 3, 7);
        save(once);
        // Only ball2, ball5 and ball11 were set; the unset spinners add nothing, not even a space,
        // so three numbers joined by single spaces remain.
        assertEquals("5 17 80", only()[5]);
    }

    @Test
    public void loteriaNumberFractionSeries() {
        anadir_loteria loteria = open(anadir_loteria.class, "Loteria", null);
        type(loteria, R.id.etDecimo, "07512");
        type(loteria, R.id.etFrac, "3");
        type(loteria, R.id.etSerie, "101");
        date(loteria, 2011, 3, 5);
        save(loteria);
        // The fraction follows under "   F: " and the series under "   S: ", and the number keeps
        // its leading zero.
        assertEquals("07512   F: 3   S: 101", only()[5]);
    }
}
