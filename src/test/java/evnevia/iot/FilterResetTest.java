/*
 * Checks that four generated filter service classes each send reset_filter_life to a simulated
 * purifier with the value the caller passed. setUp registers the purifier in MiCloud with a spec
 * id and a handler for action (3, 1). It then builds a Device with that spec id and a Service 3
 * holding action 1 with aid "spec-2001.3.1". The test calls the server and spec variants of the s3
 * and s8 classes with the values 1 to 4 and checks the purifier's call log.
 */
package evnevia.iot;

import static org.junit.Assert.assertEquals;

import com.mi.iot.common.error.IotError;
import com.mi.iot.common.handler.CompletedHandler;
import com.mi.iot.common.instance.Action;
import com.mi.iot.common.instance.Device;
import com.mi.iot.common.instance.Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import evnevia.iot.manager.CiotManager;
import standin.MiCloud;

/** The water purifier's filter services: a filter reset reaches the device with the caller's value. */
@RunWith(RobolectricTestRunner.class)
public class FilterResetTest {

    private MiCloud.Cooker purifier;
    private final Device device = new Device();
    /**
     * A single service object is shared by all four classes, so the s8 variants also invoke the
     * action registered as 3.1.
     */
    private final Service filter = new Service(3);
    /**
     * onFailed throws, so any failed invocation fails the test; onSucceed does nothing.
     */
    private final CompletedHandler done = new CompletedHandler() {
        @Override
        public void onSucceed() {
        }

        @Override
        public void onFailed(IotError error) {
            throw new AssertionError(error.getMessage());
        }
    };

    @Before
    public void setUp() throws Exception {
        stubs.server.BackendServer.start();
        MiCloud.get().reset();
        // The action handler returns an empty output list.
        purifier = MiCloud.get().addCooker("2001", "tokit.waterpuri.tkj1", "purifier", "mi-owner")
                .spec("spec-2001", "urn:miot-spec-v2:device:water-purifier:0000A013:tokit-tkj1:1")
                .action(3, 1, (cooker, arguments) -> List.of());
        IotTestSupport.startIot();
        CiotManager.getInstance().setMiotUserInfo("token", "mi-owner");
        // The device id must be the spec id the purifier was registered under.
        device.setDeviceId("spec-2001");
        Action reset = new Action();
        // The aid combines the spec id with the two numbers used in action(3, 1, ...).
        reset.setAid("spec-2001.3.1");
        filter.addAction(1, reset);
    }

    @Test
    public void eachFilterServiceResetSendsTheValue() throws Exception {
        new evnevia.iot.server.Filter_v1_s3Service(device, filter).invokereset_filter_life(1, done);
        new evnevia.iot.spec.Filter_v1_s3Service(device, filter).invokereset_filter_life(2, done);
        new evnevia.iot.spec.Filter_v1_s8Service(device, filter).invokereset_filter_life(3, done);
        new evnevia.iot.server.Filter_v1_s8Service(device, filter).invokereset_filter_life(4, done);
        // Checked right after the calls, with no wait. The list must hold exactly four entries in
        // call order, for example "3.1 [2]" for the spec s3 call with value 2.
        assertEquals(List.of("3.1 [1]", "3.1 [2]", "3.1 [3]", "3.1 [4]"), purifier.calls);
    }
}
