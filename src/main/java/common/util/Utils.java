package common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Locale;

import app.scan.camera.CropRect;
import app.scan.camera.Dimension;
import com.brataro.wifimaster_fastsecuretest.R;

public final class Utils {

    /**
     * Maps rect, given on the visible area cropArea, into a width x height frame. The preview
     * (previewSize) is centred on the visible area and shows the whole frame.
     */
    public static CropRect computeCropRect(int width, int height, CropRect rect, Dimension cropArea, Dimension previewSize) {
        int dx = (previewSize.width - cropArea.width) / 2;
        int dy = (previewSize.height - cropArea.height) / 2;
        float sx = (float) width / previewSize.width;
        float sy = (float) height / previewSize.height;
        return new CropRect(
                Math.max(Math.round((rect.left + dx) * sx), 0),
                Math.max(Math.round((rect.top + dy) * sy), 0),
                Math.min(Math.round((rect.right + dx) * sx), width),
                Math.min(Math.round((rect.bottom + dy) * sy), height));
    }

    /**
     * The flag drawable of a country, given as a server-list code ("USA", "UK", "Canada") or as
     * ip-api's full name ("United States"); other countries get the default flag.
     */
    public static int getFlagResId(String country) {
        switch (String.valueOf(country).trim().toLowerCase(Locale.ROOT)) {
            case "usa": case "us": case "united states": return R.drawable.flag_usa;
            case "uk": case "united kingdom": return R.drawable.flag_uk;
            case "canada": return R.drawable.flag_canada;
            case "germany": return R.drawable.flag_germany;
            case "japan": return R.drawable.flag_japan;
            case "singapore": return R.drawable.flag_singapore;
            default: return R.drawable.flag_default;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    /** A data amount in bytes as text with binary prefixes, e.g. 1536 gives "1.50 KB"; bits = true counts bits ("Kb"). */
    public static String formatData(double bytes, boolean bits) {
        double amount = bits ? bytes * 8 : bytes;
        String[] prefixes = {"", "K", "M", "G", "T"};
        int i = 0;
        while (amount >= 1024 && i < prefixes.length - 1) {
            amount /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f %s%s", amount, prefixes[i], bits ? "b" : "B");
    }
}
