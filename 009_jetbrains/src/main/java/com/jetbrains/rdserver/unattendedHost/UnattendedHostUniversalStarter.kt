/*
 * Starts the unattended host by setting it up through UnattendedStarterUtil and then handing
 * control to another application starter. Both premain and start drop the first argument, strip
 * remote-dev arguments, and use the first remaining argument to look up the starter to delegate
 * to. If there is no such argument or no matching starter, IdeStarter is used instead. External
 * command lines are cleaned the same way before CommandLineProcessor handles them.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.port.DefaultPorts
import com.jetbrains.rdserver.port.Port
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
    private fun getCleanedArguments(args: List<String>): List<String> {
        // The first element of the result still names the delegate, and the delegate also receives
        // it.
        return UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()
    }

    private fun getDelegateStarter(args: List<String>): ApplicationStarter {
        // For example, ["x", "inspect", "p"] is cleaned to ["inspect", "p"] and looked up as
        // "inspect"; an empty list falls back to IdeStarter.
        return args.getOrNull(0)?.let { ApplicationStarter.findStarter(it) } ?: IdeStarter()
    }

    open val defaultPort: Port = DefaultPorts.UNATTENDED_HOST

    override val isHeadless: Boolean = false

    override fun premain(args: List<String>) {
        UnattendedStarterUtil.premain()

        val cleanedArguments = getCleanedArguments(args)
        getDelegateStarter(cleanedArguments).premain(cleanedArguments)
    }

    open suspend fun beforeDelegatingInStart(args: List<String>) {}

    override suspend fun start(args: List<String>) {
        // This call gets the arguments after the first one, with remote-dev arguments still in
        // place.
        UnattendedStarterUtil.start(defaultPort, args.drop(1))

        val cleanedArguments = getCleanedArguments(args)

        // Subclasses can run code here, after host setup and before the delegate is looked up.
        beforeDelegatingInStart(cleanedArguments)

        val delegate = getDelegateStarter(cleanedArguments)
        when (delegate) {
            is ModernApplicationStarter -> delegate.start(cleanedArguments)
            else -> {
                // 2: EDT with any modality, 3: outside of EDT, otherwise plain EDT
                withContext(
                    when (delegate.requiredModality) {
                        2 -> Dispatchers.EDT + ModalityState.any().asContextElement()
                        3 -> EmptyCoroutineContext
                        else -> Dispatchers.EDT
                    }
                ) {
                    delegate.main(cleanedArguments)
                }
            }
        }
    }

    override fun canProcessExternalCommandLine(): Boolean = true

    override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
        val cleanedArgs = getCleanedArguments(args)
        // Suspends until the future completes and then returns its CliResult.
        return CommandLineProcessor.processExternalCommandLine(cleanedArgs, currentDirectory).future.await()
    }
}
