/*
 * Wires a ChineseSearchListActivity to its views. The two-argument constructor looks up each
 * required view under the given root and stores four of them in the activity's fields. It also
 * attaches debounced click listeners to three views, and all three forward to the same
 * target.onViewClicked. unbind reverses this by clearing the activity fields and detaching the
 * listeners, and it may run only once per instance.
 */
package com.alsafen.print.activity.print;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsafen.print.R;
import com.solnevo.base.view.TitlebarView;

public class ChineseSearchListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared.
     */
    private ChineseSearchListActivity target;

    /**
     * Kept only so unbind can remove the click listener from the tv_add view; the two fields below
     * do the same for ll_sel and tv_style.
     */
    private View view1040;
    private View view160c;
    private View view1061;

    public ChineseSearchListActivity_ViewBinding(ChineseSearchListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChineseSearchListActivity_ViewBinding(final ChineseSearchListActivity target, View source) {
        this.target = target;

        View view;
        target.rvChinese = Utils.findRequiredViewAsType(source, R.id.rv_chinese, "field 'rvChinese'", RecyclerView.class);
        // tv_add gets both a field and a click handler, so it is found once and then cast rather
        // than looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        view1040 = view;
        // DebouncingOnClickListener drops rapid repeat clicks. onViewClicked receives the clicked
        // view itself, which is how one handler serves all three sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSel = Utils.findRequiredViewAsType(source, R.id.et_sel, "field 'etSel'", EditText.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitlebarView.class);
        // ll_sel has no field in the activity; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.ll_sel, "method 'onViewClicked'");
        view160c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_style, "method 'onViewClicked'");
        view1061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChineseSearchListActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChinese = null;
        target.tvAdd = null;
        target.etSel = null;
        target.layoutTitle = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        view1040.setOnClickListener(null);
        view1040 = null;
        view160c.setOnClickListener(null);
        view160c = null;
        view1061.setOnClickListener(null);
        view1061 = null;
    }
}
