package com.velrerix.cruzr.sdk.entity;

/**
 * The "understand" part of an understanding result. Gson fills it through the no-argument
 * constructors, so fields missing from the JSON keep the defaults below.
 */
public class LegacyUnderstandResult {

    private LegacyData legacyData = new LegacyData();

    private LegacyUnderstandResult() {
    }

    public LegacyData getLegacyData() {
        return legacyData;
    }

    public static class LegacyData {
        private String intent = "";
        private int appId = 1002;
        private int id;
        private String request = "";
        private String reply = "";
        private Object data;

        public String getIntent() {
            return intent;
        }

        public int getAppId() {
            return appId;
        }

        public int getId() {
            return id;
        }

        public String getRequest() {
            return request;
        }

        public String getReply() {
            return reply;
        }

        public Object getData() {
            return data;
        }
    }

    public static class Builder {
        public LegacyUnderstandResult build() {
            return new LegacyUnderstandResult();
        }
    }
}
