package com.torravel.foreign.wrist.bean;

/**
 * Records of a day, each a value at a time "yyyy-MM-dd HH:mm" (the steps of one slot of the
 * band's sport record).
 */
public class RecordBean {

    public static class Item {
        private final String time;
        private final float value;

        public Item(String time, float value) {
            this.time = time;
            this.value = value;
        }

        public String getTime() {
            return time;
        }

        public float getValue() {
            return value;
        }

        @Override
        public String toString() {
            return time + "=" + value;
        }
    }
}
