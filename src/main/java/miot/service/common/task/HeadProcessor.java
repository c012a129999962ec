/*
 * Checks before a request: a null People gives MiotError.MISSING_PEOPLE, any other value gives
 * MiotError.OK.
 */
package miot.service.common.task;

import miot.typedef.people.People;

/**
 * 请求之前检查People是否存在
 */
public class HeadProcessor {

    public HeadProcessor() {
    }

    public MiotError validate(People people) {
        if (people != null) {
            return MiotError.OK;
        } else {
            return MiotError.MISSING_PEOPLE;
        }
    }
}
