/*
 * Shows content packages in a RecyclerView, with two banner images, a title, two text lines and an
 * action button per row. The row title is chosen by isbySeries. The button text is chosen by
 * purchase status, price type and whether a package directory already exists on the device. Taps
 * on the detail or select text are passed to the OnItemClickListener as positions in dataItems.
 */
package com.soldetix.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.soldetix.Model.PackageList.DataItem;
import com.soldetix.R;
import com.soldetix.Utils.GeneralHelper;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

    List<DataItem> dataItems;
    private static final String TAG = "PackageAdapter";
    Activity mContext;
    OnItemClickListener onItemClickListener;
    /**
     * Fixed at construction: true shows the category name as the row title, false the series name.
     */
    boolean isbySeries=false;

    public PackageAdapter(Activity mContext, List<DataItem> dataItem, OnItemClickListener onItemClickListener, boolean isbySeries) {
        this.mContext = mContext;
        this.dataItems = dataItem;
        this.onItemClickListener = onItemClickListener;
        this.isbySeries = isbySeries;
    }


    public interface OnItemClickListener {
        void onSelect(int position);

        void onDetail(int position);
    }

    @Override
    public PackageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_package, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Using the item's updatedAt value as the Glide signature gives a changed package a fresh
        // image instead of the cached one under the same URL, while unchanged packages reuse the
        // cache.
        Glide.with(mContext).load(dataItems.get(position).getPackageBanner())
                .apply(new RequestOptions().signature(new ObjectKey(dataItems.get(position).getUpdatedAt())))
                .into(holder.ivPicture);
        Glide.with(mContext).load(dataItems.get(position).getPackageBanner2())
                .apply(new RequestOptions().signature(new ObjectKey(dataItems.get(position).getUpdatedAt())))
                .into(holder.ivPicture2);
        if (isbySeries){
            holder.tvName.setText(dataItems.get(position).getCategoryName());
        }else {
            holder.tvName.setText(dataItems.get(position).getSeries_name());
        }

        holder.tvDetail.setTag(position);
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                onItemClickListener.onDetail(position);
            }
        });
        // Button text rules, in order: a purchased package shows Select; a free one shows Select
        // if its directory exists on the device and Free otherwise; a paid one shows
        // getPackage_price when it has a non-empty in-app id, else a dollar sign before
        // getPackagePrice.
        if(dataItems.get(position).getPurchasedStatus().equalsIgnoreCase("Yes")){
            holder.tvSelect.setText(mContext.getString(R.string.str_select));
        }else {
            if(dataItems.get(position).getPackageIsPaid().equalsIgnoreCase("Free")){

                if(GeneralHelper.isPackageDirectoryExist(mContext,dataItems.get(position).getId()+"")){
                    holder.tvSelect.setText(R.string.str_select);
                }else {
                    holder.tvSelect.setText(R.string.str_free);
                }
            }
            else {
                // Example: with the in-app id empty and getPackagePrice giving "4.99", the button
                // reads "$4.99".
                if (dataItems.get(position).getPackageAndriodInappId() != null && !dataItems.get(position).getPackageAndriodInappId().isEmpty()) {
                    holder.tvSelect.setText(dataItems.get(position).getPackage_price());
                } else {
                    holder.tvSelect.setText("$" + dataItems.get(position).getPackagePrice());
                }
            }
        }


        holder.tvCH1.setText(dataItems.get(position).getPackageCh1());
        holder.tvCH2.setText(dataItems.get(position).getPackageCh2());
        // The position is stored as a tag and read back on click, so the callback gets the
        // position of the item last bound to this row.
        holder.tvSelect.setTag(position);
        holder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                onItemClickListener.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }


    /**
     * ButterKnife.bind fills these fields from the row view, so layout_item_package must define
     * all seven ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPicture)
        ImageView ivPicture;
        @BindView(R.id.ivPicture2)
        ImageView ivPicture2;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_select)
        TextView tvSelect;
        @BindView(R.id.tvCH1)
        TextView tvCH1;
        @BindView(R.id.tvCH2)
        TextView tvCH2;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
