/*
 * Mirrors a whole response body for one order. The outer object holds only data, and data splits
 * into one order header and a list of detail lines. Readers call getData and then getOrder or
 * getDetail, and each level is null until it is set, so every step needs a null check. The nested
 * OrderBean is a separate type from the list-level OrderBean in the same package.
 */
package com.seldanix.finger.bean.comm;

import java.util.List;

/**
 * 订单详情，整个响应体解析而来，订单信息与明细在 data 中
 */
public class OrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can exist without an enclosing OrderDetailBean.
     */
    public static class DataBean {

        private OrderBean order;
        /**
         * Detail lines in the order they were set; the getter returns the stored list itself, so
         * changes made through it alter this object.
         */
        private List<DetailBean> detail;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Shares its simple name with com.seldanix.finger.bean.comm.OrderBean. Inside DataBean the
         * short name resolves to this nested type, so code here that wants the other class must
         * use the qualified name.
         */
        public static class OrderBean {

            private String orderNo;
            /**
             * The order total as a double. It is not derived from the detail prices here, so
             * nothing keeps the two in step.
             */
            private double totalAmount;
            private long created;
            private String tel;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }

            public long getCreated() {
                return created;
            }

            public void setCreated(long created) {
                this.created = created;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }

        public static class DetailBean {

            private int id;
            private String mchId;
            private String title;
            private String mchTitle;
            private String address;
            private double price;
            private int status;
            private String wroteCode;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMchId() {
                return mchId;
            }

            public void setMchId(String mchId) {
                this.mchId = mchId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMchTitle() {
                return mchTitle;
            }

            public void setMchTitle(String mchTitle) {
                this.mchTitle = mchTitle;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getWroteCode() {
                return wroteCode;
            }

            public void setWroteCode(String wroteCode) {
                this.wroteCode = wroteCode;
            }
        }
    }
}
