// Stand-in for the host platform's machine id: a hash of this machine's name and user, salted by the purpose.
package com.intellij.internal.statistic.eventLog.fus;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {
  }

  public String getAnonymizedMachineId(String purpose) {
    try {
      String host = InetAddress.getLocalHost().getHostName();
      String raw = host + '/' + System.getProperty("user.name") + '/' + purpose;
      byte[] hash = MessageDigest.getInstance("SHA-256").digest(raw.getBytes(StandardCharsets.UTF_8));
      return HexFormat.of().formatHex(hash);
    }
    catch (Exception e) {
      return null;
    }
  }
}
