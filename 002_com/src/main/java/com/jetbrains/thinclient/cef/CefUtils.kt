package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdCefRequest
import org.cef.network.CefRequest

inline fun <reified T : Any> getThinClientLogger(): Logger = Logger.getInstance(T::class.java)

fun CefRequest.toModel(): RdCefRequest = RdCefRequest(url, method, HashMap<String, String>().also { getHeaderMap(it) })
