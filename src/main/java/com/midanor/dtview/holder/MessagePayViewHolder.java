/*
 * Binds a payment message row: after the shared binding it shows the record text, the amount
 * prefixed with a yuan sign, and a state label chosen from the payment type.
 */
package com.midanor.dtview.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.midanor.dtdataengine.bean.MessageInfo;
import com.midanor.dtview.R;

public class MessagePayViewHolder extends MessageBaseViewHolder {
    private TextView tvTitle;
    private TextView tvMoney;
    private TextView tvState;

    public MessagePayViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView)itemView.findViewById(R.id.tv_pay_record_title);
        tvMoney = (TextView)itemView.findViewById(R.id.tv_pay_record_content);
        tvState = (TextView)itemView.findViewById(R.id.tv_pay_record_state);
    }

    @Override
    public void initData(MessageInfo.DataBeanX.DataBean dataBean, Context context) {
        super.initData(dataBean, context);
        tvTitle.setText(dataBean.getText());
        tvMoney.setText("￥" + dataBean.getPaymentMoney());
        // Type 0 picks the paid label; every other value, including any unknown code, shows the
        // refunded label.
        if(dataBean.getPaymentType() == 0){
            tvState.setText("(已支付)");
        }else{
            tvState.setText("(已退款)");
        }
    }
}
