/*
 * Wraps one device service with two integer properties, instance 1 and instance 2, and reads them
 * through MiotManager's controller manager. getProperties fetches both in a single request and
 * passes null for any value the device marks invalid. getTds_in and getTds_out each fetch one
 * property and report an invalid value as CLIENT_REQUEST_ERROR. Results arrive asynchronously on
 * the handler interfaces at the end of the file. Property definitions come from getService(),
 * which the two-argument constructor passes to the base class.
 */
package evnevia.iot.server;

import com.mi.iot.common.abstractdevice.AbstractService;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.Service;
import com.miot.api.MiotManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tds_sensor_v1_s4Service extends AbstractService {

	private static final String TAG = Tds_sensor_v1_s4Service.class.getSimpleName();

	/**
	 * 进水tds值
	 */
	public static final int PROPERTY_Tds_in_InstanceID = 1;

	/**
	 * 出水tds值
	 */
	public static final int PROPERTY_Tds_out_InstanceID = 2;



	/**
	 * Supplies no Service to the base class, so getService()-based reads rely on the base class
	 * default.
	 */
	public Tds_sensor_v1_s4Service(Device device) {
		mDevice = device;
	}

	/**
	 * The Service backs getService() in the base class, and the Device addresses each controller
	 * request.
	 */
	public Tds_sensor_v1_s4Service(Device device, Service service) {
		super(service);
		mDevice = device;
	}
	/**
	 * 进水tds值和出水tds值的操作实现方法
	 * @throws IotException            操作失败异常
	 */
	public void getProperties(final GetPropertiesCompletionHandler completionHandler) throws IotException {
		final GetPropertiesCompletionHandler mIHandler = completionHandler;
		List<Property> needGetProperties = new ArrayList<Property>();
		// Both properties go in one request, so one reply carries both values.
		needGetProperties.add(getService().getProperty(PROPERTY_Tds_in_InstanceID));
		needGetProperties.add(getService().getProperty(PROPERTY_Tds_out_InstanceID));
		MiotManager.getInstance();
		// The call returns at once, and the handler below runs when the device answers.
		MiotManager.getControllerManager().getPropertiesV2(mDevice, needGetProperties,
				new CommonHandler<List<Property>>() {

					@Override
					public void onSucceed(List<Property> needGetProperties) {
						// Reply entries are matched by instance id, so their order in the reply
						// does not matter.
						Map<Integer, Property> resultMap = new HashMap<Integer, Property>();
						for (Property p : needGetProperties) {
							resultMap.put(p.getInstanceID(), p);
						}
						Property property0 = resultMap.get(PROPERTY_Tds_in_InstanceID);
						// Each value is checked separately, so one can be null while the other
						// holds an Integer.
						Integer value1 = (property0.isValueValid()) ? (Integer) property0.getValue() : null;

						Property property1 = resultMap.get(PROPERTY_Tds_out_InstanceID);
						Integer value2 = (property1.isValueValid()) ? (Integer) property1.getValue() : null;
						// Delivered as success even when both values are null.
						mIHandler.onSucceed(value1,value2);
					}

					@Override
					public void onFailed(IotError error1) {
						// Failures of the whole request are passed through unchanged.
						mIHandler.onFailed(error1);
					}
				}
		);
	}

	/**
	 * 进水tds值的操作实现方法
	 * @throws IotException            操作失败异常
	 */
	public void getTds_in(final GetTds_inCompletionHandler completionHandler) throws IotException {
		final GetTds_inCompletionHandler mIHandler = completionHandler;
		List<Property> needGetProperties = new ArrayList<Property>();
		needGetProperties.add(getService().getProperty(PROPERTY_Tds_in_InstanceID));
		MiotManager.getInstance();
		MiotManager.getControllerManager().getPropertiesV2(mDevice, needGetProperties,
				new CommonHandler<List<Property>>() {

					@Override
					public void onSucceed(List<Property> needGetProperties) {
						Map<Integer, Property> resultMap = new HashMap<Integer, Property>();
						for (Property p : needGetProperties) {
							resultMap.put(p.getInstanceID(), p);
						}
						Property property0 = resultMap.get(PROPERTY_Tds_in_InstanceID);
						
						// Only a value the device marks valid reaches onSucceed; otherwise the
						// caller gets CLIENT_REQUEST_ERROR.
						if(property0.isValueValid()){
							mIHandler.onSucceed((Integer) property0.getValue());
						}else{
							mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
						}
					}

					@Override
					public void onFailed(IotError error) {
						mIHandler.onFailed(error);
					}
				}
		);
	}

	/**
	 * 出水tds值的操作实现方法
	 * @throws IotException            操作失败异常
	 */
	public void getTds_out(final GetTds_outCompletionHandler completionHandler) throws IotException {
		final GetTds_outCompletionHandler mIHandler = completionHandler;
		List<Property> needGetProperties = new ArrayList<Property>();
		// Same flow as getTds_in, but the request and the lookup use property 2.
		needGetProperties.add(getService().getProperty(PROPERTY_Tds_out_InstanceID));
		MiotManager.getInstance();
		MiotManager.getControllerManager().getPropertiesV2(mDevice, needGetProperties,
				new CommonHandler<List<Property>>() {

					@Override
					public void onSucceed(List<Property> needGetProperties) {
						Map<Integer, Property> resultMap = new HashMap<Integer, Property>();
						for (Property p : needGetProperties) {
							resultMap.put(p.getInstanceID(), p);
						}
						Property property0 = resultMap.get(PROPERTY_Tds_out_InstanceID);
						
						if(property0.isValueValid()){
							// The value must be an Integer or the cast throws.
							mIHandler.onSucceed((Integer) property0.getValue());
						}else{
							mIHandler.onFailed(IotError.CLIENT_REQUEST_ERROR);
						}
					}

					@Override
					public void onFailed(IotError error) {
						mIHandler.onFailed(error);
					}
				}
		);
	}

	/**
	 * 进水tds值和出水tds值的操作实现结果返回handler
	 */
	public interface GetPropertiesCompletionHandler {
		/**
		 * Either argument may be null when its property is reported invalid.
		 */
		void onSucceed(Integer outValue1,Integer outValue2);

		void onFailed(IotError error);
	}
	/**
	 * 进水tds值的操作实现结果返回handler
	 */
	public interface GetTds_inCompletionHandler {
		void onSucceed(Integer outValue1);

		void onFailed(IotError error);
	}
	/**
	 * 出水tds值的操作实现结果返回handler
	 */
	public interface GetTds_outCompletionHandler {
		void onSucceed(Integer outValue1);

		void onFailed(IotError error);
	}


	/**
	 * Target device of every controller request in this class, set by both constructors.
	 */
	private Device mDevice;

}
