/*
 * Declares a single callback that receives a new name string.
 */
package com.velraria.reactnative.listener;

public interface IEditName {

    void updateName(String name);
}
