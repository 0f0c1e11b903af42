package com.intellij.jba;

import com.intellij.ide.collab.ActionContext;
import com.intellij.ide.collab.dialog.ConsentState;
import com.intellij.ide.license.AssetStream;
import com.intellij.ide.license.Fetcher;
import com.intellij.ide.license.LicensedAssetRecord;
import com.intellij.ide.license.Query;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.beans.ProjectLink;
import com.jetbrains.codeWithMe.model.ArgumentPacker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountBridge {

  @Nullable
  public static JBAccountInfoService.JBAData fetchAccountData(@Nullable ConsentState consentState, long seed) {
    try {
      long key1 = seed ^ 0x168274e1b750L;
      long key2 = seed ^ 0x252ebeb2a0d6L;
      long key3 = seed ^ 0x7770e704764cL;
      if (consentState == null) {
        return null;
      }
      Object[] args = ArgumentPacker.noArgs();
      Method method = ArgumentPacker.resolveMethod(-633282117270786840L, seed);
      String accessToken;
      try {
        accessToken = (String) method.invoke(consentState, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (accessToken == null) {
        return null;
      }
      Object[] args1 = ArgumentPacker.packArgs(key1);
      Method method1 = ArgumentPacker.resolveMethod(-643053815294027519L, seed);
      String refreshToken;
      try {
        refreshToken = (String) method1.invoke(consentState, args1);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgumentPacker.packArgs(key2);
      Method method2 = ArgumentPacker.resolveMethod(-816399075561811734L, seed);
      String idToken;
      try {
        idToken = (String) method2.invoke(consentState, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgumentPacker.packArgs(key3);
      Method method3 = ArgumentPacker.resolveMethod(-647434106598792804L, seed);
      String codeVerifier;
      try {
        codeVerifier = (String) method3.invoke(consentState, args3);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JBAData(accessToken, refreshToken, idToken, codeVerifier);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(
    @NotNull long seed, @NotNull Query query
  ) {
    try {
      Object[] args = ArgumentPacker.noArgs();
      Method method = ArgumentPacker.resolveMethod(603973381785375997L, seed);
      List<LicensedAssetRecord> records;
      try {
        Object value = method.invoke(query, args);
        records = (List<LicensedAssetRecord>) value;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List<JBAccountInfoService.JbaLicense> licenses = ContainerUtil.map(records, record -> {
        try {
          long key = 24517257476504L;
          Object[] recordArgs = ArgumentPacker.packArgs(key ^ 0x8883a56fcb2L, record);
          Method licenseMethod = ArgumentPacker.resolveMethod(4193208262363651126L, key);
          try {
            return (JBAccountInfoService.JbaLicense) licenseMethod.invoke(null, recordArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      return new JBAccountInfoService.LicenseListResult.LicenseList(licenses);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense fetchLicense(@NotNull long seed, @NotNull LicensedAssetRecord record) {
    try {
      long key1 = seed ^ 0x13195013a886L;
      int key1High = (int) (key1 >>> 48);
      int key1Mid = (int) (key1 << 16 >>> 32);
      int key1Low = (int) (key1 << 48 >>> 48);
      long key2 = seed ^ 0x72c900bfbaa7L;
      long key3 = seed ^ 0x632d0b0e8c03L;
      int key3High = (int) (key3 >>> 48);
      int key3Mid = (int) (key3 << 16 >>> 32);
      int key3Low = (int) (key3 << 48 >>> 48);
      long key4 = seed ^ 0x2920917eb221L;
      long key5 = seed ^ 0xeddf9ef11bcL;
      int key5High = (int) (key5 >>> 48);
      int key5Mid = (int) (key5 << 16 >>> 32);
      int key5Low = (int) (key5 << 48 >>> 48);
      long key6 = seed ^ 0x2df98e2336beL;
      long key7 = seed ^ 0x3c96ab923df9L;
      Object[] args = ArgumentPacker.packArgs((char) key1High, key1Mid, (short) key1Low);
      Method method = ArgumentPacker.resolveMethod(-4071526810049350038L, seed);
      String productCode;
      try {
        productCode = (String) method.invoke(record, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgumentPacker.packArgs(key2);
      Method method2 = ArgumentPacker.resolveMethod(-4258791148647552445L, seed);
      String licenseId;
      try {
        licenseId = (String) method2.invoke(record, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgumentPacker.packArgs(record, (char) key3High, key3Mid, (short) key3Low);
      Method method3 = ArgumentPacker.resolveMethod(-4139914957991455523L, seed);
      JBAccountInfoService.LicenseKind kind;
      try {
        kind = (JBAccountInfoService.LicenseKind) method3.invoke(null, args3);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgumentPacker.packArgs(record, key4);
      Method method4 = ArgumentPacker.resolveMethod(-4139796192586035604L, seed);
      JBAccountInfoService.LicenseeType licenseeType;
      try {
        licenseeType = (JBAccountInfoService.LicenseeType) method4.invoke(null, args4);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ArgumentPacker.packArgs(record, (char) key5High, key5Mid, (short) key5Low);
      Method method5 = ArgumentPacker.resolveMethod(-4139771395110353461L, seed);
      JBAccountInfoService.LicensePack licensePack;
      try {
        licensePack = (JBAccountInfoService.LicensePack) method5.invoke(null, args5);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args6 = ArgumentPacker.packArgs(key6);
      Method method6 = ArgumentPacker.resolveMethod(-4272303381725332057L, seed);
      String productFamilyName;
      try {
        productFamilyName = (String) method6.invoke(record, args6);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args7 = ArgumentPacker.packArgs(key7);
      Method method7 = ArgumentPacker.resolveMethod(-4096346806029416196L, seed);
      Date date;
      try {
        date = (Date) method7.invoke(record, args7);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Instant paidUpTo = date != null ? date.toInstant() : null;
      return new JBAccountInfoService.JbaLicense(
        productCode,
        licenseId,
        kind,
        licenseeType,
        licensePack,
        productFamilyName,
        paidUpTo
      );
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicensePack resolveLicensePack(
    @NotNull LicensedAssetRecord record, char keyHigh, int keyMid, short keyLow
  ) {
    try {
      // Reassembles the key from its char, int and short parts.
      long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long key1 = seed ^ 0x2f835cf9e221L;
      long key2 = seed ^ 0xfd935616a3L;
      long key3 = seed ^ 0x1d3306651dc9L;
      Object[] args = ArgumentPacker.packArgs(key1);
      Method method = ArgumentPacker.resolveMethod(-2940543904973171447L, seed);
      boolean matches;
      try {
        matches = (Boolean) method.invoke(record, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
      }
      Object[] args2 = ArgumentPacker.packArgs(key2);
      Method method2 = ArgumentPacker.resolveMethod(-2940475878719319622L, seed);
      try {
        matches = (Boolean) method2.invoke(record, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return JBAccountInfoService.LicensePack.DOTULTIMATE;
      }
      Object[] args3 = ArgumentPacker.packArgs(key3);
      Method method3 = ArgumentPacker.resolveMethod(-2940361763365278037L, seed);
      try {
        matches = (Boolean) method3.invoke(record, args3);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return JBAccountInfoService.LicensePack.STUDENT;
      }
      return JBAccountInfoService.LicensePack.NONE;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseeType resolveLicenseeType(@NotNull LicensedAssetRecord record, long seed) {
    try {
      long key1 = seed ^ 0x4d59266c0ba3L;
      long key2 = seed ^ 0x368740500a52L;
      int key2High = (int) (key2 >>> 48);
      int key2Mid = (int) (key2 << 16 >>> 32);
      int key2Low = (int) (key2 << 48 >>> 48);
      long key3 = seed ^ 0x3cee9e8c61ccL;
      long key4 = seed ^ 0x51c335048517L;
      long key5 = seed ^ 0x167db3568aa3L;
      int key5High = (int) (key5 >>> 48);
      int key5Mid = (int) (key5 << 16 >>> 32);
      int key5Low = (int) (key5 << 48 >>> 48);
      Object[] args = ArgumentPacker.packArgs(key1);
      Method method = ArgumentPacker.resolveMethod(8407367229248189278L, seed);
      boolean matches;
      try {
        matches = (Boolean) method.invoke(record, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return JBAccountInfoService.LicenseeType.COMPANY;
      }
      Object[] args2 = ArgumentPacker.packArgs((char) key2High, key2Mid, (short) key2Low);
      Method method2 = ArgumentPacker.resolveMethod(8404567197821149029L, seed);
      try {
        matches = (Boolean) method2.invoke(record, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!matches) {
        Object[] args3 = ArgumentPacker.packArgs(key3);
        Method method3 = ArgumentPacker.resolveMethod(8404637762415347575L, seed);
        try {
          matches = (Boolean) method3.invoke(record, args3);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (matches) {
        return JBAccountInfoService.LicenseeType.INDIVIDUAL;
      }
      Object[] args4 = ArgumentPacker.packArgs(key4);
      Method method4 = ArgumentPacker.resolveMethod(8404768273020367172L, seed);
      try {
        matches = (Boolean) method4.invoke(record, args4);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return JBAccountInfoService.LicenseeType.STUDENT;
      }
      Object[] args5 = ArgumentPacker.packArgs((char) key5High, key5Mid, (short) key5Low);
      Method method5 = ArgumentPacker.resolveMethod(8404784070512071622L, seed);
      try {
        matches = (Boolean) method5.invoke(record, args5);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matches) {
        return JBAccountInfoService.LicenseeType.CLASSROOM;
      }
      return JBAccountInfoService.LicenseeType.UNKNOWN;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind resolveLicenseKind(
    @NotNull LicensedAssetRecord record, char keyHigh, int keyMid, short keyLow
  ) {
    try {
      long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long key1 = seed ^ 0x2db64b168fe2L;
      long key2 = seed ^ 0x420b69ae6b1bL;
      String descriptor;
      if (!(record instanceof AssetStream)) {
        descriptor = "";
      }
      else {
        AssetStream stream = (AssetStream) record;
        Object[] args = ArgumentPacker.packArgs(key1);
        Method method = ArgumentPacker.resolveMethod(5211547707324707277L, seed);
        Object value;
        try {
          value = method.invoke(stream, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] args2 = ArgumentPacker.packArgs(new Fetcher(), key2);
        Method method2 = ArgumentPacker.resolveMethod(5211725233276181292L, seed);
        Object result;
        try {
          result = method2.invoke(value, args2);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        descriptor = String.valueOf(result);
      }
      if (descriptor.startsWith(decryptString(1865650380 + (char) -4894, 1865650380 + 29924, (int) seed))) {
        return JBAccountInfoService.LicenseKind.TRIAL;
      }
      if (descriptor.startsWith(decryptString(1865650380 + (char) -4893, -1865650380 - 28984, (int) seed))) {
        return JBAccountInfoService.LicenseKind.FREE;
      }
      return JBAccountInfoService.LicenseKind.STANDARD;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration fetchServiceConfiguration(long seed) throws IOException {
    try {
      long key1 = seed ^ 0x7a0a33d0d142L;
      int key1High = (int) (key1 >>> 48);
      int key1Mid = (int) (key1 << 16 >>> 32);
      int key1Low = (int) (key1 << 48 >>> 48);
      long key2 = seed ^ 0x51f7046f0798L;
      long key3 = seed ^ 0x24f85ae1804cL;
      int key3High = (int) (key3 >>> 48);
      int key3Mid = (int) (key3 << 16 >>> 32);
      int key3Low = (int) (key3 << 48 >>> 48);
      long key4 = seed ^ 0x38f10ce848e5L;
      long key5 = seed ^ 0x13c707c2c5bL;
      int key5High = (int) (key5 >>> 48);
      int key5Mid = (int) (key5 << 16 >>> 32);
      int key5Low = (int) (key5 << 48 >>> 48);
      Object[] args = ArgumentPacker.packArgs((char) key1High, key1Mid, (short) key1Low);
      Method method = ArgumentPacker.resolveMethod(-6366282406212582668L, seed);
      String serviceUrl;
      try {
        serviceUrl = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgumentPacker.packArgs(key2);
      Method method2 = ArgumentPacker.resolveMethod(-6454869350950663007L, seed);
      String accountUrl;
      try {
        accountUrl = (String) method2.invoke(null, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgumentPacker.packArgs((char) key3High, key3Mid, (short) key3Low);
      Method method3 = ArgumentPacker.resolveMethod(-6369218618064657967L, seed);
      String clientId;
      try {
        clientId = (String) method3.invoke(null, args3);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgumentPacker.packArgs(key4);
      Method method4 = ArgumentPacker.resolveMethod(-6444507622694404935L, seed);
      Object providerSource;
      try {
        providerSource = method4.invoke(null, args4);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ArgumentPacker.packArgs((char) key5High, key5Mid, (short) key5Low);
      Method method5 = ArgumentPacker.resolveMethod(-6405824252664791276L, seed);
      List<ProjectLink> links;
      try {
        links = (List<ProjectLink>) method5.invoke(providerSource, args5);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      List<JBAccountInfoService.JbaOAuthProvider> providers = ContainerUtil.map(links, link -> toOAuthProvider(link));
      return new JBAccountInfoService.JbaServiceConfiguration(serviceUrl, accountUrl, clientId, providers);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.JbaOAuthProvider toOAuthProvider(@NotNull ProjectLink link) {
    try {
      long seed = 140315407758540L;
      long key1 = seed ^ 0x12807624679dL;
      long key2 = seed ^ 0x530e2c977aa6L;
      long key3 = seed ^ 0x27ec17f26639L;
      int key3High = (int) (key3 >>> 48);
      int key3Mid = (int) (key3 << 16 >>> 32);
      int key3Low = (int) (key3 << 48 >>> 48);
      long key4 = seed ^ 0x642d6176a153L;
      Object[] args = ArgumentPacker.packArgs(key1);
      Method method = ArgumentPacker.resolveMethod(4017738437561900198L, seed);
      String providerId;
      try {
        providerId = (String) method.invoke(link, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ArgumentPacker.packArgs(key2);
      Method method2 = ArgumentPacker.resolveMethod(3987228359800749235L, seed);
      String providerName;
      try {
        providerName = (String) method2.invoke(link, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ArgumentPacker.packArgs((char) key3High, key3Mid, (short) key3Low);
      Method method3 = ArgumentPacker.resolveMethod(3987324837550640908L, seed);
      String authorizationUrl;
      try {
        authorizationUrl = (String) method3.invoke(link, args3);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ArgumentPacker.packArgs(key4);
      Method method4 = ArgumentPacker.resolveMethod(3987109232809064239L, seed);
      String iconUrl;
      try {
        iconUrl = (String) method4.invoke(link, args4);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBAccountInfoService.JbaOAuthProvider(providerId, providerName, authorizationUrl, iconUrl);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  private static String fetchStringOrNull(char keyHigh, int keyMid, short keyLow) {
    try {
      long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long key = seed ^ 0x3301081b141aL;
      int innerHigh = (int) (key >>> 48);
      int innerMid = (int) (key << 16 >>> 32);
      int innerLow = (int) (key << 48 >>> 48);
      try {
        Object[] args = ArgumentPacker.packArgs((char) innerHigh, innerMid, (short) innerLow);
        Method method = ArgumentPacker.resolveMethod(2871109349601963382L, seed);
        try {
          return (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (IOException e) {
        return null;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void notifyAuthStateChanged(
    @Nullable char keyHigh, int keyMid, short keyLow, @Nullable JBAccountInfoService.JBAData data
  ) {
    try {
      long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Application application = ApplicationManager.getApplication();
      if (application == null) {
        return;
      }
      Object[] args = ArgumentPacker.noArgs();
      Method method = ArgumentPacker.resolveMethod(-7309711943193799403L, seed);
      MessageBus bus;
      try {
        bus = (MessageBus) method.invoke(application, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      bus.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC).authStateChanged(data);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static ActionContext requireActionContext(long seed) {
    try {
      long key1 = seed ^ 0x87768ee313aL;
      int key1High = (int) (key1 >>> 48);
      int key1Mid = (int) (key1 << 16 >>> 32);
      int key1Low = (int) (key1 << 48 >>> 48);
      long key2 = seed ^ 0x2da8aa90b54cL;
      Object[] args = ArgumentPacker.packArgs((char) key1High, key1Mid, (short) key1Low);
      Method method = ArgumentPacker.resolveMethod(-2268250912595029546L, seed);
      boolean available;
      try {
        available = (Boolean) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!available) {
        throw new IllegalStateException(
          decryptString(-930465930 - -(char) -24984, -930465930 - -(char) -22425, (int) seed));
      }
      Object[] args2 = ArgumentPacker.packArgs(key2);
      Method method2 = ArgumentPacker.resolveMethod(-2292877852909999411L, seed);
      ActionContext context;
      try {
        context = (ActionContext) method2.invoke(null, args2);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return context;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void validateIdentifier(@NotNull String name, long seed) {
    // Only letters, digits and underscores are accepted.
    for (char c : name.toCharArray()) {
      if (c != '_' && !Character.isLetterOrDigit(c)) {
        throw new IllegalArgumentException(
          decryptString(-1304277570 - 26164, -1304277570 + -(char) -22551, (int) seed) + name);
      }
    }
  }

  public static void setGuardState(int[] guardState) {
    JbaAccountBridge.guardState = guardState;
  }

  public static int[] getGuardState() {
    return JbaAccountBridge.guardState;
  }

  private static String decryptString(int selector, int keyBits, int seed) {
    int index = (selector ^ seed ^ 0x3487) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 110; break;
        case 1: shift = 122; break;
        case 2: shift = 26; break;
        case 3: shift = 233; break;
        case 4: shift = 99; break;
        case 5: shift = 71; break;
        case 6: shift = 236; break;
        case 7: shift = 137; break;
        case 8: shift = 45; break;
        case 9: shift = 23; break;
        case 10: shift = 203; break;
        case 11: shift = 80; break;
        case 12: shift = 235; break;
        case 13: shift = 91; break;
        case 14: shift = 149; break;
        case 15: shift = 146; break;
        case 16: shift = 56; break;
        case 17: shift = 232; break;
        case 18: shift = 51; break;
        case 19: shift = 165; break;
        case 20: shift = 116; break;
        case 21: shift = 240; break;
        case 22: shift = 188; break;
        case 23: shift = 153; break;
        case 24: shift = 206; break;
        case 25: shift = 215; break;
        case 26: shift = 62; break;
        case 27: shift = 109; break;
        case 28: shift = 134; break;
        case 29: shift = 133; break;
        case 30: shift = 180; break;
        case 31: shift = 192; break;
        case 32: shift = 245; break;
        case 33: shift = 29; break;
        case 34: shift = 198; break;
        case 35: shift = 128; break;
        case 36: shift = 224; break;
        case 37: shift = 58; break;
        case 38: shift = 170; break;
        case 39: shift = 20; break;
        case 40: shift = 103; break;
        case 41: shift = 200; break;
        case 42: shift = 24; break;
        case 43: shift = 225; break;
        case 44: shift = 36; break;
        case 45: shift = 234; break;
        case 46: shift = 196; break;
        case 47: shift = 87; break;
        case 48: shift = 202; break;
        case 49: shift = 82; break;
        case 50: shift = 119; break;
        case 51: shift = 130; break;
        case 52: shift = 204; break;
        case 53: shift = 46; break;
        case 54: shift = 141; break;
        case 55: shift = 30; break;
        case 56: shift = 106; break;
        case 57: shift = 118; break;
        case 58: shift = 207; break;
        case 59: shift = 218; break;
        case 60: shift = 19; break;
        case 61: shift = 143; break;
        case 62: shift = 191; break;
        case 63: shift = 3; break;
        case 64: shift = 84; break;
        case 65: shift = 15; break;
        case 66: shift = 208; break;
        case 67: shift = 21; break;
        case 68: shift = 144; break;
        case 69: shift = 0; break;
        case 70: shift = 250; break;
        case 71: shift = 252; break;
        case 72: shift = 214; break;
        case 73: shift = 61; break;
        case 74: shift = 132; break;
        case 75: shift = 185; break;
        case 76: shift = 69; break;
        case 77: shift = 154; break;
        case 78: shift = 95; break;
        case 79: shift = 59; break;
        case 80: shift = 75; break;
        case 81: shift = 74; break;
        case 82: shift = 175; break;
        case 83: shift = 70; break;
        case 84: shift = 44; break;
        case 85: shift = 161; break;
        case 86: shift = 77; break;
        case 87: shift = 244; break;
        case 88: shift = 114; break;
        case 89: shift = 126; break;
        case 90: shift = 43; break;
        case 91: shift = 98; break;
        case 92: shift = 176; break;
        case 93: shift = 53; break;
        case 94: shift = 107; break;
        case 95: shift = 151; break;
        case 96: shift = 142; break;
        case 97: shift = 241; break;
        case 98: shift = 209; break;
        case 99: shift = 255; break;
        case 100: shift = 41; break;
        case 101: shift = 123; break;
        case 102: shift = 254; break;
        case 103: shift = 33; break;
        case 104: shift = 14; break;
        case 105: shift = 35; break;
        case 106: shift = 201; break;
        case 107: shift = 136; break;
        case 108: shift = 160; break;
        case 109: shift = 168; break;
        case 110: shift = 164; break;
        case 111: shift = 55; break;
        case 112: shift = 223; break;
        case 113: shift = 210; break;
        case 114: shift = 6; break;
        case 115: shift = 173; break;
        case 116: shift = 90; break;
        case 117: shift = 96; break;
        case 118: shift = 47; break;
        case 119: shift = 222; break;
        case 120: shift = 93; break;
        case 121: shift = 113; break;
        case 122: shift = 190; break;
        case 123: shift = 54; break;
        case 124: shift = 37; break;
        case 125: shift = 163; break;
        case 126: shift = 60; break;
        case 127: shift = 247; break;
        case 128: shift = 178; break;
        case 129: shift = 183; break;
        case 130: shift = 105; break;
        case 131: shift = 158; break;
        case 132: shift = 148; break;
        case 133: shift = 182; break;
        case 134: shift = 38; break;
        case 135: shift = 121; break;
        case 136: shift = 226; break;
        case 137: shift = 139; break;
        case 138: shift = 72; break;
        case 139: shift = 157; break;
        case 140: shift = 140; break;
        case 141: shift = 100; break;
        case 142: shift = 211; break;
        case 143: shift = 40; break;
        case 144: shift = 39; break;
        case 145: shift = 187; break;
        case 146: shift = 127; break;
        case 147: shift = 228; break;
        case 148: shift = 181; break;
        case 149: shift = 66; break;
        case 150: shift = 230; break;
        case 151: shift = 92; break;
        case 152: shift = 27; break;
        case 153: shift = 79; break;
        case 154: shift = 145; break;
        case 155: shift = 63; break;
        case 156: shift = 57; break;
        case 157: shift = 22; break;
        case 158: shift = 253; break;
        case 159: shift = 125; break;
        case 160: shift = 129; break;
        case 161: shift = 177; break;
        case 162: shift = 135; break;
        case 163: shift = 248; break;
        case 164: shift = 89; break;
        case 165: shift = 229; break;
        case 166: shift = 12; break;
        case 167: shift = 2; break;
        case 168: shift = 64; break;
        case 169: shift = 4; break;
        case 170: shift = 81; break;
        case 171: shift = 193; break;
        case 172: shift = 32; break;
        case 173: shift = 28; break;
        case 174: shift = 147; break;
        case 175: shift = 8; break;
        case 176: shift = 68; break;
        case 177: shift = 42; break;
        case 178: shift = 216; break;
        case 179: shift = 221; break;
        case 180: shift = 76; break;
        case 181: shift = 17; break;
        case 182: shift = 172; break;
        case 183: shift = 108; break;
        case 184: shift = 197; break;
        case 185: shift = 159; break;
        case 186: shift = 11; break;
        case 187: shift = 174; break;
        case 188: shift = 131; break;
        case 189: shift = 220; break;
        case 190: shift = 238; break;
        case 191: shift = 155; break;
        case 192: shift = 189; break;
        case 193: shift = 156; break;
        case 194: shift = 167; break;
        case 195: shift = 88; break;
        case 196: shift = 179; break;
        case 197: shift = 249; break;
        case 198: shift = 120; break;
        case 199: shift = 184; break;
        case 200: shift = 97; break;
        case 201: shift = 162; break;
        case 202: shift = 83; break;
        case 203: shift = 219; break;
        case 204: shift = 7; break;
        case 205: shift = 227; break;
        case 206: shift = 217; break;
        case 207: shift = 237; break;
        case 208: shift = 25; break;
        case 209: shift = 16; break;
        case 210: shift = 246; break;
        case 211: shift = 251; break;
        case 212: shift = 86; break;
        case 213: shift = 171; break;
        case 214: shift = 152; break;
        case 215: shift = 94; break;
        case 216: shift = 199; break;
        case 217: shift = 242; break;
        case 218: shift = 48; break;
        case 219: shift = 115; break;
        case 220: shift = 102; break;
        case 221: shift = 166; break;
        case 222: shift = 67; break;
        case 223: shift = 52; break;
        case 224: shift = 194; break;
        case 225: shift = 9; break;
        case 226: shift = 112; break;
        case 227: shift = 231; break;
        case 228: shift = 65; break;
        case 229: shift = 186; break;
        case 230: shift = 169; break;
        case 231: shift = 78; break;
        case 232: shift = 18; break;
        case 233: shift = 212; break;
        case 234: shift = 50; break;
        case 235: shift = 49; break;
        case 236: shift = 31; break;
        case 237: shift = 85; break;
        case 238: shift = 124; break;
        case 239: shift = 73; break;
        case 240: shift = 138; break;
        case 241: shift = 13; break;
        case 242: shift = 34; break;
        case 243: shift = 213; break;
        case 244: shift = 5; break;
        case 245: shift = 205; break;
        case 246: shift = 117; break;
        case 247: shift = 104; break;
        case 248: shift = 111; break;
        case 249: shift = 243; break;
        case 250: shift = 1; break;
        case 251: shift = 10; break;
        case 252: shift = 195; break;
        case 253: shift = 150; break;
        case 254: shift = 239; break;
        default: shift = 101; break;
      }
      int mixed = keyBits ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys.
      for (int pos = 0; pos < chars.length; pos++) {
        char c = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[pos] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  private static int[] guardState;

  // Decodes the string table from two length-prefixed chunk sequences.
  static {
    String[] strings = new String[23];
    int idx = 0;
    String seq = "";
    int seqLen = "".length();
    char chunkLen = '\u0006';
    setGuardState(new int[4]);
    int chunkStart = -1;
    outer:
    while (true) {
      int key = 80;
      chunkStart++;
      String chunk = seq.substring(chunkStart, chunkStart + chunkLen);
      int mode = -1;
      while (true) {
        char[] charArr = chunk.toCharArray();
        int charIdx = 0;
        do {
          int charKey;
          switch (charIdx % 7) {
            case 0:
              charKey = 'n';
              break;
            case 1:
              charKey = 'S';
              break;
            case 2:
              charKey = 'n';
              break;
            case 3:
              charKey = '8';
              break;
            case 4:
              charKey = 'J';
              break;
            case 5:
              charKey = 'c';
              break;
            default:
              charKey = 9;
              break;
          }
          charArr[charIdx] = (char) (charArr[charIdx] ^ (key ^ charKey));
          charIdx++;
        }
        while (charIdx < charArr.length);

        String decodedStr = new String(charArr).intern();
        switch (mode) {
          case 0:
            strings[idx++] = decodedStr;
            if ((chunkStart += chunkLen) < seqLen) {
              chunkLen = seq.charAt(chunkStart);
              break;
            }
            encodedStrings = strings;
            decodedStrings = new String[23];
            break outer;
          default:
            strings[idx++] = decodedStr;
            if ((chunkStart += chunkLen) < seqLen) {
              chunkLen = seq.charAt(chunkStart);
              continue outer;
            }
            seq = "";
            seqLen = "".length();
            chunkLen = '\u001e';
            chunkStart = -1;
            break;
        }
        key = 63;
        chunkStart++;
        chunk = seq.substring(chunkStart, chunkStart + chunkLen);
        mode = 0;
      }
    }
  }
}
