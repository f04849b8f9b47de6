/*
 * Shows a scannable QR code for identity verification beneath the masked name and ID number.
 * instanceForAlipay packs the display strings, card sign, card id and mode into arguments;
 * onCreate reads them, and onViewCreated raises screen brightness, fills the labels and calls
 * fetchCode, which asks NetIdCardPresenter for the code and loads the returned voucher id into the
 * image with Glide. A loading dialog made in onAttach is shown for the fetch and dismissed on
 * every branch, and onDestroyView cancels the request and restores the window's brightness. The
 * host activity must implement Callback.
 */
package com.ali.zw.biz.certificate.idcard.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.biz.certificate.other.NetIdCardPresenter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdQrCodeOfAlipay;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.Tools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NetIdCardCodeFragment extends Fragment {

    private static final String ARG_MODE = "mode";
    private static final String ARG_MASKED_NAME = "maskedUserName";
    private static final String ARG_MASKED_NUMBER = "maskedNumber";
    private static final String ARG_CTID_INFO = "ctidInfo";
    private static final String ARG_CARD_ID = "licenseId";
    private static final String ARG_CARD_SIGN = "cardSign";
    /**
     * Stays -1 when there are no arguments, which matches no mode, so fetchCode makes no request;
     * MODE_ALIPAY is the only mode handled.
     */
    private int mode = -1;
    static final int MODE_ALIPAY = 0;

    public interface Callback{
        void onShowSupportedScope(boolean openAuth);
    }
    private Callback mListener;
    private RequestManager mImgLoader;
    private NetIdCardPresenter mPresenter = new NetIdCardPresenter();
    /**
     * Only the QR request is kept here so onDestroyView can cancel it.
     */
    private Disposable mDisposable;
    private Dialog mDialog;

    private String maskedName;
    private String maskedNumber;
    private ImageView ivCode;
    private ImageView ivHeader;
    private String ctidInfo;
    private String cardId;
    private String cardSign;

    private LinearLayout mBarCodeLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The dialog is created here, where a Context is first available, because fetchCode and
        // onDestroyView both use it.
        mDialog = AppDialogs.loading(context);
        if (context instanceof Callback) {
            mListener = (Callback) context;
        } else {
            throw new RuntimeException(context + "must implement NetIdCardCodeFragment.Callback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            maskedName = args.getString(ARG_MASKED_NAME);
            maskedNumber = args.getString(ARG_MASKED_NUMBER);
            // Bundle.getInt returns 0 for a missing key, so arguments without a mode still select
            // MODE_ALIPAY.
            mode = args.getInt(ARG_MODE);
            cardId = args.getString(ARG_CARD_ID);
            cardSign = args.getString(ARG_CARD_SIGN);
            ctidInfo = args.getString(ARG_CTID_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_net_idcard_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null && getActivity().getWindow() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // Full brightness for the code while it is shown; onDestroyView resets it.
            lp.screenBrightness = 1.0f;
            getActivity().getWindow().setAttributes(lp);
        }
        ivHeader = view.findViewById(R.id.imageView13);
        // ivHeader must be assigned first because showIdNumber sets its image.
        showIdNumber();

        mBarCodeLayout = view.findViewById(R.id.ll_bar_code);
        // The barcode row is hidden, leaving only the QR image.
        mBarCodeLayout.setVisibility(View.GONE);

        ivCode = view.findViewById(R.id.iv_code);
        ((TextView)view.findViewById(cn.com.norronix.zjmpay.R.id.tv_tip)).setText("让对方扫描此二维码进行身份认证");
        TextView tvScope = view.findViewById(R.id.tv_scope);
        tvScope.setVisibility(View.VISIBLE);
        tvScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the scope link only forwards in Alipay mode, always with openAuth false.
                if (mode == MODE_ALIPAY && mListener != null){
                    mListener.onShowSupportedScope(false);
                }
            }
        });
        // Created before fetchCode because the success callback loads into it.
        mImgLoader = Glide.with(this);
        fetchCode();
    }

    private void showIdNumber() {
        ivHeader.setImageResource(R.drawable.img_id_card);
        SpannableString name = new SpannableString("姓    名  " + maskedName);
        name.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                0,
                8,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString number = new SpannableString("身份证  " + maskedNumber);
        number.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                0,
                3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Labels are looked up through the root view and skipped if it is not available.
        if(getView() != null){
            ((TextView)getView().findViewById(R.id.tv_name)).setText(name);
            ((TextView)getView().findViewById(R.id.tv_id_card)).setText(number);
        }

    }

    private void fetchCode() {
        mDialog.show();
        if (mode == MODE_ALIPAY) {
            // If either card value is missing no request is made; the dialog is closed and the
            // code image stays empty.
            if(cardSign != null && cardId != null) {

                mDisposable = mPresenter
                        .getQrCodeOfAlipay(cardSign, cardId)
                        .subscribe(new Consumer<NetIdQrCodeOfAlipay>() {
                                       @Override
                                       public void accept(NetIdQrCodeOfAlipay codeData) throws Exception {
                                           mDialog.dismiss();
                                           // The voucher id string is handed to Glide as the image
                                           // source for the code.
                                           mImgLoader
                                                   .load(codeData.getNetVoucherId())
                                                   .into(ivCode);
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        mDialog.dismiss();
                                        // ExceptionResolver turns the failure into a user-facing
                                        // message.
                                        Tools.showToast(ExceptionResolver.msgFor(throwable));
                                    }
                                });
            } else {
                mDialog.dismiss();
            }
        }else {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Dismissed here too because disposing the request stops the callbacks that would
        // otherwise close it.
        mDialog.dismiss();
        if (getActivity() != null && getActivity().getWindow() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            // -1 tells the window to follow the user's system brightness again.
            lp.screenBrightness = -1f;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * ctidInfo is not set by this factory, so it stays null for fragments built here.
     */
    public static NetIdCardCodeFragment instanceForAlipay(
            String name,
            String number,
            String cardSign,
            String cardId) {
        NetIdCardCodeFragment fragment = new NetIdCardCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MASKED_NAME, name);
        args.putString(ARG_MASKED_NUMBER, number);
        args.putInt(ARG_MODE, MODE_ALIPAY);
        args.putString(ARG_CARD_ID, cardId);
        args.putString(ARG_CARD_SIGN, cardSign);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the same title whatever the mode.
     */
    public String getCurrentTitle(){
        return "支付宝身份灰证";
    }
}
