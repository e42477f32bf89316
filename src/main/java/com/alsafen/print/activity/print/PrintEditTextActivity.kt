/*
 * Lets the user build a block of text, by typing or by dictating through the record button, and
 * returns it to the calling screen as an activity result under the "text" extra. It returns a
 * result only when the field is not empty; otherwise a toast asks for content and the screen stays
 * open.
 */
package com.alsafen.print.activity.print

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alsafen.print.R
import com.alsafen.print.databinding.ActivityPrintEdittextBinding
import com.alsafen.view.AudioRecordButton
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.model.EmptyModel
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.R as PrintEditR
import com.solnevo.progress.ProgressDialog

class PrintEditTextActivity : BaseKTActivity<EmptyModel, ActivityPrintEdittextBinding>() {

    private var progressDialog: ProgressDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_print_edittext
    }

    override fun getViewModelClass(): Class<EmptyModel> {
        return EmptyModel::class.java
    }

    override fun initData() {
        super.initData()
        progressDialog = ProgressDialog(this)
    }

    override fun initView() {
        super.initView()
        binding.rlSar.visibility = View.VISIBLE
        binding.btSar.setAudioFinishRecorderListener(object : AudioRecordButton.AudioFinishRecorderListener {
            override fun onReturn(asrReturn: String?) {
                var string = binding.etContext.text.toString();
                // A null or empty recognition result is ignored, so a failed or silent recording
                // leaves the field unchanged.
                if (!asrReturn.isNullOrEmpty()) {
                    // Each dictated piece goes on its own line: with "abc" already typed and "def"
                    // recognised, "\ndef" is appended, giving "abc\ndef"; an empty field just gets
                    // "def".
                    if (string.isNotEmpty()) {
                        string = "\n" + asrReturn
                    } else {
                        string = asrReturn
                    }
                    binding.etContext.append(string)
                }
            }

            override fun onStart() {

            }

            override fun onFinished() {}

            override fun onCancel() {}
        })
        binding.layoutTitle.setOnViewRightClick {
            var string = binding.etContext.text.toString();
            // When the field is empty, no result is set and finish is not called; leaving by back
            // press then gives the caller the default RESULT_CANCELED with no data.
            if (string.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra("text", string)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastUtils.shortToast(getString(PrintEditR.string.please_enter_content))
            }
        }
    }
}
