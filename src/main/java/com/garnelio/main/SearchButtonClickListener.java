/*
 * Handler for the home search bar. It sets the static CodeClassActivity.startFlag and then
 * switches MainActivity's tabs to index 1.
 */
package com.garnelio.main;

import android.view.View;

import com.garnelio.code.CodeClassActivity;

/**
 * Home search bar: switches to the category tab, whose onResume opens its search panel while
 * CodeClassActivity.startFlag is 1.
 */
class SearchButtonClickListener implements View.OnClickListener {

    final IndexActivity activity;

    SearchButtonClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the tab switch so the flag is already 1 when the category screen resumes.
        CodeClassActivity.startFlag = 1;
        MainActivity.instance.selectTab(1);
    }
}
