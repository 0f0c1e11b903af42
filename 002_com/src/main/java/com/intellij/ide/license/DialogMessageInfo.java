package com.intellij.ide.license;

import java.util.Date;

/** The question a dialog asks a licence record about a product and the record's date. */
public final class DialogMessageInfo {
  private final String productCode;
  private final Date date;
  private final long key;

  public DialogMessageInfo(String productCode, char keyHigh, Date date, int keyMiddle, short keyLow) {
    this.productCode = productCode;
    this.date = date;
    this.key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
  }

  public String getProductCode() {
    return productCode;
  }

  public Date getDate() {
    return date;
  }
}
