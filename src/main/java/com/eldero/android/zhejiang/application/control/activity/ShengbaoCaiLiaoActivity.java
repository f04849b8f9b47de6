/*
 * Shows up to four application materials for one item in a window 95% of the screen wide,
 * requested through QuanliListBlf with values from the launching intent. Message 130 on
 * MaterialsHandler carries a CaiLiaoEntity; the handler stores it in the activity's entity field,
 * writes a numbered name into each of the first four text views and sets a right-side icon per
 * material from its flags. The fifth and sixth text views open the blank-form and example links of
 * the stored entity through ACTION_VIEW.
 */
package com.eldero.android.zhejiang.application.control.activity;

import com.eldero.android.zhejiang.activity.BuildConfig;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.QuanliListBlf;
import com.eldero.android.zhejiang.application.model.entity.CaiLiaoEntity;

public class ShengbaoCaiLiaoActivity extends Activity implements
		View.OnClickListener {
	private QuanliListBlf quanliListBlf;
	private Button backbtn;
	private String name;
	private String id;
	private String itemcode;
	private TextView title;
	private Handler handler;
	private String list_item_name;
	private TextView cailiao1;
	private TextView cailiao2;
	private TextView cailiao3;
	private TextView cailiao4;
	private TextView cailiao5;
	private TextView cailiao6;
	/**
	 * Sent with the materials request.
	 */
	private String webid = "1";
	/**
	 * Replaced by the handler on message 130; the link clicks read whichever entity is stored
	 * here.
	 */
	private CaiLiaoEntity entity = new CaiLiaoEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shengbaocailiao);
		Resources res = super.getResources();
		Configuration newconfig = new Configuration();
		// setToDefaults yields a default configuration, including a font scale of 1, and
		// updateConfiguration applies it to these resources.
		newconfig.setToDefaults();
		res.updateConfiguration(newconfig, res.getDisplayMetrics());
		Window window = this.getWindow();

		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

		// Example: a 1080-pixel-wide display gives a window width of (int)(1080 * 0.95) = 1026
		// pixels.
		p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
		window.setAttributes(p);

		// Extras must be read first, since initWidget sets the title from name and initData sends
		// itemcode, webid, id and list_item_name.
		prepareParams();

		initWidget();

		initData();

	}

	@Override
	protected void onStop() {
		super.onStop();
		ClickStatisticsTask.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ClickStatisticsTask.destory();
	}

	private void prepareParams() {
		Intent intent = getIntent();
		name = intent.getStringExtra("title");
		id = intent.getStringExtra("id");
		itemcode = intent.getStringExtra("itemcode");
		list_item_name = intent.getStringExtra("list_item_name");
		webid = intent.getStringExtra("webid") == null ? "1" : intent
				.getStringExtra("webid");
	}

	private void initWidget() {
		backbtn = (Button) this.findViewById(com.eldero.platform.R.id.back);
		title = (TextView) this.findViewById(R.id.cailiao_title);
		cailiao1 = (TextView) this.findViewById(R.id.cailiao1);
		cailiao2 = (TextView) this.findViewById(R.id.cailiao2);
		cailiao3 = (TextView) this.findViewById(R.id.cailiao3);
		cailiao4 = (TextView) this.findViewById(R.id.cailiao4);
		cailiao5 = (TextView) this.findViewById(R.id.cailiao5);
		cailiao6 = (TextView) this.findViewById(R.id.cailiao6);

		backbtn.setOnClickListener(this);
		// Only the back button and the fifth and sixth rows take clicks; rows one to four only
		// display.
		cailiao5.setOnClickListener(this);
		cailiao6.setOnClickListener(this);
		title.setText(name);

	}

	private void initData() {
		// The blf is given this handler, whose handleMessage processes message 130.
		handler = new MaterialsHandler(this);
		quanliListBlf = new QuanliListBlf(this, handler);
		quanliListBlf.requestCailiao(itemcode, webid, id, list_item_name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.eldero.platform.R.id.back:
			finish();
			break;
		case R.id.cailiao5:
			if (!TextUtils.isEmpty(entity.getHreblank())) {
				// The stored path is appended to PORTAL_SERVER as it is, with no "/" added between
				// them.
				Uri uri=Uri.parse(BuildConfig.PORTAL_SERVER + ""+entity.getHreblank());
				Intent it=new Intent(Intent.ACTION_VIEW,uri);
				startActivity(it);
			}
			break;
		case R.id.cailiao6:
			if (!TextUtils.isEmpty(entity.getHrefexamle())) {
				  Uri uri=Uri.parse(BuildConfig.PORTAL_SERVER + ""+entity.getHrefexamle());
				  Intent it=new Intent(Intent.ACTION_VIEW,uri);
				  startActivity(it);
			}
			break;
		}

	}

	/**
	 * Only message 130 is handled; any other code is ignored.
	 */
	static class MaterialsHandler extends Handler
	{
		ShengbaoCaiLiaoActivity activity;

		MaterialsHandler(ShengbaoCaiLiaoActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 130)
			{
				// Stored on the activity first, so the later link clicks read this reply's entity.
				this.activity.entity = (CaiLiaoEntity) msg.obj;
				CaiLiaoEntity entity = this.activity.entity;
				TextView cailiao1 = this.activity.cailiao1;
				TextView cailiao2 = this.activity.cailiao2;
				TextView cailiao3 = this.activity.cailiao3;
				TextView cailiao4 = this.activity.cailiao4;
				// A null entity or a null material list leaves every view untouched.
				if (null != entity)
				{
				    if (null != entity.getShenplx_material())
				    {
				    	// Items past the fourth match no case and are skipped; with fewer than
				    	// four, the remaining views keep their previous text.
				    	for (int i = 1; i <= entity.getShenplx_material()
											.size(); i++) 
				    	{
				    		switch (i) 
						    {
							case 1:
								// Example: a second material named "X" shows as "2  X", its
								// number, two spaces, then the name.
								cailiao1.setText(i
										+ "  "
										+ entity.getShenplx_material()
												.get(i - 1).getNAME());
								break;
							case 2:
								cailiao2.setText(i
										+ "  "
										+ entity.getShenplx_material()
												.get(i - 1).getNAME());
								break;
							case 3:
								cailiao3.setText(i
										+ "  "
										+ entity.getShenplx_material()
												.get(i - 1).getNAME());
								break;
							case 4:
								cailiao4.setText(i
										+ "  "
										+ entity.getShenplx_material()
												.get(i - 1).getNAME());
								break;
					    	}

				    	}
				    }

				    // A second pass over the same list sets the icons, so view k gets the flags of
				    // material k-1.
				    if (null != entity.getShenplx_material())
				    {
				    for (int i = 1; i <= entity.getShenplx_material().size(); i++)
				    {
				    	switch (i) 
				    	{
					    	case 1:
								// ISBALN 1 shows zheng on the right and anything else shows blz;
								// ISOTRIG 1 then replaces that icon with ys, because each call
								// sets all four sides.
								if (entity.getShenplx_material().get(i - 1)
										.getISBALN() == 1) {
									cailiao1.setCompoundDrawablesWithIntrinsicBounds(
											null,
											null,
											this.activity.getResources().getDrawable(
													R.drawable.zheng), null);
								} else {
									cailiao1.setCompoundDrawablesWithIntrinsicBounds(
											null,
											null,
											this.activity.getResources().getDrawable(
													R.drawable.blz), null);
								}
								if (entity.getShenplx_material().get(i - 1)
										.getISOTRIG() == 1) {
									cailiao1.setCompoundDrawablesWithIntrinsicBounds(
											null, null,
											this.activity.getResources().getDrawable(R.drawable.ys), null);
								 }
								 break;

					    	case 2:
								if (entity.getShenplx_material().get(i - 1)
										.getISBALN() == 1) {
									cailiao2.setCompoundDrawablesWithIntrinsicBounds(
											null,
											null,
											this.activity.getResources().getDrawable(
													R.drawable.zheng), null);
								} else {
									cailiao2.setCompoundDrawablesWithIntrinsicBounds(
											null,
											null,
											this.activity.getResources().getDrawable(
													R.drawable.blz), null);
								}
								if (entity.getShenplx_material().get(i - 1)
										.getISOTRIG() == 1) {
									cailiao2.setCompoundDrawablesWithIntrinsicBounds(
											null, null,
											this.activity.getResources().getDrawable(R.drawable.ys), null);
								 }
								 break;
					    	case 3:
								if (entity.getShenplx_material().get(i - 1)
										.getISBALN() == 1) {
									cailiao3.setCompoundDrawablesWithIntrinsicBounds(
											null,
											null,
											this.activity.getResources().getDrawable(
													R.drawable.zheng), null);
								} else {
									cailiao3.setCompoundDrawablesWithIntrinsicBounds(
											null,
											null,
											this.activity.getResources().getDrawable(
													R.drawable.blz), null);
								}
								if (entity.getShenplx_material().get(i - 1)
										.getISOTRIG() == 1) {
									cailiao3.setCompoundDrawablesWithIntrinsicBounds(
											null, null,
											this.activity.getResources().getDrawable(R.drawable.ys), null);
								 }
								break;
					    	case 4:
								if (entity.getShenplx_material().get(i - 1)
										.getISBALN() == 1) {
									cailiao4.setCompoundDrawablesWithIntrinsicBounds(
											null,
											null,
											this.activity.getResources().getDrawable(
													R.drawable.zheng), null);
								} else {
									cailiao4.setCompoundDrawablesWithIntrinsicBounds(
											null,
											null,
											this.activity.getResources().getDrawable(
													R.drawable.blz), null);
								}
								if (entity.getShenplx_material().get(i - 1)
										.getISOTRIG() == 1) {
									cailiao4.setCompoundDrawablesWithIntrinsicBounds(
											null, null,
											this.activity.getResources().getDrawable(R.drawable.ys), null);
								  }

								 break;
				    	 }

				     }
				    }
			      }  
	        }
		  }

	}

}
