package com.intellij.platform.split.connection.M

/** The backend's product, as the host describes it in the handshake: its plug-ins, whether one of them is licensed on its own, its code and build. */
class w(private val plugins: List<BackendPlugin>, private val pluginLicensed: Boolean, private val productCode: String,
        private val build: String) {
  fun M(): List<BackendPlugin> = plugins

  fun u(): Boolean = pluginLicensed

  fun z(): String = productCode

  fun N(): String = build
}

/** A plug-in of the backend: its code, id, name and version. */
class BackendPlugin(private val code: String, private val id: String, private val name: String, private val version: String?) {
  fun z(): String = code

  fun c(): String = id

  fun u(): String = name

  fun M(): String? = version
}
