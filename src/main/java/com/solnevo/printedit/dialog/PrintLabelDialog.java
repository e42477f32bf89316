/*
 * Bottom dialog for editing one label, with its state held in `PrintLabelModel` and bound to the
 * layout. Callers load a `PrintLabelData` with `setData` and may then adjust the type and price
 * flags. `onAddLabel` passes the model's data to each registered confirm listener and dismisses.
 * `setPrice` and `setType` only act once a model exists.
 */
package com.solnevo.printedit.dialog;

import android.content.Context;

import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.print.R;
import com.solnevo.printedit.databinding.DialogPrintLaberBinding;
import com.solnevo.printedit.model.PrintLabelModel;
import com.solnevo.printedit.model.data.PrintLabelData;

public class PrintLabelDialog extends BaseBindingDialog<DialogPrintLaberBinding> {
    private Context context;
    private onClickConfirmListener onClickConfirmListener;
    private onClickConfirmYcListener onClickConfirmYcListener;
    public PrintLabelModel model;

    @Override
    protected DialogPrintLaberBinding bindingInflate() {
        return DialogPrintLaberBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
    }

    public void setOnClickConfirmListener(PrintLabelDialog.onClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    public void setOnClickConfirmYcListener(PrintLabelDialog.onClickConfirmYcListener onClickConfirmYcListener) {
        this.onClickConfirmYcListener = onClickConfirmYcListener;
    }

    public PrintLabelDialog(Context context) {
        super(context, R.style.CommonBottomDialogStyle);
        this.context = context;
    }

    @Override
    protected void initData() {
        // The model may already exist from an earlier `setData` call, and is kept so that data
        // survives.
        if (model == null) model = new PrintLabelModel(this);
        binding.setModel(model);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * If both listeners are set, both are called: first with the data alone, then with the data
     * plus the price and FJ flags.
     */
    public void onAddLabel() {
        if (onClickConfirmListener != null)
            onClickConfirmListener.onClick(model.data);
        if (onClickConfirmYcListener != null)
            onClickConfirmYcListener.onClick(model.data, model.isPrice.get(), model.isFJ.get());
        dismiss();
    }

    public void setData(PrintLabelData data) {
        if (model == null) model = new PrintLabelModel(this);
        // `binding` is null before the layout is inflated. When it exists, the scroll view is
        // reset to the top so newly loaded data starts from the beginning.
        if (binding != null && binding.sv != null) binding.sv.scrollTo(0, 0);
        model.setData(data);
    }

    /**
     * Forces type 1 along with the two flags. This does nothing unless `setData` or `initData` has
     * created the model.
     */
    public void setPrice(boolean isPrice, boolean isFJ) {
        if (model != null) {
            model.type.set(1);
            model.isPrice.set(isPrice);
            model.isFJ.set(isFJ);
        }
    }

    public void setType(int type) {
        if (model != null) model.type.set(type);
    }

    public interface onClickConfirmListener {
        void onClick(PrintLabelData data);
    }

    public interface onClickConfirmYcListener {
        void onClick(PrintLabelData data, boolean isPrice, boolean isFj);
    }

    public interface onSelectExcelListener {
        void onClick();
    }
}
