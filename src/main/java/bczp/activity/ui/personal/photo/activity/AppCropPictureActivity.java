/*
 * Shows a photo read from a file path, cuts it to a square and saves the square as a JPEG in the
 * app cache. The file's path goes back to the fragment that started the page. The source bitmap is
 * decoded once in initView and kept in mSource for the confirm click. getSourcePath, crop(Bitmap),
 * getCachePrefix and getResult are the steps a subclass replaces to change where the photo comes
 * from, how it is cut, how the cache file is named and how the result is returned.
 */
package bczp.activity.ui.personal.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bczp.activity.R;

import cn.cytaria.framework.base.BaseActivity;
import cn.cytaria.framework.utils.AppToastHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a picked photo to the centred square of an avatar. 确定 writes the crop as a JPEG in the
 * cache and returns its path as "crop_path" with RESULT_OK; back returns nothing.
 */
public class AppCropPictureActivity extends BaseActivity {
    /**
     * Intent key for the source file path; it is read back with getStringExtra, so the value must
     * be a String.
     */
    public static final String ARGUMENT_STRING_PATH = "picture_path";
    public static final String RESULT_STRING_CROP_PATH = "crop_path";

    /**
     * Decoded source image, set in initView and read by the confirm click, which is only wired up
     * after decoding succeeded.
     */
    private Bitmap mSource;

    /**
     * Started for result from a fragment, so onActivityResult arrives in that fragment with this
     * requestCode.
     */
    public static void show(Fragment fragment, int requestCode, String path) {
        Intent intent = new Intent(fragment.getContext(), AppCropPictureActivity.class);
        intent.putExtra(ARGUMENT_STRING_PATH, path);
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
        // The path is opened with FileInputStream, so it must be a file-system path, not a content
        // or file URI string.
        try (InputStream in = new BufferedInputStream(new FileInputStream(getSourcePath()))) {
            mSource = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            mSource = null;
        }
        // decodeStream returns null for data it can't decode, and the IOException branch also
        // leaves null, so both cases end here with a toast and the page closing.
        if (mSource == null) {
            AppToastHelper.error("图片读取失败，请重新选择照片！");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop_picture)).setImageBitmap(mSource);
        findViewById(R.id.tv_crop_confirm).setOnClickListener(v -> crop());
    }

    protected String getSourcePath() {
        return getIntent().getStringExtra(ARGUMENT_STRING_PATH);
    }

    /** The centred square; {@link UCropBaseActivity} crops to its own ratio and size. */
    protected Bitmap crop(Bitmap source) {
        // Example: a 4000 x 3000 photo gives size 3000, left offset (4000 - 3000) / 2 = 500 and
        // top offset 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
    }

    protected String getCachePrefix() {
        return "crop_";
    }

    protected Intent getResult(File out) {
        return new Intent().putExtra(RESULT_STRING_CROP_PATH, out.getAbsolutePath());
    }

    private void crop() {
        Bitmap cropped = crop(mSource);
        // The timestamp gives each save its own file name in the cache directory.
        File out = new File(getCacheDir(), getCachePrefix() + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            // If the write fails, no result is set and the page stays open, so confirm can be
            // pressed again.
            AppToastHelper.error("图片保存失败");
            return;
        }
        setResult(RESULT_OK, getResult(out));
        finish();
    }
}
