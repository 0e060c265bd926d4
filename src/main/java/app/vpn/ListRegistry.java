/*
 * Holds two process-wide lists, server items and country entries, as static fields any class can
 * read or replace.
 */
package app.vpn;

import app.ui.listeners.CountryEntry;
import app.ui.listeners.ServerItem;

import java.util.ArrayList;

public class ListRegistry {
    public static ArrayList<ServerItem> serverList = new ArrayList<>();
    public static ArrayList<CountryEntry> serverEntries = new ArrayList<>();

}
