package com.midanor.zhengwuwang.bean;

import java.util.List;

/**
 * Gson-mapped envelope for the pay record list; check success before reading data, which may be
 * null on failure.
 */
public class PayRecordInfo {

    /**
     * success : true
     * resultCode : 0
     * errorDetail : null
     */

    private boolean success;
    /**
     * Numeric result code reported alongside success; the shown code never branches on it.
     */
    private int resultCode;
    private String errorDetail;
    /**
     * Stays null when the response omits data, so callers must null-check before iterating.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }



    /**
     * One payment record; every field is kept as a String exactly as sent, so amounts and dates
     * need parsing before arithmetic or sorting.
     */
    public static class DataBean {
        /**
         * payMoney : 0.10
         * title : 动物检疫证明
         * paymentType : 微信
         * payTime : 18:05:35
         * checkCode : 140081
         * payTimestamp : 2017-6-24 18:05:36
         * certificateNo :
         * certificateType :
         * payDate : 2017-06-24
         * tradeNo : 2018010117043083564700034717441567
         * wayName : 微信支付
         */

        private String payMoney;
        private String title;
        private String paymentType;
        private String payTime;
        private String checkCode;
        /**
         * Nested bill details; null when the record carries no bill object.
         */
        private BillBean bill;
        /**
         * Full date-time text such as "2017-6-24 18:05:36", with unpadded month, so a fixed-width
         * date pattern will fail on it.
         */
        private String payTimestamp;
        private String tradeName;
        private String certificateNo;
        private String certificateType;
        /**
         * Zero-padded date text such as "2017-06-24", unlike payTimestamp, so the two formats must
         * be parsed separately.
         */
        private String payDate;
        /**
         * Kept as a String because values like the 34-digit sample exceed the range of long.
         */
        private String tradeNo;
        private String wayName;

        public String getWayName() {
            return wayName;
        }

        public void setWayName(String wayName) {
            this.wayName = wayName;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public BillBean getBill() {
            return bill;
        }

        public void setBill(BillBean bill) {
            this.bill = bill;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }


        public String getPayTimestamp() {
            return payTimestamp;
        }

        public void setPayTimestamp(String payTimestamp) {
            this.payTimestamp = payTimestamp;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public void setCertificateNo(String certificateNo) {
            this.certificateNo = certificateNo;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public void setCertificateType(String certificateType) {
            this.certificateType = certificateType;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        /**
         * Bill attached to a payment, holding totals, timing and the per-item project list.
         */
        public static class BillBean {
            /**
             * expiredPayDate : 2017-06-24
             * totalMoney : 0.10
             * makeTimestamp : 1498284335000
             * noticeNo : 2611059001G829720170624163902001
             * makeTime : 16:39:03
             * isCountOverDue : 0
             * expiredPayTime : 24:00:00
             * expiredTimestamp : null
             * project : [{"isExistsOverDue":"0","chitName":"动物检疫证明","chargeStandard":"10.0000","chCount":"1.0000","paymentRadio":"100","metricUnit":"次","startCalcDate":"null","chMoney":"0.10","chitCode":""}]
             * makeDate : 2017-06-24
             * payListNo : 2611059001K629720170624163907001
             * payeeCode : 08369872-2
             * totalMoney : 0.10
             */

            private String expiredPayDate;
            private String payer;
            private String totalMoney;
            /**
             * Epoch milliseconds carried as text, for example "1498284335000"; convert with
             * Long.parseLong before building a Date.
             */
            private String makeTimestamp;
            private String noticeNo;
            private String makeTime;
            private String payeeName;
            /**
             * Flag text such as "0", not a boolean, so compare it as a string.
             */
            private String isCountOverDue;
            /**
             * May hold "24:00:00", which strict LocalTime parsing rejects, so treat it as end of
             * day.
             */
            private String expiredPayTime;
            /**
             * Declared Object because the sample value is null and its type is unknown; Gson fills
             * it with whatever JSON type arrives.
             */
            private Object expiredTimestamp;
            private String makeDate;
            private String payListNo;
            private String payeeCode;
            /**
             * Line items of the bill; null when absent, so guard before iterating.
             */
            private List<ProjectBean> project;

            public String getNoticeNo() {
                return noticeNo;
            }

            public void setNoticeNo(String noticeNo) {
                this.noticeNo = noticeNo;
            }

            public String getPayListNo() {
                return payListNo;
            }

            public void setPayListNo(String payListNo) {
                this.payListNo = payListNo;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getPayeeCode() {
                return payeeCode;
            }

            public void setPayeeCode(String payeeCode) {
                this.payeeCode = payeeCode;
            }

            public String getExpiredPayDate() {
                return expiredPayDate;
            }

            public void setExpiredPayDate(String expiredPayDate) {
                this.expiredPayDate = expiredPayDate;
            }

            public String getPayer() {
                return payer;
            }

            public void setPayer(String payer) {
                this.payer = payer;
            }

            public String getMakeTimestamp() {
                return makeTimestamp;
            }

            public void setMakeTimestamp(String makeTimestamp) {
                this.makeTimestamp = makeTimestamp;
            }

            public String getMakeTime() {
                return makeTime;
            }

            public void setMakeTime(String makeTime) {
                this.makeTime = makeTime;
            }

            public String getPayeeName() {
                return payeeName;
            }

            public void setPayeeName(String payeeName) {
                this.payeeName = payeeName;
            }

            public String getIsCountOverDue() {
                return isCountOverDue;
            }

            public void setIsCountOverDue(String isCountOverDue) {
                this.isCountOverDue = isCountOverDue;
            }

            public String getExpiredPayTime() {
                return expiredPayTime;
            }

            public void setExpiredPayTime(String expiredPayTime) {
                this.expiredPayTime = expiredPayTime;
            }

            public Object getExpiredTimestamp() {
                return expiredTimestamp;
            }

            public void setExpiredTimestamp(Object expiredTimestamp) {
                this.expiredTimestamp = expiredTimestamp;
            }

            public String getMakeDate() {
                return makeDate;
            }

            public void setMakeDate(String makeDate) {
                this.makeDate = makeDate;
            }

            public List<ProjectBean> getProject() {
                return project;
            }

            public void setProject(List<ProjectBean> project) {
                this.project = project;
            }

            /**
             * One charge line on a bill; numbers remain text, so converting them is up to the
             * caller.
             */
            public static class ProjectBean {
                /**
                 * isExistsOverDue : 0
                 * chitName : 动物检疫证明
                 * chargeStandard : 10.0000
                 * chCount : 1.0000
                 * paymentRadio : 100
                 * metricUnit : 次
                 * startCalcDate : null
                 * chMoney : 0.10
                 * chitCode :
                 */

                private String isExistsOverDue;
                private String chitName;
                /**
                 * Unit price text with four decimals, for example "10.0000".
                 */
                private String chargeStandard;
                /**
                 * Quantity text with four decimals, for example "1.0000".
                 */
                private String chCount;
                /**
                 * Percentage text, for example "100".
                 */
                private String paymentRadio;
                private String metricUnit;
                /**
                 * May hold the literal text "null" rather than a JSON null, so a plain null check
                 * will not catch it.
                 */
                private String startCalcDate;
                private String chMoney;
                private String chitCode;

                public String getChitCode() {
                    return chitCode;
                }

                public void setChitCode(String chitCode) {
                    this.chitCode = chitCode;
                }

                public String getPaymentRadio() {
                    return paymentRadio;
                }

                public void setPaymentRadio(String paymentRadio) {
                    this.paymentRadio = paymentRadio;
                }

                public String getStartCalcDate() {
                    return startCalcDate;
                }

                public void setStartCalcDate(String startCalcDate) {
                    this.startCalcDate = startCalcDate;
                }

                public String getChMoney() {
                    return chMoney;
                }

                public void setChMoney(String chMoney) {
                    this.chMoney = chMoney;
                }

                public String getChitName() {
                    return chitName;
                }

                public void setChitName(String chitName) {
                    this.chitName = chitName;
                }

                public String getChargeStandard() {
                    return chargeStandard;
                }

                public void setChargeStandard(String chargeStandard) {
                    this.chargeStandard = chargeStandard;
                }

                public String getIsExistsOverDue() {
                    return isExistsOverDue;
                }

                public void setIsExistsOverDue(String isExistsOverDue) {
                    this.isExistsOverDue = isExistsOverDue;
                }

                public String getMetricUnit() {
                    return metricUnit;
                }

                public void setMetricUnit(String metricUnit) {
                    this.metricUnit = metricUnit;
                }

                public String getChCount() {
                    return chCount;
                }

                public void setChCount(String chCount) {
                    this.chCount = chCount;
                }
            }
        }
    }
}
