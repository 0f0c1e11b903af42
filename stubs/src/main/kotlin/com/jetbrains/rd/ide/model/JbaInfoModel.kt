// Stand-in for the generated protocol model through which the host asks the client about the user's account.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

data class RdJbaUser(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
data class RdJbaAuthData(val jbaUser: RdJbaUser?, val idToken: String?)
data class RdJbaServiceConfiguration(val accountUrl: String?)
enum class RdLoginMode { AUTO, BROWSER, TOKEN }
data class LoginParams(val mode: RdLoginMode, val authProviderId: String?)
data class GetLicensesParams(val productCode: String)
data class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)
data class RecordAgreementAcceptanceParams(val productCode: String, val documentName: String, val acceptedVersion: String)
data class RdLoginResult(val user: RdJbaUser?, val errorMessage: String?)
data class RdLicenseListResult(val licenses: List<String>?, val loginRequired: Boolean, val errorMessage: String?)
data class RdAgreementAcceptanceResult(val errorMessage: String?)

class JbaInfoModel {
  val jbaAuthData: Property<RdJbaAuthData?> = Property(null)
  val getServiceConfiguration: RdCall<Unit, RdJbaServiceConfiguration> = RdCall()
  val performLogin: RdCall<LoginParams, RdLoginResult> = RdCall()
  val getAvailableLicenses: RdCall<GetLicensesParams, RdLicenseListResult> = RdCall()
  val issueTrialLicense: RdCall<IssueTrialLicenseParams, RdLicenseListResult> = RdCall()
  val issueTrialLicenseDryRun: RdCall<GetLicensesParams, RdLicenseListResult> = RdCall()
  val recordAgreementAcceptance: RdCall<RecordAgreementAcceptanceParams, RdAgreementAcceptanceResult> = RdCall()
}

val IProtocol.jbaInfoModel: JbaInfoModel get() = getOrCreateExtension(JbaInfoModel::class) { JbaInfoModel() }
