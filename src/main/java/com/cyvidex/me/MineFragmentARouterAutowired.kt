package com.cyvidex.me

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the "$$ARouter$$Autowired" suffix on the target class name
class `MineFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // Looked up again on every inject call.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a MineFragment. The arguments!! on the
        // next line throws when the fragment has no arguments bundle.
        val substitute: MineFragment = target as MineFragment
        // Keeps the current value when the argument is missing or null
        substitute.arguments!!.getString("content")?.let { substitute.content = it }
    }
}
