// Stand-in for the host platform's update licence key holder: the licence key text sent with an update check.
package com.intellij.ide.update

class LicenseKeyHolder(val key: String?, seed: Long)
