package com.intellij.ide.u.V;

import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.u.z.w;
import com.intellij.openapi.project.Project;
import com.intellij.platform.split.connection.M.BackendPlugin;
import com.intellij.ui.LicensingFacade;
import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The licensing handler of a client session for the backend's own product. */
public final class M4 extends MZ {
  private final CacheKey descriptor;
  private final List<BackendPlugin> backendPlugins;
  private final String productCode;
  private final String build;
  private final String licensedCode;
  private final List<w> plugins;
  private final String licenseServerUrl;
  private final CompletableFuture<Project> project;
  private final Function2<Project, Boolean, Unit> onLicenseChecked;
  private final Function2<Project, LicensingFacade, Unit> onFacadeChanged;
  private final File configDir;
  private final long key;

  public M4(CacheKey descriptor, List<BackendPlugin> backendPlugins, String productCode, String build, String licensedCode,
            List<w> plugins, String licenseServerUrl, CompletableFuture<Project> project,
            Function2<Project, Boolean, Unit> onLicenseChecked, Function2<Project, LicensingFacade, Unit> onFacadeChanged,
            File configDir, long key) {
    this.descriptor = descriptor;
    this.backendPlugins = backendPlugins;
    this.productCode = productCode;
    this.build = build;
    this.licensedCode = licensedCode;
    this.plugins = plugins;
    this.licenseServerUrl = licenseServerUrl;
    this.project = project;
    this.onLicenseChecked = onLicenseChecked;
    this.onFacadeChanged = onFacadeChanged;
    this.configDir = configDir;
    this.key = key;
  }
}
