/*
 * Wraps one device service that has a single integer property (instance 1) and a single action
 * (instance 1), and sends requests through MiotManager's controller manager. Results arrive
 * asynchronously on the handler interfaces declared at the bottom of the file. Both getters send
 * the same one-property request and differ only when the device reports an invalid value:
 * getProperties passes null to onSucceed, while getFilter_life_level reports CLIENT_REQUEST_ERROR.
 * Every call reads its property and action definitions through getService(), which the
 * two-argument constructor passes to the base class.
 */
package evnevia.iot.server;

import com.mi.iot.common.abstractdevice.AbstractService;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.handler.CompletedHandler;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.Service;
import com.miot.api.MiotManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Filter_v1_s8Service extends AbstractService {

	private static final String TAG = Filter_v1_s8Service.class.getSimpleName();

	/**
	 * 滤芯剩余寿命
	 */
	public static final int PROPERTY_Filter_life_level_InstanceID = 1;

	/**
	 * 重置滤芯寿命
	 */
	public static final int ACTION_reset_filter_life_InstanceID = 1;



	/**
	 * Passes no Service to the base class, so calls that go through getService() depend on what
	 * the base class holds by default.
	 */
	public Filter_v1_s8Service(Device device) {
		mDevice = device;
	}

	/**
	 * The Service goes to the base class for getService(), and the Device is kept to address every
	 * controller call.
	 */
	public Filter_v1_s8Service(Device device, Service service) {
		super(service);
		mDevice = device;
	}
	/**
	 * 滤芯剩余寿命的操作实现方法
	 * @throws IotException            操作失败异常
	 */
	public void getProperties(final GetPropertiesCompletionHandler completionHandler) throws IotException {
		final GetPropertiesCompletionHandler mIHandler = completionHandler;
		List<Property> needGetProperties = new ArrayList<Property>();
		// The request list holds only the service's definition of property 1.
		needGetProperties.add(getService().getProperty(PROPERTY_Filter_life_level_InstanceID));
		MiotManager.getInstance();
		// Returns at once; the outcome is delivered later on the CommonHandler below.
		MiotManager.getControllerManager().getPropertiesV2(mDevice, needGetProperties,
				new CommonHandler<List<Property>>() {

					@Override
					public void onSucceed(List<Property> needGetProperties) {
						// Indexing the reply by instance id makes the lookup independent of reply
						// order; a repeated id keeps the last entry.
						Map<Integer, Property> resultMap = new HashMap<Integer, Property>();
						for (Property p : needGetProperties) {
							resultMap.put(p.getInstanceID(), p);
						}
						Property property2 = resultMap.get(PROPERTY_Filter_life_level_InstanceID);
						// An invalid value is still a success with null, and a valid value must be
						// an Integer or the cast throws.
						Integer value1 = (property2.isValueValid()) ? (Integer) property2.getValue() : null;
						mIHandler.onSucceed(value1);
					}

					@Override
					public void onFailed(IotError error1) {
						// Transport or device failures are forwarded unchanged.
						mIHandler.onFailed(error1);
					}
				}
		);
	}

	/**
	 * 滤芯剩余寿命的操作实现方法
	 * @throws IotException            操作失败异常
	 */
	public void getFilter_life_level(final GetFilter_life_levelCompletionHandler completionHandler) throws IotException {
		final GetFilter_life_levelCompletionHandler mIHandler = completionHandler;
		List<Property> needGetProperties = new ArrayList<Property>();
		needGetProperties.add(getService().getProperty(PROPERTY_Filter_life_level_InstanceID));
		MiotManager.getInstance();
		MiotManager.getControllerManager().getPropertiesV2(mDevice, needGetProperties,
				new CommonHandler<List<Property>>() {

					@Override
					public void onSucceed(List<Property> needGetProperties) {
						Map<Integer, Property> resultMap = new HashMap<Integer, Property>();
						for (Property p : needGetProperties) {
							resultMap.put(p.getInstanceID(), p);
						}
						Property property0 = resultMap.get(PROPERTY_Filter_life_level_InstanceID);
						
						// Unlike getProperties, an invalid value becomes a failure, so onSucceed
						// receives only a value the device marked valid.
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
	 * 重置滤芯寿命的操作实现方法
	 * 
	 * @param inputActionArgumentValues
	 *            调用该action的入参
	 * @param completionHandler
	 *            异步实现返回结果的handler
	 * @throws IotException
	 *             操作失败异常
	 */
	public void invokereset_filter_life(Integer inputActionArgumentValues,
			final CompletedHandler completionHandler) throws IotException {
		final CompletedHandler mIHandler = completionHandler;
		// The action definition comes from the wrapped service, and its argument 1 is set to the
		// caller's value before invocation.
		Action action = getService().getAction(ACTION_reset_filter_life_InstanceID);
		action.setArgumentValue(1, inputActionArgumentValues);

		MiotManager.getInstance();
		MiotManager.getControllerManager().invokeActionV2(mDevice, action, new CommonHandler<Action>() {
			@Override
			public void onSucceed(final Action result) {
				// The returned Action is ignored, so callers learn only that the action completed.
				mIHandler.onSucceed();
			}

			@Override
			public void onFailed(IotError error1) {
				mIHandler.onFailed(error1);
			}
		});
	}

	/**
	 * onSucceed may receive null when the device marks the value invalid.
	 */
	public interface GetPropertiesCompletionHandler {
		void onSucceed(Integer value1);

		void onFailed(IotError error);

	}
	/**
	 * 滤芯剩余寿命的操作实现结果返回handler
	 */
	public interface GetFilter_life_levelCompletionHandler {
		void onSucceed(Integer outValue1);

		void onFailed(IotError error);
	}


	/**
	 * Device that every controller request in this class targets, set by both constructors.
	 */
	private Device mDevice;

}
