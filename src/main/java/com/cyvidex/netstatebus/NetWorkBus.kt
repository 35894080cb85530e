/*
 * Delivers network-state changes to methods marked with NetWorkState on registered objects,
 * calling them by reflection. init keeps the application context and registers a
 * CustomNetworkCallback with ConnectivityManager, whose onChange calls post. register scans an
 * object's methods once, caches them in networkList, and replays the last posted state only to
 * sticky methods. post stores the state and runs every cached method whose mode list matches it.
 * removeAllSticky clears the stored state, so nothing is delivered until the next post.
 */
package com.cyvidex.netstatebus

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import com.cyvidex.netstatebus.annotation.NetWorkState
import com.cyvidex.netstatebus.callback.CustomNetworkCallback
import com.cyvidex.netstatebus.callback.NetWorkChangeCallback
import com.cyvidex.netstatebus.entity.Mode
import com.cyvidex.netstatebus.entity.NetWorkMethod
import com.cyvidex.netstatebus.entity.NetWorkType
import java.lang.reflect.Method

class NetWorkBus {
    /**
     * Last posted state; it is null before the first post and after removeAllSticky, and while
     * null executeInvoke delivers nothing.
     */
    private var mNetWorkType: NetWorkType? = null
    private var networkCallback: CustomNetworkCallback? = null
    /**
     * Keyed by the subscriber object itself, so its equals and hashCode decide lookups; each value
     * is the list that findMethods built for that object.
     */
    private val networkList: HashMap<Any, List<NetWorkMethod>> =
        HashMap<Any, List<NetWorkMethod>>()
    /**
     * Set by init and needed by initMonitor, whose non-null assertions throw if init was skipped.
     */
    private var mContext: Context? = null

    companion object {
        private var netWorkBus: NetWorkBus? = null

        /**
         * Builds the instance on first access, with a second null check inside the lock so that
         * two racing first calls still create only one bus.
         */
        val instance: NetWorkBus?
            get() {
                if (netWorkBus == null) {
                    synchronized(NetWorkBus::class.java) {
                        if (netWorkBus == null) {
                            netWorkBus = NetWorkBus()
                        }
                    }
                }
                return netWorkBus
            }
    }

    private fun destory() {
        if (Build.VERSION.SDK_INT >= 21) {
            val connectivityManager =
                mContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    /**
     * With fromRegister true, only sticky methods run, which is how register replays the current
     * state. For example, with the state MOBILE_NONE and modes [WIFI, NONE], WIFI fails, NONE
     * matches, and the method runs once.
     */
    private fun executeInvoke(
        subscribeClazz: Any?,
        methodManagerList: List<NetWorkMethod>,
        fromRegister: Boolean
    ) {
        if (mNetWorkType == null) {
            return
        }
        for (subscribeMethod in methodManagerList) {
            if (fromRegister && !subscribeMethod.sticky) {
                continue
            }
            val modes = subscribeMethod.modes
            if (modes != null) {
                // Each listed mode is checked in turn, and the method is called once at the first
                // mode that matches.
                for (mode in modes) {
                    when (mode) {
                        // AUTO matches every state, including NONE, so a method listing it runs on
                        // every post.
                        Mode.AUTO -> {
                            invoke(subscribeMethod, subscribeClazz)
                            break
                        }

                        // WIFI also accepts WIFI_NONE (Wi-Fi lost), while WIFI_CONNECT below
                        // accepts only a connected Wi-Fi state; MOBILE and MOBILE_CONNECT split
                        // the same way.
                        Mode.WIFI -> {
                            if ((mNetWorkType === NetWorkType.WIFI) || (mNetWorkType === NetWorkType.WIFI_NONE)) {
                                invoke(subscribeMethod, subscribeClazz)
                                break
                            }
                        }

                        Mode.WIFI_CONNECT -> {
                            if (mNetWorkType === NetWorkType.WIFI) {
                                invoke(subscribeMethod, subscribeClazz)
                                break
                            }
                        }

                        Mode.MOBILE -> {
                            if (mNetWorkType === NetWorkType.MOBILE || mNetWorkType === NetWorkType.MOBILE_NONE) {
                                invoke(subscribeMethod, subscribeClazz)
                                break
                            }
                        }

                        Mode.MOBILE_CONNECT -> {
                            if (mNetWorkType === NetWorkType.MOBILE) {
                                invoke(subscribeMethod, subscribeClazz)
                                break
                            }
                        }

                        // Covers every lost state, whatever the transport.
                        Mode.NONE -> {
                            if (mNetWorkType === NetWorkType.MOBILE_NONE || mNetWorkType === NetWorkType.WIFI_NONE ||
                                mNetWorkType === NetWorkType.NONE
                            ) {
                                invoke(subscribeMethod, subscribeClazz)
                                break
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * getDeclaredMethods returns only methods declared on the object's own class, not inherited
     * ones. A method is kept only when it has the annotation with at least one mode.
     */
    private fun findMethods(obj: Any): List<NetWorkMethod> {
        val methodList: MutableList<NetWorkMethod> = ArrayList<NetWorkMethod>()
        val methods: Array<Method> = obj.javaClass.getDeclaredMethods()

        for (method in methods) {
            val annotation: NetWorkState? = method.getAnnotation(NetWorkState::class.java)
            if (annotation != null && annotation.modes.isNotEmpty()) {
                val methodManager: NetWorkMethod = NetWorkMethod()
                methodManager.modes = annotation.modes
                methodManager.method = method
                methodManager.`object` = obj
                methodManager.sticky = annotation.sticky
                // Only whether a parameter exists matters later; its type is not compared with
                // NetWorkType here.
                if (method.parameterTypes.isNotEmpty()) {
                    methodManager.parameterClazz = method.parameterTypes.get(0)
                }
                methodList.add(methodManager)
            }
        }
        return methodList
    }

    /**
     * The callback must exist before registration, so setNetWorkService runs first. From API 26
     * the default network is tracked; on API 21 to 25 a request from a default
     * NetworkRequest.Builder is used; below 21 nothing is registered.
     */
    private fun initMonitor() {
        setNetWorkService()
        val connectivityManager: ConnectivityManager? = mContext?.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android 8 开始
            connectivityManager!!.registerDefaultNetworkCallback(networkCallback!!)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Android 5 开始
            val builder: NetworkRequest.Builder = NetworkRequest.Builder()
            connectivityManager!!.registerNetworkCallback(builder.build(), networkCallback!!)
        }
    }

    /**
     * A method with a parameter gets mNetWorkType as its only argument. Any exception is caught
     * and printed, so one failing subscriber does not stop the loop in executeInvoke.
     */
    private fun invoke(subscribeMethod: NetWorkMethod, subscribeClazz: Any?) {
        val method: Method? = subscribeMethod.method
        try {
            if (subscribeMethod.parameterClazz != null) {
                method?.invoke(subscribeClazz, mNetWorkType)
            } else {
                method?.invoke(subscribeClazz)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call replaces networkCallback, so calling init again registers a further callback.
     */
    private fun setNetWorkService() {
        networkCallback = mContext?.let {
            CustomNetworkCallback(it, object : NetWorkChangeCallback {
                override fun onChange(netWorkType: NetWorkType) {
                    post(netWorkType)
                }
            })
        }
    }

    fun init(context: Context) {
        // The application context is kept rather than the passed one, so the bus holds no
        // reference to an Activity.
        mContext = context.applicationContext
        initMonitor()
    }

    /**
     * 发生所有订阅事件
     *
     * @param netType
     */
    fun post(netType: NetWorkType) {
        mNetWorkType = netType
        // Iterates a copy of the key set, so register or unregister from inside a subscriber
        // during this loop does not disturb the iteration.
        val netWorkMethodList: Set<Any> = networkList.keys.toSet()
        for (obj in netWorkMethodList) {
            // A key removed by unregister during an earlier call in this loop returns null here
            // and is skipped.
            networkList[obj]?.let {
                executeInvoke(obj, it, false)
            }
        }
    }

    fun register(obj: Any) {
        var methods: List<NetWorkMethod>? = networkList[obj]
        // An empty cached list triggers a new scan on each register, since nothing was found
        // before.
        if (methods == null || methods.isEmpty()) {
            methods = obj.let { findMethods(it) }
            networkList[obj] = methods
        }
        // The replay happens even on a repeat register, so each call delivers the current state
        // again to sticky methods.
        executeInvoke(obj, methods, true)
    }

    /**
     * 清除属性
     */
    fun removeAllSticky() {
        // After this, register replays nothing until the next post sets a state.
        mNetWorkType = null
    }

    /**
     * 解除订阅
     *
     * @param obj 订阅对象
     */
    fun unregister(obj: Any) {
        // The object's methods stop receiving posts, and a later register scans the object again.
        networkList.remove(obj)
    }
}
