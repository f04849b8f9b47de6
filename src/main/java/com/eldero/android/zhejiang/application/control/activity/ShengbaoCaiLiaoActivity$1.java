package com.eldero.android.zhejiang.application.control.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.CaiLiaoEntity;

/**
 * Receives the materials reply (what 130) and fills the four material rows; entries after the
 * fourth are ignored.
 */
class ShengbaoCaiLiaoActivity$1 extends Handler
{
	ShengbaoCaiLiaoActivity this$0;

	ShengbaoCaiLiaoActivity$1(ShengbaoCaiLiaoActivity activity)
	{
		this.this$0 = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Only 130 is handled; any other message leaves the rows empty.
		if (msg.what == 130)
		{
			// Entity is replaced even when msg.obj is null, so later clicks on cailiao5 or
			// cailiao6 would read a null entity.
			ShengbaoCaiLiaoActivity.access$002(this.this$0, (CaiLiaoEntity) msg.obj);
			CaiLiaoEntity entity = ShengbaoCaiLiaoActivity.access$000(this.this$0);
			TextView cailiao1 = ShengbaoCaiLiaoActivity.access$100(this.this$0);
			TextView cailiao2 = ShengbaoCaiLiaoActivity.access$200(this.this$0);
			TextView cailiao3 = ShengbaoCaiLiaoActivity.access$300(this.this$0);
			TextView cailiao4 = ShengbaoCaiLiaoActivity.access$400(this.this$0);
			if (null != entity)
			{
			    if (null != entity.getShenplx_material())
			    {
			    	// i counts from 1 so the label shows the number, for example "1  " followed by
			    	// the name for the first material; rows with no material keep their layout
			    	// text.
			    	for (int i = 1; i <= entity.getShenplx_material()
										.size(); i++) 
			    	{
			    		switch (i) 
					    {
						case 1:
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
			  
			    if (null != entity.getShenplx_material())
			    {
			    // Second pass sets the right hand icon. ISBALN 1 gives zheng and anything else
			    // gives blz, then ISOTRIG 1 replaces either icon with ys, because each call
			    // overwrites all four drawables.
			    for (int i = 1; i <= entity.getShenplx_material().size(); i++)
			    {
			    	switch (i) 
			    	{
				    	case 1:
							if (entity.getShenplx_material().get(i - 1)
									.getISBALN() == 1) {
								cailiao1.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										this.this$0.getResources().getDrawable(
												R.drawable.zheng), null);
							} else {
								cailiao1.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										this.this$0.getResources().getDrawable(
												R.drawable.blz), null);
							}
							if (entity.getShenplx_material().get(i - 1)
									.getISOTRIG() == 1) {
								cailiao1.setCompoundDrawablesWithIntrinsicBounds(
										null, null,
										this.this$0.getResources().getDrawable(R.drawable.ys), null);
							 }
							 break;
				    	
				    	case 2:
							if (entity.getShenplx_material().get(i - 1)
									.getISBALN() == 1) {
								cailiao2.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										this.this$0.getResources().getDrawable(
												R.drawable.zheng), null);
							} else {
								cailiao2.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										this.this$0.getResources().getDrawable(
												R.drawable.blz), null);
							}
							if (entity.getShenplx_material().get(i - 1)
									.getISOTRIG() == 1) {
								cailiao2.setCompoundDrawablesWithIntrinsicBounds(
										null, null,
										this.this$0.getResources().getDrawable(R.drawable.ys), null);
							 }
							 break;
				    	case 3:
							if (entity.getShenplx_material().get(i - 1)
									.getISBALN() == 1) {
								cailiao3.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										this.this$0.getResources().getDrawable(
												R.drawable.zheng), null);
							} else {
								cailiao3.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										this.this$0.getResources().getDrawable(
												R.drawable.blz), null);
							}
							if (entity.getShenplx_material().get(i - 1)
									.getISOTRIG() == 1) {
								cailiao3.setCompoundDrawablesWithIntrinsicBounds(
										null, null,
										this.this$0.getResources().getDrawable(R.drawable.ys), null);
							 }
							break;
				    	case 4:
							if (entity.getShenplx_material().get(i - 1)
									.getISBALN() == 1) {
								cailiao4.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										this.this$0.getResources().getDrawable(
												R.drawable.zheng), null);
							} else {
								cailiao4.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										this.this$0.getResources().getDrawable(
												R.drawable.blz), null);
							}
							if (entity.getShenplx_material().get(i - 1)
									.getISOTRIG() == 1) {
								cailiao4.setCompoundDrawablesWithIntrinsicBounds(
										null, null,
										this.this$0.getResources().getDrawable(R.drawable.ys), null);
							  }
						
							 break;
			    	 }
			        
			     }
			    }
		      }  
        }
	  }
    
}
