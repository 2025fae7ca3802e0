/*
 * Shows a chat as a RecyclerView list in which each row is a list of one or two Chat entries drawn
 * over a background image read from app files. The first entry's message type picks between a text
 * row, whose bubbles sit at spots read from the entry's CELLS data, and an update row showing one
 * message. Binding a text row fills texts and status, then loads the background with Glide; once
 * it arrives on the UI thread and is measured, setXPosition and setYPosition scale each bubble's
 * box from cell units to pixels and call setBubble_1 or setBubble_2 to pick its nine-patch and
 * tail side.
 */
package com.soldetix.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.soldetix.Model.Chat.Chat;
import com.soldetix.R;
import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CELLS_POSITIONS;
import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Utils.DeviceDimensionsHelper;
import com.soldetix.Utils.GeneralHelper;
import com.soldetix.Utils.TextViewUtills;

import java.util.ArrayList;
import java.util.List;

/**
 * Row data belongs to the caller: dataItems is the list passed in and handed back by getItems, and
 * every row must hold at least one entry because the view type and binding read get(0).
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = "ChatAdapter";
    Activity mContext;
    /**
     * Display width in pixels; it is also the width requested from Glide for each background.
     */
    int screenWidth;
    /**
     * One inner list per position; the inner list holds the one or two entries drawn in that row,
     * and the second is only read when its size is above one.
     */
    ArrayList<ArrayList<Chat>> dataItems ;
    OnItemClickListener onItemClickListener;

    /**
     * Listener Interface for Selecting and opening Details
     */
    public interface OnItemClickListener {
        void onSelect(int index);
        void onDetail(int index);
    }

    /**
     * Constructor to attach Adapter views to Activity
     * @param context Activity where Adapter should be attached
     * @param dataItems Items ArrayList
     * @param onItemClickListener click listener interfaces
     */
    public ChatAdapter(Activity context, ArrayList<ArrayList<Chat>> dataItems, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.dataItems = dataItems;
        this.onItemClickListener=onItemClickListener;
        screenWidth = DeviceDimensionsHelper.getDisplayWidth(mContext);
        // imagewidth is the screen width minus a _5sdp margin on each side; with a 1080 px screen
        // and _5sdp of 10 px it is 1080 - 20 = 1060, the width that setXPosition scales every x
        // value against.
        imagewidth =  screenWidth- (mContext.getResources().getDimensionPixelOffset(R.dimen._5sdp)*2);
        // Ids come from getItemId, which returns the position, so an id follows the slot and not
        // the entry in it.
        this.setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the TEXT message type gets the bubble layout; any other type value falls through to
        // the update layout.
        if ( viewType==CHAT.MESSAGE_TYPE.TEXT.toInt()){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_chat, parent, false);
            ViewHolder viewHolder=new ViewHolder(view);
            // Holders are marked not recyclable, so one holder is not handed to another position's
            // bind along with the bubble rules, sizes and Glide load set on it; new holders are
            // inflated instead.
            viewHolder.setIsRecyclable(false);
            return   viewHolder;
        }
        else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_chat_update, parent, false);
            ViewHolder_Update viewHolder_Update=new ViewHolder_Update(view);
            viewHolder_Update.setIsRecyclable(false);
            return viewHolder_Update;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // The row's type is the first entry's message type; an empty row list throws
        // IndexOutOfBoundsException here.
        return  dataItems.get(position).get(0).getChat().getMessage_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<Chat> packageModel = dataItems.get(position);
        // The holder's view type came from getItemViewType for this same position, which is why
        // the cast in each branch matches.
        if(holder.getItemViewType()==CHAT.MESSAGE_TYPE.TEXT.toInt()){
            ViewHolder viewHolder=(ChatAdapter.ViewHolder)holder;
            // Both bubbles start hidden and only setYPosition, run after the background arrives,
            // makes them visible, so a row whose background fails to load shows no bubbles.
            viewHolder.tvBubble_1.setVisibility(View.GONE);
            viewHolder.tvBubble_2.setVisibility(View.GONE);
            // The first entry is flagged as positioned before the asynchronous layout below has
            // run; the post callback sets the same flag again afterwards.
            dataItems.get(position).get(0).setIspositionset(true);
            // Both bubbles get the package font; any exception thrown while building it is caught
            // and ignored, leaving the typeface the view already had.
            try{
                viewHolder.tvBubble_1.setTypeface(GeneralHelper.getFont(mContext,packageModel.get(0).getCells().getPackage_font(),packageModel.get(0).getCells().getPackage_id()+"",packageModel.get(0).getCells().getCell_version_id()+""));
                viewHolder.tvBubble_2.setTypeface(GeneralHelper.getFont(mContext,packageModel.get(0).getCells().getPackage_font(),packageModel.get(0).getCells().getPackage_id()+"",packageModel.get(0).getCells().getCell_version_id()+""));

            }catch (Exception e){

            }

            // Auto-size runs between the package's minimum and maximum font size in steps of 1,
            // with unit 1 being TypedValue.COMPLEX_UNIT_DIP, so the text shrinks to fit the box
            // later sized by setXPosition and setYPosition.
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewHolder.tvBubble_1,
                    packageModel.get(0).getCells().getPackage_font_min_size(), packageModel.get(0).getCells().getPackage_font_max_size(), 1, 1);
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewHolder.tvBubble_2,
                    packageModel.get(0).getCells().getPackage_font_min_size(), packageModel.get(0).getCells().getPackage_font_max_size(), 1, 1);

            // With two entries, each entry's ch value (1 or 2) picks which bubble gets its text;
            // any other ch leaves both texts unchanged, and when both entries carry the same ch
            // the second text overwrites the first.
            if (packageModel.size() > 1) {
                if (packageModel.get(0).getChat().getCh() == 1) {
                    viewHolder.tvBubble_1.setText(packageModel.get(0).getChat().getMessage());
                } else if (packageModel.get(0).getChat().getCh() == 2) {
                    viewHolder.tvBubble_2.setText(packageModel.get(0).getChat().getMessage());
                }

                if (packageModel.get(1).getChat().getCh() == 1) {
                    viewHolder.tvBubble_1.setText(packageModel.get(1).getChat().getMessage());
                } else if (packageModel.get(1).getChat().getCh() == 2) {
                    viewHolder.tvBubble_2.setText(packageModel.get(1).getChat().getMessage());
                }

                // The status icon follows the first entry if it is from me, otherwise the second;
                // when neither is from me it is hidden. A status other than SENT, READ or
                // DELIVERED keeps whatever image the view already has.
                if (packageModel.get(0).getChat().getFrom_me() == CHAT.FROM.ME.toInt()) {
                    viewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                    if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.SENT.toInt()) {
                        viewHolder.ivMessageStatus.setImageResource(R.drawable.ic_sent);
                    } else if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.READ.toInt()) {
                        viewHolder.ivMessageStatus.setImageResource(R.drawable.ic_read);
                    } else if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.DELIVERED.toInt()) {
                        viewHolder.ivMessageStatus.setImageResource(R.drawable.ic_delivered);
                    }
                } else if (packageModel.get(1).getChat().getFrom_me() == CHAT.FROM.ME.toInt()) {
                    viewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                    if (packageModel.get(1).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.SENT.toInt()) {
                        viewHolder.ivMessageStatus.setImageResource(R.drawable.ic_sent);
                    } else if (packageModel.get(1).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.READ.toInt()) {
                        viewHolder.ivMessageStatus.setImageResource(R.drawable.ic_read);
                    } else if (packageModel.get(1).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.DELIVERED.toInt()) {
                        viewHolder.ivMessageStatus.setImageResource(R.drawable.ic_delivered);
                    }
                } else {
                    viewHolder.ivMessageStatus.setVisibility(View.GONE);
                }
            } else {
                // A single entry writes its text into both bubbles; setYPosition later hides the
                // bubble its ch does not name, so only one of the two is shown.
                viewHolder.tvBubble_1.setText(packageModel.get(0).getChat().getMessage());
                viewHolder.tvBubble_2.setText(packageModel.get(0).getChat().getMessage());

                if (packageModel.get(0).getChat().getFrom_me() == CHAT.FROM.ME.toInt()) {
                    viewHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                    if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.SENT.toInt()) {
                        viewHolder.ivMessageStatus.setImageResource(R.drawable.ic_sent);
                    } else if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.READ.toInt()) {
                        viewHolder.ivMessageStatus.setImageResource(R.drawable.ic_read);
                    } else if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.DELIVERED.toInt()) {
                        viewHolder.ivMessageStatus.setImageResource(R.drawable.ic_delivered);
                    }
                } else {
                    viewHolder.ivMessageStatus.setVisibility(View.GONE);
                }
            }

            // The background is read from the files directory at
            // <package_id>/<cell_version_id>/<last path segment of cell_pic>. For example, a
            // cell_pic of "a/b/bg.png" resolves to files/<pkg>/<ver>/bg.png. The holder's previous
            // load is released first, once its drawable is off the view.
            viewHolder.bg.setImageDrawable(null);
            Glide.with(mContext).clear(viewHolder.bgTarget);
            // submit loads into a FutureTarget rather than into bg, so the listener has to place
            // the drawable itself; the returned target is kept in bgTarget so a later bind of this
            // holder can clear it. The requested size is screenWidth by the cell height.
            viewHolder.bgTarget = Glide.with(mContext).asDrawable().load(mContext.getFilesDir()+"/"+packageModel.get(0).getCells().getPackage_id()+"/"+packageModel.get(0).getCells().getCell_version_id()+"/"+packageModel.get(0).getCells().getCell_pic().split("/")[packageModel.get(0).getCells().getCell_pic().split("/").length-1])
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // Returning false lets Glide carry on with its normal failure
                            // handling; nothing is drawn into bg and the bubbles stay hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The background's width is set to the same value as imagewidth,
                            // screen width minus two _5sdp margins, so x positions scaled by
                            // imagewidth line up with the drawn image.
                            viewHolder.bg.getLayoutParams().width=screenWidth-(mContext.getResources().getDimensionPixelOffset(R.dimen._5sdp)*2);
                            // View work is queued on the UI thread through the Activity, which is
                            // why mContext is held as an Activity and not a plain Context.
                            mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                viewHolder.bg.setImageDrawable(resource);
                                // measure(0, 0) passes two UNSPECIFIED specs, giving bg a measured
                                // height from its drawable and params; setYPosition reads that
                                // height to scale every y value.
                                viewHolder.bg.measure(0,0);
                                // Bubbles are positioned once the background has been laid out
                                viewHolder.bg.post(new Runnable() {
                                @Override
                                public void run() {
                                    setXPosition(viewHolder, packageModel.get(0).getCells(), packageModel.get(0).getChat(), packageModel);
                                    setYPosition(viewHolder, packageModel.get(0).getCells(), packageModel.get(0).getChat(), packageModel);
                                    if(packageModel.size()>1) {
                                        // In a two-entry row these calls lay out both entries
                                        // again, now scaled by entry 1's cell width and height;
                                        // since they run last, those values are the ones that
                                        // stay.
                                        setXPosition(viewHolder, packageModel.get(1).getCells(), packageModel.get(1).getChat(), packageModel);
                                        setYPosition(viewHolder, packageModel.get(1).getCells(), packageModel.get(1).getChat(), packageModel);
                                    }
                                    packageModel.get(0).setIspositionset(true);

                                }
                            });}
                            });

                            // Returning false lets Glide also complete the FutureTarget kept in
                            // bgTarget; bg has already been handed the drawable by the queued
                            // runnable.
                            return false;
                        }
                    }).submit(screenWidth,packageModel.get(0).getCells().getCell_height());


            // The time text is set at once, without waiting for the background load.
            viewHolder.tvTime.setText(packageModel.get(0).getChat().getDatetime());
        }
        else{
            ViewHolder_Update viewHolder_Update=(ChatAdapter.ViewHolder_Update)holder;
            // An update row shows only the first entry's message; any second entry is not read.
            viewHolder_Update.tvUpdate.setText(packageModel.get(0).getChat().getMessage());
        }


    }


    @Override
    public int getItemCount() {
        // One position per row, not per message, so a two-entry row counts once.
        return dataItems.size();
    }

    /**
     * Holder for non-text rows; ButterKnife fills tvUpdate through the generated binding, which
     * throws if the layout has no TextView with that id.
     */
    public static class ViewHolder_Update extends RecyclerView.ViewHolder {

        @BindView(R.id.tvUpdate)
        TextView tvUpdate;
        ViewHolder_Update(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Recycler View Holder Class
     */
    public  static class ViewHolder extends RecyclerView.ViewHolder {

        // The background load of the row this holder shows.
        Target<Drawable> bgTarget;

        @BindView(R.id.bg)
        public ImageView bg;

        @BindView(R.id.tvTime)
        public TextView tvTime;

        @BindView(R.id.ivMessageStatus)
        public ImageView ivMessageStatus;


        @BindView(R.id.rl_bubble_1)
        public  RelativeLayout rlBubble1;

        @BindView(R.id.rl_bubble_2)
        public RelativeLayout rlBubble2;

        @BindView(R.id.tvBubble_1)
        public TextViewUtills tvBubble_1;

        @BindView(R.id.tvBubble_2)
        public TextViewUtills tvBubble_2;



        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    Bitmap bitmap;

    /**
     * Pixel width of the background, fixed in the constructor; setXPosition scales cell x values
     * by imagewidth divided by the cell width.
     */
    int imagewidth;

    /**
     * Maps each bubble's horizontal box from cell units to pixels: x = imagewidth * max_x0 / cell
     * width and width = imagewidth * (max_x1 - max_x0) / cell width. With imagewidth 1060, cell
     * width 530, b1_max_x0 100 and b1_max_x1 400, bubble 1 goes to x = 200 px with a container
     * width and text max width of 600 px. Only the first CELLS_POSITIONS of each cell is read, and
     * an empty positions list throws.
     */
    void setXPosition(ViewHolder viewHolder, CELLS cells, CHAT chat, List<Chat> packageModel) {
        // With one entry, chat.getCh() picks the bubble: CH_1 uses the B1 fields and any other
        // value uses the B2 fields.
        if (packageModel.size() == 1) {

            CELLS_POSITIONS cellsPositions = cells.getCells_positions().get(0);
            if (chat.getCh() == CHAT.CH.CH_1.toInt()) {
                viewHolder.rlBubble1.setX((float) ((imagewidth * cellsPositions.getB1_max_x0()) / cells.getCell_width()));

                double minWidth = (cellsPositions.getB1_min_x1()-cellsPositions.getB1_min_x0());
                int minwidth= (int) ((imagewidth * minWidth) / cells.getCell_width());

                double maxWidth = (cellsPositions.getB1_max_x1()-cellsPositions.getB1_max_x0());
                int maxwidth= (int) ((imagewidth * maxWidth) / cells.getCell_width());
                // Both the text's max width and the container's width come from the max box, so
                // the text wraps inside it; setBubble_1 then sets the tail drawable and alignment.
                viewHolder.tvBubble_1.setMaxWidth(maxwidth);
                viewHolder.rlBubble1.getLayoutParams().width = (int) ((imagewidth * (maxWidth)) / cells.getCell_width());

                setBubble_1(cellsPositions, viewHolder, cells);
            } else {
                // Here the tail and background are set before x and width, the reverse of the
                // bubble 1 branch; setBubble_2 touches the text view's params, padding and
                // background while the lines below set x, max width and the container width, so
                // the order does not change the result.
                setBubble_2(cellsPositions, viewHolder, cells);
                viewHolder.rlBubble2.setX((float) ((imagewidth * cellsPositions.getB2_max_x0()) / cells.getCell_width()));

                double minWidth = (cellsPositions.getB2_min_x1()-cellsPositions.getB2_min_x0());
                int minwidth= (int) ((imagewidth * minWidth) / cells.getCell_width());

                double maxWidth = (cellsPositions.getB2_max_x1()-cellsPositions.getB2_max_x0());
                int maxwidth= (int) ((imagewidth * maxWidth) / cells.getCell_width());
                viewHolder.tvBubble_2.setMaxWidth(maxwidth);
                viewHolder.rlBubble2.getLayoutParams().width = (int) ((imagewidth * maxWidth) / cells.getCell_width());

            }
        } else {

            // With two entries both entries are laid out from their own first CELLS_POSITIONS
            // whatever the chat argument is, but every value is scaled by the cell width of the
            // cells argument.
            CELLS_POSITIONS cellsPositions = packageModel.get(0).getCells().getCells_positions().get(0);
            CELLS_POSITIONS cellsPositions2 = packageModel.get(1).getCells().getCells_positions().get(0);
            CHAT firstChat = packageModel.get(0).getChat();
            CHAT secondChat = packageModel.get(1).getChat();


            // The first entry's ch picks its bubble and the second entry is handled next, so when
            // both pick the same bubble the second entry's box and tail overwrite the first's.
            if (firstChat.getCh() == CHAT.CH.CH_1.toInt()) {
                viewHolder.rlBubble1.setX((float) ((imagewidth * cellsPositions.getB1_max_x0()) / cells.getCell_width()));

                double minWidth = (cellsPositions.getB1_min_x1()-cellsPositions.getB1_min_x0());
                int minwidth= (int) ((imagewidth * minWidth) / cells.getCell_width());

                double maxWidth = (cellsPositions.getB1_max_x1()-cellsPositions.getB1_max_x0());
                int maxwidth= (int) ((imagewidth * maxWidth) / cells.getCell_width());
                viewHolder.tvBubble_1.setMaxWidth(maxwidth);
                viewHolder.rlBubble1.getLayoutParams().width = (int) ((imagewidth * (maxWidth)) / cells.getCell_width());

                // The tail drawable and package come from entry 0's own cells, not from the cells
                // argument.
                setBubble_1(cellsPositions, viewHolder, packageModel.get(0).getCells());
            } else {
                setBubble_2(cellsPositions, viewHolder, packageModel.get(0).getCells());
                viewHolder.rlBubble2.setX((float) ((imagewidth * cellsPositions.getB2_max_x0()) / cells.getCell_width()));

                double minWidth = (cellsPositions.getB2_min_x1()-cellsPositions.getB2_min_x0());
                int minwidth= (int) ((imagewidth * minWidth) / cells.getCell_width());

                double maxWidth = (cellsPositions.getB2_max_x1()-cellsPositions.getB2_max_x0());
                int maxwidth= (int) ((imagewidth * maxWidth) / cells.getCell_width());
                viewHolder.tvBubble_2.setMaxWidth(maxwidth);
                viewHolder.rlBubble2.getLayoutParams().width = (int) ((imagewidth * maxWidth) / cells.getCell_width());
            }
            if (secondChat.getCh() == CHAT.CH.CH_1.toInt()) {
                viewHolder.rlBubble1.setX((float) ((imagewidth * cellsPositions2.getB1_max_x0()) / cells.getCell_width()));

                double minWidth = (cellsPositions2.getB1_min_x1()-cellsPositions2.getB1_min_x0());
                int minwidth= (int) ((imagewidth * minWidth) / cells.getCell_width());

                double maxWidth = (cellsPositions2.getB1_max_x1()-cellsPositions2.getB1_max_x0());
                int maxwidth= (int) ((imagewidth * maxWidth) / cells.getCell_width());
                viewHolder.tvBubble_1.setMaxWidth(maxwidth);
                viewHolder.rlBubble1.getLayoutParams().width = (int) ((imagewidth * (maxWidth)) / cells.getCell_width());

                // Entry 1's tail drawable likewise comes from its own cells.
                setBubble_1(cellsPositions2, viewHolder, packageModel.get(1).getCells());
            } else {
                setBubble_2(cellsPositions2, viewHolder, packageModel.get(1).getCells());
                viewHolder.rlBubble2.setX((float) ((imagewidth * cellsPositions2.getB2_max_x0()) / cells.getCell_width()));

                double minWidth = (cellsPositions2.getB2_min_x1()-cellsPositions2.getB2_min_x0());
                int minwidth= (int) ((imagewidth * minWidth) / cells.getCell_width());

                double maxWidth = (cellsPositions2.getB2_max_x1()-cellsPositions2.getB2_max_x0());
                int maxwidth= (int) ((imagewidth * maxWidth) / cells.getCell_width());
                viewHolder.tvBubble_2.setMaxWidth(maxwidth);
                viewHolder.rlBubble2.getLayoutParams().width = (int) ((imagewidth * maxWidth) / cells.getCell_width());
            }
        }

    }

    /**
     * Maps vertical boxes like setXPosition but scales by bg's measured height over the cell
     * height, so bg must be measured first: y = measured height * max_y0 / cell height. With a
     * measured height of 800, cell height 400, b1_max_y0 50 and b1_max_y1 150, bubble 1 is placed
     * at y = 100 px and its container is 200 px tall; the min box gives the text's minimum height.
     */
    void setYPosition(ViewHolder viewHolder, CELLS cells, CHAT chat, List<Chat> packageModel) {
        if (packageModel.size() == 1) {
            CELLS_POSITIONS cellsPositions = cells.getCells_positions().get(0);
            if (chat.getCh() == CHAT.CH.CH_1.toInt()) {
                viewHolder.rlBubble1.setY((float) ((viewHolder.bg.getMeasuredHeight() * cellsPositions.getB1_max_y0()) / cells.getCell_height()));

                double minHeight = (cellsPositions.getB1_min_y1()-cellsPositions.getB1_min_y0());
                viewHolder.tvBubble_1.setMinHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * minHeight) / cells.getCell_height()));


                double maxHeight = (cellsPositions.getB1_max_y1()-cellsPositions.getB1_max_y0());
                viewHolder.tvBubble_1.setMaxHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * maxHeight) / cells.getCell_height()));

                // The container takes the max box height while the text view gets both min and max
                // heights, so even short text is at least as tall as the min box.
                viewHolder.rlBubble1.getLayoutParams().height = (int) ((viewHolder.bg.getMeasuredHeight() * (maxHeight)) / cells.getCell_height());
                // With one entry only the chosen bubble is made visible and the other hidden,
                // which is why bind can write the single text into both.
                viewHolder.rlBubble2.setVisibility(View.GONE);
                viewHolder.tvBubble_2.setVisibility(View.GONE);
                viewHolder.rlBubble1.setVisibility(View.VISIBLE);
                viewHolder.tvBubble_1.setVisibility(View.VISIBLE);

            } else {
                viewHolder.rlBubble2.setY((float) ((viewHolder.bg.getMeasuredHeight() * cellsPositions.getB2_max_y0()) / cells.getCell_height()));

                double minHeight = (cellsPositions.getB2_min_y1()-cellsPositions.getB2_min_y0());
                viewHolder.tvBubble_2.setMinHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * minHeight) / cells.getCell_height()));


                double maxHeight = (cellsPositions.getB2_max_y1()-cellsPositions.getB2_max_y0());
                viewHolder.tvBubble_2.setMaxHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * maxHeight) / cells.getCell_height()));

                viewHolder.rlBubble2.getLayoutParams().height = (int) ((viewHolder.bg.getMeasuredHeight() * (maxHeight)) / cells.getCell_height());

                viewHolder.rlBubble2.setVisibility(View.VISIBLE);
                viewHolder.tvBubble_2.setVisibility(View.VISIBLE);
                viewHolder.rlBubble1.setVisibility(View.GONE);
                viewHolder.tvBubble_1.setVisibility(View.GONE);
            }
        } else {

            // As in setXPosition, both entries are laid out from their own positions and scaled by
            // the cells argument's cell height.
            CELLS_POSITIONS cellsPositions = packageModel.get(0).getCells().getCells_positions().get(0);
            CELLS_POSITIONS cellsPositions2 = packageModel.get(1).getCells().getCells_positions().get(0);
            CHAT firstChat = packageModel.get(0).getChat();
            CHAT secondChat = packageModel.get(1).getChat();
            if (firstChat.getCh() == CHAT.CH.CH_1.toInt()) {
                viewHolder.rlBubble1.setY((float) ((viewHolder.bg.getMeasuredHeight() * cellsPositions.getB1_max_y0()) / cells.getCell_height()));

                double minHeight = (cellsPositions.getB1_min_y1()-cellsPositions.getB1_min_y0());
                viewHolder.tvBubble_1.setMinHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * minHeight) / cells.getCell_height()));


                double maxHeight = (cellsPositions.getB1_max_y1()-cellsPositions.getB1_max_y0());
                viewHolder.tvBubble_1.setMaxHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * maxHeight) / cells.getCell_height()));

                viewHolder.rlBubble1.getLayoutParams().height = (int) ((viewHolder.bg.getMeasuredHeight() * (maxHeight)) / cells.getCell_height());

            } else {
                viewHolder.rlBubble2.setY((float) ((viewHolder.bg.getMeasuredHeight() * cellsPositions.getB2_max_y0()) / cells.getCell_height()));

                double minHeight = (cellsPositions.getB2_min_y1()-cellsPositions.getB2_min_y0());
                viewHolder.tvBubble_2.setMinHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * minHeight) / cells.getCell_height()));


                double maxHeight = (cellsPositions.getB2_max_y1()-cellsPositions.getB2_max_y0());
                viewHolder.tvBubble_2.setMaxHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * maxHeight) / cells.getCell_height()));

                viewHolder.rlBubble2.getLayoutParams().height = (int) ((viewHolder.bg.getMeasuredHeight() * (maxHeight)) / cells.getCell_height());
            }
            // The second entry is handled after the first, so when both name the same bubble its
            // y, heights and container height win.
            if (secondChat.getCh() == CHAT.CH.CH_1.toInt()) {
                viewHolder.rlBubble1.setY((float) ((viewHolder.bg.getMeasuredHeight() * cellsPositions2.getB1_max_y0()) / cells.getCell_height()));

                double minHeight = (cellsPositions2.getB1_min_y1()-cellsPositions2.getB1_min_y0());
                viewHolder.tvBubble_1.setMinHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * minHeight) / cells.getCell_height()));

                double maxHeight = (cellsPositions2.getB1_max_y1()-cellsPositions2.getB1_max_y0());
                viewHolder.tvBubble_1.setMaxHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * maxHeight) / cells.getCell_height()));

                viewHolder.rlBubble1.getLayoutParams().height = (int) ((viewHolder.bg.getMeasuredHeight() * (maxHeight)) / cells.getCell_height());
            }
            else {
                viewHolder.rlBubble2.setY((float) ((viewHolder.bg.getMeasuredHeight() * cellsPositions2.getB2_max_y0()) / cells.getCell_height()));

                double minHeight = (cellsPositions2.getB2_min_y1()-cellsPositions2.getB2_min_y0());
                viewHolder.tvBubble_2.setMinHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * minHeight) / cells.getCell_height()));

                double maxHeight = (cellsPositions2.getB2_max_y1()-cellsPositions2.getB2_max_y0());
                viewHolder.tvBubble_2.setMaxHeight(
                        (int) ((viewHolder.bg.getMeasuredHeight() * maxHeight) / cells.getCell_height()));
                viewHolder.rlBubble2.getLayoutParams().height = (int) ((viewHolder.bg.getMeasuredHeight() * (maxHeight)) / cells.getCell_height());
            }

            // With two entries both bubbles are shown once their boxes are set, regardless of
            // which bubble each entry named.
            viewHolder.rlBubble2.setVisibility(View.VISIBLE);
            viewHolder.tvBubble_2.setVisibility(View.VISIBLE);
            viewHolder.rlBubble1.setVisibility(View.VISIBLE);
            viewHolder.tvBubble_1.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Function to Display Bubble_1 on Bg
     * @param cellsPositions Cells_positions for Chat
     * @param viewHolder View holder To Display Bubble_1
     * @param cell Cell for Chat
     */
    public void setBubble_1(CELLS_POSITIONS cellsPositions, ViewHolder viewHolder, CELLS cell) {
        // The params are cast to RelativeLayout.LayoutParams, so tvBubble_1's parent must be a
        // RelativeLayout or the cast throws ClassCastException.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewHolder.tvBubble_1.getLayoutParams();


        // Size goes back to wrap content so the nine-patch hugs the text within the max width and
        // height set by the position methods.
        params.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
            // Old alignment rules are cleared so a bubble laid out again, as happens on both
            // passes of a two-entry row, does not keep a previous tail's rules; removeRule exists
            // only from API 17, so on older versions earlier rules stay and new ones are added to
            // them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.removeRule(RelativeLayout.CENTER_VERTICAL);
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);

            }
            // LEFT gives _12sdp right padding and aligns to the container's right edge, RIGHT
            // mirrors that on the left, TOP gives _12sdp bottom padding and aligns to the bottom,
            // BOTTOM gives _12sdp top padding and aligns to the top; other sides get _2sdp. A tail
            // value matching none of these leaves background and padding as they were, and with
            // the rules cleared the text sits at the container's top-left.
            if (cellsPositions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.LEFT.toInt()) {

                viewHolder.tvBubble_1.setBackgroundDrawable(
                        GeneralHelper.displayNinePatch(cell.getBubble_left(),mContext,cell.getPackage_id()+"",cell.getCell_version_id()+""));

                viewHolder.tvBubble_1.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._12sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (cellsPositions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.RIGHT.toInt()) {

                viewHolder.tvBubble_1.setBackgroundDrawable(
                        GeneralHelper.displayNinePatch(cell.getBubble_right(),mContext,cell.getPackage_id()+"",cell.getCell_version_id()+""));

                viewHolder.tvBubble_1.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen._12sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (cellsPositions.getB1_tail_position()== CELLS_POSITIONS.TAIL_POSITION.TOP.toInt()){

                viewHolder.tvBubble_1.setBackgroundDrawable(
                        GeneralHelper.displayNinePatch(cell.getBubble_top(),mContext,cell.getPackage_id()+"",cell.getCell_version_id()+""));

                viewHolder.tvBubble_1.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._12sdp));
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (cellsPositions.getB1_tail_position()== CELLS_POSITIONS.TAIL_POSITION.BOTTOM.toInt()){
                viewHolder.tvBubble_1.setBackgroundDrawable(
                        GeneralHelper.displayNinePatch(cell.getBubble_bottom(),mContext,cell.getPackage_id()+"",cell.getCell_version_id()+""));

                viewHolder.tvBubble_1.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._12sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }

        // Setting the params back and requesting layout makes the new size and rules take effect.
        viewHolder.tvBubble_1.setLayoutParams(params);
        viewHolder.tvBubble_1.requestLayout();


    }

    /**
     * Function to Display Bubble_2 on Bg
     * @param cellsPositions Cells_positions for Chat
     * @param viewHolder View holder To Display Bubble_2
     * @param cell Cell for Chat
     */
    public void setBubble_2(CELLS_POSITIONS cellsPositions, ViewHolder viewHolder, CELLS cell) {
        // Same steps as setBubble_1 for tvBubble_2, driven by the B2 tail position; the same
        // RelativeLayout parent and API 17 rule clearing apply.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) viewHolder.tvBubble_2.getLayoutParams();


        params.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.removeRule(RelativeLayout.CENTER_VERTICAL);
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);

            }
            // Tail values map to drawable, padding and alignment exactly as they do for bubble 1.
            if (cellsPositions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.LEFT.toInt()) {

                viewHolder.tvBubble_2.setBackgroundDrawable(
                        GeneralHelper.displayNinePatch(cell.getBubble_left(),mContext,cell.getPackage_id()+"",cell.getCell_version_id()+""));

                viewHolder.tvBubble_2.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._12sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (cellsPositions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.RIGHT.toInt()) {

                viewHolder.tvBubble_2.setBackgroundDrawable(
                        GeneralHelper.displayNinePatch(cell.getBubble_right(),mContext,cell.getPackage_id()+"",cell.getCell_version_id()+""));

                viewHolder.tvBubble_2.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen._12sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (cellsPositions.getB2_tail_position()== CELLS_POSITIONS.TAIL_POSITION.TOP.toInt()){

                viewHolder.tvBubble_2.setBackgroundDrawable(
                        GeneralHelper.displayNinePatch(cell.getBubble_top(),mContext,cell.getPackage_id()+"",cell.getCell_version_id()+""));

                viewHolder.tvBubble_2.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._12sdp));
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (cellsPositions.getB2_tail_position()== CELLS_POSITIONS.TAIL_POSITION.BOTTOM.toInt()){
                viewHolder.tvBubble_2.setBackgroundDrawable(
                        GeneralHelper.displayNinePatch(cell.getBubble_bottom(),mContext,cell.getPackage_id()+"",cell.getCell_version_id()+""));

                viewHolder.tvBubble_2.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._12sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }


        viewHolder.tvBubble_2.setLayoutParams(params);
        viewHolder.tvBubble_2.requestLayout();


    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it reach the rows shown;
     * RecyclerView still needs a notify call to redraw them.
     */
    public ArrayList<ArrayList<Chat>> getItems() {
        return dataItems;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
