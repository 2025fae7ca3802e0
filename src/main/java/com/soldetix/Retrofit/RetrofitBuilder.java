/*
 * Builds Retrofit proxies of ApiEndpointInterface from one process-wide instance. The one-argument
 * form points at AppUtils.BASE_URL, parses with Jackson and allows ten minutes per phase. It also
 * adds an interceptor that sends the stored access token and, on a 401 reply, shows a
 * session-expired dialog that wipes local data. The two-argument form takes a caller-given base
 * URL and parses with Gson, with neither the token nor the 401 handling. Both overwrite the shared
 * activity field, which the interceptor reads only once a response arrives.
 */
package com.soldetix.Retrofit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.TaskStackBuilder;

import com.soldetix.Activity.OTPActivity;
import com.soldetix.Activity.SplashActivity;
import com.soldetix.R;
import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Utils.AppUtils;
import com.soldetix.Utils.HawkAppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nightlynexus.retryable.RetryableCalls;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitBuilder {
    /**
     * Holds the last context passed to either getRetrofit, and the interceptor uses it for the
     * dialog. A client built earlier therefore shows its dialog on whichever screen built a client
     * most recently.
     */
    public Context activity;
    private static final String TAG = "RetrofitBuilder";

    /**
     * Created eagerly at class load, so getInstance never returns null and every caller shares the
     * same activity field.
     */
    private static RetrofitBuilder retrofitBuilder = new RetrofitBuilder();

    private RetrofitBuilder() {
    }

    public static RetrofitBuilder getInstance() {
        return retrofitBuilder;
    }

    public ApiEndpointInterface getRetrofit(Context activity) {
        this.activity = activity;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Headers and bodies (phone numbers, codes, tokens) are logged in debuggable builds only.
        logging.setLevel((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(10, TimeUnit.MINUTES);
        httpClient.readTimeout(10, TimeUnit.MINUTES);
        httpClient.writeTimeout(10, TimeUnit.MINUTES);
        // Application interceptors run in the order they are added. The logger therefore sees the
        // request before the Authorization header is added, and it logs the response after the 401
        // handling has run.
        httpClient.addInterceptor(logging);
        httpClient.interceptors().add(headerAuthorizationInterceptor);
        // Delegates to the platform default verifier, so the outcome is the default one. The
        // override only adds a log line naming the host.
        httpClient.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                Log.e(TAG, "verify: " + hostname);
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppUtils.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        return retrofit.create(ApiEndpointInterface.class);
    }


    public ApiEndpointInterface getRetrofit(String baseUrl, Context activity) {
        this.activity = activity;
        RetryableCalls retryableCalls = new RetryableCalls();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Headers and bodies (phone numbers, codes, tokens) are logged in debuggable builds only.
        logging.setLevel((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        // Gson reads and writes Date values in this pattern: a literal T between date and time,
        // then a numeric zone offset such as +0530.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // Each call registers a fresh receiver on the given context.
        new ConnectivityAutoRetryer(retryableCalls, activity).register();

        return retrofit.create(ApiEndpointInterface.class);
    }

    /**
     * One instance field, shared by every client built from the one-argument getRetrofit.
     */
    private Interceptor headerAuthorizationInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String accessToken = HawkAppUtils.getInstance().getACCESSTOKEN();
            // add appends, so a request that already has an Authorization header goes out with
            // two. When no token is stored, the header is sent with an empty value.
            Headers headers = request.headers().newBuilder().add("Authorization", TextUtils.isEmpty(accessToken) ? "" : accessToken).build();
            request = request
                    .newBuilder()
                    .headers(headers)
                    .build();
            Response originalResponse = chain.proceed(request);
            Log.e(TAG, "token: " + (TextUtils.isEmpty(accessToken) ? "" : "***"));
            try {
                // Session expired: clear local data and restart from the splash screen
                if (originalResponse.code() == 401) {
                    // This is an exact class match. On OTPActivity the 401 passes through with no
                    // dialog, while subclasses of OTPActivity still get the dialog.
                    if (activity.getClass() != OTPActivity.class) {

                        ((Activity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A screen closed since it built the client can show no dialog;
                                // the next call from a live screen gets the 401 again.
                                if (((Activity) activity).isFinishing() || ((Activity) activity).isDestroyed())
                                    return;
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage(R.string.str_session_is_expired);
                                builder.setPositiveButton(activity.getString(R.string.str_ok), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Clears local state in this order before the restart: the
                                        // database file, then the cached DatabaseHelper.db
                                        // reference, then all Hawk storage.
                                        activity.deleteDatabase(activity.getApplicationInfo().dataDir + "/databases/soldetix.db");
                                        DatabaseHelper.db = null;
                                        Hawk.deleteAll();
                                        // Starts SplashActivity together with its declared parent
                                        // stack as a new task stack.
                                        Intent i = new Intent(activity, SplashActivity.class);
                                        TaskStackBuilder.create(activity)
                                                .addNextIntentWithParentStack(i)
                                                .startActivities();
                                    }

                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                                // Set after show, so back press and outside touches cannot cancel
                                // the dialog, and OK is the only way out.
                                alert.setCancelable(false);
                            }
                        });
                    }
                }
            } catch (Exception e)
            {
            }
            // The 401 response is still returned, so the caller's callback sees an ordinary
            // response with code 401, on top of the dialog.
            return originalResponse;
        }
    };
}
