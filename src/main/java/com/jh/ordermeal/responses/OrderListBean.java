/*
 * Response model for the order list and for one order, read through getters only. Each getter
 * returns its field as stored, so a value never set stays null (objects, lists, boxed amounts) or
 * zero (int fields). The nested types follow the order's shape: catering info, goods lines,
 * added-dish sub-orders with their own goods, the offered operations, and a compact dish list for
 * the list row.
 */
package com.jh.ordermeal.responses;

import com.jh.qgp.dto.OperationsBean;
import com.jh.waiterorder.bean.response.GiftBean1;

import java.util.List;

/**
 * A page of orders, and (ItemsBean) one order with its dishes, added-dish sub-orders and the
 * operations the server offers for it.
 */
public class OrderListBean {
    /**
     * The page's orders; null when not set, never defaulted to an empty list.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * The order id that OrderOperations sends as orderId for every operation.
         */
        private String id;
        private String billNo;
        private String stateName;
        private String subTime;
        private String memberMobile;
        private String paymentType;
        private String paymentTime;
        /**
         * Kept as an int, while PayState looks up codes as text, so 1 must become "1" first.
         */
        private int paymentState;
        private int productCount;
        /**
         * Amounts are boxed Double, so a missing amount is null and unboxing it to double throws
         * NullPointerException; check for null before any arithmetic.
         */
        private Double totalAmount;
        private Double productAmount;
        private Double platformCouponAmount;
        private Double realAmount;
        private Double couponAmount;
        private Double walletAmount;
        private GiftBean1 gift;
        /**
         * May be null; OrderOperations checks this before reading printCount.
         */
        private CateringBean catering;
        private List<OperationsBean> operations;
        /**
         * The order's goods lines, shown by SmartCheckFoodOrderGoodDetailsAdapter; despite sharing
         * a name with the outer field, this list holds GoodsBean, not ItemsBean.
         */
        private List<GoodsBean> items;
        /**
         * OrderOperations scans this in list order for the first entry whose orderState is "0"; a
         * null list means no sub-order is used.
         */
        private List<SubOrderAddDishsBean1> subOrderAddDishs;
        /**
         * Dish lines for OrderManagerDishesAdapter; the getter keeps the m prefix, as
         * getmFoodInfoItemBeanList.
         */
        private List<FoodInfoItemBean> mFoodInfoItemBeanList;

        public String getId() {
            return id;
        }

        public String getBillNo() {
            return billNo;
        }

        public String getStateName() {
            return stateName;
        }

        public String getSubTime() {
            return subTime;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public int getPaymentState() {
            return paymentState;
        }

        public int getProductCount() {
            return productCount;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public Double getProductAmount() {
            return productAmount;
        }

        public Double getPlatformCouponAmount() {
            return platformCouponAmount;
        }

        public Double getRealAmount() {
            return realAmount;
        }

        public Double getCouponAmount() {
            return couponAmount;
        }

        public Double getWalletAmount() {
            return walletAmount;
        }

        public GiftBean1 getGift() {
            return gift;
        }

        public CateringBean getCatering() {
            return catering;
        }

        public List<OperationsBean> getOperations() {
            return operations;
        }

        public List<GoodsBean> getItems() {
            return items;
        }

        public List<SubOrderAddDishsBean1> getSubOrderAddDishs() {
            return subOrderAddDishs;
        }

        public List<FoodInfoItemBean> getmFoodInfoItemBeanList() {
            return mFoodInfoItemBeanList;
        }

        public static class CateringBean {
            private String diningTableName;
            private String diningTableNo;
            /**
             * 0 or less selects the first-print question in OrderOperations, and anything above
             * selects the print-again question: printCount 2 asks to print again.
             */
            private int printCount;
            private String printTime;

            public String getDiningTableName() {
                return diningTableName;
            }

            public String getDiningTableNo() {
                return diningTableNo;
            }

            public int getPrintCount() {
                return printCount;
            }

            public String getPrintTime() {
                return printTime;
            }
        }

        public static class GoodsBean {
            private String id;
            private OperationsBean operation;
            /**
             * Of the type SmartRefundDetailsDialog takes to list a refund's amount, time and
             * reason.
             */
            private RefundDetailBean refundDetail;
            private String productId;
            private String skuId;
            /**
             * Text, not a number; the goods adapter parses it with Double.parseDouble, so "8"
             * shows as "¥ 8.00".
             */
            private String price;
            private String productPicture;
            /**
             * Shown as "x " followed by the count, for example "x 3".
             */
            private int count;
            private String productName;
            /**
             * skuName, flavors and cookName are optional: when one is null or empty, the goods
             * adapter hides its line.
             */
            private String skuName;
            private String flavors;
            private String cookName;

            public String getId() {
                return id;
            }

            /** The dish's own (refund) operation, when the server gives one. */
            public OperationsBean getOperation() {
                return operation;
            }

            public RefundDetailBean getRefundDetail() {
                return refundDetail;
            }

            public String getProductId() {
                return productId;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getPrice() {
                return price;
            }

            public String getProductPicture() {
                return productPicture;
            }

            public int getCount() {
                return count;
            }

            public String getProductName() {
                return productName;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getFlavors() {
                return flavors;
            }

            public String getCookName() {
                return cookName;
            }
        }

        public static class SubOrderAddDishsBean1 {
            private String id;
            /**
             * A text code compared with equals: "0" is the state OrderOperations looks for, and
             * any other value is skipped.
             */
            private String orderState;
            private int sortNo;
            private String stateName;
            /**
             * This sub-order's goods, the same GoodsBean type as the order's own lines.
             */
            private List<GoodsBean> orderItems;

            public String getId() {
                return id;
            }

            public String getOrderState() {
                return orderState;
            }

            public int getSortNo() {
                return sortNo;
            }

            public String getStateName() {
                return stateName;
            }

            public List<GoodsBean> getOrderItems() {
                return orderItems;
            }
        }
    }
}
