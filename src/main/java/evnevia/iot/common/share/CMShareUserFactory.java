/*
 * Converts ShareUser records into CMShareUser objects, carrying over the sharer's details and
 * invitation id and turning the text flag into a CMDeviceShareStatus; createList applies create to
 * each entry of a list.
 */
package evnevia.iot.common.share;

import java.util.ArrayList;
import java.util.List;

import evnevia.iot.entity.CMDeviceShareStatus;
import evnevia.iot.entity.CMShareUser;

public class CMShareUserFactory {

    public static List<CMShareUser> createList(List<ShareUser> source) {

        List<CMShareUser> list = new ArrayList<>();

        // A null source yields an empty list, not null.
        if (source == null) {
            return list;
        }

        for (int i = 0, size = source.size(); i < size; i++) {
            CMShareUser shareUser = create(source.get(i));

            // create returns null for a null element, so such entries are skipped instead of
            // stored.
            if (shareUser != null) {
                list.add(shareUser);
            }
        }

        return list;

    }

    @SuppressWarnings("all")
    public static CMShareUser create(ShareUser source) {
        CMShareUser shareUser = new CMShareUser();
        if (source == null) {
            return null;
        }

        // getUser() is dereferenced without a check, so a ShareUser with no user throws here.
        shareUser.setIcon(source.getUser().getIconUrl());
        shareUser.setInvId(source.getInvId());
        shareUser.setNickname(source.getUser().getNickName());
        shareUser.setUserid(source.getUser().getUserId());
        CMDeviceShareStatus status = CMDeviceShareStatus.pending;
        // Flag "1" maps to accept, "2" to reject, and any other text keeps pending; a null flag
        // makes the string switch throw NullPointerException.
        switch(source.getFlag()) {
            case "1": {
                status = CMDeviceShareStatus.accept;
                break;
            }
            case "2": {
                status = CMDeviceShareStatus.reject;
                break;
            }
        }

        shareUser.setStatus(status);

        return shareUser;
    }
}
