package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetix.Model.SeriesList.DataItem;
import com.soldetix.R;
import com.soldetix.Utils.ConstantValues;
import com.orhanobut.hawk.Hawk;

public class SeriesDetailActivity extends BaseAppCompatActivity
{


    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvCopyright)
    TextView tvCopyright;
    @BindView(R.id.tvReleaseYear)
    TextView tvReleaseYear;
    @BindView(R.id.tvNumberofVolumes)
    TextView tvNumberofVolumes;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_Select)
    TextView tv_Select;
    DataItem dataItem;
    /**
     * Boxed flag that defaults to false and stays false when the from-chat extra is absent.
     */
    Boolean isFromChat = false;
    /**
     * Contact the series is being chosen for; its id decides which screen the select button opens.
     */
    com.soldetix.Model.ContactResponse.DataItem user_dataItem;
    /**
     * Request code used by startActicityToJoinRoom, so the caller can tell that result apart from
     * a package-select one.
     */
    public static final int REQUEST_SELECT_SERIES = 210;

    /**
     * Launches for result under PackageListingActivity.REQUEST_PACKAGE_SELECT, so the caller's
     * onActivityResult sees this screen's result under that code.
     */
    public static void startActicity(Activity context, DataItem dataItem, com.soldetix.Model.ContactResponse.DataItem user_dataItem, Boolean isFromChat)
    {

        Intent intent = new Intent(context, SeriesDetailActivity.class);
        intent.putExtra("data", dataItem);
        intent.putExtra("userdata", user_dataItem);
        intent.putExtra(ConstantValues.FROM_CHAT, isFromChat);

        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivityForResult(intent, PackageListingActivity.REQUEST_PACKAGE_SELECT);
    }

    public static void startActicityToJoinRoom(Activity context, DataItem dataItem,
                                               com.soldetix.Model.ContactResponse.DataItem user_dataItem, Boolean isFromChat)
    {

        Intent intent = new Intent(context, SeriesDetailActivity.class);
        intent.putExtra("data", dataItem);
        intent.putExtra("userdata", user_dataItem);
        intent.putExtra(ConstantValues.FROM_CHAT, isFromChat);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        context.startActivityForResult(intent, REQUEST_SELECT_SERIES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_detail);
        ButterKnife.bind(this);
        // Both casts rely on the launchers storing Serializable extras under these keys; every
        // start must supply "data", because its fields are read straight away below.
        dataItem = (DataItem) getIntent().getSerializableExtra("data");
        user_dataItem = (com.soldetix.Model.ContactResponse.DataItem) getIntent().getSerializableExtra("userdata");

        if (getIntent().hasExtra(ConstantValues.FROM_CHAT))
        {
            isFromChat = getIntent().getBooleanExtra(ConstantValues.FROM_CHAT, false);
        }
        tvName.setText(dataItem.getSeriesName());
        // The leading newline puts the author names on their own line below the format's label.
        tvAuthor.setText(String.format(getString(R.string.str_authors), "\n" + dataItem.getSeriesAuthorName()));
        tvCopyright.setText(String.format(getString(R.string.str_copyright), "\n" + dataItem.getSeriesCopyright()));
        tvReleaseYear.setText(String.format(getString(R.string.str_release_years), dataItem.getSeriesReleaseYear()));
        // Concatenating with "" turns the volume count into a string for the format.
        tvNumberofVolumes.setText(String.format(getString(R.string.srt_numbers_of_volumes), "" + dataItem.getSeriesVolumesNumber()));
        tvTitle.setText(R.string.str_series_info);
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked()
    {
        Intent intent = new Intent();
        intent.putExtra(ConstantValues.KEEP_SERIES, true);
        intent.putExtra(ConstantValues.FROM_CHAT, isFromChat);
        // Result code 0 equals RESULT_CANCELED, so the caller gets a cancel that still carries
        // KEEP_SERIES and the from-chat flag.
        setResult(0, intent);

        finish();
    }

    @OnClick(R.id.tv_Select)
    public void onViewClickedtv_Select()
    {

        // An id of -1 means a chat room still has to be picked for the series
        if (user_dataItem.getId() == -1)
        {
            Hawk.put(ConstantValues.IS_SERIES_SELECTION_MODE, true);
            // The series id is passed on as a string, together with the contact the series is for.
            ChatRoomsActivity.startActicity(this, "" + dataItem.getId(), user_dataItem);
        }
        else
        {

            // The contact is already known, so this goes straight to packages, whose result comes
            // back to onActivityResult here.
            PackageListingActivity.startActicity(this, "" + dataItem.getId(), user_dataItem, isFromChat);
        }
    }


    /**
     * Matches onViewClicked, so the system back and the on-screen back return the same result.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent();
        intent.putExtra(ConstantValues.KEEP_SERIES, true);
        intent.putExtra(ConstantValues.FROM_CHAT, isFromChat);

        setResult(0, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from request 111 are forwarded. A package choice goes on with all its
        // extras (a joined room's among them), and IS_PAST_CHAT is copied only when no package id
        // came back.
        if (resultCode == RESULT_OK && requestCode == PackageListingActivity.REQUEST_PACKAGE_SELECT)
        {
            Intent intent = new Intent();

            if (data.hasExtra(ConstantValues.PACKAGE_ID))
            {
                intent.putExtras(data);
            }
            else if (data.hasExtra(ConstantValues.IS_PAST_CHAT))
            {
                intent.putExtra(ConstantValues.IS_PAST_CHAT, data.getBooleanExtra(ConstantValues.IS_PAST_CHAT, false));
            }

            // This local contact shadows the field and leaves it unchanged; it is only relayed to
            // the caller under ConstantValues.USER.
            com.soldetix.Model.ContactResponse.DataItem user_dataItem = (com.soldetix.Model.ContactResponse.DataItem) data.getSerializableExtra(ConstantValues.USER);
            Log.e("SeriesListActivity", "onActivityResult: " + user_dataItem);
            intent.putExtra(ConstantValues.USER, user_dataItem);
            setResult(RESULT_OK, intent);

            finish();
            // The slide animation is used only in the chat flow and is set right after finish so
            // that it applies to this screen's exit.
            if (isFromChat)
            {
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        else if (resultCode == RESULT_CANCELED && requestCode == PackageListingActivity.REQUEST_PACKAGE_SELECT)
        {
            // A cancel carrying SERIES_LISTING closes this screen as well, while any other cancel
            // leaves the user here.
            if (data != null && data.hasExtra(ConstantValues.SERIES_LISTING))
            {
                finish();
            }
        }
    }
}
