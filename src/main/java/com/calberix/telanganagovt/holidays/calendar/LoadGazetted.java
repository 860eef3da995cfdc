/*
 * Shows only the fixed (F) holidays of 2021 in the same list, toolbar, drawer and banner layout
 * that LoadAll uses. Dates that LoadAll shares between a fixed and an optional holiday carry only
 * the fixed name here. onCreate builds the rows from a date-keyed map behind a header line and
 * binds them to the list. The drawer routes to the same screens and the store page through
 * onNavigationItemSelected.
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

public class LoadGazetted extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The ad banner, looked up and loaded in onCreate.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout first lets the lookups below find the ad, list, toolbar and drawer
        // views.
        setContentView(R.layout.activity_load_gazetted);

        mAdView = findViewById(R.id.ads);
        // The request registers the given device id as a test device, so ads on that device are
        // test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A11505EF9F55B70F9C7F3E47A45BBA0D").build();
        mAdView.loadAd(adRequest);

        // The two formats turn keys like "2021-01-26" into row dates like "26 Jan, 2021"; the
        // English locale fixes the month names.
        SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat rowFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);

        // Insertion order is kept, so the rows appear in the date order of the puts. Each date
        // maps to exactly one fixed holiday.
        Map<String,String> eventsMap = new LinkedHashMap<>();
        eventsMap.put("2021-01-01", "New Year Day (F)");
        eventsMap.put("2021-01-13", "Bhogi (F)");
        eventsMap.put("2021-01-14", "Sankranti/Pongal (F)");
        eventsMap.put("2021-01-26", "Republic Day (F)");
        eventsMap.put("2021-03-11", "Maha Shivaratri (F)");
        eventsMap.put("2021-03-29", "Holi (F)");
        eventsMap.put("2021-04-02", "Good Friday (F)");
        eventsMap.put("2021-04-05", "Babu Jagjivan Ram's Birthday (F)");
        eventsMap.put("2021-04-13", "Ugadi (F)");
        eventsMap.put("2021-04-14", "Dr. B.R. Ambedkar's Birthday (F)");
        eventsMap.put("2021-04-21", "Sri Rama Navami (F)");
        eventsMap.put("2021-05-14", "Eid-Ul-Fitr (Ramzan) (F)");
        eventsMap.put("2021-05-15", "Following day of Ramzan (F)");
        eventsMap.put("2021-07-21", "Eidul Azha (Bakrid) (F)");
        eventsMap.put("2021-08-02", "Bonalu (F)");
        eventsMap.put("2021-08-15", "Independence Day (F)");
        eventsMap.put("2021-08-19", "Shahadat Imam Hussain (R.A) 10th Moharam (F)");
        eventsMap.put("2021-08-31", "Sri Krishna Astami (as per Srivaishva Agamam) (F)");
        eventsMap.put("2021-09-10", "Vinayaka Chavithi (F)");
        eventsMap.put("2021-10-02", "Mahatma Gandhi Jayanthi (F)");
        eventsMap.put("2021-10-06", "Bathukamma Starting Day (F)");
        eventsMap.put("2021-10-15", "Vijaya Dasami (F)");
        eventsMap.put("2021-10-16", "Following Day of Vijaya Dasami (F)");
        eventsMap.put("2021-10-19", "Eid Miladun Nabi (F)");
        eventsMap.put("2021-11-04", "Deepavali (F)");
        eventsMap.put("2021-11-19", "Karthika Purnima / Guru Nanak's Birthday (F)");
        eventsMap.put("2021-12-25", "Christmas (F)");
        eventsMap.put("2021-12-26", "Boxing Day\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b\u200b (F)");

        ListView eventList = findViewById(R.id.list_all);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, R.layout.event_row);
        // The header goes in before the loop so that it is always the top row.
        listAdapter.add("These are Fixed Holidays, which are declared as Holidays in all Telangana Govt. offices.");
        // For example, "2021-08-15" yields "15 Aug, 2021 - Independence Day (F)".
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
        // With the toolbar installed as the action bar, the title set here is what the bar shows.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Fixed Holidays");
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle drives the hamburger icon and gives the drawer its open and close
        // descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Calling syncState after registration shows the icon in the drawer's actual state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // shut.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Settings returns true without doing anything, and other items fall through to the default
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
     * A new activity is started for every choice, including this screen, which stacks another
     * LoadGazetted on top.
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
        }  else if (id == R.id.nav_restricted) {
            Intent intent = new Intent(this, LoadRestricted.class);
            startActivity(intent);
        } else if (id == R.id.nav_all) {
            Intent intent = new Intent(this, LoadAll.class);
            startActivity(intent);
        } else if (id == R.id.nav_send) {
            final String appPackageName = getPackageName();
            // The market scheme asks a store app to open this package's details page.
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The flags keep the store page out of history and open it as a separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // When no activity accepts the market link, the browser address for the same page
                // is used.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }

        // The drawer closes after any choice, and true reports the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
