/*
 * Gives every screen that extends it a context in the app's chosen locale, progress dialogs ready
 * to use, toast and alert helpers, and a connectivity check. The lifecycle callbacks keep the
 * shared state in step: onResume records the screen in the static currentActivity and registers
 * the session-expiry receiver, and onPause undoes both. As a result, the static helpers and the
 * expiry dialog only ever reach the screen in front. Every two-button alert helper goes through
 * positiveNegative, where each button dismisses the dialog and then calls the optional listener.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.franmontiel.localechanger.LocaleChanger;
import com.soldetix.R;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.PercentProgressDialog;
import com.soldetix.Utils.ProgressDialog;

/**
 * Parent of the app's screens: progress dialogs, alert and toast helpers, the connectivity check
 * and the locale chosen in the app. The screen in front is kept so that App can show a message
 * from other threads, and it tells the user when a push ends the session (SESSION_EXPIRE).
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Holds the screen in front, or null between one screen's pause and the next one's resume; the
     * static helpers read it.
     */
    private static Activity currentActivity;

    public Context mContext;
    /**
     * Both dialogs are created in onCreate, so a subclass can use them only after calling
     * super.onCreate.
     */
    public ProgressDialog mProgressDialog;
    public PercentProgressDialog mPercentProgressDialog;

    /**
     * Callbacks for the alert helpers; onNegative is called only by dialogs built with a second
     * button.
     */
    public interface onDialogClickListener {
        void onPositive();

        void onNegative();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before any resource is read makes strings and layouts come
        // from the locale chosen through LocaleChanger instead of the device locale.
        super.attachBaseContext(LocaleChanger.configureBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mProgressDialog = new ProgressDialog(this);
        mPercentProgressDialog = new PercentProgressDialog(this);
    }

    private final BroadcastReceiver sessionExpired = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The notice is not cancelable, so the user can leave it only through OK.
            new AlertDialog.Builder(BaseAppCompatActivity.this)
                    .setMessage(R.string.str_session_is_expired)
                    .setCancelable(false)
                    .setPositiveButton(R.string.str_ok, (dialog, which) -> {
                        dialog.dismiss();
                        // Starts splash as a new task stack, which replaces the screens of the
                        // current task, so back does not return into the expired session.
                        TaskStackBuilder.create(BaseAppCompatActivity.this)
                                .addNextIntentWithParentStack(new Intent(BaseAppCompatActivity.this, SplashActivity.class))
                                .startActivities();
                    })
                    .show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        // The receiver is registered only while the screen is resumed, so an expiry broadcast
        // opens its dialog on the front screen alone and never on a screen in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionExpired, new IntentFilter(ConstantValues.SESSION_EXPIRE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The reference is cleared only when it still points to this screen, so an entry belonging
        // to another screen is never dropped.
        if (currentActivity == this) currentActivity = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionExpired);
    }

    /**
     * Only Wi-Fi and mobile count as connected; no active network shows the no-internet toast.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled like having no active network: the toast is
        // shown and false is returned.
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) return true;
            // Any other network type, such as ethernet, returns false without the toast.
            return networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        showToast(getString(R.string.str_no_internet));
        return false;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showOKAlert(String message, final onDialogClickListener listener) {
        // Back and outside touches can't close this dialog; with a null listener, OK only closes
        // it.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onPositive();
                })
                .show();
    }

    public void showOKAlertCancelablewithTitle(String title, String message, String ok, final onDialogClickListener listener) {
        // The dialog keeps the builder's default and stays cancelable, so back or an outside touch
        // closes it without calling the listener.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onPositive();
                })
                .show();
    }

    public void showOKAlertCancelablewithTitle(String title, String message, String positive, String negative, final onDialogClickListener listener) {
        // Makes the normally non-cancelable dialog cancelable after it is shown; closing it that
        // way calls neither listener method.
        positiveNegative(title, message, positive, negative, listener).setCancelable(true);
    }

    public void showPositiveNegativeAlert(int message, int positive, int negative, onDialogClickListener listener) {
        positiveNegative(null, getString(message), getString(positive), getString(negative), listener);
    }

    public AlertDialog showPositiveNegativeAlertReturn(int message, int positive, int negative, onDialogClickListener listener) {
        // Returns the shown dialog so the caller can dismiss it from code.
        return positiveNegative(null, getString(message), getString(positive), getString(negative), listener);
    }

    public void showPositiveNegativeAlertwithTitle(String title, String message, String positive, String negative, onDialogClickListener listener) {
        positiveNegative(title, message, positive, negative, listener);
    }

    private AlertDialog positiveNegative(String title, String message, String positive, String negative, final onDialogClickListener listener) {
        // Each button dismisses the dialog, then calls the matching listener method if a listener
        // was given; a null title leaves the dialog untitled.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onPositive();
                })
                .setNegativeButton(negative, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) listener.onNegative();
                });
        if (title != null) builder.setTitle(title);
        return builder.show();
    }

    /**
     * Shows the message in the screen in front; nothing happens when no screen of the app is shown.
     */
    public static void showOKAlert1(final String message) {
        // The static field is copied to a local first, so a pause between the null check and its
        // use can't turn it null.
        final Activity activity = currentActivity;
        if (activity == null) return;
        // Posted to the screen's main thread because callers may run on other threads; unlike
        // showOKAlert, this dialog stays cancelable.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.str_ok, (DialogInterface dialog, int which) -> dialog.dismiss())
                .show());
    }

    public static void showToastStatic(final String message) {
        final Activity activity = currentActivity;
        if (activity == null) return;
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
