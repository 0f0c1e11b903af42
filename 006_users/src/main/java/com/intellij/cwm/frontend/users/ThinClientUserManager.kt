/*
 * Keeps a thin client's view of session users and following state in step with a shared reactive
 * UserModel. bindWithModel must run first: it stores the model and subscribes to its maps, signals
 * and properties for the service lifetime, turning remote changes into registered users, a
 * followers list, the current lead and notifications. The overridden actions write back into the
 * same model, and a cookie marks the requests this client fires itself so its own handlers skip
 * them. Log and error texts come from a companion string table that is decoded once at class load
 * and decrypted lazily per entry.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.getApplication
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

class ThinClientUserManager(project: Project) : UserManager(project) {
  /**
   * Assigned only in bindWithModel; any override that reads it before that call throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var model: UserModel

  override val cwmActionsAllowed: Boolean
    get() = !FrontendProcessInfo.isController

  internal fun bindWithModel(userModel: UserModel) {
    model = userModel

    // For each connectable user, its connected flag follows the model's per-user property for as
    // long as that entry lives. Users with no userProperties entry are skipped and keep their own
    // value.
    connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
      model.userProperties[connectableUser.user.userId]?.let {
        it.connected.flowInto(connectableUserLt, connectableUser.connected)
      }
    }
    // Names are sanitized before registration, and the registration is tied to the entry's
    // lifetime, so removing the user from the model ends it.
    model.users.view(serviceLifetime) { lt, _, user ->
      registerUser(lt, sanitizeUser(user))
    }

    // A follower id with no matching users entry throws, so users must be filled before followers
    // refer to them. addUnique ties the list entry to the follower's lifetime.
    model.followers.view(serviceLifetime) { lt, i, userId ->
      val user = model.users[userId]
                 ?: error(decryptString(-115603740 - -9973, 115603740 - 597, 121397135045838L.toInt()) + userId +
                          decryptString(-115603740 - -9954, -115603740 - -19698, 121397135045838L.toInt()))
      logger.debug {
        decryptString(-115603740 - -9955, -115603740 - -21858, 121397135045838L.toInt()) + user.userId.clientIdValue +
        decryptString(-115603740 - -9952, 115603740 + 70, 121397135045838L.toInt()) + user.name
      }

      followersList.addUnique(lt, user)
    }

    // A null id clears the lead. An id that is not in users also yields null, because the map
    // lookup returns null.
    model.follow.advise(serviceLifetime) { userId ->
      if (userId == null) {
        logger.debug { decryptString(-1535222910 - -16947, -1535222910 - -37979, 24234607806L.toInt()) }
        leadProperty.value = null
      }
      else {
        logger.debug { decryptString(-1535222910 - -16944, -1535222910 - -32184, 24234607806L.toInt()) + userId }
        leadProperty.value = model.users[userId]
      }
    }

    // Returns early for the requests this client fired itself inside
    // UserRequestFollowingCookie.using in requestFollowing, so a client is not asked to follow on
    // its own request.
    model.followingRequest.advise(serviceLifetime) { request ->
      if (UserRequestFollowingCookie.isLocalChange()) return@advise

      val user = model.users[request.userId]
                 ?: error(decryptString(599907390 + 5895, 599907390 + 8401, 35356770675275L.toInt()) + request.userId +
                          decryptString(599907390 + 5894, -599907390 - -20664, 35356770675275L.toInt()))
      logger.debug {
        decryptString(599907390 + 5901, 599907390 + 1935, 35356770675275L.toInt()) + user.userId.clientIdValue +
        decryptString(599907390 + 5900, -599907390 - -2298, 35356770675275L.toInt()) + user.name
      }

      // Following starts only through this callback, which runs once the user accepts the prompt,
      // or directly if the notification code does so for forced requests.
      UserNotifications.askForFollowOtherUser(project, user, request.force) {
        startFollowing(user)
      }
    }

    model.stopFollowingRequest.advise(serviceLifetime) { userId ->
      if (UserRequestFollowingCookie.isLocalChange()) return@advise
      // A stop request must name the local user, otherwise check throws IllegalStateException.
      check(me.value?.userId == userId) { decryptString(815386470 + 6389, -815386470 - -11187, 27239497970008L.toInt()) }

      // Stopping and notifying happen only while a lead is set, so a repeated stop request shows
      // no second notification.
      if (lead.value != null) {
        logger.debug { decryptString(815386470 + 6390, 815386470 - 1474, 27239497970008L.toInt()) }
        stopFollowing()
        GuestNotifications.showFollowingStoppedNotification(project)
      }
    }

    model.followingRetarget.advise(serviceLifetime) { retarget ->
      UserNotifications.showFollowingRetargetNotification(project, retarget.fromUser, retarget.toUser)
    }
    // Deferred to the application event queue, so the session counts as enabled only after all the
    // subscriptions above are in place.
    getApplication().invokeLater { sessionEnabledProperty.set(true) }
  }

  /**
   * Keeps the id and colour bucket and strips every character matched by
   * notAllowedNameCharactersRegex from the name, so an all-invalid name becomes empty.
   */
  private fun sanitizeUser(rdUserModel: RdUserModel) =
    RdUserModel(
      rdUserModel.userId,
      RdConstants.notAllowedNameCharactersRegex.replace(rdUserModel.name, ""),
      rdUserModel.colorBucket,
    )


  override fun jumpTo(user: RdUserModel) {
    logger.debug { decryptString(-606985170 - 21671, 606985170 + 15499, 31335474370202L.toInt()) + user.userId }
    model.jumpTo.fire(user.userId)
  }

  /**
   * The user is matched by value equality over the model entries. No match, or more than one,
   * gives null, which clears following instead of starting it.
   */
  override fun startFollowing(user: RdUserModel) {
    @Suppress("RedundantLambdaArrow")
    val userId = model.users.entries.singleOrNull { (_, model) -> model == user }?.let { it.key }
    model.follow.value = userId

    // Read after the follow write, so recentLead holds whatever lead the follow subscription has
    // set by then.
    recentLead = Property(lead.value)
  }

  override fun stopFollowing() {
    // Captured before follow is cleared, so recentLead keeps the lead that is being left.
    val value = Property(lead.value)
    model.follow.value = null

    recentLead = value
  }

  override fun requestFollowing(user: RdUserModel, force: Boolean) {
    // Firing inside the cookie marks the request as local, so this client's own followingRequest
    // handler ignores it.
    UserRequestFollowingCookie.using {
      model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
    }
  }

  override fun requestStopFollowing(user: RdUserModel) {
    UserRequestFollowingCookie.using {
      model.stopFollowingRequest.fire(user.userId)
    }
  }

  override fun getUserById(id: RdUserId): RdUserModel? = model.users[id]

  override fun getUserProperties(user: RdUserModel): RdUserProperties? {
    return model.userProperties[user.userId]
  }

  /**
   * A kick action, set off by a separator, is added only while an unattended-host remote control
   * session is active and only for non-host users.
   */
  override fun createUserActions(user: RdUserModel): List<AnAction> {
    val unattendedHostSession = ThinClientUnattendedHostControlHost.getInstance().session.value
    val remoteControlSession = unattendedHostSession?.model?.session?.value
    return if (remoteControlSession != null && !user.isHost) {
      super.createUserActions(user) + listOf(Separator(), createKickAction(remoteControlSession, user))
    }
    else {
      super.createUserActions(user)
    }
  }

  companion object {
    /**
     * Filled once at class initialisation; decryptedStrings has the same 31 slots and caches each
     * entry after its first use.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    private val decryptedStrings = arrayOfNulls<String>(31)
    private val logger = logger<ThinClientUserManager>()

    // Unpacks the two packed blobs into the table of still encrypted strings
    private fun decodeStringTable(): Array<String?> {
      val strings = arrayOfNulls<String>(31)
      val count = decodeBlob("", 7, 26, strings, 0)
      // The second blob's entries are written right after the first blob's, starting at the count
      // the first call returned.
      decodeBlob("", 8, 42, strings, count)
      return strings
    }

    // Each chunk is followed by a char holding the length of the next chunk
    private fun decodeBlob(blob: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
      var count = start
      var chunkLength = firstLength
      var offset = 0
      while (true) {
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor chunkMask(j % 7))).toChar()
        }
        into[count++] = String(chars).intern()
        offset += chunkLength
        if (offset >= blob.length) return count
        chunkLength = blob[offset].code
        offset++
      }
    }

    /**
     * Position 6 falls to the else branch, so j % 7 uses all seven masks.
     */
    private fun chunkMask(position: Int): Int = when (position) {
      0 -> 80; 1 -> 30; 2 -> 125; 3 -> 76; 4 -> 29; 5 -> 64
      else -> 118
    }

    // Decrypts a table entry on first use and caches the result
    private fun decryptString(id: Int, key: Int, salt: Int): String {
      // Only the low 16 bits of the mixed id are kept, and the result must land within the 31
      // table slots.
      val index = (id xor salt xor 0x5918) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first encrypted char picks a shift through keyOffset, and that shift
        // is subtracted from both starting keys.
        val shift = keyOffset(chars[0].code and 0xff)
        // Even positions start from the low byte of key XOR salt and odd positions from its second
        // byte. Each is wrapped back into 0..255, so a byte of 10 with a shift of 30 gives 236.
        val mixed = key xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Rolling key: the key is rotated right by 3 within 8 bits, then XORed with the char
            // just decrypted. For example, 0x81 rotates to 0x30. Each char therefore depends on
            // every earlier char of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }

    /**
     * Explicit cases cover 0..254; any other value, 255 included, maps to 94.
     */
    private fun keyOffset(value: Int): Int = when (value) {
      0 -> 16; 1 -> 159; 2 -> 106; 3 -> 122; 4 -> 132; 5 -> 63; 6 -> 181; 7 -> 146
      8 -> 82; 9 -> 93; 10 -> 167; 11 -> 195; 12 -> 37; 13 -> 127; 14 -> 23; 15 -> 29
      16 -> 124; 17 -> 92; 18 -> 53; 19 -> 170; 20 -> 84; 21 -> 59; 22 -> 213; 23 -> 76
      24 -> 81; 25 -> 65; 26 -> 169; 27 -> 66; 28 -> 85; 29 -> 163; 30 -> 171; 31 -> 14
      32 -> 108; 33 -> 207; 34 -> 90; 35 -> 47; 36 -> 31; 37 -> 196; 38 -> 107; 39 -> 240
      40 -> 142; 41 -> 205; 42 -> 141; 43 -> 158; 44 -> 153; 45 -> 110; 46 -> 89; 47 -> 239
      48 -> 176; 49 -> 215; 50 -> 72; 51 -> 116; 52 -> 209; 53 -> 150; 54 -> 216; 55 -> 55
      56 -> 164; 57 -> 211; 58 -> 173; 59 -> 162; 60 -> 180; 61 -> 231; 62 -> 64; 63 -> 189
      64 -> 254; 65 -> 8; 66 -> 136; 67 -> 245; 68 -> 154; 69 -> 149; 70 -> 144; 71 -> 49
      72 -> 30; 73 -> 202; 74 -> 223; 75 -> 111; 76 -> 229; 77 -> 200; 78 -> 208; 79 -> 60
      80 -> 40; 81 -> 160; 82 -> 79; 83 -> 143; 84 -> 151; 85 -> 152; 86 -> 134; 87 -> 9
      88 -> 133; 89 -> 126; 90 -> 19; 91 -> 247; 92 -> 174; 93 -> 34; 94 -> 219; 95 -> 252
      96 -> 51; 97 -> 113; 98 -> 52; 99 -> 198; 100 -> 67; 101 -> 218; 102 -> 129; 103 -> 119
      104 -> 175; 105 -> 139; 106 -> 166; 107 -> 250; 108 -> 179; 109 -> 24; 110 -> 165; 111 -> 38
      112 -> 156; 113 -> 123; 114 -> 125; 115 -> 186; 116 -> 12; 117 -> 214; 118 -> 39; 119 -> 105
      120 -> 104; 121 -> 221; 122 -> 222; 123 -> 61; 124 -> 235; 125 -> 236; 126 -> 97; 127 -> 58
      128 -> 83; 129 -> 103; 130 -> 220; 131 -> 172; 132 -> 102; 133 -> 5; 134 -> 199; 135 -> 4
      136 -> 234; 137 -> 230; 138 -> 0; 139 -> 193; 140 -> 246; 141 -> 17; 142 -> 109; 143 -> 251
      144 -> 27; 145 -> 138; 146 -> 203; 147 -> 238; 148 -> 178; 149 -> 128; 150 -> 7; 151 -> 75
      152 -> 28; 153 -> 118; 154 -> 225; 155 -> 96; 156 -> 210; 157 -> 255; 158 -> 69; 159 -> 168
      160 -> 233; 161 -> 182; 162 -> 183; 163 -> 190; 164 -> 32; 165 -> 21; 166 -> 100; 167 -> 242
      168 -> 244; 169 -> 148; 170 -> 121; 171 -> 86; 172 -> 73; 173 -> 25; 174 -> 115; 175 -> 20
      176 -> 187; 177 -> 140; 178 -> 56; 179 -> 33; 180 -> 88; 181 -> 50; 182 -> 98; 183 -> 99
      184 -> 42; 185 -> 3; 186 -> 43; 187 -> 131; 188 -> 57; 189 -> 11; 190 -> 237; 191 -> 10
      192 -> 13; 193 -> 224; 194 -> 204; 195 -> 228; 196 -> 74; 197 -> 114; 198 -> 78; 199 -> 95
      200 -> 101; 201 -> 44; 202 -> 197; 203 -> 249; 204 -> 212; 205 -> 145; 206 -> 120; 207 -> 192
      208 -> 241; 209 -> 36; 210 -> 188; 211 -> 46; 212 -> 227; 213 -> 70; 214 -> 147; 215 -> 45
      216 -> 194; 217 -> 22; 218 -> 1; 219 -> 41; 220 -> 185; 221 -> 117; 222 -> 217; 223 -> 130
      224 -> 248; 225 -> 48; 226 -> 191; 227 -> 91; 228 -> 157; 229 -> 6; 230 -> 243; 231 -> 232
      232 -> 226; 233 -> 35; 234 -> 15; 235 -> 54; 236 -> 161; 237 -> 18; 238 -> 177; 239 -> 62
      240 -> 71; 241 -> 135; 242 -> 201; 243 -> 87; 244 -> 112; 245 -> 184; 246 -> 26; 247 -> 77
      248 -> 68; 249 -> 137; 250 -> 253; 251 -> 155; 252 -> 2; 253 -> 80; 254 -> 206
      else -> 94
    }
  }
}
