/*
 * Holds one article's detail: title, text, publisher, a creation time string, an attention count,
 * a comment count, a list of image entries each with its caption, the author block, and a list of
 * comments. Each comment has its own text, time and commenter block. There are two nested UserBean
 * classes, one inside the comment type and one on the result, with identical fields. They are
 * different types, so an instance of one cannot be assigned to the other.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class NewsDetialBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int attention;
        /**
         * When fields are mapped by name, this field name is the JSON key, so renaming it would
         * leave the list null.
         */
        private List<CommectlistBean> commectlist;
        /**
         * Kept apart from the comment list; its value is not computed from that list's size
         * anywhere in this class.
         */
        private int commentCount;
        /**
         * Kept as the raw string received; no date parsing happens in this class.
         */
        private String createTime;
        private List<ListBean> list;
        private String publisher;
        private String text;
        private String title;
        private UserBean user;

        public int getAttention() {
            return attention;
        }

        public List<CommectlistBean> getCommectlist() {
            return commectlist;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getText() {
            return text;
        }

        /**
         * Text and title are the only settable article fields, so code can replace them after the
         * object is built while the counts and lists stay fixed.
         */
        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public UserBean getUser() {
            return user;
        }

        public static class CommectlistBean {

            private String comment;
            private String commentTime;
            private UserBean user;

            public String getComment() {
                return comment;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {

                private String head;
                private String username;

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }

        public static class ListBean {

            private String img;
            private String imgtext;

            public String getImg() {
                return img;
            }

            public String getImgtext() {
                return imgtext;
            }
        }

        public static class UserBean {

            private String head;
            private String username;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
