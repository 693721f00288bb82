/*
 * Checks stored bets against draw results served by a LocalServer rule. Each test inserts bets
 * straight into the ApuestaDBAdapter database and publishes the draw files the check will fetch.
 * It then opens the apuestas screen and taps either a row's check button or the check-all dialog.
 * The outcome is read from the toast that ends a row check, from the prize stored in the bet's
 * row, and sometimes from the prize text in the list. In xml the pair index alone sets each
 * payout, so every expected figure follows from which prize pair was won.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Checking bets against the draws: from a row of the active or archived bets, and all ticked games at once. */
@RunWith(RobolectricTestRunner.class)
public class ComprobarTest {
    /**
     * Being a JUnit rule field, a new LocalServer is created for every test. Draws are published
     * into it with put before the screen is opened.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /** A bet as the add screens store it; resd "1" is archived. */
    private static long bet(String juego, String fecha, String comb, String resd) {
        // Each helper opens its own adapter and closes it again before returning.
        ApuestaDBAdapter db = new ApuestaDBAdapter(RuntimeEnvironment.getApplication());
        db.open();
        // The weekly flag comes from the date text: "4/3/2011 (Semanal)" stores "1", and any other
        // date stores "0".
        String semanal = fecha.endsWith("(Semanal)") ? "1" : "0";
        // Month, year, price and the remaining fields are the same for every bet. Tests vary only
        // the game, date, combination, weekly flag and resd.
        long id = db.insertApuesta(juego, fecha, "Marzo", "2011", comb, "1.0", "0", semanal, "20110301", resd, "0", "0");
        db.close();
        return id;
    }

    private static String premio(long id) {
        ApuestaDBAdapter db = new ApuestaDBAdapter(RuntimeEnvironment.getApplication());
        db.open();
        Cursor c = db.getApuesta(id);
        // Column 7 of the row is read as the stored prize; the tests expect "0" for a bet that won
        // nothing or was never checked.
        String premio = c.getString(7);
        c.close();
        db.close();
        return premio;
    }

    /** One draw of the results feed: the values in order, then n prize pairs, pair k paying (10k+10),50. */
    private void draw(String juego, String fecha, int pairs, String... results) throws Exception {
        // The path is results/<juego>/<fecha>.xml. The juego code and the yyyymmdd date must match
        // what the check requests, or it finds no draw.
        server.put("results/" + juego + "/" + fecha + ".xml", xml(fecha, pairs, results));
    }

    private static String xml(String fecha, int pairs, String... results) {
        String[][] prizes = new String[pairs][];
        for (int k = 0; k < pairs; k++) {
            // k counts from zero. Pair 0 pays "10,50", pair 4 (the fifth) pays "50,50" and pair 11
            // (the twelfth) pays "120,50". The third field, "3", is the same in every pair.
            prizes[k] = new String[] {"c" + k, (10 * k + 10) + ",50", "3"};
        }
        return Draws.draw("x", fecha, results, prizes, "enlace");
    }

    private static apuestas open() {
        return Robolectric.buildActivity(apuestas.class, new Intent(RuntimeEnvironment.getApplication(), apuestas.class)).setup().get();
    }

    /** The list of page 0 (Apuestas) or 2 (Antiguas). */
    private static ListView page(apuestas screen, int position) {
        ((ViewPager) screen.findViewById(R.id.viewPagerId)).setCurrentItem(position);
        // The new page's fragment is looked up only after queued main-thread work has run, so the
        // page switch has taken effect first.
        ShadowLooper.idleMainLooper();
        // The fragment is found by the tag FragmentPagerAdapter gives its pages, built from the
        // pager id and the position.
        return (ListView) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPagerId + ":" + position).getView().findViewById(R.id.lvApuestas);
    }

    private static View row(ListView list, String combinacion) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row view is built from the adapter on each call, so a click acts through the
            // adapter's binding for that position.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tvApuesta)).getText().toString().equals(combinacion)) {
                return row;
            }
        }
        throw new AssertionError("no row " + combinacion);
    }

    private static String premios(ListView list, String combinacion) {
        return ((TextView) row(list, combinacion).findViewById(R.id.tvPremios)).getText().toString();
    }

    /** Taps the check button of the row showing this combination and returns the toast that ends the check. */
    private static String check(ListView list, String combinacion) throws Exception {
        // Counting toasts first lets the wait notice a new toast even when its text is the same as
        // the previous one.
        int toasts = ShadowToast.shownToastCount();
        row(list, combinacion).findViewById(R.id.btComprobar).performClick();
        // The toast count is polled through LocalServer.await until it grows past the count taken
        // before the click.
        LocalServer.await(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksOneActiveBetFromItsRow() throws Exception {
        long id = bet("Primitiva", "5/3/2011", "3 14 25 36 47 49   R: 7", "0");
        // six numbers, complementario, joker, reintegro, seven pairs
        draw("1", "20110305", 7, "3", "14", "25", "36", "1", "2", "9", "1234567", "5");
        apuestas screen = open();

        // four hits: the fifth pair
        assertEquals("Premio guardado: 50.50 €", check(page(screen, 0), "3 14 25 36 47 49   R: 7"));
        // The fifth pair is k = 4 in xml, paying 10*4+10 = "50,50". It is stored with a dot as
        // "50.50".
        assertEquals("50.50", premio(id));
        assertEquals("Precio: 1.0€ - Premios: 50.50€", premios(page(screen, 0), "3 14 25 36 47 49   R: 7"));

        // laid out open at the list's width, the check button has room
        ListView list = page(screen, 0);
        View row = row(list, "3 14 25 36 47 49   R: 7");
        row.findViewById(R.id.expandable_toggle_button).performClick();
        // The row is measured at the list's exact width with a height spec of 0, which is
        // MeasureSpec.UNSPECIFIED, so the opened row takes the height its content needs.
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        // The list width is checked too, because with a zero list width the button's width would
        // prove nothing.
        assertTrue(list.getWidth() > 0 && row.findViewById(R.id.btComprobar).getWidth() > 0);
    }

    @Test
    public void checksAllBetsOfTheTickedGames() throws Exception {
        long loteria = bet("Loteria", "3/3/2011", "12345   F: 1   S: 2", "0");
        long gordo = bet("El Gordo", "6/3/2011", "1 2 3 40 50   R: 9", "0");
        long euro = bet("Euromillón", "4/3/2011", "1 2 30 40 50   E: 6 7", "0");
        long bono = bet("BonoLoto", "2/3/2011", "1 2 3 4 5 6   R: 7", "0");
        // five numbers, clave, nine pairs
        draw("3", "20110306", 9, "1", "2", "3", "4", "5", "6");
        // five numbers, two stars, thirteen pairs
        draw("14", "20110304", 13, "1", "2", "3", "4", "5", "6", "9");
        // The BonoLoto draw is published although BonoLoto is never ticked. Its stored "0"
        // therefore shows the game was skipped, not left unmatched.
        draw("2", "20110302", 6, "1", "2", "3", "4", "5", "6", "7", "8");
        apuestas screen = open();
        // Showing page 0 first makes sure the list fragment exists before the check-all button is
        // used.
        page(screen, 0);

        // nothing ticked: nothing is checked and the screen stays
        screen.findViewById(R.id.BtnComp).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming with no box ticked leaves the activity open and the El Gordo bet unpaid, even
        // though its draw is published.
        assertTrue(!screen.isFinishing() && premio(gordo).equals("0"));

        screen.findViewById(R.id.BtnComp).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cbGordo)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cbLoteria)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cbEuromillon)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the dialog of the check under way stays up until it ends
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        // The test waits only on the Euromillón prize and then reads the other rows directly.
        LocalServer.await(() -> !premio(euro).equals("0"));

        // El Gordo 3+0: the sixth pair; Euromillón 2+1: the twelfth pair; each under its own id
        assertEquals("60.50", premio(gordo));
        // The twelfth pair is k = 11, paying 10*11+10 = "120,50". El Gordo's sixth pair is k = 5,
        // paying "60,50".
        assertEquals("120.50", premio(euro));
        // BonoLoto's draw is published but its box was never ticked, so that bet stays unpaid.
        assertEquals("0", premio(bono));
        assertEquals("0", premio(loteria));
        // the Lotería box takes the Lotería bet, which has no check yet
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("Función no disponible")));
    }

    @Test
    public void checksOneArchivedBetFromItsRow() throws Exception {
        long id = bet("Lototurf", "6/3/2011", "1 2 3 4 20 21   Cab: 7   R: 3", "1");
        // six numbers, horse, reintegro, eight pairs
        draw("16", "20110306", 8, "1", "2", "3", "4", "5", "6", "7", "8");
        apuestas screen = open();

        // four hits and the horse: the fifth pair
        assertEquals("Premio guardado: 50.50 €", check(page(screen, 2), "1 2 3 4 20 21   Cab: 7   R: 3"));
        // Archived bets are listed on page 2, yet the prize is stored in the same column as for an
        // active bet.
        assertEquals("50.50", premio(id));
        assertEquals("Precio: 1.0€ - Premios: 50.50€", premios(page(screen, 2), "1 2 3 4 20 21   Cab: 7   R: 3"));
    }

    @Test
    public void bonoLotoPaysNumbersAndReintegro() throws Exception {
        long cinco = bet("BonoLoto", "2/3/2011", "5 10 15 20 25 35   R: 1", "0");
        long reintegro = bet("BonoLoto", "2/3/2011", "1 2 3 4 6 8   R: 7", "0");
        long archivada = bet("BonoLoto", "2/3/2011", "1 2 3 4 6 8   R: 7", "1");
        // six numbers, complementario 35, reintegro 7, six pairs
        draw("2", "20110302", 6, "5", "10", "15", "20", "25", "30", "35", "7");
        apuestas screen = open();

        // Two of the three rows show the same combination, one active and one archived. Each is
        // reached through its own page, so both are checked and paid separately.
        check(page(screen, 0), "5 10 15 20 25 35   R: 1");
        check(page(screen, 0), "1 2 3 4 6 8   R: 7");
        check(page(screen, 2), "1 2 3 4 6 8   R: 7");
        // five and the complementario: the second pair; the reintegro alone: the sixth
        assertEquals("20.50", premio(cinco));
        assertEquals("60.50", premio(reintegro));
        assertEquals("60.50", premio(archivada));
    }

    @Test
    public void euromillonCountsStarsInEitherOrder() throws Exception {
        long estrellas = bet("Euromillón", "4/3/2011", "1 20 30 40 50   E: 9 6", "0");
        long cuatro = bet("Euromillón", "4/3/2011", "1 2 3 4 50   E: 6 11", "0");
        // The same draw as in checksAllBetsOfTheTickedGames: numbers 1 to 5, then stars 6 and 9.
        draw("14", "20110304", 13, "1", "2", "3", "4", "5", "6", "9");
        apuestas screen = open();

        // This bet lists its stars as 9 6, while the draw gives them as 6 9.
        check(page(screen, 0), "1 20 30 40 50   E: 9 6");
        check(page(screen, 0), "1 2 3 4 50   E: 6 11");
        // 1+2: the eleventh pair; 4+1: the fifth
        assertEquals("110.50", premio(estrellas));
        // The eleventh pair is k = 10, paying "110,50". The fifth pair is k = 4, paying "50,50".
        assertEquals("50.50", premio(cuatro));
    }

    @Test
    public void quinielaPaysSignsAndPleno() throws Exception {
        long pleno = bet("Quiniela", "6/3/2011", "1 X 2 1 1 X 2 2 1 X 1 1 2 X   P: 2", "0");
        // This bet differs from the first only in its last two signs, 1 1 against the drawn 2 x,
        // so it has twelve hits.
        long doce = bet("Quiniela", "6/3/2011", "1 X 2 1 1 X 2 2 1 X 1 1 1 1   P: 2", "0");
        // fourteen signs, pleno, six pairs
        // (3,20 + 1,15) * 100 is 434.99999999999994 as doubles
        server.put("results/13/20110306.xml", xml("20110306", 6, "1", "x", "2", "1", "1", "x", "2", "2", "1", "x", "1",
                "1", "2", "x", "2").replace("60,50", "3,20").replace("50,50", "1,15"));
        // The published draw writes its signs with a lower-case "x", while the bets use "X". The
        // replaces turn pair 5 ("60,50") into "3,20" and pair 4 ("50,50") into "1,15".
        apuestas screen = open();

        check(page(screen, 0), "1 X 2 1 1 X 2 2 1 X 1 1 2 X   P: 2");
        check(page(screen, 0), "1 X 2 1 1 X 2 2 1 X 1 1 1 1   P: 2");
        // 14 and the pleno: the sixth pair plus the fifth (14); 12: the third
        assertEquals("4.35", premio(pleno));
        // The third pair is k = 2, paying "30,50".
        assertEquals("30.50", premio(doce));
    }

    @Test
    public void quinigolPaysSixScores() throws Exception {
        long activa = bet("Quinigol", "6/3/2011", "2-1  0-0  1-1  M-2  3-0  1-2", "0");
        long archivada = bet("Quinigol", "6/3/2011", "2-1  0-0  1-1  M-2  3-0  1-2", "1");
        // six scores, five pairs (2 to 6 hits)
        draw("18", "20110306", 5, "2 - 1", "0 - 0", "1 - 1", "M - 2", "3 - 0", "1 - 2");
        apuestas screen = open();

        check(page(screen, 0), "2-1  0-0  1-1  M-2  3-0  1-2");
        check(page(screen, 2), "2-1  0-0  1-1  M-2  3-0  1-2");
        assertEquals("50.50", premio(activa));
        assertEquals("50.50", premio(archivada));
    }

    @Test
    public void weeklyBonoLotoSumsItsDraws() throws Exception {
        long activa = bet("BonoLoto", "4/3/2011 (Semanal)", "1 2 3 4 5 6   R: 7", "0");
        long archivada = bet("BonoLoto", "4/3/2011 (Semanal)", "1 2 3 4 5 6   R: 7", "1");
        // Monday three hits, Tuesday no draw, Wednesday four hits, Friday the reintegro alone
        draw("2", "20110228", 6, "1", "2", "3", "40", "41", "42", "43", "0");
        draw("2", "20110302", 6, "1", "2", "3", "4", "41", "42", "43", "0");
        draw("2", "20110304", 6, "10", "20", "30", "40", "41", "42", "43", "7");
        apuestas screen = open();

        // Only the active row's toast is asserted. The weekly total shows one decimal, unlike the
        // two-decimal single-draw prizes.
        assertEquals("Premio guardado: 93.0 €", check(page(screen, 0), "1 2 3 4 5 6   R: 7"));
        check(page(screen, 2), "1 2 3 4 5 6   R: 7");
        // 50.50 + 40.50 + the fixed 2.0 of the reintegro on the last draw
        assertEquals("93.0", premio(activa));
        assertEquals("93.0", premio(archivada));
    }

    @Test
    public void onceCouponIsCheckedInTheDrawOfItsWeekday() throws Exception {
        // The coupons fall on a Wednesday, Friday, Saturday and Sunday. All four end in 5, as the
        // drawn 12345 does, and only the Sunday one is archived.
        long miercoles = bet("Cupón Once", "2/3/2011", "00005   S: 001", "0");
        long viernes = bet("Cupón Once", "4/3/2011", "00015   S: 001", "0");
        long sabado = bet("Cupón Once", "5/3/2011", "00025   S: 001", "0");
        long domingo = bet("Cupón Once", "6/3/2011", "00035   S: 001", "1");
        // number and series, then prize pairs; Friday's Cuponazo also has nine extra numbers at 52-69
        draw("10", "20110302", 8, "12345", "045");
        // Nine extra Numero elements are spliced in before <enlace> by the replace below, and
        // Friday's draw gets 25 prize pairs instead of 8.
        StringBuilder extra = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            extra.append("<Numero n=\"5432").append(i).append("\" s=\"00").append(i).append("\"/>");
        }
        server.put("results/11/20110304.xml", xml("20110304", 25, "12345", "045").replace("<enlace>", extra + "<enlace>"));
        // The Saturday and Sunday draws sit under a different juego code from the Wednesday and
        // Friday ones.
        draw("12", "20110305", 8, "12345", "045");
        draw("12", "20110306", 8, "12345", "045");
        apuestas screen = open();

        check(page(screen, 0), "00005   S: 001");
        check(page(screen, 0), "00015   S: 001");
        check(page(screen, 0), "00025   S: 001");
        // The Sunday coupon is archived, so it is checked from page 2.
        check(page(screen, 2), "00035   S: 001");
        // the last digit pays by the weekday's table
        assertEquals("1.5", premio(miercoles));
        assertEquals("3.0", premio(viernes));
        assertEquals("2.0", premio(sabado));
        assertEquals("2.0", premio(domingo));
    }

    @Test
    public void betWithoutDrawStoresNothing() throws Exception {
        // No draw is published for 11/3/2011.
        long id = bet("Euromillón", "11/3/2011", "1 2 3 4 5   E: 6 7", "0");
        apuestas screen = open();

        // The missing draw is reported in the toast, and the stored prize stays "0".
        assertEquals("Escrutinio no realizado o fecha errónea", check(page(screen, 0), "1 2 3 4 5   E: 6 7"));
        assertEquals("0", premio(id));
    }
}
