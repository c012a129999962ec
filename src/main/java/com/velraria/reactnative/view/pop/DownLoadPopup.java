/*
 * Popup holding a round numeric progress bar that callers update directly through the public
 * field. It also keeps an optional path whose file clearData deletes through UniAppManger.
 */
package com.velraria.reactnative.view.pop;

import android.app.Activity;

import com.velraria.reactnative.R;
import com.velraria.reactnative.download.UniAppManger;
import com.velraria.reactnative.view.progress.RoundNumberProgressBar;

import evnevia.core.base.BaseApplication;

public class DownLoadPopup  extends  BasePopupWindow{

    public RoundNumberProgressBar roundNumberProgressBar;
    private String path   ;

    public DownLoadPopup(Activity activity) {
        super(activity, R.layout.view_pop_round);
        roundNumberProgressBar =  view.findViewById(R.id.progressbar);
    }


    public void setPath(String path){
        this.path = path;
    }
    /**
     * Does nothing until setPath has supplied a non-null path.
     */
    public void clearData(){
        if(path!=null) {
            UniAppManger.getInstance(BaseApplication.getAppContext()).delete(path);
        }

    }
}
