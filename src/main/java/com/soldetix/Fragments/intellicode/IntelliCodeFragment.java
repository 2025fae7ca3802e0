/*
 * Base fragment that other screens extend to share common chores: a progress dialog, keyboard and
 * search-field helpers, toolbar setup, alerts, a connectivity check and back-stack handling.
 * onCreate must run before showProgress or hideProgress can do anything, because it builds the
 * dialog they guard on. onCreate also requires the host to be a MainActivity. Most helpers call
 * getActivity(), so the fragment must be attached when they run. In sessionExpired, the alert's OK
 * button clears stored data, empties the back stack and then starts MainActivity.
 */
package com.soldetix.Fragments.intellicode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soldetix.Activity.MainActivity;
import com.soldetix.Interface.OnAlertDialogClicked;
import com.soldetix.R;
import com.soldetix.Utils.HawkAppUtils;
import com.soldetix.Utils.ProgressDialog;
import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;

/**
 * Subclasses supply getName, setupActionBar and attachEventListeners; this class never calls them
 * itself.
 */
public abstract class IntelliCodeFragment extends Fragment {
    private String TAG = IntelliCodeFragment.class.getSimpleName();
    /**
     * Null until onCreate runs; showProgress and hideProgress check for that.
     */
    public ProgressDialog mProgressDialog;
    private MainActivity mainActivity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mProgressDialog = new ProgressDialog(getActivity());

        // The cast throws ClassCastException if the host is any other activity, so this fragment
        // can only live in MainActivity.
        mainActivity = (MainActivity) getActivity();
    }

    public abstract void attachEventListeners();

    public abstract void setupActionBar();

    /**
     * The isShowing check keeps a repeated call from showing the dialog again while it is up.
     */
    protected void showProgress() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    public abstract String getName();

    /**
     * Pops by the id of the bottom entry with POP_BACK_STACK_INCLUSIVE, which removes that entry
     * and every entry above it. For example, with three entries, popping entry 0 inclusive leaves
     * none. The pop is immediate, so it is done before this method returns, and callers can
     * navigate right after. An empty stack is left as it is.
     */
    public void clearBackStack() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = manager.getBackStackEntryAt(0);
            Log.d(TAG, "First Fragment Entry to be deleted :" + first.getName());
            manager.popBackStackImmediate(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Uses the content view's window token, so the keyboard is hidden whichever view in the
     * activity holds focus.
     */
    protected void hideKeyboard() {
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewGroup.getWindowToken(), 0);
    }

    protected void showKeyboard() {
        ViewGroup group = getActivity().findViewById(android.R.id.content);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(group, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * Looks up the support library's inner text field by id; if it is absent, only the centring is
     * skipped. Expanding and then clearing focus leaves the field open but unfocused.
     */
    protected void initSearchView(SearchView searchview) {
        EditText searchTextView = searchview.findViewById(androidx.appcompat.R.id.search_src_text);
        if (searchTextView != null)
            searchTextView.setGravity(Gravity.CENTER);
        searchview.onActionViewExpanded();
        searchview.clearFocus();

    }

    /**
     * isBackNavigation is unboxed, so passing null throws NullPointerException.
     */
    public void setToolbar(final AppCompatActivity mActivity, Toolbar toolbar, String title, Boolean isBackNavigation) {
        toolbar.setTitle(title);
        mActivity.setSupportActionBar(toolbar);
        if(isBackNavigation){
            toolbar.setNavigationIcon(R.drawable.selector_back_button);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow defers to the activity's own back handling, so it acts like
                    // the system back button.
                    mActivity.onBackPressed();
                }
            });
        }
    }

    protected void searchEtMatchParent(EditText editText) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // setPadding takes pixels, so the left inset is 100 px at any density; the top, right and
        // bottom padding are set to zero.
        editText.setPadding(100, 0, 0, 0);
        editText.setLayoutParams(layoutParams);
    }

    /**
     * Only the layout params change here; any padding set earlier stays.
     */
    protected void searchEtWrapParent(EditText editText) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        editText.setLayoutParams(layoutParams);
    }

    /**
     * Leading and trailing whitespace is dropped, so "  ab " gives "ab".
     */
    public String getTextFromEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Counts characters after trimming, so a field holding only spaces gives 0 and " ab " gives 2.
     */
    public int getSizeFromEditText(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The numeric style, frame and animation arguments are passed straight to the SuperToasts
     * library as they stand.
     */
    private void showToast(String message) {
        SuperActivityToast superActivityToast = SuperActivityToast.create(getActivity(), new Style(), 2);
        superActivityToast.setText(message);
        superActivityToast.setDuration(2000);
        superActivityToast.setFrame(3);
        superActivityToast.setColor(PaletteUtils.getSolidColor("9C27B0"));
        superActivityToast.setAnimations(4);
        superActivityToast.show();
    }

    /**
     * Returns true only for an active Wi-Fi or mobile network; any other active type returns false
     * with no toast. A missing ConnectivityManager is treated as no network, which shows the
     * no-internet toast and returns false.
     */
    public boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) return true;
            return networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        } else {
            showToast(getResources().getString(R.string.str_no_internet));
            return false;
        }
    }

    /**
     * The null listener means OK just closes the dialog, and the dialog stays cancelable.
     */
    protected void showAlert(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(error);
        builder.setPositiveButton(getActivity().getString(R.string.str_ok), null);
        builder.create().show();
    }

    /**
     * setCancelable(false) means the user can close the dialog only with OK, so the listener runs
     * when the user leaves it.
     */
    protected void showAlert(String error, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(error);
        builder.setCancelable(false);
        builder.setPositiveButton(getActivity().getString(R.string.str_ok), listener);
        builder.create().show();
    }

    protected void sessionExpired() {
        showAlert(getString(R.string.str_session_is_expired), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stored data is cleared before the back stack is emptied and MainActivity is
                // started.
                HawkAppUtils.getInstance().clear();
                IntelliCodeFragment fragment = IntelliCodeFragment.this;
                // The host is kept first: the pop can detach this fragment from it.
                Activity activity = fragment.getActivity();
                fragment.clearBackStack();
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The hide commit and popBackStack are both queued rather than run at once, and they execute
     * in that order. The pop removes the top back-stack entry, which need not be the one holding
     * the given fragment.
     */
    protected void hideFragment(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
        fm.popBackStack();

    }

    /**
     * Each button dismisses the dialog and then calls the matching OnAlertDialogClicked method; a
     * null listener makes the click throw NullPointerException. The context is passed in rather
     * than taken from getActivity().
     */
    public void showYesNoAlert(Context context, String alertMessage, String btnPositive, String btnNegative, final OnAlertDialogClicked onAlertDialogClicked) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(alertMessage);
        builder.setPositiveButton(btnPositive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onAlertDialogClicked.onPositiveClicked();
            }
        });
        builder.setNegativeButton(btnNegative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                onAlertDialogClicked.onNegativeClicked();
            }
        });
        builder.create().show();
    }


}
