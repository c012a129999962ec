/*
 * Plain holder for a list of untyped result values.
 */
package com.velraria.reactnative.bean;

import java.util.List;

public class CallResultBean {
  public List<Object> result;
}
