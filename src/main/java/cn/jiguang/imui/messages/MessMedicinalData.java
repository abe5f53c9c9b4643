/*
 * Serializable drug line of a prescription message carrying display fields and a quantity;
 * identity is the id alone, so sets and list lookups merge entries that share an id whatever their
 * name, price or num.
 */
package cn.jiguang.imui.messages;

import java.io.Serializable;

/**
 * 处方消息里的一种药品及其数量; 同一药品 (id) 视为同一项。
 */
public class MessMedicinalData implements Serializable {
    /**
     * Fixed so serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = 3017652253950418716L;
    String id;
    String name;
    String standards;
    String mainImg;
    String price;
    /**
     * A newly built item counts as one unit.
     */
    int num = 1;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessMedicinalData)) return false;
        // Equality needs a non-null id: two items with null ids differ unless they are the same
        // object.
        return id != null && id.equals(((MessMedicinalData) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals.
        return id == null ? 0 : id.hashCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStandards() {
        return standards;
    }

    public void setStandards(String standards) {
        this.standards = standards;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
