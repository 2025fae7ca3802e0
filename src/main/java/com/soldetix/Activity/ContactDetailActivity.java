/*
 * Shows the profile passed in by startActivity: the name and number as text, a built-in picture
 * for ids 1, -1 and -2, and a picture loaded by Glide for everyone else.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldetix.R;

/**
 * A contact's profile: picture, name and number. The bot (id 1) and the "Join random chat" (-1)
 * and "Start chat" (-2) rows show their own pictures.
 */
public class ContactDetailActivity extends BaseAppCompatActivity {

    public static void startActivity(Activity activity, String name, String phone, String pic, int userId) {
        // These four extra keys must match the ones read in onCreate.
        Intent intent = new Intent(activity, ContactDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("pic", pic);
        intent.putExtra("user_id", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvName)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tvPhone)).setText(intent.getStringExtra("phone"));
        ImageView ivUserProfile = findViewById(R.id.ivUserProfile);
        // A missing id reads as 0, which takes the Glide branch.
        int userId = intent.getIntExtra("user_id", 0);
        if (userId == 1) {
            ivUserProfile.setImageResource(R.drawable.ic_bot);
        } else if (userId == -1) {
            ivUserProfile.setImageResource(R.drawable.ic_join_chat);
        } else if (userId == -2) {
            ivUserProfile.setImageResource(R.drawable.ic_start_chat);
        } else {
            // The default picture shows while the image loads and stays when it fails or when pic
            // is null.
            Glide.with(this).load(intent.getStringExtra("pic"))
                    .apply(new RequestOptions().placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default))
                    .into(ivUserProfile);
        }
        // Back simply closes the screen.
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
