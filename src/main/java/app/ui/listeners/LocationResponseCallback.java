/*
 * Retrofit callback for a location lookup that reads lat, lon, country, regionName and city from
 * the JSON body. It stores the coordinates on the location activity, fills its text and flag
 * views, and then requests the map so the activity's map callback can use serverLocation. A
 * network failure and any parsing problem both end in the same toast.
 */
package app.ui.listeners;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import common.util.Utils;
import org.fenvevel.android.client.R;
import org.fenvevel.android.client.VPNWIFI_LocationActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationResponseCallback implements Callback<JsonObject> {
    public final VPNWIFI_LocationActivity activity;

    public LocationResponseCallback(VPNWIFI_LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.getMessage();
        Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        new StringBuilder("onResponse: ").append(response.body()).toString();
        try {
            // A null body, a missing field or a non-numeric coordinate throws inside this try and
            // lands in the generic catch. Views already set before the error keep their new text.
            JsonObject jObject = response.body();
            String lat = jObject.get("lat").getAsString();
            String lng = jObject.get("lon").getAsString();
            String country = jObject.get("country").getAsString();
            String region = jObject.get("regionName").getAsString();
            String city = jObject.get("city").getAsString();
            activity.serverLocation = new LatLng(
                    Double.parseDouble(lat),
                    Double.parseDouble(lng));
            ((TextView) activity.findViewById(R.id.txtCity)).setText("City : " + city);
            ((TextView) activity.findViewById(R.id.txtCountry)).setText("Country : \n" + country);
            ((TextView) activity.findViewById(R.id.txtRegion)).setText("Region : \n" + region);
            ((TextView) activity.findViewById(R.id.txtLatitude)).setText("Latitude\n" + lat);
            ((TextView) activity.findViewById(R.id.txtLongitude)).setText("Longitude\n" + lng);
            int imageId = Utils.getFlagResId(country);
            ((ImageView)activity.findViewById(R.id.flag)).setImageDrawable(Utils.getDrawable(activity.context, imageId));
            // This runs last so serverLocation is already set when the activity is passed in as
            // the map-ready callback.
            activity.mapFragment.getMapAsync(activity);
        } catch (Exception e) {
            Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }
}
