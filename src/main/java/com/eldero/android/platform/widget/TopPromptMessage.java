/*
 * A banner view that inflates its own layout into itself, then shows or hides a coloured strip
 * with optional left and right images and a line of text. showview fills and reveals the strip,
 * hideview collapses it, and a tap on the right image goes to the listener set through
 * setRightImgClickListener.
 */
package com.eldero.android.platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.platform.R;

public class TopPromptMessage extends RelativeLayout{
	
	 /**
	  * inflate is called with this view as root and attachToRoot true, so it returns the root and
	  * this field refers to this same view.
	  */
	 private View view;
	 
	 private Context context;
	 
	 private RelativeLayout promptbg;
	 
	 private ImageView promptimgleft;
	 
	 private TextView prompttxt;
	 
	 private ImageView promptimgright;
	 
	 
	 
	 public void setRightImgClickListener(OnRightImgClickListener mOnDeleteListener){
			this.mOnRightImgClickListener = mOnDeleteListener;
		}
		
		/**
		 * The right image's click handler calls this; it stays null until setRightImgClickListener
		 * is called.
		 */
		private OnRightImgClickListener mOnRightImgClickListener;
		
		public interface OnRightImgClickListener{
			void hide(String groupId);
		}


	public TopPromptMessage(Context context) {
		super(context);
		this.context = context;
		findandinit();
	}
	
	public TopPromptMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		findandinit();
	}
	
	public TopPromptMessage(Context context, AttributeSet attrs, int paramInt) {
		super(context, attrs, paramInt);
		this.context = context;
		findandinit();
	}
	
	
	
	/**
	 * Every constructor calls this once, so the four child views are found before showview or
	 * hideview use them.
	 */
	public void findandinit() {
		view = LayoutInflater.from(context).inflate(R.layout.top_prompt_view, TopPromptMessage.this, true);
		promptbg = (RelativeLayout) view.findViewById(R.id.prompt_bg_relative);
		promptimgleft = (ImageView) view.findViewById(R.id.prompt_img_left);
		prompttxt = (TextView) view.findViewById(R.id.prompt_txt);
		promptimgright = (ImageView) view.findViewById(R.id.prompt_img_right);
		promptimgright.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnRightImgClickListener.hide("");
			}
		});
	}
	
	/**
	 * bgcolorid:背景颜色的色值
	 * imageleftid:左边图片的id
	 * text:显示的内容
	 * txtcolorid:字体颜色的色值
	 * imagerightid:右边图片的id
	 */
	public void showview(int bgcolorid,int imageleftid,String text,int txtcolorid,int imagerightid){
		promptbg.setVisibility(View.VISIBLE);
		promptbg.setBackgroundResource(bgcolorid);
		// A zero resource id means no image, and GONE frees its space; for example showview(bg, 0,
		// text, color, icon) shows only the text and the right icon.
		if (imageleftid == 0) {
			promptimgleft.setVisibility(View.GONE);
		} else {
			promptimgleft.setVisibility(View.VISIBLE);
			promptimgleft.setBackgroundResource(imageleftid);
		}
		prompttxt.setText(text);
		// The colour is resolved through getResources, so this argument must be a colour resource
		// id, not a raw colour value.
		prompttxt.setTextColor(getResources().getColor(txtcolorid));
		
		if (imagerightid == 0) {
			promptimgright.setVisibility(View.GONE);
		} else {
			promptimgright.setVisibility(View.VISIBLE);
			promptimgright.setBackgroundResource(imagerightid);
		}
		
		invalidate();
	}
	
	
	
	public void hideview(){
		// Only the background strip is hidden; showview makes it visible again.
		promptbg.setVisibility(View.GONE);
	}

}
