/*
 * A custom title bar that inflates R.layout.layout_title into itself and exposes a left slot, a
 * centre title and two right slots. The constructor runs in a fixed order: inflate the layout,
 * look up the child views, apply any XML attributes, then attach click listeners to the three slot
 * containers. Each listener reads its callback field at click time, so the setters can be called
 * at any point after construction. If no left callback is set, a left tap finishes the hosting
 * Activity. The public setters change text, size or image after inflation.
 */
package com.alsafen.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsafen.print.R;

import java.lang.reflect.Field;

/**
 * The child views come only from the layout inflated into this RelativeLayout, so each view id
 * used by initView must exist in R.layout.layout_title.
 */
public class TitlebarView extends RelativeLayout {

    /**
     * These are filled by initView from the inflated layout, and the constructor's attribute loop
     * and listeners depend on them being set first.
     */
    private TextView tv_left, tv_title, tv_right, tv_right1;
    private ImageView iv_left, iv_right, iv_right1;
    private Context mContext;
    /**
     * A null callback means none was set: the left slot then falls back to finishing the Activity,
     * and the right slots do nothing.
     */
    private OnViewLeftClick onViewLeftClick;
    private OnViewRightClick onViewRightClick;
    private OnViewRight1Click onViewRight1Click;
    private LinearLayout layout_left, layout_right, layout_right1;

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlebarView(Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated before initView runs, or every findViewById returns null. Both
     * must run before the TypedArray loop, which writes into those views.
     */
    public TitlebarView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        //初始化布局
        LayoutInflater.from(context).inflate(R.layout.layout_title, this);
        //初始化id
        initView();
        //自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TitlebarView,
                defStyleAttr, 0);
        // getIndexCount and getIndex cover only the attributes actually set in XML or style, so
        // attributes that are not set leave the layout's own defaults in place.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.TitlebarView_leftText) {// 左边文字
                tv_left.setText(typedArray.getString(attr));
            } else if (attr == R.styleable.TitlebarView_leftDrawble) {// 左边图片
                // A resource id of 0 is the fallback here, and setImageResource with 0 shows no
                // image.
                iv_left.setImageResource(typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.TitlebarView_leftTextColor) {// 左边文字颜色
                // Color.BLACK is only a fallback if the attribute cannot be read as a color; an
                // attribute that resolves to a color is used as is.
                tv_left.setTextColor(typedArray.getColor(attr, Color.BLACK));

            } else if (attr == R.styleable.TitlebarView_centerTitle) {// 中间标题文字
                tv_title.setText(typedArray.getString(attr));
            } else if (attr == R.styleable.TitlebarView_centerTextColor) {// 中间标题文字颜色
                tv_title.setTextColor(typedArray.getColor(attr, Color.BLACK));

            } else if (attr == R.styleable.TitlebarView_rightText) {// 右边文字
                tv_right.setText(typedArray.getString(attr));
            } else if (attr == R.styleable.TitlebarView_rightDrawable) {// 右边图片
                iv_right.setImageResource(typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.TitlebarView_rightTextColor) {// 右边文字颜色
                tv_right.setTextColor(typedArray.getColor(attr, Color.BLACK));

            } else if (attr == R.styleable.TitlebarView_right1Text) {// 右边第二个文字
                tv_right1.setText(typedArray.getString(attr));
            } else if (attr == R.styleable.TitlebarView_right1Drawable) {// 右边第二个图片
                iv_right1.setImageResource(typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.TitlebarView_right1TextColor) {// 右边第二个文字颜色
                tv_right1.setTextColor(typedArray.getColor(attr, Color.BLACK));

            }
        }
        // Recycled only after the loop has finished, because a TypedArray cannot be read once it
        // has been returned to the pool.
        typedArray.recycle();
        //左边按钮监听
        layout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below requires the view's context to be an Activity whenever no left
                // callback has been set; any other Context makes the cast throw.
                if (onViewLeftClick != null) {
                    onViewLeftClick.onClick();
                } else {
                    ((Activity) context).finish();
                }
            }
        });
        //右边按钮监听
        layout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback, a tap on the right slot is consumed and does nothing.
                if (onViewRightClick != null)
                    onViewRightClick.onClick();
            }
        });
        //右边第二个按钮监听
        layout_right1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewRight1Click != null)
                    onViewRight1Click.onClick();
            }
        });
    }

    /**
     * 初始化id
     */
    private void initView() {
        // Must run after inflation. The lookups search this view's subtree, which holds only the
        // inflated title layout.
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_right1 = findViewById(R.id.tv_right1);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        iv_right1 = findViewById(R.id.iv_right1);
        layout_left = findViewById(R.id.layout_left);
        layout_right = findViewById(R.id.layout_right);
        layout_right1 = findViewById(R.id.layout_right1);
    }

    /**
     * 获取状态栏高度(读取失败时为25dp)
     */
    public int getStatusBarHeight(Context context) {
        // 25dp converted for this screen is kept as the result if anything in the reflection
        // lookup below throws.
        int result = dip2px(context, 25.0f);
        try {
            // Reads the platform's internal dimen resource id by reflection and then resolves it
            // through this context's resources. Any failure is caught, printed, and the 25dp
            // default is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The static field's value is the integer resource id, which is then turned into
            // pixels with getDimensionPixelSize.
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * dip或dp转为像素px
     */
    public int dip2px(Context context, float dpvalue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 25dp at density
        // 1.5 gives 37.5 + 0.5 = 38.0, so 38 px; at density 2.0 it gives 50.5, so 50 px.
        return (int) (dpvalue * scale + 0.5f);
    }

    /**
     * 左边布局点击监听(可以不写时默认关闭Activity)
     */
    public void setOnViewLeftClick(OnViewLeftClick onViewLeftClick) {
        // Passing null brings back the default left action, finishing the Activity.
        this.onViewLeftClick = onViewLeftClick;
    }

    /**
     * 左侧按钮监听
     */
    public interface OnViewLeftClick {
        void onClick();
    }

    /**
     * 右边布局点击监听
     */
    public void setOnViewRightClick(OnViewRightClick onViewRightClick) {
        this.onViewRightClick = onViewRightClick;
    }

    /**
     * 右侧按钮监听
     */
    public interface OnViewRightClick {
        void onClick();
    }

    /**
     * 右边第二个布局点击监听
     */
    public void setOnViewRight1Click(OnViewRight1Click onViewRight1Click) {
        this.onViewRight1Click = onViewRight1Click;
    }

    /**
     * 右侧第二个按钮监听
     */
    public interface OnViewRight1Click {
        void onClick();
    }

    /**
     * 设置中间标题的方法
     */
    public void setTitle(String text) {
        // Null or empty text is ignored, so these text setters cannot clear a label; the previous
        // text stays.
        if (!TextUtils.isEmpty(text)) {
            tv_title.setText(text);
        }
    }

    /**
     * 设置左边标题的方法
     */
    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_left.setText(text);
        }
    }

    /**
     * 设置右边标题的方法
     */
    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_right.setText(text);
        }
    }

    /**
     * 设置右1边标题的方法
     */
    public void setRight1Text(String text) {
        if (!TextUtils.isEmpty(text)) {
            tv_right1.setText(text);
        }
    }

    /**
     * 设置中间标题字体大小
     */
    public void setTitleSize(int titleSize) {
        // The size is taken in sp, so it scales with the user's font-size setting.
        if (tv_title != null)
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    /**
     * 设置左间标题字体大小
     */
    public void setLeftTextSize(int titleSize) {
        if (tv_left != null)
            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    /**
     * 设置右间标题字体大小
     */
    public void setRightTextSize(int titleSize) {
        if (tv_right != null)
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    /**
     * 设置右2间标题字体大小
     */
    public void setRight1TextSize(int titleSize) {
        if (tv_right1 != null)
            tv_right1.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    /**
     * 设置左边的图片
     */
    public void setLeftDrawable(int drawable) {
        // The argument is a drawable resource id, not a Drawable.
        if (iv_left != null)
            iv_left.setImageResource(drawable);
    }

    /**
     * 设置右边的图片
     */
    public void setRightDrawable(int drawable) {
        if (iv_right != null)
            iv_right.setImageResource(drawable);
    }

    /**
     * 设置右边的1图片
     */
    public void setRight1Drawable(int drawable) {
        if (iv_right1 != null)
            iv_right1.setImageResource(drawable);
    }

    /**
     * 获取左布局
     */
    public LinearLayout getLayout_left() {
        // Returns the container that carries the listener set in the constructor. Calling
        // setOnClickListener on it replaces that listener, and the callback fields stop being
        // used.
        return layout_left;
    }

    /**
     * 获取右布局
     */
    public LinearLayout getLayout_right() {
        return layout_right;
    }

    /**
     * 获取第二个右布局
     */
    public LinearLayout getLayout_right1() {
        return layout_right1;
    }
}
