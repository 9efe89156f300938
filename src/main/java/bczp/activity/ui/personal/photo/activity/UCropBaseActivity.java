package bczp.activity.ui.personal.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;
import bczp.activity.ui.personal.photo.bean.CropPicBean;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.utils.AppToastHelper;

import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a photo to the CropPicBean's aspect ratio (centred) and output size; 确定 returns the JPEG
 * as UCrop's output URI (UCrop.getOutput) with RESULT_OK.
 */
public class UCropBaseActivity extends BaseActivity {
    public static final String ARGUMENT_CLASS_CROP = "crop_pic_bean";

    private Bitmap mSource;
    private CropPicBean mBean;

    public static void show(Fragment fragment, int requestCode, CropPicBean bean) {
        Intent intent = new Intent(fragment.getContext(), UCropBaseActivity.class);
        intent.putExtra(ARGUMENT_CLASS_CROP, bean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_crop_picture_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText(getTitle());
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mBean = (CropPicBean) getIntent().getSerializableExtra(ARGUMENT_CLASS_CROP);
        try (InputStream in = new BufferedInputStream(new FileInputStream(mBean.getSourceUri()))) {
            mSource = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            mSource = null;
        }
        if (mSource == null) {
            AppToastHelper.error("图片读取失败，请重新选择照片！");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop_picture)).setImageBitmap(mSource);
        findViewById(R.id.tv_crop_confirm).setOnClickListener(v -> crop());
    }

    private void crop() {
        int width = mSource.getWidth();
        int height = width * mBean.getRatioY() / mBean.getRatioX();
        if (height > mSource.getHeight()) {
            height = mSource.getHeight();
            width = height * mBean.getRatioX() / mBean.getRatioY();
        }
        Bitmap cropped = Bitmap.createBitmap(mSource, (mSource.getWidth() - width) / 2, (mSource.getHeight() - height) / 2, width, height);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, mBean.getCroppedWidth(), mBean.getCroppedHeight(), true);
        File out = new File(getCacheDir(), "ucrop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            AppToastHelper.error("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(out)));
        finish();
    }
}
