/*
 * Holds the result of a certificate download as public fields with getters and setters, nested
 * three levels deep. The outer result carries status, message and a ValueBean. The ValueBean
 * carries certificate and account data plus an Sm2EnvelopedKeyBean, which in turn holds an
 * algorithm-id bean and an encrypted-key bean. Every method only reads or writes its own field,
 * except getOldCertSn, which falls back to another field when its own is null. Because every field
 * is public, callers can skip the accessors and read raw values directly, which changes the result
 * for oldCertSn.
 */
package com.alnerel.eztcertsdk.bean;

public class CertDwnResult {

    public String SDKVersion;
    public String msg;
    public String msgType;
    public String password;
    /**
     * Defaults to false, so a result whose flag was never set reads as unsuccessful.
     */
    public boolean success;
    /**
     * Null until set, and getValue returns it as is, so callers must check it before reading any
     * nested data.
     */
    public ValueBean value;

    public String getMsg() {
        return msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPassword() {
        return password;
    }

    public String getSDKVersion() {
        return SDKVersion;
    }

    public ValueBean getValue() {
        return value;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSDKVersion(String SDKVersion) {
        this.SDKVersion = SDKVersion;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Payload of a download: certificate content, identifiers and key material as strings, plus
     * the nested enveloped-key structure.
     */
    public static class ValueBean {

        public String accountId;
        public String caName;
        public String certContent;
        public String certId;
        public String certType;
        public String conName;
        public String corpid;
        public String encCert;
        public String encCertSn;
        public String encryptedPrivateKey;
        public String entName;
        public String oldCertSn;
        public Sm2EnvelopedKeyBean sm2EnvelopedKey;
        public String uniscid;
        public String userType;
        /**
         * xHexadecimal and yHexadecimal each have two getter/setter pairs below (getXHexadecimal
         * and getxHexadecimal, and so on), and all of them read and write this one field.
         */
        public String xHexadecimal;
        public String yHexadecimal;
        public String zwwUserId;

        public String getCaName() {
            return caName;
        }

        public void setCaName(String caName) {
            this.caName = caName;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getCertContent() {
            return certContent;
        }

        public String getCertId() {
            return certId;
        }

        public String getCertType() {
            return certType;
        }

        public String getConName() {
            return conName;
        }

        public String getCorpid() {
            return corpid;
        }

        public String getEncCert() {
            return encCert;
        }

        public String getEncCertSn() {
            return encCertSn;
        }

        public String getEncryptedPrivateKey() {
            return encryptedPrivateKey;
        }

        public String getEntName() {
            return entName;
        }

        /**
         * Returns uniscid when oldCertSn is null. For example, with oldCertSn unset and uniscid
         * "A1" it yields "A1". Only null triggers the fallback, and reading the public field
         * oldCertSn directly skips it and gives null.
         */
        public String getOldCertSn() {
            if (oldCertSn==null){
                return uniscid;
            }
            return oldCertSn;
        }

        public Sm2EnvelopedKeyBean getSm2EnvelopedKey() {
            return sm2EnvelopedKey;
        }

        public String getUniscid() {
            return uniscid;
        }

        public String getUserType() {
            return userType;
        }

        public String getXHexadecimal() {
            return xHexadecimal;
        }

        public String getYHexadecimal() {
            return yHexadecimal;
        }

        public String getZwwUserId() {
            return zwwUserId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setCertContent(String certContent) {
            this.certContent = certContent;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public void setConName(String conName) {
            this.conName = conName;
        }

        public void setCorpid(String corpid) {
            this.corpid = corpid;
        }

        public void setEncCert(String encCert) {
            this.encCert = encCert;
        }

        public void setEncCertSn(String encCertSn) {
            this.encCertSn = encCertSn;
        }

        public void setEncryptedPrivateKey(String encryptedPrivateKey) {
            this.encryptedPrivateKey = encryptedPrivateKey;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setOldCertSn(String oldCertSn) {
            this.oldCertSn = oldCertSn;
        }

        public void setSm2EnvelopedKey(Sm2EnvelopedKeyBean sm2EnvelopedKey) {
            this.sm2EnvelopedKey = sm2EnvelopedKey;
        }

        public void setUniscid(String uniscid) {
            this.uniscid = uniscid;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setXHexadecimal(String xHexadecimal) {
            this.xHexadecimal = xHexadecimal;
        }

        public void setYHexadecimal(String yHexadecimal) {
            this.yHexadecimal = yHexadecimal;
        }

        public void setZwwUserId(String zwwUserId) {
            this.zwwUserId = zwwUserId;
        }

        /**
         * Second accessor pair for the same field as getXHexadecimal/setXHexadecimal, so a value
         * set through either pair is seen by both getters.
         */
        public String getxHexadecimal() {
            return xHexadecimal;
        }

        public void setxHexadecimal(String xHexadecimal) {
            this.xHexadecimal = xHexadecimal;
        }

        /**
         * Same arrangement as above: this pair and getYHexadecimal/setYHexadecimal share
         * yHexadecimal.
         */
        public String getyHexadecimal() {
            return yHexadecimal;
        }

        public void setyHexadecimal(String yHexadecimal) {
            this.yHexadecimal = yHexadecimal;
        }

        /**
         * Key material in enveloped form: encrypted private key and public key as strings, the
         * symmetric algorithm id, and the encrypted symmetric key as two nested beans that may
         * each be null.
         */
        public static class Sm2EnvelopedKeyBean {

            public String sm2EncryptedPrivateKey;
            public String sm2PublicKey;
            public SymAlgIDBean symAlgID;
            public SymEncryptedKeyBean symEncryptedKey;

            public String getSm2EncryptedPrivateKey() {
                return sm2EncryptedPrivateKey;
            }

            public String getSm2PublicKey() {
                return sm2PublicKey;
            }

            public SymAlgIDBean getSymAlgID() {
                return symAlgID;
            }

            public SymEncryptedKeyBean getSymEncryptedKey() {
                return symEncryptedKey;
            }

            public void setSm2EncryptedPrivateKey(String sm2EncryptedPrivateKey) {
                this.sm2EncryptedPrivateKey = sm2EncryptedPrivateKey;
            }

            public void setSm2PublicKey(String sm2PublicKey) {
                this.sm2PublicKey = sm2PublicKey;
            }

            public void setSymAlgID(SymAlgIDBean symAlgID) {
                this.symAlgID = symAlgID;
            }

            public void setSymEncryptedKey(SymEncryptedKeyBean symEncryptedKey) {
                this.symEncryptedKey = symEncryptedKey;
            }

            public static class SymAlgIDBean {

                /**
                 * Typed as Object, so it holds whatever value is assigned, and callers must
                 * inspect or cast it themselves.
                 */
                public Object encoded;
                public String symAlgID;

                public Object getEncoded() {
                    return encoded;
                }

                public String getSymAlgID() {
                    return symAlgID;
                }

                public void setEncoded(Object encoded) {
                    this.encoded = encoded;
                }

                public void setSymAlgID(String symAlgID) {
                    this.symAlgID = symAlgID;
                }
            }

            /**
             * Parts of the encrypted symmetric key: cipher text, hash and two coordinate strings,
             * each stored exactly as given.
             */
            public static class SymEncryptedKeyBean {

                public String cipherText;
                /**
                 * Same Object typing as SymAlgIDBean.encoded; no conversion happens on get or set.
                 */
                public Object encoded;
                public String hash;
                public String xCoordinate;
                public String yCoordinate;

                public String getCipherText() {
                    return cipherText;
                }

                public Object getEncoded() {
                    return encoded;
                }

                public String getHash() {
                    return hash;
                }

                public String getXCoordinate() {
                    return xCoordinate;
                }

                public String getYCoordinate() {
                    return yCoordinate;
                }

                public void setCipherText(String cipherText) {
                    this.cipherText = cipherText;
                }

                public void setEncoded(Object encoded) {
                    this.encoded = encoded;
                }

                public void setHash(String hash) {
                    this.hash = hash;
                }

                public void setXCoordinate(String xCoordinate) {
                    this.xCoordinate = xCoordinate;
                }

                public void setYCoordinate(String yCoordinate) {
                    this.yCoordinate = yCoordinate;
                }
            }
        }
    }
}
