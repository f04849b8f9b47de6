/*
 * Fragment that explains two kinds of online identity credential, lets the user pick one with a
 * radio group, and checks whether the card given by cardSign can be bound. The host Context must
 * implement Callback; onAttach enforces this and builds the loading dialog. Tapping next runs
 * AccountUtil.zmAuthForMyself, passes the string it emits to NetIdCardPresenter.checkBindable, and
 * on success gives the host the result plus whether the yes button is checked. The subscription is
 * held in mDisposable and disposed in onDestroyView, which also closes the dialog.
 */
package com.ali.zw.biz.certificate.idcard.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ali.zw.biz.certificate.idcard.activity.NetIdCardScopeActivity;
import com.ali.zw.biz.certificate.other.NetIdCardPresenter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.NotFoundNetIdInfoException;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBindableBean;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.Tools;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;

public class NetIdCardChooserFragment extends Fragment {
    private static final String ARG_CARD_SIGN = "cardSign";

    /**
     * @param cardSign 存入参数的cardSign
     * @return A new instance of fragment NetIdCardChooserFragment.
     */
    public static NetIdCardChooserFragment newInstance(String cardSign) {
        // Storing cardSign in the arguments lets it survive fragment recreation; onCreate reads it
        // back.
        NetIdCardChooserFragment fragment = new NetIdCardChooserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CARD_SIGN, cardSign);
        fragment.setArguments(args);
        return fragment;
    }

    private RadioButton rbtnNo;

    private RadioButton rbtnYes;

    private RadioGroup rgChooser;

    private TextView tvNext;

    private String sCardSign;

    /**
     * Created in onAttach, shown when next is tapped, dismissed on success, on error and in
     * onDestroyView.
     */
    private Dialog         mDialog;
    private NetIdCardPresenter mPresenter = new NetIdCardPresenter();

    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private Callback mListener;

    /**
     * Running bind check, kept so onDestroyView can cancel it.
     */
    private Disposable mDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mDialog = AppDialogs.loading(context);
        if (context instanceof Callback) {
            mListener = (Callback) context;
        } else {
            // A host without Callback fails at attach time instead of when the first result
            // arrives.
            throw new RuntimeException("$context must implement NetIdCardChooserFragment.Callback");
        }
    }

    public interface Callback {
        void onPrepare(boolean isMobile, NetIdCardBindableBean bindableBean);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the fragment was built without arguments, and is then passed to
            // checkBindable as null.
            sCardSign = getArguments().getString(ARG_CARD_SIGN);
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_net_idcard_chooser, container, false);
        return rootView;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rbtnNo = view.findViewById(R.id.rbtn_no);
        rbtnYes = view.findViewById(R.id.rbtn_yes);
        rgChooser = view.findViewById(R.id.rg_chooser);
        tvNext = view.findViewById(R.id.tv_next);

        TextView tvDesc = view.findViewById(R.id.tv_desc);
        // The description joins plain text with two clickable "查看" spans; the first opens the
        // scope page with false, the second with true.
        CharSequence desc = TextUtils.concat(
                "居民身份证网上功能凭证：\n" + "基于公安部法定证件制作数据，采用国家算法，有CTID平台对居民身份证所承载的身份信息进行脱敏，去标识化处理，统一生成不可逆、不含明文信息、且与法定证件一一映射的数据文件，以全国通用的标准化网证二维码模式进行展示使用，能否在不泄露身份信息的前提下实现在线身份认证；需要在线下专用可信终端申请后在“浙里办”App进行申领，可使用范围 ",
                toLinkable("查看", () -> {
                    startActivity(NetIdCardScopeActivity.intentFor(getContext(), false));
                }),
                "\n\n" + "浙江临时居民身份凭证：\n" +
                        "指通过公安部第一研究所的可信身份认证而产生的临时身份二维码，由群众使用 “浙里办” App，通过浙江省可信认证通道进行人脸识别验证身份后启用，适用于安全等级较低的业务应用场景，可使用范围 ",
                toLinkable("查看", () -> {
                    startActivity(NetIdCardScopeActivity.intentFor(getContext(), true));
                }),
                "\n\n" +
                        "注：两者在使用范围和业务场景不同，详见刷码范围；"
        );
        tvDesc.setText(desc);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.tv_place).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the same scope page as the second link.
                startActivity(NetIdCardScopeActivity.intentFor(getContext(), true));
            }
        });

        rgChooser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked option enables next; nothing here disables it again.
                tvNext.setEnabled(true);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The dialog is shown before the chain starts, and each ending path dismisses it.
                mDialog.show();
                mDisposable = AccountUtil.zmAuthForMyself(getActivity())
                        .flatMap(new Function<String, SingleSource<NetIdCardBindableBean>>() {
                            @Override public SingleSource<NetIdCardBindableBean> apply(String identificationNumber) throws Exception {
                                // Runs only after the first step emits, with its string as the
                                // identification number.
                                return mPresenter.checkBindable(sCardSign, identificationNumber);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(new Consumer<NetIdCardBindableBean>() {
                            @Override public void accept(NetIdCardBindableBean bean) throws Exception {
                                mDialog.dismiss();
                                if (mListener != null) {
                                    // isMobile is true only when the checked button is rbtn_yes.
                                    mListener.onPrepare(rgChooser.getCheckedRadioButtonId() == R.id.rbtn_yes, bean);
                                }
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override public void accept(Throwable throwable) throws Exception {
                                // Closes the dialog on any failure; the error still reaches the
                                // error consumer of subscribe.
                                mDialog.dismiss();
                            }
                        })
                        .subscribe(new Consumer<NetIdCardBindableBean>() {
                            // Left empty because the success work happens in doOnSuccess.
                            @Override public void accept(NetIdCardBindableBean netIdCardBindableBean) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override public void accept(Throwable throwable) throws Exception {
                                // A missing net ID record shows an alert, but only while the
                                // fragment still has a context; any other error becomes a toast.
                                if (throwable instanceof NotFoundNetIdInfoException) {
                                    if (getContext() != null) {
                                        AppDialogs.alert(getContext(), "", "暂未获取到您的相关信息", "确定", () -> Unit.INSTANCE).show();
                                    }
                                } else {
                                    Tools.showToast(ExceptionResolver.msgFor(throwable));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Wraps all of src in one clickable span that calls l, keeping the default link colour but
     * with no underline; a null l makes taps do nothing.
     */
    CharSequence toLinkable(String src, OnSpanClickListener l) {
        SpannableString spannableString = new SpannableString(src);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override public void onClick(@NonNull View widget) {
                if (l != null) {
                    l.onClick();
                }
            }

            @Override public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private interface OnSpanClickListener {
        void onClick();
    }

    @Override public void onDestroyView() {
        // Disposed before the views go so no result or error callback touches destroyed views; the
        // dialog is closed too.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override public void onDetach() {
        super.onDetach();
        // Dropped so the fragment no longer holds the host after detaching.
        mListener = null;
    }
}
