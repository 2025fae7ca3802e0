/*
 * Shows how much storage downloaded packages take, split into paid, free and friend-invited
 * groups. onCreate binds the views and starts AsyncTaskRunner. The runner shows the inherited
 * progress dialog and reads every TABLE_PACKAGES row off the main thread. It then sums each
 * group's package folder sizes with the recursive getFolderSize. Back on the main thread it writes
 * each group's count and formatted size into the bound text views, while both header icons close
 * the screen.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetix.R;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Utils.GeneralHelper;

import java.io.File;
import java.util.ArrayList;

public class DataUsageActivity extends BaseAppCompatActivity {
    @BindView(R.id.ivSettings)
    ImageView ivSettings;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivPastChats)
    ImageView ivPastChats;
    @BindView(R.id.tvPaidPackages)
    TextView tvPaidPackages;
    @BindView(R.id.tvPaidPackagesValues)
    TextView tvPaidPackagesValues;
    @BindView(R.id.tvFreePackages)
    TextView tvFreePackages;
    @BindView(R.id.tvFreePackagesValues)
    TextView tvFreePackagesValues;
    @BindView(R.id.tvFriendInvitedPackages)
    TextView tvFriendInvitedPackages;
    @BindView(R.id.tvFriendInvitePackagesValues)
    TextView tvFriendInvitePackagesValues;

    private String TAG = "DataUsageActivity";

    /**
     * Starts this screen for a result under SettingsActivity.REQUEST_PAST_CHAT, so the caller sees
     * RESULT_OK only when ivPastChats closed it.
     */
    public static void startActicity(Activity activity) {
        Intent intent = new Intent(activity, DataUsageActivity.class);
        activity.startActivityForResult(intent, SettingsActivity.REQUEST_PAST_CHAT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_usage);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.str_data_usage);
        // Sizing walks package folders on disk, so it runs on a background task; the views must
        // already be bound because onPostExecute writes into them.
        new AsyncTaskRunner().execute();
    }

    @OnClick({R.id.ivSettings, R.id.ivPastChats})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSettings:
                // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
                finish();
                break;
            case R.id.ivPastChats:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Adds up the byte length of every regular file below folder and recurses into each entry that
     * is not a file, so nested folders add their contents but no size of their own. The caller
     * checks that folder exists and is a directory first.
     */
    private long getFolderSize(File folder) {
        long length = 0;
        File[] files = folder.listFiles();

        int count = files.length;

        for (int i = 0; i < count; i++) {
            if (files[i].isFile()) {
                length += files[i].length();
            } else {
                length += getFolderSize(files[i]);
            }
        }
        return length;
    }

    /**
     * The totals are accumulated on the background thread in doInBackground and read only in
     * onPostExecute, which runs on the main thread after it returns.
     */
    private class AsyncTaskRunner extends AsyncTask<Void, Void, Void> {

        long paid_size = 0;
        long free_size = 0;
        long invited_size = 0;

        /**
         * The counts include only packages whose folder exists on disk, not every database row.
         */
        long paid_count = 0;
        long free_count = 0;
        long invited_count = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
            Log.e(TAG, "onPreExecute: ");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            TABLE_PACKAGES packages = new TABLE_PACKAGES(mContext);
            ArrayList<PACKAGES> packagesList = packages.getAll();
            for (int i = 0; i < packagesList.size(); i++) {
                // A row counts as paid only when it is both bought and marked Paid
                // (case-insensitive). A Paid row that is not bought, or any other paid/free value,
                // falls past the Free check into the invited group.
                if (packagesList.get(i).getIs_purchase_status() == PACKAGES.PURCHASE_STATUS.BOUGHT.toInt() && packagesList.get(i).getPackage_is_paid().equalsIgnoreCase(PACKAGES.PACKAGE_PAID_FREE.Paid.toString())) {
                    File mediaMessageStorageDir = GeneralHelper.getPackageDirectory(mContext, "" + packagesList.get(i).getPackage_id());
                    if (mediaMessageStorageDir.exists() && mediaMessageStorageDir.isDirectory()) {
                        long len = getFolderSize(mediaMessageStorageDir);
                        paid_size += len;
                        paid_count++;
                    }
                } else if (packagesList.get(i).getPackage_is_paid().equalsIgnoreCase(PACKAGES.PACKAGE_PAID_FREE.Free.toString())) {
                    File mediaMessageStorageDir = GeneralHelper.getPackageDirectory(mContext, "" + packagesList.get(i).getPackage_id());
                    if (mediaMessageStorageDir.exists() && mediaMessageStorageDir.isDirectory()) {
                        long len = getFolderSize(mediaMessageStorageDir);
                        free_size += len;
                        free_count++;
                    }
                } else {
                    File mediaMessageStorageDir = GeneralHelper.getPackageDirectory(mContext, "" + packagesList.get(i).getPackage_id());
                    if (mediaMessageStorageDir.exists() && mediaMessageStorageDir.isDirectory()) {
                        long len = getFolderSize(mediaMessageStorageDir);
                        invited_size += len;
                        invited_count++;
                    }
                }
            }
            Log.e(TAG, "doInBackground: ");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mProgressDialog.dismiss();
            tvFreePackages.setText(String.format(getString(R.string.str_free_packages), "" + free_count));
            tvPaidPackages.setText(String.format(getString(R.string.str_paid_packages), "" + paid_count));
            tvFriendInvitedPackages.setText(String.format(getString(R.string.str_friend_invited), "" + invited_count));

            // Sizes use decimal units: 1,500,000 bytes gives exp 2 and prints "1.5 MB".
            tvFreePackagesValues.setText(humanReadableByteCount(free_size, true));
            tvFriendInvitePackagesValues.setText(humanReadableByteCount(invited_size, true));
            tvPaidPackagesValues.setText(humanReadableByteCount(paid_size, true));
            Log.e(TAG, "onPostExecute: ");
        }
    }

    /**
     * Uses base 1000 when si is set and 1024 otherwise; below one unit it prints the raw byte
     * count. Otherwise exp is the whole number of unit powers, and the value is divided by
     * unit^exp and shown with one decimal in the default locale. For example, 2048 with si false
     * gives exp 1, prefix "Ki" and "2.0 KiB", while 999 with si true gives "999 B".
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
