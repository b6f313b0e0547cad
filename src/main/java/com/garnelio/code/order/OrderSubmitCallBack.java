/*
 * Handles the reply to a submit request. When the JSON code is "Success", it switches the dialog
 * to its success state. The title text changes, the button row, phone input, phone label and
 * progress view are hidden, and the success description, text and button are shown. Any other
 * code, or a reply that fails to parse, leaves the dialog unchanged.
 */
package com.garnelio.code.order;

import android.view.View;

import com.garnelio.tools.util.SettingStore;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSubmitCallBack extends AjaxCallBack {
  private final String   orderNo;
  final CodeOrderSucessActivity activity;

  OrderSubmitCallBack( CodeOrderSucessActivity aActivity, String sOrderNo ) {
    activity = aActivity;
    orderNo = sOrderNo;
  }

  @Override
  public void onSuccess( Object obj ) {
    String strResult = (String)obj;
    parseSubmitResult( strResult );
  }

  public void parseSubmitResult( String strResult ) {
    super.onSuccess( strResult );
    try {
      JSONObject jsonObject = new JSONObject( strResult );
      if( jsonObject != null && jsonObject.getString( "code" ) != null
          && jsonObject.getString( "code" ).equals( "Success" ) ) {
        activity.dialogTitleText.setText( "提交成功" );
        activity.dialogButtonLayout.setVisibility( View.GONE );
        activity.phoneEdit.setVisibility( View.GONE );
        activity.dialogPhoneText.setVisibility( View.GONE );
        activity.dialogSuccessDescText.setVisibility( View.VISIBLE );
        activity.dialogSuccessPhoneText.setText( orderNo );
        activity.dialogSuccessPhoneText.setVisibility( View.VISIBLE );
        activity.dialogSuccessButton.setVisibility( View.VISIBLE );
        activity.dialogProgress.setVisibility( View.GONE );
        // The constructor's second argument, shown in the success text, is also stored as the
        // address's mobile and saved through SettingStore, but only when an address is present.
        if( activity.address != null ) {
          activity.address.setMoblie( orderNo );
          SettingStore.saveAddress( activity.address );
        }
      }
    }
    catch( JSONException e ) {
    }
  }

  @Override
  public void onFailure( Throwable t, String strMsg ) {
    super.onFailure( t, strMsg );
  }
}
