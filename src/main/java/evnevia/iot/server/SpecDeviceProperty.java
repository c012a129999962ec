/*
 * Holds a fixed instance id, property id and data format that SpecDeviceFactory.getSpecProperties
 * turns into one Property. instanceId becomes its instance id and iid the last part of its pid.
 */
package evnevia.iot.server;

import com.mi.iot.common.instance.DataFormat;

public class SpecDeviceProperty {
	private int instanceId;
	private DataFormat dataFormat;
	private int iid;
	
	public SpecDeviceProperty(int instanceId,int iid,DataFormat dataFormat){
		this.instanceId = instanceId;
		this.dataFormat = dataFormat;
		this.iid = iid;
	}
	
	public int getInstanceId() {
		return instanceId;
	}

	public int getIid() {
		return iid;
	}

	public DataFormat getDataFormat() {
		return dataFormat;
	}

}
