/*
 * Holds a Bitmap and shows it in the layout's image view. setImage always stores the bitmap but
 * only pushes it to the view once the binding exists, and initView shows whatever was stored
 * before, so setImage works before or after the view is built.
 */
package com.solnevo.printedit.fragment;

import android.graphics.Bitmap;

import com.solnevo.base.base.BaseBindingFragment;
import com.solnevo.base.base.NoneModel;
import com.solnevo.printedit.databinding.FragmentImageBinding;

public class ImageFragment extends BaseBindingFragment<FragmentImageBinding, NoneModel> {
    Bitmap image;

    @Override
    protected NoneModel bindingModel() {
        return new NoneModel();
    }

    @Override
    protected FragmentImageBinding bindingInflate() {
        return FragmentImageBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initData() {
    }

    public void setImage(Bitmap image) {
        this.image = image;
        if (binding != null && binding.ivImage != null) {
            binding.ivImage.setImageBitmap(image);
        }
    }

    public Bitmap getImage() {
        return image;
    }

    @Override
    protected void initView() {
        binding.ivImage.setImageBitmap(image);
    }
}
