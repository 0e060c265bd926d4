package app.vpn.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** ip-api lookup: the location of an IP address. */
public interface ApiService {
    @GET("{ip}")
    Call<JsonObject> getLocation(@Path("ip") String ip);
}
