/*
 * Holds a chat configuration response as plain data. It has two success flags and a message at the
 * top level, a GlobalSetBean with the global settings and its list of LeavemsgFieldsBean entries,
 * and a ScheduleConfigBean with one switch. Each field has a getter and setter that store and
 * return the value with no check, conversion or copy, and no code ties one field to another.
 * Object fields start as null and boolean fields as false until set, so readers must handle a
 * missing nested bean or list.
 */
package com.daltefen.creator.bean;

import java.util.List;

public class ChatQimoBean {

    /**
     * Both nested beans are null until set. A chain such as getGlobalSet().getSiteId() throws a
     * NullPointerException when the section was never filled.
     */
    private GlobalSetBean globalSet;
    private ScheduleConfigBean scheduleConfig;
    /**
     * success and Succeed are two independent flags with separate accessors (isSuccess,
     * isSucceed). Nothing keeps them in step, so setting one leaves the other at its old value.
     */
    private boolean success;
    private boolean Succeed;
    /**
     * Succeed and Message keep an upper-case first letter in the field name, while their accessors
     * use the usual getter casing. A tool that matches on field names sees the capitalised form.
     */
    private String Message;
    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public GlobalSetBean getGlobalSet() {
        return globalSet;
    }

    public void setGlobalSet(GlobalSetBean globalSet) {
        this.globalSet = globalSet;
    }

    public ScheduleConfigBean getScheduleConfig() {
        return scheduleConfig;
    }

    public void setScheduleConfig(ScheduleConfigBean scheduleConfig) {
        this.scheduleConfig = scheduleConfig;
    }

    public boolean isSucceed() {
        return Succeed;
    }

    public void setSucceed(boolean Succeed) {
        this.Succeed = Succeed;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Static nested, so it can be created without an outer ChatQimoBean. Most settings are Strings
     * even where the name suggests a time, size or switch, and any parsing is left to the reader.
     */
    public static class GlobalSetBean {

        private String account;
        private String autoCloseSession;
        /**
         * autoCloseSessionTime is a String, so a reader must parse any numeric value itself. Null
         * or non-numeric text is accepted here without complaint.
         */
        private String autoCloseSessionTime;
        private String autoCloseSessionType;
        private String autoCloseSessionMsg;
        private String autoCloseSessionName;
        private String forcedTransferSession;
        private String forcedTransferGroup;
        private String fastOff;
        private String fastOffName;
        private String sessionInvitation;
        private String tipsTime;
        private String tipsContent;
        /**
         * iframeUrl, iframeWidth and iframeHeight are stored exactly as given; width and height
         * are text, not numbers.
         */
        private String iframeUrl;
        private String iframeWidth;
        private String iframeHeight;
        /**
         * The break_* fields keep their underscores, and their accessors follow them literally, as
         * in getBreak_len and setBreak_tips_len.
         */
        private String break_len;
        private String break_tips_len;
        private String break_tips;

        /**
         * isLeaveMsg is a String field, so its getter is getIsLeaveMsg rather than a boolean
         * isLeaveMsg(). A yes/no check needs the text interpreted first.
         */
        private String isLeaveMsg;
        private String leavemsgTip;
        private String replaceCustomer;
        private String replaceCustSwitch;
        private String accessAfterMessage;
        /**
         * queueNumSwitch, userBehaviorReplay and robot are the only booleans in this bean, so they
         * read false when never set rather than null.
         */
        private boolean queueNumSwitch;
        private String msg;
        private String focusWords;
        private String focusSensitiveWords;
        private String backgroundColor;
        private String filterSensitiveWords;
        private boolean userBehaviorReplay;
        private String siteId;
        private boolean robot;
        /**
         * _id keeps its leading underscore in get_id and set_id. Each LeavemsgFieldsBean entry has
         * its own separate _id.
         */
        private String _id;
        /**
         * The list is stored by reference, and getLeavemsgFields returns that same list. Changes a
         * caller makes to it therefore show up in this bean, and the getter returns null until a
         * list is set.
         */
        private List<LeavemsgFieldsBean> leavemsgFields;

        public String get_id() {
            return _id;
        }
        public void set_id(String _id) {
            this._id = _id;
        }

        public String getAccount() {
            return account;
        }
        public void setAccount(String account) {
            this.account = account;
        }

        public String getAutoCloseSession() {
            return autoCloseSession;
        }
        public void setAutoCloseSession(String autoCloseSession) {
            this.autoCloseSession = autoCloseSession;
        }

        public String getAutoCloseSessionTime() {
            return autoCloseSessionTime;
        }
        public void setAutoCloseSessionTime(String autoCloseSessionTime) {
            this.autoCloseSessionTime = autoCloseSessionTime;
        }

        public String getAutoCloseSessionType() {
            return autoCloseSessionType;
        }
        public void setAutoCloseSessionType(String autoCloseSessionType) {
            this.autoCloseSessionType = autoCloseSessionType;
        }

        public String getAutoCloseSessionMsg() {
            return autoCloseSessionMsg;
        }
        public void setAutoCloseSessionMsg(String autoCloseSessionMsg) {
            this.autoCloseSessionMsg = autoCloseSessionMsg;
        }

        public String getAutoCloseSessionName() {
            return autoCloseSessionName;
        }
        public void setAutoCloseSessionName(String autoCloseSessionName) {
            this.autoCloseSessionName = autoCloseSessionName;
        }

        public String getForcedTransferSession() {
            return forcedTransferSession;
        }

        public void setForcedTransferSession(String forcedTransferSession) {
            this.forcedTransferSession = forcedTransferSession;
        }

        public String getForcedTransferGroup() {
            return forcedTransferGroup;
        }

        public void setForcedTransferGroup(String forcedTransferGroup) {
            this.forcedTransferGroup = forcedTransferGroup;
        }

        public String getFastOff() {
            return fastOff;
        }
        public void setFastOff(String fastOff) {
            this.fastOff = fastOff;
        }

        public String getFastOffName() {
            return fastOffName;
        }
        public void setFastOffName(String fastOffName) {
            this.fastOffName = fastOffName;
        }

        public String getSessionInvitation() {
            return sessionInvitation;
        }

        public void setSessionInvitation(String sessionInvitation) {
            this.sessionInvitation = sessionInvitation;
        }

        public String getTipsTime() {
            return tipsTime;
        }
        public void setTipsTime(String tipsTime) {
            this.tipsTime = tipsTime;
        }

        public String getTipsContent() {
            return tipsContent;
        }
        public void setTipsContent(String tipsContent) {
            this.tipsContent = tipsContent;
        }

        public String getIframeUrl() {
            return iframeUrl;
        }
        public void setIframeUrl(String iframeUrl) {
            this.iframeUrl = iframeUrl;
        }

        public String getIframeWidth() {
            return iframeWidth;
        }
        public void setIframeWidth(String iframeWidth) {
            this.iframeWidth = iframeWidth;
        }

        public String getIframeHeight() {
            return iframeHeight;
        }
        public void setIframeHeight(String iframeHeight) {
            this.iframeHeight = iframeHeight;
        }

        public String getBreak_len() {
            return break_len;
        }

        public void setBreak_len(String break_len) {
            this.break_len = break_len;
        }

        public String getBreak_tips_len() {
            return break_tips_len;
        }

        public void setBreak_tips_len(String break_tips_len) {
            this.break_tips_len = break_tips_len;
        }

        public String getBreak_tips() {
            return break_tips;
        }

        public void setBreak_tips(String break_tips) {
            this.break_tips = break_tips;
        }

        public String getIsLeaveMsg() {
            return isLeaveMsg;
        }

        public void setIsLeaveMsg(String isLeaveMsg) {
            this.isLeaveMsg = isLeaveMsg;
        }

        public String getLeavemsgTip() {
            return leavemsgTip;
        }

        public void setLeavemsgTip(String leavemsgTip) {
            this.leavemsgTip = leavemsgTip;
        }

        public String getReplaceCustomer() {
            return replaceCustomer;
        }
        public void setReplaceCustomer(String replaceCustomer) {
            this.replaceCustomer = replaceCustomer;
        }

        public String getReplaceCustSwitch() {
            return replaceCustSwitch;
        }
        public void setReplaceCustSwitch(String replaceCustSwitch) {
            this.replaceCustSwitch = replaceCustSwitch;
        }

        public String getAccessAfterMessage() {
            return accessAfterMessage;
        }

        public void setAccessAfterMessage(String accessAfterMessage) {
            this.accessAfterMessage = accessAfterMessage;
        }

        public boolean isQueueNumSwitch() {
            return queueNumSwitch;
        }

        public void setQueueNumSwitch(boolean queueNumSwitch) {
            this.queueNumSwitch = queueNumSwitch;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getFocusWords() {
            return focusWords;
        }

        public void setFocusWords(String focusWords) {
            this.focusWords = focusWords;
        }

        public String getFocusSensitiveWords() {
            return focusSensitiveWords;
        }
        public void setFocusSensitiveWords(String focusSensitiveWords) {
            this.focusSensitiveWords = focusSensitiveWords;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getFilterSensitiveWords() {
            return filterSensitiveWords;
        }

        public void setFilterSensitiveWords(String filterSensitiveWords) {
            this.filterSensitiveWords = filterSensitiveWords;
        }

        public boolean isUserBehaviorReplay() {
            return userBehaviorReplay;
        }

        public void setUserBehaviorReplay(boolean userBehaviorReplay) {
            this.userBehaviorReplay = userBehaviorReplay;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public boolean isRobot() {
            return robot;
        }

        public void setRobot(boolean robot) {
            this.robot = robot;
        }

        public List<LeavemsgFieldsBean> getLeavemsgFields() {
            return leavemsgFields;
        }

        public void setLeavemsgFields(List<LeavemsgFieldsBean> leavemsgFields) {
            this.leavemsgFields = leavemsgFields;
        }

        /**
         * One leavemsgFields entry: a field name with enable and required flags, both false until
         * set.
         */
        public static class LeavemsgFieldsBean {

            private String name;
            /**
             * No rule links required to enable, so an entry that is required but not enabled is
             * stored as given.
             */
            private boolean enable;
            private boolean required;
            private String _id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public boolean isRequired() {
                return required;
            }

            public void setRequired(boolean required) {
                this.required = required;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }
    }

    /**
     * Holds a single boolean. A new instance reports false from isScheduleEnable until
     * setScheduleEnable(true) is called.
     */
    public static class ScheduleConfigBean {

        private boolean scheduleEnable;

        public boolean isScheduleEnable() {
            return scheduleEnable;
        }

        public void setScheduleEnable(boolean scheduleEnable) {
            this.scheduleEnable = scheduleEnable;
        }
    }
}
