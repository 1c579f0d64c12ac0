package com.chartboost.heliumsdk.impl

/** Remote-config store; here only the token that events carry (the config/infra owner holds the full class). */
class ConfigStore2 {
    var token: String = ""

    companion object {
        val instance: ConfigStore2 by lazy { ConfigStore2() }
    }
}
