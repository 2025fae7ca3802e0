/*
 * Shows chat rows in which each row is a group of one or more Chat items. A text group is drawn as
 * a background image with up to two speech bubbles laid over it, and any other message type shows
 * a single line of text. onBindViewHolder sets text, font, time and status at once, then loads the
 * background with Glide. Only when the image is ready does a posted task call setXPosition and
 * setYPosition, which scale each bubble's stored cell coordinates to the image's measured size.
 * setBubble_1 and setBubble_2 choose the tail background and the alignment inside each bubble
 * container.
 */
package com.soldetix.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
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
 * The outer list is kept by reference, not copied, so a change to it shows on screen only after
 * the matching RecyclerView notify call.
 */
public class ChatAdapter_bk extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static String TAG = ChatAdapter_bk.class.getSimpleName();
    /**
     * Each inner list is one row; getItemViewType and onBindViewHolder read element 0, so an empty
     * inner list throws IndexOutOfBoundsException.
     */
    ArrayList<ArrayList<Chat>> dataItems;
    Activity mContext;
    /**
     * Display width read once in the constructor and used as the width requested from Glide for
     * every background.
     */
    int screenWidth;
    /**
     * Written by the Glide size callback and shared by all rows, so they hold the size from
     * whichever request reported last.
     */
    int image_width = 0, image_height = 0;
    Bitmap bitmap;
    OnItemClickListener onItemClickListener;


    /**
     * Stores the list and listener and reads the display width once, so a later change in display
     * width is not picked up.
     */
    public ChatAdapter_bk(Activity context, ArrayList<ArrayList<Chat>> dataItems, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.dataItems = dataItems;
        this.onItemClickListener = onItemClickListener;
        screenWidth = DeviceDimensionsHelper.getDisplayWidth(context);
        // With stable ids on, RecyclerView matches rows by getItemId, which here returns the
        // position itself.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the TEXT type gets the bubble layout; every other value, unknown ones included,
        // gets the update layout, which matches the else branch of onBindViewHolder.
        if (viewType == CHAT.MESSAGE_TYPE.TEXT.toInt()) {
            View chat_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_chat, parent, false);
            return new ViewHolder(chat_view);
        }
        View chat_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_chat_update, parent, false);
        return new ViewHolder_Update(chat_view);
    }

    @Override
    public int getItemViewType(int position) {
        // A group's type is the type of its first message; the types of later messages are not
        // read.
        return dataItems.get(position).get(0).getChat().getMessage_type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This is the same list object held in dataItems, and it becomes the row's tag below so
        // that a late image load can tell whether the holder was rebound.
        List<Chat> packageModel = dataItems.get(position);
        // The holder's view type was chosen by onCreateViewHolder from this same type value, so
        // the casts below match the inflated layout.
        if (holder.getItemViewType() == CHAT.MESSAGE_TYPE.TEXT.toInt()) {
            ViewHolder chatHolder = (ViewHolder) holder;
            // Both bubbles start hidden, and only setYPosition makes them visible after the
            // background loads, so a failed load leaves them hidden.
            chatHolder.tvBubble_1.setVisibility(View.GONE);
            chatHolder.tvBubble_2.setVisibility(View.GONE);
            dataItems.get(position).get(0).setIspositionset(true);
            // The typeface and the autosize range come from the first message's cell package and
            // apply to both bubbles, even when the second message belongs to a different cell.
            chatHolder.tvBubble_1.setTypeface(GeneralHelper.getFont(mContext, packageModel.get(0).getCells().getPackage_font(), packageModel.get(0).getCells().getPackage_id() + "", packageModel.get(0).getCells().getCell_version_id() + ""));
            chatHolder.tvBubble_2.setTypeface(GeneralHelper.getFont(mContext, packageModel.get(0).getCells().getPackage_font(), packageModel.get(0).getCells().getPackage_id() + "", packageModel.get(0).getCells().getCell_version_id() + ""));
            // Text autosizes uniformly between the package's min and max sizes in steps of 1 dip;
            // for a min of 12 and a max of 20, the text may take any whole size from 12 to 20 dip.
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(chatHolder.tvBubble_1, packageModel.get(0).getCells().getPackage_font_min_size(), packageModel.get(0).getCells().getPackage_font_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(chatHolder.tvBubble_2, packageModel.get(0).getCells().getPackage_font_min_size(), packageModel.get(0).getCells().getPackage_font_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);
            // Each message of a pair goes into the bubble that matches its ch value, 1 or 2. Any
            // other ch writes no text, so that bubble keeps its previous text. If both messages
            // share a ch, the second message's text is written last and wins.
            if (packageModel.size() > 1) {
                if (packageModel.get(0).getChat().getCh() == 1) {
                    chatHolder.tvBubble_1.setText(packageModel.get(0).getChat().getMessage());
                } else if (packageModel.get(0).getChat().getCh() == 2) {
                    chatHolder.tvBubble_2.setText(packageModel.get(0).getChat().getMessage());
                }
                if (packageModel.get(1).getChat().getCh() == 1) {
                    chatHolder.tvBubble_1.setText(packageModel.get(1).getChat().getMessage());
                } else if (packageModel.get(1).getChat().getCh() == 2) {
                    chatHolder.tvBubble_2.setText(packageModel.get(1).getChat().getMessage());
                }

                // The status icon follows the first message of the pair sent by me, checking item
                // 0 before item 1. A status other than SENT, READ or DELIVERED leaves the previous
                // icon in place.
                if (packageModel.get(0).getChat().getFrom_me() == CHAT.FROM.ME.toInt()) {
                    chatHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                    if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.SENT.toInt()) {
                        chatHolder.ivMessageStatus.setImageResource(R.drawable.ic_sent);
                    } else if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.READ.toInt()) {
                        chatHolder.ivMessageStatus.setImageResource(R.drawable.ic_read);
                    } else if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.DELIVERED.toInt()) {
                        chatHolder.ivMessageStatus.setImageResource(R.drawable.ic_delivered);
                    }
                } else if (packageModel.get(1).getChat().getFrom_me() == CHAT.FROM.ME.toInt()) {
                    chatHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                    if (packageModel.get(1).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.SENT.toInt()) {
                        chatHolder.ivMessageStatus.setImageResource(R.drawable.ic_sent);
                    } else if (packageModel.get(1).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.READ.toInt()) {
                        chatHolder.ivMessageStatus.setImageResource(R.drawable.ic_read);
                    } else if (packageModel.get(1).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.DELIVERED.toInt()) {
                        chatHolder.ivMessageStatus.setImageResource(R.drawable.ic_delivered);
                    }
                } else {
                    // Neither message of the pair is from me, so no status icon is shown.
                    chatHolder.ivMessageStatus.setVisibility(View.GONE);
                }

                // These logs call getCells_positions().get(0), so a cell with no positions throws
                // here, before the image is requested.
                Log.e(TAG, "onBindViewHolder: message:" + packageModel.get(0).getChat().getMessage() + " " + packageModel.get(0).getCells().getCells_positions().get(0).getCell_position_id());
                Log.e(TAG, "onBindViewHolder: message:" + packageModel.get(1).getChat().getMessage() + " " + packageModel.get(1).getCells().getCells_positions().get(0).getCell_position_id());
            } else {
                Log.e(TAG, "onBindViewHolder: message:" + packageModel.get(0).getChat().getMessage());
                // A single message is written into both bubbles; setYPosition later shows the
                // bubble that matches its ch and hides the other.
                chatHolder.tvBubble_1.setText(packageModel.get(0).getChat().getMessage());
                chatHolder.tvBubble_2.setText(packageModel.get(0).getChat().getMessage());
                // Same status mapping as in the pair branch, applied to the only message.
                if (packageModel.get(0).getChat().getFrom_me() == CHAT.FROM.ME.toInt()) {
                    chatHolder.ivMessageStatus.setVisibility(View.VISIBLE);
                    if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.SENT.toInt()) {
                        chatHolder.ivMessageStatus.setImageResource(R.drawable.ic_sent);
                    } else if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.READ.toInt()) {
                        chatHolder.ivMessageStatus.setImageResource(R.drawable.ic_read);
                    } else if (packageModel.get(0).getChat().getMessage_status() == CHAT.MESSAGE_STATUS.DELIVERED.toInt()) {
                        chatHolder.ivMessageStatus.setImageResource(R.drawable.ic_delivered);
                    }
                } else {
                    chatHolder.ivMessageStatus.setVisibility(View.GONE);
                }
            }

            // The image is read from files/<package_id>/<last path segment of cell_pic>. For
            // example, a cell_pic of "a/b/c.png" with package 7 loads files/7/c.png. A missing
            // file fails silently because onLoadFailed returns false and nothing is positioned.
            // The holder remembers its row, so a load that ends after it was rebound is dropped.
            chatHolder.itemView.setTag(packageModel);
            // The request is submitted as a future rather than loaded into bg, so the drawable
            // reaches bg only through onResourceReady. The requested size is the screen width by
            // the cell height, and the getSize callback copies the target's size into the shared
            // fields.
            Glide.with(mContext).asDrawable()
                    .load(mContext.getFilesDir() + "/" + packageModel.get(0).getCells().getPackage_id() + "/" + packageModel.get(0).getCells().getCell_pic().split("/")[packageModel.get(0).getCells().getCell_pic().split("/").length - 1])
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (chatHolder.itemView.getTag() != packageModel)
                                return false;
                            chatHolder.bg.setImageDrawable(resource);
                            // measure(0, 0) passes UNSPECIFIED specs, so bg's measured size is not
                            // limited by the parent; the position methods divide by this measured
                            // size.
                            chatHolder.bg.measure(0, 0);
                            // Positioning is posted to bg's message queue, so it runs after the
                            // drawable change has been handled and reads bg's measured size at
                            // that time.
                            chatHolder.bg.post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(TAG, "run: " + packageModel.get(0).getIspositionset());
                                    // Each call receives one item's cells and chat. For a pair,
                                    // each call positions both messages by itself, so the second
                                    // two calls repeat the work with item 1's cells as the
                                    // divisor.
                                    setXPosition(chatHolder, packageModel.get(0).getCells(), packageModel.get(0).getChat(), packageModel);
                                    setYPosition(chatHolder, packageModel.get(0).getCells(), packageModel.get(0).getChat(), packageModel);
                                    if (packageModel.size() > 1) {
                                        setXPosition(chatHolder, packageModel.get(1).getCells(), packageModel.get(1).getChat(), packageModel);
                                        setYPosition(chatHolder, packageModel.get(1).getCells(), packageModel.get(1).getChat(), packageModel);
                                    }

                                    packageModel.get(0).setIspositionset(true);
                                }
                            });
                            return false;
                        }
                    }).submit(screenWidth, packageModel.get(0).getCells().getCell_height()).getSize(new SizeReadyCallback() {
                @Override
                public void onSizeReady(int width, int height) {
                    Log.e(TAG, "onSizeReady: " + width + " " + height);
                    image_height = height;
                    image_width = width;
                }
            });

            ((ViewHolder) holder).tvTime.setText(packageModel.get(0).getChat().getDatetime());
        } else {
            ((ViewHolder_Update) holder).tvUpdate.setText(packageModel.get(0).getChat().getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // One row per group, not one per message.
        return dataItems.size();
    }

    /**
     * Turns stored cell x coordinates into pixels by scaling with bg's measured width over the
     * cell width: x = measuredWidth * x0 / cellWidth. With a width of 1080, a cell width of 540
     * and b1_max_x0 of 100, container 1 goes to x 200. A max span (x1 - x0) of 270 gives a
     * container width and max text width of 540, and the min span sets the text's min width the
     * same way.
     */
    void setXPosition(final ViewHolder holder, CELLS cells, CHAT chat, List<Chat> packageModel) {
        // forceLayout only marks bg for the next layout pass; it does not lay the view out now.
        holder.bg.forceLayout();
        // A single message uses the first position entry of the passed cells, and its ch decides
        // which bubble container is placed.
        if (packageModel.size() == 1) {
            CELLS_POSITIONS cells_positions = cells.getCells_positions().get(0);
            if (chat.getCh() == CHAT.CH.CH_1.toInt()) {
                holder.rlBubble1.setX((float) ((holder.bg.getMeasuredWidth() * cells_positions.getB1_max_x0() / cells.getCell_width())));
                double d = cells_positions.getB1_min_x1() - cells_positions.getB1_min_x0();
                holder.tvBubble_1.setMinWidth((int) (holder.bg.getMeasuredWidth() * d / (cells.getCell_width())));
                double d2 = cells_positions.getB1_max_x1() - cells_positions.getB1_max_x0();
                int width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
                holder.tvBubble_1.setMaxWidth(width);
                holder.rlBubble1.getLayoutParams().width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
                setBubble_1(cells_positions, holder);
            } else {
                // setBubble_2 runs before bubble 2's sizes are set, while setBubble_1 runs after
                // bubble 1's. Both only change the text view's rules and wrap sizes, so the result
                // does not depend on this order.
                setBubble_2(cells_positions, holder);
                holder.rlBubble2.setX((float) ((holder.bg.getMeasuredWidth() * cells_positions.getB2_max_x0() / cells.getCell_width())));
                double d = cells_positions.getB2_min_x1() - cells_positions.getB2_min_x0();
                holder.tvBubble_2.setMinWidth((int) (holder.bg.getMeasuredWidth() * d / (cells.getCell_width())));
                double d2 = cells_positions.getB2_max_x1() - cells_positions.getB2_max_x0();
                int width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
                holder.tvBubble_2.setMaxWidth(width);
                holder.rlBubble2.getLayoutParams().width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
            }
        } else {
            // For a pair, item 0's positions place the bubble named by its ch, then item 1's
            // positions place the bubble named by theirs, both scaled by the passed cells' width.
            // If both messages share a ch, item 1's values overwrite item 0's.
            CELLS_POSITIONS cells_positions = packageModel.get(0).getCells().getCells_positions().get(0);
            CELLS_POSITIONS cells_positions2 = packageModel.get(1).getCells().getCells_positions().get(0);

            CHAT firstChat = packageModel.get(0).getChat();
            CHAT secondChat = packageModel.get(1).getChat();
            if (firstChat.getCh() == CHAT.CH.CH_1.toInt()) {
                holder.rlBubble1.setX((float) ((holder.bg.getMeasuredWidth() * cells_positions.getB1_max_x0() / cells.getCell_width())));
                double d = cells_positions.getB1_min_x1() - cells_positions.getB1_min_x0();
                holder.tvBubble_1.setMinWidth((int) (holder.bg.getMeasuredWidth() * d / (cells.getCell_width())));
                double d2 = cells_positions.getB1_max_x1() - cells_positions.getB1_max_x0();
                int width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
                holder.tvBubble_1.setMaxWidth(width);
                holder.rlBubble1.getLayoutParams().width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
                setBubble_1(cells_positions, holder);
            } else {
                setBubble_2(cells_positions, holder);
                holder.rlBubble2.setX((float) ((holder.bg.getMeasuredWidth() * cells_positions.getB2_max_x0() / cells.getCell_width())));
                double d = cells_positions.getB2_min_x1() - cells_positions.getB2_min_x0();
                holder.tvBubble_2.setMinWidth((int) (holder.bg.getMeasuredWidth() * d / (cells.getCell_width())));
                double d2 = cells_positions.getB2_max_x1() - cells_positions.getB2_max_x0();
                int width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
                holder.tvBubble_2.setMaxWidth(width);
                holder.rlBubble2.getLayoutParams().width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
            }


            if (secondChat.getCh() == CHAT.CH.CH_1.toInt()) {
                holder.rlBubble1.setX((float) ((holder.bg.getMeasuredWidth() * cells_positions2.getB1_max_x0() / cells.getCell_width())));
                double d = cells_positions2.getB1_min_x1() - cells_positions2.getB1_min_x0();
                holder.tvBubble_1.setMinWidth((int) (holder.bg.getMeasuredWidth() * d / (cells.getCell_width())));
                double d2 = cells_positions2.getB1_max_x1() - cells_positions2.getB1_max_x0();
                int width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
                holder.tvBubble_1.setMaxWidth(width);
                holder.rlBubble1.getLayoutParams().width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
                setBubble_1(cells_positions2, holder);
            } else {
                setBubble_2(cells_positions2, holder);
                holder.rlBubble2.setX((float) ((holder.bg.getMeasuredWidth() * cells_positions2.getB2_max_x0() / cells.getCell_width())));
                double d = cells_positions2.getB2_min_x1() - cells_positions2.getB2_min_x0();
                holder.tvBubble_2.setMinWidth((int) (holder.bg.getMeasuredWidth() * d / (cells.getCell_width())));
                double d2 = cells_positions2.getB2_max_x1() - cells_positions2.getB2_max_x0();
                int width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
                holder.tvBubble_2.setMaxWidth(width);
                holder.rlBubble2.getLayoutParams().width = (int) (holder.bg.getMeasuredWidth() * d2 / (cells.getCell_width()));
            }
        }
    }

    /**
     * Mirrors setXPosition on the vertical axis, using bg's measured height and the cell height,
     * and also decides which bubbles are visible. With a height of 800, a cell height of 400 and
     * b1_max_y0 of 50, container 1 moves to y 100, and a max span of 150 gives a container height
     * and max text height of 300.
     */
    void setYPosition(final ViewHolder holder, CELLS cells, CHAT chat, List<Chat> packageModel) {

        if (packageModel.size() == 1) {
            CELLS_POSITIONS cells_positions = cells.getCells_positions().get(0);
            if (chat.getCh() == CHAT.CH.CH_1.toInt()) {
                // animate().y starts a property animation toward the target, so bubble 1 slides
                // into place instead of jumping there.
                holder.rlBubble1.animate().y((float) ((holder.bg.getMeasuredHeight() * cells_positions.getB1_max_y0() / (cells.getCell_height()))));
                double d = cells_positions.getB1_min_y1() - cells_positions.getB1_min_y0();
                holder.tvBubble_1.setMinHeight((int) (holder.bg.getMeasuredHeight() * d / (cells.getCell_height())));
                double d2 = cells_positions.getB1_max_y1() - cells_positions.getB1_max_y0();
                holder.tvBubble_1.setMaxHeight((int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height())));
                holder.rlBubble1.getLayoutParams().height = (int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height()));

                // Only the bubble chosen by ch stays visible; the other is hidden even though
                // onBindViewHolder wrote the same text into it.
                holder.rlBubble2.setVisibility(View.GONE);
                holder.tvBubble_2.setVisibility(View.GONE);
                holder.rlBubble1.setVisibility(View.VISIBLE);
                holder.tvBubble_1.setVisibility(View.VISIBLE);
            } else {
                // Unlike bubble 1, bubble 2 is moved with setY, so it jumps straight to its place.
                holder.rlBubble2.setY((float) ((holder.bg.getMeasuredHeight() * cells_positions.getB2_max_y0() / (cells.getCell_height()))));
                double d = cells_positions.getB2_min_y1() - cells_positions.getB2_min_y0();
                holder.tvBubble_2.setMinHeight((int) (holder.bg.getMeasuredHeight() * d / (cells.getCell_height())));
                double d2 = cells_positions.getB2_max_y1() - cells_positions.getB2_max_y0();
                holder.tvBubble_2.setMaxHeight((int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height())));
                holder.rlBubble2.getLayoutParams().height = (int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height()));
                holder.rlBubble2.setVisibility(View.VISIBLE);
                holder.tvBubble_2.setVisibility(View.VISIBLE);
                holder.rlBubble1.setVisibility(View.GONE);
                holder.tvBubble_1.setVisibility(View.GONE);
            }
        } else {
            // A pair shows both bubbles whatever the ch values are.
            holder.rlBubble2.setVisibility(View.VISIBLE);
            holder.tvBubble_2.setVisibility(View.VISIBLE);
            holder.rlBubble1.setVisibility(View.VISIBLE);
            holder.tvBubble_1.setVisibility(View.VISIBLE);
            CELLS_POSITIONS cells_positions = packageModel.get(0).getCells().getCells_positions().get(0);
            CELLS_POSITIONS cells_positions2 = packageModel.get(1).getCells().getCells_positions().get(0);

            CHAT firstChat = packageModel.get(0).getChat();
            CHAT secondChat = packageModel.get(1).getChat();
            if (firstChat.getCh() == CHAT.CH.CH_1.toInt()) {
                holder.rlBubble1.animate().y((float) ((holder.bg.getMeasuredHeight() * cells_positions.getB1_max_y0() / (cells.getCell_height()))));
                double d = cells_positions.getB1_min_y1() - cells_positions.getB1_min_y0();
                holder.tvBubble_1.setMinHeight((int) (holder.bg.getMeasuredHeight() * d / (cells.getCell_height())));
                double d2 = cells_positions.getB1_max_y1() - cells_positions.getB1_max_y0();
                holder.tvBubble_1.setMaxHeight((int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height())));
                holder.rlBubble1.getLayoutParams().height = (int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height()));

            } else {
                holder.rlBubble2.setY((float) ((holder.bg.getMeasuredHeight() * cells_positions.getB2_max_y0() / (cells.getCell_height()))));
                double d = cells_positions.getB2_min_y1() - cells_positions.getB2_min_y0();
                holder.tvBubble_2.setMinHeight((int) (holder.bg.getMeasuredHeight() * d / (cells.getCell_height())));
                double d2 = cells_positions.getB2_max_y1() - cells_positions.getB2_max_y0();
                holder.tvBubble_2.setMaxHeight((int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height())));
                holder.rlBubble2.getLayoutParams().height = (int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height()));
            }


            if (secondChat.getCh() == CHAT.CH.CH_1.toInt()) {
                holder.rlBubble1.animate().y((float) ((holder.bg.getMeasuredHeight() * cells_positions2.getB1_max_y0() / (cells.getCell_height()))));
                double d = cells_positions2.getB1_min_y1() - cells_positions2.getB1_min_y0();
                holder.tvBubble_1.setMinHeight((int) (holder.bg.getMeasuredHeight() * d / (cells.getCell_height())));
                double d2 = cells_positions2.getB1_max_y1() - cells_positions2.getB1_max_y0();
                holder.tvBubble_1.setMaxHeight((int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height())));
                holder.rlBubble1.getLayoutParams().height = (int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height()));

            } else {
                holder.rlBubble2.setY((float) ((holder.bg.getMeasuredHeight() * cells_positions2.getB2_max_y0() / (cells.getCell_height()))));
                double d = cells_positions2.getB2_min_y1() - cells_positions2.getB2_min_y0();
                holder.tvBubble_2.setMinHeight((int) (holder.bg.getMeasuredHeight() * d / (cells.getCell_height())));
                double d2 = cells_positions2.getB2_max_y1() - cells_positions2.getB2_max_y0();
                holder.tvBubble_2.setMaxHeight((int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height())));
                holder.rlBubble2.getLayoutParams().height = (int) (holder.bg.getMeasuredHeight() * d2 / (cells.getCell_height()));
            }
        }
    }

    /**
     * Chooses bubble 1's tail background and where its text view sits inside its container. The
     * text view wraps its content and is pinned to the side opposite the tail: a LEFT tail aligns
     * it to the right edge, RIGHT to the left edge, TOP to the bottom and BOTTOM to the top, each
     * centred on the other axis.
     */
    public void setBubble_1(CELLS_POSITIONS cells_positions, final ViewHolder holder) {
        RelativeLayout.LayoutParams params_2 = (RelativeLayout.LayoutParams) holder.tvBubble_1.getLayoutParams();
        params_2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params_2.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Old rules are cleared first, so a recycled view keeps none from an earlier tail. A tail
        // value outside the four known ones keeps the old background.
        params_2.removeRule(RelativeLayout.CENTER_VERTICAL);
        params_2.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        params_2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params_2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (cells_positions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.LEFT.toInt()) {
            holder.tvBubble_1.setBackgroundResource(R.drawable.ic_left_bubble);
            params_2.addRule(RelativeLayout.CENTER_VERTICAL);
            params_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (cells_positions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.RIGHT.toInt()) {
            holder.tvBubble_1.setBackgroundResource(R.drawable.ic_right_bubble);
            params_2.addRule(RelativeLayout.CENTER_VERTICAL);
            params_2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (cells_positions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.TOP.toInt()) {
            holder.tvBubble_1.setBackgroundResource(R.drawable.ic_bubble_top);
            params_2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params_2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (cells_positions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.BOTTOM.toInt()) {
            holder.tvBubble_1.setBackgroundResource(R.drawable.ic_bubble_bottom);
            params_2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params_2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        // setLayoutParams and requestLayout apply the new rules on the next layout pass, and
        // forceLayout marks the container to be laid out again as well.
        holder.tvBubble_1.setLayoutParams(params_2);
        holder.tvBubble_1.requestLayout();
        holder.rlBubble1.forceLayout();
    }

    /**
     * Same steps as setBubble_1, but for bubble 2 and its B2 tail value.
     */
    public void setBubble_2(CELLS_POSITIONS cells_positions, final ViewHolder holder) {
        RelativeLayout.LayoutParams params_2 = (RelativeLayout.LayoutParams) holder.tvBubble_2.getLayoutParams();
        params_2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params_2.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params_2.removeRule(RelativeLayout.CENTER_VERTICAL);
        params_2.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        params_2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params_2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params_2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        if (cells_positions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.LEFT.toInt()) {
            holder.tvBubble_2.setBackgroundResource(R.drawable.ic_left_bubble);
            params_2.addRule(RelativeLayout.CENTER_VERTICAL);
            params_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (cells_positions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.RIGHT.toInt()) {
            holder.tvBubble_2.setBackgroundResource(R.drawable.ic_right_bubble);
            params_2.addRule(RelativeLayout.CENTER_VERTICAL);
            params_2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (cells_positions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.TOP.toInt()) {
            holder.tvBubble_2.setBackgroundResource(R.drawable.ic_bubble_top);
            params_2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params_2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (cells_positions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.BOTTOM.toInt()) {
            holder.tvBubble_2.setBackgroundResource(R.drawable.ic_bubble_bottom);
            params_2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params_2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        holder.tvBubble_2.setLayoutParams(params_2);
        holder.tvBubble_2.requestLayout();
        holder.rlBubble2.forceLayout();
    }

    /**
     * The id is the adapter position, so with stable ids on, a row's id changes when groups are
     * inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two callbacks, each given an adapter position.
     */
    public interface OnItemClickListener {
        void onSelect(int position);

        void onDetail(int position);
    }

    /**
     * Holds the bubble row's views. ButterKnife.bind fills the annotated fields by id from the
     * inflated layout and throws during construction if one of them is missing.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bg)
        ImageView bg;
        @BindView(R.id.tvBubble_1)
        TextViewUtills tvBubble_1;
        @BindView(R.id.tvBubble_2)
        TextViewUtills tvBubble_2;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivMessageStatus)
        ImageView ivMessageStatus;
        @BindView(R.id.rl_bubble_2)
        RelativeLayout rlBubble2;
        @BindView(R.id.rl_bubble_1)
        RelativeLayout rlBubble1;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the single text view of a non-text row, which is filled from the first message of the
     * group.
     */
    static class ViewHolder_Update extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUpdate)
        TextView tvUpdate;

        ViewHolder_Update(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
