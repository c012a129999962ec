/*
 * Copies a User's icon URL, mobile, nick name and user id into a new CMAvatarInfo.
 */
package evnevia.iot.common.people;

import evnevia.iot.entity.CMAvatarInfo;

public class PeopleFactory {
    public static CMAvatarInfo createAvatarInfo(User user) {
        CMAvatarInfo cmAvatarInfo = new CMAvatarInfo();
        // One icon URL feeds both setAvatarUrl and setIcon.
        cmAvatarInfo.setAvatarUrl(user.getIconUrl());
        cmAvatarInfo.setIcon(user.getIconUrl());
        cmAvatarInfo.setMobile(user.getMobile());
        cmAvatarInfo.setNickname(user.getNickName());
        cmAvatarInfo.setuId(user.getUserId());
        return cmAvatarInfo;
    }
}
