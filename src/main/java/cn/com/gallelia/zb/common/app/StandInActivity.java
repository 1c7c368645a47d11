/*
 * Gives subclasses a ready screen: the shared layout holds a title bar and an ll_content
 * container, initTitle fills the title and wires the back button, and addEntry appends buttons
 * that open other activities.
 */
package cn.com.gallelia.zb.common.app;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.gallelia.zb.R;

/**
 * A screen this code only opens: its title bar shows the manifest's label, and back finishes.
 */
public abstract class StandInActivity extends Activity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_standin;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        // Back only finishes this activity and sets no result.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Adds an entry button that opens target. */
    protected void addEntry(String text, final Class<? extends android.app.Activity> target) {
        // Must be called after setContentView, as from initWidget, because it looks up ll_content;
        // the buttons appear in the order of the calls.
        Button entry = new Button(this);
        entry.setText(text);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StandInActivity.this, target));
            }
        });
        ((LinearLayout) findViewById(R.id.ll_content)).addView(entry);
    }
}
