/*
 * Lists every 2021 holiday, both fixed (F) and optional (O), in a scrolling list, with a banner
 * ad, a toolbar and a navigation drawer. onCreate fills a date-keyed map in calendar order and
 * turns each entry into a row such as "13 Jan, 2021 - Bhogi (F)" below a header line, then binds
 * the rows to the list. Drawer clicks go to onNavigationItemSelected, which starts MainActivity,
 * LoadGazetted, LoadRestricted or LoadAll, or opens the app's store page, and then closes the
 * drawer. The back key closes an open drawer before it leaves the screen.
 */
package com.calberix.telanganagovt.holidays.calendar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The activity registers itself as the drawer's listener, so menu clicks arrive at
 * onNavigationItemSelected.
 */
public class LoadAll extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        setContentView(R.layout.activity_load_all);

        AdView mAdView = findViewById(R.id.ads);
        // The builder marks the listed device id as a test device, so that device is served test
        // ads and other devices get normal ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A11505EF9F55B70F9C7F3E47A45BBA0D").build();
        mAdView.loadAd(adRequest);

        // keyFormat reads the map keys and rowFormat renders the shown date; Locale.ENGLISH keeps
        // month abbreviations such as "Jan" in English whatever the device language is.
        SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat rowFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);

        // LinkedHashMap keeps insertion order, so the rows follow the date order of the puts
        // below. A second put on the same date would replace the first, which is why dates with
        // two holidays join both names in one value with "/".
        Map<String,String> eventsMap = new LinkedHashMap<>();
        eventsMap.put("2021-01-01", "New Year Day (F)");
        eventsMap.put("2021-01-13", "Bhogi (F)");
        eventsMap.put("2021-01-14", "Sankranti/Pongal (F)");
        eventsMap.put("2021-01-15", "Kanumu (O)");
        eventsMap.put("2021-01-26", "Republic Day (F)");
        eventsMap.put("2021-02-16", "Sri Panchami (O)");
        eventsMap.put("2021-02-26", "Birthday of Hazrath Ali (R.A.) (O)");
        eventsMap.put("2021-03-11", "Maha Shivaratri (F)");
        eventsMap.put("2021-03-12", "Shab-E-Meraj (O)");
        eventsMap.put("2021-03-29", "Holi (F)/ Shab-E-Barat (O)");
        eventsMap.put("2021-04-02", "Good Friday (F)");
        eventsMap.put("2021-04-05", "Babu Jagjivan Ram's Birthday (F)");
        eventsMap.put("2021-04-13", "Ugadi (F)");
        eventsMap.put("2021-04-14", "Dr. B.R. Ambedkar's Birthday (F)/ Tamil New Year (O)");
        eventsMap.put("2021-04-21", "Sri Rama Navami (F)");
        eventsMap.put("2021-04-25", "Mahaveer Jayanthi (O)");
        eventsMap.put("2021-05-03", "Shahadat HZT Ali (R.A.) (O)");
        eventsMap.put("2021-05-07", "Juma-Atul-Wada (O)");
        eventsMap.put("2021-05-10", "Shab-E-Qader (O)");
        eventsMap.put("2021-05-14", "Eid-Ul-Fitr (Ramzan) (F)/ Basava Jayanthi (O)");
        eventsMap.put("2021-05-15", "Following day of Ramzan (F)");
        eventsMap.put("2021-05-26", "Buddha Purnima (O)");
        eventsMap.put("2021-07-12", "Ratha Yathra (O)");
        eventsMap.put("2021-07-21", "Eidul Azha (Bakrid) (F)");
        eventsMap.put("2021-07-29", "Eid-E-Ghadeer (O)");
        eventsMap.put("2021-08-02", "Bonalu (F)");
        eventsMap.put("2021-08-15", "Independence Day (F)");
        eventsMap.put("2021-08-16", "Parsi New Year's Day (O)");
        eventsMap.put("2021-08-18", "9th Moharram (1442H) (O)");
        eventsMap.put("2021-08-19", "Shahadat Imam Hussain (R.A) 10th Moharam (F)");
        eventsMap.put("2021-08-20", "Varalakshmi Vratham (O)");
        eventsMap.put("2021-08-22", "Sravana Purnima/Rakhi Purnima (O)");
        eventsMap.put("2021-08-31", "Sri Krishna Astami (as per Srivaishva Agamam) (F)");
        eventsMap.put("2021-09-10", "Vinayaka Chavithi (F)");
        eventsMap.put("2021-09-29", "Arbayeen (O)");
        eventsMap.put("2021-10-02", "Mahatma Gandhi Jayanthi (F)");
        eventsMap.put("2021-10-06", "Bathukamma Starting Day (F)");
        eventsMap.put("2021-10-13", "Durgastami (O)");
        eventsMap.put("2021-10-14", "Maharnavami (O)");
        eventsMap.put("2021-10-15", "Vijaya Dasami (F)");
        eventsMap.put("2021-10-16", "Following Day of Vijaya Dasami (F)");
        eventsMap.put("2021-10-19", "Eid Miladun Nabi (F)");
        eventsMap.put("2021-11-03", "Naraka Chaturdhi\u200b (O)");
        eventsMap.put("2021-11-04", "Deepavali (F)");
        eventsMap.put("2021-11-16", "Yaz Dahum Shareef (O)");
        eventsMap.put("2021-11-19", "Karthika Purnima / Guru Nanak's Birthday (F)");
        eventsMap.put("2021-12-19", "Birthday of HZT. Syed Mohammed Juvanpuri Mahdi MA'UD (A.S.) (O)");
        eventsMap.put("2021-12-24", "Christmas Eve (O)");
        eventsMap.put("2021-12-25", "Christmas (F)");
        eventsMap.put("2021-12-26", "Boxing Day\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b (F)");

        ListView eventList = findViewById(R.id.list_all);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, R.layout.event_row);
        // The header is added first so that it stays at position 0, above all dated rows.
        listAdapter.add("These are All Holidays, including Fixed (F) and Optional (O) holidays.");
        // Each key is parsed and reformatted, so "2021-01-13" becomes "13 Jan, 2021" and the row
        // reads "13 Jan, 2021 - Bhogi (F)".
        for (String date:eventsMap.keySet()){
            Date eventDate;
            try {
                eventDate = keyFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                eventDate = null;
            }
            String reformattedStr = rowFormat.format(eventDate);
            listAdapter.add(reformattedStr + " - " + eventsMap.get(date));
        }
        eventList.setAdapter(listAdapter);


        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar, so getSupportActionBar refers to it; the
        // title is set only when that bar is present.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("All Holidays");
        }

        // Navigation Drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon and supplies the open and
        // close strings used as accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState runs after the toggle is registered so that the icon matches the drawer's
        // current open or closed state.
        toggle.syncState();

        // View
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }


    @Override
    public void onBackPressed() {
        // When the drawer is open, back only closes it; otherwise the default handling leaves this
        // screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The settings item is consumed with no action, and any other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each choice starts a new activity with no flags, so picking this same screen puts a fresh
     * copy of it on top.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_gazetted) {
            Intent intent = new Intent(this, LoadGazetted.class);
            startActivity(intent);
        } else if (id == R.id.nav_restricted) {
            Intent intent = new Intent(this, LoadRestricted.class);
            startActivity(intent);
        } else if (id == R.id.nav_all) {
            Intent intent = new Intent(this, LoadAll.class);
            startActivity(intent);
        } else if (id == R.id.nav_send) {
            final String appPackageName = getPackageName();
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY drops the store screen from history once the user leaves it, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task instead of inside this one.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // When no app handles the market scheme, the same page opens through its web
                // address instead.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }

        // The drawer closes whatever was picked, even for ids that match no branch, and returning
        // true marks the click as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
