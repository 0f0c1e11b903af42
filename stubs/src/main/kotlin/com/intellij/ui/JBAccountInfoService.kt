// Stand-in for the host platform's account-info types: the user's account data, login and licence-list results (data only; no account service here).
package com.intellij.ui

import com.intellij.util.messages.Topic
import java.time.Instant

interface JBAccountInfoService {
  data class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

  data class JbaServiceConfiguration(val serviceUrl: String?, val accountUrl: String?, val clientId: String?, val oauthProviders: List<JbaOAuthProvider>) {
    constructor(accountUrl: String?) : this(null, accountUrl, null, emptyList())
  }

  data class JbaOAuthProvider(val id: String, val name: String, val authUrl: String, val iconUrl: String?)

  enum class LicenseKind { STANDARD, TRIAL, FREE }

  enum class LicenseeType { INDIVIDUAL, COMPANY, STUDENT, CLASSROOM, UNKNOWN }

  enum class LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }

  data class JbaLicense(val productCode: String, val licenseId: String?, val kind: LicenseKind, val licenseeType: LicenseeType,
                        val licensePack: LicensePack, val productFamilyName: String?, val paidUpTo: Instant?)

  fun interface AuthStateListener {
    fun authStateChanged(newState: JBAData?)

    companion object {
      @JvmField
      val TOPIC: Topic<AuthStateListener> = Topic("JBA auth state", AuthStateListener::class.java)
    }
  }

  enum class LoginMode { AUTO, BROWSER, TOKEN }

  sealed class LoginResult {
    class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    class LoginFailed(val errorMessage: String) : LoginResult()
  }

  sealed class LicenseListResult {
    class LicenseList(val licenses: List<Any>) : LicenseListResult()
    class LoginRequired : LicenseListResult()
    class RequestFailed(val errorMessage: String) : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    class Success : AgreementAcceptanceResult()
    class Failure(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
