// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.people;

public class PeopleFactory {
    public static People createOauthPeople(String accessToken, String refreshToken, long expiresIn, String userId, String macKey) {
        return new People(accessToken, refreshToken, expiresIn, userId, macKey);
    }
}
