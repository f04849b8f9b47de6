/*
 * Package-private JSON model of an error body. Its indicator object holds the error code, tip
 * text, type, a cleanCard flag, two button labels and an action URL. BusCodeErrorResult parses
 * into this class and passes the indicator on.
 */
package com.ali.zw.foundation.browser.hybrid.helper.bean.busCode;

class BusCardErrorBean {
    private Indicator indicator;

    Indicator getIndicator() {
        return indicator;
    }

    /**
     * Non-static inner class; its public getters let the indicator be read after it has been
     * handed to the page as errorMsg.
     */
    class Indicator {
        private String errorCode;
        private String tips;
        private String type;
        /**
         * A primitive boolean, so a missing key reads as false.
         */
        private boolean cleanCard;
        private String defaultButton;
        private String actionButton;
        private String actionUrl;

        public String getErrorCode() {
            return errorCode;
        }

        public String getTips() {
            return tips;
        }

        public String getType() {
            return type;
        }

        public boolean isCleanCard() {
            return cleanCard;
        }

        public String getDefaultButton() {
            return defaultButton;
        }

        public String getActionButton() {
            return actionButton;
        }

        public String getActionUrl() {
            return actionUrl;
        }

    }
}
