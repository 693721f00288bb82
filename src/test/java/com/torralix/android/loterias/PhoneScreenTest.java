package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.gms.ads.AdView;

/** Walks from the start by touch on a phone of 360 by 740 dp and checks that every control it meets shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenTest {
    @Rule
    public LocalServer server = new LocalServer();

    /** Lets time pass and draws the screen, as a phone does between frames, so that pagers finish scrolling. */
    private static void settle(Activity screen) {
        View root = screen.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            root.draw(frame);
        }
    }

    /** Scrolls the view into sight and taps its middle, as a finger does. */
    private static void touch(Activity screen, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(screen);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        assertTrue("tap outside the screen", x > 0 && y > 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        settle(screen);
    }

    /** Taps the view and opens the screen that the tap starts, which must be the expected one. */
    private static <T extends Activity> T open(Activity screen, View view, Class<T> expected) {
        touch(screen, view);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertTrue("nothing started by the tap", started != null);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, started).setup().get();
        settle(next);
        return next;
    }

    private static void fits(Activity screen) {
        View root = screen.getWindow().getDecorView();
        fits(root, root.getWidth(), root.getHeight(), false, screen.getLocalClassName());
    }

    /** A control has a size and lies on the screen; only lists and scrolled views may run on below it. */
    private static void fits(View view, int width, int height, boolean scrolled, String where) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || view instanceof AdView
                || view.getParent() instanceof ViewPager && (at[0] >= width || at[0] + view.getWidth() <= 0)) {
            return;
        }
        boolean control = view.isClickable() || view instanceof EditText || view instanceof CompoundButton
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (control) {
            String name = where + " " + view.getClass().getSimpleName() + " " + view.getId() + " at " + at[0] + "," + at[1];
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name + " is off the screen", at[0] >= 0 && at[0] + view.getWidth() <= width
                    && (scrolled || at[1] >= 0 && at[1] + view.getHeight() <= height));
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof AbsListView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fits(((ViewGroup) view).getChildAt(i), width, height, scrolls, where);
            }
        }
    }

    private static View titled(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void screensWithinThreeTouchesOfTheStartFitAPhone() throws Exception {
        server.put("results/1/20150307.xml", MainTest.draw("La Primitiva", "20150307", 9));
        main start = MainTest.start();
        ListView latest = start.findViewById(R.id.listSorteos);
        LocalServer.await(() -> latest.getChildCount() > 2);
        settle(start);
        fits(start);
        fits(open(start, latest.getChildAt(0), detalles_primi.class));

        touch(start, titled(start.findViewById(R.id.indicator), "Info/Gestión"));
        assertEquals(0, ((ViewPager) start.findViewById(R.id.viewPagerId)).getCurrentItem());
        fits(start);
        CalendarViewActivity calendar = open(start, start.findViewById(R.id.btBonoloto), CalendarViewActivity.class);
        fits(calendar);
        fits(open(calendar, titled(calendar.findViewById(R.id.calendar), "1"), detalles_bono_primi_fecha.class));

        apuestas bets = open(start, start.findViewById(R.id.btApuestas), apuestas.class);
        fits(bets);
        shadowOf(bets).clickMenuItem(R.id.menuItem1);
        Intent add = shadowOf(bets).getNextStartedActivity();
        fits(Robolectric.buildActivity(anadir_bono_primi.class, add).setup().get());
    }
}
