// Stand-in for AndroidPicker 1.x (not served by any registry): base of the pickers, a bottom dialog with a
// top bar (cancel, title, submit) above the picker's own view.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each show builds a fresh top bar, line and center view into a new Dialog, so setters called
 * while it is open take effect only at the next show, and a show while it is open is ignored.
 * Cancel only dismisses. Submit dismisses before calling onSubmit, so onSubmit runs after the
 * dialog is closed.
 */
public abstract class ConfirmPopup {

    protected final Activity activity;
    protected Dialog dialog;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int topBackgroundColor = Color.WHITE;
    private int backgroundColor = Color.WHITE;
    private boolean topLineVisible = true;

    protected ConfirmPopup(Activity activity) {
        this.activity = activity;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
    }

    public void setTitleText(int textRes) {
        titleText = activity.getString(textRes);
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    /** The picker's own view, made each time the dialog is shown. */
    protected abstract View makeCenterView();

    /** Called when the submit button is pressed; the dialog closes afterwards. */
    protected abstract void onSubmit();

    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = button(android.R.string.cancel, cancelTextColor, pad);
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setTextColor(titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(android.R.string.ok, submitTextColor, pad);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(Color.LTGRAY);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        }
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private TextView button(int textRes, int color, int pad) {
        TextView button = new TextView(activity);
        button.setText(textRes);
        button.setTextColor(color);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
