// Stand-in for Play Billing's proxy activity; the stand-in service never hands out a buy intent.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
