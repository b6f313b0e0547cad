/*
 * Handles the order-detail reply. When the JSON code is "Success", the msg string goes to
 * activity.showOrder, and any other code shows msg as a toast. A null or empty reply and a network
 * failure each show a fixed toast, and JSON errors are only printed.
 */
package com.garnelio.code.order;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailCallBack extends AjaxCallBack<String> {
  final CodeOrderDetailActivity activity;

  OrderDetailCallBack( CodeOrderDetailActivity aActivity ) {
    activity = aActivity;
  }

  @Override
  public void onSuccess( String str ) {
    parseOrderDetail( str );
  }

  public void parseOrderDetail( String strResult ) {
    super.onSuccess( strResult );
    Logger.debug( "获取数据:" + strResult );
    // The dialog is dismissed before any parsing, so it also closes when the reply fails to parse.
    WaitDialog.dismiss();
    if( strResult != null && !strResult.equals( "" ) ) {
      try {
        JSONObject jsonObject = new JSONObject( strResult );
        if( jsonObject.getString( "code" ).equals( "Success" ) ) {
          String strData = jsonObject.getString( "msg" );
          activity.showOrder( strData );
        }
        else {
          ToastUtil.showToast( jsonObject.getString( "msg" ) );
        }
      }
      catch( JSONException e ) {
        e.printStackTrace();
      }
    }
    else {
      ToastUtil.showToast( "获取数据失败！" );
    }
  }

  @Override
  public void onFailure( Throwable t, String strMsg ) {
    super.onFailure( t, strMsg );
    WaitDialog.dismiss();
    ToastUtil.showToast( "网络加载失败，请检查网络！" );
  }
}
