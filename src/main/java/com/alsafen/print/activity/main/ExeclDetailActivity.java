/*
 * Shows rows passed in by Intent in a LockTableView, 100 rows per page, and returns either a
 * chosen row range or one quantity per row. Row 0 of excelList is the header and rows 1 onward are
 * data. initData reads the extras, counts pages and fills missing quantities with zeros. initView
 * configures the table on an io thread, shows it on the main thread and then calls getData.
 * getData and submit both copy the quantities of the visible page (nowNumList) back into the full
 * list (selectNumList) at offset pageSize*oldPage, so edits survive a page change and are
 * returned.
 */
package com.alsafen.print.activity.main;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alsafen.print.R;
import com.alsafen.print.base.BaseActivity;
import com.alsafen.print.utils.MyUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.bean.MenuBean;
import com.solnevo.print.view.BottomMenuDialog;
import com.pelmeria.locktableview.LockTableView;
import com.pelmeria.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExeclDetailActivity extends BaseActivity {
    /**
     * Mode from the "activityType" extra. 1 shows the quantity column and the all-rows quantity
     * box; any other value shows the start/end range inputs. submit only acts on 0 or 1.
     */
    private int activityType;
    private Intent intent;
    /**
     * Row 0 is the header. Data row i pairs with selectNumList index i-1.
     */
    private ArrayList<ArrayList<String>> excelList;
    /**
     * Holds one quantity per data row (excelList.size()-1 entries). This is the list returned in
     * mode 1.
     */
    private ArrayList<Integer> selectNumList;
    /**
     * page is the 0-based page on screen. oldPage is the page whose quantities nowNumList
     * currently holds. pageSize is the number of data rows per page.
     */
    private int page=0,oldPage=0,pageSize=100;

    @BindView(R.id.contentView)
    LinearLayout contentView;
    private LockTableView mLockTableView;
    @BindView(R.id.et_start)
    EditText etStart;
    @BindView(R.id.et_end)
    EditText etEnd;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_page)
    TextView tvPage;
    /**
     * Number of data rows divided by pageSize, rounded up (see initData).
     */
    private int allPage;
    private BottomMenuDialog bottomPageDialog;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The header plus the current page's rows; this is what the table displays.
     */
    private ArrayList<ArrayList<String>> nowList;
    /**
     * Quantities for the data rows in nowList, header excluded, in the same order.
     */
    private ArrayList<Integer> nowNumList;
    @BindView(R.id.ll_page)
    LinearLayout llPage;
    @BindView(R.id.ll_long)
    LinearLayout llLong;
    @BindView(R.id.ll_all_qty)
    LinearLayout llAllQty;
    @BindView(R.id.et_num)
    EditText etNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_execl_detail;
    }

    @Override
    protected void initView() {
        // One dialog entry per page, built from allPage. This relies on initData having already
        // set allPage, and nowList for the table below.
        List<MenuBean> printStatuses=new ArrayList<>();
        for (int i=0;i<allPage;i++){
            printStatuses.add(new MenuBean(i,getString(R.string.no)+i+getString(R.string.page),0));
        }
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or non-integer text counts as 0.
                int n=0;
                if (MyUtil.isInteger(s.toString())){
                    n=Integer.valueOf(s.toString());
                }
                nowNumList.clear();
                // Builds one entry per data row on the current page. It stops once the
                // selectNumList index pageSize*page+i passes the last one (size-2). Example: 250
                // rows (249 data rows) on page 2 gives 49 entries.
                for (int i=0;i<pageSize;i++){
                    if (pageSize*page+i>excelList.size()-2){
                        break;
                    }
                    nowNumList.add(n);
                }
                if (excelList!=null&&excelList.size()>0){
                    // Sets every data row in the whole list to n, not only the rows on this page.
                    selectNumList.clear();
                    for (int i=1;i<excelList.size();i++){
                        selectNumList.add(n);
                    }
                    // The table only receives the current page's quantities.
                    mLockTableView.setmSelectNumDatas(nowNumList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bottomPageDialog =new BottomMenuDialog(this, printStatuses);
        bottomPageDialog.setOnClickItemListener(new BottomMenuDialog.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // The dialog position is used directly as the 0-based page number.
                page=position;
                getData();
            }
        });
        // Bound to nowList, which initData has already started with the header row.
        mLockTableView=new LockTableView(this,contentView,nowList);
        progressDialog.show();
        // The table is configured and init() is called on an io thread via subscribeOn. The
        // observer runs on the main thread, where the table is shown and the first page is loaded.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                mLockTableView
                        .setLockFristColumn(false) //是否锁定第一列
                        .setLockFristRow(true) //是否锁定第一行
                        .setSelectNumColumn(activityType==1) //是否选多少字段
                        .setSetCheck(false)//是否点击整行时勾选checkBox
                        .setMaxColumnWidth(500) //列最大宽度
                        .setMinColumnWidth(50) //列最小宽度
                        .setMinRowHeight(10)   //行字段高度最小值
                        .setMaxRowHeight(50)  //行字段高度最大值
                        .setTextViewSize(15) //单位sp
                        .setFristRowBackGroudColor(R.color.b1)//表头背景色
                        .setTableHeadTextColor(R.color.text1) //表头字段字体颜色
                        .setTableContentTextColor(R.color.text2) //单元格字体颜色
                        .setCellPadding(3)
                        .setNullableString("")
                        .setmOnSelectNumClickListenter(new LockTableView.OnSelectNumClickListenter() {
                            @Override
                            public void onEdit(int position, int n) {

                            }
                        })

                        .setTableViewListener(new LockTableView.OnTableViewListener() {
                            @Override
                            public void onTableViewScrollChange(int x, int y) {
                            }
                        })
                        .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                            @Override
                            public void onLeft(HorizontalScrollView view) {
                            }

                            @Override
                            public void onRight(HorizontalScrollView view) {
                            }
                        })
                        .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                            @Override
                            public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas) {
                                Log.e("onRefresh", Thread.currentThread().toString());
                            }

                            @Override
                            public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas) {
                                Log.e("onLoadMore", Thread.currentThread().toString());
                            }
                        })
                        .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                            @Override
                            public void onItemClick(View item, int position) {
                            }
                        })
                        .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                            @Override
                            public void onRefresh(final XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {

                            }

                            @Override
                            public void onLoadMore(final XRecyclerView mXRecyclerView, final ArrayList<ArrayList<String>> mTableDatas) {
                            }
                        })
                        .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                            @Override
                            public void onItemLongClick(View item, int position) {
                            }
                        })
                        .init();
                // onNext is emitted before the 500 ms sleep, so the table is shown and loaded
                // before onCompleted arrives.
                subscriber.onNext(true);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is usually already dismissed by onNext; isShowing avoids
                        // dismissing it twice.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean s) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Pull-to-refresh and load-more are turned off; paging is done only
                        // through the buttons and the page dialog.
                        mLockTableView.show();
                        mLockTableView.getTableScrollView().setRefreshProgressStyle(4);
                        mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
                        mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
                        getData();
                    }

                });
    }

    /**
     * Fills nowList and nowNumList for the current page. If there is no header row, it shows a
     * toast and leaves everything unchanged.
     */
    private void getData() {
        if (excelList!=null&&excelList.size()>0&&excelList.get(0)!=null&&excelList.get(0).size()>0){
            nowList.clear();
            nowList.add(excelList.get(0));
            // Before refilling, this writes the previous page's quantities back at offset
            // pageSize*oldPage. Clearing first would lose them.
            if(nowNumList!=null){
                for (int i=0;i<nowNumList.size();i++){
                    selectNumList.set(pageSize*oldPage+i,nowNumList.get(i));
                }
                nowNumList.clear();
            }
            // row 0 is the header, so the rows of a page start after it
            for (int i=pageSize*page+1;i<pageSize*(page+1)+1;i++){
                if (excelList.size()<=i){
                    break;
                }
                nowList.add(excelList.get(i));
                // Data row i pairs with quantity index i-1. Example: page 1 loads rows 101–200 and
                // quantities 100–199.
                nowNumList.add(selectNumList.get(i-1));
            }
            // Records which page nowNumList now belongs to, so the next write-back uses the right
            // offset.
            oldPage=page;
            // The page number is shown 0-based.
            tvPage.setText(page+"");
            mLockTableView.setTableDatas(nowList);
            mLockTableView.setmSelectNumDatas(nowNumList);
        }else {
            ToastUtils.shortToast(getString(R.string.execl_data_cannot_be_empty));
        }
    }

    @Override
    protected void initData() {
        intent=getIntent();
        // Both lists arrive as Serializable extras. selectNumList may be missing and is handled
        // below.
        excelList= (ArrayList<ArrayList<String>>) intent.getSerializableExtra("excelList");
        selectNumList= (ArrayList<Integer>) intent.getSerializableExtra("selectNumList");
        activityType=intent.getIntExtra("activityType",0);

        nowList=new ArrayList<>();
        nowNumList=new ArrayList<>();

        etStart.setText("1");
        if (activityType==1){
            llLong.setVisibility(View.GONE);
            llAllQty.setVisibility(View.VISIBLE);
            tvSubmit.setText("完成");
        }else {
            llLong.setVisibility(View.VISIBLE);
            llAllQty.setVisibility(View.GONE);
        }
        if (excelList!=null&&excelList.size()>0){
            // The end defaults to the last data row index, which is the number of data rows.
            etEnd.setText(""+(excelList.size()-1));
            // This is the ceiling of dataRows/pageSize. Example: 250 rows give 249 data rows, so 2
            // + 1 = 3 pages.
            allPage=(excelList.size()-1)/pageSize+(((excelList.size()-1)%pageSize)>0?1:0);
            nowList.add(excelList.get(0));
            // With no more than 100 rows in total, the paging bar is hidden.
            if (excelList.size()<=pageSize){
                llPage.setVisibility(View.GONE);
                page=0;
            }else {
                llPage.setVisibility(View.VISIBLE);
            }

            // A missing or empty quantity list becomes zeros, one per data row. This keeps index
            // i-1 valid in getData.
            if(selectNumList==null||selectNumList.size()==0){
                selectNumList=new ArrayList<>();
                for (int i=1;i<excelList.size();i++){
                    selectNumList.add(0);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The up/home button closes the screen without setting a result.
            case android.R.id.home:
                finish();
                return true;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Previous, next, page-picker, submit, and the plus/minus buttons for the quantity box.
     */
    @OnClick({R.id.tv_submit,R.id.tv_top,R.id.tv_page,R.id.tv_down,R.id.tv_add,R.id.tv_cut})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_top:
                // Pages stay within 0..allPage-1; moving past either end shows a toast instead.
                if (page!=0){
                    page--;
                    getData();
                }else {
                    ToastUtils.shortToast(getString(R.string.already_page_0));
                }
                break;
            case R.id.tv_down:
                if (page<allPage-1){
                    page++;
                    getData();
                }else {
                    ToastUtils.shortToast(getString(R.string.the_last_page));
                }
                break;
            case R.id.tv_page:
                bottomPageDialog.show();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_add:
                int n=0;
                if (MyUtil.isInteger(etNum.getText().toString())){
                    // Plus adds 1 to the number in the box, e.g. "3" becomes "4". Non-integer text
                    // becomes 0.
                    n=Integer.valueOf(etNum.getText().toString())+1;
                }
                // setText fires the TextWatcher, which applies the new number to every data row.
                etNum.setText(""+n);
                break;
            case R.id.tv_cut:
                int n1=0;
                if (MyUtil.isInteger(etNum.getText().toString())){
                    n1=Integer.valueOf(etNum.getText().toString())-1;
                    // Minus never goes below 0, e.g. "0" stays "0".
                    if (n1<0){
                        n1=0;
                    }
                }
                etNum.setText(""+n1);
                break;
        }
    }

    /**
     * Finishes with RESULT_OK. Mode 0 returns "excelList" as the header plus the chosen rows. Mode
     * 1 returns "selectNumList". Any other mode returns an Intent with no extras.
     */
    public void submit(){
        Intent mIntent=new Intent();
        if (activityType==0){
            // If a field does not hold an integer, the defaults cover all data rows (1 to the last
            // index).
            int start=1,end=excelList.size()-1;
            if (MyUtil.isInteger(etStart.getText().toString())){
                start=Integer.valueOf(etStart.getText().toString());
            }
            if (MyUtil.isInteger(etEnd.getText().toString())){
                end=Integer.valueOf(etEnd.getText().toString());
            }
            // Checks run in this order and the first one that fails shows a toast and returns
            // without finishing.
            if (start>excelList.size()-1){
                ToastUtils.shortToast(getString(R.string.start_greater_than_Execl));
                return;
            }
            if (end>excelList.size()-1){
                ToastUtils.shortToast(getString(R.string.end_greater_than_Execl));
                return;
            }
            if (start<1){
                ToastUtils.shortToast(getString(R.string.start_greater_than_0));
                return;
            }
            if (end<start){
                ToastUtils.shortToast(getString(R.string.end_greater_than_start));
                return;
            }
            // Example: with 250 rows, start 10 and end 20 give the header plus rows 10–20, 12 rows
            // in all.
            ArrayList<ArrayList<String>> temList=new ArrayList<>();
            temList.add(excelList.get(0));
            for (int i=0;i<excelList.size();i++){
                if (i>=start&&i<=end){
                    temList.add(excelList.get(i));
                }
            }
            mIntent.putExtra("excelList",temList);
        }else if (activityType==1){
            // Flushes the visible page's quantities just as getData does, so edits on the last
            // page viewed are included.
            if(nowNumList!=null){
                for (int i=0;i<nowNumList.size();i++){
                    selectNumList.set(pageSize*oldPage+i,nowNumList.get(i));
                }
            }
            mIntent.putExtra("selectNumList",selectNumList);
        }
        setResult(RESULT_OK,mIntent);
        finish();
    }
}
