/*
 * Reacts to an expandable layout opening and closing: each event is logged through the activity,
 * and the expand button's background is swapped to match the new state.
 */
package com.garnelio.main;

import android.view.View;

import kankan.wheel.widget.ExpandableLinearLayout;

class IndexExpandListener implements ExpandableLinearLayout.c {
    final IndexActivity activity;

    IndexExpandListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view, View view2) {
        this.activity.logOperation("IndexActivity", "OnClickListener", "index_expand", "更多展开");
        // After expanding, the button shows the collapse image; b() restores the expand image.
        this.activity.expandButton.setBackgroundResource(R.drawable.collapsebtn);
    }

    @Override
    public void b(View view, View view2) {
        this.activity.logOperation("IndexActivity", "OnClickListener", "index_collapse", "更多收缩");
        this.activity.expandButton.setBackgroundResource(R.drawable.expandbtn);
    }
}
