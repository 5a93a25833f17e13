/*
 * Declares an activity that adds nothing, so all its behavior comes from WXEventHandlerActivity.
 */
package com.brarorex.jydzz.wxapi;

import com.ssjjsy.sdk.wxapi.WXEventHandlerActivity;

public class WXEntryActivity extends WXEventHandlerActivity {

}
