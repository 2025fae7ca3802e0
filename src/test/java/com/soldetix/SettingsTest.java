/*
 * Drives the screens reached from settings (language, help, data usage and blocking) the way a
 * user would, against the server replacement started through Servers. Before each test a fresh
 * user is signed up and stored as the signed-in user, with interface language "1". Activities are
 * built with Robolectric, views are clicked, and the intent each screen starts is used to build
 * the next screen. Work the app posts to the main looper runs only when Servers.await or an
 * explicit idle drains it. Server state is checked by posting forms straight to the server with
 * the user's token.
 */
package com.soldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.franmontiel.localechanger.LocaleChanger;
import com.orhanobut.hawk.Hawk;
import com.soldetix.Activity.BlockContactsActivity;
import com.soldetix.Activity.ContactsActivity;
import com.soldetix.Activity.DataUsageActivity;
import com.soldetix.Activity.HelpActivity;
import com.soldetix.Activity.LanguageActivity;
import com.soldetix.Activity.PackageListingActivity;
import com.soldetix.Activity.SettingsActivity;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.HawkAppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/**
 * The screens the settings lead to, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application Robolectric created; it supplies strings, permissions and the messaging
     * client.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private AuthenticationResponse me;

    @Before
    public void signedIn() throws Exception {
        Servers.start();
        // For a non-negative nanoTime the suffix runs from 10000 to 19999, always five digits, so
        // a time ending in 4321 gives 155590014321. A new number for each test keeps users apart,
        // because the server starts once per run and keeps what earlier tests created.
        me = MessagingTest.signUp("1555900" + (System.nanoTime() % 10000 + 10000));
        // The user is stored as signed in before any activity is built, so each screen starts as
        // it does for a logged-in user.
        HawkAppUtils.getInstance().setUserInfo(me);
        HawkAppUtils.getInstance().setIsLogin(true);
        Hawk.put(ConstantValues.LANGUAGE, "1");
    }

    /**
     * Drains what a test left queued on the main looper so that it does not run during the next
     * test.
     */
    @After
    public void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a spinner entry as a user does, then confirms the question that follows. */
    static void pickAndConfirm(Spinner spinner, int position) throws Exception {
        long now = SystemClock.uptimeMillis();
        // A touch-down at (1,1) is dispatched before the selection, so the spinner gets the pick
        // the way a finger would give it.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.setSelection(position);
        // The question appears through the main looper, so it is awaited. Both checks are needed
        // because the latest dialog may be an earlier one that has already closed.
        Servers.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button queued, such as a restart or a stored setting, before the
        // caller checks the result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsOpenEachScreenAndSwitchTheNotificationSound() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        int[] entries = {R.id.tvLanguage, R.id.tvHelp, R.id.tvDataUsage, R.id.tvBlockContacts};
        Class<?>[] screens = {LanguageActivity.class, HelpActivity.class, DataUsageActivity.class, BlockContactsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            // entries and screens are parallel arrays. getNextStartedActivity removes the intent
            // it returns, so each pass sees only the start caused by its own click.
            assertEquals(screens[i].getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        ((Switch) settings.findViewById(R.id.swSound)).setChecked(false);
        // The default of true means a missing key would fail the check, so the switch must have
        // written false.
        assertFalse(Hawk.get(ConstantValues.PUSH_SOUND, true));
    }

    @Test
    public void choosingFrenchThenEnglishShowsTheScreensInEach() throws Exception {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Language", ((TextView) language.findViewById(R.id.tvTitle)).getText().toString());
        pickAndConfirm(language.findViewById(R.id.spnLanguage), 1);

        // Position 1 of the language spinner is stored as "2", which replaces the "1" set before
        // the test.
        assertEquals("2", Hawk.get(ConstantValues.LANGUAGE));
        Intent again = Shadows.shadowOf(language).getNextStartedActivity();
        // The screen restarts itself, and the rebuilt activity shows the title in the chosen
        // language. Position 0 then brings English back.
        LanguageActivity french = Robolectric.buildActivity(LanguageActivity.class, again).setup().get();
        assertEquals("Langue", ((TextView) french.findViewById(R.id.tvTitle)).getText().toString());
        pickAndConfirm(french.findViewById(R.id.spnLanguage), 0);
        LanguageActivity english = Robolectric.buildActivity(LanguageActivity.class, Shadows.shadowOf(french).getNextStartedActivity()).setup().get();
        assertEquals("Language", ((TextView) english.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theChatLanguageIsSavedOnTheServer() throws Exception {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        Spinner chatLanguage = language.findViewById(R.id.spnChatLanguage);
        pickAndConfirm(chatLanguage, 2);
        // The expected value is read from the spinner itself, so the check holds whatever order
        // its entries have.
        String chosen = chatLanguage.getSelectedItem().toString();
        // Posts to the server on each pass, after the looper has been drained, until the user's
        // record reports the chosen chat language. BooleanSupplier cannot throw checked
        // exceptions, so a failed request is rethrown unchecked.
        Servers.await(() -> {
            try {
                return Servers.post(me.getToken(), "getUserListv1", "contactIds=" + me.getData().getId())
                        .contains("\"chat_language\": \"" + chosen + "\"");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void helpLinksComeFromTheServer() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The screen shows a dialog while it loads. The test waits for that latest dialog to close
        // before it taps the FAQ entry.
        Servers.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        help.findViewById(R.id.tvFAQ).performClick();
        Intent faq = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        // The expected link is the configured base URL followed directly by pages/faq, with no
        // separator added.
        assertEquals(System.getProperty("soldetix.base_url") + "pages/faq", faq.getDataString());
    }

    @Test
    public void dataUsageCountsADownloadedFreePackage() throws Exception {
        PackageListingActivity packages = CatalogueTest.packagesOfSeries1(CatalogueTest.placeholder(9));
        CatalogueTest.select(packages, 0);
        Servers.await(packages::isFinishing);

        DataUsageActivity usage = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        TextView free = usage.findViewById(R.id.tvFreePackages);
        // The counts come back from the server, so the view stays empty until the answer is shown.
        Servers.await(() -> free.getText().length() > 0);
        assertEquals(app.getString(R.string.str_free_packages, "1"), free.getText().toString());
        assertEquals(app.getString(R.string.str_paid_packages, "0"), ((TextView) usage.findViewById(R.id.tvPaidPackages)).getText().toString());
        assertNotEquals("0 B", ((TextView) usage.findViewById(R.id.tvFreePackagesValues)).getText().toString());
    }

    @Test
    public void aContactIsBlockedFromTheContactsAndUnblocked() throws Exception {
        // The 1555910 prefix differs from the 1555900 prefix of the signed-in user, so the two
        // numbers never match.
        String friendNumber = "1555910" + (System.nanoTime() % 10000 + 10000);
        AuthenticationResponse friend = MessagingTest.signUp(friendNumber);
        // The friend goes into the device contacts with a leading plus, written as a phone would
        // store it.
        DeviceContacts.install(new String[]{"Ann Friend", "+" + friendNumber});
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        app.subscribeToMessagingChannel();

        ActivityController<BlockContactsActivity> controller = Robolectric.buildActivity(BlockContactsActivity.class).setup();
        BlockContactsActivity blocked = controller.get();
        RecyclerView list = blocked.findViewById(R.id.rvBlockedContacts);
        // The adapter can still be null right after setup, so it is awaited before its count is
        // read.
        Servers.await(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());

        blocked.findViewById(R.id.ll_select_contacts).performClick();
        // The intent is kept so the picker can be opened a second time with the same extras.
        Intent pick = Shadows.shadowOf(blocked).getNextStartedActivity();
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, pick).setup().get();
        View block = blockButton(contacts);
        assertEquals(View.VISIBLE, block.getVisibility());
        block.performClick();
        Servers.await(contacts::isFinishing);
        // Picked again, the list shown before the server answers offers them no Block.
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        assertEquals(View.GONE, blockButton(Robolectric.buildActivity(ContactsActivity.class, pick).setup().get()).getVisibility());

        // The list is expected to show the new block after a pause and resume. The wait also needs
        // the view holder, so that row 0 is laid out before its text is read.
        controller.pause().resume();
        Servers.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(friend.getData().getName(), HomeTest.text(list, 0, R.id.tvName));
        assertTrue(Servers.post(me.getToken(), "checkBlockUserV1", "user_id=" + friend.getData().getId()).contains("\"BlockedByMe\": \"Yes\""));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUnblock).performClick();
        Servers.await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(Servers.post(me.getToken(), "checkBlockUserV1", "user_id=" + friend.getData().getId()).contains("\"BlockedByMe\": \"No\""));
        // Stops the messaging client that was subscribed above, so it does not outlive the test.
        app.pubnub.forceDestroy();
    }

    /** The block button of the contact picker's first row, once the row shows. */
    static View blockButton(ContactsActivity picker) throws InterruptedException {
        // The adapter must already be set when this runs. The wait is for exactly one row, the
        // single device contact, together with its bound view holder.
        RecyclerView list = picker.findViewById(R.id.rvContacts);
        Servers.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBlock);
    }

    @Test
    public void aContactBlockedElsewhereIsOfferedNoBlockOnceTheServerAnswers() throws Exception {
        AuthenticationResponse friend = MessagingTest.signUp("1555920" + (System.nanoTime() % 10000 + 10000));
        DeviceContacts.install(new String[]{"Ann Friend", "+" + friend.getData().getPhoneNo()});
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent pick = new Intent(app, ContactsActivity.class).putExtra("block", true);
        assertEquals(View.VISIBLE, blockButton(Robolectric.buildActivity(ContactsActivity.class, pick).setup().get()).getVisibility());

        // Blocks the friend on the server directly, without going through the app.
        Servers.post(me.getToken(), "addBlock", "block_id=" + friend.getData().getId());
        View block = blockButton(Robolectric.buildActivity(ContactsActivity.class, pick).setup().get());
        // The row may show Block at first, so the test waits until the server's answer hides it.
        Servers.await(() -> block.getVisibility() == View.GONE);
    }

    @Test
    public void backFromChoosingFrenchShowsSettingsInFrench() throws Exception {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.tvLanguage).performClick();
        Intent toLanguage = Shadows.shadowOf(settings.get()).getNextStartedActivity();
        // Settings is paused and stopped, as when another screen covers it, while the language is
        // picked.
        settings.pause().stop();
        pickAndConfirm(Robolectric.buildActivity(LanguageActivity.class, toLanguage).setup().get().findViewById(R.id.spnLanguage), 1);

        // Settings is not rebuilt. Restarting and resuming it must be enough for the title to come
        // back in French.
        settings.restart().resume();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Paramètres", ((TextView) settings.get().findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theChosenLanguageShowsAfterARestart() throws Exception {
        pickAndConfirm(Robolectric.buildActivity(LanguageActivity.class).setup().get().findViewById(R.id.spnLanguage), 3);
        // A new process starts in the device's language, and App.onCreate initialises the locale.
        Locale.setDefault(Locale.ENGLISH);
        // Initialising again, as at app start, must restore the locale picked at position 3
        // instead of keeping English.
        LocaleChanger.initialize(app, App.SUPPORTED_LOCALES);

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("設定", ((TextView) settings.findViewById(R.id.tvTitle)).getText().toString());
    }
}
