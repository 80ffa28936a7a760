/*
 * Plain stand-in for the zxing QR scanner screen, which needs a camera and is not served (only
 * zxing core is): an empty screen under the scanner's title.
 */
package com.google.zxing.client.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
