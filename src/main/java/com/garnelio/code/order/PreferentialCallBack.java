/*
 * Handles the reply that lists preferential offers, and dismisses WaitDialog on both success and
 * failure. When the JSON code is "Success", Gson parses msg into activity.preferentials as a
 * List<PreferentialEntity>. Only then is addPreferentialRadios called, so the radios are built
 * from the new list. Any other code shows msg as a toast, and JSON errors are only printed.
 */
package com.garnelio.code.order;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PreferentialCallBack extends AjaxCallBack {
  final CodeConfirmOderActivity activity;

  PreferentialCallBack( CodeConfirmOderActivity aActivity ) {
    activity = aActivity;
  }

  @Override
  public void onFailure( Throwable t, String strMsg ) {
    super.onFailure( t, strMsg );
    WaitDialog.dismiss();
  }

  @Override
  public void onSuccess( Object obj ) {
    String strResult = (String)obj;
    parsePreferential( strResult );
  }

  public void parsePreferential( String strResult ) {
    super.onSuccess( strResult );
    Logger.debug( "获取优惠" + strResult );
    WaitDialog.dismiss();
    try {
      JSONObject jsonObject = new JSONObject( strResult );
      if( jsonObject.getString( "code" ).equals( "Success" ) ) {
        Gson g = new Gson();
        activity.preferentials = g.fromJson( jsonObject.getString( "msg" ),
          new PreferentialListToken( this ).getType() );
        activity.addPreferentialRadios();
      }
      else {
        ToastUtil.showToast( jsonObject.getString( "msg" ) );
      }
    }
    catch( JSONException e ) {
      e.printStackTrace();
    }
  }
}
