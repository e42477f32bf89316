/*
 * Builds a reusable title bar by inflating a fixed layout into this RelativeLayout and caching its
 * left, centre and two right text, image and container views. The constructor pads the bar by the
 * status bar height, applies any resolved XML attributes through the same public setters callers
 * use, and wires each container's click to a listener field. Each click reads its field when it
 * fires, so listeners can be set at any time. With no left listener, a left click finishes the
 * host Activity; the on* methods run the same dispatch from code.
 */
package com.solnevo.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.solnevo.base.R;

/**
 * @Description: 自定义标题栏
 */
public class TitlebarView extends RelativeLayout {
    private ImageView ivLeft;
    private ImageView ivRight, ivRight1;
    private TextView tvRight, tvRight1;
    private LinearLayout layoutLeft, layoutRight, layoutRight1;
    /**
     * Kept so a left action without a listener can cast it to Activity and finish it; any other
     * context type makes that cast throw ClassCastException.
     */
    private Context mContext;
    private TextView tvLeft;
    private TextView tvTitle;
    /**
     * The three listener fields start null; a null right or right1 listener makes that area's
     * click do nothing.
     */
    private OnViewLeftClick onViewLeftClick;
    private OnViewRightClick onViewRightClick;
    private OnViewRight1Click onViewRight1Click;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Passing this as root attaches the inflated children to the bar and returns the bar
        // itself, so the inset listener below is set on the whole bar.
        View view = LayoutInflater.from(context).inflate(R.layout.view_title, this);
        // Must run before the attribute loop, because every setter it calls dereferences the
        // cached child views.
        initView();
        ViewCompat.setOnApplyWindowInsetsListener(view, new androidx.core.view.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                // Replaces any padding with the status bar height on top and zero on the other
                // sides; the insets are then returned unchanged rather than consumed.
                v.setPadding(0, systemBars.top, 0, 0);
                return insets;
            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitlebarView, defStyleAttr, 0);
        // getIndexCount counts only attributes that resolved to a value, from XML, the default
        // style or the theme, so only those setters run.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.TitlebarView_leftTextColor) {
                setLeftTextColor(typedArray.getColor(index, Color.BLACK));
            } else if (index == R.styleable.TitlebarView_leftDrawble) {
                setLeftDrawable(typedArray.getResourceId(index, 0));
            } else if (index == R.styleable.TitlebarView_leftText) {
                setLeftText(typedArray.getString(index));
            } else if (index == R.styleable.TitlebarView_centerTextColor) {
                setCenterTitleColor(typedArray.getColor(index, Color.BLACK));
            } else if (index == R.styleable.TitlebarView_centerTitle) {
                setCenterTitle(typedArray.getString(index));
            } else if (index == R.styleable.TitlebarView_rightDrawable) {
                setRightDrawable(typedArray.getResourceId(index, 0));
            } else if (index == R.styleable.TitlebarView_rightText) {
                setRightText(typedArray.getString(index));
            } else if (index == R.styleable.TitlebarView_rightTextColor) {
                setRightTextColor(typedArray.getColor(index, Color.BLACK));
            } else if (index == R.styleable.TitlebarView_right1Drawable) {
                setRight1Drawable(typedArray.getResourceId(index, 0));
            } else if (index == R.styleable.TitlebarView_right1Text) {
                setRight1Text(typedArray.getString(index));
            } else if (index == R.styleable.TitlebarView_right1TextColor) {
                setRight1TextColor(typedArray.getColor(index, Color.BLACK));
            }
        }
        // Recycled once all values are read; the array must not be touched after this.
        typedArray.recycle();
        layoutLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewLeftClick != null) onViewLeftClick.onClick();
                else ((Activity) mContext).finish();
            }
        });
        layoutRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewRightClick != null) onViewRightClick.onClick();
            }
        });
        layoutRight1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onViewRight1Click != null) onViewRight1Click.onClick();
            }
        });
    }

    private void initView() {
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        tvRight1 = findViewById(R.id.tv_right1);
        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        ivRight1 = findViewById(R.id.iv_right1);
        layoutLeft = findViewById(R.id.layout_left);
        layoutRight = findViewById(R.id.layout_right);
        layoutRight1 = findViewById(R.id.layout_right1);
    }

    /**
     * Lets code trigger the right1 action without a tap; a null listener makes it a no-op, and a
     * listener put straight on getLayoutRight1() is not reached.
     */
    public void onRight1() {
        if (onViewRight1Click != null) {
            onViewRight1Click.onClick();
        }
    }

    public void onRight() {
        if (onViewRightClick != null) {
            onViewRightClick.onClick();
        }
    }

    /**
     * Unlike the right-side triggers, a missing listener is not a no-op: the context is cast to
     * Activity and finished.
     */
    public void onLeft() {
        if (onViewLeftClick != null) {
            onViewLeftClick.onClick();
        } else {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Scales dp by the display density and adds 0.5 before the int cast, which rounds to nearest
     * for positive results; e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Replaces any previous listener; passing null restores the default of finishing the Activity.
     */
    public void setOnViewLeftClick(OnViewLeftClick onViewLeftClick) {
        this.onViewLeftClick = onViewLeftClick;
    }

    public void setOnViewRightClick(OnViewRightClick onViewRightClick) {
        this.onViewRightClick = onViewRightClick;
    }

    public void setOnViewRight1Click(OnViewRight1Click onViewRight1Click) {
        this.onViewRight1Click = onViewRight1Click;
    }

    /**
     * Null or empty titles are ignored and the current text stays, so these text setters cannot
     * clear a label.
     */
    public void setCenterTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Despite the parameter name, the value is a packed colour, as the constructor passes from
     * getColor, not a resource id.
     */
    public void setCenterTitleColor(int resId) {
        tvTitle.setTextColor(resId);
    }

    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvLeft.setText(text);
        }
    }

    public void setLeftTextColor(int resId) {
        tvLeft.setTextColor(resId);
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvRight.setText(text);
        }
    }

    public void setRightTextColor(int resId) {
        tvRight.setTextColor(resId);
    }

    public void setRight1Text(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvRight1.setText(text);
        }
    }

    public void setRight1TextColor(int resId) {
        tvRight1.setTextColor(resId);
    }

    /**
     * Here the value is a drawable resource id, as read by getResourceId in the constructor.
     */
    public void setLeftDrawable(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setRightDrawable(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setRight1Drawable(int resId) {
        ivRight1.setImageResource(resId);
    }

    /**
     * Returns the same container that carries the constructor's click listener, so calling
     * setOnClickListener on it replaces that area's listener dispatch.
     */
    public LinearLayout getLayoutLeft() {
        return layoutLeft;
    }

    public LinearLayout getLayoutRight() {
        return layoutRight;
    }

    public LinearLayout getLayoutRight1() {
        return layoutRight1;
    }

    public interface OnViewLeftClick {
        void onClick();
    }

    public interface OnViewRightClick {
        void onClick();
    }

    public interface OnViewRight1Click {
        void onClick();
    }
}
