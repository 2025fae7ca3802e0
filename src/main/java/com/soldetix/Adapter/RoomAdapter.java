/*
 * Binds each room to a row and sends two kinds of tap back to the caller: the picture goes to
 * openProfile, the rest of the row to onSelect. Both pass the adapter position read at the moment
 * of the tap. The bySeries flag is fixed at construction and picks the third line's text. Each
 * room's isDeleteButton flag sets only the action label, and onSelect decides what actually
 * happens.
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
import com.soldetix.Model.room.List.DataItem;
import com.soldetix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Shows the open random chat rooms: the creator's picture and name, the opening message and the
 * package (rooms listed by series) or the series (rooms listed by category). A room of one's own
 * offers deletion instead of joining.
 */
public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.ViewHolder> {

    List<DataItem> dataItems;
    Activity mContext;
    /**
     * When true, each row shows the room's package name; when false, it shows the series name. For
     * example, a list opened for one series shows packages, since the series is already known.
     */
    boolean bySeries;
    OnItemClickListener onItemClickListener;

    public RoomAdapter(Activity mContext, List<DataItem> dataItems, boolean bySeries, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.dataItems = dataItems;
        this.bySeries = bySeries;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Positions are adapter positions taken at tap time and can be -1 for a row that is being
     * removed.
     */
    public interface OnItemClickListener {
        void openProfile(int position);

        void onSelect(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_room, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataItem room = dataItems.get(position);
        holder.tvName.setText(room.getName());
        holder.tvMessage.setText(room.getMessage());
        holder.tvPackage.setText(bySeries ? room.getPackageName() : room.getSeries_name());
        // The int overload of setText resolves the string resource, so the row reads delete or
        // join. Only the label changes; the click target stays the same.
        holder.tvAction.setText(room.isDeleteButton() ? R.string.str_delete : R.string.str_join);
        Glide.with(mContext).load(room.getProfilePic())
                .apply(new RequestOptions().placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default))
                .into(holder.ivUserProfile);
        // The picture has its own click listener and consumes its own taps, so tapping it opens
        // the profile and does not also fire onSelect.
        holder.ivUserProfile.setOnClickListener(v -> onItemClickListener.openProfile(holder.getAdapterPosition()));
        // Set on the whole row, so any tap outside the picture counts as selecting the room.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onSelect(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivUserProfile;
        TextView tvName;
        TextView tvMessage;
        TextView tvPackage;
        TextView tvAction;

        ViewHolder(View view) {
            super(view);
            ivUserProfile = view.findViewById(R.id.ivUserProfile);
            tvName = view.findViewById(R.id.tvName);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvPackage = view.findViewById(R.id.tvPackage);
            tvAction = view.findViewById(R.id.tvAction);
        }
    }
}
