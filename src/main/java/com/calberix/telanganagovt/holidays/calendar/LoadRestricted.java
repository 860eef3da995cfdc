/*
 * Shows only the optional (O) holidays of 2021, with the same list, toolbar, drawer and banner
 * layout as the fixed and all-holidays screens. Dates shared with a fixed holiday in LoadAll carry
 * only the optional name here. onCreate turns a date-keyed map into rows behind a header line, and
 * the drawer routes to the other screens or the store page.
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
import java.util.Map;

public class LoadRestricted extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The banner view, found and loaded during onCreate.
     */
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the view lookups that follow can resolve.
        setContentView(R.layout.activity_load_restricted);

        mAdView = findViewById(R.id.ads);
        // The test device id makes that one device receive test ads from this request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A11505EF9F55B70F9C7F3E47A45BBA0D").build();
        mAdView.loadAd(adRequest);

        // No locale is passed, so parsing and the month name in each row follow the device's
        // default locale, for example "Jan" under an English locale.
        SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat rowFormat = new SimpleDateFormat("dd MMM, yyyy");

        // Entries keep their put order, which is by date, so the list reads chronologically.
        Map<String,String> eventsMap = new LinkedHashMap<>();
        eventsMap.put("2021-01-15", "Kanumu (O)");
        eventsMap.put("2021-02-16", "Sri Panchami (O)");
        eventsMap.put("2021-02-26", "Birthday of Hazrath Ali (R.A.) (O)");
        eventsMap.put("2021-03-12", "Shab-E-Meraj (O)");
        eventsMap.put("2021-03-29", "Shab-E-Barat (O)");
        eventsMap.put("2021-04-14", "Tamil New Year (O)");
        eventsMap.put("2021-04-25", "Mahaveer Jayanthi (O)");
        eventsMap.put("2021-05-03", "Shahadat HZT Ali (R.A.) (O)");
        eventsMap.put("2021-05-07", "Juma-Atul-Wada (O)");
        eventsMap.put("2021-05-10", "Shab-E-Qader (O)");
        eventsMap.put("2021-05-14", "Basava Jayanthi (O)");
        eventsMap.put("2021-05-26", "Buddha Purnima (O)");
        eventsMap.put("2021-07-12", "Ratha Yathra (O)");
        eventsMap.put("2021-07-29", "Eid-E-Ghadeer (O)");
        eventsMap.put("2021-08-16", "Parsi New Year's Day (O)");
        eventsMap.put("2021-08-18", "9th Moharram (1442H) (O)");
        eventsMap.put("2021-08-20", "Varalakshmi Vratham (O)");
        eventsMap.put("2021-08-22", "Sravana Purnima/Rakhi Purnima (O)");
        eventsMap.put("2021-09-29", "Arbayeen (O)");
        eventsMap.put("2021-10-13", "Durgastami (O)");
        eventsMap.put("2021-10-14", "Maharnavami (O)");
        eventsMap.put("2021-11-03", "Naraka Chaturdhi\u200b (O)");
        eventsMap.put("2021-11-16", "Yaz Dahum Shareef (O)");
        eventsMap.put("2021-12-19", "Birthday of HZT. Syed Mohammed Juvanpuri Mahdi MA'UD (A.S.) (O)");
        eventsMap.put("2021-12-24", "Christmas Eve (O)");

        ListView eventList =  findViewById(R.id.list_all);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, R.layout.event_row);
        // The header row is added before the dated rows so that it sits at the top.
        listAdapter.add("These are Optional Holidays, which are optional to be declared as Holiday from respective offices.");
        // For example, "2021-07-12" becomes "12 Jul, 2021 - Ratha Yathra (O)" under an English
        // locale.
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
        // The toolbar acts as the action bar from here on, so the title lands on it.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Optional Holidays");
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar icon to opening and closing the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the icon reflect whether the drawer is open right now.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // An open drawer swallows the back press; a closed one lets the screen close.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Settings is treated as handled with no effect.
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
     * Every branch starts a new activity, so selecting this screen again adds another
     * LoadRestricted.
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
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The store page opens without a history entry and in its own separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // The web store address is the fallback when the market link has no handler.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }

        // The drawer is closed after every selection, and true marks the click as consumed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
