package evnevia.iot.bean.epc;

/**
 * One texture choice of an official cooking function ("textureList").
 */
public class Taste {
    public int id;
    public String name;
}
