/*
 * Callback that receives subscription messages as CMSubscribeData objects.
 */
package evnevia.iot;

import evnevia.iot.entity.CMSubscribeData;

public interface ISubscribeHandler {

    void onMessage(CMSubscribeData object);
}
