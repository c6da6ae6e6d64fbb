/*
 * Lists the apps whose /sdcard/Android/media/<packageName> folders TrashScanTask copies from, with
 * an icon and display name for each.
 */
package com.mobile.filefinder.ui.app

import com.mobispeedy.recovery.R

/**
 * packageName is the Android package id; icon is a drawable resource id.
 */
enum class SupportedApp(val icon: Int, val appName: String, val packageName: String) {
    WhatsApp( R.drawable.whatsapp,"WhatsApp", "com.whatsapp"),
    WhatsAppBus(R.drawable.whatsappbus, "WhatsApp Business", "com.whatsapp.w4b"),
}
