/*
 * Shows a one-slide intro built on AppIntro2, with swiping, the skip button and the back button
 * disabled, so the user can only leave through Done. Leaving through Done or Skip sets the intro
 * flag in HawkAppUtils, opens LoginActivity and finishes this activity, so Back cannot return to
 * it.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.soldetix.Fragments.Intro_fragment_1;
import com.soldetix.R;
import com.soldetix.Sqlite.DatabaseHelper;
import com.soldetix.Utils.HawkAppUtils;
import com.github.paolorotolo.appintro.AppIntro2;

import java.util.Locale;

public class IntroActivity extends AppIntro2 {
    Context mContext;

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing IntroActivity in the task forward instead
     * of stacking a second one.
     */
    public static void startActivity(Activity activity) {
        Intent mIntent = new Intent(activity, IntroActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the static db reference held by DatabaseHelper before the intro is shown.
        DatabaseHelper.db = null;
        setIndicatorColor(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFFFF"));

        Locale currentLocal = getResources().getConfiguration().locale;
        String deviceLanguage = Locale.getDefault().getLanguage();
        Log.e("Splash screen", "onCreate Language: "+ currentLocal.getLanguage() + " "+deviceLanguage);

        mContext = this;
        addSlide(new Intro_fragment_1());

        showStatusBar(false);
        setNavBarColor(R.color.colorPrimary);
        showSkipButton(false);
        setOffScreenPageLimit(4);
        // This later transparent call replaces the white colors set above, so the indicator colors
        // in effect are transparent.
        setIndicatorColor(
                Color.parseColor("#00000000"),
                Color.parseColor("#00000000"));
        setProgressIndicator();

        // Paging is off, so the user cannot swipe between slides.
        getPager().setPagingEnabled(false);
    }

   /**
    * Left empty so the back key does nothing on this screen.
    */
   @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        // The done button is hidden on the first slide and shown on any later one.
        if(position == 0)
        {
            showDoneButton(false);
        }
        else
        {
            showDoneButton(true);
        }

    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // The flag is set before LoginActivity starts. finish() then removes the intro from the
        // back stack.
        HawkAppUtils.getInstance().setIsIntro(true);
        // Do something when users tap on Skip button.
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        HawkAppUtils.getInstance().setIsIntro(true);
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();

    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
