/*
 * Shows a non-cancelable two-button confirmation dialog with the two messages given to the
 * constructor. onCreate puts the messages into their views and wires the Yes and No text views.
 * Each click dismisses the dialog first and then calls the matching method of the listener, if one
 * is set. Since the listener is read only at click time, setOnClickListener can be called before
 * or after show().
 */
package com.soldetix.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldetix.R;

public class YesBackDialog extends Dialog {
    /**
     * Optional; while it is null, both buttons only dismiss the dialog.
     */
    onClickListener onClickListener;
    String message_1, message_2;
    TextView tvMessage_1, tvMessage_2, tvNo, tvYes;

    public YesBackDialog(Context context, String message_1, String message_2) {
        super(context, R.style.TransparentProgressDialog);
        this.message_1 = message_1;
        this.message_2 = message_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yesback_dialog);
        setCancelable(false);
        tvMessage_1 = findViewById(R.id.tvmessage_1);
        tvMessage_2 = findViewById(R.id.tvmessage_2);
        tvNo = findViewById(R.id.tvNo);
        tvYes = findViewById(R.id.tvYes);
        tvMessage_1.setText(message_1);
        tvMessage_2.setText(message_2);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs before the callback, so the dialog is already closing when onNo is
                // called.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onNo();
                }
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as No: dismiss first, then onYes.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onYes();
                }
            }
        });
    }

    /**
     * Takes this class's own onClickListener interface, not View.OnClickListener.
     */
    public void setOnClickListener(YesBackDialog.onClickListener onClickListener) {
      this.onClickListener = onClickListener;
    }

    public void cancel() {
        super.cancel();
    }

    /**
     * Each click on Yes or No calls exactly one of these two methods.
     */
    public interface onClickListener {
        public void onYes();
        public void onNo();
    }
}
