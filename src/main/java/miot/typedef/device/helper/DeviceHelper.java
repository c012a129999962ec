/*
 * Builds a Device from an XML device description read from a stream. parse sets up a DOM parser
 * with external entities turned off. parseXml then checks the root element and namespace,
 * parseSpecVersion reads the spec version, and parseDevice fills the device's fields before
 * parseServiceList adds one Service per service element. A service with an SCPDURL only stores
 * that URL; without one, its configs, properties and actions are read inline through
 * ServiceHelper. A required value that is missing or rejected by its setter ends the parse with an
 * exception.
 */
package miot.typedef.device.helper;

import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import miot.typedef.device.Device;
import miot.typedef.device.Service;
import miot.typedef.exception.device.InvalidDeviceException;
import miot.typedef.exception.device.InvalidServiceException;
import miot.typedef.exception.device.InvalidSpecException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DeviceHelper {
    public static final String TAG = DeviceHelper.class.getSimpleName();
    /**
     * Version this parser expects; parseSpecVersion only logs a mismatch against MAJOR and MINOR,
     * so documents with other versions are still accepted.
     */
    public static final int MAJOR = 1;
    public static final int MINOR = 0;

    public static Device parse(InputStream is) throws InvalidDeviceException {
        Device dev = new Device();

        if (is == null) {
            throw new InvalidDeviceException("inputstream is null");
        }

        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities from the parsed document
        try {
            // Both features share one try, so if the first is unsupported the second is never
            // attempted and the factory keeps its defaults.
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // parser does not support these features, keep its defaults
        }
        DocumentBuilder builder;
        try {
            builder = builderFactory.newDocumentBuilder();
            Document doc = builder.parse(is);
            Element root = doc.getDocumentElement();
            if (root == null) {
                throw new InvalidDeviceException("root not found");
            }

            parseXml(dev, root);
        } catch (Exception e) {
            // Catching Exception also catches the InvalidDeviceException thrown for a missing root
            // or from parseXml, so every failure, including parser and I/O errors, reaches the
            // caller wrapped in a new InvalidDeviceException.
            e.printStackTrace();
            throw new InvalidDeviceException(e);
        }

        return dev;
    }

    /**
     * The root tag is matched ignoring case, so <ROOT> passes, but xmlns must equal the namespace
     * string exactly; the version check runs before any device field is read.
     */
    public static void parseXml(Device dev, Element root) throws InvalidDeviceException {
        String rootName = root.getTagName();
        if (!rootName.equalsIgnoreCase("root")) {
            throw new InvalidDeviceException("parse device failed, root not found");
        }

        String ns = root.getAttribute("xmlns");
        if (ns == null) {
            throw new InvalidDeviceException("parse device failed, xmlns not found");
        } else {
            if (!ns.equals("urn:schemas-mi-com:device-1-0")) {
                throw new InvalidDeviceException("parse device failed, xmlns != urn:schemas-mi-com:device-1-0");
            }
        }

        parseSpecVersion(root);
        parseDevice(dev, root);
    }

    public static void parseSpecVersion(Element root) throws InvalidSpecException {
        Element version = XmlExt.getChild(root, "specVersion");
        if (version == null) {
            throw new InvalidSpecException("specVersion is null");
        }

        String major = XmlExt.getValue(version, "major");
        if (major == null) {
            throw new InvalidSpecException("major is null");
        }

        String minor = XmlExt.getValue(version, "minor");
        if (minor == null) {
            throw new InvalidSpecException("minor is null");
        }

        int majorValue = 0;
        int minorValue = 0;

        // Both values share one try, so parsing stops at the first bad one: major "1" with minor
        // "x" gives majorValue 1 and leaves minorValue at 0, and the exception is only printed.
        try {
            majorValue = Integer.valueOf(major.trim());
            minorValue = Integer.valueOf(minor.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A mismatch is informational only: major " 1 " and minor "2" trim to 1 and 2, the log
        // reads major=1 minor=2, and parsing carries on.
        if (majorValue != MAJOR || minorValue != MINOR) {
            Log.d(TAG, String.format("%s=%d %s=%d", "major", majorValue, "minor", minorValue));
        }
    }

    /**
     * Each setter returns false to reject its value, which becomes an InvalidDeviceException
     * naming that value; fields are checked in a fixed order, so the first rejected one stops the
     * parse.
     */
    public static void parseDevice(Device dev, Element root) throws InvalidDeviceException {
        Element deviceNode = XmlExt.getChild(root, "device");
        if (deviceNode == null) {
            throw new InvalidDeviceException("parse device failed, device not found");
        }

        String deviceType = XmlExt.getValue(deviceNode, "type");
        if (!dev.setType(deviceType)) {
            throw new InvalidDeviceException("parse device type failed, " + deviceType);
        }

        String friendlyName = XmlExt.getValue(deviceNode, "friendlyName");
        if (!dev.setName(friendlyName)) {
            throw new InvalidDeviceException("parse device name failed, " + friendlyName);
        }

        String model = XmlExt.getValue(deviceNode, "modelName");
        if (!dev.setModelName(model)) {
            throw new InvalidDeviceException("parse device model failed, " + model);
        }

        String modelNumber = XmlExt.getValue(deviceNode, "modelNumber");
        if (!dev.setModelNumber(modelNumber)) {
            throw new InvalidDeviceException("parse device model number failed, " + modelNumber);
        }

        String modelDescription = XmlExt.getValue(deviceNode, "modelDescription");
        if (!dev.setModelDescription(modelDescription)) {
            throw new InvalidDeviceException("parse device model description failed, " + modelDescription);
        }

        String manufacturer = XmlExt.getValue(deviceNode, "manufacturer");
        if (!dev.setManufacturer(manufacturer)) {
            throw new InvalidDeviceException("parse device manufacturer failed, " + manufacturer);
        }

        String manufacturerUrl = XmlExt.getValue(deviceNode, "manufacturerURL");
        if (!dev.setManufacturerUrl(manufacturerUrl)) {
            throw new InvalidDeviceException("parse device manufacturer url failed, " + manufacturerUrl);
        }

        parseServiceList(dev, deviceNode);
    }

    public static void parseServiceList(Device dev, Element deviceNode) throws InvalidServiceException {
        Element serviceList = XmlExt.getChild(deviceNode, "serviceList");
        if (serviceList == null) {
            throw new InvalidServiceException("parse services failed, serviceList is null");
        }

        // getElementsByTagName matches service elements at any depth under serviceList, in
        // document order; an empty serviceList gives a device with no services, and one failing
        // service aborts the whole list.
        NodeList services = serviceList.getElementsByTagName("service");
        for (int i = 0; i < services.getLength(); i++) {
            Element service = (Element) services.item(i);
            Service svc = parseService(service);
            dev.addService(svc);
        }
    }

    /**
     * The type is set first because ServiceHelper copies the service type into every property and
     * action it builds; a missing description is skipped, and a missing SCPDURL is what selects
     * inline parsing.
     */
    public static Service parseService(Element service) throws InvalidServiceException {
        Service svc = new Service();

        String serviceType = XmlExt.getValue(service, "type");
        if (!svc.setType(serviceType)) {
            throw new InvalidServiceException("parse serviceType failed, " + serviceType);
        }

        String description = XmlExt.getValue(service, "description");
        if (description != null) {
            svc.setDescription(description);
        }

        String scpd = XmlExt.getValue(service, "SCPDURL");
        if (scpd == null) {
            parseOldService(svc, service);
        } else {
            svc.setScpdUrl(scpd);
        }

        return svc;
    }

    /**
     * Properties must be parsed before actions, because each action argument looks up its related
     * property among those already added to svc; configs are optional, while a missing
     * propertyList or actionList throws.
     */
    public static void parseOldService(Service svc, Element service) throws InvalidServiceException {
        ServiceHelper.parseConfigs(svc, service);
        ServiceHelper.parseProperties(svc, service);
        ServiceHelper.parseActions(svc, service);
    }
}
