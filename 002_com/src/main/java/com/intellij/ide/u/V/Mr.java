package com.intellij.ide.u.V;

import com.intellij.ide.collab.CacheKey;
import com.intellij.ide.u.z.w;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The licensing handler of a client session whose backend carries the licensed plug-in. */
public final class Mr extends MZ {
  private final CacheKey descriptor;
  private final String productCode;
  private final long key;
  private final String build;
  private final List<w> plugins;
  private final String licenseServerUrl;
  private final CompletableFuture<Project> project;
  private final Function2<Project, Boolean, Unit> onLicenseChecked;
  private final Function2<Project, LicensingFacade, Unit> onFacadeChanged;
  private final File configDir;

  public Mr(CacheKey descriptor, String productCode, long key, String build, List<w> plugins, String licenseServerUrl,
            CompletableFuture<Project> project, Function2<Project, Boolean, Unit> onLicenseChecked,
            Function2<Project, LicensingFacade, Unit> onFacadeChanged, File configDir) {
    this.descriptor = descriptor;
    this.productCode = productCode;
    this.key = key;
    this.build = build;
    this.plugins = plugins;
    this.licenseServerUrl = licenseServerUrl;
    this.project = project;
    this.onLicenseChecked = onLicenseChecked;
    this.onFacadeChanged = onFacadeChanged;
    this.configDir = configDir;
  }
}
