/*
 * Counts networks reported available minus those lost, and after each change tells the listener
 * whether at least one is up. Example: two onAvailable then one onLost leave 1, so the listener
 * gets true.
 */
package app.ui.clicks

import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import qa.applab.qweather.ui.main.MainActivity

//监控网络连接状态的类
class NetworkConnDelegate(val activity: MainActivity) : ConnectivityManager.NetworkCallback() {
    lateinit var connectivityManager: ConnectivityManager
    var connectionCount: Int = 0
    /**
     * When null, changes are only logged.
     */
    var listener: ((Boolean) -> Unit)? = null
    //网络可用时调用
    override fun onAvailable(network: Network) {
        connectionCount++
        listener?.invoke(connectionCount > 0)
        Log.d("NetworkConnDelegate", "onAvailable $connectionCount")
    }
    //网络不可用时调用
    override fun onLost(network: Network) {
        connectionCount--
        listener?.invoke(connectionCount > 0)
        Log.d("NetworkConnDelegate", "onLost $connectionCount")
    }
}
