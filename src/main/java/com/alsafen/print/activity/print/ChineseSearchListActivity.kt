/*
 * Runs a term search against a network endpoint, lists the returned groups in a RecyclerView,
 * plays audio on request and hands a two-row field table back to the calling screen. A search
 * starts from the Enter key, the search row or a tapped text item; each one stores the query in
 * `where` and calls getChineseSearch, which rebuilds `datas` in place and refreshes the adapter.
 * tvAdd returns the table at once, while tvStyle first opens MainTemplateActivity and returns the
 * table together with the chosen ticketStyle when that screen reports success. The MediaPlayer is
 * created in initData and released in onDestroy.
 */
package com.alsafen.print.activity.print

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsafen.print.R
import com.alsafen.print.adapter.ChineseSearchAdapter
import com.alsafen.print.databinding.ActivityChineseSearchBinding
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.model.EmptyModel
import com.solnevo.base.net.BaseObserver
import com.solnevo.base.net.NetworkApi
import com.solnevo.base.net.ResultException
import com.solnevo.print.Util.MyUtil as KeybordUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.activity.MainTemplateActivity
import com.solnevo.printedit.api.PrintNetWorkApi
import com.solnevo.printedit.bean.CheckBean
import com.solnevo.printedit.bean.ChineseSearch1Bean
import com.solnevo.printedit.bean.ChineseSearch2Bean
import java.io.IOException
import java.util.ArrayList

class ChineseSearchListActivity : BaseKTActivity<EmptyModel, ActivityChineseSearchBinding>() {

    /**
     * Created in initData. It is reset after playback ends or fails, so a later setDataSource call
     * finds it idle.
     */
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * The adapter holds this same list object, so results are cleared and refilled in place rather
     * than reassigned.
     */
    val datas : MutableList<ChineseSearch1Bean> = ArrayList()
    private lateinit var mAdapter: ChineseSearchAdapter
    /**
     * Holds the current query. An empty value stops getChineseSearch before any request is made.
     */
    var where =""
    private  lateinit var  styleLauncher: ActivityResultLauncher<Intent>
    override fun getViewModelClass(): Class<EmptyModel>? {
        return EmptyModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chinese_search

    }

    override fun onDestroy() {
        // The player only exists once initData has run, so release is guarded.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // Resetting on completion puts the player back into the idle state that setDataSource
        // requires for the next tap.
        mediaPlayer.setOnCompletionListener { mp: MediaPlayer -> mp.reset() }
        mediaPlayer.setOnPreparedListener { mediaPlayer -> mediaPlayer.start() }
        // The Activity Result API requires the launcher to be registered before the activity is
        // started, which is why this happens during setup and not in the click handler.
        styleLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // 例如：从 Data 中获取额外数据
                if (data != null) {
                    // The cast allows null, so the caller may receive a null ticketStyle.
                    val ticketStyle = data.getSerializableExtra("ticketStyle") as SavePrintStyleBean?
                    intent=Intent()
                    intent.putExtra("dataList", getFieldList());
                    intent.putExtra("ticketStyle", ticketStyle);
                    setResult(Activity.RESULT_OK, intent);
                    finish()
                }

            }
        }
    }

    override fun initView() {
        super.initView()


            mAdapter = ChineseSearchAdapter(getMContext(), datas)
             mAdapter.setOnClickTextItemListener(object : ChineseSearchAdapter.OnClickTextItemListener {
                override fun onClickTextItem(text: String) {
                    // A tapped text becomes the new query, is shown in the input field and is
                    // searched at once.
                    binding.etSel.setText(text)
                    where=text
                    getChineseSearch()

                }
            })
        mAdapter.setOnClickToneItemListener(object :ChineseSearchAdapter.OnClickToneItemListener{
            override fun onClick(
                text: String
            ) {
                // A tap made while audio is playing is ignored instead of interrupting playback.
                if (!mediaPlayer.isPlaying) {
                    try {
                        mediaPlayer.setDataSource(text)
                        mediaPlayer.prepare()
                    } catch (e: IOException) {
                        // Resetting after a failed load lets the next tap try a new source.
                        mediaPlayer.reset()
                    }
                }
            }

        })
        binding.etSel.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, i: Int, keyEvent: KeyEvent?): Boolean {
                if (i == KeyEvent.KEYCODE_ENTER) {
                    where=binding.etSel.text.toString()
                    getChineseSearch()
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false
            }
        })


        binding.rvChinese.layoutManager =  LinearLayoutManager(getMContext())
        binding.rvChinese.adapter =  mAdapter

        binding.llSel.setOnClickListener({view ->
            where=binding.etSel.text.toString()
            getChineseSearch()
            KeybordUtil.closeKeybord(this)
        })


        binding.tvAdd.setOnClickListener({view->
            val intent=Intent()
            intent.putExtra("dataList", getFieldList());
            setResult(Activity.RESULT_OK, intent);
            finish()
        })
        // The result from MainTemplateActivity comes back through styleLauncher, which finishes
        // this screen only on RESULT_OK with non-null data.
        binding.tvStyle.setOnClickListener({view->
            var intent = Intent(getMContext(), MainTemplateActivity::class.java)
            intent.putExtra("activityType",3)
            styleLauncher.launch(intent)


        })

    }



    fun getChineseSearch(){
        if(where.isEmpty()){
            ToastUtils.shortToast(getResources().getString(com.solnevo.print.R.string.please_enter_content))
            return
        }
        PrintNetWorkApi.PrintNetWork
            .getChineseSearch(where)
            .compose(NetworkApi.applySchedulers(object : BaseObserver<ArrayList<ChineseSearch1Bean>>() {
            // Each attr gets a fresh list of unchecked CheckBeans. For a pinyin attr with values
            // [a, b, c], b moves to tonePY and the values become [a, c], which gives two checks.
            override fun onSuccess(datas: ArrayList<ChineseSearch1Bean>) {
                this@ChineseSearchListActivity.datas.clear()
                this@ChineseSearchListActivity.datas.addAll(datas)
                for (i in 0 until this@ChineseSearchListActivity.datas.size){
                    var size=this@ChineseSearchListActivity.datas[i].attrs.size
                    for (j in 0 until size) {
                        val chineseSearch2Bean:  ChineseSearch2Bean =  this@ChineseSearchListActivity.datas[i].attrs[j]
                        var chineseSearch2Bean2 : MutableList<CheckBean> = ArrayList()
                        if(chineseSearch2Bean.getKey().equals("pinyin")&&chineseSearch2Bean.getValue().size>1){
                            chineseSearch2Bean.setTonePY(chineseSearch2Bean.getValue().get(1))
                            chineseSearch2Bean.getValue().removeAt(1)
                        }
                        for (k in 0 until chineseSearch2Bean.getValue().size) {
                            chineseSearch2Bean2.add( CheckBean( false,chineseSearch2Bean.getValue().get(k)))
                        }
                        this@ChineseSearchListActivity.datas[i].attrs[j].checks=chineseSearch2Bean2
                    }
                }
                mAdapter.notifyDataSetChanged()

            }

            // On failure the list is emptied, so results from an earlier search are not left on
            // screen.
            override fun onFailure(e: ResultException) {
                this@ChineseSearchListActivity.datas.clear()
                mAdapter.notifyDataSetChanged()
            }



        }))
    }

    //[["字段1","字段2","字段3"],["第一个值","第二个值","第三个值"]]
    private fun getFieldList(): ArrayList<ArrayList<String>>
    {
        // Row one holds headers and row two holds values, one pair per check of every attr,
        // whether or not it is checked. An "image" attr with two checks gives 图片1 and 图片2, while
        // an attr labelled L with values x and y gives headers L1 and L2 with values x and y.
        var arrayList =  ArrayList<ArrayList<String>>()

        val arrayList1:  ArrayList<String> = ArrayList()
        val arrayList2: ArrayList<String> = ArrayList()
        for (i in 0 until datas.size){
            for (j in 0 until  datas[i].attrs.size){
                var chineseSearch2Bean:ChineseSearch2Bean =  datas[i].attrs[j]
                for (k in 0 until chineseSearch2Bean.checks.size) {
                    val checkBean: CheckBean?=chineseSearch2Bean.checks[k]
                    if( chineseSearch2Bean.key.equals("image")){
                        arrayList1.add("图片${k+1}")
                    }else{
                        arrayList1.add("${chineseSearch2Bean.label}${k+1}")
                    }
                    arrayList2.add(checkBean!!.value)
                }
            }
        }
        // When nothing was collected, an empty outer list is returned instead of two empty rows.
        if(arrayList1.size>0 ){
            arrayList.add(arrayList1)
            arrayList.add(arrayList2)
        }

        return arrayList
    }


}
