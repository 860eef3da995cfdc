package com.calberix.telanganagovt.holidays.calendar;

/**
 * The launcher, and the screen that the drawer's Home item opens: the full holiday list with the
 * shared drawer.
 */
public class MainActivity extends LoadAll {
}
