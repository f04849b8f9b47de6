/*
 * Shows a full-width confirm/cancel dialog with a transparent window background and passes button
 * taps to a listener supplied by the caller. The constructor stores the listener, onCreate builds
 * the view, and onClick routes each tap by view id to sure() or cancle(). The dialog never
 * dismisses itself, so the listener decides what happens next.
 */
package cn.com.norronix.zjessc.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norronix.zjessc.R;

public class CloseDialog extends AlertDialog implements View.OnClickListener{
    private Context context;
    private TextView btnSure;
    private TextView btnCancle;
    private ImageView backIv;
    private MonClickListener  monClickListener;
    /**
     * onClick calls the listener without a null check, so callers must pass a non-null one.
     */
    public CloseDialog(Context context,MonClickListener clickListener){
        super(context, R.style.ZjEsscActionSheetDialogStyle);
        this.context = context;
        this.monClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDialog();
    }
    /**
     * Runs from onCreate, when the window exists. The content view is set before the window is
     * resized. Returning this only allows chaining.
     */
    private CloseDialog getDialog(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zj_essc_close_dialog,null);
        setContentView(view);
        // Outside touches are ignored, so the buttons are the intended exit.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width fills the screen and height follows the content. The transparent drawable lets the
        // inflated layout's own background show.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnSure = view.findViewById(R.id.btnSure);
        btnCancle = view.findViewById(R.id.btnCancle);
        backIv = view.findViewById(R.id.backIv);
        btnSure.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        return this;
    }

    public interface MonClickListener{
        void sure();
        void cancle();
    }

    /**
     * Taps on any other view id fall through without effect.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSure){
            monClickListener.sure();
        } else if (v.getId() == R.id.btnCancle){
            monClickListener.cancle();
        }
    }
}
