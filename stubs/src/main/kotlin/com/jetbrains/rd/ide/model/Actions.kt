// Stand-in for the generated protocol model of actions sent to a client: presentations, registrations, group children.
package com.jetbrains.rd.ide.model

data class ActionPresentationModel(val text: String?, val description: String?, val enabled: Boolean, val visible: Boolean)
data class ActionIdAndPresentationModel(val id: String, val presentation: ActionPresentationModel)
data class ActionRegistrationModel(val id: String, val isGroup: Boolean)
data class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>)
