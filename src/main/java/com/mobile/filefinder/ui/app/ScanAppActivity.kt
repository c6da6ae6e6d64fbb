/*
 * Hosts AppScanFragment on a screen that the window flag keeps switched on.
 */
package com.mobile.filefinder.ui.app

import android.os.Bundle
import android.view.WindowManager
import com.mobispeedy.recovery.R
import app.base.LegacyBaseActivity

class ScanAppActivity : LegacyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_scan_base)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AppScanFragment())
                .commit()
        }

    }
}
