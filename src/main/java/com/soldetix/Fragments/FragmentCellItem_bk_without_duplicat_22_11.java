/*
 * Shows one cell picture with up to two speech bubbles laid over it, placing and sizing each
 * bubble from coordinates stored with the cell. newInstance packs the cell, package and starting
 * bubble into arguments, which onCreate reads back. When the cell's position flag is false,
 * onCreateView loads the cell picture from app storage with Glide and, once it is ready, applies
 * fonts, text auto-sizing and the bubble layout. setXPosition and setYPosition share the priority
 * index, which picks one entry of the cell's position list, and scale its coordinates from cell
 * units to the measured picture size. Text comes in through setText or a broadcast, and each
 * visible bubble tells the host ChatActivity whether it has filled up.
 */
package com.soldetix.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import com.soldetix.R;
import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CELLS_POSITIONS;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Utils.DeviceDimensionsHelper;
import com.soldetix.Utils.GeneralHelper;
import com.soldetix.Utils.TextViewUtills;

public class FragmentCellItem_bk_without_duplicat_22_11 extends Fragment {
    private static final String TAG = "FragmentCellItem_bk_without_duplicat_22_11";

    /**
     * ButterKnife binds these views in onCreateView. They are null before that, which is why
     * setText, updatePriority and the posted layout runnable check the bubbles for null.
     */
    @BindView(R.id.rl_bubble_1)
    RelativeLayout rlBubble1;

    @BindView(R.id.tvBubble_1)
    TextViewUtills tvBubble_1;

    @BindView(R.id.rl_bubble_2)
    RelativeLayout rlBubble2;

    @BindView(R.id.tvBubble_2)
    TextViewUtills tvBubble_2;

    /**
     * Supplies the bubble font and the auto-size minimum and maximum, in dp, used each time a
     * bubble's text sizing is configured.
     */
    private PACKAGES packages;

    @BindView(R.id.bg)
    ImageView bg;

    /**
     * Keeps the inflated layout across view recreation, so onCreateView inflates, binds and loads
     * the picture only the first time.
     */
    View view;
    /**
     * Registered only between onResume and onPause for the "text1" action, and it only ever writes
     * into bubble 1.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tvBubble_1.setText(intent.getStringExtra("string"));
        }
    };
    private static final String ARG_CELL = "cell";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Carries the bubble (1 or 2) to show first when both bubbles are laid out.
     */
    private static final String ARG_BUBBLE_TO_LOAD = "param3";
    String text;
    private static final String ARG_PACKAGES = "param4";

    private CELLS cell;
    private String mParam2;
    Boolean isDone = false;

    /**
     * Index into the cell's position list. Both position methods read the entry at this index, so
     * it must be a valid index for that list.
     */
    int priority = 0;

    /**
     * Either 1 or 2 once setXPosition or changeCharacter has run. getSelectedCharacter reports it
     * to callers.
     */
    private int selected_bubble = 1;
    /**
     * Id of the position entry last applied by setXPosition. It keeps the default of 1 until a
     * layout has happened.
     */
    private int selected_cell_position_id = 1;


    /**
     * Serializes the cell and package into the argument bundle, so the fragment can be rebuilt
     * from its arguments through the empty constructor.
     */
    public static FragmentCellItem_bk_without_duplicat_22_11 newInstance(CELLS cell, String param2, int selected_bubble, PACKAGES packages) {
        FragmentCellItem_bk_without_duplicat_22_11 fragment = new FragmentCellItem_bk_without_duplicat_22_11();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CELL, cell);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_BUBBLE_TO_LOAD, selected_bubble);
        args.putSerializable(ARG_PACKAGES, packages);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentCellItem_bk_without_duplicat_22_11() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cell argument is required, because onCreateView dereferences cell without a null
        // check.
        if (getArguments() != null) {
            cell = (CELLS) getArguments().getSerializable(ARG_CELL);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // A bundle that lacks this key yields 0. With two characters, setXPosition then falls
            // to its last branch and resets the value to 1.
            selected_bubble = getArguments().getInt(ARG_BUBBLE_TO_LOAD);
            packages = (PACKAGES) getArguments().getSerializable(ARG_PACKAGES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second call the cached view is returned unchanged, so watchers are not added twice
        // and the picture is not reloaded.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_package_item, container, false);
            ButterKnife.bind(this, view);
            // Picture loading and text watchers are set up only when this flag is false. Otherwise
            // the bare layout is returned.
            if (!cell.getIssetposition()) {
                if (getActivity() != null) {
                    // doInBackground does no work, so the task only moves the Glide request into
                    // onPostExecute on the main thread. The application context is captured in
                    // onPreExecute while the activity is still known to be attached.
                    new AsyncTask<Void, Void, Void>() {
                        Bitmap bitmap;
                        int screenWidth = 0;
                        Context context;

                        @Override
                        protected void onPreExecute() {
                            screenWidth = DeviceDimensionsHelper.getDisplayWidth(getActivity());
                            context = getActivity().getApplicationContext();
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);

                            // The path is the app files directory, then the package id, then the
                            // last segment of the cell picture path. For example, package 7 with
                            // picture "a/b/c.png" loads files/7/c.png.
                            if (getActivity() != null)
                                Glide.with(getActivity()).load(context.getFilesDir() + "/" + cell.getPackage_id() + "/" + cell.getCell_pic().split("/")[cell.getCell_pic().split("/").length - 1])

                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                // Returning false lets Glide handle the failure
                                                // itself. No bubble layout is run, so the bubbles
                                                // keep their inflated size and position.
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                // Measuring with zero specs, which means
                                                // unspecified, makes getMeasuredWidth and
                                                // getMeasuredHeight report the drawable's natural
                                                // size. The position methods scale all coordinates
                                                // against that size.
                                                bg.setImageDrawable(resource);
                                                bg.measure(0, 0);

                                                // Posting defers the font, sizing and layout work
                                                // until after the current pass, by which time the
                                                // drawable is in place. The null check covers a view
                                                // that was never bound.
                                                bg.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (tvBubble_1 != null && tvBubble_2 != null) {

                                                            // If the font lookup throws, the exception is
                                                            // swallowed and the bubbles keep their current
                                                            // typeface.
                                                            try {
                                                                tvBubble_1.setTypeface(GeneralHelper.getFont(getActivity(), packages));
                                                                tvBubble_2.setTypeface(GeneralHelper.getFont(getActivity(), packages));
                                                            } catch (Exception e) {
                                                            }

                                                            // Uniform auto-sizing is switched on first, then
                                                            // narrowed to the package's minimum and maximum in
                                                            // dp with a 1 dp step, for both bubbles.
                                                            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvBubble_1, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                                                            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvBubble_2, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                                                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvBubble_1, packages.getFont_min_size(), packages.getFont_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);
                                                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvBubble_2, packages.getFont_min_size(), packages.getFont_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);
                                                            Log.e(TAG, "run: " + packages.getFont_min_size() + " " + packages.getFont_max_size() + " " + TextViewCompat.getAutoSizeMinTextSize(tvBubble_1) + " " + TextViewCompat.getAutoSizeMaxTextSize(tvBubble_1));
                                                            // X runs before Y here and in updatePriority.
                                                            // setXPosition is the one that sets visibility and
                                                            // the selected bubble.
                                                            setXPosition();
                                                            setYPosition();
                                                        }
                                                    }
                                                });
                                                // Returning false lets Glide also deliver the
                                                // drawable to bg through into.
                                                return false;
                                            }
                                        })
                                        .into(bg);
                        }
                    }.execute();
                }
                // The host activity must be a ChatActivity, since the cast here fails for any
                // other host. The report is sent only while bubble 1 is visible.
                tvBubble_1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        if (tvBubble_1.getVisibility() == View.VISIBLE) {

                            // The bubble counts as full when its height is within 10 px of its
                            // maximum and auto-size has already shrunk the text to the minimum.
                            // For example, with a maximum of 300 and a height of 292, 292 >= 290
                            // holds, so the full state depends on the text size alone.
                            if (tvBubble_1.getHeight() >= tvBubble_1.getMaxHeight() - 10 && TextViewCompat.getAutoSizeMinTextSize(tvBubble_1) == tvBubble_1.getTextSize()) {
                                ((ChatActivity) getActivity()).setReachedatMax(true);
                                ((ChatActivity) getActivity()).setMaxReachTextLenght(tvBubble_1.getMaxReachTextLenght());
                            } else {
                                ((ChatActivity) getActivity()).setReachedatMax(false);
                                ((ChatActivity) getActivity()).setMaxReachTextLenght(tvBubble_1.getMaxReachTextLenght());
                            }

                            Log.e(TAG, "afterTextChanged b1: " + tvBubble_1.getWidth() + " " + tvBubble_1.getMaxWidth() + " " + tvBubble_1.getHeight() + " " + tvBubble_1.getMaxHeight());
                            Log.e(TAG, "afterTextChanged b1: " + TextViewCompat.getAutoSizeMinTextSize(tvBubble_1) + " " + tvBubble_1.getTextSize());
                            // Once the text is cleared, the package's size range is applied again,
                            // so the next text starts from the configured sizing.
                            if (editable.length() == 0) {
                                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvBubble_1, packages.getFont_min_size(), packages.getFont_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);
                                tvBubble_1.invalidate();
                            }
                        }
                    }
                });


                // Same full-bubble check and reset as for bubble 1, but for bubble 2, reporting to
                // the host only while bubble 2 is visible.
                tvBubble_2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (tvBubble_2.getVisibility() == View.VISIBLE) {
                            if (tvBubble_2.getHeight() >= tvBubble_2.getMaxHeight() - 10 && TextViewCompat.getAutoSizeMinTextSize(tvBubble_2) == tvBubble_2.getTextSize()) {
                                ((ChatActivity) getActivity()).setReachedatMax(true);
                                ((ChatActivity) getActivity()).setMaxReachTextLenght(tvBubble_2.getMaxReachTextLenght());
                            } else {
                                ((ChatActivity) getActivity()).setReachedatMax(false);
                                ((ChatActivity) getActivity()).setMaxReachTextLenght(tvBubble_2.getMaxReachTextLenght());
                            }

                            if (editable.length() == 0) {
                                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvBubble_2, packages.getFont_min_size(), packages.getFont_max_size(), 1, TypedValue.COMPLEX_UNIT_DIP);
                                tvBubble_2.invalidate();
                            }

                            Log.e(TAG, "afterTextChanged b2: " + tvBubble_2.getWidth() + " " + tvBubble_2.getMaxWidth() + " " + tvBubble_2.getHeight() + " " + tvBubble_2.getMaxHeight());
                            Log.e(TAG, "afterTextChanged b2: " + TextViewCompat.getAutoSizeMinTextSize(tvBubble_2) + " " + tvBubble_2.getTextSize());
                        }
                    }
                });
            }
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered on the activity, and paired with the unregister in onPause so the receiver is
        // attached only while the fragment is resumed.
        IntentFilter intentFilter = new IntentFilter("text1");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Every x value is cell units times the measured picture width divided by the cell width. With
     * one character, the entry's cell_ch_1 flag chooses which single bubble is shown. With more
     * than one, both bubbles are laid out and selected_bubble decides which one is visible.
     */
    void setXPosition() {

        CELLS_POSITIONS cells_position = cell.getCells_positions().get(priority);
        selected_cell_position_id = cells_position.getCell_position_id();
        if (cell.getNo_of_character() == 1) {
            if (cell.getCells_positions().get(priority).getCell_ch_1() == 1) {
                // For example, a picture 1080 wide, a cell width of 540 and B1_max_x0 of 100 put
                // the bubble container at x = 200.
                rlBubble1.setX((float) ((bg.getMeasuredWidth() * cells_position.getB1_max_x0()) / cell.getCell_width()));
                double min_width = cells_position.getB1_min_x1() - cells_position.getB1_min_x0();
                int max_w = (int) ((bg.getMeasuredWidth() * cells_position.getB1_max_x0()) / cell.getCell_width());
                int min_w = (int) ((bg.getMeasuredWidth() * cells_position.getB1_min_x0()) / cell.getCell_width());
                // Division binds before the subtraction, so the pivot is the scaled gap between
                // the min and max left edges, minus half the scaled minimum width. With the scale
                // above, min_x0 120, max_x0 100 and a minimum width of 60 give 240 - 200 - 120 / 2
                // = -20.
                tvBubble_1.setPivotX((min_w - max_w) - ((int) ((bg.getMeasuredWidth() * min_width) / cell.getCell_width())) / 2);
                tvBubble_1.setMinWidth((int) ((bg.getMeasuredWidth() * min_width) / cell.getCell_width()));
                double max_width = cells_position.getB1_max_x1() - cells_position.getB1_max_x0();
                // The text view's maximum width and the container width share the same scaled max
                // span, so the text can grow until it fills its container.
                tvBubble_1.setMaxWidth((int) ((bg.getMeasuredWidth() * max_width) / cell.getCell_width()));
                rlBubble1.getLayoutParams().width = (int) ((bg.getMeasuredWidth() * max_width) / cell.getCell_width());
                showBubble_1();
                setBubble_1(cells_position);
                selected_bubble = 1;
            } else {
                // Bubble 2 mirrors the bubble 1 steps using the B2 coordinates. It is made the
                // only visible bubble and recorded as selected.
                rlBubble2.setX((float) ((bg.getMeasuredWidth() * cells_position.getB2_max_x0()) / cell.getCell_width()));
                double min_width = cells_position.getB2_min_x1() - cells_position.getB2_min_x0();
                int max_w = (int) ((bg.getMeasuredWidth() * cells_position.getB2_max_x0()) / cell.getCell_width());
                int min_w = (int) ((bg.getMeasuredWidth() * cells_position.getB2_min_x0()) / cell.getCell_width());
                tvBubble_2.setPivotX((min_w - max_w) - ((int) ((bg.getMeasuredWidth() * min_width) / cell.getCell_width())) / 2);
                tvBubble_2.setMinWidth((int) ((bg.getMeasuredWidth() * min_width) / cell.getCell_width()));
                double max_width = cells_position.getB2_max_x1() - cells_position.getB2_max_x0();
                tvBubble_2.setMaxWidth((int) ((bg.getMeasuredWidth() * max_width) / cell.getCell_width()));
                rlBubble2.getLayoutParams().width = (int) ((bg.getMeasuredWidth() * max_width) / cell.getCell_width());
                showBubble_2();
                setBubble_2(cells_position);
                selected_bubble = 2;
            }
        } else {

            // Both bubbles get their x layout and tail background here, but visibility is set only
            // afterwards, below.
            CELLS_POSITIONS cells_position1 = cell.getCells_positions().get(priority);
            selected_cell_position_id = cells_position1.getCell_position_id();
            rlBubble1.setX((float) ((bg.getMeasuredWidth() * cells_position1.getB1_max_x0()) / cell.getCell_width()));
            double min_width1 = cells_position1.getB1_min_x1() - cells_position1.getB1_min_x0();
            int max_w1 = (int) ((bg.getMeasuredWidth() * cells_position1.getB1_max_x0()) / cell.getCell_width());
            int min_w1 = (int) ((bg.getMeasuredWidth() * cells_position1.getB1_min_x0()) / cell.getCell_width());
            tvBubble_1.setPivotX((min_w1 - max_w1) - ((int) ((bg.getMeasuredWidth() * min_width1) / cell.getCell_width())) / 2);
            tvBubble_1.setMinWidth((int) ((bg.getMeasuredWidth() * min_width1) / cell.getCell_width()));
            double max_width1 = cells_position1.getB1_max_x1() - cells_position1.getB1_max_x0();
            tvBubble_1.setMaxWidth((int) ((bg.getMeasuredWidth() * max_width1) / cell.getCell_width()));
            rlBubble1.getLayoutParams().width = (int) ((bg.getMeasuredWidth() * max_width1) / cell.getCell_width());
            setBubble_1(cells_position1);

            rlBubble2.setX((float) ((bg.getMeasuredWidth() * cells_position1.getB2_max_x0()) / cell.getCell_width()));
            double min_width2 = cells_position1.getB2_min_x1() - cells_position1.getB2_min_x0();
            int max_w2 = (int) ((bg.getMeasuredWidth() * cells_position1.getB2_max_x0()) / cell.getCell_width());
            int min_w2 = (int) ((bg.getMeasuredWidth() * cells_position1.getB2_min_x0()) / cell.getCell_width());
            tvBubble_2.setPivotX((min_w2 - max_w2) - ((int) ((bg.getMeasuredWidth() * min_width2) / cell.getCell_width())) / 2);
            tvBubble_2.setMinWidth((int) ((bg.getMeasuredWidth() * min_width2) / cell.getCell_width()));
            double max_width2 = cells_position1.getB2_max_x1() - cells_position1.getB2_max_x0();
            tvBubble_2.setMaxWidth((int) ((bg.getMeasuredWidth() * max_width2) / cell.getCell_width()));
            rlBubble2.getLayoutParams().width = (int) ((bg.getMeasuredWidth() * max_width2) / cell.getCell_width());
            setBubble_2(cells_position1);

            // Any value other than 1 or 2, such as the 0 read from a bundle that lacks the key,
            // falls back to bubble 1.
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


    /**
     * Mirrors setXPosition on the vertical axis: it scales by the measured picture height over the
     * cell height and sets minimum and maximum heights, but never changes visibility.
     */
    void setYPosition() {
        CELLS_POSITIONS cells_position = cell.getCells_positions().get(priority);
        if (cell.getNo_of_character() == 1) {
            if (cell.getCells_positions().get(priority).getCell_ch_1() == 1) {
                // In this single-character case bubble 1 animates to its y position. Every other
                // branch sets y at once.
                rlBubble1.animate().y((float) ((bg.getMeasuredHeight() * cells_position.getB1_max_y0()) / cell.getCell_height()));
                double min_height = cells_position.getB1_min_y1() - cells_position.getB1_min_y0();
                // The pivot terms are y values, so they are scaled by height and cell height.
                int max_w = (int) ((bg.getMeasuredHeight() * cells_position.getB1_max_y0()) / cell.getCell_height());
                int min_w = (int) ((bg.getMeasuredHeight() * cells_position.getB1_min_y0()) / cell.getCell_height());
                tvBubble_1.setPivotY((min_w - max_w) - ((int) ((bg.getMeasuredHeight() * min_height) / cell.getCell_height())) / 2);
                tvBubble_1.setMinHeight((int) ((bg.getMeasuredHeight() * min_height) / cell.getCell_height()));
                double max_height = cells_position.getB1_max_y1() - cells_position.getB1_max_y0();
                tvBubble_1.setMaxHeight((int) ((bg.getMeasuredHeight() * max_height) / cell.getCell_height()));
                rlBubble1.getLayoutParams().height = (int) ((bg.getMeasuredHeight() * max_height) / cell.getCell_height());
            } else {
                CELLS_POSITIONS cells_position2 = cell.getCells_positions().get(priority);
                rlBubble2.setY((float) ((bg.getMeasuredHeight() * cells_position2.getB2_max_y0()) / cell.getCell_height()));
                double min_height = cells_position2.getB2_min_y1() - cells_position2.getB2_min_y0();
                int max_w = (int) ((bg.getMeasuredHeight() * cells_position2.getB2_max_y0()) / cell.getCell_height());
                int min_w = (int) ((bg.getMeasuredHeight() * cells_position2.getB2_min_y0()) / cell.getCell_height());
                tvBubble_2.setPivotY((min_w - max_w) - ((int) ((bg.getMeasuredHeight() * min_height) / cell.getCell_height())) / 2);
                tvBubble_2.setMinHeight((int) ((bg.getMeasuredHeight() * min_height) / cell.getCell_height()));
                double max_height = cells_position2.getB2_max_y1() - cells_position2.getB2_max_y0();
                tvBubble_2.setMaxHeight((int) ((bg.getMeasuredHeight() * max_height) / cell.getCell_height()));
                rlBubble2.getLayoutParams().height = (int) ((bg.getMeasuredHeight() * max_height) / cell.getCell_height());
            }
        } else {
            // With more than one character, both bubbles are positioned vertically whichever one
            // is visible, so changeCharacter can switch bubbles without laying them out again.
            CELLS_POSITIONS cells_position2 = cell.getCells_positions().get(priority);

            rlBubble1.setY((float) ((bg.getMeasuredHeight() * cells_position2.getB1_max_y0()) / cell.getCell_height()));
            double min_height1 = cells_position2.getB1_min_y1() - cells_position2.getB1_min_y0();
            tvBubble_1.setMinHeight((int) ((bg.getMeasuredHeight() * min_height1) / cell.getCell_height()));
            double max_height1 = cells_position2.getB1_max_y1() - cells_position2.getB1_max_y0();
            int max_w1 = (int) ((bg.getMeasuredHeight() * cells_position2.getB1_max_y0()) / cell.getCell_height());
            int min_w1 = (int) ((bg.getMeasuredHeight() * cells_position2.getB1_min_y0()) / cell.getCell_height());
            tvBubble_1.setPivotY((min_w1 - max_w1) - ((int) ((bg.getMeasuredHeight() * min_height1) / cell.getCell_height())) / 2);
            tvBubble_1.setMaxHeight((int) ((bg.getMeasuredHeight() * max_height1) / cell.getCell_height()));
            rlBubble1.getLayoutParams().height = (int) ((bg.getMeasuredHeight() * max_height1) / cell.getCell_height());


            rlBubble2.setY((float) ((bg.getMeasuredHeight() * cells_position2.getB2_max_y0()) / cell.getCell_height()));
            double min_height2 = cells_position2.getB2_min_y1() - cells_position2.getB2_min_y0();
            int max_w2 = (int) ((bg.getMeasuredHeight() * cells_position2.getB2_max_y0()) / cell.getCell_height());
            int min_w2 = (int) ((bg.getMeasuredHeight() * cells_position2.getB2_min_y0()) / cell.getCell_height());
            tvBubble_2.setPivotY((min_w2 - max_w2) - ((int) ((bg.getMeasuredHeight() * min_height2) / cell.getCell_height())) / 2);
            tvBubble_2.setMinHeight((int) ((bg.getMeasuredHeight() * min_height2) / cell.getCell_height()));
            double max_height2 = cells_position2.getB2_max_y1() - cells_position2.getB2_max_y0();
            tvBubble_2.setMaxHeight((int) ((bg.getMeasuredHeight() * max_height2) / cell.getCell_height()));
            rlBubble2.getLayoutParams().height = (int) ((bg.getMeasuredHeight() * max_height2) / cell.getCell_height());
        }
    }

    /**
     * Picks the bubble 1 background from the entry's tail position. A value that matches none of
     * the four leaves the current background in place.
     */
    public void setBubble_1(CELLS_POSITIONS cells_position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvBubble_1.getLayoutParams();
        if (cells_position.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.LEFT.toInt()) {
            tvBubble_1.setBackgroundResource(R.drawable.ic_left_bubble);
        } else if (cells_position.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.RIGHT.toInt()) {
            tvBubble_1.setBackgroundResource(R.drawable.ic_right_bubble);
        } else if (cells_position.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.TOP.toInt()) {
            tvBubble_1.setBackgroundResource(R.drawable.ic_bubble_top);
        } else if (cells_position.getB1_tail_position() == CELLS_POSITIONS.TAIL_POSITION.BOTTOM.toInt()) {
            tvBubble_1.setBackgroundResource(R.drawable.ic_bubble_bottom);
        }
        // Re-applying the view's own layout params makes it request a new layout pass.
        tvBubble_1.setLayoutParams(layoutParams);
    }

    /**
     * Same tail-to-background mapping as setBubble_1, read from the B2 tail position.
     */
    public void setBubble_2(CELLS_POSITIONS cells_position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvBubble_2.getLayoutParams();
        if (cells_position.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.LEFT.toInt()) {
            tvBubble_2.setBackgroundResource(R.drawable.ic_left_bubble);
        } else if (cells_position.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.RIGHT.toInt()) {
            tvBubble_2.setBackgroundResource(R.drawable.ic_right_bubble);
        } else if (cells_position.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.TOP.toInt()) {
            tvBubble_2.setBackgroundResource(R.drawable.ic_bubble_top);
        } else if (cells_position.getB2_tail_position() == CELLS_POSITIONS.TAIL_POSITION.BOTTOM.toInt()) {
            tvBubble_2.setBackgroundResource(R.drawable.ic_bubble_bottom);
        }
        tvBubble_2.setLayoutParams(layoutParams);
    }

    /**
     * Writes the same text into both bubbles, so the hidden bubble already holds it when
     * changeCharacter shows it. Bubbles that are not yet bound are skipped.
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
     * The two show methods always leave exactly one bubble and its container visible, and GONE
     * takes the hidden one out of layout.
     */
    void showBubble_1() {
        rlBubble1.setVisibility(View.VISIBLE);
        tvBubble_1.setVisibility(View.VISIBLE);
        rlBubble2.setVisibility(View.GONE);
        tvBubble_2.setVisibility(View.GONE);
    }

    void showBubble_2() {
        rlBubble1.setVisibility(View.GONE);
        tvBubble_1.setVisibility(View.GONE);
        rlBubble2.setVisibility(View.VISIBLE);
        tvBubble_2.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles based on the bubble 1 container, so any state where it is not visible counts as
     * bubble 2 being hidden and bubble 1 is shown.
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

    /**
     * Returns 1 or 2 once a layout or toggle has run. Before that it returns the argument value or
     * the default of 1.
     */
    public int getSelectedCharacter() {
        return selected_bubble;
    }

    /**
     * The index is always stored. The layout is redone only when the views are bound, and
     * otherwise the stored index is used once the picture finishes loading.
     */
    public void updatePriority(int priority) {
        this.priority = priority;
        if (tvBubble_1 != null && tvBubble_2 != null) {
            setXPosition();
            setYPosition();
            bg.invalidate();
        }

    }

    /**
     * Gives callers the id of the position entry in use, as opposed to its index in the list,
     * which getPriority returns.
     */
    public int getSelectedPositionID() {
        return selected_cell_position_id;
    }

    /**
     * Returns the list index last set by updatePriority, or 0 if it was never called.
     */
    public int getPriority() {
        return priority;
    }
}
