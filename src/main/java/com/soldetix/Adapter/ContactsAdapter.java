/*
 * Shows a list of contacts in a RecyclerView, each row with a name, a picture and, depending on
 * state, an invite or block button, and lets a text filter narrow the list. Rows are drawn from
 * itemsFiltered, which starts out as the same list object as dataItems. The Filter builds a new
 * list from dataItems and swaps it into itemsFiltered before a full refresh. Every tap is turned
 * into a row position and passed to the OnItemClickListener, which decides what opening a chat,
 * inviting, blocking or showing a profile means.
 */
package com.soldetix.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldetix.Model.Contacts.ContactsModel;
import com.soldetix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> implements Filterable {

    /**
     * The list rows are drawn from; it is either dataItems itself or a list set by the filter or
     * setDataItems, so positions passed to the listener index this list, not dataItems.
     */
    List<ContactsModel> itemsFiltered;
    /**
     * The full unfiltered list; the filter always searches this one.
     */
    ArrayList<ContactsModel> dataItems;
    Activity mContext;
    OnItemClickListener onItemClickListener;
    /**
     * When true, registered contacts not yet blocked show the block button; it is read only while
     * binding, so a change shows only after rows are rebound.
     */
    public Boolean isForBlock=false;

    public ContactsAdapter(Activity mContext, ArrayList<ContactsModel> dataItem, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.dataItems = dataItem;
        this.itemsFiltered = dataItem;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every callback receives a position in itemsFiltered.
     */
    public interface OnItemClickListener {
        void openChat(int position);

        void onInvite(int position);

        void onBlock(int position);
        void onSelectProfile(int position);
    }

    @Override
    public ContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // model is captured here and later read by the row click handler, so that handler uses the
        // item bound now even if the list changes before the tap.
        final ContactsModel model=itemsFiltered.get(position);
        holder.tvName.setText("" + itemsFiltered.get(position).getUsername());
        // Loads the default picture first so a recycled row never keeps the previous contact's
        // image; a registered contact may replace it below.
        Glide.with(mContext).load(R.drawable.ic_user_default).into(holder.ivUserProfile);
        // Registered contacts never get the invite button, and unregistered ones get invite but
        // never block.
        if(model.getRegistered())
        {
            holder.tvInvite.setVisibility(View.GONE);
            // Only in block mode, and only for a contact not yet blocked, is the block button offered.
            if(isForBlock){
                if(model.getDataItem().getIsBlock()==0){
                    holder.tvBlock.setVisibility(View.VISIBLE);
                } else {
                    holder.tvBlock.setVisibility(View.GONE);
                }
            } else {
                holder.tvBlock.setVisibility(View.GONE);
            }
            // The profile picture is loaded for every registered contact except one whose data id
            // is 1, which keeps the default image; placeholder and error keep the default shown
            // while loading or on failure.
            if (model.getDataItem().getId()!=1){
                Glide.with(mContext).load(model.getDataItem().getProfilePic())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_user_default)
                                .error(R.drawable.ic_user_default))
                        .into(holder.ivUserProfile);
            }
        }
        else {
            holder.tvBlock.setVisibility(View.GONE);
            holder.tvInvite.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.ic_user_default).into(holder.ivUserProfile);
        }

        // Each clickable view stores its position as a tag, and its listener reads the tag at
        // click time instead of the bound position argument.
        holder.tvInvite.setTag(position);
        holder.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                onItemClickListener.onInvite(position);
            }
        });

        holder.tvName.setTag(position);
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Tapping the name opens a chat with a registered contact and falls back to
                // inviting an unregistered one.
                if (itemsFiltered.get(position).getRegistered())
                    onItemClickListener.openChat(position);
                else {
                    onItemClickListener.onInvite(position);
                }
            }
        });
        holder.tvBlock.setTag(position);
        holder.tvBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The block tap is forwarded only for registered contacts, matching the rule that
                // only they can see the button.
                if (itemsFiltered.get(position).getRegistered())
                    onItemClickListener.onBlock(position);

            }
        });

        holder.ivUserProfile.setTag(position);
        holder.ivUserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (itemsFiltered.get(position).getRegistered())
                    onItemClickListener.onSelectProfile(position);

            }
        });

        holder.ll_main.setTag(position);
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Unlike the name handler, this reads the model captured at bind time rather than
                // looking up itemsFiltered by the tag.
                if (model.getRegistered()) {
                    onItemClickListener.openChat(position);
                }else {
                    onItemClickListener.onInvite(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // If itemsFiltered is null, size throws and the catch reports zero rows.
        try {
            return itemsFiltered.size();
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * ButterKnife.bind fills these annotated fields from the row view, so every id must exist in
     * layout_item_contact.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivUserProfile)
        CircleImageView ivUserProfile;
        @BindView(R.id.tvInvite)
        TextView tvInvite;
        @BindView(R.id.tvBlock)
        TextView tvBlock;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public List<ContactsModel> getItemFiltered() {
        return itemsFiltered;
    }

    /**
     * Replaces only the displayed list; dataItems, and thus what the filter searches, stays as it
     * was, and no refresh is triggered here, so the caller has to notify the adapter.
     */
    public void setDataItems(List<ContactsModel> itemsFiltered) {
        this.itemsFiltered = itemsFiltered;
    }

    public Boolean getForBlock() {
        return isForBlock;
    }

    public void setForBlock(Boolean forBlock) {
        isForBlock = forBlock;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list by reference; otherwise matching is a
                // case-insensitive substring test on the contact's display name, not the username
                // shown in the row. For example, the query "AN" keeps a contact named "Daniel".
                String charString = charSequence.toString();
                List<ContactsModel> filteredList = new ArrayList<>();
                if (charString.isEmpty()) {
                    filteredList = dataItems;
                } else {
                    for (ContactsModel row : dataItems) {
                        if (row.getContact().getDisplayName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.count = filteredList.size();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // The cast expects an ArrayList, which holds in both branches: dataItems for
                    // an empty query and a new ArrayList otherwise. notifyDataSetChanged then
                    // rebinds every row, since any position may have shifted.
                    itemsFiltered = (ArrayList<ContactsModel>) filterResults.values;
                    notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }
}
