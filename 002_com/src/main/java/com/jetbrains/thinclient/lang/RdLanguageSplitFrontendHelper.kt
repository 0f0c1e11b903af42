/*
 * Builds one merged module report for a plugin split between a backend and a frontend. The backend
 * side arrives over RPC and the frontend side is collected locally. Modules are matched by name
 * and marked COMMON, BE or FE. Each extension's allowed flag is recomputed against that merged
 * type. Missing mandatory extensions are also merged. The private members decode a packed string
 * table once, when the object is initialized, and decrypt single entries on demand for the error
 * message.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ExtensionInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.WhereItRuns
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
    /**
     * Cycled by index % 7 in decodeStringTable. Object properties initialize top to bottom, so
     * this array must stay above encryptedStrings, whose initializer reads it.
     */
    private val stringTableKeys = intArrayOf(18, 73, 94, 92, 43, 90, 15)

    /**
     * Filled once at object initialization. Entries stay masked until decryptString reads them.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()

    /**
     * Cache parallel to encryptedStrings. A slot stays null until its entry is first decrypted.
     */
    private val decryptedStrings = arrayOfNulls<String>(3)

    /**
     * Indexed by the low byte of an entry's first char to get a shift that lowers both starting
     * keys in decryptString.
     */
    private val substitutionTable = intArrayOf(
        43, 113, 129, 16, 101, 237, 45, 85, 151, 130, 162, 10, 109, 225, 145, 245,
        146, 236, 222, 55, 9, 232, 242, 171, 6, 251, 131, 80, 174, 252, 226, 178,
        191, 158, 149, 66, 3, 143, 170, 140, 190, 74, 124, 218, 211, 120, 68, 110,
        133, 88, 137, 164, 248, 165, 132, 180, 22, 250, 44, 29, 0, 78, 31, 36,
        233, 144, 154, 114, 35, 160, 106, 184, 177, 98, 135, 214, 122, 69, 73, 142,
        163, 209, 119, 26, 95, 111, 123, 213, 169, 189, 136, 249, 127, 18, 172, 83,
        204, 51, 27, 64, 67, 238, 224, 201, 65, 89, 11, 14, 48, 7, 166, 195,
        42, 147, 20, 139, 112, 185, 176, 75, 59, 221, 32, 220, 108, 197, 38, 148,
        206, 104, 235, 60, 196, 223, 39, 240, 4, 53, 17, 168, 116, 203, 103, 188,
        150, 34, 239, 246, 243, 82, 167, 8, 247, 2, 207, 159, 25, 93, 58, 91,
        33, 90, 57, 193, 161, 255, 134, 71, 87, 210, 125, 56, 202, 96, 217, 152,
        212, 253, 5, 81, 128, 173, 198, 117, 208, 94, 24, 30, 141, 46, 183, 92,
        118, 47, 216, 79, 86, 241, 54, 40, 126, 138, 52, 228, 254, 77, 105, 12,
        28, 50, 229, 63, 244, 121, 192, 205, 97, 21, 62, 61, 70, 199, 99, 76,
        231, 157, 37, 194, 19, 175, 155, 179, 84, 219, 1, 41, 215, 182, 49, 100,
        230, 115, 72, 15, 227, 187, 13, 181, 200, 234, 102, 153, 23, 107, 186, 156
    )

    /**
     * Suspends because the backend data comes through an RPC call.
     */
    suspend fun collectAllModulesInfo(
      frontendPluginDescriptor: IdeaPluginDescriptor,
      backendPluginId: String,
    ): ModulesInfo {
        val rdLanguageSplitRpc = RdLanguageSplitRpc.getInstance()
        val beModulesInfo = rdLanguageSplitRpc.getModulesInfo(backendPluginId)

        val frontendHelper = RdLanguageSplitHelper(ModuleType.FE)
        val feModulesInfo = frontendHelper.collectModulesInfo(frontendPluginDescriptor)

        val modules = ArrayList<ModuleInfo>()
        // associateBy keeps the last entry when a side lists the same module name twice.
        val missingModulesBE: Map<String, ModuleInfo> = beModulesInfo.modules.associateBy { it.moduleName }
        val missingModulesFE: Map<String, ModuleInfo> = feModulesInfo.modules.associateBy { it.moduleName }

        // The set union yields each name once, with backend names first, then frontend-only names.
        for (id in missingModulesBE.keys + missingModulesFE.keys) {
            // For example, a name present on both sides becomes COMMON, and one present only in
            // the frontend map becomes FE.
            val moduleType = if (id in missingModulesBE && id in missingModulesFE) {
                ModuleType.COMMON
            } else if (id in missingModulesBE) {
                ModuleType.BE
            } else if (id in missingModulesFE) {
                ModuleType.FE
            } else {
                // Every id comes from one of the two key sets, so this branch is not taken. If
                // reached, it throws IllegalStateException with the id between two table strings.
                error(
                    decryptString(1396812990 - 12479, -1396812990 - -15956, 13501980383516L.toInt()) + id +
                        decryptString(1396812990 - 12480, 1396812990 - 43404, 13501980383516L.toInt())
                )
            }

            // For a COMMON module the backend entry, including its extension list, is used. The !!
            // holds because the id is in at least one map.
            val epInfo = missingModulesBE[id] ?: missingModulesFE[id]!!
            // The third ExtensionInfo argument is recomputed from the merged type. For example, an
            // extension in an FE-only module whose allowedTypes lack FE gets false.
            modules.add(
                ModuleInfo(
                    epInfo.moduleName,
                    moduleType,
                    epInfo.extensions.map { ep ->
                        ExtensionInfo(
                            ep.epName,
                            ep.whereItRuns,
                            moduleType in ep.whereItRuns.allowedTypes,
                            ep.severity,
                            ep.implementationList
                        )
                    }
                )
            )
        }

        val extensions = ArrayList<ExtensionInfo>()
        // Keyed by epName, so a duplicate name keeps the later entry.
        val missingExtensionsBE: Map<String, ExtensionInfo> = beModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
        val missingExtensionsFE: Map<String, ExtensionInfo> = feModulesInfo.missingMandatoryExtensions.associateBy { it.epName }

        for (epName in missingExtensionsBE.keys + missingExtensionsFE.keys) {
            // The backend copy is preferred when both sides report the same extension point.
            val epInfo = missingExtensionsBE[epName] ?: missingExtensionsFE[epName]!!
            // A common extension point counts as missing only when both sides miss it
            if (epInfo.whereItRuns == WhereItRuns.COMMON) {
                if (epName in missingExtensionsBE && epName in missingExtensionsFE) {
                    extensions.add(epInfo)
                }
            } else {
                // A non-common extension point is reported when either side misses it.
                extensions.add(epInfo)
            }
        }

        // Modules and extensions keep the union order, with backend names first.
        return ModulesInfo(modules, extensions)
    }

    // Splits the packed data into length-prefixed chunks and unmasks each one
    private fun decodeStringTable(): Array<String?> {
        val table = arrayOfNulls<String>(3)
        val data = ""
        var count = 0
        // The first chunk has a fixed length of 8. Every later length is read from the char that
        // follows the previous chunk.
        var chunkLength = 8
        // Starting at -1 lets the increment below put the first chunk at offset 0. Later, that
        // increment steps past the length char.
        var offset = -1
        while (true) {
            offset++
            val chars = data.substring(offset, offset + chunkLength).toCharArray()
            var index = 0
            do {
                // Each char is XORed with 84 XOR the key for its position. Applying the same XOR
                // again would restore it.
                chars[index] = (chars[index].code xor (84 xor stringTableKeys[index % 7])).toChar()
                index++
            } while (index < chars.size)
            table[count++] = String(chars).intern()
            offset += chunkLength
            if (offset >= data.length) {
                return table
            }
            // Reads the next chunk's length at offset, before the loop advances past it.
            chunkLength = data[offset].code
        }
    }

    // Decrypts an entry of the string table once and caches the result
    private fun decryptString(id: Int, seed: Int, key: Int): String {
        // Both arrays are indexed by this 16-bit value, so it has to fall within their three
        // slots.
        val index = (id xor key xor 0xffffe2e3.toInt()) and 0xffff
        if (decryptedStrings[index] == null) {
            val chars = encryptedStrings[index]!!.toCharArray()
            val shift = substitutionTable[chars[0].code and 0xff]
            val mixed = seed xor key
            // Wraps into 0..255. For example, a low byte of 10 with a shift of 30 gives -20 + 256
            // = 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate 8-bit keys. After each char is decoded, its key
            // is rotated right by 3 and XORed with the decoded char, so every char depends on the
            // earlier chars of the same parity.
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            // Later calls with the same index return this cached string without decrypting again.
            decryptedStrings[index] = String(chars).intern()
        }
        return decryptedStrings[index]!!
    }
}
