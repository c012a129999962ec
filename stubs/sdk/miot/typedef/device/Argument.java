// Stand-in for the older Xiaomi IoT SDK (miot.*; not served): only the members the app calls.
package miot.typedef.device;

import miot.typedef.property.Property;

public class Argument {
    public enum Direction { in, out }

    private Direction direction;
    private String name;
    private Property relatedProperty;

    public void setDirection(Direction direction) { this.direction = direction; }
    public Direction getDirection() { return direction; }
    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public void setRelatedProperty(Property relatedProperty) { this.relatedProperty = relatedProperty; }
    public Property getRelatedProperty() { return relatedProperty; }
}
