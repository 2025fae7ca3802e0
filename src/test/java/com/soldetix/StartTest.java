/*
 * Robolectric tests of where the app goes at launch: nextScreen builds an activity through its
 * full lifecycle and returns the class name of the activity it started. The first test follows a
 * first run from SplashActivity to IntroActivity, presses Done there, and then expects a second
 * SplashActivity to send the user to LoginActivity. The second test stores a logged-in user in
 * HawkAppUtils and expects PastChatActivity. Values stored in HawkAppUtils during a test are read
 * by the activities built later in that same test.
 */
package com.soldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.soldetix.Activity.IntroActivity;
import com.soldetix.Activity.LoginActivity;
import com.soldetix.Activity.PastChatActivity;
import com.soldetix.Activity.SplashActivity;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Model.ContactResponse.DataItem;
import com.soldetix.Utils.HawkAppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start: the launcher routes by what HawkAppUtils holds, with App.onCreate run first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * setup runs create, start, postCreate, resume and visible in turn. getNextStartedActivity
     * then takes the first intent the activity started off the queue. If the activity started
     * nothing it returns null, and the next line fails with a NullPointerException.
     */
    static String nextScreen(Class<? extends Activity> activity) {
        Activity started = Robolectric.buildActivity(activity).setup().get();
        Intent next = Shadows.shadowOf(started).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheIntroWhoseDoneLeadsToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(IntroActivity.class.getName(), nextScreen(SplashActivity.class));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The stub's button reads Done only while the last slide is current. If the intro opens on
        // an earlier slide, findButton returns null and the click fails with a
        // NullPointerException.
        Button done = findButton(intro.getWindow().getDecorView(), "Done");
        done.performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The click on Done must have stored the intro flag, because the splash run below is
        // expected to skip the intro and go to login.
        assertTrue(HawkAppUtils.getInstance().getIsIntro());
        assertEquals(LoginActivity.class.getName(), nextScreen(SplashActivity.class));
    }

    @Test
    public void loggedInUserGoesToPastChats() {
        HawkAppUtils.getInstance().setIsIntro(true);
        AuthenticationResponse user = new AuthenticationResponse();
        DataItem data = new DataItem();
        data.setId(5);
        user.setData(data);
        HawkAppUtils.getInstance().setUserInfo(user);
        HawkAppUtils.getInstance().setIsLogin(true);
        assertEquals(PastChatActivity.class.getName(), nextScreen(SplashActivity.class));
    }

    /**
     * Searches depth-first in child order and returns the first Button whose text equals the given
     * text exactly, case included. It returns null when no view matches.
     */
    static Button findButton(android.view.View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
