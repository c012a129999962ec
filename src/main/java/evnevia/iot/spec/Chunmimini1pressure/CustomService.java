/*
 * Wraps one service of a cooker Device and turns property reads, property writes and action calls
 * into asynchronous requests through the MiotManager controller. Every method first takes property
 * or action templates from the wrapped Service by instance ID, then sends them for mDevice, and
 * reports later through a caller-supplied handler, so no result comes back as a return value.
 * Reads come in two forms: getProperties fetches twelve properties in one request and passes null
 * for any invalid value, while each single getter turns an invalid value into a failure. Two
 * properties have setters, and of the five actions only get_inspection_data returns data.
 */
package evnevia.iot.spec.Chunmimini1pressure;

import com.mi.iot.common.abstractdevice.AbstractService;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.handler.CompletedHandler;
import com.mi.iot.common.handler.ModifyPropertyHandler;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.Service;
import com.miot.api.MiotManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests built here depend on the Service passed in at construction: property and action
 * templates are looked up on it by the instance IDs below, and each request is then sent for
 * mDevice through the shared MiotManager instance.
 */
public class CustomService extends AbstractService {
    private static final String TAG = "CustomService";
    /**
     * Device that every request is addressed to; it is passed alongside the property or action
     * list on each controller call, while the Service held by the superclass supplies the
     * templates.
     */
    private Device mDevice;

    /**
     * Property instance IDs within this service. getProperties reads twelve of them; Cookdata is
     * not in that batch and has no getter here, and Actionoutstring is used only as the key of an
     * action result.
     */
    public static final int PROPERTY_Cookdata_InstanceID = 0x0001;

    public static final int PROPERTY_Taste_InstanceID = 0x0002;

    public static final int PROPERTY_Favs_InstanceID = 0x0003;

    public static final int PROPERTY_Cookstatus_InstanceID = 0x0004;

    public static final int PROPERTY_Menuid_InstanceID = 0x0007;

    public static final int PROPERTY_Pressstatus_InstanceID = 0x0008;

    /**
     * Cooktime, like the other numeric properties, is handled as Integer in every read below; no
     * unit or range is applied to it in this class.
     */
    public static final int PROPERTY_Cooktime_InstanceID = 0x0009;

    /**
     * Finishpush is the one Boolean property. It and Cookfinishflag are the only two properties
     * with setters in this class.
     */
    public static final int PROPERTY_Finishpush_InstanceID = 0x000A;

    public static final int PROPERTY_Coverstate_InstanceID = 0x000B;

    public static final int PROPERTY_Cookfinishflag_InstanceID = 0x000C;

    public static final int PROPERTY_Menutype_InstanceID = 0x000D;

    public static final int PROPERTY_Akwflg_InstanceID = 0x000E;

    public static final int PROPERTY_Errorcode_InstanceID = 0x000F;

    /**
     * Not fetched as a property: invokeget_inspection_data reads this ID from the returned
     * Action's results.
     */
    public static final int PROPERTY_Actionoutstring_InstanceID = 0x0010;

    /**
     * Action instance IDs, numbered separately from the property IDs above, so action 1 and
     * property 1 name different things.
     */
    public static final int ACTION_cooking_start_InstanceID = 0x0001;

    public static final int ACTION_set_menu_InstanceID = 0x0002;

    public static final int ACTION_factory_reset_InstanceID = 0x0003;

    public static final int ACTION_cancel_cooking_InstanceID = 0x0004;

    public static final int ACTION_get_inspection_data_InstanceID = 0x0005;

    /**
     * Stores only the Device and passes no Service entity to the superclass, unlike the
     * two-argument form that the cooker device uses when it finds this service.
     */
    public CustomService(Device device) {
        mDevice = device;
    }

    /**
     * Form used by the device wrapper: entity is the Service found on the device under the custom
     * service instance ID, and it goes to the superclass, from which getService supplies the
     * property and action templates used below.
     */
    public CustomService(Device device, Service entity) {
        super(entity);
        mDevice = device;
    }

    /**
     * Receives the twelve values in the same order they are requested in getProperties. Any of
     * them is null when the reply marks that property's value as invalid.
     */
    public interface GetPropertiesCompletionHandler {

        /**
         * Types follow the casts in getProperties: String for favs and menuid, Boolean for
         * finishpush, and Integer for the other nine.
         */
        void onSucceed(Integer taste_value, String favs_value, Integer cookstatus_value, String menuid_value,
                       Integer pressstatus_value, Integer cooktime_value, Boolean finishpush_value,
                       Integer coverstate_value, Integer cookfinishflag_value, Integer menutype_value,
                       Integer akwflg_value, Integer errorcode_value);

        /**
         * Called only when the whole request fails; a single invalid property never reaches here.
         */
        void onFailed(IotError error);
    }

    /**
     * Single-property handlers: onSucceed gets the value already cast to the property's type, and
     * onFailed gets either the controller's error or CLIENT_REQUEST_ERROR for an invalid value.
     */
    public interface GetTasteCompletionHandler {

        void onSucceed(Integer taste_value);

        void onFailed(IotError error);
    }

    public interface GetFavsCompletionHandler {

        void onSucceed(String favs_value);

        void onFailed(IotError error);
    }

    public interface GetCookstatusCompletionHandler {

        void onSucceed(Integer cookstatus_value);

        void onFailed(IotError error);
    }

    public interface GetMenuidCompletionHandler {

        void onSucceed(String menuid_value);

        void onFailed(IotError error);
    }

    public interface GetPressstatusCompletionHandler {

        void onSucceed(Integer pressstatus_value);

        void onFailed(IotError error);
    }

    public interface GetCooktimeCompletionHandler {

        void onSucceed(Integer cooktime_value);

        void onFailed(IotError error);
    }

    public interface GetFinishpushCompletionHandler {

        void onSucceed(Boolean finishpush_value);

        void onFailed(IotError error);
    }

    public interface GetCoverstateCompletionHandler {

        void onSucceed(Integer coverstate_value);

        void onFailed(IotError error);
    }

    public interface GetCookfinishflagCompletionHandler {

        void onSucceed(Integer cookfinishflag_value);

        void onFailed(IotError error);
    }

    public interface GetMenutypeCompletionHandler {

        void onSucceed(Integer menutype_value);

        void onFailed(IotError error);
    }

    public interface GetAkwflgCompletionHandler {

        void onSucceed(Integer akwflg_value);

        void onFailed(IotError error);
    }

    public interface GetErrorcodeCompletionHandler {

        void onSucceed(Integer errorcode_value);

        void onFailed(IotError error);
    }

    /**
     * Unlike the property handlers, failure arrives as the error code and message taken from the
     * IotError, not as the IotError itself.
     */
    public interface Get_inspection_dataCompletedHandler {

        void onSucceed(String outstring);

        void onFailed(int error, String description);
    }

    // get 12 values async

    public void getProperties(final GetPropertiesCompletionHandler handler) throws IotException {
        // Builds one list of twelve property templates and sends it as a single request. On reply,
        // it indexes the returned properties by instance ID, so the result does not depend on the
        // order in which the controller returns them.
        List<Property> propertyList = new ArrayList<>();

        // taste
        propertyList.add(getService().getProperty(PROPERTY_Taste_InstanceID));

        // favs
        propertyList.add(getService().getProperty(PROPERTY_Favs_InstanceID));

        // cookstatus
        propertyList.add(getService().getProperty(PROPERTY_Cookstatus_InstanceID));

        // menuid
        propertyList.add(getService().getProperty(PROPERTY_Menuid_InstanceID));

        // pressstatus
        propertyList.add(getService().getProperty(PROPERTY_Pressstatus_InstanceID));

        // cooktime
        propertyList.add(getService().getProperty(PROPERTY_Cooktime_InstanceID));

        // finishpush
        propertyList.add(getService().getProperty(PROPERTY_Finishpush_InstanceID));

        // coverstate
        propertyList.add(getService().getProperty(PROPERTY_Coverstate_InstanceID));

        // cookfinishflag
        propertyList.add(getService().getProperty(PROPERTY_Cookfinishflag_InstanceID));

        // menutype
        propertyList.add(getService().getProperty(PROPERTY_Menutype_InstanceID));

        // akwflg
        propertyList.add(getService().getProperty(PROPERTY_Akwflg_InstanceID));

        // errorcode
        propertyList.add(getService().getProperty(PROPERTY_Errorcode_InstanceID));

        // Returns as soon as the request is handed to the controller; the values arrive later in
        // onSucceed or onFailed.
        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        // Keyed by instance ID. If the reply held two entries with the same ID,
                        // the later one would overwrite the earlier.
                        Map<Integer, Property> map = new HashMap<>();
                        // Each returned Property carries its own instance ID, which is why the
                        // reply can be looked up by ID instead of by position.
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }
                        // taste
                        Integer taste_value = null;
                        Property taste_property = map.get(PROPERTY_Taste_InstanceID);
                        // Starts from null and takes the value only when it is valid, so a partly
                        // invalid read still reports success. Example: taste invalid and every
                        // other value valid gives onSucceed(null, favs, ...), with no call to
                        // onFailed.
                        if (taste_property.isValueValid()) {
                            taste_value = (Integer) taste_property.getValue();
                        }
                        // favs
                        String favs_value = null;
                        Property favs_property = map.get(PROPERTY_Favs_InstanceID);
                        // favs and menuid are cast to String; every other value except finishpush
                        // is cast to Integer. A value of any other type would throw
                        // ClassCastException inside this callback.
                        if (favs_property.isValueValid()) {
                            favs_value = (String) favs_property.getValue();
                        }
                        // cookstatus
                        Integer cookstatus_value = null;
                        Property cookstatus_property = map.get(PROPERTY_Cookstatus_InstanceID);
                        if (cookstatus_property.isValueValid()) {
                            cookstatus_value = (Integer) cookstatus_property.getValue();
                        }
                        // menuid
                        String menuid_value = null;
                        Property menuid_property = map.get(PROPERTY_Menuid_InstanceID);
                        if (menuid_property.isValueValid()) {
                            menuid_value = (String) menuid_property.getValue();
                        }
                        // pressstatus
                        Integer pressstatus_value = null;
                        Property pressstatus_property = map.get(PROPERTY_Pressstatus_InstanceID);
                        if (pressstatus_property.isValueValid()) {
                            pressstatus_value = (Integer) pressstatus_property.getValue();
                        }
                        // cooktime
                        Integer cooktime_value = null;
                        Property cooktime_property = map.get(PROPERTY_Cooktime_InstanceID);
                        if (cooktime_property.isValueValid()) {
                            cooktime_value = (Integer) cooktime_property.getValue();
                        }
                        // finishpush
                        Boolean finishpush_value = null;
                        Property finishpush_property = map.get(PROPERTY_Finishpush_InstanceID);
                        if (finishpush_property.isValueValid()) {
                            // finishpush is the only Boolean in the batch.
                            finishpush_value = (Boolean) finishpush_property.getValue();
                        }
                        // coverstate
                        Integer coverstate_value = null;
                        Property coverstate_property = map.get(PROPERTY_Coverstate_InstanceID);
                        if (coverstate_property.isValueValid()) {
                            coverstate_value = (Integer) coverstate_property.getValue();
                        }
                        // cookfinishflag
                        Integer cookfinishflag_value = null;
                        Property cookfinishflag_property = map.get(PROPERTY_Cookfinishflag_InstanceID);
                        if (cookfinishflag_property.isValueValid()) {
                            cookfinishflag_value = (Integer) cookfinishflag_property.getValue();
                        }
                        // menutype
                        Integer menutype_value = null;
                        Property menutype_property = map.get(PROPERTY_Menutype_InstanceID);
                        if (menutype_property.isValueValid()) {
                            menutype_value = (Integer) menutype_property.getValue();
                        }
                        // akwflg
                        Integer akwflg_value = null;
                        Property akwflg_property = map.get(PROPERTY_Akwflg_InstanceID);
                        if (akwflg_property.isValueValid()) {
                            akwflg_value = (Integer) akwflg_property.getValue();
                        }
                        // errorcode
                        Integer errorcode_value = null;
                        Property errorcode_property = map.get(PROPERTY_Errorcode_InstanceID);
                        if (errorcode_property.isValueValid()) {
                            errorcode_value = (Integer) errorcode_property.getValue();
                        }

                        // Argument order must match the interface: taste, favs, cookstatus,
                        // menuid, pressstatus, cooktime, finishpush, coverstate, cookfinishflag,
                        // menutype, akwflg, errorcode. Swapping two Integers would still compile
                        // and would pass the wrong values.
                        handler.onSucceed(taste_value, favs_value, cookstatus_value, menuid_value, pressstatus_value,
                                cooktime_value, finishpush_value, coverstate_value, cookfinishflag_value,
                                menutype_value, akwflg_value, errorcode_value);
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        // An error for the whole batch is passed on unchanged.
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Writes one property: the template is taken from the Service, given the new value, and sent
     * alone in a list. The handler goes straight to the controller, so success and failure come
     * from it without any translation here.
     */
    public void setFinishpush(final Boolean finishpush, final ModifyPropertyHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();
        Property finishpush_property = getService().getProperty(PROPERTY_Finishpush_InstanceID);
        finishpush_property.setValue(finishpush);
        // The list holds exactly one property, so the request changes nothing but Finishpush.
        propertyList.add(finishpush_property);

        MiotManager.getInstance().getControllerManager().setPropertiesV2(mDevice, propertyList, handler);
    }

    /**
     * Same steps as setFinishpush, for the Integer Cookfinishflag property. No range is checked
     * here; any Integer, null included, is sent as given.
     */
    public void setCookfinishflag(final Integer cookfinishflag, final ModifyPropertyHandler handler)
            throws IotException {
        List<Property> propertyList = new ArrayList<>();
        Property cookfinishflag_property = getService().getProperty(PROPERTY_Cookfinishflag_InstanceID);
        cookfinishflag_property.setValue(cookfinishflag);
        propertyList.add(cookfinishflag_property);

        MiotManager.getInstance().getControllerManager().setPropertiesV2(mDevice, propertyList, handler);
    }

    /**
     * Reads one property in its own request. Unlike getProperties, an invalid value is turned into
     * onFailed with CLIENT_REQUEST_ERROR rather than a null success, so onSucceed only sees values
     * the reply marks valid.
     */
    public void getTaste(final GetTasteCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Taste_InstanceID));

        // A one-element list goes through the same getPropertiesV2 call as the batch read, and the
        // reply is still a list.
        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        // Looked up by ID rather than taken as the first element, matching the
                        // batch read.
                        Property property = map.get(PROPERTY_Taste_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Integer) property.getValue());
                            return;
                        } else {
                            // Invalid value: reported with the fixed code CLIENT_REQUEST_ERROR,
                            // since the controller call itself succeeded and supplied no error.
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Same single-read pattern as getTaste, except that the value is cast to String; an invalid
     * value still fails with CLIENT_REQUEST_ERROR.
     */
    public void getFavs(final GetFavsCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Favs_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Favs_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((String) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Same single-read pattern. The Integer status is passed on as reported, with no mapping to
     * named states here.
     */
    public void getCookstatus(final GetCookstatusCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Cookstatus_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Cookstatus_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Integer) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * The menu id is read as a String, the same type that the cooking_start and set_menu actions
     * take as their argument.
     */
    public void getMenuid(final GetMenuidCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Menuid_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Menuid_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((String) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Single read of the Integer pressure status. An invalid value reports CLIENT_REQUEST_ERROR,
     * as in getTaste.
     */
    public void getPressstatus(final GetPressstatusCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Pressstatus_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Pressstatus_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Integer) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Single read of the Integer cook time; no unit conversion is applied here.
     */
    public void getCooktime(final GetCooktimeCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Cooktime_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Cooktime_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Integer) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Single read of the Boolean property that setFinishpush writes, so a write can be checked by
     * reading it back.
     */
    public void getFinishpush(final GetFinishpushCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Finishpush_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Finishpush_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Boolean) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Single read of the Integer cover state, following the same validity rule as the other
     * getters.
     */
    public void getCoverstate(final GetCoverstateCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Coverstate_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Coverstate_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Integer) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Reads the Integer that setCookfinishflag writes, so a set followed by this get shows what
     * the device holds.
     */
    public void getCookfinishflag(final GetCookfinishflagCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Cookfinishflag_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Cookfinishflag_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Integer) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Single read of the Integer menu type; the number is not interpreted here.
     */
    public void getMenutype(final GetMenutypeCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Menutype_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Menutype_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Integer) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Single read of the Integer Akwflg property, with the same invalid-to-failure rule.
     */
    public void getAkwflg(final GetAkwflgCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Akwflg_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Akwflg_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Integer) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }

    /**
     * Single read of the Integer error code. A valid zero is delivered through onSucceed like any
     * other value, because only isValueValid decides between success and failure.
     */
    public void getErrorcode(final GetErrorcodeCompletionHandler handler) throws IotException {
        List<Property> propertyList = new ArrayList<>();

        // add property targets
        propertyList.add(getService().getProperty(PROPERTY_Errorcode_InstanceID));

        MiotManager.getInstance().getControllerManager().getPropertiesV2(mDevice, propertyList,
                new CommonHandler<List<Property>>() {
                    @Override
                    public void onSucceed(List<Property> list) {
                        Map<Integer, Property> map = new HashMap<>();
                        for (Property p : list) {
                            map.put(p.getInstanceID(), p);
                        }

                        Property property = map.get(PROPERTY_Errorcode_InstanceID);
                        if (property.isValueValid()) {
                            handler.onSucceed((Integer) property.getValue());
                            return;
                        } else {
                            handler.onFailed(IotError.CLIENT_REQUEST_ERROR);
                        }
                    }

                    @Override
                    public void onFailed(IotError iotError) {
                        handler.onFailed(iotError);
                    }
                });
    }




    /**
     * The Action is sent with the menu id as its argument. On success the returned Action is
     * dropped, and the caller only learns that the call completed.
     */
    public void invokecooking_start(final String menu_id, final CompletedHandler handler) throws IotException {
        Action action = getService().getAction(ACTION_cooking_start_InstanceID);
        // The argument slot is addressed by the Menuid property's instance ID, 7, so the action's
        // argument and the property share one ID.
        action.setArgumentValue(PROPERTY_Menuid_InstanceID, menu_id);
        MiotManager.getInstance().getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {
            @Override
            public void onSucceed(Action result) {
                handler.onSucceed();
            }

            @Override
            public void onFailed(IotError error) {
                handler.onFailed(error);
            }
        });
    }

    /**
     * Same steps as invokecooking_start with action ID 2. The menu id goes into the same argument
     * slot, and the returned Action is dropped.
     */
    public void invokeset_menu(final String menu_id, final CompletedHandler handler) throws IotException {
        Action action = getService().getAction(ACTION_set_menu_InstanceID);
        action.setArgumentValue(PROPERTY_Menuid_InstanceID, menu_id);
        MiotManager.getInstance().getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {
            @Override
            public void onSucceed(Action result) {
                handler.onSucceed();
            }

            @Override
            public void onFailed(IotError error) {
                handler.onFailed(error);
            }
        });
    }

    /**
     * Sends the action with no arguments; the handler learns only whether the call completed.
     */
    public void invokefactory_reset(final CompletedHandler handler) throws IotException {
        Action action = getService().getAction(ACTION_factory_reset_InstanceID);
        MiotManager.getInstance().getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {
            @Override
            public void onSucceed(Action result) {
                handler.onSucceed();
            }

            @Override
            public void onFailed(IotError error) {
                handler.onFailed(error);
            }
        });
    }

    /**
     * Takes no arguments, like factory_reset, and success carries no data.
     */
    public void invokecancel_cooking(final CompletedHandler handler) throws IotException {
        Action action = getService().getAction(ACTION_cancel_cooking_InstanceID);
        MiotManager.getInstance().getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {
            @Override
            public void onSucceed(Action result) {
                handler.onSucceed();
            }

            @Override
            public void onFailed(IotError error) {
                handler.onFailed(error);
            }
        });
    }

    /**
     * The only action that returns data. The output string is the returned Action's result for
     * the Actionoutstring property.
     */
    public void invokeget_inspection_data(final Get_inspection_dataCompletedHandler handler) throws IotException {
        Action action = getService().getAction(ACTION_get_inspection_data_InstanceID);
        MiotManager.getInstance().getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {
            @Override
            public void onSucceed(Action result) {
                // Reads the result keyed by Actionoutstring, 0x10, and casts it to String; the
                // rest of the returned Action is not used.
                handler.onSucceed((String) result.getResult(PROPERTY_Actionoutstring_InstanceID).getValue());
            }

            @Override
            public void onFailed(IotError error) {
                // Splits the IotError into its code and message to fit this handler's two-argument
                // onFailed.
                handler.onFailed(error.getCode(), error.getMessage());
            }
        });
    }

}
