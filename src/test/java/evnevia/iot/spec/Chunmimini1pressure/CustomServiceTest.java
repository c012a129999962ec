/*
 * Checks that CustomService's get_inspection_data action runs on a MiCloud pressure cooker and
 * hands back the string the cooker returns. The cooker is registered with a spec id and an action
 * at service 5, action 5 that returns "inspection ok". The test builds a Device, Action and
 * Service around those ids, starting the device layer and MIoT user first. The handler fails the
 * test on onFailed.
 */
package evnevia.iot.spec.Chunmimini1pressure;

import static org.junit.Assert.assertEquals;

import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Property;
import com.mi.iot.common.instance.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import evnevia.iot.IotTestSupport;
import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/** The pressure cooker's custom service: its actions run on the cooker and hand back what it returns. */
@RunWith(RobolectricTestRunner.class)
public class CustomServiceTest {

    @Test
    public void inspectionDataReturnsTheCookersOutputString() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // The action at service 5, action 5 answers with a single output, which becomes the
        // handler's string.
        MiCloud.get().addCooker("3001", "evnovo.cooker.press1", "press", "mi-owner")
                .spec("spec-3001", "urn:miot-spec-v2:device:pressure-cooker:0000A04A:evnovo-press1:1")
                .action(5, 5, (cooker, arguments) -> List.of("inspection ok"));
        IotTestSupport.startIot();
        // Set after startIot, which clears the MIoT user info.
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        Device device = new Device();
        device.setDeviceId("spec-3001");
        Action action = new Action();
        // The aid is "<device id>.<service>.<action>", matching the spec id and the 5, 5
        // registered on the cooker.
        action.setAid("spec-3001.5.5");
        action.setDescription("get inspection data");
        Property out = new Property();
        // The result property's instance id is the one CustomService reads the output string from.
        out.setInstanceID(CustomService.PROPERTY_Actionoutstring_InstanceID);
        action.addResult(out);
        Service custom = new Service(5);
        custom.addAction(CustomService.ACTION_get_inspection_data_InstanceID, action);

        final String[] got = new String[1];
        new CustomService(device, custom).invokeget_inspection_data(new CustomService.Get_inspection_dataCompletedHandler() {
            @Override
            public void onSucceed(String outstring) {
                got[0] = outstring;
            }

            @Override
            public void onFailed(int error, String description) {
                throw new AssertionError(description);
            }
        });
        // Checked right after the call without running the looper, so the answer must arrive
        // before invokeget_inspection_data returns.
        assertEquals("inspection ok", got[0]);
    }
}
