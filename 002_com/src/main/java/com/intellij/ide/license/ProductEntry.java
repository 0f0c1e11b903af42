package com.intellij.ide.license;

import com.intellij.ide.license.product.ProductRequest;
import com.intellij.ide.update.ProductDescriptor;

/** One product of a licensed session with the licence request made for it. */
final class ProductEntry {
  private final CodeWithMeSession session;
  private final long key;
  private final ProductDescriptor product;
  private final ProductRequest request;

  ProductEntry(CodeWithMeSession session, long key, ProductDescriptor product, ProductRequest request) {
    this.session = session;
    this.key = key;
    this.product = product;
    this.request = request;
  }
}
