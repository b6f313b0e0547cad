/*
 * Handles the server reply that holds the user's coin records. It logs the reply, parses it into
 * activity.coinList, and copies the first record's getLoveCoin value into activity.coinAmount.
 */
package com.garnelio.code.order;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.user.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.tsz.afinal.http.AjaxCallBack;

class LoveCoinCallBack extends AjaxCallBack {
  final CodeConfirmOderActivity activity;

  LoveCoinCallBack( CodeConfirmOderActivity aActivity ) {
    activity = aActivity;
  }

  @Override
  public void onSuccess( Object obj ) {
    String strResult = (String)obj;
    parseCoinList( strResult );
  }

  public void parseCoinList( String strResult ) {
    super.onSuccess( strResult );
    Logger.debug( "用户爱心币个数******:" + strResult );
    // A null, empty or malformed response leaves coinList and coinAmount unchanged.
    if( strResult != null && !strResult.equals( "" ) ) {
      Gson gson = new Gson();
      try {
        // The reply is parsed twice: the outer object is a ResultEntity, and its content string is
        // itself JSON for a list of UserCoin.
        ResultEntity result = gson.fromJson( strResult, ResultEntity.class );
        String strMsg = result.getContent();
        activity.coinList = gson.fromJson( strMsg, new UserCoinListToken( this ).getType() );
      } catch( JsonParseException e ) {
        return;
      }
      // coinAmount is read only from the first entry, and only when the session has a user whose
      // id is not -1.
      if( UserSession.getInstance().getUser() != null && UserSession.getInstance().getUserId() != -1
          && activity.coinList != null && activity.coinList.size() != 0 ) {
        activity.coinAmount = activity.coinList.get( 0 ).getLoveCoin();
      }
    }
  }
}
