/*
 * Settings screen callbacks shaped as a pre-execute, background and post-execute sequence, plus
 * version info and logout.
 */
package com.evnovo.usercenter.ui.interfaces;

import evnevia.core.bean.VersionAd;

public interface ISetting  {

    void iOnPreExecute();

    void iDoInBackground();

    void iOnPostExecute(String cache);

    void iVersionCallBack(VersionAd versionAd);

    void iLoginOut();
}
