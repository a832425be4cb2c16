package allavio.infiviz.image.models;

/**
 * The details of a recognised product: its title, category, brand, product code and full name.
 */
public class Detail {
    private final String title;
    private final String category;
    private final String brand;
    private final String pcode;
    private final String full_name;

    public Detail(String title, String category, String brand, String pcode, String full_name) {
        this.title = title;
        this.category = category;
        this.brand = brand;
        this.pcode = pcode;
        this.full_name = full_name;
    }

    public String getBrand() {
        return brand;
    }

    public String getFull_name() {
        return full_name;
    }
}
