/*
 * Click handler for the search bar on the main code screen. It switches between an idle look and a
 * typing look, clears input, and opens the search screen.
 */
package com.garnelio.code;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.main.R;

class SearchClickListener implements View.OnClickListener {
    final CodeMainActivity activity;

    SearchClickListener(CodeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edtxt_search:
                // Tapping the field checks its text. When it is empty, the search button is
                // hidden, the delete button shows the glass icon and the underline is shown. When
                // it has text, the opposite is set.
                if ("".equals(activity.searchEdit.getText().toString())) {
                    activity.searchButton.setVisibility(View.GONE);
                    activity.deleteButton.setBackgroundResource(R.drawable.main_serach_glass);
                    activity.searchLine.setVisibility(View.VISIBLE);
                } else {
                    activity.searchButton.setVisibility(View.VISIBLE);
                    activity.deleteButton.setBackgroundResource(R.drawable.btn_title_delete);
                    activity.searchLine.setVisibility(View.GONE);
                }
                break;
            case R.id.imgbtn_delete:
                // Clears the text and returns the bar to its idle look. It then hides the soft
                // keyboard using the window token of the focused view, with flag 2,
                // HIDE_NOT_ALWAYS.
                activity.searchEdit.setText("");
                activity.searchButton.setVisibility(View.GONE);
                activity.deleteButton.setBackgroundResource(R.drawable.main_serach_glass);
                activity.searchLine.setVisibility(View.VISIBLE);
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(CodeMainActivity.instance.getCurrentFocus().getWindowToken(), 2);
                break;
            case R.id.btn_search:
                // Concatenating with "" turns the Editable into a String. An empty query is passed
                // on as it is.
                CodeSearchActivity.launch(CodeMainActivity.instance, "" + activity.searchEdit.getText());
                activity.searchButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
