package app.vpn.api;

import retrofit2.Retrofit;

/** The shared Retrofit client; the location screen builds it on first use. */
public class RetrofitClient {
    public static Retrofit retrofit;
}
