/*
 * Wraps one private SharedPreferences file through static fields: init loads it and creates a
 * single shared editor that this class and TrafficMonitor both write through. Getters return fixed
 * defaults when a key is absent.
 */
package app.vpn;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public  static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Must run before any other method here, since they all use prefs or prefsEditor.
     */
    public static void init(Context context){
        prefs = context.getSharedPreferences("MySharedPref",Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }
    /**
     * commit writes synchronously on the calling thread and must follow each put for the value to
     * be stored.
     */
    public static void setAutoConnect(boolean value) {
        prefsEditor.putBoolean("auto_connect", value);
        prefsEditor.commit();
    }
    public static Boolean getAutoConnect(){
        return prefs.getBoolean("auto_connect", false);
    }
    /**
     * host_ip and Key have no default, so these return null until a value is written.
     */
    public static String getHostIp() {
        return prefs.getString("host_ip",null);
    }
    public static String getKey() {
        return prefs.getString("Key",null);
    }
    public static String getDefaultName() {
        return prefs.getString("default_name","canada");
    }
    /**
     * Usage is kept as a decimal string of megabytes; callers turn it into a number with
     * Double.parseDouble.
     */
    public static String getDataUsage() {
        return prefs.getString("data_usage","0.0");
    }
    /**
     * The default never equals the yyyy-MM-dd string TrafficMonitor stores, so the first daily
     * check always resets the usage.
     */
    public static String getLastDate() {
        return prefs.getString("date","12/12/12");
    }
}
