// Stand-in for the host platform's client sessions: the local or a remote user's view of the application and of each project, each a service container for the services declared for its kind of client.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.extensions.PluginDescriptors
import com.intellij.openapi.project.Project
import com.intellij.serviceContainer.ComponentManagerImpl
import java.util.concurrent.CopyOnWriteArrayList

interface ClientSession : ComponentManager {
  val clientId: ClientId
  val type: ClientType
  val isLocal: Boolean get() = type == ClientType.LOCAL
  val isController: Boolean get() = type == ClientType.LOCAL || type == ClientType.CONTROLLER
  val isGuest: Boolean get() = type == ClientType.GUEST
  val isOwner: Boolean get() = type == ClientType.LOCAL
  val isRemote: Boolean get() = !isLocal
  val name: String get() = clientId.value
}

interface ClientAppSession : ClientSession {
  val projectSessions: List<ClientProjectSession>
}

interface ClientProjectSession : ClientSession {
  val project: Project
  val appSession: ClientAppSession
}

/** What a session's user is: the host's own user, a controlling client, or a guest. */
enum class ClientType { LOCAL, CONTROLLER, GUEST }

/** A selection of sessions, as services and lookups name them (`client="…"` in the descriptor). */
enum class ClientKind {
  LOCAL, CONTROLLER, GUEST, OWNER, REMOTE, ALL;

  fun matches(session: ClientSession): Boolean = when (this) {
    LOCAL -> session.isLocal
    CONTROLLER -> session.type == ClientType.CONTROLLER
    GUEST -> session.isGuest
    OWNER -> session.isOwner
    REMOTE -> session.isRemote
    ALL -> true
  }

  companion object {
    /** The kind a descriptor's `client` attribute names. */
    fun of(attribute: String): ClientKind = valueOf(attribute.uppercase())
  }
}

/** A session's service container: it holds the services the descriptors declare for its kind of client. */
abstract class ClientSessionImpl(
  final override val clientId: ClientId,
  final override val type: ClientType,
  parent: ComponentManagerImpl,
  declarations: List<com.intellij.openapi.extensions.DescriptorElement>,
) : ComponentManagerImpl(parent), ClientSession {
  init {
    for (service in declarations) {
      val kind = service["client"]?.let(ClientKind::of) ?: continue
      if (kind.matches(this)) registerService(service["serviceInterface"] ?: service["serviceImplementation"]!!, service["serviceImplementation"]!!)
    }
  }

  override fun toString(): String = "${javaClass.simpleName}($clientId, $type)"
}

open class ClientAppSessionImpl(clientId: ClientId, type: ClientType, application: Application = ApplicationManager.getApplication()) :
  ClientSessionImpl(clientId, type, application as ComponentManagerImpl, PluginDescriptors.applicationServices), ClientAppSession {
  override val projectSessions: List<ClientProjectSession>
    get() = ClientSessionsManager.getInstance().projectSessions.filter { it.appSession === this }
}

open class ClientProjectSessionImpl(clientId: ClientId, type: ClientType, final override val project: Project, final override val appSession: ClientAppSession) :
  ClientSessionImpl(clientId, type, project as ComponentManagerImpl, PluginDescriptors.projectServices), ClientProjectSession

/** Keeps the sessions of the application: the local one, created on first need, and those the remote connections add. */
@Service
class ClientSessionsManager {
  private val appSessions = CopyOnWriteArrayList<ClientAppSession>()
  internal val projectSessions = CopyOnWriteArrayList<ClientProjectSession>()

  private val localSession: ClientAppSession by lazy {
    ClientAppSessionImpl(ClientId.localId, ClientType.LOCAL).also { appSessions.add(0, it) }
  }

  fun registerAppSession(session: ClientAppSession) {
    localSession
    appSessions += session
  }

  fun registerProjectSession(session: ClientProjectSession) {
    projectSessions += session
  }

  fun removeSession(session: ClientSession) {
    appSessions.remove(session)
    projectSessions.remove(session)
    projectSessions.removeIf { it.appSession === session }
  }

  fun appSessions(kind: ClientKind): List<ClientAppSession> {
    localSession
    return appSessions.filter { kind.matches(it) }
  }

  fun projectSession(project: Project, clientId: ClientId): ClientProjectSession? {
    projectSessions.firstOrNull { it.project === project && it.clientId == clientId }?.let { return it }
    if (clientId != ClientId.localId) return null
    return ClientProjectSessionImpl(clientId, ClientType.LOCAL, project, localSession).also { projectSessions += it }
  }

  companion object {
    @JvmStatic
    fun getInstance(): ClientSessionsManager = ApplicationManager.getApplication().service()

    @JvmStatic
    fun getAppSession(clientId: ClientId = ClientId.current): ClientAppSession? = getInstance().appSessions(ClientKind.ALL).firstOrNull { it.clientId == clientId }

    @JvmStatic
    fun getAppSessions(kind: ClientKind): List<ClientAppSession> = getInstance().appSessions(kind)

    @JvmStatic
    fun getProjectSession(project: Project, clientId: ClientId = ClientId.current): ClientProjectSession? = getInstance().projectSession(project, clientId)

    @JvmStatic
    fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> {
      getProjectSession(project, ClientId.localId)
      return getInstance().projectSessions.filter { it.project === project && kind.matches(it) }
    }
  }
}

object ClientSessionsUtil {
  /** The session of the client the current code works for; the local one when it is not a remote client's. */
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSession(ClientId.current) ?: ClientSessionsManager.getAppSession(ClientId.localId)!!

  /** The project session of the client the current code works for; the local one when it is not a remote client's. */
  @JvmStatic
  fun getCurrentSession(project: Project): ClientProjectSession =
    ClientSessionsManager.getProjectSession(project, ClientId.current) ?: ClientSessionsManager.getProjectSession(project, ClientId.localId)
    ?: throw IllegalStateException("No session of ${ClientId.current} in $project")

  @JvmStatic
  fun forEachSession(application: Application, kind: ClientKind, action: (ClientAppSession) -> Unit) {
    for (session in ClientSessionsManager.getAppSessions(kind)) action(session)
  }
}
