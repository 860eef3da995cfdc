package com.calberix.telanganagovt.holidays.calendar;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app's launcher screen in its host, Robolectric, and prints what it shows. Not one of
 * the tests: it runs only when named, with mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(screen.getSupportActionBar().getTitle());
        ListAdapter rows = ((ListView) screen.findViewById(R.id.list_all)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println(rows.getItem(i));
        }
    }
}
