// Stand-in for Baidu Frontia's com.baidu.frontia.FrontiaApplication (Frontia SDK, not served):
// the Application base class the SDK asks apps to extend. Nothing to set up here.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
