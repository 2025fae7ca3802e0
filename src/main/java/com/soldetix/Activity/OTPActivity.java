/*
 * Checks the code the user received, then signs the user up and enters the app. verifyOTP posts
 * the code with the number from the first step to the verification service. Only on success does
 * it call signUp, which posts to the default service. If sign-up succeeds, it stores the answer
 * and the signed-in flag, subscribes to messaging, and replaces the task with the past chats. A
 * failure at either step shows an alert and leaves the user here.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.soldetix.App;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Model.verifyOTP.VerifyOTPResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Utils.AppUtils;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.HawkAppUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in, second step: the code sent to the number is checked, then the user signs up
 * (signupv3); the answer is stored as the user info and the app subscribes to the user's
 * messaging channel before the past chats open.
 */
public class OTPActivity extends BaseAppCompatActivity {
    /**
     * Both come from the intent extras, as the digits-only values LoginActivity sent.
     */
    private String countryCode;
    private String phone;

    /**
     * The extra keys must match the ones onCreate reads back.
     */
    public static void startActivity(Activity activity, String countryCode, String phone) {
        Intent intent = new Intent(activity, OTPActivity.class);
        intent.putExtra("country_code", countryCode);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        countryCode = getIntent().getStringExtra("country_code");
        phone = getIntent().getStringExtra("phone");
        EditText etCode = findViewById(R.id.etCode);
        // The code is trimmed, so a field holding only spaces counts as empty.
        findViewById(R.id.tvVerify).setOnClickListener(v -> verifyOTP(etCode.getText().toString().trim()));
    }

    void verifyOTP(String code) {
        // An empty code or a missing connection ends the call without any message.
        if (code.isEmpty() || !isConnectedToInternet()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Uses the same number the code was sent to, or verification cannot match it.
        map.put("country_code", countryCode);
        map.put("phone_number", phone);
        map.put("verification_code", code);
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(AppUtils.VERIFICATION_URL, this).verifyOTP(map).enqueue(new Callback<VerifyOTPResponse>() {
            @Override
            public void onResponse(Call<VerifyOTPResponse> call, Response<VerifyOTPResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // Sign-up starts only after the server has accepted the code.
                    signUp();
                } else {
                    showOKAlert(getString(R.string.str_wrong_code), null);
                }
            }

            @Override
            public void onFailure(Call<VerifyOTPResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                showOKAlert(getString(R.string.str_wrong_code), null);
            }
        });
    }

    void signUp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("county_code", countryCode);
        // The number is sent with its country code in front, e.g. "1" and "5550102000" give
        // "15550102000".
        map.put("phone_no", countryCode + phone);
        map.put("device_type", "android");
        // If no push token has been stored yet, an empty string is sent.
        map.put("device_token", Hawk.get(ConstantValues.PUSH_TOKEN, ""));
        mProgressDialog.show();
        // Uses the getRetrofit overload that takes no URL, not the verification service.
        RetrofitBuilder.getInstance().getRetrofit(this).Authentication(map).enqueue(new Callback<AuthenticationResponse>() {
            @Override
            public void onResponse(Call<AuthenticationResponse> call, Response<AuthenticationResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // The user info and signed-in flag are stored before the subscription and
                    // before the past chats open.
                    HawkAppUtils.getInstance().setUserInfo(response.body());
                    HawkAppUtils.getInstance().setIsLogin(true);
                    ((App) getApplication()).subscribeToMessagingChannel();
                    Intent intent = new Intent(OTPActivity.this, PastChatActivity.class);
                    // Clearing the task removes the sign-in screens, so Back from the past chats
                    // cannot return to them.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    showOKAlert(getString(R.string.str_could_not_sign_in), null);
                }
            }

            @Override
            public void onFailure(Call<AuthenticationResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                showOKAlert(getString(R.string.str_could_not_sign_in), null);
            }
        });
    }
}
