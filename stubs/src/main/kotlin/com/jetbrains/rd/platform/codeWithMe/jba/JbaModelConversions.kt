// Stand-in for the maker's conversions between the account protocol model and the host's account-info types.
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.RdAgreementAcceptanceResult
import com.jetbrains.rd.ide.model.RdJbaServiceConfiguration
import com.jetbrains.rd.ide.model.RdJbaUser
import com.jetbrains.rd.ide.model.RdLicenseListResult
import com.jetbrains.rd.ide.model.RdLoginMode
import com.jetbrains.rd.ide.model.RdLoginResult

fun RdJbaUser.fromModel(): JBAccountInfoService.JBAData = JBAccountInfoService.JBAData(id, loginName, email, presentableName)

fun RdJbaServiceConfiguration.fromModel(): JBAccountInfoService.JbaServiceConfiguration = JBAccountInfoService.JbaServiceConfiguration(accountUrl)

fun JBAccountInfoService.LoginMode.toModel(): RdLoginMode = RdLoginMode.valueOf(name)

fun RdLoginResult.fromModel(): JBAccountInfoService.LoginResult =
  user?.let { JBAccountInfoService.LoginResult.LoginSuccessful(it.fromModel()) } ?: JBAccountInfoService.LoginResult.LoginFailed(errorMessage.orEmpty())

fun RdLicenseListResult.fromModel(): JBAccountInfoService.LicenseListResult = when {
  loginRequired -> JBAccountInfoService.LicenseListResult.LoginRequired()
  licenses != null -> JBAccountInfoService.LicenseListResult.LicenseList(licenses)
  else -> JBAccountInfoService.LicenseListResult.RequestFailed(errorMessage.orEmpty())
}

fun RdAgreementAcceptanceResult.fromModel(): JBAccountInfoService.AgreementAcceptanceResult =
  if (errorMessage == null) JBAccountInfoService.AgreementAcceptanceResult.Success() else JBAccountInfoService.AgreementAcceptanceResult.Failure(errorMessage)
