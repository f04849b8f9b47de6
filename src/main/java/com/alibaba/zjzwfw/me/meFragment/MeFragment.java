/*
 * Shows the signed-in user's profile page: name, authentication label and icon, avatar, points or
 * a sign-in button, a horizontal list of subscriptions and a list of booth services. A
 * MeController created in initView fetches data on updateView and reports back through the
 * OnMeFragmentCallback methods, which fill the views. The user-info callbacks read mIsSign, so the
 * sign-in status must arrive first for the points text to show a balance instead of the sign-in
 * label. Changing the avatar is a chain of steps: permission request, AvatarDialog, camera or
 * gallery, then a system crop whose output is decoded, saved to a temporary file and passed to
 * MeController.changeAvatar, whose callback refreshes the header.
 */
package com.alibaba.zjzwfw.me.meFragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ali.zw.biz.account.UserPersonalSettingActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.model.legal.LegalInfoBean;
import com.ali.zw.biz.account.model.personal.PersonInfoBean;
import com.ali.zw.biz.account.ui.legal.authlevel.AuthWaysLegalPersonActivity;
import com.ali.zw.biz.common.Settings;
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch;
import com.ali.zw.common.uikit.exhibition.adapter.SubscribeH8Adapter;
import com.ali.zw.common.uikit.exhibition.utils.TurnToUtil;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.BitmapUtil;
import com.ali.zw.framework.tools.DataAnalysisHelper;
import com.ali.zw.framework.tools.GetPathFromUri;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.OpenH5Util;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.me.meFragment.dialog.AvatarDialog;
import com.alibaba.zjzwfw.me.subscribe.ManageSubscribeActivity;
import com.alibaba.zjzwfw.scan.ScanCodeHelper;
import com.alibaba.zjzwfw.setting.SystemSettingActivity;
import com.bumptech.glide.Glide;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.midanor.dtdataengine.bean.PointInfo;
import com.midanor.dtdataengine.bean.SubscribeExhibitionInfo;
import com.midanor.zhengwuwang.base.BaseFragment;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MeFragment extends BaseFragment implements View.OnClickListener,
        AvatarDialog.OnAvatarDialogClickListener, MeController.OnMeFragmentCallback {

    /**
     * Argument key for the flag read in initView; true shows the back button and hides the title.
     */
    private static final String CAN_BACK = "CanBack";
    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart,
     * so the three values must stay distinct.
     */
    private static final int SELECT_PHOTO = 0;
    private static final int TAKE_PHOTO = 11;
    private static final int CROP_PHOTO = 22;
    /**
     * Suffix appended to a random UUID, so each camera capture and each cropped result gets its
     * own file under Settings.TEMP_PATH.
     */
    private static final String PHOTO_TEMP_FILE = "Image.jpg";

    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_auth)
    ImageView mIvAuth;
    @BindView(R.id.tv_auth)
    TextView mTvAuth;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_more)
    TextView mTvMoreSubscribe;
    @BindView(R.id.rv_subscribe)
    RecyclerView mRvSubscribe;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.rv_booth)
    RecyclerView mRvBooth;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.ali.zw.router.R.id.tv_back)
    TextView mTvBack;

    /**
     * Set only by onSignStatusCallback. It decides whether tapping the points view opens the
     * points page or signs in, and whether the header shows a balance.
     */
    private boolean mIsSign;
    private String mAuthWay;
    private String mIconUrl;
    /**
     * Credit string sent as the point query parameter of the points page; set to "0" when the bean
     * has no credit, and set only while mIsSign is true.
     */
    private String mPoint;
    private String mAction;
    private MeController mMeController;
    /**
     * Camera output target, created in onShootClick and checked for existence when the TAKE_PHOTO
     * result returns.
     */
    private File mThumbnailFile;
    private File mUserPicFile;
    private SubscribeH8Adapter mSubscribeH8Adapter;
    private UserBoothAdapter mUserBoothAdapter;
    private SubscribeExhibitionInfo mSubscribeExhibitionInfo;

    /**
     * Crop output location, assigned in startImageZoom just before the crop starts and read back
     * when the CROP_PHOTO result arrives.
     */
    private Uri uritempFile;
    private boolean canBack = false;

    /**
     * Stores the flag in the fragment arguments, which the platform keeps across fragment
     * recreation; initView reads it back.
     */
    public static MeFragment newInstance(boolean canBack) {
        Bundle args = new Bundle();
        args.putBoolean(CAN_BACK, canBack);

        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void findViews() {
    }

    @Override
    public int initLayout() {
        LogUtil.d("xxxxxxxxxxx");
        return R.layout.hz_fragment_a_b_user;
    }

    @Override
    public void initView() {
        // With no arguments the flag is false, so the title shows and the back button stays
        // hidden.
        canBack = getArguments() != null && getArguments().getBoolean(CAN_BACK);
        mTvTitle.setVisibility(canBack ? View.GONE : View.VISIBLE);
        mTvBack.setVisibility(canBack ? View.VISIBLE : View.GONE);
        // Fills the header from cached account state so it has content before fetchData's
        // callbacks arrive.
        mIconUrl = AccountHelper.avatar;
        // Built with the application context rather than the activity; updateView and the click
        // handlers depend on this controller existing.
        mMeController = new MeController(getActivity().getApplicationContext(), this);
        mTvName.setText(AccountUtil.getAccountName());
        mTvAuth.setText(AccountUtil.getAuthLabelOrEmpty());
        mIvAuth.setImageResource(AccountUtil.getAuthIcon());
        BitmapUtil.loadImageUrl(BaseApplication.getContext(), mIconUrl,
                Tools.dp2px(50), Tools.dp2px(50), mIvAvatar, R.mipmap.default_round_portrait);
        initSubscribeRv();
        initBoothRv();
    }

    private void initBoothRv() {
        mUserBoothAdapter = new UserBoothAdapter();
        mRvBooth.setAdapter(mUserBoothAdapter);
    }

    private void initSubscribeRv() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSubscribe.setLayoutManager(manager);
        mSubscribeH8Adapter = new SubscribeH8Adapter(activity);
        mRvSubscribe.setAdapter(mSubscribeH8Adapter);
    }

    @Override
    public void updateView() {
        // Skips fetching while the fragment is not attached to an activity.
        if (isAdded()) {
            mMeController.fetchData();
        }
    }

    @Override
    public void addListeners() {
        mIvAvatar.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mTvAuth.setOnClickListener(this);
        mTvPoint.setOnClickListener(this);
        mTvMoreSubscribe.setOnClickListener(this);
        mTvEmpty.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_avatar:
                // Legal-person accounts get a toast saying avatar updates are unsupported, and no
                // permission request is made.
                if (AccountHelper.isLegal()) {
                    Tools.showToast("法人不支持更新头像");
                    return;
                }
                checkPermission();
                break;
            case R.id.tv_name:
                DataAnalysisHelper.logClickEvent("userInfo");
                turnToActivity(UserPersonalSettingActivity.class);
                break;
            case R.id.iv_scan:
                DataAnalysisHelper.logClickEvent("scan");
                ScanCodeHelper.start(activity);
                break;
            case R.id.iv_setting:
                DataAnalysisHelper.logClickEvent("setting");
                turnToActivity(SystemSettingActivity.class);
                break;
            case R.id.tv_auth:
                if (AccountUtil.isLegalUser()) {
                    turnToActivity(AuthWaysLegalPersonActivity.class);
                } else {
                    ZWPersonAuthSwitch.showPersonVerify(getContext());
                }
                break;
            case R.id.tv_point:
                // Once signed in today, the tap opens the points web page; otherwise it sends the
                // "DailyAttendance" sign-in, whose result comes back through onPointCallback.
                if (mIsSign) {
                    setRlIntegral();
                } else {
                    mMeController.addSingPoint("DailyAttendance");
                }
                break;
            case R.id.tv_more:
                intent.setClass(activity, ManageSubscribeActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_empty:
                TurnToUtil.turnToSomeWhere("Service");
                break;
            // The back view's id comes from the router module's R class, so this case must use
            // that qualified id.
            case com.ali.zw.router.R.id.tv_back:
                activity.finish();
                break;
            default:
                break;
        }
    }

    private void checkPermission() {
        // Asks for camera and storage permission together; RxPermissions emits one boolean that is
        // true only when both are granted. Errors are only logged. The disposable is kept in the
        // base class field.
        mPermissionsDisposable = mRxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        getCameraYes();
                    } else {
                        getCameraNo();
                    }
                }, throwable -> LogUtil.e("授权出错", throwable));
    }

    /**
     * Builds the points page address as POINT_URL + "?token=" + access token + "&point=" + mPoint.
     * For example, token abc and point 120 give POINT_URL?token=abc&point=120.
     */
    public void setRlIntegral() {
        DataAnalysisHelper.logClickEvent("points");
        StringBuffer buffer = new StringBuffer();
        buffer.append(BuildConfig.POINT_URL.toString());
        buffer.append("?token=" + AccountHelper.accessToken);
        buffer.append("&point=" + mPoint);
        OpenH5Util.openH5(getContext(), buffer.toString(), "我的积分", "");
    }

    private void getCameraYes() {
        AvatarDialog dialog = new AvatarDialog();
        dialog.setOnAvatarDialogClickListener(this);
        dialog.show(getChildFragmentManager(), "avatar");
    }

    private void getCameraNo() {
        // A non-cancelable dialog whose positive button opens this app's details screen in system
        // settings, found by a package URI.
        new AlertDialog.Builder(getContext()).setTitle("友好提醒")
                .setMessage(getString(R.string.no_camera_permission))
                .setPositiveButton("去设置", (dialogInterface, which) -> {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    startActivity(intent);
                }).setNegativeButton("取消", null).setCancelable(false).show();
    }

    @Override
    public void onShootClick() {
        Intent intentTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String userPicFileName = UUID.randomUUID().toString();
        mThumbnailFile = new File(Settings.TEMP_PATH, userPicFileName + PHOTO_TEMP_FILE);
        intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mThumbnailFile));
        startActivityForResult(intentTakePhoto, TAKE_PHOTO);
    }

    @Override
    public void onAlbumClick() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO) {
            if (null == mThumbnailFile || !mThumbnailFile.exists()) {
                Log.i("AAAAAAA拍照", "mThumbnailFile not exists");
                return;
            }

            startImageZoom(Uri.fromFile(mThumbnailFile));
        } else if (requestCode == SELECT_PHOTO) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // Gallery content URIs are turned into file URIs through their resolved path. If no
            // path can be resolved, the image is dropped.
            if (null == convertUri(uri)) {
                return;
            }
            startImageZoom(convertUri(uri));
            // When mAction is "chooseImage", the compressed original file is also uploaded
            // directly, alongside the crop that has already started.
            if (mAction != null && mAction.equals("chooseImage")) {
                if (uri != null && GetPathFromUri.getPath(getContext(), uri) != null) {
                    File file = new File(GetPathFromUri.getPath(getContext(), uri));
                    if (file.exists()) {
                        mMeController.changeAvatar(BitmapUtil.compressImageFromFile(file));
                    }
                }
            }
        } else if (requestCode == CROP_PHOTO) {
            // The crop branch needs both a non-null intent and RESULT_OK, but it reads the image
            // from uritempFile, not from the intent.
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bm = null;
                try {
                    InputStream in = null == uritempFile ? null
                            : getContext().getContentResolver().openInputStream(uritempFile);
                    if (in != null) {
                        bm = BitmapFactory.decodeStream(in);
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The decoded bitmap is saved under a new UUID name and uploaded only if the file
                // exists after saving.
                if (bm != null) {
                    String userPicFileName = UUID.randomUUID().toString();
                    mUserPicFile = new File(Settings.TEMP_PATH, userPicFileName + PHOTO_TEMP_FILE);
                    BitmapUtil.saveBitmapToFile(bm, mUserPicFile);
                    if (mUserPicFile.exists()) {
                        mMeController.changeAvatar(mUserPicFile);
                    }
                } else {
                    Log.i("AAAAAAAAAsendHead", "bm==null");
                }
            }

        }
    }

    public Uri convertUri(Uri uri) {
        if (null != uri) {
            if (GetPathFromUri.getPath(getContext(), uri) == null) {
                return null;
            } else {
                File file = new File(GetPathFromUri.getPath(getContext(), uri));
                return Uri.fromFile(file);
            }
        } else {
            return null;
        }
    }

    /**
     * Launches the system crop action for a square selection with 300×300 JPEG output. The output
     * always goes to the same small.jpg at the external storage root, so each crop overwrites the
     * previous one.
     */
    public void startImageZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            // Huawei devices get a near-square ratio instead of an exact 1:1
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Assigned before the activity starts, because the CROP_PHOTO branch reads this field to
        // find the output.
        uritempFile = Uri.parse("file:///" +
                Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_PHOTO);
    }

    @Override
    public void onSignStatusCallback(boolean isSign) {
        mIsSign = isSign;
    }

    @Override
    public void onPointCallback(PointInfo pointInfo) {
        // Refreshes the header on every sign-in result, even an empty one, so the new balance is
        // reloaded. A toast appears only when the display text is non-empty.
        mMeController.refreshHeaderData();
        if (pointInfo == null || pointInfo.getPointData() == null) {
            return;
        }
        String displayText = pointInfo.getPointData().getDisplayText();
        int point = pointInfo.getPointData().getPoint();
        if (!TextUtils.isEmpty(displayText)) {
            showToast(displayText, point);
        }
    }

    @Override
    public void onUserInfoCallback(@NonNull PersonInfoBean bean) {
        mAuthWay = AccountUtil.getAuthWayOrEmpty(bean);
        mTvName.setText(AccountUtil.getAccountName());
        if (mIsSign) {
            if (TextUtils.isEmpty(bean.getCredit())) {
                mPoint = "0";
                mTvPoint.setText("积分： 0");
            } else {
                mPoint = bean.getCredit();
                mTvPoint.setText("积分： " + bean.getCredit());
            }
        } else {
            mTvPoint.setText("签到");
        }
        mTvAuth.setText(AccountUtil.getAuthLabelOrEmpty());
        mIvAuth.setImageResource(AccountUtil.getAuthIcon());
        BitmapUtil.loadImageUrl(BaseApplication.getContext(),
                AccountHelper.avatar, Tools.dp2px(50), Tools.dp2px(50),
                mIvAvatar, R.mipmap.default_round_portrait);
    }

    @Override
    public void onLegalUserInfoCallback(@NonNull LegalInfoBean bean) {
        // Cancels and clears any Glide image on the avatar view; no avatar is loaded for
        // legal-person accounts.
        Glide.with(BaseApplication.getContext()).clear(mIvAvatar);
        mTvName.setText(bean.getUsername());
        mTvAuth.setText(AccountUtil.getAuthLabelOrEmpty());
        mIvAuth.setImageResource(AccountUtil.getAuthIcon());
        if (mIsSign) {
            if (TextUtils.isEmpty(bean.getCredit())) {
                mPoint = "0";
                mTvPoint.setText("积分： 0");
            } else {
                mPoint = bean.getCredit();
                mTvPoint.setText("积分： " + bean.getCredit());
            }
        } else {
            mTvPoint.setText("签到");
        }
    }

    @Override
    public void onUserBoothCallback(List<ExhibitionServiceBean> list) {
        // The list is passed as-is; the adapter treats null as an empty list.
        mUserBoothAdapter.setExhibitionList(list);
    }

    @Override
    public void onUserSubscribeCallback(SubscribeExhibitionInfo data) {
        // A null or empty list shows the empty hint and hides the list and its "more" link.
        // Otherwise the list is reversed in place on the passed object, so the last item shows
        // first. data itself must not be null.
        if (data.getData() == null || data.getData().size() <= 0) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRvSubscribe.setVisibility(View.GONE);
            mTvMoreSubscribe.setVisibility(View.GONE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
            mRvSubscribe.setVisibility(View.VISIBLE);
            mTvMoreSubscribe.setVisibility(View.VISIBLE);
            Collections.reverse(data.getData());
            mSubscribeExhibitionInfo = data;
            mSubscribeH8Adapter.setData(data.getData());
            mSubscribeH8Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChangeAvatarCallback() {
        mMeController.refreshHeaderData();
    }

    private void showToast(String displayText, int jifen) {
        // Returns quietly when detached. Otherwise it shows a centered short toast with the given
        // text and a line such as "积分+5" for 5 points.
        if (getContext() == null) {
            return;
        }
        View toastRoot = LayoutInflater.from(getContext()).inflate(R.layout.custom_toast, null);
        ImageView ivMissionSuccess = (ImageView) toastRoot.findViewById(R.id.iv_mission_success);
        TextView tvJifen = (TextView) toastRoot.findViewById(R.id.tvTitleToast);
        TextView tvJifenNumber = (TextView) toastRoot.findViewById(R.id.tvTextToast);
        tvJifen.setText(displayText);
        tvJifenNumber.setText("积分+" + jifen);
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the controller release its own resources; the null check covers a destroy that
        // happens before initView ran.
        if (mMeController != null) {
            mMeController.onDestroy();
        }
    }
}
