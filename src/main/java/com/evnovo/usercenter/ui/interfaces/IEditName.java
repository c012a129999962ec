package com.evnovo.usercenter.ui.interfaces;

public interface IEditName {
    void updateName(String userName);
}
