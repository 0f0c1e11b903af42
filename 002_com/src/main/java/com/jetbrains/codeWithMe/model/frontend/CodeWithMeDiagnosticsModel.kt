package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** The fingerprints of the sessions the host has served. */
class HostFingerprints(val fingerprints: List<String>?)

/** The host's diagnostics, asked by a client (for its log upload). */
class CodeWithMeDiagnosticsModel {
  val getFingerprints: RdCall<Unit, HostFingerprints> = RdCall()
}

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class) { CodeWithMeDiagnosticsModel() }
