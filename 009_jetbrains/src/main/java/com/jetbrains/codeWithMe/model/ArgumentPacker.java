package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds per-class constant and string caches; decodeStringAt turns a pair of long keys into an
 * index into them and fills the string cache lazily.
 */
public class ArgumentPacker {
    /**
     * Indexed by the same token as decodedStrings; an entry is only transformed when it is a
     * String.
     */
    private static final Object[] constants;
    /**
     * Entries stay null until decodeStringAt first produces them, after which they are reused.
     */
    private static final String[] decodedStrings;
    private static final String[] keys;
    // Encoded strings, indexed by (key ^ 0x6B7C) & 0xFFFF
    private static final String[] encodedStrings;

    static {
        // decodeStringAt yields 18-bit tokens into constants, keys and decodedStrings;
        // decodeString yields 16-bit indexes into encodedStrings and decodedStrings.
        constants = new Object[1 << 18];
        keys = new String[1 << 18];
        decodedStrings = new String[1 << 18];
        encodedStrings = new String[1 << 16];
        initMembers();
        fillConstants();
    }

    // Decodes the obfuscated string selected by the two keys and caches it in decodedStrings.
    private static int decodeStringAt(long blockSeed, long inBlockIndex) {
        // Folds inBlockIndex into both the top 16 bits and the low bits, so the token, the table
        // selector and the masks all depend on it.
        long mixedSeed = blockSeed ^ ((inBlockIndex << 48) | inBlockIndex);
        // The top 18 bits form the token, always 0..262143, which must be a valid index into
        // constants and decodedStrings.
        int mixedToken = (int) (mixedSeed >>> 46);
        // A cached result is returned as-is, so each slot is transformed at most once.
        if (decodedStrings[mixedToken] != null) return mixedToken;
        Object encoded = constants[mixedToken];
        // Non-String constants are returned uncached, so this branch is reached again on every
        // call for that token.
        if (!(encoded instanceof String)) return mixedToken;
        int xor;
        // Bits 42..47 pick one of 64 offsets; default covers 63.
        switch ((int) (mixedSeed >>> 42 & 0x3f)) {
            case 0: xor = 34; break;
            case 1: xor = 8; break;
            case 2: xor = 28; break;
            case 3: xor = 25; break;
            case 4: xor = 16; break;
            case 5: xor = 44; break;
            case 6: xor = 5; break;
            case 7: xor = 21; break;
            case 8: xor = 57; break;
            case 9: xor = 55; break;
            case 10: xor = 39; break;
            case 11: xor = 24; break;
            case 12: xor = 46; break;
            case 13: xor = 48; break;
            case 14: xor = 45; break;
            case 15: xor = 7; break;
            case 16: xor = 13; break;
            case 17: xor = 41; break;
            case 18: xor = 35; break;
            case 19: xor = 1; break;
            case 20: xor = 0; break;
            case 21: xor = 40; break;
            case 22: xor = 36; break;
            case 23: xor = 17; break;
            case 24: xor = 51; break;
            case 25: xor = 60; break;
            case 26: xor = 9; break;
            case 27: xor = 23; break;
            case 28: xor = 50; break;
            case 29: xor = 11; break;
            case 30: xor = 63; break;
            case 31: xor = 30; break;
            case 32: xor = 56; break;
            case 33: xor = 54; break;
            case 34: xor = 47; break;
            case 35: xor = 43; break;
            case 36: xor = 61; break;
            case 37: xor = 59; break;
            case 38: xor = 10; break;
            case 39: xor = 12; break;
            case 40: xor = 31; break;
            case 41: xor = 27; break;
            case 42: xor = 22; break;
            case 43: xor = 49; break;
            case 44: xor = 2; break;
            case 45: xor = 38; break;
            case 46: xor = 33; break;
            case 47: xor = 6; break;
            case 48: xor = 37; break;
            case 49: xor = 4; break;
            case 50: xor = 18; break;
            case 51: xor = 14; break;
            case 52: xor = 62; break;
            case 53: xor = 58; break;
            case 54: xor = 29; break;
            case 55: xor = 20; break;
            case 56: xor = 15; break;
            case 57: xor = 19; break;
            case 58: xor = 26; break;
            case 59: xor = 32; break;
            case 60: xor = 42; break;
            case 61: xor = 52; break;
            case 62: xor = 3; break;
            default: xor = 53; break;
        }
        // Six 7-bit fields of mixedSeed (bits 35..41 down to 0..6) each have the offset
        // subtracted, giving per-position masks.
        int[] xorMasks = new int[] {
                (((int) (mixedSeed >>> 7 * 5) & 0x7f) - xor),
                (((int) (mixedSeed >>> 7 * 4) & 0x7f) - xor),
                (((int) (mixedSeed >>> 7 * 3) & 0x7f) - xor),
                (((int) (mixedSeed >>> 7 * 2) & 0x7f) - xor),
                (((int) (mixedSeed >>> 7) & 0x7f) - xor),
                (((int) (mixedSeed) & 0x7f) - xor),
        };
        for (int i = 0; i < xorMasks.length; i++) {
            // Wraps negatives back into 0..127, e.g. a field of 5 minus 34 gives -29, then 99.
            if (xorMasks[i] < 0) xorMasks[i] = 128 + xorMasks[i];
        }
        char[] chars = ((String) encoded).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Masks repeat every six characters.
            int xorC = xorMasks[i % xorMasks.length];
            // A zero mask stops the loop, leaving that character and all later ones unchanged.
            if (xorC == 0) break;
            //noinspection NumericCastThatLosesPrecision
            chars[i] ^= (char) xorC;
        }
        String decoded = new String(chars);
        decodedStrings[mixedToken] = decoded;
        // Callers read the result from decodedStrings at this returned index.
        return mixedToken;
    }

    // ---- Members formerly in ArgumentPacker.2.java ----
    /*
    * Fills one contiguous stretch of the shared static constants array, slots 2262 through 4516, with
    * one decodeString call per slot, which is 2255 straight-line assignments with no loop or branch.
    * Each statement stores the call's result into its slot, so the array is the only output and other
    * code reads the values back by index. Every call's first argument equals its target index XOR
    * 27516; for example, 2262 XOR 27516 gives 25514. The second argument follows no relation the code
    * shows. The slots are written in ascending order, which matters only if a call throws partway
    * through.
    */
    /**
    * Holds three static final arrays and a single private static method that writes into one of them.
    * The class declares no instance state, so everything it holds is shared across the whole JVM once
    * the class has been initialized.
    */
  // Fills constant pool entries 2262 to 4516 with decoded strings.
  private static void initMembers() {
    // The first call's first argument follows the pattern: 2262 = 0b100011010110, and XOR 27516 =
    // 0b110101101111100 gives 0b110001110101010 = 25514. The same relation can be checked at every
    // slot below, and because XOR with a fixed number is one-to-one, no two calls in this method
    // share a first argument. The second arguments do repeat. For instance, -7733 appears at both
    // slot 2854 and slot 2871, and 16166 at slots 2752, 3104 and 3386.
    constants[2262] = decodeString(25514, -23961);
    constants[2263] = decodeString(25515, -24012);
    // Slot 2264 starts a new group of four, and its first argument drops to 25508 right after
    // 25515. The constant 27516 has bits 2 to 6 set and bits 0 and 1 clear. So inside each aligned
    // group of four indices the first argument rises by one (25508, 25509, 25510, 25511), while
    // moving to the next group of four flips bit 2 and the result steps down by four.
    constants[2264] = decodeString(25508, -23648);
    constants[2265] = decodeString(25509, 20553);
    constants[2266] = decodeString(25510, 17673);
    constants[2267] = decodeString(25511, -30502);
    // Slot 2268 continues the stepping, 25508 − 4 = 25504. The low two bits of index and argument
    // move together: 2268 ends in binary 00 and 25504 ends in 00 as well. That is why each group
    // of four lines reads upward by one.
    constants[2268] = decodeString(25504, 16386);
    constants[2269] = decodeString(25505, -25618);
    constants[2270] = decodeString(25506, 30396);
    constants[2271] = decodeString(25507, 10741);
    constants[2272] = decodeString(25500, 31496);
    constants[2273] = decodeString(25501, 6103);
    constants[2274] = decodeString(25502, -9658);
    constants[2275] = decodeString(25503, -2469);
    constants[2276] = decodeString(25496, 4103);
    constants[2277] = decodeString(25497, 11696);
    constants[2278] = decodeString(25498, -29651);
    constants[2279] = decodeString(25499, -11931);
    constants[2280] = decodeString(25492, 21460);
    constants[2281] = decodeString(25493, 19490);
    constants[2282] = decodeString(25494, 8190);
    constants[2283] = decodeString(25495, 31356);
    constants[2284] = decodeString(25488, 23350);
    constants[2285] = decodeString(25489, 7861);
    constants[2286] = decodeString(25490, -15754);
    constants[2287] = decodeString(25491, -31485);
    constants[2288] = decodeString(25484, 181);
    constants[2289] = decodeString(25485, 3320);
    constants[2290] = decodeString(25486, 26647);
    constants[2291] = decodeString(25487, 3385);
    constants[2292] = decodeString(25480, 23443);
    constants[2293] = decodeString(25481, -13815);
    constants[2294] = decodeString(25482, -31427);
    constants[2295] = decodeString(25483, 2369);
    constants[2296] = decodeString(25476, -20792);
    constants[2297] = decodeString(25477, 25166);
    constants[2298] = decodeString(25478, 13507);
    constants[2299] = decodeString(25479, -7225);
    constants[2300] = decodeString(25472, 7586);
    constants[2301] = decodeString(25473, 24011);
    constants[2302] = decodeString(25474, -2089);
    constants[2303] = decodeString(25475, 18356);
    // Slot 2304 is the first multiple of 128 reached here, and the first argument jumps from 25475
    // down to 25212. Going from index 2303 to 2304 clears bits 0 to 7 and sets bit 8. XOR with
    // 27516, which has bit 8 set and bit 7 clear, therefore turns bit 8 of the result off, giving
    // 2304 XOR 27516 = 25212. Across the next 128 slots the argument covers exactly the values
    // 25088 to 25215, each once.
    constants[2304] = decodeString(25212, -3185);
    constants[2305] = decodeString(25213, 12055);
    constants[2306] = decodeString(25214, 20913);
    constants[2307] = decodeString(25215, -9322);
    constants[2308] = decodeString(25208, -22235);
    constants[2309] = decodeString(25209, 22532);
    constants[2310] = decodeString(25210, 13305);
    constants[2311] = decodeString(25211, -2621);
    constants[2312] = decodeString(25204, 21693);
    constants[2313] = decodeString(25205, 24380);
    constants[2314] = decodeString(25206, -19620);
    constants[2315] = decodeString(25207, 27681);
    constants[2316] = decodeString(25200, -12451);
    constants[2317] = decodeString(25201, 7709);
    constants[2318] = decodeString(25202, -3047);
    constants[2319] = decodeString(25203, -26518);
    constants[2320] = decodeString(25196, 15008);
    constants[2321] = decodeString(25197, 22151);
    constants[2322] = decodeString(25198, 15775);
    constants[2323] = decodeString(25199, 10172);
    constants[2324] = decodeString(25192, 10549);
    constants[2325] = decodeString(25193, 20783);
    constants[2326] = decodeString(25194, 16516);
    constants[2327] = decodeString(25195, 26679);
    constants[2328] = decodeString(25188, -12202);
    constants[2329] = decodeString(25189, 2719);
    constants[2330] = decodeString(25190, 12881);
    constants[2331] = decodeString(25191, -32227);
    constants[2332] = decodeString(25184, -16310);
    constants[2333] = decodeString(25185, -24081);
    constants[2334] = decodeString(25186, -2429);
    constants[2335] = decodeString(25187, 20026);
    constants[2336] = decodeString(25180, -23483);
    constants[2337] = decodeString(25181, 7012);
    constants[2338] = decodeString(25182, -4766);
    constants[2339] = decodeString(25183, 11537);
    constants[2340] = decodeString(25176, -10420);
    constants[2341] = decodeString(25177, 17914);
    constants[2342] = decodeString(25178, 6622);
    constants[2343] = decodeString(25179, 26630);
    constants[2344] = decodeString(25172, 17133);
    constants[2345] = decodeString(25173, 3208);
    constants[2346] = decodeString(25174, -24517);
    constants[2347] = decodeString(25175, 22433);
    constants[2348] = decodeString(25168, -209);
    constants[2349] = decodeString(25169, 26348);
    constants[2350] = decodeString(25170, 15755);
    constants[2351] = decodeString(25171, 11327);
    constants[2352] = decodeString(25164, 27187);
    constants[2353] = decodeString(25165, 32294);
    constants[2354] = decodeString(25166, 29867);
    constants[2355] = decodeString(25167, 25983);
    constants[2356] = decodeString(25160, 6135);
    constants[2357] = decodeString(25161, -14075);
    constants[2358] = decodeString(25162, -762);
    constants[2359] = decodeString(25163, -15842);
    constants[2360] = decodeString(25156, -17194);
    constants[2361] = decodeString(25157, -28077);
    constants[2362] = decodeString(25158, 27072);
    constants[2363] = decodeString(25159, -3722);
    constants[2364] = decodeString(25152, 14434);
    constants[2365] = decodeString(25153, -11590);
    constants[2366] = decodeString(25154, 18775);
    constants[2367] = decodeString(25155, -24756);
    // At slot 2368, halfway through the block that began at 2304, bit 6 of the index turns on.
    // Because bit 6 of 27516 is set, the argument drops from the 25150s band (25153 at slot 2365)
    // to 25148 in a single step. The usual group-of-four rhythm carries on from there.
    constants[2368] = decodeString(25148, 11543);
    constants[2369] = decodeString(25149, 11552);
    constants[2370] = decodeString(25150, 30694);
    constants[2371] = decodeString(25151, 4351);
    constants[2372] = decodeString(25144, -6946);
    constants[2373] = decodeString(25145, -21417);
    constants[2374] = decodeString(25146, 11047);
    constants[2375] = decodeString(25147, -8601);
    constants[2376] = decodeString(25140, 19001);
    constants[2377] = decodeString(25141, 1006);
    constants[2378] = decodeString(25142, -11715);
    constants[2379] = decodeString(25143, -13059);
    constants[2380] = decodeString(25136, -865);
    constants[2381] = decodeString(25137, 25296);
    constants[2382] = decodeString(25138, 15941);
    constants[2383] = decodeString(25139, -10246);
    constants[2384] = decodeString(25132, -30251);
    constants[2385] = decodeString(25133, 21678);
    constants[2386] = decodeString(25134, 14320);
    constants[2387] = decodeString(25135, 4343);
    constants[2388] = decodeString(25128, -7324);
    constants[2389] = decodeString(25129, 32171);
    constants[2390] = decodeString(25130, -21977);
    constants[2391] = decodeString(25131, -28581);
    constants[2392] = decodeString(25124, -31069);
    constants[2393] = decodeString(25125, 8116);
    constants[2394] = decodeString(25126, 23204);
    constants[2395] = decodeString(25127, -25499);
    constants[2396] = decodeString(25120, -15089);
    constants[2397] = decodeString(25121, -26943);
    constants[2398] = decodeString(25122, -14654);
    constants[2399] = decodeString(25123, 32587);
    constants[2400] = decodeString(25116, -3814);
    constants[2401] = decodeString(25117, 823);
    constants[2402] = decodeString(25118, -2710);
    constants[2403] = decodeString(25119, 3406);
    constants[2404] = decodeString(25112, 2912);
    constants[2405] = decodeString(25113, -31524);
    constants[2406] = decodeString(25114, 5391);
    constants[2407] = decodeString(25115, -10165);
    constants[2408] = decodeString(25108, -9897);
    constants[2409] = decodeString(25109, -28173);
    constants[2410] = decodeString(25110, 18679);
    constants[2411] = decodeString(25111, -7645);
    constants[2412] = decodeString(25104, 13348);
    constants[2413] = decodeString(25105, -11476);
    constants[2414] = decodeString(25106, 14129);
    constants[2415] = decodeString(25107, -10353);
    constants[2416] = decodeString(25100, 666);
    constants[2417] = decodeString(25101, -11615);
    constants[2418] = decodeString(25102, -5374);
    constants[2419] = decodeString(25103, 9093);
    constants[2420] = decodeString(25096, 23932);
    constants[2421] = decodeString(25097, 598);
    constants[2422] = decodeString(25098, -23418);
    constants[2423] = decodeString(25099, -7928);
    constants[2424] = decodeString(25092, 26967);
    constants[2425] = decodeString(25093, -28760);
    constants[2426] = decodeString(25094, -24728);
    constants[2427] = decodeString(25095, -28405);
    constants[2428] = decodeString(25088, 29496);
    constants[2429] = decodeString(25089, 22128);
    constants[2430] = decodeString(25090, -27248);
    constants[2431] = decodeString(25091, -2935);
    // Slot 2432 = 2304 + 128 sets bit 7, which 27516 leaves clear, so the result jumps up by 128
    // to 25212 + 128 = 25340. The preceding slot 2431 got 25091, the lowest value of the previous
    // block. This block of 128 slots therefore uses the arguments 25216 to 25343.
    constants[2432] = decodeString(25340, 29652);
    constants[2433] = decodeString(25341, 31455);
    constants[2434] = decodeString(25342, 24108);
    constants[2435] = decodeString(25343, -5228);
    constants[2436] = decodeString(25336, 13522);
    constants[2437] = decodeString(25337, 1468);
    constants[2438] = decodeString(25338, 3833);
    constants[2439] = decodeString(25339, -30239);
    constants[2440] = decodeString(25332, -14008);
    constants[2441] = decodeString(25333, 16467);
    constants[2442] = decodeString(25334, -3643);
    constants[2443] = decodeString(25335, -3339);
    constants[2444] = decodeString(25328, -8713);
    constants[2445] = decodeString(25329, 23122);
    constants[2446] = decodeString(25330, -1721);
    constants[2447] = decodeString(25331, 30928);
    constants[2448] = decodeString(25324, 10550);
    constants[2449] = decodeString(25325, -7874);
    constants[2450] = decodeString(25326, 27094);
    constants[2451] = decodeString(25327, -21902);
    constants[2452] = decodeString(25320, 22461);
    constants[2453] = decodeString(25321, -27476);
    constants[2454] = decodeString(25322, 6210);
    constants[2455] = decodeString(25323, -310);
    constants[2456] = decodeString(25316, -4683);
    constants[2457] = decodeString(25317, 30766);
    constants[2458] = decodeString(25318, 3322);
    constants[2459] = decodeString(25319, -16593);
    constants[2460] = decodeString(25312, 5077);
    constants[2461] = decodeString(25313, 20043);
    constants[2462] = decodeString(25314, -26244);
    constants[2463] = decodeString(25315, -5652);
    constants[2464] = decodeString(25308, 4859);
    constants[2465] = decodeString(25309, -3427);
    constants[2466] = decodeString(25310, -16256);
    constants[2467] = decodeString(25311, -12473);
    constants[2468] = decodeString(25304, 9345);
    constants[2469] = decodeString(25305, 15499);
    constants[2470] = decodeString(25306, 26988);
    constants[2471] = decodeString(25307, 2056);
    constants[2472] = decodeString(25300, -18453);
    constants[2473] = decodeString(25301, 2890);
    constants[2474] = decodeString(25302, -18950);
    constants[2475] = decodeString(25303, 31627);
    constants[2476] = decodeString(25296, -23644);
    constants[2477] = decodeString(25297, 23561);
    constants[2478] = decodeString(25298, -2992);
    constants[2479] = decodeString(25299, 11893);
    constants[2480] = decodeString(25292, -25130);
    constants[2481] = decodeString(25293, 18613);
    constants[2482] = decodeString(25294, 23);
    constants[2483] = decodeString(25295, -23195);
    constants[2484] = decodeString(25288, 6840);
    constants[2485] = decodeString(25289, -15555);
    constants[2486] = decodeString(25290, -17760);
    constants[2487] = decodeString(25291, 29451);
    constants[2488] = decodeString(25284, -29682);
    constants[2489] = decodeString(25285, -13176);
    constants[2490] = decodeString(25286, -14736);
    constants[2491] = decodeString(25287, -32098);
    constants[2492] = decodeString(25280, -8722);
    constants[2493] = decodeString(25281, -22234);
    constants[2494] = decodeString(25282, 21834);
    constants[2495] = decodeString(25283, -1247);
    constants[2496] = decodeString(25276, -7861);
    constants[2497] = decodeString(25277, 26148);
    constants[2498] = decodeString(25278, -8407);
    constants[2499] = decodeString(25279, -11678);
    constants[2500] = decodeString(25272, 16997);
    constants[2501] = decodeString(25273, 27144);
    constants[2502] = decodeString(25274, -6958);
    constants[2503] = decodeString(25275, 13544);
    constants[2504] = decodeString(25268, -15879);
    constants[2505] = decodeString(25269, 21892);
    constants[2506] = decodeString(25270, -30743);
    constants[2507] = decodeString(25271, 1897);
    constants[2508] = decodeString(25264, -19213);
    constants[2509] = decodeString(25265, 4159);
    constants[2510] = decodeString(25266, 10873);
    constants[2511] = decodeString(25267, 12464);
    constants[2512] = decodeString(25260, -1191);
    constants[2513] = decodeString(25261, -30660);
    constants[2514] = decodeString(25262, -13635);
    constants[2515] = decodeString(25263, -16980);
    constants[2516] = decodeString(25256, 1490);
    constants[2517] = decodeString(25257, 4638);
    constants[2518] = decodeString(25258, -25130);
    constants[2519] = decodeString(25259, 27033);
    constants[2520] = decodeString(25252, 21918);
    constants[2521] = decodeString(25253, 29280);
    constants[2522] = decodeString(25254, -21502);
    constants[2523] = decodeString(25255, 6769);
    constants[2524] = decodeString(25248, -20416);
    constants[2525] = decodeString(25249, 30782);
    constants[2526] = decodeString(25250, -2576);
    constants[2527] = decodeString(25251, 9412);
    constants[2528] = decodeString(25244, 22315);
    constants[2529] = decodeString(25245, 26382);
    constants[2530] = decodeString(25246, 10028);
    constants[2531] = decodeString(25247, 18889);
    constants[2532] = decodeString(25240, 32682);
    constants[2533] = decodeString(25241, 9115);
    constants[2534] = decodeString(25242, 25756);
    constants[2535] = decodeString(25243, -4894);
    constants[2536] = decodeString(25236, -25003);
    constants[2537] = decodeString(25237, 26014);
    constants[2538] = decodeString(25238, -14496);
    constants[2539] = decodeString(25239, 10191);
    constants[2540] = decodeString(25232, -8217);
    constants[2541] = decodeString(25233, 23439);
    constants[2542] = decodeString(25234, -32156);
    constants[2543] = decodeString(25235, -23470);
    constants[2544] = decodeString(25228, 22329);
    constants[2545] = decodeString(25229, 19157);
    constants[2546] = decodeString(25230, -8034);
    constants[2547] = decodeString(25231, 31756);
    constants[2548] = decodeString(25224, 27954);
    constants[2549] = decodeString(25225, 24096);
    constants[2550] = decodeString(25226, 8149);
    constants[2551] = decodeString(25227, -32351);
    constants[2552] = decodeString(25220, 6260);
    constants[2553] = decodeString(25221, -31876);
    constants[2554] = decodeString(25222, 2629);
    constants[2555] = decodeString(25223, -31552);
    constants[2556] = decodeString(25216, 13229);
    constants[2557] = decodeString(25217, 26916);
    constants[2558] = decodeString(25218, 22744);
    constants[2559] = decodeString(25219, -29783);
    // Slot 2560 = 2048 + 512 sets bit 9 and clears bits 7 and 8. Bit 9 of 27516 is set, so in the
    // result bit 9 turns off while bit 8 turns back on. That gives 2560 XOR 27516 = 24956, down
    // from 25219 at slot 2559. This block spans the first arguments 24832 to 24959.
    constants[2560] = decodeString(24956, -12483);
    constants[2561] = decodeString(24957, 3748);
    constants[2562] = decodeString(24958, -9798);
    constants[2563] = decodeString(24959, -1653);
    constants[2564] = decodeString(24952, 2039);
    constants[2565] = decodeString(24953, -18390);
    constants[2566] = decodeString(24954, 23324);
    constants[2567] = decodeString(24955, -17173);
    constants[2568] = decodeString(24948, -1105);
    constants[2569] = decodeString(24949, 2257);
    constants[2570] = decodeString(24950, 12706);
    constants[2571] = decodeString(24951, 2991);
    constants[2572] = decodeString(24944, 11048);
    constants[2573] = decodeString(24945, 23141);
    constants[2574] = decodeString(24946, -31102);
    constants[2575] = decodeString(24947, 1565);
    constants[2576] = decodeString(24940, -19311);
    constants[2577] = decodeString(24941, -7424);
    constants[2578] = decodeString(24942, -9428);
    constants[2579] = decodeString(24943, 25965);
    constants[2580] = decodeString(24936, 27064);
    constants[2581] = decodeString(24937, 12571);
    constants[2582] = decodeString(24938, 32219);
    constants[2583] = decodeString(24939, -26186);
    constants[2584] = decodeString(24932, -55);
    constants[2585] = decodeString(24933, 29310);
    constants[2586] = decodeString(24934, 14934);
    constants[2587] = decodeString(24935, -16445);
    constants[2588] = decodeString(24928, -19320);
    constants[2589] = decodeString(24929, 17483);
    constants[2590] = decodeString(24930, -24935);
    constants[2591] = decodeString(24931, 28980);
    constants[2592] = decodeString(24924, 28714);
    constants[2593] = decodeString(24925, -625);
    constants[2594] = decodeString(24926, -11318);
    constants[2595] = decodeString(24927, -4137);
    constants[2596] = decodeString(24920, -15469);
    constants[2597] = decodeString(24921, -19976);
    constants[2598] = decodeString(24922, 31389);
    constants[2599] = decodeString(24923, 10905);
    constants[2600] = decodeString(24916, 22672);
    constants[2601] = decodeString(24917, -10946);
    constants[2602] = decodeString(24918, 32275);
    constants[2603] = decodeString(24919, -11964);
    constants[2604] = decodeString(24912, -14888);
    constants[2605] = decodeString(24913, 7528);
    constants[2606] = decodeString(24914, -14031);
    constants[2607] = decodeString(24915, 30482);
    constants[2608] = decodeString(24908, 21210);
    constants[2609] = decodeString(24909, 21272);
    constants[2610] = decodeString(24910, 6933);
    constants[2611] = decodeString(24911, 19651);
    constants[2612] = decodeString(24904, -16377);
    constants[2613] = decodeString(24905, -27497);
    constants[2614] = decodeString(24906, -14514);
    constants[2615] = decodeString(24907, 17016);
    constants[2616] = decodeString(24900, 13927);
    constants[2617] = decodeString(24901, -21512);
    constants[2618] = decodeString(24902, 8176);
    constants[2619] = decodeString(24903, -4682);
    constants[2620] = decodeString(24896, -18062);
    constants[2621] = decodeString(24897, -20473);
    constants[2622] = decodeString(24898, 245);
    constants[2623] = decodeString(24899, 23038);
    constants[2624] = decodeString(24892, -8089);
    constants[2625] = decodeString(24893, 7788);
    constants[2626] = decodeString(24894, -1452);
    constants[2627] = decodeString(24895, 2966);
    constants[2628] = decodeString(24888, -863);
    constants[2629] = decodeString(24889, 30897);
    constants[2630] = decodeString(24890, 19315);
    constants[2631] = decodeString(24891, 15438);
    constants[2632] = decodeString(24884, -19112);
    constants[2633] = decodeString(24885, -3405);
    constants[2634] = decodeString(24886, -23675);
    constants[2635] = decodeString(24887, 31585);
    constants[2636] = decodeString(24880, 5762);
    constants[2637] = decodeString(24881, 17340);
    constants[2638] = decodeString(24882, 12461);
    constants[2639] = decodeString(24883, -3435);
    constants[2640] = decodeString(24876, -28853);
    constants[2641] = decodeString(24877, 32699);
    constants[2642] = decodeString(24878, 30779);
    constants[2643] = decodeString(24879, -18421);
    constants[2644] = decodeString(24872, -10102);
    constants[2645] = decodeString(24873, 24072);
    constants[2646] = decodeString(24874, -12652);
    constants[2647] = decodeString(24875, -31342);
    constants[2648] = decodeString(24868, 20164);
    constants[2649] = decodeString(24869, 3697);
    constants[2650] = decodeString(24870, -1864);
    constants[2651] = decodeString(24871, 19897);
    constants[2652] = decodeString(24864, 30526);
    constants[2653] = decodeString(24865, -11715);
    constants[2654] = decodeString(24866, -28725);
    constants[2655] = decodeString(24867, -3794);
    constants[2656] = decodeString(24860, -11341);
    constants[2657] = decodeString(24861, 29270);
    constants[2658] = decodeString(24862, -25994);
    constants[2659] = decodeString(24863, -11178);
    constants[2660] = decodeString(24856, -8118);
    constants[2661] = decodeString(24857, 25558);
    constants[2662] = decodeString(24858, -1241);
    constants[2663] = decodeString(24859, 1935);
    constants[2664] = decodeString(24852, 18462);
    constants[2665] = decodeString(24853, 25601);
    constants[2666] = decodeString(24854, -24812);
    constants[2667] = decodeString(24855, -16478);
    constants[2668] = decodeString(24848, -6371);
    constants[2669] = decodeString(24849, 1959);
    constants[2670] = decodeString(24850, 32590);
    constants[2671] = decodeString(24851, 16728);
    constants[2672] = decodeString(24844, 13487);
    constants[2673] = decodeString(24845, -22890);
    constants[2674] = decodeString(24846, 13042);
    constants[2675] = decodeString(24847, -27762);
    constants[2676] = decodeString(24840, -14169);
    constants[2677] = decodeString(24841, -3221);
    constants[2678] = decodeString(24842, -3124);
    constants[2679] = decodeString(24843, -27751);
    constants[2680] = decodeString(24836, 12219);
    constants[2681] = decodeString(24837, -16963);
    constants[2682] = decodeString(24838, 17603);
    constants[2683] = decodeString(24839, -15620);
    constants[2684] = decodeString(24832, 4638);
    constants[2685] = decodeString(24833, -1516);
    constants[2686] = decodeString(24834, -9774);
    constants[2687] = decodeString(24835, 5707);
    // Slot 2688 adds bit 7 to 2560, so the result is 24956 + 128 = 25084. The value before it,
    // 24835 at slot 2687, sits at the bottom of the previous block's range. Each jump in this
    // method comes from a change in index bits 7 to 12 and never from bits 0 to 6, which only
    // reorder values within a block.
    constants[2688] = decodeString(25084, 28363);
    constants[2689] = decodeString(25085, -20339);
    constants[2690] = decodeString(25086, 12176);
    constants[2691] = decodeString(25087, 3665);
    constants[2692] = decodeString(25080, 26607);
    constants[2693] = decodeString(25081, 6411);
    constants[2694] = decodeString(25082, -13340);
    constants[2695] = decodeString(25083, 13443);
    constants[2696] = decodeString(25076, -27242);
    constants[2697] = decodeString(25077, 26292);
    constants[2698] = decodeString(25078, -20138);
    constants[2699] = decodeString(25079, -10728);
    constants[2700] = decodeString(25072, -24945);
    constants[2701] = decodeString(25073, 23847);
    constants[2702] = decodeString(25074, -15309);
    constants[2703] = decodeString(25075, 6200);
    constants[2704] = decodeString(25068, -6696);
    constants[2705] = decodeString(25069, -30027);
    constants[2706] = decodeString(25070, 22073);
    constants[2707] = decodeString(25071, 26717);
    constants[2708] = decodeString(25064, 32049);
    constants[2709] = decodeString(25065, -899);
    constants[2710] = decodeString(25066, 23151);
    constants[2711] = decodeString(25067, 26550);
    constants[2712] = decodeString(25060, -21874);
    constants[2713] = decodeString(25061, 18467);
    constants[2714] = decodeString(25062, 21891);
    constants[2715] = decodeString(25063, -1198);
    constants[2716] = decodeString(25056, -21290);
    constants[2717] = decodeString(25057, -18040);
    constants[2718] = decodeString(25058, 24505);
    constants[2719] = decodeString(25059, -32309);
    constants[2720] = decodeString(25052, 11844);
    constants[2721] = decodeString(25053, -15978);
    constants[2722] = decodeString(25054, -13095);
    constants[2723] = decodeString(25055, -1466);
    constants[2724] = decodeString(25048, -16042);
    constants[2725] = decodeString(25049, -24944);
    constants[2726] = decodeString(25050, 6221);
    constants[2727] = decodeString(25051, -7332);
    constants[2728] = decodeString(25044, -19538);
    constants[2729] = decodeString(25045, 13421);
    constants[2730] = decodeString(25046, 5047);
    constants[2731] = decodeString(25047, -25997);
    constants[2732] = decodeString(25040, 19128);
    constants[2733] = decodeString(25041, 32171);
    constants[2734] = decodeString(25042, 19623);
    constants[2735] = decodeString(25043, -26003);
    constants[2736] = decodeString(25036, -5813);
    constants[2737] = decodeString(25037, 30420);
    constants[2738] = decodeString(25038, 31870);
    constants[2739] = decodeString(25039, 9703);
    constants[2740] = decodeString(25032, -2634);
    constants[2741] = decodeString(25033, 661);
    constants[2742] = decodeString(25034, -18238);
    constants[2743] = decodeString(25035, 30447);
    constants[2744] = decodeString(25028, -29948);
    constants[2745] = decodeString(25029, 25724);
    constants[2746] = decodeString(25030, -22639);
    constants[2747] = decodeString(25031, 3078);
    constants[2748] = decodeString(25024, -17888);
    constants[2749] = decodeString(25025, -20483);
    constants[2750] = decodeString(25026, -22226);
    constants[2751] = decodeString(25027, 11538);
    constants[2752] = decodeString(25020, 16166);
    constants[2753] = decodeString(25021, -18056);
    constants[2754] = decodeString(25022, 32565);
    constants[2755] = decodeString(25023, 31560);
    constants[2756] = decodeString(25016, -19324);
    constants[2757] = decodeString(25017, -26443);
    constants[2758] = decodeString(25018, -14598);
    constants[2759] = decodeString(25019, -413);
    constants[2760] = decodeString(25012, -13301);
    constants[2761] = decodeString(25013, -3384);
    constants[2762] = decodeString(25014, 14596);
    constants[2763] = decodeString(25015, 15694);
    constants[2764] = decodeString(25008, -17422);
    constants[2765] = decodeString(25009, 22385);
    constants[2766] = decodeString(25010, -8586);
    constants[2767] = decodeString(25011, 11708);
    constants[2768] = decodeString(25004, -5367);
    constants[2769] = decodeString(25005, 24185);
    constants[2770] = decodeString(25006, 23685);
    constants[2771] = decodeString(25007, -8887);
    constants[2772] = decodeString(25000, -20066);
    constants[2773] = decodeString(25001, -10715);
    constants[2774] = decodeString(25002, -15718);
    constants[2775] = decodeString(25003, -11023);
    constants[2776] = decodeString(24996, -24643);
    constants[2777] = decodeString(24997, 2825);
    constants[2778] = decodeString(24998, 25855);
    constants[2779] = decodeString(24999, -24961);
    constants[2780] = decodeString(24992, 6830);
    constants[2781] = decodeString(24993, 12212);
    constants[2782] = decodeString(24994, 16741);
    constants[2783] = decodeString(24995, 2099);
    constants[2784] = decodeString(24988, -27240);
    constants[2785] = decodeString(24989, -4270);
    constants[2786] = decodeString(24990, 7);
    constants[2787] = decodeString(24991, 2752);
    constants[2788] = decodeString(24984, 19789);
    constants[2789] = decodeString(24985, 7628);
    constants[2790] = decodeString(24986, -22136);
    constants[2791] = decodeString(24987, 6203);
    constants[2792] = decodeString(24980, 18316);
    constants[2793] = decodeString(24981, 31987);
    constants[2794] = decodeString(24982, 7285);
    constants[2795] = decodeString(24983, -31115);
    constants[2796] = decodeString(24976, -16309);
    constants[2797] = decodeString(24977, 24724);
    constants[2798] = decodeString(24978, -5534);
    constants[2799] = decodeString(24979, -24867);
    constants[2800] = decodeString(24972, 17043);
    constants[2801] = decodeString(24973, 8394);
    constants[2802] = decodeString(24974, -15758);
    constants[2803] = decodeString(24975, 366);
    constants[2804] = decodeString(24968, -25298);
    constants[2805] = decodeString(24969, -30662);
    constants[2806] = decodeString(24970, 7755);
    constants[2807] = decodeString(24971, 18521);
    constants[2808] = decodeString(24964, 10736);
    constants[2809] = decodeString(24965, 15034);
    constants[2810] = decodeString(24966, 24955);
    constants[2811] = decodeString(24967, 18979);
    constants[2812] = decodeString(24960, -3878);
    constants[2813] = decodeString(24961, 11171);
    constants[2814] = decodeString(24962, -379);
    constants[2815] = decodeString(24963, -31128);
    // Slot 2816 = 2048 + 512 + 256 has both bit 8 and bit 9 set. Both bits are set in 27516 too,
    // so both cancel and 2816 XOR 27516 = 24700. From here the block runs down through 24576 to
    // 24703. That puts it at the lowest first arguments anywhere in this method; slot 2940 gets
    // exactly 24576.
    constants[2816] = decodeString(24700, -8253);
    constants[2817] = decodeString(24701, 12663);
    constants[2818] = decodeString(24702, 28428);
    constants[2819] = decodeString(24703, 32535);
    constants[2820] = decodeString(24696, 6985);
    constants[2821] = decodeString(24697, -3569);
    constants[2822] = decodeString(24698, 3517);
    constants[2823] = decodeString(24699, -18652);
    constants[2824] = decodeString(24692, -16093);
    constants[2825] = decodeString(24693, 22728);
    constants[2826] = decodeString(24694, 3316);
    constants[2827] = decodeString(24695, -29629);
    constants[2828] = decodeString(24688, -6088);
    constants[2829] = decodeString(24689, 13781);
    constants[2830] = decodeString(24690, -5484);
    constants[2831] = decodeString(24691, 18416);
    constants[2832] = decodeString(24684, -30528);
    constants[2833] = decodeString(24685, -23480);
    constants[2834] = decodeString(24686, 15473);
    constants[2835] = decodeString(24687, 20087);
    constants[2836] = decodeString(24680, -1123);
    constants[2837] = decodeString(24681, -30953);
    constants[2838] = decodeString(24682, -14820);
    constants[2839] = decodeString(24683, 2364);
    constants[2840] = decodeString(24676, 2116);
    constants[2841] = decodeString(24677, -27962);
    constants[2842] = decodeString(24678, 9258);
    constants[2843] = decodeString(24679, 15264);
    constants[2844] = decodeString(24672, -13159);
    constants[2845] = decodeString(24673, -5043);
    constants[2846] = decodeString(24674, -11479);
    constants[2847] = decodeString(24675, 10822);
    constants[2848] = decodeString(24668, -17190);
    constants[2849] = decodeString(24669, -25189);
    constants[2850] = decodeString(24670, 31350);
    constants[2851] = decodeString(24671, -25565);
    constants[2852] = decodeString(24664, 29458);
    constants[2853] = decodeString(24665, -26590);
    constants[2854] = decodeString(24666, -7733);
    constants[2855] = decodeString(24667, 28695);
    constants[2856] = decodeString(24660, -29055);
    constants[2857] = decodeString(24661, 17889);
    constants[2858] = decodeString(24662, 19678);
    constants[2859] = decodeString(24663, -32637);
    constants[2860] = decodeString(24656, 31692);
    constants[2861] = decodeString(24657, -18581);
    constants[2862] = decodeString(24658, 21478);
    constants[2863] = decodeString(24659, -13460);
    constants[2864] = decodeString(24652, 31996);
    constants[2865] = decodeString(24653, -29888);
    constants[2866] = decodeString(24654, 11851);
    constants[2867] = decodeString(24655, 6500);
    constants[2868] = decodeString(24648, -19477);
    constants[2869] = decodeString(24649, -26610);
    constants[2870] = decodeString(24650, -27037);
    constants[2871] = decodeString(24651, -7733);
    constants[2872] = decodeString(24644, -22954);
    constants[2873] = decodeString(24645, 12945);
    constants[2874] = decodeString(24646, 30719);
    constants[2875] = decodeString(24647, -3015);
    constants[2876] = decodeString(24640, 1418);
    constants[2877] = decodeString(24641, 4585);
    constants[2878] = decodeString(24642, -13493);
    constants[2879] = decodeString(24643, 18755);
    constants[2880] = decodeString(24636, 4450);
    constants[2881] = decodeString(24637, 10662);
    constants[2882] = decodeString(24638, -18897);
    constants[2883] = decodeString(24639, -19822);
    constants[2884] = decodeString(24632, 4590);
    constants[2885] = decodeString(24633, 23433);
    constants[2886] = decodeString(24634, -16545);
    constants[2887] = decodeString(24635, -32679);
    constants[2888] = decodeString(24628, -10421);
    constants[2889] = decodeString(24629, -21609);
    constants[2890] = decodeString(24630, 14188);
    constants[2891] = decodeString(24631, -21100);
    constants[2892] = decodeString(24624, 8614);
    constants[2893] = decodeString(24625, 26114);
    constants[2894] = decodeString(24626, -2674);
    constants[2895] = decodeString(24627, 7004);
    constants[2896] = decodeString(24620, 13018);
    constants[2897] = decodeString(24621, 31706);
    constants[2898] = decodeString(24622, -5926);
    constants[2899] = decodeString(24623, 6722);
    constants[2900] = decodeString(24616, -2043);
    constants[2901] = decodeString(24617, 19946);
    constants[2902] = decodeString(24618, -26786);
    constants[2903] = decodeString(24619, -22716);
    constants[2904] = decodeString(24612, 10392);
    constants[2905] = decodeString(24613, -12857);
    constants[2906] = decodeString(24614, 13613);
    constants[2907] = decodeString(24615, -23102);
    constants[2908] = decodeString(24608, -2308);
    constants[2909] = decodeString(24609, -29558);
    constants[2910] = decodeString(24610, 30061);
    constants[2911] = decodeString(24611, 31967);
    constants[2912] = decodeString(24604, -2577);
    constants[2913] = decodeString(24605, 15505);
    constants[2914] = decodeString(24606, -2003);
    constants[2915] = decodeString(24607, -4313);
    constants[2916] = decodeString(24600, -7022);
    constants[2917] = decodeString(24601, 18433);
    constants[2918] = decodeString(24602, -8526);
    constants[2919] = decodeString(24603, 13524);
    constants[2920] = decodeString(24596, -27592);
    constants[2921] = decodeString(24597, -31122);
    constants[2922] = decodeString(24598, 29444);
    constants[2923] = decodeString(24599, 27757);
    constants[2924] = decodeString(24592, -693);
    constants[2925] = decodeString(24593, 6163);
    constants[2926] = decodeString(24594, 19384);
    constants[2927] = decodeString(24595, 17001);
    constants[2928] = decodeString(24588, -8891);
    constants[2929] = decodeString(24589, -25233);
    constants[2930] = decodeString(24590, 30292);
    constants[2931] = decodeString(24591, -16441);
    constants[2932] = decodeString(24584, -13369);
    constants[2933] = decodeString(24585, 23588);
    constants[2934] = decodeString(24586, -6990);
    constants[2935] = decodeString(24587, 13401);
    constants[2936] = decodeString(24580, 19142);
    constants[2937] = decodeString(24581, -3916);
    constants[2938] = decodeString(24582, 23535);
    constants[2939] = decodeString(24583, -27231);
    // Slot 2940 is where the first argument reaches its minimum of 24576. Here 2940 shares every
    // bit with 27516 except bits 13 and 14, so everything else cancels. Its group of four
    // continues 24577, 24578, 24579 before the next block starts.
    constants[2940] = decodeString(24576, -13447);
    constants[2941] = decodeString(24577, -29127);
    constants[2942] = decodeString(24578, -12199);
    constants[2943] = decodeString(24579, -11380);
    // Slot 2944 = 2816 + 128 sets bit 7, so the argument is 24700 + 128 = 24828, after 24579 at
    // slot 2943. This block covers 24704 to 24831. It is the last block before the index crosses
    // 3072, where bit 10, which 27516 lacks, turns on.
    constants[2944] = decodeString(24828, -14559);
    constants[2945] = decodeString(24829, -12342);
    constants[2946] = decodeString(24830, 12083);
    constants[2947] = decodeString(24831, -5612);
    constants[2948] = decodeString(24824, 13658);
    constants[2949] = decodeString(24825, -14709);
    constants[2950] = decodeString(24826, 3200);
    constants[2951] = decodeString(24827, 10849);
    constants[2952] = decodeString(24820, -1884);
    constants[2953] = decodeString(24821, -25383);
    constants[2954] = decodeString(24822, -31220);
    constants[2955] = decodeString(24823, -24012);
    constants[2956] = decodeString(24816, -29115);
    constants[2957] = decodeString(24817, -27851);
    constants[2958] = decodeString(24818, -15307);
    constants[2959] = decodeString(24819, 24589);
    constants[2960] = decodeString(24812, 22369);
    constants[2961] = decodeString(24813, -5488);
    constants[2962] = decodeString(24814, 28558);
    constants[2963] = decodeString(24815, 30208);
    constants[2964] = decodeString(24808, -22483);
    constants[2965] = decodeString(24809, 18822);
    constants[2966] = decodeString(24810, 31680);
    constants[2967] = decodeString(24811, -27162);
    constants[2968] = decodeString(24804, 10576);
    constants[2969] = decodeString(24805, 17536);
    constants[2970] = decodeString(24806, -5103);
    constants[2971] = decodeString(24807, -5594);
    constants[2972] = decodeString(24800, -25182);
    constants[2973] = decodeString(24801, -8849);
    constants[2974] = decodeString(24802, -5992);
    constants[2975] = decodeString(24803, -18611);
    constants[2976] = decodeString(24796, 2150);
    constants[2977] = decodeString(24797, 15453);
    constants[2978] = decodeString(24798, 24514);
    constants[2979] = decodeString(24799, 22659);
    constants[2980] = decodeString(24792, -13993);
    constants[2981] = decodeString(24793, -16394);
    constants[2982] = decodeString(24794, -16575);
    constants[2983] = decodeString(24795, -19439);
    constants[2984] = decodeString(24788, 26525);
    constants[2985] = decodeString(24789, -18433);
    constants[2986] = decodeString(24790, -15358);
    constants[2987] = decodeString(24791, 7347);
    constants[2988] = decodeString(24784, 27683);
    constants[2989] = decodeString(24785, 10329);
    constants[2990] = decodeString(24786, -22894);
    constants[2991] = decodeString(24787, -17966);
    constants[2992] = decodeString(24780, -2107);
    constants[2993] = decodeString(24781, -14989);
    constants[2994] = decodeString(24782, -30987);
    constants[2995] = decodeString(24783, 7441);
    constants[2996] = decodeString(24776, -18946);
    constants[2997] = decodeString(24777, -2931);
    constants[2998] = decodeString(24778, -14903);
    constants[2999] = decodeString(24779, 1885);
    constants[3000] = decodeString(24772, -28082);
    constants[3001] = decodeString(24773, 21774);
    constants[3002] = decodeString(24774, 452);
    constants[3003] = decodeString(24775, -13740);
    constants[3004] = decodeString(24768, -25825);
    constants[3005] = decodeString(24769, 12953);
    constants[3006] = decodeString(24770, 32739);
    constants[3007] = decodeString(24771, -4495);
    constants[3008] = decodeString(24764, -6049);
    constants[3009] = decodeString(24765, -32664);
    constants[3010] = decodeString(24766, 12957);
    constants[3011] = decodeString(24767, 9107);
    constants[3012] = decodeString(24760, -26600);
    constants[3013] = decodeString(24761, 10704);
    constants[3014] = decodeString(24762, -12837);
    constants[3015] = decodeString(24763, 3691);
    constants[3016] = decodeString(24756, 32534);
    constants[3017] = decodeString(24757, -6784);
    constants[3018] = decodeString(24758, 22716);
    constants[3019] = decodeString(24759, 24654);
    constants[3020] = decodeString(24752, -3480);
    constants[3021] = decodeString(24753, 13039);
    constants[3022] = decodeString(24754, -14272);
    constants[3023] = decodeString(24755, 25417);
    constants[3024] = decodeString(24748, -32051);
    constants[3025] = decodeString(24749, 17922);
    constants[3026] = decodeString(24750, -31999);
    constants[3027] = decodeString(24751, -3958);
    constants[3028] = decodeString(24744, -25298);
    constants[3029] = decodeString(24745, -4414);
    constants[3030] = decodeString(24746, -27271);
    constants[3031] = decodeString(24747, 10876);
    constants[3032] = decodeString(24740, -20785);
    constants[3033] = decodeString(24741, -29451);
    constants[3034] = decodeString(24742, 32500);
    constants[3035] = decodeString(24743, 4645);
    constants[3036] = decodeString(24736, 27060);
    constants[3037] = decodeString(24737, 9267);
    constants[3038] = decodeString(24738, 18486);
    constants[3039] = decodeString(24739, 25882);
    constants[3040] = decodeString(24732, -31492);
    constants[3041] = decodeString(24733, 18060);
    constants[3042] = decodeString(24734, -11893);
    constants[3043] = decodeString(24735, 10721);
    constants[3044] = decodeString(24728, 26945);
    constants[3045] = decodeString(24729, 12294);
    constants[3046] = decodeString(24730, 27078);
    constants[3047] = decodeString(24731, -22620);
    constants[3048] = decodeString(24724, -10048);
    constants[3049] = decodeString(24725, 17863);
    constants[3050] = decodeString(24726, 7789);
    constants[3051] = decodeString(24727, 1118);
    constants[3052] = decodeString(24720, -19404);
    constants[3053] = decodeString(24721, 29428);
    constants[3054] = decodeString(24722, -22553);
    constants[3055] = decodeString(24723, -5160);
    constants[3056] = decodeString(24716, 18716);
    constants[3057] = decodeString(24717, -7861);
    constants[3058] = decodeString(24718, -16613);
    constants[3059] = decodeString(24719, -5359);
    constants[3060] = decodeString(24712, 13568);
    constants[3061] = decodeString(24713, -27234);
    constants[3062] = decodeString(24714, -5317);
    constants[3063] = decodeString(24715, 23311);
    constants[3064] = decodeString(24708, 1909);
    constants[3065] = decodeString(24709, -23547);
    constants[3066] = decodeString(24710, 26457);
    constants[3067] = decodeString(24711, -15215);
    constants[3068] = decodeString(24704, 5381);
    constants[3069] = decodeString(24705, -21390);
    constants[3070] = decodeString(24706, 3003);
    constants[3071] = decodeString(24707, -7263);
    // Slot 3072 = 2048 + 1024 clears bits 7 to 9 and sets bit 10. Since 27516 has bit 10 clear and
    // bits 8 and 9 set, the result is 26492. That is well above the 24700s of the slots just
    // before. From here to slot 3583 the first arguments sit in the 25856 to 26623 range.
    constants[3072] = decodeString(26492, -9118);
    constants[3073] = decodeString(26493, -2007);
    constants[3074] = decodeString(26494, 16562);
    constants[3075] = decodeString(26495, 28580);
    constants[3076] = decodeString(26488, 14315);
    constants[3077] = decodeString(26489, -7449);
    constants[3078] = decodeString(26490, 8714);
    constants[3079] = decodeString(26491, -12211);
    constants[3080] = decodeString(26484, 4672);
    constants[3081] = decodeString(26485, -25804);
    constants[3082] = decodeString(26486, 11361);
    constants[3083] = decodeString(26487, -23724);
    constants[3084] = decodeString(26480, -27468);
    constants[3085] = decodeString(26481, 18126);
    constants[3086] = decodeString(26482, 4196);
    constants[3087] = decodeString(26483, 13023);
    constants[3088] = decodeString(26476, 19224);
    constants[3089] = decodeString(26477, -19303);
    constants[3090] = decodeString(26478, -23151);
    constants[3091] = decodeString(26479, 17477);
    constants[3092] = decodeString(26472, 5152);
    constants[3093] = decodeString(26473, 11177);
    constants[3094] = decodeString(26474, -31138);
    constants[3095] = decodeString(26475, -6740);
    constants[3096] = decodeString(26468, -1130);
    constants[3097] = decodeString(26469, -10893);
    constants[3098] = decodeString(26470, -24868);
    constants[3099] = decodeString(26471, -13065);
    constants[3100] = decodeString(26464, -21538);
    constants[3101] = decodeString(26465, -15608);
    constants[3102] = decodeString(26466, 23385);
    constants[3103] = decodeString(26467, 2392);
    constants[3104] = decodeString(26460, 16166);
    constants[3105] = decodeString(26461, -8226);
    constants[3106] = decodeString(26462, -21568);
    constants[3107] = decodeString(26463, -23301);
    constants[3108] = decodeString(26456, -8866);
    constants[3109] = decodeString(26457, 2423);
    constants[3110] = decodeString(26458, 4746);
    constants[3111] = decodeString(26459, -5766);
    constants[3112] = decodeString(26452, 25559);
    constants[3113] = decodeString(26453, 24744);
    constants[3114] = decodeString(26454, 11401);
    constants[3115] = decodeString(26455, 14876);
    constants[3116] = decodeString(26448, 14264);
    constants[3117] = decodeString(26449, 12665);
    constants[3118] = decodeString(26450, -26726);
    constants[3119] = decodeString(26451, -11447);
    constants[3120] = decodeString(26444, -31583);
    constants[3121] = decodeString(26445, 28716);
    constants[3122] = decodeString(26446, 7287);
    constants[3123] = decodeString(26447, 22002);
    constants[3124] = decodeString(26440, -25036);
    constants[3125] = decodeString(26441, 27619);
    constants[3126] = decodeString(26442, -5975);
    constants[3127] = decodeString(26443, 12884);
    constants[3128] = decodeString(26436, -32620);
    constants[3129] = decodeString(26437, 18784);
    constants[3130] = decodeString(26438, -2979);
    constants[3131] = decodeString(26439, 27667);
    constants[3132] = decodeString(26432, -4683);
    constants[3133] = decodeString(26433, 26456);
    constants[3134] = decodeString(26434, 8467);
    constants[3135] = decodeString(26435, 15142);
    constants[3136] = decodeString(26428, 2815);
    constants[3137] = decodeString(26429, -2413);
    constants[3138] = decodeString(26430, -27100);
    constants[3139] = decodeString(26431, -21154);
    constants[3140] = decodeString(26424, -30083);
    constants[3141] = decodeString(26425, -32735);
    constants[3142] = decodeString(26426, -19740);
    constants[3143] = decodeString(26427, -5574);
    constants[3144] = decodeString(26420, -21341);
    constants[3145] = decodeString(26421, -175);
    constants[3146] = decodeString(26422, -14565);
    constants[3147] = decodeString(26423, -11024);
    constants[3148] = decodeString(26416, 6950);
    constants[3149] = decodeString(26417, 30411);
    constants[3150] = decodeString(26418, 2091);
    constants[3151] = decodeString(26419, -16021);
    constants[3152] = decodeString(26412, -13490);
    constants[3153] = decodeString(26413, -29664);
    constants[3154] = decodeString(26414, 15294);
    constants[3155] = decodeString(26415, 20268);
    constants[3156] = decodeString(26408, -11488);
    constants[3157] = decodeString(26409, 12384);
    constants[3158] = decodeString(26410, -9873);
    constants[3159] = decodeString(26411, -13328);
    constants[3160] = decodeString(26404, -28942);
    constants[3161] = decodeString(26405, -5459);
    constants[3162] = decodeString(26406, -24604);
    constants[3163] = decodeString(26407, 8586);
    constants[3164] = decodeString(26400, 27002);
    constants[3165] = decodeString(26401, -21847);
    constants[3166] = decodeString(26402, -11770);
    constants[3167] = decodeString(26403, -26567);
    constants[3168] = decodeString(26396, 7689);
    constants[3169] = decodeString(26397, 21055);
    constants[3170] = decodeString(26398, -3582);
    constants[3171] = decodeString(26399, 24356);
    constants[3172] = decodeString(26392, 6428);
    constants[3173] = decodeString(26393, -1041);
    constants[3174] = decodeString(26394, 18161);
    constants[3175] = decodeString(26395, 19846);
    constants[3176] = decodeString(26388, 4427);
    constants[3177] = decodeString(26389, -17637);
    constants[3178] = decodeString(26390, -20545);
    constants[3179] = decodeString(26391, -29584);
    constants[3180] = decodeString(26384, 18134);
    constants[3181] = decodeString(26385, -15403);
    constants[3182] = decodeString(26386, -17121);
    constants[3183] = decodeString(26387, -10034);
    constants[3184] = decodeString(26380, -6433);
    constants[3185] = decodeString(26381, 14920);
    constants[3186] = decodeString(26382, 9621);
    constants[3187] = decodeString(26383, 3436);
    constants[3188] = decodeString(26376, -18950);
    constants[3189] = decodeString(26377, -5218);
    constants[3190] = decodeString(26378, 11490);
    constants[3191] = decodeString(26379, 4987);
    constants[3192] = decodeString(26372, 18718);
    constants[3193] = decodeString(26373, -6785);
    constants[3194] = decodeString(26374, -31862);
    constants[3195] = decodeString(26375, 29512);
    constants[3196] = decodeString(26368, 18222);
    constants[3197] = decodeString(26369, 3756);
    constants[3198] = decodeString(26370, 7917);
    constants[3199] = decodeString(26371, 21789);
    // Slot 3200 = 3072 + 128 gives 26492 + 128 = 26620, and this block covers 26496 to 26623. The
    // three values 26620 to 26623 land at slots 3200 to 3203, the start of the block. This is
    // because within each block the first group of four takes the top values.
    constants[3200] = decodeString(26620, -4663);
    constants[3201] = decodeString(26621, -20313);
    constants[3202] = decodeString(26622, 12093);
    constants[3203] = decodeString(26623, -23669);
    constants[3204] = decodeString(26616, 9504);
    constants[3205] = decodeString(26617, 26966);
    constants[3206] = decodeString(26618, 8470);
    constants[3207] = decodeString(26619, -23607);
    constants[3208] = decodeString(26612, -27454);
    constants[3209] = decodeString(26613, -17603);
    constants[3210] = decodeString(26614, -20766);
    constants[3211] = decodeString(26615, -15638);
    constants[3212] = decodeString(26608, -11668);
    constants[3213] = decodeString(26609, 12666);
    constants[3214] = decodeString(26610, -2928);
    constants[3215] = decodeString(26611, -16830);
    constants[3216] = decodeString(26604, -12314);
    constants[3217] = decodeString(26605, -15298);
    constants[3218] = decodeString(26606, -15492);
    constants[3219] = decodeString(26607, -22389);
    constants[3220] = decodeString(26600, 59);
    constants[3221] = decodeString(26601, 12551);
    constants[3222] = decodeString(26602, 15257);
    constants[3223] = decodeString(26603, -6552);
    constants[3224] = decodeString(26596, 30059);
    constants[3225] = decodeString(26597, 14397);
    constants[3226] = decodeString(26598, -8623);
    constants[3227] = decodeString(26599, -4777);
    constants[3228] = decodeString(26592, 31245);
    constants[3229] = decodeString(26593, 21598);
    constants[3230] = decodeString(26594, -27804);
    constants[3231] = decodeString(26595, 16004);
    constants[3232] = decodeString(26588, -30938);
    constants[3233] = decodeString(26589, 19268);
    constants[3234] = decodeString(26590, 6738);
    constants[3235] = decodeString(26591, -688);
    constants[3236] = decodeString(26584, -9484);
    constants[3237] = decodeString(26585, 4733);
    constants[3238] = decodeString(26586, -1948);
    constants[3239] = decodeString(26587, 15113);
    constants[3240] = decodeString(26580, 12744);
    constants[3241] = decodeString(26581, 16046);
    constants[3242] = decodeString(26582, -24971);
    constants[3243] = decodeString(26583, -30750);
    constants[3244] = decodeString(26576, 4799);
    constants[3245] = decodeString(26577, 19538);
    constants[3246] = decodeString(26578, 2139);
    constants[3247] = decodeString(26579, -24824);
    constants[3248] = decodeString(26572, 19252);
    constants[3249] = decodeString(26573, 702);
    constants[3250] = decodeString(26574, 7820);
    constants[3251] = decodeString(26575, -26812);
    constants[3252] = decodeString(26568, 8458);
    constants[3253] = decodeString(26569, 1875);
    constants[3254] = decodeString(26570, 2031);
    constants[3255] = decodeString(26571, 28706);
    constants[3256] = decodeString(26564, -607);
    constants[3257] = decodeString(26565, -8973);
    constants[3258] = decodeString(26566, -11251);
    constants[3259] = decodeString(26567, -16031);
    constants[3260] = decodeString(26560, -11478);
    constants[3261] = decodeString(26561, -3630);
    constants[3262] = decodeString(26562, 1871);
    constants[3263] = decodeString(26563, -3786);
    constants[3264] = decodeString(26556, -29404);
    constants[3265] = decodeString(26557, -23035);
    constants[3266] = decodeString(26558, 18032);
    constants[3267] = decodeString(26559, 515);
    constants[3268] = decodeString(26552, -20485);
    constants[3269] = decodeString(26553, -26175);
    constants[3270] = decodeString(26554, 1298);
    constants[3271] = decodeString(26555, 8036);
    constants[3272] = decodeString(26548, -9821);
    constants[3273] = decodeString(26549, -15726);
    constants[3274] = decodeString(26550, -13488);
    constants[3275] = decodeString(26551, 21860);
    constants[3276] = decodeString(26544, -14667);
    constants[3277] = decodeString(26545, 2638);
    constants[3278] = decodeString(26546, -6414);
    constants[3279] = decodeString(26547, 23534);
    constants[3280] = decodeString(26540, 29458);
    constants[3281] = decodeString(26541, 2063);
    constants[3282] = decodeString(26542, 3007);
    constants[3283] = decodeString(26543, 25308);
    constants[3284] = decodeString(26536, 2540);
    constants[3285] = decodeString(26537, 29395);
    constants[3286] = decodeString(26538, -22116);
    constants[3287] = decodeString(26539, 16911);
    constants[3288] = decodeString(26532, -27777);
    constants[3289] = decodeString(26533, 25053);
    constants[3290] = decodeString(26534, -8506);
    constants[3291] = decodeString(26535, 507);
    constants[3292] = decodeString(26528, -20255);
    constants[3293] = decodeString(26529, 13606);
    constants[3294] = decodeString(26530, 25345);
    constants[3295] = decodeString(26531, 31572);
    constants[3296] = decodeString(26524, 21319);
    constants[3297] = decodeString(26525, -21935);
    constants[3298] = decodeString(26526, 7594);
    constants[3299] = decodeString(26527, 8201);
    constants[3300] = decodeString(26520, 23162);
    constants[3301] = decodeString(26521, -28912);
    constants[3302] = decodeString(26522, 8966);
    constants[3303] = decodeString(26523, -26449);
    constants[3304] = decodeString(26516, -6328);
    constants[3305] = decodeString(26517, 5911);
    constants[3306] = decodeString(26518, -26679);
    constants[3307] = decodeString(26519, -10724);
    constants[3308] = decodeString(26512, 14488);
    constants[3309] = decodeString(26513, 14123);
    constants[3310] = decodeString(26514, -7511);
    constants[3311] = decodeString(26515, 28813);
    constants[3312] = decodeString(26508, -8138);
    constants[3313] = decodeString(26509, 4904);
    constants[3314] = decodeString(26510, 2301);
    constants[3315] = decodeString(26511, 10959);
    constants[3316] = decodeString(26504, -10730);
    constants[3317] = decodeString(26505, 23837);
    constants[3318] = decodeString(26506, -17264);
    constants[3319] = decodeString(26507, 31090);
    constants[3320] = decodeString(26500, -3164);
    constants[3321] = decodeString(26501, 5881);
    constants[3322] = decodeString(26502, 30324);
    constants[3323] = decodeString(26503, 24793);
    constants[3324] = decodeString(26496, -16835);
    constants[3325] = decodeString(26497, -28287);
    constants[3326] = decodeString(26498, 17855);
    constants[3327] = decodeString(26499, 3822);
    // Slot 3328 = 3072 + 256 sets bit 8, which cancels bit 8 of 27516. The result is therefore
    // 26492 − 256 = 26236, following 26499 at slot 3327. This block covers 26112 to 26239.
    constants[3328] = decodeString(26236, 21205);
    constants[3329] = decodeString(26237, -3429);
    constants[3330] = decodeString(26238, 23435);
    constants[3331] = decodeString(26239, 6469);
    constants[3332] = decodeString(26232, -12804);
    constants[3333] = decodeString(26233, -12953);
    constants[3334] = decodeString(26234, -15625);
    constants[3335] = decodeString(26235, -8663);
    constants[3336] = decodeString(26228, -19062);
    constants[3337] = decodeString(26229, 3708);
    constants[3338] = decodeString(26230, 32266);
    constants[3339] = decodeString(26231, 11689);
    constants[3340] = decodeString(26224, -14795);
    constants[3341] = decodeString(26225, 30193);
    constants[3342] = decodeString(26226, -663);
    constants[3343] = decodeString(26227, 115);
    constants[3344] = decodeString(26220, -13642);
    constants[3345] = decodeString(26221, 19123);
    constants[3346] = decodeString(26222, 21446);
    constants[3347] = decodeString(26223, 26618);
    constants[3348] = decodeString(26216, -12754);
    constants[3349] = decodeString(26217, -10163);
    constants[3350] = decodeString(26218, 30528);
    constants[3351] = decodeString(26219, 3109);
    constants[3352] = decodeString(26212, 24636);
    constants[3353] = decodeString(26213, 4998);
    constants[3354] = decodeString(26214, -4815);
    constants[3355] = decodeString(26215, -15610);
    constants[3356] = decodeString(26208, -28261);
    constants[3357] = decodeString(26209, 29191);
    constants[3358] = decodeString(26210, -29596);
    constants[3359] = decodeString(26211, 4012);
    constants[3360] = decodeString(26204, 18207);
    constants[3361] = decodeString(26205, -12375);
    constants[3362] = decodeString(26206, -8093);
    constants[3363] = decodeString(26207, -22646);
    constants[3364] = decodeString(26200, -12423);
    constants[3365] = decodeString(26201, -1190);
    constants[3366] = decodeString(26202, -9547);
    constants[3367] = decodeString(26203, 15483);
    constants[3368] = decodeString(26196, -8997);
    constants[3369] = decodeString(26197, 13515);
    constants[3370] = decodeString(26198, -13629);
    constants[3371] = decodeString(26199, -13808);
    constants[3372] = decodeString(26192, -24382);
    constants[3373] = decodeString(26193, 28302);
    constants[3374] = decodeString(26194, -20944);
    constants[3375] = decodeString(26195, 17634);
    constants[3376] = decodeString(26188, 4873);
    constants[3377] = decodeString(26189, 10873);
    constants[3378] = decodeString(26190, 28809);
    constants[3379] = decodeString(26191, 26518);
    constants[3380] = decodeString(26184, -266);
    constants[3381] = decodeString(26185, -12120);
    constants[3382] = decodeString(26186, 20951);
    constants[3383] = decodeString(26187, -10203);
    constants[3384] = decodeString(26180, -10989);
    constants[3385] = decodeString(26181, -4063);
    constants[3386] = decodeString(26182, 16166);
    constants[3387] = decodeString(26183, -25499);
    constants[3388] = decodeString(26176, 3223);
    constants[3389] = decodeString(26177, -15276);
    constants[3390] = decodeString(26178, -23941);
    constants[3391] = decodeString(26179, -19149);
    constants[3392] = decodeString(26172, 1396);
    constants[3393] = decodeString(26173, -28557);
    constants[3394] = decodeString(26174, -20582);
    constants[3395] = decodeString(26175, -29158);
    constants[3396] = decodeString(26168, 13639);
    constants[3397] = decodeString(26169, -15229);
    constants[3398] = decodeString(26170, 16262);
    constants[3399] = decodeString(26171, -14203);
    constants[3400] = decodeString(26164, 14485);
    constants[3401] = decodeString(26165, -17779);
    constants[3402] = decodeString(26166, 6495);
    constants[3403] = decodeString(26167, -6427);
    constants[3404] = decodeString(26160, -15936);
    constants[3405] = decodeString(26161, 17093);
    constants[3406] = decodeString(26162, 21438);
    constants[3407] = decodeString(26163, 27152);
    constants[3408] = decodeString(26156, -8910);
    constants[3409] = decodeString(26157, 32628);
    constants[3410] = decodeString(26158, -21995);
    constants[3411] = decodeString(26159, -18796);
    constants[3412] = decodeString(26152, 4431);
    constants[3413] = decodeString(26153, -21011);
    constants[3414] = decodeString(26154, 26915);
    constants[3415] = decodeString(26155, -12712);
    constants[3416] = decodeString(26148, 22968);
    constants[3417] = decodeString(26149, -18687);
    constants[3418] = decodeString(26150, -29630);
    constants[3419] = decodeString(26151, 12589);
    constants[3420] = decodeString(26144, -27997);
    constants[3421] = decodeString(26145, 12222);
    constants[3422] = decodeString(26146, -9131);
    constants[3423] = decodeString(26147, 9491);
    constants[3424] = decodeString(26140, -26807);
    constants[3425] = decodeString(26141, 9575);
    constants[3426] = decodeString(26142, -22556);
    constants[3427] = decodeString(26143, -23272);
    constants[3428] = decodeString(26136, 15911);
    constants[3429] = decodeString(26137, 18740);
    constants[3430] = decodeString(26138, 19667);
    constants[3431] = decodeString(26139, -11561);
    constants[3432] = decodeString(26132, -27640);
    constants[3433] = decodeString(26133, 19086);
    constants[3434] = decodeString(26134, 321);
    constants[3435] = decodeString(26135, 11172);
    constants[3436] = decodeString(26128, 17475);
    constants[3437] = decodeString(26129, 794);
    constants[3438] = decodeString(26130, 27683);
    constants[3439] = decodeString(26131, -29601);
    constants[3440] = decodeString(26124, 4317);
    constants[3441] = decodeString(26125, -13481);
    constants[3442] = decodeString(26126, 12692);
    constants[3443] = decodeString(26127, -21735);
    constants[3444] = decodeString(26120, 10580);
    constants[3445] = decodeString(26121, -25245);
    constants[3446] = decodeString(26122, -19900);
    constants[3447] = decodeString(26123, 28043);
    constants[3448] = decodeString(26116, -18930);
    constants[3449] = decodeString(26117, 11698);
    constants[3450] = decodeString(26118, -14349);
    constants[3451] = decodeString(26119, 629);
    constants[3452] = decodeString(26112, -9633);
    constants[3453] = decodeString(26113, -24107);
    constants[3454] = decodeString(26114, -20723);
    constants[3455] = decodeString(26115, -17185);
    // Slot 3456 adds bit 7 to 3328, so the argument is 26236 + 128 = 26364, and the block covers
    // 26240 to 26367. The pattern of a drop by 256 and then a rise by 128 mirrors the one between
    // slots 2304 and 2432.
    constants[3456] = decodeString(26364, 21102);
    constants[3457] = decodeString(26365, -288);
    constants[3458] = decodeString(26366, 18012);
    constants[3459] = decodeString(26367, -9225);
    constants[3460] = decodeString(26360, 15522);
    constants[3461] = decodeString(26361, -13222);
    constants[3462] = decodeString(26362, -2498);
    constants[3463] = decodeString(26363, -20596);
    constants[3464] = decodeString(26356, 6716);
    constants[3465] = decodeString(26357, -24243);
    constants[3466] = decodeString(26358, -25340);
    constants[3467] = decodeString(26359, -24257);
    constants[3468] = decodeString(26352, 16336);
    constants[3469] = decodeString(26353, 24591);
    constants[3470] = decodeString(26354, -11735);
    constants[3471] = decodeString(26355, -31879);
    constants[3472] = decodeString(26348, -29667);
    constants[3473] = decodeString(26349, 1901);
    constants[3474] = decodeString(26350, 2915);
    constants[3475] = decodeString(26351, -9257);
    constants[3476] = decodeString(26344, 20730);
    constants[3477] = decodeString(26345, 18498);
    constants[3478] = decodeString(26346, -11249);
    constants[3479] = decodeString(26347, -20488);
    constants[3480] = decodeString(26340, -24001);
    constants[3481] = decodeString(26341, 3745);
    constants[3482] = decodeString(26342, 2748);
    constants[3483] = decodeString(26343, -27084);
    constants[3484] = decodeString(26336, 22115);
    constants[3485] = decodeString(26337, -22852);
    constants[3486] = decodeString(26338, -9606);
    constants[3487] = decodeString(26339, 10257);
    constants[3488] = decodeString(26332, 30397);
    constants[3489] = decodeString(26333, 9699);
    constants[3490] = decodeString(26334, 24993);
    constants[3491] = decodeString(26335, 23062);
    constants[3492] = decodeString(26328, -26935);
    constants[3493] = decodeString(26329, -4091);
    constants[3494] = decodeString(26330, 7419);
    constants[3495] = decodeString(26331, 13261);
    constants[3496] = decodeString(26324, -19549);
    constants[3497] = decodeString(26325, -31802);
    constants[3498] = decodeString(26326, 32261);
    constants[3499] = decodeString(26327, -30543);
    constants[3500] = decodeString(26320, 31221);
    constants[3501] = decodeString(26321, -4911);
    constants[3502] = decodeString(26322, 29285);
    constants[3503] = decodeString(26323, -4174);
    constants[3504] = decodeString(26316, -27534);
    constants[3505] = decodeString(26317, -10525);
    constants[3506] = decodeString(26318, -24956);
    constants[3507] = decodeString(26319, 22079);
    constants[3508] = decodeString(26312, 4827);
    constants[3509] = decodeString(26313, 429);
    constants[3510] = decodeString(26314, -5278);
    constants[3511] = decodeString(26315, -4953);
    constants[3512] = decodeString(26308, 13077);
    constants[3513] = decodeString(26309, -28411);
    constants[3514] = decodeString(26310, -8317);
    constants[3515] = decodeString(26311, -5931);
    constants[3516] = decodeString(26304, -22979);
    constants[3517] = decodeString(26305, 23061);
    constants[3518] = decodeString(26306, 28918);
    constants[3519] = decodeString(26307, -21483);
    constants[3520] = decodeString(26300, -16448);
    constants[3521] = decodeString(26301, 4235);
    constants[3522] = decodeString(26302, -29271);
    constants[3523] = decodeString(26303, 23024);
    constants[3524] = decodeString(26296, 13128);
    constants[3525] = decodeString(26297, -18283);
    constants[3526] = decodeString(26298, 27063);
    constants[3527] = decodeString(26299, -13318);
    constants[3528] = decodeString(26292, 23494);
    constants[3529] = decodeString(26293, -11661);
    constants[3530] = decodeString(26294, 16545);
    constants[3531] = decodeString(26295, -5830);
    constants[3532] = decodeString(26288, -31383);
    constants[3533] = decodeString(26289, -16023);
    constants[3534] = decodeString(26290, 4660);
    constants[3535] = decodeString(26291, 26494);
    constants[3536] = decodeString(26284, -18092);
    constants[3537] = decodeString(26285, -20202);
    constants[3538] = decodeString(26286, -12904);
    constants[3539] = decodeString(26287, -13173);
    constants[3540] = decodeString(26280, 757);
    constants[3541] = decodeString(26281, 14550);
    constants[3542] = decodeString(26282, -9246);
    constants[3543] = decodeString(26283, 22405);
    constants[3544] = decodeString(26276, -32156);
    constants[3545] = decodeString(26277, 14591);
    constants[3546] = decodeString(26278, 29192);
    constants[3547] = decodeString(26279, 11569);
    constants[3548] = decodeString(26272, 31925);
    constants[3549] = decodeString(26273, 32277);
    constants[3550] = decodeString(26274, 11384);
    constants[3551] = decodeString(26275, -12077);
    constants[3552] = decodeString(26268, 354);
    constants[3553] = decodeString(26269, 775);
    constants[3554] = decodeString(26270, 5916);
    constants[3555] = decodeString(26271, 18114);
    constants[3556] = decodeString(26264, 12508);
    constants[3557] = decodeString(26265, -17612);
    constants[3558] = decodeString(26266, -3790);
    constants[3559] = decodeString(26267, -10992);
    constants[3560] = decodeString(26260, 13997);
    constants[3561] = decodeString(26261, 27129);
    constants[3562] = decodeString(26262, -5052);
    constants[3563] = decodeString(26263, -13770);
    constants[3564] = decodeString(26256, 568);
    constants[3565] = decodeString(26257, -5731);
    constants[3566] = decodeString(26258, 14835);
    constants[3567] = decodeString(26259, 836);
    constants[3568] = decodeString(26252, 11011);
    constants[3569] = decodeString(26253, -13936);
    constants[3570] = decodeString(26254, -6213);
    constants[3571] = decodeString(26255, 5945);
    constants[3572] = decodeString(26248, -27976);
    constants[3573] = decodeString(26249, -14837);
    constants[3574] = decodeString(26250, -4812);
    constants[3575] = decodeString(26251, -1565);
    constants[3576] = decodeString(26244, 31416);
    constants[3577] = decodeString(26245, 9823);
    constants[3578] = decodeString(26246, 26560);
    constants[3579] = decodeString(26247, 30807);
    constants[3580] = decodeString(26240, -16784);
    constants[3581] = decodeString(26241, 11572);
    constants[3582] = decodeString(26242, -1050);
    constants[3583] = decodeString(26243, -13866);
    // Slot 3584 = 3072 + 512 sets bit 9, which cancels bit 9 of 27516. This gives 26492 − 512 =
    // 25980, after 26243 at slot 3583. This block covers 25856 to 25983.
    constants[3584] = decodeString(25980, 24890);
    constants[3585] = decodeString(25981, -26948);
    constants[3586] = decodeString(25982, 2234);
    constants[3587] = decodeString(25983, 6203);
    constants[3588] = decodeString(25976, 24700);
    constants[3589] = decodeString(25977, 28257);
    constants[3590] = decodeString(25978, -4851);
    constants[3591] = decodeString(25979, 23664);
    constants[3592] = decodeString(25972, -4466);
    constants[3593] = decodeString(25973, -5671);
    constants[3594] = decodeString(25974, 5403);
    constants[3595] = decodeString(25975, -6511);
    constants[3596] = decodeString(25968, 12368);
    constants[3597] = decodeString(25969, 31874);
    constants[3598] = decodeString(25970, 17484);
    constants[3599] = decodeString(25971, -7623);
    constants[3600] = decodeString(25964, 1915);
    constants[3601] = decodeString(25965, -30298);
    constants[3602] = decodeString(25966, -15229);
    constants[3603] = decodeString(25967, -8546);
    constants[3604] = decodeString(25960, -29775);
    constants[3605] = decodeString(25961, 20694);
    constants[3606] = decodeString(25962, -23477);
    constants[3607] = decodeString(25963, 17561);
    constants[3608] = decodeString(25956, -27942);
    constants[3609] = decodeString(25957, -29341);
    constants[3610] = decodeString(25958, 10857);
    constants[3611] = decodeString(25959, -26464);
    constants[3612] = decodeString(25952, 16930);
    constants[3613] = decodeString(25953, 13958);
    constants[3614] = decodeString(25954, -4404);
    constants[3615] = decodeString(25955, 13023);
    constants[3616] = decodeString(25948, 27073);
    constants[3617] = decodeString(25949, 14185);
    constants[3618] = decodeString(25950, 2473);
    constants[3619] = decodeString(25951, 25608);
    constants[3620] = decodeString(25944, 13064);
    constants[3621] = decodeString(25945, -8226);
    constants[3622] = decodeString(25946, 9003);
    constants[3623] = decodeString(25947, 30028);
    constants[3624] = decodeString(25940, 6547);
    constants[3625] = decodeString(25941, -9622);
    constants[3626] = decodeString(25942, -12354);
    constants[3627] = decodeString(25943, -580);
    constants[3628] = decodeString(25936, -1405);
    constants[3629] = decodeString(25937, 12957);
    constants[3630] = decodeString(25938, -7673);
    constants[3631] = decodeString(25939, -29687);
    constants[3632] = decodeString(25932, 1967);
    constants[3633] = decodeString(25933, 7718);
    constants[3634] = decodeString(25934, 21877);
    constants[3635] = decodeString(25935, -9194);
    constants[3636] = decodeString(25928, 30502);
    constants[3637] = decodeString(25929, -14530);
    constants[3638] = decodeString(25930, -1741);
    constants[3639] = decodeString(25931, -10148);
    constants[3640] = decodeString(25924, 31839);
    constants[3641] = decodeString(25925, -4267);
    constants[3642] = decodeString(25926, 12892);
    constants[3643] = decodeString(25927, -29361);
    constants[3644] = decodeString(25920, 17260);
    constants[3645] = decodeString(25921, 29973);
    constants[3646] = decodeString(25922, -31126);
    constants[3647] = decodeString(25923, -21688);
    constants[3648] = decodeString(25916, 1876);
    constants[3649] = decodeString(25917, -31973);
    constants[3650] = decodeString(25918, -19929);
    constants[3651] = decodeString(25919, -19817);
    constants[3652] = decodeString(25912, -15886);
    constants[3653] = decodeString(25913, 9057);
    constants[3654] = decodeString(25914, 13584);
    constants[3655] = decodeString(25915, 20675);
    constants[3656] = decodeString(25908, 25417);
    constants[3657] = decodeString(25909, 11317);
    constants[3658] = decodeString(25910, 15196);
    constants[3659] = decodeString(25911, -19404);
    constants[3660] = decodeString(25904, -23007);
    constants[3661] = decodeString(25905, -5417);
    constants[3662] = decodeString(25906, 19317);
    constants[3663] = decodeString(25907, -31814);
    constants[3664] = decodeString(25900, 16103);
    constants[3665] = decodeString(25901, 31335);
    constants[3666] = decodeString(25902, 4184);
    constants[3667] = decodeString(25903, 28285);
    constants[3668] = decodeString(25896, 16367);
    constants[3669] = decodeString(25897, 30346);
    constants[3670] = decodeString(25898, 14434);
    constants[3671] = decodeString(25899, -321);
    constants[3672] = decodeString(25892, 23722);
    constants[3673] = decodeString(25893, -6475);
    constants[3674] = decodeString(25894, 8149);
    constants[3675] = decodeString(25895, -25398);
    constants[3676] = decodeString(25888, 21332);
    constants[3677] = decodeString(25889, -10537);
    constants[3678] = decodeString(25890, -11361);
    constants[3679] = decodeString(25891, -1291);
    constants[3680] = decodeString(25884, 26162);
    constants[3681] = decodeString(25885, 18890);
    constants[3682] = decodeString(25886, -27660);
    constants[3683] = decodeString(25887, -14138);
    constants[3684] = decodeString(25880, 24990);
    constants[3685] = decodeString(25881, 27619);
    constants[3686] = decodeString(25882, 27813);
    constants[3687] = decodeString(25883, -14730);
    constants[3688] = decodeString(25876, -3731);
    constants[3689] = decodeString(25877, -29134);
    constants[3690] = decodeString(25878, 20516);
    constants[3691] = decodeString(25879, -7538);
    constants[3692] = decodeString(25872, 5950);
    constants[3693] = decodeString(25873, -5824);
    constants[3694] = decodeString(25874, -2951);
    constants[3695] = decodeString(25875, 20221);
    constants[3696] = decodeString(25868, -15382);
    constants[3697] = decodeString(25869, -30297);
    constants[3698] = decodeString(25870, 23677);
    constants[3699] = decodeString(25871, -24016);
    constants[3700] = decodeString(25864, -14012);
    constants[3701] = decodeString(25865, -21329);
    constants[3702] = decodeString(25866, -22020);
    constants[3703] = decodeString(25867, 13138);
    constants[3704] = decodeString(25860, 29558);
    constants[3705] = decodeString(25861, -11194);
    constants[3706] = decodeString(25862, 21437);
    constants[3707] = decodeString(25863, 28142);
    constants[3708] = decodeString(25856, 27321);
    constants[3709] = decodeString(25857, -7359);
    constants[3710] = decodeString(25858, -22569);
    constants[3711] = decodeString(25859, -15660);
    // Slot 3712 = 3584 + 128, so the argument is 25980 + 128 = 26108, and this block spans 25984
    // to 26111. The groups of four still read upward, for example 26108, 26109, 26110, 26111,
    // while the groups step down by four.
    constants[3712] = decodeString(26108, -9100);
    constants[3713] = decodeString(26109, -150);
    constants[3714] = decodeString(26110, -11169);
    constants[3715] = decodeString(26111, 31788);
    constants[3716] = decodeString(26104, 3182);
    constants[3717] = decodeString(26105, 30550);
    constants[3718] = decodeString(26106, 24304);
    constants[3719] = decodeString(26107, -31278);
    constants[3720] = decodeString(26100, 21018);
    constants[3721] = decodeString(26101, 29090);
    constants[3722] = decodeString(26102, 10309);
    constants[3723] = decodeString(26103, 29935);
    constants[3724] = decodeString(26096, -19580);
    constants[3725] = decodeString(26097, 21252);
    constants[3726] = decodeString(26098, -18964);
    constants[3727] = decodeString(26099, -30573);
    constants[3728] = decodeString(26092, 15416);
    constants[3729] = decodeString(26093, -22116);
    constants[3730] = decodeString(26094, 10829);
    constants[3731] = decodeString(26095, 21014);
    constants[3732] = decodeString(26088, 31350);
    constants[3733] = decodeString(26089, -16885);
    constants[3734] = decodeString(26090, 7120);
    constants[3735] = decodeString(26091, -29813);
    constants[3736] = decodeString(26084, 1670);
    constants[3737] = decodeString(26085, -900);
    constants[3738] = decodeString(26086, -4427);
    constants[3739] = decodeString(26087, 18553);
    constants[3740] = decodeString(26080, 11548);
    constants[3741] = decodeString(26081, 8858);
    constants[3742] = decodeString(26082, -23068);
    constants[3743] = decodeString(26083, -6116);
    constants[3744] = decodeString(26076, -25387);
    constants[3745] = decodeString(26077, -18036);
    constants[3746] = decodeString(26078, 11676);
    constants[3747] = decodeString(26079, 21019);
    constants[3748] = decodeString(26072, 19559);
    constants[3749] = decodeString(26073, 25509);
    constants[3750] = decodeString(26074, -1512);
    constants[3751] = decodeString(26075, 13097);
    constants[3752] = decodeString(26068, 10458);
    constants[3753] = decodeString(26069, -23163);
    constants[3754] = decodeString(26070, 21459);
    constants[3755] = decodeString(26071, 14490);
    constants[3756] = decodeString(26064, 22814);
    constants[3757] = decodeString(26065, -25767);
    constants[3758] = decodeString(26066, 10292);
    constants[3759] = decodeString(26067, -32461);
    constants[3760] = decodeString(26060, -17047);
    constants[3761] = decodeString(26061, 28250);
    constants[3762] = decodeString(26062, -8692);
    constants[3763] = decodeString(26063, -18175);
    constants[3764] = decodeString(26056, -108);
    constants[3765] = decodeString(26057, -21555);
    constants[3766] = decodeString(26058, 11795);
    constants[3767] = decodeString(26059, -12090);
    constants[3768] = decodeString(26052, 17462);
    constants[3769] = decodeString(26053, -18129);
    constants[3770] = decodeString(26054, 14601);
    constants[3771] = decodeString(26055, 20622);
    constants[3772] = decodeString(26048, 11556);
    constants[3773] = decodeString(26049, -27291);
    constants[3774] = decodeString(26050, -31584);
    constants[3775] = decodeString(26051, 31249);
    constants[3776] = decodeString(26044, -21341);
    constants[3777] = decodeString(26045, 27931);
    constants[3778] = decodeString(26046, -32656);
    constants[3779] = decodeString(26047, 18817);
    constants[3780] = decodeString(26040, -30430);
    constants[3781] = decodeString(26041, -23954);
    constants[3782] = decodeString(26042, 2050);
    constants[3783] = decodeString(26043, -17007);
    constants[3784] = decodeString(26036, 25634);
    constants[3785] = decodeString(26037, 26747);
    constants[3786] = decodeString(26038, -17133);
    constants[3787] = decodeString(26039, 4703);
    constants[3788] = decodeString(26032, -20589);
    constants[3789] = decodeString(26033, 18760);
    constants[3790] = decodeString(26034, 28640);
    constants[3791] = decodeString(26035, 14213);
    constants[3792] = decodeString(26028, -4258);
    constants[3793] = decodeString(26029, 21638);
    constants[3794] = decodeString(26030, -23446);
    constants[3795] = decodeString(26031, 7249);
    constants[3796] = decodeString(26024, -16449);
    constants[3797] = decodeString(26025, 17295);
    constants[3798] = decodeString(26026, -17072);
    constants[3799] = decodeString(26027, 25054);
    constants[3800] = decodeString(26020, -17514);
    constants[3801] = decodeString(26021, 1103);
    constants[3802] = decodeString(26022, 9038);
    constants[3803] = decodeString(26023, -16603);
    constants[3804] = decodeString(26016, 28280);
    constants[3805] = decodeString(26017, -30597);
    constants[3806] = decodeString(26018, 449);
    constants[3807] = decodeString(26019, 24113);
    constants[3808] = decodeString(26012, -24033);
    constants[3809] = decodeString(26013, 10641);
    constants[3810] = decodeString(26014, -3732);
    constants[3811] = decodeString(26015, 22624);
    constants[3812] = decodeString(26008, -16181);
    constants[3813] = decodeString(26009, 26329);
    constants[3814] = decodeString(26010, 8256);
    constants[3815] = decodeString(26011, -5792);
    constants[3816] = decodeString(26004, -4904);
    constants[3817] = decodeString(26005, -4877);
    constants[3818] = decodeString(26006, 17899);
    constants[3819] = decodeString(26007, -26563);
    constants[3820] = decodeString(26000, 24288);
    constants[3821] = decodeString(26001, 29054);
    constants[3822] = decodeString(26002, 21858);
    constants[3823] = decodeString(26003, 2607);
    // Slot 3824 receives the first argument 25996 together with the small second argument 3. The
    // first argument still follows the XOR rule: 3824 XOR 27516 = 25996. The small second value is
    // no exception to the rule, which concerns the first argument only.
    constants[3824] = decodeString(25996, 3);
    constants[3825] = decodeString(25997, 23856);
    constants[3826] = decodeString(25998, -12136);
    constants[3827] = decodeString(25999, 14032);
    constants[3828] = decodeString(25992, 4877);
    constants[3829] = decodeString(25993, -16895);
    constants[3830] = decodeString(25994, 125);
    constants[3831] = decodeString(25995, 18451);
    constants[3832] = decodeString(25988, -22393);
    constants[3833] = decodeString(25989, 7315);
    constants[3834] = decodeString(25990, 23945);
    constants[3835] = decodeString(25991, 5252);
    constants[3836] = decodeString(25984, -28679);
    constants[3837] = decodeString(25985, 7341);
    constants[3838] = decodeString(25986, -25908);
    constants[3839] = decodeString(25987, -15352);
    // Slot 3840 = 3584 + 256 sets bits 8 and 9 together. Both cancel in 27516, so the result is
    // 25980 − 256 = 25724, following 25987 at slot 3839. This block covers 25600 to 25727.
    constants[3840] = decodeString(25724, -9304);
    constants[3841] = decodeString(25725, -2045);
    constants[3842] = decodeString(25726, -16329);
    constants[3843] = decodeString(25727, 19008);
    constants[3844] = decodeString(25720, -12346);
    constants[3845] = decodeString(25721, 16087);
    constants[3846] = decodeString(25722, -16276);
    constants[3847] = decodeString(25723, -28567);
    constants[3848] = decodeString(25716, -11748);
    constants[3849] = decodeString(25717, 5933);
    constants[3850] = decodeString(25718, -31522);
    constants[3851] = decodeString(25719, 3138);
    constants[3852] = decodeString(25712, -11363);
    constants[3853] = decodeString(25713, -32347);
    constants[3854] = decodeString(25714, -30917);
    constants[3855] = decodeString(25715, 9241);
    constants[3856] = decodeString(25708, 28339);
    constants[3857] = decodeString(25709, -560);
    constants[3858] = decodeString(25710, 24184);
    constants[3859] = decodeString(25711, 28095);
    constants[3860] = decodeString(25704, -13488);
    constants[3861] = decodeString(25705, -31086);
    constants[3862] = decodeString(25706, 17313);
    constants[3863] = decodeString(25707, -10128);
    constants[3864] = decodeString(25700, -23963);
    constants[3865] = decodeString(25701, 23484);
    constants[3866] = decodeString(25702, -27092);
    constants[3867] = decodeString(25703, -22842);
    constants[3868] = decodeString(25696, 22892);
    constants[3869] = decodeString(25697, -27110);
    constants[3870] = decodeString(25698, 32498);
    constants[3871] = decodeString(25699, 12338);
    constants[3872] = decodeString(25692, -8221);
    constants[3873] = decodeString(25693, 2803);
    constants[3874] = decodeString(25694, -15203);
    constants[3875] = decodeString(25695, 24891);
    constants[3876] = decodeString(25688, -12222);
    constants[3877] = decodeString(25689, 25415);
    constants[3878] = decodeString(25690, 1588);
    constants[3879] = decodeString(25691, 15735);
    constants[3880] = decodeString(25684, 19608);
    constants[3881] = decodeString(25685, 31647);
    constants[3882] = decodeString(25686, -15974);
    constants[3883] = decodeString(25687, -10910);
    constants[3884] = decodeString(25680, 8232);
    constants[3885] = decodeString(25681, -4555);
    constants[3886] = decodeString(25682, 26739);
    constants[3887] = decodeString(25683, 31808);
    constants[3888] = decodeString(25676, -18890);
    constants[3889] = decodeString(25677, 4207);
    constants[3890] = decodeString(25678, 12250);
    constants[3891] = decodeString(25679, 24030);
    constants[3892] = decodeString(25672, -12775);
    constants[3893] = decodeString(25673, 832);
    constants[3894] = decodeString(25674, -3410);
    constants[3895] = decodeString(25675, -10224);
    constants[3896] = decodeString(25668, -3678);
    constants[3897] = decodeString(25669, -20699);
    constants[3898] = decodeString(25670, 427);
    constants[3899] = decodeString(25671, 1433);
    constants[3900] = decodeString(25664, -6886);
    constants[3901] = decodeString(25665, -27802);
    constants[3902] = decodeString(25666, 2572);
    constants[3903] = decodeString(25667, 16994);
    constants[3904] = decodeString(25660, 31534);
    constants[3905] = decodeString(25661, 30507);
    constants[3906] = decodeString(25662, -24479);
    constants[3907] = decodeString(25663, 1680);
    constants[3908] = decodeString(25656, 31438);
    constants[3909] = decodeString(25657, 30134);
    constants[3910] = decodeString(25658, -2722);
    constants[3911] = decodeString(25659, 24598);
    constants[3912] = decodeString(25652, -12087);
    constants[3913] = decodeString(25653, 10111);
    constants[3914] = decodeString(25654, 32515);
    constants[3915] = decodeString(25655, 5219);
    constants[3916] = decodeString(25648, -28029);
    constants[3917] = decodeString(25649, -7857);
    constants[3918] = decodeString(25650, -9583);
    constants[3919] = decodeString(25651, 26705);
    constants[3920] = decodeString(25644, -22164);
    constants[3921] = decodeString(25645, -3999);
    constants[3922] = decodeString(25646, -16397);
    constants[3923] = decodeString(25647, -16405);
    constants[3924] = decodeString(25640, -18746);
    constants[3925] = decodeString(25641, 32540);
    constants[3926] = decodeString(25642, -7204);
    constants[3927] = decodeString(25643, -3767);
    constants[3928] = decodeString(25636, 1239);
    constants[3929] = decodeString(25637, 32620);
    constants[3930] = decodeString(25638, -14050);
    constants[3931] = decodeString(25639, -16942);
    constants[3932] = decodeString(25632, 26435);
    constants[3933] = decodeString(25633, 32511);
    constants[3934] = decodeString(25634, -27219);
    constants[3935] = decodeString(25635, 23795);
    constants[3936] = decodeString(25628, 18435);
    constants[3937] = decodeString(25629, 6558);
    constants[3938] = decodeString(25630, -5147);
    constants[3939] = decodeString(25631, -20591);
    constants[3940] = decodeString(25624, -27706);
    constants[3941] = decodeString(25625, 11823);
    constants[3942] = decodeString(25626, 32088);
    constants[3943] = decodeString(25627, -11196);
    constants[3944] = decodeString(25620, 24933);
    constants[3945] = decodeString(25621, -20460);
    constants[3946] = decodeString(25622, 19626);
    constants[3947] = decodeString(25623, 2722);
    constants[3948] = decodeString(25616, -11859);
    constants[3949] = decodeString(25617, 31074);
    constants[3950] = decodeString(25618, -17705);
    constants[3951] = decodeString(25619, 7830);
    constants[3952] = decodeString(25612, -7143);
    constants[3953] = decodeString(25613, 5713);
    constants[3954] = decodeString(25614, 16219);
    constants[3955] = decodeString(25615, -14449);
    constants[3956] = decodeString(25608, -10484);
    constants[3957] = decodeString(25609, 29250);
    constants[3958] = decodeString(25610, -31273);
    constants[3959] = decodeString(25611, -6009);
    constants[3960] = decodeString(25604, -32405);
    constants[3961] = decodeString(25605, 26602);
    constants[3962] = decodeString(25606, -14051);
    constants[3963] = decodeString(25607, 25931);
    constants[3964] = decodeString(25600, 6864);
    constants[3965] = decodeString(25601, -19665);
    constants[3966] = decodeString(25602, -28786);
    constants[3967] = decodeString(25603, 12129);
    // Slot 3968 adds bit 7 to 3840, giving 25724 + 128 = 25852. This block spans 25728 to 25855
    // and runs to slot 4095, the last index below 4096. After that bit 12, which 27516 does not
    // have, switches on.
    constants[3968] = decodeString(25852, -1252);
    constants[3969] = decodeString(25853, -2103);
    constants[3970] = decodeString(25854, 3665);
    constants[3971] = decodeString(25855, -4677);
    constants[3972] = decodeString(25848, 20129);
    constants[3973] = decodeString(25849, 16184);
    constants[3974] = decodeString(25850, 29624);
    constants[3975] = decodeString(25851, -12906);
    constants[3976] = decodeString(25844, 26189);
    constants[3977] = decodeString(25845, 29502);
    constants[3978] = decodeString(25846, 10455);
    constants[3979] = decodeString(25847, 21149);
    constants[3980] = decodeString(25840, 16190);
    constants[3981] = decodeString(25841, -12669);
    constants[3982] = decodeString(25842, -30786);
    constants[3983] = decodeString(25843, -20893);
    constants[3984] = decodeString(25836, 8081);
    constants[3985] = decodeString(25837, 25885);
    constants[3986] = decodeString(25838, -5811);
    constants[3987] = decodeString(25839, -20104);
    constants[3988] = decodeString(25832, -3044);
    constants[3989] = decodeString(25833, -31124);
    constants[3990] = decodeString(25834, 3064);
    constants[3991] = decodeString(25835, 9625);
    constants[3992] = decodeString(25828, -17497);
    constants[3993] = decodeString(25829, -29225);
    constants[3994] = decodeString(25830, 866);
    constants[3995] = decodeString(25831, 30094);
    constants[3996] = decodeString(25824, 25901);
    constants[3997] = decodeString(25825, 2941);
    constants[3998] = decodeString(25826, 28344);
    constants[3999] = decodeString(25827, 1681);
    constants[4000] = decodeString(25820, -5160);
    constants[4001] = decodeString(25821, -27382);
    constants[4002] = decodeString(25822, 27971);
    constants[4003] = decodeString(25823, -921);
    constants[4004] = decodeString(25816, 28187);
    constants[4005] = decodeString(25817, 30747);
    constants[4006] = decodeString(25818, 13676);
    constants[4007] = decodeString(25819, -24790);
    constants[4008] = decodeString(25812, -29308);
    constants[4009] = decodeString(25813, 7474);
    constants[4010] = decodeString(25814, -16536);
    constants[4011] = decodeString(25815, -16102);
    constants[4012] = decodeString(25808, -13208);
    constants[4013] = decodeString(25809, -19810);
    constants[4014] = decodeString(25810, -10458);
    constants[4015] = decodeString(25811, 18384);
    constants[4016] = decodeString(25804, -12879);
    constants[4017] = decodeString(25805, -20010);
    constants[4018] = decodeString(25806, -2940);
    constants[4019] = decodeString(25807, 18292);
    constants[4020] = decodeString(25800, -9798);
    constants[4021] = decodeString(25801, 11063);
    constants[4022] = decodeString(25802, -26);
    constants[4023] = decodeString(25803, -18098);
    constants[4024] = decodeString(25796, -5501);
    constants[4025] = decodeString(25797, 1117);
    constants[4026] = decodeString(25798, -25100);
    constants[4027] = decodeString(25799, -25868);
    constants[4028] = decodeString(25792, 17255);
    constants[4029] = decodeString(25793, -839);
    constants[4030] = decodeString(25794, -6629);
    constants[4031] = decodeString(25795, 21571);
    constants[4032] = decodeString(25788, 15678);
    constants[4033] = decodeString(25789, 24079);
    constants[4034] = decodeString(25790, -1611);
    constants[4035] = decodeString(25791, 32650);
    constants[4036] = decodeString(25784, 9985);
    constants[4037] = decodeString(25785, 7004);
    constants[4038] = decodeString(25786, -18868);
    constants[4039] = decodeString(25787, 1837);
    constants[4040] = decodeString(25780, -30195);
    constants[4041] = decodeString(25781, -13597);
    constants[4042] = decodeString(25782, -3050);
    constants[4043] = decodeString(25783, -30555);
    constants[4044] = decodeString(25776, -1476);
    constants[4045] = decodeString(25777, 28811);
    constants[4046] = decodeString(25778, 5610);
    constants[4047] = decodeString(25779, 21818);
    constants[4048] = decodeString(25772, -8460);
    constants[4049] = decodeString(25773, 31749);
    constants[4050] = decodeString(25774, -13224);
    constants[4051] = decodeString(25775, -8190);
    constants[4052] = decodeString(25768, 28364);
    constants[4053] = decodeString(25769, -9476);
    constants[4054] = decodeString(25770, -23049);
    constants[4055] = decodeString(25771, 12820);
    constants[4056] = decodeString(25764, 9271);
    constants[4057] = decodeString(25765, -19898);
    constants[4058] = decodeString(25766, 24263);
    constants[4059] = decodeString(25767, 12528);
    constants[4060] = decodeString(25760, 6079);
    constants[4061] = decodeString(25761, 24728);
    constants[4062] = decodeString(25762, 22057);
    constants[4063] = decodeString(25763, -27152);
    constants[4064] = decodeString(25756, -27520);
    constants[4065] = decodeString(25757, 19576);
    constants[4066] = decodeString(25758, 26026);
    constants[4067] = decodeString(25759, 20378);
    constants[4068] = decodeString(25752, -10521);
    constants[4069] = decodeString(25753, -518);
    constants[4070] = decodeString(25754, 19569);
    constants[4071] = decodeString(25755, 11512);
    constants[4072] = decodeString(25748, 1004);
    constants[4073] = decodeString(25749, -30776);
    constants[4074] = decodeString(25750, -4586);
    constants[4075] = decodeString(25751, 18672);
    constants[4076] = decodeString(25744, -24150);
    constants[4077] = decodeString(25745, 27159);
    constants[4078] = decodeString(25746, -5363);
    constants[4079] = decodeString(25747, -954);
    constants[4080] = decodeString(25740, 534);
    constants[4081] = decodeString(25741, -25913);
    constants[4082] = decodeString(25742, -18599);
    constants[4083] = decodeString(25743, -32258);
    constants[4084] = decodeString(25736, 6702);
    constants[4085] = decodeString(25737, -22517);
    constants[4086] = decodeString(25738, 8805);
    constants[4087] = decodeString(25739, -24934);
    constants[4088] = decodeString(25732, -7589);
    constants[4089] = decodeString(25733, 7571);
    constants[4090] = decodeString(25734, 3907);
    constants[4091] = decodeString(25735, -21674);
    constants[4092] = decodeString(25728, 25624);
    constants[4093] = decodeString(25729, -30025);
    constants[4094] = decodeString(25730, 32752);
    constants[4095] = decodeString(25731, 21173);
    // Slot 4096 has bit 12 set and bits 0 to 11 clear. The XOR adds 4096 to 27516, giving 31612, a
    // jump of almost 6000 from 25731 at slot 4095. Every first argument from here to the end lies
    // in the 31232 to 31743 range.
    constants[4096] = decodeString(31612, -25497);
    constants[4097] = decodeString(31613, 32111);
    constants[4098] = decodeString(31614, -4525);
    constants[4099] = decodeString(31615, 18539);
    constants[4100] = decodeString(31608, 16489);
    constants[4101] = decodeString(31609, 12349);
    constants[4102] = decodeString(31610, -14118);
    constants[4103] = decodeString(31611, 2240);
    constants[4104] = decodeString(31604, 7370);
    constants[4105] = decodeString(31605, 26662);
    constants[4106] = decodeString(31606, -29111);
    constants[4107] = decodeString(31607, 28031);
    constants[4108] = decodeString(31600, 31555);
    constants[4109] = decodeString(31601, -10731);
    constants[4110] = decodeString(31602, -27436);
    constants[4111] = decodeString(31603, 2086);
    constants[4112] = decodeString(31596, -20107);
    constants[4113] = decodeString(31597, 9795);
    constants[4114] = decodeString(31598, 4444);
    constants[4115] = decodeString(31599, 7543);
    constants[4116] = decodeString(31592, -32530);
    constants[4117] = decodeString(31593, -2055);
    constants[4118] = decodeString(31594, 18474);
    constants[4119] = decodeString(31595, -12341);
    constants[4120] = decodeString(31588, 3728);
    constants[4121] = decodeString(31589, 28722);
    constants[4122] = decodeString(31590, 31611);
    constants[4123] = decodeString(31591, -20943);
    constants[4124] = decodeString(31584, 30550);
    constants[4125] = decodeString(31585, -10237);
    constants[4126] = decodeString(31586, -3397);
    constants[4127] = decodeString(31587, -6898);
    constants[4128] = decodeString(31580, 27528);
    constants[4129] = decodeString(31581, -23265);
    constants[4130] = decodeString(31582, 4916);
    constants[4131] = decodeString(31583, -21080);
    constants[4132] = decodeString(31576, 12467);
    constants[4133] = decodeString(31577, -23185);
    constants[4134] = decodeString(31578, -10416);
    constants[4135] = decodeString(31579, 12163);
    constants[4136] = decodeString(31572, -24772);
    constants[4137] = decodeString(31573, 22834);
    constants[4138] = decodeString(31574, 30434);
    constants[4139] = decodeString(31575, -825);
    constants[4140] = decodeString(31568, -18432);
    constants[4141] = decodeString(31569, -29802);
    constants[4142] = decodeString(31570, 1202);
    constants[4143] = decodeString(31571, -4313);
    constants[4144] = decodeString(31564, -16395);
    constants[4145] = decodeString(31565, -23462);
    constants[4146] = decodeString(31566, 8276);
    constants[4147] = decodeString(31567, 2485);
    constants[4148] = decodeString(31560, -32312);
    constants[4149] = decodeString(31561, -23952);
    constants[4150] = decodeString(31562, -14549);
    constants[4151] = decodeString(31563, -24892);
    constants[4152] = decodeString(31556, 30854);
    constants[4153] = decodeString(31557, -15344);
    constants[4154] = decodeString(31558, -19576);
    constants[4155] = decodeString(31559, 11199);
    constants[4156] = decodeString(31552, -23459);
    constants[4157] = decodeString(31553, 29285);
    constants[4158] = decodeString(31554, -19440);
    constants[4159] = decodeString(31555, -14829);
    constants[4160] = decodeString(31548, -30421);
    constants[4161] = decodeString(31549, 6843);
    constants[4162] = decodeString(31550, 14647);
    constants[4163] = decodeString(31551, 19198);
    constants[4164] = decodeString(31544, 24941);
    constants[4165] = decodeString(31545, 2791);
    constants[4166] = decodeString(31546, 5130);
    constants[4167] = decodeString(31547, -6580);
    constants[4168] = decodeString(31540, 11788);
    constants[4169] = decodeString(31541, -16668);
    constants[4170] = decodeString(31542, -28516);
    constants[4171] = decodeString(31543, 23626);
    constants[4172] = decodeString(31536, -17082);
    constants[4173] = decodeString(31537, 12412);
    constants[4174] = decodeString(31538, -9961);
    constants[4175] = decodeString(31539, 8547);
    constants[4176] = decodeString(31532, 21857);
    constants[4177] = decodeString(31533, 2342);
    constants[4178] = decodeString(31534, 7985);
    constants[4179] = decodeString(31535, -7252);
    constants[4180] = decodeString(31528, 18338);
    constants[4181] = decodeString(31529, 12290);
    constants[4182] = decodeString(31530, 1579);
    constants[4183] = decodeString(31531, -3444);
    constants[4184] = decodeString(31524, 17940);
    constants[4185] = decodeString(31525, -5465);
    constants[4186] = decodeString(31526, -20639);
    constants[4187] = decodeString(31527, -16743);
    constants[4188] = decodeString(31520, 12971);
    constants[4189] = decodeString(31521, 30141);
    constants[4190] = decodeString(31522, 32047);
    constants[4191] = decodeString(31523, -26252);
    constants[4192] = decodeString(31516, -10493);
    constants[4193] = decodeString(31517, -28610);
    constants[4194] = decodeString(31518, -29976);
    constants[4195] = decodeString(31519, 17924);
    constants[4196] = decodeString(31512, -5089);
    constants[4197] = decodeString(31513, 25791);
    constants[4198] = decodeString(31514, 2601);
    constants[4199] = decodeString(31515, -23567);
    constants[4200] = decodeString(31508, -26725);
    constants[4201] = decodeString(31509, 19224);
    constants[4202] = decodeString(31510, -17909);
    constants[4203] = decodeString(31511, -17585);
    constants[4204] = decodeString(31504, -17237);
    constants[4205] = decodeString(31505, -32756);
    constants[4206] = decodeString(31506, 20240);
    constants[4207] = decodeString(31507, -26434);
    constants[4208] = decodeString(31500, -22679);
    constants[4209] = decodeString(31501, 8155);
    constants[4210] = decodeString(31502, 27137);
    constants[4211] = decodeString(31503, -28524);
    constants[4212] = decodeString(31496, -20098);
    constants[4213] = decodeString(31497, -30855);
    constants[4214] = decodeString(31498, 29976);
    constants[4215] = decodeString(31499, 30579);
    constants[4216] = decodeString(31492, -23187);
    constants[4217] = decodeString(31493, -1466);
    constants[4218] = decodeString(31494, -26295);
    constants[4219] = decodeString(31495, 15125);
    constants[4220] = decodeString(31488, 6104);
    constants[4221] = decodeString(31489, -19819);
    constants[4222] = decodeString(31490, 1703);
    constants[4223] = decodeString(31491, 1865);
    // Slot 4224 = 4096 + 128 sets bit 7, so the argument is 31612 + 128 = 31740, and this block
    // spans 31616 to 31743. Slot 4227 gets 31743, the largest first argument anywhere in this
    // method.
    constants[4224] = decodeString(31740, 7837);
    constants[4225] = decodeString(31741, 1372);
    constants[4226] = decodeString(31742, 22610);
    constants[4227] = decodeString(31743, 24714);
    constants[4228] = decodeString(31736, 19762);
    constants[4229] = decodeString(31737, 16679);
    constants[4230] = decodeString(31738, -31840);
    constants[4231] = decodeString(31739, -8436);
    constants[4232] = decodeString(31732, -17678);
    constants[4233] = decodeString(31733, -4681);
    constants[4234] = decodeString(31734, 9889);
    constants[4235] = decodeString(31735, 4907);
    constants[4236] = decodeString(31728, 18377);
    constants[4237] = decodeString(31729, 11856);
    constants[4238] = decodeString(31730, -4393);
    constants[4239] = decodeString(31731, -11423);
    constants[4240] = decodeString(31724, -24653);
    constants[4241] = decodeString(31725, 1745);
    constants[4242] = decodeString(31726, -25106);
    constants[4243] = decodeString(31727, -7920);
    constants[4244] = decodeString(31720, 145);
    constants[4245] = decodeString(31721, 15824);
    constants[4246] = decodeString(31722, 29955);
    constants[4247] = decodeString(31723, 7247);
    constants[4248] = decodeString(31716, -9758);
    constants[4249] = decodeString(31717, 1681);
    constants[4250] = decodeString(31718, 12118);
    constants[4251] = decodeString(31719, 9868);
    constants[4252] = decodeString(31712, -14056);
    constants[4253] = decodeString(31713, 26279);
    constants[4254] = decodeString(31714, 26632);
    constants[4255] = decodeString(31715, -31807);
    constants[4256] = decodeString(31708, 11859);
    constants[4257] = decodeString(31709, 697);
    constants[4258] = decodeString(31710, -15365);
    constants[4259] = decodeString(31711, -29113);
    constants[4260] = decodeString(31704, -4237);
    constants[4261] = decodeString(31705, 8168);
    constants[4262] = decodeString(31706, -8181);
    constants[4263] = decodeString(31707, 13900);
    constants[4264] = decodeString(31700, -701);
    constants[4265] = decodeString(31701, 25749);
    constants[4266] = decodeString(31702, -7182);
    constants[4267] = decodeString(31703, 11688);
    constants[4268] = decodeString(31696, 22139);
    constants[4269] = decodeString(31697, -14787);
    constants[4270] = decodeString(31698, -11822);
    constants[4271] = decodeString(31699, 1872);
    constants[4272] = decodeString(31692, -15851);
    constants[4273] = decodeString(31693, -19065);
    constants[4274] = decodeString(31694, -6266);
    constants[4275] = decodeString(31695, 9055);
    constants[4276] = decodeString(31688, -29827);
    constants[4277] = decodeString(31689, 313);
    constants[4278] = decodeString(31690, -23178);
    constants[4279] = decodeString(31691, -28514);
    constants[4280] = decodeString(31684, 3890);
    constants[4281] = decodeString(31685, -16166);
    constants[4282] = decodeString(31686, -6453);
    constants[4283] = decodeString(31687, -17870);
    constants[4284] = decodeString(31680, -18063);
    constants[4285] = decodeString(31681, 16856);
    constants[4286] = decodeString(31682, -8734);
    constants[4287] = decodeString(31683, 15883);
    constants[4288] = decodeString(31676, -22289);
    constants[4289] = decodeString(31677, 27590);
    constants[4290] = decodeString(31678, -11149);
    constants[4291] = decodeString(31679, -27775);
    constants[4292] = decodeString(31672, 16159);
    constants[4293] = decodeString(31673, 19054);
    constants[4294] = decodeString(31674, 18027);
    constants[4295] = decodeString(31675, 17543);
    constants[4296] = decodeString(31668, -22945);
    constants[4297] = decodeString(31669, -19179);
    constants[4298] = decodeString(31670, 10529);
    constants[4299] = decodeString(31671, -28138);
    constants[4300] = decodeString(31664, 25589);
    constants[4301] = decodeString(31665, 8934);
    constants[4302] = decodeString(31666, 27982);
    constants[4303] = decodeString(31667, 2219);
    constants[4304] = decodeString(31660, 21684);
    constants[4305] = decodeString(31661, -13176);
    constants[4306] = decodeString(31662, -7751);
    constants[4307] = decodeString(31663, 29668);
    constants[4308] = decodeString(31656, -25122);
    constants[4309] = decodeString(31657, -20183);
    constants[4310] = decodeString(31658, -11667);
    constants[4311] = decodeString(31659, -16529);
    constants[4312] = decodeString(31652, -30285);
    constants[4313] = decodeString(31653, -19849);
    constants[4314] = decodeString(31654, 7736);
    constants[4315] = decodeString(31655, -29055);
    constants[4316] = decodeString(31648, 7300);
    constants[4317] = decodeString(31649, -20796);
    constants[4318] = decodeString(31650, -21875);
    constants[4319] = decodeString(31651, -9813);
    constants[4320] = decodeString(31644, -8350);
    constants[4321] = decodeString(31645, -7890);
    constants[4322] = decodeString(31646, -12380);
    constants[4323] = decodeString(31647, -28118);
    constants[4324] = decodeString(31640, 30223);
    constants[4325] = decodeString(31641, -27525);
    constants[4326] = decodeString(31642, 7484);
    constants[4327] = decodeString(31643, 14383);
    constants[4328] = decodeString(31636, -25355);
    constants[4329] = decodeString(31637, -15821);
    constants[4330] = decodeString(31638, -4429);
    constants[4331] = decodeString(31639, 15943);
    constants[4332] = decodeString(31632, -27694);
    constants[4333] = decodeString(31633, -1928);
    constants[4334] = decodeString(31634, 8847);
    constants[4335] = decodeString(31635, 10791);
    constants[4336] = decodeString(31628, 14243);
    constants[4337] = decodeString(31629, -7341);
    constants[4338] = decodeString(31630, 27679);
    constants[4339] = decodeString(31631, -29101);
    constants[4340] = decodeString(31624, 12996);
    constants[4341] = decodeString(31625, -3363);
    constants[4342] = decodeString(31626, -31063);
    constants[4343] = decodeString(31627, 25327);
    constants[4344] = decodeString(31620, -31551);
    constants[4345] = decodeString(31621, 12443);
    constants[4346] = decodeString(31622, 30480);
    constants[4347] = decodeString(31623, 27728);
    constants[4348] = decodeString(31616, -29064);
    constants[4349] = decodeString(31617, -24923);
    constants[4350] = decodeString(31618, -15720);
    constants[4351] = decodeString(31619, 5712);
    // Slot 4352 = 4096 + 256 sets bit 8, which cancels against 27516. The result is 31612 − 256 =
    // 31356, after 31619 at slot 4351. This block covers 31232 to 31359.
    constants[4352] = decodeString(31356, -28313);
    constants[4353] = decodeString(31357, -25916);
    constants[4354] = decodeString(31358, -3272);
    constants[4355] = decodeString(31359, 19968);
    constants[4356] = decodeString(31352, 7843);
    constants[4357] = decodeString(31353, 26784);
    constants[4358] = decodeString(31354, -17491);
    constants[4359] = decodeString(31355, 5983);
    constants[4360] = decodeString(31348, -16501);
    constants[4361] = decodeString(31349, 26410);
    constants[4362] = decodeString(31350, 31640);
    constants[4363] = decodeString(31351, 10260);
    constants[4364] = decodeString(31344, -4201);
    constants[4365] = decodeString(31345, -14767);
    constants[4366] = decodeString(31346, 9606);
    constants[4367] = decodeString(31347, 23735);
    constants[4368] = decodeString(31340, -1038);
    constants[4369] = decodeString(31341, 7565);
    constants[4370] = decodeString(31342, -26276);
    constants[4371] = decodeString(31343, 21199);
    constants[4372] = decodeString(31336, -26962);
    constants[4373] = decodeString(31337, 20619);
    constants[4374] = decodeString(31338, -31593);
    constants[4375] = decodeString(31339, -19674);
    constants[4376] = decodeString(31332, -14035);
    constants[4377] = decodeString(31333, -32027);
    constants[4378] = decodeString(31334, 4178);
    constants[4379] = decodeString(31335, -24778);
    constants[4380] = decodeString(31328, -19587);
    constants[4381] = decodeString(31329, -23669);
    constants[4382] = decodeString(31330, 11313);
    constants[4383] = decodeString(31331, -19904);
    constants[4384] = decodeString(31324, 27962);
    constants[4385] = decodeString(31325, -18508);
    constants[4386] = decodeString(31326, -15028);
    constants[4387] = decodeString(31327, -31914);
    constants[4388] = decodeString(31320, 13328);
    constants[4389] = decodeString(31321, -25893);
    constants[4390] = decodeString(31322, -28887);
    constants[4391] = decodeString(31323, -10260);
    constants[4392] = decodeString(31316, 19855);
    constants[4393] = decodeString(31317, -3051);
    constants[4394] = decodeString(31318, 17948);
    constants[4395] = decodeString(31319, 9619);
    constants[4396] = decodeString(31312, 29219);
    constants[4397] = decodeString(31313, 15309);
    constants[4398] = decodeString(31314, -28585);
    constants[4399] = decodeString(31315, -16774);
    constants[4400] = decodeString(31308, -30268);
    constants[4401] = decodeString(31309, -26191);
    constants[4402] = decodeString(31310, 13837);
    constants[4403] = decodeString(31311, 19589);
    constants[4404] = decodeString(31304, -6375);
    constants[4405] = decodeString(31305, -776);
    constants[4406] = decodeString(31306, -10521);
    constants[4407] = decodeString(31307, 22060);
    constants[4408] = decodeString(31300, 29241);
    constants[4409] = decodeString(31301, -22690);
    constants[4410] = decodeString(31302, 16744);
    constants[4411] = decodeString(31303, 11619);
    constants[4412] = decodeString(31296, 28816);
    constants[4413] = decodeString(31297, 30225);
    constants[4414] = decodeString(31298, -23985);
    constants[4415] = decodeString(31299, -24005);
    constants[4416] = decodeString(31292, -16189);
    constants[4417] = decodeString(31293, -702);
    constants[4418] = decodeString(31294, -26005);
    constants[4419] = decodeString(31295, -13458);
    constants[4420] = decodeString(31288, 14003);
    constants[4421] = decodeString(31289, -8848);
    constants[4422] = decodeString(31290, 27739);
    constants[4423] = decodeString(31291, -8558);
    constants[4424] = decodeString(31284, -22459);
    constants[4425] = decodeString(31285, -28602);
    constants[4426] = decodeString(31286, 23829);
    constants[4427] = decodeString(31287, 10624);
    constants[4428] = decodeString(31280, -21113);
    constants[4429] = decodeString(31281, -6118);
    constants[4430] = decodeString(31282, 26014);
    constants[4431] = decodeString(31283, 7802);
    constants[4432] = decodeString(31276, -27104);
    constants[4433] = decodeString(31277, -21604);
    constants[4434] = decodeString(31278, -19953);
    constants[4435] = decodeString(31279, -30541);
    constants[4436] = decodeString(31272, 27168);
    constants[4437] = decodeString(31273, -18740);
    constants[4438] = decodeString(31274, -6522);
    constants[4439] = decodeString(31275, 18590);
    constants[4440] = decodeString(31268, -861);
    constants[4441] = decodeString(31269, -10426);
    constants[4442] = decodeString(31270, 27230);
    constants[4443] = decodeString(31271, -24303);
    constants[4444] = decodeString(31264, 2989);
    constants[4445] = decodeString(31265, 27394);
    constants[4446] = decodeString(31266, 8094);
    constants[4447] = decodeString(31267, 10846);
    constants[4448] = decodeString(31260, -32514);
    constants[4449] = decodeString(31261, -24131);
    constants[4450] = decodeString(31262, 31156);
    constants[4451] = decodeString(31263, 28534);
    constants[4452] = decodeString(31256, 22956);
    constants[4453] = decodeString(31257, -13775);
    constants[4454] = decodeString(31258, -9723);
    constants[4455] = decodeString(31259, 1574);
    constants[4456] = decodeString(31252, -24722);
    constants[4457] = decodeString(31253, -16763);
    constants[4458] = decodeString(31254, 11321);
    constants[4459] = decodeString(31255, -19230);
    constants[4460] = decodeString(31248, 644);
    constants[4461] = decodeString(31249, 1931);
    constants[4462] = decodeString(31250, -31384);
    constants[4463] = decodeString(31251, -24285);
    constants[4464] = decodeString(31244, 25762);
    constants[4465] = decodeString(31245, 7419);
    constants[4466] = decodeString(31246, -27979);
    constants[4467] = decodeString(31247, -8053);
    constants[4468] = decodeString(31240, 6801);
    constants[4469] = decodeString(31241, -22455);
    constants[4470] = decodeString(31242, -30479);
    constants[4471] = decodeString(31243, -30597);
    constants[4472] = decodeString(31236, -23494);
    constants[4473] = decodeString(31237, 17226);
    constants[4474] = decodeString(31238, 31843);
    constants[4475] = decodeString(31239, -6363);
    constants[4476] = decodeString(31232, -27648);
    constants[4477] = decodeString(31233, 18247);
    constants[4478] = decodeString(31234, 1344);
    constants[4479] = decodeString(31235, 16351);
    // Slot 4480 adds bit 7 to 4352, so the argument is 31356 + 128 = 31484. Only 37 slots, 4480 to
    // 4516, are filled in this final block. It therefore uses just part of its 31360 to 31487
    // range, from 31484 down to 31448.
    constants[4480] = decodeString(31484, -23610);
    constants[4481] = decodeString(31485, 1797);
    constants[4482] = decodeString(31486, 4362);
    constants[4483] = decodeString(31487, -11014);
    constants[4484] = decodeString(31480, 24537);
    constants[4485] = decodeString(31481, 1517);
    constants[4486] = decodeString(31482, 9710);
    constants[4487] = decodeString(31483, -2664);
    constants[4488] = decodeString(31476, 3996);
    constants[4489] = decodeString(31477, 30230);
    constants[4490] = decodeString(31478, 32142);
    constants[4491] = decodeString(31479, -28387);
    constants[4492] = decodeString(31472, -4059);
    constants[4493] = decodeString(31473, -15750);
    constants[4494] = decodeString(31474, 2758);
    constants[4495] = decodeString(31475, -3215);
    constants[4496] = decodeString(31468, -13461);
    constants[4497] = decodeString(31469, 29646);
    constants[4498] = decodeString(31470, 30345);
    constants[4499] = decodeString(31471, 27418);
    constants[4500] = decodeString(31464, 15883);
    constants[4501] = decodeString(31465, -26031);
    constants[4502] = decodeString(31466, -18588);
    constants[4503] = decodeString(31467, 31651);
    constants[4504] = decodeString(31460, 32272);
    constants[4505] = decodeString(31461, -32418);
    constants[4506] = decodeString(31462, -24455);
    constants[4507] = decodeString(31463, -17054);
    constants[4508] = decodeString(31456, 13316);
    constants[4509] = decodeString(31457, -1615);
    constants[4510] = decodeString(31458, 4702);
    constants[4511] = decodeString(31459, 8972);
    constants[4512] = decodeString(31452, -13075);
    constants[4513] = decodeString(31453, 23496);
    constants[4514] = decodeString(31454, -22977);
    constants[4515] = decodeString(31455, 12443);
    // This is the last store, and the method returns right after it. The slot is 4516 = 4480 + 36,
    // and 4516 XOR 27516 = 31448. Because the run stops partway through a group of four, slots
    // 4517 to 4519 are not written by this method, and neither are slots 2176 to 2261 at the start
    // of the first partial block.
    constants[4516] = decodeString(31448, -8172);
  }

    // ---- Members formerly in ArgumentPacker.3.java ----
    /*
    * Fills slots 4517 through 5870 of the static constants array, one decodeString result per slot,
    * in strictly ascending slot order. Each call passes two int literals. The first always equals the
    * slot index XORed with 27516, so slot 4517 gets 4517 ^ 27516 = 31449. The second varies with no
    * relation the code shows. The constants array must already hold at least 5871 elements before
    * fillConstants runs. decodeString is called eagerly for every slot, so it must work at the moment
    * this method is invoked.
    */
    /**
    * All state is static: there is no instance to build or configure, and every caller in the same
    * class loader sees one shared set of arrays.
    */
    // Fills one slice of the constant table with decoded strings.
    private static void fillConstants() {
        // The range begins 37 slots into the 128-slot block 4480–4607, so the first argument
        // starts mid-run. 4517 & 127 = 37, 37 ^ 124 = 89, and the block's base 31360 plus 89 gives
        // 31449.
        constants[4517] = decodeString(31449, 665);
        // Slot 4518 gives 4518 ^ 27516 = 31450. Inside one group of four slots the first argument
        // rises by one, matching the slot.
        constants[4518] = decodeString(31450, -4019);
        constants[4519] = decodeString(31451, -6308);
        // Slot 4520 starts a new group of four, and the first argument drops to 31444. The low
        // seven bits of 27516 are 124, binary 1111100. The XOR therefore keeps bits 0 and 1 of the
        // slot and inverts bits 2 to 6. The low two bits count up with the slot, while the next
        // five count down. Worked: 4520 & 127 = 40, 40 ^ 124 = 84, and 31360 + 84 = 31444.
        constants[4520] = decodeString(31444, -4127);
        constants[4521] = decodeString(31445, -1652);
        constants[4522] = decodeString(31446, -11453);
        constants[4523] = decodeString(31447, 21928);
        // Same descent: slot 4524 has low seven bits 44, 44 ^ 124 = 80, so the first argument is
        // 31360 + 80 = 31440, four below the previous group's start.
        constants[4524] = decodeString(31440, -28533);
        constants[4525] = decodeString(31441, -18078);
        constants[4526] = decodeString(31442, 4513);
        constants[4527] = decodeString(31443, -15552);
        constants[4528] = decodeString(31436, 30803);
        constants[4529] = decodeString(31437, -2925);
        constants[4530] = decodeString(31438, 32365);
        constants[4531] = decodeString(31439, -22268);
        constants[4532] = decodeString(31432, -19227);
        constants[4533] = decodeString(31433, -24598);
        constants[4534] = decodeString(31434, -26327);
        constants[4535] = decodeString(31435, 25206);
        constants[4536] = decodeString(31428, -8154);
        constants[4537] = decodeString(31429, -12929);
        constants[4538] = decodeString(31430, -16663);
        constants[4539] = decodeString(31431, -6562);
        constants[4540] = decodeString(31424, -12813);
        constants[4541] = decodeString(31425, 9369);
        constants[4542] = decodeString(31426, 20666);
        constants[4543] = decodeString(31427, -25616);
        // Halfway through the block, at slot 4544, the low seven bits are 64 and 64 ^ 124 = 60.
        // The first argument is 31360 + 60 = 31420.
        constants[4544] = decodeString(31420, -24841);
        constants[4545] = decodeString(31421, -4709);
        constants[4546] = decodeString(31422, -26150);
        constants[4547] = decodeString(31423, 28670);
        constants[4548] = decodeString(31416, -1795);
        constants[4549] = decodeString(31417, 1424);
        constants[4550] = decodeString(31418, -23007);
        constants[4551] = decodeString(31419, -19429);
        constants[4552] = decodeString(31412, -13306);
        constants[4553] = decodeString(31413, 2543);
        constants[4554] = decodeString(31414, 22816);
        constants[4555] = decodeString(31415, -19020);
        constants[4556] = decodeString(31408, 5829);
        constants[4557] = decodeString(31409, -9912);
        constants[4558] = decodeString(31410, -23605);
        constants[4559] = decodeString(31411, -4257);
        // Slot 4560 has low bits 80, and 80 ^ 124 = 44, so the first argument is 31404. Each group
        // start keeps falling by four per group of four slots.
        constants[4560] = decodeString(31404, -22897);
        constants[4561] = decodeString(31405, 6402);
        constants[4562] = decodeString(31406, -32623);
        constants[4563] = decodeString(31407, -2445);
        constants[4564] = decodeString(31400, -22175);
        constants[4565] = decodeString(31401, -20563);
        constants[4566] = decodeString(31402, -20427);
        constants[4567] = decodeString(31403, -24768);
        constants[4568] = decodeString(31396, 6205);
        constants[4569] = decodeString(31397, -11033);
        constants[4570] = decodeString(31398, 12032);
        constants[4571] = decodeString(31399, 1065);
        constants[4572] = decodeString(31392, 18390);
        constants[4573] = decodeString(31393, 27205);
        constants[4574] = decodeString(31394, 14441);
        constants[4575] = decodeString(31395, 25123);
        constants[4576] = decodeString(31388, 30797);
        constants[4577] = decodeString(31389, -18634);
        constants[4578] = decodeString(31390, 16944);
        constants[4579] = decodeString(31391, -25547);
        constants[4580] = decodeString(31384, -22683);
        constants[4581] = decodeString(31385, -15457);
        constants[4582] = decodeString(31386, 18380);
        constants[4583] = decodeString(31387, 10664);
        constants[4584] = decodeString(31380, 8066);
        constants[4585] = decodeString(31381, 18714);
        constants[4586] = decodeString(31382, -29269);
        constants[4587] = decodeString(31383, 19756);
        constants[4588] = decodeString(31376, -18450);
        constants[4589] = decodeString(31377, 29035);
        constants[4590] = decodeString(31378, 9601);
        constants[4591] = decodeString(31379, 9244);
        constants[4592] = decodeString(31372, -14526);
        constants[4593] = decodeString(31373, 5559);
        constants[4594] = decodeString(31374, 295);
        constants[4595] = decodeString(31375, -32106);
        constants[4596] = decodeString(31368, -32464);
        constants[4597] = decodeString(31369, -11845);
        constants[4598] = decodeString(31370, 31255);
        constants[4599] = decodeString(31371, -3950);
        constants[4600] = decodeString(31364, -16286);
        constants[4601] = decodeString(31365, -31396);
        constants[4602] = decodeString(31366, -28199);
        constants[4603] = decodeString(31367, -3736);
        // The last group of this block, slots 4604 to 4607, reaches the bottom of its run. 124 ^
        // 124 = 0, so slot 4604 gets exactly the base 31360, and slot 4607 gets 31363.
        constants[4604] = decodeString(31360, 3039);
        constants[4605] = decodeString(31361, -2179);
        // The second argument is unrelated to the slot. The value passed here, -2179 at slot 4605,
        // is passed again at slot 4779, while the first arguments stay distinct. A maintainer
        // cannot use the second argument to locate or identify an entry.
        constants[4606] = decodeString(31362, -576);
        constants[4607] = decodeString(31363, 2834);
        // Slot 4608 is a multiple of 128, so bits 7 and above of the index change and the first
        // argument jumps. The bits of 27516 above bit 6 are 214. Worked: 4608 >> 7 = 36, 36 ^ 214
        // = 242, and 242 * 128 = 30976. Low bits 0 ^ 124 = 124 give 30976 + 124 = 31100. Slots
        // 4608 to 4735 use the first arguments 30976 to 31103, each exactly once.
        constants[4608] = decodeString(31100, -12036);
        // Slot 4609 has low bits 1, and 1 ^ 124 = 125, giving 31101. The climb by one within a
        // group of four holds in every block, not just the first.
        constants[4609] = decodeString(31101, -11630);
        constants[4610] = decodeString(31102, -4969);
        constants[4611] = decodeString(31103, -13395);
        // Slot 4612 has low bits 4, and 4 ^ 124 = 120, so the first argument is 30976 + 120 =
        // 31096. That is four below 31100, the start of the previous group.
        constants[4612] = decodeString(31096, -22741);
        constants[4613] = decodeString(31097, 12573);
        constants[4614] = decodeString(31098, 28164);
        constants[4615] = decodeString(31099, -28358);
        constants[4616] = decodeString(31092, -24703);
        constants[4617] = decodeString(31093, 24771);
        constants[4618] = decodeString(31094, -25344);
        constants[4619] = decodeString(31095, 24515);
        constants[4620] = decodeString(31088, -11340);
        constants[4621] = decodeString(31089, -355);
        constants[4622] = decodeString(31090, 16766);
        constants[4623] = decodeString(31091, 1357);
        constants[4624] = decodeString(31084, -28806);
        constants[4625] = decodeString(31085, -619);
        constants[4626] = decodeString(31086, -30090);
        constants[4627] = decodeString(31087, 4075);
        constants[4628] = decodeString(31080, 3109);
        constants[4629] = decodeString(31081, -15279);
        constants[4630] = decodeString(31082, -15182);
        constants[4631] = decodeString(31083, -5142);
        constants[4632] = decodeString(31076, 31191);
        constants[4633] = decodeString(31077, 18643);
        constants[4634] = decodeString(31078, 28166);
        constants[4635] = decodeString(31079, -10194);
        constants[4636] = decodeString(31072, 10820);
        constants[4637] = decodeString(31073, -2013);
        constants[4638] = decodeString(31074, 16291);
        constants[4639] = decodeString(31075, -1178);
        constants[4640] = decodeString(31068, -19289);
        constants[4641] = decodeString(31069, -18182);
        constants[4642] = decodeString(31070, -27028);
        constants[4643] = decodeString(31071, 296);
        constants[4644] = decodeString(31064, 7173);
        constants[4645] = decodeString(31065, -11891);
        constants[4646] = decodeString(31066, -20984);
        constants[4647] = decodeString(31067, -26645);
        constants[4648] = decodeString(31060, 27570);
        constants[4649] = decodeString(31061, -29420);
        constants[4650] = decodeString(31062, 25429);
        constants[4651] = decodeString(31063, 12696);
        constants[4652] = decodeString(31056, 6082);
        constants[4653] = decodeString(31057, -848);
        constants[4654] = decodeString(31058, 4671);
        constants[4655] = decodeString(31059, 10802);
        constants[4656] = decodeString(31052, 10060);
        constants[4657] = decodeString(31053, -12023);
        constants[4658] = decodeString(31054, 20026);
        constants[4659] = decodeString(31055, -18815);
        constants[4660] = decodeString(31048, 1104);
        constants[4661] = decodeString(31049, -2953);
        constants[4662] = decodeString(31050, 11035);
        constants[4663] = decodeString(31051, 31570);
        constants[4664] = decodeString(31044, -25626);
        constants[4665] = decodeString(31045, -22116);
        constants[4666] = decodeString(31046, 24225);
        constants[4667] = decodeString(31047, -6791);
        constants[4668] = decodeString(31040, 24615);
        constants[4669] = decodeString(31041, -30673);
        constants[4670] = decodeString(31042, 1307);
        constants[4671] = decodeString(31043, 30314);
        // Slot 4672 sits 64 into its block, and 64 ^ 124 = 60, so the first argument is 30976 + 60
        // = 31036. The same offset within each block always maps to the same offset within that
        // block's run.
        constants[4672] = decodeString(31036, 11094);
        constants[4673] = decodeString(31037, -20214);
        constants[4674] = decodeString(31038, -32295);
        constants[4675] = decodeString(31039, -15812);
        constants[4676] = decodeString(31032, 18478);
        constants[4677] = decodeString(31033, -21523);
        constants[4678] = decodeString(31034, 7681);
        constants[4679] = decodeString(31035, -22078);
        constants[4680] = decodeString(31028, -2066);
        constants[4681] = decodeString(31029, 21578);
        constants[4682] = decodeString(31030, 25445);
        constants[4683] = decodeString(31031, 15003);
        constants[4684] = decodeString(31024, -6540);
        constants[4685] = decodeString(31025, -25667);
        constants[4686] = decodeString(31026, 4352);
        constants[4687] = decodeString(31027, 18305);
        constants[4688] = decodeString(31020, 2206);
        constants[4689] = decodeString(31021, 5845);
        constants[4690] = decodeString(31022, -32584);
        constants[4691] = decodeString(31023, -15527);
        constants[4692] = decodeString(31016, -13760);
        constants[4693] = decodeString(31017, -9653);
        constants[4694] = decodeString(31018, 21283);
        constants[4695] = decodeString(31019, -4975);
        constants[4696] = decodeString(31012, 16420);
        constants[4697] = decodeString(31013, 25814);
        constants[4698] = decodeString(31014, 30156);
        constants[4699] = decodeString(31015, 7880);
        constants[4700] = decodeString(31008, 19083);
        constants[4701] = decodeString(31009, 11843);
        constants[4702] = decodeString(31010, -17685);
        constants[4703] = decodeString(31011, 7924);
        constants[4704] = decodeString(31004, 5311);
        constants[4705] = decodeString(31005, -18329);
        constants[4706] = decodeString(31006, 27721);
        constants[4707] = decodeString(31007, -4022);
        constants[4708] = decodeString(31000, -5148);
        constants[4709] = decodeString(31001, -5201);
        constants[4710] = decodeString(31002, 7346);
        constants[4711] = decodeString(31003, 19624);
        constants[4712] = decodeString(30996, 17936);
        constants[4713] = decodeString(30997, -21045);
        constants[4714] = decodeString(30998, 15723);
        constants[4715] = decodeString(30999, 28972);
        constants[4716] = decodeString(30992, -4158);
        constants[4717] = decodeString(30993, 14385);
        constants[4718] = decodeString(30994, -2604);
        constants[4719] = decodeString(30995, 9796);
        constants[4720] = decodeString(30988, 21872);
        constants[4721] = decodeString(30989, 1391);
        constants[4722] = decodeString(30990, -31308);
        constants[4723] = decodeString(30991, 21910);
        constants[4724] = decodeString(30984, 9805);
        constants[4725] = decodeString(30985, -27548);
        constants[4726] = decodeString(30986, -13919);
        constants[4727] = decodeString(30987, 873);
        constants[4728] = decodeString(30980, -15593);
        constants[4729] = decodeString(30981, -3719);
        constants[4730] = decodeString(30982, 16028);
        constants[4731] = decodeString(30983, 10156);
        // Slot 4732 closes the block with low bits 124, and 124 ^ 124 = 0, so the first argument
        // is the base 30976. Slots 4733 to 4735 follow with 30977 to 30979.
        constants[4732] = decodeString(30976, 30006);
        constants[4733] = decodeString(30977, -32672);
        constants[4734] = decodeString(30978, -15151);
        constants[4735] = decodeString(30979, -4406);
        // A new 128-slot block starts. 4736 >> 7 = 37, 37 ^ 214 = 243, and 243 * 128 = 31104, plus
        // 124 gives 31228. This block's run, 31104 to 31231, sits directly above the previous
        // block's run of 30976 to 31103. Together the two blocks use 256 consecutive first
        // arguments.
        constants[4736] = decodeString(31228, 20956);
        constants[4737] = decodeString(31229, -20838);
        constants[4738] = decodeString(31230, -27984);
        constants[4739] = decodeString(31231, 17900);
        constants[4740] = decodeString(31224, 2103);
        constants[4741] = decodeString(31225, 19310);
        constants[4742] = decodeString(31226, 27495);
        constants[4743] = decodeString(31227, -23909);
        constants[4744] = decodeString(31220, 26158);
        constants[4745] = decodeString(31221, -26687);
        constants[4746] = decodeString(31222, 1521);
        constants[4747] = decodeString(31223, 5677);
        constants[4748] = decodeString(31216, -26390);
        constants[4749] = decodeString(31217, -24151);
        constants[4750] = decodeString(31218, 28514);
        constants[4751] = decodeString(31219, -11792);
        constants[4752] = decodeString(31212, -536);
        constants[4753] = decodeString(31213, 2237);
        constants[4754] = decodeString(31214, -20258);
        constants[4755] = decodeString(31215, -15788);
        constants[4756] = decodeString(31208, -3114);
        constants[4757] = decodeString(31209, -26534);
        constants[4758] = decodeString(31210, -29097);
        constants[4759] = decodeString(31211, 22806);
        constants[4760] = decodeString(31204, -31710);
        constants[4761] = decodeString(31205, 3412);
        constants[4762] = decodeString(31206, 8571);
        constants[4763] = decodeString(31207, -18179);
        constants[4764] = decodeString(31200, 32406);
        constants[4765] = decodeString(31201, 10760);
        constants[4766] = decodeString(31202, -11418);
        constants[4767] = decodeString(31203, -28586);
        constants[4768] = decodeString(31196, -13207);
        constants[4769] = decodeString(31197, -8374);
        constants[4770] = decodeString(31198, 7728);
        constants[4771] = decodeString(31199, -9071);
        constants[4772] = decodeString(31192, -17438);
        constants[4773] = decodeString(31193, -13310);
        constants[4774] = decodeString(31194, -25284);
        constants[4775] = decodeString(31195, -9535);
        constants[4776] = decodeString(31188, -8539);
        constants[4777] = decodeString(31189, -10303);
        constants[4778] = decodeString(31190, 30081);
        // Slot 4779 receives -2179 as its second argument, the same value as slot 4605. Equal
        // second arguments paired with different first arguments are normal in this table.
        constants[4779] = decodeString(31191, -2179);
        constants[4780] = decodeString(31184, 27963);
        constants[4781] = decodeString(31185, 23500);
        constants[4782] = decodeString(31186, -1049);
        constants[4783] = decodeString(31187, 11740);
        constants[4784] = decodeString(31180, 17863);
        constants[4785] = decodeString(31181, -26849);
        constants[4786] = decodeString(31182, -10962);
        constants[4787] = decodeString(31183, 18157);
        constants[4788] = decodeString(31176, 5573);
        constants[4789] = decodeString(31177, -13386);
        constants[4790] = decodeString(31178, -5089);
        constants[4791] = decodeString(31179, 23153);
        constants[4792] = decodeString(31172, -30364);
        constants[4793] = decodeString(31173, -15488);
        constants[4794] = decodeString(31174, -18818);
        constants[4795] = decodeString(31175, 18250);
        constants[4796] = decodeString(31168, 24552);
        constants[4797] = decodeString(31169, -19695);
        constants[4798] = decodeString(31170, 22835);
        constants[4799] = decodeString(31171, 22793);
        // Slot 4800 has low bits 64, and 64 ^ 124 = 60, so the first argument is 31104 + 60 =
        // 31164.
        constants[4800] = decodeString(31164, -315);
        constants[4801] = decodeString(31165, -5158);
        constants[4802] = decodeString(31166, -17941);
        constants[4803] = decodeString(31167, -5323);
        constants[4804] = decodeString(31160, 26255);
        constants[4805] = decodeString(31161, -14617);
        constants[4806] = decodeString(31162, -26745);
        constants[4807] = decodeString(31163, 17692);
        constants[4808] = decodeString(31156, -6652);
        constants[4809] = decodeString(31157, -29088);
        constants[4810] = decodeString(31158, -8167);
        constants[4811] = decodeString(31159, -17515);
        constants[4812] = decodeString(31152, 27041);
        constants[4813] = decodeString(31153, -8683);
        constants[4814] = decodeString(31154, -28166);
        constants[4815] = decodeString(31155, 22405);
        constants[4816] = decodeString(31148, 3233);
        constants[4817] = decodeString(31149, 21701);
        constants[4818] = decodeString(31150, -28453);
        constants[4819] = decodeString(31151, -3487);
        constants[4820] = decodeString(31144, -10125);
        constants[4821] = decodeString(31145, 10344);
        constants[4822] = decodeString(31146, 13327);
        constants[4823] = decodeString(31147, 6123);
        constants[4824] = decodeString(31140, 21158);
        constants[4825] = decodeString(31141, -15556);
        constants[4826] = decodeString(31142, -10859);
        constants[4827] = decodeString(31143, -26977);
        constants[4828] = decodeString(31136, 78);
        constants[4829] = decodeString(31137, -13082);
        constants[4830] = decodeString(31138, -19572);
        constants[4831] = decodeString(31139, -22195);
        constants[4832] = decodeString(31132, 29742);
        constants[4833] = decodeString(31133, 17948);
        constants[4834] = decodeString(31134, -31860);
        constants[4835] = decodeString(31135, 2029);
        constants[4836] = decodeString(31128, 6267);
        constants[4837] = decodeString(31129, 22645);
        constants[4838] = decodeString(31130, -12702);
        constants[4839] = decodeString(31131, 27300);
        constants[4840] = decodeString(31124, 29723);
        constants[4841] = decodeString(31125, -14493);
        constants[4842] = decodeString(31126, 28068);
        constants[4843] = decodeString(31127, 9260);
        constants[4844] = decodeString(31120, 29987);
        constants[4845] = decodeString(31121, -23975);
        constants[4846] = decodeString(31122, 8279);
        constants[4847] = decodeString(31123, 26937);
        constants[4848] = decodeString(31116, 17047);
        constants[4849] = decodeString(31117, -13748);
        constants[4850] = decodeString(31118, 28980);
        constants[4851] = decodeString(31119, 12178);
        constants[4852] = decodeString(31112, 4631);
        constants[4853] = decodeString(31113, 30593);
        constants[4854] = decodeString(31114, -22547);
        constants[4855] = decodeString(31115, -32570);
        constants[4856] = decodeString(31108, -29463);
        constants[4857] = decodeString(31109, -5983);
        constants[4858] = decodeString(31110, -30981);
        constants[4859] = decodeString(31111, 6876);
        // Last group of the block: slot 4860 has low bits 124, which XOR to 0, so the first
        // argument is the base 31104.
        constants[4860] = decodeString(31104, 21114);
        constants[4861] = decodeString(31105, 29004);
        constants[4862] = decodeString(31106, 18106);
        constants[4863] = decodeString(31107, -20076);
        // Block start at slot 4864. 4864 >> 7 = 38, 38 ^ 214 = 240, and 240 * 128 = 30720, so the
        // first argument is 30720 + 124 = 30844. The run for slots 4864 to 4991 is 30720 to 30847.
        // It lies below both earlier runs, so first arguments do not rise or fall steadily from
        // block to block.
        constants[4864] = decodeString(30844, -16130);
        constants[4865] = decodeString(30845, -13259);
        constants[4866] = decodeString(30846, 30821);
        constants[4867] = decodeString(30847, -11756);
        constants[4868] = decodeString(30840, 30857);
        constants[4869] = decodeString(30841, -4202);
        constants[4870] = decodeString(30842, 25681);
        constants[4871] = decodeString(30843, 23006);
        constants[4872] = decodeString(30836, 14678);
        constants[4873] = decodeString(30837, -21211);
        constants[4874] = decodeString(30838, -23951);
        constants[4875] = decodeString(30839, 6769);
        constants[4876] = decodeString(30832, -21228);
        constants[4877] = decodeString(30833, 32615);
        constants[4878] = decodeString(30834, 12039);
        constants[4879] = decodeString(30835, 19736);
        constants[4880] = decodeString(30828, -5294);
        constants[4881] = decodeString(30829, 11850);
        constants[4882] = decodeString(30830, -12070);
        constants[4883] = decodeString(30831, -17110);
        constants[4884] = decodeString(30824, -18831);
        constants[4885] = decodeString(30825, 2504);
        constants[4886] = decodeString(30826, 5371);
        constants[4887] = decodeString(30827, -11172);
        constants[4888] = decodeString(30820, -9443);
        constants[4889] = decodeString(30821, -12420);
        constants[4890] = decodeString(30822, -6323);
        constants[4891] = decodeString(30823, -27295);
        constants[4892] = decodeString(30816, 26724);
        constants[4893] = decodeString(30817, -11015);
        constants[4894] = decodeString(30818, -16026);
        constants[4895] = decodeString(30819, 17456);
        constants[4896] = decodeString(30812, 27736);
        constants[4897] = decodeString(30813, 22725);
        constants[4898] = decodeString(30814, -2427);
        constants[4899] = decodeString(30815, 1244);
        constants[4900] = decodeString(30808, -23189);
        constants[4901] = decodeString(30809, -20890);
        constants[4902] = decodeString(30810, -21743);
        constants[4903] = decodeString(30811, 14332);
        constants[4904] = decodeString(30804, -14129);
        constants[4905] = decodeString(30805, -15175);
        constants[4906] = decodeString(30806, -19017);
        constants[4907] = decodeString(30807, -30721);
        constants[4908] = decodeString(30800, -19047);
        constants[4909] = decodeString(30801, 3442);
        constants[4910] = decodeString(30802, 5516);
        constants[4911] = decodeString(30803, 20370);
        constants[4912] = decodeString(30796, 30777);
        constants[4913] = decodeString(30797, -3637);
        constants[4914] = decodeString(30798, -28267);
        constants[4915] = decodeString(30799, -16320);
        constants[4916] = decodeString(30792, -21678);
        constants[4917] = decodeString(30793, 16696);
        constants[4918] = decodeString(30794, 30433);
        constants[4919] = decodeString(30795, 16599);
        constants[4920] = decodeString(30788, 28009);
        constants[4921] = decodeString(30789, 2101);
        constants[4922] = decodeString(30790, 9501);
        constants[4923] = decodeString(30791, 10836);
        constants[4924] = decodeString(30784, 403);
        constants[4925] = decodeString(30785, -13440);
        constants[4926] = decodeString(30786, -15599);
        constants[4927] = decodeString(30787, -15206);
        // Slot 4928 has low bits 64, and 64 ^ 124 = 60, so the first argument is 30720 + 60 =
        // 30780.
        constants[4928] = decodeString(30780, -6593);
        constants[4929] = decodeString(30781, 23273);
        constants[4930] = decodeString(30782, 21148);
        constants[4931] = decodeString(30783, 1609);
        constants[4932] = decodeString(30776, 19753);
        constants[4933] = decodeString(30777, -6862);
        constants[4934] = decodeString(30778, 23479);
        constants[4935] = decodeString(30779, 7859);
        constants[4936] = decodeString(30772, 4966);
        constants[4937] = decodeString(30773, 26060);
        constants[4938] = decodeString(30774, 30650);
        constants[4939] = decodeString(30775, -7157);
        constants[4940] = decodeString(30768, -3018);
        constants[4941] = decodeString(30769, -25961);
        constants[4942] = decodeString(30770, 10600);
        constants[4943] = decodeString(30771, -27646);
        constants[4944] = decodeString(30764, 13158);
        constants[4945] = decodeString(30765, -6712);
        constants[4946] = decodeString(30766, 21840);
        constants[4947] = decodeString(30767, -29456);
        constants[4948] = decodeString(30760, 30526);
        constants[4949] = decodeString(30761, -27403);
        constants[4950] = decodeString(30762, 28604);
        constants[4951] = decodeString(30763, -12816);
        constants[4952] = decodeString(30756, -14097);
        constants[4953] = decodeString(30757, -5283);
        constants[4954] = decodeString(30758, -18319);
        constants[4955] = decodeString(30759, -30639);
        constants[4956] = decodeString(30752, 23066);
        constants[4957] = decodeString(30753, -19087);
        constants[4958] = decodeString(30754, 8684);
        constants[4959] = decodeString(30755, -2708);
        constants[4960] = decodeString(30748, -17675);
        constants[4961] = decodeString(30749, -10966);
        constants[4962] = decodeString(30750, 17730);
        constants[4963] = decodeString(30751, -27257);
        constants[4964] = decodeString(30744, -25996);
        constants[4965] = decodeString(30745, 25230);
        constants[4966] = decodeString(30746, -25228);
        constants[4967] = decodeString(30747, 30144);
        constants[4968] = decodeString(30740, -9377);
        constants[4969] = decodeString(30741, 14614);
        constants[4970] = decodeString(30742, -5027);
        constants[4971] = decodeString(30743, 22884);
        constants[4972] = decodeString(30736, 17351);
        constants[4973] = decodeString(30737, -21406);
        constants[4974] = decodeString(30738, -21648);
        constants[4975] = decodeString(30739, -7371);
        constants[4976] = decodeString(30732, 1060);
        constants[4977] = decodeString(30733, -4088);
        constants[4978] = decodeString(30734, 6212);
        constants[4979] = decodeString(30735, 31826);
        constants[4980] = decodeString(30728, 28067);
        constants[4981] = decodeString(30729, 12439);
        constants[4982] = decodeString(30730, 16624);
        constants[4983] = decodeString(30731, -9296);
        constants[4984] = decodeString(30724, -24293);
        constants[4985] = decodeString(30725, 17080);
        constants[4986] = decodeString(30726, 26532);
        constants[4987] = decodeString(30727, -18834);
        // Slot 4988 has low bits 124, which XOR to 0, so the first argument is 30720 itself. It is
        // the smallest first argument anywhere in this method.
        constants[4988] = decodeString(30720, -30770);
        constants[4989] = decodeString(30721, 13796);
        constants[4990] = decodeString(30722, -17476);
        constants[4991] = decodeString(30723, -7771);
        // Block start at slot 4992. 4992 >> 7 = 39, 39 ^ 214 = 241, and 241 * 128 = 30848, so the
        // first argument is 30848 + 124 = 30972. The run is 30848 to 30975, filling the gap up to
        // 30976, where the block at slot 4608 begins.
        constants[4992] = decodeString(30972, -17861);
        constants[4993] = decodeString(30973, 22896);
        constants[4994] = decodeString(30974, 2871);
        // Slot 4995 passes 7639 as its second argument, and slot 5621 passes it again. This is
        // another repeated second argument alongside a unique first argument.
        constants[4995] = decodeString(30975, 7639);
        constants[4996] = decodeString(30968, -29909);
        constants[4997] = decodeString(30969, 16198);
        constants[4998] = decodeString(30970, 970);
        constants[4999] = decodeString(30971, -860);
        constants[5000] = decodeString(30964, 27237);
        constants[5001] = decodeString(30965, -31001);
        constants[5002] = decodeString(30966, -27168);
        constants[5003] = decodeString(30967, -11449);
        constants[5004] = decodeString(30960, -28803);
        constants[5005] = decodeString(30961, -14353);
        constants[5006] = decodeString(30962, -10669);
        constants[5007] = decodeString(30963, -13697);
        constants[5008] = decodeString(30956, 30588);
        constants[5009] = decodeString(30957, -25305);
        constants[5010] = decodeString(30958, 32742);
        constants[5011] = decodeString(30959, -17566);
        constants[5012] = decodeString(30952, 7426);
        constants[5013] = decodeString(30953, -19593);
        constants[5014] = decodeString(30954, 21881);
        constants[5015] = decodeString(30955, 29920);
        constants[5016] = decodeString(30948, -1383);
        constants[5017] = decodeString(30949, -11143);
        constants[5018] = decodeString(30950, 22866);
        constants[5019] = decodeString(30951, -24804);
        constants[5020] = decodeString(30944, -22912);
        constants[5021] = decodeString(30945, -4594);
        constants[5022] = decodeString(30946, -22530);
        constants[5023] = decodeString(30947, -16385);
        constants[5024] = decodeString(30940, 27850);
        constants[5025] = decodeString(30941, -21591);
        constants[5026] = decodeString(30942, 1061);
        constants[5027] = decodeString(30943, -19175);
        constants[5028] = decodeString(30936, 22257);
        constants[5029] = decodeString(30937, 18386);
        constants[5030] = decodeString(30938, -25884);
        constants[5031] = decodeString(30939, -5018);
        constants[5032] = decodeString(30932, 31181);
        constants[5033] = decodeString(30933, 2881);
        constants[5034] = decodeString(30934, -3927);
        constants[5035] = decodeString(30935, -20513);
        constants[5036] = decodeString(30928, 11204);
        constants[5037] = decodeString(30929, 9983);
        constants[5038] = decodeString(30930, -962);
        constants[5039] = decodeString(30931, 13866);
        constants[5040] = decodeString(30924, -7946);
        constants[5041] = decodeString(30925, 11808);
        constants[5042] = decodeString(30926, 27941);
        constants[5043] = decodeString(30927, 31787);
        constants[5044] = decodeString(30920, 21149);
        constants[5045] = decodeString(30921, 2083);
        constants[5046] = decodeString(30922, 26057);
        constants[5047] = decodeString(30923, 18491);
        constants[5048] = decodeString(30916, -14662);
        constants[5049] = decodeString(30917, -28628);
        constants[5050] = decodeString(30918, 29599);
        constants[5051] = decodeString(30919, -23299);
        constants[5052] = decodeString(30912, 20564);
        constants[5053] = decodeString(30913, 7871);
        constants[5054] = decodeString(30914, -25772);
        constants[5055] = decodeString(30915, -20968);
        // Slot 5056 has low bits 64, and 64 ^ 124 = 60, so the first argument is 30848 + 60 =
        // 30908.
        constants[5056] = decodeString(30908, -1186);
        constants[5057] = decodeString(30909, -13891);
        constants[5058] = decodeString(30910, -29029);
        constants[5059] = decodeString(30911, -14615);
        constants[5060] = decodeString(30904, -21084);
        constants[5061] = decodeString(30905, 32762);
        constants[5062] = decodeString(30906, 28251);
        constants[5063] = decodeString(30907, 20117);
        constants[5064] = decodeString(30900, 29729);
        constants[5065] = decodeString(30901, -22612);
        constants[5066] = decodeString(30902, 13949);
        constants[5067] = decodeString(30903, -14065);
        constants[5068] = decodeString(30896, -9061);
        constants[5069] = decodeString(30897, -14242);
        constants[5070] = decodeString(30898, -8789);
        constants[5071] = decodeString(30899, 29303);
        constants[5072] = decodeString(30892, 19731);
        constants[5073] = decodeString(30893, 22410);
        constants[5074] = decodeString(30894, -31609);
        constants[5075] = decodeString(30895, -10305);
        constants[5076] = decodeString(30888, 789);
        constants[5077] = decodeString(30889, 1949);
        constants[5078] = decodeString(30890, -16163);
        constants[5079] = decodeString(30891, 12555);
        constants[5080] = decodeString(30884, 16039);
        constants[5081] = decodeString(30885, 1515);
        constants[5082] = decodeString(30886, 16122);
        constants[5083] = decodeString(30887, -24269);
        constants[5084] = decodeString(30880, 11587);
        constants[5085] = decodeString(30881, 26097);
        constants[5086] = decodeString(30882, -105);
        constants[5087] = decodeString(30883, -24646);
        constants[5088] = decodeString(30876, 29185);
        constants[5089] = decodeString(30877, 32036);
        constants[5090] = decodeString(30878, 19833);
        // Worked check mid-block: 5091 & 127 = 99, 99 ^ 124 = 31, and 30848 + 31 = 30879. Direct
        // XOR gives the same: 5091 ^ 27516 = 30879.
        constants[5091] = decodeString(30879, 3133);
        constants[5092] = decodeString(30872, -7247);
        constants[5093] = decodeString(30873, 1488);
        constants[5094] = decodeString(30874, 16424);
        constants[5095] = decodeString(30875, -28272);
        constants[5096] = decodeString(30868, -11055);
        constants[5097] = decodeString(30869, 5685);
        constants[5098] = decodeString(30870, -18394);
        constants[5099] = decodeString(30871, -13163);
        constants[5100] = decodeString(30864, -8670);
        constants[5101] = decodeString(30865, -20871);
        constants[5102] = decodeString(30866, -12520);
        constants[5103] = decodeString(30867, -24603);
        constants[5104] = decodeString(30860, -3253);
        constants[5105] = decodeString(30861, -23710);
        constants[5106] = decodeString(30862, -3186);
        constants[5107] = decodeString(30863, 30952);
        constants[5108] = decodeString(30856, 9976);
        constants[5109] = decodeString(30857, 29680);
        constants[5110] = decodeString(30858, -31189);
        constants[5111] = decodeString(30859, -4836);
        constants[5112] = decodeString(30852, -12769);
        constants[5113] = decodeString(30853, 5821);
        constants[5114] = decodeString(30854, -22851);
        constants[5115] = decodeString(30855, 22033);
        // Slot 5116 has low bits 124, which XOR to 0, so the first argument is the base 30848.
        constants[5116] = decodeString(30848, -1254);
        constants[5117] = decodeString(30849, 30569);
        constants[5118] = decodeString(30850, -18268);
        constants[5119] = decodeString(30851, 26210);
        // Block start at slot 5120. 5120 >> 7 = 40, 40 ^ 214 = 254, and 254 * 128 = 32512, so the
        // first argument is 32512 + 124 = 32636. The runs jump upward here, and slots 5120 to 5247
        // use 32512 to 32639.
        constants[5120] = decodeString(32636, 21668);
        constants[5121] = decodeString(32637, 9374);
        // Slot 5122 passes -4150 as its second argument, and slot 5474 passes it again.
        constants[5122] = decodeString(32638, -4150);
        constants[5123] = decodeString(32639, -30760);
        constants[5124] = decodeString(32632, 7799);
        constants[5125] = decodeString(32633, 31280);
        constants[5126] = decodeString(32634, -16350);
        constants[5127] = decodeString(32635, 18137);
        constants[5128] = decodeString(32628, 10891);
        constants[5129] = decodeString(32629, 8403);
        constants[5130] = decodeString(32630, 18770);
        constants[5131] = decodeString(32631, -21428);
        constants[5132] = decodeString(32624, -27468);
        constants[5133] = decodeString(32625, -5954);
        constants[5134] = decodeString(32626, 3789);
        constants[5135] = decodeString(32627, 3980);
        constants[5136] = decodeString(32620, 22480);
        constants[5137] = decodeString(32621, 17259);
        constants[5138] = decodeString(32622, 30063);
        constants[5139] = decodeString(32623, 2966);
        constants[5140] = decodeString(32616, 20739);
        constants[5141] = decodeString(32617, 7394);
        constants[5142] = decodeString(32618, -29355);
        constants[5143] = decodeString(32619, -7264);
        constants[5144] = decodeString(32612, 16488);
        constants[5145] = decodeString(32613, -21228);
        constants[5146] = decodeString(32614, 20584);
        constants[5147] = decodeString(32615, 25956);
        constants[5148] = decodeString(32608, 31573);
        constants[5149] = decodeString(32609, -11985);
        constants[5150] = decodeString(32610, 6480);
        constants[5151] = decodeString(32611, 30300);
        constants[5152] = decodeString(32604, 25107);
        constants[5153] = decodeString(32605, 29433);
        constants[5154] = decodeString(32606, -14190);
        constants[5155] = decodeString(32607, 14219);
        constants[5156] = decodeString(32600, 8772);
        constants[5157] = decodeString(32601, -22392);
        constants[5158] = decodeString(32602, -29631);
        constants[5159] = decodeString(32603, -2650);
        constants[5160] = decodeString(32596, -5544);
        constants[5161] = decodeString(32597, -8988);
        constants[5162] = decodeString(32598, -18848);
        constants[5163] = decodeString(32599, 21409);
        constants[5164] = decodeString(32592, -5962);
        constants[5165] = decodeString(32593, 21951);
        constants[5166] = decodeString(32594, -18597);
        constants[5167] = decodeString(32595, -21673);
        constants[5168] = decodeString(32588, -19336);
        constants[5169] = decodeString(32589, 24037);
        constants[5170] = decodeString(32590, -24087);
        constants[5171] = decodeString(32591, 25885);
        constants[5172] = decodeString(32584, -18464);
        constants[5173] = decodeString(32585, -21650);
        constants[5174] = decodeString(32586, -14271);
        constants[5175] = decodeString(32587, -16139);
        constants[5176] = decodeString(32580, -12224);
        constants[5177] = decodeString(32581, 24344);
        constants[5178] = decodeString(32582, 17702);
        constants[5179] = decodeString(32583, 16809);
        constants[5180] = decodeString(32576, 25347);
        constants[5181] = decodeString(32577, 20493);
        constants[5182] = decodeString(32578, 898);
        constants[5183] = decodeString(32579, 2125);
        // Slot 5184 has low bits 64, and 64 ^ 124 = 60, so the first argument is 32512 + 60 =
        // 32572.
        constants[5184] = decodeString(32572, 27060);
        constants[5185] = decodeString(32573, 9385);
        constants[5186] = decodeString(32574, -20803);
        constants[5187] = decodeString(32575, -8832);
        constants[5188] = decodeString(32568, -5347);
        constants[5189] = decodeString(32569, -7097);
        constants[5190] = decodeString(32570, -20134);
        constants[5191] = decodeString(32571, 24767);
        constants[5192] = decodeString(32564, 19407);
        constants[5193] = decodeString(32565, -19352);
        constants[5194] = decodeString(32566, -18253);
        constants[5195] = decodeString(32567, -30658);
        constants[5196] = decodeString(32560, 23064);
        constants[5197] = decodeString(32561, 25929);
        constants[5198] = decodeString(32562, 3170);
        constants[5199] = decodeString(32563, 19548);
        constants[5200] = decodeString(32556, 20659);
        constants[5201] = decodeString(32557, 26214);
        constants[5202] = decodeString(32558, 10810);
        constants[5203] = decodeString(32559, 30249);
        constants[5204] = decodeString(32552, 8646);
        constants[5205] = decodeString(32553, -13719);
        constants[5206] = decodeString(32554, -28618);
        constants[5207] = decodeString(32555, -17379);
        constants[5208] = decodeString(32548, -27631);
        constants[5209] = decodeString(32549, -28779);
        constants[5210] = decodeString(32550, 6103);
        constants[5211] = decodeString(32551, 14948);
        constants[5212] = decodeString(32544, -12504);
        constants[5213] = decodeString(32545, 20092);
        constants[5214] = decodeString(32546, -32550);
        constants[5215] = decodeString(32547, 26619);
        constants[5216] = decodeString(32540, 111);
        constants[5217] = decodeString(32541, 30804);
        constants[5218] = decodeString(32542, 25521);
        constants[5219] = decodeString(32543, 4319);
        constants[5220] = decodeString(32536, 29117);
        constants[5221] = decodeString(32537, -23);
        constants[5222] = decodeString(32538, -10861);
        constants[5223] = decodeString(32539, -30156);
        constants[5224] = decodeString(32532, -24130);
        constants[5225] = decodeString(32533, -13662);
        constants[5226] = decodeString(32534, 9290);
        constants[5227] = decodeString(32535, -9271);
        constants[5228] = decodeString(32528, -21899);
        constants[5229] = decodeString(32529, 2215);
        constants[5230] = decodeString(32530, 4269);
        constants[5231] = decodeString(32531, 20550);
        constants[5232] = decodeString(32524, -9623);
        constants[5233] = decodeString(32525, 3133);
        constants[5234] = decodeString(32526, 7154);
        constants[5235] = decodeString(32527, 16063);
        constants[5236] = decodeString(32520, 5716);
        constants[5237] = decodeString(32521, -31599);
        constants[5238] = decodeString(32522, 10519);
        constants[5239] = decodeString(32523, -5078);
        constants[5240] = decodeString(32516, 21913);
        constants[5241] = decodeString(32517, -25393);
        constants[5242] = decodeString(32518, -7695);
        constants[5243] = decodeString(32519, -23153);
        // Slot 5244 has low bits 124, which XOR to 0, so the first argument is the base 32512.
        constants[5244] = decodeString(32512, 11412);
        constants[5245] = decodeString(32513, -18531);
        constants[5246] = decodeString(32514, 32613);
        constants[5247] = decodeString(32515, -22948);
        // Block start at slot 5248. 5248 >> 7 = 41, 41 ^ 214 = 255, and 255 * 128 = 32640, so the
        // first argument is 32640 + 124 = 32764. This block's run, 32640 to 32767, holds the
        // largest first arguments in the method.
        constants[5248] = decodeString(32764, 15462);
        constants[5249] = decodeString(32765, 26864);
        constants[5250] = decodeString(32766, 14863);
        // Slot 5251 has low bits 3, and 3 ^ 124 = 127, so the first argument is 32640 + 127 =
        // 32767. No other slot in this method receives a larger first argument.
        constants[5251] = decodeString(32767, -236);
        constants[5252] = decodeString(32760, -28257);
        constants[5253] = decodeString(32761, 18974);
        constants[5254] = decodeString(32762, 17310);
        constants[5255] = decodeString(32763, -1463);
        constants[5256] = decodeString(32756, 18537);
        constants[5257] = decodeString(32757, 8308);
        constants[5258] = decodeString(32758, -18710);
        constants[5259] = decodeString(32759, -23903);
        constants[5260] = decodeString(32752, 18153);
        constants[5261] = decodeString(32753, 9598);
        constants[5262] = decodeString(32754, 22663);
        constants[5263] = decodeString(32755, -27065);
        constants[5264] = decodeString(32748, 6470);
        constants[5265] = decodeString(32749, 15859);
        constants[5266] = decodeString(32750, 11245);
        constants[5267] = decodeString(32751, -1939);
        constants[5268] = decodeString(32744, 9616);
        constants[5269] = decodeString(32745, 9986);
        constants[5270] = decodeString(32746, -8901);
        constants[5271] = decodeString(32747, -4321);
        constants[5272] = decodeString(32740, -3550);
        constants[5273] = decodeString(32741, 621);
        constants[5274] = decodeString(32742, -10765);
        constants[5275] = decodeString(32743, -5133);
        constants[5276] = decodeString(32736, 16355);
        constants[5277] = decodeString(32737, -22623);
        constants[5278] = decodeString(32738, 27959);
        constants[5279] = decodeString(32739, -2215);
        constants[5280] = decodeString(32732, -18158);
        constants[5281] = decodeString(32733, 25217);
        constants[5282] = decodeString(32734, -14711);
        constants[5283] = decodeString(32735, 13334);
        constants[5284] = decodeString(32728, -9206);
        constants[5285] = decodeString(32729, 23969);
        constants[5286] = decodeString(32730, 25485);
        constants[5287] = decodeString(32731, 2415);
        constants[5288] = decodeString(32724, 26262);
        constants[5289] = decodeString(32725, 14655);
        constants[5290] = decodeString(32726, 6786);
        constants[5291] = decodeString(32727, 22535);
        constants[5292] = decodeString(32720, 20622);
        constants[5293] = decodeString(32721, -28917);
        constants[5294] = decodeString(32722, 16487);
        constants[5295] = decodeString(32723, 20166);
        constants[5296] = decodeString(32716, 4713);
        constants[5297] = decodeString(32717, -21179);
        constants[5298] = decodeString(32718, -19488);
        constants[5299] = decodeString(32719, 25508);
        constants[5300] = decodeString(32712, 17908);
        constants[5301] = decodeString(32713, -13998);
        constants[5302] = decodeString(32714, 18820);
        constants[5303] = decodeString(32715, -24890);
        constants[5304] = decodeString(32708, -7214);
        constants[5305] = decodeString(32709, 16145);
        constants[5306] = decodeString(32710, -13881);
        constants[5307] = decodeString(32711, 1003);
        constants[5308] = decodeString(32704, -4042);
        constants[5309] = decodeString(32705, 31936);
        constants[5310] = decodeString(32706, -31036);
        constants[5311] = decodeString(32707, 2460);
        // Slot 5312 has low bits 64, and 64 ^ 124 = 60, so the first argument is 32640 + 60 =
        // 32700.
        constants[5312] = decodeString(32700, 31544);
        constants[5313] = decodeString(32701, -14715);
        constants[5314] = decodeString(32702, -22323);
        constants[5315] = decodeString(32703, 11924);
        constants[5316] = decodeString(32696, -23221);
        constants[5317] = decodeString(32697, 9824);
        constants[5318] = decodeString(32698, 8546);
        constants[5319] = decodeString(32699, -4366);
        constants[5320] = decodeString(32692, -22876);
        constants[5321] = decodeString(32693, 6171);
        constants[5322] = decodeString(32694, -15257);
        constants[5323] = decodeString(32695, -16623);
        constants[5324] = decodeString(32688, -6602);
        constants[5325] = decodeString(32689, 4500);
        constants[5326] = decodeString(32690, 15829);
        constants[5327] = decodeString(32691, 10118);
        constants[5328] = decodeString(32684, 25690);
        constants[5329] = decodeString(32685, -23434);
        constants[5330] = decodeString(32686, 6521);
        constants[5331] = decodeString(32687, -29827);
        constants[5332] = decodeString(32680, 9068);
        constants[5333] = decodeString(32681, 5876);
        constants[5334] = decodeString(32682, 14588);
        constants[5335] = decodeString(32683, -13415);
        constants[5336] = decodeString(32676, -20747);
        constants[5337] = decodeString(32677, -8429);
        constants[5338] = decodeString(32678, -16069);
        constants[5339] = decodeString(32679, -5850);
        constants[5340] = decodeString(32672, 13322);
        constants[5341] = decodeString(32673, -11508);
        constants[5342] = decodeString(32674, -7704);
        constants[5343] = decodeString(32675, 19508);
        constants[5344] = decodeString(32668, 29819);
        constants[5345] = decodeString(32669, -18229);
        constants[5346] = decodeString(32670, 11075);
        constants[5347] = decodeString(32671, 25464);
        constants[5348] = decodeString(32664, -25466);
        constants[5349] = decodeString(32665, 24593);
        constants[5350] = decodeString(32666, 19382);
        constants[5351] = decodeString(32667, -7737);
        constants[5352] = decodeString(32660, 8373);
        constants[5353] = decodeString(32661, -14965);
        constants[5354] = decodeString(32662, 21025);
        constants[5355] = decodeString(32663, -15281);
        constants[5356] = decodeString(32656, -9842);
        constants[5357] = decodeString(32657, -13540);
        // Slot 5358 passes -28533 as its second argument, which slot 4524 also receives, even
        // though their first arguments, 32658 and 31440, differ.
        constants[5358] = decodeString(32658, -28533);
        constants[5359] = decodeString(32659, 21636);
        constants[5360] = decodeString(32652, 25001);
        constants[5361] = decodeString(32653, -20376);
        constants[5362] = decodeString(32654, 25466);
        constants[5363] = decodeString(32655, 3858);
        constants[5364] = decodeString(32648, 22594);
        constants[5365] = decodeString(32649, -9626);
        constants[5366] = decodeString(32650, -31382);
        constants[5367] = decodeString(32651, -6773);
        constants[5368] = decodeString(32644, -11850);
        constants[5369] = decodeString(32645, 18712);
        constants[5370] = decodeString(32646, 25167);
        constants[5371] = decodeString(32647, 587);
        // Slot 5372 has low bits 124, which XOR to 0, so the first argument is the base 32640.
        constants[5372] = decodeString(32640, 2347);
        constants[5373] = decodeString(32641, 20749);
        constants[5374] = decodeString(32642, -10161);
        constants[5375] = decodeString(32643, -20286);
        // Block start at slot 5376. 5376 >> 7 = 42, 42 ^ 214 = 252, and 252 * 128 = 32256, so the
        // first argument is 32256 + 124 = 32380. The run for slots 5376 to 5503 is 32256 to 32383.
        constants[5376] = decodeString(32380, -7988);
        constants[5377] = decodeString(32381, -11754);
        constants[5378] = decodeString(32382, -19042);
        constants[5379] = decodeString(32383, 17788);
        constants[5380] = decodeString(32376, -5122);
        constants[5381] = decodeString(32377, -32716);
        constants[5382] = decodeString(32378, 14504);
        constants[5383] = decodeString(32379, -21808);
        constants[5384] = decodeString(32372, -2130);
        constants[5385] = decodeString(32373, 21711);
        constants[5386] = decodeString(32374, -19232);
        constants[5387] = decodeString(32375, 9787);
        constants[5388] = decodeString(32368, 27732);
        constants[5389] = decodeString(32369, 5018);
        constants[5390] = decodeString(32370, -8553);
        constants[5391] = decodeString(32371, -30747);
        constants[5392] = decodeString(32364, 28653);
        constants[5393] = decodeString(32365, -10149);
        constants[5394] = decodeString(32366, 22670);
        constants[5395] = decodeString(32367, 105);
        constants[5396] = decodeString(32360, 4979);
        constants[5397] = decodeString(32361, 30516);
        constants[5398] = decodeString(32362, 19030);
        constants[5399] = decodeString(32363, 29359);
        constants[5400] = decodeString(32356, 48);
        constants[5401] = decodeString(32357, -19532);
        constants[5402] = decodeString(32358, 14676);
        constants[5403] = decodeString(32359, 28325);
        constants[5404] = decodeString(32352, 9295);
        constants[5405] = decodeString(32353, -19789);
        constants[5406] = decodeString(32354, -14793);
        constants[5407] = decodeString(32355, -12018);
        constants[5408] = decodeString(32348, 5966);
        constants[5409] = decodeString(32349, -24944);
        // Slot 5410 passes -10994 as its second argument, and slot 5462 repeats it within the same
        // block.
        constants[5410] = decodeString(32350, -10994);
        constants[5411] = decodeString(32351, -2208);
        constants[5412] = decodeString(32344, 16469);
        constants[5413] = decodeString(32345, -24041);
        constants[5414] = decodeString(32346, 7530);
        constants[5415] = decodeString(32347, -13414);
        constants[5416] = decodeString(32340, 29469);
        constants[5417] = decodeString(32341, -8628);
        constants[5418] = decodeString(32342, -9688);
        constants[5419] = decodeString(32343, 25108);
        constants[5420] = decodeString(32336, 18042);
        constants[5421] = decodeString(32337, -20948);
        constants[5422] = decodeString(32338, 32363);
        constants[5423] = decodeString(32339, -25494);
        constants[5424] = decodeString(32332, -1617);
        constants[5425] = decodeString(32333, -30418);
        constants[5426] = decodeString(32334, 32577);
        constants[5427] = decodeString(32335, -26001);
        constants[5428] = decodeString(32328, 24510);
        constants[5429] = decodeString(32329, -18518);
        constants[5430] = decodeString(32330, 17997);
        constants[5431] = decodeString(32331, -763);
        constants[5432] = decodeString(32324, 18638);
        constants[5433] = decodeString(32325, 20454);
        constants[5434] = decodeString(32326, 9020);
        constants[5435] = decodeString(32327, -21075);
        constants[5436] = decodeString(32320, 21847);
        constants[5437] = decodeString(32321, 29539);
        constants[5438] = decodeString(32322, 1945);
        constants[5439] = decodeString(32323, 9538);
        // Slot 5440 has low bits 64, and 64 ^ 124 = 60, so the first argument is 32256 + 60 =
        // 32316.
        constants[5440] = decodeString(32316, -27474);
        constants[5441] = decodeString(32317, -29679);
        constants[5442] = decodeString(32318, 9533);
        constants[5443] = decodeString(32319, -2506);
        constants[5444] = decodeString(32312, 20207);
        constants[5445] = decodeString(32313, 16716);
        constants[5446] = decodeString(32314, -11211);
        constants[5447] = decodeString(32315, -8094);
        constants[5448] = decodeString(32308, -2358);
        constants[5449] = decodeString(32309, -1334);
        constants[5450] = decodeString(32310, 4974);
        constants[5451] = decodeString(32311, -2520);
        constants[5452] = decodeString(32304, -25563);
        constants[5453] = decodeString(32305, -7114);
        constants[5454] = decodeString(32306, 5286);
        constants[5455] = decodeString(32307, -3172);
        constants[5456] = decodeString(32300, -5325);
        constants[5457] = decodeString(32301, -13124);
        constants[5458] = decodeString(32302, -9657);
        constants[5459] = decodeString(32303, 979);
        constants[5460] = decodeString(32296, -32582);
        constants[5461] = decodeString(32297, 6536);
        constants[5462] = decodeString(32298, -10994);
        constants[5463] = decodeString(32299, 29858);
        constants[5464] = decodeString(32292, -25932);
        constants[5465] = decodeString(32293, 847);
        constants[5466] = decodeString(32294, -21310);
        constants[5467] = decodeString(32295, -20763);
        constants[5468] = decodeString(32288, -31601);
        constants[5469] = decodeString(32289, -20516);
        constants[5470] = decodeString(32290, -19531);
        constants[5471] = decodeString(32291, -18530);
        constants[5472] = decodeString(32284, 25055);
        constants[5473] = decodeString(32285, 32372);
        constants[5474] = decodeString(32286, -4150);
        constants[5475] = decodeString(32287, 6017);
        constants[5476] = decodeString(32280, -932);
        constants[5477] = decodeString(32281, -19104);
        constants[5478] = decodeString(32282, 24577);
        constants[5479] = decodeString(32283, -27099);
        constants[5480] = decodeString(32276, 1913);
        constants[5481] = decodeString(32277, 545);
        constants[5482] = decodeString(32278, -26751);
        constants[5483] = decodeString(32279, -24280);
        constants[5484] = decodeString(32272, -838);
        constants[5485] = decodeString(32273, -1384);
        constants[5486] = decodeString(32274, -19160);
        constants[5487] = decodeString(32275, 16122);
        constants[5488] = decodeString(32268, -24090);
        constants[5489] = decodeString(32269, 27610);
        constants[5490] = decodeString(32270, -5563);
        constants[5491] = decodeString(32271, -30722);
        constants[5492] = decodeString(32264, -10002);
        constants[5493] = decodeString(32265, 28349);
        constants[5494] = decodeString(32266, -30598);
        constants[5495] = decodeString(32267, -30887);
        constants[5496] = decodeString(32260, 7325);
        constants[5497] = decodeString(32261, 26184);
        constants[5498] = decodeString(32262, -21340);
        constants[5499] = decodeString(32263, 8047);
        // Slot 5500 has low bits 124, which XOR to 0, so the first argument is the base 32256.
        constants[5500] = decodeString(32256, 21492);
        constants[5501] = decodeString(32257, -9878);
        constants[5502] = decodeString(32258, 28673);
        constants[5503] = decodeString(32259, -8303);
        // Block start at slot 5504. 5504 >> 7 = 43, 43 ^ 214 = 253, and 253 * 128 = 32384, so the
        // first argument is 32384 + 124 = 32508. The run is 32384 to 32511, directly between the
        // runs of the blocks starting at 5376 and 5120.
        constants[5504] = decodeString(32508, -26783);
        // Worked check: 5505 & 127 = 1, 1 ^ 124 = 125, and 32384 + 125 = 32509. Direct XOR gives
        // the same: 5505 ^ 27516 = 32509.
        constants[5505] = decodeString(32509, 15039);
        constants[5506] = decodeString(32510, 12746);
        constants[5507] = decodeString(32511, 18172);
        constants[5508] = decodeString(32504, 13771);
        constants[5509] = decodeString(32505, -14836);
        constants[5510] = decodeString(32506, 21997);
        constants[5511] = decodeString(32507, 12539);
        constants[5512] = decodeString(32500, -12922);
        constants[5513] = decodeString(32501, -16541);
        constants[5514] = decodeString(32502, -15898);
        constants[5515] = decodeString(32503, -19713);
        constants[5516] = decodeString(32496, 1561);
        constants[5517] = decodeString(32497, 8705);
        constants[5518] = decodeString(32498, 3998);
        constants[5519] = decodeString(32499, -188);
        constants[5520] = decodeString(32492, 20924);
        constants[5521] = decodeString(32493, -21176);
        constants[5522] = decodeString(32494, 22169);
        constants[5523] = decodeString(32495, -29409);
        constants[5524] = decodeString(32488, 29179);
        constants[5525] = decodeString(32489, 24206);
        constants[5526] = decodeString(32490, -10595);
        constants[5527] = decodeString(32491, -6161);
        constants[5528] = decodeString(32484, 21507);
        constants[5529] = decodeString(32485, -463);
        constants[5530] = decodeString(32486, -26494);
        constants[5531] = decodeString(32487, 10840);
        constants[5532] = decodeString(32480, 5161);
        constants[5533] = decodeString(32481, 21909);
        constants[5534] = decodeString(32482, -18601);
        constants[5535] = decodeString(32483, 18814);
        constants[5536] = decodeString(32476, 20174);
        constants[5537] = decodeString(32477, -4774);
        constants[5538] = decodeString(32478, -23196);
        constants[5539] = decodeString(32479, 6446);
        constants[5540] = decodeString(32472, -7995);
        constants[5541] = decodeString(32473, 27857);
        constants[5542] = decodeString(32474, 20846);
        constants[5543] = decodeString(32475, -19805);
        constants[5544] = decodeString(32468, 25391);
        constants[5545] = decodeString(32469, -18828);
        constants[5546] = decodeString(32470, 9124);
        constants[5547] = decodeString(32471, -27867);
        constants[5548] = decodeString(32464, -15607);
        constants[5549] = decodeString(32465, -3331);
        constants[5550] = decodeString(32466, 10105);
        constants[5551] = decodeString(32467, -28015);
        constants[5552] = decodeString(32460, 5723);
        constants[5553] = decodeString(32461, 15334);
        constants[5554] = decodeString(32462, -24322);
        constants[5555] = decodeString(32463, -18391);
        constants[5556] = decodeString(32456, 23247);
        constants[5557] = decodeString(32457, -9531);
        constants[5558] = decodeString(32458, -19972);
        constants[5559] = decodeString(32459, -12834);
        constants[5560] = decodeString(32452, 31620);
        constants[5561] = decodeString(32453, -1868);
        constants[5562] = decodeString(32454, 30214);
        constants[5563] = decodeString(32455, 6061);
        constants[5564] = decodeString(32448, -12449);
        constants[5565] = decodeString(32449, -11114);
        constants[5566] = decodeString(32450, -4898);
        constants[5567] = decodeString(32451, 14483);
        // Slot 5568 has low bits 64, and 64 ^ 124 = 60, so the first argument is 32384 + 60 =
        // 32444.
        constants[5568] = decodeString(32444, 3100);
        constants[5569] = decodeString(32445, -19082);
        constants[5570] = decodeString(32446, -20305);
        constants[5571] = decodeString(32447, -11291);
        constants[5572] = decodeString(32440, 32421);
        constants[5573] = decodeString(32441, -32322);
        constants[5574] = decodeString(32442, -19374);
        constants[5575] = decodeString(32443, -27166);
        constants[5576] = decodeString(32436, 29046);
        constants[5577] = decodeString(32437, -3024);
        constants[5578] = decodeString(32438, 16526);
        constants[5579] = decodeString(32439, -27247);
        constants[5580] = decodeString(32432, -1669);
        constants[5581] = decodeString(32433, 3218);
        constants[5582] = decodeString(32434, -25758);
        constants[5583] = decodeString(32435, -14687);
        constants[5584] = decodeString(32428, -6774);
        constants[5585] = decodeString(32429, 21610);
        constants[5586] = decodeString(32430, 30110);
        constants[5587] = decodeString(32431, -29734);
        constants[5588] = decodeString(32424, -16428);
        constants[5589] = decodeString(32425, -23440);
        constants[5590] = decodeString(32426, -3721);
        constants[5591] = decodeString(32427, -23807);
        constants[5592] = decodeString(32420, 20091);
        constants[5593] = decodeString(32421, 2422);
        constants[5594] = decodeString(32422, 23147);
        constants[5595] = decodeString(32423, 13328);
        constants[5596] = decodeString(32416, 13992);
        constants[5597] = decodeString(32417, 14476);
        constants[5598] = decodeString(32418, -28689);
        constants[5599] = decodeString(32419, -19135);
        constants[5600] = decodeString(32412, 26945);
        constants[5601] = decodeString(32413, 23516);
        constants[5602] = decodeString(32414, 19176);
        constants[5603] = decodeString(32415, 19704);
        constants[5604] = decodeString(32408, -9488);
        constants[5605] = decodeString(32409, 12197);
        constants[5606] = decodeString(32410, -30309);
        constants[5607] = decodeString(32411, 24983);
        constants[5608] = decodeString(32404, -5856);
        constants[5609] = decodeString(32405, -2412);
        constants[5610] = decodeString(32406, -16105);
        constants[5611] = decodeString(32407, 18229);
        constants[5612] = decodeString(32400, -19989);
        constants[5613] = decodeString(32401, -9495);
        constants[5614] = decodeString(32402, 24865);
        constants[5615] = decodeString(32403, -7522);
        constants[5616] = decodeString(32396, 29099);
        constants[5617] = decodeString(32397, -9729);
        constants[5618] = decodeString(32398, 13694);
        constants[5619] = decodeString(32399, 8908);
        constants[5620] = decodeString(32392, -30779);
        constants[5621] = decodeString(32393, 7639);
        constants[5622] = decodeString(32394, 25538);
        constants[5623] = decodeString(32395, 14020);
        constants[5624] = decodeString(32388, -4703);
        constants[5625] = decodeString(32389, -28927);
        constants[5626] = decodeString(32390, -25129);
        constants[5627] = decodeString(32391, -26357);
        // Slot 5628 has low bits 124, which XOR to 0, so the first argument is the base 32384.
        constants[5628] = decodeString(32384, -19857);
        constants[5629] = decodeString(32385, -26362);
        constants[5630] = decodeString(32386, -3196);
        constants[5631] = decodeString(32387, -7499);
        // Block start at slot 5632. 5632 >> 7 = 44, 44 ^ 214 = 250, and 250 * 128 = 32000, so the
        // first argument is 32000 + 124 = 32124. Slots 5632 to 5759 use the run 32000 to 32127.
        constants[5632] = decodeString(32124, 9041);
        constants[5633] = decodeString(32125, -23994);
        constants[5634] = decodeString(32126, 3802);
        constants[5635] = decodeString(32127, 23186);
        constants[5636] = decodeString(32120, -25474);
        constants[5637] = decodeString(32121, 27959);
        constants[5638] = decodeString(32122, 23118);
        constants[5639] = decodeString(32123, 9906);
        constants[5640] = decodeString(32116, -28543);
        constants[5641] = decodeString(32117, 4480);
        constants[5642] = decodeString(32118, -6318);
        constants[5643] = decodeString(32119, 10432);
        constants[5644] = decodeString(32112, 32657);
        constants[5645] = decodeString(32113, -22700);
        constants[5646] = decodeString(32114, -18985);
        constants[5647] = decodeString(32115, -25392);
        constants[5648] = decodeString(32108, 3344);
        constants[5649] = decodeString(32109, -20681);
        constants[5650] = decodeString(32110, -16365);
        constants[5651] = decodeString(32111, 30492);
        constants[5652] = decodeString(32104, 18359);
        constants[5653] = decodeString(32105, 3189);
        constants[5654] = decodeString(32106, -17706);
        constants[5655] = decodeString(32107, 614);
        constants[5656] = decodeString(32100, 5644);
        constants[5657] = decodeString(32101, 14900);
        constants[5658] = decodeString(32102, -2950);
        constants[5659] = decodeString(32103, 10679);
        constants[5660] = decodeString(32096, -4255);
        constants[5661] = decodeString(32097, 6716);
        constants[5662] = decodeString(32098, -9346);
        constants[5663] = decodeString(32099, 31924);
        constants[5664] = decodeString(32092, 14745);
        constants[5665] = decodeString(32093, 22400);
        constants[5666] = decodeString(32094, 4880);
        constants[5667] = decodeString(32095, -14847);
        constants[5668] = decodeString(32088, 20021);
        constants[5669] = decodeString(32089, -1625);
        constants[5670] = decodeString(32090, -27451);
        constants[5671] = decodeString(32091, 18297);
        constants[5672] = decodeString(32084, -3912);
        constants[5673] = decodeString(32085, -11179);
        constants[5674] = decodeString(32086, 18239);
        constants[5675] = decodeString(32087, -21050);
        constants[5676] = decodeString(32080, -11110);
        constants[5677] = decodeString(32081, -29404);
        constants[5678] = decodeString(32082, 22619);
        constants[5679] = decodeString(32083, 26027);
        constants[5680] = decodeString(32076, 8960);
        constants[5681] = decodeString(32077, 2003);
        constants[5682] = decodeString(32078, -20647);
        constants[5683] = decodeString(32079, 18852);
        constants[5684] = decodeString(32072, 21342);
        constants[5685] = decodeString(32073, 2700);
        constants[5686] = decodeString(32074, -15721);
        constants[5687] = decodeString(32075, 21270);
        constants[5688] = decodeString(32068, -17780);
        constants[5689] = decodeString(32069, -2550);
        constants[5690] = decodeString(32070, 23189);
        constants[5691] = decodeString(32071, 25383);
        constants[5692] = decodeString(32064, 5395);
        constants[5693] = decodeString(32065, -3203);
        constants[5694] = decodeString(32066, 8729);
        constants[5695] = decodeString(32067, -6706);
        // Slot 5696 has low bits 64, and 64 ^ 124 = 60, so the first argument is 32000 + 60 =
        // 32060.
        constants[5696] = decodeString(32060, 12268);
        constants[5697] = decodeString(32061, 8512);
        constants[5698] = decodeString(32062, -18444);
        constants[5699] = decodeString(32063, -10983);
        constants[5700] = decodeString(32056, -31538);
        constants[5701] = decodeString(32057, -32374);
        constants[5702] = decodeString(32058, 29078);
        constants[5703] = decodeString(32059, -5764);
        constants[5704] = decodeString(32052, -30947);
        constants[5705] = decodeString(32053, -14832);
        constants[5706] = decodeString(32054, -5750);
        constants[5707] = decodeString(32055, 26119);
        constants[5708] = decodeString(32048, 23399);
        constants[5709] = decodeString(32049, 813);
        constants[5710] = decodeString(32050, 8457);
        constants[5711] = decodeString(32051, -21564);
        constants[5712] = decodeString(32044, 262);
        constants[5713] = decodeString(32045, -8225);
        constants[5714] = decodeString(32046, 30155);
        constants[5715] = decodeString(32047, -15858);
        constants[5716] = decodeString(32040, -14553);
        constants[5717] = decodeString(32041, -4931);
        constants[5718] = decodeString(32042, -19561);
        constants[5719] = decodeString(32043, -1356);
        constants[5720] = decodeString(32036, -3477);
        constants[5721] = decodeString(32037, -24816);
        constants[5722] = decodeString(32038, 32765);
        constants[5723] = decodeString(32039, -15771);
        constants[5724] = decodeString(32032, -26315);
        constants[5725] = decodeString(32033, 18821);
        constants[5726] = decodeString(32034, -19069);
        constants[5727] = decodeString(32035, 378);
        constants[5728] = decodeString(32028, 23025);
        constants[5729] = decodeString(32029, 30760);
        constants[5730] = decodeString(32030, 13235);
        constants[5731] = decodeString(32031, 7664);
        constants[5732] = decodeString(32024, -29912);
        constants[5733] = decodeString(32025, -16744);
        constants[5734] = decodeString(32026, -30443);
        constants[5735] = decodeString(32027, -3319);
        constants[5736] = decodeString(32020, 18451);
        constants[5737] = decodeString(32021, 807);
        constants[5738] = decodeString(32022, -27546);
        constants[5739] = decodeString(32023, -17340);
        constants[5740] = decodeString(32016, -27376);
        constants[5741] = decodeString(32017, -30892);
        constants[5742] = decodeString(32018, 24676);
        constants[5743] = decodeString(32019, -16253);
        constants[5744] = decodeString(32012, 28179);
        constants[5745] = decodeString(32013, -3028);
        constants[5746] = decodeString(32014, 4061);
        constants[5747] = decodeString(32015, 13021);
        constants[5748] = decodeString(32008, -31632);
        constants[5749] = decodeString(32009, -8363);
        constants[5750] = decodeString(32010, 11404);
        constants[5751] = decodeString(32011, 11415);
        constants[5752] = decodeString(32004, -16678);
        constants[5753] = decodeString(32005, -15119);
        constants[5754] = decodeString(32006, 23745);
        constants[5755] = decodeString(32007, 30152);
        // Slot 5756 has low bits 124, which XOR to 0, so the first argument is the base 32000.
        constants[5756] = decodeString(32000, -13695);
        constants[5757] = decodeString(32001, 3774);
        constants[5758] = decodeString(32002, -31854);
        constants[5759] = decodeString(32003, -5098);
        // Block start at slot 5760. 5760 >> 7 = 45, 45 ^ 214 = 251, and 251 * 128 = 32128, so the
        // first argument is 32128 + 124 = 32252. Only slots 5760 to 5870 of this block are written
        // here.
        constants[5760] = decodeString(32252, -19975);
        constants[5761] = decodeString(32253, -27955);
        constants[5762] = decodeString(32254, 28004);
        constants[5763] = decodeString(32255, 3638);
        constants[5764] = decodeString(32248, -12201);
        constants[5765] = decodeString(32249, -28803);
        constants[5766] = decodeString(32250, 19129);
        constants[5767] = decodeString(32251, -10631);
        constants[5768] = decodeString(32244, -21688);
        constants[5769] = decodeString(32245, 24843);
        constants[5770] = decodeString(32246, 13960);
        constants[5771] = decodeString(32247, 12183);
        constants[5772] = decodeString(32240, -3489);
        constants[5773] = decodeString(32241, 997);
        constants[5774] = decodeString(32242, -15326);
        constants[5775] = decodeString(32243, -2836);
        constants[5776] = decodeString(32236, 7018);
        constants[5777] = decodeString(32237, 4649);
        constants[5778] = decodeString(32238, 28488);
        constants[5779] = decodeString(32239, -2379);
        constants[5780] = decodeString(32232, 9102);
        constants[5781] = decodeString(32233, -22346);
        constants[5782] = decodeString(32234, 16329);
        constants[5783] = decodeString(32235, -7168);
        constants[5784] = decodeString(32228, 14346);
        constants[5785] = decodeString(32229, 4279);
        constants[5786] = decodeString(32230, 16205);
        constants[5787] = decodeString(32231, -983);
        constants[5788] = decodeString(32224, -175);
        constants[5789] = decodeString(32225, -20643);
        constants[5790] = decodeString(32226, -1043);
        constants[5791] = decodeString(32227, -12055);
        constants[5792] = decodeString(32220, 8026);
        constants[5793] = decodeString(32221, -22023);
        constants[5794] = decodeString(32222, 24014);
        constants[5795] = decodeString(32223, 16236);
        constants[5796] = decodeString(32216, -21743);
        constants[5797] = decodeString(32217, -9128);
        constants[5798] = decodeString(32218, 13920);
        constants[5799] = decodeString(32219, 3107);
        constants[5800] = decodeString(32212, 11408);
        constants[5801] = decodeString(32213, 24401);
        constants[5802] = decodeString(32214, -16488);
        constants[5803] = decodeString(32215, -12525);
        constants[5804] = decodeString(32208, 27991);
        constants[5805] = decodeString(32209, 5835);
        // Worked check: 5806 & 127 = 46, 46 ^ 124 = 82, and 32128 + 82 = 32210. Direct XOR gives
        // the same: 5806 ^ 27516 = 32210.
        constants[5806] = decodeString(32210, -27746);
        constants[5807] = decodeString(32211, -15726);
        constants[5808] = decodeString(32204, 15038);
        constants[5809] = decodeString(32205, 16031);
        constants[5810] = decodeString(32206, -6081);
        constants[5811] = decodeString(32207, 18573);
        constants[5812] = decodeString(32200, 6174);
        constants[5813] = decodeString(32201, -11854);
        constants[5814] = decodeString(32202, -25623);
        constants[5815] = decodeString(32203, -30287);
        constants[5816] = decodeString(32196, -5846);
        constants[5817] = decodeString(32197, 8810);
        constants[5818] = decodeString(32198, 5575);
        constants[5819] = decodeString(32199, -675);
        constants[5820] = decodeString(32192, 16046);
        constants[5821] = decodeString(32193, -6233);
        constants[5822] = decodeString(32194, 29483);
        constants[5823] = decodeString(32195, -4494);
        // Slot 5824 has low bits 64, and 64 ^ 124 = 60, so the first argument is 32128 + 60 =
        // 32188.
        constants[5824] = decodeString(32188, -11070);
        constants[5825] = decodeString(32189, 16651);
        constants[5826] = decodeString(32190, 4526);
        constants[5827] = decodeString(32191, 17292);
        constants[5828] = decodeString(32184, -5915);
        constants[5829] = decodeString(32185, 32100);
        constants[5830] = decodeString(32186, -24335);
        constants[5831] = decodeString(32187, 13051);
        constants[5832] = decodeString(32180, -27291);
        constants[5833] = decodeString(32181, 22846);
        constants[5834] = decodeString(32182, -8566);
        constants[5835] = decodeString(32183, -6780);
        constants[5836] = decodeString(32176, 20178);
        constants[5837] = decodeString(32177, -1183);
        constants[5838] = decodeString(32178, 615);
        constants[5839] = decodeString(32179, 14523);
        constants[5840] = decodeString(32172, 29101);
        constants[5841] = decodeString(32173, -19139);
        constants[5842] = decodeString(32174, 16743);
        constants[5843] = decodeString(32175, 2775);
        constants[5844] = decodeString(32168, -16070);
        constants[5845] = decodeString(32169, -27742);
        constants[5846] = decodeString(32170, 3513);
        constants[5847] = decodeString(32171, 29296);
        constants[5848] = decodeString(32164, 25044);
        constants[5849] = decodeString(32165, 15757);
        constants[5850] = decodeString(32166, -31159);
        constants[5851] = decodeString(32167, 14529);
        constants[5852] = decodeString(32160, -7596);
        constants[5853] = decodeString(32161, -9102);
        constants[5854] = decodeString(32162, -24832);
        constants[5855] = decodeString(32163, 22108);
        constants[5856] = decodeString(32156, -28024);
        constants[5857] = decodeString(32157, 21031);
        constants[5858] = decodeString(32158, -1428);
        constants[5859] = decodeString(32159, 21399);
        constants[5860] = decodeString(32152, 7972);
        constants[5861] = decodeString(32153, 9597);
        constants[5862] = decodeString(32154, -20126);
        constants[5863] = decodeString(32155, 8999);
        constants[5864] = decodeString(32148, 17525);
        constants[5865] = decodeString(32149, -15020);
        constants[5866] = decodeString(32150, 14173);
        constants[5867] = decodeString(32151, -362);
        // The final group is cut short. Slot 5868 has low bits 108, and 108 ^ 124 = 16, so it gets
        // 32144. Slots 5869 and 5870 then take 32145 and 32146, leaving this group of four one
        // slot short.
        constants[5868] = decodeString(32144, 20886);
        constants[5869] = decodeString(32145, -14175);
        // Last write of the method. 5870 & 127 = 110, 110 ^ 124 = 18, and 32128 + 18 = 32146,
        // which equals 5870 ^ 27516. Slot 5871 and above are not touched here.
        constants[5870] = decodeString(32146, 23452);
    }

    // ---- Members formerly in ArgumentPacker.4.java ----
    /*
    * Resolves classes, fields and methods from compact numeric ids through reflection, and caches
    * each result. It also builds Object arrays that box primitive arguments in a fixed order. Each
    * resolver turns its two long arguments into a slot index through decodeStringAt and reads
    * constants at that slot, where a String entry means the slot is not yet resolved. In that case it
    * parses the matching keys entry, resolves the class ids inside it with resolveClass, and searches
    * the class hierarchy. It then stores the resulting Class, Field or Method back into the same
    * slot, so later calls return it directly, while the pack methods hold no state and only copy
    * their arguments into a new array.
    */
  /**
   * Returns the class for a slot, loading it with Class.forName on first use and caching it over
   * the String marker. Any loading failure, such as an unknown name, is rethrown as a
   * RuntimeException that carries only the exception's toString text, so the original cause is not
   * attached. The resolvers pass 0 as the second argument for every nested class id.
   */
  private static Class resolveClass(long l, long l1) {
    Object cached = null;
    int index = decodeStringAt(l, l1);
    Object entry = constants[index];
    Class type;
    try {
      if (entry instanceof String) {
        type = Class.forName(keys[index]);
        // Overwriting the String marker means later calls skip Class.forName and take the cast
        // below instead.
        constants[index] = type;
        return type;
      }
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
    type = (Class) entry;
    return type;
  }

  /**
   * Matches on both name and exact field type, compared by identity and not by assignability. Only
   * fields declared directly on owner are checked, so inherited ones are not seen here, and the
   * result is null when nothing matches, including an empty field list.
   */
  private static Field findDeclaredField(Class owner, String name, Class type) {
    Field[] declaredFields = owner.getDeclaredFields();
    for (Field field : declaredFields) {
      if (field.getName().equals(name) && field.getType() == type) {
        return field;
      }
    }
    return null;
  }

  /**
   * Depth-first search of owner and then each of its superinterfaces in declaration order,
   * returning the first match. The recursion is what reaches fields on interfaces extended by
   * other interfaces; superclasses are not walked here, since resolveField does that itself.
   */
  private static Field findFieldInHierarchy(Class owner, String name, Class type) {
    Field field = findDeclaredField(owner, name, type);
    if (field != null) {
      return field;
    }
    Class[] interfaces = owner.getInterfaces();
    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; ++i) {
        Field field1 = findFieldInHierarchy(interfaces[i], name, type);
        if (field1 != null) {
          return field1;
        }
      }
    }
    return null;
  }

  // The key holds the owner class id, the field name and the field type id, separated by '\b';
  // the resolved field replaces the key in the cache.
  public static Field resolveField(long l, long l1) {
    int index = decodeStringAt(l, l1);
    Object entry = constants[index];
    if (entry instanceof String) {
      String s = keys[index];
      // indexOf(8) finds the '\b' separator, char code 8. The owner id before it is read in base
      // 36, so a prefix such as "1z" parses to 1*36+35 = 71 and is resolved as a class slot.
      int indexOf = s.indexOf(8);
      Class owner = resolveClass(Long.parseLong(s.substring(0, indexOf), 36), 0L);
      indexOf++;
      // The name runs up to the second separator, and everything after it is the field type id,
      // which therefore needs no trailing separator.
      int indexOf1 = s.indexOf(8, indexOf);
      String name = s.substring(indexOf, indexOf1);
      indexOf1++;
      Class type = resolveClass(Long.parseLong(s.substring(indexOf1), 36), 0L);
      Class current = owner;
      // Walks owner, then its superclasses. At each level the declared fields are checked before
      // that class's interfaces, so a field on an interface of a subclass is found before a field
      // declared on its superclass.
      while (true) {
        Field field = findDeclaredField(current, name, type);
        if (field != null) {
          constants[index] = field;
          return field;
        }
        Class[] interfaces = current.getInterfaces();
        if (interfaces != null) {
          for (int i = 0; i < interfaces.length; ++i) {
            Field field1 = findFieldInHierarchy(interfaces[i], name, type);
            if (field1 != null) {
              constants[index] = field1;
              return field1;
            }
          }
        }
        // The walk stops at java.lang.Object only after Object's own fields and interfaces have
        // been checked, and the message names the owner, the type and the field name.
        if (current.getName().equals("java.lang.Object")) {
          StringBuffer buffer = new StringBuffer();
          buffer.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(type.getName()).append(' ').append(name);
          throw new RuntimeException(buffer.toString());
        }
        current = current.getSuperclass();
        // getSuperclass returns null for interfaces, primitives and Object itself. Here the walk
        // continues from the class in the slot for a fixed id instead of ending.
        if (current == null) {
          current = resolveClass(137131190927224L, 0L);
        }
      }
    }
    // A non-String entry was cached by an earlier call and is returned without any lookup.
    return (Field) entry;
  }

  /**
   * Requires the same name, an identical return type and the same number of parameters, each
   * identical to params at that position. The inner loop breaks on the first mismatch and moves on
   * to the next declared method. With paramCount 0, any same-named method with no parameters and
   * that return type matches at once.
   */
  private static Method findDeclaredMethod(Class owner, String name, Class returnType, int paramCount, Class[] params) {
    Method[] declaredMethods = owner.getDeclaredMethods();
    for (Method method : declaredMethods) {
      if (method.getName().equals(name) && method.getReturnType() == returnType) {
        Class[] parameterTypes = method.getParameterTypes();
        if (parameterTypes.length == paramCount) {
          int i = 0;
          while (true) {
            if (i >= paramCount) {
              return method;
            }
            if (parameterTypes[i] != params[i]) break;
            ++i;
          }
        }
      }
    }
    return null;
  }

  /**
   * Same depth-first shape as findFieldInHierarchy: owner's declared methods first, then each
   * superinterface recursively, and the first match wins.
   */
  private static Method findMethodInHierarchy(Class owner, String name, Class returnType, int paramCount, Class[] params) {
    Method method = findDeclaredMethod(owner, name, returnType, paramCount, params);
    if (method != null) {
      return method;
    }
    Class[] interfaces = owner.getInterfaces();
    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; ++i) {
        Method method1 = findMethodInHierarchy(interfaces[i], name, returnType, paramCount, params);
        if (method1 != null) {
          return method1;
        }
      }
    }
    return null;
  }

  // The key holds the owner class id, the method name, then the parameter type ids and lastly the
  // return type id, separated by '\b'; the resolved method replaces the key in the cache.
  public static Method resolveMethod(long l, long l1) {
    int index = decodeStringAt(l, l1);
    Object entry = constants[index];
    if (entry instanceof String) {
      String s = keys[index];
      // As in resolveField, the owner id before the first separator is parsed in base 36 and
      // resolved as a class slot.
      int indexOf = s.indexOf(8);
      Class owner = resolveClass(Long.parseLong(s.substring(0, indexOf), 36), 0L);
      indexOf++;
      int indexOf1 = s.indexOf(8, indexOf);
      String name = s.substring(indexOf, indexOf1);
      // Counts the tokens after the name. Each pass steps past the previous separator and looks
      // for the next one. For the key O\bn\bP\bR\b the loop finds the separators after P and after
      // R, then gets -1, so i ends at 2.
      int i = -1;
      int i1 = indexOf1;
      do {
        ++i;
        ++i1;
        i1 = s.indexOf(8, i1);
      } while (i1 > -1);
      int paramCount;
      // The last token is the return type, so there are i - 1 parameters; in the example above
      // paramCount is 1. Every token, the last one included, must end with '\b', because substring
      // below uses the next separator as its end.
      Class[] params = new Class[paramCount = i - 1];
      Class returnType = null;
      int i3 = indexOf1 + 1;
      // Resolves each token in order. params keeps the first paramCount classes, and returnType is
      // left holding the last one when the loop ends.
      for (int i4 = 0; i4 < i; ++i4) {
        int indexOf2 = s.indexOf(8, i3);
        returnType = resolveClass(Long.parseLong(s.substring(i3, indexOf2), 36), 0L);
        if (i4 < paramCount) {
          params[i4] = returnType;
        }
        i3 = indexOf2 + 1;
      }
      // First pass: checks only the methods declared on owner and its superclasses, stopping at
      // java.lang.Object or when getSuperclass returns null.
      Class current = owner;
      while (true) {
        Method method = findDeclaredMethod(current, name, returnType, paramCount, params);
        if (method != null) {
          constants[index] = method;
          return method;
        }
        if (current.getName().equals("java.lang.Object")) {
          break;
        }
        if ((current = current.getSuperclass()) == null) {
          resolveClass(137131190927224L, 0L);
          break;
        }
      }
      // Second pass, reached only if no class in the chain declares the method. It walks the same
      // chain again but searches each level's interfaces recursively, which is how methods
      // declared on interfaces are found.
      Class current2 = owner;
      while (true) {
        Class[] interfaces;
        if ((interfaces = current2.getInterfaces()) != null) {
          for (int i4 = 0; i4 < interfaces.length; ++i4) {
            Method method = findMethodInHierarchy(interfaces[i4], name, returnType, paramCount, params);
            if (method != null) {
              constants[index] = method;
              return method;
            }
          }
        }
        if (current2.getName().equals("java.lang.Object")) {
          break;
        }
        // As in resolveField, a null superclass is replaced by the class in the slot for a fixed
        // id, and the walk continues from there.
        if ((current2 = current2.getSuperclass()) == null) {
          current2 = resolveClass(137131190927224L, 0L);
        }
      }
      // Builds a message of the form owner returnType name(p1, p2). The comma goes only between
      // parameters, so a method with no parameters prints name().
      StringBuffer buffer = new StringBuffer();
      buffer.append("NoSuchMethodException in ").append(owner.getName()).append(' ').append(returnType.getName()).append(' ').append(name).append('(');
      int i4 = 0;
      while (i4 < paramCount) {
        buffer.append(params[i4].getName());
        if (++i4 < paramCount) {
          buffer.append(", ");
        }
      }
      buffer.append(')');
      throw new RuntimeException(buffer.toString());
    }
    // Cache hit: the Method stored by an earlier call is returned without parsing the key again.
    return (Method) entry;
  }

  /**
   * Each pack method returns a new array holding its arguments in parameter order. Primitives are
   * autoboxed: char to Character, int to Integer, short to Short, long to Long and boolean to
   * Boolean. Nothing is shared between calls.
   */
  public static Object[] packArgs(Object value) {
    return new Object[]{value};
  }

  public static Object[] packArgs(char ch, int num, Object obj, short tag) {
    return new Object[]{ch, num, obj, tag};
  }

  public static Object[] packArgs(long id, Object obj) {
    return new Object[]{id, obj};
  }

  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, obj7};
  }

  public static Object[] packArgs(long id) {
    return new Object[]{id};
  }

  /**
   * Returns a fresh zero-length array on every call, not a shared constant.
   */
  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Object[] packArgs(Object obj, Object obj2) {
    return new Object[]{obj, obj2};
  }

  public static Object[] packArgs(int num) {
    return new Object[]{num};
  }

  public static Object[] packArgs(boolean flag) {
    return new Object[]{flag};
  }

  // Forms that part 002's com.jetbrains classes use (escaper, provider registry, encoded bytes).
  /**
   * Builds the array the same way as packArgs despite the different name; the long at index 4 is
   * boxed as a Long.
   */
  public static Object[] pack(Object obj, Object obj2, Object obj3, Object obj4, long id, Object obj5) {
    return new Object[]{obj, obj2, obj3, obj4, id, obj5};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2, Object obj3) {
    return new Object[]{obj, id, obj2, obj3};
  }

  public static Object[] packArgs(char ch, int num, short tag, Object obj) {
    return new Object[]{ch, num, tag, obj};
  }

  public static Object[] packArgs(Object obj, Object obj2, char ch, int num, short tag) {
    return new Object[]{obj, obj2, ch, num, tag};
  }

  public static Object[] packArgs(char ch, long id, int num, short tag) {
    return new Object[]{ch, id, num, tag};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2) {
    return new Object[]{obj, id, obj2};
  }

  public static Object[] packArgs(Object obj, Object obj2, long id) {
    return new Object[]{obj, obj2, id};
  }

  public static Object[] packArgs(char ch, int num, short tag) {
    return new Object[]{ch, num, tag};
  }

  public static Object[] packArgs(Object obj, long id) {
    return new Object[]{obj, id};
  }

  public static Object[] packArgs(long id, Object obj, Object obj2, Object obj3) {
    return new Object[]{id, obj, obj2, obj3};
  }

  public static Object[] packArgs(Object obj, char ch, Object obj2, int num, short tag) {
    return new Object[]{obj, ch, obj2, num, tag};
  }

  public static Object[] packArgs(long id, Object obj, Object obj2) {
    return new Object[]{id, obj, obj2};
  }

  public static Object[] packArgs(long id, boolean flag) {
    return new Object[]{id, flag};
  }

  public static Object[] packArgs(Object obj, boolean flag) {
    return new Object[]{obj, flag};
  }

  public static Object[] packArgs(Object obj, int num, Object obj2) {
    return new Object[]{obj, num, obj2};
  }

  public static Object[] packArgs(char ch, int num, Object obj, Object obj2, short tag) {
    return new Object[]{ch, num, obj, obj2, tag};
  }

  public static Object[] packArgs(Object obj, char ch, int num, Object obj2, short tag) {
    return new Object[]{obj, ch, num, obj2, tag};
  }

  public static Object[] packArgs(Object obj, Object obj2, long id, Object obj3) {
    return new Object[]{obj, obj2, id, obj3};
  }

  public static Object[] packArgs(Object obj, Object obj2, long id, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, id, obj3, obj4};
  }

  public static Object[] packArgs(Object obj, Object obj2, Object obj3, long id) {
    return new Object[]{obj, obj2, obj3, id};
  }

  public static Object[] packArgs(long id, long id2, Object obj) {
    return new Object[]{id, id2, obj};
  }

  public static Object[] packArgs(boolean flag, long id) {
    return new Object[]{flag, id};
  }

  public static Object[] pack(Object obj, char ch, Object obj2, int num, short tag, Object obj3, Object obj4) {
    return new Object[]{obj, ch, obj2, num, tag, obj3, obj4};
  }

  /**
   * The two booleans land at indexes 1 and 3 as Boolean, around the Long at index 2.
   */
  public static Object[] packArgs(Object obj, boolean flag, long id, boolean flag2) {
    return new Object[]{obj, flag, id, flag2};
  }

  public static Object[] pack(Object obj, Object obj2, Object obj3, char ch, int num, Object obj4, short tag) {
    return new Object[]{obj, obj2, obj3, ch, num, obj4, tag};
  }

  public static Object[] packWithFlag(Object obj, char ch, int num, short tag, boolean flag) {
    return new Object[]{obj, ch, num, tag, flag};
  }

  public static Object[] packWithFlags(Object obj, boolean flag, char ch, int num, short tag, boolean flag2) {
    return new Object[]{obj, flag, ch, num, tag, flag2};
  }

  public static Object[] packArgs(Object obj, char ch, int num, short tag) {
    return new Object[]{obj, ch, num, tag};
  }

  public static Object[] packLongObjectBoolean(long id, Object obj, boolean flag) {
    return new Object[]{id, obj, flag};
  }

  public static Object[] packArgs(char ch, Object obj, int num, short tag) {
    return new Object[]{ch, obj, num, tag};
  }

  public static Object[] pack(Object obj, Object obj2, long id, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, obj2, id, obj3, obj4, obj5};
  }

  public static Object[] pack(boolean flag, long id, Object obj) {
    return new Object[]{flag, id, obj};
  }

  public static Object[] packArgs(char ch, int num, Object obj, short tag, boolean flag, boolean flag2) {
    return new Object[]{ch, num, obj, tag, flag, flag2};
  }

  public static Object[] packArgs(Object obj, char ch, boolean flag, int num, short tag) {
    return new Object[]{obj, ch, flag, num, tag};
  }

  public static Object[] packArgs(char ch, Object obj, Object obj2, int num, short tag) {
    return new Object[]{ch, obj, obj2, num, tag};
  }

  public static Object[] pack(char ch, Object obj, Object obj2, int num, Object obj3, short tag) {
    return new Object[]{ch, obj, obj2, num, obj3, tag};
  }

  public static Object[] packArgs(char ch, Object obj, int num, Object obj2, short tag) {
    return new Object[]{ch, obj, num, obj2, tag};
  }

  public static Object[] packArgs(char ch, Object obj, int num, int num2, short tag, Object obj2, long id) {
    return new Object[]{ch, obj, num, num2, tag, obj2, id};
  }

  public static Object[] pack(char ch, Object obj, Object obj2, Object obj3, int num, short tag) {
    return new Object[]{ch, obj, obj2, obj3, num, tag};
  }

  public static Object[] packArgs(char ch, int num, Object obj, Object obj2, short tag, Object obj3) {
    return new Object[]{ch, num, obj, obj2, tag, obj3};
  }

  /**
   * Nine-slot variant: both longs are boxed to Long at indexes 1 and 7, and the boolean to Boolean
   * at index 8.
   */
  public static Object[] packArgs(Object obj, long id, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, long id2, boolean flag) {
    return new Object[]{obj, id, obj2, obj3, obj4, obj5, obj6, id2, flag};
  }

  public static Object[] packArgs(Object obj, Object obj2, int num, long id, Object obj3, long id2, Object obj4) {
    return new Object[]{obj, obj2, num, id, obj3, id2, obj4};
  }

  public static Object[] packArgs(Object obj, Object obj2, int num, Object obj3, long id, Object obj4, long id2, Object obj5) {
    return new Object[]{obj, obj2, num, obj3, id, obj4, id2, obj5};
  }

  public static Object[] packArgs(long id, Object obj, Object obj2, Object obj3, int num) {
    return new Object[]{id, obj, obj2, obj3, num};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2, boolean flag, Object obj3) {
    return new Object[]{obj, id, obj2, flag, obj3};
  }

  public static Object[] pack(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, long id) {
    return new Object[]{obj, obj2, obj3, obj4, obj5, obj6, id};
  }

  public static Object[] pack(char ch, Object obj, Object obj2, int num, short tag, int num2) {
    return new Object[]{ch, obj, obj2, num, tag, num2};
  }

  public static Object[] pack(Object obj, Object obj2, long id, Object obj3, Object obj4, int num) {
    return new Object[]{obj, obj2, id, obj3, obj4, num};
  }

  public static Object[] packArgs(Object obj, char ch, int num, int num2, short tag) {
    return new Object[]{obj, ch, num, num2, tag};
  }

  public static Object[] pack(char ch, Object obj, Object obj2, Object obj3, Object obj4, int num, short tag) {
    return new Object[]{ch, obj, obj2, obj3, obj4, num, tag};
  }

  public static Object[] packArgs(boolean flag, char ch, int num, short tag) {
    return new Object[]{flag, ch, num, tag};
  }

  public static Object[] pack(char ch, Object obj, int num, Object obj2, short tag, int num2, Object obj3, long id, int num3) {
    return new Object[]{ch, obj, num, obj2, tag, num2, obj3, id, num3};
  }

  public static Object[] pack(Object obj, char ch, int num, Object obj2, int num2, short tag, Object obj3, long id, Object obj4) {
    return new Object[]{obj, ch, num, obj2, num2, tag, obj3, id, obj4};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[]{obj, id, obj2, obj3, obj4, obj5};
  }

  public static Object[] packArgs(char ch, int num, short tag, Object obj, Object obj2) {
    return new Object[]{ch, num, tag, obj, obj2};
  }

  public static Object[] pack(Object obj, Object obj2, Object obj3, long id, Object obj4, Object obj5, Object obj6) {
    return new Object[]{obj, obj2, obj3, id, obj4, obj5, obj6};
  }

  /**
   * Three Boolean values come first, followed by an Integer at index 3.
   */
  public static Object[] packArgs(boolean flag, boolean flag2, boolean flag3, int num) {
    return new Object[]{flag, flag2, flag3, num};
  }

  public static Object[] packArgs(Object obj, Object obj2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, obj3, obj4};
  }

  public static Object[] packArgs(Object obj, long id, boolean flag) {
    return new Object[]{obj, id, flag};
  }

  public static Object[] packArgs(Character ch, Integer num, Short tag) {
    return new Object[]{ch, num, tag};
  }

  public static Object[] packArgs(char ch, Object obj, int num, boolean flag, short tag) {
    return new Object[]{ch, obj, num, flag, tag};
  }

  public static Object[] pack(Object obj, Object obj2, long id, long id2, Object obj3, Object obj4) {
    return new Object[]{obj, obj2, id, id2, obj3, obj4};
  }

  /**
   * The three longs become Long values at indexes 0, 3 and 4, and the objects fill the other slots
   * in order.
   */
  public static Object[] packArgs(long id, Object obj, Object obj2, long id2, long id3, Object obj3, Object obj4, Object obj5) {
    return new Object[]{id, obj, obj2, id2, id3, obj3, obj4, obj5};
  }

  public static Object[] packArgs(Object obj, long id, Object obj2, Object obj3, int num, Object obj4, Object obj5, Object obj6, long id2) {
    return new Object[]{obj, id, obj2, obj3, num, obj4, obj5, obj6, id2};
  }

  public static Object[] packArgs(Object obj, int num) {
    return new Object[]{obj, num};
  }

  public static Object[] packArgs(Object obj, long id, long id2, Object obj2) {
    return new Object[]{obj, id, id2, obj2};
  }

  public static Object[] packArgs(long id, Object obj, long id2) {
    return new Object[]{id, obj, id2};
  }

  public static Object[] packArgs(char ch, Object obj, int num, Object obj2, short tag, Object obj3) {
    return new Object[]{ch, obj, num, obj2, tag, obj3};
  }

  /**
   * The long is boxed at index 0 and the boolean at index 3. Code that reads the array must use
   * these positions and the boxed types.
   */
  public static Object[] packArgs(long id, Object obj, Object obj2, boolean flag, Object obj3, Object obj4, Object obj5) {
    return new Object[]{id, obj, obj2, flag, obj3, obj4, obj5};
  }

    // ---- Members formerly in ArgumentPacker.5.java ----
    /*
    * Turns a fixed list of mixed primitive and reference arguments into a new Object array, one
    * element per parameter in declaration order. The overloads differ only in parameter types, and
    * the compiler picks one from the static argument types at the call site. Primitives are autoboxed
    * to the wrapper of the chosen parameter type, not the argument's own type. References, including
    * null, are stored as passed. No state is shared between calls, and each call returns a fresh
    * array whose length equals the overload's arity.
    */
    // Static helpers that box mixed-type argument values into Object arrays.
    /**
     * For ('x', 3, (short) 1, a, b, c) this returns six elements: Character 'x', Integer 3, Short
     * 1, then a, b and c unchanged. An int literal in the third position needs the cast, because
     * method invocation never narrows.
     */
    public static Object[] pack(char first, int second, short third, Object fourth, Object fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Element order follows the parameters, so index 1 holds the boxed char and index 5 the boxed
     * short. Callers that read the array back depend on this positional layout.
     */
    public static Object[] pack(Object first, char second, Object third, Object fourth, int fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * A boolean boxes to Boolean.TRUE or Boolean.FALSE, so element 0 is one of those shared
     * instances. When this overload receives an int in the third slot, the int widens to long
     * first, so index 2 is a Long.
     */
    public static Object[] pack(boolean first, Object second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * The primitive slots, index 1 (Long) and index 2 (Boolean), can never be null. A null passed
     * as the first, fourth or fifth argument stays null in the result.
     */
    public static Object[] pack(Object first, long second, boolean third, Object fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (5L, 2) returns {Long 5, Integer 2}. With (5, 2) the compiler picks pack(int, int) as most
     * specific, so index 0 would be an Integer, not a Long.
     */
    public static Object[] pack(long first, int second) {
        return new Object[]{first, second};
    }

    /**
     * Eight slots: index 3 is the boxed short and indexes 6 and 7 are Booleans. An int literal in
     * the fourth position therefore needs a (short) cast.
     */
    public static Object[] pack(char first, int second, Object third, short fourth, Object fifth, int sixth, boolean seventh, boolean eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    /**
     * Autoboxing the int goes through Integer.valueOf, which reuses cached instances from -128 to
     * 127. Reference equality on element 0 is therefore not reliable for larger values.
     */
    public static Object[] pack(int first, Object second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(Object first, long second, Object third, boolean fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * (true, false) yields {Boolean.TRUE, Boolean.FALSE}, both canonical constants rather than new
     * objects.
     */
    public static Object[] pack(boolean first, boolean second) {
        return new Object[]{first, second};
    }

    /**
     * ('a', 5, (short) 3, true) returns {Character 'a', Integer 5, Short 3, Boolean TRUE}, length
     * 4.
     */
    public static Object[] pack(char first, int second, short third, boolean fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * When this overload is selected for an int first argument, the int widens before boxing. So 7
     * lands as Long 7, not Integer 7.
     */
    public static Object[] pack(long first, Object second, Object third, Object fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, char second, int third, Object fourth, Object fifth, Object sixth, short seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    /**
     * Indexes 3 and 4 are both Longs and index 5 is a Boolean. Swapping a long and the boolean at
     * the call site does not compile, since boolean never converts to or from a numeric type.
     */
    public static Object[] pack(Object first, Object second, Object third, long fourth, long fifth, boolean sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Five slots: Character, Integer, Object, Short, Object. The reference slots sit at indexes 2
     * and 4.
     */
    public static Object[] pack(char first, int second, Object third, short fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, Object second, char third, int fourth, short fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * If the fifth argument is a Long object, it is unboxed to long and boxed again through
     * Long.valueOf. Outside the cached range, the stored element may then be a different instance
     * from the one passed.
     */
    public static Object[] pack(Object first, Object second, Object third, Object fourth, long fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Two Booleans sit at indexes 1 and 4, around Integer and Short at indexes 2 and 3.
     */
    public static Object[] pack(char first, boolean second, int third, short fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(long first, boolean second, boolean third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, long second, boolean third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * A call like pack(true, true, 1L) matches this overload and pack(boolean, Object, long), but
     * only after boxing, and neither is more specific. The compiler rejects such a call as
     * ambiguous, so callers must cast or use typed variables.
     */
    public static Object[] pack(Object first, boolean second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(char first, int second, Object third, Object fourth, Object fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * ('a', 1, (short) 2, 3) resolves here rather than to the long-ended four-argument variant,
     * because int is more specific than long. Index 3 is then Integer 3; passing 3L selects the
     * long variant instead.
     */
    public static Object[] pack(char first, int second, short third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(char first, Object second, int third, short fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, Object second, long third, Object fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * The three references are stored as given. Primitive arguments reach this overload only
     * through boxing, and only when no overload applies by widening alone, since that phase is
     * tried first.
     */
    public static Object[] pack(Object first, Object second, Object third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, char second, Object third, Object fourth, int fifth, short sixth, Object seventh) {
        // Seven slots ending in Short at index 5 and the trailing reference at index 6; it shares
        // its first six parameter types with the six-argument overload above.
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, Object second, Object third, long fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Eleven slots: Character at index 2, Booleans at 4, 6 and 9, Integer at 8, Short at 10; the
     * rest hold the references as passed.
     */
    public static Object[] pack(
            Object first, Object second, char third, Object fourth, boolean fifth, Object sixth, boolean seventh, Object eighth, int ninth, boolean tenth, short eleventh
    ) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh};
    }

    public static Object[] pack(char first, Object second, boolean third, int fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (o, 1L, 2L) returns {o, Long 1, Long 2}.
     */
    public static Object[] pack(Object first, long second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(long first, char second, int third, short fourth, long fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Unlike the int-ended sibling, index 3 is a Long. This overload wins only when the fourth
     * argument is a long or wider-than-int value.
     */
    public static Object[] pack(char first, int second, short third, long fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * (1, 2, 3) with three int values lands here: no other three-argument overload fits without
     * boxing, so all three widen and the result holds three Longs.
     */
    public static Object[] pack(long first, long second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * Two longs become two Longs. A two-long call to pack finds no matching overload, because
     * pack(long, int), pack(int, long) and pack(long, char) cannot accept a long in their second
     * or first narrow slot.
     */
    public static Object[] packLongs(long first, long second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(
            char first, int second, Object third, Object fourth, Object fifth, Object sixth, int seventh, short eighth, Object ninth, long tenth
    ) {
        // Ten slots: Character at 0, Integers at 1 and 6, Short at 7, Long at 9, with references
        // at indexes 2 to 5 and 8.
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth};
    }

    public static Object[] pack(Object first, Object second, boolean third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, Object second, long third, boolean fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Index 2 is Character, index 3 Boolean, index 4 Integer and index 6 Short; references stay at
     * indexes 0, 1 and 5.
     */
    public static Object[] pack(Object first, Object second, char third, boolean fourth, int fifth, Object sixth, short seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, long second, Object third, Object fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, Object second, boolean third, Object fourth, Object fifth, long sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Booleans at indexes 1 and 3 alternate with references, and the trailing long becomes a Long
     * at index 5.
     */
    public static Object[] pack(Object first, boolean second, Object third, boolean fourth, Object fifth, long sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, boolean second, Object third, long fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Seven slots: Booleans at indexes 1 and 4, Long at index 5; a null in any reference slot is
     * kept.
     */
    public static Object[] pack(Object first, boolean second, Object third, Object fourth, boolean fifth, long sixth, Object seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, char second, int third, short fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (true, false, 9L, x) returns {Boolean.TRUE, Boolean.FALSE, Long 9, x}.
     */
    public static Object[] pack(boolean first, boolean second, long third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(char first, boolean second, int third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Six slots: Booleans at 0, 1 and 4, Character at 2, Integer at 3, Short at 5.
     */
    public static Object[] pack(boolean first, boolean second, char third, int fourth, boolean fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, boolean second, Object third) {
        return new Object[]{first, second, third};
    }

    /**
     * Seven slots: the boxed char, boolean, int and short come first, followed by three references
     * as passed.
     */
    public static Object[] pack(char first, boolean second, int third, short fourth, Object fifth, Object sixth, Object seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(char first, int second, boolean third, Object fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Long at index 3 and Boolean at index 5; the other four elements are references.
     */
    public static Object[] pack(Object first, Object second, Object third, long fourth, Object fifth, boolean sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(char first, int second, short third, Object fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Index 3 and index 6 are Longs, while index 4 is an Integer. An int given for the fourth or
     * seventh argument widens and is stored as a Long.
     */
    public static Object[] pack(Object first, Object second, Object third, long fourth, int fifth, Object sixth, long seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, boolean second, Object third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(
            Object first, Object second, Object third, Object fourth, boolean fifth, long sixth, Object seventh, Object eighth, Object ninth, Object tenth, Object eleventh
    ) {
        // Eleven slots: only index 4 (Boolean) and index 5 (Long) are boxed primitives; the other
        // nine are references as passed.
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh};
    }

    public static Object[] pack(Object first, char second, int third, Object fourth, Object fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, char second, Object third, int fourth, Object fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Boolean at index 2, Character at 3, Integer at 4, Short at 5; the two leading references are
     * unchanged.
     */
    public static Object[] pack(Object first, Object second, boolean third, char fourth, int fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, long second, Object third, Object fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, int second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * (o, 5, 6) with int literals does not land here: pack(Object, int, int) is more specific, so
     * index 1 becomes Integer 5. Only (o, 5L, 6) yields Long 5 through this overload.
     */
    public static Object[] pack(Object first, long second, int third) {
        return new Object[]{first, second, third};
    }

    /**
     * (3, 4) returns two Integers. This overload is more specific than pack(long, int), pack(int,
     * long) and pack(int, Object), so it wins for two int arguments.
     */
    public static Object[] pack(int first, int second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(Object first, int second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, Object second, Object third, boolean fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Six references stored in order without conversion; array identity is new even though the
     * elements are the caller's own objects.
     */
    public static Object[] pack(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, boolean second, Object third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(char first, Object second, int third, short fourth, boolean fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(Object first, Object second, Object third, char fourth, Object fifth, int sixth, short seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    /**
     * Eight slots: Long at index 2, Boolean at index 7, references elsewhere.
     */
    public static Object[] pack(Object first, Object second, long third, Object fourth, Object fifth, Object sixth, Object seventh, boolean eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    public static Object[] pack(Object first, Object second, Object third, long fourth, Object fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, Object second, Object third, Object fourth, Object fifth, long sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, long second, Object third, Object fourth, Object fifth, boolean sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    /**
     * Nine slots: Character at 0, Integers at 3, 4 and 6, Boolean at 5, Short at 7, references at
     * 1, 2 and 8.
     */
    public static Object[] pack(char first, Object second, Object third, int fourth, int fifth, boolean sixth, int seventh, short eighth, Object ninth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth};
    }

    public static Object[] pack(char first, Object second, int third, Object fourth, Object fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, Object second, Object third, Object fourth, int fifth, boolean sixth, Object seventh) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh};
    }

    public static Object[] pack(Object first, char second, Object third, int fourth, Object fifth, Object sixth, Object seventh, short eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    /**
     * (o, 'c', 9L) returns {o, Character 'c', Long 9}.
     */
    public static Object[] pack(Object first, char second, long third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, Object second, Object third, char fourth, Object fifth, Object sixth, int seventh, short eighth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth};
    }

    public static Object[] pack(char first, int second, boolean third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, int second, char third, int fourth, int fifth, short sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, char second) {
        return new Object[]{first, second};
    }

    /**
     * Four trailing ints become four Integers at indexes 2 to 5, after two references.
     */
    public static Object[] pack(Object first, Object second, int third, int fourth, int fifth, int sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(Object first, int second, Object third, int fourth, int fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(long first, Object second, int third) {
        return new Object[]{first, second, third};
    }

    /**
     * A literal such as 5 must be cast to byte here, because invocation contexts do not apply the
     * constant narrowing that assignment allows. The element is a Byte.
     */
    public static Object[] pack(Object first, byte second) {
        return new Object[]{first, second};
    }

    /**
     * Integers at indexes 1 and 2, then a Byte at index 3; the byte slot again needs a cast for
     * int literals.
     */
    public static Object[] pack(Object first, int second, int third, byte fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(long first, Object second, int third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, char second, int third, boolean fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(int first, Object second, long third) {
        return new Object[]{first, second, third};
    }

    /**
     * With a reference third argument, (1, 2, o) fits both this and pack(int, long, Object) by
     * widening alone. Neither is more specific, since int and long widen in opposite directions,
     * so such a call does not compile without a cast.
     */
    public static Object[] pack(long first, int second, Object third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(int first, long second, Object third) {
        return new Object[]{first, second, third};
    }

    /**
     * An int first argument becomes an Integer at index 0; both trailing slots keep references
     * unchanged.
     */
    public static Object[] pack(int first, Object second, Object third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, long second, int third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Six slots: Character, Integer, Short, reference, then two Integers at indexes 4 and 5.
     */
    public static Object[] pack(char first, int second, short third, Object fourth, int fifth, int sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(int first, long second) {
        return new Object[]{first, second};
    }

    public static Object[] pack(char first, boolean second, int third, boolean fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(int first, Object second, long third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Integers at indexes 0 to 2, the reference at 3, and a Long at 4.
     */
    public static Object[] pack(int first, int second, int third, Object fourth, long fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(char first, int second, Object third, int fourth, Object fifth, Object sixth, short seventh, int eighth, Object ninth) {
        return new Object[]{first, second, third, fourth, fifth, sixth, seventh, eighth, ninth};
    }

    public static Object[] pack(int first, Object second, Object third, long fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (1, 2, o, 3) widens 3 to long, giving {Integer 1, Integer 2, o, Long 3}.
     */
    public static Object[] pack(int first, int second, Object third, long fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(int first, int second, long third, Object fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Integer at 0, reference at 1, Character at 2, Integer at 3, Short at 4, reference at 5.
     */
    public static Object[] pack(int first, Object second, char third, int fourth, short fifth, Object sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(long first, int second, Object third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(int first, int second, int third, long fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(int first, char second, int third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * The leading long becomes a Long, then three Integers. Four int arguments select this
     * overload only if no other four-primitive overload fits, as int widens to long.
     */
    public static Object[] pack(long first, int second, int third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(char first, int second, int third, short fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * (1, 2, 3, o) returns {Integer 1, Integer 2, Integer 3, o}. A reference fourth argument rules
     * out the all-primitive four-argument variants.
     */
    public static Object[] pack(int first, int second, int third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    public static Object[] pack(Object first, char second, int third, long fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * (true, 8L, 1) returns {Boolean.TRUE, Long 8, Integer 1}.
     */
    public static Object[] pack(boolean first, long second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(boolean first, long second, int third, Object fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Five slots: Character, Boolean, Integer, reference, Short; a null fourth argument is stored
     * as null.
     */
    public static Object[] pack(char first, boolean second, int third, Object fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    public static Object[] pack(boolean first, char second, int third, short fourth, Object fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Short at index 3, followed by two Integers at 4 and 5.
     */
    public static Object[] pack(char first, int second, Object third, short fourth, int fifth, int sixth) {
        return new Object[]{first, second, third, fourth, fifth, sixth};
    }

    public static Object[] pack(int first, char second, int third, int fourth, short fifth) {
        return new Object[]{first, second, third, fourth, fifth};
    }

    /**
     * Integers at indexes 0 and 2 surround the reference at index 1.
     */
    public static Object[] pack(int first, Object second, int third) {
        return new Object[]{first, second, third};
    }

    public static Object[] pack(Object first, Object second, long third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    /**
     * Index 1 is a Long and index 3 an Integer. Compare pack(Object, Object, long, int), where the
     * Long sits at index 2 instead.
     */
    public static Object[] pack(Object first, long second, Object third, int fourth) {
        return new Object[]{first, second, third, fourth};
    }

    // ---- Members formerly in ArgumentPacker.6.java ----
    /*
    * Builds fixed-shape Object arrays from mixed primitive and reference arguments, and recovers text
    * from a static table of encoded strings. Each pack method autoboxes its arguments in declaration
    * order into a new array sized to its parameter count, and reads no shared state. decodeString
    * turns a 16-bit key into a slot shared by encodedStrings and decodedStrings. It takes a base
    * value from the first char of the encoded text, combines it with the two low bytes of maskValue
    * into two 8-bit keys, and runs one self-updating XOR stream over even positions and another over
    * odd ones. Each slot is decoded once and cached, so the static tables must be filled before the
    * first call.
    */
    /**
    * Packs arguments into Object arrays and decodes the class's encoded string constants.
    */
    /**
     * Autoboxes each argument into a new five-element array in parameter order: index 0 holds a
     * Character, 1 an Integer, 2 a Short, 3 the p3 reference itself, and 4 a Byte. A null p3 stays
     * null, and the array holds the same object rather than a copy. Readers must cast by position,
     * so reordering parameters shifts every reader's indices.
     */
    public static Object[] packCharIntShortObjectByte(char p0, int p1, short p2, Object p3, byte p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * Seven slots: Boolean, Integer, the p2 reference, Long, Integer, Integer, Byte. The two
     * adjacent int parameters p4 and p5 land at indices 4 and 5, and swapping them at a call site
     * still compiles because both are int.
     */
    public static Object[] packBooleanIntObjectLongIntIntByte(boolean p0, int p1, Object p2, long p3, int p4, int p5, byte p6) {
        return new Object[] { p0, p1, p2, p3, p4, p5, p6 };
    }

    /**
     * Returns a three-element array of Boolean, Integer and Long. Boxing a boolean always yields
     * one of the two shared Boolean constants, so slot 0 can be compared by identity across calls;
     * the Long in slot 2 carries no such guarantee.
     */
    public static Object[] packBooleanIntLong(boolean p0, int p1, long p2) {
        return new Object[] { p0, p1, p2 };
    }

    /**
     * Object, Integer, Long, Integer, in that order. The reference at index 0 is stored as passed,
     * so a caller that later mutates that object sees the change through the array.
     */
    public static Object[] packObjectIntLongInt(Object p0, int p1, long p2, int p3) {
        return new Object[] { p0, p1, p2, p3 };
    }

    /**
     * Character, Integer, the p2 reference, Short, Integer. The short at index 3 boxes to Short,
     * not Integer, so a reader that casts it to Integer gets a ClassCastException.
     */
    public static Object[] packCharIntObjectShortInt(char p0, int p1, Object p2, short p3, int p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * The p0 reference first, then Integer, Character, Integer, Short. It takes the same parameter
     * types as packCharIntObjectShortInt but in a different order, so the two are not
     * interchangeable: index 0 is a reference here and a Character there.
     */
    public static Object[] packObjectIntCharIntShort(Object p0, int p1, char p2, int p3, short p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * Smallest shape here: a two-element array of Long then Byte. A byte argument of -1 is stored
     * as Byte -1, not as 255, because boxing keeps the primitive's signed value.
     */
    public static Object[] packLongByte(long p0, byte p1) {
        return new Object[] { p0, p1 };
    }

    /**
     * Three Integer slots in parameter order. Since all parameters share one type, only position
     * tells the values apart, so callers must keep the p0, p1, p2 order.
     */
    public static Object[] packIntIntInt(int p0, int p1, int p2) {
        return new Object[] { p0, p1, p2 };
    }

    /**
     * Long, reference, Integer, reference. Both reference slots, at indices 1 and 3, accept null
     * and keep it as null in the array.
     */
    public static Object[] packLongObjectIntObject(long p0, Object p1, int p2, Object p3) {
        return new Object[] { p0, p1, p2, p3 };
    }

    /**
     * Six slots: Character, Long, Integer, the p3 reference, Integer, Short. A char such as 'A'
     * boxes to Character 'A', and casting that slot to Integer to read its value 65 fails at
     * runtime.
     */
    public static Object[] packCharLongIntObjectIntShort(char p0, long p1, int p2, Object p3, int p4, short p5) {
        return new Object[] { p0, p1, p2, p3, p4, p5 };
    }

    /**
     * Reference, Long, Integer, Integer, reference. Indices 0 and 4 hold the two references
     * exactly as passed, and the two ints sit between them at indices 2 and 3.
     */
    public static Object[] packObjectLongIntIntObject(Object p0, long p1, int p2, int p3, Object p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * Widest shape here, at eight elements: reference, Character, three Integers at indices 2 to
     * 4, Short, reference, Integer. The array is always newly allocated, so a caller may change
     * its elements without affecting the result of any other call.
     */
    public static Object[] packObjectCharIntIntIntShortObjectInt(Object p0, char p1, int p2, int p3, int p4, short p5, Object p6, int p7) {
        return new Object[] { p0, p1, p2, p3, p4, p5, p6, p7 };
    }

    /**
     * Character, reference, Integer, Character, Short. The two char parameters land at indices 0
     * and 3, both as Character.
     */
    public static Object[] packCharObjectIntCharShort(char p0, Object p1, int p2, char p3, short p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /**
     * Integer first, then three references at indices 1 to 3, each stored as passed and possibly
     * null.
     */
    public static Object[] packIntObjectObjectObject(int p0, Object p1, Object p2, Object p3) {
        return new Object[] { p0, p1, p2, p3 };
    }

    /** Reference, Character, Integer, Short, Boolean. */
    public static Object[] packArgs(Object p0, char p1, int p2, short p3, boolean p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /** Reference, Long, three references (the consent dialogs' boxed calls; pack has two forms that match them). */
    public static Object[] packArgs(Object p0, long p1, Object p2, Object p3, Object p4) {
        return new Object[] { p0, p1, p2, p3, p4 };
    }

    /** Reference, Boolean, Character, Integer, Short, Boolean. */
    public static Object[] packArgs(Object p0, boolean p1, char p2, int p3, short p4, boolean p5) {
        return new Object[] { p0, p1, p2, p3, p4, p5 };
    }

    /**
     * Decodes the encoded string selected by fastKey, using maskValue to seed the two key streams,
     * and caches the interned result.
     */
    private static String decodeString(int fastKey, int maskValue) {
        // XORs fastKey with 0x6B7C and keeps the low 16 bits, so the index is 0..65535 and bits
        // above 15 of fastKey never matter. For example, fastKey 0x6B7C gives 0 and 0x6B7F gives
        // 3. An index at or past the length of the arrays throws ArrayIndexOutOfBoundsException.
        int index = (fastKey ^ 0x6B7C) & 0xFFFF;

        // The cache is keyed only by index, not by maskValue. The first call for a slot decides
        // its text, and later calls return that same interned string whatever maskValue they pass.
        // There is no locking, so two threads may both decode one slot, and the later write wins.
        if (decodedStrings[index] == null) {
            // A null entry here throws NullPointerException on the next line, and an empty string
            // throws ArrayIndexOutOfBoundsException when chars[0] is read.
            String encoded = encodedStrings[index];
            // toCharArray yields a fresh array, so the in-place XOR below never alters the text
            // stored in encodedStrings.
            char[] chars = encoded.toCharArray();
            // Only the low byte of the first char picks the case, so chars 0x0105 and 0x0005 both
            // select case 5. The first char is still decoded below as ordinary data at position 0.
            int type = chars[0] & 0xFF;
            int baseShift;

            // Each type from 0 to 254 has its own fixed baseShift between 0 and 255, and 255 is
            // the only value that reaches default. Editing any entry changes the decoded text of
            // every encoded string whose first char selects that case, so the table must stay in
            // step with encodedStrings.
            switch (type) {
                case 0:
                    baseShift = 11;
                    break;
                case 1:
                    baseShift = 175;
                    break;
                case 2:
                    baseShift = 192;
                    break;
                case 3:
                    baseShift = 187;
                    break;
                case 4:
                    baseShift = 55;
                    break;
                case 5:
                    baseShift = 14;
                    break;
                case 6:
                    baseShift = 36;
                    break;
                case 7:
                    baseShift = 91;
                    break;
                case 8:
                    baseShift = 77;
                    break;
                case 9:
                    baseShift = 82;
                    break;
                case 10:
                    baseShift = 28;
                    break;
                case 11:
                    baseShift = 37;
                    break;
                case 12:
                    baseShift = 143;
                    break;
                case 13:
                    baseShift = 38;
                    break;
                case 14:
                    baseShift = 31;
                    break;
                case 15:
                    baseShift = 60;
                    break;
                case 16:
                    baseShift = 223;
                    break;
                case 17:
                    baseShift = 66;
                    break;
                case 18:
                    baseShift = 10;
                    break;
                case 19:
                    baseShift = 210;
                    break;
                case 20:
                    baseShift = 123;
                    break;
                case 21:
                    baseShift = 200;
                    break;
                case 22:
                    baseShift = 74;
                    break;
                case 23:
                    baseShift = 194;
                    break;
                case 24:
                    baseShift = 80;
                    break;
                case 25:
                    baseShift = 184;
                    break;
                case 26:
                    baseShift = 109;
                    break;
                case 27:
                    baseShift = 214;
                    break;
                case 28:
                    baseShift = 110;
                    break;
                case 29:
                    baseShift = 130;
                    break;
                case 30:
                    baseShift = 61;
                    break;
                case 31:
                    baseShift = 43;
                    break;
                case 32:
                    baseShift = 250;
                    break;
                case 33:
                    baseShift = 254;
                    break;
                case 34:
                    baseShift = 218;
                    break;
                case 35:
                    baseShift = 104;
                    break;
                case 36:
                    baseShift = 209;
                    break;
                case 37:
                    baseShift = 236;
                    break;
                case 38:
                    baseShift = 239;
                    break;
                case 39:
                    baseShift = 131;
                    break;
                case 40:
                    baseShift = 45;
                    break;
                case 41:
                    baseShift = 71;
                    break;
                case 42:
                    baseShift = 208;
                    break;
                case 43:
                    baseShift = 231;
                    break;
                case 44:
                    baseShift = 40;
                    break;
                case 45:
                    baseShift = 249;
                    break;
                case 46:
                    baseShift = 69;
                    break;
                case 47:
                    baseShift = 24;
                    break;
                case 48:
                    baseShift = 155;
                    break;
                case 49:
                    baseShift = 35;
                    break;
                case 50:
                    baseShift = 88;
                    break;
                case 51:
                    baseShift = 119;
                    break;
                case 52:
                    baseShift = 4;
                    break;
                case 53:
                    baseShift = 221;
                    break;
                case 54:
                    baseShift = 139;
                    break;
                case 55:
                    baseShift = 72;
                    break;
                case 56:
                    baseShift = 0;
                    break;
                case 57:
                    baseShift = 132;
                    break;
                case 58:
                    baseShift = 136;
                    break;
                case 59:
                    baseShift = 48;
                    break;
                case 60:
                    baseShift = 161;
                    break;
                case 61:
                    baseShift = 237;
                    break;
                case 62:
                    baseShift = 199;
                    break;
                case 63:
                    baseShift = 235;
                    break;
                case 64:
                    baseShift = 53;
                    break;
                case 65:
                    baseShift = 171;
                    break;
                case 66:
                    baseShift = 78;
                    break;
                case 67:
                    baseShift = 255;
                    break;
                case 68:
                    baseShift = 244;
                    break;
                case 69:
                    baseShift = 67;
                    break;
                case 70:
                    baseShift = 62;
                    break;
                case 71:
                    baseShift = 32;
                    break;
                case 72:
                    baseShift = 224;
                    break;
                case 73:
                    baseShift = 73;
                    break;
                case 74:
                    baseShift = 124;
                    break;
                case 75:
                    baseShift = 58;
                    break;
                case 76:
                    baseShift = 144;
                    break;
                case 77:
                    baseShift = 166;
                    break;
                case 78:
                    baseShift = 146;
                    break;
                case 79:
                    baseShift = 227;
                    break;
                case 80:
                    baseShift = 213;
                    break;
                case 81:
                    baseShift = 114;
                    break;
                case 82:
                    baseShift = 151;
                    break;
                case 83:
                    baseShift = 34;
                    break;
                case 84:
                    baseShift = 42;
                    break;
                case 85:
                    baseShift = 216;
                    break;
                case 86:
                    baseShift = 95;
                    break;
                case 87:
                    baseShift = 182;
                    break;
                case 88:
                    baseShift = 172;
                    break;
                case 89:
                    baseShift = 108;
                    break;
                case 90:
                    baseShift = 148;
                    break;
                case 91:
                    baseShift = 137;
                    break;
                case 92:
                    baseShift = 1;
                    break;
                case 93:
                    baseShift = 245;
                    break;
                case 94:
                    baseShift = 98;
                    break;
                case 95:
                    baseShift = 54;
                    break;
                case 96:
                    baseShift = 22;
                    break;
                case 97:
                    baseShift = 5;
                    break;
                case 98:
                    baseShift = 56;
                    break;
                case 99:
                    baseShift = 122;
                    break;
                case 100:
                    baseShift = 90;
                    break;
                case 101:
                    baseShift = 188;
                    break;
                case 102:
                    baseShift = 83;
                    break;
                case 103:
                    baseShift = 87;
                    break;
                case 104:
                    baseShift = 29;
                    break;
                case 105:
                    baseShift = 201;
                    break;
                case 106:
                    baseShift = 59;
                    break;
                case 107:
                    baseShift = 229;
                    break;
                case 108:
                    baseShift = 167;
                    break;
                case 109:
                    baseShift = 64;
                    break;
                case 110:
                    baseShift = 173;
                    break;
                case 111:
                    baseShift = 115;
                    break;
                case 112:
                    baseShift = 27;
                    break;
                case 113:
                    baseShift = 202;
                    break;
                case 114:
                    baseShift = 160;
                    break;
                case 115:
                    baseShift = 247;
                    break;
                case 116:
                    baseShift = 126;
                    break;
                case 117:
                    baseShift = 3;
                    break;
                case 118:
                    baseShift = 217;
                    break;
                case 119:
                    baseShift = 101;
                    break;
                case 120:
                    baseShift = 153;
                    break;
                case 121:
                    baseShift = 20;
                    break;
                case 122:
                    baseShift = 85;
                    break;
                case 123:
                    baseShift = 207;
                    break;
                case 124:
                    baseShift = 238;
                    break;
                case 125:
                    baseShift = 212;
                    break;
                case 126:
                    baseShift = 33;
                    break;
                case 127:
                    baseShift = 50;
                    break;
                case 128:
                    baseShift = 159;
                    break;
                case 129:
                    baseShift = 158;
                    break;
                case 130:
                    baseShift = 176;
                    break;
                case 131:
                    baseShift = 93;
                    break;
                case 132:
                    baseShift = 134;
                    break;
                case 133:
                    baseShift = 141;
                    break;
                case 134:
                    baseShift = 120;
                    break;
                case 135:
                    baseShift = 16;
                    break;
                case 136:
                    baseShift = 121;
                    break;
                case 137:
                    baseShift = 106;
                    break;
                case 138:
                    baseShift = 79;
                    break;
                case 139:
                    baseShift = 183;
                    break;
                case 140:
                    baseShift = 12;
                    break;
                case 141:
                    baseShift = 242;
                    break;
                case 142:
                    baseShift = 128;
                    break;
                case 143:
                    baseShift = 196;
                    break;
                case 144:
                    baseShift = 163;
                    break;
                case 145:
                    baseShift = 19;
                    break;
                case 146:
                    baseShift = 13;
                    break;
                case 147:
                    baseShift = 21;
                    break;
                case 148:
                    baseShift = 84;
                    break;
                case 149:
                    baseShift = 142;
                    break;
                case 150:
                    baseShift = 65;
                    break;
                case 151:
                    baseShift = 179;
                    break;
                case 152:
                    baseShift = 220;
                    break;
                case 153:
                    baseShift = 112;
                    break;
                case 154:
                    baseShift = 253;
                    break;
                case 155:
                    baseShift = 177;
                    break;
                case 156:
                    baseShift = 241;
                    break;
                case 157:
                    baseShift = 162;
                    break;
                case 158:
                    baseShift = 68;
                    break;
                case 159:
                    baseShift = 169;
                    break;
                case 160:
                    baseShift = 140;
                    break;
                case 161:
                    baseShift = 195;
                    break;
                case 162:
                    baseShift = 133;
                    break;
                case 163:
                    baseShift = 63;
                    break;
                case 164:
                    baseShift = 190;
                    break;
                case 165:
                    baseShift = 203;
                    break;
                case 166:
                    baseShift = 180;
                    break;
                case 167:
                    baseShift = 97;
                    break;
                case 168:
                    baseShift = 52;
                    break;
                case 169:
                    baseShift = 145;
                    break;
                case 170:
                    baseShift = 116;
                    break;
                case 171:
                    baseShift = 57;
                    break;
                case 172:
                    baseShift = 92;
                    break;
                case 173:
                    baseShift = 243;
                    break;
                case 174:
                    baseShift = 103;
                    break;
                case 175:
                    baseShift = 100;
                    break;
                case 176:
                    baseShift = 185;
                    break;
                case 177:
                    baseShift = 138;
                    break;
                case 178:
                    baseShift = 170;
                    break;
                case 179:
                    baseShift = 248;
                    break;
                case 180:
                    baseShift = 197;
                    break;
                case 181:
                    baseShift = 26;
                    break;
                case 182:
                    baseShift = 149;
                    break;
                case 183:
                    baseShift = 186;
                    break;
                case 184:
                    baseShift = 206;
                    break;
                case 185:
                    baseShift = 174;
                    break;
                case 186:
                    baseShift = 81;
                    break;
                case 187:
                    baseShift = 228;
                    break;
                case 188:
                    baseShift = 25;
                    break;
                case 189:
                    baseShift = 233;
                    break;
                case 190:
                    baseShift = 75;
                    break;
                case 191:
                    baseShift = 9;
                    break;
                case 192:
                    baseShift = 240;
                    break;
                case 193:
                    baseShift = 105;
                    break;
                case 194:
                    baseShift = 226;
                    break;
                case 195:
                    baseShift = 251;
                    break;
                case 196:
                    baseShift = 6;
                    break;
                case 197:
                    baseShift = 164;
                    break;
                case 198:
                    baseShift = 111;
                    break;
                case 199:
                    baseShift = 189;
                    break;
                case 200:
                    baseShift = 222;
                    break;
                case 201:
                    baseShift = 154;
                    break;
                case 202:
                    baseShift = 8;
                    break;
                case 203:
                    baseShift = 118;
                    break;
                case 204:
                    baseShift = 86;
                    break;
                case 205:
                    baseShift = 168;
                    break;
                case 206:
                    baseShift = 198;
                    break;
                case 207:
                    baseShift = 89;
                    break;
                case 208:
                    baseShift = 178;
                    break;
                case 209:
                    baseShift = 191;
                    break;
                case 210:
                    baseShift = 211;
                    break;
                case 211:
                    baseShift = 156;
                    break;
                case 212:
                    baseShift = 181;
                    break;
                case 213:
                    baseShift = 252;
                    break;
                case 214:
                    baseShift = 94;
                    break;
                case 215:
                    baseShift = 99;
                    break;
                case 216:
                    baseShift = 96;
                    break;
                case 217:
                    baseShift = 152;
                    break;
                case 218:
                    baseShift = 219;
                    break;
                case 219:
                    baseShift = 51;
                    break;
                case 220:
                    baseShift = 30;
                    break;
                case 221:
                    baseShift = 107;
                    break;
                case 222:
                    baseShift = 129;
                    break;
                case 223:
                    baseShift = 205;
                    break;
                case 224:
                    baseShift = 165;
                    break;
                case 225:
                    baseShift = 18;
                    break;
                case 226:
                    baseShift = 225;
                    break;
                case 227:
                    baseShift = 76;
                    break;
                case 228:
                    baseShift = 49;
                    break;
                case 229:
                    baseShift = 230;
                    break;
                case 230:
                    baseShift = 150;
                    break;
                case 231:
                    baseShift = 246;
                    break;
                case 232:
                    baseShift = 135;
                    break;
                case 233:
                    baseShift = 117;
                    break;
                case 234:
                    baseShift = 157;
                    break;
                case 235:
                    baseShift = 44;
                    break;
                case 236:
                    baseShift = 215;
                    break;
                case 237:
                    baseShift = 70;
                    break;
                case 238:
                    baseShift = 23;
                    break;
                case 239:
                    baseShift = 47;
                    break;
                case 240:
                    baseShift = 15;
                    break;
                case 241:
                    baseShift = 125;
                    break;
                case 242:
                    baseShift = 147;
                    break;
                case 243:
                    baseShift = 7;
                    break;
                case 244:
                    baseShift = 234;
                    break;
                case 245:
                    baseShift = 17;
                    break;
                case 246:
                    baseShift = 232;
                    break;
                case 247:
                    baseShift = 2;
                    break;
                case 248:
                    baseShift = 113;
                    break;
                case 249:
                    baseShift = 102;
                    break;
                case 250:
                    baseShift = 127;
                    break;
                case 251:
                    baseShift = 39;
                    break;
                case 252:
                    baseShift = 46;
                    break;
                case 253:
                    baseShift = 193;
                    break;
                case 254:
                    baseShift = 41;
                    break;
                default:
                    // Reached only for type 255, since type is masked to 0..255 and every lower
                    // value has its own case.
                    baseShift = 204;
                    break;
            }

            // Initial key of each stream: one byte of maskValue minus baseShift, modulo 256
            int loMaskShift = ((maskValue & 0xFF) - baseShift);
            // The difference ranges from -255 to 255, so adding 256 once brings it into 0..255.
            // For maskValue 0x1234, baseShift 11 (type 0) gives 0x34 = 52 and 52 - 11 = 41, while
            // baseShift 60 (type 15) gives -8, which wraps to 248.
            if (loMaskShift < 0) {
                loMaskShift += 256;
            }
            // Takes bits 8 to 15 of maskValue; the 0xFFFF mask drops bits 16 and up. For maskValue
            // 0x1234 and baseShift 11, the high byte is 0x12 = 18, and 18 - 11 = 7.
            int hiMaskShift = (((maskValue & 0xFFFF) >>> 8) - baseShift);
            // The same wrap as the low key: a high byte of 0 with baseShift 204 gives -204, which
            // becomes 52.
            if (hiMaskShift < 0) {
                hiMaskShift += 256;
            }

            // 双流解码算法
            for (int i = 0; i < chars.length; i++) {
                // Even positions (0, 2, 4, ...) use the low-byte key and odd positions use the
                // high-byte key. Each key evolves only from its own positions, so a one-char
                // string uses just the low key.
                if ((i % 2) == 0) {
                    // The key is 0..255, so only the low 8 bits of the char change, and the high
                    // byte of each encoded char passes through unchanged.
                    chars[i] = (char) (chars[i] ^ loMaskShift);
                    // Builds the next key by rotating the 8-bit key right by 3, XORing with the
                    // just-decoded char, and keeping the low byte. With key 41, 41>>>3 = 5 and
                    // 41<<5 = 1312, whose OR is 1317. If the decoded char is 'A' (65), 1317 ^ 65 =
                    // 1380, and 1380 & 0xFF = 100 becomes the key for position 2. Since the key
                    // depends on decoded output, a changed encoded char alters every later char in
                    // the same stream.
                    loMaskShift = (((loMaskShift >>> 3) | (loMaskShift << 5)) ^ chars[i]) & 0xFF;
                } else {
                    // Odd positions get the same treatment with the high-byte key. With maskValue
                    // 0x1234 and type 0, the char at position 1 is XORed with 7.
                    chars[i] = (char) (chars[i] ^ hiMaskShift);
                    // Uses the same rotate-and-mix update as the even stream but on its own
                    // variable, so the two streams never share state.
                    hiMaskShift = (((hiMaskShift >>> 3) | (hiMaskShift << 5)) ^ chars[i]) & 0xFF;
                }
            }

            // Interning makes the cached string the canonical instance from the JVM string pool,
            // so comparing a decoded result with == against an equal string literal yields true.
            decodedStrings[index] = new String(chars).intern();
        }

        // Returns the cached value on every call, including the call that just filled it, so a
        // slot whose entry decoded without throwing never yields null.
        return decodedStrings[index];
    }
}
