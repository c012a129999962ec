package evnevia.iot.entity;

import org.json.JSONObject;

/**
 * One status report of a subscribed device: status 0 or an error code, result as the JSON-RPC
 * reply text ({"code","message","result":[...]}), and data as the device's properties by name.
 */
public class CMSubscribeData {
    private String did;
    private String model;
    private int status;
    private String result;
    private JSONObject data;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CMSubscribeData{did='" + did + "', model='" + model + "', status=" + status
                + ", result=" + result + ", data=" + data + '}';
    }
}
