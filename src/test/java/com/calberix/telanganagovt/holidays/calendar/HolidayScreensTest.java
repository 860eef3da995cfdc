/*
 * Drives the holiday list screens under Robolectric and checks their titles, rows, drawer
 * navigation, the rate item, back handling and the settings item. Small helpers start a screen
 * through its lifecycle, read every adapter row, open the drawer and pick a navigation item by id,
 * and each test combines them, mostly in a loop over the three screens. The last test parses rows
 * back into dates and names to prove the all-holidays list is the fixed and optional lists merged
 * by date.
 */
package com.calberix.telanganagovt.holidays.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class HolidayScreensTest {

    /**
     * MainActivity is left out because it adds nothing to LoadAll; the launcher test covers it
     * separately.
     */
    private static final List<Class<? extends AppCompatActivity>> SCREENS =
            List.of(LoadAll.class, LoadGazetted.class, LoadRestricted.class);

    private static <T extends AppCompatActivity> T start(Class<T> screen) {
        // setup() carries the activity through creation to resumed, so the action bar and list
        // adapter exist before any test reads them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static List<String> rows(AppCompatActivity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.list_all)).getAdapter();
        List<String> rows = new ArrayList<>();
        // The adapter's row 0 is the header sentence, so the returned list holds one more row than
        // there are holidays.
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    /** Checks the title, the header row and the number of holidays; returns all the rows. */
    private static List<String> assertShows(AppCompatActivity screen, String title, String header, int holidays) {
        assertEquals(title, screen.getSupportActionBar().getTitle());
        List<String> rows = rows(screen);
        assertEquals(header, rows.get(0));
        // For example, 50 holidays must give 51 rows, the header plus one per holiday.
        assertEquals(holidays + 1, rows.size());
        return rows;
    }

    private static DrawerLayout openDrawer(AppCompatActivity screen) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once and no looper
        // run is needed before picking an item.
        drawer.openDrawer(GravityCompat.START, false);
        return drawer;
    }

    private static void pick(AppCompatActivity screen, int itemId) {
        NavigationView navigationView = screen.findViewById(R.id.nav_view);
        // performIdentifierAction invokes the menu item by id as a tap would, reaching the
        // screen's navigation handling.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
    }

    /** Robolectric draws no frames, so the drawer's slide is run to its end here. */
    private static boolean isOpenAfterSliding(DrawerLayout drawer) {
        // Running delayed messages, then computeScroll, then idle lets a close that the screen
        // started finish settling before the open state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void launcherShowsAllHolidays() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Confirms the manifest's launcher entry resolves to MainActivity, not to one of the Load
        // screens.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        List<String> rows = assertShows(start(MainActivity.class), "All Holidays",
                "These are All Holidays, including Fixed (F) and Optional (O) holidays.", 50);
        assertEquals("01 Jan, 2021 - New Year Day (F)", rows.get(1));
        // Row 10 is a date shared by a fixed and an optional holiday, shown as one row joined by
        // "/ ".
        assertEquals("29 Mar, 2021 - Holi (F)/ Shab-E-Barat (O)", rows.get(10));
    }

    @Test
    public void fixedHolidaysScreen() {
        assertShows(start(LoadGazetted.class), "Fixed Holidays",
                "These are Fixed Holidays, which are declared as Holidays in all Telangana Govt. offices.", 28);
    }

    @Test
    public void optionalHolidaysScreen() {
        assertShows(start(LoadRestricted.class), "Optional Holidays",
                "These are Optional Holidays, which are optional to be declared as Holiday from respective offices.", 25);
    }

    @Test
    public void drawerItemsStartTheirScreensAndCloseTheDrawer() {
        Map<Integer, Class<?>> targets = Map.of(R.id.home, MainActivity.class,
                R.id.nav_gazetted, LoadGazetted.class, R.id.nav_restricted, LoadRestricted.class,
                R.id.nav_all, LoadAll.class);
        // Every screen is tried with all four items; the drawer is reopened each pass because each
        // pick is expected to close it.
        for (Class<? extends AppCompatActivity> screenClass : SCREENS) {
            AppCompatActivity screen = start(screenClass);
            for (Map.Entry<Integer, Class<?>> target : targets.entrySet()) {
                DrawerLayout drawer = openDrawer(screen);
                pick(screen, target.getKey());
                // getNextStartedActivity removes the intent it returns, so each pick is matched
                // against its own start only.
                assertEquals(target.getValue().getName(),
                        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                assertFalse(isOpenAfterSliding(drawer));
            }
        }
    }

    @Test
    public void rateThisAppOpensTheStorePageAndFallsBackToHttp() {
        String details = "details?id=" + BuildConfig.APPLICATION_ID;
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        Intent http = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + details));
        for (Class<? extends AppCompatActivity> screenClass : SCREENS) {
            AppCompatActivity screen = start(screenClass);
            ShadowActivity shadow = shadowOf(screen);
            pick(screen, R.id.nav_send);
            Intent market = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals(Uri.parse("market://" + details), market.getData());
            // Masking with flags allows other flags to be present while requiring all three of
            // these.
            assertEquals(flags, market.getFlags() & flags);

            // Registering a handler only for the http address, then making startActivity check for
            // handlers, means the market intent has nowhere to go; the assertion expects the
            // screen to answer by starting the http address instead.
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(http, new ResolveInfo());
            shadowOf(screen.getApplication()).checkActivities(true);
            pick(screen, R.id.nav_send);
            assertEquals(http.getData(), shadow.getNextStartedActivity().getData());
            // Turned off again so the next screen's first pick starts the market intent unchecked.
            shadowOf(screen.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        for (Class<? extends AppCompatActivity> screenClass : SCREENS) {
            AppCompatActivity screen = start(screenClass);
            DrawerLayout drawer = openDrawer(screen);
            // The first back press only closes the drawer and must not finish the screen; the
            // second one leaves.
            screen.onBackPressed();
            assertFalse(isOpenAfterSliding(drawer));
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void settingsItemIsConsumed() {
        for (Class<? extends AppCompatActivity> screenClass : SCREENS) {
            // A true result means the screen consumed the settings item rather than passing it on.
            assertTrue(start(screenClass).onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        }
    }

    /** LoadAll's rows are LoadGazetted's and LoadRestricted's, joined date for date, in date order. */
    @Test
    public void allHolidaysJoinTheFixedAndOptionalLists() throws ParseException {
        // A TreeMap keeps dates in order; when both lists hold a date, merge joins them fixed
        // first, e.g. "Holi (F)" and "Shab-E-Barat (O)" become "Holi (F)/ Shab-E-Barat (O)".
        Map<Date, String> expected = new TreeMap<>();
        for (Class<? extends AppCompatActivity> part : List.of(LoadGazetted.class, LoadRestricted.class)) {
            for (Map.Entry<Date, String> row : holidays(start(part)).entrySet()) {
                expected.merge(row.getKey(), row.getValue(), (fixed, optional) -> fixed + "/ " + optional);
            }
        }
        // Entry lists are compared rather than maps, so LoadAll's rows must match in order as well
        // as content.
        assertEquals(new ArrayList<>(expected.entrySet()),
                new ArrayList<>(holidays(start(LoadAll.class)).entrySet()));
    }

    private static Map<Date, String> holidays(AppCompatActivity screen) throws ParseException {
        // Locale.ENGLISH lets month names such as "Jan" parse whatever the device locale is.
        SimpleDateFormat shown = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
        Map<Date, String> holidays = new LinkedHashMap<>();
        List<String> rows = rows(screen);
        // subList skips the header row.
        for (String row : rows.subList(1, rows.size())) {
            // For "01 Jan, 2021 - New Year Day (F)", the first 12 characters are the date and from
            // index 15 on is "New Year Day (F)", past " - "; a repeated date would replace the
            // earlier entry.
            holidays.put(shown.parse(row.substring(0, 12)), row.substring(15));
        }
        return holidays;
    }
}
