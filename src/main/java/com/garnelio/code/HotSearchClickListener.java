/*
 * Handles a tap on one menu tag. It logs the operation through the static CodeClassActivity
 * instance with the entry's recObject and name, then opens CodeSearchActivity from
 * MainActivity.instance, passing the entry's name.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.main.MainActivity;

class HotSearchClickListener implements View.OnClickListener
{
    final CodeMenuCallBack owner;
    private final HomePageProEntity entity;

    HotSearchClickListener(CodeMenuCallBack owner, HomePageProEntity entity)
    {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v)
    {
        // Both calls go through static instance fields, so those activities must exist when the
        // tag is tapped.
        CodeClassActivity.instance.logOperation("CodeClassActivity", "hotsearchitem", entity.getRecObject(),entity.getName());
        CodeSearchActivity.launch(MainActivity.instance, entity.getName());
    }
}
