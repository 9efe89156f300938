// Stand-in for EasyPhotos (not served): picks photos through the system's picker (ACTION_GET_CONTENT) or takes one
// through the camera app (ACTION_IMAGE_CAPTURE), from a headless fragment; picked images are copied to the cache
// so each Photo has a file path.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Launches the system image picker or the camera app from a headless ResultFragment, added to the
 * caller's fragment manager, and turns the result into Photo objects: the camera's output file, or
 * each picked URI (at most count of them), copied into the cache unless it is already a file URI.
 * An empty result reports onCancel. start(int) sends both outcomes to the caller's
 * onActivityResult instead of to a callback. A caller that is neither a Fragment nor a
 * FragmentActivity gets onCancel at once.
 */
public class AlbumBuilder {

    private static final String TAG = "EasyPhotosResultFragment";
    private static final int REQUEST_CODE = 0x3E8;

    private final Activity activity;
    private final Fragment fragment;
    private final boolean camera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private int count = 1;
    private File cameraFile;
    private SelectCallback callback;

    public AlbumBuilder(Activity activity, Fragment fragment, boolean camera, ImageEngine imageEngine) {
        this.activity = activity;
        this.fragment = fragment;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    /** The most photos that may be picked. */
    public AlbumBuilder setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    /**
     * Ignored in this stub, which shows no album screen of its own and so has no puzzle menu.
     */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    /**
     * Ignored in this stub for the same reason: no album screen, so no clean menu.
     */
    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    public void start(SelectCallback callback) {
        this.callback = callback;
        launch();
    }

    /**
     * Hands the outcome to the caller's onActivityResult(requestCode, ...): RESULT_OK with the photos under
     * EasyPhotos.RESULT_PHOTOS, or RESULT_CANCELED.
     */
    public void start(final int requestCode) {
        this.callback = new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                deliver(requestCode, Activity.RESULT_OK, new Intent()
                        .putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos)
                        .putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, isOriginal));
            }

            @Override
            public void onCancel() {
                deliver(requestCode, Activity.RESULT_CANCELED, null);
            }
        };
        launch();
    }

    private void deliver(int requestCode, int resultCode, Intent data) {
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void launch() {
        FragmentManager manager;
        if (fragment != null) {
            manager = fragment.getChildFragmentManager();
        } else if (activity instanceof FragmentActivity) {
            manager = ((FragmentActivity) activity).getSupportFragmentManager();
        } else {
            callback.onCancel();
            return;
        }
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.builder = this;
        manager.beginTransaction().add(resultFragment, TAG).commitNowAllowingStateLoss();
        try {
            resultFragment.startActivityForResult(newIntent(resultFragment.requireContext()), REQUEST_CODE);
        } catch (ActivityNotFoundException | IOException e) {
            resultFragment.finish();
            callback.onCancel();
        }
    }

    private Intent newIntent(Context context) throws IOException {
        if (camera) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getCacheDir();
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output;
            try {
                output = FileProvider.getUriForFile(context, fileProviderAuthority, cameraFile);
            } catch (RuntimeException e) {
                output = Uri.fromFile(cameraFile);
            }
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
    }

    void onResult(Context context, int resultCode, Intent data) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            if (camera) {
                if (cameraFile != null && cameraFile.length() > 0) {
                    photos.add(new Photo(cameraFile.getName(), Uri.fromFile(cameraFile), cameraFile.getPath(),
                            cameraFile.length(), "image/jpeg"));
                }
            } else if (data != null) {
                for (Uri uri : pickedUris(data)) {
                    Photo photo = copyToCache(context, uri);
                    if (photo != null) {
                        photos.add(photo);
                    }
                }
            }
        }
        if (photos.isEmpty()) {
            callback.onCancel();
        } else {
            // isOriginal is always false here, because this stub offers no original-size choice.
            callback.onResult(photos, false);
        }
    }

    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && uris.size() < count; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private static Photo copyToCache(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.exists() ? new Photo(file.getName(), uri, file.getPath(), file.length(), "image/*") : null;
        }
        String type = context.getContentResolver().getType(uri);
        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return new Photo(file.getName(), uri, file.getPath(), file.length(), type == null ? "image/*" : type);
    }

    /** Receives the picker's or camera's result and hands it to the builder. */
    public static class ResultFragment extends Fragment {

        AlbumBuilder builder;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && builder != null) {
                Context context = requireContext();
                AlbumBuilder current = builder;
                finish();
                current.onResult(context, resultCode, data);
            }
        }

        void finish() {
            builder = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
