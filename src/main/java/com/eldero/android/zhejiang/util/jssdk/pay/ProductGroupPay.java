/*
 * Shows an order's price, title and date, lets the user pick Alipay, WeChat or UnionPay, and
 * starts the chosen payment through the BCPay SDK. onCreate runs prepareParams before findViewById
 * and initView, because initView writes the parsed order fields into the views those lookups
 * return. The pay button shows the progress dialog md, maps whichpay to a channel and calls one
 * request method. All three requests share bcCallback, which closes md, reports the outcome and
 * passes plugin-missing failures to mHandler for an install prompt.
 */
package com.eldero.android.zhejiang.util.jssdk.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velsalin.BCPay;
import cn.velsalin.VelsaLin;
import cn.velsalin.async.BCCallback;
import cn.velsalin.async.BCResult;
import cn.velsalin.entity.BCPayResult;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.platform.R;
import com.unionpay.UPPayAssistEx;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ProductGroupPay extends Activity{
	private RelativeLayout third_ali,four_wechat,five_up;
	private TextView	payprice_txt,name_txt,time_txt,btn_pay;
	private ImageView alipay_chooseimg,weixi_chooseimg,uppay_chooseimg;
	private	DecimalFormat df;
	/**
	 * whichpay starts as "1", which matches no case in the pay button's switch, so paying before
	 * picking a channel falls to the default branch and uses Alipay.
	 */
	private String order_price,order_title,order_date,userid,orderid,whichpay = "1";
	/**
	 * bcpayprice holds the price as given; bcpayprice100 holds the price times 100, rounded to a
	 * whole number though stored as a float.
	 */
	private float bcpayprice,bcpayprice100;
	private Handler handler;
	/**
	 * Stays null until the first pay click builds it; both onAliPay and bcCallback dismiss it.
	 */
	private MaterialDialog  md;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById runs, or every lookup returns null.
		setContentView(R.layout.product_group_pay);
		prepareParams();
		findViewById();
		initView();
		// The SDK keys are set before any pay click can reach BCPay.
		VelsaLin.setAppIdAndSecret("YOUR_VELSALIN_APP_ID",
				"YOUR_VELSALIN_APP_SECRET");
		BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
	}

	public void prepareParams() {
		Intent intent = getIntent();
		order_price = intent.getStringExtra("allprice");
		// Float.parseFloat throws NullPointerException when the allprice extra is missing and
		// NumberFormatException when it is not a number, so either case ends onCreate with an
		// exception.
		bcpayprice = Float.parseFloat(order_price);
		// Rounding after scaling removes binary fractions: for "0.29" the double product is
		// 28.999999999999996, and Math.round gives 29 where a plain cast would give 28.
		bcpayprice100 = Math.round(Double.parseDouble(order_price) * 100);
		order_title = intent.getStringExtra("title");
		order_date = intent.getStringExtra("date");
		userid = intent.getStringExtra("userid");
		orderid = intent.getStringExtra("orderid");
	}
	/**
	 * A no-argument overload of Activity.findViewById; the calls inside pass an id, so they
	 * resolve to the platform lookup rather than recursing.
	 */
	public void findViewById(){
		third_ali=(RelativeLayout)findViewById(R.id.third);
		four_wechat=(RelativeLayout)findViewById(R.id.four);
		five_up=(RelativeLayout)findViewById(R.id.five);
		payprice_txt=(TextView)findViewById(R.id.pay_price);
		name_txt=(TextView)findViewById(R.id.name_txt);
		time_txt=(TextView)findViewById(R.id.time_txt);
		btn_pay=(TextView)findViewById(R.id.btn_pay);
		alipay_chooseimg=(ImageView)findViewById(R.id.grouppay_alipay_chooseimg);
		weixi_chooseimg=(ImageView)findViewById(R.id.grouppay_weixi_chooseimg);
		uppay_chooseimg=(ImageView)findViewById(R.id.grouppay_uppay_chooseimg);
	}

	public void initView() {
		payprice_txt.setText("￥"+order_price);
		name_txt.setText(order_title);
		time_txt.setText(order_date);
		// Each channel row records its choice in whichpay, turns its own check image on and the
		// other two off, so one image shows as checked after any click.
		third_ali.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichpay = "alipay";
				alipay_chooseimg.setBackgroundResource(R.drawable.product_group_pay_check_on);
				weixi_chooseimg.setBackgroundResource(R.drawable.product_group_pay_check_off);
				uppay_chooseimg.setBackgroundResource(R.drawable.product_group_pay_check_off);
			}
		});
		four_wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichpay = "wechat";
				alipay_chooseimg.setBackgroundResource(R.drawable.product_group_pay_check_off);
				weixi_chooseimg.setBackgroundResource(R.drawable.product_group_pay_check_on);
				uppay_chooseimg.setBackgroundResource(R.drawable.product_group_pay_check_off);
			}
		});
		five_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				whichpay = "unpay";
				alipay_chooseimg.setBackgroundResource(R.drawable.product_group_pay_check_off);
				weixi_chooseimg.setBackgroundResource(R.drawable.product_group_pay_check_off);
				uppay_chooseimg.setBackgroundResource(R.drawable.product_group_pay_check_on);
			}
		});
		
		// Created on the thread running onCreate, so it handles messages there. For what 123 it
		// treats a trimmed "success" string in obj as paid, shows a toast and closes the activity;
		// any other string only shows a failure toast, and other what values are ignored.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 123:
					String val = (String) msg.obj;
					if ("success".equals(val.trim())) {
						Toast.makeText(ProductGroupPay.this,
								"支付成功！", Toast.LENGTH_SHORT).show();
						finish();
					} else {
						Toast.makeText(ProductGroupPay.this,
								"支付失败！", Toast.LENGTH_SHORT)
								.show();
					}
				}
			};
		};
		this.btn_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is shown before the channel is chosen, so every path below starts
				// with it on screen.
				md = new MaterialDialog.Builder(ProductGroupPay.this)
				.theme(Theme.LIGHT)
				.content("启动第三方支付，请稍候...")
				.progress(true, 0)
				.progressIndeterminateStyle(false).show();
				// The string first becomes a code from 0 to 2; an unmatched value keeps -1, which
				// the next switch's default sends to Alipay.
				int type = -1;
				switch (whichpay) {
					case "alipay":
						type = 0;
						break;
					case "wechat":
						type = 1;
						break;
					case "unpay":
						type = 2;
						break;
				}
				switch (type) {
				case 0:
					onAliPay();
					break;
				case 1:
					onWeChat();
					break;
				case 2:
					onUnionPay();
					break;
				default:
					onAliPay();
					break;
				}
			}
		});
	}
	/**
	 * md is dismissed at once, while reading the result and every toast are posted through
	 * runOnUiThread so they run on the main thread whichever thread the SDK calls done on.
	 */
	BCCallback bcCallback = new BCCallback() {
		@Override
		public void done(final BCResult bcResult) {
			final BCPayResult bcPayResult = (BCPayResult) bcResult;

			md.dismiss();
			ProductGroupPay.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//显示支付结果
					String result = bcPayResult.getResult();

					// SUCCESS, CANCEL, FAIL and UNKNOWN each get their own toast; any other string
					// falls to the last branch.
					if (result.equals("SUCCESS")) {
						Toast.makeText(ProductGroupPay.this, "用户支付成功", Toast.LENGTH_LONG).show();
					}
					else if (result.equals("CANCEL")) {
						Toast.makeText(ProductGroupPay.this, "用户取消支付", Toast.LENGTH_LONG).show();
					}
					else if (result.equals("FAIL")) {
						Toast.makeText(ProductGroupPay.this, "支付失败, 原因: " + bcPayResult.getErrMsg() +
								", " + bcPayResult.getDetailInfo(), Toast.LENGTH_LONG).show();
						// Only these two error messages lead to the install prompt: a message with
						// what 1 goes to mHandler, whose callback builds the dialog.
						if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED") ||
								bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NEED_UPGRADE"))
						{
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							mHandler.sendMessage(msg);
						}
					}
					else if (result.equals("UNKNOWN")) {
						Toast.makeText(ProductGroupPay.this, "订单状态未知", Toast.LENGTH_LONG).show();
					}
					else {
						//其他状态
						Toast.makeText(ProductGroupPay.this, "invalid return", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	};
	public void onAliPay() {
		md.dismiss();
		// Truncating the already rounded value gives the whole-number amount: a price of "0.29"
		// reaches the SDK as 29, and the money entry repeats it as the text "29".
		int billTotalFee = (int) (bcpayprice100);
		Map<String, String> mapOptional = new HashMap<String, String>();
		mapOptional.put("paymentid", "");
		mapOptional.put("consumptioncode", "consumptionCode");
		mapOptional.put("money", billTotalFee + "");
		// A UUID with hyphens removed, 32 hex characters, serves as the bill number, so each click
		// requests a new bill.
		BCPay.getInstance(ProductGroupPay.this).reqAliPaymentAsync(
				order_title,
				billTotalFee,
				UUID.randomUUID().toString().replace("-", ""),
				mapOptional,
				bcCallback);
	}
	public void onWeChat() {
		Map<String, String> mapOptional = new HashMap<String, String>();
		mapOptional.put("testkey1", "测试value值1");
		// The request goes out only when both WeChat checks pass; otherwise the method returns
		// without a request and bcCallback does not run.
		if (BCPay.isWXAppInstalledAndSupported() &&
				BCPay.isWXPaySupported()) {
			BCPay.getInstance(ProductGroupPay.this).reqWXPaymentAsync(
					"微信支付测试",                              //订单标题
					1,                                           //订单金额(分)
					UUID.randomUUID().toString().replace("-", ""),    //订单流水号
					mapOptional,                                 //扩展参数(可以null)
					bcCallback);                                 //支付完成后回调入口
		}
	}
	public void onUnionPay() {
		// Unlike the other two channels, this one passes null for the optional map.
		BCPay.getInstance(ProductGroupPay.this).reqUnionPaymentAsync(
				"银联支付测试",                        //订单标题
				1,                                     //订单金额(分)
				UUID.randomUUID().toString().replace("-", ""),   //订单流水号
				null,                                  //扩展参数(可以null)
				bcCallback);                           //支付完成后回调入口
	}

	/**
	 * Built with a Handler.Callback that returns true for every message, though only what 1 shows
	 * the dialog. It is declared after bcCallback but read only when a payment result arrives, by
	 * which time construction has set it.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ProductGroupPay.this);
				builder.setTitle("提示");
				builder.setMessage("完成支付需要安装银联支付控件，是否安装？");
				// The button labeled 确定 is registered as the negative button and starts the
				// UnionPay plugin install; the one labeled 取消, registered as positive, only closes
				// the dialog.
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								UPPayAssistEx.installUPPayPlugin(ProductGroupPay.this);
								dialog.dismiss();
							}
						});
				builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			return true;
		}
	});
}
