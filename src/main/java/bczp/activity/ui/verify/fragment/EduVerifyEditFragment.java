/*
 * Shows and edits one education-verification record passed in through the fragment arguments, and
 * lets the user submit it with a cropped, compressed photo of the certificate. initArguments
 * copies the record into the text views and, unless the record's show state matches the fixed
 * string it checks, wires each row to a picker dialog or a picker activity. Picker results come
 * back through onActivityResult, which writes each value into both its text view and mVerify, so
 * the submit button validates and sends the same object the user sees. The photo path runs album,
 * then UCrop, then Luban, and ends in mFrontCardPath. Any change on the view model's edit-state
 * LiveData closes the host activity.
 */
package bczp.activity.ui.verify.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import bczp.activity.AppConfig;
import bczp.activity.R;
import bczp.activity.ui.im.bean.IMGlideEngine;
import bczp.activity.ui.personal.photo.activity.UCropBaseActivity;
import bczp.activity.ui.personal.photo.bean.CropPicBean;
import bczp.activity.ui.personal.resume.activity.ResumeInfoSchoolActivity;
import bczp.activity.ui.personal.resume.activity.ResumeInfoSelectMajorActivity;
import bczp.activity.ui.verify.VerifyProductViewModel;
import bczp.activity.ui.verify.activity.EduVerifyEditActivity;
import bczp.activity.ui.verify.bean.EduVerificationInfo;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import cn.cytaria.framework.base.AppBlankSpaces;
import cn.cytaria.framework.base.AppBlankSpacesActivity;
import cn.cytaria.framework.base.BaseDetailFragment;
import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.base.ResumeInfoDataProvider;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppFileOperateHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;
import cn.cytaria.framework.utils.AppToastHelper;
import cn.cytaria.framework.utils.UIHelper;
import cn.cytaria.framework.widget.permission2.PermissionInterceptor;
import cn.cytaria.framework.widget.picker.AppWheelPickerDialog;
import cn.cytaria.framework.widget.picker.AppYMTimeWheelPickerDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.flyco.roundview.RoundLinearLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * The type argument ties mViewModel to VerifyProductViewModel, which provides addEduCard,
 * editEduCard and the edit-state LiveData used below.
 */
public class EduVerifyEditFragment extends BaseDetailFragment<VerifyProductViewModel> {
    @BindView(R.id.ll_edu)
    RelativeLayout mLLEdu;
    @BindView(R.id.tv_edu)
    TextView mTvEdu;
    @BindView(R.id.ll_school)
    RelativeLayout mLLSchool;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.ll_professional)
    RelativeLayout mLLProfessional;
    @BindView(R.id.tv_professional)
    TextView mTvProfessional;
    @BindView(R.id.ll_time)
    RelativeLayout mLLTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_edu_number)
    RelativeLayout mLLEduNumber;
    @BindView(R.id.tv_edu_number)
    TextView mTvEduNumber;
    @BindView(R.id.ll_action_card_front)
    ImageView mLLActionCardFront;
    @BindView(R.id.ll_action_add)
    RoundLinearLayout mLLActionAdd;
    /**
     * These request codes let onActivityResult tell which picker activity returned; each must
     * differ from the others and from the private crop code 5 declared further down.
     */
    public static int ARGUMENT_REQUEST_CODE_SCHOOL = 1;
    public static int ARGUMENT_REQUEST_CODE_EDU = 2;
    public static int ARGUMENT_REQUEST_CODE_PROFESSIONAL = 3;
    public static int ARGUMENT_REQUEST_CODE_EDU_NUMBER = 4;

    /**
     * The bundle must hold an EduVerificationInfo.EduVerify under
     * EduVerifyEditActivity.ARGUMENT_CLASS_EDUVERIFICATION, because initArguments reads its fields
     * without a null check.
     */
    public static EduVerifyEditFragment newInstance(Bundle bundle) {
        EduVerifyEditFragment workTimeFragment = new EduVerifyEditFragment();
        workTimeFragment.setArguments(bundle);
        return workTimeFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The certificate image opens the album picker here; for an approved record with an image
        // URL, initArguments sets a preview listener on this same view instead, and a view keeps
        // only the last listener set.
        mLLActionCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions
                        .with(getActivity())
                        .permission(Permission.Group.STORAGE)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The album opens only when every storage permission in the group
                                // is granted; a partial grant or a denial leaves the screen
                                // unchanged.
                                if (all) {
                                    EasyPhotos.createAlbum(mFragment, false, false, IMGlideEngine.getInstance())
                                            .setFileProviderAuthority(AppConfig.APP_FILE_PROVIDER)
                                            .setPuzzleMenu(false)
                                            .setCleanMenu(false)
                                            .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            // Only the first selected photo is used, and an empty
                                            // result or a cancel does nothing.
                                            if (!AppCollectionHelper.isEmpty(photos)) {
                                                Photo photo = photos.get(0);
                                                CropPicBean cropPicBean = new CropPicBean();
                                                cropPicBean.setSourceUri(photo.path);
                                                // The crop frame uses a 645:400 aspect, but the
                                                // output size is set to 645 by 450, so the two
                                                // heights differ by 50.
                                                cropPicBean.setRatioX(645);
                                                cropPicBean.setRatioY(400);
                                                cropPicBean.setCroppedWidth(645);
                                                cropPicBean.setCroppedHeight(450);
                                                UCropBaseActivity.show(mFragment, ARGUMENT_REQUEST_CODE_CROP_IMAGE, cropPicBean);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }
                        });
            }
        });
    }

    /**
     * Holds the record being edited; every picker callback and onActivityResult writes into it,
     * and the submit button reads it.
     */
    EduVerificationInfo.EduVerify mVerify;

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        mVerify = (EduVerificationInfo.EduVerify) arguments.getSerializable(EduVerifyEditActivity.ARGUMENT_CLASS_EDUVERIFICATION);
        // The stored education value is an id, so it is mapped to its display name through
        // ResumeInfoDataProvider before it is shown.
        mTvEdu.setText(ResumeInfoDataProvider.getEducationById(mVerify.getLearn()));
        mTvSchool.setText(mVerify.getSchool());
        mTvProfessional.setText(mVerify.getSpecialty());
        mTvTime.setText(mVerify.getGraduationtime());
        mTvEduNumber.setText(mVerify.getCertificateNo());
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(mVerify.getImgUrl())
                .centerCrop();
        // The 5 dp rounded corners are applied after CenterCrop, so the image is cropped to fill
        // the view before its corners are cut.
        requestBuilder
                .placeholder(R.drawable.ic_edu_card_placeholder)
                .transform(new CenterCrop(), new RoundedCornersTransformation(UIHelper.dpToPx(getContext(), 5), 0))
                .into(mLLActionCardFront);
        // For a record whose show state equals this fixed string, the submit button is hidden and
        // no row gets a click listener, so the screen can only be viewed; the only possible action
        // is a full-screen preview when an image URL exists.
        if ("审核通过".equals(mVerify.getShowState())) {
            mLLActionAdd.setVisibility(View.GONE);
            if(!AppTextHelper.isEmpty(mVerify.getImgUrl())){
                mLLActionCardFront.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview.getInstance()
                                .setContext(getActivity())
                                .setImage(mVerify.getImgUrl())
                                .setEnableDragClose(true)
                                .setShowCloseButton(true)
                                .start(); // 启动
                    }
                });
            }
        } else {
            //学历
            mLLEdu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppWheelPickerDialog appWheelPickerDialog=new AppWheelPickerDialog(getActivity());
                    // The current education id is passed as both id and name of the preselected
                    // item, so the wheel can preselect it.
                    appWheelPickerDialog.setDataInfo(new DataInfo(mVerify.getLearn(),mVerify.getLearn()));
                    appWheelPickerDialog.setDataInfos(ResumeInfoDataProvider.getResumeInfoEducations());
                    appWheelPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                        @Override
                        public void onDataInfoSelect(DataInfo dataInfo) {
                            // The id goes into the record for submission, while the label only
                            // shows the name.
                            mVerify.setLearn(dataInfo.getId());
                            mTvEdu.setText(dataInfo.getName());
                        }
                    });
                    appWheelPickerDialog.showCustom();
                }
            });
            //学校
            mLLSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResumeInfoSchoolActivity.show(mFragment, ARGUMENT_REQUEST_CODE_SCHOOL);
                }
            });
            //专业
            mLLProfessional.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResumeInfoSelectMajorActivity.show(mFragment, mVerify.getSpecialty(), ARGUMENT_REQUEST_CODE_PROFESSIONAL);
                }
            });
            //毕业时间
            mLLTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppYMTimeWheelPickerDialog appYMTimeWheelPickerDialog = new AppYMTimeWheelPickerDialog(getActivity());
                    // The minimum date string is left empty; the maximum is whatever
                    // AppTimeHelper.getReduceYearDate(-5) returns.
                    appYMTimeWheelPickerDialog.setMinDateString("");
                    appYMTimeWheelPickerDialog.setMaxDateString(AppTimeHelper.getReduceYearDate(-5));
                    // With no stored graduation time, the wheel starts at July of the current
                    // year, built as the current year followed by "/07".
                    if (AppTextHelper.isEmpty(mVerify.getGraduationtime())) {
                        appYMTimeWheelPickerDialog.setSelectDateString(AppTimeHelper.getNowYear() + "/07");
                    } else {
                        appYMTimeWheelPickerDialog.setSelectDateString(mVerify.getGraduationtime());
                    }
                    appYMTimeWheelPickerDialog.setOnTimeInfoSelectListener(new AppYMTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                        @Override
                        public void onTimeInfoSelect(String timeString) {
                            // The picked string is stored unchanged, so the record holds the same
                            // year/month format the dialog produces.
                            mVerify.setGraduationtime(timeString);
                            mTvTime.setText(timeString);
                        }
                    });
                    appYMTimeWheelPickerDialog.showCustom();
                }
            });
            mLLEduNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The certificate-number editor is marked not required and is prefilled from
                    // the label, not from mVerify; onActivityResult keeps the two in step.
                    AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                    appBlankSpaces.setBlankSpacesName("证书编号");
                    appBlankSpaces.setBlankSpacesRequire(false);
                    appBlankSpaces.setBlankSpacesValue(mTvEduNumber.getText().toString());
                    AppBlankSpacesActivity.show(mFragment, ARGUMENT_REQUEST_CODE_EDU_NUMBER, appBlankSpaces);
                }
            });
            mLLActionAdd.setVisibility(View.VISIBLE);
            mLLActionAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fields are checked in screen order, and only the first missing one is
                    // reported, because each failure returns before the next check.
                    if (AppTextHelper.isEmpty(mVerify.getLearn())) {
                        AppToastHelper.error("请选择学历");
                        return;
                    }
                    if (AppTextHelper.isEmpty(mVerify.getSchool())) {
                        AppToastHelper.error("请填写毕业学校");
                        return;
                    }
                    if (AppTextHelper.isEmpty(mVerify.getSpecialty())) {
                        AppToastHelper.error("请填写主修专业");
                        return;
                    }
                    if (AppTextHelper.isEmpty(mVerify.getGraduationtime())) {
                        AppToastHelper.error("请选择毕业时间");
                        return;
                    }
                    if (AppTextHelper.isEmpty(mVerify.getCertificateNo())) {
                        AppToastHelper.error("请选择证书编号");
                        return;
                    }
                    // A record with no id is new and must have a photo; the file-existence check
                    // stops a new record from being sent without one.
                    if (AppTextHelper.isEmpty(mVerify.getId())) {
                        if (!new File(mFrontCardPath).exists()) {
                            AppToastHelper.error("请上学历图片");
                            return;
                        }
                        mViewModel.addEduCard(mVerify, mFrontCardPath);
                    } else {
                        // An existing record is sent even when no new photo was picked, so
                        // mFrontCardPath may still be the empty string it starts with.
                        mViewModel.editEduCard(mVerify, mFrontCardPath);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The Boolean value is not read, so any emission, true or false, finishes the host
        // activity.
        mViewModel.getEditActionStateLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getActivity().finish();
            }
        });
    }

    /**
     * Set only by a successful Luban compression, and deleted in onDestroy.
     */
    String mFrontCardPath = "";
    private static final int ARGUMENT_REQUEST_CODE_CROP_IMAGE = 5;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns before any request code is checked, so data is read
        // only for RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == ARGUMENT_REQUEST_CODE_SCHOOL) {
            String strSchool = data.getStringExtra(ResumeInfoSchoolActivity.ARGUMENT_STRING_SCHOOL_NAME);
            mTvSchool.setText(strSchool);
            mVerify.setSchool(strSchool);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_PROFESSIONAL) {
            String strMajor = data.getStringExtra(ResumeInfoSelectMajorActivity.ARGUMENT_STRING_MAJOR_NAME);
            mTvProfessional.setText(strMajor);
            mVerify.setSpecialty(strMajor);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_EDU_NUMBER) {
            // The certificate number is read under the literal key "blank_spaces_value", which has
            // to match the key AppBlankSpacesActivity uses for its result.
            String strEduNumber = data.getStringExtra("blank_spaces_value");
            mTvEduNumber.setText(strEduNumber);
            mVerify.setCertificateNo(strEduNumber);
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_CROP_IMAGE) {
            // UCrop.getOutput returns the crop result URI from the intent, and a null URI skips
            // compression entirely.
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                Luban.with(getActivity())
                        .load(resultUri.getPath())                     //传人要压缩的图片
                        .ignoreBy(500)                                  //忽略不压缩图片的大小
                        .setRenameListener(new OnRenameListener() {
                            @Override
                            public String rename(String filePath) {
                                // The output name comes from the hash of the input path, so the
                                // same crop path always gives the same name; the hash can be
                                // negative, for example giving a name like "-123.jpg".
                                return filePath.hashCode() + ".jpg";
                            }
                        })
                        .setTargetDir(AppFileOperateHelper.getAppFilesDirPath()) //设置压缩后文件存储位置
                        .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // The filter lets through only paths that are not empty.
                                        return !AppTextHelper.isEmpty(path);
                                    }
                                }
                        ).setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file now replaces any earlier path, and the earlier file
                        // is not deleted here; only the latest path is removed in onDestroy.
                        mFrontCardPath = file.getPath();
                        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                                .load(mFrontCardPath)
                                .diskCacheStrategy(DiskCacheStrategy.NONE) //禁用磁盘缓存
                                .centerCrop();
                        requestBuilder
                                .placeholder(R.drawable.ic_edu_card_placeholder)
                                .transform(new CenterCrop(), new RoundedCornersTransformation(UIHelper.dpToPx(getContext(), 5), 0))
                                .into(mLLActionCardFront);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppToastHelper.error("图片压缩失败，请重新选择");
                    }
                }).launch();                                                    //启动压缩

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the compressed copy in the app files directory; the original album photo and the
        // crop output are not touched here.
        AppFileOperateHelper.deleteFile(mFrontCardPath);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.edu_verify_add_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }
}
