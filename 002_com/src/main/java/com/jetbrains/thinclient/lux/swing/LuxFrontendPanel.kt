package com.jetbrains.thinclient.lux.swing

import java.awt.BorderLayout
import javax.swing.JPanel

/** The frontend's panel that shows a window mirrored from the backend. */
open class LuxFrontendPanel : JPanel(BorderLayout())
