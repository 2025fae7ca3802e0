/*
 * Sends a verification code by SMS to a phone number the user types, as the first step of sign-in.
 * The tvNext button calls sendOTP, which strips both fields to digits and posts them to the
 * verification service. On success it opens OTPActivity with the same digits; any other outcome
 * shows an alert and leaves the user here to retry.
 */
package com.soldetix.Activity;

import android.os.Bundle;
import android.widget.EditText;

import com.soldetix.Model.sendOTP.SendOTPResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Utils.AppUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in, first step: the user gives a country code and a phone number, and the verification
 * service sends a code to it.
 */
public class LoginActivity extends BaseAppCompatActivity {
    EditText etCountryCode;
    EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etCountryCode = findViewById(R.id.etCountryCode);
        etPhone = findViewById(R.id.etPhone);
        findViewById(R.id.tvNext).setOnClickListener(v -> sendOTP());
    }

    void sendOTP() {
        // Every non-digit is removed, so "+1" becomes "1" and "(555) 010-2000" becomes
        // "5550102000".
        String countryCode = etCountryCode.getText().toString().replaceAll("\\D", "");
        String phone = etPhone.getText().toString().replaceAll("\\D", "");
        // A field that held only symbols or spaces is empty after stripping and is rejected here.
        if (countryCode.isEmpty() || phone.isEmpty()) {
            showToast(getString(R.string.str_enter_phone_number));
            return;
        }
        // No request is made while offline.
        if (!isConnectedToInternet()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("via", "sms");
        map.put("country_code", countryCode);
        map.put("phone_number", phone);
        // Both callbacks dismiss this dialog, whatever the outcome.
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(AppUtils.VERIFICATION_URL, this).sendOTP(map).enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // The stripped digits are passed on, so the next step checks the same number
                    // the code was sent to.
                    OTPActivity.startActivity(LoginActivity.this, countryCode, phone);
                } else {
                    showOKAlert(getString(R.string.str_could_not_send_code), null);
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                showOKAlert(getString(R.string.str_could_not_send_code), null);
            }
        });
    }
}
