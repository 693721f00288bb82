/*
 * Tests the main screen and its surroundings. It lists the latest draws served by LocalServer and
 * routes each row to its detail screen. It covers the info-page buttons, the coupon scan that
 * saves a bet to the database, the options menu, the notification filter preferences, and the
 * daily alarm chain: main starts alarmService, which schedules LotoAlarm, which posts
 * notifications for the games ticked in the "alarmas" preferences. restoreZone puts back the
 * default time zone that the alarm test replaces.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * The zone is captured when the test instance is built, before any test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** One draw of the results feed with the given number of results, as ResultadosParser reads it. */
    static String draw(String name, String fecha, int results) {
        StringBuilder xml = new StringBuilder("<sorteo><NombreJuego>" + name + "</NombreJuego><Fecha>" + fecha + "</Fecha>");
        for (int i = 0; i < results; i++) {
            xml.append("<Resultado n=\"").append(i).append("\" v=\"").append(i + 1).append("\"/>");
        }
        return xml.append("<Premios><Premio c=\"1\" i=\"10,00\" a=\"1\"/></Premios><enlace>x</enlace></sorteo>").toString();
    }

    static main start() {
        // The launcher action and category mimic a start from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), main.class);
        return Robolectric.buildActivity(main.class, launcher).setup().get();
    }

    private static ListView latest(main screen) throws Exception {
        ListView list = screen.findViewById(R.id.listSorteos);
        // More than two rows are required because the two fixed rows are always listed. A third
        // row means at least one feed draw has arrived.
        LocalServer.await(() -> list.getAdapter().getCount() > 2);
        return list;
    }

    private static Intent tap(Activity screen, ListView list, int position) {
        // The row's own view is passed to performItemClick, with its position used as both the
        // position and the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void latestDrawsAreListedNewestFirstAndARowOpensItsDraw() throws Exception {
        server.put("results/2/20150305.xml", draw("Bonoloto", "20150305", 8));
        server.put("results/14/20150306.xml", draw("Euromillones", "20150306", 7));
        main screen = start();
        ListView list = latest(screen);

        // Euromillones (06/03) comes before Bonoloto (05/03) because rows are newest first. The
        // two fixed rows follow the feed rows.
        String[] names = {"Euromillones", "Bonoloto", "Gordo Navidad", "Sorteo del Niño"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tvNombre);
            assertEquals(names[i], name.getText().toString());
        }
        TextView result = list.getAdapter().getView(1, null, list).findViewById(R.id.tvResultado);
        assertEquals("1 2 3 4 5 6   C: 7   R: 8", result.getText().toString());

        Intent detail = tap(screen, list, 1);
        assertEquals(detalles_bono_primi.class.getName(), detail.getComponent().getClassName());
        assertEquals("BONO", detail.getStringExtra("tipo"));
        // The fecha extra carries a lowercase weekday plus dd-MM-yyyy, built from the feed's
        // yyyyMMdd date.
        assertEquals("jueves 05-03-2015", detail.getStringExtra("fecha"));
        assertNull(detail.getStringExtra("id"));
        assertEquals(gordoNavidad.class.getName(), tap(screen, list, 2).getComponent().getClassName());
        assertEquals(nino.class.getName(), tap(screen, list, 3).getComponent().getClassName());
    }

    @Test
    public void ultimosRoutesEachKindOfRow() throws Exception {
        // Each entry gives a game name, its result count and the screen a tap must start. A null
        // screen means the tap must start nothing.
        Object[][] games = {
            {"La Primitiva", 9, detalles_primi.class}, {"El Gordo", 6, detalles_gordo.class},
            {"Loteria Nacional", 3, detalles_loteria.class}, {"Quintuple Plus", 6, detalles_quintuple.class},
            {"Lototurf", 8, detalles_lototurf.class}, {"El Quinigol", 6, futbol.class},
            {"La Quiniela", 15, futbol.class}, {"Fin de Semana", 2, detalles_fin.class},
            {"7/39", 8, detalles_stn.class}, {"Super Once", 20, detalles_super.class},
            {"Cuponazo", 2, detalles_cuponazo.class}, {"Eurojackpot", 7, detalles_euroj.class},
            {"Ordinario", 2, detalles_once.class}, {"Lotto 6/49", 9, detalles_649.class},
            {"Super 10", 21, detalles_superd.class}, {"Trio", 3, detalles_trio.class},
            {"Cupón Extrardinario", 2, null}};
        for (int i = 0; i < games.length; i++) {
            // Game i gets the date 201502 plus 10+i, from 20150210 to 20150226. Later games are
            // newer, so they appear higher in the list.
            String fecha = "201502" + (10 + i);
            server.put("results/g" + i + "/" + fecha + ".xml", draw((String) games[i][0], fecha, (Integer) games[i][1]));
        }
        main screen = start();
        ListView list = latest(screen);
        assertEquals(games.length + 2, list.getAdapter().getCount());
        for (int i = 0; i < games.length; i++) {
            // newest first, so the last game stands at the top and the fixed rows at the end
            Intent started = tap(screen, list, games.length - 1 - i);
            Class<?> expected = (Class<?>) games[i][2];
            assertEquals(games[i][0].toString(), expected == null ? null : expected.getName(),
                    started == null ? null : started.getComponent().getClassName());
        }
        // The two football rows open the same class but must differ in their futbol extra.
        Intent quinigol = tap(screen, list, games.length - 1 - 5);
        assertEquals("qgol", quinigol.getStringExtra("futbol"));
        Intent quiniela = tap(screen, list, games.length - 1 - 6);
        assertEquals("laqu", quiniela.getStringExtra("futbol"));
    }

    @Test
    public void infoPageButtonsOpenTheirScreens() throws Exception {
        main screen = start();
        TitlePageIndicator indicator = screen.findViewById(R.id.indicator);
        // Child 0 of the indicator is the info tab, and clicking it shows the page that holds the
        // buttons.
        assertEquals("Info/Gestión", ((TextView) indicator.getChildAt(0)).getText().toString());
        indicator.getChildAt(0).performClick();
        Object[][] buttons = {
            {R.id.btApuestas, apuestas.class, null}, {R.id.btBonoloto, CalendarViewActivity.class, "BONO"},
            {R.id.btPrimitiva, CalendarViewActivity.class, "LAPR"}, {R.id.btGordo, CalendarViewActivity.class, "ELGR"},
            {R.id.btEuromillon, CalendarViewActivity.class, "EMIL"}, {R.id.btLoteria, CalendarViewActivity.class, "LNAC"},
            {R.id.btQuiniela, CalendarViewActivity.class, "LAQU"}, {R.id.btQuinigol, CalendarViewActivity.class, "QGOL"},
            {R.id.btLototurf, CalendarViewActivity.class, "LOTU"}, {R.id.btQuintuple, CalendarViewActivity.class, "QUPL"},
            {R.id.btEuroj, CalendarViewActivity.class, "EUJA"}, {R.id.bt739, CalendarViewActivity.class, "SITR"},
            {R.id.btSuper, CalendarViewActivity.class, "SUON"}, {R.id.btOnce, CalendarOnceActivity.class, null},
            {R.id.btBuscar, buscar_resultados.class, null}};
        // Each button must start its class with the given tipo extra, or with none where the entry
        // is null.
        for (Object[] button : buttons) {
            screen.findViewById((Integer) button[0]).performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            assertEquals(button[2], started.getStringExtra("tipo"));
        }
    }

    @Test
    public void scannedOnceCouponIsCheckedAndSavedAndAWrongCodeIsRefused() throws Exception {
        // The draw file has result types n and s and eleven Premio elements, and it is served
        // under the coupon game's id for 2011-03-07.
        StringBuilder once = new StringBuilder("<sorteo><Resultado t=\"n\" v=\"12345\"/><Resultado t=\"s\" v=\"067\"/>");
        for (int i = 0; i < 11; i++) {
            once.append("<Premio c=\"").append(i).append("\" i=\"10,00\" x=\"\" a=\"1\"/>");
        }
        server.put("results/10/20110307.xml", once.append("<enlace>x</enlace></sorteo>").toString());
        main screen = start();
        screen.findViewById(R.id.btEscanear).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

        // A bare five-digit scan must be refused with a toast before anything is saved.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "12345"));
        assertEquals("El código de barras no corresponde a un cupón de la ONCE", ShadowToast.getTextOfLatestToast());

        // The scan's segments line up with the saved row asserted below: 070311 with the date
        // 7/3/2011, and 12345 plus 999 with "12345   S: 999".
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "0000000000" + "070311" + "12345" + "999"));
        LocalServer.await(() -> "Premio guardado: 35000.0 €".equals(ShadowToast.getTextOfLatestToast()));
        // The check is run through the database rather than the screen. Exactly one row must have
        // been stored.
        ApuestaDBAdapter db = new ApuestaDBAdapter(screen);
        db.open();
        Cursor c = db.getAllApuestas();
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Cupón Once", c.getString(1));
        assertEquals("7/3/2011", c.getString(2));
        assertEquals("12345   S: 999", c.getString(5));
        assertEquals("1.5", c.getString(6));
        assertEquals("35000.0", c.getString(7));
        c.close();
        db.close();
    }

    @Test
    public void menuOpensItsScreensMailAndShare() throws Exception {
        main screen = start();
        // Each item must report it was handled and start its screen.
        Object[][] items = {{R.id.menuItemBotes1, noticias.class}, {R.id.menuItemBotes5, filtro.class},
            {R.id.menuItemBotes0, apuestas.class}, {R.id.menuItemBotes4, admon.class}};
        for (Object[] item : items) {
            assertTrue(screen.onOptionsItemSelected(new RoboMenuItem((Integer) item[0])));
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuItemBotes2));
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Only the first recipient is checked.
        assertEquals("contacto@loterias.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menuItemBotes3));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must name the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("pname:com.torralix.android.loterias"));
    }

    @Test
    public void notificationFilterKeepsItsTicks() {
        filtro screen = Robolectric.buildActivity(filtro.class).setup().get();
        ListView list = screen.findViewById(R.id.lvFiltros);
        // Rows 1 and 3 are ticked, and the menu save must then write them to the "alarmas"
        // preferences.
        for (int row : new int[] {1, 3}) {
            ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.cbFilter)).performClick();
        }
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        SharedPreferences alarmas = screen.getSharedPreferences("alarmas", Context.MODE_PRIVATE);
        assertTrue(alarmas.getBoolean("euromillonAlarm", false));
        assertTrue(alarmas.getBoolean("bonolotoAlarm", false));
        // The default true proves that primitivaAlarm was stored as false, not merely left absent.
        assertFalse(alarmas.getBoolean("primitivaAlarm", true));

        // A fresh activity reads the preferences back. Of the 11 rows, only 1 and 3 may come up
        // ticked.
        filtro again = Robolectric.buildActivity(filtro.class).setup().get();
        ListView list2 = again.findViewById(R.id.lvFiltros);
        for (int row = 0; row < 11; row++) {
            boolean ticked = ((CheckBox) list2.getAdapter().getView(row, null, list2).findViewById(R.id.cbFilter)).isChecked();
            assertEquals(row == 1 || row == 3, ticked);
        }
    }

    @Test
    public void dailyAlarmNotifiesTheTickedGamesOfTheDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        main screen = start();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(alarmService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(alarmService.class, service).create();
        // The service must schedule a daily repeating alarm at 21:54 local time that fires
        // LotoAlarm.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21 * 60 + 54, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(LotoAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The boot broadcast must restart the service, so the alarm is set up again after a
        // restart.
        new MyReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(alarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        app.getSharedPreferences("alarmas", Context.MODE_PRIVATE).edit().putBoolean("bonolotoAlarm", true)
                .putBoolean("euromillonAlarm", true).putBoolean("primitivaAlarm", true).commit();
        // A zone in which now is a Tuesday at 21:55: Bonoloto and Euromillón draw then, Primitiva doesn't.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long now = utc.getTimeInMillis();
        utc.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        utc.set(Calendar.HOUR_OF_DAY, 21);
        utc.set(Calendar.MINUTE, 55);
        // The offset is the gap from now to Tuesday 21:55 UTC of the same week. For example, if
        // now is Thursday 10:00 UTC, the offset is minus 36 h 5 min, so the local clock reads
        // Tuesday 21:55. Such an offset always stays within a week, so it fits in an int of
        // milliseconds.
        TimeZone.setDefault(new SimpleTimeZone((int) (utc.getTimeInMillis() - now), "Martes"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new LotoAlarm().onReceive(app, new Intent(app, LotoAlarm.class));
        // Bonoloto and Euromillón notify, under ids 10 and 11. Primitiva, although ticked, must
        // not notify on a Tuesday.
        LocalServer.await(() -> shadowOf(nm).size() == 2);
        assertEquals("Ya disponible el resultado de Bonoloto", shadowOf(shadowOf(nm).getNotification(10)).getContentText());
        assertEquals("Ya disponible el resultado de Euromillón", shadowOf(shadowOf(nm).getNotification(11)).getContentText());
    }

    @Test
    public void administracionShowsItsMapAreaAndUpCloses() {
        admon screen = Robolectric.buildActivity(admon.class).setup().get();
        assertEquals("Mapa", ((TextView) screen.findViewById(R.id.map)).getText().toString());
        // The home item must finish the screen.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }
}
