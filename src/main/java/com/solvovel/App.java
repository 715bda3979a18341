/*
 * Application base class using multidex support, with no behaviour of its own.
 */
package com.solvovel;

import android.support.multidex.MultiDexApplication;

public class App extends MultiDexApplication {
}
