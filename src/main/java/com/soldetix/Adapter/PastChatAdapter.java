/*
 * Lists past chat conversations from PAST_CHAT records, each row showing an avatar, name, last
 * message, time and a series or mood button. Special user ids get fixed icons, and the last
 * message is colored by its unread flag. The series button's icon follows a flag read from Hawk on
 * each bind, so a changed flag shows only after rows are rebound. Taps on the row, the series
 * button and the avatar are passed to the OnItemClickListener as positions in dataItems.
 */
package com.soldetix.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.soldetix.R;
import com.soldetix.Sqlite.Models.PAST_CHAT;
import com.soldetix.Utils.ConstantValues;
import com.nineoldandroids.animation.ObjectAnimator;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PastChatAdapter extends RecyclerView.Adapter<PastChatAdapter.ViewHolder> {

    List<PAST_CHAT> dataItems;
    Activity mContext;
    OnItemClickListener onItemClickListener;

    public PastChatAdapter(Activity mContext, List<PAST_CHAT> dataItem, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.dataItems = dataItem;
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void openProfile(int position);

        void onSelectSeries(int position);

        void onOpenChat(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_past_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final PAST_CHAT dataItem = dataItems.get(position);
            Log.e("TAG", "Past chat user pic:: " + dataItem.getProfile_pic());
            Log.e("TAG", "onBindViewHolder: "+dataItem.getProfile_pic());

            // User ids 1, -1 and -2 are special entries with fixed icons
            if (dataItem.getUser_id() == 1) {
                Glide.with(mContext).load(R.drawable.ic_bot).into(holder.ivUserProfile);
            } else if (dataItem.getUser_id() == -1) {
                Glide.with(mContext).load(R.drawable.ic_join_chat).into(holder.ivUserProfile);
            } else if (dataItem.getUser_id() == -2) {
                Glide.with(mContext).load(R.drawable.ic_start_chat).into(holder.ivUserProfile);
            } else {
                // Any other user gets their own picture, scaled to 150 by 150 pixels, with the
                // default user icon while loading or on failure.
                Glide.with(mContext).load(dataItem.getProfile_pic())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_user_default)
                                .error(R.drawable.ic_user_default))
                        .override(150, 150)
                        .into(holder.ivUserProfile);
            }
            holder.tvName.setText(dataItem.getName());
            holder.tvMessage.setText(dataItem.getMessage());
            holder.tvTime.setText(dataItem.getUpdatedAt());
            holder.llName.setTag(position);
            // Click handlers read the position back from the view tag, so each one reports the
            // position of the item last bound to this row.
            holder.mainview.setTag(position);
            holder.mainview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    onItemClickListener.onOpenChat(position);
                }
            });

            // Hawk.get returns the given default false when the flag was never stored, so the mood
            // icon is shown unless series selection mode was turned on.
            if (Hawk.get(ConstantValues.IS_SERIES_SELECTION_MODE, false)) {
                holder.ivSeries.setImageResource(R.drawable.ic_button_series);
            } else {
                holder.ivSeries.setImageResource(R.drawable.ic_mood);
            }
            holder.ivSeries.setTag(position);
            holder.ivSeries.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    onItemClickListener.onSelectSeries(position);
                }
            });
            holder.ivUserProfile.setTag(position);
            holder.ivUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    onItemClickListener.openProfile(position);
                }
            });

            // Read messages are grey and unread ones green; both branches set a color so a
            // recycled row never keeps the previous one.
            if (!dataItem.getUnread()) {
                holder.tvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.grey_600));
            } else {
                holder.tvMessage.setTextColor(ContextCompat.getColor(mContext, R.color.green_A700));
            }
        } catch (Exception ex) {
        }
    }

    ViewPropertyTransition.Animator animationObject = new ViewPropertyTransition.Animator() {
        @Override
        public void animate(View view) {
            view.setAlpha(0.0f);

            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
            objectAnimator1.setDuration(250);
            objectAnimator1.start();
        }
    };

    @Override
    public int getItemCount() {
        // Reads dataItems directly, so the list passed to the constructor must not be null.
        return dataItems.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserProfile)
        CircleImageView ivUserProfile;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivSeries)
        ImageView ivSeries;
        @BindView(R.id.llName)
        LinearLayout llName;
        @BindView(R.id.mainview)
        LinearLayout mainview;

        /**
         * ButterKnife.bind fills the annotated fields from the row view, so every id must exist in
         * layout_item_past_chat.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
