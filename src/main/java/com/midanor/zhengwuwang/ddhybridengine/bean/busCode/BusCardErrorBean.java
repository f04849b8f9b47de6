/*
 * Gives the shape of a parsed error result, with one indicator holding the error code, tips, a
 * type, a clean-card flag and button texts with an action url. BusCodeErrorResult parses a result
 * string into this class with Gson and keeps only the indicator.
 */
package com.midanor.zhengwuwang.ddhybridengine.bean.busCode;

class BusCardErrorBean {
    private Indicator indicator;

    Indicator getIndicator() {
        return indicator;
    }

    /**
     * This is an inner, non-static class, so each instance belongs to a BusCardErrorBean. Its
     * fields are exposed only through getters.
     */
    class Indicator {
        private String errorCode;
        private String tips;
        private String type;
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
