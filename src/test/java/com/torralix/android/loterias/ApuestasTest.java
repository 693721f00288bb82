/*
 * Exercises the main bets screen: a pager with three lists (active bets, a per-game summary and
 * archived bets), the expandable buttons on each row, the confirmation and repeat dialogs, the
 * menu items that open the add screens, and the CSV export and import. Each test seeds the table
 * through ApuestaDBAdapter before building the screen, so the lists load what was inserted. After
 * each tap the main looper is idled and the page is fetched again before any check. Rows are
 * compared as semicolon-joined strings in the same layout as the exported CSV lines, so one
 * expected list serves both checks.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApuestasTest {

    private static long insert(String juego, String fecha, String comb, String precio, String premio, String semanal, String resu, String resd) {
        ApuestaDBAdapter db = new ApuestaDBAdapter(RuntimeEnvironment.getApplication());
        db.open();
        // mes and ano are fixed. A resd of "1" puts a bet on the archived page instead of the
        // active one, as the seeded El Gordo and Lototurf rows show.
        long id = db.insertApuesta(juego, fecha, "Marzo", "2011", comb, precio, premio, semanal, resu, resd, "0", "0");
        db.close();
        return id;
    }

    /** All rows, newest first, as [juego, fecha, mes, ano, combinacion, precio, premio, semanal, resu, resd, rest, resc]. */
    private static List<String> rows() {
        ApuestaDBAdapter db = new ApuestaDBAdapter(RuntimeEnvironment.getApplication());
        db.open();
        Cursor c = db.getAllApuestas();
        List<String> rows = new ArrayList<>();
        if (c.getCount() > 0) {
            do {
                // Starting at column 1 leaves _id out, so each string matches an exported CSV
                // line; like the other rows helper, it reads before moveToNext and relies on
                // getAllApuestas returning a cursor already on its first row.
                StringBuilder row = new StringBuilder(c.getString(1));
                for (int i = 2; i < 13; i++) row.append(';').append(c.getString(i));
                rows.add(row.toString());
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return rows;
    }

    private static apuestas open() {
        return Robolectric.buildActivity(apuestas.class).setup().get();
    }

    /** The list of page i (Apuestas, Resumen, Antiguas), looked up again after each rebuild. */
    private static ListView page(apuestas screen, int i) {
        // The tag has the "android:switcher:<pager id>:<position>" form that the support library's
        // FragmentPagerAdapter gives its pages, so position 0 is the active list, 1 the summary
        // and 2 the archive.
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerId + ":" + i);
        return (ListView) f.getView().findViewById(R.id.lvApuestas);
    }

    private static View row(ListView list, int position) {
        // Passing no view to recycle makes the adapter build a fresh row from its current data on
        // every call.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first line of each row: "game - date" on the bet pages, the game on Resumen. */
    private static List<String> titles(ListView list, int id) {
        List<String> titles = new ArrayList<>();
        // Keeps the adapter's order, which on the bet pages is newest resu first.
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(text(row(list, i), id));
        return titles;
    }

    /** Opens a row's buttons and taps one. */
    private static void tap(ListView list, int position, int button) {
        View row = row(list, position);
        // The action buttons sit in the hidden expandable part, so the toggle is clicked first, as
        // a user would.
        row.findViewById(R.id.expandable_toggle_button).performClick();
        row.findViewById(button).performClick();
        // Idling lets the main looper run what the tap posted, such as showing a dialog or
        // reloading the pages, before the test looks.
        idle();
    }

    private static AlertDialog dialog() {
        // The dialog the screen showed last; tap and answer read it right after the click that
        // opened it.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(int year, int month, int day) {
        ((DatePicker) dialog().findViewById(R.id.dpFecha)).updateDate(year, month - 1, day);
    }

    private static File csv() {
        // The same relative path that the export toast names, "/Loterias/apuestas.csv", under
        // external storage.
        return new File(Environment.getExternalStorageDirectory(), "Loterias/apuestas.csv");
    }

    @Test
    public void threePagesMenuAddsABetAndResultOneRebuildsThePages() {
        insert("BonoLoto", "4/3/2011", "1 2 3 4 5 6   R: 7", "0.5", "0", "0", "20110304", "0");
        insert("Quiniela", "6/3/2011", "1 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", "0.5", "0", "0", "20110306", "0");
        apuestas screen = open();
        TitlePageIndicator indicator = screen.findViewById(R.id.indicator);
        assertEquals("Apuestas", ((TextView) indicator.getChildAt(0)).getText().toString());
        assertEquals("Resumen", ((TextView) indicator.getChildAt(1)).getText().toString());
        assertEquals("Antiguas", ((TextView) indicator.getChildAt(2)).getText().toString());
        assertEquals(2, page(screen, 0).getAdapter().getCount());

        // Each add item starts the matching form, with the game name in the "sorteo" extra.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.anadirCupon));
        Intent cupon = shadowOf(screen).getNextStartedActivity();
        assertEquals(anadir_cupon.class.getName(), cupon.getComponent().getClassName());
        assertEquals("Cupón Once", cupon.getStringExtra("sorteo"));

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuItem2));
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(anadir_primi.class.getName(), add.getComponent().getClassName());
        assertEquals("Primitiva", add.getStringExtra("sorteo"));
        anadir_primi primi = Robolectric.buildActivity(anadir_primi.class, add).setup().get();
        ((DatePicker) primi.findViewById(R.id.dpFecha)).updateDate(2011, 2, 10);
        // updateDate was given month 2 because DatePicker counts months from 0, so the bet is
        // saved for 10/3/2011.
        primi.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertEquals(1, shadowOf(primi).getResultCode());

        // Handing back result 1, the code the form finished with, rebuilds the pages; the new bet
        // heads the active list because 10 March is the newest resu, and the summary counts three
        // plays.
        shadowOf(screen).receiveResult(add, 1, null);
        idle();
        assertEquals(Arrays.asList("Primitiva - 10/3/2011", "Quiniela - 6/3/2011", "BonoLoto - 4/3/2011"),
                titles(page(screen, 0), R.id.tvCombinacion));
        assertEquals("Jugadas Totales: 3", text(row(page(screen, 1), 0), R.id.tvCombinacion));
    }

    @Test
    public void activeBetsNewestFirstArchiveDeleteAndEdit() {
        insert("BonoLoto", "4/3/2011", "1 2 3 4 5 6   R: 7", "0.5", "0", "0", "20110304", "0");
        long primi = insert("Primitiva", "5/3/2011 (Semanal)", "3 14 25 36 47 49   R: 7", "2.0", "0", "1", "20110305", "0");
        insert("Quiniela", "6/3/2011", "1 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", "0.5", "12.5", "0", "20110306", "0");
        insert("El Gordo", "27/2/2011", "1 2 3 4 5   R: 0", "1.5", "0", "0", "20110227", "1");
        apuestas screen = open();
        ListView list = page(screen, 0);
        // El Gordo is left out because its resd is "1"; the other three are ordered by resu,
        // newest first.
        assertEquals(Arrays.asList("Quiniela - 6/3/2011", "Primitiva - 5/3/2011 (Semanal)", "BonoLoto - 4/3/2011"),
                titles(list, R.id.tvCombinacion));
        View first = row(list, 0);
        assertEquals("1 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", text(first, R.id.tvApuesta));
        // The price and prize lines show the stored texts, each followed by the euro sign.
        assertEquals("Precio: 0.5€ - Premios: 12.5€", text(first, R.id.tvPremios));
        assertEquals(View.GONE, first.findViewById(R.id.expandable).getVisibility());
        first.findViewById(R.id.expandable_toggle_button).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.expandable).getVisibility());

        tap(list, 0, R.id.btArchivar);
        assertEquals("¿Archivar apuesta?", shadowOf(dialog()).getMessage().toString());
        // Confirming moves Quiniela off the active page and onto the archive, where it sits ahead
        // of El Gordo because 6/3 is newer than 27/2.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Primitiva - 5/3/2011 (Semanal)", "BonoLoto - 4/3/2011"), titles(page(screen, 0), R.id.tvCombinacion));
        ((ViewPager) screen.findViewById(R.id.viewPagerId)).setCurrentItem(2);
        assertEquals(Arrays.asList("Quiniela - 6/3/2011", "El Gordo - 27/2/2011"), titles(page(screen, 2), R.id.tvCombinacion));
        ((ViewPager) screen.findViewById(R.id.viewPagerId)).setCurrentItem(0);

        tap(page(screen, 0), 1, R.id.btBorrar);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling the delete dialog leaves all four rows in the table.
        assertEquals(4, rows().size());
        tap(page(screen, 0), 1, R.id.btBorrar);
        // Confirming removes BonoLoto, which is at position 1, from both the table and the list,
        // leaving only Primitiva.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Primitiva - 5/3/2011 (Semanal)"), titles(page(screen, 0), R.id.tvCombinacion));

        tap(page(screen, 0), 0, R.id.btEditar);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(editar_primi.class.getName(), edit.getComponent().getClassName());
        assertEquals("Primitiva", edit.getStringExtra("sorteo"));
        // The row id travels as a string in the "id" extra, which is the extra the editor opens
        // with.
        assertEquals("" + primi, edit.getStringExtra("id"));
        editar_primi editor = Robolectric.buildActivity(editar_primi.class, edit).setup().get();
        ((DatePicker) editor.findViewById(R.id.dpFecha)).updateDate(2011, 2, 12);
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        // The editor's own result code is forwarded; the refreshed list shows the moved date with
        // "(Semanal)" still attached.
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        idle();
        assertEquals(Arrays.asList("Primitiva - 12/3/2011 (Semanal)"), titles(page(screen, 0), R.id.tvCombinacion));
    }

    @Test
    public void repeatOnANewDateArchivingTheOriginalThenDeleteAll() {
        insert("BonoLoto", "4/3/2011", "1 2 3 4 5 6   R: 7", "0.5", "3.0", "0", "20110304", "0");
        insert("Euromillón", "1/3/2011", "1 2 3 4 5   E: 1 2", "2.0", "0", "0", "20110301", "0");
        apuestas screen = open();

        // BonoLoto is at position 0 because 4/3 is newer than 1/3.
        tap(page(screen, 0), 0, R.id.btRepetir);
        pickDate(2011, 3, 11);
        dialog().findViewById(R.id.cbSemanal).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("BonoLoto - 11/3/2011", "Euromillón - 1/3/2011"), titles(page(screen, 0), R.id.tvCombinacion));
        // The repeat copies game, combination and price into a new row with premio "0", semanal
        // "0" and resu 20110311. The original keeps its prize of 3.0 and gets resd "1", so only
        // the copy stays on the active page.
        assertEquals(Arrays.asList(
                "BonoLoto;11/3/2011;Marzo;2011;1 2 3 4 5 6   R: 7;0.5;0;0;20110311;0;0;0",
                "BonoLoto;4/3/2011;Marzo;2011;1 2 3 4 5 6   R: 7;0.5;3.0;0;20110304;1;0;0",
                "Euromillón;1/3/2011;Marzo;2011;1 2 3 4 5   E: 1 2;2.0;0;0;20110301;0;0;0"), rows());

        tap(page(screen, 0), 1, R.id.btRepetir);
        pickDate(2011, 3, 8);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The second repeat adds the 8/3 copy and leaves the 1/3 Euromillón row on the active page
        // as well.
        assertEquals(Arrays.asList("BonoLoto - 11/3/2011", "Euromillón - 8/3/2011", "Euromillón - 1/3/2011"),
                titles(page(screen, 0), R.id.tvCombinacion));

        // BtnDelete is a button on the screen itself, not a row action; confirming it clears both
        // the table and the active list.
        screen.findViewById(R.id.BtnDelete).performClick();
        idle();
        assertEquals("¿Eliminar TODAS las apuestas?", shadowOf(dialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, page(screen, 0).getAdapter().getCount());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void weeklyBetRepeatedOffItsDrawDayIsRefused() {
        insert("Primitiva", "5/3/2011 (Semanal)", "3 14 25 36 47 49   R: 7", "2.0", "0", "1", "20110305", "0");
        insert("BonoLoto", "4/3/2011 (Semanal)", "1 2 3 4 5 6   R: 7", "2.0", "0", "1", "20110304", "0");
        apuestas screen = open();
        // Taken before any repeat, so the later checks can show that refused attempts change
        // nothing.
        List<String> before = rows();

        tap(page(screen, 0), 0, R.id.btRepetir);
        pickDate(2011, 3, 11); // a Friday: the weekly Primitiva ends on Saturday
        dialog().findViewById(R.id.cbSemanal).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Selecciona la fecha del sorteo del sábado", ShadowToast.getTextOfLatestToast());
        assertEquals(before, rows());

        // BonoLoto is at position 1 because the Primitiva row dated 5/3 is newer.
        tap(page(screen, 0), 1, R.id.btRepetir);
        pickDate(2011, 3, 12); // a Saturday: the weekly BonoLoto ends on Friday
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Selecciona la fecha del sorteo del viernes", ShadowToast.getTextOfLatestToast());
        assertEquals(before, rows());

        tap(page(screen, 0), 1, R.id.btRepetir);
        pickDate(2011, 3, 11);
        answer(AlertDialog.BUTTON_POSITIVE);
        // On a Friday the weekly BonoLoto repeat is accepted: the copy heads the table with resu
        // 20110311, keeps "(Semanal)" and semanal "1", and starts with premio "0".
        assertEquals("BonoLoto;11/3/2011 (Semanal);Marzo;2011;1 2 3 4 5 6   R: 7;2.0;0;1;20110311;0;0;0", rows().get(0));
    }

    @Test
    public void summaryShowsTotalsAndOneRowPerGame() {
        insert("BonoLoto", "4/3/2011", "1 2 3 4 5 6   R: 7", "0.5", "0", "0", "20110304", "0");
        insert("Quiniela", "6/3/2011", "1 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", "0.5", "12.5", "0", "20110306", "0");
        insert("Quiniela", "27/2/2011", "1 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", "1.0", "4", "0", "20110227", "1");
        insert("Euromillón", "1/3/2011", "1 2 3 4 5   E: 1 2", "2.0", "0", "0", "20110301", "0");
        ListView list = page(open(), 1);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Resumen Apuestas", text(row(list, 0), R.id.tvApuesta));
        // Row 0 adds up every bet, archived or not: cost 0.5 + 0.5 + 1.0 + 2.0 = 4.0 and prizes
        // 12.5 + 4 = 16.5.
        assertEquals("Jugadas Totales: 4", text(row(list, 0), R.id.tvCombinacion));
        assertEquals("Coste: 4.0€ - Premios: 16.5€", text(row(list, 0), R.id.tvPremios));
        // archived bets count too; the game with most bets comes first
        assertEquals("Quiniela", text(row(list, 1), R.id.tvApuesta));
        assertEquals("Jugadas Totales: 2", text(row(list, 1), R.id.tvCombinacion));
        // Quiniela's two bets cost 0.5 + 1.0 = 1.5 and won 12.5 + 4 = 16.5.
        assertEquals("Coste: 1.5€ - Premios: 16.5€", text(row(list, 1), R.id.tvPremios));
        // BonoLoto and Euromillón have one bet each, and nothing in the counts fixes their order,
        // so each row is checked against its own game name.
        for (int i = 2; i < 4; i++) {
            String game = text(row(list, i), R.id.tvApuesta);
            assertEquals("Jugadas Totales: 1", text(row(list, i), R.id.tvCombinacion));
            assertEquals(game.equals("BonoLoto") ? "Coste: 0.5€ - Premios: 0.0€" : "Coste: 2.0€ - Premios: 0.0€",
                    text(row(list, i), R.id.tvPremios));
        }
    }

    @Test
    public void archivedBetsPage() {
        insert("BonoLoto", "4/3/2011", "1 2 3 4 5 6   R: 7", "0.5", "0", "0", "20110304", "0");
        insert("Lototurf", "27/2/2011", "2 5 11 19 28 31   Cab: 12   R: 0", "1.0", "0", "0", "20110227", "1");
        insert("Cupón Once", "3/3/2011", "01234   S: 045", "1.5", "6.0", "0", "20110303", "1");
        apuestas screen = open();
        ((TitlePageIndicator) screen.findViewById(R.id.indicator)).getChildAt(2).performClick();
        // Clicking the third title selects the archive page, and idling lets the switch finish.
        idle();
        ListView list = page(screen, 2);
        // BonoLoto is absent because its resd is "0"; Cupón Once comes first because its resu,
        // 20110303, is newer than 20110227.
        assertEquals(Arrays.asList("Cupón Once - 3/3/2011", "Lototurf - 27/2/2011"), titles(list, R.id.tvCombinacion));
        View first = row(list, 0);
        assertEquals("01234   S: 045", text(first, R.id.tvApuesta));
        assertEquals("Precio: 1.5€ - Premios: 6.0€", text(first, R.id.tvPremios));
        assertEquals(View.GONE, first.findViewById(R.id.expandable).getVisibility());
        first.findViewById(R.id.expandable_toggle_button).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.expandable).getVisibility());
    }

    @Test
    public void exportThenImportBringsTheBetsBack() throws Exception {
        insert("BonoLoto", "4/3/2011", "1 2 3 4 5 6   R: 7", "0.5", "0", "0", "20110304", "0");
        insert("Primitiva", "5/3/2011 (Semanal)", "3 14 25 36 47 49   R: 7   J: 1234567", "2.0", "8.0", "1", "20110305", "1");
        apuestas screen = open();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuExportar));
        assertEquals("Guardado en /Loterias/apuestas.csv", ShadowToast.getTextOfLatestToast());
        List<String> exported = Arrays.asList(
                "Primitiva;5/3/2011 (Semanal);Marzo;2011;3 14 25 36 47 49   R: 7   J: 1234567;2.0;8.0;1;20110305;1;0;0",
                "BonoLoto;4/3/2011;Marzo;2011;1 2 3 4 5 6   R: 7;0.5;0;0;20110304;0;0;0");
        // The file holds one line per bet, newest first, in the same semicolon layout as rows(),
        // with no header.
        assertEquals(exported, Files.readAllLines(csv().toPath()));

        ApuestaDBAdapter db = new ApuestaDBAdapter(RuntimeEnvironment.getApplication());
        db.open();
        // Emptying the table first shows that the rows come back from the file and not from what
        // was already there.
        db.deleteAll();
        db.close();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuImportar));
        assertEquals("Importado correctmente", ShadowToast.getTextOfLatestToast());
        assertEquals(exported, rows());
        // Import also refreshes the active page, which shows only BonoLoto because the imported
        // Primitiva has resd "1".
        assertEquals(Arrays.asList("BonoLoto - 4/3/2011"), titles(page(screen, 0), R.id.tvCombinacion));
    }

    @Test
    public void summarySumsAreInCents() {
        insert("BonoLoto", "4/3/2011", "1 2 3 4 5 6   R: 7", "0.5", "4.9", "0", "20110304", "0");
        insert("Quiniela", "6/3/2011", "1 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", "1.1", "1.1", "0", "20110306", "0");
        insert("Quiniela", "13/3/2011", "1 X 2 1 1 1 1 1 1 1 1 1 1 2   P: X", "2.2", "2.2", "0", "20110313", "0");
        // Row 0 totals cost 0.5 + 1.1 + 2.2 = 3.8 and prizes 4.9 + 1.1 + 2.2 = 8.2.
        ListView list = page(open(), 1);
        // as doubles 4.9 + 1.1 + 2.2 is 8.199999999999999 and 1.1 + 2.2 is 3.3000000000000003
        assertEquals("Coste: 3.8€ - Premios: 8.2€", text(row(list, 0), R.id.tvPremios));
        // With two bets, Quiniela comes before BonoLoto, and both its sums, 1.1 + 2.2, print as
        // 3.3.
        assertEquals("Coste: 3.3€ - Premios: 3.3€", text(row(list, 1), R.id.tvPremios));
        assertEquals("Coste: 0.5€ - Premios: 4.9€", text(row(list, 2), R.id.tvPremios));
    }

    @Test
    public void csvWithNothingToExportOrImport() throws Exception {
        apuestas screen = open();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuImportar));
        // With nothing exported yet, import reports there is no data and adds nothing.
        assertEquals("No hay datos para importar", ShadowToast.getTextOfLatestToast());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuExportar));
        assertEquals("No hay apuestas que exportar", ShadowToast.getTextOfLatestToast());
        // File.length is 0 for a missing file as well as an empty one, so this holds either way.
        assertEquals(0, csv().length());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuImportar));
        // The import after that export reports success yet adds no rows.
        assertEquals("Importado correctmente", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().isEmpty());
    }
}
