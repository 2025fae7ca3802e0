/*
 * Places and sizes a text bubble over a background image and copies the EditText's text into the
 * bubble as the user types. It does this by scaling fixed coordinates, given against a 512 by 439
 * reference cell, to the image's measured size. tail_position selects the background drawable as
 * well as the bubble's background and alignment rules. The sizing runs in a Runnable posted to bg,
 * so it reads the measured dimensions after measure has run.
 */
package com.soldetix.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldetix.R;

public class DemoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvBubble_1)
    TextView tvBubble1;
    @BindView(R.id.tvBubble_2)
    TextView tvBubble2;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.tvEdittext)
    EditText tvEdittext;
    @BindView(R.id.rbubble_1)
    RelativeLayout rbubble_1;

    /**
     * Bubble bounds in reference-cell units: the min rectangle sets the bubble's minimum size, and
     * the max rectangle sets its position, maximum size and container size.
     */
    double b1_min_x0 = 98;
    double b1_min_y0 = 220;
    double b1_min_x1 = 229;
    double b1_min_y1 = 313;

    double b1_max_x0 = 53;
    double b1_max_y0 = 220;
    double b1_max_x1 = 270;
    double b1_max_y1 = 382;

    /**
     * Only values 1 to 4 are handled. Value 1 has no background-image branch, and any other value
     * leaves both the image and the bubble's rules unchanged.
     */
    int tail_position = 4;
    double cell_width = 512;
    double cell_height = 439;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ButterKnife.bind(this);

        if (tail_position == 2) {
            bg.setImageResource(R.drawable.cell_03_right);
        } else if (tail_position == 3) {
            bg.setImageResource(R.drawable.cell_03_top);
        } else if (tail_position == 4) {
            bg.setImageResource(R.drawable.cell_bottom);
        }
        // measure(0, 0) is an unspecified measure, so the measured width and height reflect the
        // drawable set just above.
        bg.measure(0, 0);
        bg.post(new Runnable() {
            @Override
            public void run() {
                setXPosition();
                setYPosition();
                bg.invalidate();

                // The rules are added to the existing params and set back, so the bubble is laid
                // out again inside rbubble_1.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvBubble1.getLayoutParams();

                if (tail_position == 1) {
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    tvBubble1.setBackgroundResource(R.drawable.ic_right_bubble);
                } else if (tail_position == 2) {
                    tvBubble1.setBackgroundResource(R.drawable.ic_left_bubble);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (tail_position == 3) {
                    tvBubble1.setBackgroundResource(R.drawable.ic_bubble_top);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else if (tail_position == 4) {
                    tvBubble1.setBackgroundResource(R.drawable.ic_bubble_bottom);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }

                tvBubble1.setLayoutParams(params);
            }
        });
        tvEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //Set text to bubble 1
                tvBubble1.setText(s);
            }
        });
    }

    /**
     * With a measured width of 1024, the container goes to x = 1024*53/512 = 106. The min width is
     * 1024*131/512 = 262, and the max width and container width are 1024*217/512 = 434; the int
     * casts truncate.
     */
    void setXPosition() {

        //Set x position of first bubble
        rbubble_1.setX((float) (bg.getMeasuredWidth() * b1_max_x0 / cell_width));

        //Set min width to first bubble
        double b1_min_width = b1_min_x1 - b1_min_x0;
        int min_width = (int) (bg.getMeasuredWidth() * b1_min_width / cell_width);
        tvBubble1.setMinWidth(min_width);

        double b1_max_width = b1_max_x1 - b1_max_x0;
        int max_width = (int) (bg.getMeasuredWidth() * b1_max_width / cell_width);
        tvBubble1.setMaxWidth(max_width);
        rbubble_1.getLayoutParams().width = max_width;

    }

    /**
     * Same scaling vertically: a measured height of 878 gives y = 878*220/439 = 440, min height
     * 878*93/439 = 186, and max and container height 878*162/439 = 324.
     */
    void setYPosition() {

        //Set y position of first bubble
        rbubble_1.setY((float) (bg.getMeasuredHeight() * b1_max_y0 / cell_height));

        //Set min height to first bubble
        double b1_min_height = b1_min_y1 - b1_min_y0;
        int min_height = (int) (bg.getMeasuredHeight() * b1_min_height / cell_height);
        tvBubble1.setMinHeight(min_height);

        double b1_max_height = b1_max_y1 - b1_max_y0;
        int max_height = (int) (bg.getMeasuredHeight() * b1_max_height / cell_height);
        tvBubble1.setMaxHeight(max_height);
        rbubble_1.getLayoutParams().height = max_height;
    }
}
