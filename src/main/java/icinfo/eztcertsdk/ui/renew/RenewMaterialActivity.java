/*
 * Collects four supporting images for a certificate order (ID card front, ID card back, business
 * licence, authorization letter) and submits them as Base64 strings with the order number through
 * ApplyMaterialPresenter. At start it loads the order from the "orderNoInfo" bundle, and
 * subSuccess(MaterialBean) fills the slots with images already on file. Tapping a slot records it
 * in currentSelect and opens a camera/album sheet. onActivityResult decodes and scales the
 * returned picture, and setImage stores it in the slot currentSelect names. Submitting needs the
 * agreement checkbox ticked; the result goes to SubmitMaterialActivity.
 */
package icinfo.eztcertsdk.ui.renew;

import android.Manifest;
import android.app.Activity;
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
import android.text.SpannableString;
import android.text.Spanned;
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
import icinfo.eztcertsdk.ui.material.ApplyMaterialView;
import icinfo.eztcertsdk.utils.image.BitmapUtils;
import icinfo.eztcertsdk.utils.image.PhotoPicker;
import icinfo.eztcertsdk.widgets.customdialog.ActionSheetDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class RenewMaterialActivity extends BaseActivity<ApplyMaterialPresenter> implements View.OnClickListener, ApplyMaterialView {
    /**
     * Request codes for the runtime permission prompts; onRequestPermissionsResult uses them to
     * resume the camera or album action the user chose.
     */
    private static final int CAMERA_REQUEST_CODE = 16;
    private static final int IMG_REQUEST_CODE = 32;
    private Toolbar mToolbar;
    private CheckBox mCheckBox;
    private TextView declare;
    private ImageView idFace;
    private ImageView addFace;
    private ImageView idOpposite;
    private ImageView addOpposite;
    private ImageView license;
    private ImageView addLicense;
    private ImageView authorization;
    private ImageView addAuthorization;
    private Button submit;
    private String mOrderNo;
    /**
     * The four Base64 fields hold the current image for each slot, either loaded from the order or
     * picked by the user, and are sent as they are on submit; a slot never filled stays null.
     */
    private String idFaceBase64;
    private String idOppositeBase64;
    private String licenseBase64;
    private String authorizationBase64;
    /**
     * Slot waiting for a picture: one of "addFace", "addOpposite", "addLicense" or
     * "addAuthorization". onClick sets it and setImage reads it once the picture returns.
     */
    private String currentSelect;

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
        mCheckBox = findViewById(R.id.cb_material_agree);
        declare = findViewById(R.id.tv_material_declare);
        SpannableString spannableString = new SpannableString("申请机构在此声明:申请业务所填信息完全属实,接收据此核发的数字证书,并遵守《数字证书应用服务协议》");
        // Tapping the agreement title opens ServiceAgreementActivity with request code 80;
        // onActivityResult uses its answer to tick or clear the checkbox.
        AgreementClickSpan spannable = new AgreementClickSpan(this, new AgreementClickListener() {
            @Override
            public void onAgreementClick() {
                Intent intent = new Intent(RenewMaterialActivity.this, ServiceAgreementActivity.class);
                startActivityForResult(intent,80);
            }
        });
        // Offsets 37 to 49 cover the bracketed agreement title at the end of the sentence, so the
        // span must be recomputed whenever the text changes.
        spannableString.setSpan(spannable, 37, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        declare.setText(spannableString);
        // LinkMovementMethod lets the clickable span receive taps; the transparent highlight hides
        // the press colour.
        declare.setMovementMethod(LinkMovementMethod.getInstance());
        declare.setHighlightColor(Color.TRANSPARENT);

        idFace = findViewById(R.id.card_face);
        addFace = findViewById(R.id.add_idface);
        addFace.setOnClickListener(this);
        idOpposite = findViewById(R.id.card_opposite);
        addOpposite = findViewById(R.id.add_idopposite);
        addOpposite.setOnClickListener(this);
        license = findViewById(R.id.business_license);
        addLicense = findViewById(R.id.add_license);
        addLicense.setOnClickListener(this);
        authorization = findViewById(R.id.authorization);
        addAuthorization = findViewById(R.id.add_authorization);
        addAuthorization.setOnClickListener(this);
        submit = findViewById(R.id.btn_submit);
        submit.setOnClickListener(this);


        mToolbar=findViewById(R.id.material_toolbar);
        LinearLayout mLinearLayout = mToolbar.findViewById(R.id.scanner_toolbar_back);
        mLinearLayout.setOnClickListener(this);
        TextView title =mToolbar.findViewById(R.id.scanner_toolbar_title);
        title.setText("证书申领");
        TextView mScanLocal=mToolbar.findViewById(R.id.scan_local);
        mScanLocal.setVisibility(View.GONE);



    }

    @Override
    protected void initEventAndData() {
        // Expects a bundle extra "orderNoInfo" holding "orderNo", the shape
        // RenewOperatorActivity.success sends.
        mOrderNo =  getIntent().getBundleExtra("orderNoInfo").getString("orderNo");
        mPresenter.loadOrder(mOrderNo);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (R.id.add_idface == i) {
            currentSelect = "addFace";
            getPhoto();
        } else if (R.id.add_idopposite == i) {
            currentSelect = "addOpposite";
            getPhoto();
        } else if (R.id.add_license == i) {
            currentSelect = "addLicense";
            getPhoto();
        } else if (R.id.add_authorization == i) {
            currentSelect = "addAuthorization";
            getPhoto();
        } else if (R.id.btn_submit == i) {
            // The four images are not checked here; whatever the fields hold, null included, goes
            // to the presenter.
            if (mCheckBox.isChecked()) {
                mPresenter.submitMaterials(idFaceBase64,  idOppositeBase64,  licenseBase64,  authorizationBase64,mOrderNo);
            } else {
                toastShort("请同意协议");
            }
        }else if(R.id.scanner_toolbar_back ==i){
            Bundle bundle = new Bundle();
            bundle.putString("type", "fail");
            bundle.putString("orderNo",mOrderNo);
            setIntentClass(SubmitMaterialActivity.class,bundle,"subMaterialResult");
            finish();
        }
    }

    private void getPhoto() {
        new ActionSheetDialog(mContext).builder().setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onItemClick(int which) {
                        // From Android 6.0 the camera permission must be granted at run time. If
                        // it is missing, the request is made and onRequestPermissionsResult takes
                        // the photo later; otherwise the photo is written to AppConfig.photoFile
                        // now.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//未获得授权
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                        } else {
                            PhotoPicker.takePhoto(mContext, AppConfig.photoFile);
                        }
                    }
                })
                .addSheetItem("相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onItemClick(int which) {
                        // Same pattern for album access, using READ_EXTERNAL_STORAGE and
                        // IMG_REQUEST_CODE.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//未获得授权
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, IMG_REQUEST_CODE);
                        } else {
                            PhotoPicker.pickFromAlbum(mContext);
                        }
                    }
                })
                .show();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The agreement screen answers with its own RESULT_CODE: result 1 clears the checkbox, 2
        // ticks it, and any other value leaves it as is. Control then still reaches the switch,
        // where 80 matches no case.
        if(resultCode==ServiceAgreementActivity.RESULT_CODE){
            if(requestCode==80){
                int result=data.getIntExtra("INTENT_DATA", 0);
                if(result==1){
                    mCheckBox.setChecked(false);
                }else if(result==2){
                    mCheckBox.setChecked(true);
                }

            }
        }else if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 相册
            case 2:
                // The album result carries the picked image's Uri; without it there is nothing to
                // decode.
                if (data == null || data.getData() == null) {
                    return;
                }
                Uri pickedImage = data.getData();
                try {
                    Bitmap mBitmap = decodeUri(pickedImage);
                    // Scaled with 500 and 400 as the bounds before being shown and Base64-encoded.
                    Bitmap bitmap = BitmapUtils.scaleBitmap(mBitmap, 500f, 400f);
                    setImage(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            // 拍照
            case 1:
                try {
                    // The camera wrote its picture to AppConfig.photoFile, the file passed to
                    // PhotoPicker.takePhoto, so it is read back from there rather than from the
                    // result Intent.
                    Uri imageUrl = Uri.fromFile(AppConfig.photoFile);
                    Bitmap mBitmap = decodeUri(imageUrl);
                    Bitmap bitmap = BitmapUtils.scaleBitmap(mBitmap, 500f, 400f);
                    setImage(bitmap);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Opens the Uri through the ContentResolver so both file and content Uris work, and
     * BitmapFactory.decodeStream returns null for data it cannot decode. The stream is closed in
     * finally even when decoding fails, and close errors are ignored.
     */
    private Bitmap decodeUri(Uri uri) throws FileNotFoundException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Launching the camera or gallery can cause this activity to be destroyed and recreated.
        // Keeping currentSelect lets setImage still put the returned picture in the right slot.
        outState.putString("currentSelect", currentSelect);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentSelect = savedInstanceState.getString("currentSelect");
    }

    /**
     * Encodes the bitmap once, then shows it in the ImageView and stores the Base64 in the field
     * that matches currentSelect. A value matching none of the four cases leaves every slot
     * unchanged.
     */
    private void setImage(Bitmap mBitmap) {
        String mS = BitmapUtils.bitmapToBase64(mBitmap);
        switch (currentSelect) {
            case "addFace":
                idFace.setImageBitmap(mBitmap);
                idFaceBase64 = mS;
                break;
            case "addOpposite":
                idOpposite.setImageBitmap(mBitmap);
                idOppositeBase64 = mS;
                break;
            case "addLicense":
                license.setImageBitmap(mBitmap);
                licenseBase64 = mS;
                break;
            case "addAuthorization":
                authorization.setImageBitmap(mBitmap);
                authorizationBase64 = mS;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, returns to BusinessManageActivity;
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of it in the
        // task.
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
            case CAMERA_REQUEST_CODE:
                // Continues the chosen action only if the first requested permission was granted.
                // An empty result array, as when the prompt is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPicker.takePhoto(mContext, AppConfig.photoFile);
                } else {
                    Toast.makeText(mContext, "相机权限申请失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            case IMG_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoPicker.pickFromAlbum(mContext);
                } else {
                    Toast.makeText(mContext, "读取权限申请失败！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }




    /**
     * Reports a successful upload to SubmitMaterialActivity with type "success" and the order
     * number. This is the same bundle shape the toolbar back button sends with "fail".
     */
    @Override
    public void subSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "success");
        bundle.putString("orderNo",mOrderNo);
        setIntentClass(SubmitMaterialActivity.class,bundle,"subMaterialResult");
        finish();


    }
    @Override
    public void subFail(String message) {

    }

    /**
     * Accessors expose the current Base64 string of each slot.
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






    /**
     * Called with the materials already stored for the order, it replaces all four Base64 fields
     * and previews. Submitting without picking anything therefore resends these images.
     */
    @Override
    public void subSuccess(MaterialBean mMaterialBean) {
        idFaceBase64 = mMaterialBean.getIdCardFace();
        Bitmap bitmap = BitmapUtils.decodeBase64(idFaceBase64);
        idFace.setImageBitmap(bitmap);
        idOppositeBase64= mMaterialBean.getIdCardBack();
        Bitmap bitmap1 = BitmapUtils.decodeBase64(idOppositeBase64);
        idOpposite.setImageBitmap(bitmap1);
        licenseBase64 = mMaterialBean.getBusinessLicense();
        Bitmap bitmap2 = BitmapUtils.decodeBase64(licenseBase64);
        license.setImageBitmap(bitmap2);
        authorizationBase64=mMaterialBean.getLetter();
        Bitmap bitmap3 = BitmapUtils.decodeBase64(authorizationBase64);
        authorization.setImageBitmap(bitmap3);
    }
}
