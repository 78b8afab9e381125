/*
 * Models a reply with a status code and a result holding two independent lists: the columns as
 * ColumnBean, and the column types, each with an int id, an icon and a name. ColumnBean carries no
 * type id, so a column cannot be matched to a type from these fields alone. Both lists have
 * setters, so a caller may replace either after the reply is read; either getter returns null when
 * its key was missing.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class ColumnFirstBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ColumnBean> columns;
        private List<ColumnType> columnTypes;

        public List<ColumnBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnBean> columns) {
            this.columns = columns;
        }

        public List<ColumnType> getColumnTypes() {
            return columnTypes;
        }

        public void setColumnTypes(List<ColumnType> columnTypes) {
            this.columnTypes = columnTypes;
        }

        public static class ColumnType {

            private int id;
            private String icon;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
