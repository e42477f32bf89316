/*
 * Binds the four required views of PrintEditTextActivity into its fields, looking each one up by
 * id under a given root, and clears them again in unbind. No click handlers are attached. unbind
 * works only once and throws if the bindings were already cleared.
 */
package com.alsafen.print.activity.print;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsafen.print.R;
import com.alsafen.view.AudioRecordButton;
import com.solnevo.base.view.TitlebarView;

public class PrintEditTextActivity_ViewBinding implements Unbinder {
    private PrintEditTextActivity target;

    public PrintEditTextActivity_ViewBinding(PrintEditTextActivity target) {
        // Defaults the root to the window's decor view, which holds the layout's views only after
        // the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public PrintEditTextActivity_ViewBinding(PrintEditTextActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so the
        // layout must contain all four views with these types.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitlebarView.class);
        target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
        target.rlSar = Utils.findRequiredViewAsType(source, R.id.rl_sar, "field 'rlSar'", RelativeLayout.class);
        target.btSar = Utils.findRequiredViewAsType(source, R.id.bt_sar, "field 'btSar'", AudioRecordButton.class);
    }

    @Override
    public void unbind() {
        PrintEditTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTitle = null;
        target.etContext = null;
        target.rlSar = null;
        target.btSar = null;
    }
}
