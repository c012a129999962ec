/*
 * Builds parameter maps for cooking-room backend requests and passes them with a request path to
 * NetWork's get and post helpers. The requests cover the product list, device registration,
 * function details, live screenshots, video recording, short-video generation, share acceptance
 * and the camera switch. Each method only assembles parameters, and parsing and error handling are
 * left to the supplied HttpCallback. getInstance creates one shared instance on first use.
 */
package evnevia.iot.manager;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import evnevia.core.http.HttpCallback;
import evnevia.iot.bean.DeviceInfo;
import evnevia.iot.iot.device.CMDevice;
import evnevia.iot.util.NetWork;

public class CookRoomManager {

    /**
     * 烹饪室业务工具类
     */
    private static CookRoomManager cookRoomManager;

    private CookRoomManager(){


    };


    public static CookRoomManager getInstance(){
        // Creates the instance on the first call and returns that same object afterwards.
        if (cookRoomManager == null){
            cookRoomManager = new CookRoomManager();
        }
        return cookRoomManager;
    }


    /**
     * 订阅设备列表
     * @param httpCallback
     */
    public void getDeviceList(HttpCallback httpCallback){
        Map <String, String> map = new HashMap<>();
        // GET parameters are strings, so booleans and ints are turned into text by appending "",
        // which sends "false" here.
        map.put("isSupportedRecipe", false + "");
        NetWork.get(
                "zwz-app/api/product/products", map ,httpCallback
        );
    }

    /**
     * 订阅设备
     * @param cmDevice
     */
    public void regDevice(CMDevice cmDevice){
        // POST maps hold Object values, so booleans and ints are sent without string conversion.
        Map <String, Object> map = new HashMap<>();
        map.put("deviceNo", cmDevice.getDid());
        map.put("model", cmDevice.getModel());

        // The caller gets no result: this handler ignores the response and no callback is taken.
        NetWork.post("/device-service/v2/api/device/register", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    /**
     * 第三方业务详情
     * @param customFunctionId
     * @param httpCallback
     */
    public void getCustomFunction(int customFunctionId,HttpCallback httpCallback){
        Map <String, String> map = new HashMap<>();
        map.put("customFunctionId", customFunctionId + "");
        NetWork.get(
                "product-service/api/customer/function/detail", map, httpCallback
        );
    }


    /**
     * 官方业务详情
     * @param functionType
     * @param businessId
     * @param httpCallback
     */
    public void getOfficialFunction(int functionType, int businessId,HttpCallback httpCallback){
        Map <String, String> map = new HashMap<>();
        map.put("functionType", functionType + "");
        map.put("businessId", businessId + "");
        NetWork.get(
                "zwz-community/api/opus/get/opus/card", map, httpCallback
        );
    }

    /**
     * 生成图片
     * @param deviceNo
     * @param model
     * @param httpCallback
     */
    public void postLiveScreenshot(String deviceNo, String model,HttpCallback httpCallback){
        Map <String, Object> map = new HashMap<>();
        map.put("deviceNo", deviceNo);
        map.put("model", model);
        NetWork.post(
                "product-service/live/video/screenshot", map, httpCallback
        );
    }


    /**
     * 录制视频开始
     * @param deviceNo
     * @param model
     * @param httpCallback
     */
    public void setLiveRecStart(String deviceNo, String model,HttpCallback httpCallback){
        Map <String, Object> map = new HashMap<>();
        // startOrEnd true starts recording. setLiveRecEnd posts to the same path with false, so
        // one endpoint handles both.
        map.put("startOrEnd",true);
        map.put("deviceNo",deviceNo);
        map.put("model",model);

        NetWork.post(
                "product-service/live/video/rec", map, httpCallback
        );
    }


    /**
     * 录制视频结束
     * @param deviceNo
     * @param model
     * @param httpCallback
     */
    public void setLiveRecEnd(String deviceNo, String model,HttpCallback httpCallback){
        Map <String, Object> map = new HashMap<>();
        map.put("startOrEnd",false);
        map.put("deviceNo",deviceNo);
        map.put("model",model);

        NetWork.post(
                "product-service/live/video/rec", map, httpCallback
        );
    }

    /**
     * 接受设备参与
     * @param deviceNo
     * @param model
     * @param httpCallback
     */
    public void acceptShareDevice(String deviceNo, String model,HttpCallback httpCallback){
        Map <String, Object> map = new HashMap<>();
        map.put("deviceNo",deviceNo);
        map.put("model",model);

        NetWork.post(
                "device-service/v2/api/device/function/acceptShare", map, httpCallback
        );
    }

    /**
     * 重新生成小视频
     * @param deviceNo
     * @param model
     * @param sourceId
     * @param httpCallback
     */
    public void resmallVideo(String deviceNo, String model, int sourceId, HttpCallback httpCallback){
        Map <String, Object> map = new HashMap<>();
        map.put("deviceNo",deviceNo);
        // Both video methods send the model under deviceModel, not model. The source id key
        // differs: "id" here and "sourceId" in smallVideo.
        map.put("deviceModel",model);
        map.put("id",sourceId);

        NetWork.post(
                "product-service/live/video/regenerate", map, httpCallback
        );
    }

    /**
     * 生成小视频
     * @param deviceNo
     * @param model
     * @param sourceId
     * @param httpCallback
     */
    public void smallVideo(String deviceNo, String model, int sourceId, HttpCallback httpCallback){
        Map <String, Object> map = new HashMap<>();
        map.put("deviceNo",deviceNo);
        map.put("deviceModel",model);
        map.put("sourceId",sourceId);

        NetWork.post(
                "product-service/live/video/generateSmallVideo/v150", map, httpCallback
        );
    }


    /**
     * 订阅设备云台开关
     * @param deviceNo
     * @param model
     * @param cameraSwitch
     * @param httpCallback
     */
    public void editDeviceVideo(String deviceNo, String model , boolean cameraSwitch , HttpCallback<DeviceInfo> httpCallback){
        Map <String, Object> map = new HashMap<>();
        // The camera switch value is posted with model and deviceNo to the device rename path, and
        // the reply is typed as DeviceInfo.
        map.put("cameraSwitch",cameraSwitch);
        map.put("model",model);
        map.put("deviceNo",deviceNo);


        NetWork.post(
                "product-service/api/device/rename", map, httpCallback
        );
    }


}
