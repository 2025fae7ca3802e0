/*
 * Binds each blocked user in the list to a row with a picture, a name and an unblock label. The
 * constructor stores the caller's list and listener by reference, not as copies, so the caller
 * owns the list and must notify the adapter after changing it. A tap on the unblock label passes
 * the row's position to onUnBlock, which does the removal and any server call.
 */
package com.soldetix.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldetix.Model.GetBlock.DataItem;
import com.soldetix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows the users the signed-in user blocked, each with an unblock button.
 */
public class BlockedContactsAdapter extends RecyclerView.Adapter<BlockedContactsAdapter.ViewHolder> {

    /**
     * getItemCount reads this list's size on every layout pass, so it must not be null.
     */
    ArrayList<DataItem> dataItems;
    Activity mContext;
    OnItemClickListener onItemClickListener;

    public BlockedContactsAdapter(Activity mContext, ArrayList<DataItem> dataItems, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.dataItems = dataItems;
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onUnBlock(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the list itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_blocked_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataItem item = dataItems.get(position);
        holder.tvName.setText(item.getName());
        // Glide.with(Activity) ties the load to the activity's lifecycle. The default user icon
        // shows while the picture loads and stays if the load fails.
        Glide.with(mContext).load(item.getProfilePic())
                .apply(new RequestOptions().placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default))
                .into(holder.ivUserProfile);
        // The position is read when the label is tapped, not captured at bind time, so it stays
        // right after rows above are removed. It is RecyclerView.NO_POSITION (-1) for a row that
        // is being removed, and the listener receives that value unchanged.
        holder.tvUnblock.setOnClickListener(v -> onItemClickListener.onUnBlock(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Holds the three row views, looked up once per inflated row and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserProfile;
        TextView tvName;
        TextView tvUnblock;

        ViewHolder(View view) {
            super(view);
            ivUserProfile = view.findViewById(R.id.ivUserProfile);
            tvName = view.findViewById(R.id.tvName);
            tvUnblock = view.findViewById(R.id.tvUnblock);
        }
    }
}
