/*
 * Serializable product record holding brand, category, full name, product code, price, promotion
 * sticker and a count. Every field is text except the count. Price, sticker and count are the only
 * fields with setters.
 */
package allavio.infiviz.models;

import java.io.Serializable;

public class InfoData implements Serializable {

    private String brand;
    private String category;
    private String price;
    private String promotionSticker;
    private String fullName;
    private String pcode;
    /**
     * No constructor sets this, so it is 0 until setCount runs.
     */
    private int count;

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPcode() {
        return pcode;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionSticker() {
        return promotionSticker;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotionSticker(String promotionSticker) {
        this.promotionSticker = promotionSticker;
    }

    /**
     * Parameter order differs from field order: the sticker comes before the price, so swapping
     * those two arguments still compiles but stores each value in the other field.
     */
    public InfoData(String brand, String category,String fullName, String pcode, String promotionSticker, String price) {
        this.brand = brand;
        this.category = category;
        this.price = price;
        this.promotionSticker = promotionSticker;
        this.fullName = fullName;
        this.pcode = pcode;
    }

    /**
     * Leaves price and promotionSticker null.
     */
    public InfoData(String brand, String category,String fullName, String pcode) {
        this.brand = brand;
        this.category = category;
        this.fullName = fullName;
        this.pcode = pcode;
    }
}
