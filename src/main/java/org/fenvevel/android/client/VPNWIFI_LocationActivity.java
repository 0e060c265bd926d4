/*
 * Shows the device's current IP address on a screen with a map and a banner ad, and looks up where
 * that address is. onCreate sizes the views and builds one shared Retrofit client for a JSON
 * location endpoint. A worker thread then picks the address: it reads Prefs when a VPN network is
 * up, and otherwise calls fetchPublicIp. Back on the main thread, the code loads the banner, shows
 * the address and queues a lookup whose reply goes to LocationResponseCallback. onMapReady marks
 * serverLocation when it is set, and going back can start an interstitial load through AdManager
 * before finishing.
 */
package org.fenvevel.android.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.vpn.TrafficMonitor;
import app.vpn.Prefs;
import app.ui.listeners.LocationResponseCallback;
import app.vpn.api.RetrofitClient;
import app.vpn.api.ApiService;
import app.wifi.ui.AdManager;
import app.ads.AdRequestFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;


public class VPNWIFI_LocationActivity extends AppCompatActivity
        implements OnMapReadyCallback {


    /**
     * Refers to the activity itself. System services reached through it work once the activity is
     * attached, which holds from onCreate on.
     */
    public Context context = this;

    public AdView adView;
    public GoogleMap map;
    public SupportMapFragment mapFragment;

    public FrameLayout adViewContainer;

    public ApiService apiService;

    /**
     * onMapReady reads this; while it is null the map gets no marker and the user sees a toast
     * instead.
     */
    public LatLng serverLocation = null;

    /**
     * Written on the worker thread started in onCreate and read in the block that thread posts
     * with runOnUiThread, so each write comes before the read that follows it.
     */
    public String currentIp;

    /**
     * Returns the public-IP service's reply (public_ip_url) with line breaks dropped. It returns null when no
     * active network is connected, when the request throws, or when the wait is interrupted. The
     * caller blocks until the worker thread ends, which can take up to a 15 s connect timeout plus
     * a 15 s read timeout.
     */
    public String fetchPublicIp(Context context) {
        FutureTask<String> futureTask;
        // The network state is read once on the calling thread, and the task uses that snapshot
        // rather than checking again when it runs.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        futureTask = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {

                String sURL = context.getString(R.string.public_ip_url);
                String jsonResponse = null;

                // Without an available, connected network no request is made, and the task returns
                // the initial null.
                if ((networkInfo != null) && (networkInfo.isAvailable()) && (networkInfo
                        .isConnected())) {
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        URL url = new URL(sURL);
                        HttpURLConnection urlConnection = (HttpURLConnection) url
                                .openConnection();
                        urlConnection.setRequestProperty("User-Agent", "Android-device");
                        urlConnection.setReadTimeout(15000);
                        urlConnection.setConnectTimeout(15000);
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setRequestProperty("Content-type", "application/json");
                        urlConnection.connect();
                        int status = urlConnection.getResponseCode();
                        // Only a 200 reply has its body read. Any other status leaves the builder
                        // empty, so the method returns an empty string rather than null; a 404,
                        // for example, gives "".
                        switch (status) {
                            case HttpURLConnection.HTTP_OK:
                                BufferedInputStream bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                                String line;
                                // readLine drops line terminators, so a two-line reply comes back
                                // as both lines joined with no separator.
                                while ((line = bufferedReader.readLine()) != null) {
                                    stringBuilder.append(line);
                                }
                        }
                        urlConnection.disconnect();
                        jsonResponse = stringBuilder.toString();
                        stringBuilder.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                    }

                }

                return jsonResponse;
            }
        });

        // The request runs on its own thread, but get() blocks the caller until it ends. Calling
        // this on the main thread would freeze the screen, so onCreate calls it from a worker
        // thread.
        Thread thread = new Thread(futureTask);
        thread.start();

        try {
            return futureTask.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return null;

        }
    }

    @Override
    public void onBackPressed() {
        // When TrafficMonitor.wasConnected is false, both the try path and the catch path start an
        // interstitial load and finish the activity.
        if (!TrafficMonitor.wasConnected) {
            try {
                InterstitialAd interstitialAd = AdManager.interstitialAd;
                AdManager.loadInterstitialAd(getApplicationContext());
                finish();
            } catch (Exception e) {
                AdManager.loadInterstitialAd(getApplicationContext());
                finish();
            }
            return;
        }
        // When connected, a load starts only if no interstitial is cached, so an existing one is
        // kept.
        try {
            if (AdManager.interstitialAd == null) {
                AdManager.loadInterstitialAd(getApplicationContext());
            }
        } catch (NullPointerException ex) {

        }
        finish();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vpnwifi_activity_location);
        AdManager.setViewSize(context, findViewById(R.id.location_act_topbar), 1080, 150);
        AdManager.setViewSize(context, findViewById(R.id.location_act_topbar), 1080, 150);
        AdManager.setViewSize(context, findViewById(R.id.loc_act_ipbox), 749, 155);
        AdManager.sizeViewDp(context, findViewById(R.id.flag), 131, 131);
        AdManager.sizeViewDp(context, findViewById(R.id.map), 777, 777);
        AdManager.sizeViewDp(context, findViewById(R.id.img_latitude), 86, 87);
        AdManager.sizeViewDp(context, findViewById(R.id.img_longitude), 86, 87);
        AdManager.setViewSize(context, findViewById(R.id.view2), 4, 131);
        AdManager.setViewSize(context, findViewById(R.id.view3), 858, 4);
        AdManager.sizeViewDp(context, findViewById(R.id.back_frm_loc_act), 80, 80);

        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Build the shared Retrofit client on first use.
        if (RetrofitClient.retrofit == null) {
            RetrofitClient.retrofit = new Retrofit.Builder()
                    .baseUrl("http://ip-api.com/json/")
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    // Replies reach the callback on the main thread, as on Android.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        // Retrofit builds a proxy that implements ApiService on top of the static shared client.
        // Because the client is built only while RetrofitClient.retrofit is null, later calls
        // reuse the first base URL and converter.
        apiService = RetrofitClient.retrofit.create(ApiService.class);


        final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when no VPN network is known, which the null check on the
        // worker thread covers.
        final NetworkInfo vpnInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_VPN);

        // With a VPN network connected or connecting, the address comes from Prefs. Otherwise it
        // is fetched over the network. Both run on a worker thread, so the screen never waits for
        // the request; the banner and the address are shown on the main thread once it is known.
        new Thread(() -> {
            if (vpnInfo != null && vpnInfo.isConnectedOrConnecting()) {
                currentIp = Prefs.getHostIp();
            } else {
                currentIp = fetchPublicIp(this);
            }
            runOnUiThread(() -> {


                adViewContainer = findViewById(R.id.ad_view_container);
                adView = new AdView(this);
                adView.setAdUnitId("11");
                adViewContainer.addView(adView);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // The adaptive banner takes its width in dp: a 1080 px wide screen at density 2.75
                // gives 392.7, which is truncated to 392.
                int adWidth = (int) (widthPixels / density);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

                adView.setAdSize(adSize);

                adView.loadAd(
                        AdRequestFactory.buildRequest(this)
                );


                // Without an address, the lookup is skipped and only a toast appears. Otherwise
                // the address is shown, and the lookup reply arrives on the main thread through
                // the client's callback executor.
                if (currentIp == null) {

                    Toast.makeText(context, "Unable to catch location.", Toast.LENGTH_SHORT).show();
                } else {
                    ((TextView) findViewById(R.id.txtCurrentCountryName)).setText(currentIp);
                    apiService.getLocation(currentIp).enqueue(new LocationResponseCallback(this));
                }
            });
            Prefs.getHostIp();
            fetchPublicIp(this);
        }).start();
        // Obtain the SupportMapFragment.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);


        // The on-screen back control goes through onBackPressed, so both ways of leaving share the
        // same ad handling.
        findViewById(R.id.back_frm_loc_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        new StringBuilder("onMapReady: ").append(serverLocation).toString();
        // The marker and the zoom-10 camera move need serverLocation set before the map calls
        // back; this class assigns it only the initial null.
        if (serverLocation == null) {
            Toast.makeText(context, "Unable to find the location", Toast.LENGTH_SHORT).show();
        } else {
            googleMap.addMarker(new MarkerOptions().position(serverLocation).title("Server"));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(serverLocation, 10));
            map = googleMap;
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(serverLocation, 10));
            map.addMarker(new MarkerOptions().position(serverLocation).title("Current Location"));
        }

    }
}
