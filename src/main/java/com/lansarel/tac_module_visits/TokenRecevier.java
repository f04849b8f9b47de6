/*
 * Applies the broadcasts sent by TacVisitsUtils to its shared preferences file. FLAG_SAVE stores
 * the token extra under TOKEN_KEY and FLAG_CLEAR empties the file, while a missing flag defaults
 * to 0 and changes nothing.
 */
package com.lansarel.tac_module_visits;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class TokenRecevier extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int flag = intent.getIntExtra(TacVisitsUtils.FLAG, 0);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TacVisitsUtils.SP_NAME, Context.MODE_PRIVATE);
        if(flag == TacVisitsUtils.FLAG_SAVE) {
            String token = intent.getStringExtra(TacVisitsUtils.TOKEN_KEY);
            sharedPreferences.edit().putString(TacVisitsUtils.TOKEN_KEY, token).commit();
        }else if(flag == TacVisitsUtils.FLAG_CLEAR){
            sharedPreferences.edit().clear().commit();
        }
    }
}
