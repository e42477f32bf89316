/*
 * Bottom-anchored full-screen dialog for creating or editing a print label's name, size, print
 * direction, paper type, tail direction and distance, offsets, mirror, reverse and background
 * image. Views are bound in onCreate, so setView and anything else touching the bound views must
 * run after the dialog has been shown or created. setView fills the form and seeds the direction
 * fields, and the radio listeners from initView then keep direction, paperType and mirrorDirection
 * in step with the checked buttons. The step buttons edit the numeric fields in place, and
 * tv_new_label parses the form and hands every value to the confirm listener before closing.
 */
package com.alsafen.print.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsafen.print.R;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.Util.MyUtil;

import java.io.IOException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddLabelDialog extends Dialog {
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_label_name)
    EditText etLabelName;
    @BindView(R.id.et_labelw)
    EditText etLabelw;
    @BindView(R.id.et_labelh)
    EditText etLabelh;
    @BindView(R.id.rg_print_direction)
    RadioGroup rgPrintDirection;
    @BindView(R.id.ll_paper_type)
    LinearLayout llPaperType;
    @BindView(R.id.rg_paper_type)
    RadioGroup rgPaperType;
    @BindView(R.id.rg_tail_direction)
    RadioGroup rgTailDirection;
    @BindView(R.id.et_horizontal)
    EditText etHorizontal;
    @BindView(R.id.et_vertical)
    EditText etVertical;
    @BindView(R.id.et_tail)
    EditText etTail;
    @BindView(R.id.sh_mirror)
    Switch shMirror;
    @BindView(R.id.sh_reverse)
    Switch shReverse;
    @BindView(R.id.sh_background)
    Switch shBackground;
    @BindView(R.id.tv_new_label)
    TextView tvNewLabel;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_void)
    RelativeLayout rlVoid;
    /**
     * Print rotation index 0 to 3, matching rb_0, rb_90, rb_180 and rb_270; written by setView and
     * by the rgPrintDirection listener.
     */
    private int direction;
    /**
     * Tail direction index 0 to 3 for rb_tail_0 to rb_tail_3, kept in step the same way as
     * direction.
     */
    private int mirrorDirection;
    /**
     * Paper type 0 to 2 from rg_paper_type; setView never sets it, so each dialog starts at 0 with
     * rb_paper_0 checked.
     */
    private int paperType;
    /**
     * Path or name last given to setBackgroundPhoto, returned unchanged to the confirm listener.
     */
    private String backgroundPhoto;

    /**
     * Runs once the window exists: full size, pinned to the bottom, drawn edge to edge behind a
     * transparent status bar, with ADJUST_PAN so the keyboard pans the form rather than resizing
     * it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * type 0 shows the add title and button text; any other value shows the edit texts.
     */
    public AddLabelDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.context = context;
        this.type = type;
    }

    public AddLabelDialog(Context context, int type) {
        this(context, R.style.CommonBottomDialogStyle, type);
    }

    /**
     * Prefills the form for editing; a width or height of 0 shows 40 or 30 instead. A direction
     * outside 0 to 3 checks rb_0, and because rb_0 is already checked after initView the listener
     * does not fire and the field keeps the out-of-range value; mirrorDirection behaves the same
     * with rb_tail_0.
     */
    public void setView(String name, int w, int h, int direction, double xOffset, double yOffset, int mirror, int reverse,boolean showPaperType,
                        int mirrorDirection, double tailDistance, String backgroundPhoto, int isEditBackground) {
        this.direction = direction;
        this.mirrorDirection = mirrorDirection;
        // Stored before the image loads; a successful load in setBackgroundPhoto later overwrites
        // it with 1.
        this.isEditBackground = isEditBackground;
        if (!TextUtils.isEmpty(name)) {
            etLabelName.setText(name);
        } else {
            etLabelName.setText(context.getResources().getString(R.string.add_label));
        }
        if (w != 0) {
            etLabelw.setText(w + "");
        } else {
            etLabelw.setText("40");
        }
        if (h != 0) {
            etLabelh.setText(h + "");
        } else {
            etLabelh.setText("30");
        }
        int id = R.id.rb_0;
        if (direction == 0) {
            id = R.id.rb_0;
        } else if (direction == 1) {
            id = R.id.rb_90;
        } else if (direction == 2) {
            id = R.id.rb_180;
        } else if (direction == 3) {
            id = R.id.rb_270;
        }
        // Checking a different button fires the listener set in initView, which writes the same
        // index back to direction.
        rgPrintDirection.check(id);

        int idd = R.id.rb_tail_0;
        if (mirrorDirection == 0) {
           idd = R.id.rb_tail_0;
        } else if (mirrorDirection == 1) {
            idd = R.id.rb_tail_1;
        } else if (mirrorDirection == 2) {
            idd = R.id.rb_tail_2;
        } else if (mirrorDirection == 3) {
            idd = R.id.rb_tail_3;
        }
        if (showPaperType) {
            llPaperType.setVisibility(View.VISIBLE);
        } else {
            llPaperType.setVisibility(View.GONE);
        }
        rgTailDirection.check(idd);
        shMirror.setChecked(mirror == 1);
        shReverse.setChecked(reverse == 1);
        shBackground.setChecked(isEditBackground == 1);
        // Doubles print with a decimal point, so a tail distance of 0 shows as 0.0.
        etTail.setText(tailDistance+"");
        etHorizontal.setText(xOffset + "");
        etVertical.setText(yOffset + "");
        setBackgroundPhoto(backgroundPhoto);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_laber);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private onClickConfirmListener onClickConfirmListener;
    private onClickBgListener onClickBgListener;
    /**
     * 1 when the background is being edited; starts from setView's value and becomes 1 once a
     * background bitmap is shown.
     */
    private int isEditBackground;

    /**
     * 确定
     */
    public interface onClickConfirmListener {
        /**
         * mirror arrives as 0 or 1 while reverse and isBackground arrive as switch states;
         * isEditBackground is the field, which can differ from isBackground once the user toggles
         * sh_background.
         */
        void onClick(String labelName, int labelw, int labelh, int direction, double horizontal, double vertical, int mirror, boolean reverse, int paperType,
                     int mirrorDirection, double tailDistance, String backgroundPhoto,int isEditBackground ,boolean isBackground);
    }


    /**
     * 点击背景
     */
    public interface onClickBgListener {
        void onClick();
    }

    public void setOnClickConfirmListener(onClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    public void setOnClickBgListener(onClickBgListener onClickBgListener) {
        this.onClickBgListener = onClickBgListener;
    }

    private void initView() {
        tvTitle.setText(context.getResources().getString(type == 0 ? R.string.add_label : R.string.edit_label));
        tvNewLabel.setText(context.getResources().getString(type == 0 ? R.string.m_new : R.string.m_edit));
        // Each default button is checked before its listener is attached, so these first checks
        // leave the fields at their zero defaults.
        rgPrintDirection.check(R.id.rb_0);
        rgPrintDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_0:
                        direction = 0;
                        break;
                    case R.id.rb_90:
                        direction = 1;
                        break;
                    case R.id.rb_180:
                        direction = 2;
                        break;
                    case R.id.rb_270:
                        direction = 3;
                        break;
                    default:
                        break;

                }
            }
        });
        rgPaperType.check(R.id.rb_paper_0);
        rgPaperType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_paper_0:
                        paperType = 0;
                        break;
                    case R.id.rb_paper_1:
                        paperType = 1;
                        break;
                    case R.id.rb_paper_2:
                        paperType = 2;
                        break;
                    default:
                        break;

                }
            }
        });
       rgTailDirection.check(R.id.rb_tail_0);
        rgTailDirection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_tail_0:
                        mirrorDirection = 0;
                        break;
                    case R.id.rb_tail_1:
                        mirrorDirection = 1;
                        break;
                    case R.id.rb_tail_2:
                        mirrorDirection = 2;
                        break;
                    case R.id.rb_tail_3:
                        mirrorDirection = 3;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected void initData() {
    }

    private int type;

    /**
     * ButterKnife routes every listed id to this one handler. The empty placeholder and the image
     * both forward to the background listener so the caller can supply a new image.
     */
    @OnClick({R.id.tv_vertical_add, R.id.tv_tail_add, R.id.tv_vertical_cut, R.id.tv_tail_cut, R.id.tv_horizontal_add, R.id.tv_horizontal_cut, R.id.tv_new_label, R.id.tv_cancel, R.id
            .iv_bg, R.id.rl_void})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_void:
            case R.id.iv_bg:
                if (onClickBgListener != null) onClickBgListener.onClick();
                break;
            // Each step button parses its field as a float, adds or subtracts 1 and passes the
            // result through MyUtil.getTwoDecimal; text that MyUtil.isDouble rejects resets the
            // field to 0. For example 2.5 becomes 3.5 before that call, and no lower bound stops a
            // cut from going below 0.
            case R.id.tv_tail_add: {
                float distance = 0;
                if (MyUtil.isDouble(etTail.getText().toString()))
                    distance = MyUtil.getTwoDecimal(Float.valueOf(etTail.getText().toString()) + 1);
                etTail.setText(distance + "");
                break;
            }
            case R.id.tv_tail_cut: {
                float distance = 0;
                if (MyUtil.isDouble(etTail.getText().toString()))
                    distance = MyUtil.getTwoDecimal(Float.valueOf(etTail.getText().toString()) - 1);
                etTail.setText(distance + "");
                break;
            }
            case R.id.tv_horizontal_add: {
                float distance = 0;
                if (MyUtil.isDouble(etHorizontal.getText().toString()))
                    distance = MyUtil.getTwoDecimal(Float.valueOf(etHorizontal.getText().toString()) + 1);
                etHorizontal.setText(distance + "");
                break;
            }
            case R.id.tv_horizontal_cut: {
                float distance = 0;
                if (MyUtil.isDouble(etHorizontal.getText().toString()))
                    distance = MyUtil.getTwoDecimal(Float.valueOf(etHorizontal.getText().toString()) - 1);
                etHorizontal.setText(distance + "");
                break;
            }
            case R.id.tv_vertical_add: {
                float distance = 0;
                if (MyUtil.isDouble(etVertical.getText().toString()))
                    distance = MyUtil.getTwoDecimal(Float.valueOf(etVertical.getText().toString()) + 1);
                etVertical.setText(distance + "");
                break;
            }
            case R.id.tv_vertical_cut: {
                float distance = 0;
                if (MyUtil.isDouble(etVertical.getText().toString()))
                    distance = MyUtil.getTwoDecimal(Float.valueOf(etVertical.getText().toString()) - 1);
                etVertical.setText(distance + "");
                break;
            }
            // Only the name is required: an empty name shows a toast and returns with the dialog
            // still open.
            case R.id.tv_new_label: {
                String labelName = etLabelName.getText().toString();
                if (TextUtils.isEmpty(labelName)) {
                    ToastUtils.shortToast(context.getString(R.string.add_label_hint));
                    return;
                }
                String labelw = etLabelw.getText().toString();
                String labelh = etLabelh.getText().toString();
                // Empty or non-numeric width or height falls back to 40 by 30. Decimal text such
                // as "40.5" is truncated to an integer.
                int w = 40;
                int h = 30;
                // Offsets and tail distance stay 0 when MyUtil.isDouble rejects their text.
                double horizontal = 0;
                double vertical = 0;
                double tailDistance = 0;
                if (!TextUtils.isEmpty(labelw)) w = parseSize(labelw, w);
                if (!TextUtils.isEmpty(labelh)) h = parseSize(labelh, h);
                if (MyUtil.isDouble(etHorizontal.getText().toString()))
                    horizontal = Double.valueOf(etHorizontal.getText().toString());
                if (MyUtil.isDouble(etVertical.getText().toString()))
                    vertical = Double.valueOf(etVertical.getText().toString());
                if (MyUtil.isDouble(etTail.getText().toString()))
                    tailDistance = Double.valueOf(etTail.getText().toString());
                // mirror is sent as 0 or 1 while reverse is sent as a boolean, matching the
                // listener signature.
                int mirror = shMirror.isChecked() ? 1 : 0;
               if (onClickConfirmListener != null)
                    onClickConfirmListener.onClick(labelName, w, h, direction, horizontal, vertical, mirror, shReverse.isChecked(),paperType,mirrorDirection,tailDistance,backgroundPhoto,isEditBackground,shBackground.isChecked());
                // Dismisses even when no listener is set, in which case the form values are
                // discarded.
                dismiss();
                break;
            }
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
    /**
     * The cast truncates toward zero, so "40.9" gives 40 and "-2.5" gives -2; text
     * Double.parseDouble rejects, such as "abc", returns fallback. Values beyond int range clamp
     * to Integer.MAX_VALUE or Integer.MIN_VALUE under Java's cast rules.
     */
    private static int parseSize(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void setBackgroundPhoto(String backgroundPhoto) {
        this.backgroundPhoto = backgroundPhoto;
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // Picasso's get blocks until the bitmap is decoded, which is why this runs off the
                // main thread. An IOException is only printed and nothing is emitted, so the views
                // keep their previous state.
                try {
                    Bitmap bitmap = null;
                    if (!TextUtils.isEmpty(backgroundPhoto)) {
                        String path;
                        if (MyUtil.isFileExists(backgroundPhoto)) {
                            path = "file://" + backgroundPhoto;
                        } else {
                            path = "https://cdn.templates.example/image_yunstyle/template/" + backgroundPhoto;
                        }
                        if (!TextUtils.isEmpty(path)) {
                            bitmap = PicassoUtil.getPicasso()
                                    .load(path)
                                    .get();
                        }
                    }
                    subscriber.onNext(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Bitmap bitmap) {
                if (bitmap == null) {
                    rlVoid.setVisibility(View.VISIBLE);
                    ivBg.setVisibility(View.GONE);
                } else {
                    rlVoid.setVisibility(View.GONE);
                    ivBg.setVisibility(View.VISIBLE);
                    ivBg.setImageBitmap(bitmap);
                    // A shown background marks the label as editing its background, overriding the
                    // value passed to setView.
                    isEditBackground = 1;
                }
            }
        });
    }
}
