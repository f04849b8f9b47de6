/*
 * Shows one consultation or complaint question with its reply. When the "from" extra is "0", the
 * LettersListEntity passed in the intent is shown at once, and the icons follow the title and the
 * question type. Otherwise initData asks UserDosListBlf for the record by questcode and searchid,
 * and handleMessage shows it. showView fills the question and answer fields from dafuEntity, which
 * each path sets before calling it. The reload button repeats the same lookup.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.utils.httpRequest.NetStateUtil;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.UserDosListBlf;
import com.eldero.android.zhejiang.application.model.entity.LettersListEntity;
import com.eldero.android.zhejiang.application.view.MyMaterialDialog;
import com.eldero.android.zhejiang.base.BaseActivity;

/**
 * 当前类注释:咨询
 * 
 */
public class MyConsultationContent extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout top_back_rl;
	private TextView top_title_txt;

	private UserDosListBlf blf;
	/**
	 * Record being shown; replaced by the intent extra in prepareParams and by the response in
	 * handleMessage.
	 */
	private LettersListEntity dafuEntity = new LettersListEntity();
	private String title;
	private TextView ask_title;
	private TextView ask_content;
	private TextView ask_time;
	private TextView answer_content;
	private TextView answer_bumen;
	private TextView answer_time;
	private ImageView img1;
	private ImageView img2;
	private RelativeLayout rl;
	private LinearLayout ll_message_bad;
	private LinearLayout ll_net_bad;
	private Button btn_reload;
	private MaterialDialog md;
	/**
	 * "0" means the record arrives with the intent; any other value makes the screen fetch it.
	 */
	private String from = "0";
	//证件号
	private String questcode = "";
	//问题id
	private String searchid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.letters_content);
		super.onCreate(savedInstanceState);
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
 
	
	
	
	@Override
	public void prepareParams() {
		super.prepareParams();
		Intent intent = getIntent();
		// All values come from the extras; getStringExtra gives null for any extra that is
		// missing.
		title = intent.getStringExtra("title");
		dafuEntity = (LettersListEntity) intent.getSerializableExtra("dafuEntity");
		from = intent.getStringExtra("from");
		questcode = intent.getStringExtra("questcode");
		searchid = intent.getStringExtra("searchid");
		

	}

	/**
	 * @Description: 初始化控件
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.rl);
		ll_net_bad = (LinearLayout) findViewById(R.id.ll_net_bad);
		ll_message_bad = (LinearLayout) findViewById(R.id.ll_message_bad);
		btn_reload = (Button) findViewById(R.id.btn_reload);
		ask_title = (TextView) findViewById(R.id.ask_title);
		ask_content = (TextView) findViewById(R.id.ask_content);
		ask_time = (TextView) findViewById(R.id.ask_time);
		answer_content = (TextView) findViewById(R.id.answer_content);
		answer_bumen = (TextView) findViewById(R.id.answer_bumen);
		answer_time = (TextView) findViewById(R.id.answer_time);
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		img1 = (ImageView)findViewById(R.id.ask_icon);
		img2 = (ImageView)findViewById(R.id.answer_icon);
		
		// Icons are set here only for records passed in the intent; the title chooses them first,
		// then a question type of "11" or "10" overrides that choice.
		if(from.equals("0")){
		top_title_txt.setText(title);
		if ("我的投诉".equals(title)) {
			img1.setImageResource(R.drawable.tousu_icon);
			img2.setImageResource(R.drawable.huifu_icon);
		}else if("我的咨询".equals(title)){
			img1.setImageResource(R.drawable.ask_icon);
			img2.setImageResource(R.drawable.answer_icon);
		}
		// Type "11" gets the complaint icons and type "10" the consultation icons.
		if ("11".equals(dafuEntity.getQuestiontype())) {
			img1.setImageResource(R.drawable.tousu_icon);
			img2.setImageResource(R.drawable.huifu_icon);
		}else if("10".equals(dafuEntity.getQuestiontype())){
			img1.setImageResource(R.drawable.ask_icon);
			img2.setImageResource(R.drawable.answer_icon);
		}
		}
		
		

		// 注册监听
		top_back_rl.setOnClickListener(this);
		btn_reload.setOnClickListener(this);

	}

	@Override
	public void initData() {
		super.initData();
		// A passed-in record is shown without a request; otherwise a loading dialog covers the
		// fetch.
		if(from.equals("0")){
		showView();
		}else{
	
		// 请求数据
		blf = new UserDosListBlf(this, handler);
		md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
		blf.requestEntity(questcode, searchid);
		}

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (md != null) {
			md.dismiss();
		}
		// 16 marks a successful lookup; any other what value is treated as a failure.
		if (msg.what == 16) {
			rl.setVisibility(View.VISIBLE);
			ll_net_bad.setVisibility(View.GONE);
			ll_message_bad.setVisibility(View.GONE);
			dafuEntity = (LettersListEntity) msg.obj;
			showView();
			// Type "10" is titled 咨询 and every other type 投诉.
			if(dafuEntity.getQuestiontype().equals("10")){
				top_title_txt.setText("咨询");
			}else {
				top_title_txt.setText("投诉");
			}
		} else {
			// On failure the content is hidden, and either the offline panel or the general error
			// panel is shown, depending on network state.
			rl.setVisibility(View.GONE);
			if (!NetStateUtil.NetworkIsAvailable(this)) {
				ll_net_bad.setVisibility(View.VISIBLE);
				MyToast.getInstance().showToast("当前网络不给力！", this);
			} else {
				ll_message_bad.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 展示问答内容
	 */
	private void showView() {
		// Null or empty fields show as empty text.
		ask_title.setText(TextUtils.isEmpty(dafuEntity.getSubject()) ? ""
				: dafuEntity.getSubject());
		ask_content.setText(TextUtils.isEmpty(dafuEntity.getContent()) ? ""
				: dafuEntity.getContent());
		answer_bumen.setText(TextUtils.isEmpty(dafuEntity.getAnswerdept()) ? ""
				: dafuEntity.getAnswerdept());
		answer_time.setText(TextUtils.isEmpty(dafuEntity.getCapplydate()) ? ""
				: dafuEntity.getCapplydate());
		ask_time.setText(TextUtils.isEmpty(dafuEntity.getSubmittime()) ? ""
				: dafuEntity.getSubmittime());

		// The reply text is shown only when endstate is "1"; any other state shows the 暂无回复
		// placeholder, even if reply text exists.
		if ("1".equals(dafuEntity.getEndstate())) {

			answer_content.setText(TextUtils.isEmpty(dafuEntity
					.getCapplycontent()) ? "" : dafuEntity.getCapplycontent());
			
		} else {
			answer_content.setText("暂无回复");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.eldero.platform.R.id.top_back_rl:
			finish();
			break;
		case R.id.btn_reload:
			// Hides both error panels and repeats the lookup with the same questcode and searchid.
			ll_message_bad.setVisibility(View.GONE);
			ll_net_bad.setVisibility(View.GONE);
			md = MyMaterialDialog.showMaterialDialog(this, "正在载入中，请稍后...");
			blf.requestEntity(questcode, searchid);
			break;
		}
	}

}
