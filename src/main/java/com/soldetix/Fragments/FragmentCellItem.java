/*
 * Shows one cell image with up to two speech-bubble text views placed over it. A caller builds the
 * fragment through newInstance, and onCreate reads those arguments back. After onCreateView
 * inflates and binds the views, onActivityCreated runs init. init loads the cell picture from app
 * storage with Glide and, once the image is measured, sets the fonts and calls setXPosition and
 * then setYPosition. Those two scale the position record chosen by priority from cell coordinates
 * to the measured image size and decide which bubble is visible. Callers then use setText,
 * changeCharacter, updatePriority and the getters, which share the selected_bubble, priority and
 * selected_cell_position_id state.
 */
package com.soldetix.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.soldetix.Activity.ChatActivity;
import com.soldetix.App;
import com.soldetix.R;
import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CELLS_POSITIONS;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Utils.GeneralHelper;
import com.soldetix.Utils.TextViewUtills;

public class FragmentCellItem extends Fragment {
    private static final String TAG = "FragmentCellItem";
    /**
     * The bubble views are injected by ButterKnife in onCreateView and stay null until then, which
     * is why several methods check them before use.
     */
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.tvBubble_1)
    TextViewUtills tvBubble_1;
    @BindView(R.id.tvBubble_2)
    TextViewUtills tvBubble_2;
    @BindView(R.id.rl_bubble_1)
    RelativeLayout rlBubble1;
    @BindView(R.id.rl_bubble_2)
    RelativeLayout rlBubble2;
    /**
     * Bundle keys written by newInstance and read back by onCreate; both sides must use the same
     * key for each value.
     */
    private static final String ARG_CELL = "cell";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_BUBBLE_TO_LOAD = "param3";
    private static final String ARG_PACKAGES = "param4";
    private static final String ARG_INDEX = "index";
    private static final String ARG_PRIORITY = "priority";
    /**
     * Cell data, including the list of per-priority bubble positions and the cell width and height
     * that every position is scaled against.
     */
    private CELLS cell;
    private String mParam2;
    /**
     * Supplies the font and the minimum and maximum auto-size text sizes for both bubbles.
     */
    private PACKAGES packages;
    View view;
    String text;
    Boolean isDone = false;
    /**
     * Index into cell.getCells_positions() that picks which stored layout is applied; it is forced
     * to 0 when the cell has only one position.
     */
    int priority = 0;
    /**
     * Which bubble is shown, 1 or 2; any other value is turned into 1 when a bubble is chosen.
     */
    private int selected_bubble = 1;
    /**
     * Id of the position record last applied by setXPosition; it stays 1 until that method has
     * run.
     */
    private int selected_cell_position_id = 1;


    public FragmentCellItem() {
        // Required empty public constructor
    }

    /**
     * Arguments passed through setArguments are kept by the framework and handed back to onCreate
     * when the fragment is recreated, which plain fields would not survive.
     */
    public static FragmentCellItem newInstance(CELLS cell, String param2, int bubbleToLoad, PACKAGES packages, int priority, int index) {
        FragmentCellItem fragment = new FragmentCellItem();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CELL, cell);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_BUBBLE_TO_LOAD, bubbleToLoad);
        args.putSerializable(ARG_PACKAGES, packages);
        args.putSerializable(ARG_PRIORITY, priority);
        args.putSerializable(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: bubble 1, priority 0 and index 0.
        if (getArguments() != null) {
            cell = (CELLS) getArguments().getSerializable(ARG_CELL);
            mParam2 = getArguments().getString(ARG_PARAM2);
            selected_bubble = getArguments().getInt(ARG_BUBBLE_TO_LOAD);
            packages = (PACKAGES) getArguments().getSerializable(ARG_PACKAGES);
            priority = getArguments().getInt(ARG_PRIORITY);
            index = getArguments().getInt(ARG_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once per fragment instance, because the field is
        // never reset; later calls return the same view with its bubble state intact.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_package_item, container, false);
            ButterKnife.bind(this, view);
        }

        return view;
    }

    public void init() {
        // Only a cell whose position is not yet set gets its image loaded and its text watchers
        // attached.
        if (!cell.getIssetposition()) {
            if (getActivity() != null) {
                // The application context supplies getFilesDir, the root under which cell pictures
                // are stored per package and cell version.
                Context mContext = getActivity().getApplicationContext();
                // Builds <filesDir>/<package id>/<cell version id>/<last path segment of
                // cell_pic>; for a cell_pic of "x/y/pic.png", only "pic.png" is used.
                if (getActivity() != null)
                    Glide.with(this).load(mContext.getFilesDir() + "/" + cell.getPackage_id() + "/" + cell.getCell_version_id()
                            + "/" + (cell.getCell_pic().split("/")[cell.getCell_pic().split("/").length - 1])).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself. The bubbles
                            // are not positioned for this load, because positioning only happens
                            // in onResourceReady.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // View changes are made on the activity's UI thread, because this
                            // callback may arrive outside it.
                            ChatActivity.chatActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the fragment at index 0 sets the drawable here; for
                                    // every index, the false return below still lets Glide put the
                                    // image into bg.
                                    if (index == 0)
                                        bg.setImageDrawable(resource);
                                    // A MeasureSpec of 0 is UNSPECIFIED mode, so bg measures at
                                    // the loaded image's natural size and getMeasuredWidth and
                                    // getMeasuredHeight hold real values before the position math
                                    // runs.
                                    bg.measure(0, 0);
                                    // This work is posted to run after the current UI work, so it
                                    // runs after the drawable has been set and bg has been
                                    // invalidated below.
                                    bg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.e(TAG, "run: " + cell.getCell_id());
                                            // The views may be unbound by the time the posted work
                                            // runs; in that case nothing is laid out.
                                            if (tvBubble_1 == null || tvBubble_2 == null)
                                                return;

                                            // A failed font lookup is swallowed, and the bubbles
                                            // keep their current typeface.
                                            try {
                                                tvBubble_1.setTypeface(GeneralHelper.getFont(getActivity(), packages));
                                                tvBubble_2.setTypeface(GeneralHelper.getFont(getActivity(), packages));
                                            } catch (Exception ex) {

                                            }
                                            // Uniform auto-size is turned on first and then
                                            // narrowed to the package range in dip with a 1-dip
                                            // step; a range of 12 to 20 lets the text shrink one
                                            // dip at a time from 20 down to 12 to fit the bubble.
                                            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvBubble_1, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                                            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvBubble_2, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                                            Log.e(TAG, "Fonts: " + packages.getFont_min_size() + " " + packages.getFont_max_size());
                                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvBubble_1, packages.getFont_min_size(), packages.getFont_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);
                                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvBubble_2, packages.getFont_min_size(), packages.getFont_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);

                                            Log.e(TAG, "run: " + packages.getFont_min_size() + " " + packages.getFont_max_size() + " " +
                                                    TextViewCompat.getAutoSizeMinTextSize(tvBubble_1) + " " + TextViewCompat.getAutoSizeMaxTextSize(tvBubble_1));

                                            // X comes first: setXPosition resets the alignment
                                            // rules, sets the bubble backgrounds and picks the
                                            // visible bubble, while setYPosition only sets heights
                                            // and Y.
                                            setXPosition();
                                            setYPosition();
                                        }
                                    });


                                    bg.invalidate();
                                }
                            });
                            // Returning false tells Glide to still deliver the resource to the
                            // into(bg) target.
                            return false;
                        }
                    }).into(bg);
            }
            // Each init call adds one watcher per bubble. When the bubble is visible and its text
            // becomes empty, the watcher reapplies the package auto-size range, so an emptied
            // bubble starts again from the configured sizes.
            tvBubble_1.addTextChangedListener(new TextWatcher() {
                int before = 0;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int before, int i2) {
                    this.before = before;
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (tvBubble_1.getVisibility() == View.VISIBLE) {
                        if (editable.length() == 0) {
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvBubble_1, packages.getFont_min_size(), packages.getFont_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);
                            tvBubble_1.invalidate();
                        }

                    }
                }
            });
            // Same rule as the first bubble's watcher, applied to the second bubble.
            tvBubble_2.addTextChangedListener(new TextWatcher() {
                int before = 0;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int before, int i2) {
                    this.before = before;
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (tvBubble_2.getVisibility() == View.VISIBLE) {
                        if (editable.length() == 0) {
                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvBubble_2, packages.getFont_min_size(), packages.getFont_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);
                            tvBubble_2.invalidate();
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs the ButterKnife bindings made in onCreateView, which has already run by this
        // callback.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lays out bubbles horizontally for the current priority, sets their backgrounds and chooses
     * which one is visible; setYPosition must follow for the same priority.
     */
    void setXPosition() {
        // Both branches clear the six centre and parent-alignment rules from both bubbles, so the
        // rules that setBubble_1 and setBubble_2 add below replace those from an earlier call
        // instead of piling up. removeRule exists only from API 17; on older versions, addRule
        // with 0 clears a rule.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBubble_1.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params = (RelativeLayout.LayoutParams) tvBubble_2.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBubble_1.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params = (RelativeLayout.LayoutParams) tvBubble_2.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }
        // A single stored position is always used, whatever priority was passed in, which keeps
        // get(priority) in range in that case.
        if (cell.getCells_positions().size() == 1) {
            priority = 0;
        }
        // Position values are in cell image coordinates; scale them to the measured image width.
        if (cell.getNo_of_character() == 1) {
            // A one-character cell shows only one bubble: the first when getCell_ch_1() is 1,
            // otherwise the second. selected_bubble is not changed in this case.
            if (cell.getCells_positions().get(priority).getCell_ch_1() == 1) {
                CELLS_POSITIONS positions = cell.getCells_positions().get(priority);
                selected_cell_position_id = positions.getCell_position_id();
                // X is the left edge of the max box scaled by measured width over cell width: with
                // bg 720 px wide, a cell width of 360 and B1_max_x0 of 50, x is 100.
                rlBubble1.setX(((float) (bg.getMeasuredWidth() * (positions.getB1_max_x0()) / cell.getCell_width())));
                // The min box width sets the text view's minimum width, and the max box width sets
                // both its maximum width and the container width; with max_x0 50, max_x1 250 and
                // the same 2x scale, the container is 400 px wide.
                int min = (int) (bg.getMeasuredWidth() *
                        (positions.getB1_min_x1() - positions.getB1_min_x0()) / cell.getCell_width());
                tvBubble_1.setMinWidth(min);
                int max = (int) (bg.getMeasuredWidth() *
                        (positions.getB1_max_x1() - positions.getB1_max_x0()) / cell.getCell_width());
                tvBubble_1.setMaxWidth(max);
                rlBubble1.getLayoutParams().width = ((int) (bg.getMeasuredWidth() *
                        (positions.getB1_max_x1() - positions.getB1_max_x0()) / cell.getCell_width()));
                showBubble_1();
                setBubble_1(positions);
            } else {

                CELLS_POSITIONS positions = cell.getCells_positions().get(priority);
                selected_cell_position_id = positions.getCell_position_id();
                // Same scaling as the first bubble, using the B2 box values.
                rlBubble2.setX(((float) (bg.getMeasuredWidth() * (positions.getB2_max_x0()) / cell.getCell_width())));
                int min = (int) (bg.getMeasuredWidth() *
                        (positions.getB2_min_x1() - positions.getB2_min_x0()) / cell.getCell_width());
                tvBubble_2.setMinWidth(min);
                int max = (int) (bg.getMeasuredWidth() *
                        (positions.getB2_max_x1() - positions.getB2_max_x0()) / cell.getCell_width());
                tvBubble_2.setMaxWidth(max);
                rlBubble2.getLayoutParams().width = ((int) (bg.getMeasuredWidth() *
                        (positions.getB2_max_x1() - positions.getB2_max_x0()) / cell.getCell_width()));
                showBubble_2();
                setBubble_2(positions);
            }
        } else {
            // A two-character cell lays out both bubbles from the same position record and then
            // shows only the one chosen by selected_bubble.
            CELLS_POSITIONS positions = cell.getCells_positions().get(priority);
            selected_cell_position_id = positions.getCell_position_id();

            rlBubble1.setX(((float) (bg.getMeasuredWidth() * (positions.getB1_max_x0()) / cell.getCell_width())));
            int min = (int) (bg.getMeasuredWidth() *
                    (positions.getB1_min_x1() - positions.getB1_min_x0()) / cell.getCell_width());
            tvBubble_1.setMinWidth(min);
            int max = (int) (bg.getMeasuredWidth() *
                    (positions.getB1_max_x1() - positions.getB1_max_x0()) / cell.getCell_width());
            tvBubble_1.setMaxWidth(max);
            rlBubble1.getLayoutParams().width = ((int) (bg.getMeasuredWidth() *
                    (positions.getB1_max_x1() - positions.getB1_max_x0()) / cell.getCell_width()));
            setBubble_1(positions);

            rlBubble2.setX(((float) (bg.getMeasuredWidth() * (positions.getB2_max_x0()) / cell.getCell_width())));
            min = (int) (bg.getMeasuredWidth() *
                    (positions.getB2_min_x1() - positions.getB2_min_x0()) / cell.getCell_width());
            tvBubble_2.setMinWidth(min);
            max = (int) (bg.getMeasuredWidth() *
                    (positions.getB2_max_x1() - positions.getB2_max_x0()) / cell.getCell_width());
            tvBubble_2.setMaxWidth(max);
            rlBubble2.getLayoutParams().width = (int) (bg.getMeasuredWidth() *
                    (positions.getB2_max_x1() - positions.getB2_max_x0()) / cell.getCell_width());
            setBubble_2(positions);

            Log.e(TAG, "show bubble: " + selected_bubble + " " + index);


            // The stored choice decides visibility here; an out-of-range value is reset to 1 so
            // later getters report the bubble actually shown.
            if (selected_bubble == 1) {
                showBubble_1();
            } else if (selected_bubble == 2) {
                showBubble_2();
            } else {
                selected_bubble = 1;
                showBubble_1();
            }
        }

        Log.e(TAG, "setXPosition: " + index + " " + selected_bubble);
    }

    /**
     * Vertical counterpart of setXPosition, scaling by measured height over cell height. It does
     * not change visibility or alignment rules, so it relies on setXPosition having run for the
     * same priority.
     */
    void setYPosition() {
        // Same single-position rule as setXPosition, repeated so this method stays in range when
        // called on its own.
        if (cell.getCells_positions().size() == 1) {
            priority = 0;
        }
        if (cell.getNo_of_character() == 1) {
            if (cell.getCells_positions().get(priority).getCell_ch_1() == 1) {
                CELLS_POSITIONS positions = cell.getCells_positions().get(priority);
                // The first bubble of a one-character cell animates to its target Y. With bg 1280
                // px high, a cell height of 640 and B1_max_y0 of 30, the target is 60.
                rlBubble1.animate().y(((float) (bg.getMeasuredHeight() * (positions.getB1_max_y0()) / cell.getCell_height())));
                // The min box height becomes the text view's minimum height, and the max box
                // height becomes both its maximum height and the container height.
                int min = (int) (bg.getMeasuredHeight() *
                        (positions.getB1_min_y1() - positions.getB1_min_y0()) / cell.getCell_height());
                tvBubble_1.setMinHeight(min);
                int max = (int) (bg.getMeasuredHeight() *
                        (positions.getB1_max_y1() - positions.getB1_max_y0()) / cell.getCell_height());
                tvBubble_1.setMaxHeight(max);
                rlBubble1.getLayoutParams().height = ((int) (bg.getMeasuredHeight() *
                        (positions.getB1_max_y1() - positions.getB1_max_y0()) / cell.getCell_height()));
            } else {
                CELLS_POSITIONS positions = cell.getCells_positions().get(priority);
                rlBubble2.setY(((float) (bg.getMeasuredHeight() * (positions.getB2_max_y0()) / cell.getCell_height())));
                int min = (int) (bg.getMeasuredHeight() *
                        (positions.getB2_min_y1() - positions.getB2_min_y0()) / cell.getCell_height());
                tvBubble_2.setMinHeight(min);
                int max = (int) (bg.getMeasuredHeight() *
                        (positions.getB2_max_y1() - positions.getB2_max_y0()) / cell.getCell_height());
                tvBubble_2.setMaxHeight(max);
                rlBubble2.getLayoutParams().height = ((int) (bg.getMeasuredHeight() *
                        (positions.getB2_max_y1() - positions.getB2_max_y0()) / cell.getCell_height()));
            }
        } else {

            // Both bubbles are positioned vertically from the same record, matching the horizontal
            // layout in setXPosition.
            CELLS_POSITIONS positions = cell.getCells_positions().get(priority);
            rlBubble1.setY(((float) (bg.getMeasuredHeight() * (positions.getB1_max_y0()) / cell.getCell_height())));
            int min = (int) (bg.getMeasuredHeight() *
                    (positions.getB1_min_y1() - positions.getB1_min_y0()) / cell.getCell_height());
            tvBubble_1.setMinHeight(min);
            int max = (int) (bg.getMeasuredHeight() *
                    (positions.getB1_max_y1() - positions.getB1_max_y0()) / cell.getCell_height());
            tvBubble_1.setMaxHeight(max);
            rlBubble1.getLayoutParams().height = ((int) (bg.getMeasuredHeight() *
                    (positions.getB1_max_y1() - positions.getB1_max_y0()) / cell.getCell_height()));


            positions = cell.getCells_positions().get(priority);
            rlBubble2.setY(((float) (bg.getMeasuredHeight() * (positions.getB2_max_y0()) / cell.getCell_height())));
            min = (int) (bg.getMeasuredHeight() *
                    (positions.getB2_min_y1() - positions.getB2_min_y0()) / cell.getCell_height());
            tvBubble_2.setMinHeight(min);
            max = (int) (bg.getMeasuredHeight() *
                    (positions.getB2_max_y1() - positions.getB2_max_y0()) / cell.getCell_height());
            tvBubble_2.setMaxHeight(max);
            rlBubble2.getLayoutParams().height = ((int) (bg.getMeasuredHeight() *
                    (positions.getB2_max_y1() - positions.getB2_max_y0()) / cell.getCell_height()));
        }
    }

    /**
     * Picks the first bubble's nine-patch background, padding and parent alignment from its tail
     * position. The side given 8sdp padding and the edge the text view pins to follow the tail
     * value: LEFT pads the right and pins right, RIGHT pads the left and pins left, TOP pads the
     * bottom and pins bottom, and BOTTOM pads the top and pins top. A value matching none of the
     * four leaves the background and padding unchanged and adds no rule.
     */
    public void setBubble_1(CELLS_POSITIONS positions) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBubble_1.getLayoutParams();
        if (positions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.LEFT.toInt()) {
            // The nine-patch is resolved with the cell's package id and version id as strings, the
            // same pair that names the image folder in init.
            tvBubble_1.setBackgroundDrawable(GeneralHelper.displayNinePatch(cell.getBubble_left(), getContext(), cell.getPackage_id() + "", cell.getCell_version_id() + ""));
            tvBubble_1.setPadding(App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp),
                    App.mContext.getResources().getDimensionPixelOffset(R.dimen._8sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (positions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.RIGHT.toInt()) {
            tvBubble_1.setBackgroundDrawable(GeneralHelper.displayNinePatch(cell.getBubble_right(), getContext(), cell.getPackage_id() + "", cell.getCell_version_id() + ""));
            tvBubble_1.setPadding(App.mContext.getResources().getDimensionPixelOffset(R.dimen._8sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp),
                    App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (positions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.TOP.toInt()) {
            tvBubble_1.setBackgroundDrawable(GeneralHelper.displayNinePatch(cell.getBubble_top(), getContext(), cell.getPackage_id() + "", cell.getCell_version_id() + ""));
            tvBubble_1.setPadding(App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp),
                    App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._8sdp));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (positions.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.BOTTOM.toInt()) {
            tvBubble_1.setBackgroundDrawable(GeneralHelper.displayNinePatch(cell.getBubble_bottom(), getContext(), cell.getPackage_id() + "", cell.getCell_version_id() + ""));
            tvBubble_1.setPadding(App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._8sdp),
                    App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        // Setting the params back makes the rule changes take effect in the next layout pass.
        tvBubble_1.setLayoutParams(params);

    }

    /**
     * Mirror of setBubble_1, driven by the second bubble's tail position; see that method for the
     * mapping.
     */
    public void setBubble_2(CELLS_POSITIONS positions) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBubble_2.getLayoutParams();
        if (positions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.LEFT.toInt()) {
            tvBubble_2.setBackgroundDrawable(GeneralHelper.displayNinePatch(cell.getBubble_left(), getContext(), cell.getPackage_id() + "", cell.getCell_version_id() + ""));
            tvBubble_2.setPadding(App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp),
                    App.mContext.getResources().getDimensionPixelOffset(R.dimen._8sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (positions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.RIGHT.toInt()) {
            tvBubble_2.setBackgroundDrawable(GeneralHelper.displayNinePatch(cell.getBubble_right(), getContext(), cell.getPackage_id() + "", cell.getCell_version_id() + ""));
            tvBubble_2.setPadding(App.mContext.getResources().getDimensionPixelOffset(R.dimen._8sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp),
                    App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (positions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.TOP.toInt()) {
            tvBubble_2.setBackgroundDrawable(GeneralHelper.displayNinePatch(cell.getBubble_top(), getContext(), cell.getPackage_id() + "", cell.getCell_version_id() + ""));
            tvBubble_2.setPadding(App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp),
                    App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._8sdp));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (positions.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.BOTTOM.toInt()) {
            tvBubble_2.setBackgroundDrawable(GeneralHelper.displayNinePatch(cell.getBubble_bottom(), getContext(), cell.getPackage_id() + "", cell.getCell_version_id() + ""));
            tvBubble_2.setPadding(App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._8sdp),
                    App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp), App.mContext.getResources().getDimensionPixelOffset(R.dimen._2sdp));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        tvBubble_2.setLayoutParams(params);

    }

    /**
     * Writes the same text into both bubbles so the hidden one already holds it when
     * changeCharacter switches; a view that is not yet bound is skipped.
     */
    public void setText(String text) {
        if (tvBubble_1 != null) {
            tvBubble_1.setText(text);
            Log.e(TAG, "setText: " + tvBubble_1.getMaxreachlength());
            tvBubble_1.invalidate();
        }
        if (tvBubble_2 != null) {
            Log.e(TAG, "setText: " + tvBubble_2.getMaxreachlength());
            tvBubble_2.setText(text);
            tvBubble_2.invalidate();
        }
    }

    /**
     * The bubbles are mutually exclusive: GONE takes the other bubble out of layout entirely
     * instead of just hiding it.
     */
    void showBubble_1() {
        rlBubble1.setVisibility(View.VISIBLE);
        tvBubble_1.setVisibility(View.VISIBLE);
        rlBubble2.setVisibility(View.GONE);
        tvBubble_2.setVisibility(View.GONE);
        rlBubble1.invalidate();
        tvBubble_1.invalidate();
    }

    void showBubble_2() {
        rlBubble1.setVisibility(View.GONE);
        tvBubble_1.setVisibility(View.GONE);
        rlBubble2.setVisibility(View.VISIBLE);
        tvBubble_2.setVisibility(View.VISIBLE);
        rlBubble2.invalidate();
        tvBubble_2.invalidate();
    }

    /**
     * Toggles based on the first container's current visibility rather than selected_bubble, then
     * records the result so getSelectedCharacter and showSelectedBubble agree with the screen.
     */
    public void changeCharacter() {
        if (rlBubble1.getVisibility() == View.VISIBLE) {
            showBubble_2();
            selected_bubble = 2;
        } else {
            showBubble_1();
            selected_bubble = 1;
        }
    }

    public int getSelectedCharacter() {
        return selected_bubble;
    }

    /**
     * The new priority is stored even when the views are not bound, so a later layout uses it;
     * when they are bound, both positions are recomputed at once. If the cell has only one
     * position, setXPosition resets the value to 0.
     */
    public void updatePriority(int priority) {
        this.priority = priority;
        if (tvBubble_1 == null || tvBubble_2 == null)
            return;
        setXPosition();
        setYPosition();
        bg.invalidate();
    }

    /**
     * Meaningful only after setXPosition has run; before that it returns the default 1.
     */
    public int getSelectedPositionID() {
        return selected_cell_position_id;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Measured size of the cell image; it is 0 before binding and before bg has been measured.
     */
    public int getCellImageWidth() {
        return bg != null ? bg.getMeasuredWidth() : 0;
    }

    public int getCellImageHeight() {
        return bg != null ? bg.getMeasuredHeight() : 0;
    }

    /**
     * Predicts how tall text would be by measuring an off-screen TextView. Width is capped at
     * deviceWidth with AT_MOST, and height is UNSPECIFIED so the text wraps freely. textSize is in
     * sp, and the result includes the top and bottom padding. The view is never attached, so the
     * fragment's layout is not affected.
     */
    public int getHeight(Context context, CharSequence text, int textSize, int deviceWidth, Typeface typeface, int padding) {
        TextView tv = new TextView(context);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTypeface(typeface);
        tv.setText(text, TextView.BufferType.SPANNABLE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.measure(View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return tv.getMeasuredHeight();
    }

    /**
     * isEnable starts true and is read and written only through these accessors.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Laid-out height of the first bubble container; it is 0 when unbound or before the first
     * layout pass.
     */
    public int getT1() {
        return rlBubble1 != null ? rlBubble1.getHeight() : 0;
    }

    /**
     * Laid-out height of the second bubble container, with the same 0 result before binding or
     * layout.
     */
    public int getT2() {
        return rlBubble1 != null ? rlBubble2.getHeight() : 0;
    }

    public boolean isEnable = true;
    /**
     * Position of this fragment as passed to newInstance; in onResourceReady, only index 0 sets
     * the cell image directly.
     */
    private int index = 0;

    /**
     * Re-applies the stored bubble choice to the views; any value other than 1 or 2 is normalised
     * to 1 first.
     */
    public void showSelectedBubble() {
        if (selected_bubble == 1) {
            showBubble_1();
        } else if (selected_bubble == 2) {
            showBubble_2();
        } else {
            selected_bubble = 1;
            showBubble_1();
        }
    }
}
