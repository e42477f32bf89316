/*
 * Shows an about screen: the version text and contact number, web pages opened in MyWebActivity, a
 * dialer shortcut, a copied support email, a support image dialog and an account deletion entry.
 * initView fills the labels, shows the call row only when the device can resolve a dial intent,
 * and wires every click listener. observeData links the view model's update flag to the update
 * label and then starts the update check. onResume shows or hides the account deletion row on
 * every return to the screen, based on the stored print user id.
 */
package com.alsafen.print.activity.main

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.alsafen.print.base.MyApplication
import com.alsafen.print.databinding.ActivityAboutBinding
import com.alsafen.print.model.AboutModel
import com.solnevo.base.activity.MyWebActivity
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.utils.ToastUtils
import com.solnevo.print.base.PrintPreferences
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.dialog.ImageDialog
import com.solnevo.printedit.dialog.UpdateDialog
import com.solnevo.printedit.util.CommonUtils
import com.solnevo.printedit.util.PrintAppUtil

class AboutActivity : BaseKTActivity<AboutModel, ActivityAboutBinding>() {
    override fun getLayoutId(): Int = com.alsafen.print.R.layout.activity_about
    override fun getViewModelClass(): Class<AboutModel> = AboutModel::class.java

    /**
     * Stored credentials are cleared only when AgreementActivity returns RESULT_OK with a
     * "cancelType" extra of 1. This clears the user number, the password and the application's
     * print user. Any other result code, missing data or the default of 0 leaves them unchanged.
     */
    private val agreementActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    val i: Int = data.getIntExtra("cancelType", 0)
                    if (i == 1) {
                        PrintPreferences.setUserNum("")
                        PrintPreferences.setUserPwd("")
                        PrintApplication.setPrintUser(null)
                    }
                }
            }
        }

    override fun initView() {
        super.initView()
        // Joins the version-number label and the app version name with two spaces.
        binding.tvVersion.text = "${getString(R.string.version_number)}  ${CommonUtils.getVersionName(mContext)}"
        binding.tvCall.text = MyApplication.getMyApplication().getCall()

        // The check uses a bare ACTION_DIAL intent with no phone number. The call row therefore
        // appears only when at least one activity handles dialing.
        if ( isIntentExisting(Intent.ACTION_DIAL)) {
            binding.llCall.visibility = View.VISIBLE
        } else {
            binding.llCall.visibility = View.GONE
        }

        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        if (PrintApplication.getPrintUserId() != 0) {
            binding.llAccountDeletion.visibility = View.VISIBLE
            // The divider copies the row's visibility, so both appear or disappear together in
            // either branch.
            binding.accountDeletionDivider.visibility = binding.llAccountDeletion.visibility

        } else {
            binding.llAccountDeletion.visibility = View.GONE
            binding.accountDeletionDivider.visibility = binding.llAccountDeletion.visibility
        }
    }

    override fun observeData() {
        // A value of null or false shows the "check for updates" text. Only true shows "updates
        // available".
        viewModel.isUpdateAvailable.observe(this) {
            binding.tvUpdata.text =
                if (it == true) getString(R.string.updates_available)
                else getString(R.string.check_for_updates)
        }

        // Initial check
        viewModel.checkForUpdate()
    }

    private fun setupClickListeners() {
        binding.llUpdata.setOnClickListener {
            // Tapping the row does nothing unless an update has been reported. The confirm handler
            // installs only when the view model also holds a non-null updateUrl.
            if (viewModel.isUpdateAvailable.value == true) {
                val url = PrintAppUtil.getAgreement("changelog")
                val updateDialog = UpdateDialog(this, url)
                updateDialog.setOnConfirmOnclickListener {
                    viewModel.updateUrl?.let { it1 ->
                        PrintAppUtil.updateApp(
                            this,
                            null,
                            it1
                        )
                    }
                }
                updateDialog.show()
            }
        }

        binding.llOfficicalWebsite.setOnClickListener {
            val intent = Intent(this, MyWebActivity::class.java)
            intent.putExtra("weburl", "https://www.vendor.example")
            startActivity(intent)
        }

        // Tapping the version text opens the same changelog page that the update dialog uses.
        binding.tvVersion.setOnClickListener {
            val intent = Intent(this, MyWebActivity::class.java)
            intent.putExtra("weburl", PrintAppUtil.getAgreement("changelog"))
            startActivity(intent)
        }

        binding.tvAgreement.setOnClickListener {
            val intent = Intent(this, MyWebActivity::class.java)
            intent.putExtra("weburl", PrintAppUtil.getAgreement("agreement"))
            startActivity(intent)
        }

        binding.tvAgreement1.setOnClickListener {
            val intent = Intent(this, MyWebActivity::class.java)
            intent.putExtra("weburl", PrintAppUtil.getAgreement("privacy"))
            startActivity(intent)
        }

        binding.llCall.setOnClickListener {
            val call = MyApplication.getMyApplication().getCall()
            // A null or empty number leaves the tap with no effect.
            if (!TextUtils.isEmpty(call)) {
                call?.let { it1 -> callPhone(it1) }
            }
        }

        binding.llEMail.setOnClickListener {
            copyToClipboard("service@vendor.example")
        }

        binding.llOnlineSupport.setOnClickListener {
            val imageDialog = ImageDialog(this,"https://downloads.vendor.example/images/kefu/wxwork.png",null)
            imageDialog.show()
        }

        binding.tvBeian.setOnClickListener{
            val beian = "https://beian.miit.gov.cn/#/home"
            startUrl(beian)

        }

        binding.llAccountDeletion.setOnClickListener{
            val i = Intent(this, AgreementActivity::class.java)
            agreementActivityResultLauncher.launch(i)
        }
    }

    /**
     * Returns true when PackageManager finds at least one default-category activity for an intent
     * with only the given action set.
     */
    private fun isIntentExisting(str: String): Boolean {
        val packageManager: PackageManager = packageManager
        val queryIntentActivities: MutableList<ResolveInfo> =
            packageManager.queryIntentActivities(
                Intent(str), PackageManager.MATCH_DEFAULT_ONLY
            )
        return queryIntentActivities.isNotEmpty()
    }

    private fun startUrl(url : String){
        // Any failure to start the view intent, for example when no app can open the link, is
        // caught. It is printed and reported with a toast instead of being thrown.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.shortToast("Could not open URL")
        }
    }

    private fun copyToClipboard(text: String) {
        val clipboard =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label. The success toast follows the clipboard write
        // unconditionally.
        val clip = ClipData.newPlainText(null, text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.shortToast(getString(R.string.copy_successfully))
    }

    private fun callPhone(phoneNum: String) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum")))
    }
}
