/*
 * Reads a service description into a Service. The source is either a whole SCPD document from a
 * stream, through parse, or the service element of a device description, passed in by
 * DeviceHelper. parseService runs three passes over the same root: the optional getProperty
 * config, then every property with its data type and allowed values, then every action with its
 * arguments. Properties must come first, because parseArgument resolves each argument's
 * relatedProperty by name against the properties already stored in the Service. A missing required
 * element raises an InvalidPropertyException, InvalidActionException or InvalidArgumentException,
 * while root tag and namespace problems are only logged.
 */
package miot.typedef.device.helper;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import miot.typedef.device.Action;
import miot.typedef.device.Argument;
import miot.typedef.device.Service;
import miot.typedef.exception.device.InvalidActionException;
import miot.typedef.exception.device.InvalidArgumentException;
import miot.typedef.exception.device.InvalidPropertyException;
import miot.typedef.exception.device.InvalidServiceException;
import miot.typedef.property.AllowedValueAny;
import miot.typedef.property.AllowedValueList;
import miot.typedef.property.AllowedValueRange;
import miot.typedef.property.DataType;
import miot.typedef.property.Property;
import miot.typedef.property.PropertyDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ServiceHelper {

    private static final String TAG = "ServiceHelper";

    public static void parse(Service serv, InputStream is) throws InvalidServiceException {
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        // 禁止解析外部实体
        try {
            // Both features share one try, so if the first is unsupported the second is never
            // attempted and the factory keeps its defaults.
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // 解析器不支持这些特性时保持默认
        }
        DocumentBuilder builder;

        try {
            builder = builderFactory.newDocumentBuilder();
            Document doc = builder.parse(is);
            Element root = doc.getDocumentElement();
            if (root == null) {
                throw new InvalidServiceException("parse service failed, root not found");
            }

            parseService(serv, root);
        } catch (SAXException | ParserConfigurationException | IOException e) {
            // Only parser, configuration and I/O errors are wrapped here; the
            // InvalidServiceException for a missing root, and anything thrown by parseService,
            // reach the caller unchanged.
            e.printStackTrace();
            throw new InvalidServiceException(e);
        }
    }

    //解析scpd根节点下的配置、属性和命令
    public static void parseService(Service serv, Element root) throws InvalidServiceException {
        String name = root.getTagName();
        // Unlike DeviceHelper, a wrong root name is only logged, and parsing continues on whatever
        // root element the document has.
        if (!name.equalsIgnoreCase("scpd")) {
            Log.d(TAG, "<scpd> not found");
        }

        String ns = root.getAttribute("xmlns");
        if (ns == null) {
            Log.e(TAG, "xmlns not found");
        }

        parseConfigs(serv, root);
        parseProperties(serv, root);
        parseActions(serv, root);
    }

    //解析configList中的getProperty配置并加入serv
    public static void parseConfigs(Service serv, Element root) {
        Element configList = XmlExt.getChild(root, "configList");
        if (configList != null) {
            String getProp = XmlExt.getValue(configList, "getProperty");
            if (getProp != null) {
                Log.d(TAG, "getProp: " + getProp);
                // Only the getProperty value is stored, under the key getProperty; a configList
                // without it adds nothing.
                serv.addConfig("getProperty", getProp);
            }
        }
    }

    //parseProperties将从xml中读取对应的属性，并调用parseProperty来处理每个属性，再将属性加入serv
    public static void parseProperties(Service serv, Element root) throws InvalidPropertyException {
        Element propList = XmlExt.getChild(root, "propertyList");
        if (propList == null) {
            throw new InvalidPropertyException("parse properties failed, propertyList is null");
        }

        // Elements named property are collected at any depth in document order, and each is added
        // as soon as it is parsed, so the actions parsed later can refer to it.
        NodeList props = propList.getElementsByTagName("property");
        for (int i = 0; i < props.getLength(); i++) {
            Element prop = (Element) props.item(i);
            Property property = parseProperty(serv, prop);
            serv.addProperty(property);
        }
    }

    //parseActions从xml中读取对应的命令，并调用parseAction来处理每个命令，再将命令加入serv
    public static void parseActions(Service serv, Element root) throws InvalidActionException {
        Element actList = XmlExt.getChild(root, "actionList");
        if (actList == null) {
            throw new InvalidActionException("parse actions failed, actionList is null");
        }

        NodeList acts = actList.getElementsByTagName("action");
        for (int i = 0; i < acts.getLength(); i++) {
            Element act = (Element) acts.item(i);
            Action action = parseAction(serv, act);
            serv.addAction(action);
        }
    }

    //parseProperty将对单个property进行解析，这里包括对范围的处理
    public static Property parseProperty(Service serv, Element prop) throws InvalidPropertyException {
        PropertyDefinition pt = new PropertyDefinition();

        String gettable = prop.getAttribute("gettable");
        if (gettable != null) {
            // Boolean.valueOf gives true only for "true" in any letter case; any other text sets
            // false.
            pt.setGettable(Boolean.valueOf(gettable));
        }

        String notifiable = prop.getAttribute("notifiable");
        if (notifiable != null) {
            pt.setNotifiable(Boolean.valueOf(notifiable));
        }

        // Relies on the service type already being set: DeviceHelper.parseService sets it before
        // inline parsing, and callers of parse must set it themselves.
        pt.setServiceType(serv.getType().toString());

        String friendlyName = XmlExt.getValue(prop, "friendlyName");
        if (friendlyName == null) {
            throw new InvalidPropertyException("friendlyName is null");
        }
        pt.setFriendlyName(friendlyName);

        String internalName = XmlExt.getValue(prop, "internalName");
        if (internalName == null) {
            throw new InvalidPropertyException("internalName is null");
        }
        pt.setInternalName(internalName);

        String description = XmlExt.getValue(prop, "description");
        // Description is optional and stored as returned, possibly null.
        pt.setDescription(description);

        String dataType = XmlExt.getValue(prop, "dataType");
        if (dataType == null) {
            throw new InvalidPropertyException("dataType is null");
        }

        // When DataType.create returns null the property is rejected; otherwise this type drives
        // the conversion of every range bound and list value below.
        DataType type = DataType.create(dataType);
        if (type == null) {
            throw new InvalidPropertyException("create dataType failed: " + dataType);
        }

        pt.setDataType(type);

        Element allowedValueRange = XmlExt.getChild(prop, "allowedValueRange");
        if (allowedValueRange != null) {
            AllowedValueRange range = parseAllowedValueRange(type, allowedValueRange);
            pt.setAllowedValue(range);
        }

        // A range and a list may both appear; the list is set last and replaces the range, so a
        // property with minimum 0, maximum 100 and a list of 1 and 2 ends up with the list.
        Element allowedValueList = XmlExt.getChild(prop, "allowedValueList");
        if (allowedValueList != null) {
            AllowedValueList list = parseAllowedValueList(type, allowedValueList);
            pt.setAllowedValue(list);
        }

        // Only when neither element exists does the property get an AllowedValueAny for its type.
        if (allowedValueList == null && allowedValueRange == null) {
            AllowedValueAny allowedValue = new AllowedValueAny(type);
            pt.setAllowedValue(allowedValue);
        }

        Property property = new Property(pt);

        return property;
    }

    //解析命令中的单个参数，这里注意参数关联property
    public static Argument parseArgument(Service serv, Element argumentNode) throws InvalidArgumentException {
        Argument argument = new Argument();
        String direction = XmlExt.getValue(argumentNode, "direction");
        if (direction != null) {
            // Enum valueOf is case-sensitive and throws IllegalArgumentException for any name that
            // is not a Direction constant, so the error escapes unchecked rather than as
            // InvalidArgumentException; a missing direction defaults to in.
            argument.setDirection(Argument.Direction.valueOf(direction));
        } else {
            argument.setDirection(Argument.Direction.in);
        }

        String name = XmlExt.getValue(argumentNode, "name");
        if (name == null) {
            throw new InvalidArgumentException("name is null");
        }
        argument.setName(name);

        String relatedProperty = XmlExt.getValue(argumentNode, "relatedProperty");
        if (relatedProperty == null) {
            throw new InvalidArgumentException("relatedProperty is null");
        }
        Property property = null;
        // Linear search by definition name over the properties already in serv; the loop breaks at
        // the first match, so duplicate names resolve to the earliest added property.
        for (Property prop : serv.getProperties()) {
            if (prop.getDefinition().getName().equals(relatedProperty)) {
                property = prop;
                break;
            }
        }
        if (property == null) {
            throw new InvalidArgumentException("cannot find relatedProperty, " + relatedProperty);
        }
        argument.setRelatedProperty(property);

        return argument;
    }

    //解析函数，放入serv，注意命令可关联多个参数
    public static Action parseAction(Service serv, Element act) throws InvalidActionException {
        Action action = new Action();

        String description = XmlExt.getValue(act, "description");
        action.setDescription(description);

        action.setServiceType(serv.getType().toString());

        String friendlyName = XmlExt.getValue(act, "friendlyName");
        if (friendlyName == null) {
            throw new InvalidActionException("friendlyName is null");
        }
        action.setFriendlyName(friendlyName);

        String internalName = XmlExt.getValue(act, "internalName");
        if (internalName == null) {
            throw new InvalidActionException("internalName is null");
        }
        action.setInternalName(internalName);

        // argumentList is optional and its absence gives an action with no arguments; otherwise
        // arguments are added in document order, and any unresolved one aborts the whole action.
        Element argumentList = XmlExt.getChild(act, "argumentList");
        if (argumentList != null) {
            NodeList args = argumentList.getElementsByTagName("argument");
            for (int i = 0; i < args.getLength(); i++) {
                Element argumentNode = (Element) args.item(i);
                Argument argument = parseArgument(serv, argumentNode);
                action.addArgument(argument);
            }
        }

        return action;
    }

    public static AllowedValueList parseAllowedValueList(DataType type, Element allowedValueList) {
        AllowedValueList list = new AllowedValueList(type);

        NodeList vnodes = allowedValueList.getElementsByTagName("allowedValue");
        // Each value is converted with the property's data type and appended in document order; an
        // allowedValueList with no allowedValue children still yields an empty list, which then
        // becomes the property's allowed value instead of AllowedValueAny.
        for (int i = 0; i < vnodes.getLength(); i++) {
            Element vnode = (Element) vnodes.item(i);
            String text = vnode.getTextContent();
            Object value = type.toObjectValue(text);
            list.appendAllowedValue(value);
        }

        return list;
    }

    //处理范围，最小值和最大值都要用toObjectValue转换
    public static AllowedValueRange parseAllowedValueRange(DataType type, Element range) throws InvalidPropertyException {
        String min = XmlExt.getValue(range, "minimum");
        if (min == null) {
            throw new InvalidPropertyException("min value is null");
        }

        String max = XmlExt.getValue(range, "maximum");
        if (max == null) {
            throw new InvalidPropertyException("max value is null");
        }

        Object minValue = type.toObjectValue(min);
        Object maxValue = type.toObjectValue(max);

        // Both bounds are required, and a missing minimum is reported before the maximum is even
        // read.
        AllowedValueRange r = new AllowedValueRange(type, minValue, maxValue);

        return r;
    }
}
