/*
 * Shows a non-cancelable dialog with a donut progress ring and a text line, whose views are looked
 * up in onCreate. setCircularProgress and setText use those views, so they work only after the
 * dialog has been created, for example by show().
 */
package com.soldetix.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.soldetix.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class PercentProgressDialog extends Dialog {

    int current_progress = 0;
    DonutProgress circularProgress;
    TextView textView;

    public PercentProgressDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.percent_progress_dialog);
        circularProgress = findViewById(R.id.donut_progress);
        textView = findViewById(R.id.tvText);
        setCancelable(false);
        // Resets the stored count every time the dialog is created.
        current_progress = 0;
    }

    public void cancel() {
        super.cancel();
    }

    /**
     * Converts i out of max to a whole percent by integer division; for example, 7 of 9 gives 77.
     * An i of zero or below shows 0 without dividing, and max must be nonzero when i is positive.
     * The raw i is kept for getCurrent_progress.
     */
    public void setCircularProgress(int i, int max) {
        current_progress = i;
        int progress = 0;
        if (i > 0) {
            progress = (i * 100) / max;
        }
        circularProgress.setDonut_progress("" + progress);
    }

    public int getCurrent_progress() {
        return current_progress;
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
