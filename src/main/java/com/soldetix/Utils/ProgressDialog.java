/*
 * Shows a non-cancelable dialog with the transparent progress style and the progress_dialog
 * layout. Its text view is looked up in onCreate, so setText works only after the dialog has been
 * created by show().
 */
package com.soldetix.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.soldetix.R;

public class ProgressDialog extends Dialog {

    TextView textView;

    public ProgressDialog(Context context) {
        super(context, R.style.TransparentProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        textView = findViewById(R.id.tvText);
        // Back press and outside touches cannot close it; only code calling cancel or dismiss
        // does.
        setCancelable(false);
    }

    public void cancel() {
        super.cancel();
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
