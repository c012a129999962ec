package com.evnovo.evnevia.recipe;

import java.io.Serializable;

/**
 * A rice of the rice library, as the barcode lookup returns it: its type (1 东北米, 2 丝苗米,
 * 3 糯米) and its sale state are id/name pairs.
 */
public class Rice implements Serializable {

    public static class Item implements Serializable {
        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    private Long id;
    private String name;
    private String pic;
    private String barCode;
    private Item riceType;
    private Item state;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getBarCode() {
        return barCode;
    }

    public Item getRiceType() {
        return riceType;
    }

    public Item getState() {
        return state;
    }
}
