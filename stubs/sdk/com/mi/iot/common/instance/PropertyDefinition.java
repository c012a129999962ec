// Stand-in for the Xiaomi IoT SDK (spec-V2 part, com.mi.iot; not served): only the members the app calls.
package com.mi.iot.common.instance;

import com.mi.iot.common.constraint.AccessType;
import com.mi.iot.common.urn.UrnType;

public class PropertyDefinition {
    private final UrnType type;
    private final AccessType access;
    private final DataFormat format;

    public PropertyDefinition(UrnType type, AccessType access, DataFormat format) {
        this.type = type;
        this.access = access;
        this.format = format;
    }

    public UrnType getType() { return type; }
    public AccessType getAccessType() { return access; }
    public DataFormat getFormat() { return format; }
}
