package com.valvitix.driver.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.content.pm.PackageInfoCompat
import com.valvitix.driver.repository.remote.ApiPublicRepository
import io.reactivex.disposables.Disposable

/**
 * Reads the published version file and broadcasts action "6" with the Boolean extra "update":
 * true when the installed version code is below the file's "version_code".
 */
class CheckVersionService : Service() {

    private var request: Disposable? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        request?.dispose()
        request = ApiPublicRepository().getVersions().subscribe({ versions ->
            val installed = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
            val required = versions.get("version_code")?.asLong ?: 0
            sendBroadcast(Intent("6").setPackage(packageName).putExtra("update", installed < required))
            stopSelf(startId)
        }, {
            it.printStackTrace()
            stopSelf(startId)
        })
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }
}
