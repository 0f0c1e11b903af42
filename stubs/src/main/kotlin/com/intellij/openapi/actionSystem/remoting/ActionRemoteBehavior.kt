// Stand-in for the host platform's remote behaviour of actions: where an action is updated and run when a client uses it.
package com.intellij.openapi.actionSystem.remoting

enum class ActionRemoteBehavior { FrontendOnly, BackendOnly, FrontendOtherwiseBackend, FrontendThenBackend, Disabled }

interface ActionRemoteBehaviorSpecification {
  val behavior: ActionRemoteBehavior?
}

/** An action whose instances share one id across clients. */
interface ActionWithMergeId {
  val mergeId: String
}
