/*
 * Screen that starts fingerprint verification through ZjEsscSDK. onCreateView themes the toolbar
 * from EsscSDK and builds the agreement line from a coloured prefix followed by a clickable span
 * holding a string resource; tapping the span shows that text in a toast. The submit button calls
 * openfingerprintVerification and then ignores further taps for three seconds, using the
 * isCanClick flag and a Handler.
 */
package cn.com.norronix.zjessc.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.norronix.zjessc.R;
import cn.com.norronix.zjessc.ZjEsscSDK;
import cn.com.norronix.zjessc.ui.base.BaseFragment;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class PrintFingerprintsFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleTv;
    private Button submitBtn;
    private TextView btnAgreement;
    /**
     * Set to true while submit taps are ignored, and reset to false by the delayed task.
     */
    boolean isCanClick=false;
    /**
     * Bound to the looper of the thread that constructs the fragment, and the unlock task later
     * runs on that looper.
     */
    private Handler handler = new Handler();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.zj_essc_fragment_print_fingerprints, null);
        RelativeLayout tb = inflate.findViewById(R.id.toolbarRl);
        ImageView backIv = inflate.findViewById(R.id.backIv);
        titleTv = inflate.findViewById(R.id.titleTv);
        btnAgreement = inflate.findViewById(R.id.btn_agreement);
        submitBtn = inflate.findViewById(R.id.submitBtn);
        tb.setBackgroundColor(Color.parseColor(EsscSDK.getInstance().getTitleColor()));
        titleTv.setTextColor(Color.parseColor(EsscSDK.getInstance().getTextColor()));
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
        //开始处理文字点击事件
        SpannableStringBuilder agreeBuider = new SpannableStringBuilder();
        SpannableStringBuilder read = new SpannableStringBuilder("阅读");
        // Colours only the prefix, because the span range covers exactly its characters.
        read.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, "阅读".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeBuider.append(read);
        final String str = getResources().getString(R.string.zj_essc_te3);
        SpannableStringBuilder textSpannable = new SpannableStringBuilder(str);
        // aggrement is the same object as textSpannable, so the clickable span set next is part of
        // what gets appended.
        SpannableStringBuilder aggrement = textSpannable;
        textSpannable.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),str,Toast.LENGTH_SHORT).show();
            }
        }), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeBuider.append(aggrement);
        btnAgreement.setText(agreeBuider);
        // LinkMovementMethod is required for taps to reach a ClickableSpan; the transparent
        // highlight hides the selection colour that would show on press.
        btnAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        btnAgreement.setHighlightColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        submitBtn.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitBtn) {
            // Example: a tap at t=0 calls the SDK and locks the button; a tap at t=1s is ignored;
            // once the 3000 ms task has run, the next tap calls the SDK again. The lock depends
            // only on time and does not wait for the verification result.
            if(!isCanClick){
                isCanClick=true;
                ZjEsscSDK.openfingerprintVerification();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCanClick=false;
                    }
                },3000);
            }
        }

    }

    /**
     * Span that forwards taps to a listener and turns off the default underline, so the agreement
     * text is clickable without looking like a link.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
