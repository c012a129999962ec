/*
 * Builds MIoT Property and Action objects by hand from a device id and numeric ids, with no
 * service definition, using formatIid to form ids of the shape "did.instance.iid". Every property
 * it creates is marked gettable, settable and notifiable and is typed with SPEC_SERVICE_URN_TYPE.
 * The getSpecAction overloads differ in the action type they use and in how they type their
 * arguments. The multi-argument builder maps an (instanceId, aiid) pair to fixed, parallel lists
 * of values and property ids, then hands them to the list overload, which chooses a data format
 * for each position.
 */
package evnevia.iot.server;

import com.mi.iot.common.constraint.AccessType;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.DataFormat;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.PropertyDefinition;
import com.mi.iot.common.urn.UrnType;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.manager.DeviceMoudle;

public class SpecDeviceFactory {

	/**
	 * Used as the type of every property built by getSpecProperty, whatever service the property
	 * belongs to.
	 */
	public static String SPEC_SERVICE_URN_TYPE = "urn:miot-spec-v2:service:device-information:00007801:tokit-tkj1:1";

	/**
	 * Action type used only by the String-argument overload of getSpecAction.
	 */
	public static String SPEC_ACTION_URN_TYPE = "urn:tokit-spec:action:manual-clean:00002801:tokit-tkj1";

	/**
	 * Produces one Property per entry in input order; an empty list gives an empty list.
	 */
	public static List<Property> getSpecProperties(String did, List<SpecDeviceProperty> propertyIds) {
		List<Property> properties = new ArrayList<Property>();
		for (SpecDeviceProperty p : propertyIds) {
			properties.add(getSpecProperty(did, p.getInstanceId(), p.getIid(), p.getDataFormat()));
		}
		return properties;
	}

	/**
	 * For did "d1", instanceId 2 and piid 5 the pid is "d1.2.5"; the Property's instance id is
	 * instanceId, not piid.
	 */
	public static Property getSpecProperty(String did, int instanceId, int piid, DataFormat dataFormat) {
		String pid = formatIid(did, instanceId, piid);
		AccessType accessType = new AccessType();
		accessType.setGettable(true);
		accessType.setSettable(true);
		accessType.setNotifiable(true);
		PropertyDefinition pd = new PropertyDefinition(UrnType.parse(SPEC_SERVICE_URN_TYPE), accessType, dataFormat);
		Property p = new Property(pd);
		p.setPid(pid);
		p.setInstanceID(instanceId);
		return p;
	}

	/**
	 * A non-null string becomes one STRING argument whose pid reuses aiid as its last part; a null
	 * string gives an action with no arguments.
	 */
	public static Action getSpecAction(String did, int instanceId, int aiid, String arguments) {
		Action action = new Action();
		action.setInstanceID(instanceId);
		action.setAid(formatIid(did, instanceId, aiid));
		action.setActionType(UrnType.parse(SPEC_ACTION_URN_TYPE));
		if (arguments != null) {
			Property p = getSpecProperty(did, instanceId, aiid, DataFormat.STRING);
			p.setValue(arguments);
			action.addArgument(p);
		}
		return action;
	}


    /**
     * ACTION_TYPE must be non-null, because it is parsed and then compared with equals. The
     * argument format comes from DeviceMoudle.dataConvert(dataFormatType).
     */
    public static Action getSpecAction(String did, int instanceId, int aiid, Object arguments, String ACTION_TYPE,String dataFormatType) {
        Action action = new Action();
        action.setInstanceID(instanceId);
        action.setAid(formatIid(did, instanceId, aiid));
        action.setActionType(UrnType.parse(ACTION_TYPE));
        if (arguments != null) {
            Property p = getSpecProperty(did, instanceId, aiid, DeviceMoudle.dataConvert(dataFormatType));
            p.setValue(arguments);
            action.addArgument(p);
        }
        if(ACTION_TYPE.equals("urn:miot-spec-v2:device:cooker:0000A00B:evnovo-zwz01:1") ||
                ACTION_TYPE.equals("urn:miot-spec-v2:device:cooker:0000A00B:evnovo-zwz02:1")){
			// For either of the two listed action types with instance 4 and action 6, an empty
			// STRING result property is added alongside the argument.
			if(instanceId==4&&aiid==6){
				Property p1 = getSpecProperty(did, instanceId, aiid, DataFormat.STRING);
				action.addResult(p1);
			}
		}
        return action;
    }

    /**
     * Same as the overload above, but the argument is always typed UINT8 and no result property is
     * added.
     */
    public static Action getSpecAction(String did, int instanceId, int aiid, Object arguments, String ACTION_TYPE) {
        Action action = new Action();
        action.setInstanceID(instanceId);
        action.setAid(formatIid(did, instanceId, aiid));
        action.setActionType(UrnType.parse(ACTION_TYPE));
        if (arguments != null) {
            Property p = getSpecProperty(did, instanceId, aiid, DataFormat.UINT8);
            p.setValue(arguments);
            action.addArgument(p);
        }
        return action;
    }

    // Builds the multi-argument action for the given service/action ids; unknown ids give null
    public static Action getSpecAction(String did, int instanceId, int aiid,String sn,String action_Type, String inputargs,ArrayList result) {
        // Fixed text sent as the value of property 19 in several branches below.
        String func="info_030801";
        List<String> values = new ArrayList<String>();
        List<Integer> iids = new ArrayList<Integer>();
        Action action = null;
        // Values and ids pair by position: result[0]→16, result[1]→21, inputargs→18. The result
        // list needs at least two items.
        if(instanceId==3&&aiid==1){
            values.add(result.get(0).toString());
            values.add(result.get(1).toString());
            values.add(inputargs);
            iids.add(16);
            iids.add(21);
            iids.add(18);
            action=getSpecAction(did,3,1,values,iids,action_Type);
            return action;
        }else if(instanceId==3&&aiid==2){
            values.add(func);
            values.add(inputargs);
            iids.add(19);
            iids.add(18);
		    action=getSpecAction(did,3,2,values,iids,action_Type);
        }
        else if(instanceId==3&&aiid==3){
            values.add(func);
            values.add(inputargs);
            iids.add(19);
            iids.add(18);
            action=getSpecAction(did,3,3,values,iids,action_Type);
            return action;
        }else if(instanceId==3&&aiid==4){
            values.add(func);
            values.add(inputargs);
            iids.add(19);
            iids.add(18);
            action=getSpecAction(did,3,4,values,iids,action_Type);
        }else if(instanceId==3&&aiid==5){
            // result needs three items: result[1]→19, inputargs→21, result[2]→18, result[0]→20;
            // the list overload types position 2 specially.
            values.add(result.get(1).toString());
            values.add(inputargs);
            values.add(result.get(2).toString());
            values.add(result.get(0).toString());
            iids.add(19);
            iids.add(21);
            iids.add(18);
            iids.add(20);
            action=getSpecAction(did,3,5,values,iids,action_Type);
            return action;
        }else if(instanceId==3&&aiid==6){
            // Pairs inputargs→19, func→18, result[1]→22 and result[0]→20; positions 2 and 3 are
            // parsed as integers later, so those results must print as integer text.
            values.add(inputargs);
            values.add(func);
            values.add(result.get(1).toString());
            values.add(result.get(0).toString());
            iids.add(19);
            iids.add(18);
            iids.add(22);
            iids.add(20);
            action=getSpecAction(did,3,6,values,iids,action_Type);
            return action;
        }else if(instanceId==3&&aiid==7){
            values.add(func);
            values.add(inputargs);
            iids.add(19);
            iids.add(18);
            action=getSpecAction(did,3,7,values,iids,action_Type);
        }
		else if(instanceId==3&&aiid==8){
            values.add(func);
            values.add(inputargs);
            iids.add(19);
            iids.add(18);
            action=getSpecAction(did,3,8,values,iids,action_Type);
        }
        else if(instanceId==3&&aiid==9){
            values.add(func);
            values.add(inputargs);
            iids.add(19);
            iids.add(18);
            action=getSpecAction(did,3,9,values,iids,action_Type);
        }else if(instanceId==3&&aiid==10){
            values.add(func);
            values.add(inputargs);
            iids.add(19);
            iids.add(18);
            action=getSpecAction(did,3,10,values,iids,action_Type);
        }
		else if(instanceId==3&&aiid==11){
            // The single value becomes a BOOL argument for property 38 in the list overload.
            values.add(result.get(0).toString());
            iids.add(38);
            action = getSpecAction(did,3,11,values,iids,action_Type);
        }
        else if(instanceId==3&&aiid==13){
            // Lets a numeric result such as Double 3.0, which prints as "3.0", reach
            // Integer.parseInt in the list overload as "3".
            values.add(result.get(0).toString().replace(".0",""));
            iids.add(33);
            action = getSpecAction(did,3,13,values,iids,action_Type);
        }
        else if(instanceId==3&&aiid==14){
            values.add(result.get(0).toString());
            iids.add(19);
            action = getSpecAction(did,3,14,values,iids,action_Type);
        }else if(instanceId==3&&aiid==15){
            // Property 36 is sent as UINT8, and the list overload adds an INT16 result slot for
            // it.
            values.add(result.get(0).toString());
            iids.add(36);
            action = getSpecAction(did,3,15,values,iids,action_Type);
        }
        return action;
    }

    public static Action getSpecAction(String did, int instanceId, int aiid,
                                       List<String> arguments,List<Integer> iids,String actiontype) {

        Action action = new Action();
        action.setInstanceID(instanceId);
        action.setAid(formatIid(did, instanceId, aiid));
        action.setActionType(UrnType.parse(actiontype));
        // Null lists or lists of different sizes produce an action with no arguments instead of an
        // exception.
        if (arguments != null&&iids!=null) {
            if(arguments.size()==iids.size()){
                for(int i=0;i<arguments.size();i++){
					Property p =null;
					// The third argument of action 5 is STRING text for the listed
					// induction-cooker type; for any other type it must parse as an INT32.
					if(instanceId==3&&aiid==5&&i==2){
						if(actiontype.equals("urn:miot-spec-v2:device:induction-cooker:0000A033:evnovo-zwz03:1")) {
							p = getSpecProperty(did, iids.get(i), aiid, DataFormat.STRING);
							p.setValue(String.valueOf(arguments.get(i)));
						}else {
							p = getSpecProperty(did, iids.get(i), aiid, DataFormat.INT32);
							p.setValue(Integer.parseInt(arguments.get(i)));
						}
					}else if(instanceId==3&&aiid==6&&(i==2||i==3)){
						p = getSpecProperty(did, iids.get(i), aiid, DataFormat.INT32);
						p.setValue(Integer.parseInt(arguments.get(i)));
					}
					else  if(instanceId==3&&aiid==11){
						p = getSpecProperty(did, iids.get(i), aiid, DataFormat.BOOL);
						p.setValue(Boolean.parseBoolean(arguments.get(i)));
					}else  if(instanceId==3&&aiid==12){
						p = getSpecProperty(did, iids.get(i), aiid, DataFormat.UINT8);
						p.setValue(Integer.parseInt(arguments.get(i)));
					}else if(instanceId==3&&aiid==13){
                        p = getSpecProperty(did, iids.get(i), aiid, DataFormat.UINT8);
                        p.setValue(Integer.parseInt(arguments.get(i)));
                        // An empty result property with the same id is added, so the device reply
                        // has a matching slot; actions 14 and 15 do the same.
                        action.addResult(getSpecProperty(did, iids.get(i), aiid, DataFormat.UINT8));
                    }else if(instanceId==3&&aiid==14){
                        p = getSpecProperty(did, iids.get(i), aiid, DataFormat.STRING);
                        p.setValue(arguments.get(i));
                        action.addResult(getSpecProperty(did, iids.get(i), aiid, DataFormat.STRING));
                    }else if(instanceId==3&&aiid==15){
                        p = getSpecProperty(did, iids.get(i), aiid, DataFormat.UINT8);
                        p.setValue(Integer.parseInt(arguments.get(i)));
                        action.addResult(getSpecProperty(did, iids.get(i), aiid, DataFormat.INT16));
                    }
					else {
						// Any other combination sends the raw text as a STRING argument.
						p = getSpecProperty(did, iids.get(i), aiid, DataFormat.STRING);
						p.setValue(arguments.get(i));
					}
					// Arguments are added in list order. Each pid has the form did.iid.aiid, for
					// example "d1.16.1" for property 16 of action 1.
					action.addArgument(p);
                }
            }
        }
        return action;
    }

    /**
     * Joins the three parts with dots, for example "d1", 3, 6 gives "d1.3.6".
     */
    public static String formatIid(String did, int instanceId, int aiid) {
		return did + "." + instanceId + "." + aiid;
	}



}
