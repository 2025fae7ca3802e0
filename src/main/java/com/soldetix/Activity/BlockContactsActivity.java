/*
 * Shows the user's blocked contacts and lets them unblock one. Each time the screen resumes, it
 * fetches the blocked list from the server and stores it in Hawk under "blocked". It then rebuilds
 * the RecyclerView adapter over the shared itemArrayList. Tapping unblock on a row posts that
 * row's id to the block endpoint, tells the App, and then refetches the list. The past-chats
 * button finishes with RESULT_OK, the settings button finishes with no result, and the contact
 * picker can ask for either.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetix.Adapter.BlockedContactsAdapter;
import com.soldetix.App;
import com.soldetix.Model.Block.BlockResponse;
import com.soldetix.Model.Contacts.ContactsModel;
import com.soldetix.Model.GetBlock.DataItem;
import com.soldetix.Model.GetBlock.GetBlockResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Utils.ConstantValues;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockContactsActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSettings)
    ImageView ivSettings;
    @BindView(R.id.ivPastChats)
    ImageView ivPastChats;
    @BindView(R.id.ll_select_contacts)
    LinearLayout llSelectContacts;
    @BindView(R.id.rvBlockedContacts)
    RecyclerView rvBlockedContacts;

    /**
     * Opens this screen with REORDER_TO_FRONT, so an existing instance is brought forward instead
     * of stacked. It is started for a result under SettingsActivity.REQUEST_PAST_CHAT, and this
     * screen sets RESULT_OK only when past chats is chosen here or by the picker.
     */
    public static void startActicity(Activity mActivity) {
        Intent intent=new Intent(mActivity, BlockContactsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mActivity.startActivityForResult(intent, SettingsActivity.REQUEST_PAST_CHAT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_contacts);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and tvTitle is null until then.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.str_block_contacts);
    }

    ///// Butter Knife
    @OnClick(R.id.ivSettings)
    public void onIvSettingsClicked() {
        // Finishes without calling setResult, so the starter receives RESULT_CANCELED and can tell
        // this apart from the past-chats exit.
        finish();
    }

    @OnClick(R.id.ivPastChats)
    public void onIvPastChatsClicked() {
        // The result has to be set before finish so that it is delivered to the starter.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.ll_select_contacts)
    public void onLlSelectContactsClicked() {
        // The picker's answer comes back through onActivityResult with REQUEST_CONTACT_SELECT.
        ContactsActivity.startActicityToSelectBlock(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker can pass navigation on through NAVIGATE_BACK. SETTINGS closes quietly,
        // PAST_CHAT closes with RESULT_OK, and any other value keeps this screen open. A missing
        // extra is skipped by hasExtra, and the -1 default matches neither.
        if (resultCode == RESULT_OK && requestCode == ContactsActivity.REQUEST_CONTACT_SELECT) {
            if (data.hasExtra(ConstantValues.NAVIGATE_BACK)) {
                if (data.getIntExtra(ConstantValues.NAVIGATE_BACK, -1) == ConstantValues.SETTINGS) {
                    finish();
                }
                else if (data.getIntExtra(ConstantValues.NAVIGATE_BACK, -1) == ConstantValues.PAST_CHAT) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list every time the user returns, for
        // example from the contact picker.
        getBlockedUser();
    }

    private BlockedContactsAdapter adapter;
    /**
     * The backing list is shared by reference with the adapter. Adapter positions index into it,
     * so it is refilled in place rather than replaced.
     */
    ArrayList<DataItem> itemArrayList=new ArrayList<>();
    
    /**
     * Returns at once when offline and leaves the shown list as it is. Otherwise it shows the
     * progress dialog, which both callbacks dismiss, and loads the blocked users asynchronously.
     */
    void getBlockedUser() {
        if (!isConnectedToInternet()) {
            return;
        }
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(this).getblockeduser().enqueue(new Callback<GetBlockResponse>() {
            @Override
            public void onResponse(Call<GetBlockResponse> call, Response<GetBlockResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    GetBlockResponse getBlockResponse = response.body();
                    // Clearing then calling addAll keeps the same list object the adapter already
                    // holds, so positions stay consistent with the new data.
                    itemArrayList.clear();
                    itemArrayList.addAll(getBlockResponse.getData());
                    if (Hawk.contains("contacts")) {
                        ArrayList<ContactsModel> contactsModels = Hawk.get("contacts");
                        for (int i = 0; i < itemArrayList.size(); i++) {
                            for (int j = 0; j < contactsModels.size(); j++) {
                                if (contactsModels.get(j)
                                    .getRegistered()) {
                                    String user1 = itemArrayList.get(i)
                                        .getId() + "";
                                    String user2 =
                                        contactsModels.get(j)
                                            .getDataItem()
                                            .getId() + "";
                                    
                                }
                            }
                        }
                    }
                    // Overwrites any earlier "blocked" entry in Hawk with the fresh list; an empty
                    // server list stores an empty list.
                    Hawk.put("blocked", itemArrayList);
                    // Each successful fetch installs a new adapter, so the whole list is rebound.
                    setRecyclerView();
                }
            }
            
            @Override
            public void onFailure(Call<GetBlockResponse> call, Throwable t) {
                // On network failure, only the dialog closes, and the previously shown rows stay
                // unchanged.
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Sets a vertical LinearLayoutManager and a fresh BlockedContactsAdapter over itemArrayList.
     * The unblock callback maps the tapped position back to that list to get the user id passed to
     * BlockUnBlock.
     */
    void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBlockedContacts.setLayoutManager(linearLayoutManager);
        adapter = new BlockedContactsAdapter(this, itemArrayList, new BlockedContactsAdapter.OnItemClickListener() {
            @Override
            public void onUnBlock(int position) {
                BlockUnBlock(itemArrayList.get(position).getId());
            }
        });
        rvBlockedContacts.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Posts block_id to the blockuser endpoint. On success, it sends the App a one-element list
     * with the same id and false, then reloads. For example, id 42 posts {block_id: "42"} and
     * sends ["42"], "42", false.
     */
    void BlockUnBlock(int id) {
        if (!isConnectedToInternet()) {
            return;
        }
        mProgressDialog.show();
        HashMap<String, String> map=new HashMap<>();
        map.put("block_id", id + "");
        RetrofitBuilder.getInstance().getRetrofit(this).blockuser(map).enqueue(new Callback<BlockResponse>() {
            @Override
            public void onResponse(Call<BlockResponse> call, Response<BlockResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    BlockResponse blockResponse = response.body();
                    ArrayList<String> block = new ArrayList<>();
                    block.add(id + "");
                    App app = (App) getApplication();
                    app.sendBlockUnblockMessage(block, id + "", false);
                    // Refetching instead of removing the row locally keeps the list in step with
                    // the server.
                    getBlockedUser();
                }
            }


            @Override
            public void onFailure(Call<BlockResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
}
