// Stand-in for PLDroidPlayer (not served; its native decoder cannot run here): only the members the
// app calls. The player keeps its state and reports it as a player would, but decodes nothing.
package com.pili.pldroid.player;

public class AVOptions {

    public void setInteger(String key, int value) {
    }
}
