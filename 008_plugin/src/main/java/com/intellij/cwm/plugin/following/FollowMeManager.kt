/*
 * Keeps a project's registry of session users, with their color buckets and properties, and a
 * table of who follows whom. registerUser adds a user to the users map, which flows into
 * connectableUsers, and binds the user's RdUserProperties to that entry's connected flag. When the
 * registration lifetime ends, all of it is removed, along with follow links pointing at the user.
 * registerFollower and unregisterFollower edit the follow table, resolving one level of
 * indirection, and the query methods read it. Subclasses supply the thread check and the hook
 * called on retargeting, and message texts are decoded on demand and cached in the companion.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * The lifetime passed here bounds only the users-to-connectableUsers flow set up in init; each
 * user registration brings its own lifetime.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {

  val users: IViewableMap<ClientId, RdUserModel>
    get() = myUsers

  /**
   * Written only by the flow set up in init, never directly.
   */
  val connectableUsers: IViewableMap<ClientId, ConnectableUser>
    get() = myConnectableUsers

  /**
   * Builds a fresh snapshot on each access, keeping only entries whose connected property
   * currently holds true; later changes do not reach the returned map.
   */
  val connectedUsers: Map<ClientId, ConnectableUser>
    get() = myConnectableUsers.toMap().filter { it.value.connected.value }

  val userProperties: IViewableMap<RdUserId, RdUserProperties>
    get() = myUserProperties

  /**
   * The map $WHO -> $WHOM
   * means that the $WHO is following the $WHOM.
   * Transitive following is resolved: if B follows C and then A follows B, A is mapped to C.
   */
  val followers: IViewableMap<ClientId, ClientId>
    get() = myFollowers


  private val myUsers: ViewableMap<ClientId, RdUserModel> = ViewableMap()
  private val myUserProperties: ViewableMap<RdUserId, RdUserProperties> = ViewableMap()
  /**
   * Holds targets resolved one hop at registration, so users following someone are not rewritten
   * when that someone later starts following another user.
   */
  private val myFollowers = ViewableMap<ClientId, ClientId>()
  private val myConnectableUsers: ViewableMap<ClientId, ConnectableUser> = ViewableMap()

  val telephonyUsersCounter: OptProperty<Int> = OptProperty(0)
  /**
   * Each registration adds its bucket here and its termination removes one occurrence of it, so
   * the list reflects buckets held by registered users.
   */
  private val occupiedColorBuckets = mutableListOf<Int>()

  private var nextId = 0

  init {
    // Wraps each user put into myUsers as a ConnectableUser whose connected flag starts at true,
    // for as long as the constructor lifetime lives.
    myUsers.flowInto(lifetime, myConnectableUsers) { user ->
      ConnectableUser(user, Property(true))
    }
  }

  /**
   * Called first by registerUser, its termination handler, getUser, both getUserProperties
   * overloads, registerFollower and unregisterFollower; the isFollowing and getFollowers queries
   * do not call it.
   */
  protected abstract fun assertIsDispatchThread()

  /**
   * Invoked only when registerFollower replaces the requested target with that target's own
   * target; receives the final target, the follower, and the model of the user originally asked
   * for.
   */
  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  protected fun initializeHostUser(lifetime: Lifetime) {
    // Registers the local client under the configured host name, tied to the given lifetime.
    registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
  }

  /**
   * The given lifetime owns the registration: its termination undoes every step below; the
   * assertion requires the ClientId not to be registered yet, and its message lambda runs only on
   * failure.
   */
  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    val seed = 126169994288982L
    assertIsDispatchThread()

    assert(!users.containsKey(clientId)) { decodeString(-1035002919, 1034995608, seed.toInt()) + clientId }

    // The occupied buckets are passed in so the calculation can take existing users into account;
    // the chosen bucket is then recorded as occupied.
    val colorBucketId = CodeWithMeColors.calculateColorBucketForUser(
      userName = userName,
      occupiedColorBuckets = occupiedColorBuckets,
    )
    occupiedColorBuckets += colorBucketId

    val userId = RdUserId(clientId.value)
    // The view watches every connectable user for this registration's lifetime but acts only on
    // the entry whose ClientId value matches; that entry appears once the user is put into myUsers
    // below.
    myUserProperties[userId] = RdUserProperties().apply {
      connectableUsers.view(lifetime) { connectableUserLifetime, event ->
        if (event.key.value != userId.clientIdValue) return@view
        // The per-entry lifetime ends when that entry is removed, which stops copying connected
        // into these properties.
        event.value.connected.flowInto(connectableUserLifetime, connected)
      }
    }

    val newUser = RdUserModel(userId, userName, colorBucketId)
    myUsers[clientId] = newUser
    LOG.debug {
      decodeString(-1035002920, -1034984114, seed.toInt()) + userName +
      decodeString(-1035002917, -1034982884, seed.toInt()) + clientId.value
    }

    // Runs when the registration lifetime ends; the assertion expects the user to still be
    // present.
    lifetime.onTermination {
      val terminationSeed = 24471739717787L
      assertIsDispatchThread()
      assert(users.containsKey(clientId)) {
        decodeString(983931917, -983928504, terminationSeed.toInt()) + clientId.value
      }
      LOG.debug {
        decodeString(983931918, 983947521, terminationSeed.toInt()) + userName +
        decodeString(983931919, -983955159, terminationSeed.toInt()) + clientId.value
      }
      // remove on a list of Int removes the first element equal to the bucket, not an element at
      // that index.
      occupiedColorBuckets.remove(colorBucketId)

      myUsers.remove(clientId)
      myUserProperties.remove(userId)
      myFollowers.remove(clientId)

      // remove all users who follow the passed
      for ((who, whom) in followers.toList()) {
        // The loop walks a snapshot copy, so entries can be removed from myFollowers while
        // iterating; followers of the departing user are unlinked rather than left pointing at it.
        if (whom == clientId) {
          myFollowers.remove(who)
        }
      }
    }
  }

  fun getUser(clientId: ClientId): RdUserModel {
    val seed = 110511020889599L
    assertIsDispatchThread()
    // Throws IllegalStateException for an unregistered id, so callers such as registerFollower
    // fail before touching the follow table.
    return users[clientId] ?: error(decodeString(-1512369796, -1512341878, seed.toInt()) + clientId)
  }

  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    return userProperties[rdUserId]
  }

  /**
   * Converts the ClientId to RdUserId by its value and throws when no properties exist, unlike the
   * nullable overload above.
   */
  @Deprecated(message = "Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    val seed = 68378219165341L
    assertIsDispatchThread()
    return userProperties[RdUserId(clientId.value)]
           ?: error(decodeString(1955164700, -1955144370, seed.toInt()) + clientId)
  }

  /**
   * With B following C, registerFollower(A, B) reads followers[B] = C, writes A -> B, overwrites
   * it with A -> C, and calls onFollowingRetargeted(C, A, model of B).
   */
  fun registerFollower(who: ClientId, whom: ClientId) {
    val seed = 111801069482768L
    assertIsDispatchThread()
    assert(who != whom) { decodeString(1224210326, 1224186714, seed.toInt()) + who }

    val whoUser = getUser(clientId = who)
    val whomUser = getUser(clientId = whom)
    LOG.info(
      decodeString(1224210325, -1224181792, seed.toInt()) + whoUser.name +
      decodeString(1224210324, 1224192397, seed.toInt()) + who +
      decodeString(1224210315, -1224203329, seed.toInt()) + whomUser.name +
      decodeString(1224210314, 1224192157, seed.toInt()) + whom
    )

    // Read before the write below, so the mutual case is seen: if B already follows A,
    // registerFollower(A, B) gets A back here.
    val transFollowId: ClientId? = followers[whom]
    // Observers of followers see the requested target first, and any retarget below replaces it
    // afterwards.
    myFollowers[who] = whom

    // whom follows nobody, so the direct link stays.
    if (transFollowId == null) return
    // Mutual following is kept as two direct links, A -> B and B -> A, so isFullSyncBetween
    // reports true for that pair.
    if (transFollowId == who) return

    // we can use `transFollowId` instead of `whom`
    myFollowers[who] = transFollowId
    onFollowingRetargeted(transFollowId, who, whomUser = whomUser)
  }

  /**
   * Removes only who's own link; users following who keep their entries, and an unregistered id
   * makes getUser throw.
   */
  fun unregisterFollower(who: ClientId) {
    val seed = 112379435871826L
    assertIsDispatchThread()
    val whoUser = getUser(clientId = who)
    LOG.info(
      decodeString(-1616565558, -1616567649, seed.toInt()) + whoUser.name +
      decodeString(-1616565555, 1616567764, seed.toInt()) + who +
      decodeString(-1616565556, -1616572700, seed.toInt())
    )
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId): Boolean {
    return isFollowing(who = ClientId.localId, whom = whom)
  }

  fun isClientFollowingHost(who: ClientId): Boolean {
    return isFollowing(who = who, whom = ClientId.localId)
  }

  /** Checks whether [who] is following [whom]. */
  fun isFollowing(who: ClientId, whom: ClientId): Boolean {
    // Compares against the stored, possibly retargeted target, so after A is moved from B to C,
    // isFollowing(A, B) is false.
    return followers[who] == whom
  }

  /**
   * True when either user maps directly to the other in the follow table.
   */
  fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean {
    if (isFollowing(user1, user2)) return true
    return isFollowing(user2, user1)
  }

  /**
   * Same check as isFullSyncBetween, with the local client as one side.
   */
  fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean {
    if (isFollowing(who = ClientId.localId, whom = client)) return true
    return isFollowing(who = client, whom = ClientId.localId)
  }

  /** Get followers who follow [whom] */
  fun getFollowers(whom: ClientId): List<ClientId> {
    // Scans every entry, so the cost grows with the number of follow links; only direct entries
    // match, and after retargeting these already point at the final target.
    return followers.entries
      .filter { (_, other) -> other == whom }
      .map { (who, _) -> who }
      .toList()
  }

  fun getFollowersWithoutHost(whom: ClientId): List<ClientId> {
    return getFollowers(whom).filter { it != ClientId.localId }.toList()
  }

  companion object {
    // Message texts are kept encoded and decoded on first use.
    private val encodedStrings: Array<String?> = unpackEncodedStrings()
    /**
     * Cache of decoded texts per slot; later calls for a filled slot return the cached string.
     */
    private val decodedStrings = arrayOfNulls<String>(33)

    private val LOG = logger<FollowMeManager>()

    /**
     * Returns the project-level service registered under this type.
     */
    fun getInstance(project: Project): FollowMeManager {
      return project.service<FollowMeManager>()
    }

    private fun unpackEncodedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(33)
      // The second blob's strings go into the slots after the first blob's, starting at the count
      // the first call returns.
      val count = unpackBlob("", 8, 81, strings, 0)
      unpackBlob("", 13, 6, strings, count)
      return strings
    }

    // Each chunk after the first is prefixed by a char holding its length.
    private fun unpackBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // count is the next free slot in target and is returned so a later call can continue after
      // it.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // Each char is XORed with key combined with a mask picked by its position within the
          // chunk, and positions restart at 0 for each chunk.
          chars[i] = (chars[i].code xor (key xor blobMask(i))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Stops once the chunk ends at or past the blob's end, returning the number of filled
        // slots.
        if (position >= blob.length) return count
        // Reads the next chunk's length char and skips past it.
        length = blob[position].code
        position++
      }
    }

    /**
     * The mask repeats with period 7 over the position in a chunk.
     */
    private fun blobMask(position: Int): Int = when (position % 7) {
      0 -> 1
      1 -> 39
      2 -> 114
      3 -> 38
      4 -> 110
      5 -> 4
      else -> 16
    }

    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // Only the low 16 bits pick the slot, so index values that agree there after the XORs share
      // a slot.
      val slot = (index xor seed xor 0xffffc48b.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The offset comes from a 256-entry table indexed by the low byte of the first encoded char.
      val offset = decodeOffset(chars[0].code and 0xff)
      val mixed = key xor seed
      // evenKey starts from the low byte of key xor seed and oddKey from the next byte; both
      // subtract offset and wrap into 0..255, so a byte of 10 with offset 60 gives 10 - 60 + 256 =
      // 206.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions are decoded by two separate chains: after each char, the chain's
      // key is rotated right by 3 within 8 bits and XORed with the char just decoded, so every
      // char depends on all earlier chars of its parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // For example, evenKey 1 becomes (0 or 32) and 0xff = 32 before the XOR with the decoded
          // char.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned so equal texts share one instance, then cached so later calls for this slot skip
      // decoding.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }

    /**
     * Callers pass a byte in 0..255; 0..254 are listed and 255 falls to the else branch.
     */
    private fun decodeOffset(value: Int): Int = when (value) {
      0 -> 60; 1 -> 238; 2 -> 57; 3 -> 127; 4 -> 47; 5 -> 182; 6 -> 33; 7 -> 1
      8 -> 101; 9 -> 212; 10 -> 245; 11 -> 223; 12 -> 237; 13 -> 187; 14 -> 233; 15 -> 174
      16 -> 19; 17 -> 151; 18 -> 145; 19 -> 205; 20 -> 12; 21 -> 84; 22 -> 139; 23 -> 110
      24 -> 83; 25 -> 186; 26 -> 214; 27 -> 175; 28 -> 10; 29 -> 7; 30 -> 132; 31 -> 21
      32 -> 34; 33 -> 20; 34 -> 15; 35 -> 71; 36 -> 210; 37 -> 235; 38 -> 239; 39 -> 9
      40 -> 126; 41 -> 39; 42 -> 231; 43 -> 117; 44 -> 75; 45 -> 115; 46 -> 240; 47 -> 246
      48 -> 66; 49 -> 64; 50 -> 11; 51 -> 248; 52 -> 172; 53 -> 183; 54 -> 104; 55 -> 241
      56 -> 100; 57 -> 0; 58 -> 163; 59 -> 147; 60 -> 77; 61 -> 45; 62 -> 82; 63 -> 103
      64 -> 184; 65 -> 58; 66 -> 152; 67 -> 149; 68 -> 252; 69 -> 236; 70 -> 200; 71 -> 157
      72 -> 80; 73 -> 160; 74 -> 225; 75 -> 144; 76 -> 217; 77 -> 227; 78 -> 55; 79 -> 250
      80 -> 81; 81 -> 251; 82 -> 107; 83 -> 196; 84 -> 215; 85 -> 78; 86 -> 6; 87 -> 135
      88 -> 221; 89 -> 222; 90 -> 16; 91 -> 30; 92 -> 148; 93 -> 206; 94 -> 229; 95 -> 48
      96 -> 192; 97 -> 49; 98 -> 95; 99 -> 62; 100 -> 143; 101 -> 228; 102 -> 93; 103 -> 3
      104 -> 109; 105 -> 97; 106 -> 85; 107 -> 244; 108 -> 73; 109 -> 61; 110 -> 112; 111 -> 179
      112 -> 41; 113 -> 86; 114 -> 76; 115 -> 213; 116 -> 105; 117 -> 161; 118 -> 165; 119 -> 208
      120 -> 167; 121 -> 44; 122 -> 154; 123 -> 24; 124 -> 130; 125 -> 178; 126 -> 133; 127 -> 90
      128 -> 164; 129 -> 219; 130 -> 98; 131 -> 150; 132 -> 50; 133 -> 131; 134 -> 140; 135 -> 242
      136 -> 128; 137 -> 249; 138 -> 181; 139 -> 247; 140 -> 99; 141 -> 158; 142 -> 191; 143 -> 17
      144 -> 255; 145 -> 5; 146 -> 63; 147 -> 185; 148 -> 199; 149 -> 226; 150 -> 72; 151 -> 37
      152 -> 190; 153 -> 218; 154 -> 87; 155 -> 51; 156 -> 56; 157 -> 177; 158 -> 254; 159 -> 26
      160 -> 96; 161 -> 4; 162 -> 159; 163 -> 29; 164 -> 201; 165 -> 52; 166 -> 204; 167 -> 113
      168 -> 35; 169 -> 22; 170 -> 176; 171 -> 195; 172 -> 119; 173 -> 46; 174 -> 69; 175 -> 168
      176 -> 106; 177 -> 118; 178 -> 102; 179 -> 166; 180 -> 88; 181 -> 114; 182 -> 188; 183 -> 141
      184 -> 54; 185 -> 74; 186 -> 27; 187 -> 243; 188 -> 13; 189 -> 137; 190 -> 202; 191 -> 42
      192 -> 53; 193 -> 70; 194 -> 108; 195 -> 138; 196 -> 123; 197 -> 216; 198 -> 189; 199 -> 79
      200 -> 32; 201 -> 129; 202 -> 134; 203 -> 43; 204 -> 230; 205 -> 169; 206 -> 31; 207 -> 59
      208 -> 8; 209 -> 232; 210 -> 92; 211 -> 211; 212 -> 155; 213 -> 28; 214 -> 146; 215 -> 173
      216 -> 224; 217 -> 153; 218 -> 94; 219 -> 68; 220 -> 121; 221 -> 36; 222 -> 120; 223 -> 91
      224 -> 193; 225 -> 122; 226 -> 220; 227 -> 170; 228 -> 18; 229 -> 194; 230 -> 89; 231 -> 2
      232 -> 180; 233 -> 14; 234 -> 142; 235 -> 171; 236 -> 198; 237 -> 162; 238 -> 197; 239 -> 23
      240 -> 40; 241 -> 111; 242 -> 116; 243 -> 65; 244 -> 125; 245 -> 203; 246 -> 234; 247 -> 253
      248 -> 67; 249 -> 209; 250 -> 38; 251 -> 156; 252 -> 25; 253 -> 207; 254 -> 136
      else -> 124
    }
  }
}
