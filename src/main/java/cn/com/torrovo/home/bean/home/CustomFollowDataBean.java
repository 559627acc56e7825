/*
 * Mutable row model for one followed instrument: display strings for name, content and rate,
 * current and previous prices, a price-type flag, whether the user holds no order, and a type
 * string and integer tag. Each constructor fills the fields it is not given with placeholders, so
 * a row can be shown before quote data arrives and setters later fill in real values.
 */
package cn.com.torrovo.home.bean.home;

public class CustomFollowDataBean {
    private String nameEn; // 品种名
    private String content; //品种内容
    private String rate;

    /**
     * Both prices start at 0 in every constructor, so price and lastPrice compare equal until a
     * setter changes one of them.
     */
    private double price;
    private double lastPrice;
    /**
     * Starts at 1 and every constructor sets it to 1 again; only setPriceType changes it.
     */
    private int priceType = 1;

    private boolean orderIsNull = true;//是否有订单 默认true表示无订单

    private String type;
    private int tag;

    /**
     * Placeholder row: all three display strings read "--", both prices are 0, priceType is 1 and
     * orderIsNull is true, so only type and tag carry real data.
     */
    public CustomFollowDataBean(String type, int tag) {
        nameEn = "--";
        content = "--";
        rate = "--";
        price =0;
        lastPrice = 0;
        priceType = 1;
        orderIsNull = true;

        this.type = type;
        this.tag = tag;
    }

    /**
     * Same defaults as the two-argument constructor except the name, which comes from the caller
     * and is stored as given, null included.
     */
    public CustomFollowDataBean(String type, String nameEn, int tag) {
        content = "--";
        rate = "--";
        price =0;
        lastPrice = 0;
        priceType = 1;
        orderIsNull = true;

        this.type = type;
        this.nameEn = nameEn;
        this.tag = tag;
    }

    /**
     * Used when the display strings are already known; only the prices, price type and order flag
     * receive defaults.
     */
    public CustomFollowDataBean(String type, String nameEn, String content, String rate, int tag) {
        price =0;
        lastPrice = 0;
        priceType = 1;
        orderIsNull = true;

        this.type = type;
        this.nameEn = nameEn;
        this.content = content;
        this.rate = rate;
        this.tag = tag;
    }

    public CustomFollowDataBean(String type, String nameEn, String nameCn,String content, String rate, int tag) {
        price =0;
        lastPrice = 0;
        priceType = 1;
        orderIsNull = true;

        this.type = type;
        this.nameEn = nameEn;
        this.content = content;
        this.rate = rate;
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public boolean isOrderIsNull() {
        return orderIsNull;
    }

    public void setOrderIsNull(boolean orderIsNull) {
        this.orderIsNull = orderIsNull;
    }
}
