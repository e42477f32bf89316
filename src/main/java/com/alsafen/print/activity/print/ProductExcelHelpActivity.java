/*
 * Help screen for importing products from a spreadsheet. It shows a sample image chosen by the
 * persisted language id and opens a video help page. onResume sets the thumbnail each time the
 * screen returns, and tapping it decodes the matching drawable into a full-size ImageDialog, so
 * the two language mappings must stay in step.
 */
package com.alsafen.print.activity.print;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alsafen.print.R;
import com.alsafen.print.databinding.ActivityProductExeclHelpBinding;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.utils.LocaleManager;
import com.solnevo.printedit.activity.HelpDetailActivity;
import com.solnevo.printedit.bean.HelpBean;
import com.solnevo.printedit.dialog.ImageDialog;

public class ProductExcelHelpActivity extends BaseBindingActivity<ActivityProductExeclHelpBinding, NoneModel> {

    @Override
    protected NoneModel bindingModel() {
        return new NoneModel(this);
    }

    @Override
    protected ActivityProductExeclHelpBinding bindingInflate() {
        return ActivityProductExeclHelpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        binding.ivDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses the sample drawable: id 2 gives the _en image, ids 3 and 4 give the _hk
                // image, and every other id, including any unknown one, falls back to the _zh
                // image.
                int languageId = LocaleManager.INSTANCE.getPersistedLanguageId(true);
                int drawable = R.drawable.image_product_excel_zh;
                if (languageId == 2) {
                    drawable = R.drawable.image_product_excel_en;
                } else if (languageId == 3 || languageId == 4) {
                    drawable = R.drawable.image_product_excel_hk;
                }
                // Decodes a new bitmap on the main thread on every tap, and passes an empty title
                // to the dialog.
                ImageDialog imageDialog = new ImageDialog(context, "", BitmapFactory.decodeResource(context.getResources(), drawable));
                imageDialog.show();
            }
        });

        binding.llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Packs an embed URL, a page URL and a title into a HelpBean and hands it to
                // HelpDetailActivity under the "data" extra.
                HelpBean helpBean = new HelpBean();
                helpBean.setEmbedURL("https://player.bilibili.com/player.html?bvid=BV11S411P7Sf");
                helpBean.setUrl("https://www.bilibili.com/video/BV11S411P7Sf/");
                helpBean.setTitle("表格导入批量打印");
                Intent intent = new Intent(context, HelpDetailActivity.class);
                intent.putExtra("data", helpBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the click handler's language mapping, so the thumbnail also follows a language
        // change made while this screen was in the background.
        int languageId = LocaleManager.INSTANCE.getPersistedLanguageId(true);
        if (languageId == 2) {
            binding.ivDemo.setImageResource(R.drawable.image_product_excel_en);
        } else if (languageId == 3 || languageId == 4) {
            binding.ivDemo.setImageResource(R.drawable.image_product_excel_hk);
        } else {
            binding.ivDemo.setImageResource(R.drawable.image_product_excel_zh);
        }

    }
}
