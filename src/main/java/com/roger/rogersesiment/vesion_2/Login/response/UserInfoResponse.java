/*
 * Models a reply made of a return code, a return message and one data object, as plain beans whose
 * fields match JSON keys for Gson. UserInfoResponse holds the code and message as text plus a
 * ReturnDataBean. That bean carries user fields and nests a CustInfoBean and a CustConfigBean,
 * each read from its own JSON object under the keys custInfo and custConfig. None of the types has
 * logic: getters return the stored field and setters overwrite it, with no checks and no required
 * order of calls. Every type implements Serializable, so an instance with its nested beans can go
 * through Java serialization as a whole.
 */
package com.roger.rogersesiment.vesion_2.Login.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Top-level envelope. Under Gson's default field naming, the JSON keys read are exactly the field
 * names returnCode, returnMsg and returnData. An absent key leaves the field null, and keys that
 * match no field are skipped. Gson sets these fields directly by reflection, so logic added to a
 * setter would not run on parsed data.
 */
public class UserInfoResponse implements Serializable {

    /**
     * Held as a String, so checking it means a text comparison with equals. A JSON number in this
     * position is kept as its digits. Since a missing key leaves null, call equals on the expected
     * constant rather than on this value.
     */
    private String returnCode;
    /**
     * Free text from the reply; null when the key is absent.
     */
    private String returnMsg;
    /**
     * The nested payload; null when returnData is missing or is JSON null, so check it before
     * reading any user field from it.
     */
    private ReturnDataBean returnData;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this response's data.
     */
    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnDataBean returnData) {
        this.returnData = returnData;
    }


    /**
     * Being static, it carries no hidden reference to an enclosing UserInfoResponse, and Gson can
     * build it alone through the implicit no-argument constructor. Its int, long and boolean
     * fields cannot hold null. A missing key, and for Gson a JSON null too, leaves 0 or false, so
     * an absent value and a real zero look the same to callers.
     */
    public static class ReturnDataBean implements Serializable{

        /**
         * Read from the key usid as an int. A value outside the int range, or one that is not
         * numeric, makes Gson fail the whole parse rather than just this field.
         */
        private int usid;
        /**
         * Nested customer object read from the key custInfo; null when that key is missing.
         */
        private CustInfoBean custInfo;
        private String loginName;
        private String userName;
        /**
         * Held as a long so large numeric values fit; unlike sysDate it must arrive as a number,
         * and this class fixes no unit for it.
         */
        private long updateTime;
        /**
         * tel and mobile are text, so whatever characters the server sends, such as a leading plus
         * sign or zeros inside a quoted string, are kept unchanged.
         */
        private String tel;
        private String mobile;
        private String position;
        /**
         * Stored as a plain int with no range check, so any integer the server sends is kept as
         * is.
         */
        private int userAuth;
        /**
         * An int rather than a boolean, so JSON true or false here would make Gson fail the parse;
         * its getter keeps the name getIsFirstLogin instead of a boolean "is" form.
         */
        private int isFirstLogin;
        private long createTime;
        private String openId;
        private int sex;
        private int provinceId;
        /**
         * The only boolean field. Its JSON key is the field name spelled exactly flagChirldren, so
         * changing the spelling of the field would stop it from matching the key.
         */
        private boolean flagChirldren;
        private int jdScore;
        /**
         * Object of string-valued entries under numeric keys, mapped into CustConfigBean; null
         * when the key custConfig is absent.
         */
        private CustConfigBean custConfig;
        private String clientId;
        private int ifback;
        /**
         * llyFlag and ifback are ints, not booleans, so any integer is accepted and a JSON true or
         * false would fail to parse.
         */
        private int llyFlag;
        /**
         * One String, not a collection, so a JSON array sent under this key would make Gson fail
         * the parse.
         */
        private String userAssignIds;
        /**
         * The user-level status; CustInfoBean has its own status read from the nested custInfo
         * object, and the two can differ.
         */
        private int status;
        /**
         * Text, while updateTime and createTime are numbers; it is neither parsed nor checked
         * here, so reading a date out of it is left to the caller.
         */
        private String sysDate;
        /**
         * custId here and CustInfoBean.id come from different keys in different objects; nothing
         * in these classes links or compares the two.
         */
        private int custId;

        public String getSysDate() {
            return sysDate;
        }

        public void setSysDate(String sysDate) {
            this.sysDate = sysDate;
        }

        public int getJdScore() {
            return jdScore;
        }

        public void setJdScore(int jdScore) {
            this.jdScore = jdScore;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }



        public String getUserAssignIds() {
            return userAssignIds;
        }

        public void setUserAssignIds(String userAssignIds) {
            this.userAssignIds = userAssignIds;
        }



        public int getIsFirstLogin() {
            return isFirstLogin;
        }

        public void setIsFirstLogin(int isFirstLogin) {
            this.isFirstLogin = isFirstLogin;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public int getUserAuth() {
            return userAuth;
        }

        public void setUserAuth(int userAuth) {
            this.userAuth = userAuth;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }


        public int getUsid() {
            return usid;
        }

        public void setUsid(int usid) {
            this.usid = usid;
        }


        /**
         * Returns the stored CustInfoBean itself; null when none was parsed or set.
         */
        public CustInfoBean getCustInfo() {
            return custInfo;
        }

        /**
         * Stores the given reference without copying it, so later changes to the passed object
         * show through this bean.
         */
        public void setCustInfo(CustInfoBean custInfo) {
            this.custInfo = custInfo;
        }



        public int getLlyFlag() {
            return llyFlag;
        }

        public void setLlyFlag(int llyFlag) {
            this.llyFlag = llyFlag;
        }



        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public int getCustId() {
            return custId;
        }

        public void setCustId(int custId) {
            this.custId = custId;
        }


        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }


        /**
         * Boolean getter in the JavaBeans "is" form; Gson ignores accessor names and reads the
         * field directly.
         */
        public boolean isFlagChirldren() {
            return flagChirldren;
        }

        public void setFlagChirldren(boolean flagChirldren) {
            this.flagChirldren = flagChirldren;
        }


        public int getIfback() {
            return ifback;
        }

        public void setIfback(int ifback) {
            this.ifback = ifback;
        }

        /**
         * Returns the stored CustConfigBean itself; null when none was parsed or set.
         */
        public CustConfigBean getCustConfig() {
            return custConfig;
        }

        public void setCustConfig(CustConfigBean custConfig) {
            this.custConfig = custConfig;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Customer configuration; each field maps to the numeric JSON key of the same digits.
         */
        public static class CustConfigBean implements Serializable{

            @SerializedName("1001")
            private String _$1001;
            @SerializedName("1002")
            private String _$1002;
            @SerializedName("1003")
            private String _$1003;
            /**
             * Read like the rest; Gson matches each key as a whole string, so this field is
             * unrelated to the one under 1003.
             */
            @SerializedName("1003108")
            private String _$1003108;
            @SerializedName("1003109")
            private String _$1003109;
            @SerializedName("1005")
            private String _$1005;
            @SerializedName("1006")
            private String _$1006;
            @SerializedName("1007")
            private String _$1007;
            @SerializedName("1008")
            private String _$1008;
            @SerializedName("1009")
            private String _$1009;
            @SerializedName("1010")
            private String _$1010;
            @SerializedName("1011")
            private String _$1011;
            @SerializedName("1012")
            private String _$1012;
            @SerializedName("1013")
            private String _$1013;
            @SerializedName("1014")
            private String _$1014;
            @SerializedName("1016")
            private String _$1016;
            @SerializedName("1017")
            private String _$1017;
            @SerializedName("1018")
            private String _$1018;
            @SerializedName("2001")
            private String _$2001;
            @SerializedName("2002")
            private String _$2002;
            @SerializedName("2003")
            private String _$2003;
            @SerializedName("3001")
            private String _$3001;
            @SerializedName("3002")
            private String _$3002;
            @SerializedName("3003")
            private String _$3003;
            @SerializedName("3004")
            private String _$3004;
            @SerializedName("3005")
            private String _$3005;
            @SerializedName("4001")
            private String _$4001;
            @SerializedName("4002")
            private String _$4002;
            @SerializedName("4003")
            private String _$4003;
            @SerializedName("4004")
            private String _$4004;
            @SerializedName("4005")
            private String _$4005;
            @SerializedName("4006")
            private String _$4006;
            /**
             * Five-digit keys such as 10001 are distinct from four-digit ones such as 1001; one
             * digit more or less selects a different field, or none.
             */
            @SerializedName("10001")
            private String _$10001;
            @SerializedName("10002")
            private String _$10002;
            @SerializedName("10003")
            private String _$10003;
            @SerializedName("10004")
            private String _$10004;
            @SerializedName("10005")
            private String _$10005;
            @SerializedName("10006")
            private String _$10006;
            @SerializedName("10007")
            private String _$10007;
            @SerializedName("10008")
            private String _$10008;
            @SerializedName("10009")
            private String _$10009;
            @SerializedName("10010")
            private String _$10010;
            @SerializedName("10011")
            private String _$10011;
            @SerializedName("10031")
            private String _$10031;
            @SerializedName("10032")
            private String _$10032;
            @SerializedName("20001")
            private String _$20001;
            @SerializedName("20002")
            private String _$20002;
            @SerializedName("20003")
            private String _$20003;
            @SerializedName("20004")
            private String _$20004;
            @SerializedName("20005")
            private String _$20005;
            @SerializedName("20006")
            private String _$20006;
            @SerializedName("20007")
            private String _$20007;
            @SerializedName("20008")
            private String _$20008;
            @SerializedName("20009")
            private String _$20009;
            @SerializedName("20010")
            private String _$20010;
            @SerializedName("20011")
            private String _$20011;
            @SerializedName("20012")
            private String _$20012;
            @SerializedName("20013")
            private String _$20013;
            @SerializedName("20014")
            private String _$20014;
            @SerializedName("20015")
            private String _$20015;
            @SerializedName("20016")
            private String _$20016;
            @SerializedName("20017")
            private String _$20017;
            @SerializedName("20018")
            private String _$20018;
            @SerializedName("30001")
            private String _$30001;
            @SerializedName("5001")
            private String _$5001;

            /**
             * Accessors are named after the prefixed fields, as get_$ or set_$ plus the digits,
             * and appear in an order unrelated to the declarations. Gson uses neither them nor
             * their order, so renaming one changes only the Java API, not the JSON mapping.
             */
            public String get_$20016() {
                return _$20016;
            }

            public void set_$20016(String _$20016) {
                this._$20016 = _$20016;
            }

            public String get_$20015() {
                return _$20015;
            }

            public void set_$20015(String _$20015) {
                this._$20015 = _$20015;
            }

            public String get_$20014() {
                return _$20014;
            }

            public void set_$20014(String _$20014) {
                this._$20014 = _$20014;
            }

            public String get_$20013() {
                return _$20013;
            }

            public void set_$20013(String _$20013) {
                this._$20013 = _$20013;
            }

            public String get_$20012() {
                return _$20012;
            }

            public void set_$20012(String _$20012) {
                this._$20012 = _$20012;
            }

            public String get_$20011() {
                return _$20011;
            }

            public void set_$20011(String _$20011) {
                this._$20011 = _$20011;
            }

            public String get_$20010() {
                return _$20010;
            }

            public void set_$20010(String _$20010) {
                this._$20010 = _$20010;
            }

            public String get_$3002() {
                return _$3002;
            }

            public void set_$3002(String _$3002) {
                this._$3002 = _$3002;
            }

            public String get_$3001() {
                return _$3001;
            }

            public void set_$3001(String _$3001) {
                this._$3001 = _$3001;
            }

            public String get_$20018() {
                return _$20018;
            }

            public void set_$20018(String _$20018) {
                this._$20018 = _$20018;
            }

            public String get_$20017() {
                return _$20017;
            }

            public void set_$20017(String _$20017) {
                this._$20017 = _$20017;
            }

            public String get_$1018() {
                return _$1018;
            }

            public void set_$1018(String _$1018) {
                this._$1018 = _$1018;
            }

            public String get_$1017() {
                return _$1017;
            }

            public void set_$1017(String _$1017) {
                this._$1017 = _$1017;
            }

            public String get_$1016() {
                return _$1016;
            }

            public void set_$1016(String _$1016) {
                this._$1016 = _$1016;
            }

            public String get_$1014() {
                return _$1014;
            }

            public void set_$1014(String _$1014) {
                this._$1014 = _$1014;
            }

            public String get_$1013() {
                return _$1013;
            }

            public void set_$1013(String _$1013) {
                this._$1013 = _$1013;
            }

            public String get_$1012() {
                return _$1012;
            }

            public void set_$1012(String _$1012) {
                this._$1012 = _$1012;
            }

            public String get_$10011() {
                return _$10011;
            }

            public void set_$10011(String _$10011) {
                this._$10011 = _$10011;
            }

            public String get_$4004() {
                return _$4004;
            }

            public void set_$4004(String _$4004) {
                this._$4004 = _$4004;
            }

            public String get_$10010() {
                return _$10010;
            }

            public void set_$10010(String _$10010) {
                this._$10010 = _$10010;
            }

            public String get_$4005() {
                return _$4005;
            }

            public void set_$4005(String _$4005) {
                this._$4005 = _$4005;
            }

            public String get_$4006() {
                return _$4006;
            }

            public void set_$4006(String _$4006) {
                this._$4006 = _$4006;
            }

            public String get_$2001() {
                return _$2001;
            }

            public void set_$2001(String _$2001) {
                this._$2001 = _$2001;
            }

            public String get_$3005() {
                return _$3005;
            }

            public void set_$3005(String _$3005) {
                this._$3005 = _$3005;
            }

            public String get_$3004() {
                return _$3004;
            }

            public void set_$3004(String _$3004) {
                this._$3004 = _$3004;
            }

            public String get_$3003() {
                return _$3003;
            }

            public void set_$3003(String _$3003) {
                this._$3003 = _$3003;
            }

            public String get_$5001() {
                return _$5001;
            }

            public void set_$5001(String _$5001) {
                this._$5001 = _$5001;
            }

            public String get_$10031() {
                return _$10031;
            }

            public void set_$10031(String _$10031) {
                this._$10031 = _$10031;
            }

            public String get_$30001() {
                return _$30001;
            }

            public void set_$30001(String _$30001) {
                this._$30001 = _$30001;
            }

            public String get_$2003() {
                return _$2003;
            }

            public void set_$2003(String _$2003) {
                this._$2003 = _$2003;
            }

            public String get_$2002() {
                return _$2002;
            }

            public void set_$2002(String _$2002) {
                this._$2002 = _$2002;
            }

            public String get_$10032() {
                return _$10032;
            }

            public void set_$10032(String _$10032) {
                this._$10032 = _$10032;
            }

            public String get_$20005() {
                return _$20005;
            }

            public void set_$20005(String _$20005) {
                this._$20005 = _$20005;
            }

            public String get_$1003108() {
                return _$1003108;
            }

            public void set_$1003108(String _$1003108) {
                this._$1003108 = _$1003108;
            }

            public String get_$20004() {
                return _$20004;
            }

            public void set_$20004(String _$20004) {
                this._$20004 = _$20004;
            }

            public String get_$20003() {
                return _$20003;
            }

            public void set_$20003(String _$20003) {
                this._$20003 = _$20003;
            }

            public String get_$20002() {
                return _$20002;
            }

            public void set_$20002(String _$20002) {
                this._$20002 = _$20002;
            }

            public String get_$20001() {
                return _$20001;
            }

            public void set_$20001(String _$20001) {
                this._$20001 = _$20001;
            }

            public String get_$4001() {
                return _$4001;
            }

            public void set_$4001(String _$4001) {
                this._$4001 = _$4001;
            }

            public String get_$4002() {
                return _$4002;
            }

            public void set_$4002(String _$4002) {
                this._$4002 = _$4002;
            }

            public String get_$4003() {
                return _$4003;
            }

            public void set_$4003(String _$4003) {
                this._$4003 = _$4003;
            }

            public String get_$1011() {
                return _$1011;
            }

            public void set_$1011(String _$1011) {
                this._$1011 = _$1011;
            }

            public String get_$1010() {
                return _$1010;
            }

            public void set_$1010(String _$1010) {
                this._$1010 = _$1010;
            }

            public String get_$20009() {
                return _$20009;
            }

            public void set_$20009(String _$20009) {
                this._$20009 = _$20009;
            }

            public String get_$20008() {
                return _$20008;
            }

            public void set_$20008(String _$20008) {
                this._$20008 = _$20008;
            }

            public String get_$1003109() {
                return _$1003109;
            }

            public void set_$1003109(String _$1003109) {
                this._$1003109 = _$1003109;
            }

            public String get_$20007() {
                return _$20007;
            }

            public void set_$20007(String _$20007) {
                this._$20007 = _$20007;
            }

            public String get_$20006() {
                return _$20006;
            }

            public void set_$20006(String _$20006) {
                this._$20006 = _$20006;
            }

            public String get_$1008() {
                return _$1008;
            }

            public void set_$1008(String _$1008) {
                this._$1008 = _$1008;
            }

            public String get_$10008() {
                return _$10008;
            }

            public void set_$10008(String _$10008) {
                this._$10008 = _$10008;
            }

            public String get_$1007() {
                return _$1007;
            }

            public void set_$1007(String _$1007) {
                this._$1007 = _$1007;
            }

            public String get_$10007() {
                return _$10007;
            }

            public void set_$10007(String _$10007) {
                this._$10007 = _$10007;
            }

            public String get_$1006() {
                return _$1006;
            }

            public void set_$1006(String _$1006) {
                this._$1006 = _$1006;
            }

            public String get_$1005() {
                return _$1005;
            }

            public void set_$1005(String _$1005) {
                this._$1005 = _$1005;
            }

            public String get_$10009() {
                return _$10009;
            }

            public void set_$10009(String _$10009) {
                this._$10009 = _$10009;
            }

            public String get_$1003() {
                return _$1003;
            }

            public void set_$1003(String _$1003) {
                this._$1003 = _$1003;
            }

            public String get_$1002() {
                return _$1002;
            }

            public void set_$1002(String _$1002) {
                this._$1002 = _$1002;
            }

            public String get_$1001() {
                return _$1001;
            }

            public void set_$1001(String _$1001) {
                this._$1001 = _$1001;
            }

            public String get_$10002() {
                return _$10002;
            }

            public void set_$10002(String _$10002) {
                this._$10002 = _$10002;
            }

            public String get_$10001() {
                return _$10001;
            }

            public void set_$10001(String _$10001) {
                this._$10001 = _$10001;
            }

            public String get_$10004() {
                return _$10004;
            }

            public void set_$10004(String _$10004) {
                this._$10004 = _$10004;
            }

            public String get_$10003() {
                return _$10003;
            }

            public void set_$10003(String _$10003) {
                this._$10003 = _$10003;
            }

            public String get_$10006() {
                return _$10006;
            }

            public void set_$10006(String _$10006) {
                this._$10006 = _$10006;
            }

            public String get_$1009() {
                return _$1009;
            }

            public void set_$1009(String _$1009) {
                this._$1009 = _$1009;
            }

            public String get_$10005() {
                return _$10005;
            }

            /**
             * Like every setter here it replaces the value without a check; passing null clears
             * that entry.
             */
            public void set_$10005(String _$10005) {
                this._$10005 = _$10005;
            }
        }


        /**
         * Filled from the custInfo object. Its int fields default to 0 when their keys are
         * missing, so a 0 in cityId, parentId or id cannot be told apart from an absent key.
         */
        public static class CustInfoBean implements Serializable {

            private  String curname; //客户名称
            private int cityId;
            /**
             * fastReport and txCategory are ints with no range check; any value that fits in an
             * int is stored, and a non-numeric one fails the parse.
             */
            private int fastReport;
            private int txCategory;
            private int parentId;
            private int swxId;
            private int custType; //客户类型
            private int id;
            private int status;
            private String remark; //客户说明

            /**
             * Returns null when the curname key was absent, so guard before string operations.
             */
            public String getCurname() {
                return curname;
            }

            public void setCurname(String curname) {
                this.curname = curname;
            }

            public int getSwxId() {
                return swxId;
            }

            public void setSwxId(int swxId) {
                this.swxId = swxId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public int getFastReport() {
                return fastReport;
            }

            public void setFastReport(int fastReport) {
                this.fastReport = fastReport;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getCustType() {
                return custType;
            }

            public void setCustType(int custType) {
                this.custType = custType;
            }

            public int getTxCategory() {
                return txCategory;
            }

            public void setTxCategory(int txCategory) {
                this.txCategory = txCategory;
            }

            /**
             * The id read from this nested object's own key id, not from the user-level fields.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Writes only this object's status; the user-level status in ReturnDataBean is left
             * untouched.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }



    }
}
