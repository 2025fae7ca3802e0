/*
 * Fetches content entries from the server and uses their web links as both labels and click
 * targets for five rows: terms, privacy policy, FAQ, support email and invite text. getcontent
 * fills the link fields when the response arrives. Each click handler reads its field at click
 * time, so until a successful response arrives the handlers use the fields' initial values. Both
 * header icons close the screen, and ivPastChats also returns RESULT_OK.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetix.Model.Content.ContentResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpActivity extends BaseAppCompatActivity {
    @BindView(R.id.ivSettings)
    ImageView ivSettings;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivPastChats)
    ImageView ivPastChats;
    @BindView(R.id.tvFAQ)
    TextView tvFAQ;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tvSupport)
    TextView tvSupport;
    @BindView(R.id.tvTermsConditions)
    TextView tvTermsConditions;

    /**
     * Started for a result under SettingsActivity.REQUEST_PAST_CHAT; only ivPastChats sets
     * RESULT_OK, so the caller can tell the two exits apart.
     */
    public static void startActicity(Activity activity) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivityForResult(intent, SettingsActivity.REQUEST_PAST_CHAT);
    }

    /**
     * Each link field is overwritten from the response entry with the matching id (1 terms, 2
     * privacy policy, 3 FAQ, 4 support, 5 invite) and read by its click handler.
     */
    ContentResponse contentResponse;
    String str_support = "";
    String str_faq = "";
    String str_invitefriend = "";
    String str_privacypolicy = "";
    String str_terms = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.str_help);

        getcontent();
    }

    @OnClick(R.id.ivSettings)
    public void onIvSettingsClicked() {
        finish();
    }

    @OnClick(R.id.ivPastChats)
    public void onIvPastChatsClicked() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.tvSupport)
    public void onTvSupportClicked() {

        try {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle mailto,
            // with the support link placed as the recipient address.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{str_support});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Android app");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");

            try {

                // When no app can handle the intent, startActivity throws
                // ActivityNotFoundException, which this catch turns into a toast; any other
                // exception goes to the outer catch.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));

            } catch (ActivityNotFoundException ex) {

                Toast.makeText(HelpActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }

    }

    @OnClick(R.id.tvInvite)
    public void onTvInviteClicked() {

        try {
            // The invite link from the server is sent as plain share text through a chooser.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_SUBJECT, "Share with friends");
            share.putExtra(Intent.EXTRA_TEXT, str_invitefriend);
            startActivity(Intent.createChooser(share, "Share with friends"));
        } catch (Exception e) {

        }

    }

    @OnClick(R.id.tvTermsConditions)
    public void onTvTermsConditionsClicked() {
        try {

            // Opens the link in whatever app handles ACTION_VIEW for it; any exception from
            // parsing or starting is caught, and the tap then does nothing.
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(str_terms));
            startActivity(in);

        } catch (Exception e) {

        }

    }

    @OnClick(R.id.tvPrivacyPolicy)
    public void onTvPrivacyPolicyClicked() {
        try {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(str_privacypolicy));
            startActivity(in);

        } catch (Exception e) {

        }

    }

    @OnClick(R.id.tvFAQ)
    public void onFAQ() {

        try {

            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(str_faq));
            startActivity(in);

        } catch (Exception e) {

        }
    }

    void getcontent() {
        // Both callbacks dismiss the dialog, so it closes on success, on an error status and on
        // failure.
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(mContext).getContent().enqueue(new Callback<ContentResponse>() {
            @Override
            public void onResponse(Call<ContentResponse> call, Response<ContentResponse> response) {
                mProgressDialog.dismiss();
                // For a non-2xx response, the link fields and labels keep their previous values.
                if (response.isSuccessful()) {
                    contentResponse = response.body();

                    // Every entry is tested against all five ids. An entry with an unknown id is
                    // skipped, and if two entries share an id, the later one wins.
                    for (int i = 0; i < contentResponse.getData().size(); i++) {

                        if (contentResponse.getData().get(i).getId() == 3) {
                            str_faq = contentResponse.getData().get(i).getWebLink();
                            tvFAQ.setText(str_faq);
                        }

                        if (contentResponse.getData().get(i).getId() == 5) {
                            str_invitefriend = contentResponse.getData().get(i).getWebLink();
                            tvInvite.setText(str_invitefriend);
                        }

                        if (contentResponse.getData().get(i).getId() == 2) {
                            str_privacypolicy = contentResponse.getData().get(i).getWebLink();
                            tvPrivacyPolicy.setText(str_privacypolicy);
                        }
                        if (contentResponse.getData().get(i).getId() == 4) {
                            str_support = contentResponse.getData().get(i).getWebLink();
                            tvSupport.setText(str_support);
                        }

                        if (contentResponse.getData().get(i).getId() == 1) {
                            str_terms = contentResponse.getData().get(i).getWebLink();
                            tvTermsConditions.setText(str_terms);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ContentResponse> call, Throwable t) {
                // On a network or parsing failure only the stack trace is printed, and the links
                // stay unchanged.
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }
}
