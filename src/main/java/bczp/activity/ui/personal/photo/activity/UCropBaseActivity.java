/*
 * Reuses the square-crop page but takes the source path, aspect ratio and output size from a
 * CropPicBean passed in the intent. It returns the saved file as a file URI under UCrop's output
 * key.
 */
package bczp.activity.ui.personal.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import bczp.activity.ui.personal.photo.bean.CropPicBean;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Crops a photo to the CropPicBean's aspect ratio (centred) and output size; 确定 returns the JPEG
 * as UCrop's output URI (UCrop.getOutput) with RESULT_OK. Reading, page and saving as in
 * {@link AppCropPictureActivity}.
 */
public class UCropBaseActivity extends AppCropPictureActivity {
    public static final String ARGUMENT_CLASS_CROP = "crop_pic_bean";

    private CropPicBean mBean;

    public static void show(Fragment fragment, int requestCode, CropPicBean bean) {
        Intent intent = new Intent(fragment.getContext(), UCropBaseActivity.class);
        intent.putExtra(ARGUMENT_CLASS_CROP, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        // The bean must be read before the parent's initView, because that method at once calls
        // getSourcePath, which reads mBean.
        mBean = (CropPicBean) getIntent().getSerializableExtra(ARGUMENT_CLASS_CROP);
        super.initView();
    }

    @Override
    protected String getSourcePath() {
        return mBean.getSourceUri();
    }

    @Override
    protected Bitmap crop(Bitmap source) {
        int width = source.getWidth();
        // Starts from the full width and derives the height from RatioX:RatioY; if that is taller
        // than the image, the full height is used and the width derived instead. Example: 1000 x
        // 800 at 1:1 gives height 1000 > 800, so height 800, width 800, offsets 100 and 0. Both
        // ratio values must be non-zero or the integer division throws.
        int height = width * mBean.getRatioY() / mBean.getRatioX();
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * mBean.getRatioX() / mBean.getRatioY();
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        // The centred cut is then scaled to exactly CroppedWidth x CroppedHeight, which must both
        // be positive.
        return Bitmap.createScaledBitmap(cropped, mBean.getCroppedWidth(), mBean.getCroppedHeight(), true);
    }

    @Override
    protected String getCachePrefix() {
        return "ucrop_";
    }

    @Override
    protected Intent getResult(File out) {
        return new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(out));
    }
}
