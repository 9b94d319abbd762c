package com.symevik.kevenflyair.bean;

/**
 * A push custom message; ExtraBean is its extras JSON {"type": int, "value": String}.
 */
public class MyJPushMsg {

    public static class ExtraBean {
        /**
         * type and value must match the key names in the extras JSON.
         */
        public int type;
        public String value;
    }
}
