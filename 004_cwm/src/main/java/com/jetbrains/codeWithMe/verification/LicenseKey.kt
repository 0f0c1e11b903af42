package com.jetbrains.codeWithMe.verification

/** A licence key as its confirmation text holds it; the licence check reads it through hidden calls. */
class LicenseKey(val key: String)
