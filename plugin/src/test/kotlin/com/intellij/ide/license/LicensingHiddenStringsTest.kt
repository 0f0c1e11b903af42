package com.intellij.ide.license

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.ValueSource

/**
 * Part 002's licensing, account, usage-event and collaboration-dialog classes (com/intellij) call their members through
 * ArgumentPacker and unpack their own empty string table when they load: each links with every type it names, and
 * stops at the table when it is initialised.
 */
class LicensingHiddenStringsTest {
  @ParameterizedTest
  @ValueSource(strings = [
    "com.intellij.ide.license.HardwareIdProvider",
    "com.intellij.ide.license.LicensedAssetRecord",
    "com.intellij.ide.u.V.M0",
    "com.intellij.ide.license.dialog.CardPanel",
    "com.intellij.ide.remote.EventBus",
    "com.intellij.ide.reflect.AbstractMethodProxy",
    "com.intellij.jba.JbaAccountBridge",
    "com.intellij.ide.statistics.events.FusEventLogger",
    "com.intellij.ide.collab.dialog.CollaborationDialog",
    "com.intellij.ide.collab.dialog.ReflectiveProxy",
    "com.intellij.ide.license.dialog.OptionsPanel",
    "com.intellij.ide.license.dialog.ChoicePanel",
    "com.intellij.ide.license.dialog.WizardStepPanel",
    "com.intellij.ide.license.dialog.PermissionsPanel",
    "com.intellij.ide.license.dialog.LicenseAgreementPanel",
    "com.intellij.ide.collab.dialog.SubscriptionTipsPanel",
    "com.intellij.ide.collab.dialog.MessageDialogs",
    "com.intellij.ide.collab.dialog.MessageSink",
    "com.intellij.ide.collab.dialog.PluginListCellRenderer",
    "com.intellij.ide.collab.dialog.StartupGuard",
    "com.intellij.ide.collab.dialog.RemoteSessionProxy",
    "com.intellij.ide.collab.dialog.remote.RequestImpl",
    "com.intellij.ide.u.S.M.H",
    "com.intellij.ide.u.S.M.Q",
    "com.intellij.ide.u.S.M.k",
    "com.intellij.ide.remote.ProjectSharingOptions",
    "com.intellij.ide.remote.RemoteActionsProxy",
    "com.intellij.ide.remote.AboutPanelController",
    "com.intellij.ide.license.RemoteMessagesProxy",
    "com.intellij.ide.u.S.u.uG",
    "com.intellij.ide.u.S.u.uW",
    "com.intellij.ide.u.S.u.ur",
    "com.intellij.ide.u.S.u.us",
    "com.intellij.ide.u.S.u.uw",
    "com.intellij.ide.license.CodeWithMeSession",
    "com.intellij.ide.license.RemoteActionToggle",
    "com.intellij.ide.consent2.ConsentPanel",
    "com.intellij.ide.consent2.ConsentDialogs",
  ])
  fun `links, then stops at its string table`(className: String) {
    val type = Class.forName(className, false, javaClass.classLoader)
    type.declaredFields.forEach { it.type }
    type.declaredMethods.forEach { it.parameterTypes; it.returnType }
    type.declaredConstructors.forEach { it.parameterTypes }
    // A subclass of a class listed before it (the event bus) stops at its base's table, already failed in this run
    // (through an unlisted base in between, the failure names the event bus).
    val failure = assertThrows<LinkageError> { Class.forName(className, true, javaClass.classLoader) }
    assertTrue(generateSequence<Throwable>(failure) { it.cause }.any {
      it is StringIndexOutOfBoundsException || it.message.orEmpty().contains("StringIndexOutOfBoundsException") ||
        it.message.orEmpty().contains("initialize class com.intellij.ide.remote.EventBus")
    })
  }
}
