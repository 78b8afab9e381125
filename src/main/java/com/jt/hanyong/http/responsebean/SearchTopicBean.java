/*
 * Declares only a nested entry type with id, image and name; the outer class has no fields of its
 * own, so it holds no code or list.
 */
package com.jt.hanyong.http.responsebean;

public class SearchTopicBean {

    public static class ResultBean {

        private int id;
        private String img;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
