package app.wifi.model;

/**
 * One saved Wi-Fi network in ScanActivity's list; ssid is the plain name, without quotes.
 */
public class WifiNetwork {
    public String ssid;

    public WifiNetwork(String ssid) {
        this.ssid = ssid;
    }
}
