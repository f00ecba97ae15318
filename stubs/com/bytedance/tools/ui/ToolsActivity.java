// Stand-in for the CSJ ad SDK, which no registry serves.
package com.bytedance.tools.ui;

import android.app.Activity;

public class ToolsActivity extends Activity {
}
