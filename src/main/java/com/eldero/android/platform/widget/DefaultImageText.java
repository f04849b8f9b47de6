/*
 * Shows a placeholder block made of an image, one or two text lines and an optional arrow,
 * inflated from R.layout.default_view into this layout. Every constructor inflates the layout and
 * caches the child views, so showview and hideview work as soon as the view exists. showview fills
 * in the block and shows it, hideview collapses it, and textClickListener makes the second line
 * open an activity chosen by an intent action.
 */
package com.eldero.android.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.platform.R;

public class DefaultImageText extends RelativeLayout{

	private ImageView defaultimage;
	private TextView defaultText1;
	private TextView defaultText2;
	private LinearLayout dafaultrl;
	private Context context;
	private ImageView defaultarrow;
	private View view;
	public DefaultImageText(Context context) {
		super(context);
		this.context=context;
		this.findandinit();
	}
	public DefaultImageText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		this.findandinit();
	}
	public DefaultImageText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		this.findandinit();
	}
	
	public void findandinit()
	{
		// With attachToRoot set to true, the inflated views are added as children of this layout
		// and the call returns this layout itself. The lookups that follow therefore search its
		// children.
		view= LayoutInflater.from(context).inflate(R.layout.default_view,this,true);
		dafaultrl=(LinearLayout)view.findViewById(R.id.default_layout);
		defaultimage=(ImageView)view.findViewById(R.id.default_img);
		defaultText1=(TextView)view.findViewById(R.id.default_text1);
		defaultText2=(TextView)view.findViewById(R.id.default_text2);
		defaultarrow=(ImageView)view.findViewById(R.id.default_arrow);
	}
	
	public void showview(int imageid,String text1,String text2,boolean isarrow)
	{
		dafaultrl.setVisibility(View.VISIBLE);
		// imageid must be a drawable resource id. It is applied as the ImageView's background, not
		// as its image source.
		defaultimage.setBackgroundResource(imageid);
		defaultText1.setText(text1);
		// A null or empty second line hides it. A later non-empty call sets the text and makes it
		// visible again.
		if(!"".equals(text2)&&text2!=null)
		{
			defaultText2.setText(text2);
			defaultText2.setVisibility(View.VISIBLE);
		}
		else
			defaultText2.setVisibility(View.GONE);
		// The arrow is shown only when isarrow is true and is removed from layout otherwise.
		if(isarrow)
			defaultarrow.setVisibility(View.VISIBLE);
		else
			defaultarrow.setVisibility(View.GONE);
	}
	
	public void hideview()
	{
		dafaultrl.setVisibility(View.GONE);
	}
	
	public void textClickListener(final Context context,
			final String classt_name, final String getintent_name,final Bundle bundle) {
		
		// Only the second text line gets this listener. The context passed in here, not the view's
		// own, starts the activity, and a later call replaces the earlier listener.
		defaultText2.setOnClickListener(new StartActionClickListener(this, context, classt_name, getintent_name, bundle));
	}
	
	static class StartActionClickListener implements View.OnClickListener
	{

		Context context;

		String classt_name;

		String getintent_name;

		Bundle bundle;

		DefaultImageText defaultImageText;


		StartActionClickListener(DefaultImageText defaultImageText, Context context, String classt_name, String getintent_name, Bundle bundle)
		{
			this.defaultImageText = defaultImageText;
			this.context = context;
			this.classt_name = classt_name;
			this.getintent_name = getintent_name;
			this.bundle = bundle;
		}


		@Override
		public void onClick(View v)
		{

			// classt_name is used as an intent action, so the target is resolved by that action
			// rather than by a class. The bundle's entries are copied into the intent as extras.
			Intent intent = new Intent(this.classt_name);
			this.context.startActivity(intent.putExtras(this.bundle));

		}

	}

}
