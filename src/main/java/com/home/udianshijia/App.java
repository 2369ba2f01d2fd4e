package com.home.udianshijia;

import android.app.Application;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.Utils;

/**
 * Initialises the libraries whose own manifest entries would do it in a merged build.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Aria.init(this);
    }
}
