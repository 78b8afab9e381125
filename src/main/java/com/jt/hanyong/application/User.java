package com.jt.hanyong.application;

import com.jt.hanyong.utils.PrefsHelper;

/**
 * The logged-in user as the login request returns it and as {@link com.jt.hanyong.utils.UserManager}
 * keeps it (Gson JSON). The token is sent from two places: {@code result.token} and
 * {@code result.user.token}.
 */
public class User {

    private int code;
    private String msg;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String token;
        private UserInfo user;

        public String getToken() {
            return token;
        }

        /**
         * Capacity of the user's own meeting room; 0 when none was bought. The login doesn't carry
         * it: it is the one the meeting screens keep ("meet_capacity") from the VIP info they load.
         */
        public int getMeetCapacity() {
            return new PrefsHelper(null).getInt("meet_capacity");
        }

        public UserInfo getUser() {
            return user;
        }
    }

    public static class UserInfo {

        private int uid;
        private String token;
        private String username;
        /** Avatar path, relative to the image host. */
        private String head;
        private String email;
        private String phone;
        /** 0 or 1, as the profile screen writes it. */
        private int sex;
        private String birthday;
        private String signature;
        private String password;

        public int getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getPassword() {
            return password;
        }
    }
}
