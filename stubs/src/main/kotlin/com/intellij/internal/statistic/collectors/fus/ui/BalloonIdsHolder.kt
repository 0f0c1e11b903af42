// Stand-in for the host platform's usage statistics: the extension that names the balloon ids a plug-in shows.
package com.intellij.internal.statistic.collectors.fus.ui

interface BalloonIdsHolder {
  fun getBalloonIds(): List<String>
}
