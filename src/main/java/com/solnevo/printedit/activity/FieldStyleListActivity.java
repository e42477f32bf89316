/*
 * Shows one MainStyleFragment, added into fl_groom, and sets the title from the "activityType"
 * extra. Type 3 and type 2 each get their own title, and any other value keeps the layout's title.
 * The fragment receives the same type.
 */
package com.solnevo.printedit.activity;

import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.NoneModel;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.ActivityFieldStyleBinding;
import com.solnevo.printedit.fragment.MainStyleFragment;

/**
 * 字段样式列表
 */
public class FieldStyleListActivity extends BaseBindingActivity<ActivityFieldStyleBinding, NoneModel> {
    /**
     * Filled in initData from the intent. If initView ran before that, it would see the default 0,
     * set no title and pass 0 to the fragment.
     */
    private int activityType;

    @Override
    protected ActivityFieldStyleBinding bindingInflate() {
        return ActivityFieldStyleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected NoneModel bindingModel() {
        return null;
    }

    @Override
    protected void initView() {
        if (activityType == 3) {
            binding.layoutTitle.setCenterTitle(getString(R.string.chinese_style));
        } else if (activityType == 2) {
            binding.layoutTitle.setCenterTitle(getString(R.string.product_style));
        }
        MainStyleFragment fragment = new MainStyleFragment();
        fragment.setActivityType(activityType);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_groom, fragment)
                .commit();
    }

    @Override
    protected void initData() {
        activityType = getIntent().getIntExtra("activityType", 0);
    }
}
