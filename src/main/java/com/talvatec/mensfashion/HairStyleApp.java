/*
 * Application class whose onCreate only runs BaseApplication's own startup work.
 */
package com.talvatec.mensfashion;

import unnamed.BaseApplication;

public class HairStyleApp extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }


}
