package com.midanor.zhengwuwang.bean;

import java.util.List;

public class CityLocationInfo {
    private CityLocationInfo.DataBean data;
    private String errorDetail;
    private int resultCode;
    private boolean success;

    public CityLocationInfo.DataBean getData() {
        return data;
    }

    public void setData(CityLocationInfo.DataBean data) {
        this.data = data;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataBean {
        private List<CityLocationInfo.DataBean.ChildrenBeanXX> children;
        private String code;
        private int id;
        private String isvWebId;
        private String orgCode;
        private String text;

        public List<CityLocationInfo.DataBean.ChildrenBeanXX> getChildren() {
            return children;
        }

        public void setChildren(List<CityLocationInfo.DataBean.ChildrenBeanXX> children) {
            this.children = children;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsvWebId() {
            return isvWebId;
        }

        public void setIsvWebId(String isvWebId) {
            this.isvWebId = isvWebId;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public static class ChildrenBeanXX {
            private List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX> children;
            private String code;
            private int id;
            private String isvWebId;
            private String orgCode;
            private String text;

            public List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX> getChildren() {
                return children;
            }

            public void setChildren(List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX> children) {
                this.children = children;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIsvWebId() {
                return isvWebId;
            }

            public void setIsvWebId(String isvWebId) {
                this.isvWebId = isvWebId;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public void setOrgCode(String orgCode) {
                this.orgCode = orgCode;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public static class ChildrenBeanX {
                private List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> children;
                private String code;
                private int id;
                private String isvWebId;
                private String orgCode;
                private String text;

                public List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> children) {
                    this.children = children;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getIsvWebId() {
                    return isvWebId;
                }

                public void setIsvWebId(String isvWebId) {
                    this.isvWebId = isvWebId;
                }

                public String getOrgCode() {
                    return orgCode;
                }

                public void setOrgCode(String orgCode) {
                    this.orgCode = orgCode;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public static class ChildrenBean {
                    private String code;
                    private int id;
                    private String isvWebId;
                    private String orgCode;
                    private String text;

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getIsvWebId() {
                        return isvWebId;
                    }

                    public void setIsvWebId(String isvWebId) {
                        this.isvWebId = isvWebId;
                    }

                    public String getOrgCode() {
                        return orgCode;
                    }

                    public void setOrgCode(String orgCode) {
                        this.orgCode = orgCode;
                    }

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }
                }
            }
        }
    }
}
