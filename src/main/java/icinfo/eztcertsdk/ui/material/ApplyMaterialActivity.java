/*
 * Collects four document photos and the user's agreement for one order, then submits them through
 * ApplyMaterialPresenter. Each add button records its slot in currentSelect and opens a sheet
 * offering camera or album. Once the needed permission is granted, the picture comes back in
 * onActivityResult, where it is decoded and scaled, then handed to setImage, which shows it and
 * keeps its Base64 text for the slot chosen earlier. Submit sends the four Base64 strings and the
 * order number only while the agreement box is checked, and the agreement screen opened from the
 * declaration link can also set that box. A successful submit and the toolbar back both end on
 * SubmitMaterialActivity.
 */
package icinfo.eztcertsdk.ui.material;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import icinfo.eztcertsdk.R;
import icinfo.eztcertsdk.base.AppConfig;
import icinfo.eztcertsdk.base.BaseActivity;
import icinfo.eztcertsdk.presenter.ApplyMaterialPresenter;
import icinfo.eztcertsdk.modul.material.AgreementClickListener;
import icinfo.eztcertsdk.modul.material.AgreementClickSpan;
import icinfo.eztcertsdk.modul.material.MaterialBean;
import icinfo.eztcertsdk.ui.SubmitMaterial.SubmitMaterialActivity;
import icinfo.eztcertsdk.ui.business.BusinessManageActivity;
import icinfo.eztcertsdk.ui.certificateclaim.ServiceAgreementActivity;
import icinfo.eztcertsdk.utils.image.BitmapUtils;
import icinfo.eztcertsdk.utils.image.PhotoPicker;
import icinfo.eztcertsdk.widgets.customdialog.ActionSheetDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ApplyMaterialActivity extends BaseActivity<ApplyMaterialPresenter> implements View.OnClickListener, ApplyMaterialView {
    private ImageView idFace, idOpposite, license, authorization;
    private ImageView addFace, addOpposite, addLicense, addAuthorization;
    private Button submit;
    /**
     * Slot key set before each picker opens and read by setImage when the picture returns. It is
     * one of "addFace", "addOpposite", "addLicense" or "addAuthorization", and it is kept in the
     * saved instance state.
     */
    private String currentSelect; //当前点击选择的按钮
    private Toolbar mToolbar;
    private CheckBox mCheckBox;//同意协议
    private TextView declare;//申明
    /**
     * Base64 text of each picked picture, null until that slot is filled; picking again for a slot
     * replaces the earlier value.
     */
    private String idFaceBase64, idOppositeBase64, licenseBase64, authorizationBase64;//图片
    private String mOrderNo;

    @Override
    protected int getLayout() {
        return R.layout.activity_material;
    }

    @Override
    protected ApplyMaterialPresenter createPresenter() {
        return new ApplyMaterialPresenter();
    }

    @Override
    protected void initView() {
        mCheckBox = (CheckBox) findViewById(R.id.cb_material_agree);
        declare = (TextView) findViewById(R.id.tv_material_declare);
        //设置部分文字可点击
        String str = "申请机构在此声明:申请业务所填信息完全属实,接收据此核发的数字证书,并遵守《数字证书应用服务协议》";
        SpannableString style = new SpannableString(str);
        // Indices 37 to 49 cover the bracketed agreement title at the end of str, whose length is
        // 49, so editing the text means recounting them. Tapping the span opens
        // ServiceAgreementActivity with request code 64, and onActivityResult uses its result to
        // check or uncheck the agreement box.
        style.setSpan(new AgreementClickSpan(this, new AgreementClickListener() {
            @Override
            public void onAgreementClick() {
                Intent preBuyIntent = new Intent(ApplyMaterialActivity.this, ServiceAgreementActivity.class);
                startActivityForResult(preBuyIntent, 64);
            }
        }), 37, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // Span.EXCLUSIVE_EXCLUSIVE  前后都不包括。
        declare.setText(style);
        declare.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        declare.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮

        idFace = (ImageView) findViewById(R.id.card_face);
        addFace = (ImageView) findViewById(R.id.add_idface);
        addFace.setOnClickListener(this);
        idOpposite = (ImageView) findViewById(R.id.card_opposite);
        addOpposite = (ImageView) findViewById(R.id.add_idopposite);
        addOpposite.setOnClickListener(this);
        license = (ImageView) findViewById(R.id.business_license);
        addLicense = (ImageView) findViewById(R.id.add_license);
        addLicense.setOnClickListener(this);
        authorization = (ImageView) findViewById(R.id.authorization);
        addAuthorization = (ImageView) findViewById(R.id.add_authorization);
        addAuthorization.setOnClickListener(this);
        submit = (Button) findViewById(R.id.btn_submit);
        submit.setOnClickListener(this);
        //toolbar
        mToolbar = (Toolbar) findViewById(R.id.material_toolbar);
        LinearLayout back = (LinearLayout) mToolbar.findViewById(R.id.scanner_toolbar_back);
        back.setOnClickListener(this);
        TextView title = (TextView) mToolbar.findViewById(R.id.scanner_toolbar_title);
        title.setText("证书申领");
        TextView scanLocal = (TextView) mToolbar.findViewById(R.id.scan_local);
        scanLocal.setVisibility(View.GONE);
    }

    @Override
    protected void initEventAndData() {
        //取出bundle中数据
        Bundle bundle = getIntent().getBundleExtra("orderNoInfo");
        // getBundleExtra returns null when the intent lacks an "orderNoInfo" bundle, so the screen
        // must be started with one. mOrderNo is sent with the submission and passed on to the
        // result screen.
        this.mOrderNo = bundle.getString("orderNo");
    }

    @Override
    public void onClick(View v) {
        if (R.id.add_idface == v.getId()) {
            // The slot is recorded before the dialog opens because the picture arrives only later,
            // in onActivityResult, where setImage reads this value.
            currentSelect = "addFace";
            getPhoto();
        } else if (R.id.add_idopposite == v.getId()) {
            currentSelect = "addOpposite";
            getPhoto();
        } else if (R.id.add_license == v.getId()) {
            currentSelect = "addLicense";
            getPhoto();
        } else if (R.id.add_authorization == v.getId()) {
            currentSelect = "addAuthorization";
            getPhoto();
        } else if (R.id.btn_submit == v.getId()) {
            if (mCheckBox.isChecked()) {
                // Any slot not yet filled is passed as null alongside the order number.
                mPresenter.applyMaterial(idFace(), idOpposite(), license(), authorization(), mOrderNo);
            } else {
                toastShort("请同意协议");
            }
        } else if (R.id.scanner_toolbar_back == v.getId()) {//返回按钮
            //跳转到提交申请失败界面
            Bundle bundle = new Bundle();
            // The result screen receives type "fail" and the order number under the
            // "subMaterialResult" key, the same shape subSuccess uses with "success".
            bundle.putString("type","fail");
            bundle.putString("orderNo",mOrderNo);
            setIntentClass(SubmitMaterialActivity.class,bundle,"subMaterialResult");
            finish();
        }
    }

    private void getPhoto() {
        // Each item checks its own permission: camera for taking a photo (request 16), read
        // storage for the album (request 32). Below Android 6.0 both count as granted, and after a
        // grant the action resumes from onRequestPermissionsResult.
        new ActionSheetDialog(mContext).initMenu()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onItemClick(int which) {
                        // 1.检测是否拥有权限
                        int permissionCheck = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PackageManager.PERMISSION_GRANTED
                                : checkSelfPermission(Manifest.permission.CAMERA);
                        // 2.权限是否已经 授权 GRANTED---授权 DINIED---拒绝
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            String[] CAMERA = new String[]{Manifest.permission.CAMERA};
                            requestPermissions(CAMERA, 16);
                        } else {
                            // AppConfig.photoFile is passed here and is also the file
                            // onActivityResult decodes for request code 1.
                            PhotoPicker.takePhoto(mContext, AppConfig.photoFile);
                        }
                    }
                }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onItemClick(int which) {
                        // 1.检测是否拥有权限
                        int permissionCheck = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PackageManager.PERMISSION_GRANTED
                                : checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        // 2.权限是否已经 授权 GRANTED---授权 DINIED---拒绝
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            String[] STORGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                            requestPermissions(STORGE, 32);
                        } else {
                            PhotoPicker.pickFromAlbum(mContext);
                        }
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 服务协议返回
         */
        if (resultCode == ServiceAgreementActivity.RESULT_CODE) {
            // For the agreement screen, flag 1 unchecks the box and 2 checks it, while a missing
            // extra gives 0 and leaves the box as it was. Execution then reaches the switch below,
            // where 64 matches no case.
            if (requestCode == 64) {
                int flag = data.getIntExtra("INTENT_DATA", 0);
                if (flag == 1) {
                    mCheckBox.setChecked(false);
                } else if (flag == 2) {
                    mCheckBox.setChecked(true);
                }
            }
        } else if (resultCode != RESULT_OK) {
            // A cancelled camera or album result stops here, so the slot keeps its earlier
            // picture.
            return;
        }
        //从相机或相册返回
        Uri uri = null;//定义一个Uri
        Bitmap bitmap = null;//定义一个Bitmap
        // Request code 1 decodes the file at AppConfig.photoFile, and code 2 decodes the Uri in
        // the returned intent; any other code does nothing.
        switch (requestCode) {
            case 1:
                try {
                    //读取拍照保存的文件
                    uri = Uri.fromFile(AppConfig.photoFile);
                    //解析uri对应的图片
                    InputStream in = getContentResolver().openInputStream(uri);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        // Closing in finally releases the stream even when decoding throws.
                        in.close();
                    }
                    // The decoded bitmap goes to BitmapUtils.scaleBitmap with 500 and 400 before
                    // it is shown and encoded; the album path uses the same values.
                    bitmap = BitmapUtils.scaleBitmap(bitmap, 500.0F, 400.0F);
                    setImage(bitmap);
                } catch (IOException e) {
                    // An unreadable or missing file is only logged, so nothing is shown and the
                    // slot stays unchanged.
                    e.printStackTrace();
                }
                break;
            case 2:
                // Without a returned Uri nothing happens and no slot changes.
                if (data != null && null != data.getData()) {
                    uri = data.getData();
                    //解析uri对应的图片
                    try {
                        InputStream in = getContentResolver().openInputStream(uri);
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        bitmap = BitmapUtils.scaleBitmap(bitmap, 500.0F, 400.0F);
                        setImage(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving currentSelect lets a picture returning after the activity was recreated still go
        // to the slot the user picked; the images and Base64 fields are not saved here.
        outState.putString("currentSelect", currentSelect);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentSelect = savedInstanceState.getString("currentSelect");
    }

    private void setImage(Bitmap bitmap) {
        // currentSelect must be set, because a switch on a null String throws
        // NullPointerException. The encoding still runs when the key matches no case, but then no
        // slot is changed.
        String base64 = BitmapUtils.bitmapToBase64(bitmap);
        switch (currentSelect) {
            case "addFace":
                idFace.setImageBitmap(bitmap);
                idFaceBase64 = base64;
                break;
            case "addOpposite":
                idOpposite.setImageBitmap(bitmap);
                idOppositeBase64 = base64;
                break;
            case "addLicense":
                license.setImageBitmap(bitmap);
                licenseBase64 = base64;
                break;
            case "addAuthorization":
                authorization.setImageBitmap(bitmap);
                authorizationBase64 = base64;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the toolbar back, which opens SubmitMaterialActivity with type "fail", the system
        // back returns to BusinessManageActivity with CLEAR_TOP, which brings an existing instance
        // forward and closes the activities above it.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setClass(this, BusinessManageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Codes 16 and 32 match the requests made in getPhoto. A grant resumes the action the
            // user tapped, and an empty grantResults array counts as a denial.
            case 16:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPicker.takePhoto(mContext, AppConfig.photoFile);
                } else {
                    Toast.makeText(mContext, "相机权限申请失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 32:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPicker.pickFromAlbum(mContext);
                } else {
                    Toast.makeText(mContext, "读取权限申请失败！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * These getters supply each slot's Base64 text for the submit call; each returns null until
     * its slot is filled.
     */
    public String idFace() {
        return idFaceBase64;
    }

    public String idOpposite() {
        return idOppositeBase64;
    }

    public String license() {
        return licenseBase64;
    }

    public String authorization() {
        return authorizationBase64;
    }

    @Override
    public void subSuccess(MaterialBean bean) {

    }

    @Override
    public void subSuccess() {
        // On success the result screen gets type "success" with the same order number, then this
        // screen closes.
        Bundle bundle = new Bundle();
        bundle.putString("type","success");
        bundle.putString("orderNo",mOrderNo);
        setIntentClass(SubmitMaterialActivity.class,bundle,"subMaterialResult");
        finish();
    }

    public void subFail(String msg) {

    }
}
