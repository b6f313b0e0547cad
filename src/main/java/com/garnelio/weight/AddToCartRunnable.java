/*
 * Runs on a background thread once the buy button is tapped: it reads the SKU id and name from the
 * item's description JSON, builds a UserCarEntity from the dialog's code detail, stores it through
 * CarDao, then waits two seconds and closes the tip dialog that ShotDialog.onClick opened before
 * starting this thread.
 */
package com.garnelio.weight;

import com.garnelio.cache.CarDao;
import com.garnelio.code.car.UserCarEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddToCartRunnable implements Runnable {
    /**
     * Supplies codeDetail, which setCodeDetail must have set before this runs, and the tipDialog
     * closed at the end.
     */
    final ShotDialog dialog;

    AddToCartRunnable(ShotDialog shotDialog) {
        dialog = shotDialog;
    }

    @Override
    public void run() {

        String jsonString = dialog.codeDetail.getItemDesc();
        String desc = "";
        int skuid = 0;
        // The description's "Content" value is a string that holds a JSON array, and only its
        // first element is read; on a parse error the defaults stay, so the entry is still added
        // with sku id 0.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray s = new JSONArray(jsonObject.getString("Content"));
            JSONObject js = s.getJSONObject(0);
            skuid = js.getInt("SkuId");
            desc = js.getString("SukName");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        UserCarEntity entity = new UserCarEntity(
                dialog.codeDetail.getItemId(), 1, skuid, 1, 
                dialog.codeDetail.getTitle(), 
                dialog.codeDetail.getSalePrice(), desc, "", 
                dialog.codeDetail.getMainImg());
        CarDao.addToCar(ShotDialog.activity, entity);

        try {
            // Keeps the tip on screen for about 2000 ms after the write.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        dialog.tipDialog.dismiss();
    }
}
