package allavio.infiviz.networkModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A SKU of a store, sent in the store list (GET api/v2/stores/) and kept in store_sku_table. count
 * is not sent by the server: it is what the user counted in an SKU survey, kept per session as SKU
 * name to count.
 */
public class Sku implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("brand_name")
    private String brand_name;

    @SerializedName("brand_title")
    private String brand_title;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("category_title")
    private String category_title;

    @SerializedName("count")
    private int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_title() {
        return brand_title;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_title() {
        return category_title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
