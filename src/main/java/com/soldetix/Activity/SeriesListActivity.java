/*
 * Lists the series from getSeries for the chosen user. Tapping a row opens SeriesDetailActivity
 * for that series. When the intent asks to select a room, ChatRoomsActivity opens at once for the
 * given series id, and the list is still fetched beneath it. A RESULT_OK that comes back under
 * request 111 is passed unchanged to this screen's caller, and this screen then closes. That lets
 * a selection made deeper in the flow reach whoever started the series list.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldetix.Model.ContactResponse.DataItem;
import com.soldetix.Model.SeriesList.SeriesListResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Utils.ConstantValues;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The series of the catalogue (getSeriesV5) for a chat with the given user; a series opens its
 * details, and the package, user and room the next screens pick come back here under request
 * 111 and go on to the caller unchanged. To select a room of a known series, its rooms open
 * straight away.
 */
public class SeriesListActivity extends BaseAppCompatActivity {
    /**
     * Both starters use this code, and onActivityResult forwards only results that carry it.
     */
    private static final int REQUEST_PACKAGE_SELECT = 111;
    /**
     * Kept in the same order as the names in the list view, so a row position indexes straight
     * into it.
     */
    private final List<com.soldetix.Model.SeriesList.DataItem> series = new ArrayList<>();
    /**
     * The contact chosen for the chat, a different DataItem type from the series items.
     */
    private DataItem user;

    public static void startActicity(Activity activity, DataItem user) {
        Intent intent = new Intent(activity, SeriesListActivity.class);
        intent.putExtra(ConstantValues.USER, user);
        // Started for a result, so the caller receives the selection this screen forwards.
        activity.startActivityForResult(intent, REQUEST_PACKAGE_SELECT);
    }

    public static void startActicityToSelectRoom(Activity activity, DataItem user, int series_id, boolean toSelectRoom) {
        Intent intent = new Intent(activity, SeriesListActivity.class);
        intent.putExtra(ConstantValues.USER, user);
        intent.putExtra(ConstantValues.SERIES_ID, series_id);
        intent.putExtra(ConstantValues.KEY_TO_SELECT_ROOM, toSelectRoom);
        activity.startActivityForResult(intent, REQUEST_PACKAGE_SELECT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_list);
        // The user extra must be present, because its name is read on the next line.
        user = (DataItem) getIntent().getSerializableExtra(ConstantValues.USER);
        ((TextView) findViewById(R.id.tvTitle)).setText(user.getName());
        // Closing through this button sets no result.
        findViewById(R.id.ivPastChats).setOnClickListener(v -> finish());
        ListView lvSeries = findViewById(R.id.lvSeries);
        lvSeries.setOnItemClickListener((parent, view, position, id) ->
                SeriesDetailActivity.startActicity(this, series.get(position), user, false));
        if (getIntent().getBooleanExtra(ConstantValues.KEY_TO_SELECT_ROOM, false)) {
            // The id is passed as a string, e.g. 7 becomes "7". If the extra is missing, "0" is
            // sent.
            ChatRoomsActivity.startActicity(this, "" + getIntent().getIntExtra(ConstantValues.SERIES_ID, 0), user);
        }
        // Runs even when the rooms screen was opened, so the list is ready when the user comes
        // back.
        getSeries(lvSeries);
    }

    void getSeries(ListView lvSeries) {
        if (!isConnectedToInternet()) {
            return;
        }
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(this).getSeries().enqueue(new Callback<SeriesListResponse>() {
            @Override
            public void onResponse(Call<SeriesListResponse> call, Response<SeriesListResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // Clearing first keeps a repeated fetch from duplicating rows.
                    series.clear();
                    series.addAll(response.body().getData());
                    List<String> names = new ArrayList<>();
                    for (com.soldetix.Model.SeriesList.DataItem item : series) names.add(item.getSeriesName());
                    lvSeries.setAdapter(new ArrayAdapter<>(SeriesListActivity.this, android.R.layout.simple_list_item_1, names));
                }
            }

            @Override
            public void onFailure(Call<SeriesListResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                // A failed request is only logged, and the list stays as it was.
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PACKAGE_SELECT && resultCode == RESULT_OK) {
            // The returned intent is passed on as is, so the package, user and room reach the
            // caller unchanged.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
