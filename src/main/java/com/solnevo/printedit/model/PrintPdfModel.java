/*
 * Drives a print preview of page bitmaps. setOriginalImage supplies the source pages, and
 * editImage rescales and recolors them on an IO thread, then either rebuilds the ViewPager
 * fragments through newFragment or swaps images in the existing ones through upFragment. Color
 * size and color mode changes re-run editImage in update mode, and the label dialog writes its
 * confirmed settings back into data. toPrint turns text fields of dataSet and data into numbers
 * with defaults and hands them to the activity's startPrint. originalImage is read by editImage
 * and newFragment, so setOriginalImage has to come first.
 */
package com.solnevo.printedit.model;

import android.graphics.Bitmap;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solnevo.base.adapter.BaseFragmentAdapter;
import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.base.base.BaseFragment;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.MVUtils;
import com.solnevo.base.utils.MyUtil;
import com.solnevo.print.Util.ImageUtil;
import com.solnevo.printedit.activity.BlueToothActivity;
import com.solnevo.printedit.activity.PrintPdfActivity;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.dialog.PrintLabelDialog;
import com.solnevo.printedit.fragment.ImageFragment;
import com.solnevo.printedit.model.data.PrintLabelData;
import com.solnevo.printedit.model.data.PrintSetData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrintPdfModel extends BaseActivityModel<PrintPdfActivity> {
    public List<BaseFragment> imageFragments;
    public BaseFragmentAdapter viewPagerAdapter;

    public PrintLabelData data = new PrintLabelData();
    public PrintSetData dataSet = new PrintSetData();

    public ObservableInt dataSize = new ObservableInt(0);

    public ObservableField<String> width = new ObservableField<>("");

    public ObservableInt colorSize = new ObservableInt(100);
    public ObservableInt colorMode = new ObservableInt(0);
    public ObservableInt qPrintType = new ObservableInt(0);
    public List<Bitmap> originalImage;

    public PrintLabelDialog printLabelDialog;

    public PrintPdfModel(PrintPdfActivity activity) {
        super(activity);
        imageFragments = new ArrayList<>();
        // The adapter is built over imageFragments, the list that newFragment clears and refills
        // in place before notifying the adapter.
        viewPagerAdapter = new BaseFragmentAdapter(activity.getSupportFragmentManager(), imageFragments);

        printLabelDialog = new PrintLabelDialog(activity);
        printLabelDialog.setOnClickConfirmListener(new PrintLabelDialog.onClickConfirmListener() {
            @Override
            public void onClick(PrintLabelData data) {
                // Confirmed dialog values are copied into this model's data, and the sleep-state
                // choice is also saved under "save_sleep_state" through MVUtils.
                PrintPdfModel.this.data.setData(data);
                MVUtils.put("save_sleep_state", data.isSleepState);
            }
        });
    }

    public void onBlueTooth() {
        BlueToothActivity.startBlueToothActivity(activity);
    }

    public ObservableInt page = new ObservableInt(0);

    public int getMyPage() {
        return page.get();
    }

    public void setPage(int page) {
        this.page.set(page);
    }

    public void editColorSize(int size) {
        // Adds a signed step to the current value: 100 with -5 gives 95, while 3 with -5 gives -2,
        // which setColorSize resets to 100.
        setColorSize(colorSize.get() + size);
    }

    public void setColorSize(int size) {
        if (size < 1) {
            colorSize.set(100);
        } else colorSize.set(size);
        // Every change re-renders the current pages in update mode.
        editImage(2);
    }

    public void setColorMode(int mode) {
        colorMode.set(mode);
        editImage(2);
    }

    public void onMore() {
        // The dialog is shown first and then given the current data; type 3 is set only when
        // getAppCode() returns 10.
        printLabelDialog.show();
        printLabelDialog.setData(data);
        if (PrintApplication.getAppCode() == 10) printLabelDialog.setType(3);
    }


    /**
     * editImage
     *
     * @param type 0 只处理图片，1 重建页面，2 更新页面图片
     */
    public void editImage(int type) {
        // Work runs on an IO thread and results arrive on the main thread, where this progress
        // dialog is dismissed on success and on failure.
        activity.progressDialog.show();
        Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> emitter) throws Exception {
                List<Bitmap> listBm = new ArrayList<>();
                if (originalImage.size() > 0) {
                    // The width unit is multiplied by 8 below; it defaults to the first page's
                    // pixel width divided by 24, or to the number in width when that parses as an
                    // integer.
                    int bmpWidd = originalImage.get(0).getWidth() / 24;
                    if (MyUtil.isInteger(width.get())) {
                        bmpWidd = Integer.valueOf(width.get());
                    }

                    // Capped at 206; for any type but 0 a width over 100 is halved and 51 to 100
                    // becomes 50. A 2400-pixel page gives 100, which becomes 50 in update mode but
                    // stays 100 for type 0.
                    if (bmpWidd > 206) bmpWidd = 206;

                    if (bmpWidd > 50) {
                        if (type != 0) {
                            if (bmpWidd > 100) bmpWidd = bmpWidd / 2;
                            else bmpWidd = 50;
                        }
                    }

                    // Height keeps the first page's aspect ratio with integer division: a
                    // 2400x3600 page at width 50 gives 75, so each page is requested at 400x600.
                    int bmpHh = (originalImage.get(0).getHeight() * bmpWidd) / originalImage.get(0).getWidth();
                    int size = PrintPdfModel.this.colorSize.get();
                    for (int i = 0; i < originalImage.size(); i++) {
                        listBm.add(ImageUtil.getEffectPhoto(activity, colorMode.get(), originalImage.get(i), size, bmpWidd * 8, bmpHh * 8));
                    }
                }
                emitter.onNext(listBm);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<Bitmap>>() {
                    @Override
                    public void onSuccess(List<Bitmap> bitmaps) {
                        if (activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        // Type 0 only runs the processing and discards the bitmaps; 1 rebuilds the
                        // pages and 2 replaces their images.
                        if (type == 1) newFragment(bitmaps);
                        else if (type == 2) upFragment(bitmaps);

                    }

                    @Override
                    public void onFailure(ResultException e) {
                        if (activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                    }
                });
    }


    public void setOriginalImage(List<Bitmap> originalImage) {
        this.originalImage = originalImage;
    }

    public void newFragment(List<Bitmap> bitmaps) {
        activity.progressDialog.show();
        if (originalImage.size() > 0) {
            // Runs only when source pages exist; all old fragments are dropped and each bitmap
            // gets a new ImageFragment in order.
            imageFragments.clear();

            for (int i = 0; i < bitmaps.size(); i++) {
                ImageFragment imageFragment = new ImageFragment();
                imageFragment.setImage(bitmaps.get(i));
                imageFragments.add(imageFragment);
            }

            viewPagerAdapter.notifyDataSetChanged();
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }


    public void upFragment(List<Bitmap> bitmaps) {
        activity.progressDialog.show();
        // Images are replaced by position, the i-th bitmap going to the i-th fragment, without
        // changing how many fragments there are.
        if (imageFragments.size() > 0) {
            for (int i = 0; i < imageFragments.size(); i++) {
                ((ImageFragment) imageFragments.get(i)).setImage(bitmaps.get(i));
            }
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }


    public void toPrint() {
        // Copy count and start page default to 1 and are replaced only by a positive integer, so
        // "0", "-2" or "abc" keep the default.
        int num = 1;
        int startPage = 1;
        if (com.solnevo.print.Util.MyUtil.isInteger(dataSet.getPrintNum()))
            if (Integer.valueOf(dataSet.getPrintNum()) > 0)
                num = Integer.valueOf(dataSet.getPrintNum());

        if (com.solnevo.print.Util.MyUtil.isInteger(dataSet.printPage))
            if (Integer.valueOf(dataSet.printPage) > 0)
                startPage = Integer.valueOf(dataSet.printPage);

        double paddingTop = 0;
        // horizontalOffset feeds paddingTop and verticalOffset feeds paddingLeft; each falls back
        // to 0 when it is not a valid double.
        if (com.solnevo.print.Util.MyUtil.isDouble(data.horizontalOffset)) paddingTop = Double.valueOf(data.horizontalOffset);

        double paddingLeft = 0;
        if (com.solnevo.print.Util.MyUtil.isDouble(data.verticalOffset)) paddingLeft = Double.valueOf(data.verticalOffset);

        // Pagination is passed as 1 when enabled and 0 otherwise.
        activity.startPrint(startPage, num, paddingTop, paddingLeft, data.direction, dataSet.isPagination.get() ? 1 : 0, data.isInColor);

    }
}
