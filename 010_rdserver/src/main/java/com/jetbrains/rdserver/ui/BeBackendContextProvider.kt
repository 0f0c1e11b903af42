package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ui.bindable.ConverterStorage
import java.awt.Dimension

object BeBackendContextProvider {
  /**
   * Where a popup of [dimension] at [point] goes for the client: against the component when the client knows it, else
   * at the point on the screen.
   */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, dimension: Dimension): BePopupPositionContext? {
    val componentId = ConverterStorage.getComponentId(point.component, session)
      ?: return BePopupPositionScreenPointContext(point.screenPoint.x, point.screenPoint.y)
    val anchor = if (point.point.y >= point.component.height) BeComponentAnchor.BOTTOM_LEFT else BeComponentAnchor.TOP_LEFT
    return BePopupPositionComponentContext(
      com.jetbrains.rd.ide.model.BePopupRelativePoint(UIElementId(componentId.toString()), anchor, BeComponentAnchor.TOP_LEFT))
  }
}
