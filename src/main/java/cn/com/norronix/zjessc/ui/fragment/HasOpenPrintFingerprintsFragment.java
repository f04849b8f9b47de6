/*
 * Screen that asks for confirmation before calling ZjEsscSDK.closefingerprint. onCreateView themes
 * the toolbar and back icon from EsscSDK and sends back-icon taps to the base back handling.
 * Tapping submit opens a CloseDialog. Confirming dismisses the dialog and closes fingerprint
 * verification; cancelling only dismisses it.
 */
package cn.com.norronix.zjessc.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.norronix.zjessc.R;
import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjessc.ui.base.BaseFragment;
import cn.com.norronix.zjessc.widget.CloseDialog;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class HasOpenPrintFingerprintsFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleTv;
    private Button submitBtn;
    private CloseDialog closeDialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters from the root of the layout file are
        // not applied.
        final View inflate = inflater.inflate(R.layout.zj_essc_has_open_print_fingerprints_fragment, null);
        RelativeLayout tb = inflate.findViewById(R.id.toolbarRl);
        ImageView backIv = inflate.findViewById(R.id.backIv);
        titleTv = inflate.findViewById(R.id.titleTv);
         submitBtn = inflate.findViewById(R.id.submitBtn);
        tb.setBackgroundColor(Color.parseColor(EsscSDK.getInstance().getTitleColor()));
        titleTv.setTextColor(Color.parseColor(EsscSDK.getInstance().getTextColor()));
        // The back icon is tinted only on API 21 and above when a colour is set; otherwise the
        // drawable keeps its own colour.
        if (Build.VERSION.SDK_INT >= 21 && !TextUtils.isEmpty(EsscSDK.getInstance().getBackIconColor())) {
            Drawable drawable = backIv.getDrawable();
            DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(EsscSDK.getInstance().getBackIconColor())));
        }
        inflate.findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        submitBtn.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitBtn) {
            // The dialog is built on the first tap and reused after that. Its listener refers to
            // this same field, which is already assigned by the time sure or cancle can run.
            if(closeDialog==null){
                closeDialog = new CloseDialog(getActivity(), new CloseDialog.MonClickListener() {
                    @Override
                    public void sure() {
                        // Dismissed before closefingerprint is called, so the dialog is gone
                        // whatever that call then does.
                        closeDialog.dismiss();
                        ZjEsscSDK.closefingerprint();
                    }

                    @Override
                    public void cancle() {
                        closeDialog.dismiss();
                    }
                });
            }
            closeDialog.show();
        }

    }

}
