// Stand-in for the DinamicX SDK's template preview screen (opened from a scanned preview code).
// Template files are not interpreted here, so it shows the preview info it was given.
package com.taobao.android.preview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.taobao.android.dinamicx.DinamicXEngineRouter;

public class DXTemplatePreviewActivity extends Activity {

    public interface DXPreviewInterface {
        void previewEngineDidInitialized(DinamicXEngineRouter engine);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(String.valueOf(getIntent().getStringExtra("previewInfo")));
        setContentView(view);
    }
}
