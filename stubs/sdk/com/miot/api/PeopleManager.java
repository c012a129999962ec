// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.api;

import com.miot.common.exception.MiotException;
import com.miot.common.people.People;

/** Holds the signed-in Xiaomi account. */
public class PeopleManager {
    private People people;

    PeopleManager() {
    }

    public void savePeople(People people) throws MiotException {
        if (people == null) throw new MiotException("people is null");
        this.people = people;
        if (standin.MiCloud.get().user(people.getUserId()) == null) {
            standin.MiCloud.get().addUser(people.getUserId(), people.getUserId());
        }
    }

    public void deletePeople() throws MiotException {
        people = null;
    }

    public boolean isLogin() {
        return people != null;
    }

    public People getPeople() {
        return people;
    }

    String userId() {
        return people == null ? null : people.getUserId();
    }
}
