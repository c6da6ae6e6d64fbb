/*
 * On each resume, clears the toolbar menu and inflates the free or paid menu based on the
 * startup_buy preference. That preference defaults to true, which selects the paid menu.
 */
package app.ui.listeners

import app.log.AppLog
import com.mobispeedy.recovery.R

/**
 *  根据 startup_buy 配置给工具栏加载不同的菜单。
 */
abstract class ToolbarMenuFragment : ToolbarFragment() {

    override fun onResume() {
        super.onResume()
        toolbar?.menu?.clear()
        val isFreeCountry = !(requireContext().getSharedPreferences("config_name", 0)
                .getBoolean("startup_buy", true))
        AppLog.debug("isFreeCountry $isFreeCountry")
        if (isFreeCountry) {
            toolbar?.inflateMenu(R.menu.photo_menu_free)
        } else {
            toolbar?.inflateMenu(R.menu.photo_menu)
        }
    }
}
