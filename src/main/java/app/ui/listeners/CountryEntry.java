/*
 * Holds a country's name and detail text; the code and icon arguments are not kept.
 */
package app.ui.listeners;

import android.graphics.drawable.Drawable;

public class CountryEntry {
        public String name;
        public String detail;

        public CountryEntry(String name, String code, String detail, Drawable icon) {
            this.name = name;
            this.detail = detail;
        }
    }
