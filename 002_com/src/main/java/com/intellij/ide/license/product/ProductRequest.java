package com.intellij.ide.license.product;

import com.intellij.ide.update.ProductDescriptor;
import java.io.File;

/** The licence request for one product: the product, the user, and the log file. */
public final class ProductRequest {
  private final ProductDescriptor product;
  private final String userName;
  private final long key;
  private final File logFile;

  public ProductRequest(ProductDescriptor product, String userName, long key, File logFile) {
    this.product = product;
    this.userName = userName;
    this.key = key;
    this.logFile = logFile;
  }
}
