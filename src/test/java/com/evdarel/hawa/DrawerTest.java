/*
 * Drives the navigation drawer, the about screen, the back button and the home-screen widget on
 * Robolectric. Most tests start the app with the inherited start, fire one menu item through
 * drawerItem and check the Intent the app started, taken from the shadow application's queue of
 * started activities. settledOpen steps the drawer's slide so that its state after a close can be
 * asserted.
 */
package com.evdarel.hawa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.evdarel.hawa.Extra.MyWidget;
import com.evdarel.hawa.activities.AboutUsActivity;
import com.evdarel.hawa.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DrawerTest extends AppTest {

    /**
     * Invokes the item straight on the NavigationView menu, so the drawer need not be open.
     * Returns the oldest started-activity intent not yet taken from the shadow application, or
     * null when none is waiting.
     */
    private Intent drawerItem(int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void moreAppsFallsBackToWebWithoutStore() throws Exception {
        start(KABUL);
        // With activity checking on, startActivity throws ActivityNotFoundException for any intent
        // that nothing resolves. Only the browser is registered below, so the test expects the web
        // intent to be the one started.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/search?q=pub:Acme");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Resolution is registered for this exact VIEW action and Uri only; any other Uri still
        // finds no activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        assertEquals(web, drawerItem(R.id.nav_more).getData());
    }

    @Test
    public void feedbackOpensEmailChooser() throws Exception {
        start(KABUL);
        Intent chooser = drawerItem(R.id.nav_feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent in EXTRA_INTENT, and the recipients sit on that
        // inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void aboutScreenMailsContactAndGoesBackUp() throws Exception {
        start(KABUL);
        Intent about = drawerItem(R.id.nav_about);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // Built from the very intent the drawer started, so its extras reach the about screen.
        AppCompatActivity screen = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        screen.findViewById(R.id.textView4).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        screen.onSupportNavigateUp();
        assertTrue(screen.isFinishing());
    }

    /** Robolectric draws no frames here, so the drawer's slide is stepped by hand. */
    private static boolean settledOpen(DrawerLayout drawer) {
        // The first idle runs queued drawer requests, computeScroll advances the slide, and the
        // second idle runs what that step posted before the open state is read.
        idle();
        drawer.computeScroll();
        idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void backClosesDrawerThenGoesHomeThenLeaves() throws Exception {
        start(KABUL);
        DrawerLayout drawer = activity.findViewById(R.id.container);
        // Opening without animation leaves the drawer open at once, so the assertion measures only
        // the close.
        drawer.openDrawer(GravityCompat.START, false);
        drawerItem(R.id.nav_close);
        assertFalse(settledOpen(drawer));

        drawer.openDrawer(GravityCompat.START, false);
        tab(R.id.navigation_hour_daily);
        activity.onBackPressed();
        assertFalse(settledOpen(drawer));
        // Back from a tab other than home is expected to return to home and keep the activity;
        // only the third press, made on home, finishes it.
        activity.onBackPressed();
        idle();
        assertEquals(R.id.navigation_home, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void widgetTapOpensMainActivity() {
        int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MyWidget.class, R.layout.app_widget);
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.widget_layout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
