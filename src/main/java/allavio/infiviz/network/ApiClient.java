/*
 * Builds Retrofit ApiInterface instances for a given base URL on top of cached OkHttp clients, and
 * logs each request to analytics. getApiInterface looks up or builds an OkHttpClient keyed by
 * timeout and retry setting. It then creates a fresh Retrofit and ApiInterface and stores both in
 * static fields. Every request passes through one interceptor that adds fixed client headers,
 * records link bandwidth to NewRelic and Mixpanel, logs the device out on HTTP 403 and logs a
 * Firebase event. getRetrofitErrorConverter reads the static Retrofit, so it depends on
 * getApiInterface having run first.
 */
package allavio.infiviz.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import allavio.infiviz.App;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.logout.Logout;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    public static String APP_UPDATE_URL = "https://public.example/";

    /**
     * Returns a converter from an HTTP response body to a {@link RetrofitError}.
     */
    public static Converter<ResponseBody, RetrofitError> getRetrofitErrorConverter() {
        // Uses the Retrofit built by the most recent getApiInterface call; before any such call
        // the field is still null.
        return retrofit.responseBodyConverter(RetrofitError.class, new Annotation[0]);
    }

    /**
     * Replaced on every getApiInterface call, so it reflects the last base URL requested.
     */
    private static Retrofit retrofit = null;
    private static Converter<ResponseBody, RetrofitError> converter;
    static ApiInterface apiInterface = null;

    public static ApiInterface getApiInterface(String baseUrl) {
        // Timeouts here are in minutes, so the default 30 sets a 30-minute connect, read and write
        // limit.
        return getApiInterface(baseUrl,30,true);
    }

    public static ApiInterface getApiInterface(String baseUrl, boolean shouldRetryConnection) {
        return getApiInterface(baseUrl,30,shouldRetryConnection);
    }

    public static ApiInterface getApiInterface(String baseUrl, int timeOut) {
        return getApiInterface(baseUrl, timeOut, true);
    }

    // Clients are cached per timeout and retry setting
    public static HashMap<String,OkHttpClient> okHttpClientHashMap=new HashMap<>();
    public static ApiInterface getApiInterface(String baseUrl, int timeOut
            , boolean shouldRetryConnection) {
        // Level NONE keeps this interceptor in the chain but makes it log nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        Gson gson = new GsonBuilder().setLenient().create();
        // The key is the timeout digits followed by the retry flag: 30 with retry gives "301" and
        // 30 without gives "300". Because the flag is always the last character, no two settings
        // share a key.
        String identifier=timeOut+(shouldRetryConnection?"1":"0");
        OkHttpClient okHttpClient;
        if(okHttpClientHashMap.containsKey(identifier)){
            okHttpClient=okHttpClientHashMap.get(identifier);
        }else {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(timeOut, TimeUnit.MINUTES)
                    .readTimeout(timeOut, TimeUnit.MINUTES)
                    .writeTimeout(timeOut, TimeUnit.MINUTES)
                    .retryOnConnectionFailure(shouldRetryConnection)
                    .addInterceptor(logging)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        builder.header("client-source", "ANDROID");
                        builder.header("device-language", Locale.getDefault().getLanguage());
                        builder.header("app-version", "2.14.1");
                        builder.header("app-version-code", "106");
                        // The auth-type header reads preferences on each request, so a change
                        // there applies without rebuilding the cached client.
                        builder.header("X-AUTHTYPE", AllavioPreferences.getSSOType(App.appInstance));
                        updateNetworkSpeedBeforeMakingAPiCall(chain.request().url(), true);
                        // Sends the request with the added headers, built through the NewRelic
                        // instrumentation helper.
                        Response response = chain.proceed(OkHttp3Instrumentation.build(builder));
                        // A 403 logs the user out, but the response is still returned, so the
                        // caller also receives the error.
                        if (response.code() == 403) {
                            Logout.LogoutFromDevice();
                        }
                        updateAnalytics(chain, response);
                        return response;
                    })
                    .build();
            okHttpClientHashMap.put(identifier,okHttpClient);
        }
        // Scalars is registered before Gson, and Retrofit uses the first factory that accepts a
        // type, so strings and boxed primitives go as plain text and everything else as JSON.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        apiInterface = retrofit.create(ApiInterface.class);
        return apiInterface;
    }

    /**
     * Logs a Firebase "Network" event with the user name and request URL.
     */
    public static void updateAnalytics(Interceptor.Chain chain, Response response) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", AllavioPreferences.getUserNamePref(App.appInstance));
        bundle.putString("url", chain.request().url().toString());
        FirebaseAnalytics.getInstance(App.appInstance).logEvent("Network", bundle);
    }

    /**
     * Logs the same Firebase event as the interceptor, with the given body serialized to JSON
     * added under response_body.
     */
    public static <T> void updateAnalytics(String url, T body) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", AllavioPreferences.getUserNamePref(App.appInstance));
        bundle.putString("response_body", GsonInstrumentation.toJson(new Gson(), body));
        bundle.putString("url", url);
        FirebaseAnalytics.getInstance(App.appInstance).logEvent("Network", bundle);
    }

    public static void updateNetworkSpeedBeforeMakingAPiCall(HttpUrl url, boolean isAnalyse) {

        ConnectivityManager cm = null;
        int upSpeed = 0;
        int downSpeed = 0;
        cm = (ConnectivityManager) App.appInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = null;
        // Before Android M there is no active-network query, so nc stays null and both speeds are
        // reported as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        }

        downSpeed = nc == null ? 0 : nc.getLinkDownstreamBandwidthKbps();
        upSpeed = nc == null ? 0 : nc.getLinkUpstreamBandwidthKbps();


        Map<String, Object> keys = new HashMap<>();
        keys.put("USER_NAME", AllavioPreferences.getUserNamePref(App.appInstance));
        keys.put("DOWNLOAD_SPEED_KBPS", downSpeed);
        keys.put("UPLOAD_SPEED_KBPS", upSpeed);
        keys.put("request", url.toString());
        NewRelic.recordCustomEvent("NetworkLog", keys);

        if (App.getMixPanelInstance() != null) {
            String apiName = "NetworkLog";
            if (url.pathSegments() != null)
                apiName = url.pathSegments().get((url.pathSegments().size() - 1));

            // A trailing slash leaves an empty last segment
            if (apiName.length() == 0 && url.pathSegments().size() > 1) {
                // For a path such as api/v1/login/ the segments end in an empty string, so "login"
                // is taken from the segment before it.
                apiName = url.pathSegments().get((url.pathSegments().size() - 2));
            }
            // The interceptor passes true, which gives an event name such as "login BANDWIDTH
            // BEFORE", with two spaces because both pieces carry one.
            App.getMixPanelInstance().trackMap(apiName + " BANDWIDTH " + (isAnalyse ? " BEFORE" : " AFTER"), keys);

        }

    }
}
