/*
 * Shows the user's linked identity card for one card sign and lets them open its verification code
 * or unlink it. onViewCreated calls fetchCardInfo, which loads details through NetIdCardPresenter,
 * stores the license id and masked name and number, fills the labels and makes the QR image
 * tappable. Tapping opens a one-option picker; confirming runs selectMode, which starts a
 * certification flow via AccountUtil and ZmCertHelper and on success passes the stored values to
 * the host's onAlipayCodeClick. tryUnbindCard confirms with the user, unlinks through the
 * presenter and finishes the activity; the host must implement Callback.
 */
package com.ali.zw.biz.certificate.idcard.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.certificate.other.NetIdCardPresenter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.model.ZmCertBizDataH5Bean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBean;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.Tools;
import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.alibabalib.ZmCertHelper;
import com.midanor.alibabalib.util.ZmCertCallback;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NetIdCardInfoFragment extends Fragment {

    private static final String ARG_CARD_SIGN = "cardSign";
    private static final String ARG_CHANNEL_ONLY_ALIPAY = "onlyAlipay";

    public interface Callback{
         void onAlipayCodeClick(String maskedName, String maskedNumber, String idNumber);
    }
    /**
     * Set in onAttach and cleared in onDetach, so each callback checks it for null before use.
     */
    private Callback mListener;

    /**
     * Built in onCreate; its options are supplied later by initCardInfo.
     */
    private OptionsPickerView mPicker;
    /**
     * Holds only the card detail request, which onDestroyView disposes.
     */
    private Disposable mDisposable;
	private NetIdCardPresenter mPresenter = new NetIdCardPresenter();
    /**
     * Shared loading dialog for the detail fetch and the certification setup.
     */
    private Dialog mDialog;
    private TextView tvName;
    private TextView tvIdCard;
    private TextView tvTip;
    private ImageView ivCode;
    private ImageView ivHeader;

    private String cardSign;
    /**
     * cardId, maskedName and maskedNumber stay null until fetchCardInfo succeeds.
     */
    private String cardId;
    private String maskedName;
    private String maskedNumber;
    private boolean onlyAlipayCard;

    /**
     * Index of the last confirmed picker row, restored as the preselection when the picker
     * reopens; starts at 0.
     */
    private int mLastSelected = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mDialog = AppDialogs.loading(context);
        if (context instanceof Callback) {
            mListener = (Callback) context;
        } else {
            throw new RuntimeException("$context must implement NetIdCardInfoFragment.Callback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments cardSign stays null and is passed as is to getNetIdCardDetail.
            cardSign = getArguments().getString(ARG_CARD_SIGN);
        }
        mPicker = new OptionsPickerView
                .Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the row in the single column; with one option it can only be 0.
                mLastSelected = options1;
                selectMode(mLastSelected);
            }
        }).setCancelColor(Color.parseColor("#999999"))
          .setDividerColor(Color.parseColor("#EEEEEE"))
          .setTitleBgColor(Color.parseColor("#FFFFFF"))
          .setTextColorCenter(Color.BLACK)
          .setContentTextSize(21)
          .setCancelText("取消")
          .setSubmitText("确认")
          .build();
    }

    private void selectMode(int option) {
        // Shown while the certification parameters load and closed in both the success and error
        // handlers.
        mDialog.show();

        AccountUtil
                .initZmAuthForMyself()
                .subscribe(new Consumer<ZmCertBizDataH5Bean>() {
                    @Override
                    public void accept(ZmCertBizDataH5Bean data) throws Exception {
                        mDialog.dismiss();
                        // The url and business number from the setup response start the
                        // certification screen; its result arrives in onResult.
                        ZmCertHelper.launch(getActivity(),
                                data.getUrl(),
                                data.getBizNo(),
                                new ZmCertCallback() {
                                    @Override public void onResult(boolean cancelled,
                                            boolean success,
                                            String s) {
                                        // On success the host gets the values fetchCardInfo
                                        // stored; a failure the user did not cancel shows its
                                        // message, and a cancel does nothing.
                                        if (success) {
                                            // 校验成功后判断使用的模式（目前仅支持支付宝）
                                            if (mListener != null){
                                                mListener.onAlipayCodeClick(maskedName, maskedNumber, cardId);
                                            }

                                        } else if(!cancelled){
                                            Tools.showToast(s);
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mDialog.dismiss();
                        Tools.showToast(ExceptionResolver
                                .msgFor(throwable));
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_net_idcard_info, container, false);
    }

    @Override public void onViewCreated(@NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = view.findViewById(R.id.tv_name);
        tvIdCard = view.findViewById(R.id.tv_id_card);

        ivCode = view.findViewById(R.id.iv_qrCode);
        ivHeader = view.findViewById(R.id.imageView13);
        tvTip = view.findViewById(cn.com.norronix.zjmpay.R.id.tv_tip);
        SpannableString notice = new SpannableString("当前是由支付宝提供的身份证灰证。您可以开通由公安一所提供的居民身份证网上功能凭证，在对安全级别要求更高的业务场景中使用。");
        tvTip.setText(notice);
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        // Each tap reopens the picker at the last confirmed row.
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicker.setSelectOptions(mLastSelected);
                mPicker.show();
            }
        });
        // setOnClickListener makes the view clickable, so clickability is turned off after it;
        // fetchCardInfo enables it on success, which keeps selectMode from running before cardId
        // and the masked values exist.
        ivCode.setClickable(false);

        fetchCardInfo();
        // Fills the picker right away so it has options; the success handler fills it again.
        initCardInfo();
    }

    private void initCardInfo() {
        tvTip.setVisibility(View.VISIBLE);
        // The list is rebuilt on each call and holds one fixed option.
        List<String> options = new ArrayList<>();
        options.add("支付宝身份灰证");
        mPicker.setPicker(options);
    }

    private void fetchCardInfo() {
        mDialog.show();

        mDisposable = mPresenter
                .getNetIdCardDetail(cardSign)
                .doOnSuccess(new Consumer<NetIdCardBean>() {
                    @Override
                    public void accept(NetIdCardBean data) throws Exception {
                        cardId = data.getLicenseId();
                        maskedName = data.getUserNameDis();
                        maskedNumber = data.getDataIdDis();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mDialog.dismiss();
                    }
                })
                .subscribe(new Consumer<NetIdCardBean>() {
                    @Override
                    public void accept(NetIdCardBean data) throws Exception {
                        // Labels use the response values directly, then the image is enabled and
                        // the picker options refreshed.
                        showIdNumber(data.getUserNameDis(),data.getDataIdDis());
                        ivCode.setClickable(true);
                        initCardInfo();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Tools.showToast(ExceptionResolver
                                .msgFor(throwable));
                        // A bad-token failure is also passed to ExceptionResolver.resolveBadToken,
                        // only while the fragment still has a context.
                        if(throwable instanceof BadTokenException && getContext() != null) {
                            ExceptionResolver
                                    .resolveBadToken(getContext(),
                                            (BadTokenException) throwable);
                        }
                    }
                });
    }
	
	/**
	 * Same label layout as the other card screens: the 8-character name prefix and 3-character
	 * number label are greyed, and the values keep the default colour.
	 */
	private void showIdNumber(String userName, String userIdNumbers) {
        SpannableString name = new SpannableString("姓    名  " + userName);
        name.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                0,
                8,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString number = new SpannableString("身份证  " + userIdNumbers);
        number.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                0,
                3,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvName.setText(name);
        tvIdCard.setText(number);

        ivHeader.setImageResource(R.drawable.img_id_card);
	}

    /**
     * Asks for confirmation first; confirming with no card sign or card id, as before the details
     * load, just finishes the activity without a request.
     */
    public void tryUnbindCard() {
        new AlertDialog
                .Builder(getContext())
                .setMessage("取消关联后将不能快捷使用身份证网证")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(TextUtils.isEmpty(cardSign) || TextUtils.isEmpty(cardId)){
                            getActivity().finish();
                            return;
                        }

                        // On success a toast is shown and the activity finished if still attached;
                        // on failure the message is shown and a bad token is passed to
                        // ExceptionResolver.
                        mPresenter.unbind(cardSign, cardId)
                                .subscribe(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        Tools.showToast("取消关联成功");
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                },new Consumer<Throwable>() {
                                    @Override public void accept(Throwable throwable)
                                            throws Exception {

                                        Tools.showToast(ExceptionResolver
                                                .msgFor(throwable));
                                        if (throwable instanceof BadTokenException && getContext() != null) {
                                            ExceptionResolver
                                                    .resolveBadToken(getContext(),
                                                            (BadTokenException) throwable);
                                        }
                                    }
                                });

                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Disposing stops the detail callbacks from touching views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null){
            mDisposable.dispose();
        }
    }

    /**
     * Stores the card sign, which onCreate reads back, together with an onlyAlipay flag set to
     * true.
     */
    public static NetIdCardInfoFragment newInstance(String cardSign) {
        NetIdCardInfoFragment fragment = new NetIdCardInfoFragment();
        Bundle arg = new Bundle();
        arg.putString(ARG_CARD_SIGN, cardSign);
        arg.putBoolean(ARG_CHANNEL_ONLY_ALIPAY, true);
        fragment.setArguments(arg);
        return fragment;
    }
}
