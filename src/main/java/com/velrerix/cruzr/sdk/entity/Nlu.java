/*
 * Holds a parsed NLU result in two shapes, the onlu fields and a LegacyUnderstandResult, and reads
 * one from JSON through GsonConverter. Both static helpers give the legacy intent priority over
 * onlu.intent when it is not empty. Field defaults stay in place for keys missing from the JSON,
 * since Gson builds Nlu through its no-argument constructor.
 */
package com.velrerix.cruzr.sdk.entity;

import android.text.TextUtils;
import android.util.Log;

public class Nlu {

    public Onlu onlu = new Onlu();

    public LegacyUnderstandResult understand = new LegacyUnderstandResult.Builder().build();

    public static class Onlu {
        public String uuid = "";
        /**
         * Kept when the JSON gives no appId.
         */
        public int appId = 1002;
        public int id;
        public String request = "";
        public String intent = "";
        public String reply = "";
        public String meta = "";
        public Object data;
        public int wakeup;
        public int command;
    }

    public static String getIntent(String msg) {
        String strIntent = "";
        try {
            Nlu result = new GsonConverter().fromJson(msg, Nlu.class);
            // fromJson returns null for null or empty msg, and the empty intent is returned in
            // that case.
            if (result == null) return strIntent;
            // Any exception from parsing or from these lookups is logged below, and the empty
            // string is returned.
            if (!TextUtils.isEmpty(result.understand.getLegacyData().getIntent())) {
                strIntent = result.understand.getLegacyData().getIntent();
            } else {
                strIntent = result.onlu.intent;
            }
        } catch (Exception e) {
            Log.i("NluDebug", "e:" + e.toString());
        }
        return strIntent;
    }

    /**
     * Returns null when msg is null or empty or fails to parse. When legacy data carries an
     * intent, it and its appId, id, request, reply and data overwrite the onlu values.
     */
    public static Nlu getNlu(String msg) {
        Nlu nlu = null;
        try {
            nlu = new GsonConverter().fromJson(msg, Nlu.class);
            if (!TextUtils.isEmpty(nlu.understand.getLegacyData().getIntent())) {
                nlu.onlu.intent = nlu.understand.getLegacyData().getIntent();
                nlu.onlu.appId = nlu.understand.getLegacyData().getAppId();
                nlu.onlu.id = nlu.understand.getLegacyData().getId();
                nlu.onlu.request = nlu.understand.getLegacyData().getRequest();
                nlu.onlu.reply = nlu.understand.getLegacyData().getReply();
                nlu.onlu.data = nlu.understand.getLegacyData().getData();
            }
        } catch (Exception e) {
            Log.i("NluDebug", "e:" + e.toString());
        }
        return nlu;

    }
}
