// Stand-in for the ZIM (Toyger) face SDK's ToygerActivity (closed SDK, not served by any registry): the face
// capture screen. The SDK's camera capture and face algorithm are not part of this build, so the screen
// only says so.
package com.alipay.face.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ToygerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("人脸采集不可用");
        setContentView(text);
    }
}
