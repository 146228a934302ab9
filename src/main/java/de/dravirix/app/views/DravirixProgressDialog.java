/*
 * Builds a titleless dialog in code. It holds a centered vertical column with a spinner, then
 * white message text when a message is given, then a cancel button only when a bus is passed. The
 * bus also decides cancelability: without one, back presses and outside taps do not close the
 * dialog, and the caller must dismiss it.
 */
package de.dravirix.app.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.dravirix.app.bus.DismissDialogEvent;
import de.dravirix.app.bus.RxBus;

/**
 * The loading indicator dialog: a spinner with an optional message. With a bus it has a cancel
 * button that dismisses it and posts a DismissDialogEvent.
 */
public class DravirixProgressDialog extends Dialog {

    public DravirixProgressDialog(Context context, String message, RxBus bus) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(message);
            // The text is white because the window background below is made transparent, so the
            // text sits over whatever lies behind the dialog.
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
        }
        if (bus != null) {
            Button cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            // DismissDialogEvent is posted only from this button. A back press also closes a
            // cancelable dialog but posts nothing.
            cancel.setOnClickListener(v -> {
                dismiss();
                bus.post(new DismissDialogEvent());
            });
            layout.addView(cancel);
        }
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(bus != null);
        // getWindow may return null, so the check keeps the constructor from failing.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
